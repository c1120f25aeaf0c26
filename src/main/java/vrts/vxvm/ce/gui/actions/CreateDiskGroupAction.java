/*
 * Drives disk group creation: actionPerformed opens a CreateDiskGroupWizard over the held disks,
 * and doOperation later runs whichever create operation that wizard prepared, synchronously.
 * actionPerformed also records the OS type of the first disk and the parent frame, both of which
 * doOperation reads afterwards. doOperation needs the wizard to exist first, set either by
 * actionPerformed or by setWizard. After a successful create it passes the new group's object id
 * to the wizard and to the optional dialog. When the OS type is 0 and the response reports that
 * encapsulation needs a reboot, it shows a warning and restarts the system that owns the first
 * disk.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmCreateDiskGroupDialog;
import vrts.vxvm.ce.gui.wizards.CreateDiskGroupWizard;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VDSDiskadd;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmProgress;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class CreateDiskGroupAction
        extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;
    protected Vector disks = new Vector();
    protected CreateDiskGroupWizard wizard;
    protected VmCreateDiskGroupDialog dialog;
    protected boolean bPreSelect = true;
    protected VmMiscDiskadd da;
    protected VDSDiskadd vds;
    protected VmMiscDiskencap de;
    protected boolean wizardmode = true;
    protected VBaseFrame frame;
    protected int OSType;

    public CreateDiskGroupAction(Vector disks, ImageIcon icon) {
        this(disks, icon, true);
    }

    /**
     * Builds the candidate list from the group's uninitialized disks followed by its free disks,
     * and turns pre-selection off so the wizard starts with nothing chosen.
     */
    public CreateDiskGroupAction(IData dg) {
        super(VxVmCommon.resource.getText("CREATE_DISK_GROUP_ID"));

        Vector uDisks = VmObjectFactory.getUninitializedDisks(dg);
        disks = uDisks;

        Vector fDisks = VmObjectFactory.getFreeDisks(dg);
        disks.addAll(fDisks);

        bPreSelect = false;
    }

    public CreateDiskGroupAction(Vector disks, ImageIcon icon, boolean
                                 bPreSelect) {
        super(VxVmCommon.resource.getText("CREATE_DISK_GROUP_ID"), icon);
        this.disks = disks;
        this.bPreSelect = bPreSelect;
    }

    public CreateDiskGroupAction(Vector disks) {
        this(disks, true);
    }

    public CreateDiskGroupAction(Vector disks, boolean bPreSelect) {
        super(VxVmCommon.resource.getText("CREATE_DISK_GROUP_ID"));
        this.disks = disks;
        this.bPreSelect = bPreSelect;
    }

    public void setDialog(VmCreateDiskGroupDialog dialog) {
        this.dialog = dialog;
    }

    public void setWizard(CreateDiskGroupWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
	/* The OS type decides later whether a system restart is offered. */
       if (disks.size() > 0) {
          // Only the first disk decides OSType; with an empty list the field stays at its default
          // of 0 and no wizard opens.
          VmDisk disk = ((VmDisk) disks.elementAt(0));
	  OSType = VxVmCommon.getOSType(disk);
        }	
	frame = (VBaseFrame) Environment.getParentFrame();

	if (disks.size() > 0) {
	    wizard = new CreateDiskGroupWizard(disks, this, bPreSelect);
	    wizard.setVisible(true);
	}
    }

    @Override
    public OperationResponse doOperation()
               throws XError {

int index=0;
Vector vutypes = new Vector();

/* True when the wizard creates the disk group through VDS */
boolean vdsType=false;
// A null wizard here throws NullPointerException, so the wizard must be shown or set before this
// method is called.
vdsType=wizard.getVDSType();

OperationResponse response = null;

// This local shadows the field, so the reboot step below uses the wizard's final disk list, not
// the list the action was built with.
Vector disks;
int encapInfoFlags = 0;

if(wizard.getVDSType())
{
	vds=wizard.getVDSCreateDiskGroupOp();
	 de=wizard.getDiskEncapOp();
	 disks=wizard.getDisks();
	 encapInfoFlags = wizard.getEncapInfoFlag();
	 }
 else
{
	da=wizard.getCreateDiskGroupOp();
	 de=wizard.getDiskEncapOp();
	 disks=wizard.getDisks();
 encapInfoFlags = wizard.getEncapInfoFlag();
	 }


	if (vdsType) {
		if (vds != null) {
		// In the VDS branch the VDS operation is the one configured.
		configureOperation(vds);
		vds.setAsynchronous(false);
		response =vds.doOperation();
		}
			}
	 else if (da != null) {
		 configureOperation(da);
		 da.setAsynchronous(false);
		 response = da.doOperation();
		 }


	// The new group's id, for the activation mode set on it next.
	if (response != null) {
		// vdsType picks which operation supplies the id; response is non-null only when that same
		// operation ran, so the chosen object is non-null.
		Object newDG = vdsType ? vds.getObjectid() : da.getObjectid();
		wizard.setNewDGObjectID(newDG);
		if (dialog != null)
			dialog.setNewDGObjectID(newDG);
	}

	VmProgress progress = null;
	// Progress is taken only from the standard create operation.
	if (da != null)
	progress = da.getTask();

	if (progress!= null)
	setTask(progress);

 // The reboot prompt needs OS type 0 and a response; if ENCAP_INFO_FLAGS is absent, encapFlags
 // stays 0 and no prompt appears.
 if (  (OSType== 0) && (response != null)) {
		 int encapFlags=0;
                Property property;
                Uint32 uintVal;
                PropertySet propset = new PropertySet();
                property = response.getPropertySet().getProperty("ENCAP_INFO_FLAGS");
                if (property != null) {
                    uintVal = (Uint32) property.getValue();
                    encapFlags = uintVal.intValue();
                }
                /* Encapsulation needs a reboot to complete */
                if ((encapFlags & Codes.ENCAP_INFO_REBOOT_REQD) != 0 )  {
		         String msg ;
		    	 // With both the reboot bit and the partition-number-change bit set, the
		    	 // partition-specific warning is chosen; with only the reboot bit, the plain
		    	 // reboot warning is used.
		    	 if ((encapFlags & Codes.ENCAP_INFO_PART_NR_CHANGE) != 0) {
			      msg=  VxVmCommon.resource.getUMIMessage("ENCAP_PART_REBOOT_REQD_ID",VLocalizedResource.WARNING);                        
			    	} else{
		                msg= VxVmCommon.resource.getUMIMessage("ENCAP_REBOOT_REQD_ID",VLocalizedResource.WARNING) ;
			    	}
			    // The restart is aimed at the host of the first disk in the wizard's list.
			    VmDisk disk = ((VmDisk) disks.elementAt(0));
			    IData idata = disk.getIData();
			    VOptionPane.showMessageDialog(frame,
							 msg,
							 VxVmCommon.resource.getText("PRODUCT_NAME"),
							 JOptionPane.WARNING_MESSAGE);
	
			    VxVmCommon.RestartSystem(idata);
		        
		}
 
	 }
        return response;
	}
}
