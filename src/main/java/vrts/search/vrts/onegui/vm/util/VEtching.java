package vrts.search.vrts.onegui.vm.util;

import java.io.Serializable;

/**
 * Two fixed instances act as an enumeration; compare them by identity.
 */
public class VEtching implements Serializable {
  
  public static final VEtching OUT = new VEtching();
  public static final VEtching IN = new VEtching();

  public String toString() {
    // Any instance other than OUT reports itself as IN, including one produced by deserialization.
    if (this == OUT)
      return this.getClass().getName()+"=OUT";
    else
      return this.getClass().getName()+"=IN";
  }
  
  private VEtching() {
  }
}
