package vrts.onegui.vm.util;

import java.io.Serializable;

/**
 * Type-safe unit in which sizes are shown. Its byte code is the unit argument
 * of VNumUtil.sizeToGridDisplayUnits: 0 sectors, 1 KB, 2 MB, 3 GB, 4 TB and
 * 5 the best choice for each size.
 */
public final class VUnits implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final VUnits SECTORS = new VUnits("SECTORS", (byte) 0);
    public static final VUnits KB = new VUnits("KB", (byte) 1);
    public static final VUnits MB = new VUnits("MB", (byte) 2);
    public static final VUnits GB = new VUnits("GB", (byte) 3);
    public static final VUnits TB = new VUnits("TB", (byte) 4);
    public static final VUnits BESTCHOICE = new VUnits("BESTCHOICE", (byte) 5);

    private static final VUnits[] ALL = { SECTORS, KB, MB, GB, TB, BESTCHOICE };

    private final String name;
    private final byte code;

    private VUnits(String name, byte code) {
	this.name = name;
	this.code = code;
    }

    /**
     * The unit code that VNumUtil takes.
     */
    public byte convertToByte() {
	return code;
    }

    private Object readResolve() {
	return ALL[code];
    }

    public String toString() {
	return name;
    }
}
