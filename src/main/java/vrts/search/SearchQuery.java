/*
 * Wraps an IData holding a saved query and reads its querystring, description and active
 * properties, with a default when a property is absent. Queries sort by their display name.
 */
package vrts.search;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.util.objects.VISISObject;

public class SearchQuery
		extends VISISObject implements Comparable {
public SearchQuery(IData data) {
	super(data);
}

public IContainer getIContainer() {
	return this.data.getParentContainer();
}

public String toString() {
	return new String(getName());
}

    /**
     * Returns the empty string when the property is absent, and the value's toString otherwise.
     */
    public String getQuerystring() {
	String querystring = "";
 	Property property = data.getProperty("querystring");
	if (property != null) 
	    querystring = property.getValue().toString();

	return querystring;
    }
    public String getDescription() {
	String desc = "";
	Property property = data.getProperty("description");
	if (property != null) 
	    desc = property.getValue().toString();
	return desc;
    }

    /**
     * A missing property gives false; a present one must hold a Bool.
     */
    public boolean getActive() {
	boolean active = false;
	Property property = data.getProperty("active");
	if (property != null)
	    active = ((Bool)property.getValue()).booleanValue();
	return active;
    }

    /**
     * Orders by the toString forms, that is by name and case-sensitively; an argument of any other
     * class is compared by its own toString.
     */
    public int compareTo(Object o) {
	return toString().compareTo(o.toString());
    }
};
