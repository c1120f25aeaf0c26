package vrts.search;

import java.util.Vector;

/**
 * A searchable object type: display name, type key and its searchable properties.
 */
public class SearchType {

    private Vector properties;
    private String type;
    private String name;

    public SearchType(String name, String type, Vector properties) {
        this.name = name;
        this.type = type;
        this.properties = properties;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Gets the properties attribute of the SearchType object
     *
     * @return The properties value
     */
    public Vector getProperties() {
        return properties;
    }

    /**
     * Sets the properties attribute of the SearchType object
     *
     * @param properties The new properties value
     */
    public void setProperties(Vector properties) {
        this.properties = properties;
    }

    public String toString() {
        // The display name is what lists and combos show.
        return name;
    }

    /**
     * Overloads Object.equals; all three fields must match, and a null st or null field throws
     * NullPointerException.
     */
    public boolean equals(SearchType st) {
        if (type.equals(st.type) &&
                name.equals(st.name) &&
                properties.equals(st.properties)) {
            return true;
        }
        return false;
    }
}
