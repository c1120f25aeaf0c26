/*
 * Checks three snapshot settings tables: the volume table and the VSS and VSS SQL tables. The
 * entry point is initialized once from the sample host. Each test fills a table with rows whose
 * last value is that row's list of plexes. It moves the plex column to view position 0 and starts
 * editing the second row there. The combo editor must then offer only that row's plexes.
 * moveColumn changes only the view order, not the model, so the editor has to find the row's plex
 * list by model position, not by view position.
 */
package vrts.vxvm.ce.gui.widgets;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmEntryPoint;

/**
 * The snapshot settings tables of the volume and VSS snapshot and schedule wizards: each row's plex
 * cell offers that row's plexes.
 */
public class SnapshotConfigurationTableTest {

    @BeforeClass
    public static void open() throws Exception {
        IData system = (IData) Database.open("stubs/data/samplehost.txt").getObjects("VRTS_SystemGroup").elementAt(0);
        new VxVmEntryPoint().init(new Environment(system.getParentContainer()));
    }

    /**
     * Values are in model order: volume, an empty field, drive, chosen plex, then the list of
     * plexes that the plex cell's combo offers.
     */
    private static Vector row(String volume, String plex) {
        return new Vector(Arrays.asList(volume, "", "D:", plex, new Vector(Arrays.asList(plex))));
    }

    @Test
    public void plexCellOffersItsRowsPlexesAfterThePlexColumnIsMoved() {
        SnapshotConfigurationTable panel = new SnapshotConfigurationTable();
        JTable table = panel.getTable();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        model.addRow(row("Volume1", "Volume1-02"));
        model.addRow(row("Volume3", "Volume3-03"));

        // the user drags the Plex header to the front, then edits Volume3's plex
        table.moveColumn(3, 0);
        // After the move, view column 0 is the plex column, so this edits Volume3's plex.
        table.editCellAt(1, 0);

        JComboBox combo = (JComboBox) table.getEditorComponent();
        // One item means the combo holds only Volume3's list, not the plexes of both rows.
        assertEquals(1, combo.getItemCount());
        assertEquals("Volume3-03", combo.getItemAt(0));
    }

    @Test
    public void vssPlexCellsOfferTheirRowsPlexesAfterThePlexColumnIsMoved() {
        VSSSnapshotConfigurationTable exchange = new VSSSnapshotConfigurationTable();
        JTable table = exchange.getTable();
        ((DefaultTableModel) table.getModel()).addRow(new Vector(Arrays.asList("Logs", "Volume1", "", "D:", "Volume1-02", new Vector(Arrays.asList("Volume1-02")))));
        ((DefaultTableModel) table.getModel()).addRow(new Vector(Arrays.asList("Data", "Volume3", "", "H:", "Volume3-03", new Vector(Arrays.asList("Volume3-03")))));
        // VSS rows begin with an extra name field, so the plex is at model column 4 instead of 3.
        table.moveColumn(4, 0);
        table.editCellAt(1, 0);
        assertEquals("Volume3-03", ((JComboBox) table.getEditorComponent()).getItemAt(0));

        VSSSqlSnapshotConfigurationTable sql = new VSSSqlSnapshotConfigurationTable();
        table = sql.getTable();
        ((DefaultTableModel) table.getModel()).addRow(new Vector(Arrays.asList("Volume1", "", "D:", "Volume1-02", new Vector(Arrays.asList("Volume1-02")))));
        ((DefaultTableModel) table.getModel()).addRow(new Vector(Arrays.asList("Volume3", "", "H:", "Volume3-03", new Vector(Arrays.asList("Volume3-03")))));
        // SQL rows have the same layout as row(), so the plex column is at 3.
        table.moveColumn(3, 0);
        table.editCellAt(1, 0);
        assertEquals("Volume3-03", ((JComboBox) table.getEditorComponent()).getItemAt(0));
    }
}
