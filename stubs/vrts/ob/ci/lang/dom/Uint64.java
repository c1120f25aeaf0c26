package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the server client's unsigned 64-bit value (property type 5).
 */
public class Uint64 extends UnsignedNumber {
    private final long value;

    public Uint64(long value) {
        this.value = value;
    }

    public long longValue() {
        return value;
    }

    public String toString() {
        return Long.toUnsignedString(value);
    }
}
