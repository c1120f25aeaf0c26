/*
 * Supplies a menu action labelled with the "LIST" resource text; its constructor takes an IData
 * but keeps no reference to it.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;

public class ListiSNSServerAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;
    
    /**
     * Constructor
     */
    public ListiSNSServerAction(IData data) {
        super(VxVmCommon.resource.getText("LIST"));
    }

    /**
     * Perform the action
     */
    public void actionPerformed(ActionEvent e) {}
}
