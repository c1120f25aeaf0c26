package vrts.ob.gui.views.icon;

/**
 * Stand-in for the host console framework's IconView.
 */
public class IconView extends javax.swing.JPanel implements vrts.ob.gui.core.IView {
}
