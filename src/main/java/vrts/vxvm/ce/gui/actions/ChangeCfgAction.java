/*
 * Task action labelled from the CHANGE_CFG resource text. When fired, it creates a
 * configuration-change dialog for the IData captured at construction and shows it, owned by the
 * application's parent frame.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.configtasks.VmChangeCfgDialog;

public class ChangeCfgAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;

    IData          data;

    public ChangeCfgAction(IData data)
    {
        super(VxVmCommon.resource.getText("CHANGE_CFG"));
        this.data = data;
    }


    @Override
    public void actionPerformed(ActionEvent e)
    {
        
        VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
      	VmChangeCfgDialog dialog = new VmChangeCfgDialog(parent, data);
    	dialog.setVisible(true);
    }    
}
