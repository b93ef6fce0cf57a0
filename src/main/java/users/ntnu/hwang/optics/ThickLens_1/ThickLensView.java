/*
 * Builds and runs the Swing window for a thick-lens optics simulation on the EJS control library,
 * and moves values between that window and a ThickLens model. The constructor first resets the
 * model. It then builds the element tree in createControl, on the event dispatch thread, and
 * registers a listener for each model variable name. The two directions of transfer use one set of
 * string names: read(String) copies one named view value into the matching public model field, and
 * propagateValues pushes every model field out under the same name. In createControl, element
 * properties refer to those same names, such as "xmin", "x1" or "lensmode". reset() re-applies the
 * fixed, non-variable properties and then defers to the superclass.
 */
package users.ntnu.hwang.optics.ThickLens_1;

/**
 * Keeps the simulation and its model for the life of the window. The public fields hold the Swing
 * and drawing objects that createControl returns from getObject(), so they stay null until
 * createControl has run.
 */
class ThickLensView extends org.colos.ejs.library.control.EjsControl implements org.colos.ejs.library.View {
	/**
	 * Set once in the constructor. Used for the play and pause state in propagateValues and for
	 * every translateString lookup of titles, labels, formats and tooltips.
	 */
	private ThickLensSimulation _simulation = null;
	/**
	 * The model cast from _simulation.getModel(). read(String) writes into its public fields and
	 * propagateValues reads from them, so every name used here must exist as a field on ThickLens.
	 */
	private ThickLens _model = null;

	public java.awt.Component Frame;
	public org.opensourcephysics.drawing.drawing2d.DrawingPanel2D DrawingPanel;
	public org.opensourcephysics.displayejs.ElementSet ArrowSet;
	public org.opensourcephysics.displayejs.InteractivePoligon Poligon;
	public org.opensourcephysics.displayejs.ElementSet ArrowSet2;
	public org.opensourcephysics.displayejs.ElementSet ArrowSet3;
	public org.opensourcephysics.displayejs.ElementSet ArrowSet4;
	public javax.swing.JPanel PanelDown;
	public javax.swing.JPanel Panel2;
	public javax.swing.JLabel leftCurvature;
	public javax.swing.JLabel nOutside;
	public javax.swing.JLabel width;
	public javax.swing.JLabel nInside;
	public javax.swing.JLabel rightCurvature;
	public javax.swing.JPanel Panel3;
	public javax.swing.JSlider SliderL;
	public javax.swing.JSlider SliderN1;
	public javax.swing.JSlider SliderH;
	public javax.swing.JSlider SliderN2;
	public javax.swing.JSlider SliderR;
	public javax.swing.JLabel refractionIndex;
	public javax.swing.JPanel PanelLeft;
	public javax.swing.JSlider topSlider;
	public javax.swing.JSlider bottomSlider;
	public javax.swing.JPanel PanelTop;
	public javax.swing.JButton reset;
	public javax.swing.JPanel Panel;
	public javax.swing.JCheckBox surfaceNormalsCheckBox;
	public javax.swing.JCheckBox checkBoxMirror;
	public javax.swing.JSlider Slider2;

	/**
	 * Construction runs in a fixed order: register the targets, reset the model, build the element
	 * tree with initialize and createControl, then turn updates back on and attach the listeners.
	 * Changing this order can make the first update() run against controls that do not exist yet.
	 */
	public ThickLensView(ThickLensSimulation _simulation, String _name, java.awt.Frame _frame) {
		super(_simulation,_name,_frame);
		this._simulation = _simulation;
		// Throws ClassCastException if the simulation's model is not a ThickLens, so this view is
		// tied to that one model type.
		_model = (ThickLens) _simulation.getModel();
		// Registers the objects under the names used inside action strings such as
		// "_model._onExit()" and "_model._method_for_reset_action()", which createControl sets as
		// element properties.
		addTarget("_simulation",this._simulation);
		addTarget("_model",this._model);
		// The model is reset before any element is created, so its fields already hold their
		// starting values when the controls are built and the first update() runs.
		_model.reset();
		initialize();
		// Update of the simulation is switched off while the view is assembled and switched back
		// on at the end of the constructor.
		setUpdateSimulation(false);
		try {
			// If the jnlp.codebase system property is absent, getProperty returns null and the URL
			// constructor throws. The catch swallows any exception, so the user codebase is simply
			// left unset.
			setUserCodebase(new java.net.URL(System.getProperty("jnlp.codebase")));
		} catch (Exception exc) {}
		update();
		// Swing components are built on the event dispatch thread. If the constructor already runs
		// there, createControl is called directly. Otherwise invokeAndWait blocks until it
		// finishes, so the public element fields are assigned before the menu entries are added.
		// Both checked exceptions are ignored, and construction goes on even if createControl
		// failed.
		if(javax.swing.SwingUtilities.isEventDispatchThread()) {
			createControl();
		} else {
			try {
				javax.swing.SwingUtilities.invokeAndWait(new java.lang.Runnable() {
					public void run() {
						createControl();
					}
				});
			} catch(java.lang.reflect.InvocationTargetException exc) {
			} catch(java.lang.InterruptedException exc) {}
		}
		// Runs after createControl, so this second update() reaches elements that exist, unlike
		// the one before the controls were built.
		addElementsMenuEntries();
		update();
		setUpdateSimulation(true);
		// Every model variable that read(String) handles gets a listener whose action is the
		// string apply("name") for that same name. _isPlaying and _isPaused are pushed out but get
		// no listener here and no branch in read.
		addListener("xmin", "apply(\"xmin\")");
		addListener("xmax", "apply(\"xmax\")");
		addListener("ymin", "apply(\"ymin\")");
		addListener("ymax", "apply(\"ymax\")");
		addListener("D0", "apply(\"D0\")");
		addListener("D", "apply(\"D\")");
		addListener("dmin", "apply(\"dmin\")");
		addListener("dmax", "apply(\"dmax\")");
		addListener("D2", "apply(\"D2\")");
		addListener("D3", "apply(\"D3\")");
		addListener("W", "apply(\"W\")");
		addListener("W2", "apply(\"W2\")");
		addListener("dx", "apply(\"dx\")");
		addListener("dL", "apply(\"dL\")");
		addListener("dR", "apply(\"dR\")");
		addListener("n", "apply(\"n\")");
		addListener("N", "apply(\"N\")");
		addListener("PX", "apply(\"PX\")");
		addListener("PY", "apply(\"PY\")");
		addListener("N1", "apply(\"N1\")");
		addListener("n2", "apply(\"n2\")");
		addListener("n31", "apply(\"n31\")");
		addListener("RL", "apply(\"RL\")");
		addListener("RR", "apply(\"RR\")");
		addListener("no", "apply(\"no\")");
		addListener("ni", "apply(\"ni\")");
		addListener("nr", "apply(\"nr\")");
		addListener("m", "apply(\"m\")");
		addListener("x1", "apply(\"x1\")");
		addListener("y1", "apply(\"y1\")");
		addListener("x2", "apply(\"x2\")");
		addListener("y2", "apply(\"y2\")");
		addListener("x3", "apply(\"x3\")");
		addListener("y3", "apply(\"y3\")");
		addListener("dx1", "apply(\"dx1\")");
		addListener("dx2", "apply(\"dx2\")");
		addListener("dy2", "apply(\"dy2\")");
		addListener("dx3", "apply(\"dx3\")");
		addListener("dy3", "apply(\"dy3\")");
		addListener("H", "apply(\"H\")");
		addListener("nlx", "apply(\"nlx\")");
		addListener("nly", "apply(\"nly\")");
		addListener("nldx", "apply(\"nldx\")");
		addListener("nldy", "apply(\"nldy\")");
		addListener("nl", "apply(\"nl\")");
		addListener("ocolor", "apply(\"ocolor\")");
		addListener("icolor", "apply(\"icolor\")");
		addListener("mirrormode", "apply(\"mirrormode\")");
		addListener("lensmode", "apply(\"lensmode\")");
		addListener("showNormalLine", "apply(\"showNormalLine\")");
	}

	/**
	 * Does nothing. Values come back from the view one variable at a time through read(String).
	 */
	public void read() {
	}

	/**
	 * Tests the name against each known variable in turn. At most one branch matches, and an
	 * unknown name changes nothing. Scalars are read with getDouble, getInt or getBoolean to match
	 * the model field's type, so n, N, N1, n2, n31 and m go through getInt.
	 */
	public void read(String name) {
		if("xmin".equals(name)) {
			_model.xmin = getDouble("xmin");
		}
		if("xmax".equals(name)) {
			_model.xmax = getDouble("xmax");
		}
		if("ymin".equals(name)) {
			_model.ymin = getDouble("ymin");
		}
		if("ymax".equals(name)) {
			_model.ymax = getDouble("ymax");
		}
		if("D0".equals(name)) {
			_model.D0 = getDouble("D0");
		}
		if("D".equals(name)) {
			_model.D = getDouble("D");
		}
		if("dmin".equals(name)) {
			_model.dmin = getDouble("dmin");
		}
		if("dmax".equals(name)) {
			_model.dmax = getDouble("dmax");
		}
		if("D2".equals(name)) {
			_model.D2 = getDouble("D2");
		}
		if("D3".equals(name)) {
			_model.D3 = getDouble("D3");
		}
		if("W".equals(name)) {
			_model.W = getDouble("W");
		}
		if("W2".equals(name)) {
			_model.W2 = getDouble("W2");
		}
		if("dx".equals(name)) {
			_model.dx = getDouble("dx");
		}
		if("dL".equals(name)) {
			_model.dL = getDouble("dL");
		}
		if("dR".equals(name)) {
			_model.dR = getDouble("dR");
		}
		if("n".equals(name)) {
			_model.n = getInt("n");
		}
		if("N".equals(name)) {
			_model.N = getInt("N");
		}
		if("PX".equals(name)) {
			// The view's array is copied element by element into the model's existing array, so
			// the model keeps its own array object. Only min(view length, model length) entries
			// are copied. For example, a view array of 5 into a model array of 3 copies 3 entries,
			// while a view array of 2 into a model array of 3 copies 2 and leaves index 2
			// unchanged. The cast throws ClassCastException if the value is not a double[].
			double[] vec = (double[])getValue("PX").getObject();
			int n = vec.length;
			if(n>_model.PX.length) n = _model.PX.length;
			for(int i=0;i<n;i++) {
				_model.PX[i] = vec[i];
			}
		}
		if("PY".equals(name)) {
			double[] vec = (double[])getValue("PY").getObject();
			int n = vec.length;
			if(n>_model.PY.length) n = _model.PY.length;
			for(int i=0;i<n;i++) {
				_model.PY[i] = vec[i];
			}
		}
		if("N1".equals(name)) {
			_model.N1 = getInt("N1");
		}
		if("n2".equals(name)) {
			_model.n2 = getInt("n2");
		}
		if("n31".equals(name)) {
			_model.n31 = getInt("n31");
		}
		if("RL".equals(name)) {
			_model.RL = getDouble("RL");
		}
		if("RR".equals(name)) {
			_model.RR = getDouble("RR");
		}
		if("no".equals(name)) {
			_model.no = getDouble("no");
		}
		if("ni".equals(name)) {
			_model.ni = getDouble("ni");
		}
		if("nr".equals(name)) {
			_model.nr = getDouble("nr");
		}
		if("m".equals(name)) {
			_model.m = getInt("m");
		}
		if("x1".equals(name)) {
			// x1 through dy3 use the same bounded element-wise copy as PX: the copy stops at the
			// shorter of the two lengths and leaves the rest of the model array as it was.
			double[] vec = (double[])getValue("x1").getObject();
			int n = vec.length;
			if(n>_model.x1.length) n = _model.x1.length;
			for(int i=0;i<n;i++) {
				_model.x1[i] = vec[i];
			}
		}
		if("y1".equals(name)) {
			double[] vec = (double[])getValue("y1").getObject();
			int n = vec.length;
			if(n>_model.y1.length) n = _model.y1.length;
			for(int i=0;i<n;i++) {
				_model.y1[i] = vec[i];
			}
		}
		if("x2".equals(name)) {
			double[] vec = (double[])getValue("x2").getObject();
			int n = vec.length;
			if(n>_model.x2.length) n = _model.x2.length;
			for(int i=0;i<n;i++) {
				_model.x2[i] = vec[i];
			}
		}
		if("y2".equals(name)) {
			double[] vec = (double[])getValue("y2").getObject();
			int n = vec.length;
			if(n>_model.y2.length) n = _model.y2.length;
			for(int i=0;i<n;i++) {
				_model.y2[i] = vec[i];
			}
		}
		if("x3".equals(name)) {
			double[] vec = (double[])getValue("x3").getObject();
			int n = vec.length;
			if(n>_model.x3.length) n = _model.x3.length;
			for(int i=0;i<n;i++) {
				_model.x3[i] = vec[i];
			}
		}
		if("y3".equals(name)) {
			double[] vec = (double[])getValue("y3").getObject();
			int n = vec.length;
			if(n>_model.y3.length) n = _model.y3.length;
			for(int i=0;i<n;i++) {
				_model.y3[i] = vec[i];
			}
		}
		if("dx1".equals(name)) {
			double[] vec = (double[])getValue("dx1").getObject();
			int n = vec.length;
			if(n>_model.dx1.length) n = _model.dx1.length;
			for(int i=0;i<n;i++) {
				_model.dx1[i] = vec[i];
			}
		}
		if("dx2".equals(name)) {
			double[] vec = (double[])getValue("dx2").getObject();
			int n = vec.length;
			if(n>_model.dx2.length) n = _model.dx2.length;
			for(int i=0;i<n;i++) {
				_model.dx2[i] = vec[i];
			}
		}
		if("dy2".equals(name)) {
			double[] vec = (double[])getValue("dy2").getObject();
			int n = vec.length;
			if(n>_model.dy2.length) n = _model.dy2.length;
			for(int i=0;i<n;i++) {
				_model.dy2[i] = vec[i];
			}
		}
		if("dx3".equals(name)) {
			double[] vec = (double[])getValue("dx3").getObject();
			int n = vec.length;
			if(n>_model.dx3.length) n = _model.dx3.length;
			for(int i=0;i<n;i++) {
				_model.dx3[i] = vec[i];
			}
		}
		if("dy3".equals(name)) {
			double[] vec = (double[])getValue("dy3").getObject();
			int n = vec.length;
			if(n>_model.dy3.length) n = _model.dy3.length;
			for(int i=0;i<n;i++) {
				_model.dy3[i] = vec[i];
			}
		}
		if("H".equals(name)) {
			_model.H = getDouble("H");
		}
		if("nlx".equals(name)) {
			// The normal-line arrays nlx, nly, nldx and nldy use the same bounded copy. They feed
			// the grey ArrowSet4 segments.
			double[] vec = (double[])getValue("nlx").getObject();
			int n = vec.length;
			if(n>_model.nlx.length) n = _model.nlx.length;
			for(int i=0;i<n;i++) {
				_model.nlx[i] = vec[i];
			}
		}
		if("nly".equals(name)) {
			double[] vec = (double[])getValue("nly").getObject();
			int n = vec.length;
			if(n>_model.nly.length) n = _model.nly.length;
			for(int i=0;i<n;i++) {
				_model.nly[i] = vec[i];
			}
		}
		if("nldx".equals(name)) {
			double[] vec = (double[])getValue("nldx").getObject();
			int n = vec.length;
			if(n>_model.nldx.length) n = _model.nldx.length;
			for(int i=0;i<n;i++) {
				_model.nldx[i] = vec[i];
			}
		}
		if("nldy".equals(name)) {
			double[] vec = (double[])getValue("nldy").getObject();
			int n = vec.length;
			if(n>_model.nldy.length) n = _model.nldy.length;
			for(int i=0;i<n;i++) {
				_model.nldy[i] = vec[i];
			}
		}
		if("nl".equals(name)) {
			_model.nl = getDouble("nl");
		}
		if("ocolor".equals(name)) {
			// The colours are stored as plain Objects through getObject, with no conversion, and
			// end up as the drawing panel background and the polygon colour.
			_model.ocolor = getObject("ocolor");
		}
		if("icolor".equals(name)) {
			_model.icolor = getObject("icolor");
		}
		if("mirrormode".equals(name)) {
			// These three booleans drive the controls: mirrormode is set by checkBoxMirror,
			// lensmode enables SliderN1, SliderN2 and SliderR, and showNormalLine sets whether
			// ArrowSet4 is visible.
			_model.mirrormode = getBoolean("mirrormode");
		}
		if("lensmode".equals(name)) {
			_model.lensmode = getBoolean("lensmode");
		}
		if("showNormalLine".equals(name)) {
			_model.showNormalLine = getBoolean("showNormalLine");
		}
	}

	/**
	 * Pushes the simulation's playing and paused flags and then every model field out to the view
	 * under the same names that read(String) uses. Arrays are handed over as the model's own array
	 * references.
	 */
	public void propagateValues() {
		setValue("_isPlaying", _simulation.isPlaying());
		setValue("_isPaused", _simulation.isPaused());
		setValue("xmin", _model.xmin);
		setValue("xmax", _model.xmax);
		setValue("ymin", _model.ymin);
		setValue("ymax", _model.ymax);
		setValue("D0", _model.D0);
		setValue("D", _model.D);
		setValue("dmin", _model.dmin);
		setValue("dmax", _model.dmax);
		setValue("D2", _model.D2);
		setValue("D3", _model.D3);
		setValue("W", _model.W);
		setValue("W2", _model.W2);
		setValue("dx", _model.dx);
		setValue("dL", _model.dL);
		setValue("dR", _model.dR);
		setValue("n", _model.n);
		setValue("N", _model.N);
		setValue("PX", _model.PX);
		setValue("PY", _model.PY);
		setValue("N1", _model.N1);
		setValue("n2", _model.n2);
		setValue("n31", _model.n31);
		setValue("RL", _model.RL);
		setValue("RR", _model.RR);
		setValue("no", _model.no);
		setValue("ni", _model.ni);
		setValue("nr", _model.nr);
		setValue("m", _model.m);
		setValue("x1", _model.x1);
		setValue("y1", _model.y1);
		setValue("x2", _model.x2);
		setValue("y2", _model.y2);
		setValue("x3", _model.x3);
		setValue("y3", _model.y3);
		setValue("dx1", _model.dx1);
		setValue("dx2", _model.dx2);
		setValue("dy2", _model.dy2);
		setValue("dx3", _model.dx3);
		setValue("dy3", _model.dy3);
		setValue("H", _model.H);
		setValue("nlx", _model.nlx);
		setValue("nly", _model.nly);
		setValue("nldx", _model.nldx);
		setValue("nldy", _model.nldy);
		setValue("nl", _model.nl);
		setValue("ocolor", _model.ocolor);
		setValue("icolor", _model.icolor);
		setValue("mirrormode", _model.mirrormode);
		setValue("lensmode", _model.lensmode);
		setValue("showNormalLine", _model.showNormalLine);
	}

	/**
	 * Builds the element tree. Each addElement names an element, the "parent" property nests it
	 * inside an earlier one, and "position" places it in the parent's border layout. Where a
	 * property value is one of the model variable names, such as "xmin" or "lensmode", it refers
	 * to that variable. Literal values such as "red", "1.0" or "SEGMENT" are used as given.
	 */
	private void createControl() {
		// An extra frame added before the main one. It is never shown, and its waitForReset
		// setting matches the main frame's.
		addElement(new org.colos.ejs.library.control.swing.ControlFrame(),"_TOP_SECRET_")
				.setProperty("waitForReset","true")
				.setProperty("visible","false")
				.setProperty("background","green")
				.setProperty("size","100,100");
		// Main window. Closing it runs _model._onExit(), and its title and size come from
		// translateString with "Lens" and "615,375" as defaults.
		Frame = (java.awt.Component) addElement(new org.colos.ejs.library.control.swing.ControlFrame(),"Frame")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("exit","true")
				.setProperty("onExit","_model._onExit()")
				.setProperty("waitForReset","true")
				.setProperty("title",_simulation.translateString("View.Frame.title","\"Lens\""))
				.setProperty("layout","border")
				.setProperty("visible","true")
				.setProperty("size",_simulation.translateString("View.Frame.size","\"615,375\""))
				.getObject();
		// Autoscaling is off on both axes, so the visible region is exactly xmin..xmax by
		// ymin..ymax from the model. "square" keeps the x and y scales equal, and the background
		// follows ocolor.
		DrawingPanel = (org.opensourcephysics.drawing.drawing2d.DrawingPanel2D) addElement(new org.colos.ejs.library.control.swing.ControlDrawingPanel(),"DrawingPanel")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("position","center")
				.setProperty("parent","Frame")
				.setProperty("autoscaleX","false")
				.setProperty("autoscaleY","false")
				.setProperty("minimumX","xmin")
				.setProperty("maximumX","xmax")
				.setProperty("minimumY","ymin")
				.setProperty("maximumY","ymax")
				.setProperty("square","true")
				.setProperty("showCoordinates","true")
				.setProperty("background","ocolor")
				.getObject();
		// Draws m horizontal segments starting at (x1[i], y1[i]) with length dx1[i], because sizey
		// is fixed at 0. Dragging runs the model's ArrowSet drag method. This is the only arrow
		// set with enabledSecondary true.
		ArrowSet = (org.opensourcephysics.displayejs.ElementSet) addElement(new org.colos.ejs.library.control.displayejs.ControlArrowSet(),"ArrowSet")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("parent","DrawingPanel")
				.setProperty("elementnumber","m")
				.setProperty("x","x1")
				.setProperty("y","y1")
				.setProperty("sizex","dx1")
				.setProperty("sizey","0")
				.setProperty("enabledSecondary","true")
				.setProperty("enabled","false")
				.setProperty("dragaction","_model._method_for_ArrowSet_dragaction()")
				.setProperty("style","SEGMENT")
				.setProperty("color","red")
				.getObject();
		// Draws a closed, connected outline through up to N points taken from PX and PY, in the
		// colour held by icolor.
		Poligon = (org.opensourcephysics.displayejs.InteractivePoligon) addElement(new org.colos.ejs.library.control.displayejs.ControlPoligon(),"Poligon")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("parent","DrawingPanel")
				.setProperty("maxpoints","N")
				.setProperty("x","PX")
				.setProperty("y","PY")
				.setProperty("visible","true")
				.setProperty("closed","true")
				.setProperty("color","icolor")
				.setProperty("connected","true")
				.getObject();
		// ArrowSet2 and ArrowSet3 each draw m red segments from (x, y) with both an x and a y
		// extent, using x2/y2/dx2/dy2 and x3/y3/dx3/dy3. Neither can be dragged.
		ArrowSet2 = (org.opensourcephysics.displayejs.ElementSet) addElement(new org.colos.ejs.library.control.displayejs.ControlArrowSet(),"ArrowSet2")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("parent","DrawingPanel")
				.setProperty("elementnumber","m")
				.setProperty("x","x2")
				.setProperty("y","y2")
				.setProperty("sizex","dx2")
				.setProperty("sizey","dy2")
				.setProperty("enabledSecondary","false")
				.setProperty("enabled","false")
				.setProperty("style","SEGMENT")
				.setProperty("color","red")
				.getObject();
		ArrowSet3 = (org.opensourcephysics.displayejs.ElementSet) addElement(new org.colos.ejs.library.control.displayejs.ControlArrowSet(),"ArrowSet3")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("parent","DrawingPanel")
				.setProperty("elementnumber","m")
				.setProperty("x","x3")
				.setProperty("y","y3")
				.setProperty("sizex","dx3")
				.setProperty("sizey","dy3")
				.setProperty("enabledSecondary","false")
				.setProperty("enabled","false")
				.setProperty("style","SEGMENT")
				.setProperty("color","red")
				.getObject();
		// Grey segments built from the nl arrays. The element's visibility follows showNormalLine,
		// which the surfaceNormalsCheckBox turns on and off.
		ArrowSet4 = (org.opensourcephysics.displayejs.ElementSet) addElement(new org.colos.ejs.library.control.displayejs.ControlArrowSet(),"ArrowSet4")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("parent","DrawingPanel")
				.setProperty("elementnumber","m")
				.setProperty("x","nlx")
				.setProperty("y","nly")
				.setProperty("sizex","nldx")
				.setProperty("sizey","nldy")
				.setProperty("visible","showNormalLine")
				.setProperty("enabledSecondary","false")
				.setProperty("enabled","false")
				.setProperty("style","SEGMENT")
				.setProperty("color","gray")
				.getObject();
		// Bottom area stacked vertically: the Panel2 row of labels, the Panel3 row of sliders,
		// then the refractionIndex label.
		PanelDown = (javax.swing.JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"PanelDown")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("position","south")
				.setProperty("parent","Frame")
				.setProperty("layout","vbox")
				.getObject();
		// A single-row grid. Its five labels line up above the five sliders in Panel3: left
		// curvature over dL, n (outside) over no, width over W, n (inside) over ni, and right
		// curvature over dR.
		Panel2 = (javax.swing.JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"Panel2")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("parent","PanelDown")
				.setProperty("layout","grid:1,0,0,0")
				.getObject();
		leftCurvature = (javax.swing.JLabel) addElement(new org.colos.ejs.library.control.swing.ControlLabel(),"leftCurvature")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("position","center")
				.setProperty("parent","Panel2")
				.setProperty("text",_simulation.translateString("View.leftCurvature.text","\"left curvature\""))
				.setProperty("alignment","CENTER")
				.getObject();
		nOutside = (javax.swing.JLabel) addElement(new org.colos.ejs.library.control.swing.ControlLabel(),"nOutside")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("parent","Panel2")
				.setProperty("text",_simulation.translateString("View.nOutside.text","\"n (outside)\""))
				.setProperty("alignment","CENTER")
				.getObject();
		width = (javax.swing.JLabel) addElement(new org.colos.ejs.library.control.swing.ControlLabel(),"width")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("parent","Panel2")
				.setProperty("text",_simulation.translateString("View.width.text","\"width\""))
				.setProperty("alignment","CENTER")
				.getObject();
		nInside = (javax.swing.JLabel) addElement(new org.colos.ejs.library.control.swing.ControlLabel(),"nInside")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("parent","Panel2")
				.setProperty("text",_simulation.translateString("View.nInside.text","\"n (inside)\""))
				.setProperty("alignment","CENTER")
				.getObject();
		rightCurvature = (javax.swing.JLabel) addElement(new org.colos.ejs.library.control.swing.ControlLabel(),"rightCurvature")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("parent","Panel2")
				.setProperty("text",_simulation.translateString("View.rightCurvature.text","\"right curvature\""))
				.setProperty("alignment","CENTER")
				.getObject();
		Panel3 = (javax.swing.JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"Panel3")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("parent","PanelDown")
				.setProperty("layout","grid:1,0,0,0")
				.getObject();
		// Both limits, W2 and W, are model variables, so the range of dL moves whenever SliderH
		// changes W. SliderR uses the same W2..W range for dR.
		SliderL = (javax.swing.JSlider) addElement(new org.colos.ejs.library.control.swing.ControlSlider(),"SliderL")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("parent","Panel3")
				.setProperty("variable","dL")
				.setProperty("minimum","W2")
				.setProperty("maximum","W")
				.setProperty("format",_simulation.translateString("View.SliderL.format","R=0.0"))
				.setProperty("closest","true")
				.setProperty("dragaction","_model._method_for_SliderL_dragaction()")
				.getObject();
		// Index of the outside medium, from 1.0 to 3.0. It can only be used while lensmode is
		// true, and SliderN2 and SliderR follow the same rule. SliderL has no such condition.
		SliderN1 = (javax.swing.JSlider) addElement(new org.colos.ejs.library.control.swing.ControlSlider(),"SliderN1")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("parent","Panel3")
				.setProperty("variable","no")
				.setProperty("minimum","1.0")
				.setProperty("maximum","3.0")
				.setProperty("format",_simulation.translateString("View.SliderN1.format","n=0.00"))
				.setProperty("closest","true")
				.setProperty("enabled","lensmode")
				.setProperty("dragaction","_model._method_for_SliderN1_dragaction()")
				.getObject();
		// Sets W from 0 up to D, with a starting value of 100.0. Because D is moved by topSlider,
		// that slider also changes the upper limit here.
		SliderH = (javax.swing.JSlider) addElement(new org.colos.ejs.library.control.swing.ControlSlider(),"SliderH")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("parent","Panel3")
				.setProperty("variable","W")
				.setProperty("value","100.0")
				.setProperty("minimum","0")
				.setProperty("maximum","D")
				.setProperty("format",_simulation.translateString("View.SliderH.format","W=0.0"))
				.setProperty("dragaction","_model._method_for_SliderH_dragaction()")
				.getObject();
		// Index of the inside medium over the same 1.0 to 3.0 range. Unlike SliderN1, "closest" is
		// false.
		SliderN2 = (javax.swing.JSlider) addElement(new org.colos.ejs.library.control.swing.ControlSlider(),"SliderN2")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("parent","Panel3")
				.setProperty("variable","ni")
				.setProperty("minimum","1.0")
				.setProperty("maximum","3.0")
				.setProperty("format",_simulation.translateString("View.SliderN2.format","n=0.00"))
				.setProperty("closest","false")
				.setProperty("enabled","lensmode")
				.setProperty("dragaction","_model._method_for_SliderN2_dragaction()")
				.getObject();
		SliderR = (javax.swing.JSlider) addElement(new org.colos.ejs.library.control.swing.ControlSlider(),"SliderR")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("parent","Panel3")
				.setProperty("variable","dR")
				.setProperty("minimum","W2")
				.setProperty("maximum","W")
				.setProperty("format",_simulation.translateString("View.SliderR.format","R=0.0"))
				.setProperty("closest","true")
				.setProperty("enabled","lensmode")
				.setProperty("dragaction","_model._method_for_SliderR_dragaction()")
				.getObject();
		// A fixed reference line of sample refraction indices in the bottom panel, translatable
		// like the other labels.
		refractionIndex = (javax.swing.JLabel) addElement(new org.colos.ejs.library.control.swing.ControlLabel(),"refractionIndex")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("parent","PanelDown")
				.setProperty("text",_simulation.translateString("View.refractionIndex.text","\"Refraction index: vacuum=1.00, water=1.33, glass=1.50, diamond=2.419\""))
				.setProperty("alignment","LEFT")
				.getObject();
		// A two-row grid on the west side holding the two vertical sliders. In this grid layout
		// their "position" values have no clear effect.
		PanelLeft = (javax.swing.JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"PanelLeft")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("position","west")
				.setProperty("parent","Frame")
				.setProperty("layout","grid:2,1,0,0")
				.getObject();
		// Moves D from D0 up to ymax. D is also the maximum of SliderH, so raising or lowering D
		// widens or narrows W's range.
		topSlider = (javax.swing.JSlider) addElement(new org.colos.ejs.library.control.swing.ControlSlider(),"topSlider")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("position","center")
				.setProperty("parent","PanelLeft")
				.setProperty("variable","D")
				.setProperty("minimum","D0")
				.setProperty("maximum","ymax")
				.setProperty("orientation","VERTICAL")
				.setProperty("dragaction","_model._method_for_topSlider_dragaction()")
				.setProperty("tooltip",_simulation.translateString("View.topSlider.tooltip","\"height of optic\""))
				.getObject();
		// Moves H from 0 up to D2 and runs the model's bottomSlider drag method while dragging.
		bottomSlider = (javax.swing.JSlider) addElement(new org.colos.ejs.library.control.swing.ControlSlider(),"bottomSlider")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("position","north")
				.setProperty("parent","PanelLeft")
				.setProperty("variable","H")
				.setProperty("minimum","0")
				.setProperty("maximum","D2")
				.setProperty("orientation","VERTICAL")
				.setProperty("dragaction","_model._method_for_bottomSlider_dragaction()")
				.setProperty("tooltip",_simulation.translateString("View.bottomSlider.tooltip","\"width of light source\""))
				.getObject();
		// Top strip: the reset button on the east, the check-box panel on the west and Slider2
		// filling the centre.
		PanelTop = (javax.swing.JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"PanelTop")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("position","north")
				.setProperty("parent","Frame")
				.setProperty("layout","border:0,0")
				.getObject();
		// Runs _model._method_for_reset_action(). The button's image path, size and tooltip all go
		// through translateString.
		reset = (javax.swing.JButton) addElement(new org.colos.ejs.library.control.swing.ControlButton(),"reset")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("position","east")
				.setProperty("parent","PanelTop")
				.setProperty("image",_simulation.translateString("View.reset.image","/org/opensourcephysics/resources/controls/images/reset.gif"))
				.setProperty("action","_model._method_for_reset_action()")
				.setProperty("size",_simulation.translateString("View.reset.size","50,30"))
				.setProperty("tooltip",_simulation.translateString("View.reset.tooltip","\"reset\""))
				.getObject();
		Panel = (javax.swing.JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"Panel")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("position","west")
				.setProperty("parent","PanelTop")
				.setProperty("layout","hbox")
				.getObject();
		// Bound to showNormalLine, so checking it shows ArrowSet4's normal segments and unchecking
		// it hides them.
		surfaceNormalsCheckBox = (javax.swing.JCheckBox) addElement(new org.colos.ejs.library.control.swing.ControlCheckBox(),"surfaceNormalsCheckBox")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("position","center")
				.setProperty("parent","Panel")
				.setProperty("variable","showNormalLine")
				.setProperty("text",_simulation.translateString("View.surfaceNormalsCheckBox.text","\"surface normals\""))
				.setProperty("size",_simulation.translateString("View.surfaceNormalsCheckBox.size","\"140,0\""))
				.getObject();
		// Bound to mirrormode and starts unselected. Toggling it also runs
		// _model._method_for_checkBoxMirror_action().
		checkBoxMirror = (javax.swing.JCheckBox) addElement(new org.colos.ejs.library.control.swing.ControlCheckBox(),"checkBoxMirror")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("position","east")
				.setProperty("parent","Panel")
				.setProperty("variable","mirrormode")
				.setProperty("selected","false")
				.setProperty("text",_simulation.translateString("View.checkBoxMirror.text","\"mirror\""))
				.setProperty("action","_model._method_for_checkBoxMirror_action()")
				.setProperty("size",_simulation.translateString("View.checkBoxMirror.size","50,0"))
				.getObject();
		// Moves dx, and its range is taken from ymin..ymax rather than the x bounds.
		Slider2 = (javax.swing.JSlider) addElement(new org.colos.ejs.library.control.swing.ControlSlider(),"Slider2")
				.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
				.setProperty("position","center")
				.setProperty("parent","PanelTop")
				.setProperty("variable","dx")
				.setProperty("minimum","ymin")
				.setProperty("maximum","ymax")
				.setProperty("dragaction","_model._method_for_Slider2_dragaction()")
				.setProperty("tooltip",_simulation.translateString("View.Slider2.tooltip","\"position of optic\""))
				.getObject();
	}

	/**
	 * Re-applies only the fixed, literal properties set in createControl. Properties bound to
	 * model variables, such as slider limits, coordinates and colours, are left alone here. The
	 * bare getElement calls only look the element up and change nothing.
	 */
	public void reset() {
		getElement("Frame")
				.setProperty("title",_simulation.translateString("View.Frame.title","\"Lens\""))
				.setProperty("visible","true");
		getElement("DrawingPanel")
				.setProperty("autoscaleX","false")
				.setProperty("autoscaleY","false")
				.setProperty("square","true")
				.setProperty("showCoordinates","true");
		getElement("ArrowSet")
				.setProperty("sizey","0")
				.setProperty("enabledSecondary","true")
				.setProperty("enabled","false")
				.setProperty("style","SEGMENT")
				.setProperty("color","red");
		getElement("Poligon")
				.setProperty("visible","true")
				.setProperty("closed","true")
				.setProperty("connected","true");
		getElement("ArrowSet2")
				.setProperty("enabledSecondary","false")
				.setProperty("enabled","false")
				.setProperty("style","SEGMENT")
				.setProperty("color","red");
		getElement("ArrowSet3")
				.setProperty("enabledSecondary","false")
				.setProperty("enabled","false")
				.setProperty("style","SEGMENT")
				.setProperty("color","red");
		getElement("ArrowSet4")
				.setProperty("enabledSecondary","false")
				.setProperty("enabled","false")
				.setProperty("style","SEGMENT")
				.setProperty("color","gray");
		getElement("PanelDown");
		getElement("Panel2");
		getElement("leftCurvature")
				.setProperty("text",_simulation.translateString("View.leftCurvature.text","\"left curvature\""))
				.setProperty("alignment","CENTER");
		getElement("nOutside")
				.setProperty("text",_simulation.translateString("View.nOutside.text","\"n (outside)\""))
				.setProperty("alignment","CENTER");
		getElement("width")
				.setProperty("text",_simulation.translateString("View.width.text","\"width\""))
				.setProperty("alignment","CENTER");
		getElement("nInside")
				.setProperty("text",_simulation.translateString("View.nInside.text","\"n (inside)\""))
				.setProperty("alignment","CENTER");
		getElement("rightCurvature")
				.setProperty("text",_simulation.translateString("View.rightCurvature.text","\"right curvature\""))
				.setProperty("alignment","CENTER");
		getElement("Panel3");
		getElement("SliderL")
				.setProperty("format",_simulation.translateString("View.SliderL.format","R=0.0"))
				.setProperty("closest","true");
		getElement("SliderN1")
				.setProperty("minimum","1.0")
				.setProperty("maximum","3.0")
				.setProperty("format",_simulation.translateString("View.SliderN1.format","n=0.00"))
				.setProperty("closest","true");
		// The starting value of 100.0 for the width slider is applied again on every reset, along
		// with its 0 minimum.
		getElement("SliderH")
				.setProperty("value","100.0")
				.setProperty("minimum","0")
				.setProperty("format",_simulation.translateString("View.SliderH.format","W=0.0"));
		getElement("SliderN2")
				.setProperty("minimum","1.0")
				.setProperty("maximum","3.0")
				.setProperty("format",_simulation.translateString("View.SliderN2.format","n=0.00"))
				.setProperty("closest","false");
		getElement("SliderR")
				.setProperty("format",_simulation.translateString("View.SliderR.format","R=0.0"))
				.setProperty("closest","true");
		getElement("refractionIndex")
				.setProperty("text",_simulation.translateString("View.refractionIndex.text","\"Refraction index: vacuum=1.00, water=1.33, glass=1.50, diamond=2.419\""))
				.setProperty("alignment","LEFT");
		getElement("PanelLeft");
		getElement("topSlider")
				.setProperty("orientation","VERTICAL")
				.setProperty("tooltip",_simulation.translateString("View.topSlider.tooltip","\"height of optic\""));
		getElement("bottomSlider")
				.setProperty("minimum","0")
				.setProperty("orientation","VERTICAL")
				.setProperty("tooltip",_simulation.translateString("View.bottomSlider.tooltip","\"width of light source\""));
		getElement("PanelTop");
		getElement("reset")
				.setProperty("image",_simulation.translateString("View.reset.image","/org/opensourcephysics/resources/controls/images/reset.gif"))
				.setProperty("size",_simulation.translateString("View.reset.size","50,30"))
				.setProperty("tooltip",_simulation.translateString("View.reset.tooltip","\"reset\""));
		getElement("Panel");
		getElement("surfaceNormalsCheckBox")
				.setProperty("text",_simulation.translateString("View.surfaceNormalsCheckBox.text","\"surface normals\""))
				.setProperty("size",_simulation.translateString("View.surfaceNormalsCheckBox.size","\"140,0\""));
		// The mirror check box is set back to unselected on reset.
		getElement("checkBoxMirror")
				.setProperty("selected","false")
				.setProperty("text",_simulation.translateString("View.checkBoxMirror.text","\"mirror\""))
				.setProperty("size",_simulation.translateString("View.checkBoxMirror.size","50,0"));
		getElement("Slider2")
				.setProperty("tooltip",_simulation.translateString("View.Slider2.tooltip","\"position of optic\""));
		// Called last, after every literal property has been restored.
		super.reset();
	}

}
