package vrts.vxvm.ce.gui.assistant;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.UIManager;

import vrts.util.VISISCommon;
import vrts.util.objects.VISISObject;

/**
 * List cell renderer used to display Data objects in a JList
 */

public class VmObjectCellRenderer extends DefaultListCellRenderer {

    private static final long serialVersionUID = 1L;

    public VmObjectCellRenderer() {
        super();
    }

    public Component getListCellRendererComponent(JList list,
            Object value,            // value to display
            int index,               // cell index
            boolean isSelected,      // is the cell selected
            boolean cellHasFocus)    // the list and the cell have the focus
    {
        // The superclass call sets the selection colors and a default text. VISISObject values
        // then replace the text with their name and add an icon. Other values keep the default
        // rendering.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        if (value instanceof VISISObject) {
            setText(((VISISObject) value).getName());
            setIcon(VISISCommon.getCustomizedIcon(((VISISObject) value).getIData()));
        }

        // Overrides the superclass border so that only a cell with focus gets the highlight
        // border.
        setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder")
                : noFocusBorder);

        return this;
    }
}
