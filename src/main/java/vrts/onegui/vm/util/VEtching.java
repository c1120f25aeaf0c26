/*
 * Two-value, enum-style constant with OUT and IN, numbered in creation order. readResolve maps a
 * deserialized copy back to the shared instance by its ordinal, so comparing with == keeps
 * working.
 */
package vrts.onegui.vm.util;

import java.io.Serializable;

public class VEtching implements Serializable {

	private static final long serialVersionUID = 1L;
	private static int nextOrdinal = 0;
	public static final VEtching OUT = new VEtching();
	public static final VEtching IN = new VEtching();

	private final int ordinal = nextOrdinal++;

	private Object readResolve() {
		return ordinal == 0 ? OUT : IN;
	}

	public String toString() {
		if (this == OUT)
			return getClass().getName() + "=OUT";
		else
			return getClass().getName() + "=IN";
	}

	private VEtching() {}
}
