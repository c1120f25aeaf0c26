/*
 * Dialog that owns the snapshot wizard's four pages and the state they share. Pages read from it
 * the candidate volumes, computed defaults (free drive letters, suggested snapshot labels,
 * snapshot plexes) and the snapshot policy. They write back the user's selections through the
 * setters, and the last page stores a built operation here before calling the action given to the
 * constructor. The first volume's IData supplies the title and is used for the platform, policy
 * and drive-letter queries. The wizard registers for shutdown events and unregisters in dispose.
 */
package vrts.vxvm.ce.gui.wizards;

import java.io.File;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.util.objects2.VSSMultiVolumeSnapShot;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMultiVolumeSnapShot;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

public class VolSnapShotWizard extends Wizard implements VShutdownListener
{
	private static final long serialVersionUID = 1L;
	
    /**
     * Non-null while this wizard is registered as a shutdown listener; dispose sets it to null.
     */
    private VDialogRegistry registry = null;  
	
    private Vector volumes;
    private Vector selectedVolumes;
    /**
     * IData of the first volume, used by getVSSmode and getDriveLetters.
     */
    private IData object;
    
    private Vector snapName;
    private Vector driveLetter;
    private Vector plex;
    /**
     * Set through setReadOnly, and also set to true as a side effect of getVSSmode whenever the
     * policy is 1.
     */
    private boolean     bReadOnly = false;
    
    private VmIAction action = null;
    
    private VSSMultiVolumeSnapShot vssOp = null;
    private VmMultiVolumeSnapShot vmOp = null;
    
    public VolSnapShotPage1 page1;
    public VolSnapShotPage2 page2;
    public VolSnapShotPage3 page3;
    public VolSnapShotPage4 page4;
    
	/**
	 * Constructor for VolSnapShotWizard
	 */
	public VolSnapShotWizard(Vector volumes, VmIAction actionHandle) 
	{
		// volumes must be non-empty; element 0 supplies the IData for the title and for the field
		// object.
		super(VxVmCommon.getLocalizedDialogTitle("VolSnapShotWizard_TITLE",((VmVolume)volumes.elementAt(0)).getIData()),true);
		
        registry = VDialogRegistry.getDialogRegistry();
        registry.addShutdownListener(this);
		
		this.volumes = volumes;
		this.object = ((VmVolume)volumes.elementAt(0)).getIData();
		this.action = actionHandle;
		
		this.setSize(600,500);
		this.setResizable(false);
		addPages();
	}

	public Vector getVolumes() {
		return volumes;	
	}
	
	public Vector getSelectedVolumes() {
		return selectedVolumes;	
	}
	
	public void setSelectedVolumes(Vector volumes) {
		this.selectedVolumes = volumes;
	}
	
	public boolean getReadOnly()
	{
		return bReadOnly;
	}
	
	public void setReadOnly(boolean bReadOnly)
	{
		this.bReadOnly = bReadOnly;
	}
	
	/**
	 * Returns the snapshot policy; policy 1 also makes the wizard read-only.
	 * @return long
	 */
	public long getVSSmode() {
	
	    long snappolicy=0;
	    
	    // On Win32 the policy is always 0 and never queried; elsewhere it comes from the misc
	    // object of the first volume.
	    if (VxVmCommon.getPlatformType(object) == VxVmCommon.PLATFORM_WIN32)
	        snappolicy = 0;
	    else
	        snappolicy = VmObjectFactory.getMiscObject(object).getSnapPolicy();
	    
	    if (snappolicy == 1L)
	    {
	        this.bReadOnly = true;
	    }
	        
	    return snappolicy;
	}
	
	/**
	 * Returns, in plex order, each plex of type 5 and state 5 that has at least one disk with
	 * state 4; the result is empty when none match.
	 */
	public Vector getSnapPlexForVolume(VmVolume V) {
	    Vector plexes = V.getPlexes();
	    Vector v = new Vector();
	    VmPlex cPlex ;
	    
	    for (int i=0; i<plexes.size(); i++) {
	        
	        cPlex = (VmPlex)plexes.elementAt(i);
	        
	        Vector subDisks = cPlex.getDisks();
	        
	        for (int k=0; k<subDisks.size(); k++) {
	        
		        VmDisk disk = (VmDisk)subDisks.elementAt(k);
		        
		        // collect the plex if it's a snapshot plex
		        if ( (disk.getVxvmstate()==4)  && 
		                (cPlex.getType()==5) && 
		                (cPlex.getVxvmstate() == 5))
		        {
                    v.add(cPlex);
                    // The break stops checking further disks once the plex matches, so a plex is
                    // added at most once.
                    break;
		        }                        
            }
	    }
	        
	    return v;
	}

	/**
	 * @return Vector
	 */
	public Vector getDriveLetters() 
	{
		Bug.log("___ getDriveLetters ");
		 Vector driveletters = new Vector();

        driveletters = new Vector();
		
        // Only the first returned object's "DRIVE LETTERS IN USE" property is read; without it,
        // every letter A to Z is a candidate.
        Vector v = VxVmCommon.getObjects(object, "vrts_vxvm_driveletters");
		
		if(v.size() > 0){

            	IData idt = (IData)v.elementAt(0);
				String lettersused = "";
                Property drvltinuse = idt.getProperty("DRIVE LETTERS IN USE");
				if (drvltinuse != null)
					lettersused = drvltinuse.getValue().toString();
				
				// Collect the drive letters that are not in use
				for (char ch='A' ; ch<='Z'; ch++) {
				    // A letter counts as in use if it appears anywhere in that property's string.
				    if (lettersused.lastIndexOf (ch) == -1) {
				        String str=new String(ch+":");

                        // On the local host, a letter is also dropped when a file for its root,
                        // such as "E:", exists.
                        if (VxVmCommon.IsLocalHost(object)){
				            // Also, make sure that the driver letter isn't in use
				            File vxfile = new File(str);
				            if (!vxfile.exists()) {
				                driveletters.addElement(str);
				            }
				        }
                        else {
				            driveletters.addElement(str);
				        }
				    }
				}
		 }
		
		// Always appended last, so the list is never empty and fillTable can fall back on its last
		// entry.
		driveletters.addElement(VxVmCommon.resource.getText("VolSnapShotWizard_NO_DL"));

        Bug.log("___ return: "+driveletters);
        return driveletters;
	}
	
	
    /**
     * True when sfx occurs anywhere in lab, not only at its end.
     */
    public boolean checkSuffics(String lab, String sfx)
    {
        int sfxindex = lab.indexOf(sfx);
        if (sfxindex != -1) 
			return true;
		else
			return false;
    }
	
	/**
	 * Suggests a label for a volume's snapshot. It returns null for RAW, and the label itself when
	 * it is empty, when the wizard is read-only or policy 1, or when the volume is read-only.
	 * Otherwise it appends the next free number, found by scanning the labels of volumes in the
	 * same IData.
	 */
	public String getSnapLabel(VmVolume vol)
	{
	    
	    String volSerNbr = "";
	    String snaplabel = "";
	    String sufix = VxVmCommon.resource.getText("VolumeSnapshotDialog_NAME_SUFFICS");
	    
	    // label
        String lab = vol.getFileSystemLable();
	    
	    String fstype=vol.getFileSystemType();
	    if (fstype.equalsIgnoreCase(VxVmCommon.resource.getText("RAW_ID")))
	    {
	        lab=null;
	        return lab;
	    }
	    
		if(lab.length() == 0)
		    return lab;
		
	    // The getVSSmode call may itself set bReadOnly to true.
	    if (bReadOnly || getVSSmode()==1L) return lab;
	    if (vol.isReadOnly()) return lab;

	    // FAT defaults to the upper-case suffix, but a suffix already in the label wins, with the
	    // plain suffix checked first.
	    if (fstype.equalsIgnoreCase(VxVmCommon.resource.getText("FAT_ID")))
	        sufix = VxVmCommon.resource.getText("VolumeSnapshotDialog_NAME_SUFFICS_UC");
	        
	    if (checkSuffics(lab, VxVmCommon.resource.getText("VolumeSnapshotDialog_NAME_SUFFICS")))
	        sufix = VxVmCommon.resource.getText("VolumeSnapshotDialog_NAME_SUFFICS");
	    else
	    {   
	        if (checkSuffics(lab, VxVmCommon.resource.getText("VolumeSnapshotDialog_NAME_SUFFICS_UC")))
	            sufix = VxVmCommon.resource.getText("VolumeSnapshotDialog_NAME_SUFFICS_UC");
	    }

	    String result = "";

	    
	    // The label lacks the suffix. Volumes whose labels contain label+suffix and are at least
	    // one character longer are scanned; the new label is label+suffix+(highest number + 1), or
	    // label+suffix+1 when none is found.
	    if (lab.indexOf(sufix)==-1) 
		{
	        int maxNbr = 0 ;
	        
	        String tmpStr0, tmpStr;
	        
	        String keywordstr = lab+sufix;
	        int keywordlen = keywordstr.length()+1; 
	        
	        // find the highest number already used by labels of this form
	        Vector lst = VmObjectFactory.getVolumes(vol.getIData());
	        for(int i=0; i<lst.size(); i++) {
	            VmVolume v = (VmVolume)lst.elementAt(i);
	            
				tmpStr = v.getFileSystemLable();
				tmpStr0="";
				
				if ( tmpStr.indexOf(keywordstr) == -1)
					continue;
				 
				if ( tmpStr.length() < (keywordlen))
					continue;
				
				// Digits from the last "_" onward are joined, so a tail "_1a2" counts as 12.
				result = tmpStr.substring(tmpStr.lastIndexOf("_"), 
											tmpStr.length());
	            			
				if (result != null && result.length() >0 ) {
					
					for (int k=0; k<result.length(); k++) {
						char c = result.charAt(k);
						
						if (Character.isDigit(c))
							tmpStr0 = tmpStr0+c;
					}
				
                    if(tmpStr0.length() > 0) {
		                Integer max = new Integer(tmpStr0);
						if (max.intValue() > maxNbr )
							maxNbr = max.intValue();
					}
				}
			}
			
            maxNbr++;
	        Integer intObj = new Integer(maxNbr);
	        volSerNbr=intObj.toString();
	        
	        snaplabel = lab + sufix + volSerNbr;
	        
		}
		else
		{
			// The label already contains the suffix, so a plain "_n" is appended. For example, if
			// label L exists alongside volumes labelled L_3 and L_7, the result is L_8; matching
			// labels must be at least two characters longer than L.
			int maxNbr = 0;
			String tmpStr0, tmpStr;
			int len = lab.length() + 2; 
			Vector lst = VmObjectFactory.getVolumes(vol.getIData());
				 
			for(int i=0; i<lst.size(); i++)
			{
				VmVolume v = (VmVolume)lst.elementAt(i);
	            
				tmpStr = v.getFileSystemLable();
				tmpStr0="";
				
				if ( tmpStr.indexOf(lab) == -1)
					continue;
				 
				if ( tmpStr.length() < (len))
					continue;
				
				result = tmpStr.substring(tmpStr.lastIndexOf("_"), 
												tmpStr.length());
							
				if (result != null && result.length() > 0)
				{
									
					for (int k=0; k<result.length(); k++) {
						char c = result.charAt(k);
						
						if (Character.isDigit(c))
							tmpStr0 = tmpStr0+c;
					}
					

                    if(tmpStr0.length() > 0) {
		                Integer max = new Integer(tmpStr0);
						if (max.intValue() > maxNbr )
							maxNbr = max.intValue();
					}
				}
			}
			
			maxNbr++;
			Integer intObj = new Integer(maxNbr);
			volSerNbr=intObj.toString();
	        
			snaplabel = lab + "_" + volSerNbr;
		}
		
		String fstype0=vol.getFileSystemType();
	    int    lablenmax = VxVmCommon.getFileSystemLableMaxLength(vol.getIData(), fstype0);
		
		if (snaplabel.length() >lablenmax && lablenmax>0) {
		    // an over-long label is kept; checkSnapLabels reports it
		}
		return snaplabel;
	}
	
	/**
	 * Returns the wizard context, which is empty here.
	 */
	protected String getWizardContext()
	{
        return "";
	}

    /**
     * @return VSSMultiVolumeSnapShot
     */
    public VSSMultiVolumeSnapShot getVSSOp() {
        return vssOp;
    }

    /**
     * @return VmMultiVolumeSnapShot
     */
    public VmMultiVolumeSnapShot getVmOp() {
        return vmOp;
    }

    /**
     * Sets the vssOp.
     * @param vssOp The vssOp to set
     */
    public void setVSSOp(VSSMultiVolumeSnapShot vssOp) {
        this.vssOp = vssOp;
    }

    /**
     * Sets the vmOp.
     * @param vmOp The vmOp to set
     */
    public void setVmOp(VmMultiVolumeSnapShot vmOp) {
        this.vmOp = vmOp;
    }

	/**
	 * Keeps and clears the existing vector rather than replacing it. Null or empty input leaves a
	 * single "" entry, and each null name is stored as "".
	 */
	public void setSelectedSnapNames(Vector snapsname) 
	{
		if(snapName != null && snapName.size() > 0)
			snapName.removeAllElements();
		else
			snapName = new Vector();
		
		if(snapsname == null || snapsname.size() ==0)
		{
			snapName.add("");
			return;
		}
		
		for(int i=0; i<snapsname.size(); i++)
		{
			if(snapsname.elementAt(i) != null)
			{
				snapName.add(snapsname.elementAt(i));
			}
			else
			{
				snapName.add("");
			}
		}
	}

	public void setSelectedDriveLetters(Vector driveletters)
	{
		this.driveLetter = driveletters;
	}

	public void setSelectedPlexes(Vector plex)
	{
		this.plex = plex;
	}
	
	public Vector getSelectedSnapNames()
	{
        Bug.log(" === getSelectedSnapNames "+snapName);
        return snapName;
	}

	public Vector getSelectedDriveLetters()
	{
		return driveLetter;
	}

	public Vector getSelectedPlexes()
	{
		return plex;
	}
	
	public VmIAction getAction()
	{
		return action;
	}

	/**
     * This method is used to add all the pages.
     */
    public void addPages()
    {
    	page1 = new VolSnapShotPage1(this, "VolSnapShotPage2");
        page2 = new VolSnapShotPage2(this, "VolSnapShotPage1", VolSnapShotPage3.PAGE_ID);
        page3 = new VolSnapShotPage3(this, "VolSnapShotPage2", VolSnapShotPage4.PAGE_ID);
        page4 = new VolSnapShotPage4(this, VolSnapShotPage3.PAGE_ID);
        
		this.addWizardPage(page1, "VolSnapShotPage1");
		this.addWizardPage(page2, "VolSnapShotPage2");
		this.addWizardPage(page3, VolSnapShotPage3.PAGE_ID);
		this.addWizardPage(page4, VolSnapShotPage4.PAGE_ID);
	    
    }
    
    @Override
    public void dispose()
    {
       // Unregisters once; registry is then set to null, so a second dispose, for example after
       // shutdown, skips this step.
       if ( registry != null )
       {
          registry.removeShutdownListener ( this );
          registry = null;
       }
       super.dispose();
    }

    /**
     * Method from VShutdownListener interface
     */
    @Override
    public void shutdown ( VShutdownEvent ev )
    {
    	// Closes the wizard when the application shuts down, which also unregisters it through
    	// dispose.
    	this.dispose();
    }
}
