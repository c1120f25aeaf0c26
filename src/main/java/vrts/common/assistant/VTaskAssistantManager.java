/*
 * Singleton that loads task and keyword definitions with initVTaskManager and then runs tasks.
 * executeTask looks up the executor class by task ID, creates it through the given class loader,
 * starts it with the caller's data map, and dispatches on its type string. initVTaskManager must
 * be called first, because the other methods read m_taskKeywordInfo, which is null until then and
 * also stays null if loading fails.
 */
package vrts.common.assistant;

import java.net.URL;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;

import vrts.ob.ci.utils.Debug;
import vrts.util.resource.VLocalizedResource;

public class VTaskAssistantManager
{
	private static VTaskAssistantManager m_taskManager = null;
	private TaskKeywordInfo m_taskKeywordInfo = null;

	private VTaskAssistantManager()
	{
	}

	/**
	 * Creates the instance on the first call and returns the same one after that.
	 */
	public static VTaskAssistantManager getInstance()
	{
		if(null == m_taskManager)
		{
			m_taskManager = new VTaskAssistantManager();
		}
		return m_taskManager;
	}

	public void initVTaskManager(URL url, VLocalizedResource localRes)
	{
		m_taskKeywordInfo = VTaskKeywordSupplier.getTasksKeywords(url, localRes);
	}

	/**
	 * Appends the loaded tasks to the caller's list instead of replacing its contents.
	 */
	public void updateTasks(List vTasks)
	{
		List aTasks = m_taskKeywordInfo.getTasks();
		vTasks.addAll(aTasks);
	}

	public void updateKeywords(List vKeywords)
	{
		List aKeywords = m_taskKeywordInfo.getKeywords();
		vKeywords.addAll(aKeywords);
	}

	/**
	 * dataHMap must contain TASK_ID. The same map goes to the executor, which may add entries such
	 * as SELECTED_OBJECTS that the caller can see.
	 */
	public void executeTask(ClassLoader classLoader, HashMap dataHMap)
	{
		String taskID = (String)dataHMap.get(VTaskAssistantConstants.TASK_ID);
		if (null != taskID) {
			String className = getTaskExecutorClassName(taskID);
			if (null != className) {
				ITaskExecutor aTaskExecutor;
				try {
					aTaskExecutor = getTaskExecutorObject(classLoader, className);
					if (null != aTaskExecutor) {
						aTaskExecutor.initTaskExecutor(dataHMap);
						String type = aTaskExecutor.getTaskExecutorType();
						// The type is compared ignoring case. A type that matches none of the
						// three constants is only logged.
						if (type.equalsIgnoreCase(ITaskExecutor.DIALOG_TYPE)) {
							((IDialogBasedTaskExecutor)aTaskExecutor).executeDialogBasedTask();
						}
						else if (type.equalsIgnoreCase(ITaskExecutor.WIZARD_TYPE)) {
							((IWizardBasedTaskExecutor)aTaskExecutor).executeWizardBasedTask();
						}
						else if (type.equalsIgnoreCase(ITaskExecutor.CONFIRMATION_TYPE)) {
							((IConfirmationBasedTaskExecutor)aTaskExecutor).executeConfirmationBasedTask();
						}
						else {
							Debug.write(this, "executeTask() : Type of TaskExecutor " + className + " is unknown. "
											+ "So not able to execute selected Task");
						}
					}
					else {
						Debug.write(this, "executeTask() : TaskExecutor Class " + className + " object is null. "
										+ "So not able to execute selected Task");					
					}
				}
				catch (ClassNotFoundException cnfe) {
					Debug.write(this, "executeTask() : TaskExecutor Class " + className + " not found.");
					cnfe.printStackTrace();
				}
				catch (InstantiationException ie) {
					Debug.write(this, "executeTask() : TaskExecutor Class " + className + " cannot be instantiated.");
					ie.printStackTrace();
				}
				catch (IllegalAccessException iae) {
					Debug.write(this, "executeTask() : Do not have access to " + className + " TaskExecutor Class's default constructor.");
					iae.printStackTrace();
				}
				catch (Exception e) {
					Debug.write(this, "executeTask() : Problem in creating " + className + " TaskExecutor object using it's default constructor.");
					e.printStackTrace();
				}
			}
			else {
				Debug.write(this,"executeTask() : TaskExecutor's class name is null."
							+ "So not able to execute selected Task");
			}
		}
		else {
			Debug.write(this, "executeTask() : Task ID is null."
						+ "So not able to execute selected Task");
			// Unlike the other failures, a missing task ID is also shown to the user, in a message
			// dialog with no parent.
			JOptionPane.showMessageDialog(null,"Task ID null");
		}
	}

	private String getTaskExecutorClassName(String taskID)
	{
		return m_taskKeywordInfo.getTaskExecutor(taskID);
	}

	private ITaskExecutor getTaskExecutorObject(ClassLoader loader, String className)
		throws ClassNotFoundException, InstantiationException, IllegalAccessException
	{
		Class taskExecutorClass = null;
		ITaskExecutor taskExecutor = null;

		taskExecutorClass = loader.loadClass(className);
		// newInstance needs an accessible no-argument constructor. Without one it fails with
		// InstantiationException or IllegalAccessException.
		taskExecutor = (ITaskExecutor)taskExecutorClass.newInstance();

		return taskExecutor;
	}
}
