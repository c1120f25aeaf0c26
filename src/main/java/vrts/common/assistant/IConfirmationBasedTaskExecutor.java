/*
 * Executor contract for tasks run after a confirmation step. VTaskAssistantManager calls
 * executeConfirmationBasedTask when the executor's type is CONFIRMATION_TYPE.
 */
package vrts.common.assistant;

public interface IConfirmationBasedTaskExecutor
	extends ITaskExecutor
{
	public ProceedInfo isProceedingToSelectionDialog();
	public int showSelectionDialog();
	public void executeConfirmationBasedTask();
}
