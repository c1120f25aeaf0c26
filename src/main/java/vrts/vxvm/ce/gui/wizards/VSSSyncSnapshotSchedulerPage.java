/*
 * Scheduler counterpart of the synchronized-snapshot page: the user picks secondary hosts of a
 * primary RVG to include in a scheduled synchronized snapshot. checkSynchronizedSnapshot has to
 * run first. It stores the RVG in rvgIData, gathers secondary host names into hostNames through
 * fillSecondariesVector, and loads them into the left list. buildUI and secListModified keep the
 * plex checkbox enabled only while a host is selected. actOnNext builds no command; it stores the
 * chosen hosts and, when the checkbox is ticked, a per-host volume-to-plex map on the parent, then
 * builds the UI of whichever page comes next.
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

public class VSSSyncSnapshotSchedulerPage extends DefaultWizardPage {

	private static final long serialVersionUID = 1L;
	/** Page ID of the descendent panel - VSSSyncSnapshotSchedulerPage. */ 
	public static final String PAGE_ID = "VSSSyncSnapshotSchedulerPage"; 
	/** Parent object */
	private VSSSnapshotSchedulerWizard m_parentHandle;
	/** Main UI */
	private VPanel uiPane;
	/** List2ListPanel to list available secondaries and selected secondaries */
	private List2ListPanel secHostListPanel;
	/** Flag for synchronized snapshot */
	private boolean syncSnapshot = false;
	/** Stores the secondary hostnames */
	private Vector hostNames;	
	/** JCheckbox for selecting secondary Plex */
	private JCheckBox cbSelectPlex;
	
	/** JPanel to hold Enter Host name text field and  Add  button */
	private JPanel addPanel;


	/** Text field to allow secondary host name input */
	private JTextField secHostTextField;			

	/**	Button to append secondary host name into List1 */
	private JButton addSecHostButton;
	
	/** Reference to the IData (RVG object) */
	private IData rvgIData;
	
	/**
	 * VSSSyncSnapshotSchedulerPage
	 * @param parentHandle VSSSnapshotSchedulerWizard
	 * @param ID
	 * @param l
	 */ 
	public VSSSyncSnapshotSchedulerPage(VSSSnapshotSchedulerWizard parentHandle, 
			String ID, String l) {
		// The list panel and checkbox are created here, so checkSynchronizedSnapshot can fill the
		// list before buildUI runs.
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
		// Returning the cached pane keeps the list listener from being attached more than once.
		if (uiPane != null) {
			return uiPane;
		} 
		uiPane = new VPanel ();
		uiPane.setLayout (new BorderLayout ());
		uiPane.add(secHostListPanel);
		uiPane.add(cbSelectPlex, BorderLayout.SOUTH);
		// Only secListModified enables the checkbox, once the selected list is non-empty.
		cbSelectPlex.setEnabled(false);
		
		// Every change to the right-hand (selected) list re-evaluates the checkbox state.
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
			// A null or empty selection leaves plex selection unavailable.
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
		Vector selectedSecHosts = secHostListPanel.getAllList2Objects();
		// The parent's sync flag is true only when at least one host is selected.
		boolean bSelected = (selectedSecHosts != null) && (selectedSecHosts.size() > 0);
		m_parentHandle.setSyncSnapshot(bSelected);
		
		if (bSelected) { 
			m_parentHandle.setSecHosts(selectedSecHosts);
			// secHostsWithPlex is cleared on every path through this method.
			m_parentHandle.setSecHostsWithPlex(null);
//			Fetch secondary host specific volume/plex details
			if (cbSelectPlex.isSelected() ) { 
				// rvgIData is the RVG found by the last checkSynchronizedSnapshot call.
				Vector secObjs = SyncSnapshotUtils.getSecondaryRVGs(rvgIData);				
//					Must have non-null secHostObject list
				if (secObjs == null || secObjs.size() == 0) {
					// With no secondary RVGs, an error is shown, the specification is refreshed,
					// and the wizard jumps to page 4 without rebuilding that page's UI.
					String hc = VxVmCommon.resource.getText("VSSSnapshotWizard_NO_SEC_HOST_FOUND_ERROR");
					String errorMsg = VxVmCommon.resource.getUMIMessage("VSSSnapshotWizard_NO_SEC_HOST_FOUND_ERROR", hc, VLocalizedResource.ERROR);
					VOptionPane.showMessageDialog(this, errorMsg, VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);					
					m_parentHandle.setSpecification();
					return "VSSSnapshotSchedulerPage4";
				}				 
				boolean isPlexMissing = false;
				Map secPlexMap = new LinkedHashMap ();
				// Each selected host is looked up among the secondary RVGs. Found hosts map to
				// their volume-to-plex map, and hosts that are not found only set isPlexMissing.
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
					// If every host is missing, this ends like the empty case. If only some are
					// missing, a warning is shown and only the found hosts go to the parent.
					if (secPlexMap.size() == 0) {
						String hc = VxVmCommon.resource.getText("VSSSnapshotWizard_NO_SEC_HOST_FOUND_ERROR");
						String errorMsg = VxVmCommon.resource.getUMIMessage("VSSSnapshotWizard_NO_SEC_HOST_FOUND_ERROR", hc, VLocalizedResource.ERROR);
						VOptionPane.showMessageDialog(this, errorMsg, VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
						m_parentHandle.setSpecification();
						return "VSSSnapshotSchedulerPage4";
					} else { 
						String hc = VxVmCommon.resource.getText("VSSSnapshotWizard_SEC_HOST_NOT_FOUND_ERROR");
						String errorMsg = VxVmCommon.resource.getUMIMessage("VSSSnapshotWizard_SEC_HOST_NOT_FOUND_ERROR", hc, VLocalizedResource.WARNING);
						VOptionPane.showMessageDialog(this, errorMsg, VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
					}
				}	
				// The selection map is reset so the plex page starts from the newly gathered map.
				m_parentHandle.setHostToVolPlexMap(secPlexMap);	
				m_parentHandle.setHostToSelVolPlexMap(null);			
				m_parentHandle.setSecHostsWithPlex(null);					
			} else { 
				// Without plex selection, all plex-related state is cleared.
				m_parentHandle.setHostToVolPlexMap(null);				
				m_parentHandle.setHostToSelVolPlexMap(null);
				m_parentHandle.setSecHostsWithPlex(null);
			} 
		} else { 
			// No secondaries are selected.
			m_parentHandle.setSecHosts(null);
			// With no hosts selected, the host list and every plex map are cleared, so earlier
			// choices do not persist.
			m_parentHandle.setHostToVolPlexMap(null);	
			m_parentHandle.setHostToSelVolPlexMap(null);			
			m_parentHandle.setSecHostsWithPlex(null);
		}
		// The specification is refreshed only after all parent state has been set.
		m_parentHandle.setSpecification();
		// The plex page is used only when the checkbox is ticked and enabled, and its UI is
		// rebuilt from the new map first.
		if (cbSelectPlex.isSelected() && cbSelectPlex.isEnabled()) { 
			m_parentHandle.secPlexPage.setUIPanel(m_parentHandle.secPlexPage.buildUI());
			return m_nextPage;
		} else {
			// Page 4's UI is rebuilt before the wizard navigates to it, so it reflects the state
			// stored above.
			m_parentHandle.page4.setUIPanel(m_parentHandle.page4.buildUI());
			return "VSSSnapshotSchedulerPage4";
		} 
	}
	
	/**
	 * (non-Javadoc)
	 * @see vrts.ob.gui.widgets.wizard.DefaultWizardPage#actOnHelp()
	 */
	public void actOnHelp () {
		VxVmCommon.showDocument("VSSSnapshotSchedulerWizard", m_parentHandle);
	}
	
	/**
	 * Function: checkSynchronizedSnapshot
	 * Flow : This method identifies the rvg object and also identifies various
	 * secondaries associated with this primary rvg object.
	 */
	public final boolean checkSynchronizedSnapshot() {
		Vector rVec;
		syncSnapshot = false;
		rVec = m_parentHandle.getSelectedVolumes();
		// rvgIData is overwritten on every call, even when the checks below fail.
		rvgIData = SyncSnapshotUtils.allVolsUnderOneRVG(rVec);
		// Synchronization requires every selected volume to belong to one primary RVG whose DCM is
		// not active.
		if ( (rvgIData != null) && SyncSnapshotUtils.isRVGPrimary(rvgIData) && 
				!SyncSnapshotUtils.isDCMActive(rvgIData) ) {
			fillSecondariesVector();
			// The lists are replaced only when at least one secondary host was found; otherwise
			// they are left as they were.
			if ((hostNames != null) && (hostNames.size() > 0)) {
				secHostListPanel.removeList1Objects();
				secHostListPanel.removeList2Objects();
				secHostListPanel.addList1Objects(hostNames);
				syncSnapshot = true;
			} 
		} else { 
			syncSnapshot = false;
		} 			
		return syncSnapshot;
	} 
	
	/** 
	 * Flow: This method fetches the remote hosts of the attached, non-bunker
	 * rlinks of rvgIData and collects them into hostNames.
	 */
	private void fillSecondariesVector( ) {	
		// The old vector is cleared and dropped. It stays null when the RVG has no rlinks, and an
		// XError keeps whatever was collected before it.
		if (hostNames != null) {
			hostNames.clear();
		}
		hostNames = null;				
		try {
			Vector allRlks;
			allRlks = rvgIData.getChildren( "vrts_vvr_replicalink");
			if ((allRlks == null) || (allRlks.size() == 0)) {				
				return;
			}
			IContainer container = rvgIData.getParentContainer();
			hostNames = new Vector ();
			// Traverse rlink vector in rvgIData
			
			for (int i = 0; i < allRlks.size(); i++) {
				IData rlk = container.getObject((VxObjID) allRlks.elementAt(i));
				// Only attached, non-bunker rlinks with a known remote host are used. Because a
				// Vector is used, a host reached by two rlinks is listed twice.
				if ( SyncSnapshotUtils.isRlinkAttached(rlk) &&
						!SyncSnapshotUtils.isBunkerRlink(rlk) ) {					
					String rlkHost = SyncSnapshotUtils.getRemoteHost(rlk);
					if ( rlkHost != null ) {						
						hostNames.add(rlkHost);	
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
		// Returns the result of the most recent checkSynchronizedSnapshot call.
		return syncSnapshot;
	}	
}
