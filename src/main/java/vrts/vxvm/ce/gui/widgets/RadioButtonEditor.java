/*
 * Edits a table cell whose value is itself a VoRadioButton, using that same button as the editor
 * component and returning it as the edited value. getTableCellEditorComponent records the button
 * and registers this editor as its item listener. setEnabled then toggles that recorded button and
 * adds or removes the listener, and it does nothing until a button has been recorded.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;

import vrts.onegui.vm.widgets.VoRadioButton;

public class RadioButtonEditor extends DefaultCellEditor implements ItemListener {

	private static final long serialVersionUID = 1L;

	private VoRadioButton button;

	boolean bEnabled = true;

	/**
	 * The check box only satisfies the DefaultCellEditor constructor; getComponent and
	 * getCellEditorValue return the radio button instead.
	 */
	public RadioButtonEditor(JCheckBox checkBox) {
		super(checkBox);
	}

	public void setEnabled(boolean set) {
		if (button != null) {
			bEnabled = set;
			button.setEnabled(set);
			if (!set) {
				button.removeItemListener(this);
			} else {
				button.addItemListener(this);
			}
		}
	}

	public void setBtnActivity() {
		if (button == null)
			return;
		button.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent e) {
				if (!button.isEnabled())
					return;
			}
		});
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// A null cell value produces no editor component.
		if (value == null) {
			return null;
		}
		// The cast requires each edited cell value to be a VoRadioButton.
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
