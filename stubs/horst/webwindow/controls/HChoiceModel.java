// Stand-in for a missing part of the horst.webwindow HTML view library: the options of an HChoice.
package horst.webwindow.controls;

import javax.swing.DefaultComboBoxModel;

public class HChoiceModel extends DefaultComboBoxModel {

    public void addElement(Object item) {
        super.addElement(item);
    }

    /** Adds the option, and selects it when selected. */
    public void addElement(String item, boolean selected) {
        super.addElement(item);
        if (selected) {
            setSelectedItem(item);
        }
    }
}
