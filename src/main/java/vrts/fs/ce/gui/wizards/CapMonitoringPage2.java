/*
 * Lets the user pick volumes in a two-list panel: the left list holds the wizard's volume list,
 * and the right list starts with the wizard's own volume. On Next, it checks that at least one
 * volume is chosen and passes the choice to the wizard. It then rebuilds page 3's panel so that
 * page can reflect the selection.
 */
package vrts.fs.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.ui.VPanel;
import vrts.fs.ce.FSCommon;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.VmCompareVolumeName;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.objects2.VmVolume;

public class CapMonitoringPage2 extends DefaultWizardPage {

	private static final long serialVersionUID = 1L;
	
	public static final String PAGE_ID = "CapMonitoringPage2";
	CapMonitoringWizard m_parentHandle;
	
	private List2ListPanel list2list;
	private VPanel uiPane = null;
	private IData node;
	private VmVolume volume;
	private Vector selectedVols;
	private VmCompareVolumeName volumeCompare = new VmCompareVolumeName();


	/**
	 * Creates an instance of the Page.
	 * @param parent the wizard this page is added to.
	 * @param next is the page to go next
	 * @param back is the page to go prev
	 */
	public CapMonitoringPage2(CapMonitoringWizard parent, String back, String next) {
		super (parent, back, next);
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark (VxVmImages.CAPMONITORING_BANNER);
		m_parentHandle = parent;
		
		// Must be set before buildUI runs below, because setVolumesToList wraps this node as the
		// preselected volume.
		this.node = m_parentHandle.getVolumeData();		
		selectedVols = new Vector();
		
		setUIPanel(buildUI());
		
		setTitle(FSCommon.resource.getText("CapMonitoringWizard_TITLE2"));
		setDescription(FSCommon.resource.getText("CapMonitoringWizard_DESCRIPTION2"));
	}
		
	/*
	 * Build UI for this page
	 */
	public VPanel buildUI() {
		// Builds the panel once; later calls return the same cached panel.
		if( this.uiPane != null ) {
			return this.uiPane;
		}
			
		uiPane = new VPanel();
		JPanel reclaimUI = new JPanel( new GridBagLayout() );		
		// Creates list2list, so it has to run before the panel is added to the layout.
		setVolumesToList();		
		
		reclaimUI.add( list2list, new GridBagConstraints( 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0,0,0,0), 0, 0 ));		
		reclaimUI.setPreferredSize(new Dimension(550,340));		
		uiPane.add(reclaimUI);
		return this.uiPane;
	}
	
	/*
	 * Build List2List panel to hold the volumes details
	 */
    private void setVolumesToList() {
       	Vector _volumeList = m_parentHandle.getVolumesList();      	       	
       	try {
       		// If the node is not a volume, the exception is only logged and page construction
       		// continues.
       		volume = new VmVolume(node);
 		} catch (InvalidTypeException e1) {
 			Bug.log(e1);
 		}
 		Vector _selected_list = new Vector();
 		_selected_list.add(volume);
         	
 		list2list = new List2ListPanel();      
        list2list.setList1Title(FSCommon.resource.getText("AVAILABLE_VOLUME_LIST_BORDER_TITLE"));
        list2list.setList2Title(FSCommon.resource.getText("SELECTED_VOLUME_LIST_BORDER_TITLE"));
      
        list2list.setLeftPaneName(FSCommon.resource.getText("AVAILABLE_VOLUME_LIST") );
        list2list.setLeftPaneDescription(FSCommon.resource.getText("AVAILABLE_VOLUME_LIST_DESCR") );
        list2list.setRightPaneName(FSCommon.resource.getText("SELECTED_VOLUME_LIST") );
        list2list.setRightPaneDescription(FSCommon.resource.getText("SELECTED_VOLUME_LIST_DESCR") );
       
		  list2list.setLeftPaneSortComparator(volumeCompare);

		// Both lists are cleared first, then the left is filled with all volumes and the right
		// with the current volume.
		list2list.removeList1Objects();
		list2list.removeList2Objects();
		list2list.addList1Objects(_volumeList);
		list2list.setSelectedList(_selected_list);
		
    }
	
	/*
	 * Verify if atleast one volume is selected.
	 */
	private boolean checkValidations()
	{
		// Cleared on every call, so repeated Next presses do not pile up entries from earlier
		// attempts.
		selectedVols.removeAllElements();
		Vector selected_vol = list2list.getAllList2Objects();
		if (selected_vol.size() < 1){
			VOptionPane.showMessageDialog(this,
					FSCommon.resource.getText("SPECIFY_VOLS_ERROR"),
					FSCommon.resource.getText("ERROR_ID"),
					VOptionPane.WARNING_MESSAGE);
			return false;
		}

		for (int i = 0; i < selected_vol.size(); i++){
			selectedVols.addElement((VmVolume) selected_vol.elementAt(i));
		}
		return true;
	}

	/* Takes action when press the 'Next' button. 
	 * Checks before moving for next page */
	public String actOnNext() {
		// Returning this page's own ID keeps the user here after the warning.
		if (!checkValidations())
			return PAGE_ID;
		
		m_parentHandle.setSelectedVolumes(selectedVols);
		
		WaitCursorUtility.showWaitCursor(this);
		// Page 3 is rebuilt only after the wizard holds the new selection, with a wait cursor
		// shown while it builds.
		m_parentHandle.page3.setUIPanel(m_parentHandle.page3.buildUI());  
		WaitCursorUtility.hideWaitCursor(this);
		return m_nextPage;
	}

	/*
	 * Shows help for this wizard page
	 */
	public void actOnHelp() {
		VxVmCommon.showDocument("CapMonitoringWizard", m_parentHandle);
	}
}
