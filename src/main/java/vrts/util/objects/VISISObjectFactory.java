/*
 * Static queries against the container that holds a given data node, with results returned as
 * Vectors. Most methods fetch ids through the node's child or parent links and then resolve them
 * to data nodes with the container's getObjects; some also filter by a property value. Failures
 * are caught and turned into an empty Vector, or into null for the single-id lookup. The variants
 * that take a Vector of VISISObjects instead collect distinct related ids and do not resolve them.
 */
package vrts.util.objects;

import java.util.Vector;

import vrts.ob.ci.compat30.dom.DBNode;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.VxObjID;

public class VISISObjectFactory {
	/**
	 * Returns the container's objects of className; any exception yields an empty Vector.
	 */
	public static Vector getObjects(IData p, String className) {
		Vector deviceDnodes;
		try {
			deviceDnodes =
				p.getParentContainer().getObjects(className);
		} catch (Exception ex) {
			return new Vector();
		}
		return deviceDnodes;
	}

	public static Vector getObjects(
		IData p,
		String className,
		String attribute,
		String value) {
		Vector vec = new Vector();
		Vector deviceDnodes = getObjects(p, className);
		if (deviceDnodes != null) {

			for (int i = 0; i < deviceDnodes.size(); i++) {
				IData dnode = (IData) deviceDnodes.elementAt(i);
				Property prop = dnode.getProperty(attribute);
				// A match is exact, case-sensitive equality of the value's toString, and nodes
				// that lack the attribute are skipped.
				if (prop != null && prop.getValue().toString().equals(value)) {

					vec.add(dnode);
				}
			}
		}
		return vec;
	}

	public static Vector getChildren(
		IData p,
		String className,
		String attribute,
		String value) {
		Vector deviceDnodes;
		Vector deviceDnodes1;
		try {
			// Child ids of className are resolved in one batch and then filtered by attribute, as
			// in the four-argument getObjects.
			Vector childIds =
				p.getChildren(className);

			deviceDnodes1 =
				p.getParentContainer().getObjects(childIds);

			deviceDnodes = new Vector();

			for (int i = 0; i < deviceDnodes1.size(); i++) {
				IData dnode = (IData) deviceDnodes1.elementAt(i);
				// A child without the attribute is skipped, as in getObjects.
				if (dnode.getProperty(attribute) != null
					&& dnode
					.getProperty(attribute)
					.getValue()
					.toString()
					.equals(value))
					deviceDnodes.add(dnode);
			}

		} catch (Exception ex) {
			// Any failure, including one inside the filter, discards partial results and returns
			// an empty Vector.
			return new Vector();
		}
		return deviceDnodes;

	}

	/**
	 * Resolves the node's children of className to data nodes in a single getObjects call.
	 */
	public static Vector getChildren(IData p, String className) {
		Vector deviceDnodes;
		try {
			Vector childIds =
				p.getChildren(className);
			deviceDnodes =
				p.getParentContainer().getObjects(childIds);
		} catch (Exception ex) {
			return new Vector();
		}
		return deviceDnodes;
	}

	public static Vector getGrandChildren(
		IData p,
		String childClassName,
		String grandchildClassName) {
			
		Vector deviceDnodes;
		try {
			Vector childIds =
				p.getChildren(childClassName);

			deviceDnodes =
				p.getParentContainer().getObjects(childIds);
			// Grandchild ids from every child are joined as returned, duplicates included, and
			// resolved in one getObjects call.
			Vector grandChildIds = new Vector();
			for (int i = 0; i < deviceDnodes.size(); i++) {
				IData dnode = (IData) deviceDnodes.elementAt(i);
				Vector tmpGrandChildIds =
					dnode.getChildren(grandchildClassName);
				grandChildIds.addAll(tmpGrandChildIds);
			}
			deviceDnodes =
				p.getParentContainer().getObjects(grandChildIds);
		} catch (Exception ex) {
			return new Vector();
		}
		return deviceDnodes;

	}

	/**
	 * Finds children of childClassName, then gathers each child's parents of parentClassName and
	 * resolves them; as in getGrandChildren, a parent shared by several children is listed once
	 * per child.
	 */
	public static Vector getChildParent(
		IData p,
		String childClassName,
		String parentClassName) {
		Vector deviceDnodes;
		try {
			Vector childIds =
				p.getChildren(childClassName);

			deviceDnodes =
				p.getParentContainer().getObjects(childIds);
			Vector parentIds = new Vector();
			for (int i = 0; i < deviceDnodes.size(); i++) {
				IData dnode = (IData) deviceDnodes.elementAt(i);
				Vector tmpParentIds = dnode.getParents(parentClassName);
				parentIds.addAll(tmpParentIds);
			}
			deviceDnodes =
				p.getParentContainer().getObjects(parentIds);
		} catch (Exception ex) {
			return new Vector();
		}
		return deviceDnodes;
	}

	public static IData getIDataFromId(IData p, VxObjID id) {
		IContainer ic = p.getParentContainer();
		IData d = null;
		try {
			// A failed lookup leaves d null, so callers must check the result for null.
			d = ic.getObject(id);
		} catch (Exception ex) {
		}
		return d;
	}

	public static Vector getIDataFromId(IData p, Vector ids) {
		IContainer ic = p.getParentContainer();
		Vector v = null;
		try {
			// Unlike the single-id form, a failure here gives an empty Vector rather than null.
			v = ic.getObjects(ids);
		} catch (Exception ex) {
			v = new Vector();
		}
		return v;
	}

	/**
	 * Resolves the node's parents of parentClassName; a failure gives an empty Vector.
	 */
	public static Vector getParents(IData p, String parentClassName) {
		Vector vec;
		try {
			Vector parentIds =
				p.getParents(parentClassName);
			vec = p.getParentContainer().getObjects(parentIds);
		} catch (Exception ex) {
			return new Vector();
		}
		return vec;
	}

	/**
	 * Takes VISISObjects whose data nodes must be DBNodes and returns distinct parent ids, not
	 * data nodes, in first-seen order; for example, parents [P,Q] and [Q,null,R] give [P,Q,R]. A
	 * failed cast or any other exception reaches the caller.
	 */
	public static Vector getParents(Vector objects) {
		Vector parentIds = new Vector();
		if (objects.size() == 0)
			return parentIds;
		for (int i = 0; i < objects.size(); i++) {

			DBNode node =
				(DBNode) (((VISISObject) objects.elementAt(i)).getIData());
			Vector ids = node.getParents();
                        if ( ids == null ) continue;
			for (int i1 = 0; i1 < ids.size(); i1++) {
				VxObjID id = (VxObjID) ids.elementAt(i1);
                                if ( id == null ) continue;
                                // Each contains call scans the whole result list, so removing
                                // duplicates costs time in proportion to the list's length for
                                // every id.
                                if ( ! parentIds.contains(id))
                                        parentIds.add(id);                                                
			}
		}
		return parentIds;
	}
        /**
         * Same as getParents(Vector) limited to classname, except that an exception for one object
         * is swallowed and the scan goes on with the next object.
         */
        public static Vector getParents(Vector objects, String classname) {
                Vector parentIds = new Vector();
                if (objects.size() == 0)
                        return parentIds;
                for (int i = 0; i < objects.size(); i++) {
                	try {
	                    DBNode node =
	                            (DBNode) (((VISISObject) objects.elementAt(i)).getIData());
	                    Vector ids = node.getParents(classname);
	                    if ( ids == null ) continue;
	                    for (int i1 = 0; i1 < ids.size(); i1++) {
	                            VxObjID id = (VxObjID) ids.elementAt(i1);
	                            if ( id == null ) continue;
	                            if ( ! parentIds.contains(id))
	                                    parentIds.add(id);                                                
	                    }
                	} catch (Exception ignored) {}
                }
                return parentIds;
        }
	/**
	 * A null child list is skipped and the scan goes on, as in getParents.
	 */
	public static Vector getChildren(Vector objects ) {
		Vector childIds = new Vector();
                if ( objects.size() == 0 )
                        return childIds;
		for (int i = 0; i < objects.size(); i++) {

			DBNode node =
				(DBNode) (((VISISObject) objects.elementAt(i)).getIData());
			// Collects every child id regardless of class, dropping nulls and duplicates in
			// first-seen order; exceptions reach the caller.
			Vector ids = node.getChildren();
                        if ( ids == null ) continue;
			for (int i1 = 0; i1 < ids.size(); i1++) {
				VxObjID id = (VxObjID) ids.elementAt(i1);
                                if ( id == null ) continue;
				if ( ! childIds.contains(id))
                                        childIds.add(id);
			}
		}
		return childIds;
	}
        /**
         * A null list only skips that one object; an exception only skips that one object.
         */
        public static Vector getChildren(Vector objects, String classname) {
                // Returns distinct child ids of classname, not data nodes, in first-seen order.
                Vector childIds = new Vector();
                if ( objects.size() == 0 )
                        return childIds;
                for (int i = 0; i < objects.size(); i++) {
                	try {
	                    DBNode node =
	                            (DBNode) (((VISISObject) objects.elementAt(i)).getIData());
	                    Vector ids = node.getChildren(classname);
	                    if ( ids == null ) continue;
	                    for (int i1 = 0; i1 < ids.size(); i1++) {
	                            VxObjID id = (VxObjID) ids.elementAt(i1);
	                            if ( id == null ) continue;
	                            if ( ! childIds.contains(id))
	                                    childIds.add(id);
	                    }
                	} catch (Exception ignored) {}
                }
                return childIds;
        }
}
