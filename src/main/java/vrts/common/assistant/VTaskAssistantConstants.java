/*
 * Keys of the shared data map given to task executors: the task ID, the parent window, and the
 * selection stored after the dialog.
 */
package vrts.common.assistant;

public class VTaskAssistantConstants  {

	public final static String TASK_ID = "taskID";
	public final static String PARENT_WINDOW = "parentWindow";
	public final static String SELECTED_OBJECTS = "selectedObjects";

	public final static String AGENT_CONTAINER = "host_container";

}
