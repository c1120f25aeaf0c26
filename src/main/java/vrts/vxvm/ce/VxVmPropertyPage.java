package vrts.vxvm.ce;

import javax.swing.JComponent;
import javax.swing.JPanel;

import vrts.ob.gui.widgets.property.IPropertyPage;

/**
 * This class is a devel sample, on how to implement a very simple
 * preferences table (single property page).
 */
public class VxVmPropertyPage extends JPanel implements IPropertyPage {

	private static final long serialVersionUID = 1L;

	public VxVmPropertyPage() {
		create();

	}

	private void create() {

	}

	public void onConfirm() {

	}

	/**
	 * The title is looked up in the resource bundle under the key "VxVm", not used literally.
	 */
	public String getTitle() {
		return VxVmCommon.resource.getText("VxVm");
	}

	/**
	 * The page is its own component, so confirming and displaying share the same panel instance.
	 */
	public JComponent getComponent() {
		return this;
	}

}
