/*
 * Shows a read-only summary of a cluster node: icon and name, then its cluster and a status, and
 * below a second separator whether it is master and whether it is active. Every value is read from
 * the node once, when the constructor builds the layout, and onConfirm does nothing.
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
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmClusterNode;

public class ClusterNodePropertyPanel extends VPanel implements IPropertyPage {

	private static final long serialVersionUID = 1L;
	private VmClusterNode node;

	// Constructor
	public ClusterNodePropertyPanel(VmClusterNode node) {
		this.node = node;

		buildUI();
	}

	private void buildUI() {
		VContentPanel panel = new VContentPanel();

		// main layout
		setLayout(new GridBagLayout());

		VLabel lblIcon = new VLabel(null, VxVmImages.CLUSTER_NODE_LARGE, SwingConstants.LEFT);
		VLabel lblName = new VLabel(node.getName());
		VLabel lblStatus = new VLabel();
		VLabel lblCluster = new VLabel(node.getClusterid());
		VLabel lblIsMaster = new VLabel();
		VLabel lblIsActive = new VLabel();

		// Each of these booleans is shown as the localized yes or no text.
		boolean isMaster = node.getIsmaster();
		boolean isActive = node.getActive();
		if (isMaster) {
			lblIsMaster.setText(VxVmCommon.resource.getText("YES_ID"));
		} else {
			lblIsMaster.setText(VxVmCommon.resource.getText("NO_ID"));
		}
		if (isActive) {
			lblIsActive.setText(VxVmCommon.resource.getText("YES_ID"));
		} else {
			lblIsActive.setText(VxVmCommon.resource.getText("NO_ID"));
		}

		// Status defaults to healthy. Joining is checked first, so a node flagged as both joining
		// and leaving shows as joining.
		String status = VxVmCommon.resource.getText("CLUSTER_NODE_STATE_HEALTHY");

		if (node.getJoining()) {
			status = VxVmCommon.resource.getText("CLUSTER_NODE_STATE_JOINING");
		} else if (node.getLeaving()) {
			status = VxVmCommon.resource.getText("CLUSTER_NODE_STATE_LEAVING");
		}

		lblStatus.setText(status);

		VoSeparator topSeparator = new VoSeparator();
		VoSeparator bottomSeparator = new VoSeparator();

		// Rows run as follows: icon and name at 0, separator 1, cluster 2, status 3, separator 4,
		// master 5, active 6. The name's post-increment keeps it on row 0 with the icon.
		int gridy = 0;
		panel.add(lblIcon, new GridBagConstraints(0, gridy, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0,
				0));
		panel.add(lblName, new GridBagConstraints(1, gridy++, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0),
				0, 0));

		panel.placeComponent(topSeparator, 0, gridy++, 2, 1);

		panel.placeComponentCaption(VxVmCommon.resource.getText("ClusterNodePropertyPanel_CLUSTER"), lblCluster, 0, gridy++, 1, 1, new Insets(6, 0, 6, 0));
		// The second caption in each group uses a top inset of 0 instead of 6, so paired rows sit
		// closer together.
		panel.placeComponentCaption(VxVmCommon.resource.getText("ClusterNodePropertyPanel_STATUS"), lblStatus, 0, gridy++, 1, 1, new Insets(0, 0, 6, 0));

		// bottom
		panel.placeComponent(bottomSeparator, 0, gridy++, 2, 1);
		panel.placeComponentCaption(VxVmCommon.resource.getText("ClusterNodePropertyPanel_MASTER"), lblIsMaster, 0, gridy++, 1, 1, new Insets(6, 0, 6, 0));
		panel.placeComponentCaption(VxVmCommon.resource.getText("ClusterNodePropertyPanel_ACTIVE"), lblIsActive, 0, gridy++, 1, 1, new Insets(0, 0, 6, 0));

		// The content panel fills the one cell of this panel's grid, inset 10 pixels on each side.
		add(panel, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
	}

	// ///////////////////////////////////////////////////////
	// IPropertyPage interface methods implementation
	// ///////////////////////////////////////////////////////
	public void onConfirm() {
	}

	public String getTitle() {
		return VxVmCommon.resource.getText("ClusterNodePropertyPanel_TITLE");
	}

	public JComponent getComponent() {
		return this;
	}

}
