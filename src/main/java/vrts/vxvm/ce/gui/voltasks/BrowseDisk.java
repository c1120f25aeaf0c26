package vrts.vxvm.ce.gui.voltasks;

import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class BrowseDisk extends BrowseAbs
{

    /**
     * Constructor
     * @param frame      VXX Frame
     * @param objData    IData
     * @param title      Title
     */
    public BrowseDisk(VBaseFrame frame, IData objData, String title)
    {
        // Order matters: the title is set first so displayBrowser keeps it, and displayList must
        // be filled before displayBrowser builds the table.
        super(frame, objData);
        super.setTitle(title);
        displayList = getData();
        displayBrowser();
    }

    /**
      * This method return the selected data from the list.
      */
    public Vector getSelectedObjects()
    {
        Vector disks = new Vector();
        for(int i = 0; i < selectedList.size(); i++)
        {
            try
            {
                disks.addElement(new VmDisk(((VISISObject)selectedList.elementAt(i)).getIData()));

            } catch(InvalidTypeException e) {}
        }
        return disks;
    }

    /**
      * This method return the data to be displayed in the browse list
      */
    public Vector getData()
    {
        // Returns an empty Vector when the object is not a disk group or cannot be converted, so
        // the browser still opens.
        Vector disks = new Vector();
        try
        {
            VmDiskGroup diskgroup = VmObjectFactory.createDiskGroup(objData);
            if(diskgroup != null)
            {
                  disks = diskgroup.getDisks();
            }
        }
        catch(InvalidTypeException e)
        {
            Bug.log(e);
        }
        return disks;
    }

    /**
      * This method displays the list of disks and lets the user select from it
      */
    public void displayBrowser()
    {
        table = new VxVmDiskTreeTable2ListPanel(displayList);
        // A default title is used only when the caller passed none.
        if(getTitle() == null)
            setTitle(VxVmCommon.getLocalizedDialogTitle("SelectObjectDialog_BROWSE_DISKS", objData));

        browser = new SelectObjectDialog(frame, this, objData, table);
    }
}
