package vrts.search;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import org.junit.Test;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmEntryPoint;

/**
 * Job: the search dialog on the sample host, with the search types the volume plug-in registers:
 * a criterion added and searched for, answered by the stand-in server.
 */
public class SearchPanelTest {

    /** A message box (no criteria, no match) would wait for a click: the timeout ends the test instead. */
    @Test(timeout = 60000)
    public void searchListsTheVolumesWhoseNameMatches() throws Exception {
        // The sample host and both entry points are set up before the dialog is built on the
        // system object.
        Database db = Database.open("stubs/data/samplehost.txt");
        IData system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
        Environment env = new Environment(system.getParentContainer());
        new SearchEntryPoint().init(env);
        new VxVmEntryPoint().init(env);
        Environment.setParentFrame(new VBaseFrame());
        SearchDialog dialog = new SearchDialog((VBaseFrame) Environment.getParentFrame(), system);
        try {
            // the first type (volumes) and its first property (the name), as the dialog opens, "contains"
            List combos = all(dialog, JComboBox.class);
            // Every combo that offers the CONTAINS comparator is switched to it.
            for (int i = 0; i < combos.size(); i++) {
                JComboBox combo = (JComboBox) combos.get(i);
                for (int j = 0; j < combo.getItemCount(); j++) {
                    if (combo.getItemAt(j) instanceof Comparator
                            && ((Comparator) combo.getItemAt(j)).getType() == ComparatorFactory.CONTAINS.getType()) {
                        combo.setSelectedIndex(j);
                    }
                }
            }
            ((VoTextField) all(dialog, VoTextField.class).get(0)).setText("Volume2");
            // ADD comes before SEARCH: the search runs on the added criteria, not on the typed
            // text.
            button(dialog, "CriteriaPanel_ADD").doClick();
            button(dialog, "SearchPanel_SEARCH").doClick();

            List names = new ArrayList();
            // The search leaves its matches in the static SearchCommon.results, which are read
            // back as names.
            for (int i = 0; i < SearchCommon.results.size(); i++) {
                names.add(new VISISObject((IData) SearchCommon.results.elementAt(i)).getName());
            }
            // Only one volume's name contains "Volume2".
            assertEquals("[Volume2 (F:)]", names.toString());
        } finally {
            // The dialog is disposed even when an assertion fails.
            dialog.dispose();
        }
    }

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

    /** The button that shows the resource's text (the text before the mnemonic, as in "Add|A"). */
    private static AbstractButton button(Container c, String key) {
        // The label is the text before "|", escaped because split takes a regex.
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
