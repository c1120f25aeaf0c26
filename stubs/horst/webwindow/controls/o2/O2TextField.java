// Stand-in for a missing part of the horst.webwindow HTML view library: the text field of O2Choice.
package horst.webwindow.controls.o2;

import java.awt.TextField;

public class O2TextField extends TextField {

    protected int pad = O2.getPad();

    public int getPad() {
        return pad;
    }

    public void setPad(int pad) {
        this.pad = O2.validatePad(pad);
    }
}
