/*
 * Presents an IData that reports its own VxObjID while forwarding every other query, property
 * access, relationship change and dispatched operation to the IData of an existing VmPlex taken at
 * construction. Only getId and getInterface answer locally: getId returns the stored id and
 * getInterface always returns null. Writes such as setProperty, addChild or registerInterface
 * therefore go to the wrapped plex's IData, so the two objects share properties, parents and
 * children.
 */
package vrts.vxvm.ce.gui.objview.volview;

import java.util.Vector;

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
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.objects2.VmPlex;

public class VmGeneratedPlexIData implements IData {
    /**
     * Identity returned by getId; it is set once and need not match the wrapped plex's own id.
     */
    VxObjID id;
    /**
     * IData read from the plex in the constructor and never reassigned; every delegating method
     * relies on it being non-null.
     */
    IData topIdata;

    public VmGeneratedPlexIData(VxObjID id, VmPlex plex) throws InvalidTypeException {
        this.id = id;
        topIdata = plex.getIData();
    }

    
    public IContainer getParentContainer() {
        return topIdata.getParentContainer();
    }

    public IContainer getDomainContainer() {
        return topIdata.getDomainContainer();
    }

    /**
     * Returns null for any GUID instead of delegating, even though getProviderForInterface and
     * queryInterfaces still forward to the wrapped IData.
     */
    public ProviderInterface getInterface(GUID guid) {
        return null;
    }

    public VxObjID getId() {
        return id;
    }

    public String getType() {
        return topIdata.getType();
    }

    public long getFlags() {
        return topIdata.getFlags();
    }

    public Provider getCreatorProvider() {
        return topIdata.getCreatorProvider();
    }

    public PropertySet getProperties() {
        return topIdata.getProperties();
    }

    public Property getProperty(String name) {
        return topIdata.getProperty(name);
    }
    
    public OperationResponse callDispatch(IOperation operation) throws XError {
        return topIdata.callDispatch(operation);
    }

    public Vector getParents(String type) throws XError {
        return topIdata.getParents(type);
    }

    public Vector getChildren(String type) throws XError {
        return topIdata.getChildren(type);
    }

    public Vector queryInterfaces() {
        return topIdata.queryInterfaces();
    }

    public Provider getProviderForInterface(GUID guid) {
        return topIdata.getProviderForInterface(guid);
    }

    public boolean isA(String type) {
        return topIdata.isA(type);
    }

    public Vector getContainedTypes() {
        return topIdata.getContainedTypes();
    }

    public void setProperty(Property property) throws XError {
        topIdata.setProperty(property);
    }

    public void registerInterface(GUID guid, VxObjID objId) throws XError {
        topIdata.registerInterface(guid, objId);
    }

    public void deregisterInterface(GUID guid) throws XError {
        topIdata.deregisterInterface(guid);
    }

    public void addChild(VxObjID childId) throws XError {
        topIdata.addChild(childId);
    }

    public void removeChild(VxObjID childId) throws XError {
        topIdata.removeChild(childId);
    }

    public void addParent(VxObjID parentId) throws XError {
        topIdata.addParent(parentId);
    }

    public void removeParent(VxObjID parentId) throws XError {
        topIdata.removeParent(parentId);
    }

    public void setProperties(PropertySet set) throws XError {
        topIdata.setProperties(set);
    }
}
