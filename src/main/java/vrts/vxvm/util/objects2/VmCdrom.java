/*
 * Wraps a CD-ROM object from the object data model and reads its properties for display. The
 * constructor accepts only data of type vrts_vxvm_cdrom, so every getter can expect CD-ROM
 * properties. Each property reader falls back to a default (0, "" or "-") when the property is
 * absent. Related objects are found by walking the model: the owning disk group through parent
 * links and the volumes through child links, both turned into wrappers by VmObjectFactory.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.CdromState;
import vrts.vxvm.util.VxVmLibCommon;

public class VmCdrom extends VmObject {

    /*
     * -------------------------------
     * Private data fields and methods
     * ------------------------------- 
     */

    IData object;

    /*
     * -------------------------------
     * Public Constructors
     * -------------------------------
     */

    public VmCdrom(IData t) throws InvalidTypeException {
	// The base class is built before the type check; object is assigned only after the check
	// passes, and any other type throws InvalidTypeException so no wrapper is returned.
	super(t);
	// Check if the given object is a CDROM DEVICE BY INHERITANCE
	if (t.isA("vrts_vxvm_cdrom"))
	    object = t;
	else
	    throw new InvalidTypeException();
    }

    /*
     * -------------------------------
     * Public methods
     * -------------------------------
    */

    public String toString() {
	// Returns the name so lists and trees that call toString show the device by name.
	return getName();
    }

    public String getName() {
	return super.getName();
    }

    /**
     * A model lookup error and a parent that is not a valid disk group are both reported as null,
     * the same as having no group, so callers cannot tell these cases apart.
     */
    public VmDiskGroup getDiskGroup() {	
	try {
	    // The first parent disk group; a CD-ROM in no group has none.
	    Vector dgs = data.getParentContainer().getObjects(data.getParents("vrts_vxvm_diskgroup"));
	    if (dgs.size() == 0)
		return null;
	    return VmObjectFactory.createDiskGroup((IData)dgs.elementAt(0));
	} catch (InvalidTypeException ite) {
	    return null;
	} catch (vrts.ob.ci.utils.XError xe) {
	    return null;
	}
    }

    /**
     * Returns an empty string rather than null when getDiskGroup finds no group, so the result can
     * be shown directly.
     */
    public String getDgname() {
	VmDiskGroup vmdg = getDiskGroup();
	String dgname = "";
	if (vmdg != null) dgname = vmdg.getName();
	return dgname;
    }
    /**
     * Reads the unsigned 64-bit publen property into a long; a missing property gives 0.
     */
    public long  getPublen(){
	long publen=0;
        Property p = data.getProperty("publen");
        if(p!=null){
            Uint64 val = (Uint64) p.getValue();
            publen=val.longValue();
        }
        return publen;
    }

    /**
     * The state is stored as a 32-bit int and widened to long, with 0 when the property is
     * missing; getVxvmstateString turns this number into text.
     */
    public long getVxvmstate(){
	long vxvmstate=0;
        Property p = data.getProperty("vxvmstate");
        if(p!=null){
            Int32 val = (Int32) p.getValue();
            vxvmstate=val.intValue();
        }
        return vxvmstate;
    }
    public String getDiskType(){
	// Starts as "-", which stays the result on other OS types or when the device type property is
	// missing. Type codes map to resource texts: 1 dynamic, 0 unknown, 2, 4 and 5 basic, 3 CD-ROM,
	// and any other value external; for example, type 4 yields the DISK_BASIC_ID text.
	String disktype = "-" ; 
	// OS type 0 is Windows
	if (VxVmLibCommon.getOSType(object)==0) {	    
	    Property p = object.getProperty("LDM DEVICE TYPE");
	    if (p != null) {
		long type = ((vrts.ob.ci.lang.dom.Uint32)p.getValue()).longValue();
		if (type==1)
		    disktype =  VxVmLibCommon.resource.getText("DISK_DYNAMIC_ID");
           	else if (type==0)
		    disktype =  VxVmLibCommon.resource.getText("DISK_UNKNOWN_ID");
		else if (type==4 || type==5 || type==2)
		    disktype =  VxVmLibCommon.resource.getText("DISK_BASIC_ID");
		else if (type==3)
		    disktype =  VxVmLibCommon.resource.getText("DISK_CDROM_ID");
		else
		    disktype =  VxVmLibCommon.resource.getText("DISK_EXTERNAL_ID");
	    }
	}	
	return disktype ; 
    }    
    /**
     * Joins port, target ID and LUN ID with commas in that order, skipping absent ones: 2, 0 and 1
     * give "2,0,1", while a missing LUN leaves "2,0,". On any OS type other than 0 the result is
     * empty.
     */
    public String getHardwareDeviceConfig() {
        StringBuffer hardwarecfg = new StringBuffer();
        if (VxVmLibCommon.getOSType(getIData())==0) {
            Property p = object.getProperty("PORT");
            if (p != null) {
                hardwarecfg.append(((vrts.ob.ci.lang.dom.Uint32)
                                    p.getValue()).longValue());
                hardwarecfg.append(",");
            }
            
            p = object.getProperty("DISK TARGET ID");
            if (p != null) {
                hardwarecfg.append(((vrts.ob.ci.lang.dom.Uint32) 
                                    p.getValue()).longValue());
                hardwarecfg.append(",");
            }
            
            p = object.getProperty("LUN ID");
            if (p != null) {
                hardwarecfg.append(((vrts.ob.ci.lang.dom.Uint32) 
                                    p.getValue()).longValue());
            }
        }
        return hardwarecfg.toString();
    }
    /**
     * Filled only on OS type 0, with the text of the VENDOR property; otherwise, or when that
     * property is missing, the result is an empty string.
     */
    public String getHardwareVendor() {
        StringBuffer diskvendor = new StringBuffer();
        if (VxVmLibCommon.getOSType(getIData())==0){
            Property p = object.getProperty("VENDOR");
            if (p != null) {
                diskvendor.append((p.getValue()).toString());
            }
        }
        return diskvendor.toString();        
    }    
    public String getVxvmstateString() {
	return CdromState.toString(getVxvmstate());
    }


    /**
     * Get volume objects corresponding to this disk device. It is possible
     * to have no volumes, thus the Vector returned will be zero length.
     * @return <code>Vector</code> of zero or more 
     * <code>VmVolume</code> objects
     */
    public Vector getVolumesOnDisk() {
        Vector vols = new Vector(), t1;
	IData iData  = getIData();
	t1 = VmObjectFactory.getChildren(iData , "vrts_vxvm_volume");
        if (t1 != null)  {
	    // If createVolume rejects a child, the loop stops there: volumes built before it are still
	    // returned, and the exception is logged through Bug.log.
	    try {
		for (int i = 0; i < t1.size(); i++) 
		    vols.addElement(VmObjectFactory.createVolume((IData) t1.elementAt(i)));
	    } catch (InvalidTypeException ite) {
		Bug.log(ite);
	    }
	}
        return vols;
    }
}
