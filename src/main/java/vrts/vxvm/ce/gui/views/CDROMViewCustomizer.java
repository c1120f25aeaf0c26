package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.onegui.vm.util.VNumUtil;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.util.VmCompareSize;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.ce.gui.widgets.renderers.VmCapacityBarRenderer;
import vrts.vxvm.util.objects2.VmCdrom;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * This class customizes the CDROMS view.  The view customizer defines
 * the look and feel of the view grid. This includes defining the
 * columns in the grid, renderers and comparators.
 * The columns in the grid are reloaded and the rows are repopulated
 * each time update() is called.
 * */
public class CDROMViewCustomizer   implements ICustomize
{

    Vector vColumns = null;
    int OSType = 1;

    NameCellRenderer nameCellRenderer = new NameCellRenderer();
    VmCapacityBarRenderer volumeRenderer = new VmCapacityBarRenderer();

    VmCompareNumberInString nameComparator = new VmCompareNumberInString();

    VmCompareSize sizeComparator = new VmCompareSize();

    int blockSize = 512;

    ObTableColumn cdromDeviceCol =
	    new ObTableColumn(VxVmCommon.resource.getText("DISK_DEVICE_ID"));
    ObTableColumn cdromDgCol =
	    new ObTableColumn(VxVmCommon.resource.getText("DISK_GROUP_NAME_ID"));
    ObTableColumn cdromSizeCol =
	    new ObTableColumn(VxVmCommon.resource.getText("DISK_SIZE_ID"));
    ObTableColumn cdromTypeCol =
	    new ObTableColumn(VxVmCommon.resource.getText("DISK_TYPE_ID"));
    ObTableColumn cdromStatusCol =
	    new ObTableColumn(VxVmCommon.resource.getText("DISK_STATUS_ID"));

    // Used for identifying the individual columns.
    int nDeviceCol = 0;
    int nDgCol = 0;
    int nSizeCol = 0;
    int nTypeCol = 0;
    int nStatusCol = 0;

    /**
     * Here we customize the CDROMS view information grid.
     * @param data		The data passed in with these extensions.
     * @param customizerObject	Grid view information to be customized
     */
    @Override
    public void update(IData data, Object customizerObject)
    {
	IData item = null;
	VmCdrom cdrom = null;

	OSType = VxVmCommon.getOSType(data);
	blockSize = VxVmCommon.getBlockSize(data);

	ObTableViewCustomizer customizer = (ObTableViewCustomizer)customizerObject;

	// This is how we associate this customizer object with a view
	customizer.setViewCustomizerId(this.getClass().getName());

	Vector obVector = customizer.getRowHeader();

	// With no row objects the method returns before any column is added, so the grid keeps
	// whatever columns it already had.
	if (obVector == null || obVector.size() <= 0) {
		return;
	}

	IData obData = (IData)obVector.elementAt(0);

	// If we are dealing with a generic node that contains child objects
	// like CDROMS, set data
	// to the first element.
	if (VxVmCommon.isGenericGroup(data)) {
	    obData = obData;
	}

	/* First we need to clear the columns vector of all the columns from
	 * any previuos selection.  If vColumns is not initiated, initiate
	 * it.
	 */
	if (vColumns == null)
	    vColumns = new Vector();
	else
	    vColumns.removeAllElements();

	// Add our columns to the grid
        vColumns.addElement(cdromDeviceCol);
        vColumns.addElement(cdromDgCol);
        vColumns.addElement(cdromSizeCol);
        vColumns.addElement(cdromTypeCol);
        vColumns.addElement(cdromStatusCol);

	/** Empty strings are replaced with "-" so that the data cell does
	 not disappear, dropping data into the cell works and sorting
	 behaves as expected.
	**/
	String emptyStr = "-";
	String str = "";
        // For each row, add the data to the columns.

	for (int i=0; i<customizer.getRowCount(); i++) {


	    // Get the object from the object browser
	    item = (IData)obVector.elementAt(i);

            if (item == null )
		continue;
	    try {
		// A row the factory cannot turn into a CDROM is logged and skipped; its cells stay unset
		// while the remaining rows are still filled.
		cdrom = VmObjectFactory.createCdrom(item);
	    } catch ( InvalidTypeException e ) {
		Bug.log(e);
		continue;
	    }

	    // object name (e.g. cdrom_name)

	    str = cdrom.getName();

	    // checkForEmpty calls length() on its argument, so a null name from the CDROM object would
	    // throw here rather than show "-".
	    str = checkForEmpty(str);

	    if (cdromDeviceCol != null)
		cdromDeviceCol.setValue(item, str);
	    str = null;

	    //public len (public unassigned length)
	    str = checkForEmpty(VNumUtil.sizeToGridDisplayUnits(cdrom.getPublen(), (byte)5, VNumUtil.SHORT_DISPLAY, 3, blockSize));

            if (cdromSizeCol != null)
		cdromSizeCol.setValue(item, str);
	    str = null;

	    //disk group name
	    str = checkForEmpty(cdrom.getDgname());

	    if (cdromDgCol != null)
		cdromDgCol.setValue(item, str);
	    str = null;

            str = cdrom.getDiskType();
	    str = checkForEmpty(str);

	    if (cdromTypeCol != null)
	         cdromTypeCol.setValue(item, str);
            str = null;

	    str = cdrom.getVxvmstateString();
	    str = checkForEmpty(str);

	    if (cdromStatusCol != null)
	         cdromStatusCol.setValue(item, str);
            str = null;

	} // end looping through the loaded vector that contains row values


	// Add the columns into the grid view
	for (int i = 0; i<vColumns.size(); i++)
	    customizer.addColumn((ObTableColumn)vColumns.elementAt(i));

	// Set the column renderers into the grid view
       if (cdromDeviceCol != null) {
	  // Renderers and comparators are looked up by the column header text, so these keys must
	  // match the ones used to build the columns above.
	  customizer.setColumnRenderer(
	      VxVmCommon.resource.getText("DISK_DEVICE_ID"), nameCellRenderer);
	  customizer.setComparator(VxVmCommon.resource.getText("DISK_DEVICE_ID"), nameComparator);
       }

       // Sorting the size column goes through sizeComparator, since the cells hold formatted size
       // text.
       if(cdromSizeCol != null)
            customizer.setComparator(VxVmCommon.resource.getText("DISK_SIZE_ID"), sizeComparator);

    }


    /* This is used to replace an empty string with "-",
    as an empty cell value breaks data dropping and sorting.
    */
    private String checkForEmpty (String str) {
	if (str.length() < 1)
	return "-";
	return str;
    }

}
