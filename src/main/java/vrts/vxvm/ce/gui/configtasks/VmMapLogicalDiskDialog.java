/*
 * Shows a logical disk mapping table inside the standard configuration dialog frame. The
 * constructor builds a list of four fixed names, and fillTable turns each into a table row and
 * assigns a cell renderer to each named column. OK and Apply call performOperation, whose body is
 * empty, print any exception and then let the base dialog finish regardless.
 */
package vrts.vxvm.ce.gui.configtasks;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.MapLogicalDiskTable;
import vrts.vxvm.ce.gui.widgets.VmConfigDialog;
import vrts.vxvm.ce.gui.widgets.renderers.TableDisableCellRenderer;
import vrts.vxvm.ce.gui.widgets.renderers.TextCellRenderer;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Dialog showing the logical disk mapping table.
 */
public class VmMapLogicalDiskDialog extends VmConfigDialog {

  private static final long serialVersionUID = 1L;
   private MapLogicalDiskTable mapTable;
   private DefaultTableModel  model;
   /**
    * Source names for the table rows, one row per entry in order.
    */
   private Vector arrays=new Vector();

    public VmMapLogicalDiskDialog(VBaseFrame frame, VmObject object) {
      super(frame, false, "VmMapLogicalDisks_TITLE", object);
      VContentPanel panel = new VContentPanel();
      arrays.add("AAA");
      arrays.add("BBB");
      arrays.add("CCC");
      arrays.add("DDD");

      mapTable = new MapLogicalDiskTable();
      fillTable();
      panel.add(mapTable);

     setVContentPanel(panel);
     setVActionPanel(new VActionPanel(true,false,true,true,false,true));
     showGeneralInformation(true);
     setGeneralInformationText(VxVmCommon.resource.getText("VmMapLogicalDisks_INFO"));

   }// constructor

   /**
    * Each row holds six cells: the name, the name followed by its index, and the index as text
    * four times; for index 1 this gives "BBB", "BBB1", "1", "1", "1", "1".
    */
   private void fillTable() {
     model = (DefaultTableModel)mapTable.getTable().getModel();

     // Fill in rows
     for (int i=0;i<arrays.size();i++) {
            // The vector grows past its initial capacity of 5 to hold all six cells.
            Vector oneRow = new Vector(5);
            oneRow.addElement(arrays.get(i));
            oneRow.addElement(arrays.get(i)+new Integer(i).toString());
            String x=new Integer(i).toString();
            oneRow.addElement(x);
            oneRow.addElement(x);
            oneRow.addElement(x);
            oneRow.addElement(x);
            model.addRow(oneRow);
        }

        // Columns are found by their localized header text, so JTable.getColumn throws
        // IllegalArgumentException if a header does not match; the five value columns use
        // TableDisableCellRenderer and the user column uses TextCellRenderer.
        mapTable.getTable().getColumn(VxVmCommon.resource.getText("VmMapLogicalDisks_VENDOR")).setCellRenderer(new TableDisableCellRenderer());
        mapTable.getTable().getColumn(VxVmCommon.resource.getText("VmMapLogicalDisks_PRODUKT")).setCellRenderer(new TableDisableCellRenderer());
        mapTable.getTable().getColumn(VxVmCommon.resource.getText("VmMapLogicalDisks_MIN")).setCellRenderer(new TableDisableCellRenderer());
        mapTable.getTable().getColumn(VxVmCommon.resource.getText("VmMapLogicalDisks_DEF")).setCellRenderer(new TableDisableCellRenderer());
        mapTable.getTable().getColumn(VxVmCommon.resource.getText("VmMapLogicalDisks_MAX")).setCellRenderer(new TableDisableCellRenderer());
        mapTable.getTable().getColumn(VxVmCommon.resource.getText("VmMapLogicalDisks_USER")).setCellRenderer(new TextCellRenderer());

   }

  /**
   * An exception from performOperation is only printed; the base OK handling still runs.
   */
  protected void okAction(ActionEvent event) {
     setWaitCursor(true);
     try{
        performOperation();
     }catch(Exception e) {
        e.printStackTrace();
     }
    super.okAction(event);
    setWaitCursor(false);

  }

  protected void cancelAction(ActionEvent event) {
     super.cancelAction(event);
  }

  /**
   * As with OK, the base Apply handling runs even after an exception.
   */
  protected void applyAction(ActionEvent event) {
    setWaitCursor(true);
    try{
      performOperation();
    }catch(Exception e){
      e.printStackTrace();
    }
    super.applyAction(event);
    setWaitCursor(false);
  }

  public void helpAction(ActionEvent event) {
    showHelpDocument("MapLogicalDiskDialog");
  }

  private void performOperation() throws Exception{
  }

}
