/*
 * Models a ray diagram for a thick lens or a curved mirror. reset() sets the defaults and
 * allocates every array, initialize() spaces m parallel rays over the source height and builds the
 * lens outline, and dragLight() traces each ray. The outline PX/PY is a closed polygon of four
 * quarter arcs, with the left face's vertex at x=-W, the right face's at x=W, and sagittas dL and
 * dR. Each ray is stored as three segments: source to left face, through the glass, and out toward
 * xmax. calPXPY always ends by retracing the rays, so each UI handler calls the cheapest entry
 * point for what changed, and nothing works until reset() has filled the arrays.
 */
package users.ntnu.hwang.optics.ThickLens_1;

import java.awt.Color;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.colos.ejs.library.AbstractModel;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class ThickLens extends AbstractModel
{

   public ThickLensSimulation _simulation = null;
   public ThickLensView _view = null;
   public ThickLens _model ;

  /**
   * Gets the path of the EJS model file
   * @return String
   */
  public static String _getEjsModel() {
    return "users/ntnu/hwang/optics/ThickLens.xml";
  }

  /**
   * Gets the directory of the model
   * @return String
   */
  public static String _getModelDirectory() {
   return "users/ntnu/hwang/optics/";
  }

  /**
   * Gets the resources used by the model
   * @return Set
   */
  public static Set<String> _getEjsResources()
  {
    Set<String> resources = new HashSet<String>();
    resources.add("users/ntnu/hwang/optics/ThickLens/Lens.gif");
    resources.add("users/ntnu/hwang/optics/ThickLens/ThickLens.html");
    return resources;
  }

  /**
   * Main method to run the application in a standalone frame
   * @param args String[]
   */
  public static void main(String[] args)
  {
    String _className = null;
    boolean _decorated = true;

    if (args!=null) { // Process arguments
      for (int i=0;i<args.length;i++) {
        // The look-and-feel flag takes the next argument as the class name. The decoration flags
        // take effect only through setLookAndFeel, which runs only when such a name was given.
        if (args[i].equals("-_lookAndFeel"))      _className = args[++i]; // Set the look and feel
        else if (args[i].equals("-_decorateWindows"))    _decorated = true;
        else if(args[i].equals("-_doNotDecorateWindows"))    _decorated = false;
      }
    }

    /** Set the look and feel */
    if (_className != null) OSPRuntime.setLookAndFeel(_decorated,_className);

    ResourceLoader.addSearchPath("users/ntnu/hwang/optics/");

    boolean _connected = false;
    try {
      if (System.getProperty("osp_ejs")!=null) {
        Simulation.setPathToLibrary("C:/ejs/EJS_4.1/bin/config/");
        _connected = true;
      }
    } catch (Exception _exc) {_connected = false;}

    // A missing or non-numeric "screen" property makes parseInt throw. The exception is printed
    // and the default screen stays as it was.
    try {EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));} catch (Exception _exc) {_exc.printStackTrace();}

    if (!_connected)  // Set the path to the EjsS library if classes have not been exported
      Simulation.setPathToLibrary("C:/ejs/EJS_4.1/bin/config/");
    new ThickLens(args); // Launch the model/view/simulation
  }

  /**
   * Constructor ThickLens
   */

  public ThickLens()  {
    this(null,null,null,null,null,false);
  }

  /**
   * Constructor ThickLens
   * @param _arguments String[]
   */

  public ThickLens(String[] _arguments) {
    this(null,null,null,null,_arguments,true);
  }

  /**
   * Constructor ThickLens
   * @param _viewName String
   * @param _parent Frame
   * @param _codeBase URL
   * @param _applet LauncherApplet
   * @param _arguments String[]
   * @param _isFrame boolean
   */

  public ThickLens(String _viewName, Frame _parent, URL _codeBase, LauncherApplet _applet, String[] _arguments, boolean _isFrame)
  {
      __theArguments = _arguments;
      __theApplet = _applet;
      _model = this;
      // Only the FORMAT locale category is switched to US, and only when the current separator is
      // not a period.
      NumberFormat nf = NumberFormat.getInstance();
      if (nf instanceof DecimalFormat) {     // make sure the decimal separator is period
        if (((DecimalFormat)nf).getDecimalFormatSymbols().getDecimalSeparator()!='.') Locale.setDefault(Locale.Category.FORMAT,Locale.US);
      }

      // The simulation constructor builds the view and stores it into _view itself; the next line
      // reads it back through getView().
      _simulation = new ThickLensSimulation (this,_viewName,_parent,_codeBase,_isFrame);
      _view =  (ThickLensView) _simulation.getView();
      _simulation.processArguments(_arguments);
  }

  public View getView() { return _view;}
  public Simulation getSimulation() { return _simulation;}

  public void _resetSolvers() {_external.resetIC();}
  public String _externalInitCommand(String _solverName) { return "";}
  public synchronized void _externalSetValues(boolean _forward, ExternalApp _application) {}
  public synchronized void _externalGetValues(boolean _forward, ExternalApp _application) {}

  public double xmin=-300, xmax=300; // x range
  public double ymin=-150, ymax=150; // y range
  /**
   * D is the half-height of the lens, so the outline spans y=-D..D. D2 and D3 are recomputed from
   * D in _initialization1.
   */
  public double D0=100, D=D0, dmin=-D, dmax=D, D2=2*D, D3=3*D;
  /**
   * W is the half-thickness: the vertices of the two faces sit at x=-W and x=W.
   */
  public double W=100, W2=-W;
  public double dx=0; // initial Offset
  /**
   * dL and dR are the sagittas of the left and right faces; 0 means a flat face.
   */
  public double dL=0,dR=0;
  /**
   * The outline holds N=4n points, n for each quarter arc.
   */
  public int n=50, N=4*n;
  public double PX[], PY[];
  /**
   * N1 is the last outline index, n2 the first point of the right face's lower half, and n31 the
   * lower right corner that mirrors point n.
   */
  public int N1 = N-1,n2=2*n, n31=3*n-1;
  public double RL,RR; // the radii of curvatures
  /**
   * nr is the inside index over the outside index; dragLight recomputes it.
   */
  public double no=1, ni=1.5, nr=ni/no;

  public int m=15; // the number of lights
  public double x1[], y1[]; // particle
  public double x2[], y2[]; // the 1st forked position
  public double x3[], y3[]; // the 2nd forked position
  public double dx1[], dx2[], dy2[]; // length
  public double dx3[], dy3[]; // length

  /**
   * H is the total height over which the ray sources are spread.
   */
  public double H= 1.8*D;
  public double nlx[],nly[];// normal line start
  public double nldx[], nldy[]; // normal line end
  /**
   * nl is the half-length of the normal marker in lens mode and its full length in mirror mode.
   */
  public double nl= 25;
  public Object ocolor=null, icolor=null; // iris color
  public boolean mirrormode=false;
  public boolean lensmode = !mirrormode;
  public boolean showNormalLine=false; // normal line

  public void _initialization1() {
    // m/2 is integer division, so for m=15 the offsets run from -7 to 7. With H=180, dH=11.25 and
    // the heights go from -78.75 to 78.75, centred on the axis.
    double dH=H/(m+1);
    for(int i=0; i<m; i++) y1[i]=(i-m/2)*dH;
    // A convex left face whose sagitta is too large for W is replaced by dL=W and dR=-W.
    if(dL>0 && W<(dL-dR)/2) { dL=W; dR=-W;}
    calPXPY();
    D2= D*2; D3=D*3;
  }

  /**
   * Radius from sagitta s and half-height h: R=(s+h*h/s)/2, so s=20 and h=100
   * give R=260. s must not be 0; callers test for zero first. |R| is never below h, so calTheta
   * stays defined.
   */
  public double calR(double s, double h) { return (s + (h*h)/s)/2.0; }
  public double calTheta(double R, double h) { return Math.asin(h/R); }

  /**
   * Fills the outline in polygon order. Indices 0..n-1 climb the left face from y=0 to y=D, and
   * n..2n-1 descend the right face from y=D to 0. Each point i is mirrored into N1-i with negated
   * y, which gives the lower halves.
   */
  public void calPXPY() { // R>0
    if(dL == 0) { // plane mirror or width == 0
      // A flat face gets n evenly spaced points; for example, D=100 and n=50 give steps of 100/49.
      double d = D/(n-1);
      RL=0;
      for(int i=0; i<n; i++) { PX[N1-i]=PX[i]=-W;  PY[i]=i*d;  PY[N1-i]= -PY[i];}
    }
    else {
      RL=calR(dL,D);
      double thetadL=calTheta(RL,D);
      // The arc angle runs from 0 at the axis to asin(D/RL) at the rim, so the last point lands
      // exactly at y=D.
      double dt=thetadL/(n-1), theta=0;
      for(int i=0; i<n; i++) {  theta=i*dt;
        PX[N1-i]=PX[i]=-W+RL*(1-Math.cos(theta));
        PY[i]=RL*Math.sin(theta);
        PY[N1-i]= -PY[i]; }
    }
    if(dR == 0) { // plane mirror or width == 0
      double d = D/(n-1);
      RR=0;
      for(int i=n; i<n2; i++) { PX[N1-i]=PX[i]=W;  PY[i]=D-(i-n)*d;  PY[N1-i]= -PY[i];}
    }
    else {
      RR=calR(dR,D);
      double thetadR=calTheta(RR,D);
      double dt=thetadR/(n-1), theta=0;
      // theta runs down from thetadR to 0, so the right face is walked from top to bottom and the
      // polygon order is kept.
      for(int i=n; i<2*n; i++) {  theta=thetadR-(i-n)*dt;
        PX[N1-i]=PX[i]=W+RR*(1-Math.cos(theta));
        PY[i]=RR*Math.sin(theta);
        PY[N1-i]= -PY[i]; }
    }
    dragLight();
  }

  public void dragLight() {  // no and ni and mode
    double dt=0, theta=0, thetar=0, thetard=0;
    ocolor = setColor(no); icolor = setColor(ni); // iris color
    nr=ni/no;
    W2=-W;
    // If the faces would cross on the axis (2W+dR-dL<0), the offending sagittas are pulled back to
    // leave a 1-unit gap.
    if((2*W+dR-dL) < 0) {
      if(dR < 0) dR=dL-2*W+1;
      if(dL > 0) dL=dR+2*W-1;
    }
    // y1 initial
    for(int i=0; i<m; i++) { x1[i]=xmin;
      // Heights are kept strictly inside the rim, so asin(y2/RL) and the edge tests below stay on
      // the face.
      if(y1[i] > D)   y1[i]=D-1;
      else if(y1[i] < -D) y1[i]=-D+1;
      y2[i]=y1[i];
      if(RL == 0) { x2[i]=-W;
        if (mirrormode) { x3[i]=x2[i]; y3[i]=y2[i]=y1[i];};
        // A flat left face leaves horizontal rays undeviated: the slope dt is 0 and no normal
        // marker is drawn.
        dt=0; thetard=0; nldx[i]=0; nldy[i]=0; }
      else { theta=Math.asin(y2[i]/RL);
        x2[i]=-W+RL*(1-Math.cos(theta));
        if(mirrormode) {
          // Reflection turns a horizontal ray by -2*theta. The ray is drawn back to xmin only
          // while theta is under 45 degrees; otherwise the reflected segment collapses to the hit
          // point.
          double slope=Math.tan(-2.0*theta);
          if(Math.abs(Math.tan(theta)) < 1.0) {
                 x3[i]=xmin; y3[i]=y2[i]+slope*(xmin-x2[i]);}
          else { x3[i]=x2[i]; y3[i]=y2[i];};
        }
        // By Snell's law the inside ray bends from theta to asin(sin(theta)/nr), so its slope is
        // minus the tangent of the difference; thetard is that slope expressed as an angle.
        dt=-Math.tan(theta-Math.asin(y2[i]/RL/nr)); thetard=Math.atan(dt);
        double nx= -nl*Math.cos(theta), ny= nl*Math.sin(theta);
        if (mirrormode) {
          nlx[i]=x2[i]; nly[i]=y2[i];
          nldx[i]=nx; nldy[i]=ny;
        } else {
           nlx[i]=x2[i] - nx; nly[i]=y2[i]-ny;
           nldx[i]=2.0*nx; nldy[i]=2.0*ny;
        };
      }
    if(lensmode) {
    if(RR == 0) {  // y2[i]=y1[i] or +-W
            // With a flat right face, the inside ray may reach the top or bottom rim (y=±D) before
            // x=W. The rim is horizontal, so the exit angle there uses the cosine form of Snell's
            // law.
            if((D-y2[i]) < dt*(W-x2[i])) { x3[i]=(D-y2[i])/dt+x2[i]; y3[i]=D;
             thetar=Math.acos(nr*Math.cos(thetard));}
       else if((-D-y2[i]) > dt*(W-x2[i])) { x3[i]=(-D-y2[i])/dt+x2[i]; y3[i]=-D;
             thetar=-Math.acos(nr*Math.cos(thetard));}
       else { x3[i]=W; y3[i]=y2[i]+dt*(x3[i]-x2[i]);
             thetar=Math.asin(nr*Math.sin(thetard));}
    }
    else {
            // The rim checks use the right face's corners, PX[n] at the top and PX[n31] at the
            // bottom.
            if((D-y2[i]) < dt*(PX[n]-x2[i])) { x3[i]=(D-y2[i])/dt+x2[i]; y3[i]=D ;
             thetar=Math.acos(nr*Math.cos(thetard)); }
       else if((-D-y2[i]) > dt*(PX[n31]-x2[i])) { x3[i]=(-D-y2[i])/dt+x2[i]; y3[i]=-D ;
             thetar=-Math.acos(nr*Math.cos(thetard)); }
       else { dt=Math.sin(thetard)*(W+RR-x2[i])+Math.cos(thetard)*y2[i];
             theta=Math.asin(dt/RR); thetard=theta-thetard;
             x3[i]=W+RR*(1-Math.cos(thetard)); y3[i]=RR*Math.sin(thetard);
             thetar=Math.asin(nr*Math.sin(theta))-thetard;};
    }
    }
    // dt now holds the slope of the exit ray.
    dt=Math.tan(thetar);
    dx1[i]=x2[i]-x1[i];
    dx2[i]=x3[i]-x2[i]; dy2[i]=y3[i]-y2[i];
    if(mirrormode==false) {
     dx3[i]=xmax-x3[i]; dy3[i]=dt*dx3[i];
    } else { dy3[i]=0; dx3[i]=0;};
    // asin or acos of a value above 1, as in total internal reflection, gives NaN; in that case no
    // exit ray is drawn.
    if(Double.isNaN(thetar)) {
     dy3[i]=0; dx3[i]=0;};
    }
  }

  public void Xoffset() { // initial position
    // With ymin=-150, ymax=150 and dx=0 this gives -300 and 300; any dx shifts both limits down by
    // dx.
    xmin=2.0*ymin-dx; xmax=2.0*ymax-dx;
    dragLight();
  }

  public Color setColor(double index) {
    // The grey level falls by 50 per unit of index: 1.0 gives white (255) and 1.5 gives 230.
    int i = (int)((index-1.0)*50);
    return new Color(255-i,255-i,255-i) ;
  }

  public void setMode() { lensmode = !mirrormode;
     // Entering mirror mode sets dx=ymax, for example 150, which moves the x window to -450..150.
     if(mirrormode)  { dx=ymax; Xoffset();};
     dragLight();
  }

  /**
   * Each handler pauses the loop around its update. The curvature sliders rebuild the outline
   * through calPXPY, the index and ray handlers only retrace, and the width, height and source
   * sliders rerun _initialize().
   */
  public void _method_for_ArrowSet_dragaction() {
_simulation.disableLoop();
  dragLight();
_simulation.enableLoop();
  }
  public void _method_for_SliderL_dragaction() {
_simulation.disableLoop();
  calPXPY();
_simulation.enableLoop();
  }
  public void _method_for_SliderN1_dragaction() {
_simulation.disableLoop();
  dragLight();
_simulation.enableLoop();
  }
  public void _method_for_SliderH_dragaction() {
_simulation.disableLoop();
  _initialize();
_simulation.enableLoop();
  }
  public void _method_for_SliderN2_dragaction() {
_simulation.disableLoop();
  dragLight();
_simulation.enableLoop();
  }
  public void _method_for_SliderR_dragaction() {
_simulation.disableLoop();
  calPXPY();
_simulation.enableLoop();
  }
  public void _method_for_topSlider_dragaction() {
_simulation.disableLoop();
  _initialize();
_simulation.enableLoop();
  }
  public void _method_for_bottomSlider_dragaction() {
_simulation.disableLoop();
   _initialize();
_simulation.enableLoop();
  }
  public void _method_for_reset_action() {
_simulation.disableLoop();
  _reset();
_simulation.enableLoop();
  }

  public void _method_for_checkBoxMirror_action() {
_simulation.disableLoop();
  setMode();
_simulation.enableLoop();
  }

  public void _method_for_Slider2_dragaction() {
_simulation.disableLoop();
  Xoffset();
_simulation.enableLoop();
  }

  /**
   * Restores every default and allocates fresh arrays sized by n and m. x1 starts at xmin and the
   * exit lengths at D3 before any tracing.
   */
  public synchronized void reset()
  {
    xmin=-300; xmax=300; ymin=-150; ymax=150; // x range
    D0=100; D=D0; dmin=-D; dmax=D; D2=2*D; D3=3*D;
    W=100; W2=-W;
    dx=0; // initial Offset
    dL=0; dR=0;
    n=50; N=4*n;
    PX = new double [N]; PY = new double [N];
    N1 = N-1;
    n2=2*n; n31=3*n-1;
    no=1; ni=1.5; nr=ni/no; // the refractive index

    m=15; // the number of lights
    x1=new double [m];
    for(int i=0; i<m; i++) x1[i]=xmin;
    y1=new double [m]; // particle
    x2=new double [m]; y2=new double [m]; // the 1st forked position
    x3=new double [m]; y3=new double [m]; // the 2nd forked position
    dx1=new double [m]; dx2=new double [m]; dy2=new double [m]; // length
    for(int i=0; i<m; i++) dy2[i]=0;
    dx3=new double [m];
    for(int i=0; i<m; i++) dx3[i]=D3;
    dy3=new double [m];
    for(int i=0; i<m; i++) dy3[i]=0;
    H= 1.8*D;
    nlx=new double [m]; nly=new double [m];
    nldx=new double [m]; nldy=new double [m];
    nl= 25;
    mirrormode=false;
    lensmode = !mirrormode;
    showNormalLine=false; // normal line
  }

  /**
   * Must follow reset(), since it writes into the arrays that reset() allocates.
   */
  public synchronized void initialize() {
     _initialization1();
     _resetSolvers();
  }
  /**
   * There is no time evolution: everything is recomputed from the handlers.
   */
  public synchronized void step() {}
  public synchronized void update() {}

    /**
     * After this, reset() must run again before any tracing; System.gc() only requests a
     * collection.
     */
    public void _freeMemory()
  {
    PX = null; PY = null;
    x1 = null;
    y1 =null; // particle
    x2 = null; y2=null; // the 1st forked position
    x3 = null; y3=null; // the 2nd forked position
    dx1 = null; dx2 = null; dy2 = null; // length
    dx3 = null; dy3 = null; // length
    nlx = null; nly = null;
    nldx = null; nldy = null;
  System.gc();
  }

}
