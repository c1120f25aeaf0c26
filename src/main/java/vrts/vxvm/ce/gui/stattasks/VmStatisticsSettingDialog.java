/*
 * Lets the user pick disks, volumes and subdisks in a tree-to-list panel and opens a live
 * statistics view for them. On OK the selected list is read and filtered by checkList against the
 * objects currently found under the root node; if either the raw or the filtered list is empty a
 * warning is shown and the dialog stays open. Otherwise one VmStatisticView is created for the
 * dialog's object, given the filtered objects and shown. dlgStat remembers that view, so a later
 * OK on the same dialog opens no second one.
 */
package vrts.vxvm.ce.gui.stattasks;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmStatTreeTable2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.util.resource.VLocalizedResource;

/**
 * This dialog is used for manual selection of objects required for monitoring
 * of statistics.
 * 
 */
public class VmStatisticsSettingDialog
    extends VmTaskDialog {
    private static final long serialVersionUID = 1L;
    public VBaseFrame frm;
    private VxVmStatTreeTable2ListPanel assignDiskPanel;
    /**
     * Data of the object the dialog was opened for; the statistics view is created for it.
     */
    private IData object;
    /**
     * Root node whose disks, volumes and subdisks checkList compares the selection against; same
     * data as object.
     */
    private IData currentNode;
    /**
     * Statistics view opened by the first successful OK; stays null until then.
     */
    public VmStatisticView dlgStat = null;

    /**
     * Create a VmStatisticsSettingDialog object.
     * 
     * @param parentDialog
     *                  is the parent from which the dialog is displayed.
     * @param obn
     *                  is the object whose data is used as the root node.
     */
    public VmStatisticsSettingDialog(VBaseFrame parentDialog, VmObject obn) {
	super(parentDialog, false, "StatisticsSetting_ID", obn);
	object = obn.getIData();
	currentNode = obn.getIData();
	frm = parentDialog;
	try {
	    jbInit();
	    pack();
	} catch (Exception ex) {
	    // A failure while building the panel is only logged, so the dialog may be left without
	    // content.
	    Bug.log(ex);
	}
    }


    void jbInit() throws Exception {
	// Unlike the start and stop dialogs, no list listener is registered, so OK stays enabled and
	// okAction checks the selection itself.
	assignDiskPanel = new VxVmStatTreeTable2ListPanel(currentNode);
	assignDiskPanel.setLeftPaneTitle(VxVmCommon.resource.getText("DISK_DEVICES_ID"));
	assignDiskPanel.setRightPaneTitle(VxVmCommon.resource.getText("SELECTED_LIST"));
	assignDiskPanel.setLeftPaneName(VxVmCommon.resource.getText("DEVICES_LIST"));
	assignDiskPanel.setLeftPaneDescription(VxVmCommon.resource.getText("DEVICES_LIST_DESCR"));
	assignDiskPanel.setRightPaneName(VxVmCommon.resource.getText("SELECT_LIST"));
	assignDiskPanel.setRightPaneDescription(VxVmCommon.resource.getText("SELECT_LIST_DESCR"));
	VContentPanel panel = new VContentPanel();
	panel.setLayout(new BorderLayout());
	panel.add(assignDiskPanel, "Center");
	setVContentPanel(panel);
    }


    protected void okAction(ActionEvent event) {
	Vector objvec = getSelectedObjects();

	// Both early returns skip super.okAction, so the dialog stays open for the user to change the
	// selection.
	if(objvec == null || objvec.size() == 0) {

	VOptionPane.showMessageDialog(this,
		VxVmCommon.resource.getUMIMessage("StatisticsSetting_ERROR", VLocalizedResource.WARNING),
		VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);

	return;
	} 
	// Objects that are not disks, volumes or subdisks, or no longer exist under the node, are
	// dropped here, so a selection made only of such objects triggers the same warning.
	objvec = checkList(objvec);
	if(objvec == null || objvec.size() == 0) {

	VOptionPane.showMessageDialog(this,
		VxVmCommon.resource.getUMIMessage("StatisticsSetting_ERROR", VLocalizedResource.WARNING),
		VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);

	return;
	} 
	setWaitCursor(true);

	if(dlgStat == null && objvec.size() != 0) {
	    // The application's main frame, when present, lends its icon to the parent frame before
	    // the view opens on it.
	    VBaseFrame appFrame = (VBaseFrame)Environment.getParentFrame() ;
	    if(frm != null && appFrame != null)
		frm.setIconImage(appFrame.getIconImage());
	    dlgStat = new VmStatisticView(frm, object);
	    // setMonitoringObject must precede showStatMonitoring so the view has its objects when
	    // monitoring begins.
	    dlgStat.setMonitoringObject(objvec);
	    dlgStat.showStatMonitoring();
	    dlgStat.setVisible(true);
	}
	super.okAction(event);
	setWaitCursor(false);
    }

    protected void cancelAction(ActionEvent event) {
	super.cancelAction(event);
    }

    public void helpAction(ActionEvent event) {
	showHelpDocument("SelectObjectsforOnlineMonitoringDialog");
    }

    /* keeps only the disks, volumes and subdisks that still exist under the current node */
    public Vector checkList(Vector objs) {
	Vector statvec = new Vector();

	// Fresh lists of every disk, volume and subdisk under the current node, rebuilt on each call.
	Vector disklist =  VmObjectFactory.createDisks(VxVmCommon.getObjects(currentNode, "vrts_vxvm_disk"));				
	Vector vollist =  VmObjectFactory.createVolumes(VxVmCommon.getObjects(currentNode, "vrts_vxvm_volume"));				
	Vector sdislist =  VmObjectFactory.createSubdisks(VxVmCommon.getObjects(currentNode, "vrts_vxvm_subdisk"));				
	for(int i = 0; i < objs.size(); i++)
	{
	    VmObject listObject = (VmObject)objs.elementAt(i);
	    String type = listObject.getIData().getType();	  
	    // Example: for a selection of disk A, disk group G and volume V, where A and V exist under
	    // the node, the result is A then V; G matches none of the three types and is dropped.
	    // Input order is kept.
	    if(type.equals("vrts_vxvm_disk"))
	    {
			
		for(int j = 0; j < disklist.size(); j++)
		{
		    VmDisk disk = (VmDisk)disklist.elementAt(j);
		    // IData references are compared with ==, so an object counts only if a listed disk
		    // holds the very same data instance.
		    if(listObject.getIData() == disk.getIData())
		    {
			statvec.addElement(listObject);
			break;
		    }
		}
		// continue skips the remaining type checks once the type matched, whether or not an
		// existing object was found.
		continue;
	    }
	    if(type.equals("vrts_vxvm_volume"))
	    {
			
		for(int j = 0; j < vollist.size(); j++)
		{
		    VmVolume vol = (VmVolume)vollist.elementAt(j);
		    if(listObject.getIData() == vol.getIData())
		    {
			statvec.addElement(listObject);
			break;
		    }
		}
		continue;
	    }
	    if(type.equals("vrts_vxvm_subdisk"))
	    {
			
		for(int j = 0; j < sdislist.size(); j++)
		{
		    VmSubdisk sdisk = (VmSubdisk)sdislist.elementAt(j);
		    if(listObject.getIData() == sdisk.getIData())
		    {
			statvec.addElement(listObject);
			break;
		    }
		}
	    }
	}

	return statvec;
    }

    public Vector getSelectedObjects() {
	return assignDiskPanel.getAllListObjects();
    }
}
