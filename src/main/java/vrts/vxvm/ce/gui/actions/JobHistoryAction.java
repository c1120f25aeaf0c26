/*
 * Opens the job history dialog for the given IData wrapped in a VmObject, parented to the
 * environment's frame; a new dialog is built on each click.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.schedule.JobHistoryDialog;
import vrts.vxvm.util.objects2.VmObject;

public class JobHistoryAction extends AbstractAction {

    private static final long serialVersionUID=1L;

    private IData data = null;

    public JobHistoryAction(IData data) {

        super(VxVmCommon.resource.getText("JOB_HISTORY_MENU_ID"));
        this.data = data;
    }

    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = (vrts.common.ui.frame.VBaseFrame) Environment.getParentFrame();

        JobHistoryDialog jd = new JobHistoryDialog(parentFrame, new VmObject(data));
        // When the new dialog's extra_popup_flag equals 1 it is left hidden; any other value shows
        // it.
        if (jd.extra_popup_flag == 1)
          jd.setVisible(false);
         else
          jd.setVisible(true);

    }

}
