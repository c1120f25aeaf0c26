/*
 * Waits up to 300000 ms on the ping dialog's sleepObject, then calls timeOut whether notified,
 * timed out or interrupted.
 */
package vrts.vxvm.ce.gui.disktasks;

class PingDiskWait
extends Thread
{
	private VmPingDiskDialog pingDiskDialog;
	
	public PingDiskWait(VmPingDiskDialog pingdialog)
	{
		pingDiskDialog = pingdialog;
	}

	public void run()
	{
		try
		{
			synchronized (pingDiskDialog.sleepObject) {
				pingDiskDialog.sleepObject.wait(300000L);
			}
		}
		catch(InterruptedException interruptedexception) { }
		pingDiskDialog.timeOut();
		pingDiskDialog = null;
	}
}
