/*
 * Simulates a mouse drag on a tabbed pane linked to a second pane through IDNDMain. A tab moves
 * only if the pointer entered the target before release, and it keeps its component and title.
 * Released elsewhere, the tab stays.
 */
package vrts.onegui.vm.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import org.junit.Test;

import vrts.onegui.dnd.IDNDMain;

public class DNDJTabbedPaneTest {

    /**
     * Instance fields, so JUnit builds fresh panes and a fresh label for each test method.
     */
    private final DNDJTabbedPane source = new DNDJTabbedPane();
    private final DNDJTabbedPane target = new DNDJTabbedPane();
    private final JLabel volumes = new JLabel("volume list");

    public DNDJTabbedPaneTest() {
	source.addTab("Volumes", volumes);
	// The object is not kept; only its construction links source and target for the drag.
	new IDNDMain(source, target);
    }

    /** Press, three drags (the gesture), then release; overTarget enters the target first. */
    private void drag(boolean overTarget) {
	source.dispatchEvent(new MouseEvent(source, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
	for (int i = 1; i <= 3; i++) {
	    // Drags to x 15, 25 and 35 from the press at 5, ten pixels apart, with button count 1.
	    source.dispatchEvent(new MouseEvent(source, MouseEvent.MOUSE_DRAGGED, 0, 0, 5 + 10 * i, 5, 1, false));
	}
	if (overTarget) {
	    // The enter event is dispatched on the target in its own coordinates, with no modifiers.
	    target.dispatchEvent(new MouseEvent(target, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
	}
	// The release always goes to the source at x 40; only the earlier enter decides whether the
	// tab moves.
	source.dispatchEvent(new MouseEvent(source, MouseEvent.MOUSE_RELEASED, 0, 0, 40, 5, 1, false));
    }

    @Test
    public void aDragReleasedAwayFromTheTargetKeepsTheTab() {
	drag(false);
	assertEquals(1, source.getTabCount());
	assertSame(volumes, source.getComponentAt(0));
	assertEquals("Volumes", source.getTitleAt(0));
	assertEquals(0, target.getTabCount());
    }

    @Test
    public void aDropOnTheTargetMovesTheTabWithItsTitle() {
	drag(true);
	assertEquals(0, source.getTabCount());
	assertEquals(1, target.getTabCount());
	assertSame(volumes, target.getComponentAt(0));
	assertEquals("Volumes", target.getTitleAt(0));
    }
}
