package vrts.ob.gui.isis;

/**
 * Stand-in for the host console framework's DefaultPropertyPage.
 */
public class DefaultPropertyPage extends javax.swing.JPanel implements vrts.ob.gui.widgets.property.IPropertyPage {
}
