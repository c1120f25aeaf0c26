/*
 * Panel that lays out a storage box's column panels left to right, with a gap taken from
 * preferences, and sizes itself to fit them. The size is pushed rather than pulled: measure adds
 * up the columns and calls setSize, and getPreferredSize just returns the current size. Requests
 * to expand, show volume detail, show full info or project subdisks are passed down to each
 * VmDiskRegionBox or VmColumnPanel child. When the panel is expanded and the subdisk-fill
 * preference is on, setSize spreads the spare width across the children. Adds and removes mark the
 * panel changed so that validation re-measures it.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;

import vrts.onegui.vm.layout.VObjFlowLayout;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VUpdateLock;
import vrts.vxvm.ce.VxVmCommon;

public class VmSubdiskPanel extends VmInternalBoxPanel implements VCleanup {

	private static final long serialVersionUID = 1L;
	/**
	 * buildSubdiskPanel sets this from preferences, and the four-argument constructor then
	 * replaces it with its argument.
	 */
	private boolean expanded = false;
    private boolean amlog;
    private boolean amlayered;
    /**
     * Gap between columns, taken from the layered or standard gap preference. measure and setSize
     * each count it once per child.
     */
    private int shift_adjust;
    /**
     * Set by add, addAt and remove. validation re-measures only while it is true.
     */
    private boolean changed = false;

    public VmSubdiskPanel(boolean a, VxStorageBox b) {
	this(false, a, b);
    }

// AM LOG constructor
    public VmSubdiskPanel(boolean t, boolean a, VxStorageBox b) {
	// When true, paintComponent draws top and bottom border lines.
	amlog = t;
	amlayered = a;
	buildSubdiskPanel(b);
    }

// AM LOG constructor
    public VmSubdiskPanel(boolean t, boolean a, boolean e, VxStorageBox b) {
	amlog = t;
	amlayered = a;
	buildSubdiskPanel(b);
	// Assigned after building, so it overrides the preference value chosen there.
	expanded = e;
    }

    private void buildSubdiskPanel(VxStorageBox b) {

	synchronized(getTreeLock()) {  
	    synchronized(VUpdateLock.getVUpdateLock()) {
		if (amlayered) {
		    shift_adjust =
			((Integer) VxVmCommon.vup.get("layeredColumnGapAdjustment")).intValue();
		} else {
		    shift_adjust = 
			((Integer) VxVmCommon.vup.get("standardColumnGapAdjustment")).
			intValue();
		}

		setLayout(new VObjFlowLayout(FlowLayout.LEFT, shift_adjust, 0));
		setBackground((Color)VxVmCommon.vup.get("cellBackground"));

		// Disk boxes read the diskExpanded preference and all other boxes read volumeExpanded.
		if (b instanceof VmDiskBox)
		    expanded = ((Boolean)VxVmCommon.vup.get("diskExpanded")).booleanValue();
		else
		    expanded = ((Boolean)VxVmCommon.vup.get("volumeExpanded")).booleanValue();

	    }
	}
    }

	public void setDiskParent(boolean dp) {
	}

    public void setExpanded(boolean e) {
	synchronized(getTreeLock()) {  
	    synchronized(VUpdateLock.getVUpdateLock()) {
		expanded = e;
		for (int i = 0; i < children_count; ++i) {
		    Component child = getComponent(i);
		    if (child instanceof VmDiskRegionBox)
			((VmDiskRegionBox) child).setExpanded(e);
		    else if (child instanceof VmColumnPanel)
			((VmColumnPanel) child).setExpanded(e);
		}
		// Children can change size when expanded, so the panel's width is summed again.
		measure();
		invalidate();
	    }
	}
    }

    public void showVolumeDetail() {
	synchronized(getTreeLock()) {  
	    synchronized(VUpdateLock.getVUpdateLock()) {
		for (int i = 0; i < children_count; ++i) {
		    Component child = getComponent(i);
		    if (child instanceof VmDiskRegionBox)
			((VmDiskRegionBox) child).showVolumeDetail();
		    else if (child instanceof VmColumnPanel)
			((VmColumnPanel) child).showVolumeDetail();
		}
		measure();
		invalidate();
	    }
	}
    }

    public void showFullVolumeInfo() {
	synchronized(getTreeLock()) {  
	    synchronized(VUpdateLock.getVUpdateLock()) {
		for (int i = 0; i < children_count; ++i) {
		    Component child = getComponent(i);
		    if (child instanceof VmDiskRegionBox)
			((VmDiskRegionBox) child).showFullVolumeInfo();
		    else if (child instanceof VmColumnPanel)
			((VmColumnPanel) child).showFullVolumeInfo();
		}
		measure();
		invalidate();
	    }
	}
    }

    public void projectSubdiskToVolume() {
	synchronized(getTreeLock()) {  
	    synchronized(VUpdateLock.getVUpdateLock()) {
		for (int i = 0; i < children_count; ++i) {
		    Component child = getComponent(i);
		    if (child instanceof VmDiskRegionBox)
			((VmDiskRegionBox) child).projectSubdiskToVolume();
		    else if (child instanceof VmColumnPanel)
			((VmColumnPanel) child).projectSubdiskToVolume();
		}
		// Unlike the other pass-through methods this one does not call measure, so the panel's
		// size is not recomputed.
		invalidate();

	    }
	}
    }

    public void setSize(Dimension d) {

	synchronized(getTreeLock()) {  
	    synchronized(VUpdateLock.getVUpdateLock()) {

		// Without expansion or the fill preference, the children keep their measured widths.
		if (!expanded || !((Boolean)VxVmCommon.vup.get("expandedViewSubdiskFill")).booleanValue()) {
		    super.setSize(d);
		    return;
		}

		// spread the spare width evenly over the children; the last one also gets the remainder
		if (children_count == 0) {
		    super.setSize(d);
		    invalidate();
		    return;
		}
		
		int child_width = 0;
		for (int i = 0; i < children_count; ++i) {
		    Component child = getComponent(i);
		    child_width += child.getSize().width;
		}
		int gaps = children_count * shift_adjust;

		// Example: d.width 300, children 100 and 80 wide, gap 5 gives gaps 10 and spare 110, so
		// each child grows by 55. With a spare of 111, indiv_adjust is 55 and last_adjust is 1, so
		// the last child grows by 56. A panel narrower than its children plus gaps gives a
		// negative adjustment, and the children shrink.
		int indiv_adjust = (d.width - child_width - gaps) / children_count;
		int last_adjust = 0;

		if (indiv_adjust * children_count < d.width - child_width - gaps)
		    last_adjust = (d.width - child_width - gaps) - indiv_adjust * children_count;
		
		for (int i = 0; i < children_count; ++i) {
		    Component child = getComponent(i);
		    Dimension cd = child.getSize();
		    if (i == children_count - 1) {
			cd.width += indiv_adjust + last_adjust;
		    } else {
			cd.width += indiv_adjust;
		    }
		    child.setSize(cd);
		}
		super.setSize(d);

		invalidate();
	    }
	}
    }
    
    /**
     * The preferred size is whatever measure or the last setSize left, so no layout manager
     * computes it.
     */
    public Dimension getPreferredSize() {
	return getSize();
    }

    /**
    Measures each column panel and sizes this panel to hold them all
    side by side, including the column gaps.
    */
    public void measure() {
	synchronized(getTreeLock()) {  
	    synchronized(VUpdateLock.getVUpdateLock()) {
		// Every child must be a VmColumnPanel here because of the cast below.
		Dimension d = new Dimension(0,0);
		Component col;
		for (int i = 0; i < children_count; ++i) {
		    col = getComponent(i);
		    ((VmColumnPanel) col).measure();
		    Dimension cd = col.getSize();
		    d.width += cd.width + shift_adjust;
		    d.height = Math.max(cd.height, d.height);
		}

		// Example: columns 100 and 80 wide with gap 5 give 105 + 85 + 1 = 191, and the height is
		// the taller column.
		++ d.width;

		// This goes through this class's setSize, so in expanded fill mode the single extra pixel
		// is spare width. With two children indiv_adjust is 0 and the last child gets that one
		// pixel.
		setSize(d);
	    }
	}
    }

    /**
     * Re-measures on every call, so the width always reflects the current children.
     */
    public int getSubdiskWidth() {
	measure();
	return getSize().width;
    }

    public void addAt(Component component, int index) {

	super.addAt(component, index);
	changed = true;
	
    }
    
    public Component add(Component component) {

	changed = true;
	return super.add(component);

    }

    public void remove(Component component) {

	super.remove(component);
	changed = true;

    }

    /**
     * Children validate first so their sizes are current before this panel re-measures.
     */
    public void validation() {

	for (int i = 0; i < children_count; ++i) {
	    VmColumnPanel child = (VmColumnPanel) getComponent(i);
	    child.validation();
	}

	if (changed) {
	    measure();
	    invalidate();
	    doLayout();
	}
    }

    /**
     * Returns the nearest VxStorageBox among the ancestors, or null if there is none.
     */
    public VxStorageBox getStorageBoxParent() {
	Component parent = getParent();
	if (parent == null)
	    return null;
	if (parent instanceof VxStorageBox)
	    return (VxStorageBox) parent;
	while ((parent = parent.getParent()) != null) {
	    if (parent instanceof VxStorageBox)
		return (VxStorageBox) parent;
	}
	return null;
    }

    /**
     * Prints only the VmColumnPanel children. This panel's own background and border lines are not
     * printed.
     */
    public void printComponent(Graphics2D g) {
	for (int i = 0; i < children_count; ++i) {
	    Component col = getComponent(i);
	    if (col instanceof VmColumnPanel) {
		((VmColumnPanel) col).printComponent(g);
	    }
	}
    }

    public void paintComponent(Graphics g) {
	synchronized(getTreeLock()) {  
	    synchronized(VUpdateLock.getVUpdateLock()) {
		super.paintComponent(g);

		if (amlog) {
		    g.setColor((Color)VxVmCommon.vup.get("borderColor"));
		    Dimension d = getSize();
		    g.drawLine(0,0,d.width,0);
		    g.drawLine(0,d.height-1,d.width,d.height-1);
		}

		// Each paint of this panel also queues a repaint of every counted child.
		for (int i = 0; i < children_count; ++i) {
		    Component child = getComponent(i);
		    child.repaint();
		}
	    }
	}
    }

    public void printColumns(String indent) {

    }

    public String toString() {

	StringBuffer ret = new StringBuffer();
	ret.append("Subdisks: [");
	for (int i = 0; i < children_count; ++i) {
	    Component child = getComponent(i);
	    ret.append(child.toString()).append(";");
	}
	ret.append("]");
	return ret.toString();
    }
	
    /**
     * Children are cleaned up while getComponent can still reach them. removeAll then clears the
     * list and resets children_count to zero.
     */
    public void cleanup() {
	for (int i = 0; i < children_count; ++i) {
	    Component child = getComponent(i);
	    if (child instanceof VCleanup)
		((VCleanup)child).cleanup();
	}
	removeAll();
    }

}
