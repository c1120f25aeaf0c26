package vrts.util.objects;

import java.awt.Component;
import java.util.Locale;
import java.util.Vector;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Int64;
import vrts.ob.ci.lang.dom.PropertyTypeConstants;
import vrts.ob.ci.lang.dom.SimpleString;
import vrts.ob.ci.lang.dom.TimeTicks;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.Debug;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.VISISCommon;
import vrts.util.exceptions.InvalidTypeException;

/**
 * A superclass used to create VISISOperation objects. This class contains all
 * methods necessary to run an operation against VEA via
 * <code>ISISOperation</code>.
 */
public class VISISOperation extends ISISOperation implements PropertyTypeConstants {
    /**
     * Input properties for the next call; replaced by a fresh, empty set on every reset(), so
     * parameters never carry over across a reset.
     */
    protected PropertySet ps;
    protected String iinterface;
    protected VISISObject iobject;
    protected VISISObject sobject;
    protected OperationResponse or;
    protected VISISProgress task;
    protected boolean showErrors = true;
    protected VISISOperationResult result;
    protected Component parentComponent = null;

    /**
     * Reset the operation objects.
     */
    public void reset() {
        // A new set is made rather than cleared, so a set handed out earlier by
        // getInputPropertySet() keeps its contents.
        ps = new PropertySet();
        // Only the primary object is cleared; the secondary object, interface and show-errors flag
        // survive a reset.
        iobject = null;
        // Resetting always makes the operation synchronous again, so setAsynchronous(true) must be
        // called after reset(), never before.
        setAsynchronous(false);
    }

    /**
     * Create the operation without a parent component.
     * 
     * @param id
     *            The operation ID.
     * @param flags
     *            The operation flags.
     */
    public VISISOperation(int id, int flags) {
        this(id, flags, null);
    }

    /**
     * Create the operation with a parent component.
     * 
     * @param id
     *            The operation ID.
     * @param flags
     *            The operation flags.
     * @param parentComponent
     *            The parent component for this operation, used when showing
     *            errors.
     */
    public VISISOperation(int id, int flags, Component parentComponent) {
        super(id, flags);
        this.parentComponent = parentComponent;
        // reset() runs after super(id, flags) so that "OperationFlag" is set on an initialised
        // base object and ps is never null afterwards.
        reset();
    }

    /**
     * Perform the operation created by this object.
     * 
     * @return The OperationResponse object containing the results of the
     *         operation.
     */
    public OperationResponse doOperation() throws XError {
        // Clearing the previous response first means the getParameter* readers return their "no
        // result" defaults if this call fails.
        or = null;
        if (Bug.DEBUGLOG) {
            Bug.log(this, toString());
            Bug.log(this, ps.toString());
        }
        try {
            // If neither an object nor an interface is set, this line or the GUID parse throws;
            // the general catch below turns that into a null return.
            setOperationValue("ObjectId", iobject.getIData().getId());
            setOperationValue("InterfaceId", new GUID(iinterface));
            setOperationValue("InputPropertySet", ps);
            // The dispatch reads the three operation values above, so they must all be set before
            // this call.
            or = iobject.getIData().callDispatch(this);
            // Flag value 1 marks an asynchronous operation
            if (((Uint32) getOperationValue("OperationFlag")).intValue() == 1) {
                // getObject() falls back to the secondary object, but the dispatch above already
                // needed iobject to be non-null.
                IData idata = VISISCommon.getIDataFromId(getObject().getIData(),
                        or.getTaskId());
                try {
                    // task is only replaced on success; a non-task object leaves the VISISProgress
                    // from an earlier call in place.
                    task = new VISISProgress(idata);
                } catch (InvalidTypeException e) {
                    // Not a task object; keep going.
                }
            }
            if (VISISCommon.getWeb()) {
                // Web clients read the outcome through getOperationResult() rather than from a
                // dialog.
                result = new VISISOperationResult("success", or, this);
            }
        } catch (XError e) {
            Bug.log(this, "XError occured in doOperation()");
            // The first error parameter, when present, is the OperationResponse carrying the
            // output property set for the failed call.
            Vector errParams = e.getErrorParameters();
            if (errParams != null && errParams.size() > 0) {
                // or is set here, so the getParameter* readers can still read output values after
                // a failure.
                or = (OperationResponse) errParams.elementAt(0);
                if (or == null) {
                    // Returning null here swallows the XError; only failures that carry a response
                    // are rethrown.
                    return null;
                }
                PropertySet outPs = or.getPropertySet();
                if (outPs != null) {
                    if (VISISCommon.getWeb()) {
                        Debug.write(this, outPs.toString());
                        result = new VISISOperationResult("error", e, this);
                    }
                    // Desktop callers get a dialog unless setShowErrors(false) was called; the web
                    // path never shows one.
                    if (showErrors && !(VISISCommon.getWeb())) {
                        VISISCommon.handleTaskError(getObject().getIData(), e,
                                outPs, parentComponent);
                    }
                }
            }
            // The XError is rethrown after reporting; a null response in the first error parameter
            // returns null above instead.
            throw e;
        } catch (Exception nulle) { // iobject could be null
            Bug.log(this, "Exception occured in doOperation()");
            Bug.log(this, "iobject is most likely null.");
            return null;
        }
        return or;
    }

    /**
     * Returns null unless the web flag was set during doOperation(); the locale is applied before
     * the result is handed out.
     */
    public VISISOperationResult getOperationResult(Locale loc) {
        if (result != null) {
            result.setLocale(loc);
        }
        return result;
    }

    public void setShowErrors(boolean showErrors) {
        this.showErrors = showErrors;
    }

    public boolean getShowErrors() {
        return showErrors;
    }

    /**
     * Set the operation to asynchronous meaning it is expected to take some time
     * and a task object is created.
     * 
     * @param asynch
     *            If true, set operation asynch, else false.
     */
    public void setAsynchronous(boolean asynch) {
        // A failure to set the flag is ignored, so the flag keeps its previous value.
        try {
            // 1 = asynchronous, 0 = synchronous
            if (asynch) {
                setOperationValue("OperationFlag", new Uint32(1));
            } else {
                setOperationValue("OperationFlag", new Uint32(0));
            }
        } catch (XError nulle) {
        }
    }

    /**
     * The VISIS interface that is to be accessed during the operation.
     * 
     * @param iinterface
     *            The interface GUID as a String.
     */
    public void setInterface(String iinterface) {
        this.iinterface = iinterface;
    }

    /**
     * Set the VISIS object that this operation will perform actions on.
     * 
     * @param iobject
     *            The primary VISIS object.
     */
    public void setObject(VISISObject iobject) {
        this.iobject = iobject;
    }

    /**
     * Get the object associated with this operation.
     * 
     * @return The primary VISIS object, or the secondary one if no primary
     *         object is set.
     */
    public VISISObject getObject() {
        if (iobject == null) {
            return sobject;
        }
        return iobject;
    }

    /**
     * Set the secondary VISIS object of this operation.
     * 
     * @param sobject
     *            The secondary VISIS object.
     */
    public void setSecondaryObject(VISISObject sobject) {
        this.sobject = sobject;
    }

    /**
     * Get the task object associated with this operation.
     * 
     * @return The VISISProgress object pointing to the task object.
     */
    public VISISProgress getTaskObject() {
        return task;
    }

    /**
     * Add a parameter to the operation's propertyset.
     * 
     * @param key
     *            The VISIS key value to use when adding the property.
     * @param value
     *            The value of the property as a long.
     */
    public void setParameter(String key, long value) throws XError {
        Property p = new Property();
        p.setKey(key);
        // Property type 5 matches the Uint64 value, the same code the Vector overload uses for
        // Long elements.
        p.setPropertyType(5);
        p.setValue(new Uint64(value));
        try {
            // Every setter follows the same insert-then-update pattern, so setting a key twice
            // overwrites it instead of failing.
            ps.insert(p);
        } catch (XError e) { // insert failed, assume a property with the same
            // name already exists
            ps.update(p);
        }
    }

    /**
     * Add a parameter to the operation's propertyset.
     * 
     * @param key
     *            The VISIS key value to use when adding the property.
     * @param value
     *            The value of the property as TimeTicks.
     */
    public void setParameter(String key, TimeTicks value) throws XError {
        Property p = new Property();
        p.setKey(key);
        // 65541 is the type code used for TimeTicks here and in the Vector overload; keep the two
        // in step.
        p.setPropertyType(65541);
        // A new TimeTicks is built from the same tick count, so later changes to the caller's
        // object do not affect this value.
        p.setValue(new TimeTicks(value.getTimeTicks()));
        try {
            ps.insert(p);
        } catch (XError e) { // insert failed, assume a property with the same
            // name already exists
            ps.update(p);
        }
    }

    /**
     * Set 64-bit integer parameters.
     * 
     * @param key
     *            Property's key
     * @param value
     *            Property's value
     * 
     */
    public void setParameterInt64(String key, long value) throws XError {

        Property p = new Property();
        p.setKey(key);
        p.setPropertyType(4);
        p.setValue(new Int64(value));
        try {
            ps.insert(p);
        } catch (XError e) { // insert failed, assume a property with the same
            // name already exists
            ps.update(p);
        }
    }

    /**
     * Add a parameter to the operation's propertyset.
     * 
     * @param key
     *            The VISIS key value to use when adding the property.
     * @param value
     *            The value of the property as a String.
     */
    public void setParameter(String key, String value) throws XError {
        // Null and empty strings are skipped, so an earlier value under the same key is kept, not
        // cleared; use setNullStringParameter to send "".
        if (value == null || value.length() == 0) {
            return;
        }

        Property p = new Property();
        p.setKey(key);
        p.setPropertyType(7);
        p.setValue(new UnicodeString(value));
        try {
            ps.insert(p);
        } catch (XError e) { // insert failed, assume a property with the same
            // name already exists
            ps.update(p);
        }
    }

    /**
     * Add a parameter to the operation's propertyset.
     * 
     * @param key
     *            The VISIS key value to use when adding the property.
     * @param value
     *            The value of the property as a String.
     */
    public void setSimpleStringParameter(String key, String value)
            throws XError {
        // Unlike setParameter(String, String), whitespace-only values are skipped too, e.g. "  "
        // adds nothing.
        if (value == null || value.trim().length() == 0) {
            return;
        }
        Property p = new Property();
        p.setKey(key);
        p.setPropertyType(6);
        p.setValue(new SimpleString(value));
        try {
            ps.insert(p);
        } catch (XError e) { // insert failed, assume a property with the same
            // name already exists
            ps.update(p);
        }
    }

    /**
     * Add a parameter to the operation's propertyset. Empty strings are
     * added as well; only null is skipped.
     * 
     * @param key
     *            The VISIS key value to use when adding the property.
     * @param value
     *            The value of the property as a String.
     */
    public void setNullStringParameter(String key, String value) throws XError {
        if (value == null) {
            return;
        }
        Property p = new Property();
        p.setKey(key);
        p.setPropertyType(7);
        p.setValue(new UnicodeString(value));
        try {
            ps.insert(p);
        } catch (XError e) { // insert failed, assume a property with the same
            // name already exists
            ps.update(p);
        }
    }

    /**
     * Add a 32-bit unsigned integer parameter to the operation's propertyset.
     * If the parameter already exists its value will be overwritten.
     * 
     * @param key
     *            The VISIS key value to use when adding the property.
     * @param value
     *            The value of the property as an int.
     */
    public void setUint32Parameter(String key, int value) throws XError {
        // The int is stored as unsigned: a negative argument such as -1 is sent with the same bits
        // in an unsigned slot.
        Property p = new Property();
        p.setKey(key);
        p.setPropertyType(3);
        p.setValue(new Uint32(value));
        try {
            ps.insert(p);
        } catch (XError e) { // insert failed, assume a property with the same
            // name already exists
            ps.update(p);
        }
    }

    /**
     * Add a 32-bit integer parameter to the operation's propertyset.
     * 
     * @param key
     *            The VISIS key value to use when adding the property.
     * @param value
     *            The value of the property as an int.
     */
    public void setParameter(String key, int value) throws XError {
        Property p = new Property();
        p.setKey(key);
        p.setPropertyType(2);
        p.setValue(new Int32(value));
        try {
            ps.insert(p);
        } catch (XError e) { // insert failed, assume a property with the same
            // name already exists
            ps.update(p);
        }
    }

    /**
     * Add a parameter to the operation's propertyset.
     * 
     * @param key
     *            The VISIS key value to use when adding the property.
     * @param value
     *            The value of the property as a boolean.
     */
    public void setParameter(String key, boolean value) throws XError {
        Property p = new Property();
        p.setKey(key);
        p.setPropertyType(1);
        p.setValue(new Bool(value));
        try {
            ps.insert(p);
        } catch (XError e) { // insert failed, assume a property with the same
            // name already exists
            ps.update(p);
        }
    }

    /**
     * Add a parameter to the operation's propertyset.
     * 
     * @param key
     *            The VISIS key value to use when adding the property.
     * @param value
     *            The value of the property as a GUID.
     */
    public void setParameter(String key, GUID value) throws XError {
        Property p = new Property();
        p.setKey(key);
        p.setPropertyType(9);
        p.setValue(value);
        try {
            ps.insert(p);
        } catch (XError e) { // insert failed, assume a property with the same
            // name already exists
            ps.update(p);
        }
    }

    /**
     * Add a parameter to the operation's propertyset.
     * 
     * @param key
     *            The VISIS key value to use when adding the property.
     * @param value
     *            The value of the property as a VISISObject.
     */
    public void setParameter(String key, VISISObject value) throws XError {
        if (value == null) {
            return;
        }
        Property p = new Property();
        p.setKey(key);
        p.setPropertyType(11);
        // Only the object's id is sent, with type 11, the same as for an IData argument.
        p.setValue(value.getId());
        try {
            ps.insert(p);
        } catch (XError e) { // insert failed, assume a property with the same
            // name already exists
            ps.update(p);
        }
    }

    /**
     * Add a parameter to the operation's propertyset.
     * 
     * @param key
     *            The VISIS key value to use when adding the property.
     * @param value
     *            The value of the property as an IData object.
     */
    public void setParameter(String key, IData value) throws XError {
        if (value == null) {
            return;
        }
        Property p = new Property();
        p.setKey(key);
        p.setPropertyType(11);
        p.setValue(value.getId());
        try {
            ps.insert(p);
        } catch (XError e) { // insert failed, assume a property with the same
            // name already exists
            ps.update(p);
        }
    }

    /**
     * Add a parameter to the operation's propertyset.
     * 
     * @param key
     *            The VISIS key value to use when adding the property.
     * @param value
     *            The value of the property as a PropertySet.
     */
    public void setParameter(String key, PropertySet value) throws XError {
        if (value == null) {
            return;
        }
        Property p = new Property();
        p.setKey(key);
        p.setPropertyType(10);
        p.setValue(value);
        try {
            ps.insert(p);
        } catch (XError e) { // insert failed, assume a property with the same
            // name already exists
            ps.update(p);
        }
    }

    /**
     * Add a parameter to the operation's propertyset.
     * 
     * @param key
     *            The VISIS key value to use when adding the property.
     * @param value
     *            The value of the property as a Vector.
     */
    public void setParameter(String key, Vector value) throws XError {
        // An empty Vector is skipped entirely; setEmptyVectorParameter is the way to send an empty
        // list.
        if (value == null || value.size() == 0) {
            return;
        }
        boolean isString = false;
        boolean isBoolean = false;
        boolean isInteger = false;
        boolean isLong = false;
        boolean isGuid = false;
        boolean isTimeTicks = false;
        boolean isVxObjId = false;

        // The element type is decided from element 0 only; every other element must be of the same
        // class or the casts below throw ClassCastException.
        if (value.elementAt(0) instanceof String) {
            isString = true;
        }
        if (value.elementAt(0) instanceof Boolean) {
            isBoolean = true;
        }
        if (value.elementAt(0) instanceof Integer) {
            isInteger = true;
        }
        if (value.elementAt(0) instanceof Long) {
            isLong = true;
        }
        if (value.elementAt(0) instanceof GUID) {
            isGuid = true;
        }
        if (value.elementAt(0) instanceof TimeTicks) {
            isTimeTicks = true;
        }
        if (value.elementAt(0) instanceof VxObjID) {
            isVxObjId = true;
        }
        Property p = new Property();
        Vector vec = new Vector();
        for (int i = 0; i < value.size(); i++) {
            if (isString) {
                String obj = (String) value.elementAt(i);
                vec.addElement(new UnicodeString(obj));
            } else if (isBoolean) {
                Boolean obj = (Boolean) value.elementAt(i);
                vec.addElement(new Bool(obj));
            } else if (isInteger) {
                Integer obj = (Integer) value.elementAt(i);
                // Integer elements become Uint32 with type 3, not Int32 as in setParameter(String,
                // int).
                vec.addElement(new Uint32(obj.intValue()));
            } else if (isLong) {
                Long obj = (Long) value.elementAt(i);
                vec.addElement(new Uint64(obj));
            } else if (isGuid) {
                vec.addElement((GUID) value.elementAt(i));
            } else if (isTimeTicks) {
                vec.addElement((TimeTicks) value.elementAt(i));
            } else if (isVxObjId) {
                vec.addElement((VxObjID) value.elementAt(i));
            } else {
                // Any element type not matched above is assumed to be a VISISObject; other types
                // throw ClassCastException.
                VISISObject obj = (VISISObject) value.elementAt(i);
                vec.addElement(obj.getId());
            }
        }
        p.setKey(key);
        if (isString) {
            p.setPropertyType(7);
        } else if (isBoolean) {
            p.setPropertyType(1);
        } else if (isInteger) {
            p.setPropertyType(3);
        } else if (isLong) {
            p.setPropertyType(5);
        } else if (isGuid) {
            p.setPropertyType(9);
        } else if (isTimeTicks) {
            p.setPropertyType(65541);
        } else if (isVxObjId) {
            p.setPropertyType(11);
        } else {
            // VxObjID elements and VISISObject ids both use type 11, so the two branches give the
            // same property type.
            p.setPropertyType(11);
        }
        p.setValue(vec);
        try {
            ps.insert(p);
        } catch (XError e) { // insert failed, assume a property with the same
            // name already exists
            ps.update(p);
        }
    }

    /**
     * Sends the vector as given, even if empty, always with type 11; only null is skipped.
     */
    public void setEmptyVectorParameter(String key, Vector value)
            throws XError {
        if (value == null) {
            return;
        }
        Property p = new Property();
        p.setKey(key);
        p.setPropertyType(11);
        p.setValue(value);
        try {
            ps.insert(p);
        } catch (XError e) { // insert failed, assume a property with the same
            // name already exists
            ps.update(p);
        }
    }

    /**
     * Add a parameter to the operation's propertyset.
     * 
     * @param prop
     *            The Property.
     */
    public void setParameter(Property prop) throws XError {
        if (prop == null) {
            return;
        }
        try {
            ps.insert(prop);
        } catch (XError e) { // insert failed, assume a property with the same
            // name already exists
            ps.update(prop);
        }
    }

    /**
     * Set the property "_readonly" so that the operation is run in read only
     * mode.
     * 
     * @param readonly
     *            Enable read only -- true = read only mode enabled
     */
    public void setReadOnly(boolean readonly) throws XError {
        setParameter("_readonly", readonly);
    }

    /**
     * Get the value of a property from the output PropertySet.
     * 
     * @param key
     *            The property key
     * @return The value of the property as a boolean.
     */
    public boolean getParameterboolean(String key) throws XError {
        // Every getter returns a default when no response exists: false, -1, null or "" depending
        // on the type.
        if (or == null) {
            return false;
        }
        Property p = or.getPropertySet().getProperty(key);
        if (p != null) {
            // The cast assumes the output property holds the expected type; a mismatch throws
            // ClassCastException.
            Bool bl = (Bool) p.getValue();
            return bl.booleanValue();
        }
        return false;
    }

    /**
     * Get the value of a property from the output PropertySet.
     * 
     * @param key
     *            The property key
     * @return The value of the property as an integer.
     */
    public int getParameterInt32(String key) throws XError {
        if (or == null) {
            // -1 both means "no value" and may be a real result, so callers cannot tell the two
            // apart.
            return -1;
        }
        Property p = or.getPropertySet().getProperty(key);
        if (p != null) {
            Int32 integer = (Int32) p.getValue();
            return integer.intValue();
        }
        return -1;
    }

    /**
     * Get the value of a property from the output PropertySet.
     * 
     * @param key
     *            The property key
     * @return The value of the property as an unsigned integer.
     */
    public int getParameterUint32(String key) throws XError {
        if (or == null) {
            return -1;
        }
        Property p = or.getPropertySet().getProperty(key);
        if (p != null) {
            Uint32 integer = (Uint32) p.getValue();
            // Unsigned values above Integer.MAX_VALUE come back negative, so -1 here may also be
            // 0xFFFFFFFF.
            return integer.intValue();
        }
        return -1;
    }

    // Just like the same Int32 method.
    public long getParameterInt64(String key) throws XError {
        if (or == null) {
            return -1;
        }
        Property p = or.getPropertySet().getProperty(key);
        if (p != null) {
            Int64 longi = (Int64) p.getValue();
            return longi.longValue();
        }
        return -1;
    }

    // Just like the same Uint32 method.
    public long getParameterUint64(String key) throws XError {
        if (or == null) {
            return -1;
        }
        Property p = or.getPropertySet().getProperty(key);
        if (p != null) {
            Uint64 longi = (Uint64) p.getValue();
            return longi.longValue();
        }
        return -1;
    }

    /**
     * Get the value of a property from the output PropertySet.
     * 
     * @param key
     *            The property key
     * @return The value of the property as a string.
     */
    public String getParameterString(String key) throws XError {
        // A missing key gives "", while a missing response gives null.
        String ret = "";
        if (or == null) {
            return null;
        }
        Property p = or.getPropertySet().getProperty(key);
        if (p != null) {
            ret = p.getValue().toString();
        }
        return ret;
    }

    /**
     * Get the value of a property from the output PropertySet.
     * 
     * @param key
     *            The property key
     * @return The value of the property as a vector.
     */
    public Vector getParameterVector(String key) throws XError {
        if (or == null) {
            return null;
        }
        Property p = or.getPropertySet().getProperty(key);
        if (p != null) {
            return (Vector) p.getValue();
        }
        return null;
    }

    /**
     * Get the value of a property from the output PropertySet.
     * 
     * @param key
     *            The property key
     * @return The value of the property as an object.
     */
    public Object getParameterObject(String key) throws XError {
        if (or == null) {
            return null;
        }
        Property p = or.getPropertySet().getProperty(key);
        if (p != null) {
            return p.getValue();
        }
        return null;
    }

    /**
     * Retrieve the propertyset used to perform this operation.
     * 
     */
    public PropertySet getInputPropertySet() {
        return ps;
    }

    /**
     * Get the propertyset that was returned from this operation.
     * 
     * @param key
     *            The property key
     * @return The value of the property as a propertyset.
     */
    public PropertySet getParameterPropertySet(String key) throws XError {
        if (or == null) {
            return null;
        }
        Property p = or.getPropertySet().getProperty(key);
        if (p != null) {
            return (PropertySet) p.getValue();
        }
        return null;
    }

    public Database getParameterDatabase(String name) throws XError {
        if (or == null) {
            return null;
        }

        if (or == null) {
            return null;
        }

        Property p = or.getPropertySet().getProperty(name);
        if (p != null) {
            return (Database) p.getValue();
        }
        return null;
    }
}
