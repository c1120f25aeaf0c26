package vrts.onegui.renderers;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.views.table.ObTableCellRenderer;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.util.VISISCommon;
import vrts.util.objects.VISISObject;

/**
 * Title:       NameColumn cell renderer
 * <p>
 * Description: NameColumn cell renderer in the Detail View's Resources Pane.
 *
 */

public class NameCellRenderer extends ObTableCellRenderer {

    private static final long serialVersionUID = 1L;

    /**
     * Sets up the data to be displayed in the table.
     */

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        IData selRow;

        // The row header holds one IData per table row, so the row index is also its index.
        selRow = (IData) ((ObTableModel) table.getModel()).getRowHeader().elementAt(row);

        /* If selRow is null, a NPE will occur */
        if (selRow == null) {
            // Returns the renderer as set up by the superclass, keeping its text and icon for this
            // row.
            return this;
        }

        /* selRow is not null, proceed to set text/icon */
        VISISObject selRowObj = new VISISObject(selRow);
        String rowName = selRowObj.getName();
        ImageIcon icon = VISISCommon.getCustomizedIcon(selRowObj);

        /* Set the text */
        this.setText(rowName);

        /* Set the icon */
        if (icon != null) {
            // With no icon the previous icon set on this shared renderer stays.
            this.setIcon(icon);
        }

        return this;

    }

}
