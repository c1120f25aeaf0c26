package vrts.vxvm.ce.gui.widgets;

import java.awt.Component;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.AbstractAction;
import javax.swing.DefaultCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.util.resource.VLocalizedResource;

/**
 * An IntegerEditor is a subclass of DefaultCellEditor for editing integer
 * values in a JTable, limited to a given minimum and maximum.
 */
public class IntegerEditor extends DefaultCellEditor {
        JFormattedTextField ftf;
        NumberFormat integerFormat;
        private Integer minimum, maximum;
        private String sParameter = "";
        private static final long serialVersionUID = 1L;

        /**
         * The field starts at min. Enter and stopCellEditing accept only text inside min..max,
         * inclusive.
         */
        public IntegerEditor(int min, int max, String sParameter, Font f) {
                super(new JFormattedTextField());
                ftf = (JFormattedTextField) getComponent();
                ftf.setAlignmentX(0.0f);
                // Set up the editor for the integer cells.
                minimum = new Integer(min);
                maximum = new Integer(max);
                
        		this.sParameter = sParameter;
        		
        		ftf.setFont(f);
        		
                integerFormat = NumberFormat.getIntegerInstance();
                NumberFormatter intFormatter = new NumberFormatter(
                                integerFormat);
                intFormatter.setFormat(integerFormat);
                intFormatter.setMinimum(minimum);
                intFormatter.setMaximum(maximum);
                ftf.setFormatterFactory(new DefaultFormatterFactory(
                                intFormatter));
                // Seeds the field with a value inside the range, so the field has a valid value
                // before any cell is edited.
                ftf.setValue(minimum);
                ftf.setHorizontalAlignment(JTextField.LEFT);
                // Binds Enter to "check" so invalid text triggers the revert prompt instead of
                // simply ending the edit.
                ftf.getInputMap().put(
                                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                                "check");
                ftf.getActionMap().put("check", new AbstractAction() {
                        public void actionPerformed(ActionEvent e) {
                                if (!ftf.isEditValid()) { // The text is invalid.
                                        if (userSaysRevert()) { // reverted
                                                // Posting the action event makes the
                                                // DefaultCellEditor delegate stop editing, now that
                                                // the text has been reverted.
                                                ftf.postActionEvent(); // inform the editor
                                        }
                                } else
                                        try { // The text is valid,
                                        	ftf.commitEdit(); // so use it.
                                        	ftf.postActionEvent(); // stop editing
                                        } catch (java.text.ParseException exc) {
                                        }
                        }
                });
        }

        // Override to invoke setValue on the formatted text field.
        public Component getTableCellEditorComponent(JTable table,
                        Object value, boolean isSelected, int row, int column) {
                JFormattedTextField ftf = (JFormattedTextField) 
                							super.getTableCellEditorComponent(
                                              table,value, isSelected,row, column);
                // The field holds its own value, so it has to be reset from the cell each time an
                // edit starts.
                ftf.setValue(value);
                return ftf;
        }

        // Override to ensure that the value remains an Integer.
        public Object getCellEditorValue() {

                JFormattedTextField ftf = (JFormattedTextField) getComponent();
                Object o = ftf.getValue();
                if (o instanceof Integer) {
                        return o;
                } else if (o instanceof Number) {
                        // A Number other than Integer is narrowed with intValue(), so fractions
                        // are truncated.
                        return new Integer(((Number) o).intValue());
                } else {
                        try {
                                // This branch also receives null when the field has no value, and
                                // o.toString() then throws. A parse failure returns null rather
                                // than throwing.
                                return integerFormat.parseObject(o.toString());
                        } catch (ParseException exc) {
                                return null;
                        }
                }
        }

        // Override to check whether the edit is valid,
        // setting the value if it is and complaining if
        // it isn't. If it's OK for the editor to go
        // away, we need to invoke the superclass's version
        // of this method so that everything gets cleaned up.
        public boolean stopCellEditing() {
                JFormattedTextField ftf = (JFormattedTextField) getComponent();
                // Commits valid text first, so that super.stopCellEditing reads the committed
                // value through getCellEditorValue.
                if (ftf.isEditValid()) {
                        try {
                                ftf.commitEdit();
                        } catch (java.text.ParseException exc) {
                        }
                } else { // text is invalid
                        // This method always returns true, so in practice invalid text is reverted
                        // and editing stops.
                        if (!userSaysRevert()) { // user wants to edit
                                return false; // don't let the editor go away
                        }
                }
                return super.stopCellEditing();
        }

        /**
         * Lets the user know that the text they entered is bad, then reverts
         * to the last good value and returns true.
         */
        protected boolean userSaysRevert() {
                Toolkit.getDefaultToolkit().beep();
                ftf.selectAll();
                
                Object[] arguments;
				// Fills the message placeholders in order: the parameter name, then the minimum,
				// then the maximum.
				arguments = new Object[]{sParameter, minimum.toString(), maximum.toString()};
                
                String s = MessageFormat.format(
                		VxVmCommon.resource.getText("INTEGER_EDITOR_ID"),
                         arguments);
                
                s = VxVmCommon.resource.getUMIMessage("INTEGER_EDITOR_ID", s, VLocalizedResource.WARNING); 

                VOptionPane.showMessageDialog(
                		(VBaseFrame) Environment.getParentFrame(),
                		s,
                		VxVmCommon.resource.getText("PRODUCT_NAME"), 
                		JOptionPane.WARNING_MESSAGE);
                // Setting the field back to its own last committed value throws away the invalid
                // text shown on screen.
                ftf.setValue(ftf.getValue());
                // Always returns true, so callers never keep an invalid edit open.
                return true;
        }


}
