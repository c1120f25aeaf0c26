/*
 * Menu action labelled with the ABOUT_STR resource text; when performed, it starts the external
 * command CallNavigator through Runtime.exec, which does not wait for the program to finish.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;

public class EnableAction extends VmDefaultTaskAction {

    public EnableAction(IData obj, ImageIcon icon) {
	super(VxVmCommon.resource.getText("ABOUT_STR"), icon);
    }

    public EnableAction(IData obj) {
	super(VxVmCommon.resource.getText("ABOUT_STR"));
    }

    public void actionPerformed(ActionEvent e) {
	try {
	    Runtime.getRuntime().exec(new String("CallNavigator"));
	} catch (Exception ex) {
	}
    }

    private static final long serialVersionUID = 1L;
}
