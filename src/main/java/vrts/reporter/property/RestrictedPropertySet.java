/*
 * Adds per-key restrictions to a property set: a value type, plus flags for required, immutable,
 * indexed and auto-created keys. Subclasses declare restrictions in setRestrictions, which runs
 * through initializeAttributes. setProperty and removeProperty pass values through
 * checkRestriction, which may convert a value to the declared type. An indexed key such as "item3"
 * is stored as element 3 of one array under the store key "item[]", and getKeys reports that store
 * key as "item". mergeWith combines another set into this one, recursing into nested sets and
 * arrays.
 */
package vrts.reporter.property;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class RestrictedPropertySet extends AttributedPropertySet
{
    /**
     * Bit flags that can be combined with |, e.g. INDEXED | AUTOCREATE gives 0x0C.
     */
    public final static int REQUIRED      = 0x01;
    public final static int IMMUTABLE     = 0x02;
    public final static int INDEXED       = 0x04;
    public final static int AUTOCREATE    = 0x08;
    
    /**
     * Shared result for keys with no declared restrictions; checkRestriction finds it by identity
     * and skips all checks.
     */
    private static final Restrictions NO_RESTRICTIONS = new Restrictions(null, 0x0);
    /**
     * Maps each primitive class to its wrapper class, since stored values are always objects.
     */
    private static final Hashtable primitiveWrapper = new Hashtable();

    static 
    {
        // Populate table of primative wrappers
        primitiveWrapper.put(
		    Integer.TYPE, 
		    Integer.class);
        primitiveWrapper.put(
		    Boolean.TYPE, 
		    Boolean.class);
        primitiveWrapper.put(
		    Byte.TYPE, 
		    Byte.class);
        primitiveWrapper.put(
		    Character.TYPE, 
		    Character.class);
        primitiveWrapper.put(
		    Double.TYPE, 
		    Double.class);
        primitiveWrapper.put(
		    Float.TYPE, 
		    Float.class);
        primitiveWrapper.put(
		    Long.TYPE, 
		    Long.class);
        primitiveWrapper.put(
		    Short.TYPE, 
		    Short.class);
    }
    
public RestrictedPropertySet() { }
protected RestrictedPropertySet(Class defaultMap) { super(defaultMap); }

// attributes of this set are its restrictions
    protected void initializeAttributes() { setRestrictions(); }

/**
 * Subclasses declare their keys here by calling the setRestrictions(key, ...) overloads.
 */
protected abstract void setRestrictions();

    protected void setRestrictions(String key, Class c) 
    { setRestrictions(key, c, 0x0); }

    protected void setRestrictions(String key, int f) 
    { setRestrictions(key, null, f); }

/**
 * An indexed key also registers its store key, e.g. "item[]", with an Object[] constraint and the
 * IMMUTABLE flag.
 */
protected void setRestrictions(String key, Class c, int f) 
{ 
    Restrictions attrs = new Restrictions(c,f);
    setAttributes(key, attrs); 
    if (attrs.isIndexed()) setRestrictions(new IKP(key).getStoreKey(), 
		Object[].class, 
		IMMUTABLE); 
}

/**
 * Builds the key for one element of an indexed property: ("item", 0) gives "item" and ("item", 3)
 * gives "item3", which IKP parses back into base key and index.
 */
protected String getIndexedKey(String ik, int index) {
    if (index < 0) throw new IllegalArgumentException("index must be non-negative");
    if (index == 0) return ik;
    return ik + index;
}

/**
 * Returns the value to store, which may be a converted copy, or throws
 * RestrictedPropertyException. A null is rejected for required keys unless the key is indexed and
 * isBaseIndex accepts it. An immutable key is rejected once it already holds a non-null value, so
 * removeProperty is blocked too.
 */
private Object checkRestriction(Restrictions r, String key, Object value)
{
    // short-circuit when there are no restrictions
    if (r == NO_RESTRICTIONS) return value;

    if ((value == null) && r.isRequired()) {
        if ((!r.isIndexed()) || (!isBaseIndex(key)))
	    throw new RestrictedPropertyException(getClass(), key, "required");
    }
    if (r.isImmutable() && (super.getProperty(key) != null))
        throw new RestrictedPropertyException(getClass(), key, "immutable");

    Class c = r.getConstraint();
    if (c != null)
    {
      // Array constraints describe indexed elements, so elements are checked against the component
      // type.
      if (c.isArray()) c = c.getComponentType();
      if (c.isPrimitive())   // value will never be a primitive 
	    c = (Class) primitiveWrapper.get(c);
	else if (value != null && !c.isInstance(value))
	{ Object newValue;
	  // A value of the wrong class is converted, e.g. the String "42" becomes an Integer through
	  // Integer.decode; any failure is wrapped with the key and the declared constraint.
	  try{ newValue = metamorphosize(key, c, value); }
	  catch (Throwable t) {
	    throw new RestrictedPropertyException(
			    getClass(), key, r.getConstraint(), value, t);
	  }
	  if (newValue == null)
	    throw new RestrictedPropertyException(getClass(), key, c);
	  value = newValue;
	}
    }
    return value;
}

/**
 * Return base key for indexed key, for use as key into storeKey space.
 * Beware of keys like "12" that consist only of digits!!!
 */
protected static String unIndexedKey(String key)
{
    int length = key.length()-1;
    if (length < 0) return "";

    int from_right = length;
    while (from_right >= 0 && Character.isDigit(key.charAt(from_right))) from_right--;
    if (from_right < 0) return key;
    return key.substring(0, from_right+1);		
}

/**
 * Tests only whether the key's last character is a defined Unicode character; an empty key throws
 * StringIndexOutOfBoundsException.
 */
private boolean isBaseIndex(String key)
{
    return Character.isDefined(key.charAt(key.length()-1));
}

/**
 * Tries a public "decode" method on c whose parameter type is exactly the value's runtime class.
 * The single-argument constructor is looked up only when no such method exists. The method is used
 * only if it is static and returns c. Returns null when neither route produces a value, and
 * rethrows whatever the invoked code threw.
 */
protected Object metamorphosize(String key, Class c, Object oldValue) throws Throwable
{
    Object newValue = null;
    Method m = null;
    Constructor ct = null;
    Class[] argTypes = new Class[] {oldValue.getClass()};
    try {
        m = c.getMethod("decode", argTypes);
       } 
    catch (Exception e) {
        try { ct = c.getConstructor(argTypes); }
	catch (Exception e2) {
        }
    }
    if ( (m != null && Modifier.isStatic(m.getModifiers()) && (m.getReturnType() == c)) ) { 
        try { newValue = m.invoke(null, oldValue); }
	catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }
    if (newValue == null && ct != null) { 
        try { newValue = ct.newInstance(oldValue); }
	catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }
    return newValue;
}

/** Attempt to automatically create a property of given type
  * using its String conversion method (or empty String if it
  * is a String). 
  * Throws exception if there is error instantiating object 
 */
protected Object tryAutoCreate(String key, Class type) throws Throwable
{ 
    if (type.isPrimitive())
	type = (Class) primitiveWrapper.get(type);
    if (type == String.class) {
        return "";
    } else if (type == Boolean.class) {
        return new Boolean(false);
    } else if (Number.class.isAssignableFrom(type)) {
        return metamorphosize(key, type, "0");
    }
    try {
        return type.getConstructor().newInstance();
    } catch (InvocationTargetException ite) {
        // the ctor itself blew up!
        throw ite.getTargetException();  // rethrow
    } catch (Exception e) {
        // we didn't find any way to autocreate this one, so return null
        return null;
    }
}

public Object setProperty(String key, Object value, boolean supressNotification)
{
    // Keys whose primary part holds a nested PropertySet are handed to the superclass unchanged.
    if (!isLocal(key)) return super.setProperty(key, value, supressNotification);
    key = normalizeKey(key);

    Restrictions r = getRestrictions(key);

// Strings are trimmed before checking, so " 5 " reaches the type conversion as "5".
if (value instanceof String) value = ((String)value).trim();

    value = checkRestriction(r, key, value);

    if (r.isIndexed())	
	return setIndexed(key, value, r, supressNotification);
    else return super.setProperty(key, value, supressNotification);
}

private Object setIndexed(String key, Object value, Restrictions r)
{ return setIndexed(key, value, r, false); }

/**
 * Writes one element in place and returns the element it replaced. A missing array is created with
 * length max(index+1, 4), so index 2 gives length 4. A full array is copied into one of length
 * index+5, so index 6 on length 4 gives length 11.
 */
private Object setIndexed(String key, Object value, Restrictions r, boolean supressNotification)
{
    if (!r.isIndexed()) throw new Error("Illegal Argument : r is not indexed");

    IKP ikp = getIKP(normalizeKey(key));
    Object[] oldValue = (Object[])get(ikp.getStoreKey());
    if (oldValue == null) {
        // create the backing array
        oldValue = (Object[]) Array.newInstance(r.getConstraint(), Math.max(ikp.getIndex()+1, 4));  // make sure to init large enough to accomodate requested property
	super.put(ikp.getStoreKey(), oldValue); 
    } else if (ikp.getIndex() >= oldValue.length) {
        Object[] oldArray = oldValue;
        oldValue = (Object[]) Array.newInstance(r.getConstraint(), ikp.getIndex() + 5);
        System.arraycopy( oldArray, 0, oldValue, 0, oldArray.length);
	super.put(ikp.getStoreKey(), oldValue);
    }
   Object tmp = oldValue[ikp.getIndex()];
   oldValue[ikp.getIndex()] = value; 	// modify value in place

    // Fire event with record-number suffix appended
   if (!supressNotification)
        super.firePropertyChange(
                    ikp.getBaseKey() + (ikp.getIndex() == 0 ? "" : Integer.toString(ikp.getIndex())),
                    tmp, value);
    return tmp;
}

    protected Object[] getIndexedPropertyArray(String key)
    { return getIndexedPropertyArray(key, true); }

/**
 * Returns a copy of the stored array with trailing nulls trimmed, e.g. [a, null, b, null] gives
 * [a, null, b]. With AUTOCREATE, gaps before the end are filled in the stored array itself, so the
 * copy holds no nulls. A missing array is stored as length 0, or as length 1 for AUTOCREATE keys.
 * The single element is filled only when autocreate is true.
 */
protected Object[] getIndexedPropertyArray(String key, boolean autocreate)
{
    Restrictions r = getRestrictions(key);
    if (!r.isIndexed())
	throw new RestrictedPropertyException(key+" is not an indexed property"); 
    IKP ikp = new IKP(key); 

    Object[] o = (Object[])super.get(ikp.getStoreKey());
    if(o == null) { 
        int size = 0;  // default array is size of zero if not autocreating
	if(r.isAutoCreate()) size = 1;

        o = (Object[])Array.newInstance( r.getConstraint(), size);
	if (r.isAutoCreate() && autocreate) 
        {   try { o[0] = tryAutoCreate(key, r.getConstraint()); }
	    catch (Throwable tr) { 
	        // handleAutoCreateException always throws an Error, so a failed auto-creation never
	        // returns.
	        handleAutoCreateException(tr, key, r.getConstraint());
	    }
	}
	super.put(ikp.getStoreKey(), o);
    }

    //check for null records at the end of record set, in case of previously removed records
    int truelength = o.length;
    while(truelength > 0 && o[truelength - 1] == null)
	truelength--;

    if(r.isAutoCreate()) {
	for(int i = 0; i < truelength; i++) {
            if(o[i] == null) {
                try { o[i] = tryAutoCreate(key, r.getConstraint()); }
		catch (Throwable tr) { 
	            handleAutoCreateException(tr, key, r.getConstraint());
	        }
	    }
	}
    }

    Object[] t = (Object[]) Array.newInstance(r.getConstraint(), truelength);
    System.arraycopy(o, 0, t, 0, truelength );
    return t;
}

/**
 * Reports whether a non-null value exists. For an indexed key with no digits, such as "item", this
 * only checks that the backing array exists, not element 0.
 */
public boolean test(String key)
{
    Restrictions r = getRestrictions(key);

    if (r.isIndexed())
    {	IKP ikp = new IKP(key);

	if (ikp.getBaseKey().equalsIgnoreCase(key))	// no indexed part
	    return super.get(ikp.getStoreKey()) != null;

	Object[] oa = (Object[]) super.get(ikp.getStoreKey());
	if (oa == null) return false;
	if (ikp.getIndex() >= oa.length) return false;
        if (oa[ikp.getIndex()] == null) return false;
	return true;
    }

    return super.get(key) != null;
}

/**
 * If the value is missing and the key is AUTOCREATE and typed, a default is created and stored
 * with notifications suppressed, so later reads return that same object.
 */
public Object getProperty(String key)
{
    if (!isLocal(key)) return super.getProperty(key);

    Object value = null;
    Restrictions r = getRestrictions(key);
    if (r.isIndexed())
	value = getIndexed(key, r);
    else value = super.getProperty(key);

    if (value != null) return value;
    // if there is no such thing 
    else if (r != null && r.isAutoCreate() && r.isConstrained()) {
        try { value = tryAutoCreate(key, r.getConstraint()); }
	catch (Throwable tr) {
	    handleAutoCreateException(tr, key, r.getConstraint());
	}
        if (value != null) setProperty(key, value, true);
    }
    return value;
}

protected Object getIndexedProperty(String key, int index)
{ return getProperty(getIndexedKey(key, index)); }

protected void setIndexedProperty(String key, int index, Object value)
{ setProperty(getIndexedKey(key, index), value); }

/**
 * Returns null when the array is missing or the index lies past its end, rather than growing it.
 */
private Object getIndexed(String key, Restrictions r)
{
    if (!r.isIndexed())
	throw new Error("Illegal Argument : r is not indexed");

    IKP ikp = getIKP(key);
    Object o = get(ikp.getStoreKey());
    if (o == null) return null;
    else if (!(o instanceof Object[]))
	throw new Error("? raw indexed property is not an Array");
    else if (ikp.getIndex() >= ((Object[])o).length) return null;
    else return ((Object[])o)[ikp.getIndex()];
}

/**
 * For each key of rps, a missing local value is copied in, and arrays go element by element so
 * restrictions apply. Two arrays are merged by mergeArray and stored under the store key. Two
 * nested sets are merged in place. Every other pairing keeps the local value, whatever override
 * says.
 */
public void mergeWith(RestrictedPropertySet rps, boolean override)
{
	// Used as a set to drop duplicate keys; the Boolean.class values are placeholders.
	Hashtable listOfKeys = new Hashtable();
	Enumeration keys = rps.getKeys();
	while(keys.hasMoreElements())
		listOfKeys.put((String)keys.nextElement(), Boolean.class);
	
	Enumeration allPossibleKeys = listOfKeys.keys();
	while(allPossibleKeys.hasMoreElements()) {
		
		String key = (String)allPossibleKeys.nextElement();
		Object oldValue = null;
		Object newValue = null;
		
		if(rps.getRestrictions(key).isIndexed())
			newValue = rps.getIndexedPropertyArray(key);
		else
			newValue = rps.getProperty(key);
	
		if(getRestrictions(key).isIndexed())
			oldValue = getIndexedPropertyArray(key);
		else
			oldValue = getProperty(key);
		
		if(oldValue == null) {
			if(newValue instanceof Object[]) {
				Object[] array = (Object[])newValue;
				for(int i = 0; i < array.length; i++)
					setIndexedProperty(key, i, array[i]);
			}
			else
				put(key, newValue);

			continue;	
		}

    else if(oldValue instanceof Object[] && newValue instanceof Object[]) {
        Object[] mergedArray = mergeArray((Object[])oldValue, (Object[])newValue, override);
	// put stores the merged array directly under the "[]" store key, so the restriction checks are
	// not applied.
	put(key+"[]", mergedArray);
    }
    else if(oldValue instanceof RestrictedPropertySet && newValue instanceof RestrictedPropertySet)
        ((RestrictedPropertySet)oldValue).mergeWith((RestrictedPropertySet)newValue, override);
}
}


/**
 * The result has the longer array's length, and a tail present on only one side is copied as is.
 * Nested arrays and nested sets merge recursively, and a merged set keeps the old object. Other
 * slots take the new value when it is non-null and either override is true or the old slot is
 * null. So old [a, null] with new [b, c, d] gives [a, c, d], or [b, c, d] when override is true.
 */
private Object[] mergeArray(Object[] oldArray, Object[] newArray, boolean override)
    {
	Object[] mergedArray = (Object[]) Array.newInstance(oldArray.getClass().getComponentType(), Math.max(oldArray.length, newArray.length));  // assume they are the same type
	for(int m = 0; m < mergedArray.length; m++) {
	   if(m >= oldArray.length) mergedArray[m] = newArray[m];
	   else if(m >= newArray.length) mergedArray[m] = oldArray[m];
	   else {

            Object oldRecord = oldArray[m];
            Object newRecord = newArray[m];
	    if(oldRecord instanceof Object[] && newRecord instanceof Object[]) //nested arrays
	      mergedArray[m] = mergeArray((Object[])oldRecord, (Object[])newRecord, override);
	    else if(oldRecord instanceof RestrictedPropertySet && newRecord instanceof RestrictedPropertySet) {//records
            	((RestrictedPropertySet)oldRecord).mergeWith((RestrictedPropertySet)newRecord, override);
		mergedArray[m] = (RestrictedPropertySet) oldRecord;
	    }
	    else if(newArray[m] != null && (override || oldArray[m] == null))
	        mergedArray[m] = newArray[m];
	    else	
	        mergedArray[m] = oldArray[m];
	   }
	}
	return mergedArray;
    }

public Enumeration getStoreKeys()
{ return super.getKeys(); }

/**
 * Store keys like "item[]" are reported as "item"; other keys pass through unchanged.
 */
public Enumeration getKeys()
{ java.util.Vector v = new java.util.Vector();
  Enumeration e = getStoreKeys();
  while (e.hasMoreElements()) {
    String skey = (String)e.nextElement();
    v.addElement(convertStoreKeyToKey(skey));
  }
  return v.elements();
}

private String convertStoreKeyToKey(String skey)
{ return IKP.convertStoreKeyToKey(skey); }

    protected abstract DefaultPropertySet newInstance();

    public Object removeProperty(String key)
    {
        if (!isLocal(key))
	    return super.removeProperty(key);
        key = normalizeKey(key);
	// Checking against null makes required and immutable keys refuse removal with
	// RestrictedPropertyException.
	checkRestriction(getRestrictions(key), key, (Object)null);
        return super.removeProperty(key);
    }
    
/**
 * A key counts as local unless it has a subkey and its primary key currently holds a PropertySet.
 * Reading that primary key may auto-create it.
 */
protected boolean isLocal(String key)
{
  if (getSubKey(key) == null) return true;		// no subkey
  Object o = getProperty(getPrimaryKey(key));
  if ( (o != null) && 
       PropertySet.class.isInstance(o) )
    return false;
  return true;
}

/**
 * Attributes in this set can only be Restrictions; anything else throws an Error.
 */
protected void setAttributes(String key, Object value)
{ if (value instanceof Restrictions) super.setAttributes(key, value); 
  else throw new Error("invalid argument");
}

/**
 * An exact match wins. Otherwise trailing digits are stripped and the base key's restrictions
 * apply only if that base is INDEXED. So "item3" uses the restrictions of "item" only when "item"
 * is indexed, and gets NO_RESTRICTIONS otherwise.
 */
public Restrictions getRestrictions(String key)
{  Restrictions r = (Restrictions) super.getAttributes(key);
   if (r == null) {
       String ik = unIndexedKey(key);
       if (ik.length() == key.length()) return NO_RESTRICTIONS;	// base
       r = (Restrictions) super.getAttributes(ik);
       if (r != null && r.isIndexed()) return r;
       else return NO_RESTRICTIONS;		// default
   }
   return r;
}
    
private void handleAutoCreateException(Throwable tr, String key, Class constraint)
{ throw new Error("Exception thrown while trying to AUTOCREATE property \""+key+"\" of "+constraint+"\n"+tr); }

/**
 * Holds an optional value class and the flag bits for one key; a null constraint means any type is
 * accepted.
 */
protected static class Restrictions 
{
    protected Class constraint; 
    protected int flags;

public Restrictions(Class c, int f) 
{ flags = f;  constraint = c; }

public Class getConstraint() { return constraint; }

public boolean isRequired() { return checkFlag(REQUIRED); }
public boolean isConstrained() { return getConstraint() != null; }
public boolean isImmutable() { return checkFlag(IMMUTABLE); }
public boolean isIndexed() { return checkFlag(INDEXED); }
public boolean checkFlag(int f) { return ((flags & f) != 0); }
private boolean isAutoCreate() { return checkFlag(AUTOCREATE); }

/**
 * Equal when the flags match and the constraint is the same Class object.
 */
public boolean equals(Object o) 
{ boolean eq = false;
  if (o instanceof Restrictions)
  { Restrictions r = (Restrictions) o;
    eq = flags == r.flags && constraint == r.constraint;
  }
  return eq;
}
 
};	// Restrictions class


protected final IKP getIKP(String key)
{ return new IKP(key); }

// IKP class

protected static final class IKP
{
    private int index = 0;			// default
    private String key;				// base Key
    private String storeKey;

public IKP(String readKey)
{
   key = unIndexedKey(readKey);
   if (key.length() != readKey.length())
	index = Integer.parseInt(readKey.substring(key.length()));
	
   storeKey = key + "[]";
}

public int getIndex() { return index; }
public String getBaseKey() { return key; }
public String getStoreKey() { return storeKey; }

public static boolean isIndexedStoreKey(String readKey)
{ return readKey.endsWith("[]"); }

/**
 * Strips a trailing "[]" so that "item[]" becomes "item"; other keys are returned unchanged.
 */
public static String convertStoreKeyToKey(String skey)
{ String key = skey;
  if (isIndexedStoreKey(skey)) key = skey.substring(0, skey.length()-2);
  return key;
}

}; // IKP class


}
