/*
 * Table cell editor whose cell values are VoRadioButton components. Editing a cell stores that
 * value as the current button and returns it as the editor component. getCellEditorValue and
 * getComponent return the same button, so the edited value is the component itself. setEnabled
 * affects only the button from the most recent edit.
 */
package vrts.onegui.vm.widgets;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;

public class RadioButtonEditor extends DefaultCellEditor implements ItemListener {

	private static final long serialVersionUID = 1L;
	private VoRadioButton button;
	boolean bEnabled = true;

	public RadioButtonEditor(JCheckBox checkBox) {
		super(checkBox);
	}

	/**
	 * Before any cell has been edited the call is ignored, and bEnabled also stays unchanged.
	 */
	public void setEnabled(boolean bEnabled) {
		if (button != null) {
			this.bEnabled = bEnabled;
			button.setEnabled(bEnabled);
			if (!bEnabled)
				button.removeItemListener(this);
			else
				button.addItemListener(this);
		}
	}

	public void setBtnActivity() {
		// Without a current button, no listener is attached.
		if (button == null) {
			return;
		}
		button.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (!button.isEnabled()) {
					return;
				}
			}
		});
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// A null cell yields no editor component. Any non-null value must be a VoRadioButton, or
		// the cast throws.
		if (value == null)
			return null;
		button = (VoRadioButton) value;
		button.addItemListener(this);
		return (Component) value;
	}

	public Object getCellEditorValue() {
		return button;
	}

	public void itemStateChanged(ItemEvent e) {
	}

	public Component getComponent() {
		return button;
	}
}
