/*
 * Common contract for task executors. The manager passes a shared data map to initTaskExecutor,
 * then reads getTaskExecutorType to choose which execute method to call.
 */
package vrts.common.assistant;

import java.util.HashMap;

public interface ITaskExecutor {

	/**
	 * VTaskAssistantManager compares these type strings with the executor's type, ignoring case,
	 * to pick the cast and execute method.
	 */
	public final static String DIALOG_TYPE = "IDialogBasedTaskExecutor";
	public final static String WIZARD_TYPE = "IWizardBasedTaskExecutor";
	public final static String CONFIRMATION_TYPE = "IConfirmationBasedTaskExecutor";

    public void initTaskExecutor(HashMap data);
	public String getTaskExecutorType();
	public boolean isActionBasedTask();
    public int executeAction();
	public HashMap getTaskExecutorData();
}
