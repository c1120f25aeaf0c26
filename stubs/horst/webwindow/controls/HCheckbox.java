// Stand-in for a missing part of the horst.webwindow HTML view library: a form's check box, which
// keeps whether it started checked (for a reset).
package horst.webwindow.controls;

import javax.swing.JCheckBox;

public class HCheckbox extends JCheckBox {

    protected boolean initData;

    public void setInitData(boolean b) {
        initData = b;
    }
}
