package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the server client's signed 64-bit value (property type 4).
 */
public class Int64 extends SignedNumber {
    private final long value;

    public Int64(long value) {
        this.value = value;
    }

    public long longValue() {
        return value;
    }
}
