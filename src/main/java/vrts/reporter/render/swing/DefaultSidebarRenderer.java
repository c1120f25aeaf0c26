package vrts.reporter.render.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import vrts.reporter.body.SidebarProperties;
import vrts.reporter.type.HorizontalAlignment;
import vrts.reporter.type.ReportColor;

/**
 * The default implementation of a SwingSidebarRenderer.
 * Manages renderers for HTML formatted text as well as
 * styled text.
 */
public class DefaultSidebarRenderer implements SwingSidebarRenderer, PropertyChangeListener {

    private static final int DEFAULT_WIDTH = 150;
    private static final int DEFAULT_BORDER_SIZE = 0;
    private static final HorizontalAlignment DEFAULT_ALIGNMENT = HorizontalAlignment.LEFT;
    
    // The panel managed by this class
    private JPanel myPanel = null;

    // The editor contained by myPanel
    JEditorPane myEditor = null;

    // The properties that define how this sidebar looks
    private SidebarProperties myProps = new SidebarProperties();

    // The default background color
    private Color myDefaultBackground = null;

    // The editor renderer appropriate to the sidebar text
    private EditorRenderer myRenderer = null;
    
    /**
     * Sets the properties of this renderer.
     * 
     * @param props The properties describing this sidebar renderer,
     * if this variable is null, default properties are used
     */
    public void setProperties(SidebarProperties props) {
	// Detaches this listener from the outgoing properties first, so edits to them no longer update
	// this sidebar.
	stopListening();
	// If a null properties object is passed, create a default one..
	if(props == null) {
	    props = new SidebarProperties();
	}
	myProps = props;
	myProps.addPropertyChangeListener(this);
	myRenderer = null;
	// Rebuilds the panel before updating, because updateComponent dereferences myPanel, myEditor
	// and myRenderer and would fail if they were still null.
	resetPanel();
	updateComponent();
    }
    
    /**
     * Returns the appropriate renderer for the current properties
     */
    private EditorRenderer getRenderer() {
	// If we haven't decided yet, decide now 
	if(myRenderer == null) {
	    // The text property must be non-null here, since startsWith is called on it directly.
	    String s = (String)myProps.getProperty("text");

	    // Ugly but effective, if the sidebar text starts with '<HTML>'
	    // then clearly it's an HTML formatted sidebar title...
	    if(s.startsWith("<HTML>")) {
		myRenderer = new HTMLRenderer();
	    }
	    else {
		// If not, then clearly it's a styled document
		myRenderer = new StyledRenderer();
	    }
	}
	return myRenderer;
    }

    /**
     * Returns this renderer's current properties.
     * 
     * @return the properties
     */
    public SidebarProperties getProperties() {
	return myProps;
    }
    
    /**
     * Gets the component in which this sidebar is rendered
     * 
     * @return the report sidebar renderer component
     */
    public Component getSidebarRendererComponent() {
	// If we don't yet have a panel, create one and set its properties..
	if(myPanel == null) {
	    if(getProperties() == null) {
		setProperties(new SidebarProperties());
	    }
	    resetPanel();
	}
	return myPanel;
    }

    /**
     * Listener method, included so this class can observe the properties
     * object..
     * 
     * @param e PropertyChangeEvent
     */
    public void propertyChange(PropertyChangeEvent e) {
	updateComponent();
    }

    /**
     * Updates the sidebar panel/editor to reflect the current sidebar properties
     */
    private void updateComponent() {
	// Only the height of the maximum size is kept; the width comes from the properties or
	// DEFAULT_WIDTH.
	Dimension size = myPanel.getMaximumSize();
	int width = DEFAULT_WIDTH;
	int bordersize = DEFAULT_BORDER_SIZE;
	Color c = myDefaultBackground;

	boolean visible = true;

	/**
	 * Use values found in the properties if possible, otherwise use
	 * the default values for this class
	 */
	if(myProps != null) {
	    if(myProps.test("width")) {
		int w = ((Integer)myProps.getProperty("width")).intValue();
		// Zero or negative widths fall back to DEFAULT_WIDTH (150) rather than hiding the panel.
		if(w > 0) {
		    width = w ;
		}
	    }	   
	    if(myProps.test("borderSize")) {
		int bs = ((Integer)myProps.getProperty("borderSize")).intValue();
		// A border size of zero or less leaves the default of 0, so no visible line border is
		// drawn.
		if(bs > 0) {
		    bordersize = bs;
		}
	    }
	    // The background is applied only when the sidebar is opaque and a background is set;
	    // otherwise the panel's own background, captured in resetPanel, is used.
	    if(((Boolean)myProps.getProperty("opaque")).booleanValue() &&
	       myProps.test("background")) {
		c = ((ReportColor)myProps.getProperty("background")).toColor();
	    }

	    visible = myProps.isVisible();
	}

	// Set the size of the editor and panel, apply the border
	myPanel.setPreferredSize(new Dimension(width, size.height));
	myPanel.setBorder(new LineBorder(Color.black, bordersize));
	myPanel.setVisible(visible);
	myEditor.setBackground(c);
	// The editor text and styling are refreshed last, after the size, border, visibility and
	// background are applied.
	myRenderer.updateEditor();
    }

    private void stopListening() {
	if(myProps != null) {
	    myProps.removePropertyChangeListener(this);
	}
    }

    /**
     * Creates a panel to display the sidebar.  This method is called if the
     * sidebar renderer has no panel or if new properties are set.
     */
    private void resetPanel() {
	// Create the editor and make it uneditable
	myEditor = getRenderer().getEditor();
	myEditor.setEditable(false);

	// Create a new panel, the layout of our choice
	myPanel = new JPanel(new BorderLayout()) {
	    // Mouse listeners added to the panel are also added to the editor, because the editor
	    // covers the panel and would otherwise receive the clicks itself.
	    public void addMouseListener(MouseListener ml) {
		if(myEditor != null) {
		    myEditor.addMouseListener(ml);
		}
		super.addMouseListener(ml);
	    }
	    public void removeMouseListener(MouseListener ml) {
		if(myEditor != null) {
		    myEditor.removeMouseListener(ml);
		}
		super.removeMouseListener(ml);
	    }   
	};

	// Add the editor to the panel (inside a scrollpane so contents can
	// be scrolled
	JScrollPane pane = new JScrollPane(myEditor);
	pane.setBorder(new EmptyBorder(0, 0, 0, 0));
	pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	// Captured before any property background is applied, so it holds the panel's look-and-feel
	// default.
	myDefaultBackground = myPanel.getBackground();
	myPanel.add(pane, BorderLayout.CENTER);
    }

    /**
     * Gets the component containing this renderer,
     * customized for printing (the backgound is white,
     * etc...)
     * 
     * @return the component as it should appear on paper
     */
    public Component getPrintableSidebarRendererComponent() {
	JEditorPane e = null;
	// Returns null until a panel and renderer exist.
	if(myPanel != null && myRenderer != null) {
	    e = myEditor;
	    // Fix the background, if necessary
	    if(e.getBackground() == myPanel.getBackground()) {
		e.setBackground(Color.white);
	    }
	    // Set the visibility
	    e.setVisible(myPanel.isVisible());
	    // Set the size
	    e.setPreferredSize(myPanel.getPreferredSize());
	}
	return e;
    }

    /*
     * Interface to handle the differences between the two types of sidebar
     * titles
     */
    private interface EditorRenderer {
	public JEditorPane getEditor();
	public void updateEditor();
    }

    /*
     * The class that handles HTML formatted sidebars
     */
    private class HTMLRenderer implements EditorRenderer {
	JEditorPane localEditor = null;

	public HTMLRenderer() {
	    localEditor = new JEditorPane();
	    localEditor.setContentType("text/html");
	}

	public JEditorPane getEditor() {
	    return localEditor;
	}

	public void updateEditor() {
	    String s = (String)myProps.getProperty("text");
	    localEditor.setText(s);
	}
    }
    
    /*
     * The class that handles styled text sidebars
     */
    private class StyledRenderer implements EditorRenderer {
	JEditorPane localEditor = null;
	DefaultStyledDocument localDoc = null;

	public StyledRenderer() {
	    localEditor = new JTextPane();
	    localDoc = new DefaultStyledDocument();
	    localEditor.setDocument(localDoc);
	}

	public JEditorPane getEditor() {
	    return localEditor;
	}

	public void updateEditor() {
	    // A new StyleContext is created on every update, so attributes set by earlier updates do
	    // not carry over.
	    Style style = new StyleContext().getStyle(StyleContext.DEFAULT_STYLE);
	    HorizontalAlignment alignment = DEFAULT_ALIGNMENT;
	    if(myProps.test("alignText")) {
		alignment = (HorizontalAlignment) myProps.getProperty("alignText");    
	    }
	    StyleConstants.setAlignment(style, alignment.getAlignment());
	    
	    // Set the title font
	    if(myProps.test("font")) {
		Font font = (Font)myProps.getProperty("font");
		StyleConstants.setFontFamily(style, font.getName());
		StyleConstants.setFontSize(style, font.getSize());
		StyleConstants.setBold(style, font.isBold());
		StyleConstants.setItalic(style, font.isItalic());
	    }
	    
	    // Set the text color
	    if(myProps.test("foreground")) {
		StyleConstants.setForeground(style, ((ReportColor)myProps.getProperty("foreground")).toColor());
	    }

	    String s = (String)myProps.getProperty("text");
	    try {
		// The whole document is cleared and refilled, so each update fully replaces the old text.
		localDoc.remove(0, localDoc.getLength());
		((JTextPane)localEditor).setParagraphAttributes(style, true);
		localDoc.insertString(0, s, style);
	    }
	    catch (BadLocationException e) {
		// ignore and continue
	    }
	}
    }
}
