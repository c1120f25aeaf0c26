package vrts.ob.gui.views.table;

/**
 * Stand-in for the host console framework's ObTableView.
 */
public class ObTableView extends javax.swing.JPanel implements vrts.ob.gui.core.IView {
}
