/*
 * Builds a dialog that detaches one plex from a volume's mirror. It shows the volume name and a
 * single-select list of the volume's non-snapshot plexes, with the first one preselected. Below
 * that come a file system label field and a drive letter panel. The label field is shown, checked
 * and sent only when the file system type is neither raw nor "-". On OK the label is validated,
 * then a VmPlexDissocmirror task is built and run for each selected plex, with the drive letter
 * and label as optional parameters. An XError shows a warning and keeps the dialog open; the
 * dialog closes through super.okAction only after every task succeeds.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JOptionPane;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.gui.widgets.ChangeDriveLetterPathPanel;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmPlexDissocmirror;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.util.resource.VLocalizedResource;

/**
 * This class overwrites the default panel to perform break mirror operation.
 * */
public class VmBreakMirrorDialog extends VmTaskDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Both fields hold the same VmVolume passed to the constructor.
	 */
	private VmVolume object; 
	private VmVolume volume; 

	private ChangeDriveLetterPathPanel panelAssignDriveLetterPath;
	// Gridbag Constraints
	private GridBagConstraints gbc;
	private ImageList plexList = new ImageList(true);
	private VLabel lblVolume = new VLabel(VxVmCommon.resource
			.getText("VOLUME_NAME_ID"));
	private VLabel description = new VLabel(VxVmCommon.resource
			.getText("VmBreakMirrorDialog_DESCRIPTION"), 2);

	VoTextField vnTextField;
	/**
	 * Decides together whether the label field is visible, validated in validateInput and passed
	 * to the task.
	 */
	boolean bShowLabel;
	public VmBreakMirrorDialog(VBaseFrame vbf, VmVolume object, VmIAction Action)
	{
		super(vbf, false, "VmBreakMirrorDialog_TITLE_ID", object);

		vnTextField = new VoTextField(20);
		bShowLabel = false;

		this.object = object;
		this.volume = object;

		gbc = new GridBagConstraints();

		VContentPanel panel = new VContentPanel();
		VLabel tmpLocLabel;
		int x = 0;
		int y = 0;

		// Volume info
		tmpLocLabel = new VLabel(this.object.getName());
		panel.placeComponentCaption(lblVolume, tmpLocLabel, x, y, 1,
				1);
		
		panel.placeSeparator(8, 2);

		tmpLocLabel.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VOLUME_ID_DESCR"));

		y++;

		y++;

		// Plex list description
		gbc.gridy = y;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weighty = 0;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = VGuiGlobals.insets_10_0_0_0;
		panel.add(description, gbc);

		// Plex list
		plexList.setSortEnabled(true);
		// Single selection means okAction's loop runs at most once, though it accepts any number
		// of plexes.
		plexList.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		plexList.setBorder(new EmptyBorder(0, 4, 0, 0));
		updatePlexList();
		VScrollPane plexListPane = new VScrollPane(plexList);
		description.setLabelFor(plexListPane);

		y++;
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.gridwidth = 2;
		gbc.insets = VGuiGlobals.emptyInsets;
		panel.add(plexListPane, gbc);

		y++;

		panel.placeSeparator(8, 2);

		VContentPanel AssignPanel = new VContentPanel();
		VContentPanel labelPanel = new VContentPanel();

		// File System Label
		VLabel labelsCaption = new VLabel(
		VxVmCommon.resource.getText("VmBreakMirrorDialog_Label_ID"));
		labelPanel.placeCaption(labelsCaption, vnTextField, 0, 0);
		labelsCaption.setLabelFor(vnTextField);
		MnemonicUtil
				.setMnemonicToControl(
						VxVmCommon.resource
								.getMnemonic("VmBreakMirrorDialog_Label_ID"),
						labelsCaption);
		labelsCaption.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmBreakMirrorDialog_Label_DESCRIPTION"));

		String FileSystemlabel = volume.getFileSystemLable();
		String FileSystemtype = volume.getFileSystemType();
		// The label is offered only when the type differs, ignoring case, from both the localized
		// raw text and "-".
		if (!(FileSystemtype
	  				.equalsIgnoreCase(VxVmCommon.resource.getText("RAW_ID"))) &&
					!(FileSystemtype.equalsIgnoreCase("-"))) 
		{
			bShowLabel = true;
		} 

		// The current label is filled in even if the field is hidden later; while bShowLabel is
		// false it is never read back.
		vnTextField.setText(FileSystemlabel);

		AssignPanel.setConstraints(0, 0, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				VGuiGlobals.emptyInsets, 0, 0);
		AssignPanel.add(labelPanel);		

		// Drive Letter Text
		VLabel driveLetterCaption = new VLabel(VxVmCommon.resource
				.getText("VmBreakMirrorDialog_DR_ID"));
		AssignPanel.setConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, VGuiGlobals.insets_10_0_0_0, 0, 0);
		AssignPanel.add(driveLetterCaption);

		// Panel for the operations
		panelAssignDriveLetterPath = new ChangeDriveLetterPathPanel(this, volume.getIData(), 2);

		// Add the panels with the constraints
		AssignPanel.setConstraints(0, 2, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				VGuiGlobals.emptyInsets, 0, 0);
		AssignPanel.add(panelAssignDriveLetterPath);

		// OPERATION OPTIONS
		y++;
		gbc.gridy = y;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weighty = 0;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = VGuiGlobals.insets_10_0_0_0;
		panel.add(AssignPanel, gbc);
		setVContentPanel(panel);
		// Hides both the field and its caption after layout, when the file system has no label to
		// edit.
		if(!bShowLabel)
		{
			vnTextField.setVisible(false);
			labelsCaption.setVisible(false);	
		}
		pack();
	}		
	
	public void updatePlexList() {
		Vector plexes = volume.getNonSnapPlexes();
		plexList.updateList(plexes);
		// Selecting index 0 means OK has a plex to act on whenever the volume has any non-snapshot
		// plex.
		if (plexList.getModel().getSize() > 0)
			plexList.setSelectedIndex(0);
	}
	
	protected void okAction(ActionEvent evt) {
		// The wait cursor is switched off again on every exit path, including validation failure
		// and errors.
		setWaitCursor(true);
		if (!	validateInput()) {
			setWaitCursor(false);
			return;
		}
		Vector plexes = plexList.getSelectedObjects();
		if (plexes != null && plexes.size() >= 1) {
			try {
				for (int i = 0; i < plexes.size(); i++) {
					VmPlex vplex = (VmPlex) (plexes.elementAt(i));
					VmPlexDissocmirror task = new VmPlexDissocmirror(vplex);
					// The drive letter is passed only when the panel's assign option is 1; any
					// other option adds no drive letter parameter.
					if (panelAssignDriveLetterPath.
							getAssignOption() == 1)
						task.setParameter("DRIVE LETTER",
								panelAssignDriveLetterPath.getDriveLetter());
					
					if(bShowLabel)
					{
						String FileSystemlabel = vnTextField.getText();
						// An empty label adds no parameter, so the task leaves the label alone.
						if(FileSystemlabel != null && FileSystemlabel.length() >0)
						{
							task.setParameter("label", FileSystemlabel);
						}
					}
					task.doOperation();
				}
			} catch (XError xerr) {
				if (Bug.DEBUGWARN) {
					Bug.warn("Break Mirror operation failed");
					Bug.stackTrace(xerr);
				}
				setWaitCursor(false);
				VOptionPane.showMessageDialog(VmBreakMirrorDialog.this, xerr.getMessage(),
				VxVmCommon.resource.getText("PRODUCT_NAME"),
				JOptionPane.WARNING_MESSAGE);
				return;
			}
			// Reached only when every task succeeded, so the dialog stays open after a failure.
			super.okAction(evt);
			setWaitCursor(false);
			return;
		} else {
			// Show an error dialog, User has not selected any plex to Break
			setWaitCursor(false);
			VOptionPane.showMessageDialog(VmBreakMirrorDialog.this, VxVmCommon.resource.getUMIMessage("VmBreakMirrorDialog_ERROR_MESSAGE", VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		}
	}

	protected void cancelAction(ActionEvent evt) {
		super.cancelAction(evt);
	}

	/** Displays the help on-line. */
	public void helpAction(ActionEvent event) {
		showHelpDocument("BreakMirrorDialog");
	}
	/**
	 * Validate user inputs.
	 * 
	 * @return boolean true if all user input are okay, otherwise false
	 */
	public boolean validateInput() {
		// Passes when the field is hidden or empty. Otherwise the length is checked first, then
		// each character, and the first failure shows a warning and returns false.
		int i;
		if (!bShowLabel)
			return true;
		//check for length
		String FSLab = vnTextField.getText() ;

		if(FSLab == null || FSLab.length() == 0)
			return true ;

		// Checking for the length and illegal chars.
		String FStype = volume.getFileSystemType();
		String illegalChars = VxVmCommon.getFileSystemLableIllegalChars(volume.
				getIData(), FStype);
		int maxLength = VxVmCommon.getFileSystemLableMaxLength(volume.getIData(),
				FStype);
		//check length of label entered.
		if (FSLab.length() > maxLength) {
			if (maxLength > 0) {
				Object[] msgArgs = new Object[1];
				msgArgs[0] = new Integer(maxLength);
				String errmsg = MessageFormat.format(VxVmCommon.resource.
						getText("VmBreakMirrorDialog_ERROR2"), msgArgs);
				VOptionPane.showMessageDialog(VmBreakMirrorDialog.this, VxVmCommon.resource.getUMIMessage("VmBreakMirrorDialog_ERROR2",errmsg, VLocalizedResource.WARNING),
				VxVmCommon.resource.getText("PRODUCT_NAME"),
						JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}
		
		for (i = 0; i < FSLab.length(); i++) {
			// Any character of the label that appears anywhere in the illegal set rejects the
			// whole label.
			if (illegalChars.lastIndexOf(FSLab.charAt(i)) != -1) {
				VOptionPane.showMessageDialog(VmBreakMirrorDialog.this, VxVmCommon.resource.getUMIMessage("VmBreakMirrorDialog_ERROR1", VLocalizedResource.WARNING),
				VxVmCommon.resource.getText("PRODUCT_NAME"),
						JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}

		return true;
	}
}
