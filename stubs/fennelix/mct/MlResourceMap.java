// Part of the stand-in for the fennelix multi-column tree library: the table of the settings a
// widget knows (name -> number and value type), used to convert the MlResources given to setValues.
// The library's own maps (MlTreeResourceMap, MlTabPanelResourceMap) are filled from it.
package fennelix.mct;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

public class MlResourceMap {

    public static final int T_OBJECT = MlResource.TYPE_OBJECT;
    public static final int T_INT = MlResource.TYPE_INT;
    public static final int T_STRING = MlResource.TYPE_STRING;
    public static final int T_BOOLEAN = MlResource.TYPE_BOOLEAN;
    public static final int T_COLOR = 4;
    public static final int T_FONT = 5;
    public static final int T_IMAGE = 6;

    protected Map byName = new HashMap();
    /** Names of constants ("ALIGNMENT_LEFT", "BORDER_LINE", ...) that int settings may be given as. */
    protected Map constants = new HashMap();

    public void add(String name, int index, int type) {
        byName.put(name, new int[] {index, type});
    }

    public void addConstant(String name, int value) {
        constants.put(name, Integer.valueOf(value));
    }

    /** A fresh resource for the name (its number and type set, no value), or null when unknown. */
    public MlResource lookupByName(String name) {
        int[] e = (int[]) byName.get(name);
        if (e == null) {
            return null;
        }
        MlResource r = new MlResource(name, null);
        r.index = e[0];
        r.type = e[1];
        return r;
    }

    /** Sets r's number and type, and turns its value into that type; false when it can't. */
    public boolean convert(MlResource r) {
        int[] e = (int[]) byName.get(r.name);
        if (e == null) {
            return false;
        }
        r.index = e[0];
        Object v = r.value;
        switch (e[1]) {
            case T_INT:
                if (v instanceof String) {
                    Integer c = (Integer) constants.get(((String) v).trim());
                    if (c != null) {
                        v = c;
                    } else {
                        try {
                            v = Integer.valueOf(((String) v).trim());
                        } catch (NumberFormatException ex) {
                            return false;
                        }
                    }
                }
                if (!(v instanceof Integer)) {
                    return false;
                }
                r.type = T_INT;
                break;
            case T_BOOLEAN:
                if (v instanceof String) {
                    v = Boolean.valueOf(((String) v).trim());
                }
                if (!(v instanceof Boolean)) {
                    return false;
                }
                r.type = T_BOOLEAN;
                break;
            case T_COLOR:
                if (v instanceof String) {
                    try {
                        v = Color.decode(((String) v).trim());
                    } catch (NumberFormatException ex) {
                        return false;
                    }
                }
                if (v != null && !(v instanceof Color)) {
                    return false;
                }
                r.type = T_COLOR;
                break;
            case T_FONT:
                if (v instanceof String) {
                    v = Font.decode((String) v);
                }
                r.type = T_FONT;
                break;
            case T_STRING:
                v = v == null ? null : v.toString();
                r.type = T_STRING;
                break;
            default:
                r.type = e[1];
        }
        r.value = v;
        return true;
    }
}
