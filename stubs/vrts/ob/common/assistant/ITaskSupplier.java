/*
 * Stand-in for the host console framework's ITaskSupplier (vrts.ob.common.assistant): an
 * extension that hands the console's task assistant its tasks and keywords.
 */
package vrts.ob.common.assistant;

import java.util.List;
import java.util.Locale;

public interface ITaskSupplier
{
    /** Adds the extension's AssistantTasks to the list. */
    void updateTasks(List assistantTaskList, Locale locale);

    /** Adds the extension's Keywords to the list. */
    void updateKeywords(List assistantKeywordsList, Locale locale);
}
