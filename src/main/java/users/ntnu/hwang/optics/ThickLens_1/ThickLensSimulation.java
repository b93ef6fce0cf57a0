/*
 * Wires a ThickLens model to its ThickLensView. The constructor sets the EJS flag and codebase,
 * links model, simulation and view both ways, fixes 25 frames per second with one step per frame,
 * resets with autoplay off, and adds an HTML description page. It declares a single window,
 * "Frame", which is also the main window. setViewLocale() replaces each translatable label, format
 * and tooltip with translateString(key, default) before the base class handles the rest.
 */
package users.ntnu.hwang.optics.ThickLens_1;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;

import org.colos.ejs.library.Simulation;

class ThickLensSimulation extends Simulation {

public ThickLensSimulation(ThickLens _model, String _viewName, Frame _parent, URL _codeBase, boolean _isFrame) {
// The flag is true only when osp_ejs equals "true". Any exception while reading the property, such
// as a security restriction, leaves it false.
try {this.setUnderEjs("true".equals(System.getProperty("osp_ejs")));} catch (Exception _exc) {this.setUnderEjs(false);};
       this.setCodebase(_codeBase);
       this.setModel(_model);
       // The model's _simulation and _view fields are filled here, before the model constructor's
       // own assignments, so they are already set while the view is built and reset() runs.
       _model._simulation = this;
       this.setView(_model._view =  new ThickLensView(this,_viewName,_parent));
       if (_model._isApplet()) _model._getApplet().captureWindow(_model,"Frame");
       this.setFPS(25);
       this.setStepsPerDisplay(1);
       // Both branches end with reset() called and autoplay off; only the order of the two calls
       // differs.
       if (_isFrame) {this.setAutoplay(false);this.reset();} else {this.reset(); this.setAutoplay(false);}
       // The page is opened at 756 by 564.
       this.addDescriptionPage("Lens", "users/ntnu/hwang/optics/ThickLens/ThickLens.html",
756, 564);
  }

   public ArrayList  getWindowsList() { ArrayList list = new ArrayList (); list.add("Frame"); return list;}
   public String  getMainWindow() { return  "Frame";  }

  protected void setViewLocale() {
getView().getElement("Frame")
.setProperty("title",translateString("View.Frame.title","\"Lens\""))
.setProperty("size",translateString("View.Frame.size","\"615,375\""));
// Elements that are fetched without setProperty get no localized text here.
getView().getElement("DrawingPanel");
getView().getElement("ArrowSet");
getView().getElement("Poligon");
getView().getElement("ArrowSet2");
getView().getElement("ArrowSet3");
getView().getElement("ArrowSet4");
getView().getElement("PanelDown");
getView().getElement("Panel2");
getView().getElement("leftCurvature")
.setProperty("text",translateString("View.leftCurvature.text","\"left curvature\""));
getView().getElement("nOutside")
.setProperty("text",translateString("View.nOutside.text","\"n (outside)\""));
getView().getElement("width")
.setProperty("text",translateString("View.width.text","\"width\""));
getView().getElement("nInside")
.setProperty("text",translateString("View.nInside.text","\"n (inside)\""));
getView().getElement("rightCurvature")
.setProperty("text",translateString("View.rightCurvature.text","\"right curvature\""));
getView().getElement("Panel3");
getView().getElement("SliderL")
.setProperty("format",translateString("View.SliderL.format","R=0.0"));
getView().getElement("SliderN1")
.setProperty("format",translateString("View.SliderN1.format","n=0.00"));
getView().getElement("SliderH")
.setProperty("format",translateString("View.SliderH.format","W=0.0"));
getView().getElement("SliderN2")
.setProperty("format",translateString("View.SliderN2.format","n=0.00"));
getView().getElement("SliderR")
.setProperty("format",translateString("View.SliderR.format","R=0.0"));
getView().getElement("refractionIndex")
.setProperty("text",translateString("View.refractionIndex.text","\"Refraction index: vacuum=1.00, water=1.33, glass=1.50, diamond=2.419\""));
getView().getElement("PanelLeft");
getView().getElement("topSlider")
.setProperty("tooltip",translateString("View.topSlider.tooltip","\"height of optic\""));
getView().getElement("bottomSlider")
.setProperty("tooltip",translateString("View.bottomSlider.tooltip","\"width of light source\""));
getView().getElement("PanelTop");
getView().getElement("reset")
.setProperty("image",translateString("View.reset.image","/org/opensourcephysics/resources/controls/images/reset.gif"))
.setProperty("size",translateString("View.reset.size","50,30"))
.setProperty("tooltip",translateString("View.reset.tooltip","\"reset\""));
getView().getElement("Panel");
getView().getElement("surfaceNormalsCheckBox")
.setProperty("text",translateString("View.surfaceNormalsCheckBox.text","\"surface normals\""))
.setProperty("size",translateString("View.surfaceNormalsCheckBox.size","\"140,0\""));
getView().getElement("checkBoxMirror")
.setProperty("text",translateString("View.checkBoxMirror.text","\"mirror\""))
.setProperty("size",translateString("View.checkBoxMirror.size","50,0"));
getView().getElement("Slider2")
.setProperty("tooltip",translateString("View.Slider2.tooltip","\"position of optic\""));

    super.setViewLocale();
  }

}
