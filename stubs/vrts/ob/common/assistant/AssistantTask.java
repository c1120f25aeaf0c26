/*
 * Stand-in for the host console framework's AssistantTask (vrts.ob.common.assistant): one task
 * that the console's task assistant lists, with the keywords it is found under, the handler
 * (extension) that runs it and the enablers that decide when it applies.
 */
package vrts.ob.common.assistant;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class AssistantTask
{
    private final String taskID;

    private final String title;

    private final List keywords = new ArrayList();

    private final List enablers = new ArrayList();

    private String taskHandler;

    public AssistantTask(String taskID, String title, String description, ImageIcon smallIcon,
            ImageIcon largeIcon)
    {
        this.taskID = taskID;
        this.title = title;
    }

    public String getTaskID()
    {
        return taskID;
    }

    public String getTitle()
    {
        return title;
    }

    /** The IDs of the keywords the task is found under. */
    public List getKeywords()
    {
        return keywords;
    }

    public void addKeyword(String keywordID)
    {
        keywords.add(keywordID);
    }

    public void addKeywords(String[] keywordIDs)
    {
        for (int i = 0; i < keywordIDs.length; i++) {
            keywords.add(keywordIDs[i]);
        }
    }

    public void addEnabler(String enabler)
    {
        enablers.add(enabler);
    }

    public void setTaskHandler(String taskHandler)
    {
        this.taskHandler = taskHandler;
    }
}
