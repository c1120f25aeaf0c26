package vrts.ob.gui.isis.task;

/**
 * Stand-in for the host console framework's TaskView.
 */
public class TaskView extends javax.swing.JPanel implements vrts.ob.gui.core.IView {
}
