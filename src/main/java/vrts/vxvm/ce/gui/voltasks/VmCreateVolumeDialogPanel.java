/*
 * A content panel for creating a volume. The constructor finds a disk group from the given object,
 * reads its OS type, block size and license flags, and builds an info panel, a layout chooser and
 * a disk and file-system panel. The info panel sits above the layout chooser, and an info area
 * goes below them only in wizard mode. The disk and file-system panel is created but not placed in
 * this layout. Most VolumeDataImplementer getters and setters simply pass through to one of these
 * three panels, so a caller reads the whole volume specification from this one object.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Icon;

import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VInfoArea;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.VolumeDataImplementer;
import vrts.vxvm.ce.gui.wizards.CreateVolumeWizard;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class VmCreateVolumeDialogPanel extends VContentPanel implements VolumeDataImplementer  {

    private static final long serialVersionUID = 1L;

	private VmCreateVolumeInfoPanel topPanel;
    private VmLayoutChooser centerPanel;

	private VInfoArea bottomPanel;
    private VmCreateVolumeDiskFsPanel diskFSPanel;

	
    /**
     * The object the panel was opened on; reset(IData) replaces it.
     */
    IData currentObject;
    /**
     * The defaults for OSType and blockSize are overwritten in the constructor by the values read
     * from currentObject.
     */
    private int OSType = 1;
    private int blockSize = 512;
    private VmIAction action;

    private Vector selDisks = new Vector();
    /**
     * This starts as false and becomes true only through reset(IData) or setFromDG.
     */
    private boolean fromDG ;

    private boolean bIgnoreTrackAlignment = false;
    private boolean wizardmode = false;
    /**
     * This stays null when the wrapped object fails the disk group type check or no related disk
     * group is found. getDiskGroupName and getDiskGroupObject use it without a null check.
     */
    private VmDiskGroup diskGrp = null;
    
    public VmCreateVolumeDialogPanel(IData obj, Vector seldisks,  VmIAction action) {
		currentObject = obj;
        this.selDisks = seldisks;
        this.action = action;
         
        // A disk group object is wrapped directly; any other object is searched for related disk
        // groups.
        if (currentObject.isA("vrts_vxvm_diskgroup")) {
             try {
                diskGrp = new VmDiskGroup(currentObject); 
                } catch (InvalidTypeException e) {
             }
        }
        else {
            Vector volume_v = new Vector();
            Vector dgobj = VxVmCommon.getObjects(currentObject,"vrts_vxvm_diskgroup");
            if((dgobj != null) && (dgobj.size() > 0))
            {
                // When several disk groups are related to the object, only the first one created
                // is used.
                Vector diskGrp_v = VmObjectFactory.createDiskGroups(dgobj);
                if((diskGrp_v != null) && (diskGrp_v.size() > 0))
                    diskGrp = (VmDiskGroup)diskGrp_v.elementAt(0);;
            }
        }
        

        // These are read before any subpanel is built, because the info panel and the disk and
        // file-system panel take both as constructor arguments.
        OSType = VxVmCommon.getOSType(currentObject);
        blockSize = VxVmCommon.getBlockSize(currentObject);
        topPanel = new VmCreateVolumeInfoPanel(currentObject, this, selDisks, OSType, blockSize, action);
                
        VmMisc vmmisc_obj = VmObjectFactory.getMiscObject(currentObject);
		boolean raid5 = vmmisc_obj.getLic_raid5();
		// Layered volumes are allowed exactly when the layered prohibition flag is false.
		boolean trueLayered = (!vmmisc_obj.getLayered_prohibition());
		boolean concat = vmmisc_obj.getLic_concat();
		boolean stripe = vmmisc_obj.getLic_stripe();
		boolean mirror = vmmisc_obj.getLic_mirror();
		int mirrorCount = vmmisc_obj.getLic_num_mirrors();
	
		centerPanel = new VmLayoutChooser(currentObject, this, blockSize, raid5, trueLayered,concat, stripe, mirror, mirrorCount );

        // The selDisks vector must not be null. An empty vector leaves the chooser's disk count at
        // its own default.
        if ( selDisks.size() > 0 ) {
        	centerPanel.setNumdisks(selDisks.size());
        }
        
        // this panel only in wizard mode
        wizardmode = ((Boolean)VxVmCommon.vup.get("wizardMode")).booleanValue();
        if (wizardmode) {
	        bottomPanel = new VInfoArea("");
	        // In wizard mode, the info area starts out showing the layout chooser's description of
	        // the current layout.
	        bottomPanel.setInfoMessage(centerPanel.getLayoutInfo());
        }
        
        diskFSPanel = new VmCreateVolumeDiskFsPanel(currentObject, this,selDisks,OSType, blockSize);
        try {            
		   // Layout failures are only logged, so the constructor still finishes and the panel may
		   // show fewer parts than expected.
		   jbInit();
    		}
	 	catch(Exception ex) {
		  Bug.warn(ex);
	      }

    }

	/**
	 * The info panel goes at the top of a nested panel with the layout chooser below it, and that
	 * nested panel fills the center. The south area holds the info area only in wizard mode, when
	 * bottomPanel exists.
	 */
	private void jbInit() throws Exception {
     
		VPanel tmpTopPanel = new VPanel();
      	
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		tmpTopPanel.setLayout(new BorderLayout());
		

		this.setLayout(new BorderLayout());
			
		tmpTopPanel.add("North", topPanel);
		tmpTopPanel.add("Center", centerPanel);
		
		this.add("Center", tmpTopPanel);
		if (wizardmode)
			this.add("South", bottomPanel);
		
		
	}



	/**
	 * The new group goes to the info panel and the layout chooser, but not to diskFSPanel.
	 */
	public void setDiskGroup(VmDiskGroup dg) {
		diskGrp = dg;
		topPanel.setDiskGroup(diskGrp);
        centerPanel.setDiskGroup(diskGrp);
	}
	
	public VmDiskGroup getDiskGroup() {
		return diskGrp;
	}

    /**
     * This method clears selDisks in place, so the vector the caller passed in is emptied too.
     * Then resetStorageSelection swaps in a new empty vector. The disk group is not looked up
     * again for the new object.
     */
    public void reset(IData obj) {
        
        topPanel.reset();
        centerPanel.setCurrentObject(obj);
        if(diskFSPanel != null)
            diskFSPanel.reset();
        selDisks.removeAllElements();
        resetStorageSelection();
        this.currentObject = obj;
        fromDG = true;
        
    }
    
    /**
     * This lighter reset keeps currentObject, the storage selection and fromDG unchanged.
     */
    public void reset() {
        
        topPanel.reset();
        centerPanel.reset();
        if(diskFSPanel != null)
            diskFSPanel.reset();
        
    }
   
     
	public void resetNameFields() { topPanel.resetNameFields(); }
	
	//-----VolumeDataImplementor interface
    public String getDiskGroupName() { return diskGrp.getName(); }
	/**
	 * This does nothing; the disk group can only be changed through setDiskGroup.
	 */
	public void setDiskGroupName(String name) { }

	public IData getDiskGroupObject() { return diskGrp.getIData(); }
	public String getVolumeName() { return topPanel.getVolumeName(); }
	public void setVolumeName(String name) { topPanel.setVolumeName(name); }
	public String getVolumeComment() { return topPanel.getVolumeComment(); }
	public void setVolumeComment(String name) { topPanel.setVolumeComment(name); }
    public long getMaxSize() { return topPanel.getMaxSize(); }
	public String getVolumeSize() { return topPanel.getVolumeSize(); }
    public long getVolumeSizeSectors() { return topPanel.getVolumeSizeSectors(); }
	public String getVolumeSizeForSpecifications() { return topPanel.getVolumeSizeForSpecifications(); }
	public long getVolumeSizeInByte() { return topPanel.getVolumeSizeInByte(); }
        
	public void setVolumeSize(String size) { 
		topPanel.setVolumeSize(size, 2, 5);
	}
        
	/**
	 * The caller's vector is stored as given, so changes to it on either side are shared, and a
	 * later reset(IData) empties it.
	 */
	public void setSelectedDisk(Vector disks) { selDisks = disks; }
    public Vector getSelectedDisk() { return selDisks; }
	public boolean getLoggingEnabled() { return centerPanel.isLogged(); }
	public boolean getInitializeZero() { return centerPanel.isInitZero(); }
	public boolean getNoLayeredVolumes() {return centerPanel.isNoLayered(); }
	public boolean getMirrored() {return centerPanel.isMirrored(); }
	public int getVolumeLayout() { return centerPanel.getVolumeLayout(); }
	public int getNumberColumns() { return centerPanel.getNumberColumns(); }
	public void setNumberColumns(int cols) { centerPanel.setNumberColumns(cols); }
	public int getStripedSize() { return centerPanel.getStripedSize(); }
	public void setStripedSize(int size) { centerPanel.setStripedSize(size); }
	public int getNumberMirrors() { return centerPanel.getNumberMirrors(); }
	public void setNumberMirrors(int mirrors) { centerPanel.setNumberMirrors(mirrors); }
	/**
	 * This flag is kept here rather than in a subpanel, and only setIgnoreTrackAlignment changes
	 * it.
	 */
	public boolean getIgnoreTrackAlignment() { return bIgnoreTrackAlignment; }
	public void setIgnoreTrackAlignment(boolean b) { bIgnoreTrackAlignment = b; }


	
	/**
	 * Outside wizard mode bottomPanel is null, so these three calls do nothing. The icon argument
	 * is never used.
	 */
	public void setInformation(Icon icon, String text) { if (bottomPanel!=null) bottomPanel.setInfoMessage(text); }
	public void setInformation(String text) { if (bottomPanel!=null) bottomPanel.setInfoMessage(text); }
	public void clearInformation() { if (bottomPanel!=null) bottomPanel.clearMessage(); }
	public void setDialogInformation() { }
	/**
	 * This always returns null, so callers must not expect a parent dialog from this panel.
	 */
	public VDialog getDialogParent() { return null; }
	public void setWizardParent(CreateVolumeWizard wizard) {
	}	
    
    
    public void maxSizeChange(){ 
         
    }
    
    /**
     * The drive-letter and file-system queries and actions below are passed to diskFSPanel.
     */
    public boolean isOKDriveLetterPath() {
		return diskFSPanel.isOKDriveLetterPath();
	}
    
    public int getAssignOption() {
        return diskFSPanel.getAssignOption();
    }
    
    public void setDrivePathParentVolume(IData parentVolume){
        diskFSPanel.setDrivePathParentVolume(parentVolume);
    }
    
    public void doDriveLetterPath(){
        diskFSPanel.doDriveLetterPath();
    }
 
    public boolean isOKCreateFS() {
		return diskFSPanel.isOKCreateFS();
	}
    
    public boolean getFormatEnable() {
        return diskFSPanel.getFormatEnable();
    }
    
    public void setCreateFSParentVolume(IData parentVolume){
        diskFSPanel.setCreateFSParentVolume(parentVolume);
    }
    
    public void doCreateFS(){
        diskFSPanel.doCreateFS();
    }
    
	public void setChangedNotify(){
	    super.setChangedNotify();
    }
    
    public void constructDLPropset() {
        diskFSPanel.constructDLPropset();
    }
    
    public PropertySet getDLPropset() {
        return diskFSPanel.getDLPropset();
    }
    
    public Vector getIncludedStorage(){
        return diskFSPanel.getIncludedStorage();
    }
    public Vector getExcludedStorage(){
        return diskFSPanel.getExcludedStorage();
    }
    public int getMirrorAcross(){
        return diskFSPanel.getMirrorAcross();
    }
    public int getStripeAcross(){
        return diskFSPanel.getStripeAcross();
    }
    public boolean getOrdered(){
        return diskFSPanel.getOrdered();
    }
    
    public void setIncludedStorage(Vector v){
        diskFSPanel.setIncludedStorage(v);
    }
    public void setExcludedStorage(Vector v){
        diskFSPanel.setExcludedStorage(v);
    }
    public void setMirrorAcross(int n){
        diskFSPanel.setMirrorAcross(n);
    }
    public void setStripeAcross(int n){
        diskFSPanel.setStripeAcross(n);
    }
    public void setOrdered(boolean b){
        diskFSPanel.setOrdered(b);
    }
    
    /**
     * The mirrored-across and striped-across state comes from the layout chooser, while
     * getMirrorAcross and getStripeAcross further up read from diskFSPanel.
     */
    public boolean isMirroredAcross() {
        return centerPanel.isMirroredAcross();
    }
    
    /**
     * This returns the striped-across state from the layout chooser.
     */
    public boolean isSripedAcross() {
        return centerPanel.isSripedAcross();
    }
    
    public int getMirroredAcross() {
        return centerPanel.getMirroredAcross();
    }
    
    public int getStripedAcross() {
        return centerPanel.getStripedAcross();
    }
    
    public void  resetSizeTextCombo() {
        topPanel.resetSizeTextCombo();
    }
    
    /**
     * One empty vector becomes selDisks and is also passed to both storage setters. The
     * mirror-across and stripe-across values are reset to the fixed numbers 200 and 100, and
     * ordering is turned off.
     */
    private void resetStorageSelection() {
        Vector unSelectedDisks = new Vector();
        setSelectedDisk(unSelectedDisks);
        setIncludedStorage(unSelectedDisks);
        setExcludedStorage(unSelectedDisks);
        setOrdered(false);
        setMirrorAcross(200);
        setStripeAcross(100);
    }
    
    public void constructWindosFSPropset() {
        diskFSPanel.constructWindosFSPropset();
    }
    
    public PropertySet getFSPropertySet() {
        return diskFSPanel.getFSPropertySet();
    }
    
    public void cleanup(){
        diskFSPanel.cleanup();
    }
    
    
    public void setNumdisks(int numdisks) {
    	centerPanel.setNumdisks(numdisks);
    }
    
    public IData getCurrentObject() {
    	return currentObject;
    }
    
    public boolean getFromDG() {
    	return fromDG;
    }
    
    public void setFromDG(boolean b) {
    	fromDG = b;
    }
}
