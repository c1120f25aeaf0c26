package vrts.ob.gui.utils.task;

import javax.swing.SwingUtilities;

/**
 * Stand-in for the host console's task scheduler: runs a task's execute on a thread of its own,
 * with preExecute before it and postExecute and the callback's taskCompleted after it on the
 * event thread.
 */
public class AsynchUtility {
    public static void scheduleAsynchronousTask(final ITaskResultCallback callback, final SchedulableTask task) {
        task.callback = callback;
        onEventThread(new Runnable() {
            public void run() {
                task.preExecute();
                if (task._stopProcessing != 0) {
                    return;
                }
                Thread worker = new Thread(new Runnable() {
                    public void run() {
                        try {
                            task.execute();
                        } catch (RuntimeException e) {
                            task.m_taskException = e;
                        }
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                task.postExecute();
                                if (callback != null) {
                                    callback.taskCompleted(task.m_taskResult, task.m_taskException,
                                            task.m_taskParameters);
                                }
                            }
                        });
                    }
                }, "SchedulableTask " + task.getTaskName());
                worker.start();
            }
        });
    }

    private static void onEventThread(Runnable runnable) {
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            SwingUtilities.invokeLater(runnable);
        }
    }
}
