/*
 * Table cell renderer that shows a Boolean as a left-aligned check box in the table's normal or
 * selection colours. On each call it counts the checked rows in column 0. When a limit is set, a
 * selected row that would push the count past that limit is drawn unchecked.
 */
package vrts.onegui.vm.renderers;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class VCheckBoxCellRenderer extends JCheckBox implements TableCellRenderer
{
    private static final long serialVersionUID = 1L;

  /**
   * A limit of 0 or less turns the check off.
   */
  public int  nMaxSelRowNimber = 0;

  public VCheckBoxCellRenderer() 
  {
    super();
    setHorizontalAlignment(JCheckBox.LEFT);
  }


  public Component getTableCellRendererComponent(final JTable  jtbTable, Object oValue,  boolean bIsSelected, boolean bHasFocus, int  nRow,  int  nColumn)
  {
    int  nRows = jtbTable.getRowCount();
    int  nSelRows = 0;

    // The model must be a DefaultTableModel, and column 0 must hold non-null Booleans, otherwise
    // the cast or unboxing throws.
    final DefaultTableModel tblMdl =  (DefaultTableModel) jtbTable.getModel();

    for(int  i=0;  i<nRows;  i++)
      if ((Boolean) tblMdl.getValueAt(i, 0))
	nSelRows++;

    if (bIsSelected)
      {
	super.setForeground(jtbTable.getSelectionForeground());
	super.setBackground(jtbTable.getSelectionBackground());
      }
    else
      {
	super.setForeground(jtbTable.getForeground());
	super.setBackground(jtbTable.getBackground());
      }
    if (oValue!=null) 
      {
	final boolean  bNewVal = (Boolean) oValue;

	// The count includes this row: with a limit of 2 and three rows checked, 3-1=2 ≥ 2, so a
	// selected checked row is drawn unchecked.
	if (nMaxSelRowNimber > 0  && bIsSelected  &&  bNewVal  &&  (nSelRows-1) >= nMaxSelRowNimber)
// Attempt to select more than nMaxSelRowNimber table rows: render the box unchecked.
	  {
	    super.setSelected(false);
	  }
	else
	  {
	    super.setSelected(bNewVal);
	  }
      }
    return this;
  }
}
