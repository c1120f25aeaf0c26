package vrts.vxvm.util.validators;

import java.util.Vector;

import vrts.vxvm.util.objects2.Controller;

/**
 * Checks the validity of controller operations on a selection of one or more controllers.
 */
public class ControllerOpValidator {

    /**
     * Enable is offered when at least one selected controller is disabled, the ones that
     * ControllerEnableAction goes on to enable.
     */
    public static boolean canEnable(Vector vControllers) {
	// Every element must be a Controller. An empty vector returns false here and in canDisable. A
	// mixed selection allows both operations.
	for (int i = 0; i < vControllers.size(); i++) {
	    if (!((Controller) vControllers.elementAt(i)).getEnabled())
		return true;
	}
	return false;
    }

    /**
     * Disable is offered when at least one selected controller is enabled, the ones that
     * ControllerDisableAction goes on to disable.
     */
    public static boolean canDisable(Vector vControllers) {
	for (int i = 0; i < vControllers.size(); i++) {
	    if (((Controller) vControllers.elementAt(i)).getEnabled())
		return true;
	}
	return false;
    }
}
