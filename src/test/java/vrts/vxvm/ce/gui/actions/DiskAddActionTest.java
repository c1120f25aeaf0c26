package vrts.vxvm.ce.gui.actions;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.Test;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.gui.wizards.DiskAddWizard;
import vrts.vxvm.util.objects2.VDSDiskadd;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMiscDiskadd;

/**
 * Adding a disk with wizard mode off: the Add Disk dialog (opens a window) hands its add to the
 * action, which sends it. With the wizard to an LDM group: the wizard hands the action its VDS add.
 */
public class DiskAddActionTest {

    @Test
    public void theDialogsAddIsSent() throws Exception {
        Database db = Database.open("stubs/data/samplehost.txt");
        IData system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
        new VxVmEntryPoint().init(new Environment(system.getParentContainer()));
        Environment.setParentFrame(new VBaseFrame());
        VmDisk disk = new VmDisk(system.getParentContainer().getObject(new VxObjID("disk5")));
        Object wizardMode = VxVmCommon.vup.get("wizardMode");
        VxVmCommon.vup.put("wizardMode", Boolean.FALSE);
        DiskAddAction action = new DiskAddAction(disk);
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            action.actionPerformed(null);
            // what the dialog's panel hands on at OK
            VmMiscDiskadd add = new VmMiscDiskadd(disk);
            Vector disks = new Vector();
            disks.add(disk);
            add.setDaids(disks);
            add.setDgname("DynGroup1");
            add.setCreatedg(false);
            action.dialog.setDiskAddOp(add);
            System.setOut(new PrintStream(buf, true, "UTF-8"));
            action.doOperation();
        } finally {
            System.setOut(stdout);
            VxVmCommon.vup.put("wizardMode", wizardMode);
            if (action.dialog != null) {
                action.dialog.dispose();
            }
        }
        String out = buf.toString("UTF-8");
        assertTrue(out, out.contains("operation=6003 daids=[disk5] dgname=DynGroup1 createdg=false"));
    }

    @Test
    public void theWizardsVDSAddIsSent() throws Exception {
        Database db = Database.open("stubs/data/samplehost.txt");
        IData system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
        new VxVmEntryPoint().init(new Environment(system.getParentContainer()));
        VmDisk disk = new VmDisk(system.getParentContainer().getObject(new VxObjID("disk5")));
        Vector disks = new Vector();
        disks.add(disk);
        DiskAddAction action = new DiskAddAction(disk);
        action.wizard = new DiskAddWizard(disks, action);
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            // what the wizard's pages hand on for an LDM group at Finish
            VDSDiskadd add = new VDSDiskadd(disk);
            add.setDaids(disks);
            add.setDgname("DynGroup1");
            add.setCreatedg(false);
            action.wizard.setVDSType(true);
            action.wizard.setVDSDiskAddOp(add);
            System.setOut(new PrintStream(buf, true, "UTF-8"));
            action.doOperation();
        } finally {
            System.setOut(stdout);
            action.wizard.dispose();
        }
        String out = buf.toString("UTF-8");
        assertTrue(out, out.contains("daids=[disk5] dgname=DynGroup1 createdg=false"));
    }
}
