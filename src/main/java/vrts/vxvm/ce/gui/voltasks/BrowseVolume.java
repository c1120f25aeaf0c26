/*
 * Lets the user pick a volume from those under a given object. The constructor sets the title,
 * loads the volumes into displayList, and then builds a single-selection tree-table and a
 * SelectObjectDialog around this browser. getSelectedObjects turns the chosen entries back into
 * VmVolume objects.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VxVmVolumeTreeTable2ListPanel;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

public class BrowseVolume extends BrowseAbs {
    public BrowseVolume(VBaseFrame frame, IData objData, String title) {
        super(frame, objData);
        super.setTitle(title);
        // getData must run before displayBrowser, because displayBrowser hands displayList to the
        // table. A null title passed in is replaced there by the localized default.
        displayList = getData();
        displayBrowser();
    }

    public Vector getSelectedObjects() {
        Vector result = new Vector();

        for (int i = 0; i < selectedList.size(); i++) {
            try {
                // An entry whose data is not a volume throws InvalidTypeException. It is logged
                // and skipped, so the result can hold fewer items than selectedList.
                result.addElement(new VmVolume(
                        ((VISISObject)selectedList.elementAt(i)).getIData()));
            } catch (InvalidTypeException e) {
                Bug.log(e);
            }
        }
        return result;
    }

    /**
     * getData
     * Fetch all volumes below objData
     *
     * @return Vector of volumes
     */
    public Vector getData() {
        return VmObjectFactory.createVolumes(
                VxVmCommon.getChildren(objData,
                "vrts_vxvm_volume"));
    }

    public void displayBrowser() {
        table = new VxVmVolumeTreeTable2ListPanel(displayList, true,
        true, false);
        // Single selection, so at most one volume is normally returned.
        table.setSingleSelectionMode();

        if (getTitle() == null)
            setTitle(VxVmCommon.getLocalizedDialogTitle(
                    "SelectObjectDialog_BROWSE_VOLUMES",
                    objData));

        browser = new SelectObjectDialog(frame, (BrowseAbs)this, objData,
                table);
    }

}
