/*
 * Turns a disk group data object into display strings taken from the resource bundle: a type
 * label, an import status, disk and volume counts, and a yes/no for the current flag. The
 * constructor keeps the data object and rejects any object that is not a vrts_vxvm_diskgroup.
 * getDiskGroupType reads raw properties from that object, while the other methods use inherited
 * getters. The size and free-space strings are always empty.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.VxVmLibCommon;

public class VmDiskGroupMisc extends VmDiskGroup{

    /**
     * The raw data object, which getDiskGroupType reads properties from directly.
     */
    private IData dataObject;

    public VmDiskGroupMisc(IData data)
                            throws InvalidTypeException{
        super(data);
	dataObject = data;
        // This check runs after super(data), so the superclass constructor has already received
        // the data before a wrong type is rejected.
        if(!data.isA("vrts_vxvm_diskgroup")) {
            throw new InvalidTypeException();
        }
    }
    public String getDiskGroupType(){
        String result = VxVmLibCommon.resource.getText("DG_DYNAMIC_ID");
        // OS type 0 decides by the "LDM DG TYPE" value; any other OS type decides only by whether
        // "dgid" exists. For example, dgType 2 gives the dynamic label, a space, then the cluster
        // label, and dgType 0 gives the basic label alone.
        if(VxVmLibCommon.getOSType(dataObject)== 0) {
            Property prop = dataObject.getProperty("LDM DG TYPE");
            if(prop != null) {
                long dgType = ((Uint32)prop.getValue()).longValue();
                if(dgType == 0) {
                    result = VxVmLibCommon.resource.getText("DG_BASIC_ID");
                } else if(dgType == 2) {
                    result = result +" "+ VxVmLibCommon.resource.getText("DG_CLUSTER_ID");
                } else if(dgType == 3) {
                    result = result +" "+VxVmLibCommon.resource.getText("DG_PRIMARY_ID");
                } else if(dgType == 4) {
                    result = result +" "+VxVmLibCommon.resource.getText("DG_SECONDARY_ID");
                } else if(dgType == 7) {
                    result = result +" "+VxVmLibCommon.resource.getText("DG_LDM_ID");
                }
	    }
        } else {
            if(dataObject.getProperty("dgid")==null) {
            	result = VxVmLibCommon.resource.getText("DG_BASIC_ID");
            } else {
		result = VxVmLibCommon.resource.getText("DG_DYNAMIC_ID");
	    }
        }
        return result;
    }

    public String getDiskGroupStatus() {
        String result = "";
        String onlineText = VxVmLibCommon.resource.getText("DG_IMPORT_ID");
        if(getImported()) { 
            result = VxVmLibCommon.resource.getText("DG_IMPORT_ID");
        } else {
            result = VxVmLibCommon.resource.getText("DG_DEPORT_ID");
        }
        return result;
    }

    public String getFormattedSize() {
        return "";
    }

    public String getFormattedFreeSpace() {
        return "";
    }

    public String getDiskNumString() {
        String result = "";
        int diskcount = getNumdisks();
        // The disk count becomes decimal text, so a count of 3 gives "3".
        return new Integer(diskcount).toString();
    }

    public String getVolumeNumString() {
        String result = "";
        int volumecount = getNumvolumes();
        return new Integer(volumecount).toString();
    }

    public String getVersionString() {
        String result = "";
        // A true current flag gives the yes label; false gives the no label.
        if(getCurrent()) {
            result = VxVmLibCommon.resource.getText("YES_ID");
        } else {
            result = VxVmLibCommon.resource.getText("NO_ID");
        }
        return result;
    }

}
