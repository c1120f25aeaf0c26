package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.Map;

import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.SyncSnapshotUtils;

/**
 * Page for picking secondary plexes per host for a sync snapshot. On Next it builds the vxibc
 * command from that choice.
 */
public class VSSSecondaryPlexPage extends DefaultWizardPage {
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "VSSSecondaryPlexPage"; //$NON-NLS-1$

	private VSSSnapshotWizard m_parentHandle;

	private VPanel uiPane; //the basic panel

	public VSSSecondaryPlexPage(VSSSnapshotWizard parent, String previous, String next, IData dataObj) {
		super(parent, previous, next);
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		//the logo at the top left corner of the wizard
		setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);
		m_parentHandle = parent;
		setTitle(VxVmCommon.resource.getText("VSSSnapshotWizard_TITLE_SYNC_SNAPSHOT")); //$NON-NLS-1$
		setDescription(VxVmCommon.resource.getText("VSSSnapshotWizard_DESCRIPTION_SELECT_SECONDARY_PLEX")); //$NON-NLS-1$
	}

	protected VPanel buildUI() {
		// Each later call pushes the wizard's current host-to-plex map into the existing table, so
		// that plexes changed on earlier pages are shown again.
		if (uiPane != null) {
			// sync with the newer list of plexes
			table.setHostToVolPlexMap(m_parentHandle.getHostToVolPlexMap());
			return uiPane;
		} else {
			uiPane = new VPanel();
			uiPane.setLayout(new BorderLayout());
			uiPane.add(table = new VSSSecondaryVolTable());
			table.buildUI();

			// sync with the newer list of plexes
			table.setHostToVolPlexMap(m_parentHandle.getHostToVolPlexMap());

			return uiPane;
		}
	}

	/**
	 * The table is created in buildUI. actOnNext would throw NullPointerException if it ran before
	 * buildUI.
	 */
	private VSSSecondaryVolTable table;

	/*
	 * Builds the vxibc command from the plexes selected per host and
	 * stores it in the wizard before moving to the next page.
	 */
	@Override
	public String actOnNext() {
		Map hostToSelVolPlexMap = table.getHostToSelVolPlexMap();

		IData primaryObj = m_parentHandle.getRvgObj();
		String dgName = SyncSnapshotUtils.getDGName(primaryObj);
		String rvgName = SyncSnapshotUtils.getRVGName(primaryObj);
		String snapName = "SyncSnapshot_"+dgName+"_"+rvgName; //$NON-NLS-1$ //$NON-NLS-2$

		// The argument always starts with "0;". After that, one snapshot command is appended per
		// host, in the map's iteration order. If no host is selected, only "0;" is passed.
		String ibcArgument = "0;"; //$NON-NLS-1$
		StringBuffer sb = new StringBuffer(ibcArgument);
		Iterator entries = hostToSelVolPlexMap.keySet().iterator();

		while (entries.hasNext()) {
		 	String hostname = (String)entries.next();
		 	Map volPlexMap = (Map) hostToSelVolPlexMap.get(hostname);
			sb.append(SyncSnapshotUtils.prepareSnapshotCommand(dgName,m_parentHandle.getXMLfilename(),hostname, volPlexMap));
		}

		String ibcCommand = SyncSnapshotUtils.prepareVxIbcCommand(snapName, dgName, rvgName,m_parentHandle.getRlinkList(), sb.toString());


		m_parentHandle.setVxIbcCommand(ibcCommand);
		m_parentHandle.setHostToSelVolPlexMap(hostToSelVolPlexMap);

		// The summary is rebuilt after the command and the selection are stored, so that it shows
		// the current choice.
		m_parentHandle.setSpecification();

		return m_nextPage;
	}
	public void actOnHelp() {
		VxVmCommon.showDocument("VSSSnapshotWizard", m_parentHandle); //$NON-NLS-1$
	}

}
