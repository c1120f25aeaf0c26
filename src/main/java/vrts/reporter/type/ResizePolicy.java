package vrts.reporter.type;

import java.util.Hashtable;

/**
 * Whether output keeps a fixed size or scales, looked up by case-insensitive name.
 */
public class ResizePolicy {
    private static Hashtable table = new Hashtable(2);
    int policy;
    String string;
    public static ResizePolicy FIXED = new ResizePolicy("Fixed", 0);
    public static ResizePolicy SCALE = new ResizePolicy("Scale", 1);

    /**
     * Creates a ResizePolicy whose value is SCALE.
     */
    public ResizePolicy() {
        // Registers this instance under "scale", replacing SCALE as what decode("scale") returns.
        this(SCALE.toString(), SCALE.getPolicy());
    }
    
    protected ResizePolicy(String resizePolicyString, int resizePolicyInt) {
        policy = resizePolicyInt;
        string = resizePolicyString;
        table.put(resizePolicyString.toLowerCase(), this);
    }

    /**
     * decode a string to an instance of this class
     * The input string is not case sensitive.
     * @param s the string to be decoded
     * @return the ResizePolicy parsed from the string
     */
    public static ResizePolicy decode(String s) {
        // Returns null for an unknown name.
        return (ResizePolicy) table.get(s.toLowerCase());
    }

    /**
     * get the policy of this class
     * @return the policy of this class
     */
    public int getPolicy() { return policy; }
    
    public ResizePolicy getCanonical() { return this; }
    
    /**
     * return a string representation of this class.
     * @return a string representation of this class
     */
    public String toString() { return string; }
}
