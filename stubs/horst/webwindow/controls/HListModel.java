// Stand-in for a missing part of the horst.webwindow HTML view library: the options of an HList,
// and which of them start selected.
package horst.webwindow.controls;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;

public class HListModel extends DefaultListModel {

    protected List selected = new ArrayList();

    public void addElement(String item, boolean isSelected) {
        addElement(item);
        if (isSelected) {
            selected.add(Integer.valueOf(size() - 1));
        }
    }
}
