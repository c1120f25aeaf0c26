package vrts.ob.gui.utils.task;

/**
 * Stand-in for the host console framework's ITaskResultCallback.
 */
public interface ITaskResultCallback  {
}
