package vrts.ob.gui.core.preferences;

/**
 * Stand-in for the host console framework's DefaultPreferencePage.
 */
public class DefaultPreferencePage extends javax.swing.JPanel {
}
