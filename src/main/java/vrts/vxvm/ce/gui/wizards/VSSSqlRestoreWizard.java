/*
 * Holds the state shared by the SQL restore wizard pages and creates the pages. Pages store the
 * user's choices through its setters and read them back through its getters: writer and component
 * names, XML directory and file, restore type, log file names, flags and volumes. setSpecification
 * turns that state into the summary lines on the specification page. That page then uses the
 * writer, the action and the stored choices to run the restore. The wizard also listens for
 * application shutdown, disposes itself when one arrives, and removes the listener in dispose.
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
import vrts.vxvm.util.objects2.VSSSqlRestore;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWriter;

/**
  * Wizard
  */

public class VSSSqlRestoreWizard extends Wizard 
    implements VShutdownListener
{
    private static final long serialVersionUID = 1L;

    /**
     * Set in the constructor and nulled in dispose, so the shutdown listener is removed at most
     * once.
     */
    private VDialogRegistry registry = null;

    // Object over which the operation is performed.
    private VmWriter mWriter;

    // Writer name
    private String sWriterName ;

    // Component name
    private String mComponentName;
    /**
     * Restore type passed unchanged to VSSSqlRestore.setRestoreType.
     */
    private int mType;
    private int snapshotType = 0;
    private String mFilename; 
    /**
     * Prefix of the XML path. Pages append mFilename with nothing in between, so any path
     * separator has to be part of this value.
     */
    private String mDir;

    // Volumes
    private Vector mVolumes = new Vector();

    // Log filenames
    private Vector mLogFileNames = new Vector();

    // Selected Object
    private IData object;

    // Pointer to Action class
    // This object is used to access the doOperation() method
    private VmIAction action;

    /**
     * Restore request stored by the specification page just before the action runs; null until
     * then.
     */
    private VSSSqlRestore vssOp;

    // Force flag passed to the restore operation
    private boolean mForceFlag;
    /**
     * When true, the restore request gets flag value 4 and the summary gets an extra line.
     */
    private boolean mParentsFlag = false;

    /**
     * Constructor
     */
    public VSSSqlRestoreWizard(VmIAction action, IData object)
    {
        super(VxVmCommon.resource.getText("VSSRestoreWizard_TITLE"), true);
		// Registers for shutdown so that a shutdown event disposes this wizard.
		registry = VDialogRegistry.getDialogRegistry();
        registry.addShutdownListener(this);

        this.action = action;
        this.object = object;

        try {
            // If the object is rejected with InvalidTypeException, the failure is only logged and
            // mWriter stays null.
            mWriter = new VmWriter(this.object);
        }
        catch (InvalidTypeException e) {
            Bug.log(e);
        }
                
        setSize(600, 500);
        setResizable(false);

        // Runs after action, object and writer are set, since page2 and page3 are given the object
        // field.
        addPages();
    }

    protected final VmWriter getWriter()
    {
        return mWriter;
    }

    protected final String getWizardContext()
    {
        return "";
    }

    public final VSSSqlRestore getVSSOp()
    {
        return vssOp;
    }

    protected final void setVSSOp(VSSSqlRestore op)
    {
        vssOp = op;
    }

    protected final VmIAction getAction()
    {
        return action;
    }

    /**
     * Creates four pages and registers each under an ID. Each page's back and next IDs chain them
     * in order: page1, page2, page3, then the specification page.
     */
    private void addPages()
    {
        /* page4 = specification page (VSSSqlRestorePage5) */
        page1 = new VSSSqlRestorePage1(this, "VSSSqlRestorePage2");
        page2 = new VSSSqlRestorePage2(this,
            "VSSSqlRestorePage1", "VSSSqlRestorePage3",
            object);
        page3 = new VSSSqlRestorePage3(this,
            "VSSSqlRestorePage2", VSSSqlRestorePage4.PAGE_ID,
            object);
        // The specification page is a VSSSqlRestorePage5 but is registered under
        // VSSSqlRestorePage4.PAGE_ID, the ID page3 names as its next page, so Next on page3 leads
        // to it.
        page4 = new VSSSqlRestorePage5(this, "VSSSqlRestorePage3");

        // Add pages
        addWizardPage(page1, "VSSSqlRestorePage1");
        addWizardPage(page2, "VSSSqlRestorePage2");
        addWizardPage(page3, "VSSSqlRestorePage3");
        addWizardPage(page4, VSSSqlRestorePage4.PAGE_ID);
    }

	public final void dispose(){
		// The null check makes a second dispose skip the removal.
		if (registry != null) {
			registry.removeShutdownListener(this);
			registry = null;
		}
        super.dispose();
	}
    /**
     * Reference to wizard pages
     */
    protected VSSSqlRestorePage1 page1;
    protected VSSSqlRestorePage2 page2;
    protected VSSSqlRestorePage3 page3;
    /**
     * Typed as VSSSqlRestorePage5; setSpecification writes the summary into it.
     */
    protected VSSSqlRestorePage5 page4;

    /**
     * Get Writer Name 
     */
    protected final String getWriterName()
    {
        return sWriterName;
    }

    /**
     * Set Writer name
     */
    protected final void setWriterName(final String aWriterName)
    {
        sWriterName = aWriterName ;
    }

    /**
     * Get Component Name
     */
    protected final String getComponentName()
    {
        return mComponentName;
    }

    /**
     * Set Component Name
     */
    protected final void setComponentName(final String aName)
    {
        mComponentName = aName;
    }

    /**
     * Store volumes
     */
    protected final void setVolumes(Vector aVolumes)
    {
        // Keeps the reference it is given; VSSSqlRestorePage4 passes its own vVolumes Vector.
        mVolumes = aVolumes;
    }

    /**
     * Get volumes
     */
    protected final Vector getVolumes()
    {
        return mVolumes;
    }


    /**
     * Store Log Files
     */
    protected final void setLogFileNames(Vector aLogFiles)
    {
        mLogFileNames = aLogFiles;
    }

    /**
     * Get Log Files
     */
    protected final Vector getLogFileNames()
    {
        return mLogFileNames;
    }

    /**
     * Get Restore type
     */
    protected final int getRestoreType()
    {
        return mType;
    }

    /**
     * Set Restore type
     */
    protected final void setRestoreType(final int aType)
    {
        mType = aType;
    }

    /**
     * Get Snapshot type 
     */
    protected final int getSnapshotType()
    {
        return snapshotType;
    }

    /**
     * Set Snapshot type 
     */
    protected final void setSnapshotType(final int aType)
    {
        snapshotType = aType;
    }

    /**
     * Get force flag 
     */
    protected final boolean getForceFlag()
    {
        return mForceFlag;
    }

    /**
     * Set force flag 
     */
    protected final void setForceFlag(final boolean aFlag)
    {
        mForceFlag = aFlag;
    }

    /**
     * Get parents flag 
     */
    protected final boolean getParentsFlag()
    {
        return mParentsFlag;
    }

    /**
     * Set parents flag 
     */
    protected final void setParentsFlag(final boolean aFlag)
    {
        mParentsFlag = aFlag;
    }

    /**
     * Return xml fname
     */
    protected final String getXMLfilename()
    {
        return mFilename;
    }

    /**
     * Set xml filename
     */
    protected final void setXMLfilename(final String aName)
    {
        mFilename = aName;
    }

    /**
     * Return xml dir
     */
    protected final String getXMLDirectory()
    {
        return mDir;
    }

    /**
     * Set xml dir
     */
    protected final void setXMLDirectory(final String aName)
    {
        mDir = aName;
    }

    /**
     * Remove duplicate volumes
     */
    private Vector removeDuplicateVols(Vector v)
    {
        if ((v == null) || (v.size() < 2))
            return v;

        Vector returnVector = new Vector();

        boolean DuplicateFound;
        int i,j;

        if (returnVector != null) {
            returnVector.add(v.elementAt(0));

            for (j = 1, i = 0; j < v.size(); j++) {
                DuplicateFound = false;

                // Comparing with earlier input elements gives the same result as comparing with
                // returnVector, since the first of each name is always kept.
                for (i = 0; i < j; i++) {
                    String oVolNew = ((VmVolume) v.elementAt(j)).getName();
                    String oVolir = ((VmVolume) v.elementAt(i)).getName();

                    if (oVolNew.equals(oVolir)) {
                        DuplicateFound = true;
                        break;
                    }
                }
                if (!DuplicateFound)
                    returnVector.add(v.elementAt(j));
            }
        }
        return returnVector;
    }

    /**
     * Set specifications
     */
    protected final void setSpecification()
    {
        // Rebuilt on each call, so going back and changing choices replaces the old summary. The
        // lines are: backup set, writer name, an optional parents line, component, a volumes
        // heading, then one line per unique volume.
        Vector specs = new Vector();

        // BackupSet

        specs.addElement(VxVmCommon.resource.getText(
            "VSSSqlRestoreWizard_BACKUP_SET") + " " + mFilename);

        // Writer

        String obj;
        obj = mWriter.getName();
        specs.addElement(VxVmCommon.resource.getText(
            "VSSSqlRestoreWizard_WRITER_NAME") + " " + obj);

        // Parents flag

        if (getParentsFlag())
            specs.addElement(VxVmCommon.resource.getText(
                "VSSSqlRestoreWizard_PARENTS"));
 
        // Component

        obj = VxVmCommon.resource.getText("VSSSqlRestoreWizard_COMPONENT") + " ";

        // A null component name leaves the caption followed by a single space.
        if(mComponentName != null)
            obj += mComponentName;

        specs.addElement(obj);

        // Volumes

        specs.addElement(VxVmCommon.resource.getText(
             "VSSSqlRestoreWizard_VOLUMES"));

        // Remove duplicates

        Vector oV;

        oV = removeDuplicateVols(mVolumes);

        for(int i = 0; i < oV.size(); i++) {
            VmVolume oVol = (VmVolume) oV.elementAt(i);

            // Indented by two spaces under the heading; volumes named V1, V2, V1 give the lines "
            // V1" and "  V2".
            specs.addElement("  " + oVol.getName());
        }

        // Set Specifications in page5

        page4.setSpecifications(specs);
    }

    /**
     *  Close UI
     */
    public final void shutdown(VShutdownEvent sde)
    {
        // Disposing also removes this listener from the registry.
        dispose();
    }
}
