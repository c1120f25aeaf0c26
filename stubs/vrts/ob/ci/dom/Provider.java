package vrts.ob.ci.dom;

import vrts.ob.ci.lang.dom.VxObjID;

/**
 * Stand-in for the server client's provider: the server module that created a set of objects, with
 * its name, its message catalog and its properties (such as "VERSION"), as the data file gives them.
 */
public class Provider {
    private final VxObjID id;
    private final IContainer container;
    private String name = "";
    private String messageCatalogId = "";
    private final PropertySet properties = new PropertySet();

    public Provider(VxObjID id, IContainer container) {
        this.id = id;
        this.container = container;
    }

    VxObjID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    public String getMessageCatalogId() {
        return messageCatalogId;
    }

    void setMessageCatalogId(String messageCatalogId) {
        this.messageCatalogId = messageCatalogId;
    }

    public IContainer getParentContainer() {
        return container;
    }

    public Property getProperty(String key) {
        return properties.getProperty(key);
    }

    PropertySet getProperties() {
        return properties;
    }
}
