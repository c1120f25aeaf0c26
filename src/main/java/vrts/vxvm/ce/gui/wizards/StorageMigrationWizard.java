/*
 * Runs a storage-migration dialog and holds the state its pages share: selected volumes and disks,
 * a volume-to-destination-disks map, chosen layouts, the source and target enclosures, the
 * migration type and the operation objects. Pages are registered under string ids. The third and
 * following page can be swapped between a volume flow (pageNew3 then pageNew4) and an enclosure
 * flow (pageNew3 then pageNew6). Three setSpecification overloads format summary lines and push
 * them to pageNew5, reading the selected volume set that pageNew5 holds. The wizard registers
 * itself as a shutdown listener and unregisters in dispose.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.util.objects2.Enclosure;
import vrts.vxvm.util.objects2.MigrateStorageConfigChecker;
import vrts.vxvm.util.objects2.MigrateStorageOperation;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmVolume;

public class StorageMigrationWizard extends Wizard implements VShutdownListener {

	/**
	 * Non-null from construction until dispose, which removes the listener and nulls this field so
	 * a second dispose skips the removal.
	 */
	private VDialogRegistry registry = null;
	private VmIAction action;
	private VmDiskGroup object;
	protected StorageMigrationPage1 page1;
	protected StorageMigrationPage2 page2;
	protected StorageMigrationPage4 page4;
	
	protected StorageMigrationNewPage1 pageNew1;
	protected StorageMigrationNewPage2 pageNew2;
	protected StorageMigrationNewPage3 pageNew3;
	protected StorageMigrationNewPage4 pageNew4;
	protected StorageMigrationNewPage5 pageNew5;
	protected StorageMigrationNewPage6 pageNew6;
	
	private VmDiskGroup diskGroup;
    private Enclosure souceEnclosure;
	private Enclosure targetEnclosure;
    
	private Vector volumes;
    private Vector mSelectedDisks;
	private MigrateStorageOperation Operation;
	private MigrateStorageConfigChecker queryOperation;
	private VmObject Obj;	
	private int migrationType;
	public int launch_point_for_wizard;
	private String virtual_Machine_Name = "";
	/**
	 * Maps a VmVolume to a Vector of VmDisk. The summaries read it, and StorageMigrationPage4
	 * turns it into the operation's source and target vectors.
	 */
	public HashMap VolumesAndItsDestinationDisks = new HashMap();
	/**
	 * Maps a volume to a Vector whose elements 0 and 1 are compared with the Integers 1 and 2 or 3
	 * to choose a layout label.
	 */
	public HashMap volumeAndLayout = new HashMap();
	public HashMap sourceAndTargetDisks = new HashMap();
	private DefaultTableModel model;

	/**
	 * Records which page pair is installed: true means pageNew3 leads to pageNew4, false means it
	 * leads to pageNew6. It starts true to match addPages.
	 */
	private boolean isVolumeMigrations = true;

	/**
	 * Only DISK_GROUP_MIGRATION is tested in the summaries; any other migrationType gets the
	 * virtual machine name header.
	 */
	public static final int DISK_GROUP_MIGRATION = 1;
	public static final int HYPER_V_MIGRATION = 2;
	public static final int ARRAY_MIGRATION = 3;

	public StorageMigrationWizard(VmIAction ac, VmDiskGroup diskGroup,
			int launch_point_for_wizard) {

		super(VxVmCommon.resource
				.getText("StorageMigrationWizard_TITLE"), true);
		registry = VDialogRegistry.getDialogRegistry();
		registry.addShutdownListener(this);
		// diskGroup must be set before addPages, because the pages are constructed with it.
		this.diskGroup = diskGroup;
		action = ac;
		this.launch_point_for_wizard = launch_point_for_wizard;
		model = new DefaultTableModel();
		setSize(600, 500);
		addPages();
	}

	/**
	 * Same as the first constructor, except that it also records the source enclosure used by the
	 * enclosure summary header.
	 */
	public StorageMigrationWizard(VmIAction ac, VmDiskGroup diskGroup,
			Enclosure souceEnclosure,int launch_point_for_wizard) {

		super(VxVmCommon.resource
				.getText("StorageMigrationWizard_TITLE"), true);
		registry = VDialogRegistry.getDialogRegistry();
		registry.addShutdownListener(this);
		this.diskGroup = diskGroup;
	    this.souceEnclosure = souceEnclosure;
		action = ac;
		this.launch_point_for_wizard = launch_point_for_wizard;
		model = new DefaultTableModel();
		setSize(600, 500);
		addPages();
	}

	public final void addPages() {
		// The id strings passed to the page constructors refer to the ids registered below, so
		// renaming one means changing both places.
		pageNew1 = new StorageMigrationNewPage1(this, "StorageMigrationPage2");
		pageNew2 = new StorageMigrationNewPage2(this, "StorageMigrationPage1",
				"StorageMigrationPage3", diskGroup);
		pageNew3 = new StorageMigrationNewPage3(this, "StorageMigrationPage2",
				"StorageMigrationPage4", diskGroup);
		pageNew4 = new StorageMigrationNewPage4(this, "StorageMigrationPage3",
				"StorageMigrationPage5",diskGroup);
		pageNew5 = new StorageMigrationNewPage5(this,"StorageMigrationPage5");
		
		addWizardPage(pageNew1,"StorageMigrationPage1");
		addWizardPage(pageNew2,"StorageMigrationPage2");
		addWizardPage(pageNew3,"StorageMigrationPage3");
		addWizardPage(pageNew4,"StorageMigrationPage4");
		addWizardPage(pageNew5,"StorageMigrationPage5");
	}
	
	public void addPagesForArrayMigration() {
		// The swap happens only when the volume flow is installed, so repeated calls do nothing.
		// The rebuilt pageNew3 is given "StorageMigrationPage6" so that it leads to the enclosure
		// page.
		if(isVolumeMigrations){
			try {
			    removeWizardPage(pageNew3);
	            removeWizardPage(pageNew4);
	            pageNew3 = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
			pageNew3 = new StorageMigrationNewPage3(this, "StorageMigrationPage2",
					"StorageMigrationPage6", diskGroup);
			pageNew6 = new StorageMigrationNewPage6(this, "StorageMigrationPage3",
					"StorageMigrationPage5",diskGroup);
			addWizardPage(pageNew3,"StorageMigrationPage3");
			addWizardPage(pageNew6,"StorageMigrationPage6");			
		} 
		// The flag is set even if removing the old pages threw, because the exception is only
		// printed.
		isVolumeMigrations = false;
	}
	
	public void addPagesForVolumeMigration() {
		// Mirrors addPagesForArrayMigration: only the enclosure flow is swapped back, and the
		// rebuilt pageNew3 is given "StorageMigrationPage4" again.
		if(!isVolumeMigrations){
			try {
			    removeWizardPage(pageNew3);
	            removeWizardPage(pageNew6);
	            pageNew3 = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
			pageNew3 = new StorageMigrationNewPage3(this, "StorageMigrationPage2",
					"StorageMigrationPage4", diskGroup);
			pageNew4 = new StorageMigrationNewPage4(this, "StorageMigrationPage3",
					"StorageMigrationPage5",diskGroup);
			addWizardPage(pageNew3,"StorageMigrationPage3");
			addWizardPage(pageNew4,"StorageMigrationPage4");			
		} 
		isVolumeMigrations = true;
	}

	public final void dispose() {
		if (registry != null) {
			registry.removeShutdownListener(this);
			registry = null;
		}
		super.dispose();
	}

	public void shutdown(VShutdownEvent vse) {
		// A global shutdown closes this wizard through the same path as a normal dispose.
		dispose();
	}

	/**
	 * Builds a header, a caption, then one line per selected volume that has destination disks.
	 * For example, V1 with [d1, d2] gives " V1 :  d1 d2". Volumes without a map entry produce no
	 * line.
	 */
	public final void setSpecification() {
	
		Vector mSpecString = new Vector();
		String specString;

		/*
		 * Build the summary header for the migration
		 */
		if (migrationType == DISK_GROUP_MIGRATION) {
			specString = VxVmCommon.resource
					.getText("StorageMigrationWizard_summary_line6")
					+ " " + diskGroup.getName();
		} else {
			specString = VxVmCommon.resource
					.getText("StorageMigrationWizard_summary_line7")
					+ " " + virtual_Machine_Name;
		}

		mSpecString.addElement(specString);

		specString = VxVmCommon.resource
				.getText("StorageMigrationWizard_summary_line2");

		mSpecString.addElement(specString);

		Iterator it;
		it = pageNew5.getSelectedVolumesSet().iterator();
	
		Object obj;
		Vector disks = new Vector();
		String diskName = "";
		obj = null;
		VmVolume vol;
		VmDisk disk;
		while(it.hasNext()){
		 vol = (VmVolume)it.next();
		  specString = " " + vol + " : ";  
		  // The null check skips volumes that were selected but never given destination disks.
		  if(VolumesAndItsDestinationDisks.get(vol) != null){
		    disks = (Vector)VolumesAndItsDestinationDisks.get(vol);
		    diskName = "";
		   
		    for(int i=0;i<disks.size();i++){	                	                			    		
		    	disk = (VmDisk)disks.elementAt(i);
		    	diskName += " " + disk.getName();
            }
		 specString += diskName;
		 mSpecString.addElement(specString);
		  }
		}
		
		/*
		 * Show the summary on the summary page
		 */
		pageNew5.setSpecifications(mSpecString);
	}
	
	/**
	 * When check is false, each volume gets its own line with its layout. When check is true, all
	 * volumes share one line followed by the first volume's disks.
	 */
	public final void setSpecification(boolean check) {
		
		Vector mSpecString = new Vector();
		String specString;

		/*
		 * Build the summary header for the migration
		 */
		if (migrationType == DISK_GROUP_MIGRATION) {
			specString = VxVmCommon.resource
					.getText("StorageMigrationWizard_summary_line6")
					+ " " + diskGroup.getName();
		} else {
			specString = VxVmCommon.resource
					.getText("StorageMigrationWizard_summary_line7")
					+ " " + virtual_Machine_Name;
		}

		mSpecString.addElement(specString);
		
		/*
		 * Case 1: one line per volume with its layout and destination disks
		 */
		if(!check){
		specString = VxVmCommon.resource
				.getText("StorageMigrationWizard_summary_line1");

		mSpecString.addElement(specString);

		Iterator it;
		it = pageNew5.getSelectedVolumesSet().iterator();
	
		Object obj;
		Vector disks = new Vector();
		String diskName = "";
		String temp = "";
		obj = null;
		VmVolume vol;
		VmDisk disk;
		while(it.hasNext()){
		 vol = (VmVolume)it.next();
		  specString = " " + vol + " : ";   
		  // The label defaults to the volume's own type. It is replaced only when element 0 equals
		  // Integer 1 and element 1 equals 2 ("Concatenated") or 3 ("Striped"); layout [1, 3]
		  // gives "Striped". equals matches boxed Integers only.
		  temp = vol.getVolumeType();
		  Vector selectedLayout = (Vector)volumeAndLayout.get(vol);
		  if(selectedLayout != null){
			  if(selectedLayout.get(0).equals(1)){
				  if(selectedLayout.get(1).equals(2)){
					  temp = "Concatenated";
				  } else if(selectedLayout.get(1).equals(3)){
					  temp = "Striped";
				  }
			  }
		  }
		  // The line format is " V1 : Striped :  d1 d2" when V1 has disks d1 and d2.
		  specString += temp + " : ";
		  if(VolumesAndItsDestinationDisks.get(vol) != null){
		    disks = (Vector)VolumesAndItsDestinationDisks.get(vol);
		    diskName = "";
		    for(int i=0;i<disks.size();i++){	                	                			    		
		    	disk = (VmDisk)disks.elementAt(i);
		    	diskName += " " + disk.getName();
            }
		 specString += diskName;
		 mSpecString.addElement(specString);
		  }
		}
	} else {
		
		/*
		 * Case 2: all volumes on one line, followed by the disks of the first volume
		 */
		specString = VxVmCommon.resource
				.getText("StorageMigrationWizard_summary_line2");

		mSpecString.addElement(specString);

		Iterator it;
		it = pageNew5.getSelectedVolumesSet().iterator();
	
		Object obj;
		Vector disks = new Vector();
		String diskName = "";
		// i only distinguishes the first volume: that volume starts the line and alone supplies
		// the disk list. For example, V1 with [d1, d2] and then V2 gives "V1, V2 :  d1, d2".
		int i = 0;
		VmVolume vol;
		VmDisk disk;
		while(it.hasNext()){
			 vol = (VmVolume)it.next();
			 if(i==0){
				 specString = "" + vol;  
			    if(VolumesAndItsDestinationDisks.get(vol) != null){
				   disks = (Vector)VolumesAndItsDestinationDisks.get(vol);
				   diskName = "";
				    for(int j=0;j<disks.size();j++){	                	                			    		
				    	if(j == 0){
				    		disk = (VmDisk)disks.elementAt(j);
				    		diskName += " " + disk.getName();
				    	} else {
				        disk = (VmDisk)disks.elementAt(j);
				    	diskName += ", " + disk.getName();
				    	}
		            }
				  }
			  i++;
			 } else {
				 
				 specString += ", " + vol ;   
			 }
		}
		specString += " : " + diskName;
		mSpecString.addElement(specString);
	}
		
		/*
		 * Show the summary on the summary page
		 */
		pageNew5.setSpecifications(mSpecString);
		
	
	}

	/**
	 * This method is used for getting the values and passing it as a Vector it on
	 * Arrays Migration type enclosures
	 */
	
	public final void setSpecification(Vector souceDisks, Vector targetDisks, boolean check) {
		
		Vector mSpecString = new Vector();
		

		/*
		 * Build the summary header for the enclosure migration
		 */
		
		String specString;
		// Both enclosures must be set before this overload runs; the second constructor and
		// setTargetEnclosure supply them.
		specString = VxVmCommon.resource.getText("StorageMigrationWizard_summary_line3") + " " + getSouceEnclosure().getName();
		mSpecString.addElement(specString);
		
		specString = VxVmCommon.resource.getText("StorageMigrationWizard_summary_line4") + " " + getTargetEnclosure().getName();
		mSpecString.addElement(specString);

		specString = VxVmCommon.resource.getText("StorageMigrationWizard_summary_line5");
		mSpecString.addElement(specString);
		
		if(!check){

		VmDisk sDisk;
		VmDisk tDisk = null;
		
		// Pairs disks by index. For example, sources [s1, s2] and targets [t1, t2] give " s1 : t1"
		// and " s2 : t2".
		for(int i=0;i<souceDisks.size();i++) {
			sDisk = (VmDisk)souceDisks.get(i);
			specString = " " + sDisk + " : ";
			// When targetDisks is shorter, later source disks reuse the last target disk. With no
			// target disks, tDisk stays null and prints as "null".
			if(i<targetDisks.size())tDisk = (VmDisk)targetDisks.get(i);
			specString += tDisk;
			mSpecString.addElement(specString);
        }   
		} else {
		
		/*
		 * Case 2: all source disks on one line, followed by all target disks
		 */
			VmDisk dis = null;
		// Source disks are joined with commas, then the target disks follow after " : ". For
		// example, [s1, s2] and [t1] give "s1, s2 : t1".
		for(int i=0;i<souceDisks.size();i++) {
			dis = (VmDisk)souceDisks.get(i);
			if(i == 0){
			specString = "" + dis;
			} else {
				specString += ", " + dis; 
			}
        }   
		for(int i=0;i<targetDisks.size();i++) {
			dis = (VmDisk)targetDisks.get(i);
			if(i == 0){
			specString += " : " + dis;
			} else {
				specString += ", " + dis; 
			}
        }
		mSpecString.addElement(specString);
		}
		
		/*
		 * Show the summary on the summary page
		 */
		 pageNew5.setSourceAndTargetDisks(souceDisks,targetDisks);
		 pageNew5.setSpecifications(mSpecString);
		
	
	}
	
	public final void setSelectedVolumesSet(Set modifiedVolumesSet) {
		// pageNew5 owns the selected volume set that every volume summary iterates.
		pageNew5.setSelectedVolumesSet(modifiedVolumesSet);
		}
	 /**
		 * Sets the disk group if it differs from the current one.
		 */
		public void setDiskGroup(VmDiskGroup vmDiskGroup) {
			// The current diskGroup must be non-null here. An equal group leaves the existing
			// reference in place.
			if (!diskGroup.equals(vmDiskGroup)) {
				this.diskGroup = vmDiskGroup;
			}
		}

		public VmDiskGroup getDiskGroup() {
			return this.diskGroup;
		}
		
   /**
	 * @return the selectedVolumes
	 */
	public Vector getSelectedObjectsForMigration() {
		// Stays null until setSelectedVolumesForMigration is called.
		return volumes;
	}
	
	 /**
	 * @param selectedVolumes the selectedVolumes to set
	 */
	public void setSelectedVolumesForMigration(Vector selectedVolumes) {
		this.volumes = selectedVolumes;
	}

	/**
	 * @return the selectedDisks
	 */
	public Vector getSelectedDisks() {
		return mSelectedDisks;
	}
	
	/**
	 * @param mSelectedDisks the selectedDisks to set
	 */
	public void setSelectedDisks(Vector mSelectedDisks) {
		this.mSelectedDisks = mSelectedDisks;
	}
	/**
	 * This method is used for getting the action by which this wizard is called.
	 */
	public VmIAction getAction() {

		return action;
	}

	public void setAction(VmIAction actn) {
		this.action = actn;
	}

	public MigrateStorageOperation getOp() {
		// StorageMigrationPage4 sets this just before running the operation.
		return Operation;
	}

	public void setqueryOperation(MigrateStorageConfigChecker query) {
		this.queryOperation = query;
	}
	
	public MigrateStorageConfigChecker getQueryOperation() {
		return queryOperation;
	}
	
	public void setOp(MigrateStorageOperation op) {
		this.Operation = op;
	}

	public void setObject(VmObject Obj) {
		this.Obj = Obj;
	}

	public VmObject getObject() {
		// StorageMigrationPage4 passes this object to the MigrateStorageOperation constructor.
		return Obj;
	}
	public void setMigrationType(int migrationType) {
		// Decides which header line the volume summaries use.
		this.migrationType = migrationType;
	}
	public int getMigrationType() {
		return this.migrationType;
	}
	public String getVirtualMachineName() {
		// Defaults to "", so the VM header is then the caption followed by a space.
		return virtual_Machine_Name;
	}
	public void setVirtualMachineName(String virtual_Machine_Name) {
		this.virtual_Machine_Name = virtual_Machine_Name;
	}
	public void setSouceEnclosure(Enclosure souceEnclosure) {
		this.souceEnclosure = souceEnclosure;
	}
	public Enclosure getSouceEnclosure() {
		return souceEnclosure;
	}
	public Enclosure getTargetEnclosure() {
		return targetEnclosure;
	}
	public void setTargetEnclosure(Enclosure targetEnclosure) {
		this.targetEnclosure = targetEnclosure;
	}
	public DefaultTableModel getModel(){
		// A new empty model is created in each constructor and can be replaced through setModel.
		return model;
	}
	public void setModel(DefaultTableModel model){
		this.model = model;
	}
}
