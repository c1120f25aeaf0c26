package vrts.vxvm.ce.gui.voltasks;

import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VxVmDiskGroupTreeTable2ListPanel;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class BrowseDiskGroups extends BrowseAbs
{

    /**
     * Constructor
     * @param frame           VXX Frame
     * @param objData         IData
     * @param title
     */
    public BrowseDiskGroups(VBaseFrame frame, IData objData, String title)
    {
        // The title and list must be set before displayBrowser, which reads both.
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
        Vector diskgroups = new Vector();
        for(int i = 0; i < selectedList.size(); i++)
        {
            try
            {
                diskgroups.addElement(new VmDiskGroup(((VISISObject)selectedList.elementAt(i)).getIData()));

            } catch(InvalidTypeException e) {}
        }
        return diskgroups;
    }

    /**
      * This method return the data to be displayed in the browse list
      */
    public Vector getData()
    {
        return VmObjectFactory.getDiskGroups(objData);
    }

    /**
      * This method displays the list of disk groups and lets the user select from it
      */
    public void displayBrowser()
    {
        table = new VxVmDiskGroupTreeTable2ListPanel(displayList);
        // The caller's title takes precedence; the localized default applies only when it is null.
        if(getTitle() == null)
            setTitle(VxVmCommon.getLocalizedDialogTitle("SelectObjectDialog_BROWSE_DISKGROUPS", objData));

        browser = new SelectObjectDialog(frame, this, objData, table);
    }

}
