package vrts.vxvm.ce.gui.widgets.renderers;

import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.views.table.ObTableCellRenderer;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.util.resource.VLocalizedResource;

/**
 ** Class NumberCellRenderer
 ** displays an integer value, reporting values that are not within range.
 **/
public class NumberCellRenderer extends ObTableCellRenderer
{
	private static final long serialVersionUID = 1L;
	/** Minimum accepted value. */
    private int minimum;
    /** Maximum accepted value. */
    private int maximum;
    /** Label name.  */
    private String sParameter = "";
    /** Last value rendered in each cell ("row,column"), so each invalid value is reported once. */
    private java.util.HashMap lastValues = new java.util.HashMap();

    /**
    * Constructor NumberCellRenderer.
    * This class will display a String or an integer.
    * @param min minimum value
    * @param max maximum value
    * @param sLabel label of the value.
    */
    public NumberCellRenderer(
        int min,
        int max,
        String sLabel
    ) {
        minimum = min;
        maximum = max;
        sParameter = sLabel;
    }

    /**
    * getTableCellRendererComponent method
    * </br>
    * This routine will display the value as long as it is a number within min and
    * max value; otherwise an error message is shown and the cell is cleared.
    *
    * @param table the Jtable to use
    * @param value the value to display
    * @param isSelected for the cell selected state
    * @param hasFocus for the cell focus state
    * @param row row to display
    * @param column column to display
    * @return The cell rendered.
    * @see TableCellRenderer
    **/
    public Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int column)
    {
	    Object lastValue = lastValues.put(row + "," + column, value);

	    // A String must be all digits, so "-3" or "4.5" is rejected and the range message is
	    // shown. An empty string passes the digit loop, and then new Integer("") throws
	    // NumberFormatException.
	    if (value instanceof String)
	    {
	        String intValue = (String)value;
	        boolean bValid = true;
	        for (int i = 0; i < intValue.length(); i++)
	        {
	            if (!Character.isDigit(intValue.charAt(i)))
	            {
	                Object[] args = new Object[3];
	                args[0] = sParameter;
	                args[1] = new Integer(minimum).toString();
	                args[2] = new Integer(maximum).toString();
	                String template =
	                    MessageFormat.format(
	                        VxVmCommon.resource.getText("INTEGER_EDITOR_ID"),
	                        args);
	                String msg =
	                    VxVmCommon.resource.getUMIMessage(
	                        "INTEGER_EDITOR_ID",
	                        template,
	                        VLocalizedResource.WARNING);
	                // The dialog is raised from inside painting, so it is shown only when the cell's
	                // value has changed since it was last painted, not on every repaint.
	                if (!value.equals(lastValue))
	                    VOptionPane.showMessageDialog(
	                        (VBaseFrame) Environment.getParentFrame(),
	                        msg,
	                        VxVmCommon.resource.getText("PRODUCT_NAME"),
	                        JOptionPane.WARNING_MESSAGE);
	                setText("");
	                bValid = false;
	                break;
	            }
	        }
	        if (bValid)
	        {
	            // Digit strings too long for an int (over 2147483647) throw NumberFormatException
	            // here.
	            Integer aMaxValue = new Integer(intValue);
	            // Both bounds are inclusive: with min 1 and max 32, 32 is shown and 33 clears the
	            // cell.
	            if (aMaxValue.intValue() > maximum
	                || aMaxValue.intValue() < minimum)
	            {
	                bValid = false;
	                Object[] args = new Object[3];
	                args[0] = sParameter;
	                args[1] = new Integer(minimum).toString();
	                args[2] = new Integer(maximum).toString();
	                String template =
	                    MessageFormat.format(
	                        VxVmCommon.resource.getText("INTEGER_EDITOR_ID"),
	                        args);
	                String msg =
	                    VxVmCommon.resource.getUMIMessage(
	                        "INTEGER_EDITOR_ID",
	                        template,
	                        VLocalizedResource.WARNING);
	                if (!value.equals(lastValue))
	                    VOptionPane.showMessageDialog(
	                        (VBaseFrame) Environment.getParentFrame(),
	                        msg,
	                        VxVmCommon.resource.getText("PRODUCT_NAME"),
	                        JOptionPane.WARNING_MESSAGE);
	                setText("");
	                return this;
	            }
	        }
	        if (bValid)
	            setText(intValue);
	    }

	    // For a negative Integer the '-' fails the digit test, so a negative value is always
	    // reported even when minimum is negative.
	    if (value instanceof Integer)
	    {
	        String intValue = ((Integer) value).toString();
	        boolean bValid = true;
	        for (int i = 0; i < intValue.length(); i++)
	        {
	            if (!Character.isDigit(intValue.charAt(i)))
	            {
	                Object[] args = new Object[3];
	                args[0] = sParameter;
	                args[1] = new Integer(minimum).toString();
	                args[2] = new Integer(maximum).toString();
	                String template =
	                    MessageFormat.format(
	                        VxVmCommon.resource.getText("INTEGER_EDITOR_ID"),
	                        args);
	                String msg =
	                    VxVmCommon.resource.getUMIMessage(
	                        "INTEGER_EDITOR_ID",
	                        template,
	                        VLocalizedResource.WARNING);
	                if (!value.equals(lastValue))
	                    VOptionPane.showMessageDialog(
	                        (VBaseFrame) Environment.getParentFrame(),
	                        msg,
	                        VxVmCommon.resource.getText("PRODUCT_NAME"),
	                        JOptionPane.WARNING_MESSAGE);
	                setText("");
	                bValid = false;
	                break;
	            }
	        }
	        if (bValid)
	        {
	            Integer aMaxValue = new Integer(intValue);
	            if (aMaxValue.intValue() > maximum
	                || aMaxValue.intValue() < minimum)
	            {
	                bValid = false;
	                Object[] args = new Object[3];
	                args[0] = sParameter;
	                args[1] = new Integer(minimum).toString();
	                args[2] = new Integer(maximum).toString();
	                String template =
	                    MessageFormat.format(
	                        VxVmCommon.resource.getText("INTEGER_EDITOR_ID"),
	                        args);
	                String msg =
	                    VxVmCommon.resource.getUMIMessage(
	                        "INTEGER_EDITOR_ID",
	                        template,
	                        VLocalizedResource.WARNING);
	                if (!value.equals(lastValue))
	                    VOptionPane.showMessageDialog(
	                        (VBaseFrame) Environment.getParentFrame(),
	                        msg,
	                        VxVmCommon.resource.getText("PRODUCT_NAME"),
	                        JOptionPane.WARNING_MESSAGE);
	                setText("");
	                return this;
	            }
	        }
	        if (bValid)
	            setText(intValue);
	    }
		// Values of any other type keep whatever text the superclass set.
		return this;

    }
}
