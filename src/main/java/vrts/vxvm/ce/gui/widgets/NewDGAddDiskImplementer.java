package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

/**
 * Callback interface for the dialog that adds disks to a disk group (new or existing): the disk
 * checks and the disk information dialog read its settings and hand their results back.
 */
public interface NewDGAddDiskImplementer {

  public int getTableSize();

  /**
   * Receives the disks chosen in the table.
   */
  public void setSelectedDisks(Vector disks);

  public String getDGName();

  public boolean getLDMType();

  public boolean getPrivate();

  public boolean getShared();

  /**
   * True when the disks go to a disk group being created rather than an existing one.
   */
  public boolean getNewDGFlag();

  public void setEncapInfoFlag(int flag);

  public void setEmptyDiskFlag(boolean flag);

  public void setDiskCheck(boolean flag);

  /**
   * Sets the encapsulate-only, encapsulate-with-reboot and initialize flags.
   */
  public void setParams(boolean encapOnly, boolean encapReboot, boolean init);

  public void setAction(boolean flag);
}
