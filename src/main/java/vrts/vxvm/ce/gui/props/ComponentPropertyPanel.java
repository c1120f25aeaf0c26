/*
 * Shows a read-only summary of a component: icon and name, then state, vendor, caption, logical
 * path and the number of volumes, framed by separators. The constructor stores the component and
 * builds each label from it straight away, so later changes to the component are not reflected.
 * onConfirm does nothing, and getComponent returns the panel itself.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmComponent;

public class ComponentPropertyPanel extends VPanel implements IPropertyPage {

	private static final long serialVersionUID = 1L;
	/**
	 * These value labels are kept as fields, but they are only set and placed inside buildUI.
	 */
	private VLabel lblNameValue;
	private VLabel lblStateValue;
	private VLabel lblVendor;
	private VLabel lblCaption;
	private VLabel lblPath;
	private VLabel lblVolumes;

	private VmComponent component;

	// Constructor
	public ComponentPropertyPanel(VmComponent component) {
		this.component = component;
		Bug.log("++++ component = " + this.component);

		buildUI();
	}

	private void buildUI() {
		VLabel iconImage = new VLabel(null, VxVmImages.COMPONENT_LARGE, SwingConstants.LEFT);

		VContentPanel panel = null;

		lblNameValue = new VLabel(component.getName());
		lblStateValue = new VLabel(component.getState());
		lblVendor = new VLabel(component.getVendor());
		lblCaption = new VLabel(component.getCaption());
		lblPath = new VLabel(component.getLogicalPath());
		// Only the size of the volume collection is shown, converted to text; the volumes
		// themselves are not listed.
		lblVolumes = new VLabel(new Integer(component.getVolumes().size()).toString());

		// main layout
		setLayout(new GridBagLayout());
		panel = new VContentPanel();

		// Rows run as follows: icon and name at 0, separator 1, state through volumes at 2 to 6,
		// separator 7. The post-increment on the name keeps it beside the icon.
		int gridy = 0;
		panel.add(iconImage, new GridBagConstraints(0, gridy, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0),
				0, 0));
		panel.add(lblNameValue, new GridBagConstraints(1, gridy++, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0),
				0, 0));

		panel.placeComponent(new VoSeparator(), 0, gridy++, 2, 1);

		// The Bug.log calls with numbered markers trace progress through the build in the log.
		Bug.log("++++ 2");
		panel.placeComponentCaption(VxVmCommon.resource.getText("ComponentPropertyPanel_STATE"), lblStateValue, 0, gridy++, 1, 1, new Insets(6, 0, 6, 0));
		// State uses a 6-pixel bottom inset, and the remaining captions use 3 pixels.
		panel.placeComponentCaption(VxVmCommon.resource.getText("ComponentPropertyPanel_VENDOR"), lblVendor, 0, gridy++, 1, 1, new Insets(6, 0, 3, 0));
		panel.placeComponentCaption(VxVmCommon.resource.getText("ComponentPropertyPanel_CAPTION"), lblCaption, 0, gridy++, 1, 1, new Insets(6, 0, 3, 0));
		panel.placeComponentCaption(VxVmCommon.resource.getText("ComponentPropertyPanel_PATH"), lblPath, 0, gridy++, 1, 1, new Insets(6, 0, 3, 0));
		panel.placeComponentCaption(VxVmCommon.resource.getText("ComponentPropertyPanel_VOLUMES"), lblVolumes, 0, gridy++, 1, 1, new Insets(6, 0, 3, 0));
		panel.placeComponent(new VoSeparator(), 0, gridy++, 2, 1);
		// The content panel sits in the single cell of this panel's grid, 10 pixels in from each
		// side.
		add(panel, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
		Bug.log("++++ 5");
	}

	// ///////////////////////////////////////////////////////
	// IPropertyPage interface methods implementation
	// ///////////////////////////////////////////////////////
	public void onConfirm() {
	}

	public String getTitle() {
		return VxVmCommon.resource.getText("ComponentPropertyPanel_TITLE");
	}

	public JComponent getComponent() {
		return this;
	}

}
