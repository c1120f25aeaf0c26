package vrts.help.viewer;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.plaf.metal.MetalTreeUI;

/**
 * This class overrides the MetalLookAndFeel key handling for the JTree,
 * so that keys typed with Ctrl, Meta or Alt held down are ignored by the
 * tree's key handler.
 *
 */
public class VTreeMetalUI extends MetalTreeUI {

    public static ComponentUI createUI(JComponent c) {
        return new VTreeMetalUI();
    }

    protected KeyListener createKeyListener() {
        return new FixKeyHandler(this);
    }
    static class FixKeyHandler
            extends BasicTreeUI.KeyHandler {

        FixKeyHandler(VTreeMetalUI ui) {
            // Qualified super call: KeyHandler is an inner class of BasicTreeUI, so it needs the
            // enclosing UI instance.
            ui.super();
        }

        public void keyTyped(KeyEvent e) {
            // Keys typed with Ctrl, Meta or Alt held down are not passed to the tree's handler, so
            // shortcuts do not also trigger the tree's key handling.
            if ((e.getModifiers() & (KeyEvent.CTRL_MASK |
                    KeyEvent.META_MASK | KeyEvent.ALT_MASK)) == 0) {
                super.keyTyped(e);
            }
        }
    }
}
