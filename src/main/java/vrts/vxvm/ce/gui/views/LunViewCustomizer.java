/*
 * Fills the LUN table with six columns taken from each row's VmLun: name, status, size, type,
 * assignment and description. The size is formatted with the block size read from the data at the
 * start of each update. The name column gets a renderer, a comparator and the default sort, and
 * the size column gets its own comparator. Empty strings show as "-", except assignment state,
 * which is stored unchanged.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.onegui.vm.util.VNumUtil;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareLunNames;
import vrts.vxvm.ce.gui.util.VmCompareSize;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.util.objects2.VmLun;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class LunViewCustomizer implements ICustomize {
    /**
     * Reused across update calls; it is cleared rather than recreated.
     */
    private Vector vColumns = null;

   private NameCellRenderer nameCellRenderer = new NameCellRenderer();
   private VmCompareSize     sizeComparator = new VmCompareSize();
   private VmCompareLunNames nameComparator = new VmCompareLunNames();

    /**
     * Each column is created once per customizer, and setValue stores cell values keyed by the row
     * object.
     */
    private ObTableColumn lunNameCol = new ObTableColumn(VxVmCommon.resource.getText("LUN_NAME_ID"));
    private ObTableColumn lunStatusCol = new ObTableColumn(VxVmCommon.resource.getText("LUN_SATUS_ID"));
    private ObTableColumn lunSizeCol = new ObTableColumn(VxVmCommon.resource.getText("LUN_SIZE_ID"));
    private ObTableColumn lunTypeCol = new ObTableColumn(VxVmCommon.resource.getText("LUN_TYPE_ID"));
    private ObTableColumn lunAssignmentCol = new ObTableColumn(VxVmCommon.resource.getText("LUN_ASSIGNMENT_ID"));
    private ObTableColumn lunDescCol = new ObTableColumn(VxVmCommon.resource.getText("LUN_DESC_ID"));
    /**
     * Starts at 512 and is replaced by getBlockSize on every update before any size is formatted.
     */
    private int blockSize = 512;


    public final void update(IData data, Object rows) {
      blockSize = VxVmCommon.getBlockSize(data);
    	ObTableViewCustomizer customizer = (ObTableViewCustomizer) rows;
    	customizer.setViewCustomizerId(this.getClass().getName());

          IData rep = null;
          Vector rowHeader = customizer.getRowHeader();
          // With no rows, update returns before any column is added.
          if (rowHeader != null && rowHeader.size() > 0) {
              rep = (IData) rowHeader.elementAt(0);
              if (VxVmCommon.isGenericGroup(data)) {
              }
          } else {
              return;
          }

       if (vColumns == null) {
            vColumns = new Vector();
          } else {
            vColumns.removeAllElements();
          }

          vColumns.addElement(lunNameCol);
          vColumns.addElement(lunStatusCol);
          vColumns.addElement(lunSizeCol);
          vColumns.addElement(lunTypeCol);
          vColumns.addElement(lunAssignmentCol);
          vColumns.addElement(lunDescCol);

          VmLun lun;

          String blank = "-";
          // The loop is bounded by getRowCount but indexes rowHeader, so both must agree on the
          // row count.
          for (int ir = 0; ir < customizer.getRowCount(); ir++) {
            IData row = (IData) rowHeader.elementAt(ir);
            if (row != null) {
              try {
    			lun = VmObjectFactory.createLun(row);
  			  } catch (InvalidTypeException e) {
    			// A row that fails conversion ends the whole update: earlier rows keep their
    			// values and no columns are added.
    			return;
  			  }

  			String rawName = checkForEmpty(lun.getName());
  			if (lunNameCol != null) {
    		  lunNameCol.setValue(row, rawName);
  			}

        String rawStatus = checkForEmpty(lun.getStatusStr());
        if (lunStatusCol != null) {
          lunStatusCol.setValue(row, rawStatus);
        }


        String rawType = checkForEmpty(lun.getTypesStr());
        if (lunTypeCol != null) {
          lunTypeCol.setValue(row, rawType);
        }


        // lun.getSize() is formatted together with blockSize, so the text shown depends on the
        // block size read at the start of update.
        String rawSize = VNumUtil.sizeToGridDisplayUnits(lun.getSize(), (byte) 5,
                    VNumUtil.SHORT_DISPLAY, 3, blockSize);
        // If the formatter returns an empty string, "-" is shown.
        rawSize = checkForEmpty(rawSize);
        if (lunSizeCol != null) {
          lunSizeCol.setValue(row, rawSize);
        }


        // Assignment state skips checkForEmpty, so an empty value is stored as it is.
        String rawAssignment = lun.getAssignmentState();
        if (lunAssignmentCol != null) {
          lunAssignmentCol.setValue(row, rawAssignment);
        }

        String rawDesc = checkForEmpty(lun.getFriendlyName());
  			if (lunDescCol != null) {
    			lunDescCol.setValue(row, rawDesc);
  			}
            }
          }


          // Columns are added in the order they were put into vColumns, which sets their order in
          // the table.
          for (int i = 0; i < vColumns.size(); i++) {
            customizer.addColumn((ObTableColumn) vColumns.elementAt(i));
          }

          if (lunNameCol != null) {
            customizer.setColumnRenderer(VxVmCommon.resource.getText("LUN_NAME_ID"),
                                         nameCellRenderer);
            // Sorting on the name column uses nameComparator.
            customizer.setComparator(VxVmCommon.resource.getText("LUN_NAME_ID"),
                                          nameComparator);
            customizer.setDefaultSortColumn(VxVmCommon.resource.getText("LUN_NAME_ID"));
          }

          // Size cells hold formatted strings, so their sort order comes from sizeComparator.
          if (lunSizeCol != null)
            customizer.setComparator(VxVmCommon.resource.getText("LUN_SIZE_ID"),
                                          sizeComparator);

    }


    /**
     * An empty string shows as "-", for example "" becomes "-"; str must be non-null.
     */
    private String checkForEmpty(String str) {

          if (str.length() < 1) {
            return ("-");
          } else {
            return str;
          }
    }
}
