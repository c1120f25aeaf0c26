/*
 * Renders a report body as a grid inside a panel whose titled border shows the model's caption,
 * and turns left clicks on that caption into hyperlink events. The constructor builds the grid and
 * the container. setModel must run before the container is resized, because it builds the border
 * and caption that the resize, tooltip and mouse handlers read. Each resize recomputes
 * myLinkLocation, the caption's area, which the tooltip, press and click handlers test the pointer
 * against. Hyperlink listeners are registered both here and on the grid, so caption links and cell
 * links reach the same listeners.
 */
package vrts.reporter.render.swing.grid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;

import vrts.reporter.body.BodyModel;
import vrts.reporter.body.DataPick;
import vrts.reporter.body.grid.Caption;
import vrts.reporter.body.grid.GridProperties;
import vrts.reporter.event.BodyModelEvent;
import vrts.reporter.event.BodyModelListener;
import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.event.ReportHyperlinkListener;
import vrts.reporter.render.swing.AbstractBodyRenderer;
import vrts.reporter.render.swing.MSIEHelper;

public class GridBodyRenderer extends AbstractBodyRenderer  {

    /**
     * Holds the hyperlink listeners notified for caption clicks; fireReportHyperlinkEvent walks
     * it.
     */
    protected EventListenerList listenerList = new EventListenerList();

    DefaultGridRenderer grid;
    JPanel container;
    private GridProperties myProperties;

    private BodyModel bodyModel;

    private BodyModelListener bml;
    private TitledBorder titledBorder;

    private ReportHyperlinkEvent reportLinkEvent = null;
    /**
     * Caption text area in container coordinates; it starts empty, so no point matches until the
     * first resize computes it.
     */
    Rectangle myLinkLocation = new Rectangle(0,0,0,0);
    Caption myCaption = null;
    /**
     * True from a left press on a link caption until the next mouse release, while the title is
     * drawn red.
     */
    boolean isFiring = false;

    public GridBodyRenderer() {
	createBodyRendererComponent();
	container = createContainerPanel();
    }

    /**
     * The grid is re-added after removeAll on every call, so repeated calls still leave one child
     * in the center.
     */
    public Component getBodyRendererComponent() {
	container.removeAll();
	container.add(grid, BorderLayout.CENTER);
	return container;
    }

    private JPanel createContainerPanel() {

	JPanel c = new JPanel() {
	    // The cursor is reset on every tooltip query and becomes a hand only over a link caption;
	    // a link with no tooltip text falls back to its event's description.
	    public String getToolTipText(MouseEvent evt) {
		String ret = null;
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		if (myLinkLocation.contains(evt.getPoint())) {
		    // hovering over the link-name
		    ret = myCaption.getToolTipText();
		    if (myCaption.isLink()) {
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			if (ret == null) {
			    ret = myCaption.getReportHyperlinkEvent().getDescription();
			}
		    }

		}

		return ret;
	    }

	    // Because listeners are forwarded to the grid, a listener added to the container also
	    // hears events over the grid area.
	    public void addMouseListener(MouseListener ml) {
		if (grid != null) {
		    grid.addMouseListener(ml);
		}
		super.addMouseListener(ml);
	    }

	    public void removeMouseListener(MouseListener ml) {
		if (grid != null) {
		    grid.removeMouseListener(ml);
		}
		super.removeMouseListener(ml);
	    }
	};


	c.addMouseListener(new MouseAdapter() {

	    public void mousePressed(MouseEvent e) {
		// The overridden addMouseListener also puts this adapter on the grid, so events whose
		// source is the grid are ignored here.
		if (e.getComponent() != container) {
		    return;
		}

		// only the left mouse button activates the caption link
		if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0) {
		    if ( myLinkLocation.contains(e.getPoint()) && (myCaption != null)) {
			if (myCaption.isLink()) {
			    startFire();
			}
		    }
		}
	    }


	    // A release clears the pressed highlight wherever the pointer is; the link itself fires on
	    // click, not on release.
	    public void mouseReleased(MouseEvent evt) {
		if (isFiring) {
		    finishFire();
		}
	    }

	    public void mouseClicked(MouseEvent e) {

		// Clicks that MSIEHelper flags as the popup quirk are dropped before any link handling.
		if (MSIEHelper.getSharedInstance(container).isMSIEPopupBugHappening(e)) {
		    return;
		}
		if (e.getComponent() != container) {
		    return;
		}

		// only the left mouse button activates the caption link
		if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0) {
		    if ( myLinkLocation.contains(e.getPoint()) && (myCaption != null)) {
			if (myCaption.isLink()) {
			 fireReportHyperlinkEvent(myCaption.getReportHyperlinkEvent());
			}
		    }
		}


	    }
	});

	c.addComponentListener(new ComponentListener() {

	    public void componentResized(ComponentEvent e){
		// Caption bounds depend on the panel size, since centered, right-aligned and bottom titles
		// move when it changes.
		createCaptionLinkRectangle(titledBorder);
	    }

	    public void componentHidden(ComponentEvent e){}
	    public void componentMoved(ComponentEvent e){}
	    public void componentShown(ComponentEvent e){}
	});

	c.setOpaque(false);
	c.setLayout(new BorderLayout());
	ToolTipManager.sharedInstance().registerComponent(c);

	return c;
    }

    /**
     * Null models are rejected. The old model's listener is removed first so a replaced model
     * stops updating this grid. Only grid model 0 is shown, and its properties supply the border
     * size.
     */
    public void setModel(BodyModel model) {
	if (model == null) {
	    throw new IllegalArgumentException("BodyRenderer model");
	}
	grid.setModel(model.getGridModel(0));
	if (bodyModel != null) {
	    bodyModel.removeBodyModelListner(bml);
	}
	bodyModel = model;
	myProperties = bodyModel.getGridModel(0).getProperties();
	// The listener is kept in bml so the next setModel can unregister it.
	bodyModel.addBodyModelListener(bml = new BodyModelListener() {
		public void bodyModelChanged(BodyModelEvent ev) {
		    grid.setModel(bodyModel.getGridModel(0));
		}
	    });
	container.setBackground(model.getProperties().getBackground());

	// set the border etc.
	Caption capt = bodyModel.getGridModel(0).getCaption();
	buildBorder(capt);
	setCaption(capt);
    }

    private void buildBorder(Caption caption) {

	// Caption alignments are converted to TitledBorder justification and position constants.
	int titleJustification = caption.getHAlignment().translateAlignmentTo(TitledBorder.class);
	int titlePosition = caption.getVAlignment().translateAlignmentTo(TitledBorder.class);


	LineBorder lb = new LineBorder(Color.black, myProperties.getBorderSize());
	titledBorder = new TitledBorder(lb,
					caption.getText(),
					titleJustification, // caption justification;
					titlePosition, 
					caption.getFont(), 
					Color.black);
	titledBorder.setTitleColor(caption.getForeground());

	// The empty border adds 10 pixels on each side between the titled line and the grid.
	container.setBorder(new CompoundBorder(titledBorder, new EmptyBorder(10,10,10,10)));
    }

    /**
     * Places a box the size of the title text (string width by one font line height) using only
     * the justification and position. Example: a 400-wide panel with a 100-wide title gives x=150
     * when centered and x=300 when right-aligned.
     */
    private void createCaptionLinkRectangle(TitledBorder titledBorder) {
	FontMetrics fontMetrics = container.getFontMetrics(titledBorder.getTitleFont());
	int captionX = 0;
	int captionY = 0;
	int captionWidth = fontMetrics.stringWidth(titledBorder.getTitle());
	int captionHeight = fontMetrics.getHeight();
	titledBorder.getBorderInsets( container );
	int containerWidth = container.getSize().width;
	int containerHeight = container.getSize().height;
	switch (titledBorder.getTitleJustification()) {
	case TitledBorder.CENTER:
	    captionX = (containerWidth - captionWidth)/2;
	    break;
	case TitledBorder.RIGHT:
	    captionX = containerWidth - captionWidth;
	    break;
	case TitledBorder.LEFT:
	case TitledBorder.DEFAULT_JUSTIFICATION:
	default:
	    captionX = 0;
	}

	// Only BOTTOM moves the box down; for example, a height of 300 and a font height of 16 give
	// y=284. Every other position puts it at y=0.
	switch (titledBorder.getTitlePosition()) {
	case TitledBorder.BOTTOM:
	    captionY = containerHeight - captionHeight;
	    break;
	case TitledBorder.ABOVE_TOP:
	case TitledBorder.TOP:
	case TitledBorder.ABOVE_BOTTOM:
	case TitledBorder.BELOW_BOTTOM:
	case TitledBorder.DEFAULT_POSITION:
	default:
	    captionY = 0;
	}
	myLinkLocation = new Rectangle(captionX, captionY, captionWidth, captionHeight);
    }

    public BodyModel getModel() {
	return bodyModel;
    }

    protected void createBodyRendererComponent() {
	grid = new DefaultGridRenderer();
    }

    /**
     * Grid bodies report no data picks and return null, not an empty array.
     */
    public DataPick[] getDataPicks(MouseEvent e) {
	  return null;
    }

    private void setCaption(Caption caption) {
	this.myCaption = caption;
    }

    public void addReportHyperlinkListener(ReportHyperlinkListener listener){
	listenerList.add(ReportHyperlinkListener.class, listener);
	// Also registering on the grid lets cell links reach the same listener.
	grid.addReportHyperlinkListener(listener);
    }

    public void removeReportHyperlinkListener(ReportHyperlinkListener listener){
	listenerList.remove(ReportHyperlinkListener.class, listener);
	grid.removeReportHyperlinkListener(listener);
    }

    /**
     * The array alternates class and listener, so stepping back by two from the end visits the
     * newest listener first.
     */
    public void fireReportHyperlinkEvent(ReportHyperlinkEvent e){
	// Guaranteed to return a non-null array
	Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==ReportHyperlinkListener.class) {
		((ReportHyperlinkListener)listeners[i+1]).reportHyperlinkActivated(e);
	    }
	}
    }

    /**
     * A red title marks the pressed link; invalidate and repaint make the border redraw.
     */
    final void startFire() {
	isFiring = true;
	titledBorder.setTitleColor(Color.red);
	container.invalidate();
	container.repaint();
    }

    /**
     * The title returns to black and the flag clears after the repaint request.
     */
    final void finishFire() {
	titledBorder.setTitleColor(Color.black);
	container.invalidate();
	container.repaint();
	isFiring = false;
    }

}
