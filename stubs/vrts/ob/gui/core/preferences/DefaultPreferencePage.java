package vrts.ob.gui.core.preferences;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Stand-in for the host console's preference page: one tab of the preferences dialog, told
 * when the user presses OK, Reset or Help. The dialog shows the component the page gives.
 */
public class DefaultPreferencePage extends JPanel {
    private static final long serialVersionUID = 1L;

    public void onOk() {
    }

    public void onReset() {
    }

    public void onHelp() {
    }

    public String getTitle() {
        return "";
    }

    public String getTooltip() {
        return null;
    }

    public Icon getIcon() {
        return null;
    }

    public JComponent getComponent() {
        return this;
    }
}
