package vrts.ob.gui.utils.task;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

/**
 * Stand-in for the host console's background task: execute runs off the event thread and
 * leaves its result and exception in the fields; preExecute and postExecute run on the event
 * thread before and after it. A preExecute that sets _stopProcessing stops the task there.
 */
public abstract class SchedulableTask {
    protected Object m_taskParameters;
    protected Object m_taskResult;
    protected Exception m_taskException;
    protected int _stopProcessing;
    protected ImageIcon m_progressImage;

    ITaskResultCallback callback;

    public abstract void execute();

    public void preExecute() {
    }

    public void preExecute(Component parent) {
    }

    public void postExecute() {
    }

    public String getTaskName() {
        return "";
    }

    public ImageIcon getProgressImage() {
        return null;
    }

    /** Tells the task's callback, on the event thread, of a status message. */
    protected void postStatus(final String status) {
        final ITaskResultCallback target = callback;
        if (target != null) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    target.statusUpdated(SchedulableTask.this, status);
                }
            });
        }
    }
}
