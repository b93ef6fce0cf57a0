/*
 * Starts the model as an applet. init() registers resource paths, builds a ThickLens with the
 * parent frame and the "Frame" view when a parent exists, and then starts the simulation; reset,
 * initialize and stop delegate to the model.
 */
package users.ntnu.hwang.optics.ThickLens_1;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.tools.ResourceLoader;

public class ThickLensApplet extends LauncherApplet
{

  public void init()
  {
    super.init();
    ResourceLoader.addSearchPath(this.getCodeBase()+"users/ntnu/hwang/optics/");
    ResourceLoader.addSearchPath("users/ntnu/hwang/optics/");

    if((getParentFrame()!=null)&&(this.getParentFrame() instanceof Frame)) {
        _model = new ThickLens("Frame",this.getParentFrame(),this.getCodeBase(),this,null,true);
        _simulation = _model.getSimulation();
        _view = _model.getView();
    } else {
        _model = new ThickLens(null,null,this.getCodeBase(),this,null,true);
        _simulation = _model.getSimulation();
        _view = _model.getView();
    }
    _simulation.initEmersion();
  }

  public void _reset() { _model._reset();}
  public void _initialize() { _model._initialize();}
  public void stop() {_model._onExit();}

}
