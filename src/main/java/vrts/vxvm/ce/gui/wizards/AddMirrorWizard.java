/*
 * Runs a modal wizard that collects settings for adding mirrors to a volume and shows them back as
 * a summary. The constructor gives every setting its default, wraps the given data object as a
 * VmVolume, then builds the pages. Pages write the user's choices into the package-visible fields
 * through the setters and read them back through the getters. setSpecification turns the current
 * settings into localized summary lines for page 4, so addPages must have run first. The wizard
 * registers itself as a shutdown listener and drops that registration in dispose, which shutdown
 * also calls.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;

public class AddMirrorWizard extends Wizard implements VShutdownListener {
	private static final long serialVersionUID = 1L;
	/**
	 * Set in the constructor and cleared in dispose; a null value tells dispose that the listener
	 * has already been removed.
	 */
	private VDialogRegistry registry = null;

	/**
	 * Wrapped from the constructor's data object; addPages reads its disk group and
	 * setSpecification asks whether it belongs to an LDM disk group, so both rely on it being set.
	 */
	VmVolume volume;

	private VmIAction action;

	int nColumns;
	/**
	 * Disk entries chosen by hand; setSpecification lists them only when bManualDiskSelection is
	 * true and the vector is not empty.
	 */
	Vector vDisks;
	/**
	 * Compared with 2 and 3 in setSpecification: 2 shows the concatenated label, 3 shows the
	 * striped label plus the column count and stripe unit size, and any other value shows the
	 * striped label alone.
	 */
	int nLayout;
	int nMirrors;
	int nUnitsize;
	int nWant_stripe;
	int nStripe_priority;
	int nMirror_priority;
	int nWant_mirror;
	boolean bTP;

	/**
	 * Only stored here and returned through setLayoutParams and isLayoutParams; nothing in this
	 * class branches on it.
	 */
	boolean bLayout;
	boolean bManualDiskSelection;
	boolean bIgnoreTrackAlignment;

	public AddMirrorPage1 page1;
	public AddMirrorPage2 page2;
	public AddMirrorPage3 page3;
	public AddMirrorPage4 page4;

	public AddMirrorWizard(IData dataObject, VmIAction action) {
		super(VxVmCommon
				.getLocalizedDialogTitle("AddMirrorDLG_TITLE", dataObject),
				true); // true for modal

		registry = VDialogRegistry.getDialogRegistry();
		registry.addShutdownListener(this);

		nColumns = 0;
		vDisks = new Vector();
		nLayout = 0;
		nMirrors = 0;
		nUnitsize = 0;
		nWant_stripe = 100;

		nStripe_priority = Codes.STRIPE_ACROSS_NOTHING;
		nMirror_priority = Codes.MIRROR_ACROSS_NOTHING;
		nWant_mirror = 200;
		bTP = false;

		bLayout = true;
		bManualDiskSelection = false;
		bIgnoreTrackAlignment = false;

		// addPages, called at the end of the constructor, reads volume.getDiskGroup(), so the
		// volume has to be built before it.
		try {
			volume = new VmVolume(dataObject);
		} catch (InvalidTypeException ex) {
		}

		this.action = action;

		setResizable(false); // to make this dialog unresizeable
		addPages();
	}

	protected String getWizardContext() {
		return "";
	}

	public void setColumns(int nColumns) {
		this.nColumns = nColumns;
	}

	public void setDisks(Vector vDisks) {
		this.vDisks = vDisks;
	}

	public void setSelectedLayout(int nLayout) {
		this.nLayout = nLayout;
	}

	public void setNmirrors(int nMirrors) {
		this.nMirrors = nMirrors;
	}

	public void setUnitsize(int nUnitsize) {
		this.nUnitsize = nUnitsize;
	}

	public void setWantStripe(int nWant_stripe) {
		this.nWant_stripe = nWant_stripe;
	}

	public void setStripeAcross(int nStripe_priority) {
		this.nStripe_priority = nStripe_priority;
	}

	public void setMirrorAcross(int nMirror_priority) {
		this.nMirror_priority = nMirror_priority;
	}

	public void setWantMirror(int nWant_mirror) {
		this.nWant_mirror = nWant_mirror;
	}

	public void setTP(boolean bTP) {
		this.bTP = bTP;
	}

	public void setIgnoreTrackAlignment(boolean bIgnoreTrackAlignment) {
		this.bIgnoreTrackAlignment = bIgnoreTrackAlignment;
	}

	public int getColumns() {
		return nColumns;
	}

	public Vector getDisks() {
		return vDisks;
	}

	public int getSelectedLayout() {
		return nLayout;
	}

	public int getNmirrors() {
		return nMirrors;
	}

	public int getUnitsize() {
		return nUnitsize;
	}

	public int getWantStripe() {
		return nWant_stripe;
	}

	public int getStripeAcross() {
		return nStripe_priority;
	}

	public int getMirrorAcross() {
		return nMirror_priority;
	}

	public int getWantMirror() {
		return nWant_mirror;
	}

	public boolean getTP() {
		return bTP;
	}

	public boolean getIgnoreTrackAlignment() {
		return bIgnoreTrackAlignment;
	}

	public VmIAction getAction() {
		return action;
	}

	public void setLayoutParams(boolean bLayout) {
		this.bLayout = bLayout;
	}

	public boolean isLayoutParams() {
		return bLayout;
	}

	public void setManualDiskSelection(boolean bManualDiskSelection) {
		this.bManualDiskSelection = bManualDiskSelection;
	}

	public boolean isManualDiskSelection() {
		return bManualDiskSelection;
	}

	/**
	 * Builds the page 4 summary in a fixed order: the mirror count, then the disk line, then
	 * (outside an LDM disk group) the layout, striping and across lines, and last the track
	 * alignment line. For example, manual selection with disks a and b gives the DISKS_ID text
	 * followed by "a b ". With manual selection off, or with an empty vector, the disk line is the
	 * generic selection text instead, using the TP_ variant when bTP is true.
	 */
	public void setSpecification() {
		Vector vNames = new Vector();
		String strName = "";

		vNames
				.addElement(VxVmCommon.resource.getText("AddMirrorWizard_NUM_MIRRORS")
						+ " " + nMirrors);

		// display disk selection info in Page 4 only when user select it
		// otherwise, automatically selection
		int j = vDisks.size();
		String tmp = "";
		if (bManualDiskSelection == true) {
			if (j != 0) {
				for (int k = 0; k < j; k++)
					tmp = tmp + vDisks.elementAt(k) + " ";
				strName = VxVmCommon.resource.getText("DISKS_ID") + " " + tmp;
			} else
				strName = bTP ? VxVmCommon.resource.getText("TP_VM_DISK_SELECT")
						: VxVmCommon.resource.getText("VM_DISK_SELECT");
		} else {
			strName = bTP ? VxVmCommon.resource.getText("TP_VM_DISK_SELECT")
					: VxVmCommon.resource.getText("VM_DISK_SELECT");
		}

		vNames.addElement(strName);

		// If the volume doesn't reside on an ldm disk group,
		// display its layout and attributes
		if (!volume.isBelongToLDMDG()) {
			strName = "";

			if (getSelectedLayout() == 2)
				strName += VxVmCommon.resource
						.getText("VmAddMirrorDialog_VOLUME_CONCAT");
			else
				strName += VxVmCommon.resource
						.getText("VmAddMirrorDialog_VOLUME_STRIPE");

			vNames.addElement(VxVmCommon.resource.getText("VolumePropertyPanel_LAYOUT")
					+ " " + strName);

			// Only layout 3 adds the column count and stripe unit size lines; for layout 4, say,
			// the striped label appears without them.
			if (getSelectedLayout() == 3) {
				vNames.addElement(VxVmCommon.resource.getText("COL_NUM_ID") + " "
						+ nColumns);
				vNames.addElement(VxVmCommon.resource.getText("STRIPE_UNIT_WIN_ID")
						+ " " + nUnitsize);
			}

			// The mirror-across and stripe-across lines appear only when the priority differs from
			// the NOTHING default set in the constructor; the library helpers turn the code into
			// display text.
			if (nMirror_priority != Codes.MIRROR_ACROSS_NOTHING) {
				strName = "";
				strName = VxVmLibCommon.getMirrorCommand(nMirror_priority);
				vNames.addElement(VxVmCommon.resource.getText("MIRROR_ACROSS_ID")
						+ " " + strName);
			}

			if (nStripe_priority != Codes.STRIPE_ACROSS_NOTHING) {
				strName = "";
				// look up the stripe across string for the priority
				strName = VxVmLibCommon.getStripeCommand(nStripe_priority);
				vNames.addElement(VxVmCommon.resource.getText("STRIPE_ACROSS_ID")
						+ " " + strName);
			}
		}

		if (bIgnoreTrackAlignment == true) {
			// Show Ignore TrackAlignment in UI when check box is
			// selected
			vNames.addElement(VxVmCommon.resource.getText("TASKALIGNMENT_PARAM"));
		}

		// page4 is created in addPages, so calling this before the pages exist throws a
		// NullPointerException.
		page4.setSpecifications(vNames);
	}

	private String booleanToYesNo(boolean bVal) {
		if (bVal) {
			return VxVmCommon.resource.getText("YES_ID");
		} else {
			return VxVmCommon.resource.getText("NO_ID");
		}

	}

	/**
	 * Adds the wizard pages. For an LDM disk group page 3 is left out and
	 * page 2 leads straight to page 4.
	 */
	public void addPages() {

		// The previous and next ids handed to each page are the same strings the pages are
		// registered under below, so renaming one means changing both. For an LDM disk group, page
		// 4's previous id is AddMirrorPage2, because no page 3 exists.
		VmDiskGroup vmdg = volume.getDiskGroup();

		// Create the wizard page
		page1 = new AddMirrorPage1(this, "AddMirrorPage2");

		// Disk group is LDM Group
		if (vmdg.isLDMGroup()) {
			page2 = new AddMirrorPage2(this, "AddMirrorPage1",
					"AddMirrorPage4", volume);

			page4 = new AddMirrorPage4(this, "AddMirrorPage2", volume);

			addWizardPage(page1, "AddMirrorPage1");

			addWizardPage(page2, "AddMirrorPage2");

			addWizardPage(page4, "AddMirrorPage4");
		} else {
			page2 = new AddMirrorPage2(this, "AddMirrorPage1",
					"AddMirrorPage3", volume);
			page3 = new AddMirrorPage3(this, "AddMirrorPage2",
					"AddMirrorPage4", volume);
			page4 = new AddMirrorPage4(this, "AddMirrorPage3", volume);
			// Add them in turn. The first page is the root.
			addWizardPage(page1, "AddMirrorPage1");
			addWizardPage(page2, "AddMirrorPage2");
			addWizardPage(page3, "AddMirrorPage3");
			addWizardPage(page4, "AddMirrorPage4");
		}
	}

	@Override
	public void dispose() {
		// The null check and reset make a second dispose, such as one after shutdown, skip
		// removing the listener again.
		if (registry != null) {
			registry.removeShutdownListener(this);
			registry = null;
		}
		super.dispose();
	}

	/**
	 * Implementation of shutdown method in VShutdownListener
	 * 
	 * @param evt
	 *            The VShutdownEvent instance
	 */
	@Override
	public void shutdown(VShutdownEvent evt) {
		dispose();
	}
}
