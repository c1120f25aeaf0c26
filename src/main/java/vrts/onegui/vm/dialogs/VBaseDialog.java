package vrts.onegui.vm.dialogs;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

import vrts.common.util.VConstants;
import vrts.onegui.vm.util.VoConstants;
import vrts.util.resource.VLocalizedResource;

/**
 * The base of the console's own dialogs. It remembers the window that owns
 * the dialog and whether the dialog is modal, gives the subclasses the
 * interface's localized strings, and shows the busy pointer while a job runs.
 */
public class VBaseDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    /** The interface's own localized strings (button labels, titles, messages). */
    protected static VLocalizedResource guiResource = VoConstants.guiLocalizedResource;

    /** The frame or dialog that owns this dialog. */
    protected Window parent;

    /** Whether the dialog blocks its owner while it is shown. */
    protected boolean modal;

    public VBaseDialog(Frame parent, boolean modal) {
	super(parent, modal);
	// Kept for subclasses; it is the same window handed to super.
	this.parent = parent;
	this.modal = modal;
	// Every constructor installs the listener, so each dialog closes the same way.
	closeOnWindowClosing();
    }

    public VBaseDialog(Frame parent, String title, boolean modal) {
	super(parent, title, modal);
	this.parent = parent;
	this.modal = modal;
	closeOnWindowClosing();
    }

    public VBaseDialog(Dialog parent, String title, boolean modal) {
	super(parent, title, modal);
	this.parent = parent;
	this.modal = modal;
	closeOnWindowClosing();
    }

    /** Hands the window's closing to windowClosing, which subclasses extend with their cleanup. */
    private void closeOnWindowClosing() {
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		// Goes through VBaseDialog.this so that an override in a subclass runs.
		VBaseDialog.this.windowClosing(e);
	    }
	});
    }

    /** Closes the dialog. */
    public void windowClosing(WindowEvent e) {
	setVisible(false);
	// Releases the native window resources; the dialog can still be shown again with
	// setVisible(true).
	dispose();
    }

    /**
     * Shows the busy pointer over the dialog while on is true, the normal
     * pointer otherwise.
     */
    public void setWaitCursor(boolean on) {
	// The cursor covers the dialog and every child that sets none of its own.
	setCursor(on ? VConstants.waitCursor : VConstants.defaultCursor);
    }
}
