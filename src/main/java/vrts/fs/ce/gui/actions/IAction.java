package vrts.fs.ce.gui.actions;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Contract for actions that run a dispatch operation against a chosen object and interface.
 */
public interface IAction {
	/**
	 * Perform the action's operation
	 */
	public OperationResponse doOperation() throws XError;

	/**
	 * Set the dispatch interface
	 * 
	 * @param iinterface
	 *            interface string
	 */
	public void setInterface(String iinterface);

	/**
	 * Set the dispatchObject as data object
	 * 
	 * @param dispObj
	 *            dispatchObject
	 */
	public void setDispatchObject(VmObject dispObj);

	/**
	 * Get the interface for the dispatch call
	 */
	public String getInterface();

	/**
	 * Get the dispatchObject
	 */
	public VmObject getDispatchObject();

}
