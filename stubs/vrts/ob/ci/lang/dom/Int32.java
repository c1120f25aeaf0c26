package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the server client's signed 32-bit value (property type 2).
 */
public class Int32 extends SignedNumber {
    private final int value;

    public Int32(int value) {
        this.value = value;
    }

    public long longValue() {
        return value;
    }
}
