package vrts.reporter.render.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;

import javax.swing.JPanel;

import vrts.reporter.body.BodyModel;
import vrts.reporter.body.BodyProperties;

/**
 * Class to manage a rendered body panel and its sidebars.
 *
 */

public
class BodyManager
    extends JPanel
    implements ComponentListener
{

    /** Body model */
    private BodyModel myModel = null;
    /** Renderer for the body */
    private SwingBodyRenderer myBodyRenderer = null;
    /** Renderer for the left sidebar, if specified. */
    private SwingSidebarRenderer myLeftSidebar = null;
    /** Renderer for the right sidebar, if specified. */
    private SwingSidebarRenderer myRightSidebar = null;
    /** The Display Manager that requested this instance. */
    private SwingDisplayManager m_DisplayMgr = null;
    /** Scale existing width of body by this to determine width of sidebar. */
    private double myLSWidthScale = (double)0;
    /** Scale existing width of body by this to determine width of sidebar. */
    private double myRSWidthScale = (double)0;

    /**
     * Construct manager that renders the parts of a report body into a panel.
     *
     * @param dispMgr Display manager used to create renderers.
     * @param _model Body model with which to render parts.
     * @param listener Mouse listener added to the rendered components, or null.
     */

    public
    BodyManager(SwingDisplayManager dispMgr, BodyModel _model, MouseListener listener)
    {

	super();

	if (dispMgr == null) {
	    throw new IllegalArgumentException("Display Manager cannot be null.");
	}
	if (_model == null) {
	    throw new IllegalArgumentException("Model cannot be null.");
	}

	//
	// Save reference to actual models.

	m_DisplayMgr = dispMgr;
	myModel = _model;

	//
	// Initialize UI and put pieces on panel.

	initialize(listener);

    }

    /**
     * Initialize components of UI.
     */

    private void
    initialize(MouseListener listener)
    {

	setLayout(new BorderLayout());

	//
	// Process body model.

	BodyProperties theProps = myModel.getProperties();
	String displayType = theProps.getDisplayType();
	// The renderer key is "BODY." followed by the body's display type, so each display type needs
	// a matching renderer known to the display manager.
	myBodyRenderer = (SwingBodyRenderer )m_DisplayMgr.createRenderer("BODY." + displayType);
	// The model must be set before asking for the component, since the component is built from the
	// model.
	myBodyRenderer.setModel(myModel);

	//
	// Put the Component of the resulting body renderer on the panel.

	Component theComp = myBodyRenderer.getBodyRendererComponent();

	// A null listener is allowed and simply leaves the components without mouse handling.
	if (listener != null) {
	    theComp.addMouseListener(listener);
        }

	// The body takes the centre, so any sidebars added to WEST and EAST keep their preferred
	// widths and the body gets the rest.
	add(theComp, BorderLayout.CENTER);

	//
	// Now check for possible sidebars. Create framework for left
	// sidebar first, followed by right.

	if (theProps.test("sidebarLeft")) {
	    // Both sidebars share the "SIDEBAR" renderer key; only their properties differ.
	    myLeftSidebar = (SwingSidebarRenderer) m_DisplayMgr.createRenderer("SIDEBAR");
	    myLeftSidebar.setProperties(theProps.getSidebarLeftProperties());
	    theComp = myLeftSidebar.getSidebarRendererComponent();
	    if (listener != null) {
                theComp.addMouseListener(listener);
            }
	    add(theComp, BorderLayout.WEST);
	}

	if (theProps.test("sidebarRight")) {
	    myRightSidebar = (SwingSidebarRenderer) m_DisplayMgr.createRenderer("SIDEBAR");
	    myRightSidebar.setProperties(theProps.getSidebarRightProperties());
	    theComp = myRightSidebar.getSidebarRendererComponent();
	    if (listener != null) {
                theComp.addMouseListener(listener);
            }
	    add(theComp, BorderLayout.EAST);
	}

	//
	// Add a component listener to this instance so that we will
	// know when the resize occurs.

	addComponentListener(this);

    }

    /**
     * Returns renderer for the body.
     *
     * @return Body renderer object.
     */

    public SwingBodyRenderer
    getBodyRenderer()
    {
	return myBodyRenderer;
    }

    /**
     * Returns renderer for the left sidebar, if any.
     *
     * @return Sidebar renderer object or null.
     */

    public SwingSidebarRenderer
    getLeftSidebarRenderer()
    {
	return myLeftSidebar;
    }

    /**
     * Returns renderer for the right sidebar, if any.
     *
     * @return Sidebar renderer object or null.
     */

    public SwingSidebarRenderer
    getRightSidebarRenderer()
    {
	return myRightSidebar;
    }

    /**
     * Using size of this component, calculate scales to be used for
     * determining the width of the left and right sidebar.
     */

    private void
    determineSidebarScales()
    {

	//
	// Get the panel's component dimensions (hopefully validated
	// by now).

	validate();
	// If the width is still zero here, the integer divisions below throw ArithmeticException.
	int bodyWidth = getSize().width;

	//
	// Determine the ratio of each sidebar width to the body width
	// (integer division).

	if (myLeftSidebar != null) {
	    // Both operands are int, so the ratio is truncated before widening: a 100 pixel sidebar
	    // beside a 400 pixel body gives 0, not 0.25.
	    myLSWidthScale =
		myLeftSidebar.getSidebarRendererComponent().getSize().width
		/ bodyWidth;
	}

	if (myRightSidebar != null) {
	    myRSWidthScale =
		myRightSidebar.getSidebarRendererComponent().getSize().width
		/ bodyWidth;
	}

    }

    /**
     * Event method invoked in ComponentListener when component is
     * resized.
     *
     * @param e Event object passed to ComponentListener method.
     */

    public void
    componentResized(ComponentEvent e)
    {
    }

    /**
     * Event method invoked in ComponentListener when component is
     * moved.
     *
     * @param e Event object passed to ComponentListener method.
     */

    public void
    componentMoved(ComponentEvent e)
    {
    }

    /**
     * Event method invoked in ComponentListener when component is
     * shown.
     *
     * @param e Event object passed to ComponentListener method.
     */

    public void
    componentShown(ComponentEvent e)
    {
    }

    /**
     * Event method invoked in ComponentListener when component is
     * hidden.
     *
     * @param e Event object passed to ComponentListener method.
     */

    public void
    componentHidden(ComponentEvent e)
    {
    }

}
