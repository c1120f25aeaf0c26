package vrts.vxvm.ce.gui.schedule;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.SignedNumber;
import vrts.ob.ci.lang.dom.SimpleString;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.UnsignedNumber;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.Debug;
import vrts.ob.ci.utils.XError;
import vrts.ob.common.utils.ISISUtility;
import vrts.vxvm.ce.VxVmCommon;

/**
 * DmParser or Data Model Parser parse the property value of CIDB object, ISIS
 * Data object. It standardize the value into correct Java type and provide
 * method for converting Java type to VxUVM Data Model type
 * 
 * DmParser can maintain and parse the bean or object that does not exists and
 * only contains the Java type such as primitive Integer, String, etc.
 */
public class DmParser {
	/**
	 * Every instance method that reads through idata fails with a NullPointerException when idata
	 * is null, as the IContainer constructor leaves it when the lookup fails.
	 */
	protected IData idata;
	protected PropertySet propset = null;
	// Original Property
	private ArrayList origProps = null;

	/** Static or primitive object constructor */
	public DmParser(IData idata) {
		this.idata = idata;
		this.propset = this.idata.getProperties();
		// Cache for holding all the Property that have been
		// modified in VxDbms with non-original value.
		origProps = new ArrayList();
	}

	/**
	 * Takes the property set of the first object of type objType in idata's parent container,
	 * which need not be idata's own set. The set is null when no such object exists.
	 */
	public DmParser(IData idata, String objType) {
		this.idata = idata;
		this.propset = getPropertySetFrom(this.idata, objType);
		origProps = new ArrayList();
	}

	public DmParser(IData idata, String objType, boolean copy) {
		this.idata = idata;
		if (copy) {
			this.propset = getPropertySetFrom(this.idata, objType);
		} else {
			this.propset = this.idata.getProperties();
		}
		// Cache for holding all the Property that have been
		// modified in VxDbms with non-original value.
		origProps = new ArrayList();
	}

	public DmParser(IData idata, PropertySet propset) {
		this.idata = idata;
		this.propset = propset;
		// Cache for holding all the Property that have been
		// modified in VxDbms with non-original value.
		origProps = new ArrayList();
	}

	/**
	 * idata is resolved from the object ID found under uniqProp in the given property set. It
	 * stays null when that property is absent or the lookup throws.
	 */
	public DmParser(IContainer hp, PropertySet propset, String uniqProp) {
		this.propset = propset;
		// Get the ID of the master object
		Object obj = null;
		VxObjID objID = null;
		// propset must already be assigned, because getVxDbValue reads it.
		obj = getVxDbValue(obj, uniqProp);
		objID = (VxObjID) obj;
		if (objID == null) {
			Debug.write(this, "DmParser.contructor: Can not initialize idata == NULL");
			idata = null;
		} else {
			// Get the master object.
			try {
				idata = ISISUtility.getObject(hp, objID);

			} catch (XError xe) {
				Debug.write(this, xe);
				idata = null;
			}
		}
		// Cache for holding all the Property that have been
		// modified in VxDbms with non-original value.
		origProps = new ArrayList();
	}

	/**
	 * If you update your property in IData so this will make your DmParser's
	 * PropSet updated
	 */
	public void updatedPropertySet() {
		// The backup is cleared because its clones refer to the old set and could not be restored
		// into the new one.
		propset = idata.getProperties();
		clearBackup();
	}

	/**
	 * Unlike updatedPropertySet(), this keeps the backup list as it is.
	 */
	public void updatedPropertySet(String type) {
		propset = getPropertySetFrom(idata, type);
	}

	/**
	 * Get the original property set. It will return current current property
	 * set, all the modification of properties will cause this property set to
	 * be changed.
	 */
	public PropertySet getPropertySet() {
		return propset;
	}

	public PropertySet getPropertySetFrom(String type) {
		return getPropertySetFrom(idata, type);
	}

	protected PropertySet getPropertySetFrom(IData from, String type) {
		// Get the parent container
		IContainer container = from.getParentContainer();
		PropertySet temp = null;
		try {
			Vector objects = container.getObjects(type);
			// An empty result throws ArrayIndexOutOfBoundsException, and a null result throws
			// NullPointerException. Both are caught below and give null.
			temp = ((IData) objects.elementAt(0)).getProperties();
			if (temp == null) {
				return null;
			} else {
				return temp;
			}
		} catch (Exception io) {
			Debug.write(this, io);
			return null;
		}
	}

	public boolean isNullPropertySet() {
		return (propset == null);
	}

	/**
	 * Get one property field for each object from IData DB
	 */
	public Vector getListOfCertainProperty(String propType,
			String ofObjectType) {
		return getListOfCertainProperty(idata, propType, ofObjectType);
	}

	/**
	 * This method can get the property from one object in CIDB by following the
	 * mathedPropName to search and match mathedPropValue with property value.
	 * 
	 * Example: We can find the List of SubdiskName for certain disk
	 * getListOfCertainProperty("SubdiskName", "VrVmSubdiskBean", "DiskId",
	 * "4366-155-97202-343")
	 */
	public Vector getListOfCertainProperty(String propType,
			String ofObjectType, String mathedPropName, String mathedPropValue) {
		return getListOfCertainProperty(idata, propType, ofObjectType,
				mathedPropName, mathedPropValue);
	}

	/**
	 * This method can get the property from one object in any given CIDB IData.
	 * It can be used in both DmParser's IData of any other Databse IData
	 */
	public Vector getListOfCertainProperty(IData fromObj, String propType,
			String ofObjectType) {
		IData o = null;
		PropertySet oPSet = null;
		Vector vProp = new Vector();
		Enumeration eProp = null;
		// Get the parent container
		IContainer container = fromObj.getParentContainer();
		Vector objects = null;
		Property prop = null;
		try {
			objects = container.getObjects(ofObjectType);
			// A type with no objects gives null rather than an empty Vector, so callers must check
			// for null.
			if (objects == null || objects.isEmpty()) {
				return null;
			}
			eProp = objects.elements();
			while (eProp.hasMoreElements()) {
				// Get one property fields for each object
				o = (IData) eProp.nextElement();
				oPSet = o.getProperties();
				prop = oPSet.getProperty(propType);
				// if there are propeties need get, add it into Vector
				if (prop != null) {
					// Values are collected as strings, one for each object that has the property.
					// Objects without the property are skipped, so the result can be shorter than
					// the object list.
					vProp.add(prop.getValue().toString());
				}
			}
			return vProp;
		} catch (XError xerr) {
			Debug.write(this, xerr);
			return null;
		}
	}

	/**
	 * This method can get the property from one object in any given CIDB IData.
	 * It can used to search and match mathedPropName in the CIDB IData in order
	 * to get its own propName proeprty value 
	 */
	public Vector getListOfCertainProperty(IData fromObj, String propName,
			String ofObjectType, String mathedPropName, String mathedPropValue) {
		IData obj = null;
		PropertySet objPset = null;
		Property prop = null;
		Vector vProp = new Vector();
		Enumeration eProp = null;
		Vector objects = null;
		Object propVal = null;
		if (mathedPropName == null || mathedPropValue == null) {
			return null;
		}
		// Get the parent container
		IContainer container = fromObj.getParentContainer();
		try {
			objects = container.getObjects(ofObjectType);
			if (objects == null || objects.isEmpty()) {
				return null;
			}
			eProp = objects.elements();
			while (eProp.hasMoreElements()) {
				// Get one property fields for each object
				obj = (IData) eProp.nextElement();
				objPset = obj.getProperties();
				prop = objPset.getProperty(mathedPropName);
				// if there are propeties need get, add it into Vector
				if (prop != null) {
					// The matched property must hold a VxObjID. Any other value type throws
					// ClassCastException, which the XError catch does not handle.
					propVal = (VxObjID) prop.getValue();
					if (mathedPropValue.equals(propVal.toString())) {
						prop = objPset.getProperty(propName);
						if (prop != null) {
							vProp.add(prop.getValue().toString());
						}
					}
				}
			}
			return vProp;
		} catch (XError xerr) {
			Debug.write(this, xerr);
			return null;
		}
	}

	/**
	 * Find the Property for all childrens of the same type
	 */

	public Vector getListOfChildrenProperty(String propName) {
		IData o = null;
		PropertySet oPSet = null;
		IContainer container = idata.getParentContainer();
		Vector vProp = new Vector();
		Enumeration eProp = null;
		Vector childrenID = getChildrenObjID(idata);
		Property prop = null;

		// getChildrenObjID gives null when the lookup throws, and that case is reported the same
		// way as having no children.
		if (childrenID == null || childrenID.isEmpty()) {
			return null;
		}

		eProp = childrenID.elements();
		while (eProp.hasMoreElements()) {
			// Get one property fields for each object
			try {
				o = container.getObject((VxObjID) eProp.nextElement());
				oPSet = o.getProperties();
				prop = oPSet.getProperty(propName);
				// if there are propeties need get, add it into Vector
				if (prop != null) {
					// Whole Property objects are added here, unlike the string values returned by
					// getListOfCertainProperty.
					vProp.add(prop);
				}
			} catch (XError xerr) {
				Debug.write(this, xerr);
			}
		}
		return vProp;
	}

	/**
	 * This method will try to find all children that is belong to objType type
	 * and its property with searchName match searchValue. It will return the
	 * Vector of PropertySet that this children contained.
	 */
	public Vector getListOfChildrenPropSet(Uint32 searchValue,
			String searchName, String objType) {

		Vector childrenIDs = null;

		try {
			childrenIDs = ISISUtility.getChildren(idata, 0);
		} catch (XError xe) {
			Debug.write(this, xe);
			return null;
		}

		// A null list from ISISUtility.getChildren fails here with NullPointerException, before
		// the null check further down is reached.
		if (childrenIDs.size() == 0) {
			return null;
		}

		PropertySet oPSet = null;
		IData o = null;
		IContainer container = idata.getParentContainer();
		Vector vProp = new Vector();
		Enumeration eProp = null;
		Property prop = null;

		eProp = childrenIDs.elements();
		if (childrenIDs == null || childrenIDs.isEmpty()) {
			return null;
		}
		while (eProp.hasMoreElements()) {
			// Get one property fields for each object
			try {
				o = container.getObject((VxObjID) eProp.nextElement());
				oPSet = o.getProperties();
				prop = oPSet.getProperty(searchName);
				// if there are propeties need get, add it into Vector
				if (prop != null && ((Uint32) prop.getValue()).equals(searchValue)) {
					vProp.add(o.getProperties());
				}
			} catch (XError xerr) {
				Debug.write(this, xerr);
			}
		}
		return vProp;
	}

	public IData getSpecificIDataFrom(VxObjID objID) {
		if (objID == null) {
			return null;
		}
		IContainer container = null;
		IData obj = null;
		container = idata.getParentContainer();
		try {
			obj = ISISUtility.getObject(container, objID);
		} catch (XError xno) {
			Debug.write(this, xno);
			obj = null;
		}
		return obj;
	}

	public IData getSpecificIDataFrom(String objName, String fieldName) {
		IData master = getMasterIData(fieldName);
		return getChildrenIdata(master, objName);
	}

	/**
	 * return current DmParser's parents ID
	 */
	static public Vector getParentObjID(IData obj) {
		Vector parentsID = null;
		try {
			parentsID = obj.getParents("VRTS_Object");
		} catch (XError xe) {
			Debug.write(obj, xe);
			return null;
		}
		return parentsID;
	}

	/**
	 * This method searches obj's parents, recursively, for the first one of
	 * type objType.
	 */
	static public IData getParentObject(IData obj, String objType) {
		return getParentObject(obj, objType, obj.getParentContainer());
	}

	static public IData getParentObject(IData obj, String objType,
			IContainer contr) {
		Vector resultVect = null;
		try {
			resultVect = obj.getParents("VRTS_Object");
			if (resultVect == null) {
				return null;
			}
			Enumeration e = contr.getObjects(resultVect).elements();
			while (e.hasMoreElements()) {
				IData parent = (IData) e.nextElement();
				if (parent.isA(objType)) {
					return parent;
				}
				// In case that parent is not the Object that we want, we go
				// further to check its parent.
				// If we can't find the parent with type objType. Return null
				parent = getParentObject(parent, objType, contr);
				if (parent != null) {
					// successfully found the object
					return parent;
				}
			}
		} catch (Exception xe) {
			return null;
		}
		return null;
	}

	public Vector getChildrenObjID(IData fromObj) {
		Vector childrenID = null;
		try {
			childrenID = fromObj.getChildren("VRTS_Object");
		} catch (XError xe) {
			Debug.write(this, xe);
			return null;
		}
		return childrenID;
	}

	public PropertySet getCurrentMasterPropSet(String uniqProp) {
		Object obj = null;
		obj = getVxDbValue(obj, uniqProp);
		VxObjID objID = (VxObjID) obj;
		if (objID == null) {
			return null;
		}
		// Returns null when no object with that ID exists, because
		// getSpecificIDataFrom then returns null.
		IData master = getSpecificIDataFrom(objID);
		if (master == null) {
			return null;
		}
		return master.getProperties();
	}

	/**
	 * Reference to another object field will always linked inside the current
	 * db operator object, only UUID stored inside the property. operator method
	 * for getting and holding a master object. passed the uniq ID, it can get a
	 * IData of master object.
	 */
	public IData getMasterIData(String uniqProp) {
		PropertySet pset = idata.getProperties();
		Property prop = pset.getProperty(uniqProp);
		if (prop == null) {
			return null;
		}
		// The property must hold a VxObjID, otherwise a ClassCastException is thrown.
		return getSpecificIDataFrom((VxObjID) (prop.getValue()));
	}

	/**
	 * passed the uniq ID, it can get a Property of one field for master object
	 */
	public Object getMasterPropertyValue(String uniqProp, String propName) {
		PropertySet pset = null;
		Property prop = null;
		pset = getPropertySetFromObjID(idata, uniqProp);
		if (pset != null) {
			prop = pset.getProperty(propName);
			if (prop != null) {
				return prop.getValue();
			}
		}
		return null;
	}

	/**
	 * passed the master ID, it can get a property of one field for object
	 */
	public Property getMasterProperty(String uniqProp, String propName) {
		PropertySet pset = null;
		pset = getPropertySetFromObjID(idata, uniqProp);
		if (pset == null) {
			return null;
		}
		return pset.getProperty(propName);
	}

	/**
	 * The ID is read from this parser's propset, not from obj. obj only supplies the container to
	 * search.
	 */
	public PropertySet getPropertySetFromObjID(IData obj, String uniqProp) {
		Object objID = null;
		objID = getVxDbValue(objID, uniqProp);
		VxObjID objid = (VxObjID) objID;
		return getPropertySetFromObjID(obj, objid);
	}

	public PropertySet getPropertySetFromObjID(IData fromObj, VxObjID objid) {
		Vector vobjid = null;
		Vector out = null;
		IContainer container = fromObj.getParentContainer();
		PropertySet pset = null;
		IData ildata = null;

		vobjid = new Vector();
		vobjid.add(objid);
		try {
			out = container.getObjects(vobjid);
			if (out == null) {
				return null;
			}
			// An empty result throws ArrayIndexOutOfBoundsException, which is not caught here.
			ildata = (IData) out.remove(0);
			pset = null;
			pset = ildata.getProperties();
			if (pset == null) {
				return null;
			}
			return pset;
		} catch (XError err) {
			Debug.write(this, err);
			return null;
		}
	}

	// *** Major Operator for DMParser ***//

	/**
	 * Get the Name Property's Value if there is one.
	 */
	public String getName() {
		return getStringValue("", "Name");
	}

	/**
	 * General Method for getting property from Property field in Object
	 * properties set of VxDBMS
	 */
	public Property getVxDbProperty(String key) {
		Property prop = null;
		try {
			prop = propset.getProperty(key);
		} catch (NullPointerException npe) {
			Debug.write(this, npe);
			prop = null;
		}
		return prop;
	}

	public String getStringValue(String defVal, String key) {
		return getStringValue(defVal, key, true);
	}

	/**
	 * General method for getting String type property from Property field in
	 * Object properties set of VxDBMS.
	 */
	public String getStringValue(String defVal, String key, boolean btext) {
		Property prop = null;
		Object propVal = null;
		try {
			// A null propset is turned into defVal by the NullPointerException catch.
			prop = propset.getProperty(key);
			if (prop == null) {
				return defVal;
			}
			propVal = prop.getValue();

			if (!btext) {
				return propVal.toString();
			}
			// if the property value is Bool type, we need transfer it into
			// YES/NO
			if (prop.getPropertyType() == 1) {
				return (toString((Bool) propVal));
			} else if (propVal instanceof UnsignedNumber) {
				return VxDbUtility
						.formatNumber(((UnsignedNumber) propVal).longValue());
			} else if (propVal instanceof SignedNumber) {
				return VxDbUtility
						.formatNumber(((SignedNumber) propVal).longValue());
			}
			return propVal.toString();
		} catch (NullPointerException npe) {
			Debug.write(this, npe);
			return defVal;
		}
	}

	public Object getVxDbValue(Object defVal, String key) {
		Property prop = null;
		try {

			prop = propset.getProperty(key);
			if (prop == null) {
				return defVal;
			} else {
				return prop.getValue();
			}
		} catch (NullPointerException npe) {
			Debug.write(this, npe);
			return defVal;
		}
	}

	/**
	 * Return PropertySet after all the data be modified by user
	 */
	public PropertySet getModifiedProperties() {
		PropertySet infoProps = new PropertySet();
		// Returns null when nothing was changed since the last clear. The backup is cleared
		// afterwards on every path that goes on.
		if (origProps.isEmpty()) {
			return null;
		}
		try {
			Property p = null;
			int size = origProps.size();
			// For each backed-up key, the current value from propset is copied, not the backed-up
			// one. A duplicate key is replaced by the same current property, so each key appears
			// once.
			for (int i = size - 1; i >= 0; i--) {
				p = (Property) origProps.get(i);
				String key = p.getKey();
				if (infoProps.getProperty(key) != null) {
					infoProps.remove(key);
				}
				infoProps.insert(propset.getProperty(key));
			}
			clearBackup();
			return infoProps;
		} catch (XError xerr) {
		}
		clearBackup();
		return null;
	}

	/**
	 * Clear the internal backup data
	 */
	public void clearBackup() {
		origProps.clear();
	}

	public boolean hasParents(IData obj) {
		return (getParentObjID(obj) != null);
	}

	public boolean hasChildrens(IData obj) {
		return (getChildrenObjID(obj) != null);
	}

	public boolean hasParents() {
		return (getParentObjID(idata) != null);
	}

	public boolean hasChildrens() {
		return (getChildrenObjID(idata) != null);
	}

	// ** Support Method */
	/**
	 * This store the property clone into its cache so it can be restored. then
	 * set the passed value into the property
	 * 
	 * Keep the property's type in storing the value.
	 */
	protected boolean storeProperty(String key, Object value) {
		try {
			// When key is missing, prop is null and clone() throws NullPointerException. This
			// happens before anything is recorded, so false is returned with the backup unchanged.
			Property prop = propset.getProperty(key);

			// Saving the prop so it can be restored.
			origProps.add((Property) prop.clone());
			prop.setValue(value);

			return true;

		} catch (NullPointerException xg) {
			Debug.write(this, xg);
		}
		return false;
	}

	protected boolean storeProperty(String key, Object value, Object defValue) {
		try {
			Property prop = propset.getProperty(key);

			// Saving the prop so it can be restored.
			origProps.add((Property) prop.clone());
			if (value == null) {
				prop.setValue(defValue);
				return true;
			}
			prop.setValue(value);

			return true;

		} catch (NullPointerException xg) {
			Debug.write(this, xg);
		}
		return false;
	}

	protected boolean storeProperty(String key, Object[] value) {
		try {
			Property prop = propset.getProperty(key);

			// Saving the prop so it can be restored.
			origProps.add((Property) prop.clone());
			prop.setValue(value);
			return true;
		} catch (Exception e) {
			Debug.write(this, e);
			return false;
		}
	}

	protected boolean insertProperty(String key, Object value, int type) {
		try {
			Property prop = propset.getProperty(key);
			Property tempProp = null;
			if (prop == null) { // No such properties, Creating one
				// A newly created property is also backed up, but smartRestorePropertySet only
				// resets its value; it does not remove it from the set.
				tempProp = new Property(type, 0, key, value);
				origProps.add((Property) tempProp.clone());
				propset.insert(tempProp);
			} else {
				// Saving the prop so it can be restored.
				origProps.add((Property) prop.clone());
				prop.setValue(value);
			}
		} catch (Exception e) {
			Debug.write(this, e);
			return false;
		}
		return true;
	}

	/**
	 * This method restore the datas inside the DbDmParser to the initial Value.
	 * It clears the internal backup data in the end.
	 */
	public boolean smartRestorePropertySet() {
		if (origProps == null || origProps.isEmpty()) {
			return true;
		}
		try {
			Property oldVal = null;
			Property prop = null;
			int size = origProps.size();
			// Restores newest first, so when a key was changed several times the oldest clone is
			// applied last and wins.
			for (int i = size - 1; i >= 0; i--) {
				oldVal = (Property) origProps.remove(i);
				prop = propset.getProperty(oldVal.getKey());
				// When a backed-up key is gone from propset, this throws, the remaining entries
				// are dropped, and false is returned.
				prop.setValue(oldVal.getValue());
				propset.update(prop);
			}
			clearBackup();
			return true;
		} catch (Exception e) {
			Debug.write(this, e);
			clearBackup();
			return false;
		}
	}

	/**
	 * Set the property set
	 */
	public void setPropertySet(PropertySet propset) {
		this.propset = propset;
	}

	// ** Static method ***/

	/**
	 * Return > true ; if the idata_bool field is true
	 */
	static public boolean isActive(IData obj, String idata_Bool_field) {
		Object value = null;
		try {
			Property prop = obj.getProperties().getProperty(idata_Bool_field);
			value = prop.getValue();
			return ((Bool) value).booleanValue();
		} catch (NullPointerException npe) {
			return false;
		}
	}

	/**
	 * Return > true ; if the idata_String field is filled
	 */
	static public boolean isNotEmpty(IData obj, String idata_String_field) {
		Object value = null;
		try {
			Property prop = obj.getProperties()
					.getProperty(idata_String_field);
			value = prop.getValue();
			return (value.toString().trim().length() > 0);
		} catch (NullPointerException npe) {
			// A missing property or value counts as not empty, which is the opposite of the
			// isActive default.
			return true;
		}
	}

	/**
	 * Return > true ; if the idata_Bool_field in idata_Db_Link field is true.
	 */
	static public boolean isDatabaseUp(IData obj, String idata_Db_Link,
			String idata_Bool_field) {

		Property prop = null;
		IContainer container = obj.getParentContainer();
		IData database;
		Object isDbUp = null;

		prop = obj.getProperties().getProperty(idata_Db_Link);
		if (prop == null) {
			return false;
		}

		try {
			database = container.getObject((VxObjID) prop.getValue());
			isDbUp = database.getProperties().getProperty(
					idata_Bool_field).getValue();
			return ((Bool) isDbUp).booleanValue();
		} catch (Exception xno) {
			return false;
		}
	}

	/** Get the first found children_Idata on this idata */
	static public IData getChildrenIdata(IData idata, String objName) {
		IContainer container = idata.getParentContainer();
		Vector ID_vect = null;
		try {
			ID_vect = ISISUtility.getChildren(idata, 0);
		} catch (XError xno) {
			Debug.write("DmParser:getChildrenIData", xno);
			return null;
		}
		IData child_idata = null;
		if (ID_vect == null || ID_vect.isEmpty()) {
			return null;
		}
		Enumeration eID = ID_vect.elements();
		VxObjID id = null;
		while (eID.hasMoreElements()) {
			try {
				id = (VxObjID) eID.nextElement();
				child_idata = ISISUtility.getObject(container, id);
			} catch (XError xno) {
				Debug.write("DmParse:getChildrenIData", xno);
				child_idata = null;
			}
			if (child_idata != null && child_idata.getType().equals(objName)) {
				return child_idata;
			}
		}
		return null;
	}

	// *** TYPE CONVERTER ***//
	/**
	 * Convert the integer to Uint32 type before set it into IData fields
	 */
	static public Uint32 toUint32(int value) {
		// Negative inputs are clamped to 0. Positive values are passed through unchanged.
		return value < 0 ? new Uint32(0) : new Uint32(value);
	}

	/**
	 * General routine for checking null and empty string
	 */
	static public int toInt(String s) {
		// Only null and "" map to 0. Whitespace or non-digits throw NumberFormatException.
		return (s == null || s.length() <= 0) ? 0 : Integer.parseInt(s);
	}

	/**
	 * General routine for checking null and empty string
	 */
	static public long toLong(String s) {
		return (s == null || s.length() <= 0) ? 0 : Long.parseLong(s);
	}

	/**
	 * Convert the string type value as UnicodeString. This method handle null
	 * exception already. So You have no need to detect null
	 */
	static public UnicodeString toUnicodeString(String value) {
		return value == null ? new UnicodeString("") : new UnicodeString(value);
	}

	/**
	 * Convert the string type value as SimpleString. This method handle null
	 * exception already. so You have no need to detect null
	 */
	static public SimpleString toSimpleString(String value) {
		return value == null ? new SimpleString("") : new SimpleString(value);
	}

	/**
	 * Sometime, the Uint32 fields in the IData might be empty. We need created
	 * the default value for that
	 */
	static public Uint32 checkUint32(Uint32 value, int defaultValue) {
		// A stored zero is treated as empty, so an explicit 0 is also replaced by defaultValue.
		if (value == null || value.intValue() == 0) {
			return new Uint32(defaultValue);
		}
		return value;
	}

	/**
	 * Walks the properties of the given set without producing any output.
	 */
	static public void showProperty(String objectName, PropertySet propSet) {

		Vector props = propSet.getProperties();
		Enumeration eprops = null;
		Property prop = null;

		if (props == null || props.isEmpty()) {
			return;
		}

		eprops = props.elements();
		while (eprops.hasMoreElements()) {
			prop = (Property) eprops.nextElement();
		}

	}

	static public String toString(Bool bool) {
		if (bool.booleanValue()) {
			return VxVmCommon.resource.getText("YES_ID");
		}
		return VxVmCommon.resource.getText("NO_ID");
	}

	// ** New Methods for handling getting parent objects */
	static public Object getParentProperty(IData sdata, String parentObj,
			String field) {
		IData parent = getParentIData(sdata, parentObj);
		if (parent == null) {
			return null;
		}
		// Throws NullPointerException when the parent lacks field.
		return parent.getProperties().getProperty(field).getValue();
	}

	static public IData getParentIData(IData obj, String objType) {
		return getParentObject(obj, objType, obj.getParentContainer());
	}

	public IData getIData() {
		return idata;
	}

}
