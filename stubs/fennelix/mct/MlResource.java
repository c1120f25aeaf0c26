// Stand-in for the fennelix multi-column tree library's MlResource: one named setting handed to a
// grid's setValues (name, value, and the bookkeeping of whether it was converted and applied).
package fennelix.mct;

public class MlResource {

    public static final int TYPE_OBJECT = 0;
    public static final int TYPE_INT = 1;
    public static final int TYPE_STRING = 2;
    public static final int TYPE_BOOLEAN = 3;

    public String name;
    public Object value;
    public int type;
    /** The number the grid knows the setting by (-1 when none). */
    public int index = -1;
    public boolean converted = true;
    public boolean applied = false;

    public MlResource(String name, Object value) {
        this.name = name;
        this.value = value;
        type = value instanceof Integer ? TYPE_INT : value instanceof Boolean ? TYPE_BOOLEAN
             : value instanceof String ? TYPE_STRING : TYPE_OBJECT;
    }
}
