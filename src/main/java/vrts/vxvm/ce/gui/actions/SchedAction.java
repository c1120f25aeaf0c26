package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;

/**
 * Interface that should be implemented by action Definition Objects that
 * Scheduler hooks up to VMAction
 */
public interface SchedAction {

	/**
	 * arrange the objects for immediate execution or build the PropertySet for
	 * a scheduled job.
	 */
	PropertySet schedAction(IData data, ActionEvent ae);

	/**
	 * arrange the objects for execution or return null.
	 */
	PropertySet schedAction(IData data);

	/**
	 * report a failure
	 * 
	 * @param data
	 *            - the failed IData
	 */
	void getErrMesg(IData data, String extraInfo, PropertySet ps);

	/**
	 * report a successful outcome.
	 * 
	 * @param data
	 *            - the IData involved
	 */
	void getSuccessMesg(IData data, PropertySet ps);

	/**
	 * asks the user to confirm; returns false if declined.
	 */
	boolean getConfirm(IData data);

	/** returns the interface key */
	String getInterfaceKey();

	/** returns the minor code */
	int getMinorCode();

	/**
	 * resets the state of this action.
	 */
	void reset(IData data);
}
