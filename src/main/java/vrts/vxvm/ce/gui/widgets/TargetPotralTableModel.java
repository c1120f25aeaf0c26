package vrts.vxvm.ce.gui.widgets;

import vrts.vxvm.ce.VxVmCommon;

/**
 * Table of an initiator's target portals: IP address and port.
 */
public class TargetPotralTableModel extends GrowingTableModel {
	private static final long serialVersionUID = 1L;

	public TargetPotralTableModel() {
		// Two column headers, in this order: the portal's IP address, then its port.
		super(new String[] {
			VxVmCommon.resource.getText("PORTAL_IPADDDRESS_ID"),
			VxVmCommon.resource.getText("PORTAL_PORT_ID") });
	}
}
