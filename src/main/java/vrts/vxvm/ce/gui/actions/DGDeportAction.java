/*
 * Deports one or more disk groups, asking for confirmation and, where needed, for permission to
 * force the deport. actionPerformed reads the OS type from the first group: on type 0 the user
 * confirms groups in a query and deportDg handles each one, otherwise a deport dialog takes over
 * with this action. For each group deportDg shows an info dialog if the group is monitored, runs
 * the VmDiskGroupIsVCS query and may prompt to force, then checkOpenVolumes schedules the deport.
 * OSType, frame and bForce are shared across these methods.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmDeportDiskGroupDialog;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupDeport;
import vrts.vxvm.util.objects2.VmDiskGroupIsVCS;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.util.resource.VLocalizedResource;

public class DGDeportAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;
    /**
     * Element 0 sets the OS type and the dialog title for the whole set.
     */
    private Vector diskgroups = new Vector();
    /**
     * Set by actionPerformed; its default of 0 makes deportDg take the type 0 path if called
     * first.
     */
    int OSType = 0;
    /**
     * Captured at construction; the non-zero branch of actionPerformed looks the frame up again
     * locally.
     */
    VBaseFrame frame = (VBaseFrame) Environment.getParentFrame();
	/**
	 * Reset for every group in deportDg; set to true when the user accepts a force prompt and then
	 * sent as the force parameter.
	 */
	private boolean bForce = false;

    /**
     *
     * @param  dg	Diskgroup that will be targeted for the deport
     * 		operation.
     */
    public DGDeportAction(VmDiskGroup dg) {
	super(VxVmCommon.resource.getText("DEPORT_DISK_GROUP_ID"));
	diskgroups.add(dg);
    }

    /**
     *
     * @param  dgs	Diskgroups that will be targeted for the deport
     * 		operation.
     */
    public DGDeportAction(Vector dgs) {
	super(VxVmCommon.resource.getText("DEPORT_DISK_GROUP_ID"));
	diskgroups = dgs;
    }

    public void actionPerformed(ActionEvent ae) {

	VmDiskGroup dg = (VmDiskGroup) diskgroups.elementAt(0);
	OSType = VxVmCommon.getOSType(dg.getIData());
	if (OSType == 0) {
	    String dialogTitle;
	    dialogTitle = VxVmCommon.getLocalizedDialogTitle("DEPORT_DISK_GROUP_ID",((VmDiskGroup)diskgroups.elementAt(0)).getIData());
	    String msg = VxVmCommon.resource.getText("DGDEPORTE_MSG_ID");
	    String msgs = VxVmCommon.resource.getText("MULTI_DGDEPORTE_MSG_ID");

	    // Only the groups the query returns are deported; a null result schedules nothing.
	    Vector selected = (new QueryConfirmation(dialogTitle,msg,msgs,diskgroups)).makeQuery();

	    if (selected != null) {
		deportDg(selected);
	    }
	} else {
	    VBaseFrame frame = (VBaseFrame) Environment.getParentFrame();
	    new VmDeportDiskGroupDialog(frame,dg,this).setVisible(true);
	}


    }//actionPerformed

    public void deportDg(Vector diskgroups) {

        VmDiskGroup dg;
        for (int i = 0; i < diskgroups.size(); i++) {

	dg = (VmDiskGroup) diskgroups.elementAt(i);
	bForce = false;
	if (VxVmCommon.ifDiskGroupMonitoring(dg.getName())){
	    String info= MessageFormat.format(VxVmCommon.resource.getText("Stat_Object_Removed_INFO"),new Object[] { dg.getName() });
	    VOptionPane.showInfoDialog(frame, VxVmCommon.resource.getText("PRODUCT_NAME"), info, true);
	}

	if (OSType == 0) {
		try {
		    VmDiskGroupIsVCS OpIsVCS = new VmDiskGroupIsVCS(dg);
		    OpIsVCS.setDGname(dg.getName());
		    // The query runs synchronously; a missing monitored property counts as false.
		    OperationResponse response = OpIsVCS.doOperation();
		
		    if(response!=null) {
		    	PropertySet rset = response.getPropertySet();
		    	boolean isVCS = false;
		    	Property isVCSProperty = rset.getProperty("monitored");
		    	if(isVCSProperty != null){
		    		isVCS = ((Bool)isVCSProperty.getValue()).booleanValue();
		    	}
		    	if(isVCS){
		    		
		    		Object args[] = {dg.getName()};
			        String msg = VxVmCommon.resource.getText("DGVCS_FORCE_OPERATION_ID");
			        msg = MessageFormat.format(msg, args);
			        String dialogTitle=VxVmCommon.getLocalizedDialogTitle("DEPORT_DISK_GROUP_ID",dg.getIData());

			        int res = VOptionPane.showOptionDialog( frame, msg,
						dialogTitle,
						JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE,
						null, null, null);
			        // Declining returns from the whole method, so groups later in the list are not
			        // deported either.
			        if (res != JOptionPane.YES_OPTION)
			        	return;
			        else
			        	bForce = true;
		    	}

		    }
		}
		catch (XError xerror){
			// A failed query is only logged; the deport still goes ahead without force.
			Bug.log(xerror);
		}


		VmDiskGroupDeport dgDeport = new VmDiskGroupDeport(dg);
		configureOperation(dgDeport);
		// checkOpenVolumes both settles whether to force and schedules the deport.
		checkOpenVolumes(dg, dgDeport);
	   
	}
        } // for
    }//deportDg

    /**
     * Builds a comma-separated list of open volumes, for example vol1 and vol3 give vol1,vol3.
     * With open volumes, type 0 asks to force and schedules only on Yes, other types only warn and
     * schedule nothing. With none open, the deport is scheduled, forced only if bForce was set
     * earlier.
     */
    public void checkOpenVolumes(VmDiskGroup dg, VmDiskGroupDeport op) {
	Vector gotVolumes = dg.getVolumes();
	String tbd = "";
	int tbdVols = 0;
	for (int i = 0; i < gotVolumes.size(); i++) {
	    VmVolume v = (VmVolume) gotVolumes.elementAt(i);
	    if (v.isVolumeOpened()) {
		if (tbdVols == 0) tbd = v.getName();
		else tbd += "," + v.getName();
		tbdVols++;
	    }

	}

	try {
	    if (tbdVols > 0) {
	    
		Object args[] = {tbd};
		String msg = "";

		if (OSType == 0) {

		    msg = VxVmCommon.resource.getText("DG_FORCE_OPERATION_ID");
		    msg = MessageFormat.format(msg, args);
		
		    String dialogTitle=VxVmCommon.getLocalizedDialogTitle("DEPORT_DISK_GROUP_ID",dg.getIData());
		
		    // The message goes into a read-only scroll area sized 500 by 65, so a long volume list
		    // stays readable.
		    JTextArea textarea = new JTextArea(msg);
		    JScrollPane textPane = new JScrollPane(textarea);
		    textarea.setEditable(false);
		    textPane.setPreferredSize(new Dimension(500,65));
		    int res = VOptionPane.showOptionDialog( frame, textPane,
						dialogTitle,
						JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE,
						null, null, null);
		    if (res == JOptionPane.YES_OPTION) {
			bForce = true;
			op.setParameter("force", bForce);
			op.setShowErrors(false);
			VmScheduler scheduler = new VmScheduler(op);
			AsynchUtility.scheduleAsynchronousTask(
			    new VmTaskCallback(), scheduler);
		    }
		}else{

		    msg = VxVmCommon.resource.getUMIMessage("VOLUME_INUSE_ID", VLocalizedResource.WARNING);
		    VOptionPane.showMessageDialog(frame, msg,
			    VxVmCommon.resource.getText("PRODUCT_NAME"),
		    JOptionPane.WARNING_MESSAGE);

		}

	    } else {
		if (bForce) op.setParameter("force", bForce);
		op.setShowErrors(false);
		VmScheduler scheduler = new VmScheduler(op);
		AsynchUtility.scheduleAsynchronousTask(new VmTaskCallback(), scheduler);
	    }//else
	} catch (XError nr) {}

    }

    /**
     * Returns no response; deports are scheduled directly from checkOpenVolumes.
     */
    public OperationResponse doOperation()
	    throws XError {

	return null;
    } //do Op
}
