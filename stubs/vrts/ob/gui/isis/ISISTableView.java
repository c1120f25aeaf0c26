package vrts.ob.gui.isis;

/**
 * Stand-in for the host console framework's ISISTableView.
 */
public class ISISTableView extends vrts.ob.gui.views.table.ObTableView {
}
