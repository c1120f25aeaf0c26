/*
 * The search dialog on the sample host is driven to build a name-contains criterion, and then Save
 * is pressed and the server call it prints to standard output is read. A Swing timer polls the
 * open windows and answers the save dialog with a name and a description. Standard output is
 * captured only around the Save click. The finally block then restores it, stops the timer and
 * disposes the windows. Exactly one line must be printed, and it must carry the query name, the
 * query text read from the criteria panel before saving, the description and active=true.
 */
package vrts.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.Test;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmEntryPoint;

/**
 * Job: a criterion of the search dialog saved as a query under a name, on the sample host: the
 * Save of the criteria asks for the name (its dialog is answered OK here) and sends the server
 * the request that makes the query.
 */
public class SaveQueryTest {

    /**
     * If the save dialog is never answered, the timeout fails the test instead of letting it hang.
     */
    @Test(timeout = 60000)
    public void savingSendsTheNamedQueryToTheServer() throws Exception {
        Database db = Database.open("stubs/data/samplehost.txt");
        // The first system group object is the root that the environment, the dialog and the
        // search all work from.
        IData system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
        Environment env = new Environment(system.getParentContainer());
        // Both entry points are initialized on the same environment before the dialog is made, so
        // the types the criteria panel offers are registered when it is built.
        new SearchEntryPoint().init(env);
        new VxVmEntryPoint().init(env);
        Environment.setParentFrame(new VBaseFrame());
        SearchDialog dialog = new SearchDialog((VBaseFrame) Environment.getParentFrame(), system);
        // answers the save dialog when it shows: a name and description typed, then OK; a tick
        // after it is first seen, since the option pane clears its value once it is shown
        Timer answer = new Timer(100, new ActionListener() {
            // This is set on the first tick that finds the save window; the fields are filled only
            // on a later tick, at least 100 ms afterwards.
            boolean seen;

            public void actionPerformed(ActionEvent e) {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    // A showing window that holds a SearchSavePanel is taken for the save dialog,
                    // and all other windows are skipped.
                    if (windows[i].isShowing() && !all(windows[i], SearchSavePanel.class).isEmpty()) {
                        if (!seen) {
                            seen = true;
                            return;
                        }
                        ((JComboBox) all(windows[i], JComboBox.class).get(0)).setSelectedItem("Big volumes");
                        ((VoTextField) all(windows[i], VoTextField.class).get(0)).setText("the large ones");
                        ((JOptionPane) all(windows[i], JOptionPane.class).get(0)).setValue(Integer.valueOf(JOptionPane.OK_OPTION));
                        ((Timer) e.getSource()).stop();
                    }
                }
            }
        });
        PrintStream stdout = System.out;
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        String query;
        try {
            // the first type (volumes), its first property (the name), "contains" Volume
            CriteriaPanel criteria = (CriteriaPanel) all(dialog, CriteriaPanel.class).get(0);
            // Every combo box under the criteria panel is scanned; any that lists comparators
            // switches to the contains comparator, and the others keep their first entry.
            List combos = all(criteria, JComboBox.class);
            for (int i = 0; i < combos.size(); i++) {
                JComboBox combo = (JComboBox) combos.get(i);
                for (int j = 0; j < combo.getItemCount(); j++) {
                    if (combo.getItemAt(j) instanceof Comparator
                            && ((Comparator) combo.getItemAt(j)).getType() == ComparatorFactory.CONTAINS.getType()) {
                        combo.setSelectedIndex(j);
                    }
                }
            }
            ((VoTextField) all(criteria, VoTextField.class).get(0)).setText("Volume");
            button(criteria, "CriteriaPanel_ADD").doClick();
            // The query text is kept so it can be found in the line sent at Save.
            query = criteria.getQuery();
            assertTrue(query, query.startsWith("type \""));

            // Capture starts only here, so output from the Add click stays out of the buffer and
            // the one-line check holds; the stream flushes on each println.
            System.setOut(new PrintStream(sent, true, "UTF-8"));
            answer.start();
            button(criteria, "CriteriaPanel_SAVE").doClick();
        } finally {
            // This restores standard output, stops the timer and disposes both windows even when a
            // step above fails, so later tests start with the real output and no open dialog.
            System.setOut(stdout);
            answer.stop();
            dialog.dispose();
            Environment.getParentFrame().dispose();
        }
        // trim removes the final newline before the split, so one printed line gives one element;
        // the whole captured text is the failure message.
        String[] lines = sent.toString("UTF-8").trim().split("\n");
        assertEquals(sent.toString("UTF-8"), 1, lines.length);
        String line = lines[0];
        assertTrue(line, line.startsWith("callDispatch object=system "));
        assertTrue(line, line.contains(" interface={d092496a-1dd1-11b2-be85-080020a6b427} operation=1000 "));
        assertTrue(line, line.contains(" Name=Big volumes "));
        // The query recorded before Save must appear verbatim, with a space on each side.
        assertTrue(line, line.contains(" querystring=" + query + " "));
        assertTrue(line, line.contains(" description=the large ones "));
        assertTrue(line, line.contains(" active=true "));
    }

    /**
     * Collects matches depth first: the component itself before its children, and children in
     * order, so get(0) is the first match in that order; gives an empty list if nothing matches.
     */
    private static List all(Component c, Class type) {
        List found = new ArrayList();
        if (type.isInstance(c)) {
            found.add(c);
        }
        if (c instanceof Container) {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                found.addAll(all(children[i], type));
            }
        }
        return found;
    }

    /** The button that shows the resource's text (the text before the mnemonic, as in "Save|S"). */
    private static AbstractButton button(Container c, String key) {
        // Keeps the text before the escaped bar, or the whole text if there is none; buttons must
        // match exactly, the first match is used, and no match fails the test.
        String text = SearchCommon.resource.getText(key).split("\\|")[0];
        List buttons = all(c, AbstractButton.class);
        for (int i = 0; i < buttons.size(); i++) {
            if (text.equals(((AbstractButton) buttons.get(i)).getText())) {
                return (AbstractButton) buttons.get(i);
            }
        }
        throw new AssertionError("no button " + text);
    }
}
