/*
 * Wraps an IData record of type vrts_vxvm_disk and exposes its properties as typed Java values. It
 * also provides factory methods that create operation objects bound to this disk. Each instance
 * getter looks up one named property on the wrapped data and returns 0, false or an empty string
 * when that property is absent. The static twins do the same lookup on whatever IData they are
 * given, and they skip the type check the constructor makes. Whether getName and toString return
 * the dm name or the base name depends on a flag that setDmNameAsDefaultName sets and reset
 * clears.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;

public class VmDisk extends VmDiskAbs {
    /**
     * When true, getName, and through it toString, returns the dmname property instead of the
     * base-class name. It starts false, and reset puts it back to false.
     */
    private boolean dmNameAsDefaultName = false;
    /**
     * The base constructor runs with the data before the type is checked. Data that is not a
     * vrts_vxvm_disk therefore passes through super first and then makes construction fail with
     * InvalidTypeException.
     */
    public VmDisk(IData data) throws InvalidTypeException {
	super(data);
	if (!data.isA("vrts_vxvm_disk"))
	    throw new InvalidTypeException();
    }

    /**
     * Delegates to getName, so any list or label that relies on toString follows the
     * dmNameAsDefaultName flag.
     */
    public String toString() {
	return getName();
    }

    /**
     * If the flag is set but the dmname property is missing, this returns an empty string rather
     * than falling back to the base name.
     */
    public String getName() {
	if (dmNameAsDefaultName)
	    return getDmname();
	else
	    return super.getName();
    }

    /**
     * The property value is cast to Int32, so a value of another type throws ClassCastException. A
     * missing property gives 0, which callers cannot tell apart from a stored 0.
     */
    public int getAlertflags() {
	int i = 0;
	Property property = data.getProperty("alertflags");
	if (property != null)
	    i = ((Int32) property.getValue()).intValue();
	return i;
    }

    public String getDaname() {
	String s = "";
	Property property = data.getProperty("daname");
	if (property != null)
	    s = property.getValue().toString();
	return s;
    }

    public int getDatype() {
	int i = 0;
	Property property = data.getProperty("datype");
	if (property != null)
	    i = ((Int32) property.getValue()).intValue();
	return i;
    }

    public String getDgname() {
	String s = "";
	Property property = data.getProperty("dgname");
	if (property != null)
	    s = property.getValue().toString();
	return s;
    }

    public String getDmname() {
	String s = "";
	Property property = data.getProperty("dmname");
	if (property != null)
	    s = property.getValue().toString();
	return s;
    }

    public String getDeviceName() {
	String s = "";
	Property property = data.getProperty("Device Name");
	if (property != null)
	    s = property.getValue().toString();
	return s;
    }

    /**
     * Reads publen as a Uint64 and returns its longValue. It returns 0L when the property is
     * absent.
     */
    public long getPublen() {
	long l = 0L;
	Property property = data.getProperty("publen");
	if (property != null)
	    l = ((Uint64) property.getValue()).longValue();
	return l;
    }

    /**
     * The value is cast to Bool. A missing property reads as false, which is the same result as a
     * stored false.
     */
    public boolean getReserved() {
	boolean flag = false;
	Property property = data.getProperty("reserved");
	if (property != null)
	    flag = ((Bool) property.getValue()).booleanValue();
	return flag;
    }

    public boolean getSpare() {
	boolean flag = false;
	Property property = data.getProperty("spare");
	if (property != null)
	    flag = ((Bool) property.getValue()).booleanValue();
	return flag;
    }

    public long getUnallocated() {
	long l = 0L;
	Property property = data.getProperty("unallocated");
	if (property != null)
	    l = ((Uint64) property.getValue()).longValue();
	return l;
    }

    /**
     * Returns the raw vxvmstate integer, or 0 when the property is absent. No mapping to named
     * states is done here.
     */
    public int getVxvmstate() {
	int i = 0;
	Property property = data.getProperty("vxvmstate");
	if (property != null)
	    i = ((Int32) property.getValue()).intValue();
	return i;
    }
    /**
     * Only clears dmNameAsDefaultName, so getName returns the base name again. Other state is left
     * alone.
     */
    public void reset() {
	dmNameAsDefaultName = false;
    }
    /**
     * This and each following xxxOp method builds a new operation object on every call, passing
     * this disk as the target. Parameters set on one returned operation do not carry over to the
     * next call.
     */
    public VmDiskDisconnect disconnectOp() {
	return new VmDiskDisconnect(this);
    }

    public VmDiskEvacuate evacuateOp() {
	return new VmDiskEvacuate(this);
    }

    public VmDiskInit initOp() {
	return new VmDiskInit(this);
    }

    public VmDiskMirror mirrorOp() {
	return new VmDiskMirror(this);
    }

    public VmDiskOffline offlineOp() {
	return new VmDiskOffline(this);
    }

    public VmDiskOnline onlineOp() {
	return new VmDiskOnline(this);
    }

    public VmDiskRecover recoverOp() {
	return new VmDiskRecover(this);
    }

    public VmDiskRemove removeOp() {
	return new VmDiskRemove(this);
    }

    public VmDiskRename renameOp() {
	return new VmDiskRename(this);
    }

    public VmDiskSetcomment setcommentOp() {
	return new VmDiskSetcomment(this);
    }

    public VmDiskSetnohotuse setnohotuseOp() {
	return new VmDiskSetnohotuse(this);
    }

    public VmDiskSetreserve setreserveOp() {
	return new VmDiskSetreserve(this);
    }

    public VmDiskSetspare setspareOp() {
	return new VmDiskSetspare(this);
    }

    public VmDiskGetfields getfieldsOp() {
	return new VmDiskGetfields(this);
    }
    
    /**
     * Changes which name getName and toString return from the next call on. Nothing cached is
     * updated.
     */
    public void setDmNameAsDefaultName(boolean value) {
	dmNameAsDefaultName = value;
    }
    
    /**
     * The static getters work on a raw IData without wrapping it in a VmDisk. They use the same
     * defaults as the instance getters: an empty string, 0 or false when the key is missing.
     */
    public static String getDaname(IData idata) {
        String s = "";
	Property property = idata.getProperty("daname");
	if (property != null)
	    s = property.getValue().toString();
	return s;
    }
    
    public static String getName(IData idata) {
        String s = "";
	Property property = idata.getProperty("Name");
	if (property != null)
	    s = property.getValue().toString();
	return s;
    }
    
    /**
     * Returns true only when VmObjectFactory returns a non-null, non-empty Vector. For example,
     * null or a Vector of size 0 gives false, and a Vector of size 2 gives true.
     */
    public static boolean istExtPartitions(IData idata) {
        Vector extPartitions = VmObjectFactory.getExtPartitionsOnDisk(idata);
        if(extPartitions == null ||
            extPartitions.size() == 0)
            return false;
        else 
            return true;
        
    }
    
    /**
     * A bits value is only available through this static form. It casts the value to Uint64 and
     * returns 0 when the property is absent.
     */
    public static long getBits(IData idata) {
        long bits = 0;
        Property property = idata.getProperty("bits");
        if (property != null)
            bits = ((Uint64)property.getValue()).longValue();
        return bits;
       
    }
    
    public static String getDmname(IData idata) {
       
	String s = "";
	Property property = idata.getProperty("dmname");
	if (property != null)
	    s = property.getValue().toString();
	return s;
    }
    
        
    public static long getPublen(IData idata) {
	long l = 0L;
	Property property = idata.getProperty("publen");
	if (property != null)
	    l = ((Uint64) property.getValue()).longValue();
	return l;
    }

    
    public static boolean getReserved(IData idata) {
	boolean flag = false;
	Property property = idata.getProperty("reserved");
	if (property != null)
	    flag = ((Bool) property.getValue()).booleanValue();
	return flag;
    }

    public static boolean getSpare(IData idata) {
	boolean flag = false;
	Property property = idata.getProperty("spare");
	if (property != null)
	    flag = ((Bool) property.getValue()).booleanValue();
	return flag;
    }

    
    public static long getUnallocated(IData idata) {
	long l = 0L;
	Property property = idata.getProperty("unallocated");
	if (property != null)
	    l = ((Uint64) property.getValue()).longValue();
	return l;
    }
   
    public static int getVxvmstate(IData idata) {
	int i = 0;
	Property property = idata.getProperty("vxvmstate");
	if (property != null)
	    i = ((Int32) property.getValue()).intValue();
	return i;
    }

    public static String getDgname(IData idata) {
	String s = "";
	Property property = idata.getProperty("dgname");
	if (property != null)
	    s = property.getValue().toString();
	return s;
    }
    
    public static String getDeviceName(IData idata) {
	String s = "";
	Property property = idata.getProperty("device name");
	if (property != null)
	    s = property.getValue().toString();
	return s;
    }
    
    /**
     * Reads the site property from the wrapped data and returns an empty string when it is absent.
     * There is no static twin for this value.
     */
    public String getSiteName() {
	String s = "";
	Property property = data.getProperty("site");
	if (property != null)
	    s = property.getValue().toString();
	return s;
    }

}
