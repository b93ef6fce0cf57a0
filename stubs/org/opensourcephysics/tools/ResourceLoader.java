// A small stand-in for the outside library, written for this project.
package org.opensourcephysics.tools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Finds resources on the class path, as files or at URLs, as given or under a search path. */
public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static void addSearchPath(String path) {
    if (!searchPaths.contains(path)) searchPaths.add(path);
  }

  /** The URL of the first place that holds the resource, or null. */
  public static URL getResource(String name) {
    // This stub returns a URL, while the OSP method returns a Resource.
    List<String> candidates = new ArrayList<>(List.of(name));
    for (String path : searchPaths) candidates.add(path + name);
    for (String candidate : candidates) {
      URL url = ResourceLoader.class.getResource(candidate.startsWith("/") ? candidate : "/" + candidate);
      if (url == null) url = find(candidate);
      if (url != null) return url;
    }
    return null;
  }

  private static URL find(String candidate) {
    try {
      if (new File(candidate).isFile()) return new File(candidate).toURI().toURL();
      URL url = new URL(candidate);
      try (InputStream in = url.openStream()) {
        return url;
      }
    } catch (IOException exc) {
      return null;
    }
  }
}
