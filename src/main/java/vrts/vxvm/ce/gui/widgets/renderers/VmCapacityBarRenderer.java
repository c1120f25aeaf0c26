/*
 * Draws a table cell as a bar showing what percentage of a disk's or volume's space is in use. The
 * renderer takes the row's object from the model's row header and stores it in a field. It
 * computes the percentage from that object, and for some volumes it also fetches warning and error
 * threshold percents through a dispatched operation and sets them as the bar's high and critical
 * marks. toString reads the same stored object, so it describes whichever row was rendered last.
 */
package vrts.vxvm.ce.gui.widgets.renderers;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.isis.ISISTableModel;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmCapacitySlider;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmVolume;

public class VmCapacityBarRenderer extends VmCapacitySlider implements TableCellRenderer {
	private static final long serialVersionUID = 1L;
    /**
     * Object of the row being rendered, set by getTableCellRendererComponent and read by
     * getComputedValue and toString, so a cell must be rendered before either of them is called.
     */
    private IData dataObject = null;

	public VmCapacityBarRenderer() {

    }

    /**
     * Requires the table's model to be an ISISTableModel whose row header holds one IData per row
     * at the index passed in; the same component is returned for every cell.
     */
    public Component getTableCellRendererComponent(JTable table, Object object, boolean selected, boolean hasFocus, int row, int column) {
        ISISTableModel model = (ISISTableModel)table.getModel();
        dataObject = (IData)model.getRowHeader().elementAt(row);
        // Thresholds are cleared first because only volumes whose OS type reads 0 set them again
        // inside getComputedValue; without this a previous row's marks would stay on the bar.
        setHigh(0);
        setCritical(0);
        setValue(getComputedValue());
        // The bar is drawn enabled only on selected rows.
        setEnabled(selected);
        return this;
    }

    /**
     * Returns the used share as 0 to 100, or -999 when no value applies: a disk in one of the four
     * listed states, an object of neither type, or a failed wrapper construction.
     */
    private int getComputedValue()
    {
        long capacity = 0;
        long freespace = 0;
        boolean valueSet = false;
        if (this.dataObject.isA("vrts_vxvm_disk")) {
    	  	try {
    	        VmDisk disk = new VmDisk(this.dataObject);
    	        int vxvmstate = disk.getVxvmstate();
                if (vxvmstate == 0 || vxvmstate == 6
                    || vxvmstate == 7 || vxvmstate == 11) {
                    valueSet = false;
                }
                else {
                    capacity = disk.getPublen();
                    freespace = disk.getUnallocated();
                    valueSet = true;
                }
    	    }
    	    catch (InvalidTypeException exception) {
    	        Bug.log(exception);
    	    }
        } else if (this.dataObject.isA("vrts_vxvm_volume")) {
    	    try {
    	        VmVolume volume = new VmVolume(this.dataObject);
    	        capacity = volume.getFileSystemCapacity();
    	        freespace = volume.getFileSystemFreeSpace();
    	        valueSet = true;
    	    }
    	    catch (InvalidTypeException exception1) {
    	        Bug.log(exception1);
    	    }
    	    if (VxVmCommon.getOSType(this.dataObject) == 0)
    	    {
                getCapacityForVolume(this.dataObject);
            }
        }
        int value = 0;
        if (valueSet) {
            // Example: capacity 200 and free 50 give (200-50)/200*100 = 75; free space above
            // capacity clamps to 100, and zero capacity or negative free space leaves 0.
            if (capacity > 0 && freespace >= 0) {
                if (freespace > capacity)
                    value = 100;
                else value = (int)((double)(capacity-freespace)/capacity * 100);
            }
        }
        else
            value = -999;
        return value;
    }

    /**
     * Dispatches an operation carrying the volume's object id, the interface GUID and an empty
     * input set, then reads the two threshold properties from the response into the high and
     * critical marks. A missing property counts as 0, and an XError is logged and leaves the marks
     * as the renderer cleared them.
     */
    private void getCapacityForVolume(IData dataObject) {
        OperationResponse response = null;
        int warningPercent = 0;
        int errorPercent = 0;
        PropertySet resultPS = new PropertySet();
        PropertySet inputPS = null;
        Property errorProperty = null;
        Property warningProperty = null;
        Vector interfaces = dataObject.queryInterfaces();
        String lock_transaction_interface_guid ="{93b228b0-2b64-11d3-b74b-00105a24bfbf}";
        boolean found = false;
        int m = 0;
        while (m < interfaces.size() && !found) {
            GUID iface = (GUID)interfaces.elementAt(m);
            String iface_guid = iface.toString();
            if (iface_guid.equalsIgnoreCase(lock_transaction_interface_guid))
                found = true;
            m++;
        }
        try {
            ISISOperation operation = new ISISOperation(0x0, 0x20e);
            inputPS = new PropertySet();
            operation.setOperationValue("ObjectId", dataObject.getId());
            try
            {
                operation.setOperationValue("InterfaceId", new GUID(lock_transaction_interface_guid));
            }
            catch (Exception e)
            {
                Bug.log(e);
            }
            operation.setOperationValue("InputPropertySet", inputPS);
            response = dataObject.callDispatch(operation);
        }
        catch (XError xe) {
            Bug.log(xe);
            return;
        }
        if (response != null) {
            resultPS = response.getPropertySet();
            warningProperty = resultPS.getProperty("warning threshold percent");
            if (warningProperty != null) {
                warningPercent = ((Uint32)warningProperty.getValue()).intValue();
            }
            errorProperty = resultPS.getProperty("error threshold percent");
            if (errorProperty != null) {
                errorPercent = ((Uint32)errorProperty.getValue()).intValue();
            }
            setHigh(warningPercent);
            setCritical(errorPercent);
        }
	}

    /**
     * Shows the not-applicable text for -999, otherwise the percentage followed by the localized
     * percent suffix.
     */
    public String toString()
    {
       if (getComputedValue() == -999)
            return ((VxVmCommon.resource.getText("NOT_APPLICABLE")));
       else
            return Integer.toString(getComputedValue()) + VxVmCommon.resource.getText("VmCapacityBarRenderer_PERCENT");
    }

}
