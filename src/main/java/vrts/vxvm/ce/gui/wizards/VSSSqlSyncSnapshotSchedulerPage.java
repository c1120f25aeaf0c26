/*
 * A wizard page for the snapshot scheduler that lets the user choose secondary hosts of a
 * replicated volume group for a synchronized snapshot, and stores the choices in the parent
 * scheduler wizard. The wizard must call checkSynchronizedSnapshot first. It keeps the RVG shared
 * by the selected volumes and fills the "available" list with host names from its attached,
 * non-bunker rlinks. actOnNext records the selected hosts. It builds per-host volume-to-plex maps
 * only when the plex checkbox is selected, and otherwise clears those maps. It then rebuilds the
 * UI of either the plex page or page 4 before moving on.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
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
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class VSSSqlSyncSnapshotSchedulerPage extends DefaultWizardPage {

	private static final long serialVersionUID = 1L;

	public static final String PAGE_ID = "VSSSqlSyncSnapshotSchedulerPage";

	private VSSSqlSnapshotSchedulerWizard m_parentHandle;

	private VPanel uiPane;

	private List2ListPanel secHostListPanel;

	private boolean syncSnapshot = false;

	/**
	 * Host names of the usable secondaries, or null when the RVG has no replica links. A host
	 * reached by two rlinks appears twice, because entries are appended to a Vector.
	 */
	private Vector hostNames;

	private JPanel addPanel;

	private JTextField secHostTextField;

	private JButton addSecHostButton;

	private JCheckBox cbSelectPlex;

	/**
	 * Set by checkSynchronizedSnapshot to the volumes' shared RVG even when that RVG turns out not
	 * to be primary; actOnNext looks up the secondaries through it.
	 */
	private IData rvgIData;

	public VSSSqlSyncSnapshotSchedulerPage(final VSSSqlSnapshotSchedulerWizard parent, final String strName,
			final String strDisplayName) {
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
	 * Keeps the plex checkbox enabled only while the selected list holds one or more hosts.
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
			// Clears the hosts-with-plex value first, so that no branch below keeps a value from
			// an earlier pass.
			m_parentHandle.setSecHostsWithPlex(null);
			if (cbSelectPlex.isSelected()) {
				Vector list_of_secs = SyncSnapshotUtils.getSecondaryRVGs(rvgIData);
				if (list_of_secs == null || list_of_secs.size() == 0) {
					String msg = VxVmCommon.resource.getText("VSSSnapshotWizard_NO_SEC_HOST_FOUND_ERROR");
					VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
							"VSSSnapshotWizard_NO_SEC_HOST_FOUND_ERROR", msg, VLocalizedResource.ERROR),
							VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
					m_parentHandle.setSpecification();
					// With no secondary RVG objects the page shows an error and jumps to
					// "VSSSqlSnapshotSchedulerPage4".
					return "VSSSqlSnapshotSchedulerPage4";
				}
				// Selected hosts with no matching secondary RVG object are flagged and left out of
				// the map.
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
				// If no host matched, the page shows an error and jumps to page 4. If only some
				// matched, it shows a warning and the matched hosts go on to the plex page.
				if (errHosts) {
					if (secToPlexMap.size() == 0) {
						String msg = VxVmCommon.resource.getText("VSSSnapshotWizard_NO_SEC_HOST_FOUND_ERROR");
						VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
								"VSSSnapshotWizard_NO_SEC_HOST_FOUND_ERROR", msg, VLocalizedResource.ERROR),
								VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
						m_parentHandle.setSpecification();
						return "VSSSqlSnapshotSchedulerPage4";
					} else {
						String msg = VxVmCommon.resource.getText("VSSSnapshotWizard_SEC_HOST_NOT_FOUND_ERROR");
						VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
								"VSSSnapshotWizard_SEC_HOST_NOT_FOUND_ERROR", msg, VLocalizedResource.WARNING),
								VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
					}
				}
				m_parentHandle.setHostToVolPlexMap(secToPlexMap);
				m_parentHandle.setHostToSelVolPlexMap(null);
				m_parentHandle.setSecHostsWithPlex(null);
			} else {
				// Without plex selection no per-host maps are kept; only the host list set above
				// is passed on.
				m_parentHandle.setHostToVolPlexMap(null);
				m_parentHandle.setHostToSelVolPlexMap(null);
				m_parentHandle.setSecHostsWithPlex(null);
			}
		} else {
			// No host was selected, so the host list and every plex map are cleared.
			m_parentHandle.setSecHosts(null);
			m_parentHandle.setHostToVolPlexMap(null);
			m_parentHandle.setHostToSelVolPlexMap(null);
			m_parentHandle.setSecHostsWithPlex(null);
		}
		m_parentHandle.setSpecification();
		// Both flags are checked because the checkbox can stay selected while disabled. The chosen
		// page's UI is rebuilt before navigation, but the early error returns above skip
		// rebuilding page 4.
		if (cbSelectPlex.isSelected() && cbSelectPlex.isEnabled()) {
			m_parentHandle.secPlexPage.setUIPanel(m_parentHandle.secPlexPage.buildUI());
			return m_nextPage;
		} else {
			m_parentHandle.page4.setUIPanel(m_parentHandle.page4.buildUI());
		}
		return "VSSSqlSnapshotSchedulerPage4";
	}

	public void actOnHelp() {
		VxVmCommon.showDocument("VSSSqlSnapshotSchedulerWizard", m_parentHandle);
	}

	/**
	 * Fills the available list and returns true only when the RVG shared by the selected volumes
	 * is primary, its isDCMActive check is false, and it has at least one usable secondary host.
	 */
	public final boolean checkSynchronizedSnapshot() {
		syncSnapshot = false;
		rvgIData = SyncSnapshotUtils.allVolsUnderOneRVG(m_parentHandle.getSelectedVolumes());
		if (rvgIData != null) {
			if (SyncSnapshotUtils.isRVGPrimary(rvgIData) && !SyncSnapshotUtils.isDCMActive(rvgIData)) {
				fillSecondariesVector();
				if (hostNames != null && hostNames.size() > 0) {
					secHostListPanel.removeList1Objects();
					secHostListPanel.removeList2Objects();
					secHostListPanel.addList1Objects(hostNames);
					syncSnapshot = true;
				}
			}
		}
		return syncSnapshot;
	}

	/**
	 * Rebuilds hostNames from the RVG's replica links, skipping rlinks that are not attached or
	 * are bunker rlinks, and links with a null remote host. An XError stops the loop and keeps the
	 * names collected so far.
	 */
	private void fillSecondariesVector() {
		if (hostNames != null) {
			hostNames.clear();
		}
		hostNames = null;
		try {
			Vector rLinkIds = rvgIData.getChildren("vrts_vvr_replicalink");
			if (rLinkIds == null || rLinkIds.size() == 0) {
				return;
			}
			IContainer container = rvgIData.getParentContainer();
			hostNames = new Vector();
			for (int i = 0; i < rLinkIds.size(); i++) {
				IData rLinkObj = container.getObject((VxObjID) rLinkIds.elementAt(i));
				if (!SyncSnapshotUtils.isRlinkAttached(rLinkObj) || SyncSnapshotUtils.isBunkerRlink(rLinkObj)) {
					continue;
				}
				String secHostName = SyncSnapshotUtils.getRemoteHost(rLinkObj);
				if (secHostName != null) {
					hostNames.add(secHostName);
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
