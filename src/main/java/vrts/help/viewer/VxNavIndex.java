package vrts.help.viewer;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JToolTip;

/**
 * This class extends JList , to display tool tips of parent data.
 *
 */


public class VxNavIndex extends JList {
    /**
     * This field represents the tool tip
     */
    private String m_toolTip = null;

    /**
     * This creates an instance of JList using the <CODE>DefaultListModel</CODE> specified
     */
    public VxNavIndex(final DefaultListModel model){
        super(model);
    }

    /**
     * This returns the tool tip text
     */
    public String getToolTipText(final MouseEvent e)
    {
        IndexItem idxItem;
        if(e != null) {
            //For getting the location
            int pCellIndex = locationToIndex(e.getPoint());
            // locationToIndex returns -1 for an empty list, so no tooltip is offered.
            if(pCellIndex > -1) {
                //For getting the index entry
                idxItem = (IndexItem)getModel().getElementAt(pCellIndex);
                getCellBounds(pCellIndex,pCellIndex);
                //Gets the rectangular bounds
                Rectangle bnds = getVisibleRect();
                //Gets the string of the index
                String str = idxItem.toString();
                // Builds four spaces per depth level, e.g. depth 2 gives eight spaces, to measure
                // the indent drawn before nested entries.
                String initl_sp = "";
                //Putting a check of number of spaces required before tooltip text
                for(int sp_ind = 0; sp_ind < idxItem.getDepth();sp_ind++)
                {
                    initl_sp = "    " + initl_sp;
                }
                //Setting the label to calculate
                JLabel showToolTipText = new JLabel(str);
                JLabel sp_jl = new JLabel((initl_sp));
                Dimension siz_col = showToolTipText.getPreferredSize();
                Dimension siz_sp = sp_jl.getPreferredSize();

                // Shows the full entry text when the text alone is wider than the visible area.
                if(bnds.width < siz_col.width) {
                    //If this situation occurs then the tooltip should be genearate
                    m_toolTip = idxItem.toString();
                    return idxItem.toString();

                } else if(bnds.x > siz_sp.width) {
                    m_toolTip = idxItem.toString();
                    return idxItem.toString();

                }else if(bnds.width < (siz_sp.width + siz_col.width))
                {
                    //If this situation occurs then the tooltip should be genearate
                    m_toolTip = idxItem.toString();
                    return idxItem.toString();

                }
                else
                {
                    //If this situation occurs then the tooltip should not be genearate
                    m_toolTip = null;
                    // Returning null suppresses the tooltip when the entry fits entirely in view.
                    return null;
                }

            }//ennd of if

        }//end of fi

        return null;

    }
    /**
     *This method is used to get the location for tool tip
     */
    public Point getToolTipLocation(final MouseEvent e){
        // Null lets Swing place the tooltip at its default position near the mouse.
        return null;
    }


    /**
     * Shows the hand cursor over index entries that have an id and
     * the default cursor over other entries or when the mouse leaves the list.
     */
    protected void processMouseMotionEvent(final MouseEvent e)
    {
        if(e != null) {
            // Mouse exit resets the cursor and returns early, skipping the superclass call for
            // this event.
            if(e.getID() == MouseEvent.MOUSE_EXITED)
            {
                this.setCursor(Cursor.getDefaultCursor());
                return;
            }
            else { // not mouseExited() event
                IndexItem idxItem;

                int pCellIndex = locationToIndex(e.getPoint());

                if(pCellIndex > -1) {
                    idxItem = (IndexItem)getModel().getElementAt(pCellIndex);

                    // Only entries with an id are linked topics, so only they show the hand
                    // cursor.
                    if(idxItem.getId() != null) {
                        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    }
                    else {
                        setCursor(Cursor.getDefaultCursor());
                    }
                }

            }
        }

        // Forwarded so registered motion listeners and the tooltip manager still receive the
        // event.
        super.processMouseMotionEvent(e);

    } // processMouseMotionEvent()


    /**
     * Overriden to give the tool tip the list's hand cursor and a light yellow background.
     *
     */
    public JToolTip createToolTip() {

        JToolTip tip = super.createToolTip();

        // Copies the hand cursor so it does not flip to the default when the pointer moves over
        // the tooltip.
        if(this.getCursor().equals(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR))) {
            tip.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }

        tip.setBackground(new Color(255, 255, 204));

        return tip;

    } // createToolTip

} // VxNavIndex Class
