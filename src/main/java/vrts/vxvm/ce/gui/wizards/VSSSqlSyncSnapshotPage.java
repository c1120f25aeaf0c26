/*
 * A wizard page that lets the user choose secondary hosts of a replicated volume group (RVG) for a
 * synchronized snapshot, and stores the choices in the parent snapshot wizard. The wizard must
 * call checkSynchronizedSnapshot first. It checks that all selected volumes sit under one primary
 * RVG whose isDCMActive check is false, maps each secondary host to its rlink name, and fills the
 * "available" list. buildUI enables the plex checkbox only while at least one host is selected.
 * actOnNext then either builds a vxibc command from the chosen hosts' rlink names, or builds
 * per-host volume-to-plex maps for the plex page, and returns the id of the next page.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.SyncSnapshotUtils;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.objects2.VmVolume;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class VSSSqlSyncSnapshotPage extends DefaultWizardPage {

	private static final long serialVersionUID = 1L;

	public static final String PAGE_ID = "VSSSqlSyncSnapshotPage";

	private VSSSqlSnapshotWizard m_parentHandle;

	private VPanel uiPane;

	private List2ListPanel secHostListPanel;

	private boolean syncSnapshot = false;

	/**
	 * Maps a secondary host name to its rlink name. fillSecondariesMap rebuilds it, and it stays
	 * null when the RVG has no replica links; actOnNext reads it to build the rlink list.
	 */
	private Map hostToRlkName;

	/**
	 * The primary RVG found by checkSynchronizedSnapshot, or null when no usable RVG was found;
	 * actOnNext derives the disk group and RVG names from it and passes it to the parent wizard.
	 */
	private IData rvgObj;

	private JCheckBox cbSelectPlex;

	public VSSSqlSyncSnapshotPage(final VSSSqlSnapshotWizard parent,
			final String strName, final String strDisplayName, final IData rvg) {
		super(parent, strName, strDisplayName);
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);
		m_parentHandle = parent;
		setTitle(VxVmCommon.resource.getText("VSSSnapshotWizard_TITLE_SYNC_SNAPSHOT"));
		setDescription(VxVmCommon.resource.getText("VSSSnapshotWizard_DESCRIPTION_SYNC_SNAPSHOT"));
		secHostListPanel = new List2ListPanel();
		secHostListPanel.setList1Title(VxVmCommon.resource.getText("VSSSnapShot_VVR_AVAILABLE_SECONDARY_HOSTS"));
		secHostListPanel.setList2Title(VxVmCommon.resource.getText("VSSSnapShot_VVR_SELECTED_SECONDARY_HOSTS"));

		cbSelectPlex = new JCheckBox(VxVmCommon.resource.getText("VSSSnapShot_VVR_SELECT_SECONDARY_PLEX"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSSnapShot_VVR_SELECT_SECONDARY_PLEX"),
				cbSelectPlex);
	}

	/**
	 * Returns the cached panel on later calls, so the list listener below is registered only once.
	 */
	protected VPanel buildUI() {
		if (uiPane != null) {
			return uiPane;
		}
		uiPane = new VPanel();
		uiPane.setLayout(new BorderLayout());
		uiPane.add(secHostListPanel);
		uiPane.add(cbSelectPlex, BorderLayout.SOUTH);
		// Starts disabled because the selected list is empty at first; secListModified switches it
		// on and off from then on.
		cbSelectPlex.setEnabled(false);
		secHostListPanel.getRightPane().getModel().addListDataListener(new ListDataListener() {
			public void intervalAdded(ListDataEvent e) {
				secListModified();
			}

			public void intervalRemoved(ListDataEvent e) {
				secListModified();
			}

			public void contentsChanged(ListDataEvent e) {
				secListModified();
			}
		});
		return uiPane;
	}

	/**
	 * Called on every add, remove or change in the selected-hosts model, so the checkbox is
	 * enabled exactly while one or more hosts are selected.
	 */
	public void secListModified() {
		Vector tmp = secHostListPanel.getAllList2Objects();
		if (tmp != null) {
			cbSelectPlex.setEnabled(tmp.size() > 0);
		} else {
			cbSelectPlex.setEnabled(false);
		}
	}

	/**
	 * Invoked before the page changes.
	 * 
	 * @return the identifier name of the next page to go to.
	 */

	public String actOnNext() {
		Vector secs = secHostListPanel.getAllList2Objects();
		boolean syncsnap = (secs != null) && (secs.size() > 0);
		m_parentHandle.setSyncSnapshot(syncsnap);
		if (syncsnap) {
			m_parentHandle.setSecHosts(secs);
			// Rlink names are joined by single spaces in selection order. A host with no entry in
			// the map adds no name but still gets a separator: hosts A and B, with only A mapped
			// to r1, give "r1 ".
			StringBuffer rlink_names = new StringBuffer();
			for (int i = 0; i < secs.size(); i++) {
				String secHostName = (String) secs.elementAt(i);
				Object rlkName = hostToRlkName.get(secHostName);
				if (rlkName != null) {
					rlink_names.append(rlkName.toString());
				}
				if (i != secs.size() - 1) {
					rlink_names.append(' ');
				}
			}
			m_parentHandle.setRlinkList(rlink_names.toString());
			m_parentHandle.setRvgObj(rvgObj);
			if (!cbSelectPlex.isSelected()) {
				String dgName = SyncSnapshotUtils.getDGName(rvgObj);
				String rvgName = SyncSnapshotUtils.getRVGName(rvgObj);

				// For disk group "dg1" and RVG "rvg1" this gives "SyncSnapshot_dg1_rvg1".
				String snapshotname = "SyncSnapshot" + "_" + dgName + "_" + rvgName;

				//Get all the volume and preparing volume to plex map
				Map volToPlexMap = new LinkedHashMap();
				// The volume names go in with null plexes, in selection order, because this is the
				// path where no plex was chosen.
				Vector selVolumes = m_parentHandle.getSelectedVolumes();
				for (int i = 0; i < selVolumes.size(); i++) {
					volToPlexMap.put(((VmVolume) selVolumes.elementAt(i)).getVMName(), null);
				}

				// The command string starts with "0;" and each host's command is appended directly
				// after it, with no separator added here.
				StringBuffer sbSnapCmd = new StringBuffer("0;");
				String snapcmd;
				for (int i = 0; i < secs.size(); i++) {
					String secHostName = (String) secs.elementAt(i);
					snapcmd = SyncSnapshotUtils.prepareSnapshotCommand(dgName, m_parentHandle.getXMLfilename(),
							secHostName, volToPlexMap);
					sbSnapCmd.append(snapcmd);
				}

				String vxibc_s_command = SyncSnapshotUtils.prepareVxIbcCommand(snapshotname, dgName, rvgName, rlink_names
						.toString(), sbSnapCmd.toString());
				m_parentHandle.setVxIbcCommand(vxibc_s_command);
				// Clears any plex maps left by an earlier pass through the plex path, so they are
				// not used alongside the new command.
				m_parentHandle.setHostToVolPlexMap(null);
				m_parentHandle.setHostToSelVolPlexMap(null);
			} else {// Select Plex
				// With no secondary RVG objects at all the page shows an error and jumps to
				// "VSSSqlSnapshotPage4" instead of the plex page.
				Vector list_of_secs = SyncSnapshotUtils.getSecondaryRVGs(rvgObj);
				if (list_of_secs == null || list_of_secs.size() == 0) {
					String msg = VxVmCommon.resource.getText("VSSSnapshotWizard_NO_SEC_HOST_FOUND_ERROR");
					VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
							"VSSSnapshotWizard_NO_SEC_HOST_FOUND_ERROR", msg, VLocalizedResource.ERROR),
							VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
					m_parentHandle.setSpecification();
					return "VSSSqlSnapshotPage4";
				}
				// Selected hosts with no matching secondary RVG object are left out of the map and
				// only flagged here.
				boolean errHosts = false;
				Map secToPlexMap = new LinkedHashMap();
				for (int i = 0; i < secs.size(); i++) {
					String secHostName = (String) secs.elementAt(i);
					IData secRvg = SyncSnapshotUtils.getSecObj(secHostName, list_of_secs);
					if (secRvg == null) {
						errHosts = true;
					} else {
						Map volToPlexMap = SyncSnapshotUtils.getVolToPlexMap(m_parentHandle.getSelectedVolumes(),
								secRvg);
						secToPlexMap.put(secHostName, volToPlexMap);
					}
				}
				// If no selected host matched, the page shows an error and jumps to
				// "VSSSqlSnapshotPage4". If only some matched, it shows a warning and continues
				// with the hosts that matched.
				if (errHosts) {
					if (secToPlexMap.size() == 0) {
						String msg = VxVmCommon.resource.getText("VSSSnapshotWizard_NO_SEC_HOST_FOUND_ERROR");
						VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
								"VSSSnapshotWizard_NO_SEC_HOST_FOUND_ERROR", msg, VLocalizedResource.ERROR),
								VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
						m_parentHandle.setSpecification();
						return "VSSSqlSnapshotPage4";
					} else {
						String msg = VxVmCommon.resource.getText("VSSSnapshotWizard_SEC_HOST_NOT_FOUND_ERROR");
						VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
								"VSSSnapshotWizard_SEC_HOST_NOT_FOUND_ERROR", msg, VLocalizedResource.WARNING),
								VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
					}
				}
				m_parentHandle.setHostToVolPlexMap(secToPlexMap);
				m_parentHandle.setHostToSelVolPlexMap(null);
			}
		} else {
			// No host was selected, so the command is emptied and both plex maps are cleared.
			m_parentHandle.setVxIbcCommand("");
			m_parentHandle.setHostToVolPlexMap(null);
			m_parentHandle.setHostToSelVolPlexMap(null);
		}
		// The wizard specification is refreshed on every path before this method returns.
		m_parentHandle.setSpecification();
		// Both flags are checked because the checkbox can stay selected after secListModified has
		// disabled it. The plex page UI is rebuilt first so that it reflects the maps set above.
		if (cbSelectPlex.isSelected() && cbSelectPlex.isEnabled()) {
			m_parentHandle.secPlexPage.setUIPanel(m_parentHandle.secPlexPage.buildUI());
			return m_nextPage;
		}
		return "VSSSqlSnapshotPage4";
	}

	public void actOnHelp() {
		VxVmCommon.showDocument("VSSSqlSnapshotWizard", m_parentHandle);
	}

	/**
	 * Resets the state, then fills the available list from the map's keys and reports true only
	 * when a primary RVG has at least one usable secondary. The keys come from a HashMap, so their
	 * list order is unspecified.
	 */
	public final boolean checkSynchronizedSnapshot() {
		syncSnapshot = false;
		rvgObj = null;
		IData rvgIData = SyncSnapshotUtils.allVolsUnderOneRVG(m_parentHandle.getSelectedVolumes());
		if (rvgIData != null) {
			if (SyncSnapshotUtils.isRVGPrimary(rvgIData) && !SyncSnapshotUtils.isDCMActive(rvgIData)) {
				rvgObj = rvgIData;
				fillSecondariesMap(rvgIData);
				if (hostToRlkName != null && hostToRlkName.size() > 0) {
					Vector secHosts = new Vector(hostToRlkName.keySet());
					secHostListPanel.removeList1Objects();
					secHostListPanel.removeList2Objects();
					secHostListPanel.addList1Objects(secHosts);
					syncSnapshot = true;
				}
			}
		}
		return syncSnapshot;
	}

	/**
	 * Rebuilds hostToRlkName from the RVG's replica links, skipping rlinks that are not attached
	 * or are bunker rlinks, and links with a null host or name. If two rlinks name the same host,
	 * the later one wins. An XError stops the loop and keeps whatever was added so far.
	 */
	private void fillSecondariesMap(IData rvgIData) {
		if (hostToRlkName != null) {
			hostToRlkName.clear();
		}
		hostToRlkName = null;
		try {
			Vector rLinkIds = rvgIData.getChildren("vrts_vvr_replicalink");
			if (rLinkIds == null || rLinkIds.size() == 0) {
				return;
			}
			IContainer container = rvgIData.getParentContainer();
			hostToRlkName = new HashMap();
			for (int i = 0; i < rLinkIds.size(); i++) {
				IData rLinkObj = container.getObject((VxObjID) rLinkIds.elementAt(i));
				if (!SyncSnapshotUtils.isRlinkAttached(rLinkObj) || SyncSnapshotUtils.isBunkerRlink(rLinkObj)) {
					continue;
				}
				String secHostName = SyncSnapshotUtils.getRemoteHost(rLinkObj);
				String rlkName = SyncSnapshotUtils.getRlinkName(rLinkObj);
				if (secHostName != null && rlkName != null) {
					hostToRlkName.put(secHostName, rlkName);
				}
			}
		} catch (XError e) {//ignore
		}
		return;
	}

	public boolean isSyncSnapshot() {
		return syncSnapshot;
	}
}
