package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the server client's object id (property type 11). The stand-in server names its
 * objects by the ids its data file gives; two ids are equal when their texts are, ignoring case.
 */
public class VxObjID {
    private final String value;

    public VxObjID(String value) {
        if (value == null) {
            throw new IllegalArgumentException("object id is null");
        }
        this.value = value;
    }

    public boolean equals(Object o) {
        return o instanceof VxObjID && ((VxObjID) o).value.equalsIgnoreCase(value);
    }

    public int hashCode() {
        return value.toLowerCase().hashCode();
    }

    public String toString() {
        return value;
    }
}
