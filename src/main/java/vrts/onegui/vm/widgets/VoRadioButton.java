package vrts.onegui.vm.widgets;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Icon;

import vrts.common.ui.VRadioButton;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VGuiUtil;

/**
 * 
 * An implementation of VoRadioButton. It is a common component extending
 * vrts.common.ui.VRadioButton.
 * 
 * 
 */
public class VoRadioButton extends VRadioButton implements KeyListener {
	/**
	 * Every constructor registers the button as its own key listener so that Enter can reach the
	 * dialog's default button.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 
	 * Constructor creates a VoRadioButton without label or icon.
	 */
	public VoRadioButton() {
		addKeyListener(this);
	}

	/**
	 * 
	 * Constructor creates a VoRadioButton with icon specified as an argument.
	 * 
	 * @param j
	 *            Icon to be added
	 */
	public VoRadioButton(Icon j) {
		super(j);
		addKeyListener(this);
	}

	/**
	 * 
	 * Constructor creates a VoRadioButton with icon, and selected state.
	 * 
	 * @param j
	 *            Icon to be added
	 * 
	 * @param b
	 *            State of the VoRadioButton
	 */
	public VoRadioButton(Icon j, boolean b) {
		super(j, b);
		addKeyListener(this);
	}

	/**
	 * 
	 * Constructor creates a VoRadioButton with label.
	 * 
	 * @param text
	 *            Label of the VoRadioButton
	 */
	public VoRadioButton(String text) {
		super(text);
		addKeyListener(this);
	}

	/**
	 * 
	 * Constructor creates a VoRadioButton with Label and selected state.
	 * 
	 * @param text
	 *            Label of the VoRadioButton
	 * 
	 * @param b
	 *            State of the VoRadioButton
	 */
	public VoRadioButton(String text, boolean b) {
		super(text, b);
		addKeyListener(this);
	}

	/**
	 * 
	 * Constructor creates a VoRadioButton with Label, Icon.
	 * 
	 * @param text
	 *            Label of the VoRadioButton
	 * 
	 * @param j
	 *            Icon for VoRadioButton
	 */
	public VoRadioButton(String text, Icon j) {
		super(text, j);
		addKeyListener(this);
	}

	/**
	 * 
	 * Constructor creates a VoRadioButton with Label, Icon, and the selected
	 * state.
	 * 
	 * @param text
	 *            Label of the VoRadioButton
	 * 
	 * @param j
	 *            Icon for VoRadioButton
	 * 
	 * @param b
	 *            State of the VoRadioButton
	 */
	public VoRadioButton(String text, Icon j, boolean b) {
		super(text, j, b);
		addKeyListener(this);
	}

	/**
	 * 
	 * KeyPressed event method. Enter activates the default button of the
	 * enclosing VDialog.
	 * 
	 * @param event
	 *            the key event
	 * 
	 */
	public void keyPressed(KeyEvent event) {
		// Enter on a radio button would otherwise do nothing, so it is forwarded to the default
		// button of the enclosing dialog.
		if (event.getKeyCode() == KeyEvent.VK_ENTER) {
			Component comp = VGuiUtil.getDefaultButtonParent(this);

			// Nothing happens unless the default-button parent is a VDialog.
			if (comp != null && comp instanceof VDialog) {
				((VDialog) comp).returnFocusToDefault();
				((VDialog) comp).activateDefault();
			}
		}
	}

	/**
	 * Only keyPressed acts; the other key events are ignored.
	 */
	public void keyReleased(KeyEvent event) {
	}

	public void keyTyped(KeyEvent event) {
	}
}
