// Stand-in for the fennelix multi-column tree library's MlTabPanelEventHandler: turns a tab panel's
// mouse, key and focus input into its actions (a click selects a tab, the arrow keys move between
// tabs, focus changes repaint the focus highlight).
package fennelix.mct;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class MlTabPanelEventHandler implements MouseListener, KeyListener, FocusListener {

    protected MlTabPanel panel;

    public MlTabPanelEventHandler(MlTabPanel panel) {
        this.panel = panel;
    }

    public void mousePressed(MouseEvent e) {
        panel.requestFocus();
        panel.select(e);
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_RIGHT:
            case KeyEvent.VK_DOWN:
                panel.traverse(true, e);
                break;
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_UP:
                panel.traverse(false, e);
                break;
            default:
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    public void focusGained(FocusEvent e) {
        panel._focusIn = true;
        panel.draw();
    }

    public void focusLost(FocusEvent e) {
        panel._focusIn = false;
        panel.draw();
    }
}
