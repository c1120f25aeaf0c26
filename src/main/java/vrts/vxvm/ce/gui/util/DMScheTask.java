/*
 * Gives typed get and set methods over named values of a parsed data object. Each getter looks the
 * name up through getVxDbValue, casts the result to the wrapper type it expects and unwraps it. A
 * missing value gives 0, false or null instead, so absent and zero look the same to callers. Each
 * setter wraps the Java value and hands it to insertProperty with a type code, then returns that
 * call's boolean.
 */
package vrts.vxvm.ce.gui.util;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Int64;
import vrts.ob.ci.lang.dom.SimpleString;
import vrts.ob.ci.lang.dom.TimeTicks;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.vxvm.ce.gui.schedule.DmParser;

public class DMScheTask extends DmParser
{
    // helper class
    // for IScheTask
    public DMScheTask(IData data)
    {
        super(data);
    }

    public String getString(String name)
    {
        Object o = getVxDbValue(null, name);
        if (o == null) return null;
        // A stored value of another wrapper type makes this cast throw ClassCastException; the
        // same holds for every typed getter below.
        return ((UnicodeString) o).toString();
    }

    public boolean setString(String name, String value)
    {
        return insertProperty(name, toUnicodeString(value), 7);
    }

    public String getSimpleString(String name)
    {
        Object o = getVxDbValue(null, name);
        if (o == null) return null;
        return o.toString();
    }

    public boolean setSimpleString(String name, String value)
    {
        return insertProperty(name, new SimpleString(value), 6);
    }

    public int getInt32(String name)
    {
        Object o = getVxDbValue(null, name);
        if (o == null) return 0;
        return ((Int32) o).intValue();
    }

    public boolean setInt32(String name, int value)
    {
        return insertProperty(name, new Int32(value), 2);
    }

    public int getUint32(String name)
    {
        Object o = getVxDbValue(null, name);
        if (o == null) return 0;
        // The unsigned value comes back as a signed int, so values above Integer.MAX_VALUE read as
        // negative.
        return ((Uint32) o).intValue();
    }

    public boolean setUint32(String name, int value)
    {
        return insertProperty(name, new Uint32(value), 3);
    }

    public long getInt64(String name)
    {
        Object o = getVxDbValue(null, name);
        if (o == null) return 0;
        return ((Int64) o).longValue();
    }

    public boolean setInt64(String name, long value)
    {
        return insertProperty(name, new Int64(value), 4);
    }

    public boolean getBool(String name)
    {
        Object o = getVxDbValue(null, name);
        if (o == null) return false;
        return ((Bool) o).booleanValue();
    }

    public boolean setBool(String name, boolean value)
    {
        return insertProperty(name, new Bool(value), 1);
    }

    // in milliseconds
    public long getTime(String name)
    {
        Object o = getVxDbValue(null, name);
        if (o == null) {
            return 0;
        }
        // Returns 0 when the name is absent, which callers cannot tell apart from the epoch.
        return ((TimeTicks) o).getTime().getTime();
    }

    // in milliseconds; stored as seconds in the upper 32 bits
    public boolean setTime(String name, long time)
    {
        // Integer division drops sub-second parts: 5500 ms becomes 5 seconds, shifted to 5 << 32 =
        // 21474836480.
        Uint64 val= new Uint64(((time / 1000) << 32));
        return insertProperty(name, new TimeTicks(val), 65541);
    }

    public Object getObject(String name)
    {
        // Returns the raw stored object with no cast, or null when absent.
        return getVxDbValue(null, name);
    }

    public boolean setObject(String name, java.util.Vector ntel)
    {
        return insertProperty(name, ntel, 15);
    }

    public java.util.Vector getTimeVector(String name)
    {
        java.util.Vector vTmp= null;
        Object o = getVxDbValue(null, name);
        // The cast throws if the stored value is not a Vector; a missing value returns null.
        vTmp= (Vector) o;
        return vTmp;
    }// end of getTimeVector

    public boolean setTimeVector(String name, Vector ntel)
    {												 
        // Stores the vector as given, with the same type code that setUint32 and setUint32Vector
        // use.
        return insertProperty(name, ntel, 3);
    } // end of setTimeVector

    public java.util.Vector getUint32Vector(String name)
    {
        java.util.Vector vTmp= null;
        Object o = getVxDbValue(null, name);
        vTmp= (Vector) o;
        return vTmp;
    }// end of getUint32Vector

		 public boolean setUint32Vector(String name, Vector ntel)
     { 
     return insertProperty(name, ntel,3);
     } 

} // end of DMScheTask
