package vrts.reporter.event;

import java.util.EventObject;

/**
 * Describes a change in, and to, a Report object.
 */
public class ReportEvent extends EventObject {

    
    /**
     * Type identifying the report title has been changed.
     */
    public static final int HEADING_CHANGED = 0;

    /**
     * Type identifying the basic report structure has been
     * changed, such as the number of columns or their widths.
     */
    public static final int STRUCTURE_CHANGED = 1;

    /**
     * Type identifying the report data has changed but
     * no structural characteristics have been altered.
     */
    public static final int DATA_CHANGED = 2;

    /**
     * Type identifying the report has changed a named property.
     */
    public static final int PROPERTY_CHANGED = 3;

    /**
     * Type identifying the report has added a named property.
     */
    public static final int PROPERTY_ADDED = 4;

    /**
     * Type identifying the report has removed a named property.
     */
    public static final int PROPERTY_REMOVED = 5;

    /**
     * One of HEADING_CHANGED through PROPERTY_REMOVED, numbered 0 to 5; the value is not checked.
     */
    private int type;

    /**
     * Null for every event built without the four-argument constructor.
     */
    private String propertyName;

    /**
     * Null for non-property events; it can also be null for a property event, so a null alone does
     * not show which kind this is.
     */
    private Object propertyValue;

    /**
     * Constructor for an event of type STRUCTURE_CHANGED.
     * 
     * @param source the changed report.
     */
    public ReportEvent(Object source) {
	// The one-argument form means STRUCTURE_CHANGED, the broadest change, so a listener given no
	// detail rebuilds everything.
	this(source, STRUCTURE_CHANGED);
    }

    /**
     * Typical constructor for Model changing events.
     * 
     * @param source the changed report.
     * @param type One of the specified type in this class for the
     * given event type.
     */
    public ReportEvent(Object source, int type) {
	// Name and value stay null, so listeners should read getType before trusting getPropertyName.
	this(source, type, null, null);
    }

    /**
     * Construct a ReportEvent indicating this type of change.
     * This constructor is only useful for property changes where
     * the property name and value are also specified. However, there
     * is no constraint to prevent one from supplying name and value
     * strings containing null values.
     * 
     * @param source the changed object.
     * @param type the type of this event. One of the specific event
     * types this class describes.
     * @param propertyName the name of the property that changes.
     * @param propertyValue the value of the named property now 
     * in effect.
     */
    public ReportEvent(Object source, int type, String propertyName,
		       Object propertyValue) {
	// EventObject throws IllegalArgumentException when source is null.
	super(source);
	this.type = type;
	// The type is not cross-checked, so a PROPERTY_CHANGED event may still carry a null name.
	this.propertyName = propertyName;
	this.propertyValue = propertyValue;
    }

    /**
     * Get the name of the property which caused this event to be
     * generated if any.
     */
    public String getPropertyName() {
	return propertyName;
    }

    /**
     * Get the value of the property which caused this event to be
     * generated if any.
     */
    public Object getPropertyValue() {
	return propertyValue;
    }

    /**
     * Get the type of this event. see HEADING_CHANGED,
     * STRUCTURE_CHANGED, etc.
     */
    public int getType() {
	return type;
    }
};
