package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the server client's boolean value (property type 1).
 */
public class Bool {
    private final boolean value;

    public Bool(boolean value) {
        this.value = value;
    }

    public boolean booleanValue() {
        return value;
    }

    public boolean equals(Object o) {
        return o instanceof Bool && ((Bool) o).value == value;
    }

    public int hashCode() {
        return Boolean.hashCode(value);
    }

    public String toString() {
        return Boolean.toString(value);
    }
}
