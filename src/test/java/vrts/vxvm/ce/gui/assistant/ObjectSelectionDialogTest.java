/*
 * Opens the object selection dialog for a subdisk, using a host file kept beside the test class.
 * It picks logdg, vol01 and vol01-01 in the first three column lists, then checks what the third
 * and fourth columns list. The dialog is made non-modal so that showDialog returns and the picks
 * can run in the same event-thread task. The dialog is disposed in a finally block even if a check
 * fails.
 */
package vrts.vxvm.ce.gui.assistant;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.widgets.VList;
import vrts.vxvm.ce.VxVmEntryPoint;

/**
 * Picking a subdisk (opens windows) on a host whose two disk groups each hold a volume vol01 with a
 * plex vol01-01: each column lists the children of the object picked in the column before it.
 */
public class ObjectSelectionDialogTest {

    @Test
    public void plexesAndSubdisksAreThoseOfThePickedGroupsVolume() throws Exception {
        // The data file is found on the classpath next to this class and turned into a file path
        // for Database.open.
        String file = new File(ObjectSelectionDialogTest.class.getResource("twinhost.txt").toURI()).getPath();
        IData system = (IData) Database.open(file).getObjects("VRTS_SystemGroup").elementAt(0);
        new VxVmEntryPoint().init(new Environment(system.getParentContainer()));
        final ObjectSelectionDialog[] dialog = new ObjectSelectionDialog[1];
        final List lists = new ArrayList();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                dialog[0] = new ObjectSelectionDialog(system, new VBaseFrame(), VmAssistantConstants.SUBDISK, "", "");
                dialog[0].setModal(false);
                dialog[0].showDialog();
                collect(dialog[0], lists);
                ((VList) lists.get(0)).setSelectedValue(pick((VList) lists.get(0), "logdg"), false);
                ((VList) lists.get(1)).setSelectedValue(pick((VList) lists.get(1), "vol01"), false);
                ((VList) lists.get(2)).setSelectedValue(pick((VList) lists.get(2), "vol01-01"), false);
            }
        });
        try {
            // names gives the bracketed ArrayList form, so a column showing vol01-01 and vol01-02
            // compares as [vol01-01, vol01-02].
            assertEquals("[vol01-01, vol01-02]", names((VList) lists.get(2)));
            assertEquals("[disk02-01]", names((VList) lists.get(3)));
        } finally {
            dialog[0].dispose();
        }
    }

    /** The lists under the container, depth first: the columns from left to right. */
    private static void collect(Container parent, List lists) {
        // A list is taken whole without searching inside it, and other containers are searched in
        // child order.
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof VList) {
                lists.add(children[i]);
            } else if (children[i] instanceof Container) {
                collect((Container) children[i], lists);
            }
        }
    }

    /** The item of the list that shows the given name. */
    private static Object pick(VList list, String name) {
        ListModel model = list.getModel();
        // Items are matched on their string form. Throwing AssertionError fails the test with the
        // missing name instead of selecting null.
        for (int i = 0; i < model.getSize(); i++) {
            if (String.valueOf(model.getElementAt(i)).equals(name)) {
                return model.getElementAt(i);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /**
     * Joins the string form of each item in model order, for example [disk02-01] for a one-item
     * column.
     */
    private static String names(VList list) {
        List names = new ArrayList();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            names.add(String.valueOf(list.getModel().getElementAt(i)));
        }
        return names.toString();
    }
}
