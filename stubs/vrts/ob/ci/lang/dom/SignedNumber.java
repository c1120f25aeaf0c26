package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the server client's signed number value: the common base of Int32 and Int64.
 */
public abstract class SignedNumber {
    public abstract long longValue();

    public int intValue() {
        return (int) longValue();
    }

    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((SignedNumber) o).longValue() == longValue();
    }

    public int hashCode() {
        return Long.hashCode(longValue());
    }

    public String toString() {
        return Long.toString(longValue());
    }
}
