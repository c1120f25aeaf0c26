/*
 * Keeps one read-only flag behind a lazily created shared instance and sends Observers a Boolean
 * when it changes; once made permanent, setReadOnly calls leave the flag unchanged.
 */
package vrts.onegui.vm.util;

import java.util.Observable;

public class VReadOnlyMode extends Observable {

    protected static boolean readOnly;
    protected static boolean permanent;
    private static VReadOnlyMode readOnlyMode = null;
    
    private VReadOnlyMode() {
	readOnly = false;
	permanent = false;
    }
    
    public static VReadOnlyMode getReadOnlyMode() {
	if (readOnlyMode == null) {
	    readOnlyMode = new VReadOnlyMode();
	}
	
	return readOnlyMode;
    }
    
    public boolean isReadOnly() {
	return readOnly;
    }
    
    public void setReadOnlyPermanent(boolean flag) {
	permanent = flag;
	// Clearing permanence leaves readOnly as it was and notifies no observers.
	if (permanent) {
	    readOnly = flag;
	    notifyObservers(flag);
	}

    }
    
    public boolean isPermanent() {
	return permanent;
    }
    
    public void setReadOnly(boolean flag) {
	if (!permanent) {
	    readOnly = flag;
	    notifyObservers(readOnly);
	}
    }
    
    protected void notifyObservers(boolean readonly) {
	// Observable.notifyObservers sends nothing unless the changed flag is set first.
	setChanged();
	super.notifyObservers(new Boolean(readonly));
    }
}
