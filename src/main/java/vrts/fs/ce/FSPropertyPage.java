/*
 * Supplies an empty panel as a property page: its title comes from the FS resource text, it
 * returns itself as its component, and confirming does nothing.
 */
package vrts.fs.ce;

import javax.swing.JComponent;
import javax.swing.JPanel;

import vrts.ob.gui.widgets.property.IPropertyPage;

public class FSPropertyPage extends JPanel implements IPropertyPage {
    private static final long serialVersionUID = 1L;

    public FSPropertyPage() {
        create();
    }

    private void create() {
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public String getTitle() {
        return FSCommon.resource.getText("FS");
    }

    public JComponent getComponent() {
        return this;
    }
}
