// Stand-in for a missing part of the horst.webwindow HTML view library: the mouse listener of
// O2Choice's list: a click on an item closes the list.
package horst.webwindow.controls.o2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class O2ChoiceClosure9 extends MouseAdapter {

    protected O2Choice choice;

    public O2ChoiceClosure9(O2Choice choice) {
        this.choice = choice;
    }

    public void mouseReleased(MouseEvent e) {
        choice.closeListWindow();
    }
}
