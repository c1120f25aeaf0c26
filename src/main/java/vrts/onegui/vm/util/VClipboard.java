package vrts.onegui.vm.util;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

/**
 * All instances delegate to one shared system clipboard held in a static field, not to their own
 * contents.
 */
public class VClipboard extends Clipboard {
    private static Clipboard clipboard = null;

    public static Clipboard getVClipboard() {
	// Lazily fetched without synchronization, so concurrent first calls may each fetch it.
	if ( clipboard == null ) {
	    clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
	}
	return clipboard;
    }

    /**
    * Create a clipboard with the given name.
    */
    public VClipboard(String name) {
	super(name);
    }
    
    public String getName() {
	// The static field is only set by getVClipboard, so these methods fetch it through that call.
	return getVClipboard().getName();
    }

    /**
    * Set the current contents of the system clipboard.
    */
    public void setContents(Transferable contents, ClipboardOwner owner) {
	getVClipboard().setContents(contents, owner);
    }

    /**
     * Returns a transferable object that represents the current contents of
     * the system clipboard.
     *
     * @param requestor The object requesting the current clipboard contents
     *
     * @see Transferable
     * @see ClipboardOwner
     */
    public java.awt.datatransfer.Transferable getContents(Object requestor) {
	return getVClipboard().getContents(requestor);
    }

}
