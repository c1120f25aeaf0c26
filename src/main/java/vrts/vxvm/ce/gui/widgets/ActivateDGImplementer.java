package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

/**
 * Callback interface for the dialog or wizard page that creates a disk group and asks for its
 * activation mode.
 */
public interface ActivateDGImplementer {

  /**
   * Returns the name of the disk group being created.
   */
  public String getNewDGName();

  /**
   * Returns the disk groups to choose from.
   */
  public Vector getDGList();

  /**
   * Sets the activation mode chosen for the new disk group.
   */
  public void setActivationMode(String mode);
}
