// Stand-in for a missing part of the horst.webwindow HTML view library: a focus listener of
// O2Choice that repaints it when one of its parts gains or loses the focus, and closes the list
// window when the list loses it.
package horst.webwindow.controls.o2;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class O2ChoiceClosure6 implements FocusListener {

    protected O2Choice choice;

    public O2ChoiceClosure6(O2Choice choice) {
        this.choice = choice;
    }

    public void focusGained(FocusEvent e) {
        choice.myRepaint();
    }

    public void focusLost(FocusEvent e) {
        choice.closeListWindow();
        choice.myRepaint();
    }
}
