package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.util.Vector;

import vrts.common.ui.VPanel;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.VmCompareVolumeName;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.validators.VolumeOpValidator;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

/**
 * Second page of the Snapshot Wizard.
 */

public class VolSnapShotPage2 extends DefaultWizardPage {
	private static final long serialVersionUID = 1L;

	public static final String PAGE_ID = "VolSnapShotPage2";

	VolSnapShotWizard m_parentHandle;
	// Volumes the wizard was started with
	private Vector volumes;
	private VmDiskGroup dg = null;
	private VmVolume volume = null;

	int PlatformType;

	private VmCompareVolumeName volumeCompare = new VmCompareVolumeName();

	private VPanel uiPane;

	private List2ListPanel list2list;

	private VoCheckBox cbReadOnly = new VoCheckBox(VxVmCommon.resource
			.getText("VolSnapShotWizard_READONLY"));

	// Construct the wizard panel using the following parameters:
	// parent dialog, descriptive name for this panel object.
	public VolSnapShotPage2(VolSnapShotWizard parent, String previousPageID,
			String nextPageID) {
		super(parent, previousPageID, nextPageID);
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.ADD_DISK_BANNER);
		m_parentHandle = parent;

		volumes = m_parentHandle.getVolumes();
		if (volumes.size() > 0) {
			volume = (VmVolume) volumes.elementAt(0);// getting first if
														// exists
		}
		PlatformType = VxVmCommon.getPlatformType(volume.getIData());
		setTitle(VxVmCommon.resource.getText("VolSnapShotWizard_TITLE2"));
		setDescription(VxVmCommon.resource
				.getText("VolSnapShotWizard_DESCRIPTION2"));
	}

	/**
	 * Setup the volumes vector for the "List2ListPanel".
	 */

	private void setVolumesToList() {
		// adding the available volumes
		Vector availList = new Vector();

		// With no disk group, the available list stays empty and only the starting volumes are
		// shown as selected.
		dg = volume.getDiskGroup();
		if (dg != null) {

			Vector vols = dg.getVolumes();
			if (vols != null && vols.size() > 0) {
				for (int i = 0; i < vols.size(); i++) {
					VmVolume tmpVolume = (VmVolume) vols.elementAt(i);

					Vector tmpVector = new Vector();
					tmpVector.addElement(tmpVolume);
					// Masking all unsuitable volumes
					if (VolumeOpValidator.canSnapShot(tmpVector))
						availList.addElement(tmpVolume);
				}
			}
		}

		list2list.addList1Objects(availList);
		// Adding default selected volumes.
		list2list.setSelectedList(volumes);

		// Setting the titles and descriptions for the panels
		list2list.setList1Title(VxVmCommon.resource
				.getText("AVAILABLE_VOLUME_LIST_BORDER_TITLE"));
		list2list.setList2Title(VxVmCommon.resource
				.getText("SELECTED_VOLUME_LIST_BORDER_TITLE"));
		list2list.setLeftPaneName(VxVmCommon.resource
				.getText("AVAILABLE_VOLUME_LIST"));
		list2list.setLeftPaneDescription(VxVmCommon.resource
				.getText("AVAILABLE_VOLUME_LIST_DESCR"));
		list2list.setRightPaneName(VxVmCommon.resource
				.getText("SELECTED_VOLUME_LIST"));
		list2list.setRightPaneDescription(VxVmCommon.resource
				.getText("SELECTED_VOLUME_LIST_DESCR"));
		list2list.setLeftPaneSortComparator(volumeCompare);
	}

	/**
	 * Build the GUI for the page: the volume selection list, with the
	 * read-only check box above it where it is offered.
	 * 
	 * @return A VPanel, encapsulating GUI for the page.
	 */

	public VPanel buildUI() {
		// The panel is built only once; later calls return it unchanged, which keeps the user's
		// list selection.
		if (uiPane != null) {
			return uiPane;
		}

		uiPane = new VPanel();
		uiPane.setLayout(new BorderLayout());

		list2list = new List2ListPanel();
		setVolumesToList();

		uiPane.add(list2list, BorderLayout.CENTER);

		Bug.log("PlatformType = " + PlatformType);
		Bug.log("m_parentHandle.getVSSmode() = "
				+ m_parentHandle.getVSSmode());
		// The read-only option is not offered in VSS mode 1
		if ((PlatformType > VxVmCommon.PLATFORM_WINNET32)
				&& (m_parentHandle.getVSSmode() != 1)) {
			Bug.log("IN");
			uiPane.add(cbReadOnly, BorderLayout.NORTH);
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
					.getMnemonic("VolSnapShotWizard_READONLY"), cbReadOnly);
		}
		return uiPane;
	}

	/**
	 * Stores the selected volumes and builds the next panel.
	 */
	@Override
	public String actOnNext() {
		Vector volsToSet = new Vector();
		Vector allSelectdObjects = list2list.getAllList2Objects();

		for (int i = 0; i < allSelectdObjects.size(); i++) {
			volsToSet.addElement((VmVolume) allSelectdObjects.elementAt(i));
		}
		// An empty selection keeps the wizard on this page.
		if (volsToSet.size() == 0) {
			VOptionPane
					.showMessageDialog(this, VxVmCommon.resource
							.getUMIMessage(
									"VolSnapShotWizard_NOVOLS_MESSAGE_ERROR",
									VLocalizedResource.WARNING),
							VxVmCommon.resource.getText("PRODUCT_NAME"),
							JOptionPane.WARNING_MESSAGE);
			return PAGE_ID;
		}

		// The selection is stored before page3 is built below.
		m_parentHandle.setSelectedVolumes(volsToSet);

		if ((PlatformType > VxVmCommon.PLATFORM_WINNET32)
				&& (m_parentHandle.getVSSmode() != 1))
			m_parentHandle.setReadOnly(cbReadOnly.isSelected());

		WaitCursorUtility.showWaitCursor(this);
		m_parentHandle.page3.setUIPanel(m_parentHandle.page3.buildUI());
		WaitCursorUtility.hideWaitCursor(this);
		return m_nextPage;
	}

	/**
	 * Called when HELP button is pressed. Brings up the corresponding ONLINE
	 * help.
	 */
	public void actOnHelp() {
		VxVmCommon.showDocument("SnapshotWizard", m_parentHandle);
	}
}
