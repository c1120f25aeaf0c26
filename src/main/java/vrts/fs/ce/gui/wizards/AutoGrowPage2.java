/*
 * Lets the user choose the volumes that the auto-grow settings will apply to. The constructor
 * reads the starting volume's data from the wizard and builds the UI once. That build lists the
 * capacity-enabled volumes of the starting volume's disk group on the left and preselects the
 * starting volume on the right. On Next, the right-hand list must hold at least one volume. The
 * list is copied into selectedVols and stored on the wizard before page3's panel is rebuilt under
 * a wait cursor.
 */
package vrts.fs.ce.gui.wizards;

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
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

public class AutoGrowPage2 extends DefaultWizardPage {
    
    private static final long serialVersionUID = 1L;  
    public static final String PAGE_ID = "AutoGrowPage2";
    AutoGrowWizard m_parentHandle;
    private List2ListPanel list2list;
    private VPanel uiPane;
    private IData node;
    private Vector volumes;
    private VmVolume volume;
    private Vector selectedVols; 
    private VmCompareVolumeName volumeCompare = new VmCompareVolumeName();
    
    public AutoGrowPage2(AutoGrowWizard parentHandle, String pageId, String title){

        super (parentHandle, pageId,  title);
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.ADD_DISK_BANNER);
        
        m_parentHandle = parentHandle;
        // Read once here; setVolumesToList wraps it in a VmVolume to find the disk group.
        node = m_parentHandle.getVolumeData();
        volumes   = new  Vector();
        selectedVols = new Vector();
        setUIPanel( buildUI());
        setTitle(FSCommon.resource.getText("AutoGrowWizard_TITLE2"));        
        setDescription(FSCommon.resource.getText("AutoGrowWizard_DESCRIPTION2"));
    }

    public VPanel buildUI() {
	
	// Cached, so later calls return the same panel without reloading the volume list.
	if(uiPane != null)
	    return uiPane;
	    
	uiPane = new VPanel();	
	
	//Create the UI
        JPanel volumeListPanel = new JPanel(new GridBagLayout());
        //show the volume to the list
        setVolumesToList();
        volumeListPanel.add(list2list ,new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        //now add the panel to the uiPane
        uiPane.add(volumeListPanel);
        return uiPane;
    }
    
    /*
     * create the volumes list and set it to the List2ListPanel
     */
    private void setVolumesToList(){
	if(volumes != null && volumes.size()>0){	
		volumes.removeAllElements();	
	}
	Vector selectedVolume = new Vector();
	try{
		volume = new  VmVolume(node);
		// Asks for children of type "vrts_vxvm_volume" under the starting volume's disk group, so
		// the candidates are every volume in that group.
		Vector volChilds= vrts.vxvm.ce.VxVmCommon.getChildren( volume.getDiskGroup().getIData(),"vrts_vxvm_volume");
		//create the volume objects from the volChilds
		Vector allVolumes = VmObjectFactory.createVolumes(volChilds);
		if(allVolumes != null && allVolumes.size() >0){
		    for(int i=0;i<allVolumes.size();i++){
		        VmVolume vol =(VmVolume)allVolumes.elementAt(i);
		        // Only capacity-enabled volumes are offered; for example, a group of five volumes
		        // with two enabled shows two on the left.
		        if(vol.isCapacityEnabled())
		        	volumes.add(vol);
		    }
		}
	}
	catch(InvalidTypeException ivx){
		// The failure is only logged; the page still builds, with whatever volumes were added
		// before the exception.
		Bug.log(ivx); 
	}
	// The starting volume is preselected even when it failed the capacity filter above.
	selectedVolume.add(volume);
	//now set the volumes list to the List2ListPanel
	list2list = new List2ListPanel();
	//set the titles to the tablePanel
        list2list.setList1Title(FSCommon.resource.getText("AVAILABLE_VOLUME_LIST_BORDER_TITLE"));
        list2list.setList2Title(FSCommon.resource.getText("SELECTED_VOLUME_LIST_BORDER_TITLE"));
        //Set labels to the List2List panel
        list2list.setLeftPaneName(FSCommon.resource.getText("AVAILABLE_VOLUME_LIST"));
        list2list.setLeftPaneDescription(FSCommon.resource.getText("AVAILABLE_VOLUME_LIST_DESCR"));
        list2list.setRightPaneName(FSCommon.resource.getText("SELECTED_VOLUME_LIST"));
        list2list.setRightPaneDescription(FSCommon.resource.getText("SELECTED_VOLUME_LIST_DESCR"));
        //Set the comparator to list panel, so that the volumes
        // will come in alphanumeric order
        list2list.setLeftPaneSortComparator(volumeCompare);
        //Clear the items 
        list2list.removeList1Objects();
        list2list.removeList2Objects();
        list2list.addList1Objects(volumes);
        list2list.setSelectedList(selectedVolume);
    }
    
    /**
     * Rebuilds selectedVols from the right-hand list on every call. This keeps repeated Next
     * presses, after going Back, from adding duplicates. An empty list shows a warning and returns
     * false.
     */
    private boolean checkValidations(){
        selectedVols.removeAllElements(); 
        Vector vols = list2list.getAllList2Objects();
        if( vols.size() <1){
            VOptionPane.showMessageDialog( this,FSCommon.resource.getText("SPECIFY_VOLS_ERROR"),FSCommon.resource.getText("ERROR_ID"),VOptionPane.WARNING_MESSAGE);
            return false;
        }
	//else add to the selectedVolumes 
        for(int i=0;i<vols.size();i++){
            VmVolume vol=(VmVolume)vols.elementAt(i);
            selectedVols.addElement(vol);
        }
        return true;
    }

    public String actOnNext() { 
        // Returning this page's own id keeps the wizard on this page.
        if(!checkValidations())
            return AutoGrowPage2.PAGE_ID;
        //set the selectedVolumes to the main wizard
        m_parentHandle.setSelectedVolumes(selectedVols); 
        WaitCursorUtility.showWaitCursor(this);
	    m_parentHandle.page3.setUIPanel(m_parentHandle.page3.buildUI());
        WaitCursorUtility.hideWaitCursor(this);
        return  m_nextPage;
    }
    
    public void actOnHelp() {
        VxVmCommon.showDocument("AutoGrowWizard",m_parentHandle);	
    }
}
