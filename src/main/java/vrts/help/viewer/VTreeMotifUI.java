package vrts.help.viewer;

import com.sun.java.swing.plaf.motif.MotifTreeUI;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;

public class VTreeMotifUI
extends MotifTreeUI
{
    /**
     * Swing calls this factory when the tree is set up; each tree gets its own UI instance.
     */
    public static ComponentUI createUI(JComponent c) {
        return new VTreeMotifUI();
    }
    
    /**
     * this method overrides createKeyListener in BasicTreeUI.java to
     * return your own key listener.
     */
    protected KeyListener createKeyListener() {
        return new FixKeyHandler(this);
    }
    
    static class FixKeyHandler extends BasicTreeUI.KeyHandler {
        private final VTreeMotifUI outerUI;
        /**
         * The inner KeyHandler needs an enclosing BasicTreeUI instance, so the qualified super
         * call binds it to this UI.
         */
        FixKeyHandler(VTreeMotifUI ui) { ui.super(); outerUI = ui; }
        
        /**
         * only keys typed without ctrl, meta or alt are passed on
         * to the type-ahead search of the JTree
         */
        public void keyTyped(KeyEvent e) {
            // Typed keys that carry Ctrl, Meta or Alt are dropped here so shortcuts do not start a
            // type-ahead search; plain and Shift-typed keys still reach the tree.
            if ((e.getModifiers() & (KeyEvent.CTRL_MASK |
                    KeyEvent.META_MASK  |
                    KeyEvent.ALT_MASK))==0) {
                super.keyTyped(e);
            }
        }
    }
    
}
