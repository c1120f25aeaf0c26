// Stand-in for a missing part of the horst.webwindow HTML view library: the key listener of
// O2Choice's list: Enter takes the item under the focus and closes the list, Escape closes it; other
// keys are passed on as the choice's.
package horst.webwindow.controls.o2;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class O2ChoiceClosure8 implements KeyListener {

    protected O2Choice choice;

    public O2ChoiceClosure8(O2Choice choice) {
        this.choice = choice;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            choice.lowSelect(choice.list.getSelectedIndex(), true);
            choice.closeListWindow();
        } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            choice.closeListWindow();
        } else {
            choice.repackageKeyEvent(e);
        }
    }

    public void keyReleased(KeyEvent e) {
        choice.repackageKeyEvent(e);
    }

    public void keyTyped(KeyEvent e) {
        choice.repackageKeyEvent(e);
    }
}
