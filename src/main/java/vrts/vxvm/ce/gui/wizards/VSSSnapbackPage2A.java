/*
 * Offers the secondary hosts of a replicated volume group so the user can turn a snapback into a
 * synchronized one. checkSynchronizedSnapback tests whether the wizard's volumes all sit under one
 * primary RVG whose DCM is not active. It then fills hostToRlkName from that RVG's attached,
 * non-bunker rlinks and loads the host names into the left list. actOnNext later reads the
 * selected hosts, that map and rvgObj, so the check must have succeeded before Next is pressed
 * with hosts chosen. On Next the page stores the sync flag, the hosts and a vxibc command on the
 * wizard, then asks the wizard to rebuild its summary.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.SyncSnapshotUtils;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;

public class VSSSnapbackPage2A extends DefaultWizardPage {
    private static final long serialVersionUID = 1L;

    public static final String PAGE_ID = "VSSSnapbackPage2A";

    private VSSSnapbackWizard m_parentHandle;

    private VPanel uiPane;

    private List2ListPanel secHostListPanel;

    /**
     * True only when the last check found at least one eligible secondary host; page 3 reads it
     * through isSyncSnapback to pick its Previous target.
     */
    private boolean syncSnapback = false;

    /**
     * Maps each secondary's remote host name to its rlink name; null when the last scan found no
     * rlinks.
     */
    private Map hostToRlkName;

    /**
     * RVG found by the last successful check; reset to null at the start of every check.
     */
    private IData rvgObj;

    public VSSSnapbackPage2A(VSSSnapbackWizard parent, String previousPage,
            String nextPage, IData obj) {

        super(parent, previousPage, nextPage);

        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.VSS_RESTORE_BANNER);

        this.m_parentHandle = parent;

        setTitle(VxVmCommon.resource.getText("VSSSnapbackWizard_TITLE2A"));
        setDescription(VxVmCommon.resource
                .getText("VSSSnapbackWizard_DESCRIPTION2A"));

        secHostListPanel = new List2ListPanel();
        secHostListPanel.setList1Title(VxVmCommon.resource
                .getText("VSSSnapShot_VVR_AVAILABLE_SECONDARY_HOSTS"));
        secHostListPanel.setList2Title(VxVmCommon.resource
                .getText("VSSSnapShot_VVR_SELECTED_SECONDARY_HOSTS"));
    }

    protected VPanel buildUI() {
        // The pane is built once and reused, so returning to this page keeps the list panel and
        // its selections.
        if (uiPane != null) {
            return uiPane;
        }

        uiPane = new VPanel();

        uiPane.setLayout(new BorderLayout());

        uiPane.add(secHostListPanel);

        return uiPane;
    }

    /*
     * sets snap back as sync snap back in parent if any of the secondary host
     * is selected by user
     */
    @Override
    public String actOnNext() {
        Vector v2 = secHostListPanel.getAllList2Objects();
        // Any host in the right-hand list makes this a synchronized snapback; an empty or null
        // list clears the command instead.
        boolean isSyncSnapback = (v2 != null && v2.size() > 0) ? true : false;

        m_parentHandle.setSyncSnapback(isSyncSnapback);
        if (isSyncSnapback) {
            m_parentHandle.setSecHosts(v2);

            StringBuffer rlkNameBuffer = new StringBuffer();

            // Builds a space-separated list of rlink names in the order the hosts were selected,
            // e.g. hosts A and B mapped to r1 and r2 give "r1 r2"; a host without a mapping adds
            // no name but still adds its separator.
            for (int i = 0; i < v2.size(); i++) {
                String hName = (String) v2.elementAt(i);
                Object ord = hostToRlkName.get(hName);
                if (ord != null) {
                    String tmp1 = ord.toString();
                    rlkNameBuffer.append(tmp1);
                }
                if (i != v2.size() - 1) {
                    rlkNameBuffer.append(' ');
                }
            }

            String sharedDGName = SyncSnapshotUtils.getDGName(rvgObj);
            String rvgName = SyncSnapshotUtils.getRVGName(rvgObj);
            // With disk group "dg1" and RVG "rvg1" the id becomes "SyncSnapshot_dg1_rvg1".
            String snapId = "SyncSnapshot_" + sharedDGName
                    + "_" + rvgName;

            // The snapback command is embedded in the vxibc command, so it is prepared first.
            String vxfenCmd = SyncSnapshotUtils.prepareSnapbackCommand(
                    sharedDGName, m_parentHandle.getXMLfilename(), m_parentHandle.getVolumes());
            String vxIbcCmd = SyncSnapshotUtils.prepareVxIbcCommand(snapId,
                    sharedDGName, rvgName, rlkNameBuffer.toString(), vxfenCmd);

            m_parentHandle.setVxIbcCommand(vxIbcCmd);
        } else {
            m_parentHandle.setVxIbcCommand("");
        }

        // Called on both branches so the summary page always reflects the latest choice.
        m_parentHandle.setSpecification();
        return m_nextPage;
    }

    public void actOnHelp() {
        VxVmCommon.showDocument("VSSSnapbackWizard", m_parentHandle);
    }

    public final boolean checkSynchronizedSnapback() {
        // Both fields are reset first, so an early return leaves no RVG or flag from an earlier
        // check.
        syncSnapback = false;
        rvgObj = null;
        IData rvg = SyncSnapshotUtils.allVolsUnderOneRVG(m_parentHandle
                .getVolumes());

        // No sync snapback is offered when the volumes span several RVGs or none, when the RVG is
        // not primary, or when its DCM is active.
        if (rvg == null || !SyncSnapshotUtils.isRVGPrimary(rvg)
                || SyncSnapshotUtils.isDCMActive(rvg)) {
            return syncSnapback;
        }

        rvgObj = rvg;
        fillSecondariesMap(rvg);

        if (hostToRlkName != null && hostToRlkName.size() > 0) {
            // The key set is copied into a Vector for the list panel; HashMap gives no fixed
            // order, so the hosts may appear in any order.
            Vector clonedV = new Vector(hostToRlkName.keySet()); // duplicating
                                                                 // it

            secHostListPanel.removeList1Objects();
            // Both lists are emptied before loading, so a repeated check neither duplicates hosts
            // nor keeps earlier selections.
            secHostListPanel.removeList2Objects();
            secHostListPanel.addList1Objects(clonedV);
            syncSnapback = true;
        }
        return syncSnapback;
    }

    private void fillSecondariesMap(IData rvg) {
        // The old map is emptied and dropped, so if the RVG has no rlinks the field stays null.
        if (hostToRlkName != null) {
            hostToRlkName.clear(); // so that is's empty in case of future
                                   // operation
        }
        hostToRlkName = null;

        // An XError stops the scan; entries already added stay in the map.
        try {
            Vector rlkObjIds = rvg.getChildren("vrts_vvr_replicalink");
            if (rlkObjIds == null || rlkObjIds.size() == 0) {
                return;
            }

            IContainer container = rvg.getParentContainer();

            hostToRlkName = new HashMap();
            for (int i = 0; i < rlkObjIds.size(); i++) {
                IData rlk = container
                        .getObject((VxObjID) (rlkObjIds.elementAt(i)));
                // Detached and bunker rlinks are skipped, as are rlinks without a remote host or
                // name; if two rlinks share a remote host, the later one's name replaces the
                // earlier.
                if (!SyncSnapshotUtils.isRlinkAttached(rlk)) {
                    continue;
                }

                if (SyncSnapshotUtils.isBunkerRlink(rlk)) {
                    continue;
                }

                String rhost = SyncSnapshotUtils.getRemoteHost(rlk);
                String rlkName = SyncSnapshotUtils.getRlinkName(rlk);
                if (rhost == null || rlkName == null) {
                    continue;
                }
                hostToRlkName.put(rhost, rlkName);
            }
        } catch (XError exc) {

        }
    }

    public boolean isSyncSnapback() {
        return syncSnapback;
    }
}
