/*
 * Reads fields of one volume back as typed values. The constructor binds the field-query request
 * code, two interface identifiers and the target volume. setGetOther names one extra field to
 * request, passing the name as both key and value. The getters only look up result parameters by
 * name, so they assume those results are already present. getOther reads a named field back, and
 * the rest read fixed names.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeGetfields extends VmOperation {
    
    public VmVolumeGetfields(VmObject vmobject) {
        super(0, Codes.VOLREQ_GETFIELDS);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{f1ba8dd6-1dd1-11b2-800b-e1de5b40555f}");
        setObject(vmobject);
    }
    
    // Requests an extra field by passing its name as both key and value.
    final public void setGetOther(String getOther) throws XError {
        setSimpleStringParameter(getOther, getOther);
    }
    
    final public String getComment() throws XError {
        return getParameterString("comment");
    }
    
    /**
     * Pairs with setGetOther: pass the same field name given there to read that field's string
     * value back under the same key.
     */
    final public String getOther(String otherField) throws XError {
        return getParameterString(otherField);
    }
    
    final public boolean getFmr() throws XError {
        return getParameterboolean("fmr");
    }
    
    final public boolean getLayered() throws XError {
        return getParameterboolean("layered");
    }
    
    /**
     * Returned untyped because the plex parameter is fetched as a plain Object, so callers cast it
     * to whatever they expect.
     */
    final public Object getPlex() throws XError {
        return getParameterObject("plex");
    }
    
    final public boolean getPrefer() throws XError {
        return getParameterboolean("prefer");
    }
    
    final public boolean getRaid() throws XError {
        return getParameterboolean("raid");
    }
    
    final public boolean getRound() throws XError {
        return getParameterboolean("round");
    }
    
    final public boolean getSelect() throws XError {
        return getParameterboolean("select");
    }
    
    final public boolean getShared() throws XError {
        return getParameterboolean("shared");
    }
    
    final public String getUsetype() throws XError {
        return getParameterString("usetype");
    }
    
    
    /**
     * Read as a signed 32-bit integer, while regionsz below is read through the unsigned 64-bit
     * accessor into a long.
     */
    final public int getQlog_device_num() throws XError {
        return getParameterInt32("qlog_device_num");
    }
    
    final public long getRegionsz() throws XError {
        return getParameterUint64("regionsz");
    }
    
}
