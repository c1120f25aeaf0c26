/*
 * Keeps a column of region boxes sized to their content. add, addAt and remove keep a running
 * width total and, in multi-column grid mode, the grid's column count; measure sums the children's
 * minimum widths to fix the panel size. The view-mode calls forward to each child, mark the panel
 * changed and re-lay it out, and validation lays out again only when a change is pending. Where
 * both locks are held, the AWT tree lock is taken before the shared update lock.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;

import vrts.onegui.vm.layout.VObjFlowLayout;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VUpdateLock;
import vrts.vxvm.ce.VxVmCommon;

/**
 *  A VmColumnPanel is a container that shows one column of a disk view.
 *  Its VmDiskRegionBox children are laid out side by side, either in a
 *  single-row GridLayout or in a flow layout.
 *
 */

public class VmColumnPanel extends VmInternalBoxPanel implements VCleanup {

    private static final long serialVersionUID = 1L;

    /**
     * Width that measure uses when the children add up to zero width; being static, it applies to
     * every column panel.
     */
    public static int defaultMinimumColumnWidth = 18;

    /**
     * Set only when the constructor picks the grid layout; add, addAt and remove touch it only in
     * the multi-column case, which always uses the grid.
     */
    private GridLayout gl;

    private int rows = 1;

    /**
     * Starts at 0, so the one-row GridLayout takes its column count from the children; it rises by
     * one per added child.
     */
    private int columns = 0;

    /**
     * Running sum of the children's widths, each taken at the time the child was added or removed.
     */
    int minwidth;

    private int column;

    /**
     * Horizontal gap given to both layouts; measure also subtracts it from each child's width.
     */
    private int shift_adjust = 0;

    /**
     * Static scratch buffer reused by setNameOnName and toString; each call resets it before use.
     */
    private static StringBuffer sb = new StringBuffer();

    private int numcolumns;

    /**
     * Set by any child or mode change; validation clears it and lays out once.
     */
    boolean changed = false;
    /**
     * Width forced by overrideWidth; measure uses it only when it exceeds the children's total.
     */
    int override_width = 0;

    public VmColumnPanel(int column, int numcolumns) {
        this(column, numcolumns, false);
    }

    public VmColumnPanel(int column, int numcolumns, boolean diskParent) {
        super();
        this.column = column;
        minwidth = 0;
        this.numcolumns = numcolumns;
        // The grid gives every child an equal cell in one row. It is used when the column index is
        // not -1 and there are several columns, or for a disk's own panel when the
        // expandedViewSubdiskFill preference is on; otherwise children flow at their own widths.
        if ((getColumn() != -1 && numcolumns > 1)
                || (((Boolean) VxVmCommon.vup.get("expandedViewSubdiskFill")).booleanValue() && diskParent)) {
            this.gl = new GridLayout(this.rows, this.columns, this.shift_adjust, 0);

            this.setLayout(this.gl);
        } else {
            setLayout(new VObjFlowLayout(0, shift_adjust, 0));
        }
        setBackground((Color) VxVmCommon.vup.get("gridBackground"));
    }

    public void setDiskParent(boolean newDiskParent) {
    }

    public int getColumn() {
        return column;
    }

    /**
     * Names the panel as the given name, a dash and the column index; "disk1" with column 2 gives
     * "disk1-2".
     */
    public void setNameOnName(String nname) {
        sb.setLength(0);
        sb.append(nname).append("-").append(column);
        setName(sb.toString());
    }

    /**
     * Every child must be a VmDiskRegionBox, or the cast throws. measure runs before doLayout so
     * that the layout sees the new size.
     */
    public void setExpanded(boolean toExpand) {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                for (int i = 0; i < children_count; i++) {
                    ((VmDiskRegionBox) getComponent(i)).setExpanded(toExpand);
                    changed = true;
                }
                measure();
                doLayout();
            }
        }
    }

    public void showFullVolumeInfo() {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                for (int i = 0; i < children_count; i++) {
                    ((VmDiskRegionBox) getComponent(i)).showFullVolumeInfo();
                    changed = true;
                }
                measure();
                doLayout();
            }
        }
    }

    public void showVolumeDetail() {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                for (int i = 0; i < children_count; i++) {
                    ((VmDiskRegionBox) getComponent(i)).showVolumeDetail();
                    changed = true;
                }
                measure();
                doLayout();
            }
        }
    }

    /**
     * Unlike the other mode calls, this does not call measure, so the panel keeps its current
     * size.
     */
    public void projectSubdiskToVolume() {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                for (int i = 0; i < children_count; i++) {
                    ((VmDiskRegionBox) getComponent(i)).projectSubdiskToVolume();
                    changed = true;
                }
                doLayout();
            }
        }
    }

    public void setSize(Dimension d) {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                super.setSize(d);
            }
        }
    }

    /**
     * Preferred size is whatever size measure or overrideWidth last set, so parent layouts do not
     * recompute it from the children.
     */
    public Dimension getPreferredSize() {
        return getSize();
    }

    public void addAt(Component comp, int index) {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                minwidth += comp.getSize().width;
                // The grid column count grows before the child is added, so the one-row grid has a
                // cell ready for it.
                if (getColumn() != -1 && numcolumns > 1) {
                    this.gl.setColumns(++columns);
                }
                super.addAt(comp, index);
                invalidate();
                changed = true;
            }
        }
    }

    public Component add(Component comp) {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                if (getColumn() != -1 && numcolumns > 1) {
                    this.gl.setColumns(++columns);
                }
                minwidth += comp.getSize().width;
                comp = super.add(comp);
                invalidate();
                changed = true;
            }
        }
        return comp;
    }

    /**
     * Unlike add, this does not invalidate; the change flag makes the next validation lay out.
     */
    public void remove(Component comp) {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                if (getColumn() != -1 && numcolumns > 1) {
                    this.gl.setColumns(--columns);
                }
                minwidth -= comp.getSize().width;
                super.remove(comp);
                changed = true;
            }
        }
    }

    /**
     * Width is the sum of the children's minimum widths and height is the tallest child. Children
     * of 30x20 and 50x24 give 80x24, and an override of 100 widens that to 100x24. An empty panel
     * gets defaultMinimumColumnWidth by 20.
     */
    public void measure() {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                Dimension d = new Dimension(0, 0);

                for (int i = 0; i < children_count; i++) {
                    Component c = getComponent(i);
                    Dimension cd = c.getMinimumSize();
                    d.width += cd.width - shift_adjust;
                    d.height = Math.max(cd.height, d.height);
                }

                if (override_width != 0 && override_width != d.width && override_width > d.width) {
                    d.width = override_width;
                }
                if (d.width == 0) {
                    d.width = defaultMinimumColumnWidth;
                }
                if (d.height == 0) {
                    d.height = 20;
                }
                // setSize goes through the locked override, which takes the same locks again; Java
                // monitors are re-entrant, so this does not block.
                setSize(d);
            }
        }
    }

    public void validation() {
        if (changed) {
            changed = false;
            doLayout();
        }
    }

    /**
     * Applies the width at once and keeps the current height; later measure calls treat it as a
     * lower bound.
     */
    public void overrideWidth(int w) {
        Dimension d = getSize();
        override_width = w;
        setSize(w, d.height);
    }

    public int getSubdiskWidth() {
        return getSize().width;
    }

    /**
     * Prints only VmDiskRegionBox children and skips any others, whereas the mode calls cast every
     * child.
     */
    public void printComponent(Graphics2D g2d) {
        for (int i = 0; i < children_count; i++) {
            Component kid = getComponent(i);
            if (kid instanceof VmDiskRegionBox) {
                ((VmDiskRegionBox) kid).printComponent(g2d);
            }
        }
    }

    /**
     * After the panel paints itself, each child is asked to repaint; Swing queues those requests
     * instead of painting within this call.
     */
    public void paintComponent(Graphics g) {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                super.paintComponent(g);
                for (int i = 0; i < children_count; i++) {
                    getComponent(i).repaint();
                }
            }
        }
    }

    /**
     * Format is [column:child;child;...]; column 0 with children a and b gives [0:a;b;].
     */
    public String toString() {
        sb.setLength(0);
        sb.append("[").append(column).append(":");
        for (int i = 0; i < children_count; i++) {
            Component comp = getComponent(i);
            sb.append(comp.toString()).append(";");
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Each child that supports cleanup releases its own state before all children are removed.
     */
    public void cleanup() {
        for (int i = 0; i < children_count; i++) {
            Component comp = getComponent(i);
            if (comp instanceof VCleanup) {
                ((VCleanup) comp).cleanup();
            }
        }
        removeAll();
    }
}
