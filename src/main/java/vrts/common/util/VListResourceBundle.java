package vrts.common.util;

import java.io.Serializable;
import java.util.ListResourceBundle;
import java.util.MissingResourceException;

/**
 * This class encapsulates our use of ResourceBundles, which is the standard way to make a
 * Java program portable at the string level.
 */
public abstract class VListResourceBundle
    extends ListResourceBundle
    implements Serializable
{
    /**
     * Returns the string stored under the given key, or the key itself if there is none.
     * @return the localized string, or the key when it is missing.
     */
    public String getText(String key)
    {
        try
        {
            // getString also searches parent bundles and throws ClassCastException, not a
            // fallback, when the value is not a String.
            return getString(key);
        }
        catch (MissingResourceException e)
        {
            // Returning the key keeps an untranslated key visible on screen instead of failing.
            return key;
        }
    }


    /**
     * Returns the contents of the resource bundle as a two dimension object array.
     * @return an object array that contains keys and string, used by GUI button labels.
     */
    public Object[][] getResourceContents()
    {
        // This returns the bundle's own entries only, not those inherited from a parent bundle.
        return getContents();
    }


    /**
     * Returns the shortcut key stored under "Shortcut: " followed by the given key.
     * @return the stored shortcut key, or the given default if none is stored.
     */
    public VShortcutKey getShortcut(String key, VShortcutKey defaultShortcut)
    {
        Object o = null;
        StringBuffer sb = new StringBuffer();
        sb.append("Shortcut: ").append(key);

        try
        {
            // The lookup key is the fixed prefix plus the key, e.g. "Save" looks up "Shortcut:
            // Save".
            o = super.getObject(sb.toString());
        }
        catch (MissingResourceException e)
        {
            return defaultShortcut;
        }

        // A value of any other type is ignored and the default is used, the same as a missing key.
        if (o instanceof VShortcutKey)
        {
            return (VShortcutKey) o;
        }
        return defaultShortcut;
    }


    /**
     * Returns the object stored under the given key. For a missing "Obj: " key, a label
     * made from the rest of the key is returned, sized to its length plus four.
     * @return the stored object, a generated label, or null.
     */
    public Object getObj(String key)
    {
        Object o = null;
        try
        {
            o = super.getObject(key);
        }
        catch (MissingResourceException e)
        {
            // Only a missing key that contains "Obj: " gets a generated label; any other missing
            // key falls through and yields null.
            int b = key.indexOf("Obj: ");
            if (b >= 0)
            {
                // This cuts off the first five characters, which matches the prefix only when the
                // key starts with "Obj: "; a key with the prefix further in keeps part of it in
                // the label.
                String s = key.substring(5);
                // The size is the label length plus four with a "c" suffix, e.g. "Obj: Cancel"
                // gives label "Cancel" and size "10c".
                String dollarOne = (new Integer(s.length() + 4)).toString() + "c";
                o = new VLabelWithSize(s, dollarOne);
                return o;
            }
        }
        return o;
    }



}
