package vrts.util.objects;

import vrts.ob.gui.utils.task.SchedulableTask;

public class VISISScheduler extends SchedulableTask {

    protected VISISOperation m_operation;

    /**
     * Creates a new <code>VISISScheduler</code> instance.
     * 
     * @param op
     *            a <code>VISISOperation</code> value
     */
    public VISISScheduler(VISISOperation op) {
        m_operation = op;
        // The operation doubles as the task parameters, so the scheduler can hand it back to
        // callers.
        m_taskParameters = op;
    }

    /**
     * Execute a VISISOperation for the scheduler thread
     * 
     */
    public void execute() {

        try {
            // doOperation() may return null without throwing, so a null result with no exception
            // can still mean failure.
            m_taskResult = m_operation.doOperation();
        } catch (Exception e) {
            m_taskException = e;
        }

    }

}
