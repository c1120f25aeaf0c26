package vrts.reporter.property;

import java.util.Hashtable;

/**
 * Registry des PropertySets.
 * <br> Maps a key to a single PropertySet instance.
 * @see PropertySet */
public class PropertySetRegistry {

    protected static Hashtable registry= new Hashtable();

    private PropertySetRegistry(){}

    /** set property set for key, if none is set yet */
    public static void register(Object key, PropertySet set){
        // Registering a key twice is a programming error, so it throws Error rather than
        // overwriting; unregister first to replace a set.
        if(registry.containsKey(key))
            throw new Error("a property set has already been registered under key "+key);
        registry.put(key,set);
    }

    /** get property set for key */
    public static PropertySet find(Object key){
        // Returns null when nothing is registered under the key; the Hashtable also rejects a null
        // key with NullPointerException.
        return (PropertySet)registry.get(key);
    }

    /** unregister the property set for key */
    public static PropertySet unregister(Object key){
        return (PropertySet)registry.remove(key);

    }

}
