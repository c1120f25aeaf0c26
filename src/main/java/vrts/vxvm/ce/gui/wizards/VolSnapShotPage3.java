/*
 * Third page of the snapshot wizard. It shows one editable row per selected volume, holding a
 * proposed snapshot label, drive letter and snapshot plex, then checks the rows and hands the
 * choices back to the wizard. buildUI builds a fresh SnapshotConfigurationTable each time, and
 * fillTable fills it from the wizard's getDriveLetters, getSnapLabel and getSnapPlexForVolume. On
 * Next, the pending edit is committed and checkDriveLetters then checkSnapLabels run. Only if both
 * pass are columns 1 to 3 copied into the wizard's selected snap names, drive letters and plexes,
 * which VolSnapShotPage4 reads on Finish.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VPanel;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.SnapshotConfigurationTable;
import vrts.vxvm.ce.gui.widgets.renderers.SnapLabelCellRenderer;
import vrts.vxvm.ce.gui.widgets.renderers.TableDisableCellRenderer;
import vrts.vxvm.util.objects2.VmVolume;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class VolSnapShotPage3 extends DefaultWizardPage
{

	private static final long serialVersionUID = 1L; 
	public static final String PAGE_ID = "VolSnapShotPage3";
	private VolSnapShotWizard m_parentHandle;
	private VPanel uiPane;
	private SnapshotConfigurationTable snapshotConfigurationTable;
	/**
	 * Assigned only in fillTable, so checkDriveLetters, checkSnapLabels and actOnNext depend on
	 * buildUI having run first.
	 */
	private DefaultTableModel model;
	
	public VolSnapShotPage3(VolSnapShotWizard m_parentHandle, String prePage,
			String nextPage) 
	{
		super(m_parentHandle, prePage, nextPage);
		this.m_parentHandle = m_parentHandle;
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.ADD_DISK_BANNER);
		setTitle(VxVmCommon.resource.getText("VolSnapShotWizard_TITLE3"));
		setDescription(VxVmCommon.resource.getText("VolSnapShotWizard_DESCRIPTION3"));

	}

	private void fillTable() {

		// Rows are appended to the model of the table just created by buildUI; because each
		// buildUI creates a new table, revisiting the page does not duplicate rows.
		model = (DefaultTableModel) snapshotConfigurationTable.getTable().getModel();
		snapshotConfigurationTable.setReadOnly(m_parentHandle.getReadOnly());
		Vector driveletters = m_parentHandle.getDriveLetters();
		snapshotConfigurationTable.addDriveLetters(driveletters);
		Vector gvolumes = m_parentHandle.getSelectedVolumes();

		// skip the floppy drive letters A: and B: when assigning defaults
		int nv = 0;
		String str0;

		// nv counts leading A: and B: entries to skip. For example, with free letters [A:, B:, E:,
		// F:, no-DL text], nv becomes 2, so volume 0 gets E:, volume 1 gets F:, and volumes 2 and
		// 3 both get the no-DL text.
		if (driveletters.size() > 0) {
			str0 = (String) driveletters.elementAt(0);

			if (str0.equals("A:") || str0.equals("B:"))
				nv++;
		}
		if (driveletters.size() > 1) {
			str0 = (String) driveletters.elementAt(1);
			if (str0.equals("B:"))
				nv++;
		}

		for (int i = 0; i < gvolumes.size(); i++) {

			// Row layout read back later by index: 0 volume, 1 snapshot label, 2 drive letter, 3
			// chosen plex, 4 all snapshot plexes of the volume.
			Vector item = new Vector(5);

			item.addElement(gvolumes.get(i)); // 0 column
			item.addElement(m_parentHandle.getSnapLabel((VmVolume) gvolumes.get(i)));
			// Once the letters run out, every remaining row reuses the last entry, which
			// getDriveLetters always makes the no-drive-letter text.
			if ((i + nv) < driveletters.size())
				item.addElement(driveletters.elementAt(i + nv));
			else
				item.addElement(driveletters.elementAt(driveletters.size() - 1));
			// plex
			item.addElement(m_parentHandle.getSnapPlexForVolume((VmVolume) gvolumes.get(i)).firstElement());
			// Column 3 defaults to the first snapshot plex, and firstElement requires the volume
			// to have at least one, or it throws NoSuchElementException.
			item.addElement(m_parentHandle.getSnapPlexForVolume((VmVolume) gvolumes.get(i)));
			model.addRow(item);
		}

		snapshotConfigurationTable.getTable().getColumn(VxVmCommon.resource.getText(
						"VolSnapShotWizard_VOLUME_NAME")).setCellRenderer(new TableDisableCellRenderer());

		// getVSSmode also sets the wizard's read-only flag when the policy is 1. In either
		// read-only case, the label column gets the same renderer as the volume column.
		if (m_parentHandle.getReadOnly() || m_parentHandle.getVSSmode() == 1L) {
			Bug.log("+++ ReadOnly ");
			// set read_only renderer if volume is READ-ONLY or VM policy is readonly
			snapshotConfigurationTable.getTable().getColumn(
					VxVmCommon.resource.getText("VolSnapShotWizard_SNAP_VOLUME_NAME")).setCellRenderer(new TableDisableCellRenderer());

		} else {
			Bug.log("+++ ELSE ");
			snapshotConfigurationTable.getTable().getColumn(
					VxVmCommon.resource.getText("VolSnapShotWizard_SNAP_VOLUME_NAME"))
					.setCellRenderer(new SnapLabelCellRenderer());

		}
	}
	
	/**
	 * Called each time the page is built. It always swaps in a new, freshly filled table, while
	 * the panel itself is created only on the first call, with a BorderLayout.
	 */
	public VPanel buildUI() {
		
		if(snapshotConfigurationTable != null)
		{
			// The old table is detached and cleaned up before being dropped, so the panel holds
			// only one table.
			uiPane.remove(snapshotConfigurationTable);
			snapshotConfigurationTable.cleanup();
			snapshotConfigurationTable = null;
		}
		
		if(snapshotConfigurationTable == null) {
			snapshotConfigurationTable = new SnapshotConfigurationTable();
		}
				
		if (uiPane != null) {
			fillTable();
			uiPane.add(snapshotConfigurationTable);
			return (uiPane);
		}
		
		uiPane = new VPanel();
		uiPane.setLayout(new BorderLayout());
		fillTable();
		uiPane.add(snapshotConfigurationTable);
		
		return (uiPane);		
	}
	
	
	/**
	 * Drive letters are checked before labels; the first failing check has already shown its own
	 * warning when false is returned.
	 */
	private boolean checkValidations()
	{
		if(!checkDriveLetters())
			return false;
		
		if(!checkSnapLabels())
			return false;
		
		return true;
	}
	
	/**
	 * Maps the no-drive-letter text, compared case-insensitively, to an empty string, so the
	 * wizard stores "" for volumes that get no letter; other entries pass through unchanged.
	 */
	private Vector formateDriveLetterVector(Vector driveletters)
	{
		Vector newvec = new Vector();
		String str0 = VxVmCommon.resource.getText("VolSnapShotWizard_NO_DL");
		
		for(int i=0; i<driveletters.size(); i++)
		{
			String element = (String) driveletters.elementAt(i);
			
			if(element.compareToIgnoreCase(str0) == 0)
				newvec.addElement("");
			else
				newvec.addElement(element);
		}
		
		return newvec;
	}
	
	/**
	 * Every row is compared with all earlier rows, so "E:","F:","E:" is rejected; a duplicate is
	 * caught wherever the equal letters sit. Rows set to the no-drive-letter text are skipped and
	 * take no part in the comparison.
	 */
	private boolean checkDriveLetters()
	{
		Vector driveletters = new Vector();
		String str0 = VxVmCommon.resource.getText("VolSnapShotWizard_NO_DL");
		
		for(int i=0; i<model.getRowCount(); i++)
		{
			driveletters.addElement(model.getValueAt(i, 2)); // drive letter
		}
		
		Vector seen = new Vector();
		
		for(int i=0; i<driveletters.size(); i++)
		{
			String element = (String) driveletters.elementAt(i);
			
			if(element.compareToIgnoreCase(str0) == 0)
				continue;
			
			// Letters are compared upper-cased, so "e:" and "E:" count as the same letter.
			if(seen.contains(element.toUpperCase()))
			{
				String alertString = MessageFormat.format(VxVmCommon.resource.getText("VolSnapShotWizard_DL_ERROR"), new Object[] {element});
				
				VOptionPane.showMessageDialog(
						this, 
						VxVmCommon.resource.getUMIMessage("VolSnapShotWizard_DL_ERROR", alertString, VLocalizedResource.WARNING),
						VxVmCommon.resource.getText("PRODUCT_NAME"),
						JOptionPane.WARNING_MESSAGE);
				
				return false;
			}
			
			seen.addElement(element.toUpperCase());
		}
		
		return true;
	}
	
	private boolean checkSnapLabels()
	{
		Vector snaplabels = new Vector();
		// The file system type, illegal characters and maximum length all come from the first
		// selected volume and are applied to every row.
		VmVolume volume = (VmVolume)m_parentHandle.getSelectedVolumes().get(0);
		
		for(int i=0; i<model.getRowCount(); i++)
		{
			snaplabels.addElement(model.getValueAt(i, 1)); // snaplabel
		}
		
		for(int i=0; i<snaplabels.size(); i++)
		{
			String element = (String) snaplabels.elementAt(i);
			
			// A null or empty label is not checked; getSnapLabel returns null for RAW volumes and
			// an empty label when the volume has none.
			if(element == null || element.length() == 0)
				continue;
			
			String fstype=volume.getFileSystemType();
			String fsschar = VxVmCommon.getFileSystemLableIllegalChars(volume.getIData(), fstype);
			int    lablenmax = VxVmCommon.getFileSystemLableMaxLength(volume.getIData(), fstype);
			
			// A limit of zero or less means no length check. For example, a limit of 11 rejects a
			// 12-character label, and the message is formatted with 11.
			if (element.length() > lablenmax && lablenmax>0) {
			 	String alertString = MessageFormat.format(VxVmCommon.resource.getText("VolumeSnapshotDialog_ERROR2"), new Object[] {new Integer(lablenmax)});
			 	
				VOptionPane.showMessageDialog(
						this, 
						VxVmCommon.resource.getUMIMessage("VolumeSnapshotDialog_ERROR2", alertString, VLocalizedResource.WARNING),
						VxVmCommon.resource.getText("PRODUCT_NAME"),
						JOptionPane.WARNING_MESSAGE);
			 	
			   return false;
			}
			
			for(int j=0; j<element.length(); j++)
			{
			    // The label is rejected if any of its characters appears anywhere in the
			    // illegal-character string; the warning lists that whole string.
			    if(fsschar.lastIndexOf (element.charAt(j)) != -1)
			    {
			        String alertString = VxVmCommon.resource.getText("VolumeSnapshotDialog_ERROR1")+fsschar;
			        
			        VOptionPane.showMessageDialog(
			        		this, 
							VxVmCommon.resource.getUMIMessage("VolumeSnapshotDialog_ERROR1", alertString, VLocalizedResource.WARNING),
							VxVmCommon.resource.getText("PRODUCT_NAME"),
							JOptionPane.WARNING_MESSAGE);
			        
			        return false;
			    }
			}
		}
		
		return true;
	}

	/**
		This method specifies what must be done when the Next button
		is pressed.
	*/
	@Override
	public String actOnNext()
	{
		// Stopping the cell edit first commits any value still in an editor to the model, so the
		// checks and copies below see it.
		snapshotConfigurationTable.stopCellEditing();
		
		// Returning this page's own id keeps the wizard on this page after a failed check.
		if(!checkValidations())
			return PAGE_ID;
		
		Vector snaplabels = new Vector();
		Vector plex = new Vector();
		Vector driveletters = new Vector();
		
		for(int i=0; i<model.getRowCount(); i++)
		{
			snaplabels.addElement(model.getValueAt(i, 1)); // snaplabel
			driveletters.addElement(model.getValueAt(i, 2)); // drive letter
			plex.addElement(model.getValueAt(i, 3)); // plex
		}
		// Snap names are stored as read from the table; only the drive letters are converted
		// before being stored.
		Vector newDrives = formateDriveLetterVector(driveletters);
		m_parentHandle.setSelectedSnapNames(snaplabels);
		m_parentHandle.setSelectedDriveLetters(newDrives);
		m_parentHandle.setSelectedPlexes(plex);
		
		return m_nextPage;
	}


	public void actOnHelp()
	{
		VxVmCommon.showDocument(
			"SnapshotWizard", m_parentHandle);
	}
}
