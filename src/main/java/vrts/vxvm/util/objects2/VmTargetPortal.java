package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;

/**
 * The VmTargetPortal object represents an iSCSI Target Portal, which is associated with
 * an iSCSI Initiator. 
 */

public class  VmTargetPortal extends VmObject {

  /**
   * Wraps only data of type vrts_iscsi_targetportal; any other type is rejected with
   * InvalidTypeException after the superclass has been built.
   */
  public VmTargetPortal(IData iData) throws InvalidTypeException {
    super(iData);

    if (!iData.isA("vrts_iscsi_targetportal"))
      throw new InvalidTypeException();
  }

  /**
   * Returns the display name of the target portal.
   * 
   * @return String display name of the target portal.
   */
  public final String toString() {
    return getName();
  }

  /**
   * Returns the name of the target portal. 
   * @return String name of the target portal.
   */
  public final String getName() {
    return super.getName();
  }

  
  /**
   * Returns the address of the target portal
   * @return The address of the target portal.
   */
  public final String getAddress(){
    // A missing "Address" property yields an empty string, never null, so callers can display the
    // result directly.
    String result = "";
    Property p = data.getProperty("Address");
    if(p!= null) {
      result = p.getValue().toString();
    }
    return result;
  }
   
  /**
   * Returns the initiator name of the target portal
   * @return The initiator name of the target portal.
   */
  public final String getInitiatorName(){
    String result = "";
    // The key is spelled "Initiatorname" with a lowercase n; lookups are by exact key.
    Property p = data.getProperty("Initiatorname");
    if(p!= null) {      
      result = p.getValue().toString();
    }
    return result;
  }
  
  /**
   * Returns state of the target portal, if IData doesn't have a "State" property, 
   * it will return STATE_NOTHEALTHY,else return the state which have value
   * @return state of the target portal.
   */
  public final String getState(){
    // Starts as not healthy, so a portal with no "State" property is reported as unhealthy rather
    // than healthy.
    String result = VxVmCommon.resource.getText("STATE_NOTHEALTHY");;
    Property p = data.getProperty("State");
    if(p!= null){
      // The value is assumed to be a Uint32; any other type throws ClassCastException. Only 0 maps
      // to healthy; every nonzero code is not healthy.
      Uint32 state = (Uint32)p.getValue();
      if(state.intValue() == 0)
        result = VxVmCommon.resource.getText("STATE_HEALTHY");
      else
        result = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
    }
    return result;
  }
  
  /**
   * Get information from iData to decide chap of the target portal
   * @return chap of the target portal
   */
     
  public final long getChap() {
    // Returns 0 when "Chap" is absent, so 0 cannot be told apart from a stored zero.
    long result = 0;      
   
    Property p = data.getProperty("Chap");
    if(p!= null){
      
      Uint32 chap = (Uint32)p.getValue();
      result = chap.longValue();
    }
    return result;
  }
  
  /**
   * Get information from iData to decide socket of the target portal
   * @return socket of the target portal
   */ 
  public final long getSocket() {
    // Widened to long so an unsigned 32-bit value is not read as negative.
    long result = 0;      
   
    Property p = data.getProperty("Socket");
    if(p!= null){
      
      Uint32 socket = (Uint32)p.getValue();
      result = socket.longValue();
    }
    return result;
  }
   /**
   * Get information from iData to decide ipsec of the target portal
   * @return ipsec of the target portal
   */ 
  public final boolean getIpsec() {
    // A missing "Ipsec" property reads as false.
    boolean result = false;      
    Property p = data.getProperty("Ipsec");
    if(p!= null){
      
      Bool ipsec = (Bool)p.getValue();
      result = ipsec.booleanValue();
    }
    return result;
  }
  
   /**
   * Get information from iData to decide initiator portnumber of the target portal
   * @return initiator portnumber of the target portal
   */ 
  public final long getInitiatorPortNumber() {
    // Absent "Initiatorportnumber" gives 0.
    long result = 0;      
   
    Property p = data.getProperty("Initiatorportnumber");
    if(p!= null){
      
      Uint32 number = (Uint32)p.getValue();
      result = number.longValue();
    }
    return result;
  }
  
}
