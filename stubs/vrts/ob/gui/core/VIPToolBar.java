package vrts.ob.gui.core;

/**
 * Stand-in for the host console framework's VIPToolBar.
 */
public class VIPToolBar extends javax.swing.JToolBar {
}
