package vrts.ob.ci.dom;

import java.util.Vector;

import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

/**
 * Stand-in for the server client's object: one object of the storage server, with its id, type,
 * properties, parents and children, and the operations sent to it.
 */
public interface IData {
    IContainer getParentContainer();

    IContainer getDomainContainer();

    ProviderInterface getInterface(GUID guid);

    VxObjID getId();

    String getType();

    long getFlags();

    Provider getCreatorProvider();

    PropertySet getProperties();

    Property getProperty(String name);

    OperationResponse callDispatch(IOperation operation) throws XError;

    Vector getParents(String type) throws XError;

    Vector getChildren(String type) throws XError;

    Vector queryInterfaces();

    Provider getProviderForInterface(GUID guid);

    boolean isA(String type);

    Vector getContainedTypes();

    void setProperty(Property property) throws XError;

    void registerInterface(GUID guid, VxObjID objId) throws XError;

    void deregisterInterface(GUID guid) throws XError;

    void addChild(VxObjID childId) throws XError;

    void removeChild(VxObjID childId) throws XError;

    void addParent(VxObjID parentId) throws XError;

    void removeParent(VxObjID parentId) throws XError;

    void setProperties(PropertySet set) throws XError;
}
