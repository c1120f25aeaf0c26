package vrts.ob.gui.widgets.property;

import javax.swing.JComponent;

/**
 * Stand-in for the host console's property page: one tab of an object's property sheet, told
 * when the user confirms the sheet (OK or Apply).
 */
public interface IPropertyPage {
    String getTitle();

    JComponent getComponent();

    void onConfirm();
}
