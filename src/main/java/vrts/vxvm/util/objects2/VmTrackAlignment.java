package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;

/**
 * The VmTrackAlignment object represents a Track Alignment.
 */

public class VmTrackAlignment extends VmObject {

  /**
   * Keeps its own reference to the wrapped data alongside the inherited one.
   */
  IData object;

  public VmTrackAlignment(IData iData) throws InvalidTypeException {
    super(iData);

    // Only vrts_vxvm_track_alignment data is accepted.
    if (!iData.isA("vrts_vxvm_track_alignment"))
      throw new InvalidTypeException();
    object = iData;
  }

  /**
   * Returns the display name of the track alignment.
   * @return String display name of the track alignment
   */
  public String toString() {
    // Displayed by vendor, not by name; an empty string shows when "Vendor ID" is missing.
    return getVendor();
  }

  /**
   * Returns the name of the Track Alignment. 
   * @return String name of the Track Alignment.
   */
  public String getName() {
    return super.getName();
  }

  /**
   * Returns the track alignment
   * Returns 0 if the property is missing
   * @return the track alignment
  */
  public int getTrackAlignment(){
    Property p = data.getProperty("Track Alignment"); 
    // The value must be a Uint32; a missing "Track Alignment" gives 0.
    return(p!= null) ? ((Uint32)p.getValue()).intValue():0;
  }

  /**
   * Returns the product of disk
   * Returns empty string if error
   * @return the Product of disk
   */
  public String getProduct(){
    String product = "";
    Property p = data.getProperty("Product ID");
    if(p!= null){
      product = p.getValue().toString();
    }
    return product;
  }

  /**
   * Returns the vendor of disk
   * Returns empty string if error
   * @return the vendor of disk
   */
  public String getVendor(){
    String vendor = "";
    Property p = data.getProperty("Vendor ID");
    if(p!= null){
      vendor = p.getValue().toString();
    }
    return vendor;
  }

  /**
   * Returns the array's model name
   * Returns empty string if error
   * @return the array's model name
   */
  public String getArrayModel(){
    String arrayModelName = "";
    Property p = data.getProperty("Array Model Name");
    if(p!= null){
      arrayModelName = p.getValue().toString();
    }
    return arrayModelName;
  }
  /**
   * Returns enable track Alignment or not
   * Returns false if error
   * @return enable track Alignment or not    
  */
  public boolean isEnableTrackAlignment(){
    Property p = data.getProperty("Enable Track Alignment");
    // A missing "Enable Track Alignment" reads as disabled.
    return(p!= null) ? ((Bool)p.getValue()).booleanValue():false;
  }
}
