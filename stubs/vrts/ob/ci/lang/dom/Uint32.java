package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the server client's unsigned 32-bit value (property type 3).
 */
public class Uint32 extends UnsignedNumber {
    private final long value;

    public Uint32(int value) {
        this.value = value & 0xFFFFFFFFL;
    }

    public Uint32(long value) {
        this.value = value & 0xFFFFFFFFL;
    }

    public long longValue() {
        return value;
    }

    public String toString() {
        return Long.toString(value);
    }
}
