/*
 * Fills a four-column table (name, vendor, writer ID, writer instance ID) for writer objects shown
 * in a table view. The constructor builds the columns once. Each update call casts the view to a
 * table customizer and wraps each row object as a writer through the object factory. It then
 * stores that writer's trimmed attributes in the matching columns, adds the columns, and gives the
 * name column its renderer and comparator. Empty attributes appear as a dash.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmWriter;

public class WriterViewCustomizer implements ICustomize
{
	private Vector vColumns = null;
	private NameCellRenderer nameCellRenderer = new NameCellRenderer();
	/**
	 * Orders the name column; update installs it by looking the column up through its heading
	 * text.
	 */
	private VmCompareNumberInString nameComparator = new VmCompareNumberInString();

	private ObTableColumn writerNameCol = null;

	private ObTableColumn writerVendorCol = null;

	private ObTableColumn writerIDCol = null;

	private ObTableColumn writerInstanceIDCol = null;

	public WriterViewCustomizer()
	{

		// Headings come from the resource bundle, and update finds the name column again by the
		// same NAME_ID text, so the two lookups must stay in step.
		writerNameCol = new ObTableColumn(VxVmCommon.resource.getText("NAME_ID"));
		writerVendorCol = new ObTableColumn(VxVmCommon.resource.getText("VENDOR_ID"));
		writerIDCol = new ObTableColumn(VxVmCommon.resource.getText("WRITER_ID"));
		writerInstanceIDCol = new ObTableColumn (VxVmCommon.resource.getText("WRITER_INSTANCE_ID"));
	}

	public final void update(IData group, Object view)
	{
		ObTableViewCustomizer customizer = (ObTableViewCustomizer) view;
		
		customizer.setViewCustomizerId(getClass().getName());

		Vector rowHeader = customizer.getRowHeader();
		if (rowHeader == null || rowHeader.size() <= 0) {
			return;
		}
		IData rowData = (IData) rowHeader.elementAt(0);
		
		if (VxVmCommon.isGenericGroup(group)) {
			rowData = rowData;
		}

		// Clearing rather than appending keeps repeated updates from listing the same column
		// twice.
		if (vColumns == null)
			vColumns = new Vector();
		else
			vColumns.removeAllElements();

		vColumns.addElement(writerNameCol);
		vColumns.addElement(writerVendorCol);
		vColumns.addElement(writerIDCol);
		vColumns.addElement(writerInstanceIDCol);
		String temp = "-";

		for (int i = 0; i < customizer.getRowCount(); i++) {
			rowData = (IData) rowHeader.elementAt(i);
			if (rowData == null) {
				continue;
			}

			VmWriter vmwriter = null;
			try {
				vmwriter = VmObjectFactory.createWriter(rowData);
			} catch (InvalidTypeException e) {
				// A row that is not a writer is logged and skipped, which leaves its cells unset
				// while the other rows still fill.
				Bug.log(e);
				continue;
			}

			temp = vmwriter.getName();
			temp = checkForEmpty(temp);
			
			if (writerNameCol != null) {
				writerNameCol.setValue(rowData, temp);
			}
			
			temp = vmwriter.getVendor();
			temp = checkForEmpty(temp);

			if (writerVendorCol != null) {
				writerVendorCol.setValue(rowData, temp);
				
			}
			temp=vmwriter.getWriterId();
			temp=checkForEmpty(temp);

			if (writerIDCol != null) {
				writerIDCol.setValue(rowData, temp);
			}
			temp=vmwriter.getWriterInstanceId();
			temp=checkForEmpty(temp);

			if (writerInstanceIDCol != null) {
				writerInstanceIDCol.setValue(rowData, temp);
			}
		}
		
		// add all already set columns
		for (int i = 0; i < vColumns.size(); i++) {
			customizer.addColumn((ObTableColumn) vColumns.elementAt(i));
		}
		
		if (writerNameCol != null) {
			customizer.setColumnRenderer(VxVmCommon.resource.getText("NAME_ID"), nameCellRenderer);
			customizer.setComparator(VxVmCommon.resource.getText("NAME_ID"), nameComparator);
		}


	}

		/**
	 * Whenever we return the String value all spaces shuld be removed
	 * sometimes there is no info at all about the object .
	 */
	private String checkForEmpty(String val)
	{
		// val must not be null. The length test runs on the raw value before trimming, so "" gives
		// "-" and " disk1 " gives "disk1".
		if (val.length() < 1)
			return "-";
		return val.trim();
	}

}
