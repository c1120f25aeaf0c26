package vrts.onegui.vm.widgets;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import vrts.common.ui.VCheckBox;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VGuiUtil;

/**
 * 
 * An implementation of VoCheckBox. It is a common component extending
 * vrts.common.ui.VCheckBox.
 * 
 * 
 */
public class VoCheckBox extends VCheckBox implements KeyListener {
	/**
	 * Every constructor registers the button as its own key listener so that Enter can reach the
	 * dialog's default button.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 
	 * Constructor creates a VoCheckBox without label or icon.
	 */
	public VoCheckBox() {
		// Each constructor registers the box itself. A constructor without this line would make
		// Enter do nothing on such boxes.
		addKeyListener(this);
	}

	/**
	 * 
	 * Constructor creates a VoCheckBox with label.
	 * 
	 * @param text
	 *            Label of the VoCheckBox
	 */
	public VoCheckBox(String text) {
		super(text);
		addKeyListener(this);
	}

	/**
	 * 
	 * Constructor creates a VoCheckBox with Label and selected state.
	 * 
	 * @param text
	 *            Label of the VoCheckBox
	 * 
	 * @param b
	 *            State of the VoCheckBox
	 */
	public VoCheckBox(String text, boolean b) {
		super(text, b);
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
		// Enter on a check box would otherwise do nothing, so it is forwarded to the default
		// button of the enclosing dialog.
		if (event.getKeyCode() == KeyEvent.VK_ENTER) {
			// Looked up at each press, not at construction, so the box need not be inside its
			// dialog when it is built.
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

	/**
	 * Left empty so the default button is activated only from keyPressed, not a second time when
	 * the typed Enter arrives.
	 */
	public void keyTyped(KeyEvent event) {
	}
}
