package vrts.ob.gui.views.table;

/**
 * Stand-in for the host console's table column: one column of a table view.
 */
public interface ITableColumn {
}
