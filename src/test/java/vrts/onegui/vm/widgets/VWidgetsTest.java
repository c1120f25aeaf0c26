/*
 * Checks VSizeTextField's reading of size text in blocks and its key handling. The key checks
 * expect navigation and deletion keys to be left unconsumed. It also checks that VMatrixTableModel
 * keeps each row's expansion flag through insert and delete.
 */
package vrts.onegui.vm.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.Test;

public class VWidgetsTest {

    @Test
    public void sizeFieldBuiltFromTextReadsWithItsBlockSize() {
	// 1 MB is 1048576 bytes, and 1048576 / 512 = 2048 blocks. With a block size of 1024, 1 KB is 1
	// block.
	assertEquals(2048, new VSizeTextField("1m", 10, 512).valueOf());
	assertEquals(1, new VSizeTextField("1k", 1024).valueOf());
    }

    @Test
    public void sizeFieldLetsArrowKeysMoveTheCaret() {
	VSizeTextField field = new VSizeTextField(512);
	field.setText("1k");
	field.setCaretPosition(1);
	KeyEvent left = new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
	field.keyPressed(left);
	// Unconsumed means the field leaves the key to the text component's own caret movement.
	assertFalse(left.isConsumed());
	field.selectAll();
	KeyEvent home = new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_HOME, KeyEvent.CHAR_UNDEFINED);
	field.keyPressed(home);
	assertFalse(home.isConsumed());
    }

    @Test
    public void sizeFieldLetsBackspaceDeleteASelection() {
	VSizeTextField field = new VSizeTextField(512);
	field.setText("250m");
	// Selects the "5" of "250m", so Backspace and Delete act on a selection.
	field.select(1, 2);
	KeyEvent back = new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_BACK_SPACE, '\b');
	field.keyPressed(back);
	assertFalse(back.isConsumed());
	KeyEvent delete = new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, (char) 127);
	field.keyPressed(delete);
	assertFalse(delete.isConsumed());
    }

    @Test
    public void matrixRowsKeepTheirExpansionStateAcrossInsertAndDelete() {
	VMatrixTableModel model = new VMatrixTableModel(true, "Name");
	model.addRow("disk1");
	model.addRow("disk2");
	model.expandRow(1);
	// The insert at 0 shifts disk2, the expanded row, from index 1 to 2; deleting row 0 below
	// shifts it back to 1.
	model.insertRow(0, "disk0");
	assertFalse(model.getRowExpansionState(0));
	assertTrue(model.getRowExpansionState(2));
	model.deleteExpandedRow(0);
	assertTrue(model.getRowExpansionState(1));
    }
}
