package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the server client's Unicode string value (property type 7).
 */
public class UnicodeString {
    private final String value;

    public UnicodeString(String value) {
        this.value = value;
    }

    public boolean equals(Object o) {
        return o instanceof UnicodeString && String.valueOf(((UnicodeString) o).value).equals(String.valueOf(value));
    }

    public int hashCode() {
        return String.valueOf(value).hashCode();
    }

    public String toString() {
        return value;
    }
}
