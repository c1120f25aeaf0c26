/*
 * A Swing panel lets the user pick a volume in a disk group and choose a new layout (concatenated,
 * striped, RAID-5 and the two Pro variants), with column count and stripe unit size, then builds a
 * change-layout operation for its owning dialog. The constructor calls build, where assemble lays
 * out the controls and setFieldsFromVolume fills them and selects the radio button that matches
 * the volume. Radio buttons, the browse button and the spinner buttons all route through
 * actionPerformed, and typing an existing volume name switches volumes through a document
 * listener. startRelayout validates the input against the shared CVLInfo, asks for confirmation,
 * calls createOperationObj and dialog.doTask, and may open a monitor dialog. The panel keeps its
 * volume, CVLInfo.volume and the dialog's volume in step.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.util.NumUtil;
import vrts.onegui.vm.widgets.VBox;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VButtonGroup;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.Spinner;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeChangelayout;

/**
 * Only ActionListener does any work here; the Observer update method is empty.
 */
class ChangeVolLayCP extends VContentPanel implements Observer, ActionListener
{
	private static final long serialVersionUID = 1L;
	private VBaseFrame frame;

	private ChangeVolLayoutDialog dialog;

	private RelayoutMonitorDialog monitorDialog;

	/**
	 * The volume whose current type, columns and stripe size are compared with the user's choice;
	 * it is replaced whenever the user switches to another volume.
	 */
	private VmVolume volume;

	// the volume, may be changed by user
	private VmVolume newVolume;

	// the volume name used to get newVolume
	private String newVolumeName;

	/**
	 * dg's IData is the parent searched by getVolumeByName and getDisksByName, and its shared flag
	 * disables the RAID-5 choice.
	 */
	private VmDiskGroup dg;

	/**
	 * Built by createOperationObj and exposed through getChangeLayoutOp.
	 */
	private VmVolumeChangelayout changeLayoutOp;

	private VLabel volName_l;

	private VoTextField volName;

	private VButton volumeBrowse;

	private VIntegerTextField numColumns;

	private VLabel numColumns_l;

	private VLabel unitSize_l;

	private VIntegerTextField unitSize;

	private VButtonGroup layoutGroup;

	private VoRadioButton concatenatedPro;

	private VoRadioButton stripedPro;

	private VoRadioButton raid5;

	private VoRadioButton striped;

	private VoRadioButton concatenated;

	private VContentPanel chkboxPanel;

	private VContentPanel colStripePanel;

	private VContentPanel volumePanel;

	private VContentPanel layoutPanel;

	private VContentPanel lmcp;

	private VBox layoutBox;

	private Spinner nocSpinner;

	/**
	 * Defaults are written into the fields when the user picks a layout other than the volume's
	 * own, and are used when a field is left blank; RAID-5 gets its own pair.
	 */
	private String def_stripe_columns = "2";

	private String def_stripe_stripesize = "128";

	private String def_raid5_stripesize = "32";

	private String def_raid5_columns = "3";

	/**
	 * Layout code from volume.getType(), using the same numbering as getVolumeLayout: 1 RAID-5, 2
	 * striped, 3 concatenated, 4 striped-pro, 5 concatenated-pro.
	 */
	private int cur_layout;

	private String cur_columns;

	private String cur_stripesize;

	/**
	 * The layout whose radio button reset() selects; set from the volume in setFieldsFromVolume
	 * and from the selection on each radio click.
	 */
	private int last_layout;

	IData dataObject;

	/**
	 * Mirrors the integer in numColumns (0 when the text is blank or not a number); the spinner
	 * buttons step it between columnMin and columnMax.
	 */
	private int numCol;

	/**
	 * Passed to NumUtil.sizeToLong to turn stripe size text into an int; createOperationObj
	 * reloads it from newVolume.
	 */
	private int bytePerBlock = 512; // default is 512

	/**
	 * Set when updateForNewVolume switches volumes; it makes startRelayout look up the typed name
	 * again.
	 */
	boolean volumeChanged = false;

	/**
	 * Bounds apply only to the spinner buttons; a typed value is not clamped.
	 */
	int columnMax = 999;

	int columnMin = 2;

	private boolean isShared = false;

	/**
	 * Holds the volume and the allocation options (disk lists, temp size, target plex, keep-size)
	 * that startRelayout and createOperationObj read.
	 */
	private CVLInfo sharedInfo;

	private Vector alldisks = new Vector(); // disks where the data is stored

	private Vector alltempdisks = new Vector(); // temporary disks used
												// during relayout

	ChangeVolLayCP(VBaseFrame fr, ChangeVolLayoutDialog parent,
			VmVolume vol, VmDiskGroup disk, CVLInfo shared)
	{
		dialog = parent;
		frame = fr;
		volume = vol;
		newVolume = vol;
		dg = disk;
		dataObject = volume.getIData();
		isShared = dg.getShared();
		sharedInfo = shared;
		// CVLInfo starts on the same volume as the panel; startRelayout and updateForNewVolume
		// keep the two in step.
		sharedInfo.volume = vol;

		bytePerBlock = VxVmCommon.getBlockSize(volume.getIData());
		// build must run last because setFieldsFromVolume reads volume and reaches the dialog
		// through reset().
		build();
	}

	/* Create fields for Vol props */
	public void build()
	{
		assemble();
		setFieldsFromVolume(volume);
	}

	/**
	 * Builds the controls of this panel.
	 */
	private void assemble()
	{

		volumePanel = new VContentPanel();
		layoutPanel = new VContentPanel();
		lmcp = new VContentPanel();
		chkboxPanel = new VContentPanel();
		colStripePanel = new VContentPanel();

		layoutGroup = new VButtonGroup();
		nocSpinner = new Spinner();

		volName_l = new VLabel(
				VxVmCommon.resource.getText("VOLUME_NAME_ID"));
		sharedInfo.place(volumePanel, volName_l, 0, 0, 1,
				GridBagConstraints.EAST, GridBagConstraints.NONE);
		volName_l.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VOLUME_NAME_DESCR"));

		String volumeName = "";
		if (volume != null)
			volumeName = volume.getName();

		volName = new VoTextField(volumeName, 30);
		volName_l.setLabelFor(volName);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VOLUME_NAME_ID"), volName_l);
		sharedInfo.place(volumePanel, volName, 1, 0,
				GridBagConstraints.RELATIVE, GridBagConstraints.WEST,
				GridBagConstraints.NONE);

		// Typing a name that matches an existing volume switches to it at once; deleting
		// characters only records the text, so a name reached by deletion is resolved later in
		// startRelayout.
		volName.getDocument().addDocumentListener(new DocumentListener()
		{
			public void insertUpdate(DocumentEvent e)
			{
				newVolumeName = volName.getText();
				if (VxVmCommon.volumeExists(dg.getIData(), newVolumeName))
				{
					VmVolume vol = getVolumeByName(newVolumeName);
					updateForNewVolume(vol);
				}
			}

			public void changedUpdate(DocumentEvent e)
			{
			}

			public void removeUpdate(DocumentEvent e)
			{
				newVolumeName = volName.getText();
			}
		});

		volumeBrowse = new VButton(VxVmCommon.resource
				.getText("BROWSE_ID"));
		sharedInfo.place(volumePanel, volumeBrowse, 2, 0, 1,
				GridBagConstraints.WEST, GridBagConstraints.NONE);
		volumeBrowse.addActionListener(this);

		// Concatenated starts selected, and all five radios share layoutGroup, so one layout is
		// selected at a time.
		concatenated = new VoRadioButton(VxVmCommon.resource
				.getText("VOLUME_CONCAT_ID"), true);
		concatenated.setName(VxVmCommon.resource
				.getText("VOLUME_CONCAT_ID"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VOLUME_CONCAT_ID"), concatenated);
		concatenated.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VOLUME_CONCAT_DESCR"));
		layoutGroup.add(concatenated);
		concatenated.addActionListener(this);
		sharedInfo.place(chkboxPanel, concatenated, 0, 0,
				GridBagConstraints.REMAINDER, GridBagConstraints.WEST,
				GridBagConstraints.NONE);

		striped = new VoRadioButton(VxVmCommon.resource
				.getText("VOLUME_STRIPE_ID"), false);
		striped.setName(VxVmCommon.resource.getText("VOLUME_STRIPE_ID"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VOLUME_STRIPE_ID"), striped);
		striped.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VOLUME_STRIPE_DESCR"));
		layoutGroup.add(striped);
		striped.addActionListener(this);
		sharedInfo.place(chkboxPanel, striped, 0,
				GridBagConstraints.RELATIVE,
				GridBagConstraints.RELATIVE, GridBagConstraints.WEST,
				GridBagConstraints.NONE);

		raid5 = new VoRadioButton(VxVmCommon.resource
				.getText("VOLUME_RAID5_ID"), false);
		raid5.setName(VxVmCommon.resource.getText("VOLUME_RAID5_ID"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VOLUME_RAID5_ID"), raid5);
		raid5.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VOLUME_RAID5_DESCR"));
		layoutGroup.add(raid5);
		raid5.addActionListener(this);
		sharedInfo.place(chkboxPanel, raid5, 0,
				GridBagConstraints.RELATIVE,
				GridBagConstraints.RELATIVE, GridBagConstraints.WEST,
				GridBagConstraints.NONE);

		// RAID-5 cannot be chosen when dg reports itself shared.
		if (isShared)
		{
			raid5.setEnabled(false);
		}

		concatenatedPro = new VoRadioButton(VxVmCommon.resource
				.getText("VOLUME_CONCAT_PRO_ID"), false);
		concatenatedPro.setName(VxVmCommon.resource
				.getText("VOLUME_CONCAT_PRO_ID"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VOLUME_CONCAT_PRO_ID"), concatenatedPro);
		concatenatedPro.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource
						.getText("VOLUME_CONCAT_PRO_DESCR"));
		layoutGroup.add(concatenatedPro);
		concatenatedPro.addActionListener(this);
		sharedInfo.place(chkboxPanel, concatenatedPro, 0,
				GridBagConstraints.RELATIVE,
				GridBagConstraints.RELATIVE, GridBagConstraints.WEST,
				GridBagConstraints.NONE);

		stripedPro = new VoRadioButton(VxVmCommon.resource
				.getText("VOLUME_STRIPE_PRO_ID"), false);
		stripedPro.setName(VxVmCommon.resource
				.getText("VOLUME_STRIPE_PRO_ID"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("VOLUME_STRIPE_PRO_ID"), stripedPro);
		stripedPro.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VOLUME_STRIPE_PRO_DESCR"));
		layoutGroup.add(stripedPro);
		stripedPro.addActionListener(this);
		sharedInfo.place(chkboxPanel, stripedPro, 0,
				GridBagConstraints.RELATIVE,
				GridBagConstraints.RELATIVE, GridBagConstraints.WEST,
				GridBagConstraints.NONE);

		numColumns_l = new VLabel(VxVmCommon.resource
				.getText("COL_NUM_ID"));
		numColumns_l.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("COL_NUM_DESCR"));
		sharedInfo.place(colStripePanel, numColumns_l, 0, 0, 1,
				GridBagConstraints.WEST, GridBagConstraints.NONE);

		numColumns = new VIntegerTextField(null, 3);
		numColumns_l.setLabelFor(numColumns);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("COL_NUM_ID"), numColumns_l);
		sharedInfo.place(colStripePanel, numColumns, 1, 0, 1,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
		// Keeps numCol in step with the field so the spinner steps from the typed value; for
		// example, typing "4" makes the next increment write "5".
		numColumns.getDocument().addDocumentListener(
				new DocumentListener()
				{
					public void insertUpdate(DocumentEvent e)
					{
						numCol = 0;
						try
						{
							numCol = Integer.parseInt(numColumns
									.getText());
						}
						catch (NumberFormatException ex)
						{
						}
						;
					}

					public void changedUpdate(DocumentEvent e)
					{
					}

					public void removeUpdate(DocumentEvent e)
					{
						numCol = 0;
						try
						{
							numCol = Integer.parseInt(numColumns
									.getText());
						}
						catch (NumberFormatException ex)
						{
						}
						;
					}
				});
		// The spinner holds no value of its own; its buttons are wired to actionPerformed at the
		// end of assemble.
		sharedInfo.place(colStripePanel, nocSpinner, 2, 0, 1,
				GridBagConstraints.WEST, GridBagConstraints.NONE);

		unitSize_l = new VLabel(VxVmCommon.resource
				.getText("STRIPE_UNIT_ID"));
		sharedInfo.place(colStripePanel, unitSize_l, 0, 1, 1,
				GridBagConstraints.EAST, GridBagConstraints.NONE);
		unitSize_l.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("STRIPE_UNIT_DESCR"));

		unitSize = new VIntegerTextField(null, 4);
		unitSize_l.setLabelFor(unitSize);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("STRIPE_UNIT_ID"), unitSize_l);
		sharedInfo.place(colStripePanel, unitSize, 1, 1, 1,
				GridBagConstraints.EAST, GridBagConstraints.NONE);

		// Radios go in the left column and the column and stripe fields in the right column, all
		// inside a titled box.
		sharedInfo.place(layoutPanel, chkboxPanel, 0, 0, 1,
				GridBagConstraints.WEST, GridBagConstraints.NONE);
		sharedInfo.place(layoutPanel, colStripePanel, 1, 0, 1,
				GridBagConstraints.WEST, GridBagConstraints.NONE);

		layoutBox = new VBox(layoutPanel, VxVmCommon.resource
				.getText("LayoutChooser_LAYOUT"));
		sharedInfo.place(lmcp, layoutBox, 0, 0, 1,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL);

		sharedInfo.place(this, volumePanel, 0, 0,
				GridBagConstraints.RELATIVE, GridBagConstraints.CENTER,
				GridBagConstraints.NONE);

		sharedInfo.place(this, lmcp, 0, GridBagConstraints.RELATIVE, 0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE);

		nocSpinner.getIncrementButton().addActionListener(this);
		nocSpinner.getDecrementButton().addActionListener(this);

		// concat (3) and concat-pro (5) layouts have no columns or stripe size
		cur_layout = volume.getType();
		if (cur_layout == 3 || cur_layout == 5)
		{
			cur_columns = "";
			cur_stripesize = "";
		}
		else
		{
			cur_columns = Integer.toString(volume.getNcol());
			cur_stripesize = Integer.toString(volume.getStripe_size());
		}
		numColumns.setText(cur_columns);
		unitSize.setText(cur_stripesize);

	}

	/**
	 * Start Relayout.
	 */
	public boolean startRelayout()
	{
		// Returns false at the first failed check, usually after a warning, and returns true once
		// the task has been handed to the dialog.
		int newStripeWidth;
		String sName;
		String newStripeSize;
		boolean sameType = true;

		if (newVolume == null)
		{
			return false;
		}

		// validate the vol name.
		sName = volName.getText();
		if (!VxVmCommon.validateObjectName(VxVmCommon.resource
				.getText("VxGuiUtil_VOLUME"), sName, dg.getIData()))
			return false;

		// check the volume that need to be changed (good or not?)
		if (!VxVmCommon.volumeExists(dg.getIData(), sName))
		{
			showWarning(VxVmCommon.resource
					.getText("VolChangeLayoutAction_ID"),
					VxVmCommon.resource
							.getText("ChangeVolLayoutDialog_INVALID_VOLUME")
							+ sName);
			return false;
		}

		// The typed name may differ from the volume chosen at open time or from the last volume
		// switched to, so the panel, CVLInfo and the dialog are pointed at the typed
		// volume before the checks below.
		if (volumeChanged || !sName.equalsIgnoreCase(newVolume.getName()))
		{
			// volumeExists has just passed, but this lookup ignores case; if it still finds
			// nothing, the panel stays on its previous volume.
			VmVolume vol = getVolumeByName(sName);
			if (vol != null)
			{
				// to reset cvlinfo.volume
				volume = vol;
				newVolume = vol;
				sharedInfo.volume = vol;
				dialog.setVolume(vol);
			}
		}

		// All three values come from the current selection and fields; the stripe size is null for
		// either concatenated layout.
		int newLayout = getVolumeLayout();
		newStripeSize = newStripeSize();
		int newColumns = getNewColumns();

		// cannot find the operation
		if (newLayout == 0)
		{
			// Layout 0 means no radio button is selected.
			String message = VxVmCommon.resource
					.getText("ChangeVolLayoutDialog_NOLAYOUT");
			showWarning(VxVmCommon.resource
					.getText("VolChangeLayoutAction_ID"), message);
			return false;
		}

		// check if there is nothing changed?
		if (volume.getName().equalsIgnoreCase(newVolume.getName())
				&& newLayout == getCurrentVolumeType())
		{
			// Both concatenated layouts have no stripe size, so keeping the same type means there
			// is nothing to change. For striped types the text is compared with the stored size,
			// e.g. a striped volume with 2 columns and stripe 128, left at "2" and "128", gets the
			// NOCHANGE warning.
			if (newStripeSize() == null)
			{
				// no operation
				String message = VxVmCommon.resource
						.getText("ChangeVolLayoutDialog_NOCHANGE");
				showWarning(VxVmCommon.resource
						.getText("VolChangeLayoutAction_ID"),
						message);
				return false;
			}
			else if (newStripeSize.equalsIgnoreCase(getCurrentVolumeStripeSize())
					&& newColumns == getCurrentVolumeNumColumns())
			{
				// no operation
				String message = VxVmCommon.resource
						.getText("ChangeVolLayoutDialog_NOCHANGE");
				showWarning(VxVmCommon.resource
						.getText("VolChangeLayoutAction_ID"),
						message);
				return false;
			}
		}

		// Get disks by name. If all strings are valid, a vector of
		// disks will be returned.
		if (sharedInfo.alloc_disks != null
				&& sharedInfo.alloc_disks.length() != 0)
		{
			// getDisksByName already warned about the unknown name, so this returns without
			// another message.
			alldisks = getDisksByName(sharedInfo.alloc_disks);
			if (alldisks.size() == 0)
			{
				return false;
			}
		}

		// Get disks by name. If all strings are valid, a vector of
		// disks will be returned.
		if (sharedInfo.tmpalloc_disks != null
				&& sharedInfo.tmpalloc_disks.length() != 0)
		{
			// Same rule as above for the temporary disk list.
			alltempdisks = getDisksByName(sharedInfo.tmpalloc_disks);
			if (alltempdisks.size() == 0)
			{
				return false;
			}
		}

		// check if the target plex is good or not?
		if (sharedInfo.targetPlex != null
				&& sharedInfo.targetPlex.length() != 0)
		{
			// The name is looked up among the plexes of dialog.getVolume(), which was just pointed
			// at the typed volume.
			if (!plexExists(sharedInfo.targetPlex))
			{
				showWarning(VxVmCommon.resource
						.getText("VolChangeLayoutAction_ID"),
						VxVmCommon.resource
								.getText("ChangeVolLayoutDialog_INVALID_PLEX")
								+ sharedInfo.targetPlex);
				return false;
			}

		}

		int con = JOptionPane.showConfirmDialog(this,
				MessageFormat.format(VxVmCommon.resource
						.getText("ChangeVolLayoutDialog_CONFIRM"),
						new Object[] { volName.getText() }),
				VxVmCommon.resource
						.getText("VolChangeLayoutAction_ID"),
				JOptionPane.YES_NO_OPTION);

		// No, or closing the dialog, stops here before any operation object is created.
		if (con != JOptionPane.YES_OPTION)
		{
			return false;
		}

		// create the operation object.
		newStripeWidth = newStripeSize == null ? 0 : (int) NumUtil
				.sizeToLong(newStripeSize, bytePerBlock);

		// raid5 -> concat_pro or concat_pro -> raid5
		// stripe -> stripe_pro or stripe_pro -> stripe
		if ((newLayout == 1 && volume.getType() == 5)
				|| (newLayout == 5 && volume
						.getType() == 1)
				|| (newLayout == 2
						&& volume.getType() == 4
						&& volume.getStripe_size() == newStripeWidth && volume
						.getNcol() == newColumns)
				|| (newLayout == 4
						&& volume.getType() == 2 && volume
						.getStripe_size() == newStripeWidth && volume
						.getNcol() == newColumns))
			sameType = false;

		// sameType is now false only for RAID-5 to or from concatenated-pro, and for striped to or
		// from striped-pro when width and columns are unchanged; e.g. striped-pro with 3 columns
		// to striped with 3 columns at the same width. createOperationObj reads layout, columns
		// and width from the controls again instead of using these locals.
		createOperationObj();

		dialog.doTask();

		// A monitor opens only for a sameType change for which the dialog returned a progress
		// task; any earlier monitor is disposed first, so the panel keeps at most one.
		if (sameType && dialog.getProgressTask() != null)
		{
			if (monitorDialog != null)
			{
				monitorDialog.dispose();
				monitorDialog = null;
			}
			monitorDialog = new RelayoutMonitorDialog(frame, dialog,
					volume, dialog.getProgressTask(), dialog
							.getListener());
		}

		return true;
	}

	/**
	 * Check if the target plex is good or not?
	 */
	public boolean plexExists(String plex_name)
	{
		// to get the plex of the vol
		Vector plexes = dialog.getVolume().getPlexes();
		VmPlex plex;

		// The name match ignores case; the first plex with a matching name gives true.
		for (int i = 0; i < plexes.size(); i++)
		{
			plex = (VmPlex) plexes.elementAt(i);
			if (plex_name.equalsIgnoreCase(plex.getName()))
			{
				return true;
			}
			if (plex_name.equalsIgnoreCase(plex.getName()))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * To create a operation object.
	 */

	public void createOperationObj()
	{
		// The width uses newVolume's block size; a null stripe size (concatenated) becomes 0.
		String newStripeSize = newStripeSize();
		bytePerBlock = VxVmCommon.getBlockSize(newVolume.getIData());
		int newStripeWidth = newStripeSize == null ? 0 : (int) NumUtil
				.sizeToLong(newStripeSize, bytePerBlock);

		try
		{
			// An XError from any step in this block is logged with Bug.log, and the method then
			// returns normally, so startRelayout still goes on to doTask.
			changeLayoutOp = dialog.getVolume().changelayoutOp();
			changeLayoutOp.setDest_layout(getVolumeLayout());
			changeLayoutOp.setDest_ncol(getNewColumns());

			// if there is disk allocation parameters?
			if (alldisks.size() > 0)
			{
				changeLayoutOp.setDisks(alldisks);
				// The panel's vector is emptied after it is handed over, so a later run with an
				// empty allocation string does not pass these disks again.
				alldisks.removeAllElements();
			}

			if (alltempdisks.size() > 0)
			{
				changeLayoutOp.setTmpdisks(alltempdisks);
				alltempdisks.removeAllElements();
			}

			changeLayoutOp.setDest_stwidth(newStripeWidth);
			changeLayoutOp.setKeepsize(sharedInfo.keepSize);
			// Temp size is set only when non-empty, while the target plex is set whenever it is
			// non-null, even if it is empty.
			if (sharedInfo.tmpSize != null && sharedInfo.tmpSize.length() != 0)
			{
				changeLayoutOp.setTmpsize(sharedInfo.tmpSize);
			}
			if (sharedInfo.targetPlex != null)
			{
				changeLayoutOp.setPlexname(sharedInfo.targetPlex);
			}
		}
		catch (XError xe)
		{
			Bug.log(dialog.getID(), xe);
		}
	}

	public void update(Observable obs, Object o)
	{
	}

	/* Update the props panel fields for entered vol name */
	public void updateForNewVolume(VmVolume vol)
	{
		// A null argument, such as a failed getVolumeByName, is ignored.
		if (vol != null)
		{
			// if this is a new volume.
			if (!newVolume.getName().equals(vol.getName()))
			{
				// The panel and CVLInfo are pointed at the new volume before sharedInfo.reset and
				// notifyShared run.
				newVolume = vol;
				volume = vol;
				volumeChanged = true;
				setFieldsFromVolume(vol);
				sharedInfo.volume = vol;

				sharedInfo.reset();
				sharedInfo.notifyShared();
			}
			else
			{
				// may just want to reset the fields. (refresh)
				setFieldsFromVolume(vol);
			}

			// sets up the description message.
			setMessageInInfoArea(vol.getType());

			dialog.enableOkApply(true);
		}
	}

	/* Set the volume properties fields with volume data */
	public void setFieldsFromVolume(VmVolume vol)
	{
		if (vol == null)
			return;

		// Concatenated types show empty column and stripe fields; other types show the volume's
		// own values.
		cur_layout = vol.getType();
		if (cur_layout == 3
				|| cur_layout == 5)
		{
			cur_columns = "";
			cur_stripesize = "";
		}
		else
		{
			cur_columns = Integer.toString(vol.getNcol());

			cur_stripesize = Integer.toString(vol.getStripe_size());
		}
		numColumns.setText(cur_columns);
		unitSize.setText(cur_stripesize);

		// last_layout must be set before reset(), and reset() must come before
		// enableColumnStripeSizeFields, which reads the radio selection that reset() makes.
		last_layout = cur_layout;

		reset();

		// Enable/disable column & stripesize
		// fields on basis of layout
		enableColumnStripeSizeFields();
	}

	public void reset()
	{
		// Selects the radio for last_layout and shows its info text; any other value leaves the
		// selection and message unchanged.
		switch (last_layout)
		{
		case 1:
			dialog.setInfoMessage(VxVmCommon.resource
					.getText("ChangeVolLayoutDialog_RAID5_INFO"));
			layoutGroup.setSelected(raid5.getModel(), true);
			raid5.setSelected(true);
			break;

		case 2:
			dialog.setInfoMessage(VxVmCommon.resource
					.getText("ChangeVolLayoutDialog_STRIPED_INFO"));
			layoutGroup.setSelected(striped.getModel(), true);
			striped.setSelected(true);
			break;

		case 3:
			dialog.setInfoMessage(VxVmCommon.resource
					.getText("ChangeVolLayoutDialog_CONCAT_INFO"));
			layoutGroup.setSelected(concatenated.getModel(), true);
			concatenated.setSelected(true);
			break;
		case 4:
			dialog.setInfoMessage(VxVmCommon.resource
					.getText("ChangeVolLayoutDialog_STRIPEDPRO_INFO"));
			layoutGroup.setSelected(stripedPro.getModel(), true);
			stripedPro.setSelected(true);
			break;

		case 5:
			dialog.setInfoMessage(VxVmCommon.resource
					.getText("ChangeVolLayoutDialog_CONCATPRO_INFO"));
			layoutGroup.setSelected(concatenatedPro.getModel(), true);
			concatenatedPro.setSelected(true);
			break;

		default:
			break;
		}
	}

	/*
	 * Determine which Fields in the StripeSize/column groups are to be enabled
	 * or disabled
	 */
	public void enableColumnStripeSizeFields()
	{
		// Concatenated layouts clear and disable the fields. Otherwise the volume's own values
		// come back if the selection matches its type, or defaults are used. For example, a
		// striped volume with 4 columns shows 3 columns and stripe 32 on a RAID-5 click, and its
		// own 4 columns and stripe size again on a striped click.
		if (isConcatenated())
		{
			unitSize.setEnabled(false);
			numColumns.setEnabled(false);
			unitSize_l.setEnabled(false);
			numColumns_l.setEnabled(false);
			nocSpinner.setEnabled(false);
			numColumns.setText("");
			unitSize.setText("");
		}
		else
		{
			unitSize.setEnabled(true);
			unitSize_l.setEnabled(true);
			numColumns.setEnabled(true);
			numColumns_l.setEnabled(true);
			nocSpinner.setEnabled(true);
			int newLayout = getVolumeLayout();
			if (volume.getType() == newLayout)
			{
				numColumns.setText(Integer.toString(volume.getNcol()));
				unitSize
						.setText(Integer.toString(volume.getStripe_size()));
			}
			else if (newLayout == 1)
			{
				numColumns.setText(def_raid5_columns);
				unitSize.setText(def_raid5_stripesize);
			}
			else if (newLayout == 2
					|| newLayout == 4)
			{
				numColumns.setText(def_stripe_columns);
				unitSize.setText(def_stripe_stripesize);
			}
		}
	}

	public void resetVolumeNameField(String v)
	{
		volName.setText(v);
	}

	/* Is the radio button for striped type selected */

	public boolean isStriped()
	{
		// Counts striped-pro as striped; isConcatenated below likewise counts concatenated-pro.
		return layoutGroup.getSelection().equals(striped.getModel())
				|| layoutGroup.getSelection().equals(stripedPro.getModel());
	}

	public boolean isStripedPro()
	{
		return layoutGroup.getSelection().equals(
				stripedPro.getModel());
	}

	/* Is the radio button for raid5 type selected */

	public boolean isRaid5()
	{
		return layoutGroup.getSelection().equals(raid5.getModel());
	}

	/* Is the radio button for concat type selected */
	public boolean isConcatenated()
	{
		return layoutGroup.getSelection().equals(
				concatenated.getModel())
				|| layoutGroup.getSelection().equals(
						concatenatedPro.getModel());
	}

	public boolean isConcatenatedPro()
	{
		return layoutGroup.getSelection().equals(
				concatenatedPro.getModel());
	}

	public boolean isPro()
	{
		return layoutGroup.getSelection().equals(stripedPro.getModel())
				|| layoutGroup.getSelection().equals(
						concatenatedPro.getModel());
	}

	/**
	 * Get volume layout selected by user. Accept any of the following layouts.
	 * If not found one, return 0. stripe, raid5, concat, stripe-mirror,
	 * concat-mirror
	 */
	public int getVolumeLayout()
	{
		// Each check overwrites rval, but the shared button group allows only one to match.
		int rval = 0;

		if (concatenated.isSelected())
		{
			rval = 3;
		}
		if (striped.isSelected())
		{
			rval = 2;
		}
		if (raid5.isSelected())
		{
			rval = 1;
		}
		if (concatenatedPro.isSelected())
		{
			rval = 5;
		}
		if (stripedPro.isSelected())
		{
			rval = 4;
		}
		return rval;
	}

	/**
	 * Get the stripsize field of the original volume.
	 */
	public String getCurrentVolumeStripeSize()
	{
		// These read volume, which startRelayout and updateForNewVolume set equal to newVolume.
		if (volume == null)
			return null;
		else
			return Integer.toString(volume.getStripe_size());
	}

	/**
	 * Get the number of columns of the original volume.
	 */
	public int getCurrentVolumeNumColumns()
	{
		if (volume == null)
			return 0;
		else
			return volume.getNcol();
	}

	/**
	 * Get the type field of the original volume.
	 */
	public int getCurrentVolumeType()
	{
		if (volume == null)
			return 0;
		else
			return volume.getType();
	}

	/**
	 * Get the new stripe size.
	 */
	public String newStripeSize()
	{
		// Returns the field's text unchanged; a blank field falls back to "32" for RAID-5 and
		// "128" otherwise.
		if (isConcatenated())
		{
			return null;
		}
		else
		{
			String str = unitSize.getText();

			if (str == null || str.equals(""))
			{
				if (isRaid5())
				{
					str = def_raid5_stripesize;
				}
				else
				{
					str = def_stripe_stripesize;
				}
			}

			return str;
		}
	}

	/**
	 * Get the number of columns
	 */
	public int getNewColumns()
	{
		// Concatenated gives 0; blank falls back to 3 for RAID-5 or 2 otherwise; non-numeric text
		// gives 0.
		if (isConcatenated())
		{
			return 0;
		}
		else
		{
			int col = 0;
			String str = numColumns.getText();

			if (str == null || str.equals(""))
			{
				if (isRaid5())
				{
					col = Integer.parseInt(def_raid5_columns);
				}
				else
				{
					col = Integer.parseInt(def_stripe_columns);
				}
			}
			else
			{
				try
				{
					col = Integer.parseInt(str);
				}
				catch (NumberFormatException nfe)
				{
				}
				;
			}

			return col;
		}
	}

	/**
	 * Get volume based on the specified volume name.
	 */
	public VmVolume getVolumeByName(String volume_name)
	{
		// Builds fresh volume objects from dg's children on every call, and returns the first
		// whose name matches ignoring case, or null.
		Vector volumes = VmObjectFactory.createVolumes(VxVmCommon
				.getChildren(dg.getIData(), "vrts_vxvm_volume"));

		// Search volume in the current disk group.
		for (int i = 0; i < volumes.size(); i++)
		{
			VmVolume vol = (VmVolume) volumes.elementAt(i);
			if (volume_name.equalsIgnoreCase(vol.getName()))
				return vol;
		}

		// Not found.
		return null;

	}

	/**
	 * Get disks by its name.
	 */
	public Vector getDisksByName(String disk_name)
	{
		String str;
		boolean found = false;

		Vector disks = new Vector();

		// Commas become spaces, so "d1,d2 d3" yields three tokens; each token must match a disk's
		// name or Dmname, ignoring case.
		StringTokenizer tokens = new StringTokenizer(disk_name.replace(
				',', ' '));

		Vector alldisks = VmObjectFactory.createDisks(VxVmCommon
				.getChildren(dg.getIData(), "vrts_vxvm_disk"));

		while (tokens.hasMoreTokens())
		{
			str = tokens.nextToken();
			found = false;

			for (int i = 0; i < alldisks.size(); i++)
			{
				VmDisk d = (VmDisk) alldisks.elementAt(i);
				if (str.equalsIgnoreCase(d.getName())
						|| str.equalsIgnoreCase(d.getDmname()))
				{
					disks.add(d);
					found = true;
					break;
				}
			}

			// One unknown token empties the result, discarding earlier matches, so callers can
			// test for size 0.
			if (found == false)
			{
				showWarning(VxVmCommon.resource
						.getText("VolChangeLayoutAction_ID"),
						VxVmCommon.resource
								.getText("ChangeVolLayoutDialog_INVALID_DISK")
								+ str);
				// doesnot find this disk, reset the vector
				disks.removeAllElements();
				return disks;
			}
		}

		return disks;
	}

	public void setStripedSize(int s)
	{
		unitSize.setText(Integer.toString(s));
	}

	/**
	 * Get the entered value for the striped unit size field.
	 */
	public int getStripedSize()
	{
		// A blank field uses the layout default with suffix "s" appended before conversion; typed
		// text is converted as entered.
		String str = unitSize.getText();

		if (str == null || str.equals(""))
		{
			if (isRaid5())
			{
				str = def_raid5_stripesize;
			}
			else
			{
				str = def_stripe_stripesize;
			}

			str = str + "s";
		}

		return (int) NumUtil.sizeToLong(str, bytePerBlock);
	}

	public void setNumberColumns(int c)
	{
		numColumns.setText(Integer.toString(c));
	}

	/**
	 * Get the entered value for the stripe number of columns field.
	 */
	public int getNumberColumns()
	{
		if (numColumns.getText().length() > 0)
		{
			return Integer.parseInt(numColumns.getText());
		}

		return 0;
	}

	/**
	 * Display messages for the selected layout
	 */
	public void setMessageInInfoArea()
	{
		int newLayout = getVolumeLayout();
		setMessageInInfoArea(newLayout);
	}

	public void setMessageInInfoArea(int layout_id)
	{
		// Codes 0 and 6 also disable OK/Apply; unrecognized codes clear the message.
		switch (layout_id)
		{
		case 1:
			dialog.setInfoMessage(VxVmCommon.resource
					.getText("ChangeVolLayoutDialog_RAID5_INFO"));
			break;
		case 2:
			dialog.setInfoMessage(VxVmCommon.resource
					.getText("ChangeVolLayoutDialog_STRIPED_INFO"));
			break;
		case 3:
			dialog.setInfoMessage(VxVmCommon.resource
					.getText("ChangeVolLayoutDialog_CONCAT_INFO"));
			break;
		case 4:
			dialog.setInfoMessage(VxVmCommon.resource
					.getText("ChangeVolLayoutDialog_STRIPEDPRO_INFO"));
			break;
		case 5:
			dialog.setInfoMessage(VxVmCommon.resource
					.getText("ChangeVolLayoutDialog_CONCATPRO_INFO"));
			break;
		case 6:
			dialog.setInfoMessage(VxVmCommon.resource
					.getText("ChangeVolLayoutDialog_RELAYOUT_INFO"));
			dialog.enableOkApply(false);
			break;
		case 0:
			dialog.setInfoMessage(VxVmCommon.resource
					.getText("ChangeVolLayoutDialog_UNKNOWN_INFO"));
			dialog.enableOkApply(false);
			break;

		default:
			dialog.setInfoMessage("");
			break;
		}

	}

	public void updateNumCol()
	{
		// Setting the text fires the numColumns listener, which parses the same value back into
		// numCol.
		numColumns.setText(Integer.toString(numCol));
	}

	public void setNumCol(int i)
	{
		numCol = i;
		updateNumCol();
	}

	public int getNumCol()
	{
		return numCol;
	}

	public void setColumnMax(int i)
	{
		columnMax = i;
	}

	public int getColumnMax()
	{
		return columnMax;
	}

	public RelayoutMonitorDialog getMonitorDialog()
	{
		return monitorDialog;
	}

	public VmVolumeChangelayout getChangeLayoutOp()
	{
		return changeLayoutOp;
	}

	/* ActionListener methods */
	/* Enable/disable column & stipesize fields on basis of layout */
	public void actionPerformed(ActionEvent ave)
	{
		// Any action, including a spinner click, enables OK/Apply first.
		dialog.enableOkApply(true);

		// user hit the browse button to select a volume from a volume
		// list.
		if (ave.getSource().equals(volumeBrowse))
		{
			BrowseVolume vbd = new BrowseVolume(frame, dg.getIData(), null);

			// The selection is read right after BrowseVolume is constructed, and only the first
			// selected volume is used.
			Vector vect = vbd.getSelectedObjects();
			if (vect.size() != 0)
			{
				VmVolume vol = (VmVolume) vect.elementAt(0);
				// setText can already switch volumes through the document listener; the
				// updateForNewVolume call below then takes its refresh path.
				volName.setText(vol.getName());
				updateForNewVolume(vol);
			}
		}

		if (ave.getSource().equals(concatenated)
				|| ave.getSource().equals(striped)
				|| ave.getSource().equals(raid5)
				|| ave.getSource().equals(concatenatedPro)
				|| ave.getSource().equals(stripedPro))
		{
			// Records the clicked layout so a later reset() keeps it, and refreshes the column and
			// stripe fields.
			last_layout = getVolumeLayout();
			enableColumnStripeSizeFields();
		}
		else if (ave.getSource().equals(nocSpinner.getIncrementButton()))
		{
			// The field is rewritten only when numCol moves; at columnMax (999 by default) an
			// increment leaves it unchanged.
			if (numCol < columnMax)
			{
				++numCol;
				updateNumCol();
			}
			else if (numCol >= columnMax)
			{
				numCol = columnMax;
			}
		}
		else if (ave.getSource().equals(nocSpinner.getDecrementButton()))
		{
			// At or below columnMin (2) a decrement sets numCol to columnMin without rewriting the
			// field.
			if (numCol > columnMin)
			{
				--numCol;
				updateNumCol();
			}
			else if (numCol <= columnMin)
			{
				numCol = columnMin;
			}
		}
	}

	public void cleanup()
	{
		// Drops the panel's references; call it only after the panel is finished, since methods
		// that use volume or dg will no longer work.
		frame = null;
		volume = null;
		newVolume = null;
		dg = null;
		changeLayoutOp = null;
		dataObject = null;
		alldisks = null;
		alltempdisks = null;
	}

}
