package vrts.vxvm.ce.gui.util;

/**
 * Implementation of the IBrowserMaster interface that ignores all updates.
 */
public class IBrowserMasterImpl implements IBrowserMaster
{
	/**
	 * Every update is dropped; transform is not used.
	 */
	@Override
	public void updateData(String transform)
	{
	}
}
