/*
 * Lets the user pick plexes per host for a synchronized snapshot and turns the choice into one
 * vxibc command. The page holds a VSSSecondaryVolTable, built once and refilled from the wizard's
 * host-to-volume-plex map on every buildUI. On Next it reads the selected plexes per host and
 * builds one snapshot command per host through SyncSnapshotUtils. It wraps these in a command for
 * the wizard's disk group, RVG and rlinks, then stores the command, the selection and a new
 * specification on the wizard.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.util.Map;
import java.util.Set;

import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.SyncSnapshotUtils;

/**
 * Wizard page that lets the user select secondary plexes per host
 * for a synchronized snapshot.
 */

public class VSSSqlSecondaryPlexPage extends DefaultWizardPage
{

    private static final long serialVersionUID = 1L;

	public static final String PAGE_ID = "VSSSqlSecondaryPlexPage";

    private VSSSqlSnapshotWizard m_parentHandle; 

    private VPanel uiPane;   
    private VSSSecondaryVolTable table;

    /**
     * Constructor
     */
    public VSSSqlSecondaryPlexPage(VSSSqlSnapshotWizard wizard, 
            String backPageId, String nextPageId, IData rvgObj)
    {
         super(wizard, backPageId, nextPageId);

        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);
 
        m_parentHandle = wizard;

         // Set title and header
        setTitle(VxVmCommon.resource.getText("VSSSnapshotWizard_TITLE_SYNC_SNAPSHOT"));
        setDescription(VxVmCommon.resource.getText(
            "VSSSnapshotWizard_DESCRIPTION_SELECT_SECONDARY_PLEX"));
    }

    protected VPanel buildUI()
    {
        // Later visits reuse the table but refill it from the wizard's current map.
        if(uiPane != null) {
            table.setHostToVolPlexMap(m_parentHandle.getHostToVolPlexMap());
            return uiPane;
        }

        uiPane = new VPanel();
        uiPane.setLayout(new BorderLayout());
        table = new VSSSecondaryVolTable();
        uiPane.add(table);
        table.buildUI();
        // The map is set only after the table's own buildUI has run, as in the refresh branch
        // above.
        table.setHostToVolPlexMap(m_parentHandle.getHostToVolPlexMap());
        return uiPane;
    }

    public String actOnNext()
    { 
        // Keys must be host name Strings and values Maps of that host's selected plexes; the casts
        // in the loop throw ClassCastException otherwise.
        Map host2plexList = table.getHostToSelVolPlexMap();

        IData selRVGObject = m_parentHandle.getRvgObj();
        final String dgName = SyncSnapshotUtils.getDGName(selRVGObject);
        final String rvgName = SyncSnapshotUtils.getRVGName(selRVGObject);
        // Disk group DG1 and RVG RVG1 give the label SyncSnapshot_DG1_RVG1.
        final String syncSnapshotlabel = "SyncSnapshot_" + dgName + "_" + rvgName;

        // Mode prefix passed to vxibc
        StringBuffer hostSnapshotCmds = new StringBuffer("0;");
        // One snapshot command per host is appended in the map's key order, each using the
        // wizard's XML file name.
        for (final String hostname : (Set<String>)host2plexList.keySet()) {
            final Map vPlexNames = (Map )host2plexList.get(hostname);
            hostSnapshotCmds.append(
                SyncSnapshotUtils.prepareSnapshotCommand(dgName, 
                    m_parentHandle.getXMLfilename(), hostname, vPlexNames));
        }

        String cmd = SyncSnapshotUtils.prepareVxIbcCommand(syncSnapshotlabel,
            dgName, rvgName, m_parentHandle.getRlinkList(), 
            hostSnapshotCmds.toString());

        // The command and selection are stored before setSpecification runs, so the summary is
        // built after this page's result is in place.
        m_parentHandle.setVxIbcCommand(cmd);
        m_parentHandle.setHostToSelVolPlexMap(host2plexList);

        m_parentHandle.setSpecification();

        return m_nextPage;
    }

    public void actOnHelp()
    {
        VxVmCommon.showDocument("VSSSnapshotWizard", m_parentHandle);
    }
}
