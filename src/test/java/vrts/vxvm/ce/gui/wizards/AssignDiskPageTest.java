/*
 * Tests the Assign Disk page of the New Volume wizard on the sample host. The host is loaded and
 * the entry point initialized once. A subclass of DGCreateVolAction builds the wizard in its
 * constructor and hands it out. The test starts on dg2, goes to Assign Disk and checks the
 * thin-disks-only box. It then selects DynGroup1 in the group combo, expects the box to be cleared
 * and disabled, and after Next expects the wizard's thin flag to be false.
 */
package vrts.vxvm.ce.gui.wizards;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.Vector;

import javax.swing.AbstractButton;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 * The Assign Disk page of the New Volume wizard on the sample host, whose track alignment is off
 * and whose DynGroup2 holds a thin-provisioned disk (DynGroup1 none).
 */
public class AssignDiskPageTest {
    private static IContainer host;

    @BeforeClass
    public static void open() throws Exception {
        IData system = (IData) Database.open("stubs/data/samplehost.txt").getObjects("VRTS_SystemGroup").elementAt(0);
        host = system.getParentContainer();
        new VxVmEntryPoint().init(new Environment(host));
    }

    /** The action as the disk group menu starts it, with the wizard it opens. */
    private static class CreateVolAction extends DGCreateVolAction {
        private static final long serialVersionUID = 1L;

        /**
         * Because the wizard is built here, the test gets it from wizard() without running the
         * action.
         */
        CreateVolAction(VmDiskGroup dg) {
            super(dg);
            mode = true;
            wizard = new CreateVolumeWizard(dg, new Vector(), this);
        }

        CreateVolumeWizard wizard() {
            return wizard;
        }
    }

    /**
     * Depth-first search by button text that returns the first match, or null when no button has
     * that text.
     */
    private static AbstractButton button(Container c, String text) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component comp = c.getComponent(i);
            if (comp instanceof AbstractButton && text.equals(((AbstractButton) comp).getText())) {
                return (AbstractButton) comp;
            }
            if (comp instanceof Container) {
                AbstractButton b = button((Container) comp, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void switchingToAGroupWithoutThinDisksClearsTheThinDiskFilter() throws Exception {
        CreateVolumeWizard wizard = new CreateVolAction(new VmDiskGroup(host.getObject(new VxObjID("dg2")))).wizard();
        try {
            // Next on the welcome page shows Assign Disk
            wizard.gotoPage(wizard.getPage("CreateVolumePage1").actOnNext());
            AssignDiskPage page = wizard.assignPage;
            // The label comes from the resource, so the search matches whatever text the page
            // shows for it.
            AbstractButton thinOnly = button(page.buildUI(), VxVmCommon.resource.getText("TP_DISKS_ONLY"));
            assertNotNull(thinOnly);
            thinOnly.doClick();
            assertTrue(thinOnly.isSelected());

            // the user picks DynGroup1, then Next
            for (int i = 0; i < page.diskGroupCombo.getItemCount(); i++) {
                if ("DynGroup1".equals(page.diskGroupCombo.getItemAt(i).toString())) {
                    page.diskGroupCombo.setSelectedIndex(i);
                }
            }
            assertFalse(thinOnly.isSelected());
            assertFalse(thinOnly.isEnabled());
            page.actOnNext();
            // A false thin flag after Next shows that the cleared filter reached the wizard, not
            // just the checkbox.
            assertFalse(wizard.getTP());
        } finally {
            // Disposing in finally closes the wizard even when a check fails.
            wizard.dispose();
        }
    }
}
