// Stand-in for a missing part of the horst.webwindow HTML view library: the component listener
// of O2Choice's window: when the window moves, is resized or hidden, the list closes.
package horst.webwindow.controls.o2;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class O2ChoiceClosure10 extends ComponentAdapter {

    protected O2Choice choice;

    public O2ChoiceClosure10(O2Choice choice) {
        this.choice = choice;
    }

    public void componentMoved(ComponentEvent e) {
        choice.closeListWindow();
    }

    public void componentResized(ComponentEvent e) {
        choice.closeListWindow();
    }

    public void componentHidden(ComponentEvent e) {
        choice.closeListWindow();
    }
}
