/*
 * Checks that setChildren with a null list on the root leaves the root with no children instead of
 * failing.
 */
package vrts.onegui.vm.treetable;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

public class VISISObjectTreeTableModelTest {

    @Test
    public void settingNoChildrenLeavesTheRootEmpty() {
	Vector root = new Vector();
	root.addElement("Disks");
	VISISObjectTreeTableModel model = new VISISObjectTreeTableModel(new String[] {"Name"},
		new Class[] {VoTreeTableModel.class}, root);
	// Null, not an empty vector, is the case under test.
	model.setChildren(null, model.getRoot());
	assertEquals(0, model.getChildCount(model.getRoot()));
    }
}
