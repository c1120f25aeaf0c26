/*
 * Asks the user to confirm an action on one or more VmObjects and returns the vector of objects
 * they accepted. For a single object, it formats sSimple with the object's name and shows one
 * confirmation dialog. For several objects, it shows one dialog per object, formatting sMulti with
 * the object's name and the total count, and honours yes, yes-to-all and cancel. The method
 * returns null on cancel, when no object is accepted, or when the input vector is empty.
 */
package vrts.vxvm.ce.gui.widgets;

import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JFrame;

import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.util.objects2.VmObject;

public class QueryConfirmation {
    private String sSimple = "";
    private String sMulti = "";
    private String sTitle = "";
    /**
     * The empty default is replaced by the caller's vector in the constructor.
     */
    private Vector vObj = new Vector();
    private boolean bTP = false;

    /**
     * Constructor
     */
    public QueryConfirmation(String sTitle, String sSimple, String sMulti, Vector vData) {
        this.sSimple = sSimple;
        this.sTitle = sTitle;
        this.sMulti = sMulti;
        // The vector is stored by reference, and "yes for all" adds its remaining objects to the
        // returned vector.
        this.vObj = vData;
    }

    /**
     * Sets the TP flag.
     * 
     * @param bTP
     */
    public void setTP(boolean bTP) {
        this.bTP = bTP;
    }

    /**
     * make the query
     */
    public Vector makeQuery() {
        JFrame parent = (JFrame) Environment.getParentFrame();
        Vector vDeleteObj = new Vector();
        int result = 0;
        if (vObj.size() == 1) {
            VmObject vmObj = (VmObject) vObj.elementAt(0);
            Object[] object = new Object[] { vmObj.getName() };
            // MessageFormat puts the object's name in place of {0} in the single-object pattern.
            String sMsg = MessageFormat.format(sSimple, object);
            result = VOptionPane.showConfirmationDialog(parent, sTitle, sMsg, false, false);
            // 30000: yes
            if (result == VOptionPane.YES_ANSWER) {
                vDeleteObj.addElement(vmObj);
                return vDeleteObj;
            }

        } else if (vObj.size() > 1) {
            for (int i = 0; i < vObj.size(); i++) {
                VmObject vmObj = (VmObject) vObj.elementAt(i);
                // {0} gets the current name and {1} the total; with three objects, every prompt
                // receives "3" as {1}.
                Object[] object = new Object[] { vmObj.getName(), String.valueOf(vObj.size()) };
                String sMsg = MessageFormat.format(sMulti, object);
                result = VOptionPane.showConfirmationDialog(parent, sTitle, sMsg, true, true);

                // 30000: yes, 30001: yes for all, 30003: cancel
                if (result == VOptionPane.YES_ANSWER) {
                    // Any answer other than yes, yes-to-all or cancel skips this object, and the
                    // loop goes on to the next one.
                    vDeleteObj.addElement(vmObj);
                } else if (result == VOptionPane.YESTOALL_ANSWER) {
                    // Returns immediately with the accepted objects plus this and every remaining
                    // object.
                    for (int j = i; j < vObj.size(); j++) {
                        vDeleteObj.addElement(vObj.elementAt(j));
                    }
                    return vDeleteObj;
                } else if (result == VOptionPane.CANCEL_ANSWER) {
                    // Cancel discards the objects already confirmed in earlier iterations as well.
                    return null;
                }
            }
            // For example, if the user declines every object, the vector is empty and null is
            // returned instead.
            if (vDeleteObj.size() <= 0)
                return null;
            else
                return vDeleteObj;
        }
        // This is reached for an empty input vector or for a single object that was not confirmed.
        return null;
    }
}
