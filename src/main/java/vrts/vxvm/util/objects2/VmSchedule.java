/*
 * Wraps schedule data and turns its raw properties into Java values. Each getter reads one named
 * property and falls back to a default when that property is absent: an empty string for text,
 * zero for numbers, false for booleans and null for lists. getState maps the numeric State to a
 * localised healthy or not-healthy label. getComponent walks two parent links, from the schedule
 * to its scheduled-tasks object and from there to its writer component.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;

public class VmSchedule extends VmObject {

    /**
     * Distinct codes 1 to 4, named by kind; the fields are static but not final, so they can be
     * reassigned at run time.
     */
    public static int SNAPSHOT = 1; 
    public static int RESTORE = 2;  
    public static int SNAPSTART = 3; 
    public static int TP_RECLAIM = 4; 

    /**
     * The type check runs after the superclass has wrapped the data, so a wrong type surfaces as
     * InvalidTypeException.
     */
    public VmSchedule(IData data) throws InvalidTypeException {
        super(data);
        if (!data.isA("vrts_vxvm_schedule")) {
            throw new InvalidTypeException();
        }
    }

    public final String toString() {
        return getName();
    }

    /**
     * Overrides only to mark the name getter final; it adds no behaviour.
     */
    public final String getName() {
        return super.getName();
    }
    
    public final boolean getUseEffectiveDate() {
        // False when the property is missing; the value must be a Bool or the cast throws
        // ClassCastException.
        boolean effectiveDate = false;
        Property property = data.getProperty("USE_EFFECTIVE_DATE");
        if (property != null) {
            effectiveDate = ((Bool)property.getValue()).booleanValue();
        }
        return effectiveDate;
    }

    public final boolean getUseRepeatInterval() {
        boolean repeatInt = false;
        Property property = data.getProperty("USE_REPEAT_INTERVAL");
        if (property != null) {
            repeatInt = ((Bool)property.getValue()).booleanValue();
        }
        return repeatInt;
    }

    public final long getEndTime() {
        // The time getters share one pattern: zero when the property is missing, otherwise the
        // Uint64 value read through longValue.
        long endTime = 0;
        Property property = data.getProperty("END_TIME");
        if (property != null) {
            endTime = ((Uint64)property.getValue()).longValue();
        }
        return endTime;
    }

    public final long getEffectiveDate() {
        long effectiveDate = 0;
        Property property = data.getProperty("EFFECTIVE_DATE");
        if (property != null) {
            effectiveDate = ((Uint64)property.getValue()).longValue();
        }
        return effectiveDate;
    }

    public final long getNextTimeWindow() {
        long nextTimeWindow = 0;
        Property property = data.getProperty("NEXT_TIME_WINDOW");
        if (property != null) {
            nextTimeWindow = ((Uint64)property.getValue()).longValue();
        }
        return nextTimeWindow;
    }

    public final long getAnchorDate() {
        long anchorDate = 0;
        Property property = data.getProperty("ANCHOR_DATE");
        if (property != null) {
            anchorDate = ((Uint64)property.getValue()).longValue();
        }
        return anchorDate;
    }

    public final long getStartTime() {
        long startTime = 0;
        Property property = data.getProperty("START_TIME");
        if (property != null) {
            startTime = ((Uint64)property.getValue()).longValue();
        }
        return startTime;
    }

    public final String getConfigFile() {
        // The string getters return the value's toString, or an empty string when the property is
        // absent, so a caller cannot tell an empty value from a missing one.
        String configFile = "";
        Property property = data.getProperty("CONFIG_FILE");
        if (property != null) {
            configFile = property.getValue().toString();
        }
        return configFile;
    }
    
    public final String getObjectID() {
        String objectId = "";
        Property property = data.getProperty("OBJECT_ID");
        if (property != null) {
            objectId = property.getValue().toString();
        }
        return objectId;
    }

    public final String getWriterName() {
        String writerName = "";
            Property property = data.getProperty("WRITER_NAME");
            if (property != null) {
            writerName = property.getValue().toString();
        }
        return writerName;
    }
  
    public final String getVendor() {
        String vendor = "";
        Property property = data.getProperty("VENDOR");
        if (property != null) {
            vendor = property.getValue().toString();
        }
        return vendor;
    }

    public final String getWrapperName() {
        String wrapperName = "";
        Property property = data.getProperty("WRAPPER_NAME");
        if (property != null) {
            wrapperName = property.getValue().toString();
        }
        return wrapperName;
    }

    public final String getCliParams() {
        String cliParams = "";
        Property property = data.getProperty("CLI_PARAMS");
        if (property != null) {
            cliParams = property.getValue().toString();
        }
        return cliParams;
    }
  
    public final String getAppName() {
        String appName = "";
        Property property = data.getProperty("APP_NAME");
        if (property != null) {
            appName = property.getValue().toString();
        }
        return appName;
    }

    public final int getRepeatInterval() {
        // Read from a Uint32 through intValue, while the restart interval below is read from a
        // Uint64 as a long.
        int repeatInterval = 0;
        Property property = data.getProperty("REPEAT_INTERVAL");
        if (property != null) {
            repeatInterval = ((Uint32)property.getValue()).intValue();
        }
        return repeatInterval;
    }

    public final long getRestartInterval() {
        long restartInterval = 0;
        Property property = data.getProperty("RESTART_INTERVAL");
        if (property != null) {
            restartInterval = ((Uint64)property.getValue()).longValue();
        }
        return restartInterval;
    }

    public final int getCliFlags() {
        // Zero when absent, which cannot be told apart from a stored zero; the op code getter
        // below works the same way.
        int cliFlags = 0;
        Property property = data.getProperty("CLI_FLAGS");
        if (property != null) {
            cliFlags = ((Uint32)property.getValue()).intValue();  
        }
        return cliFlags;
    }

    public final int getOpCode() { 
        int opCode = 0;
        Property property = data.getProperty("OP_CODE");
        if (property != null) {
            opCode = ((Uint32)property.getValue()).intValue();  
        }
        return opCode;
    }

    public final String getTaskDesc() {
        String taskDesc = "";
        Property property = data.getProperty("TASK_DESC");
        if (property != null) {
            taskDesc = property.getValue().toString();
        }
        return taskDesc;
    }
  
    public final String getComponentName() {
        String componentName = "";
        Property property = data.getProperty("COMPONENT_NAME");
        if (property != null) {
            componentName = property.getValue().toString();
        }
        return componentName;
    }

    public final String getPreScript() {
        String preScript = "";
        Property property = data.getProperty("PRE_SCRIPT");
        if (property != null) {
            preScript = property.getValue().toString();
        }
        return preScript;
    }
  
    public final String getPostScript() {
        String postScript = "";
        Property property = data.getProperty("POST_SCRIPT");
        if (property != null) {
            postScript = property.getValue().toString();
        }
        return postScript;
    }

    public final String getTaskID() {
        String taskId = "";
        Property property = data.getProperty("TASK_ID");
        if (property != null) {
            taskId = property.getValue().toString();
        }
        return taskId;
    }

    public final String getState() {
        // The default label is not-healthy, so a missing State property reads the same as a
        // nonzero one.
        String state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
        Property property = data.getProperty("State");
        if (property != null) {
            int intState = ((Uint32) property.getValue()).intValue(); 
            // Only 0 maps to healthy: for example, State 0 gives the STATE_HEALTHY text and State
            // 3 gives the STATE_NOTHEALTHY text.
            if (intState == 0) {
                state = VxVmCommon.resource.getText("STATE_HEALTHY");
            } else {
                state = VxVmCommon.resource.getText("STATE_NOTHEALTHY");
            }
        } 
        return state;
    }

    public final Vector getDaysOfMonth() {
        // The list getters return null, not an empty vector, when the property is missing;
        // otherwise they return the property value cast to Vector, with no new vector built.
        Vector daysOfMonth = null;
        Property property = data.getProperty("DAYS_OF_MONTH");
        if (property != null) {
            daysOfMonth = (Vector)property.getValue();
        }
        return daysOfMonth;
    }

    public final Vector getIncludeDays() {
        Vector includeDays = null;
        Property property = data.getProperty("SPECIFIC_DATE_INCLUDE");
        if (property != null) {
            includeDays = (Vector)property.getValue();
        }
        return includeDays;
    }

    public final Vector getExcludeDays() {
        Vector excludeDays = null;
        Property property = data.getProperty("SPECIFIC_DATE_EXCLUDE");
        if (property != null) {
            excludeDays = (Vector)property.getValue();
        }
        return excludeDays;
    }

    public final Vector getDaysOfWeek0() {
        // Five week lists, numbered 0 to 4, are each read from their own property by the same
        // pattern.
        Vector daysOfWeek0 = null;
        Property property = data.getProperty("DAYS_OF_WEEK0");
        if (property != null) {
            daysOfWeek0 = (Vector)property.getValue();
        }
        return daysOfWeek0;
    }

    public final Vector getDaysOfWeek1() {
        Vector daysOfWeek1 = null;
        Property property = data.getProperty("DAYS_OF_WEEK1");
        if (property != null) {
            daysOfWeek1 = (Vector)property.getValue();
        }
        return daysOfWeek1;
    }

    public final Vector getDaysOfWeek2() {
        Vector daysOfWeek2 = null;
        Property property = data.getProperty("DAYS_OF_WEEK2");
        if (property != null) {
            daysOfWeek2 = (Vector)property.getValue();
        }
        return daysOfWeek2;
    }

    public final Vector getDaysOfWeek3() {
        Vector daysOfWeek3 = null;
        Property property = data.getProperty("DAYS_OF_WEEK3");
        if (property != null) {
            daysOfWeek3 = (Vector)property.getValue();
        }
        return daysOfWeek3;
    }

    public final Vector getDaysOfWeek4() {
        Vector daysOfWeek4 = null;
        Property property = data.getProperty("DAYS_OF_WEEK4");
        if (property != null) {
            daysOfWeek4 = (Vector)property.getValue();
        }
        return daysOfWeek4;
    }

    public final VmComponent getComponent() {
        // Returns null when either parent list is null or empty, or when lookup or wrapping throws
        // InvalidTypeException or XError.
        VmComponent vmcomp = null;
        try {
            // Parent links are object IDs, so each one is resolved through the container that
            // holds this data.
            IContainer container = data.getParentContainer();
            Vector vector = data.getParents("vrts_vxvm_scheduledtasks");
            if (vector == null || vector.isEmpty()) {
                return vmcomp;
            }
            // Only the first scheduled-tasks parent is followed; any others are ignored.
            VxObjID vxobjid = (VxObjID) vector.elementAt(0);
            IData scheduledTasks = container.getObject(vxobjid);
            Vector parents = scheduledTasks.getParents("vrts_vxvm_vss_writer_component");
            // The component parent list is checked for null or emptiness, like the
            // scheduled-tasks list above.
            if (parents == null || parents.isEmpty()) {
                return vmcomp;
            }
            // Only the first component parent is used; an InvalidTypeException from wrapping it is
            // caught below and turned into null.
            VxObjID vxobjid1 = (VxObjID) parents.elementAt(0);
            IData component = container.getObject(vxobjid1);
            VmComponent comp = new VmComponent(component);
            return comp;
        } catch(InvalidTypeException x) {
            return null;
        } catch(XError x) {
            return null;
        }
    }
}
