/*
 * Drives a four-page wizard that collects settings for scheduling copy-on-write VSS snapshots of a
 * SQL writer component, then shows them for confirmation. The constructor turns the selected tree
 * object into writer, instance and component wrappers, creates an empty schedule and builds the
 * pages. The pages keep their choices on the wizard through its setters: component, backup type,
 * XML file and directory, schedule and scheduler operation. setSpecification turns that state into
 * summary lines for the last page, so the writer and component must be set before it runs. The
 * wizard listens for application shutdown and unregisters in dispose.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.schedule.JPSchedule;
import vrts.vxvm.util.objects2.VSSSnapshotScheduler;
import vrts.vxvm.util.objects2.VmComponent;
import vrts.vxvm.util.objects2.VmInstance;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWriter;

public class VSSSqlCowSnapshotSchedulerWizard extends Wizard implements VShutdownListener {

    private static final long serialVersionUID = 1L;
    /**
     * Kept so dispose can unregister the shutdown listener; nulled afterwards so a second dispose
     * skips the removal.
     */
    private VDialogRegistry registry = null;

    private VmWriter mWriter;
    private Vector mVolumes = new Vector();
    private VmInstance mInstance;
    private VmComponent mComponent;

    /**
     * Backup type chosen in the pages; setSpecification labels 1 as full and 2 as copy, and adds
     * no snapshot-type line for any other value.
     */
    private int mType;
    private String mFilename;
    private String mDir;
    private IData object;
    private boolean mESEUtil = false;
    private VmIAction action;
    private VSSSnapshotScheduler vssOp;
    protected VSSSqlCowSnapshotSchedulerPage1 page1;
    protected VSSSqlCowSnapshotSchedulerPage2 page2;
    protected VSSSqlCowSnapshotSchedulerPage3 page3;
    protected VSSSqlCowSnapshotSchedulerPage4 page4;

    private JPSchedule schedule = null;

    // constructor
    public VSSSqlCowSnapshotSchedulerWizard(VmIAction action, IData object) {
        super(VxVmCommon.resource.getText("VSSSqlCowSnapshotSchedulerWizard_TITLE"), true);
        registry = VDialogRegistry.getDialogRegistry();
        registry.addShutdownListener(this);
        this.action = action;
        this.object = object;

        // One branch runs, chosen by the object's type: a writer fills only mWriter, an instance
        // fills the instance and its writer, and a component fills all three. A wrapper that
        // throws InvalidTypeException is only logged, and any other type leaves these fields null.
        // In those cases a component must be supplied through setSelectedComponent before
        // setSpecification.
        if (this.object.isA("vrts_vxvm_vss_writer")) {

            try {
                mWriter = new VmWriter(this.object);
            } catch (InvalidTypeException e) {
                Bug.log(e);
            }
        } else if (this.object.isA("vrts_vxvm_instance")) {
            try {
                mInstance = new VmInstance(this.object);
                mWriter = mInstance.getWriter();

            } catch (InvalidTypeException e) {
                Bug.log(e);
            }
        }

        else if (this.object.isA("vrts_vxvm_vss_writer_component")) {
            try {
                mComponent = new VmComponent(this.object);
                mWriter = mComponent.getWriter();
                mInstance = mComponent.getInstance();

            } catch (InvalidTypeException e) {
                Bug.log(e);
            }

        }

        setSize(600, 500);
        setResizable(false);

        // Create a schedule
        try {
            // The schedule starts with no days of the week selected; if construction throws, the
            // error is only logged and schedule stays null until setSchedule supplies one.
            schedule = new JPSchedule();
            schedule.clearDayOfWeekList();
        } catch (Exception ee) {
            Bug.rmitchell(this, "Exception caught " + ee);
            Bug.log(ee);
        }

        Bug.rmitchell(this, "Schedule instantiated");

        addPages();

    } // end constructor

    /**
     * Returns true when pattern occurs anywhere in s, not only at its end: ("db.xml.bak", ".xml")
     * gives true. A null argument throws NullPointerException.
     */
    public final boolean checkSuffics(String s, String pattern) {

        if (s.indexOf(pattern) != -1) {
            return true;
        }

        return false;
    }

    /**
     * Specifies the wizard context string used to look up context sensitive
     * help.
     */
    protected final String getWizardContext() {
        return "";
    } // end getWizardContext()

    public final VSSSnapshotScheduler getVSSOp() {
        return vssOp;
    }

    public final void setVSSOp(VSSSnapshotScheduler comm) {
        vssOp = comm;

    }

    public final VmWriter getWriter() {
        return mWriter;
    }

    public final VmInstance getInstance() {
        return mInstance;
    }

    /**
     * Keeps the first volume of each name and drops later ones with the same name, preserving
     * order, by comparing each element with every earlier one: names A, B, A, C give A, B, C. A
     * null vector, or one with fewer than two elements, is returned as the same object rather than
     * a copy. Each element after the first must be a VmVolume with a non-null name.
     */
    private Vector removeDuplicateVols(Vector v) {
        if (v == null || v.size() < 2) {
            return v;
        }

        Vector vOut = new Vector();
        VmVolume vt1;
        String name;
        int pos = 0;
        boolean dup = false;

        if (vOut != null) {
            vOut.add(v.elementAt(0));

            for (int i = 1; i < v.size(); i++) {
                dup = false;
                vt1 = (VmVolume) v.elementAt(i);
                name = vt1.getName();

                for (int j = 0; j < i; j++) {
                    vt1 = (VmVolume) v.elementAt(j);

                    if (name.equals(vt1.getName())) {
                        dup = true;
                        break;
                    }
                } // end comparison loop

                if (dup == false) {
                    vOut.add(v.elementAt(i));
                }
            }

        }

        return vOut;

    }

    /**
     * Re-reads the component's volumes on every call, so the result follows whatever component is
     * current; mComponent must be non-null.
     */
    public final Vector getSelectedVolumes() {

        if (mVolumes != null && mVolumes.size() > 0) {
            mVolumes.removeAllElements();
        }

        mVolumes = mComponent.getVolumes();

        return removeDuplicateVols(mVolumes);
    }

    public final VmComponent getSelectedComponent() {
        return mComponent;
    }

    public final void setSelectedComponent(VmComponent oc) {
        mComponent = oc;
    }

    public final int getBackupType() {
        return mType;
    }

    public final void setBackupType(int i) {
        mType = i;
    }

    public final String getXMLfilename() {
        return mFilename;
    }

    public final void setXMLfilename(String s) {
        mFilename = s;
    }

    public final String getXMLDirectory() {
        return mDir;
    }

    public final JPSchedule getSchedule() {
        return schedule;
    }

    public final void setSchedule(JPSchedule schedule) {
        this.schedule = schedule;
    }

    public final void setXMLDirectory(String s) {
        mDir = s;
    }

    public final VmIAction getAction() {
        return action;
    }

    /**
     * Page ids form the chain 1 to 4. Each page gets its neighbours' ids, which are the same
     * strings registered with addWizardPage below. page1 has only a next id and page4 only a
     * previous one.
     */
    public final void addPages() {
        page1 = new VSSSqlCowSnapshotSchedulerPage1(this, "VSSSqlCowSnapshotSchedulerPage2");
        page2 = new VSSSqlCowSnapshotSchedulerPage2(this, "VSSSqlCowSnapshotSchedulerPage1", "VSSSqlCowSnapshotSchedulerPage3", object);
        page3 = new VSSSqlCowSnapshotSchedulerPage3(this, "VSSSqlCowSnapshotSchedulerPage2", "VSSSqlCowSnapshotSchedulerPage4");
        page4 = new VSSSqlCowSnapshotSchedulerPage4(this, "VSSSqlCowSnapshotSchedulerPage3");
        addWizardPage(page1, "VSSSqlCowSnapshotSchedulerPage1");
        addWizardPage(page2, "VSSSqlCowSnapshotSchedulerPage2");
        addWizardPage(page3, "VSSSqlCowSnapshotSchedulerPage3");
        addWizardPage(page4, "VSSSqlCowSnapshotSchedulerPage4");

    } // end addPages()

    @Override
    public final void dispose() {
        // Because the registry is nulled after removal, a repeated dispose, whether direct or
        // through shutdown, only reaches super.dispose.
        if (registry != null) {
            registry.removeShutdownListener(this);
            registry = null;
        }
        super.dispose();
    }

    @Override
    public final void shutdown(VShutdownEvent de) {
        dispose();
    }

    /**
     * Builds page4's summary in this order: writer name, component name, copy-on-write operation
     * type, snapshot type (only for types 1 and 2), a volumes heading, then each distinct volume
     * name indented by two spaces. With type 1 and volumes V1, V1, V2 this gives seven lines
     * ending in "  V1" and "  V2".
     */
    public final void setSpecification() {

        Vector vect = new Vector();
        VmVolume vt1;

        String temp = mWriter.getName();
        String label;
        label = ("VSSSqlSnapshotWizard_WRITER_NAME");
        label = VxVmCommon.resource.getText(label);
        temp = label + " " + temp;
        vect.addElement(temp);

        temp = mComponent.getName();

        label = ("VSSSqlSnapshotWizard_COMPONENT_NAME");
        label = VxVmCommon.resource.getText(label);
        temp = label + " " + temp;
        vect.addElement(temp);

        label = ("VSSSnapshotSchedulerWizard_SNAPSHOT_OP_TYPE_COW");
        label = VxVmCommon.resource.getText(label);
        temp = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_SNAPSHOT_OP_TYPE");

        temp = temp + " " + label;
        vect.addElement(temp);

        String temp2 = "-";
        if (mType == 2) {
            label = ("VSSSqlSnapshotWizard_COPY");
            label = VxVmCommon.resource.getText(label);
            temp = "VSSSqlSnapshotWizard_SNAP_TYPE";
            temp = VxVmCommon.resource.getText(temp);
            temp = temp + " " + label;
            vect.addElement(temp);
        } else if (mType == 1) {
            label = ("VSSSqlSnapshotWizard_FULL");
            label = VxVmCommon.resource.getText(label);
            temp = VxVmCommon.resource.getText("VSSSqlSnapshotWizard_SNAP_TYPE");
            temp = temp + " " + label;
            vect.addElement(temp);
        }

        temp = ("VSSSqlSnapshotWizard_SNAP_VOLUMES");
        temp = VxVmCommon.resource.getText(temp);
        vect.addElement(temp);
        temp = "";

        // Volumes are read from the component at the time of this call, not when the component was
        // chosen.
        Vector vVols = getSelectedVolumes();

        for (int i = 0; i < vVols.size(); i++) {

            vt1 = (VmVolume) vVols.elementAt(i);

            temp = "  " + vt1.getName();
            vect.addElement(temp);
            temp = "";
        }

        page4.setSpecifications(vect);

    }

}
