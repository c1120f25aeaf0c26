package vrts.actionagent.ob.gui.action;

import java.awt.Component;

import vrts.actionagent.ob.gui.L10NUtility;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.XErrorHelper;

/**
 * Reads and writes the action agent's task log file name through ISIS operations dispatched on
 * m_object.
 */
public class ActionLogSettings {
	
	
	/** This member variable holds the ISIS representation of the
	 *  action agent
     */
	private IData m_object = null;

	/** This variable holds parent component of this object.
	 *  It is used to set component while creating any dialog
	 */
	private Component m_parent = null;	
	

	
	public ActionLogSettings(IData obj, Component parent) {
		m_object = obj;
		m_parent = parent;
	}
	
	/**
	 * Reads the action log file name with operation 15 on the same interface GUID that the setter
	 * uses with operation 16.
	 */
	public String getActionLogFileName() {
		String result = null;
		
		OperationResponse opr = null;		
        try {
        	// Preparing the command to get the current TaskLogPropertyValue
        	ISISOperation isisOperation = new ISISOperation(0, 15);

            // add the object id to the operation
            isisOperation.setOperationValue("ObjectId", m_object.getId());

            // set the interface id
            GUID InterfaceId = new GUID("{6a1c46f0-1dd2-11b2-894c-0003ba919e6d}");
            isisOperation.setOperationValue("InterfaceId", InterfaceId);

            // set the input arguments
            PropertySet pSet = new PropertySet();
            isisOperation.setOperationValue("InputPropertySet", pSet);
            
            // finally dispatch the operation
            opr = m_object.callDispatch(isisOperation);

            // A failed dispatch yields null, the same value as a missing property, so callers
            // cannot tell the two apart.
            if (!opr.isOperationSuccess())
            	return result;
            
            // get the property set from the output operation
            PropertySet resultSet = opr.getPropertySet();
            Property taskLogsProp = resultSet.getProperty("task_logs");
            // A successful reply without "task_logs" also yields null rather than an empty string.
            if (taskLogsProp == null)
            	return result;
            
            result = taskLogsProp.getValue().toString();
           	
		}
		catch (XError err) {
			// Only XError is reported to the user with the parent as dialog owner; any other
			// exception is dropped and null is returned.
			XErrorHelper.processXError(L10NUtility.getLocalString("STRING.OPERATION_INCOMPLETE"), 
					err, m_parent);
		}
		catch (Exception e) {}
		return result;
	}
	
	public boolean setActionLogFileName(String logFileName) {
		
		OperationResponse opr = null;		
        try {
        	// Preparing the command to set the TaskLogPropertyValue
        	ISISOperation isisOperation = new ISISOperation(0, 16);

            // add the object id to the operation
            isisOperation.setOperationValue("ObjectId", m_object.getId());

            // set the interface id
            GUID InterfaceId = new GUID("{6a1c46f0-1dd2-11b2-894c-0003ba919e6d}");
            isisOperation.setOperationValue("InterfaceId", InterfaceId);

            // set the input arguments
            PropertySet pSet = new PropertySet();
            
            // creating a Property for setting Filename
            Property logFileNameProp = new Property(7, 0L);
            // The key must match the "task_logs" key that getActionLogFileName reads, or a value
            // that was set will not be read back.
            logFileNameProp.setKey("task_logs");
            logFileNameProp.setValue(new UnicodeString(logFileName));
            
            pSet.insert(logFileNameProp);
            
            isisOperation.setOperationValue("InputPropertySet", pSet);
            
            // finally dispatch the operation
            opr = m_object.callDispatch(isisOperation);

            // Returns true only when the dispatch reports success; the stored value is not read
            // back to check it.
            if (!opr.isOperationSuccess()) {
            	return false;
            }
            
            return true;
		}
		catch (XError err) {
			// XError is shown to the user; any other exception is dropped, and the method falls
			// through to return false.
			XErrorHelper.processXError(L10NUtility.getLocalString("STRING.LOG_PATH_OPERATION_FAILED"), 
					err, m_parent);
		}
		catch (Exception e) {}
		return false;
		
	}
}
