/*
 * Gives a read-only view of a volume capacity policy object: thresholds, growth size and units,
 * the autogrow limit and status, notification flags, recipient addresses and layout preferences.
 * Each getter reads one property and falls back to 0, false or "" when it is missing. Numeric
 * getters cast to one specific value type per property, so a value of another type raises
 * ClassCastException. isRestrictedGrow derives its answer from the autogrow upper limit.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;

/*
 * This class represents a volume capacity policy.
 */
public class VxCapacityPolicy extends VmObject {

    /**
     * Objects not passing isA for the capacity policy type throw InvalidTypeException once super
     * has run.
     */
    public VxCapacityPolicy(IData data) throws InvalidTypeException {
        super(data);
        if (data.isA("vrts_vx_policy_manager_volume_capacity_policy")) {
            return;
        }
        throw new InvalidTypeException();
    }

    public final String toString() {
        return getName();
    }

    public final String getName() {
        return super.getName();
    }

    /**
     * The volume id is returned as the value's text, or "" when absent.
     */
    public final String getVolumeId() {
        Property prop = data.getProperty("VolumeId");
        if (prop != null) {
            return prop.getValue().toString();
        }

        return "";
    }

    public final String getStateDescription() {
        Property prop = data.getProperty("StateDescription");
        if (prop != null) {
            return prop.getValue().toString();
        }
        return "";
    }

    /**
     * An unsigned 32-bit property read as int; 0 when absent. getWarningThreshold works the same
     * way.
     */
    public final int getGrowthThreshold() {
        int value = 0;

        Property prop = data.getProperty("GrowthThreshold");
        if (prop != null) {
            value = ((Uint32)prop.getValue()).intValue();
        }

        return value;
    }


    public final int getWarningThreshold() {
        int value = 0;

        Property prop = data.getProperty("WarningThreshold");
        if (prop != null) {
            value = ((Uint32)prop.getValue()).intValue();
        }

        return value;
    }

    /**
     * Unsigned 64-bit growth size read as long; 0 when absent.
     */
    public final long getGrowthSize() {
        long value = 0;

        Property prop = data.getProperty("GrowthSize");
        if (prop != null) {
            value = ((Uint64)prop.getValue()).longValue();
        }

        return value;
    }

    /**
     * Growth unit is read as a signed Int32, unlike the unsigned thresholds; 0 when absent.
     * getMaxGrowthUnit uses the same type.
     */
    public final int getGrowthUnit(){
        int value = 0;

        Property prop = data.getProperty("GrowthUnit");
        if (prop != null) {
            value = ((Int32)prop.getValue()).intValue();
        }

        return value;
    }


    public final int getMaxGrowthUnit(){
        int value = 0;

        Property prop = data.getProperty("MaxGrowthUnit");
        if (prop != null) {
            value = ((Int32)prop.getValue()).intValue();
        }

        return value;
    }
    
    /**
     * A missing limit reads as 0, which isRestrictedGrow treats as no restriction.
     */
    public final long getAutogrowUpperLimit(){
        long value = 0;

        Property prop = data.getProperty("AutogrowUpperLimit");
        if (prop != null) {
            value = ((Uint64)prop.getValue()).longValue();
        }

        return value;
    }
    
    
    public final String getRecepientAddress() {
        Property prop = data.getProperty("RecepientAddress");
        if (prop != null) {
            return prop.getValue().toString();
        }
        return "";        
    }
    
    public final String getUserData2(){
        Property prop = data.getProperty("UserData2");
        if (prop != null) {
            return prop.getValue().toString();
        }
        return "";
    }
    
    /**
     * False unless the Bool property exists and is true; unlike most getters here it is not final.
     */
    public boolean IsFirstErrorAlert() {
        boolean ret = false;
        Property prop = data.getProperty("IsFirstErrorAlert");

        if (prop != null) {
            ret = ((Bool)prop.getValue()).booleanValue();
        }
        return ret;
    }

    
    /**
     * Signed Int32 status code, 0 when absent.
     */
    public final int getAutogrowStatus(){
         int value = 0;

        Property prop = data.getProperty("AutogrowStatus");
        if (prop != null) {
            value = ((Int32)prop.getValue()).intValue();
        }
        return value;
    }
    
    /**
     * Both enable flags read their Bool properties and default to false.
     */
    public boolean Isgrowththresholdenabled() {
        boolean ret = false;
        Property prop = data.getProperty("Isgrowththresholdenabled");
        if (prop != null) {
            ret = ((Bool)prop.getValue()).booleanValue();
        }
        return ret;
    }
    
    public boolean Isgrowthnotificatonenabled() {
        boolean ret = false;
        Property prop = data.getProperty("Isgrowthnotificatonenabled");
        if (prop != null) {
            ret = ((Bool)prop.getValue()).booleanValue();
        }
        return ret;
    }

    /**
     * True exactly when the autogrow upper limit is non-zero: a limit of 0 or a missing property
     * gives false, a limit of 500 gives true.
     */
    public final boolean isRestrictedGrow(){
        int value = 0;

        data.getProperty("Isgrowthnotificatonenabled");
        boolean  ret;
        long autogrowUpperLimit = this.getAutogrowUpperLimit();

        if (autogrowUpperLimit == 0){
            ret = false;
        }else {
            ret = true;
        }
        return ret;
    }

    /**
     * Error and warning notification flags each read their own Bool property and default to false.
     */
    public final boolean isErrorNotificatonEnabled() {
        boolean value = false;

        Property prop = data.getProperty("Iserrornotificatonenabled");
        if (prop != null) {
            value = ((Bool)prop.getValue()).booleanValue();
        }
        return value;
    }
    
    public final boolean isWarningNotificatonEnabled() {
        boolean value = false;

        Property prop = data.getProperty("Iswarningnotificationenabled");
        if (prop != null) {
            value = ((Bool)prop.getValue()).booleanValue();
        }
        return value;
    }
    
    /**
     * Recipient address used for capacity monitoring, kept apart from getRecepientAddress; "" when
     * absent.
     */
    public final String getCapmonRecepientAddress() {
        Property prop = data.getProperty("CapmonRecepientAddress");
        if (prop != null) {
            return prop.getValue().toString();
        }
        return "";        
    }
    
    /**
     * Bool track alignment setting; false when absent.
     */
    public final boolean getDisabletrackalignment() {
        Property prop = data.getProperty("Disabletrackalignment");
        if (prop != null) {
            return ((Bool)prop.getValue()).booleanValue();
        }
        return false;
    }
    
    /**
     * The mirror and stripe preference getters return their properties' text unparsed, or "" when
     * absent.
     */
    public final String getMirrorPriority() {
        Property prop = data.getProperty("mirror_priority");
        if (prop != null) {
            return prop.getValue().toString();
        }
        return "";        
    }
    
    public final String getStripePriority() {
        Property prop = data.getProperty("stripe_priority");
        if (prop != null) {
            return prop.getValue().toString();
        }
        return "";        
    }
    
    public final String getWantStripe(){
        Property prop = data.getProperty("want_stripe");
        if (prop != null) {
            return prop.getValue().toString();
        }
        return "";   
    }
    
    public final String getWantMirror(){
        Property prop = data.getProperty("want_mirror");
        if (prop != null) {
            return prop.getValue().toString();
        }
        return "";  
    }    
}
