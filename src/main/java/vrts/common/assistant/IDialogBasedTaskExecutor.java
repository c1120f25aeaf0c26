/*
 * Executor contract for dialog-driven tasks. It is also a selection listener, so a selection
 * dialog can call it back once the user confirms or cancels, and the task then continues from that
 * callback.
 */
package vrts.common.assistant;

import java.util.List;

import vrts.util.objects.VISISObject;

public interface IDialogBasedTaskExecutor
	extends ITaskExecutor, IObjectSelectionListener
{
	public List getSelectedObjects();
	public VISISObject getSelectedObject();
	public ProceedInfo isProceedingToSelectionDialog();
	public int showSelectionDialog();	
	public ProceedInfo isProceedingToOperationDialog();
	public int showOperationDialog();
	public void executeDialogBasedTask();
}
