package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSnapstart;

/**
 * Last page of the snap-prepare wizard. It shows the collected settings read-only and, on Finish,
 * submits the snapstart operation built from the values held by SnapPrepareWizard.
 */
public class SnapPreparePage4 extends DefaultSFWizardPage {
	private static final long serialVersionUID = 1L;
	// =====================================================================
	// ========================== VARIABLES ================================
	// =====================================================================

	// this string uniquely identifies this page
	public static final String PAGE_ID = "SnapPreparePage4";
	/**
	 * Page name returned by actOnPrevious. It stays empty until setPrevPage is called, even though
	 * a previous page is also passed to the constructor.
	 */
	private String mPrevPage = "";

	// volume being prepared and reference to the top level parent handle
	VmVolume volume;
	private SnapPrepareWizard m_parentHandle;

	// UI specific variables
	// variables that hold text values on the page
	private VTextArea specText;

	// =====================================================================
	// ======================= PUBLIC METHODS ==========================
	// =====================================================================

	// ----------------------------- CONSTRUCTOR ---------------------------
	/**
	 * Constructor where the wizard tag line, main pane black title, tips section
	 * and icons are all setup correctly. Also we setup the locations in the UI
	 * where each of the messages and controls should be placed.
	 * 
	 */
	public SnapPreparePage4(SnapPrepareWizard wizard, String previousPage, VmVolume vol) {
		// call the base class constructor to define what pages this page
		// is linked to
		super(wizard, previousPage, 2);
		// All operation settings are read back from this wizard in performOperation, so the page
		// holds no copies of its own.
		m_parentHandle = wizard;
		volume = vol;

		// disable the skip button
		setSkipButtonFlags(1);

		this.setWelcomeMsg(VxVmCommon.resource.getText("SnapPrepareWizard_CLOSING"));

		// show the main UI
		setUIPanel(buildUI());

		// Sets the Watermark images for the wizard
		setWaterMark(VxVmImages.ADD_DISK_WATERMARK);
		setWatermarkOverlayImage(VxVmImages.ADD_DISK_WATERMARK_OVERLAY);

	} // end of Constructor

	/**
	 * Builds the actual UI panel that will contain all the controls to display and
	 * other details
	 * 
	 * 
	 */
	public VPanel buildUI() {
		// declare and instantiate a panel instance to hold all the controls
		// on this page
		VPanel mainPanel = new VPanel();
		mainPanel.setLayout(new java.awt.BorderLayout());

		// specification title
		VLabel specTitle = new VLabel(VxVmCommon.resource.getText("SnapPrepareWizard_SPECIFICATION_TITLE"));

		// specification text area
		specText = new VTextArea("");
		// The text area is placed in the viewport so long specification lists scroll instead of
		// growing the fixed 300x300 page.
		VScrollPane scp2 = new VScrollPane(20, 30);
		scp2.getViewport().add(specText);
		scp2.getViewport().setBackground(UIManager.getColor("Table.background"));
		scp2.setPreferredSize(new Dimension(300, 250));
		scp2.setBorder(new VThinBevelBorder());

		VPanel subPanel2 = new VPanel();
		subPanel2.setBackground(UIManager.getColor("Table.background"));
		subPanel2.add(specTitle);
		subPanel2.add(scp2);

		// Binds the title to the text area for accessibility tools.
		specTitle.setLabelFor(specText);
		specTitle.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("SnapPrepareWizard_SPECIFICATION_TITLE"));

		mainPanel.setBackground(UIManager.getColor("Table.background"));
		mainPanel.setPreferredSize(new Dimension(300, 300));
		mainPanel.add(subPanel2, BorderLayout.CENTER);

		// return the UI panel
		return mainPanel;
	} // end of buildUI()

	public void setPrevPage(String pagename) {
		this.mPrevPage = pagename;
	}

	/**
	 * Each element is cast to String, so a non-String element throws ClassCastException. An empty
	 * vector leaves the area blank. Each entry gets its own trailing newline, so two entries give
	 * "a\nb\n".
	 */
	public void setSpecifications(Vector specs) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < specs.size(); i++) {
			text.append((String) specs.elementAt(i));
			text.append("\n");
		}
		specText.setText(text.toString());
		// The full specification text is also exposed as the accessible name and description so
		// screen readers announce the summary.
		specText.getAccessibleContext().setAccessibleName(text.toString());
		specText.getAccessibleContext().setAccessibleDescription(text.toString());
		// The summary is display-only, and editing it would not change what is submitted.
		specText.setEditable(false);
	}

	// Builds the volume snapstart operation from the wizard settings and
	// schedules it as an asynchronous task.
	private void performOperation() throws Exception {

		// The wizard values are captured before the try, so only XError raised while building or
		// scheduling is swallowed there.
		Vector disks = m_parentHandle.getDisks();
		VmPlex plexid = m_parentHandle.getPlexid();
		int layout = m_parentHandle.getSelectedLayout();
		int columns = m_parentHandle.getColumns();
		int unitsize = m_parentHandle.getUnitsize();
		int stripe_priority = m_parentHandle.getStripeAcross();
		int mirror_priority = m_parentHandle.getMirrorAcross();
		try {

			VmVolumeSnapstart snapstartVolume = new VmVolumeSnapstart(volume);
			if (m_parentHandle.isSnapForMirror()) {
				// When an existing plex is chosen for a mirrored volume, only the plex is passed
				// and the disk, layout and stripe/mirror settings are not applied.
				if (m_parentHandle.getPlexid() != null) {
					snapstartVolume.setParameter("plexid", plexid);
				} else {
					// Disks from manual selection are only attached for site type 0, and only when
					// at least one disk is present. Types 1 and 2 are handled after the layout
					// block.
					if (m_parentHandle.isManualDiskSelection() && volume.getVolumeSiteType() == 0) {
						if (disks != null && disks.size() > 0)
							snapstartVolume.setDisks(disks);
					}
					snapstartVolume.setLayout(layout);
					// layout 3 is striped
					if (layout == 3) {
						snapstartVolume.setColumns(columns);
						snapstartVolume.setUnitsize(unitsize);
					}
					snapstartVolume.setStripeAcross(stripe_priority);
					snapstartVolume.setMirrorAcross(mirror_priority);
				}

			} else {
				if (m_parentHandle.isManualDiskSelection() && volume.getVolumeSiteType() == 0) {
					if (disks != null && disks.size() > 0)
						snapstartVolume.setDisks(disks);
				}
				snapstartVolume.setLayout(layout);
				// Column count and unit size apply only to layout 3.
				if (layout == 3) {
					if (layout == 3) {
						snapstartVolume.setColumns(columns);
						snapstartVolume.setUnitsize(unitsize);
					}
				}
				snapstartVolume.setStripeAcross(stripe_priority);
				snapstartVolume.setMirrorAcross(mirror_priority);
			}
			boolean ignoreTrackAlignment = m_parentHandle.getIgnoreTrackAlignment();
			if (ignoreTrackAlignment) {
				snapstartVolume.setIgnoreTrackAlignment(true);
			}
			boolean bTP = m_parentHandle.getTP();
			if (bTP) {
				snapstartVolume.setTPDiskOnly(true);
			}

			// For site type 1 the disks are set only under manual selection. For type 2 they are
			// always set, even if the vector is empty or null. This overrides any disks set above.
			if (volume.getVolumeSiteType() == 1) {

				if (m_parentHandle.isManualDiskSelection()) {
					snapstartVolume.setDisks(disks);
				}

			} else if (volume.getVolumeSiteType() == 2) {
				snapstartVolume.setDisks(disks);

			}

			// Errors are not shown by the operation itself. The task is handed off asynchronously,
			// so this method returns before it completes.
			snapstartVolume.setShowErrors(false);
			VmScheduler task = new VmScheduler(snapstartVolume);
			VmTaskCallback taskIdentity = new VmTaskCallback();
			AsynchUtility.scheduleAsynchronousTask(taskIdentity, task);

		} catch (XError err) {
		}
		// The page is hidden whether scheduling succeeded or an XError was swallowed.
		this.setVisible(false);
	}

	// =====================================================================
	// ======================= METHODS OVERRIDDEN ==========================
	// =====================================================================
	/**
	 * Method that will activate the previous page It overrides a method from the
	 * base class that is responsible for returning the name of the previous page
	 * 
	 * @return java.lang.String
	 */
	public String actOnPrevious() {
		return mPrevPage;
	} // end of actOnPrevious() method

	/**
	 * Called when the Finish button is pressed.
	 * 
	 * Define any clean up functions or any other function here that you want to
	 * execute when the finish button is pressed.
	 * 
	 * 
	 */
	public void actOnFinish() {
		// update the Previous and Finish button states
		setPreviousButtonFlags(2);
		// Previous and Finish are updated before the operation runs so the user cannot press them
		// again while it is submitted.
		setFinishButtonFlags(2);

		try {
			// call the method that actually implements the finish logic
			performOperation();
		} catch (Exception e) {
			// Failures are only printed, and the dialog is still closed below.
			e.printStackTrace();
		}

		// dispose the dialog
		actOnCancel();
	} // end of actOnFinish() method

	// ----------------------------- HELP ACTION ------------------------
	/**
	 * Method that will activate the help specific to this page It overrides a method
	 * from the base class that is responsible calling the help system with help for
	 * this page.
	 * 
	 * 
	 */
	public void actOnHelp() {
		// call the method defined in the top level parent handle
		// to bring up help for this page.
		VxVmCommon.showDocument("SnapPrepareWizard", m_parentHandle);
	} // end of actOnHelp() method

} // end of SnapPreparePage4 class
