/*
 * Builds a JTreeTable over a fixed two-level model, dg1 with disk1 and disk22. It checks that the
 * table's rows follow the tree's expanded rows and that selecting table rows selects the matching
 * tree paths.
 */
package vrts.onegui.vm.widgets;

import static org.junit.Assert.assertEquals;

import javax.swing.tree.TreePath;

import org.junit.Test;

import vrts.onegui.vm.treetable.VoAbstractTreeTableModel;
import vrts.onegui.vm.treetable.VoTreeTableModel;

public class JTreeTableTest {

    /** A disk group with two disks; column 1 holds each name's length. */
    private static class Names extends VoAbstractTreeTableModel {
	/**
	 * dg1 is the root, so it is tree row 0.
	 */
	Names() {
	    super("dg1");
	}

	public Object getChild(Object parent, int index) {
	    // Only dg1 has children: index 0 gives disk1 and any other index gives disk22.
	    return parent.equals("dg1") ? (index == 0 ? "disk1" : "disk22") : null;
	}

	public int getChildCount(Object parent) {
	    return parent.equals("dg1") ? 2 : 0;
	}

	public int getColumnCount() {
	    return 2;
	}

	public String getColumnName(int column) {
	    return column == 0 ? "Name" : "Length";
	}

	public Class getColumnClass(int column) {
	    return column == 0 ? VoTreeTableModel.class : Integer.class;
	}

	public Object getValueAt(Object node, int column) {
	    // Column 1 is the length of the node's name, so disk22 gives 6.
	    return column == 0 ? node : Integer.valueOf(node.toString().length());
	}
    }

    @Test
    public void rowsFollowTheExpandedTreeAndSelectionIsShared() {
	JTreeTable table = new JTreeTable(new Names());
	table.getTree().collapseRow(0);
	// With the root collapsed, only the root row shows.
	assertEquals(1, table.getRowCount());

	table.getTree().expandRow(0);
	// Expanded, the rows are dg1, disk1 and disk22, so row 2 is disk22 with length 6.
	assertEquals(3, table.getRowCount());
	assertEquals("disk22", table.getValueAt(2, 0));
	assertEquals(Integer.valueOf(6), table.getValueAt(2, 1));

	// Selecting table rows 1 to 2 gives the tree the paths of disk1 and disk22, in row order.
	table.getSelectionModel().setSelectionInterval(1, 2);
	TreePath[] paths = table.getTree().getSelectionPaths();
	assertEquals(2, paths.length);
	assertEquals("disk1", paths[0].getLastPathComponent());
	assertEquals("disk22", paths[1].getLastPathComponent());
    }
}
