/*
 * Builds the volume filter over the single volume vol1 with all three boolean flags set. It checks
 * that the tree table model then has four columns, and that the type and state cells of its one
 * row match the volume's own type and state strings. Columns are found by their localised header
 * text rather than by index, so the test holds whatever order the filter gives the optional
 * columns.
 */
package vrts.vxvm.ce.util.treetable;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.treetable.VoTreeTableModel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * The volume list of the sample host: each optional column shows the value its header names.
 */
public class VxVmVolumeTreeTableFilterTest {
    private static IContainer host;

    @BeforeClass
    public static void open() throws Exception {
        IData system = (IData) Database.open("stubs/data/samplehost.txt").getObjects("VRTS_SystemGroup").elementAt(0);
        host = system.getParentContainer();
        new VxVmEntryPoint().init(new Environment(host));
    }

    @Test
    public void typeAndStateValuesSitUnderTheirHeadersWithAllColumnsShown() throws Exception {
        VmVolume volume = new VmVolume(host.getObject(new VxObjID("vol1")));
        Vector volumes = new Vector();
        volumes.add(volume);
        VoTreeTableModel model = new VxVmVolumeTreeTableFilter(volumes, true, true, true).getTreeTableModel();
        // The root's first child is the only row, since exactly one volume was given to the
        // filter.
        Object row = model.getChild(model.getRoot(), 0);

        assertEquals(4, model.getColumnCount());
        String type = VxVmCommon.resource.getText("VxVmVolumeTreeTableFilter_TYPE");
        String state = VxVmCommon.resource.getText("VxVmVolumeTreeTableFilter_STATE");
        // Column 0 is skipped, and a column whose header matches neither text is not checked at
        // all.
        for (int c = 1; c < model.getColumnCount(); c++) {
            if (type.equals(model.getColumnName(c))) {
                assertEquals(volume.getTypeString(), model.getValueAt(row, c));
            }
            if (state.equals(model.getColumnName(c))) {
                assertEquals(volume.getVxvmstateString(), model.getValueAt(row, c));
            }
        }
    }
}
