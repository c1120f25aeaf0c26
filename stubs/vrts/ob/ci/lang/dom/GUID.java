package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the server client's GUID value (property type 9), such as an interface id
 * "{61678c9a-1dd2-11b2-9623-0800209ead9c}". It keeps the text it was made from; two GUIDs are equal
 * when their texts are, ignoring case.
 */
public class GUID {
    private final String value;

    /** The null GUID, "{00000000-0000-0000-0000-000000000000}". */
    public GUID() {
        this("{00000000-0000-0000-0000-000000000000}");
    }

    public GUID(String value) {
        if (value == null) {
            throw new IllegalArgumentException("GUID text is null");
        }
        this.value = value;
    }

    public boolean equals(Object o) {
        return o instanceof GUID && ((GUID) o).value.equalsIgnoreCase(value);
    }

    public int hashCode() {
        return value.toLowerCase().hashCode();
    }

    public String toString() {
        return value;
    }
}
