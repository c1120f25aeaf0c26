// Stand-in for a missing part of the horst.webwindow HTML view library: the list of a form's
// SELECT MULTIPLE (a Swing list; its options come in an HListModel).
package horst.webwindow.controls;

import javax.swing.JList;

public class HList extends JList {

    public HList() {
        super(new HListModel());
    }
}
