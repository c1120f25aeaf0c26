/*
 * Shows one fixed "Host properties." label as the "Host" page of a property dialog. Confirming
 * does nothing except pass a message to Bug.test.
 */
package vrts.vxvm.ce.gui.props;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.util.Bug;

public class HostPropertyPage extends JPanel implements IPropertyPage {
	private static final long serialVersionUID = 1L;

	public HostPropertyPage() {
		create();
	}

	private void create() {
		add(new JLabel("Host properties."));
	}

	@Override
	public void onConfirm() {
		Bug.test("Performing onconfirm action ");
	}

	@Override
	public String getTitle() {
		return "Host"; //$NON-NLS-1$
	}

	@Override
	public JComponent getComponent() {
		return this;
	}
}
