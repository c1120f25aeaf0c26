/*
 * Shows a relayout status panel for one volume's progress task and an optional LayoutTaskListener.
 * The panel is built from these and shown; closing by Close or by dispose calls the panel's
 * cleanup before the base class handles it.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.event.ActionEvent;

import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;

public class RelayoutMonitorDialog extends VDialog {
    private static final long serialVersionUID = 1L;
    private RelayoutStatusPanel cp;


    private VmVolume volume;
    private VmProgress progressTask;

    public RelayoutMonitorDialog(vrts.common.ui.frame.VBaseFrame parent,
                                 ChangeVolLayoutDialog dialog,
                                 VmVolume v, VmProgress progress) {
        this(parent, dialog, v, progress, null);
    }

    /**
     * Constructor for RelayoutMonitorDialog.
     */
    public RelayoutMonitorDialog(vrts.common.ui.frame.VBaseFrame parent,
                                 ChangeVolLayoutDialog dialog,
                                 VmVolume v, VmProgress progress,
                                 LayoutTaskListener ltl) {
        super(parent,
                VxVmCommon.resource.getText("RelayoutMonitorDialog_TITLE"),
                false, true);

        this.volume = v;
        this.progressTask = progress;
        // Replaces the plain title passed to super with one built from the volume's data.
        this.setTitle(VxVmCommon.getLocalizedDialogTitle("RelayoutMonitorDialog_TITLE", volume.getIData()));

        VActionPanel ap = new VActionPanel(false, false, false, true, false, true);

        // The cancel button is relabelled Close and acts through cancelAction below.
        ap.setCancelLabel(VxVmCommon.resource.getText("VmDiskConsoleMenu_CLOSE"));
        setVActionPanel(ap);
        cp = new RelayoutStatusPanel(this, volume, progressTask, ltl);
        setVContentPanel(cp);
        setVisible(true);
        upperLeft();
    }

    public void refresh() {
        this.getVActionPanel().repaint();
        this.getInfoArea().repaint();
    }

    protected void cancelAction(ActionEvent event) {
        // Cleans up the panel before the base close, so the panel stops its updates before the
        // dialog goes away.
        cp.cleanup();
        super.cancelAction(event);
    }

    protected void helpAction(ActionEvent event) {
        this.setWaitCursor(true);
        VxVmCommon.showDocument("RelayOutStatusDialog");
        this.setWaitCursor(false);
    }

    public void dispose() {
        cp.cleanup();
        super.dispose();
    }
}
