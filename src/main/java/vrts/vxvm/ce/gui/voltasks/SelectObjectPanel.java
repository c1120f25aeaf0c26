package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import vrts.common.ui.VPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;

/**
 * Shows a tree-to-list panel, captioned for available and selected volumes, inside an inner pane
 * placed at the top left of this panel.
 */
public class SelectObjectPanel extends VContentPanel {

	private static final long serialVersionUID = 1L;

	private VPanel tablePane = new VPanel(new GridBagLayout());

	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();

	private TreeTable2ListPanel m_tree2list;

	/**
	 * Constructor for SelectObjectPanel
	 * 
	 * @param tree2list
	 *            the tree-to-list panel shown by this panel
	 */
	public SelectObjectPanel(final TreeTable2ListPanel tree2list) {

		// The layout must be set before buildUI adds the inner pane, since that call passes
		// GridBagConstraints.
		setLayout(gbl);
		m_tree2list = tree2list;
		buildUI();
	}

	/**
	 * This function builds the panel.
	 */
	public void buildUI() {

		// Set up the available objects list
		gbc.gridx = 0;
		// The same constraints object is reused for the outer add below, so the row, anchor and
		// insets set after this first add apply only to the outer pane.
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.BOTH;

		m_tree2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_VOLUME_LIST"));
		m_tree2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_VOLUME_LIST_DESCR"));

		m_tree2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_VOLUME_LIST"));
		m_tree2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_VOLUME_LIST_DESCR"));

		tablePane.add(m_tree2list, gbc);

		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(15, 10, 10, 10);

		add(tablePane, gbc);
	}

	/**
	 * Get selected objects
	 * 
	 * @returns all the objects listed in the selected objects list
	 */
	public Vector getSelectedObjects() {

		// Returns every object in the right-hand list, whether or not it is highlighted.
		return m_tree2list.getAllListObjects();
	}

}
