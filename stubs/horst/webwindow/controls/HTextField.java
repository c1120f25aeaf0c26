// Stand-in for a missing part of the horst.webwindow HTML view library: a form's text field,
// which keeps the text it started with (for a reset).
package horst.webwindow.controls;

import javax.swing.JTextField;

public class HTextField extends JTextField {

    protected String initData;

    public void setInitData(String s) {
        initData = s;
    }
}
