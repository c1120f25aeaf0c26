package vrts.vxvm.ce.gui.objview.volview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import vrts.common.util.VOrientation;
import vrts.onegui.vm.layout.VColumnLayout;
import vrts.onegui.vm.util.VCleanup;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.VmInternalBoxPanel;

/**
 * VmPlexPanel is part of displaying the plex color structure inside a VmVolumeBox.
 */

class VmPlexPanel extends VmInternalBoxPanel implements VCleanup {
    /**
     * plexGap is read once from preferences in buildPlexPanel. It serves both as the layout gap
     * and as the spacing added per child in measure.
     */
    private static final long serialVersionUID = 1L;

    // instance variables
    VColumnLayout cl;

    int plexGap; // the gap between plexes

    int namewidth = 0;

    int[] columnwidths = null;

    boolean volumeIsStriped = false;

    boolean projected = false;

    private boolean expanded = false;

    private VmDataPlexPanel datapanel = null;

    int volminwidth = 0;

    boolean amlayered = false;

    /**
     * Construct a new VmPlexPanel
     * 
     * @param numColumns
     *            Number of columns to draw.
     * @param volumeIsStriped
     *            True if the volume is striped.
     * @param volminwidth
     *            The minimum width of the volume, in pixels.
     */

    public VmPlexPanel(int numColumns, boolean volumeIsStriped, int volminwidth,
	    boolean amlayered) {
	super();

	this.volumeIsStriped = volumeIsStriped;

	this.volminwidth = volminwidth;

	this.amlayered = amlayered;

	// Initialize our variables
	buildPlexPanel(numColumns);
    }

    /**
     * Initialize the VmPlexPanel.
     * 
     * @param numColumns
     *            Number of columns to draw.
     */

    private void buildPlexPanel(int numColumns) {
	// These casts assume the preference store holds an Integer and a Boolean under these keys. Any
	// other type throws ClassCastException, and a missing entry throws NullPointerException on
	// unboxing.
	plexGap = ((Integer) VxVmCommon.vup.get("plexGap")).intValue();
	expanded = ((Boolean) VxVmCommon.vup.get("volumeExpanded"))
		.booleanValue();

	// Only the length of this array is used: it is reported by getNumColumns and passed on when
	// the data panel is created.
	columnwidths = new int[numColumns];
	setBackground((Color) VxVmCommon.vup.get("volumeBodyColor"));
	cl = new VColumnLayout(VOrientation.LEFT, VOrientation.TOP, plexGap);
	setLayout(cl);
    }

    /**
     * Called whenever someone changes the expand/collapse state of a volume.
     * Tell all of the components
     * 
     * @param expand
     *            If true, make the volume expand the plexes.
     */

    public void setExpanded(boolean expand) {
	Component node;
	for (int plex = 0; plex < children_count; plex++) {
	    node = getComponent(plex);
	    if (node instanceof VmDataPlexPanel) {
		((VmDataPlexPanel) node).setExpanded(expand);
	    } else if (node instanceof VmPlexBox) {
		((VmPlexBox) node).setExpanded(expand);
	    }
	}
	// The state is stored so that a data panel created later in addDataAt starts with the same
	// expand state.
	expanded = expand;
	measure();
    }

    /**
     * Set the projected state of this VmPlexPanel
     * 
     * @param projected
     *            True if the plex is projected. False if not.
     */

    public void setProjected(boolean projected) {
	this.projected = projected;
	if (datapanel != null) {
	    datapanel.setProjected(projected);
	}
	repaint();
    }

    /**
     * Return the projected state of this VmPlexPanel.
     * 
     * @return
     *         True, if this VmPlexPanel is projected.
     */

    public boolean isProjected() {
	return projected;
    }

    /**
     * Set the size of the VmPlexPanel. Set the widths of all of the elements to
     * the given width.
     * 
     * @param newsize
     *            The new size.
     */

    public void setSize(Dimension newsize) {
	// The panel is resized first, then every child gets the new width while keeping its own
	// height.
	super.setSize(newsize);
	Dimension elementsize;
	Component element;

	// Set the widths of all plex and bullets the to
	// same width as this panel.

	for (int i = 0; i < children_count; i++) {
	    element = getComponent(i);
	    elementsize = element.getSize();
	    elementsize.width = newsize.width;
	    element.setSize(elementsize);
	}

    }

    /**
     * Return the number of columns we're drawing.
     * 
     * @return
     *         the number of columns that we're drawing.
     */

    public int getNumColumns() {
	return columnwidths.length;
    }

    /**
     * Return the width of a particular column.
     * 
     * @param column
     *            The column to examine.
     * @return
     *         The width of the column, in pixels.
     */

    public int getColumnWidth(int column) {
	// The column widths come from the data panel. This is only valid after addDataAt has created
	// it; before that, datapanel is null.
	return datapanel.getColumnWidth(column);
    }

    /**
     * Add a plex to the display.
     * 
     * @param plexbox
     *            The plex to be added.
     * @param where
     *            The location that the plex is to be added.
     */

    public void addDataAt(VmPlexBox plexbox, int where) {
	// Create the VmDataPlexPanel on first use.
	if (datapanel == null) {
	    // The data panel is created lazily, by the first data plex, and takes its name and expand
	    // state from this panel.
	    datapanel = new VmDataPlexPanel(columnwidths.length,
		    volumeIsStriped, volminwidth, amlayered);
	    datapanel.setName(this.getName());

	    // Insure that the datapanel has the same state as
	    // this.
	    datapanel.setExpanded(expanded);

	    // Put the datapanel at the start of all the components.
	    addImpl(datapanel, null, 0);
	    // children_count is kept by hand, and every loop in this class walks only that many
	    // components.
	    children_count++;
	}
	// Data plexes go into the data panel, not directly into this panel.
	datapanel.addAt(plexbox, where);
    }

    /**
     * Validation operation.
     */

    public void validation() {
	if (datapanel != null) {
	    datapanel.validation();
	}
	measure();
	invalidate();
	doLayout();
    }

    /**
     * Remove a plex from display.
     * 
     * @param plexbox
     *            The plex to be removed.
     */

    public void removeData(VmPlexBox plexbox) {
	if (datapanel == null) {
	    return;
	}
	datapanel.remove(plexbox);
	// Once its last plex is gone, the data panel is removed and dropped. The next addDataAt then
	// builds a fresh one with the current expand state.
	if (datapanel.getChildrenCount() == 0) {
	    remove(datapanel);
	    datapanel = null;
	}
	measure();
	invalidate();
    }

    /**
     * Add a plex at a specific location in the display.
     * 
     * @param plexbox
     *            The plex to be added.
     * @param where
     *            Where in the display to add the plex. This is an integer index
     *            to the appropriate plex slot.
     */

    public void addAt(VmPlexBox plexbox, int where) {
	addImpl(plexbox, null, where);
	// Unlike addDataAt, this places the plex directly among this panel's own components.
	children_count++;
	measure();
	invalidate();
    }

    /**
     * remove a plex from the display.
     * 
     * @param plexbox
     *            The plex to remove.
     */

    public void remove(VmPlexBox plexbox) {
	super.remove(plexbox);
	measure();
	invalidate();
    }

    /**
     * Set the size of the panel so that it will fit perfectly around the plexes
     * inside.
     */

    public void measure() {
	// Width is the widest child. Height is the sum of child heights plus one gap between each
	// pair, plus insets. For example, children 40 and 30 high with gap 5 give 45 + 35 - 5 = 75
	// before insets. With no children the height comes out as the insets minus plexGap.
	Dimension ourdim = new Dimension(0, 0);
	Dimension plexdim;
	Component plex;
	int maxwidth = 0;
	int totalheight = 0;
	Insets myinset = getInsets();

	for (int i = 0; i < children_count; i++) {
	    plex = getComponent(i);
	    plexdim = plex.getSize();
	    maxwidth = Math.max(maxwidth, plexdim.width);
	    totalheight += plexdim.height + plexGap;
	}

	// All components are the same width as us, so just use that
	// dimension.

	ourdim.width = maxwidth;
	ourdim.height = totalheight - plexGap; // drop the gap added after
						// the last plex
	ourdim.height += (myinset.bottom + myinset.top);
	// super.setSize is called so the overridden setSize does not push this width back onto every
	// child.
	super.setSize(ourdim);
    }

    /**
     * Measure the data panel, if there is one.
     */

    public void measureData() {
	if (datapanel != null) {
	    datapanel.measure();
	}
    }

    public void paintComponent(Graphics g) {
	// The parent is cast to VmVolumeBox, so this panel must sit directly inside one when painted.
	VmVolumeBox vmvolume = (VmVolumeBox) getParent();
	boolean selected = false;
	boolean unavailable = false;
	if (vmvolume != null) {
	    selected = vmvolume.isSelected();
	    unavailable = vmvolume.getUnavailable();
	}
	// Precedence: projected wins over selected, and selected wins over unavailable. The body color
	// is used otherwise.
	if (projected) {
	    g.setColor((Color) VxVmCommon.vup.get("projectionColor"));
	} else {
	    if (selected) {
		g.setColor((Color) VxVmCommon.vup.get("selectionColor"));
	    } else if (unavailable) {
		g.setColor((Color) VxVmCommon.vup.get("volumeUnavailableColor"));
	    } else {
		g
			.setColor((Color) VxVmCommon.vup
				.get("volumeBodyColor"));
	    }
	}

	Dimension ourdim = getSize();

	// Now just erase ourselves with the correct color.
	g.fillRect(0, 0, ourdim.width, ourdim.height);

	// Get the plex to repaint itself.

	Component node;
	// An index error on one child is swallowed so the remaining children still get repainted.
	for (int plex = 0; plex < children_count; plex++) {
	    try {
		node = getComponent(plex);
		node.repaint();
	    } catch (ArrayIndexOutOfBoundsException ex) {
		arrayIndexError("paint", plex, children_count);
		continue;
	    }
	}
    }

    /**
     * Hook for reporting an index error while walking the plexes; it does
     * nothing.
     */

    private void arrayIndexError(String routine, int plex, int max) {
    }

    /**
     * Clean up all the child components of this Swing component and remove
     * them. This is called on the component, if at runtime, some cleanup
     * is required, like say when the volumeframe is being destroyed.
     */

    public void cleanup() {
	if (Bug.DEBUGFINALIZE) {
	    Bug.finalize("Cleanup: " + this.getClass().getName() + "["
		    + this.getName() + "]");
	}

	Component component;
	// Children are cleaned up before removeAll, because afterwards they can no longer be reached
	// through getComponent.
	for (int i = 0; i < children_count; i++) {
	    try {
		component = getComponent(i);
		if (component instanceof VCleanup) {
		    ((VCleanup) component).cleanup();
		}
	    } catch (ArrayIndexOutOfBoundsException ex) {
		arrayIndexError("cleanup", i, children_count);
		continue;
	    }
	}
	removeAll();
    }

}
