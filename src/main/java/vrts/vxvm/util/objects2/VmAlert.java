/*
 * Wraps an IData node of type vrts_vxvm_alert and reads its timestamp, condition and description
 * for display. Timestamp and condition have both instance and static forms, and the static ones
 * work on any IData directly. Condition and description are stored as I18N values and resolved by
 * I18NUtility against the node's parent container for a chosen locale. Every getter falls back to
 * "-" when it has no value to show.
 */
package vrts.vxvm.util.objects2;

import java.util.Locale;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.TimeTicks;
import vrts.ob.common.i18n.I18NUtility;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * Implementation of {@link VmAlertAbs}.
 */
public class VmAlert extends VmAlertAbs {

    /**
     * Constructor
     */
    public VmAlert(IData hbaData) throws InvalidTypeException {
        // The superclass is given the data before the type check, and any node that is not
        // vrts_vxvm_alert ends construction with InvalidTypeException.
        super(hbaData);
        if (!hbaData.isA("vrts_vxvm_alert")) {
            throw new InvalidTypeException();
        }
    }

    /**
     * Get a String representation of the prop.
     * @return a String representation of the prop.
     */
    @Override
    public final String toString() {
        return getName();
    }

    /**
     * Get the name.
     */
    @Override
    public final String getName() {
        return super.getName();
    }

    /**
     * Get the time stamp setting.
     */
    public final String getTimeStamp() {
        // "-" is returned when the Timestamp property is present but has a null value.
        String ts = "-";
        Object o = data.getProperty("Timestamp").getValue();
        if (o != null) {
            // The value is cast to TimeTicks and shown with the default toString of its getTime()
            // result.
            ts = ((TimeTicks)o).getTime().toString();
        }
        return ts;
    }

    /**
     * Get the condition setting.
     */
    public String getCondition() {
        // With no argument, the locale is the one reported by VxVmLibCommon.resource, and the work
        // is passed to the Locale overload.
        Locale locale = VxVmLibCommon.resource.getUtilizedLocale();
	return getCondition(locale);
    }

    public String getCondition(Locale locale) {
        // Forwards to the static form with this alert's own IData, so the instance and static
        // results match.
        return getCondition(locale, getIData());
    }

    /**
     * Get the description setting.
     */
    public final String getDescription(Locale locale) {
	Property descProperty = data.getProperty("Description");
	String description = "-";
	// A missing Description property and any property type other than 16 both give "-" without
	// attempting a lookup.
	if ((descProperty == null) ||
            (descProperty.getPropertyType() != 16)) {
            return description;
	}
	I18N descrip = (I18N) (descProperty.getValue());
	// The I18N value is resolved against the parent container of this alert's IData in the given
	// locale.
	description = I18NUtility.lookup(descrip,
            getIData().getParentContainer(), locale, null);
	return description;
    }

    /**
     * Get the time stamp setting.
     */
    public static String getTimeStamp(IData data) {
        // Same logic as the instance getTimeStamp, but for any IData passed in.
        String ts = "-";
        Object o = data.getProperty("Timestamp").getValue();
        if (o != null) {
            ts = ((TimeTicks)o).getTime().toString();
        }
        return ts;
    }

    /**
     * Get the condition setting.
     */
    public static String getCondition(Locale locale, IData data) {
        // Reads "Condition" with the same rules as getDescription: "-" when the property is absent
        // or its type is not 16, otherwise an I18N lookup in the data's parent container.
        Property descProperty = data.getProperty("Condition");
        String condition = "-";
        if ((descProperty == null) ||
            (descProperty.getPropertyType() != 16)) {
            return condition;
        }
        I18N descrip = (I18N) (descProperty.getValue());
        condition = I18NUtility.lookup(descrip,
            data.getParentContainer(), locale, null);
        return condition;
    }
}
