package vrts.onegui.vm.util;

/**
 * Singleton lock object for updates to the VM models.
 *
 */
public class VUpdateLock {

    private static VUpdateLock lock = null;
    
    private VUpdateLock() {
	// Don't allow anyone outside this class to instantiate this
    }
    
    /**
     * @return the only VUpdateLock 
     */
    public static VUpdateLock getVUpdateLock() {
	// Lazy creation is not synchronized, so concurrent first calls could make two locks.
	if (lock == null) {
	    lock = new VUpdateLock();
	}
	
	return lock;
    }
    
    public String toString() {
	return "VUpdateLock";
    }
    
}
