package vrts.obguiPrint.extension.table;

import javax.swing.JTable;

import vrts.obguiPrint.extension.IAdvancedPrintable;

/**
 * An interface representing an object which can print data from JTables.
 *
 */
public interface ITablePrinter extends IAdvancedPrintable {
    /**
     * The table is painted as shown on screen, including its column order and size, together with
     * its header.
     */
    public void setTable(JTable table);
    public void setTitle(String title);
}
