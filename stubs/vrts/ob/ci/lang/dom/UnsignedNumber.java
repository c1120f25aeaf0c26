package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the server client's unsigned number value: the common base of Uint32 and Uint64.
 */
public abstract class UnsignedNumber {
    public abstract long longValue();

    public int intValue() {
        return (int) longValue();
    }

    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((UnsignedNumber) o).longValue() == longValue();
    }

    public int hashCode() {
        return Long.hashCode(longValue());
    }
}
