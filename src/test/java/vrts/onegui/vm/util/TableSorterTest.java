/*
 * Sorts a four-row Name and Run model through TableSorter and checks how view rows map to model
 * rows, where null and equal values land, that the unsorted state is the model order, and that
 * adding a row to the model sorts again.
 */
package vrts.onegui.vm.util;

import static org.junit.Assert.assertEquals;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class TableSorterTest {

    private static DefaultTableModel jobs() {
	// Model order: 0 snap 3, 1 backup null, 2 resize 1, 3 backup 2; Name has a duplicate and Run
	// has a null.
	return new DefaultTableModel(new Object[][] {
	    { "snap", Integer.valueOf(3) },
	    { "backup", null },
	    { "resize", Integer.valueOf(1) },
	    { "backup", Integer.valueOf(2) } }, new Object[] { "Name", "Run" });
    }

    @Test
    public void sortsOnAColumnAndMapsViewRowsBackToModelRows() {
	TableSorter sorter = new TableSorter(jobs());

	// Ascending on Run gives null, 1, 2, 3, so view rows map to model rows 1, 2, 3, 0: view row 1
	// holds 1 and view row 3 is snap.
	sorter.setSortingStatus(1, TableSorter.ASCENDING);
	// The null comes first; view row 0 is model row 1.
	assertEquals(1, sorter.modelIndex(0));
	assertEquals(Integer.valueOf(1), sorter.getValueAt(1, 1));
	assertEquals("snap", sorter.getValueAt(3, 0));

	// Descending gives 3, 2, 1, null: view row 0 is model row 0 (snap) and view row 3 is model row
	// 1, the null.
	sorter.setSortingStatus(1, TableSorter.DESCENDING);
	assertEquals(0, sorter.modelIndex(0));
	assertEquals(1, sorter.modelIndex(3));
    }

    @Test
    public void equalValuesKeepTheModelOrderAndUnsortedIsTheModelOrder() {
	TableSorter sorter = new TableSorter(jobs());
	// Ascending on Name gives backup, backup, resize, snap, and the two backups keep their model
	// order, 1 then 3.
	sorter.setSortingStatus(0, TableSorter.ASCENDING);
	assertEquals(1, sorter.modelIndex(0));
	assertEquals(3, sorter.modelIndex(1));

	sorter.setSortingStatus(0, TableSorter.NOT_SORTED);
	for (int i = 0; i < 4; i++)
	    assertEquals(i, sorter.modelIndex(i));
    }

    @Test
    public void aChangeOfTheModelIsSortedAgain() {
	DefaultTableModel model = jobs();
	TableSorter sorter = new TableSorter(model);
	sorter.setSortingStatus(0, TableSorter.ASCENDING);

	// The sorter sees the added row and sorts again, so attach, model row 4, comes first.
	model.addRow(new Object[] { "attach", Integer.valueOf(5) });

	assertEquals(5, sorter.getRowCount());
	assertEquals("attach", sorter.getValueAt(0, 0));
	assertEquals(4, sorter.modelIndex(0));
    }
}
