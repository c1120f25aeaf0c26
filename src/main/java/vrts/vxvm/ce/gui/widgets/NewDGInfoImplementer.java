package vrts.vxvm.ce.gui.widgets;

/**
 * Callback interface for the panel or wizard which collects the
 * information for a new disk group.
 */

public interface NewDGInfoImplementer {

 /**
  * Sets the new disk group name for the new disk group
  *  
  */
  public void setNewDGName(String Name);
  
  /**
  * Sets the shared flag.
  * 
  */
  public void setShared(boolean shared);
  
 /**
  * Sets the LDMType flag.
  * 
  */
  public void setLDMType(boolean LDMType);
  
  /**
  * Sets the private flag.
  * 
  */
  public void setPrivate(boolean priv);
  
 /**
  * Sets the VDSType
  * 
  */
  public void setVDSType(boolean VDSType);
 
}
