package vrts.onegui.util;

import java.util.Vector;

/** Extra Vector utility methods. */
public class VectorUtil {

    public VectorUtil() {
    }

    /** Append vec2 to vec1. */
    public static void append(Vector vec1, Vector vec2) {
        if (vec1 == null || vec2 == null) return;   // can't append in any useful way
        int n = vec2.size();
        for (int i=0; i<n; i++) {
            vec1.addElement(vec2.elementAt(i));
        }
    }

    /** copy the array elements into vector. */
    public static void append(Vector vec1, Object[] objs) {
        if (vec1 == null) return;
        // A null objs throws NullPointerException. Only a null vec1 is ignored.
        for (int i = 0; i < objs.length; i++) {
            vec1.addElement(objs[i]);
        }
    }

    /** copy the array elements into vector. */
    public static Vector toVector(Object[] objs) {
        Vector v = new Vector(objs.length);
        append(v, objs);
        return v;
    }

}
