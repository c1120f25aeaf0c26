/*
 * Wizard page that lets the user pick which replication secondary hosts of a primary RVG should
 * take part in a synchronized snapshot, and passes that choice to the parent wizard.
 * checkSynchronizedSnapshot has to run first. It accepts the selected volumes only when they all
 * sit under one primary RVG whose DCM is not active, fills hostToRlkName through
 * fillSecondariesMap, and loads those hosts into the left list. buildUI builds the panel once and
 * ties changes in the right list to secListModified, which enables the plex checkbox only while a
 * host is selected. actOnNext either builds a vxibc command for the chosen hosts or, when the
 * checkbox is ticked, a per-host volume-to-plex map, then picks the next page.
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

public class VSSSyncSnapshotPage extends DefaultWizardPage {

	private static final long serialVersionUID = 1L;
	/** Page ID of the descendent panel - VSSSyncSnapshotPage. */ 
	public static final String PAGE_ID = "VSSSyncSnapshotPage"; 
	/** Parent object */
	private VSSSnapshotWizard m_parentHandle;
	/** Main UI */
	private VPanel uiPane;
	/** List2ListPanel to list available secondaries and selected secondaries */
	private List2ListPanel secHostListPanel;
	/** Flag for synchronized snapshot */
	private boolean syncSnapshot = false;
	/** Stores the map of secondary host and rlk name */
	private Map hostToRlkName;	
	/** Reference to the IData (RVG object) */
	private IData rvgObj;
	/** JCheckbox for selecting secondary Plex */
	private JCheckBox cbSelectPlex;
	
	/**
	 * VSSSyncSnapshotPage
	 * @param parentHandle VSSSnapshotWizard
	 * @param ID
	 * @param l
	 */ 
	public VSSSyncSnapshotPage(VSSSnapshotWizard parentHandle, 
			String ID, String l, IData rvgObj ) {
		// The list panel and checkbox are created here rather than in buildUI, so
		// checkSynchronizedSnapshot and actOnNext can use them whether or not buildUI has run yet.
		super( parentHandle, ID, l );
		setSkipButtonFlags( 1 );
		setFinishButtonFlags( 1 );
		setWaterMark ( VxVmImages.VSS_SNAPSHOT_BANNER);
		m_parentHandle = parentHandle;
		setTitle (VxVmCommon.resource.getText("VSSSnapshotWizard_TITLE_SYNC_SNAPSHOT"));
		setDescription (VxVmCommon.resource.getText("VSSSnapshotWizard_DESCRIPTION_SYNC_SNAPSHOT"));
		secHostListPanel = new List2ListPanel ();
		secHostListPanel.setList1Title( VxVmCommon.resource.getText(
		"VSSSnapShot_VVR_AVAILABLE_SECONDARY_HOSTS"));
		secHostListPanel.setList2Title( VxVmCommon.resource.getText(
		"VSSSnapShot_VVR_SELECTED_SECONDARY_HOSTS"));
		cbSelectPlex = new JCheckBox (VxVmCommon.resource.getText(
				"VSSSnapShot_VVR_SELECT_SECONDARY_PLEX"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
				"VSSSnapShot_VVR_SELECT_SECONDARY_PLEX"),
				cbSelectPlex);
	}

	protected VPanel buildUI() {
		// Repeat calls return the cached pane, so the list listener below is attached only once.
		if (uiPane != null) {
			return uiPane;
		} 
		uiPane = new VPanel ();
		uiPane.setLayout (new BorderLayout ());
		uiPane.add(secHostListPanel);
		uiPane.add(cbSelectPlex, BorderLayout.SOUTH);
		// The checkbox starts disabled and is enabled only by secListModified, once the right list
		// holds at least one host.
		cbSelectPlex.setEnabled(false);
		
		// Any add, remove or change in the right-hand (selected) list re-evaluates the checkbox.
		secHostListPanel.getRightPane().getModel().addListDataListener(new ListDataListener () {
			public void intervalAdded(ListDataEvent arg0) {
				secListModified();
			}
			public void intervalRemoved(ListDataEvent arg0) {
				secListModified();
			}
			public void contentsChanged(ListDataEvent arg0) {
				secListModified();
			}			
		});	
		return uiPane;
	}
	
	/**
	 * Action to the change event of secondary rlink list
	 */ 
	public void secListModified () { 
		Vector selectedList = secHostListPanel.getAllList2Objects();
		if(selectedList != null) { 
			// A null or empty selection disables the checkbox, so plex selection can never be
			// requested without a host.
			cbSelectPlex.setEnabled(selectedList.size() > 0);
		} else { 
			cbSelectPlex.setEnabled(false);
		} 
	}
	
	/** 
	 * (non-Javadoc)
	 * @see vrts.ob.gui.widgets.wizard.DefaultWizardPage#actOnNext()
	 */
	public String actOnNext() {
		int i;
		Vector selectedSecHosts = secHostListPanel.getAllList2Objects();
		// True only for a non-null, non-empty selection; the parent's sync-snapshot flag follows
		// it, so choosing no hosts turns synchronization off.
		boolean bSelected = (selectedSecHosts != null) && (selectedSecHosts.size() > 0);
		m_parentHandle.setSyncSnapshot(bSelected);
		
		if (bSelected) { 
			m_parentHandle.setSecHosts(selectedSecHosts);
			StringBuffer rlkBuffer = new StringBuffer();			
			// Builds a space-separated rlink list in selection order; for example, hosts h1 and h2
			// mapped to rlkA and rlkB give "rlkA rlkB". This relies on checkSynchronizedSnapshot
			// having filled hostToRlkName; a host without an entry contributes only its separator.
			for (i = 0; i < selectedSecHosts.size(); i++) {
				String host = (String)selectedSecHosts.elementAt(i);
				Object rlkName = hostToRlkName.get(host);
				if (rlkName != null) {
					rlkBuffer.append(rlkName.toString());
				} 
				if (i != (selectedSecHosts.size() - 1)) {
					rlkBuffer.append(' ');
				} 
			} 
			m_parentHandle.setRlinkList(rlkBuffer.toString());
			m_parentHandle.setRvgObj(rvgObj);
//			Fetch secondary host specific volume/plex details
			if (!cbSelectPlex.isSelected()) { 
//				Prepare command
				String dgName = SyncSnapshotUtils.getDGName(rvgObj);
				// Without plex selection, the whole snapshot command is built here and the plex
				// page is skipped.
				String rvgName = SyncSnapshotUtils.getRVGName(rvgObj);
				// For example, disk group DG1 and RVG RV1 give the resource name
				// "SyncSnapshot_DG1_RV1".
				String resourceName = "SyncSnapshot_" + dgName + "_" + rvgName;
				String defaultCommand = "0;";
				// A LinkedHashMap keeps the volumes in selection order, and every volume maps to a
				// null plex because no plex was chosen.
				Map map = new LinkedHashMap();
				Vector selVols = m_parentHandle.getSelectedVolumes();
				for (i = 0; i < selVols.size(); i++) {
					VmVolume vol = (VmVolume)selVols.elementAt(i);
					String vmName = vol.getVMName();
					String plexName = null;
					map.put(vmName, plexName);
				} 
				// The buffer starts with the fixed prefix, and each selected host's snapshot
				// command is appended in selection order.
				StringBuffer cmdBuff = new StringBuffer (defaultCommand);
				String snapshotCmd;
				for (i = 0; i < selectedSecHosts.size(); i++) {
					String host = (String)selectedSecHosts.elementAt(i);		
					snapshotCmd = SyncSnapshotUtils.prepareSnapshotCommand(dgName,
							m_parentHandle.getXMLfilename (), host, map );
					cmdBuff.append(snapshotCmd);
				}				
				// The rlink list and the concatenated per-host commands are combined into the
				// single vxibc command stored on the parent.
				String vxIbcCmd = SyncSnapshotUtils.prepareVxIbcCommand(resourceName, dgName, 
						rvgName, rlkBuffer.toString(), cmdBuff.toString()); 
				m_parentHandle.setVxIbcCommand(vxIbcCmd);
				// Both plex maps are cleared so that choices from an earlier pass through the plex
				// path do not carry over.
				m_parentHandle.setHostToVolPlexMap(null);
				m_parentHandle.setHostToSelVolPlexMap(null);
//					Available plex selection
			} else { 
				// The checkbox is ticked, so plex details are gathered per secondary instead of
				// building a command.
				Vector secObjs = SyncSnapshotUtils.getSecondaryRVGs(rvgObj);				
//					Must have non-null secHostObject list
				if (secObjs == null || secObjs.size() == 0) {
					// With no secondary RVGs at all, an error is shown, the specification is
					// refreshed, and the wizard jumps to page 4, bypassing the plex page.
					String hc = VxVmCommon.resource.getText("VSSSnapshotWizard_NO_SEC_HOST_FOUND_ERROR");
					String errorMsg = VxVmCommon.resource.getUMIMessage("VSSSnapshotWizard_NO_SEC_HOST_FOUND_ERROR", hc, VLocalizedResource.ERROR);
					VOptionPane.showMessageDialog(this, errorMsg, VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);					
					m_parentHandle.setSpecification();
					return "VSSSnapshotPage4";
				}				 
				boolean isPlexMissing = false;
				Map secPlexMap = new LinkedHashMap ();
				// Each selected host is looked up among the secondary RVGs. A host that is found
				// maps to its volume-to-plex map, and a host that is not found only sets
				// isPlexMissing.
				for (int secCount = 0; secCount < selectedSecHosts.size(); secCount++) {
					String host = (String)selectedSecHosts.elementAt(secCount);
					IData secObj = SyncSnapshotUtils.getSecObj(host, secObjs);
					if (secObj == null) {
						isPlexMissing = true;
					}	
					else { 
						Map volPlexMap = SyncSnapshotUtils.getVolToPlexMap(m_parentHandle.getSelectedVolumes(),
								secObj);
						secPlexMap.put(host, volPlexMap);
					} 
				}
				if (isPlexMissing) { 
					// If every host is missing, this ends like the empty case above. If only some
					// are missing, a warning is shown and the wizard continues with just the hosts
					// that were found.
					if (secPlexMap.size() == 0) {
						String hc = VxVmCommon.resource.getText("VSSSnapshotWizard_NO_SEC_HOST_FOUND_ERROR");
						String errorMsg = VxVmCommon.resource.getUMIMessage("VSSSnapshotWizard_NO_SEC_HOST_FOUND_ERROR", hc, VLocalizedResource.ERROR);
						VOptionPane.showMessageDialog(this, errorMsg, VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
						m_parentHandle.setSpecification();
						return "VSSSnapshotPage4";

					} else { 
						String hc = VxVmCommon.resource.getText("VSSSnapshotWizard_SEC_HOST_NOT_FOUND_ERROR");
						String errorMsg = VxVmCommon.resource.getUMIMessage("VSSSnapshotWizard_SEC_HOST_NOT_FOUND_ERROR", hc, VLocalizedResource.WARNING);
						VOptionPane.showMessageDialog(this, errorMsg, VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
					}
				}	
				// Only the found hosts' maps reach the parent, and the selection map is reset for
				// the next page.
				m_parentHandle.setHostToVolPlexMap(secPlexMap);	
				m_parentHandle.setHostToSelVolPlexMap(null);			
			} 
		} else { 
			// No secondaries are selected.
			// In this case no need to build vxibccmd 
			m_parentHandle.setVxIbcCommand("");	
			// With no hosts selected, the command is empty and both plex maps are cleared.
			m_parentHandle.setHostToVolPlexMap(null);	
			m_parentHandle.setHostToSelVolPlexMap(null);			
		}
		// The specification is refreshed only after all parent state has been updated.
		m_parentHandle.setSpecification();
		// The wizard goes to the plex page only when the checkbox is both ticked and enabled. That
		// page's UI is rebuilt first so it reflects the map just stored; otherwise the wizard goes
		// straight to page 4.
		if (cbSelectPlex.isSelected() && cbSelectPlex.isEnabled()) { 
			m_parentHandle.secPlexPage.setUIPanel(m_parentHandle.secPlexPage.buildUI());
			return m_nextPage;
		} else { 
			return "VSSSnapshotPage4";
		} 
	}
	
	/**
	 * (non-Javadoc)
	 * @see vrts.ob.gui.widgets.wizard.DefaultWizardPage#actOnHelp()
	 */
	public void actOnHelp () {
		VxVmCommon.showDocument("VSSSnapshotWizard", m_parentHandle);
	}
	
	/**
	 * Function: checkSynchronizedSnapshot
	 * Flow : This method identifies the rvg object and also identifies various
	 * secondaries associated with this primary rvg object.
	 */
	public final boolean checkSynchronizedSnapshot() {
		Vector rVec;
		// Both fields are reset up front, so a failed check leaves no stale RVG behind for
		// actOnNext.
		syncSnapshot = false;
		rvgObj = null;			
		rVec = m_parentHandle.getSelectedVolumes();
		// Synchronization requires every selected volume to belong to one RVG that is primary and
		// whose DCM is not active.
		IData rvgObject = SyncSnapshotUtils.allVolsUnderOneRVG(rVec);
		if ( (rvgObject != null) && SyncSnapshotUtils.isRVGPrimary(rvgObject) && 
				!SyncSnapshotUtils.isDCMActive(rvgObject) ) {
			rvgObj = rvgObject;
			fillSecondariesMap(rvgObj);
			// The lists are cleared and refilled only when at least one usable secondary exists.
			// The host order comes from HashMap iteration and is not sorted.
			if ((hostToRlkName != null) && (hostToRlkName.size() > 0)) {
				Vector secondaries = new Vector (hostToRlkName.keySet());
//					Add secondaries into the ListPanel 
				secHostListPanel.removeList1Objects();
				secHostListPanel.removeList2Objects();
				secHostListPanel.addList1Objects(secondaries);
				syncSnapshot = true;
			} 
		} else { 
			syncSnapshot = false;
		} 			
		return syncSnapshot;
	} 
	
	/** 
	 * Flow: This method fetches the secondaries and the associate rlink names 
	 * from the rvgObject. Then it creates a hashMap of secondary host names
	 * to rlink names.
	 * @param rvgObject
	 */
	private void fillSecondariesMap( final IData rvgObject) {	
		// The old map is cleared and dropped. It stays null if the RVG has no rlinks, and an
		// XError thrown during the scan keeps whatever was collected up to that point.
		if (hostToRlkName != null) {
			hostToRlkName.clear();
		}
		hostToRlkName = null;				
		try {
			Vector allRlks;
			allRlks = rvgObject.getChildren( "vrts_vvr_replicalink");
			if ((allRlks == null) || (allRlks.size() == 0)) {				
				return;
			}
			IContainer container = rvgObject.getParentContainer();
			hostToRlkName = new HashMap ();
			// Traverse rlink vector in rvgObject
			
			for (int i = 0; i < allRlks.size(); i++) {
				IData rlk = container.getObject((VxObjID) allRlks.elementAt(i));
				// Only attached, non-bunker rlinks that have both a remote host and a name are
				// recorded. If two rlinks share a host, the later rlink name replaces the earlier
				// one.
				if ( SyncSnapshotUtils.isRlinkAttached(rlk) &&
						!SyncSnapshotUtils.isBunkerRlink(rlk) ) {					
					String rlkHost = SyncSnapshotUtils.getRemoteHost(rlk);
					String rlkName = SyncSnapshotUtils.getRlinkName(rlk);
					if ( (rlkHost != null) && (rlkName != null) ) {						
						hostToRlkName.put(rlkHost, rlkName);	
					}	
				}				
			}
		} catch (XError err) {}
	}

	/**
	 * Getter method for synchronized snapshot
	 * @return sync snapshot flag
	 */
	public boolean isSyncSnapshot() { 
		// Holds the result of the most recent checkSynchronizedSnapshot call.
		return syncSnapshot;
	}	
}
