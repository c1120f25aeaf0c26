package vrts.ob.gui.utils.task;

/**
 * Stand-in for the host console's task callback: told, on the event thread, of a scheduled
 * task's status messages and of its end (its result, its exception or null, and the parameters
 * it was given).
 */
public interface ITaskResultCallback {
    void taskCompleted(Object result, Exception exception, Object parameters);

    void statusUpdated(Object task, String status);
}
