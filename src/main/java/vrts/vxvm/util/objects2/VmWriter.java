/*
 * Wraps a VSS writer object and exposes its id, instance id, caption, vendor, health state and
 * components. String getters return the property value's text, or "" when the property is absent.
 * Health is reduced to a localized healthy or not-healthy label. Two name checks pick out
 * particular writers by exact case-insensitive name.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;

public class VmWriter extends VmObject {
    /**
     * Any object that does not pass isA for the writer type is rejected with InvalidTypeException
     * after super has run.
     */
    public VmWriter(IData obj) throws vrts.util.exceptions.InvalidTypeException {
    super(obj);
    if(obj.isA("vrts_vxvm_vss_writer"))
            return;
        throw new InvalidTypeException();
    }

    public String toString() {
    return getName();
    }

    public String getName() {
    return super.getName();
    }

    /**
     * Uses toString of the property value, so the result is whatever text that value type
     * produces.
     */
    public String getWriterId() {
        Property writerIdProp = data.getProperty("Writer_ID");
        if(writerIdProp != null){
            return writerIdProp.getValue().toString();
        }
        return "";

    }

    public String getWriterInstanceId() {
        Property p = data.getProperty("Writer_Instance_Id");
        if(p != null){
            return p.getValue().toString();
        }
        return "";
    }

    public String getCaption() {
        Property pvName = data.getProperty("Writer_Caption");
        if(pvName != null){
            return pvName.getValue().toString();
        }
        return "";
    }

    public String getVendor() {
        Property pvName = data.getProperty("VENDOR");
        if(pvName != null){
            return pvName.getValue().toString();
        }
        return "";
    }

    /**
     * Starts from the not-healthy text, so a missing State also reads as not healthy; only a State
     * of 0 gives the healthy text, e.g. State 3 stays not healthy.
     */
    public String getState() {

        String str = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
        Property stateProp = data.getProperty("State");
        if (stateProp != null) {
            int state = ((Uint32)stateProp.getValue()).intValue();
            if (state == 0)
                str = VxVmCommon.resource.getText("STATE_HEALTHY");
            else
                str = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
        }
        return str;
    }

    /**
     * Child component objects are wrapped by VmObjectFactory.createComponents, in the order
     * getChildren returns them.
     */
    public Vector getComponents() {
        Vector v = VmObjectFactory.getChildren(data, "vrts_vxvm_vss_writer_component");
        return VmObjectFactory.createComponents(v);
    }

    /**
     * Compares the whole name ignoring case, so "sharepoint services writer" matches but a longer
     * name that contains it does not.
     */
    public boolean isSharePointWriter(){
        if(getName().equalsIgnoreCase("SharePoint Services Writer")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Same exact, case-insensitive whole-name match as isSharePointWriter, against a different
     * writer name.
     */
    public boolean isSharePointSearchWriter(){
        if(getName().equalsIgnoreCase("SPSearch VSS Writer")){
            return true;
        }else{
            return false;
        }
    }


}
