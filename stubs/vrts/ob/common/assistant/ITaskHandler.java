/*
 * Stand-in for the host console framework's ITaskHandler (vrts.ob.common.assistant): an
 * extension that runs the assistant tasks it supplied.
 */
package vrts.ob.common.assistant;

import java.awt.Window;

import vrts.ob.ci.dom.IContainer;

public interface ITaskHandler
{
    /** Runs the task with the given ID on the objects of the container. */
    void doAssistantTask(String taskID, IContainer container, Window topComponent);
}
