/*
 * Builds a read-only property page for one multipath I/O path: a path icon and name header, a
 * separator, then eight captioned rows for status, primary flag, device count, port, LUN, channel,
 * target id and load-balance policy. buildUI reads each value from the path once, turns it into
 * text, and places it in rows 2 to 9 of a VContentPanel. That panel sits in a one-cell
 * GridBagLayout.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.MpioPath;

public class MPIOPropertyPanel extends VPanel implements IPropertyPage {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by the constructor before buildUI runs, and buildUI reads every row's value from it.
	 */
	private MpioPath path = null;

	public MPIOPropertyPanel(MpioPath pa) {

		path = pa;

		buildUI();
	}

	private void buildUI() {

		VContentPanel contentPanel = new VContentPanel();

		this.setLayout(new GridBagLayout());

		String outputStr = "";

		VLabel iconLbl = new VLabel(null, VxVmImages.PATH_LARGE, VLabel.LEFT);

		VLabel nameLbl = new VLabel(path.getName());
		VLabel statusLbl = new VLabel();
		statusLbl.setText(path.getDevicestatusStr());
		VLabel primaryLbl = new VLabel();
		// The primary flag is shown as localized yes or no text.
		if (path.getPrimarypath()) {
			primaryLbl.setText(VxVmCommon.resource.getText("YES_ID"));
		} else {
			primaryLbl.setText(VxVmCommon.resource.getText("NO_ID"));
		}
		VLabel devicesLbl = new VLabel();
		// Integer fields are boxed and turned into decimal text; for example, a port of 3 shows as
		// "3".
		devicesLbl.setText(new Integer(path.getNumberdevices()).toString());
		VLabel portLbl = new VLabel();
		portLbl.setText(new Integer(path.getPort()).toString());
		VLabel lunLbl = new VLabel();
		lunLbl.setText(new Integer(path.getLun()).toString());
		VLabel channelLbl = new VLabel();
		// The channel row is filled from getScsipathid.
		channelLbl.setText(new Integer(path.getScsipathid()).toString());
		VLabel targetIdLbl = new VLabel();
		targetIdLbl.setText(new Integer(path.getTargetid()).toString());
		VLabel balanceLbl = new VLabel();
		balanceLbl.setText(path.getLoadbalancepolicyStr());
		VoSeparator sep = new VoSeparator();

		contentPanel.add(iconLbl, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));
		contentPanel.add(nameLbl, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));
		contentPanel.placeComponent(sep, 0, 1, 2, 1);
		Insets insets = new Insets(6, 0, 6, 0);
		// Only the first captioned row gets a 6-pixel top inset. Later rows use 0 above and 6
		// below, so the gap between rows stays 6 pixels instead of 12.
		contentPanel.placeComponentCaption(VxVmCommon.resource.getText("MpioPropertyPanel_STATUS"), statusLbl, 0, 2, 1, 1, insets);
		insets = new Insets(0, 0, 6, 0);
		contentPanel.placeComponentCaption(VxVmCommon.resource.getText("MpioPropertyPanel_PRIMARY"), primaryLbl, 0, 3, 1, 1, insets);
		insets = new Insets(0, 0, 6, 0);
		contentPanel.placeComponentCaption(VxVmCommon.resource.getText("MpioPropertyPanel_DEVICES_NUM"), devicesLbl, 0, 4, 1, 1, insets);
		insets = new Insets(0, 0, 6, 0);
		contentPanel.placeComponentCaption(VxVmCommon.resource.getText("MpioPropertyPanel_PORT"), portLbl, 0, 5, 1, 1, insets);
		insets = new Insets(0, 0, 6, 0);
		contentPanel.placeComponentCaption(VxVmCommon.resource.getText("MpioPropertyPanel_LUN"), lunLbl, 0, 6, 1, 1, insets);
		insets = new Insets(0, 0, 6, 0);
		contentPanel.placeComponentCaption(VxVmCommon.resource.getText("MpioPropertyPanel_CHANNEL"), channelLbl, 0, 7, 1, 1, insets);
		insets = new Insets(0, 0, 6, 0);
		contentPanel.placeComponentCaption(VxVmCommon.resource.getText("MpioPropertyPanel_TARGET_ID"), targetIdLbl, 0, 8, 1, 1, insets);
		insets = new Insets(0, 0, 6, 0);
		contentPanel.placeComponentCaption(VxVmCommon.resource.getText("MpioPropertyPanel_BALANCE_POLICY"), balanceLbl, 0, 9, 1, 1, insets);

		// Wraps the content in a 10-pixel margin inside the page's single grid cell.
		this.add(contentPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));

	}

	@Override
	public void onConfirm() {
	}

	@Override
	public String getTitle() {
		return VxVmCommon.resource.getText("MPIOPropertyPanel_TITLE");
	}

	@Override
	public JComponent getComponent() {
		return this;
	}

}
