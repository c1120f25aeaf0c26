/*
 * Serializable two-value constant, OUT or IN; readResolve replaces deserialized copies with the
 * shared instance, keeping == comparisons valid.
 */
package vrts.search.vrts.onegui.vm.util;

import java.io.Serializable;

public class VEtching implements Serializable {
  
  private static int nextOrdinal = 0;
  public static final VEtching OUT = new VEtching();
  public static final VEtching IN = new VEtching();

  /**
   * OUT is created first, so it holds ordinal 0 and IN holds 1.
   */
  private final int ordinal = nextOrdinal++;

  private Object readResolve() {
    return ordinal == 0 ? OUT : IN;
  }

  public String toString() {
    if (this == OUT)
      return this.getClass().getName()+"=OUT";
    else
      return this.getClass().getName()+"=IN";
  }
  
  private VEtching() {
  }
}
