/*
 * Action that opens the online statistics settings dialog for the object given at construction. On
 * each invocation it wraps the raw data in a new VmObject.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.stattasks.VmStatisticsSettingDialog;
import vrts.vxvm.util.objects2.VmObject;

/**
 * this class opens a statistic setting dialog
 * 
 */
public class StatisticAction extends VmDefaultTaskAction {
    private static final long serialVersionUID = 1L;

    private IData data = null;

    public StatisticAction(IData data) {
        super(VxVmCommon.resource.getText("STAT_VIEW_ONLINE_MENU_ID"));
        this.data = data;
    }

    /**
     * @param e
     */
    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
        // A new wrapper and a new dialog are built every time, and the action holds on to neither
        // of them.
        new VmStatisticsSettingDialog(parentFrame, new VmObject(data)).setVisible(true);

    }

}
