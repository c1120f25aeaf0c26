/*
 * Builds a wizard page whose read-only table lists, for each disk a disk-group split query
 * returns, the disk name and its comma-separated volumes. updateDiskInfo runs the query through
 * the parent wizard's action and refills the table. That run also sets shared state: finallist,
 * the missing-volume flag and the volume-in-use flag. actOnNext reads this state to keep the
 * wizard on this page or pass the resolved disks to the wizard, so updateDiskInfo must run first
 * for the current disk selection.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VDifTableCellRenderer;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.DGSplitAction;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSplit;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.util.resource.VLocalizedResource;

/**
 *
 * Wizard page showing the disks and volumes affected by the split.
 *
 */
public class DiskGroupSplitInfoPage extends DefaultWizardPage {
	private static final long serialVersionUID = 1L;
	private JTable infoTable;

	/**
	 * Header texts, set in layoutUIPanel; getColumn later looks columns up by these same strings,
	 * so they double as column identifiers.
	 */
	private String[] columns = new String[2];

	/**
	 * Index 0 is the disk column header icon, index 1 the volume column header icon.
	 */
	private ImageIcon[] icons = new ImageIcon[] { VxVmImages.DISK,
			VxVmImages.VOLUME };

	// //////////////////////////////////////////////////////////////////////////
	public static final String PAGE_ID = "DiskGroupSplitInfoPage";

	private DiskGroupSplitWizard m_parentHandle = null;

	// used only to measure the row height
	private JLabel label = new JLabel("A");

	/**
	 * Disks resolved from the last query, in table row order; actOnNext hands this to the wizard.
	 */
	Vector finallist = new Vector();

	/**
	 * Set when any volume on a listed disk has status "Missing" (ignoring case); actOnNext then
	 * refuses to advance.
	 */
	boolean bMissingVolumeFound = false;
	private IData object;
	/**
	 * True only when the last query threw an XError whose description matches the
	 * VOLUME_IN_USE_ERR text, ignoring case.
	 */
	private boolean bVolInUse = false;

	/**
	 * constructor
	 */
	public DiskGroupSplitInfoPage(DiskGroupSplitWizard parentHandle,
			String title, String description, IData ob) {
		super(parentHandle, title, description);

		m_parentHandle = parentHandle;
		bVolInUse = false;
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);

		setWaterMark(VxVmImages.SPLIT_DG_BANNER);
		object = ob;
		setTitle(VxVmCommon.resource.getText("DiskGroupSplitWizard_TITLE"));
		setDescription(VxVmCommon.resource
				.getText("DiskGroupSplitWizard_DESCRIPTION1"));
		setUIPanel(layoutUIPanel());
	}

	/**
	 * Lay out panel on this page. Override this method to add something like
	 * table and text on the page
	 */
	public JPanel layoutUIPanel() {
		JPanel tPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
		DefaultTableModel model = new DefaultTableModel() {
			 
			private static final long serialVersionUID = 1L;

			// Every cell is read-only.
			public boolean isCellEditable(int rowIndex, int mColIndex) {
				return false;
			}
		};
		infoTable = new JTable(model);
		// Row height comes from the preferred height of a one-letter label, so each row fits one
		// line of label text.
		Dimension dis = label.getPreferredSize();

		// set up the infoTable.
		infoTable.setRowHeight((int) dis.getHeight());
		// With auto-resize off, the 150 and 600 preferred widths (750 in total) exceed the
		// 500-wide viewport, so the horizontal scrollbar appears.
		infoTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		columns[0] = VxVmCommon.resource.getText("Tab_DISKS");
		columns[1] = VxVmCommon.resource.getText("Tab_VOLUMES");
		model.addColumn(columns[0]);
		model.addColumn(columns[1]);

		infoTable.getColumn(columns[0]).setPreferredWidth(150);
		infoTable.getColumn(columns[1]).setPreferredWidth(600);
		infoTable.setRowSelectionAllowed(false);
		infoTable.setPreferredScrollableViewportSize(new Dimension(500, 210));
		infoTable.getAccessibleContext().setAccessibleName(
				VxVmCommon.resource.getText("DiskGroupSplit_Info_TABLE"));
		infoTable.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("DiskGroupSplit_Info_TABLE_DESCR"));

		VDifTableCellRenderer dH = new VDifTableCellRenderer();
		dH.setIcon(icons[0]);
		dH.setBorder(new BevelBorder(BevelBorder.RAISED));
		infoTable.getColumn(columns[0]).setHeaderRenderer(dH);
		VDifTableCellRenderer sH = new VDifTableCellRenderer();

		sH.setIcon(icons[1]);
		sH.setBorder(new BevelBorder(BevelBorder.RAISED));
		infoTable.getColumn(columns[1]).setHeaderRenderer(sH);

		// scroller
		JScrollPane infoScroller = new JScrollPane(infoTable,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		Border scrollBorder = UIManager.getDefaults().getBorder(
				"List.border");
		infoScroller.setBorder(scrollBorder);

		// added table to panel
		tPanel.add(infoScroller);
		return tPanel;
	}

	/**
	 * Runs the split query and fills the table with the disks and their
	 * volumes.
	 */

	private boolean sendDataToTable() {
		// Emptied first so the list never keeps disks from an earlier query.
		finallist.clear();

		DefaultTableModel tableModel = (DefaultTableModel) infoTable.getModel();
		Vector selDiskList = m_parentHandle.getDisks();
		String theDGName = m_parentHandle.getDGName();
		OperationResponse theResp = null;
		// Both flags are reset so they describe only this query.
		bVolInUse = false;
		bMissingVolumeFound = false;
		try {
			VmDiskGroup diskgroup = new VmDiskGroup(object);
			VmDiskGroupSplit diskgroupsplit = new VmDiskGroupSplit(diskgroup);
			diskgroupsplit.setDGname(diskgroup.getName());
			diskgroupsplit.setNewname(theDGName);
			diskgroupsplit.setDaids(selDiskList);
			diskgroupsplit
					.setFlags(Codes.SPLIT_QUERY
							| m_parentHandle.getFlag());

			// The split object is stored on the wizard before doOperationSynch runs on the
			// wizard's action.
			m_parentHandle
					.setDiskGroupSplitOp(diskgroupsplit);
			DGSplitAction dgsa = (DGSplitAction) m_parentHandle.getAction();
			theResp = dgsa.doOperationSynch();
		} catch (XError e) {
			Bug.log(e);
			if (e.getErrorDescription().compareToIgnoreCase(
					VxVmCommon.resource.getText("VOLUME_IN_USE_ERR")) == 0) {
				bVolInUse = true;
			}
		} catch (InvalidTypeException e) {
			Bug.log(e);
		}

		if (theResp == null) {
			return false; // not done
		} else {
			if (!(theResp != null)) // not done
			{
				return false;
			}
			if (!(theResp.isOperationSuccess())) {
				return false;
			}
			PropertySet theOpSet = new PropertySet();
			theOpSet = theResp.getPropertySet();
			Vector vsets = new Vector();
			// vsets holds the ids of the disks returned by the operation
			String propertyName = "objects";
			// If the response has no "objects" property, vsets stays empty: the table is cleared
			// and the method still returns true.
			if (theOpSet.getProperty(propertyName) != null) {
				vsets = (Vector) theOpSet.getProperty(propertyName).getValue();
			}

			Object[][] tableData = new Object[vsets.size()][2];
			for (int i = 0; i < vsets.size(); i++) {
				VxObjID vid = (VxObjID) vsets.elementAt(i);

				// get disk name
				VmDisk disk = GetDiskByID(vid);
				// One unmatched id shows a warning and aborts; finallist then holds only the disks
				// matched before it, and the table is left unchanged.
				if (disk == null) {
					// show error box
					VOptionPane
							.showMessageDialog(
									this,
									VxVmCommon.resource
											.getUMIMessage(
													"DiskGroupSplitWizard_CLOSURE_FAILURE",
													VLocalizedResource.WARNING),
									VxVmCommon.resource.getText("PRODUCT_NAME"),
									JOptionPane.WARNING_MESSAGE);
					return false;
				}
				// A disk with volumes vol1 and vol2 yields "vol1, vol2"; a disk with no volumes
				// yields an empty string.
				StringBuffer vpvs = new StringBuffer();
				Vector vpv = disk.getVolumesOnDisk();
				for (int j = 0; j < vpv.size(); j++) {
					VmVolume vv = (VmVolume) vpv.elementAt(j);
					if (vv.getVolumeStatus().equalsIgnoreCase("Missing") == true) {
						bMissingVolumeFound = true;
					}
					if (j > 0) {
						vpvs.append(", ");
					}
					vpvs.append(vv.getName());
				}

				// fill display table
				tableData[i][0] = disk.getName();
				tableData[i][1] = vpvs.toString();

				finallist.addElement(disk);
			}
			// clear the current rows
			int j = tableModel.getRowCount();
			for (int i = 0; i < j; i++) {
				tableModel.removeRow(0);
			}

			// Rows are added only after every id has resolved, so a failure part way never leaves
			// a partly updated table.
			for (int i = 0; i < vsets.size(); i++) {
				tableModel.addRow(tableData[i]);
			}
		}
		return true;
	}

	/**
	 * Refreshes the disk information shown on this page.
	 * 
	 * @returns false if the information could not be updated.
	 */
	public boolean updateDiskInfo() {

		if (sendDataToTable() == false) {
			return false;

		} else {
			return true;
		}
	}

	public boolean isVolumeInUse() {
		return bVolInUse;
	}

	/**
	 * Builds the group from object and scans its disks linearly for an equal id; returns null when
	 * nothing matches or the group cannot be built.
	 */
	public VmDisk GetDiskByID(VxObjID id) {

		try {
			VmDiskGroup diskgroup = new VmDiskGroup(object);
			Vector vpv = diskgroup.getDisks();
			VxObjID vid = null;
			VmDisk disk = null;
			for (int j = 0; j < vpv.size(); j++) {
				disk = (VmDisk) vpv.elementAt(j);
				vid = disk.getId();
				if (vid.equals(id)) {
					return disk;
				}
			}
		} catch (InvalidTypeException ite) {
		}
		return null;
	}

	/**
	 * Returns PAGE_ID to stay on this page, m_nextPage to advance, or null if the disk group
	 * cannot be built.
	 */
	public String actOnNext() {
		int totaldisks = 0;

		if (bMissingVolumeFound == true) {
			VOptionPane
					.showMessageDialog(
							this,
							VxVmCommon.resource
									.getUMIMessage(
											"DiskGroupSplitWizard_MISSING_VOLUME_FOUND",
											VLocalizedResource.WARNING),
							VxVmCommon.resource.getText("PRODUCT_NAME"),
							JOptionPane.WARNING_MESSAGE);
			return PAGE_ID;
		}
		// If the child lookup throws, totaldisks stays 0, so the check below only triggers when
		// the table is empty.
		try {
			Vector tempVec = object
					.getChildren("vrts_vxvm_disk");
			totaldisks = tempVec.size();
		} catch (Exception e) {
			Bug.log(e);
		}

		// Equal counts mean the split would take every disk in the group. For example, 3 disks in
		// the group and 3 rows gives a warning, and the wizard stays on this page.
		if (infoTable.getRowCount() == totaldisks) {
			VOptionPane
					.showMessageDialog(
							this,
							VxVmCommon.resource
									.getUMIMessage(
											"DiskGroupSplitWizard_DGSOURCE_MESSAGE_ERROR",
											VLocalizedResource.WARNING),
							VxVmCommon.resource.getText("PRODUCT_NAME"),
							JOptionPane.WARNING_MESSAGE);

			return PAGE_ID;
		}

		// The wizard's disk selection is replaced by the disks resolved from the query.
		m_parentHandle.setDisks(finallist);
		try{
			VmDiskGroup diskgroup = new VmDiskGroup(object);
			// When the group is being monitored, an informational dialog names it, but the page
			// still advances.
			if (VxVmCommon.ifDiskGroupMonitoring(diskgroup.getName())) {
				String infoMesg = MessageFormat.format(VxVmCommon.resource.getText("Stat_Object_Removed_INFO"),
								diskgroup.getName());
				VOptionPane.showInfoDialog(this, VxVmCommon.resource.getText("PRODUCT_NAME"), infoMesg, true);

			}
		}catch(InvalidTypeException ite){
			return null;
		}
		return m_nextPage;
	}

	public void actOnHelp() {
		VxVmCommon.showDocument("DGSplitConfirmScreen", m_parentHandle);
	}

}
