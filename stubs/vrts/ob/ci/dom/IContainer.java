package vrts.ob.ci.dom;

import java.util.Vector;

import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

/**
 * Stand-in for the server client's container: the objects of one host, by type, by id and by query,
 * and the listeners registered for its events.
 */
public interface IContainer {
    /** The objects (IData) that are of the given type. */
    Vector getObjects(String type) throws XError;

    /** The objects (IData) for the given ids (VxObjID), as IData.getChildren and getParents give them. */
    Vector getObjects(Vector ids) throws XError;

    IData getObject(VxObjID id) throws XError;

    /** Objects of a query "SELECT FROM type [WHERE property EQ value]". */
    Vector getObjectsByQuery(UnicodeString query) throws XError;

    int getVersion();

    String getServerName();

    /** A property of the host, or defaultValue if the host has none of that name. */
    Object getProperty(String name, Object defaultValue) throws XError;

    IContainer getDomainContainer();

    Object[] getAgentIdsInDomain() throws XError;

    IContainer getAgentContainerFromDomain(GUID agentId) throws XError;

    void registerForEvent(IDatabaseListener listener, String notificationId) throws XError;

    void unRegisterForEvent(IDatabaseListener listener, String notificationId) throws XError;
}
