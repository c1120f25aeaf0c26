// Stand-in for a missing part of the horst.webwindow HTML view library: the mouse listener of
// O2Choice's button: a press opens or closes the list; the events are passed on as the choice's.
package horst.webwindow.controls.o2;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class O2ChoiceClosure5 implements MouseListener {

    protected O2Choice choice;

    public O2ChoiceClosure5(O2Choice choice) {
        this.choice = choice;
    }

    public void mousePressed(MouseEvent e) {
        choice.closeOrShowList();
        choice.repackageMouseEventButton(e);
    }

    public void mouseReleased(MouseEvent e) {
        choice.repackageMouseEventButton(e);
    }

    public void mouseClicked(MouseEvent e) {
        choice.repackageMouseEventButton(e);
    }

    public void mouseEntered(MouseEvent e) {
        choice.repackageMouseEventButton(e);
    }

    public void mouseExited(MouseEvent e) {
        choice.repackageMouseEventButton(e);
    }
}
