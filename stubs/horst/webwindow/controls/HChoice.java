// Stand-in for a missing part of the horst.webwindow HTML view library: the drop-down of a form's
// SELECT (a Swing combo box; its options come in an HChoiceModel).
package horst.webwindow.controls;

import javax.swing.JComboBox;

public class HChoice extends JComboBox {

    public HChoice() {
        super(new HChoiceModel());
    }
}
