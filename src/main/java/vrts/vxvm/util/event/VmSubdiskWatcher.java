/*
 * Watches a single subdisk with no event handling beyond the inherited task tracking. It only
 * points the inherited container at the subdisk's container and adds a listener setter.
 */
package vrts.vxvm.util.event;

import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.vxvm.util.objects2.VmSubdisk;

public class VmSubdiskWatcher extends VmObjectWatcher
{
	private VmSubdisk sd = null;
	public VmSubdiskWatcher(VmSubdisk sd)
	{
		super(sd);
		this.sd = sd;
		this.container = sd.getIContainer();
	}
	public void addSubdiskListener(VmSubdiskListener listener)
	{
		super.addObjectListener(listener);
	}
	public void onChange(ChangeNotification ce)
	{
		super.onChange(ce);
	}
	public void cleanup()
	{
		sd = null;
		super.cleanup();
	}
}
