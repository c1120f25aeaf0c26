package vrts.onegui.util;

import javax.swing.event.EventListenerList;

import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;

/**
 * VDialogRegistry is a singleton which keeps the registered shutdown listeners
 * and dispatches shutdown events to them.
 */
 
 public class VDialogRegistry {
     
  private EventListenerList listenerList = null;   
  private static VDialogRegistry dialogRegistry = null;
  
  private VDialogRegistry() {
      listenerList = new EventListenerList();
  }
  
  /**
   * Method which returns a reference to Singleton VDialogRegistry
   */
  public static VDialogRegistry getDialogRegistry() {
    // Lazy creation is not synchronized, so concurrent first calls may create separate registries
    // with separate listener lists.
    if(dialogRegistry == null)
        dialogRegistry = new VDialogRegistry();
    
    return dialogRegistry;    
  }  
  
  //registering window shutdown listener
  public synchronized void addShutdownListener(VShutdownListener val) {
      listenerList.add(VShutdownListener.class, val);
  }
  
  //unregister listener for window shutdown
  public synchronized void removeShutdownListener(VShutdownListener val) {
      listenerList.remove(VShutdownListener.class, val);
  }
  
  //send shutdown event
  public void fireShutdownEvent(VShutdownEvent vse) {
      // The EventListenerList array holds class and listener pairs. The isAssignableFrom check
      // picks out the listener entries, because the Class entries are not VShutdownListener
      // instances.
      Object []listeners = listenerList.getListenerList();
      
      for(int i = 0; i < listeners.length; i++) {
          
          if(VShutdownListener.class.isAssignableFrom(listeners[i].getClass())) {
              
              ((VShutdownListener)listeners[i]).shutdown(vse);
          }
      }
  }
  
}
