/*
 * Restore wizard that owns four pages and the state they share: candidate and selected volumes,
 * the XML backup-set file name and directory, a force flag and the restore operation. Pages read
 * and write this state through the protected accessors. The selection page calls setSpecification
 * to turn that state into the finish page's summary lines. The wizard also listens for application
 * shutdown and disposes itself when one arrives.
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
import vrts.vxvm.util.objects2.VSSRestore;
import vrts.vxvm.util.objects2.VmVolume;

public class VolCowRestoreWizard extends Wizard
                                       implements VShutdownListener {

    private static final long serialVersionUID = 1L;

    private VDialogRegistry registry = null;
    private VmVolume volume;
    private Vector mVolumes = new Vector();
    private Vector mSelVolumes = new Vector();
    private String mFilename, mDir;
    private IData  object;
    private VmIAction action;
    private VSSRestore vssOp;
    private boolean mForceFlag, mParentsFlag;

    protected VolCowRestorePage1 page1;
    protected VolCowRestorePage2 page2;
    protected VolCowRestorePage3 page3;
    protected VolCowRestoreFinishPage finishPage;

    public VolCowRestoreWizard ( VmIAction action, IData object) {

	super(VxVmCommon.resource.getText("VolCowRestoreWizard_TITLE"), true);

        registry = VDialogRegistry.getDialogRegistry();
        // Paired with the removal in dispose, so the wizard is unregistered when it closes.
        registry.addShutdownListener(this);

	this.action = action;
	this.object = object;
	// If the object is not a volume, the error is only logged and the selected volume stays null.
	try {
	    this.volume = new VmVolume(this.object);
	} catch (InvalidTypeException e) {
	    Bug.log(e);
	}

	setSize(600, 500);
	setResizable(false);
	// Pages are created last because pages two and three receive the object assigned just above.
	addPages ();

    }

    protected final String getWizardContext() {
	return "";
    }

    public final VSSRestore getVSSOp() {
	return vssOp;
    }

    protected final void setVSSOp(VSSRestore vssOp) {
	this.vssOp = vssOp;
    }

    protected final VmIAction getAction() {
	return action;
    }

    /**
     * Each page gets its neighbours' ids as plain strings, and these must match the keys passed to
     * addWizardPage below for navigation to resolve. The chain runs page 1, page 2, page 3, then
     * the finish page, which points back to page 3.
     */
    private void addPages () {

        page1 = new VolCowRestorePage1(this, "VolCowRestorePage2");
	page2 = new VolCowRestorePage2(this, "VolCowRestorePage1",
		VolCowRestorePage3.PAGE_ID, object);
	page3 = new VolCowRestorePage3(this, "VolCowRestorePage2",
		"VolCowRestoreFinishPage", object);
	finishPage = new VolCowRestoreFinishPage(this, VolCowRestorePage3.PAGE_ID );

	addWizardPage(page1, "VolCowRestorePage1");
	addWizardPage(page2, "VolCowRestorePage2");
	addWizardPage(page3, VolCowRestorePage3.PAGE_ID);
	addWizardPage(finishPage, "VolCowRestoreFinishPage");

    }

    /**
     * Removes this from the VDialogRegistry too.
     * <br>
     */
    public final void dispose( ) {
        // Clearing the registry reference means a second dispose, such as one from shutdown after
        // a normal close, skips the removal.
        if ( registry != null ) {
            registry.removeShutdownListener(this);
            registry = null;
        }
	super.dispose();
    }

    protected void setSelectedVolume(VmVolume vol) {
        volume = vol;
    }

    protected final VmVolume getSelectedVolume() {
        return volume;
    }

    protected final void setVolumes(Vector list) {
        mVolumes = list;
    }

    protected final Vector getVolumes() {
        return mVolumes;
    }

    protected final void setSelectedVolumes(Vector list) {
        mSelVolumes = list;
    }

    protected final Vector getSelectedVolumes() {
        return mSelVolumes;
    }

    protected final boolean getForceFlag() {
        return mForceFlag;
    }

    protected final void setForceFlag(boolean flag) {
        mForceFlag = flag;
    }

    protected final String getXMLfilename() {
        return mFilename;
    }

    protected final void setXMLfilename(String filename) {
        mFilename = filename;
    }

    protected final String getXMLDirectory() {
        return mDir;
    }

    protected final void setXMLDirectory(String dir) {
        mDir = dir;
    }

    /**
     * Keeps the first occurrence of each volume name and keeps the order. Each element is compared
     * by name with every earlier input element, so the cost grows with the square of the size. For
     * the names A, B, A, C the result is A, B, C. A null vector, or one with fewer than two
     * elements, is returned as the same object rather than a new one.
     */
    private Vector removeDuplicateVols(Vector inVec) {
        if ((inVec == null) || (inVec.size() < 2))
            return inVec;

        Vector outVec = new Vector();

        if (outVec != null) {
            outVec.add(inVec.elementAt(0));

            for (int i = 1, count = 0; i < inVec.size(); i++) {
                boolean existing = false;
                VmVolume vol = (VmVolume)inVec.elementAt(i);
                String volName = vol.getName();
                for (int j = 0; j < i; j++) {
                    VmVolume temp = (VmVolume)inVec.elementAt(j);
                    String str = temp.getName();
                    if (volName.equals(str)) {
                        existing = true;
                        break;
                    }
                }

                if (existing == false)
                    outVec.add(inVec.elementAt(i));
            }
        }
        return outVec;
    }

    /**
     * Builds the lines the finish page shows: the backup-set label followed by the XML file name,
     * a volumes heading, then each distinct selected volume name indented by two spaces. It reads
     * mFilename and mSelVolumes, so both should be set before it is called.
     */
    protected final void setSpecification() {
        Vector vec = new Vector();
        String tempStr;

	tempStr = VxVmCommon.resource.getText("VolCowRestoreWizard_BACKUP_SET") +
	          " " + mFilename;
	vec.addElement(tempStr);
	tempStr = VxVmCommon.resource.getText("VolCowRestoreWizard_VOLUMES");
	vec.addElement(tempStr);
	Vector fVec = removeDuplicateVols(mSelVolumes);
	for (int i=0; i < fVec.size() ; i++) {
	    VmVolume vol = (VmVolume) fVec.elementAt(i);
	    tempStr = "  " + vol.getName();
	    vec.addElement(tempStr);
	}

	finishPage.setSpecifications(vec);
    }

    public final void shutdown(VShutdownEvent ev ) {
	// Closing on shutdown goes through dispose, so the listener is removed as well.
	dispose();
    }
}
