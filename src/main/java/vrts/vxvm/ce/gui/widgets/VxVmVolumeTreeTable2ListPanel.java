/*
 * Sets up a two-list selection panel whose tree table lists the given volumes through a filter
 * built from three exclusion flags.
 */
package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.util.treetable.VxVmVolumeTreeTableFilter;

public class VxVmVolumeTreeTable2ListPanel extends TreeTable2ListPanel
{
	private static final long serialVersionUID = 1L;

	public VxVmVolumeTreeTable2ListPanel(
		Vector volumes,
		boolean excludeRaid5,
		boolean excludeLayered,
		boolean excludeSystem)
	{
		// The filter and four localized captions go to create in the order add, add all, remove,
		// remove all.
		create(
			new VxVmVolumeTreeTableFilter(
				volumes,
				excludeRaid5,
				excludeLayered,
				excludeSystem),
			VxVmCommon.resource.getText("ADD_BUTTON"),
			VxVmCommon.resource.getText("ADD_ALL_BUTTON"),
			VxVmCommon.resource.getText("REMOVE_BUTTON"),
			VxVmCommon.resource.getText("REMOVE_ALL_BUTTON"));
	}
}
