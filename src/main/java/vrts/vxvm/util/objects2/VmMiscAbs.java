/*
 * Wraps the misc object's data as typed property reads and relays disk group, volume and listen
 * events to registered VmMiscListener objects. The first call to addMiscListener also creates a
 * VmMiscWatcher, unless running in web mode, and registers this object as its listener. Each event
 * that object receives is passed on to every listener in the inherited listeners vector. When the
 * last listener is removed, or on finalize, cleanup releases the watcher, so a later add creates a
 * new one.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.VISISCommon;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.event.VmMiscListener;
import vrts.vxvm.util.event.VmMiscWatcher;

abstract class VmMiscAbs extends VmObject implements VmMiscListener {

  /**
   * Non-null only between the first addMiscListener outside web mode and the next cleanup.
   */
  protected VmMiscWatcher miscwatcher;

  VmMiscAbs(IData data) throws InvalidTypeException {
    super(data);
  }

  /**
   * Returns an empty string rather than null when the property is missing.
   */
  public String getInvalidObjNameChars() {
    Property p = data.getProperty("invalid volname chars");
    if (p != null) {
      return p.getValue().toString();
    } else {
      return "";
    }
  }

  /**
   * The property value must be a Uint32 or the cast throws; a missing property reads as 0.
   */
  public int getPlarform() {
    Property p = data.getProperty("platform");
    if (p != null) {
      return ((Uint32) p.getValue()).intValue();
    } else {
      return 0;
    }
  }

  /**
   * True only for platform codes 5 to 8: code 6 gives true here, while a missing property gives 0
   * and so false.
   */
  public boolean isW2K8() {
    int plarform = getPlarform();
    boolean isW2K8 = true;
    switch (plarform) {
    case 5:
    case 6:
    case 7:
    case 8:
      break;
    default:
      isW2K8 = false;
    }
    return isW2K8;
  }

  /**
   * A narrower set than isW2K8: code 8 gives true, code 6 gives false.
   */
  public boolean isW2K8R2() {
    int plarform = getPlarform();
    boolean isW2K8R2 = true;
    switch (plarform) {
    case 5:
    case 8:
      break;
    default:
      isW2K8R2 = false;
    }
    return isW2K8R2;
  }

  public final boolean isRBASupport() {
    data.getProperty("Role_Base_Adm_Enable");
    return false;
  }

  /**
   * The value must be a Bool; a missing property reads as false.
   */
  public boolean isEnableTrackAlignment() {
    Property p = data.getProperty("Enable Track Alignment");
    boolean b = false;

    if (p != null) {
      b = ((Bool) p.getValue()).booleanValue();
    }

    return b;
  }

  /**
   * The Uint32 is widened to long; a missing property reads as 0.
   */
  public long getSnapPolicy() {
    long l = 0;

    Property p = data.getProperty("snap policy");
    if (p != null) {
      l = ((Uint32) p.getValue()).longValue();
    }
    return l;
  }

  public void addMiscListener(VmMiscListener listener) {
    // Creating the watcher only when no listener is registered yet keeps a single watcher per
    // object.
    if (listeners.size() == 0
        && !VISISCommon.getWeb()) { // new VmMiscWatcher una tantum
      // The cast requires the runtime object to be a VmMisc.
      miscwatcher = new VmMiscWatcher((VmMisc) this);
      miscwatcher.addObjectListener(this);

    }

    super.addObjectListener(listener);
  }

  /**
   * Emptying the list tears down the watcher through cleanup.
   */
  public void removeMiscListener(VmMiscListener listener) {
    listeners.remove(listener);
    if (listeners.size() == 0)
      cleanup();
  }

  @Override
  public void addDiskGroup(VmDiskGroup dg) {
    VmMiscListener listener;

    // Null entries are dropped while iterating; decrementing i keeps the loop from skipping the
    // element that shifts into the freed slot.
    for (int i = 0; i < listeners.size(); i++) {
      listener = (VmMiscListener) listeners.elementAt(i);
      if (listener != null) {
        listener.addDiskGroup(dg);
      } else {
        listeners.removeElementAt(i);
        i--;
      }
    }
  }

  @Override
  public void removeDiskGroup(VxObjID dg_id) {
    VmMiscListener listener;
    for (int i = 0; i < listeners.size(); i++) {
      listener = (VmMiscListener) listeners.elementAt(i);
      if (listener != null) {
        listener.removeDiskGroup(dg_id);
      } else {
        listeners.removeElementAt(i);
        i--;
      }
    }
  }

  @Override
  public void addVolume(VmVolume volume) {
    VmMiscListener listener;
    for (int i = 0; i < listeners.size(); i++) {
      listener = (VmMiscListener) listeners.elementAt(i);
      if (listener != null) {
        listener.addVolume(volume);
      } else {
        listeners.removeElementAt(i);
        i--;
      }
    }
  }

  @Override
  public void removeVolume(VxObjID volume_objid) {
    VmMiscListener listener;
    for (int i = 0; i < listeners.size(); i++) {
      listener = (VmMiscListener) listeners.elementAt(i);
      if (listener != null) {
        listener.removeVolume(volume_objid);
      } else {
        listeners.removeElementAt(i);
        i--;
      }
    }
  }

  @Override
  public void listen() {
    VmMiscListener listener;
    for (int i = 0; i < listeners.size(); i++) {
      listener = (VmMiscListener) listeners.elementAt(i);
      if (listener != null) {
        listener.listen();
      } else {
        listeners.remove(listener);
        i--;
      }
    }
  }

  @Override
  protected void finalize() throws Throwable {
    // Releases the watcher if the object is collected without the last listener having been
    // removed.
    cleanup();
    super.finalize();
  }

  @Override
  public void cleanup() {

    if (miscwatcher != null) {
      miscwatcher.cleanup();
      miscwatcher = null;
    }
    super.cleanup();
  }

}
