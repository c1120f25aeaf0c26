/*
 * Column header renderer built on DefaultTableCellRenderer. It has a raised thin bevel border with
 * one pixel of padding on each side and is opaque and centred. It takes its font from the table
 * header and uses the table's selection colours or the header's colours. It shows either the cell
 * value or one fixed icon.
 */
package vrts.onegui.vm.renderers;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

import vrts.onegui.vm.border.VThinBevelBorder;

/** A simple renderer with thin bevel border. */

public class VThinBevelHeaderRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;

  /**
   * When set, this icon is shown instead of the value text.
   */
  Icon icon = null;

  public VThinBevelHeaderRenderer(){
    super();
    setBorder(BorderFactory.createCompoundBorder(new VThinBevelBorder(VThinBevelBorder.RAISED), 
        BorderFactory.createEmptyBorder(0,1,0,1)));
    setOpaque(true);
    setHorizontalAlignment(CENTER);
  }

  /**
   * Same setup as the no-argument constructor, plus the icon shown in place of text.
   */
  public VThinBevelHeaderRenderer(ImageIcon icon){
    super();
    this.icon = icon;
    setBorder(BorderFactory.createCompoundBorder(new VThinBevelBorder(VThinBevelBorder.RAISED), 
        BorderFactory.createEmptyBorder(0,1,0,1)));
    setOpaque(true);
    setHorizontalAlignment(CENTER);
  }

    /** Set the column header font from the table header.
       Set the foreground/background colours from the column header or table if
       the colum is selected. 
    */
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

    // Without a table or header, font and colours stay as they were after the previous call.
    if (table!=null){

    	    JTableHeader header = null;

    	    header = table.getTableHeader();

    	    if (header!=null) {

    	    	setFont (header.getFont());

    		if (isSelected) {
    			super.setForeground(table.getSelectionForeground());
    			super.setBackground(table.getSelectionBackground());
    		} else {
    			super.setForeground(header.getForeground());
    			super.setBackground(header.getBackground());
    		}
    	}
  } 
    // With an icon, setValue is not called, so the label text is not updated from the value.
    if (icon == null)
        setValue(value);
    else
	setIcon(icon);

    return this;
  }

}
