// Stand-in for a missing part of the horst.webwindow HTML view library: the arrow button of
// O2Choice (its label may be an HTML entity such as &dtrif;, shown as the character).
package horst.webwindow.controls.o2;

import java.awt.Button;

public class O2Button extends Button {

    protected int pad = O2.getPad();

    public O2Button(String label) {
        super("&dtrif;".equals(label) ? "\u25be" : label);
    }

    public void setPad(int pad) {
        this.pad = O2.validatePad(pad);
    }

    public void setFocusTraversable(boolean b) {
        setFocusable(b);
    }
}
