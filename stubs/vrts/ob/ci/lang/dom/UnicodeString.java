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

    /** The number of characters held (0 for an empty or null string). */
    public int getSize() {
        return value == null ? 0 : value.length();
    }

    public int hashCode() {
        return String.valueOf(value).hashCode();
    }

    public String toString() {
        return value;
    }
}
