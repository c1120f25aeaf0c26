// Stand-in for the storage server's client library: DBNode (what it does: see the class comment).
package vrts.ob.ci.compat30.dom;

import java.util.Vector;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.IOperation;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.dom.Provider;
import vrts.ob.ci.dom.ProviderInterface;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

/**
 * Stand-in for the server client's object node: one object of the stand-in server (see Database),
 * with its id, its type and the types it also is, its properties, the ids of its parents and
 * children, and the interfaces it has. Operations sent to it go to Database.dispatch.
 */
public class DBNode implements IData {
    private final Database database;
    private final VxObjID id;
    private final Vector types;
    private final PropertySet properties = new PropertySet();
    private final Vector parents = new Vector();
    private final Vector children = new Vector();
    private final Vector interfaces = new Vector();
    private final Vector containedTypes = new Vector();
    private Provider provider;
    private long flags;

    /**
     * @param types the object's type first, then the types it also is (such as
     *            "vrts_vxvm_base_volume" for a volume)
     */
    public DBNode(Database database, VxObjID id, Vector types) {
        this.database = database;
        this.id = id;
        this.types = types;
    }

    public IContainer getParentContainer() {
        return database;
    }

    public IContainer getDomainContainer() {
        return database.getDomainContainer();
    }

    /** The stand-in server hands out no provider interfaces. */
    public ProviderInterface getInterface(GUID guid) {
        return null;
    }

    public VxObjID getId() {
        return id;
    }

    public String getType() {
        return (String) types.elementAt(0);
    }

    public boolean isA(String type) {
        for (int i = 0; i < types.size(); i++) {
            if (((String) types.elementAt(i)).equals(type)) {
                return true;
            }
        }
        return false;
    }

    public long getFlags() {
        return flags;
    }

    public void setFlags(long flags) {
        this.flags = flags;
    }

    public Provider getCreatorProvider() {
        return provider;
    }

    public void setCreatorProvider(Provider provider) {
        this.provider = provider;
    }

    public PropertySet getProperties() {
        return properties;
    }

    public Property getProperty(String name) {
        return properties.getProperty(name);
    }

    public void setProperty(Property property) throws XError {
        properties.update(property);
    }

    public void setProperties(PropertySet set) throws XError {
        Vector v = set.getProperties();
        for (int i = 0; i < v.size(); i++) {
            properties.update((Property) v.elementAt(i));
        }
    }

    public OperationResponse callDispatch(IOperation operation) throws XError {
        return database.dispatch(this, operation);
    }

    /** Ids (VxObjID) of all parents. */
    public Vector getParents() {
        return new Vector(parents);
    }

    /** Ids (VxObjID) of the parents that are of the given type. */
    public Vector getParents(String type) throws XError {
        return database.ofType(parents, type);
    }

    /** Ids (VxObjID) of all children. */
    public Vector getChildren() {
        return new Vector(children);
    }

    /** Ids (VxObjID) of the children that are of the given type. */
    public Vector getChildren(String type) throws XError {
        return database.ofType(children, type);
    }

    public void addChild(VxObjID childId) throws XError {
        if (!children.contains(childId)) {
            children.addElement(childId);
        }
    }

    public void removeChild(VxObjID childId) throws XError {
        children.removeElement(childId);
    }

    public void addParent(VxObjID parentId) throws XError {
        if (!parents.contains(parentId)) {
            parents.addElement(parentId);
        }
    }

    public void removeParent(VxObjID parentId) throws XError {
        parents.removeElement(parentId);
    }

    /** Ids (GUID) of the interfaces the object has. */
    public Vector queryInterfaces() {
        return new Vector(interfaces);
    }

    public Provider getProviderForInterface(GUID guid) {
        return interfaces.contains(guid) ? provider : null;
    }

    public void registerInterface(GUID guid, VxObjID objId) throws XError {
        if (!interfaces.contains(guid)) {
            interfaces.addElement(guid);
        }
    }

    public void deregisterInterface(GUID guid) throws XError {
        interfaces.removeElement(guid);
    }

    /** The types of the objects this group holds (for a "VRTS_GenericGroup"). */
    public Vector getContainedTypes() {
        return new Vector(containedTypes);
    }

    public void addContainedType(String type) {
        containedTypes.addElement(type);
    }

    public String toString() {
        Property name = getProperty("Name");
        return name != null ? String.valueOf(name.getValue()) : id.toString();
    }
}
