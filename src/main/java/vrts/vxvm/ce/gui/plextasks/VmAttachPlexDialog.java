/*
 * Attaches the given plex to a volume the user picks from a combo box. The combo box lists the
 * volumes of the disk group that holds the plex's first subdisk. OK and Apply both run the
 * supplied action through performOperation, which records an XError in operationFailed. Only OK
 * checks that flag before letting the base class finish. getPlexAttachmirrorOp builds the attach
 * request from the plex and the volume selected at the time of the call.
 */
package vrts.vxvm.ce.gui.plextasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmPlexAttachmirror;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

public class VmAttachPlexDialog extends VmTaskDialog implements ActionListener {

    private static final long serialVersionUID = 1L;

    private VmPlex plex;
    /**
     * Operation run by OK and Apply; the dialog only calls its doOperation and treats an XError as
     * failure.
     */
    private VmIAction action;
    private VContentPanel cp;
    private VoComboBox cmbVolume;
    /**
     * Cleared at the start of each performOperation and set when doOperation throws XError;
     * okAction reads it to decide whether the base OK handling runs.
     */
    private boolean operationFailed;

    public VmAttachPlexDialog(VBaseFrame parentFrame, VmPlex obj, VmIAction attachMirrorAction) {
        super(parentFrame, false, "VmAttachPlexDialog_TITLE", obj, false);
        this.parent = parentFrame;
        this.plex = obj;
        this.action = attachMirrorAction;
        buildUI();
    }

    private void buildUI() {
        VLabel lblVol, lblPlex, lblVal;
        cp = new VContentPanel();
        GridBagLayout gb = new GridBagLayout();
        cp.setLayout(gb);
        // Assumes the plex has at least one subdisk, because elementAt(0) throws on an empty
        // vector. Only volumes in that subdisk's disk group are offered.
        Vector vol = ((VmSubdisk) plex.getSubdisks().elementAt(0)).getDisk().getDiskGroup().getVolumes();
        cmbVolume = new VoComboBox(vol, 20);
        // Picking a volume goes through actionPerformed, which marks the content panel as changed.
        cmbVolume.addActionListener(this);
        lblVol = new VLabel(VxVmCommon.resource.getText("VmAttachPlexDialog_VOLUME"));
        lblVal = new VLabel(plex.getName());
        lblPlex = new VLabel(VxVmCommon.resource.getText("VmAttachPlexDialog_PLEX"));
        // Two-row grid: the plex caption and name sit in row 0 with 8 pixels below them, and the
        // volume caption and combo box sit in row 1.
        cp.add(lblPlex, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 8, 0), 0, 0));
        cp.add(lblVal, new GridBagConstraints(1, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 8, 0), 0, 0));
        cp.add(lblVol, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        cp.add(cmbVolume, new GridBagConstraints(1, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        VActionPanel ap = new VActionPanel(true, true, false, true, false, true);
        setVActionPanel(ap);
        setVContentPanel(cp);
        pack();
    }

    protected void okAction(ActionEvent actionEvent) {
        setWaitCursor(true);
        // The operation runs before the base class handles OK, and its XError is only logged; the
        // base OK handling is skipped when the attach fails.
        performOperation();
        if (!operationFailed) {
            super.okAction(actionEvent);
        }
        setWaitCursor(false);
    }

    protected void applyAction(ActionEvent actionEvent) {
        setWaitCursor(true);
        performOperation();
        // Unlike okAction, this runs the base Apply handling whatever the value of
        // operationFailed.
        super.applyAction(actionEvent);
    }

    protected void helpAction(ActionEvent e) {
        showHelpDocument("AttachPlexDialog");
    }

    public VmPlexAttachmirror getPlexAttachmirrorOp() {
        VmPlexAttachmirror plexAttachmirror = null;
        try {
            // An XError from the constructor or from setVolumeid is only logged. The result is
            // null when construction fails, or a request with no volume set when only setVolumeid
            // fails.
            plexAttachmirror = new VmPlexAttachmirror(plex);
            plexAttachmirror.setVolumeid((VmVolume) cmbVolume.getSelectedItem());
        } catch (XError e) {
            Bug.log(e);
        }
        return plexAttachmirror;
    }

    public void performOperation() {
        // Reset first, so a failure from an earlier Apply does not block a later OK that succeeds.
        operationFailed = false;
        try {
            action.doOperation();
        } catch (XError e) {
            operationFailed = true;
            Bug.log(e);
        }
    }

    public void actionPerformed(ActionEvent e) {
        // Guard so that events arriving before the panel exists are ignored.
        if (cp != null) {
            cp.setChangedNotify();
        }
    }
}
