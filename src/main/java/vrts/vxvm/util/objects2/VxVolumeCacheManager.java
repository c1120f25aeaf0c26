/*
 * Reads a volume cache policy object: enable flag, cache memory, thread and wait counts, SMTP
 * server name and state description. It uses the same property keys and defaults as the system
 * policy wrapper; only the accepted object type differs. Missing properties give 0, false or "".
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;

public class VxVolumeCacheManager extends VmObject {

    /**
     * Objects not passing isA for the volume cache policy type throw InvalidTypeException once
     * super has run.
     */
    public VxVolumeCacheManager(IData data) throws InvalidTypeException {
        super(data);
        if (data.isA("vrts_vx_policy_manager_volume_cache_policy")) {
            return;
        }
        throw new InvalidTypeException();
    }

    public final String toString() {
        return getName();
    }

    public final String getName() {
        return super.getName();
    }

    public final String getStateDescription() {
        Property prop = data.getProperty("StateDescription");
        if (prop != null) {
            return prop.getValue().toString();
        }
        return "";
    }

    /**
     * False when IsEnabled is absent.
     */
    public final boolean isEnabled() {
        Property prop = data.getProperty("IsEnabled");
        if (prop != null) {
            return ((Bool)prop.getValue()).booleanValue();
        }
        return false;
    }

    /**
     * Unsigned 64-bit cache memory read as long; 0 when absent.
     */
    public final long getCacheTotalMemory() {
        Property prop = data.getProperty("CacheTotalMemory");
        long value = 0;
        if (prop != null) {
            value = ((Uint64)prop.getValue()).longValue();
        }
        return value;
    }

    /**
     * The thread and wait counts are Uint32 values read as int, and 0 when absent.
     */
    public final int getCacheThreadCount() {
        Property prop = data.getProperty("CacheThreadCount");
        int value = 0;
        if (prop != null) {
            value = ((Uint32)prop.getValue()).intValue();
        }
        return value;
    }

    public final int getCacheWaitCount() {
        Property prop = data.getProperty("CacheWaitCount");
        int value = 0;
        if (prop != null) {
            value = ((Uint32)prop.getValue()).intValue();
        }
        return value;
    }

    /**
     * Server name text from "ServerName", or "" when absent.
     */
    public final String getSmtpServer() {
        Property prop = data.getProperty("ServerName");
        if (prop != null) {
            return prop.getValue().toString();
        }
        return "";
    }    
}
