/*
 * Executor contract for wizard-driven tasks. The manager calls executeWizardBasedTask when the
 * type is WIZARD_TYPE.
 */
package vrts.common.assistant;

public interface IWizardBasedTaskExecutor
	extends ITaskExecutor
{
	public ProceedInfo isProceedingToWizard();
	public int showWizard();
	public void executeWizardBasedTask();
}
