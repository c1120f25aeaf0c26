package vrts.vxvm.ce.gui.voltasks;

import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VxVmPlexTreeTable2ListPanel;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;

public class BrowsePlex extends BrowseAbs
{

    /**
     * Constructor
     * @param frame           VXX Frame
     * @param objData         IData
     * @param title           Title
     */
    public BrowsePlex(VBaseFrame frame, IData objData, String title)
    {
        // The list is loaded before the browser is built, since the table is created from
        // displayList.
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
        Vector objects = new Vector();
        for(int i = 0; i < selectedList.size(); i++)
        {
            try   {
              objects.addElement(new VmPlex(((VISISObject)selectedList.elementAt(i)).getIData()));
            }
            catch(InvalidTypeException e){         Bug.log(e);   }
        }
        return objects;
    }

    /**
      * This method return the data to be displayed in the browse list
      */
    public Vector getData()
    {
        return VmObjectFactory.createPlexes(VxVmCommon.getChildren(objData, "vrts_vxvm_plex"));
    }

    /**
      * This method displays the list of plexes and lets the user select one
      */
    public void displayBrowser()
    {
        table = new VxVmPlexTreeTable2ListPanel(displayList);
        // Plexes are picked one at a time, unlike disks and disk groups.
        table.setSingleSelectionMode();
        if(getTitle() == null)
            setTitle(VxVmCommon.getLocalizedDialogTitle("SelectObjectDialog_BROWSE_PLEX", objData));

        browser = new SelectObjectDialog(frame, this, objData, table);
    }

}
