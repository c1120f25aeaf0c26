/*
 * Wraps the task object created by an asynchronous operation; VISISOperation.doOperation builds
 * one from the response's task id when OperationFlag is 1. The constructor rejects any IData that
 * is not a "VRTS_Task", and doOperation catches that and leaves its task unset. Each getter reads
 * the property from the IData when it is called and returns a default when the property is absent.
 */
package vrts.util.objects;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.exceptions.InvalidTypeException;

/**
 * This class represents a VISIS Task object which is the result of an
 * asynchronous operation.
 */
public class VISISProgress extends VISISObject {

    /**
     * Values compared against getState.
     */
    public final static int VEA_STATE_STARTED = 1;
    public final static int VEA_STATE_DONE = 2;
    public final static int VEA_STATE_INPROGRESS = 3;
    public final static int VEA_STATE_SUSPENDED = 4;

    /**
     * Creates a Progress object from a VISIS IData handle.
     */
    public VISISProgress(IData iProgress) throws InvalidTypeException {
        super(iProgress);
        // The type check comes after super(), so a wrong type still fails construction with
        // InvalidTypeException.
        if (!iProgress.isA("VRTS_Task"))
            throw new InvalidTypeException();
    }

    public I18N getDisplayname() {
        Property prop = getIData().getProperty("DisplayName");
        if (prop != null) {
            return (I18N) prop.getValue();
        }
        return null;
    }

    public int getPercentComplete() {
        Property prop = getIData().getProperty("PercentComplete");
        if (prop != null) {
            return ((Uint32) prop.getValue()).intValue();
        }
        // Missing property reads as 0, as in getState, where 0 matches none of the state
        // constants.
        return 0;
    }

    public int getState() {
        Property prop = getIData().getProperty("State");
        if (prop != null) {
            return ((Uint32) prop.getValue()).intValue();
        }
        return 0;
    }

    public String getTarget() {
        Property prop = getIData().getProperty("target");
        if (prop != null) {
            return prop.getValue().toString();
        }
        // Empty string, not null, when "target" is absent.
        return "";
    }

}
