package vrts.vxvm.ce.gui.objview.volview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;

import vrts.onegui.util.GraphicsUtil;
import vrts.onegui.util.NumUtil;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.VmColumnPanel;
import vrts.vxvm.ce.gui.objview.VmInternalBoxPanel;
import vrts.vxvm.ce.gui.objview.VxBoxRepository;
import vrts.vxvm.util.objects2.VmPlex;

/**
 * Panel that stacks plex boxes in a single-column grid, one row per plex. For striped volumes that
 * are not expanded, it also paints numbered column tabs behind the plexes.
 */
class VmDataPlexPanel extends VmInternalBoxPanel implements VCleanup {
    private static final long serialVersionUID = 1L;
    int rows = 0;
    int columns = 1;
    GridLayout gl;
    boolean volumeIsStriped = false;
    int plexGap;
    int[] columnwidths = null;

    private int bottom_column_margin = 5;
    private int column_number_margin = 2;


    boolean expanded = false;

    Color evenColor;
    Color oddColor;
    Color unavailableColor;

    private int iconwidth = 16;
    private int iconmargin = 4;
    private boolean amlayered = false;
    private boolean projected = false;

    /**
     * Shared by every instance and reset before each use, so painting must stay on a single
     * thread.
     */
    private static StringBuffer sb = new StringBuffer();

    private int fontht = 0;
    // this represents the baseline that we want
    // the tabs drawn 

    private int tabht = 0;

    private FontMetrics fm;


    public VmDataPlexPanel(int numcols, boolean isstriped, int iconwidth, boolean amlayered) {
        volumeIsStriped = isstriped;
        this.amlayered = amlayered;
        buildDataPlexPanel(numcols);
    }


    private void buildDataPlexPanel(int numcols) {

        // These preference entries are cast without checks. A missing or wrongly typed entry
        // throws here, during construction.
        plexGap = ((Integer) VxVmCommon.vup.get("plexGap")).intValue();
        expanded = ((Boolean)VxVmCommon.vup.get("volumeExpanded")).booleanValue();

        initializeColumns(numcols);

        setBackground((Color) VxVmCommon.vup.get("volumeBodyColor"));

        // Rows start at zero and are kept equal to the child count by add, addAt and remove. Every
        // child change has to go through those methods.
        gl = new GridLayout(rows, columns, 0, plexGap);

        setLayout(gl);

        measure();
        invalidate();

    }


    /* Intitialize and inflate the MaxColumn data to the numbers passed in */
    private void initializeColumns(int numcols) {
        // Zero columns still gets one slot, so columnwidths is never empty and the tab loop draws
        // at least one tab.
        if (numcols == 0) {
            columnwidths = new int[1];
        } else {
            columnwidths = new int[numcols];
        }
    }

    /*
     * Expands or contracts all the plexes and resizes this panel
     * to match.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;

        // Every child is assumed to be a VmPlexBox. Any other component causes a
        // ClassCastException.
        for (int i = 0; i < children_count; i++) {
            ((VmPlexBox) getComponent(i)).setExpanded(expanded);
        }
        measure();
        invalidate();
    }

    /*
     * sets the size of this panel from the sizes of all the plex boxes.
     */
    public void measure() {
        int height = 0;
        int maxwidth = 0;
        for (int i = 0; i < children_count; i++) {
            Dimension d = getComponent(i).getSize();
            maxwidth = Math.max(maxwidth, d.width);
            height = height + d.height + plexGap;
        }

        Dimension mydim = super.getSize();

        Insets insets = getInsets();



        if (expanded == true) {
            mydim.width = Math.max(mydim.width, maxwidth) + insets.left + insets.right;
        } else {
            mydim.width = maxwidth + insets.left + insets.right;
        }
        // The last child adds no gap after it, so one plexGap is taken back. With no children this
        // gives -plexGap plus the insets, which the preferred-height check then raises.
        mydim.height = height - plexGap + insets.top + insets.bottom;
        Dimension mindim = getPreferredSize();

        if (mindim.height > mydim.height) {
            mydim.height = mindim.height;
        }
        super.setSize(mydim);
    }

    /*
     * Resets the size of this Datapane when the width grows, then sets
     * the width of the plex boxes to be the same as this width.
     */

    public void setSize(Dimension dim) {
        Dimension d = getSize();
        // if we get bigger in width, we want to push/set that increase
        // back onto the plexes, otherwise a decrease in width is ignored
        // and this datapanel is not resized
        if (dim.width >= d.width) {
            super.setSize(dim);
            for (int i = 0; i < children_count; i++) {
                Component c = getComponent(i);
                Dimension cdim = c.getSize();
                /*
                 * we are the same size as the datapanel all the rest of the pieces
                 */
                cdim.width = dim.width;
                c.setSize(cdim);
            }
        }


    }

    /**
     * Font metrics are refreshed on every call so tabht matches the current user font. Because of
     * this, the top inset follows any font change.
     */
    public Insets getInsets() {
        measureForColumn();
        if (
            (expanded == false) &&
            (volumeIsStriped == true) && (children_count > 0)
            ) {
            /*
             * leave room above for the column number tabs and below
             * for the column margin.
             */
            return new Insets(tabht, 0, bottom_column_margin, 0);
        } else {
            return VGuiGlobals.emptyInsets;
        }
    }


    /*
     * by default is it not projected
     */
    public void setProjected(boolean projected) {
        this.projected = projected;
        repaint();
    }

    public boolean isProjected() {
        return projected;
    }

    void addAt(VmPlexBox p, int n) {
        // The row count must change before the add, otherwise GridLayout would lay out one row
        // short.
        gl.setRows(++rows);
        super.addAt(p, n);

    }




    void add(VmPlexBox p) {
        gl.setRows(++rows);
        super.add(p);
    }


    /*
     * This is called by Datapanes to fix up their sizes as
     * plexes are expaded and contracted.
     */
    public void validation() {
        // set our local size to reflect changes from our
        // contained objects
        measure();

        // now we need to force the change to all our contained
        // objects
        int count = getComponentCount();
        for (int a = 0; a < count; a++) {
            ((VmPlexBox) getComponent(a)).validation();
        }
        doLayout();
    }


    void remove(VmPlexBox p) {
        // Decremented without a check. Removing a box that was never added still drops the row
        // count.
        gl.setRows(--rows);
        super.remove(p);

    }



    private Font shrinkFont(Font f) {
        // Column numbers are drawn 4 points smaller than the user font.
        return GraphicsUtil.adjustFontSize(f, -4);
    }


    public void measureForColumn() {
        measureForColumn(shrinkFont((Font) VxVmCommon.vup.get("userFont")));
    }



    public void measureForColumn(Font font) {
        fm = getFontMetrics(font);
        // fm is read before the null check, so the check only guards tabht.
        fontht = fm.getHeight();
        if (fm != null) {
            /*
             * tab height used in the column connector paint of the DataPlexPanel
             */
            tabht = fontht + column_number_margin;
        }
    }





    /**
     * Draws one rounded tab per entry in columnwidths, from left to right, starting after the icon
     * area. The numcols argument only enables drawing; it does not set how many tabs are drawn.
     */
    protected void  paintColumnConnectors(Graphics g, int numcols) {
        if (expanded == true) return;


        int numoffset = 0;
        if (amlayered) {
            numoffset = ((Integer) VxVmCommon.vup.get("layeredColumnGapAdjustment")).intValue();
        } else {
            numoffset = ((Integer) VxVmCommon.vup.get("standardColumnGapAdjustment")).intValue();
        }

        if (numcols > 0) {
            /*
             * draw the column numbers in a shrunken
             * version of the user font
             */
            Font f = shrinkFont((Font) VxVmCommon.vup.get("userFont"));

            measureForColumn(f);
            Color forecolor = (Color)VxVmCommon.vup.get("foreground");

            Dimension d = getSize();
            Point p = getLocation();
            int height = d.height;

            // Skips the icon and its margin on both sides. With iconwidth 16 and iconmargin 4,
            // drawing starts 24px right of the panel's x location.
            int x = p.x + iconwidth + (iconmargin * 2);

            for (int i = 0; i < columnwidths.length; i++) {
                sb.setLength(0);

                sb.append(i);
                int newx = x + numoffset;
                int wid;
                // A column with no recorded width falls back to the default minimum, so its tab
                // stays visible.
                if (columnwidths[i] == 0) {
                    wid = VmColumnPanel.defaultMinimumColumnWidth;
                } else {
                    wid = columnwidths[i] + 1;
                }

                if (NumUtil.isEven(i)) {
                    g.setColor(evenColor);
                } else {
                    g.setColor(oddColor);
                }
                g.fillRoundRect(newx, 0, wid, height, 8, 8);
                g.setColor(forecolor);
                g.drawRoundRect(newx, 0, wid - 1, height - 1, 8, 8);

                String str = sb.toString();
                int twid = GraphicsUtil.stringWidth(
                    fm,
                    str,
                    10
                );
                // Centers the number in its tab. If the text is wider than the tab, xadj is
                // negative and the text runs over the left edge.
                int xadj = (wid - twid) / 2;
                g.setFont(f);
                g.drawString(str,
                    (newx + xadj),
                    (tabht - 1));

                // Consecutive tabs share one pixel, so their borders overlap instead of doubling.
                x = newx + (wid - 1);

            }

        }
    }






    /**
     * Column colors are read again on each paint so that preference changes show without
     * rebuilding the panel.
     */
    public void paintComponent(Graphics g) {

        oddColor = (Color) VxVmCommon.vup.get("oddColumnColor");
        evenColor = (Color) VxVmCommon.vup.get("evenColumnColor");
        unavailableColor =  (Color) VxVmCommon.vup.get("volumeUnavailableColor");

        boolean unavailable = false;

        boolean selected = false;

        Component c = getParent();

        // Looks up the nearest enclosing volume box. If there is none, the panel paints as
        // unselected and available.
        while ((c != null) && !(c instanceof VmVolumeBox)) {
            c = c.getParent();
        }



        VmVolumeBox vmvb = (VmVolumeBox)c;

        if (vmvb != null) {
            selected = vmvb.isSelected();
            unavailable = vmvb.getUnavailable();
        }


        setBoxColor(g, selected, unavailable);

        Dimension d = getSize();

        g.fillRect(0, 0, d.width, d.height);

        if (volumeIsStriped == true) {
            paintColumnConnectors(g, children_count);
        }
        for (int i = 0; i < children_count; i++) {
            Component comp = getComponent(i);
            comp.repaint();
        }
    }

    /**
     * When several states hold at once, projection wins over selection, selection over
     * unavailable, and unavailable over the normal body color.
     */
    private void setBoxColor(Graphics g, boolean selected, boolean unavailable) {
        if (projected) {
            g.setColor((Color) VxVmCommon.vup.get("projectionColor"));
        } else if (selected) {
            g.setColor((Color) VxVmCommon.vup.get("selectionColor"));
        } else if (unavailable) {
            g.setColor((Color) VxVmCommon.vup.get("volumeUnavailableColor"));

        } else {
            g.setColor((Color) VxVmCommon.vup.get("volumeBodyColor"));
        }

    }


    /**
     * An index past the end returns 0 rather than throwing. Negative indexes are not checked.
     */
    public int getColumnWidth(int column) {
        if (column >= columnwidths.length) {
            if (Bug.DEBUGWARN)
                Bug.warn("VmDataPlexPanel(getColumnWidth):: column " + column +
                    " greater than columwidths size of " + columnwidths.length);
            return 0;
        }
        return columnwidths[column];
    }


    /*
     * This method overrrides the maximum sized columns based on new
     * information from somewhere else
     */
    void addMaxColumn(int column, int width) {

        /*
         * grow the array of columnwidths to match the one given
         */
        if (column >= columnwidths.length) {
            int[] tmpwidths = new int[column + 1];
            System.arraycopy(columnwidths, 0, tmpwidths, 0, columnwidths.length);
            columnwidths = tmpwidths;
        }

        if (width >= columnwidths[column]) {
            for (int i = 0; i < children_count; i++) {
                ((VmPlexBox) getComponent(i)).overrideWidth(column, width);
            }
            columnwidths[column] = width;
        } else if (width < columnwidths[column]) {

            for (int i = 0; i < children_count; i++) {
                ((VmPlexBox) getComponent(i)).overrideWidth(column, columnwidths[column]);
            }

        }

        /*
         * since we're changing what we think as we go along
         * we mark it invalid here, and youd have to validate
         * from somewhere else and measure rather than just call validate
         */
        invalidate();
    }

    /*
     * removes the plex boxes from the repository, cleans them up
     * and removes them from this panel.
     */
    public void cleanup() {

        if (Bug.DEBUGFINALIZE) {
            Bug.finalize("Cleanup: " + getClass().getName() + "[" + getName() + "]");
        }

        VmPlexBox pbox;
        VmPlex pprops;

        for (int i = 0; i < children_count; i++) {
            pbox = (VmPlexBox)getComponent(i);
            pprops = pbox.pprops;
            // Each plex is removed from the shared repository under this panel as owner before its
            // own cleanup. removeAll follows only after every child is done.
            VxBoxRepository.getRepository().remove(pprops.getId(), this);
            if (pbox instanceof VCleanup) {
                pbox.cleanup();
            }
        }

        removeAll();

    }
}
