/*
 * Builds the table rows of Enterprise Vault partitions under a vault store or an all-partition
 * node. The partitionType string given at construction ("ALL", "OPEN", "READY" or "CLOSED")
 * chooses the tab title and the icon, and it filters rows by status. setSelectedObject stores the
 * node and calls fillData, which runs makeRowVector. makeRowVector caches the first row it finds
 * in object, and applyClientExtensionCustomization passes that cached row to the base class. So
 * the table customizer is chosen by the partition rows' type, not by the type of the selected
 * node.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * This is the View class which manages the data displayed on the Enterprise Partition TabbedViewContainer.
 */

public class EnterprisePartitionView extends BaseTableView {

    protected IData object;

    /**
     * Partition filter and title key, set once by the constructors; compared case-sensitively
     * against the fixed status names.
     */
    protected String partitionType = "ALL";

    protected IData selectedObject = null;

    /**
     * Constructor.
     */
    public EnterprisePartitionView() {
    }

    /**
     * Constructor.
     */
    public EnterprisePartitionView(IData object) {
        super();
        m_currentSelectedObject = object;
        this.partitionType = "ALL";
    }

    /**
     * Constructor.
     */
    public EnterprisePartitionView(IData object, String partitionType) {
        super();
        m_currentSelectedObject = object;
        this.partitionType = partitionType;
    }

    /**
     * Returns the title of this view.
     */
    public String getTitle() {
        // Exact, case-sensitive match: any value other than OPEN, READY or CLOSED, including
        // "ALL", gets the generic partition title.
        if (partitionType.equals("OPEN"))
            return (VxVmCommon.resource.getText("Tab_OPEN_PARTITION"));
        else if (partitionType.equals("READY"))
            return (VxVmCommon.resource.getText("Tab_READY_PARTITION"));
        else if (partitionType.equals("CLOSED"))
            return (VxVmCommon.resource.getText("Tab_CLOSED_PARTITION"));
        else
            return (VxVmCommon.resource.getText("Tab_PARTITION"));
    }

    /**
     * Retrieves the icon.
     */
    public Image getIcon() {
        // Starts from the all-partition icon, so an unrecognized partitionType still returns a
        // valid image.
        ImageIcon icon = VxVmImages.ALL_PARTITION_NODE;
        if (partitionType.equals("ALL"))
            icon = VxVmImages.ALL_PARTITION_NODE;
        else if (partitionType.equals("OPEN"))
            icon = VxVmImages.OPEN_PARTITION_NODE;
        else if (partitionType.equals("READY"))
            icon = VxVmImages.READY_PARTITION_NODE;
        else if (partitionType.equals("CLOSED"))
            icon = VxVmImages.CLOSED_PARTITION_NODE;
        return icon.getImage();
    }

    /**
     * Sets both the base class's current object and the local selectedObject before refilling, so
     * makeRowVector skips its first-call branch unless object is null.
     */
    public final void setSelectedObject(IData object) {
        m_currentSelectedObject = object;
        selectedObject = object;
        fillData();
    }

    /**
     * Retrieves the Id.
     */
    public String getID() {
        return "VxVmEnterprisePartitionView";
    }

    /**
     * fill-in the data for this view.
     * 
     */
    public void fillData() {
        // The returned rows are dropped here; the lasting effect is the fields makeRowVector
        // updates.
        makeRowVector(selectedObject);
    }

    /**
     * Builds the partition rows for the given vault store or partition group.
     */
    protected final Vector makeRowVector(IData object) {
        // A cloned view always rebuilds from the original object, ignoring the argument.
        if (getClone())
            object = getOriginalObject();
        // Throw away the first object that is used to select the view type
        if (selectedObject == null) {
            // The first call only records the object and yields an empty vector, so rows are
            // produced only once selectedObject is set.
            selectedObject = object;
            return new Vector();
        }
        // A null node gives null, not an empty vector.
        if (object == null)
            return null;
        Vector v = new Vector();
        Vector descendants = new Vector();
        // For a vault store, all partitions of the first all-partition child are returned
        // unfiltered, whatever partitionType is.
        if (object.isA("vrts_vxvm_ev_vaultstore")) {
            descendants = VmObjectFactory.getChildren(object, "vrts_vxvm_ev_all_partition");
            if (descendants.size() > 0)
                v = VmObjectFactory.getChildren((IData) descendants.elementAt(0), "vrts_vxvm_ev_partition");
        } else if (object.isA("vrts_vxvm_ev_all_partition")) {
            descendants = VmObjectFactory.getChildren(object, "vrts_vxvm_ev_partition");
            if (descendants.size() > 0) {
                for (int temp = 0; temp < descendants.size(); temp++) {
                    IData childObject = (IData) descendants.elementAt(temp);
                    // Each child must carry a PartitionStatus property; its value is compared
                    // ignoring case, so "open" matches type "OPEN".
                    String status = childObject.getProperty("PartitionStatus").getValue().toString();
                    if ((status.equalsIgnoreCase("CLOSED")) && (partitionType.equals("CLOSED")))
                        v.add(childObject);
                    else if ((status.equalsIgnoreCase("OPEN")) && (partitionType.equals("OPEN")))
                        v.add(childObject);
                    else if ((status.equalsIgnoreCase("READY")) && (partitionType.equals("READY")))
                        v.add(childObject);
                }
            }
        }
        // The first row is cached for customization; an empty result leaves the previously cached
        // row in place.
        if ((v != null) && (v.size() > 0)) {
            if (v.size() > 0)
                this.object = (IData) v.elementAt(0);
            return v;
        } else {
            return v;
        }
    }

    /**
     * Applies the customizer of the first row object; the given object is ignored.
     */
    protected void applyClientExtensionCustomization(IData object) {
        // Uses the cached first row so the customizer matches the row type; nothing is applied
        // before any rows were found.
        if (this.object != null)
            super.applyClientExtensionCustomization(this.object);
    }
}
