package vrts.onegui.vm.util;

import java.awt.Component;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.common.ui.VLabel;
import vrts.onegui.util.VoBug;

/**
 * This cell renderer only resets the component for the icon/image.
 * If the text font color etc settings have been done go ahead and
 * override this method and call superclass.contructor
 *
 */
public class VTableCellRenderer extends VLabel implements TableCellRenderer { 
    private static final long serialVersionUID = 1;
    Image blankImage;
    /**
     * Shown for null values so the icon from an earlier cell does not remain.
     */
    ImageIcon blankIcon = new VIcons().BLANK_IMAGE;

    public Component getTableCellRendererComponent(JTable table, Object value,
	boolean isSelected, boolean hasFocus, int row, int column){

	// Because one label is reused for every cell, an icon or text set by an earlier cell stays
	// when this one sets only the other.
	if (value == null)
	    setIcon (blankIcon);
	else if (value instanceof Image)
	    setIcon (new ImageIcon ((Image) value));
	else if (value instanceof ImageIcon)
	    setIcon ((ImageIcon)value);
	else if (value instanceof String)
	    setText ((String)value);
	else {
	    if (VoBug.DEBUGWARN) {
		VoBug.warn("VTableCellRenderer: value of unknown type " + value);
	    }
	    setText (value.toString());
	}

	return (this);
    }
}
