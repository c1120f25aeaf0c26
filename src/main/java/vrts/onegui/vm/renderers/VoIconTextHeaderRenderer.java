/*
 * Column header renderer made of a panel with a raised thin bevel border that holds a single
 * label. The panel takes its font from the table header and its colours from the table selection
 * or the header. The label shows the value as text, with an optional icon.
 */
package vrts.onegui.vm.renderers;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import vrts.onegui.vm.border.VThinBevelBorder;

/**
*   A column header renderer showing text with an optional icon.
 */

public class VoIconTextHeaderRenderer extends JPanel implements TableCellRenderer {

    private static final long serialVersionUID = 1L;

  /**
   * Applied to the label on the next render, and only while it is non-null.
   */
  Icon icon = null;

  /**
   * Shows "*" until the first render sets the real text.
   */
  JLabel text_label = new JLabel("*",JLabel.LEFT);

  public VoIconTextHeaderRenderer(){
    super();
    setBorder(BorderFactory.createCompoundBorder(new VThinBevelBorder(VThinBevelBorder.RAISED), 
        BorderFactory.createEmptyBorder(0,1,0,1)));
    setOpaque(true);    
    // BorderLayout gives the one label the whole area inside the border.
    setLayout(new BorderLayout(2,2));
    add(text_label,BorderLayout.CENTER);

  }

  public VoIconTextHeaderRenderer(ImageIcon icon){
    super();
    this.icon = icon;
    setBorder(BorderFactory.createCompoundBorder(new VThinBevelBorder(VThinBevelBorder.RAISED), 
        BorderFactory.createEmptyBorder(0,1,0,1)));
    setOpaque(true);    
    setLayout(new BorderLayout(2,2));
    add(text_label,BorderLayout.CENTER);
  }

public Component getTableCellRendererComponent(
                JTable table, 
                Object value, 
                boolean isSelected, 
                boolean hasFocus, 
                int row, 
                int column) 
{

    // The table must not be null here, and the value must be a String or null, because of the cast
    // below.
    JTableHeader header = table.getTableHeader();
    if (header != null) {
        // Font and colours are set on the panel, not on the label.
        setFont (header.getFont());

        if (isSelected) {
            super.setForeground( table.getSelectionForeground());
            super.setBackground( table.getSelectionBackground());
        } else {
            super.setForeground( header.getForeground());
            super.setBackground( header.getBackground());
        }
    }
    text_label.setText((String) value);

    // A null icon leaves any icon the label already has.
    if (icon != null)
	text_label.setIcon(icon);

    return this;
}

/**
 * Takes effect on the next render; setting null does not clear an icon already shown.
 */
public void setIcon(Icon icon){
    this.icon = icon;
}

    
}
