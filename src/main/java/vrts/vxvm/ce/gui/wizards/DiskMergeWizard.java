/*
 * Holds the state of a disk merge. Its pages set the disk list, target disk group and three merge
 * Property values, and DiskMergePage3 reads them back to build a VmMiscDiskMerge, stores it here
 * and runs it through the stored VmIAction. Both constructors register the wizard as a shutdown
 * listener and build the pages, and dispose removes that registration once. Whether the info page
 * appears depends on the OS type of the first disk's data object.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscDiskMerge;

public class DiskMergeWizard extends Wizard implements VShutdownListener {

	private static final long serialVersionUID = 1L;
	private VDialogRegistry registry = null;
       private Vector disks;
       private IData obj;
       private VmDiskGroup diskgroup;
       Property mergeCfgProp;
       Property mergeNDmRidProp;
       Property mergeDmRidsProp;
       private VmIAction action;
       private DiskMergeInfoPage ip;
       private DiskMergePage1 fp;
       public DiskMergePage2 sp;
       public DiskMergePage3 tp;
       private VmMiscDiskMerge diskMergeOp;

       @Override
       protected String getWizardContext() {
               return "";
       }

       /**
        * The first element must be a VmDisk, since the title is built from its data object before
        * any field is set.
        */
       public DiskMergeWizard(Vector disk_list, VmIAction action ) {
       	super (VxVmCommon.getLocalizedDialogTitle("DiskMergeWizard_TITLE", ((VmDisk)disk_list.elementAt(0)).getIData())
		   , true);
		this.disks = disk_list;
		this.action = action;
		registry = VDialogRegistry.getDialogRegistry();
		registry.addShutdownListener(this);
		setSize (600, 450);
		setResizable(false);
		/*
		* Add Pages to the wizard
		*/
		addPages();
       }

       /**
        * Wraps a single disk in a one-element list; unlike the list constructor it passes false to
        * the superclass and does not call setResizable.
        */
       public DiskMergeWizard(VmDisk disk, VmIAction action) {
               super(VxVmCommon.getLocalizedDialogTitle("DiskMergeWizard_TITLE", disk.getIData())
                       , false);
		registry = VDialogRegistry.getDialogRegistry();
		registry.addShutdownListener(this);
               disks = new Vector();
               disks.addElement(disk);
	       this.action = action;
               setSize (600, 450);
               /*
               * Add Pages to the wizard
               */
               addPages();

       }

       public void setDisks(Vector disks) {
                this.disks = disks;
       }

       public Vector getDisks() {
                return this.disks;
       }

       public void setDiskGroup(VmDiskGroup diskgroup) {
       	this.diskgroup = diskgroup;
      }

      public VmDiskGroup getDiskGroup() {
      	return this.diskgroup;
      }

	public void setMergeCfgProp(Property mergeCfgProp) {
		this.mergeCfgProp = mergeCfgProp;
	}

	public Property getMergeCfgProp() {
		return mergeCfgProp;
	}

	public void setMergeNDmRidProp(Property mergeNDmRidProp) {
		this.mergeNDmRidProp = mergeNDmRidProp;
	}

	public Property getMergeNDmRidProp() {
		return mergeNDmRidProp;
	}

	public void setMergeDmRidsProp(Property mergeDmRidsProp) {
		this.mergeDmRidsProp = mergeDmRidsProp;
	}

	public Property getMergeDmRidsProp() {
		return mergeDmRidsProp;
	}

	public void setDiskMergeOp(VmMiscDiskMerge diskMergeOp) {
		this.diskMergeOp = diskMergeOp;
	}

	public VmMiscDiskMerge getDiskMergeOp() {
		return this.diskMergeOp;
	}

       /**
        * Delegates to the info page, so it works only after addPages has created it.
        */
       public boolean fillInfoTable() {
               return ip.sendDataToTable();
       }

	public VmIAction getAction() {
		return this.action;
	}

       /*
       * Add the Pages of the wizard
       */
	   public void addPages() {

	      // Each page gets its neighbours' ids as strings, so those ids must match the keys used
	      // in the addWizardPage calls below.
	      fp = new DiskMergePage1(this, "DiskMergePage2");
	      // Picks the object whose OS type decides the page set: the first disk's data, or else
	      // the disk group's. When called from the constructors diskgroup is still unset, so with
	      // no disks obj stays null.
	      if (disks != null && disks.size() > 0) {
	        obj = ((VmDisk)disks.elementAt(0)).getIData();
	      } else {
	        if (diskgroup != null) {
	          obj = diskgroup.getIData();
	        }
	      }

	      sp = new DiskMergePage2(this, "DiskMergePage1",
		  "DiskMergeInfoPage", disks);
	      ip = new DiskMergeInfoPage(this, "DiskMergePage2", DiskMergePage3.PAGE_ID, disks);
	      tp = new DiskMergePage3(this, "DiskMergeInfoPage", disks);

	      addWizardPage(fp, "DiskMergePage1");
	      addWizardPage(sp, "DiskMergePage2");
	      // the info page is only added for OS type 0
	      if (VxVmCommon.getOSType(obj) == 0) {
	        addWizardPage(ip, "DiskMergeInfoPage");
	      }
	      addWizardPage(tp, DiskMergePage3.PAGE_ID);
   }

   /*
   *   Overwrite default dispose to clean up resources
   */
   @Override
   public void dispose() {
	   // Clearing registry makes a later dispose call, for example one from shutdown after the
	   // dialog was closed, skip the listener removal.
	   if (this.registry != null) {
	      registry.removeShutdownListener(this);
	      this.registry = null;
	   }
	   super.dispose();
   }

   @Override
   public void shutdown(VShutdownEvent evt) {
	   dispose();
   }

}
