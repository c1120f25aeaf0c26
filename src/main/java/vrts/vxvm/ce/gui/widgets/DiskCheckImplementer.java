package vrts.vxvm.ce.gui.widgets;

/**
 * Callback interface for the wizard whose disk check page decides how the selected disks are
 * added: encapsulated, encapsulated with a reboot, or initialized.
 */
public interface DiskCheckImplementer {

  /**
   * Each of these three flags reports one of the choices the disk check page makes.
   */
  public void setEncap(boolean encap);

  public void setEncapReboot(boolean encapReboot);

  public void setInit(boolean init);

  /**
   * Builds the wizard's summary from the settings made so far.
   */
  public void setSpecification();
}
