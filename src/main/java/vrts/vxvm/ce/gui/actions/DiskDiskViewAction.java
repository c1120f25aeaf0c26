/*
 * Opens disk-view frames for a selection of disks, volumes or disk groups. The constructors sort
 * the selection into a view type stored in diskview_type and collect what to show: the disks of
 * every selected volume, the selected disks themselves, several disk groups, or one disk group.
 * actionPerformed picks a representative object for the title, looks up the parent frame once and
 * builds the title through chooseTitle. It then opens one VmDiskFrame, or one frame per group when
 * several groups were selected.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.VmDiskFrame;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmVolume;

public class DiskDiskViewAction
    extends AbstractAction {
    private static final long serialVersionUID = 1L;


    private Vector dispv = new Vector();
    private VmDiskGroup diskgroup = null;

    private String	basestr = null;
    private String	title = null;
    /**
     * These are the view-type codes stored in diskview_type and compared in actionPerformed.
     */
    public static int ALL_DISKS			= 0;
    public static int SELECTED_DISKS            = 1;
    public static int VOLUME_DISKS              = 2;
    public static int DISKGROUPS		= 3;
    public static int SELECTED_DG               = 4;
    private VBaseFrame	parent = null;

    /**
     * The value -1 means no type was set, as when the vector constructor receives an empty vector;
     * no branch in actionPerformed matches it, so nothing opens.
     */
    private int diskview_type = -1;



    public DiskDiskViewAction(Vector v, int type) {
        this(v);
    }


    public DiskDiskViewAction(Vector v) {
        super(VxVmCommon.resource.getText("DISK_VIEW_ID"));
        /*
         *	Get list of Volumes, or DGs here - then check to see if
         *	it's a volume or DG, and then cast it.
         */
        if (v.isEmpty()) {
            return;
        }

        // The first element alone decides the type, and every later element is cast to that same
        // class.
        Object obj = v.elementAt(0);
        if (obj instanceof VmVolume) {
            diskview_type = VOLUME_DISKS;

            // get all disks for each volume, the add to collection
            int volsize = v.size();
            int disksize = 0;

            for(int i = 0; i < volsize; i++) {
                Vector diskv = ((VmVolume)v.elementAt(i)).getDisksForVolume();
                // Volumes that report no disk vector are skipped. A disk reported by two volumes
                // is added to dispv twice.
                if( diskv == null) {
                    continue;
                }
                disksize = diskv.size();
                for(int ii = 0; ii < disksize; ii++) {
                    dispv.addElement(diskv.elementAt(ii));
                }
            }
        } else if (obj instanceof VmDiskGroup) {
            diskview_type = SELECTED_DG;
            int size = v.size();
            // For example, two selected groups give DISKGROUPS and one frame per group, while one
            // group gives SELECTED_DG with the group kept in diskgroup.
            if (size > 1) {
                // open up multiple DiskFrames
                diskview_type = DISKGROUPS;
                dispv = v;
            } else {
                diskview_type = SELECTED_DG;
                diskgroup = (VmDiskGroup)obj;
            }
        } else {
            diskview_type = SELECTED_DISKS;
            dispv = v;
        }
    }

    public DiskDiskViewAction(VmVolume volume) {
        super(VxVmCommon.resource.getText("DISK_VIEW_ID"));
        diskview_type = VOLUME_DISKS;
        // The volume may report null here; actionPerformed then uses a null title object instead
        // of reading an element.
        dispv = volume.getDisksForVolume();
    }


    public DiskDiskViewAction(VmDiskGroup diskgroup) {
        super(VxVmCommon.resource.getText("DISK_VIEW_ID"));
        diskview_type = SELECTED_DG;
        this.diskgroup = diskgroup;
    }


    public void actionPerformed( ActionEvent event) {
        Object selobj = null;

        // For a single group the title object is the group itself. Otherwise it is the first
        // displayed item, or null when there is none.
        if (this.diskview_type == SELECTED_DG) {
            selobj = diskgroup;
        } else {
            if(dispv != null && dispv.size() != 0) {
                selobj = dispv.elementAt(0);
            }
        }

        // The parent frame is looked up on first use and reused on later calls.
        if ( this.parent == null) {
            parent = (VBaseFrame) Environment.getParentFrame();
        }

        /*
         *	Create the title from the selected object (which may be null)
         *	and open the frames for the view type.
         */
        if (this.diskview_type == ALL_DISKS ) {
            chooseTitle(selobj, "VmDiskFrame_ALL_DISKS_TITLE");
            (new VmDiskFrame(parent, dispv, title)).setVisible(true);
        } else if (this.diskview_type == SELECTED_DISKS ) {
            chooseTitle(selobj, "VmDiskFrame_DISKS_TITLE");
            (new VmDiskFrame(parent, dispv, title)).setVisible(true);
        } else if (this.diskview_type == VOLUME_DISKS ) {
            chooseTitle(selobj, "VmDiskFrame_DISKS_VOLUMES_TITLE");
            (new VmDiskFrame(parent, dispv, title)).setVisible(true);
        } else if ( this.diskview_type == DISKGROUPS) {
            chooseTitle(selobj, "VmDiskFrame_DISKS_TITLE");
            // Each group gets its own frame built from that group, and the computed title is not
            // passed to these frames.
            for (int x = 0; x < dispv.size(); x++) {
                VmDiskGroup dg = (VmDiskGroup) dispv.elementAt(x);
                (new VmDiskFrame(parent, dg)).setVisible(true);
            }
        } else if (this.diskview_type == SELECTED_DG) {
            chooseTitle(selobj, "VmDiskFrame_DG_TITLE");
            (new VmDiskFrame(parent, this.diskgroup)).setVisible(true);
        }
    }


    /**
     * Sets the title field by formatting a resource pattern with the host name taken from the
     * object's data as argument 0. With a null object the argument array itself is null.
     */
    public void chooseTitle(Object object, String res) {
        Object tarr[] = new Object[1];

        if (object != null) {
            // The object must be a VmObject, or this cast throws.
            VmObject obj = (VmObject) object;
            tarr[0] = VxVmCommon.getHostName(obj.getIData());
        } else {
            tarr = null;
        }

        basestr = VxVmCommon.resource.getText("VmDiskFrame_ALL_DISKS_TITLE");
        title 	= MessageFormat.format(basestr, tarr);


    }






}
