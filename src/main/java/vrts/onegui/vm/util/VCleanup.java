package vrts.onegui.vm.util;

/**
 * By implementing this interface a class must implement a "cleanup" method that will be called when a 
 * wizard finishes, cancels the wizard, or the user exits the user interface.
 */
public interface VCleanup {
  /**
   * Called when a wizard finishes or is cancelled, or when the user exits the interface;
   * implementations release whatever they hold at that point.
   */
  public void cleanup();
}
