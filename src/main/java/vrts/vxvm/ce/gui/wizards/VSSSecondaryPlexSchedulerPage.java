/*
 * Wizard page where the user picks, for each secondary host, which plex of each volume to use. The
 * parent wizard supplies a map of host to (volume to list of plexes), and the page hands it to a
 * VSSSecondaryVolTable. On Next, the table's host-to-selected-plex map is turned into one string
 * per host. Both the map and those strings are stored back in the wizard. Then setSpecification
 * runs and page4's panel is rebuilt.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class VSSSecondaryPlexSchedulerPage extends DefaultWizardPage {

    private static final long serialVersionUID = 1L;
    private VSSSnapshotSchedulerWizard m_parentHandle;
    private VPanel uiPane;
    private VSSSecondaryVolTable table;
    public static final String PAGE_ID = "VSSSecondaryPlexSchedulerPage";

    public VSSSecondaryPlexSchedulerPage(VSSSnapshotSchedulerWizard wizard,
					 String string_index,
					 String title, IData input) {
	super(wizard, string_index, title);
	setSkipButtonFlags(1);
	setFinishButtonFlags(1);
	setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);
	m_parentHandle = wizard;
	setTitle(VxVmCommon.resource.getText(
					   "VSSSnapshotWizard_TITLE_SYNC_SNAPSHOT"));
	setDescription(VxVmCommon.resource.getText(
	   "VSSSnapshotWizard_DESCRIPTION_SELECT_SECONDARY_PLEX"));
    }

    protected VPanel buildUI() {

	// On a later visit the panel is reused, but the table is fed the wizard's map again, so every
	// volume's selection goes back to its first plex.
	if(uiPane != null) {
	    table.setHostToVolPlexMap(m_parentHandle.getHostToVolPlexMap());
	    return uiPane;
	}

	uiPane = new VPanel();
	uiPane.setLayout(new BorderLayout());
	table = new VSSSecondaryVolTable();
	uiPane.add(table);
	table.buildUI();
	table.setHostToVolPlexMap(m_parentHandle.getHostToVolPlexMap());

	return uiPane;
    }

    public  String actOnNext() {
	// Each value is a volume-to-plex map for one host; null or empty plex entries are skipped, so
	// for host h1 with v1→p1 and v2→null the string is "h1:p1", and a host with no selections
	// yields just "h1".
	Map hostToVolPlexMap = table.getHostToSelVolPlexMap();
	Vector secHostsWithPlex = new Vector();

	// create a vector of strings in the format shown below and
	// store it in the wizard
	//      secondaryhostname:selectedplex[:selectedplex...]

	Iterator sec_hostnames = hostToVolPlexMap.keySet().iterator();
	while(sec_hostnames.hasNext()) {
	    String hostname = (String)sec_hostnames.next();
	    Map volName_plex_map = (Map)hostToVolPlexMap.get(hostname);

	    Iterator plexiter = volName_plex_map.values().iterator();
	    StringBuffer sb = new StringBuffer(hostname);
	    while(plexiter.hasNext()) {
		String plexname = (String) plexiter.next();
		if(plexname != null && plexname.length() > 0) {
		sb.append(":");
		sb.append(plexname);
		}
	    }
	    secHostsWithPlex.add(sb.toString());
	}

	// Both setters run before setSpecification and before page4 rebuilds its panel, so the new
	// selections are already in the wizard when those calls happen.
	m_parentHandle.setHostToSelVolPlexMap(hostToVolPlexMap);
	m_parentHandle.setSecHostsWithPlex(secHostsWithPlex);

    m_parentHandle.setSpecification();
	m_parentHandle.page4.setUIPanel(m_parentHandle.page4.buildUI());

	return m_nextPage;
    }

    public void actOnHelp() {
	VxVmCommon.showDocument("VSSSnapshotSchedulerWizard", m_parentHandle);
    }
}
