package vrts.ob.gui.utils.task;

/**
 * Stand-in for the host console framework's SchedulableTask.
 */
public class SchedulableTask  {
}
