/*
 * Declares typed read access to a volume cache policy record. For each property (volume id,
 * enabled flag, I/O pattern input, and cache hit, miss, write, read and memory figures) a
 * getPropertyKey method returns the String key, and a paired getter returns the value in a sized
 * wrapper type. The interface also lists generic object operations: property sets, parent and
 * child links, interface registration and operation dispatch. Several of these throw XError.
 */
package vrts.vxvm.ce.gui.vxcache.objects;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.IOperation;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.dom.Provider;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.I18NFormattedString;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

public interface VxPolicyManagerVolumeCachePolicyInterface extends IData {
    public String getPropertyKeyState();

    public I18NFormattedString getStateDescription();

    // Property Key: VolumeId
    public String getPropertyKeyVolumeId();

    public UnicodeString getVolumeId();

    // Property Key: IsEnabled
    public String getPropertyKeyIsEnabled();

    public Bool getIsEnabled();

    // Property Key: IoPatternInput
    public String getPropertyKeyIoPatternInput();

    public Int32 getIoPatternInput();

    // Property Key: CacheHitsData
    public String getPropertyKeyCacheHitsData();

    /**
     * Hit, miss, write and read counters all use the 32-bit unsigned wrapper, while memory usage
     * below uses the 64-bit one.
     */
    public Uint32 getCacheHitsData();

    // Property Key: CacheMissData
    public String getPropertyKeyCacheMissData();

    public Uint32 getCacheMissData();

    // Property Key: CacheWritesData
    public String getPropertyKeyCacheWritesData();

    public Uint32 getCacheWritesData();

    // Property Key: CacheReadsData
    public String getPropertyKeyCacheReadsData();

    public Uint32 getCacheReadsData();

    // Property Key: MemoryUsageData
    public String getPropertyKeyMemoryUsageData();

    public Uint64 getMemoryUsageData();

    public String getPropertyKeyName();

    public Uint32 getState();

    public UnicodeString getName();

    public IContainer getParentContainer();

    public VxObjID getId();

    public String getType();

    public long getFlags();

    public Provider getCreatorProvider();

    public PropertySet getProperties();

    /**
     * Both setters can fail with XError, so callers must be ready for a write to be rejected.
     */
    public void setProperties(PropertySet setP) throws XError;

    public void setProperty(Property p) throws XError;

    public Property getProperty(String name);

    /**
     * Runs an operation against the object and hands back its response; failures surface as XError
     * rather than in the response.
     */
    public OperationResponse callDispatch(IOperation op) throws XError;

    public void registerInterface(GUID protocolID, VxObjID vxobjid)
            throws XError;

    public void deregisterInterface(GUID protocolID) throws XError;

    public void addChild(VxObjID id) throws XError;

    public void removeChild(VxObjID id) throws XError;

    public void addParent(VxObjID id) throws XError;

    public void removeParent(VxObjID id) throws XError;

    /**
     * Both link queries return raw Vectors whose element type is not fixed here, so callers cast
     * each element themselves.
     */
    public Vector getParents(String type) throws XError;

    public Vector getChildren(String type) throws XError;

    public Vector queryInterfaces();

    public Provider getProviderForInterface(GUID protocolID);

    public boolean isA(String type);

    public Vector getContainedTypes();
}
