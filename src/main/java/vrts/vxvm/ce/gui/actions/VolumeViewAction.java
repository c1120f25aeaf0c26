package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.volview.VmVolumeFrame;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;

public class VolumeViewAction extends AbstractAction
{
    private static final long serialVersionUID = 1L;    
    private Vector	    volumes		   = new Vector();
    private VmDiskGroup	    dg			   = null;
    private String	    basestr		   = null;
    private String	    title		   = null;

    // types of volumeviewaction
    public static int ALL_VOLUMES     = 0;
    public static int SELECTED_VOLUMES= 1;
    public static int DISK_VOLUMES    = 2;
    public static int DISKGROUPS      = 3;
    
    private VBaseFrame parent = null;


    /**
     * Reads element 0 for the host name, so an empty vector throws here. The title built below
     * replaces the one set by the delegated constructor, chosen by type instead of by element
     * class.
     */
    public VolumeViewAction(Vector vlumes, int type){
	this(vlumes); // sets the vector	

	VmObject object = (VmObject)vlumes.elementAt(0);
	String server = VxVmCommon.getHostName(object.getIData());
	Object [] arg = new Object[1];
	arg[0] = server;
	
	// create the frame title
	if ( type == ALL_VOLUMES){
	    basestr = VxVmCommon.resource.getText("VmVolumeFrame_ALL_VOLUMES_TITLE");
	}else if ( type == SELECTED_VOLUMES){
	    basestr = VxVmCommon.resource.getText("VmVolumeFrame_VOLUMES_TITLE");
	}else if ( type == DISK_VOLUMES){
	    basestr = VxVmCommon.resource.getText("VmVolumeFrame_VOLUMES_DISKS_TITLE");
	}else if (type == DISKGROUPS){
	    // A single disk group gets the group title; several fall back to the plain volumes title.
	    if ( vlumes.size() > 1){
		basestr = VxVmCommon.resource.getText("VmVolumeFrame_VOLUMES_TITLE");
	    }else{
		basestr = VxVmCommon.resource.getText("VmVolumeFrame_DG_TITLE");
	    }
	}else{
	    basestr = VxVmCommon.resource.getText("VmVolumeFrame_VOLUMES_TITLE");
	}
	
	this.title = MessageFormat.format(basestr,arg);
    }

    /**
     * Construct an Volume view Action for the
     * given volumes, disks or disk groups.
     */
    public VolumeViewAction(Vector vlumes) {
	super(VxVmCommon.resource.getText("VOLUME_VIEW_ID"));

	// get the handler
	VmObject obj = (VmObject)vlumes.elementAt(0);
	// get the host from the object handler
	String server = VxVmCommon.getHostName(obj.getIData());
	Object [] arg =  new Object[1];
	arg[0] = server;
	

	// The element class of the first entry decides how the whole vector is read, so a vector
	// mixing disks, groups and volumes is cast by that first entry's kind.
	if (obj instanceof VmDisk){
	    int nbrdsk = vlumes.size();
	    
	    // loop thru each of the disks
	    for(int dskno= 0; dskno < nbrdsk; dskno++){
		this.basestr = VxVmCommon.resource.getText("VmVolumeFrame_VOLUMES_DISKS_TITLE");
		
		// collect the volumes of this disk
		VmDisk disk = (VmDisk)vlumes.elementAt(dskno);
		Vector volumes = disk.getVolumesOnDisk();
		int nbrvol = volumes.size();
		// Volumes shared by several disks are added once per disk, so the list can hold
		// duplicates.
		for(int volno = 0; volno < nbrvol; volno++){
		    this.volumes.addElement(volumes.elementAt(volno));
		}
	    } // for disks
	    
	}else if ( obj instanceof VmDiskGroup){
	    // if DG size > 1 then change the title 
	    int nbrdg = vlumes.size();
	    
	    // Several groups are flattened into one volume list, while a single group is kept as dg so
	    // the frame is built from the group itself.
	    if ( nbrdg > 1){
		for(int dgno= 0; dgno < nbrdg; dgno++){
		    
		    //set the title
		    VmDiskGroup dg = (VmDiskGroup)vlumes.elementAt(dgno);
		    this.basestr = VxVmCommon.resource.getText("VmVolumeFrame_VOLUMES_TITLE");
		    
		    Vector volumes = dg.getVolumes();
		    int nbrvol = volumes.size();
		    for(int volno = 0; volno < nbrvol; volno++){
			this.volumes.addElement(volumes.elementAt(volno));
		    }
		}
	    }else{ // only one DG
		// set the title to the DG
		this.basestr = VxVmCommon.resource.getText("VmVolumeFrame_DG_TITLE");
		this.dg = (VmDiskGroup)obj;
	    }

	}else{
	    // Shares the caller's vector rather than copying it, so later changes by the caller show
	    // in the frame.
	    this.volumes = vlumes;
	    // set the title as volumes
	    if ( basestr == null){
		this.basestr = VxVmCommon.resource.getText("VmVolumeFrame_VOLUMES_TITLE");
	    }
	}

	// add the hostname
	this.title = MessageFormat.format(basestr,arg);
    }

    /**
     * Construct an Volume view Action for the
     * volumes on the given disk.
     */
    public VolumeViewAction(VmDisk drive) {
	super(VxVmCommon.resource.getText("VOLUME_VIEW_ID"));
	// set the title as volumes
	this.basestr = VxVmCommon.resource.getText("VmVolumeFrame_VOLUMES_DISKS_TITLE");
	
	// get the volumes on disk 
	this.volumes = drive.getVolumesOnDisk();

	// change the title to include the host name
	String server = VxVmCommon.getHostName(drive.getIData());
	Object [] arg = new Object[1];
	arg[0] = server;
	this.title = MessageFormat.format(basestr,arg);

    }

    /**
     * Construct an Volume view Action for the
     * volumes in a DG
     */
    public VolumeViewAction(VmDiskGroup group) {
	super(VxVmCommon.resource.getText("VOLUME_VIEW_ID"));
	
	// set the title as DG
	String server = VxVmCommon.getHostName(group.getIData());
	Object [] arg = new Object[1];
	arg[0] = server;
	this.basestr = VxVmCommon.resource.getText("VmVolumeFrame_DG_TITLE");
	this.title = MessageFormat.format(basestr,arg);
	this.dg = group;
    }

    public void actionPerformed(ActionEvent evt) {
	
	if ( this.parent == null){
	    this.parent = (VBaseFrame)Environment.getParentFrame();
	}

	// if only one DG build the constructor for that else build the
	// volume frame for vector of volumes 
	if ( this.dg != null){
	    VmVolumeFrame vframe  = new VmVolumeFrame(this.parent,this.dg);
	    vframe.setVisible(true);
	}else{
	    VmVolumeFrame vframe = new VmVolumeFrame(this.parent,
						     this.volumes,
						     this.title);
	    vframe.setVisible(true);
	}
    }
}
