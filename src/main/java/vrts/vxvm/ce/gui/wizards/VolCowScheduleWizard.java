/*
 * Holds the four-page schedule wizard for the volumes passed in, along with the state its pages
 * share: the selected volumes, XML directory and filename, the JPSchedule, the scheduler operation
 * and the action to run. Pages read and write this state through the getters and setters. Page 4
 * reads it on Finish, stores the scheduler with setVSSOp and calls the action's doOperation.
 * setSpecification formats the summary shown on page 4. The wizard registers for application
 * shutdown, which disposes it, and dispose unregisters it.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.schedule.JPSchedule;
import vrts.vxvm.ce.gui.schedule.ScheTask;
import vrts.vxvm.ce.gui.schedule.tasks.ITasks;
import vrts.vxvm.ce.gui.util.DMScheTask;
import vrts.vxvm.util.objects2.VSSSnapshotScheduler;
import vrts.vxvm.util.objects2.VmVolume;

public class VolCowScheduleWizard extends Wizard implements VShutdownListener {

	private static final long serialVersionUID = 1L;
	private VDialogRegistry registry = null;
	private Vector volumes; // a vector of VmVolume objects
	private Vector selectedVolumes;
	private IData object;
	private String m_filename; // Holds the XML configuration file name

	private String m_dir;

	private VmIAction action;

	private VSSSnapshotScheduler vssOp;

	/**
	 * Represents the first panel displayed
	 */
	public VolCowSchedulePage1 page1;

	/**
	 * Represents the second panel of the wizard
	 */
	public VolCowSchedulePage2 page2;

	/**
	 * Represents the Third panel of the wizard
	 */
	public VolCowSchedulePage3 page3;

	/**
	 * Represents the Fourth panel of the wizard
	 */
	public VolCowSchedulePage4 page4;

	private JPSchedule schedule = null;

	public DMScheTask dm;

	ITasks currentTask;

	public ScheTask task = new ScheTask();

	public VolCowScheduleWizard(Vector volumes, VmIAction action) {
		// The title is built from the first volume's IData, so an empty vector throws here.
		super(VxVmCommon.getLocalizedDialogTitle("VolCowScheduleWizard_TITLE", ((VmVolume) volumes.elementAt(0)).getIData()),
		 true);

        // This shutdown registration is undone in dispose, so a disposed wizard no longer receives
        // shutdown events.
        registry = VDialogRegistry.getDialogRegistry (  );
        registry.addShutdownListener ( this );

		this.volumes = volumes;
		this.object = ((VmVolume) volumes.elementAt(0)).getIData();
		this.action = action;
		
		setSize(600, 500);
		setResizable(false);

		dm = new DMScheTask(object);

		// A failure is only logged; schedule stays null if the constructor throws, and stays set
		// if only clearDayOfWeekList throws.
		try {
			schedule = new JPSchedule();

			schedule.clearDayOfWeekList();
		} catch (Exception e) {
			Bug.rmitchell(this, "Exception caught " + e);

			Bug.log(e);
		}

		// Pages are built last because their constructors take this wizard, whose fields are set
		// by now.
		addPages();
	}

	/**
	 * returns the volumes
	 */
	public Vector getVolumes() {
		return volumes;
	}

	/**
	 * returns the selected volumes
	 */
	public Vector getSelectedVolumes() {
		return selectedVolumes;
	}
	public void setSelectedVolumes(Vector v) {
		selectedVolumes = v;
	}

	protected String getWizardContext() {
		return "";
	}

	public VSSSnapshotScheduler getVSSOp() {
		return vssOp;
	}

	public void setVSSOp(VSSSnapshotScheduler vssOp) {
		this.vssOp = vssOp;
	}

	public String getXMLfilename() {
		return m_filename;
	}

	public void setXMLfilename(String filename) {
		m_filename = filename;
	}

	public String getXMLDirectory() {
		return m_dir;
	}

	public void setXMLDirectory(String dir) {
		m_dir = dir;
	}

	public final JPSchedule getSchedule() {
		return schedule;
	}

	public final void setSchedule(JPSchedule schedule) {
		this.schedule = schedule;
	}

	public VmIAction getAction() {
		return action;
	}

	/**
	 * Adds the pages to the wizard
	 */
	public void addPages() {

		// Each page gets its neighbours' ids (page1 next page2, page2 previous page1 and next
		// page3, page3 previous page2 and next page4, page4 previous page3), so these strings must
		// match the ids registered below.
		page1 = new VolCowSchedulePage1(this, "VolCowSchedulePage2");
		page2 = new VolCowSchedulePage2(this, "VolCowSchedulePage1", "VolCowSchedulePage3");
		page3 = new VolCowSchedulePage3(this, "VolCowSchedulePage2", VolCowSchedulePage4.PAGE_ID);
		page4 = new VolCowSchedulePage4(this, "VolCowSchedulePage3");

		addWizardPage(page1, "VolCowSchedulePage1");
		addWizardPage(page2, "VolCowSchedulePage2");
		addWizardPage(page3, "VolCowSchedulePage3");
		addWizardPage(page4, VolCowSchedulePage4.PAGE_ID);
	}

    /**
     * dispose UI components of the wizard
     * 
     */
    @Override
    public void dispose (  ) {

        // Clearing registry makes a repeated dispose skip unregistering; shutdown also reaches
        // this method.
        if (registry != null) {
            registry.removeShutdownListener ( this );
            registry = null;
        }

        super.dispose (  );
    }

	/**
	 * this method creates the text that needs to be displayed in the last panel of
	 * the wizard
	 */
	public void setSpecification() {

		// Lines appear in a fixed order: directory, backup filename, a heading, then each selected
		// volume indented by two spaces. selectedVolumes must be set first, or the loop throws
		// NullPointerException.
		Vector text = new Vector();

		String directory = getXMLDirectory();
		String dir = directory;
		text.addElement(VxVmCommon.resource.getText("VolCowScheduleWizard_DIR") + " " + dir);

		String filename = getXMLfilename();
		String backup = filename;
		
		text.addElement(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_BACKUP") + " " + backup);
		text.addElement(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_SNAP_VOLUMES"));

		for (int i = 0; i < selectedVolumes.size(); i++) {
			VmVolume sVol = (VmVolume) selectedVolumes.elementAt(i);

			text.addElement("  " + sVol.getName());
		}
		// Page 4 joins these lines with newlines into its read-only area.
		page4.setSpecifications(text);
	}

	/**
	 * if shutdown happens it closes the wizard window
	 */
	public void shutdown(VShutdownEvent e) {
		// On application shutdown the wizard disposes itself, which also removes the listener.
		dispose();
	}
}
