/*
 * Each test opens the sample host, initializes the volume entry point on a new environment, wraps
 * disk5 in a VmDisk and builds a DiskAddAction on it. The dialog tests turn wizardMode off in the
 * shared user preferences, call actionPerformed so the action makes its dialog, and restore the
 * earlier value in finally. No pages are clicked through: each test puts the add operation that
 * the dialog or wizard would produce straight into it. It then runs doOperation with standard
 * output captured and looks for the parameters in the printed call. The third test runs the
 * dialog's private doTask by reflection and checks the group list afterwards.
 */
package vrts.vxvm.ce.gui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.JComboBox;

import org.junit.Test;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.gui.disktasks.VmAddDiskDialog;
import vrts.vxvm.ce.gui.widgets.NewDGInfoImplementer;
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
        // disk5 is looked up by its object id in the sample host's container and wrapped as the
        // disk to add.
        VmDisk disk = new VmDisk(system.getParentContainer().getObject(new VxObjID("disk5")));
        // vup is static and shared, so the old value is saved here and put back in finally;
        // otherwise wizardMode would stay off for later tests.
        Object wizardMode = VxVmCommon.vup.get("wizardMode");
        VxVmCommon.vup.put("wizardMode", Boolean.FALSE);
        DiskAddAction action = new DiskAddAction(disk);
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            // With wizardMode off, this is expected to create action.dialog, which the next steps
            // fill in.
            action.actionPerformed(null);
            // what the dialog's panel hands on at OK
            VmMiscDiskadd add = new VmMiscDiskadd(disk);
            Vector disks = new Vector();
            disks.add(disk);
            // The daids vector holds the disk object itself, and it is printed as [disk5].
            add.setDaids(disks);
            add.setDgname("DynGroup1");
            add.setCreatedg(false);
            action.dialog.setDiskAddOp(add);
            // Capture starts just before doOperation, so only the call it sends is checked.
            System.setOut(new PrintStream(buf, true, "UTF-8"));
            action.doOperation();
        } finally {
            System.setOut(stdout);
            VxVmCommon.vup.put("wizardMode", wizardMode);
            // The dialog can be null if actionPerformed failed, so it is disposed only when it
            // exists.
            if (action.dialog != null) {
                action.dialog.dispose();
            }
        }
        String out = buf.toString("UTF-8");
        // The call must show the operation code and then the three parameters in exactly this
        // order.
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
        // The wizard is built directly with the action as its owner, instead of through
        // actionPerformed.
        action.wizard = new DiskAddWizard(disks, action);
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            // what the wizard's pages hand on for an LDM group at Finish
            VDSDiskadd add = new VDSDiskadd(disk);
            add.setDaids(disks);
            add.setDgname("DynGroup1");
            add.setCreatedg(false);
            // Marking the target as an LDM group makes doOperation send the VDS add that is set
            // next.
            action.wizard.setVDSType(true);
            action.wizard.setVDSDiskAddOp(add);
            System.setOut(new PrintStream(buf, true, "UTF-8"));
            action.doOperation();
        } finally {
            System.setOut(stdout);
            action.wizard.dispose();
        }
        String out = buf.toString("UTF-8");
        // Only the parameters are matched here, not the operation code.
        assertTrue(out, out.contains("daids=[disk5] dgname=DynGroup1 createdg=false"));
    }

    /**
     * After the dialog adds disks to a new group, the group list offers the groups again, and each
     * entry picked selects the group of that name.
     */
    @Test
    public void afterANewGroupIsMadeTheListPicksTheGroupNamed() throws Exception {
        Database db = Database.open("stubs/data/samplehost.txt");
        IData system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
        new VxVmEntryPoint().init(new Environment(system.getParentContainer()));
        Environment.setParentFrame(new VBaseFrame());
        VmDisk disk = new VmDisk(system.getParentContainer().getObject(new VxObjID("disk5")));
        Object wizardMode = VxVmCommon.vup.get("wizardMode");
        VxVmCommon.vup.put("wizardMode", Boolean.FALSE);
        DiskAddAction action = new DiskAddAction(disk);
        PrintStream stdout = System.out;
        try {
            action.actionPerformed(null);
            // The first NewDGInfoImplementer in the dialog holds the group list, which is its
            // first combo box.
            Component panel = find(action.dialog, NewDGInfoImplementer.class);
            JComboBox groups = (JComboBox) find((Container) panel, JComboBox.class);
            // the name given in the new group window, and the add the panel hands on at OK
            ((NewDGInfoImplementer) panel).setNewDGName("NewGroup");
            VmMiscDiskadd add = new VmMiscDiskadd(disk);
            Vector disks = new Vector();
            disks.add(disk);
            add.setDaids(disks);
            add.setDgname("NewGroup");
            add.setCreatedg(true);
            action.dialog.setDiskAddOp(add);
            // The output of the send goes into a buffer that is never read, because this test
            // checks only the list.
            System.setOut(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
            // doTask is private to VmAddDiskDialog; getDeclaredMethod with setAccessible runs the
            // dialog's OK step directly, and it must return true.
            Method doTask = VmAddDiskDialog.class.getDeclaredMethod("doTask");
            doTask.setAccessible(true);
            assertTrue((Boolean) doTask.invoke(action.dialog));
            // Each entry is selected in turn, and the dialog's current disk group must have the
            // same name as that entry.
            for (int i = 0; i < groups.getItemCount(); i++) {
                groups.setSelectedIndex(i);
                assertEquals(groups.getItemAt(i), action.dialog.getDiskGroup().getName());
            }
        } finally {
            System.setOut(stdout);
            VxVmCommon.vup.put("wizardMode", wizardMode);
            if (action.dialog != null) {
                action.dialog.dispose();
            }
        }
    }

    /** The first component of the given kind under the container, depth first. */
    private static Component find(Container parent, Class kind) {
        // The search is depth first and preorder: each child is tested and then its descendants,
        // before the next child; the parent itself is not tested, and null means nothing matched.
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (kind.isInstance(children[i])) {
                return children[i];
            }
            if (children[i] instanceof Container) {
                Component found = find((Container) children[i], kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
