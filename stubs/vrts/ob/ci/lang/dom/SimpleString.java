package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the server client's single-byte string value (property type 6).
 */
public class SimpleString {
    private final String value;

    public SimpleString(String value) {
        this.value = value;
    }

    public boolean equals(Object o) {
        return o instanceof SimpleString && String.valueOf(((SimpleString) o).value).equals(String.valueOf(value));
    }

    public int hashCode() {
        return String.valueOf(value).hashCode();
    }

    public String toString() {
        return value;
    }
}
