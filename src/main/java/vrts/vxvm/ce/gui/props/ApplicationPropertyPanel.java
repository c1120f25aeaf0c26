/*
 * Shows a read-only summary of an application object: an icon picked from the object's type, then
 * its name, and its state between two separators. The constructor stores the object and builds the
 * layout straight away, so the values are read only once. onConfirm does nothing, and getComponent
 * hands the panel itself to the dialog.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmApplicationObject;

public class ApplicationPropertyPanel extends VPanel implements IPropertyPage {

	private static final long serialVersionUID = 1L;
	private VmApplicationObject node;

	// Constructor
	public ApplicationPropertyPanel(VmApplicationObject node) {
		this.node = node;

		buildUI();
	}

	private void buildUI() {

		VContentPanel panel = new VContentPanel();

		// main layout
		GridBagLayout gbag = new GridBagLayout();
		setLayout(gbag);

		// get Application's icon
		ImageIcon iconImage = null;
		// These checks run in sequence without else, so an object matching more than one type gets
		// the last matching icon. If none match, the icon stays null and the label shows no image.
		if (node.getIData().isA("vrts_vxvm_application_sql")) {
			iconImage = VxVmImages.SQLSERVER_NODE_LARGE;
		}

		if (node.getIData().isA("vrts_vxvm_application_exchange")) {
			iconImage = VxVmImages.EXCHANGE_NODE_LARGE;
		}

		if (node.getIData().isA("vrts_vxvm_application_sp")) {
			iconImage = VxVmImages.SP_NODE_LARGE;
		}

		if (node.getIData().isA("vrts_vxvm_application_ev")) {
			iconImage = VxVmImages.APP_EV_NODE_LARGE;
		}

		VLabel lblIcon = new VLabel(null, iconImage, SwingConstants.LEFT);
		VLabel lblApp = new VLabel(node.getName());
		VLabel lblState = new VLabel(node.getState());

		setLayout(new GridBagLayout());
		panel = new VContentPanel();

		// Rows run as follows: icon and name share row 0 because the post-increment on the name
		// advances gridy only after use. The separator is on row 1, the state on row 2 and the
		// separator on row 3.
		int gridy = 0;
		panel.add(lblIcon, new GridBagConstraints(0, gridy, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));
		panel.add(lblApp, new GridBagConstraints(1, gridy++, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));

		panel.placeComponent(new VoSeparator(), 0, gridy++, 2, 1);

		panel.placeComponentCaption(VxVmCommon.resource.getText("SPPropertyPanel_STATE"), lblState, 0, gridy++, 1, 1, new Insets(6, 0, 6, 0));

		panel.placeComponent(new VoSeparator(), 0, gridy++, 2, 1);

		// The content panel fills the single cell of this panel's grid, with a 10-pixel margin on
		// every side.
		add(panel, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0,
				0));
	}

	// ///////////////////////////////////////////////////////
	// IPropertyPage interface methods implementation
	// ///////////////////////////////////////////////////////
	public void onConfirm() {
	}

	public String getTitle() {
		return VxVmCommon.resource.getText("APPPropertyPanel_TITLE");
	}

	public JComponent getComponent() {
		return this;
	}

}
