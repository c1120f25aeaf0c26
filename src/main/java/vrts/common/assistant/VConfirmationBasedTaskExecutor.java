/*
 * Base confirmation executor. It stores the data map given by the manager and reports
 * CONFIRMATION_TYPE, leaving the proceed check, dialog and task body to subclasses.
 */
package vrts.common.assistant;

import java.util.HashMap;

public abstract class VConfirmationBasedTaskExecutor
	implements IConfirmationBasedTaskExecutor
{
  
    /**
     * Stays null until initTaskExecutor is called.
     */
    private HashMap m_dataHashMap = null;
    
    public void initTaskExecutor(HashMap hmap) {
        m_dataHashMap = hmap;
    }

	public String getTaskExecutorType()
	{
		return CONFIRMATION_TYPE;
	}

	public boolean isActionBasedTask() {
		return true;
	}
   
    public HashMap getTaskExecutorData() {
        return m_dataHashMap;
    }

}
