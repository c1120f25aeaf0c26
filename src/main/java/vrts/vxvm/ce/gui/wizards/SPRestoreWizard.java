/*
 * Holds the state that the four pages of a restore wizard share, and wires the pages together. The
 * constructor wraps the given object as the application, then creates the pages and registers each
 * one under the id the others use as their previous or next page. Pages read and write the
 * backup-set directory and file name, the component, the subcomponents, the restore type, the
 * flags and the volumes through the accessors here. Page 3 then calls setSpecification to hand a
 * summary to the finish page. The wizard also listens for the dialog registry's shutdown event and
 * disposes itself when it comes, and dispose removes that listener.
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
import vrts.vxvm.util.objects2.VmSPApplication;
import vrts.vxvm.util.objects2.VmVolume;

public class SPRestoreWizard extends Wizard
	implements VShutdownListener
{
	private static final long serialVersionUID = 1L;
	/**
	 * Set in the constructor and cleared in dispose, so a second dispose skips removing the
	 * listener.
	 */
	private VDialogRegistry registry = null;
	/**
	 * Stays null when the constructor cannot wrap the object as an application.
	 */
	private VmSPApplication mSPapp;
	private String sAppName;
	private String mComponentName;
	private String mWriterName;
	/**
	 * Restore type saved by page 3 as 32 or 16; it stays 0 until page 3 saves one.
	 */
	private int mType;
	private String mFilename;
	private String mDir;
	/**
	 * Starts as an empty vector, and setVolumes replaces it as a whole.
	 */
	private Vector mVolumes = new Vector();
	private IData object;
	private Vector vSubcomponents;
	private Vector vSelectedSubcomponents;
	private VmIAction action;
	private VSSRestore vssOp;
	private boolean mForceFlag;
	private boolean mParentsFlag;
	protected SPRestorePage1 page1;
	protected SPRestorePage2 page2;
	protected SPRestorePage3 page3;
	protected SPRestoreFinishPage page4;
	private boolean mRbtnPOFEnabled;
	private boolean mRbtnPITEnabled;
	private boolean mCbRSGEnabled;
	private String e12RSGPath;
	private boolean e12RSGConfigured;
	private boolean restoreToRSG;


	/**
	 * Registers for shutdown first. If the object cannot be wrapped, it logs the error and goes on
	 * with mSPapp null. It then fixes the window size and creates the pages.
	 */
	public SPRestoreWizard(VmIAction action1, IData iData)
	{
		super(VxVmCommon.resource.getText("SPRestoreWizard_TITLE"), true);
		registry = VDialogRegistry.getDialogRegistry();
		registry.addShutdownListener(this);
		action = action1;
		
		object = iData;
		try 
		{
			mSPapp = new VmSPApplication(object);
		}
		catch (InvalidTypeException ite) {
			Bug.log(ite);
		}
		Bug.log("+++ mSPapp = " + mSPapp);
		setSize(600, 500);
		setResizable(false);
		addPages();
	}

    protected final VmSPApplication getSPApplication()
    {
        return mSPapp;
    }

    protected final String getWizardContext()
    {
        return "";
    }

    public final VSSRestore getVSSOp()
    {
        return vssOp;
    }

    protected final void setVSSOp(VSSRestore vssOperation)
    {
        vssOp = vssOperation;
    }

    protected final VmIAction getAction()
    {
        return action;
    }

    private void addPages()
    {
        // Neighbouring page ids are passed as strings, and they must match the ids given to
        // addWizardPage below; for example, page 2 is built with SPRestorePage1 and
        // SPRestorePage3.
        page1 = new SPRestorePage1(this, "SPRestorePage2");
        page2 = new SPRestorePage2(this, "SPRestorePage1", "SPRestorePage3", object);
        page3 = new SPRestorePage3(this, "SPRestorePage2", "SPRestoreFinishPage", object);
        page4 = new SPRestoreFinishPage(this, "SPRestorePage3");
        addWizardPage(page1, "SPRestorePage1");
        addWizardPage(page2, "SPRestorePage2");
        addWizardPage(page3, "SPRestorePage3");
        addWizardPage(page4, "SPRestoreFinishPage");
    }

    /**
     * Removes the shutdown listener before the base dispose runs. Clearing the registry means a
     * later call, such as one from shutdown, does not try to remove it again.
     */
    public final void dispose()
    {
        if(registry != null)
        {
            registry.removeShutdownListener(this);
            registry = null;
        }
        super.dispose();
    }

    protected final String getWriterName()
    {
        return mWriterName;
    }

    protected final void setWriterName(String name)
    {
        mWriterName = name;
    }

    protected final String getComponentName()
    {
        return mComponentName;
    }

    protected final void setComponentName(String name)
    {
        mComponentName = name;
    }

    protected final Vector getSubComponents()
    {
        return vSubcomponents;
    }

    protected final void setSubComponents(Vector sc)
    {
        vSubcomponents = sc;
    }

    protected final Vector getSelectedSubComponents()
    {
        return vSelectedSubcomponents;
    }

    protected final void setSelectedSubComponents(Vector sc)
    {
        vSelectedSubcomponents = sc;
    }

    protected final void setVolumes(Vector Volumes)
    {
        mVolumes = Volumes;
    }

    protected final Vector getVolumes()
    {
        return mVolumes;
    }

    protected final int getRestoreType()
    {
        return mType;
    }

    protected final void setRestoreType(int type)
    {
        mType = type;
    }

    protected final boolean getForceFlag()
    {
        return mForceFlag;
    }

    protected final void setForceFlag(boolean flag)
    {
        mForceFlag = flag;
    }

    protected final boolean getParentsFlag()
    {
        return mParentsFlag;
    }

    protected final void setParentsFlag(boolean flag)
    {
        mParentsFlag = flag;
    }

    protected final String getXMLfilename()
    {
        return mFilename;
    }

    protected final void setXMLfilename(String filename)
    {
        mFilename = filename;
    }

    protected final String getXMLDirectory()
    {
        return mDir;
    }

    protected final void setXMLDirectory(String directory)
    {
        mDir = directory;
    }

    protected final boolean getRbtnPOFEnabled()
    {
        return mRbtnPOFEnabled;
    }

    protected final void setRbtnPOFEnabled(boolean pofEnabled)
    {
        mRbtnPOFEnabled = pofEnabled;
    }

    protected final boolean getRbtnPITEnabled()
    {
        return mRbtnPITEnabled;
    }

    protected final void setRbtnPITEnabled(boolean pitEnabled)
    {
        mRbtnPITEnabled = pitEnabled;
    }

    protected final boolean isCbRSGEnabled()
    {
        return mCbRSGEnabled;
    }

    protected final void setCbRSGEnabled(boolean enabled)
    {
        mCbRSGEnabled = enabled;
    }

    protected final void setE12RSGPath(String path)
    {
        e12RSGPath = path;
    }

    protected final String getE12RSGPath()
    {
        return e12RSGPath;
    }

    protected final void setE12RSGConfigured(boolean configured)
    {
        e12RSGConfigured = configured;
    }

    protected final boolean isE12RSGConfigured()
    {
        return e12RSGConfigured;
    }

    protected final void setRestoreToRSG(boolean toRSG)
    {
        restoreToRSG = toRSG;
    }

    protected final boolean isRestoreToRSG()
    {
        return restoreToRSG;
    }

    /**
     * Keeps the first volume of each name and preserves the original order. For null or for fewer
     * than two entries, it returns the argument itself. For example, names A, B, A, C give a new
     * vector holding A, B and C. Each element must be a VmVolume whose name is not null, because
     * the names are compared with equals.
     */
    private Vector removeDuplicateVols(Vector volumes)
    {
        if(volumes != null && volumes.size() >= 2)
        {
            Vector newVolumes = new Vector();
            if(newVolumes != null)
            {
                newVolumes.add(volumes.elementAt(0));
                // Keep a volume only if no earlier volume has the same name
                for(int i = 1; i < volumes.size(); i++)
                {
                    boolean found = false;
                    String volTempName = ((VmVolume)volumes.elementAt(i)).getName();
                    for(int j = 0; j < i; j++)
                    {
                        if(volTempName.equals(((VmVolume)volumes.elementAt(j)).getName()))
                        {
                            found = true;
                            break;
                        }
                    }

                    if(!found)
                        newVolumes.add(volumes.elementAt(i));
                }
            }
            return newVolumes;
        } else
        {
            return volumes;
        }
    }

    /**
     * Builds the summary lines for the finish page. The lines are: the set file name, the
     * application name, a heading with one indented line per selected subcomponent when any are
     * selected, and the restore type. Type 32 shows the parents text when the parents flag is set
     * and the REC text otherwise, while any other type shows the NOREC text. For example, type 32
     * with the flag false gives a last line of the restore-type label, a space and the REC text.
     */
    protected final void setSpecification()
    {
        Vector specs = new Vector();
        specs.addElement(VxVmCommon.resource.getText("SPRestoreWizard_SET") + " " + mFilename);
        String sBuff = null;
        sBuff = mSPapp.getName();
        specs.addElement(VxVmCommon.resource.getText("SPRestoreWizard_APP_NAME") + " " + sBuff);
        Vector vTemp = getSelectedSubComponents();
        if(vTemp != null && vTemp.size() > 0)
        {
            specs.addElement(VxVmCommon.resource.getText("SPRestoreWizard_COMPONENT_NUM"));
            for(int i = 0; i < vTemp.size(); i++)
                specs.addElement("  " + vTemp.elementAt(i));

        }
        
        
        if(getRestoreType() == 32)
        {
            if(getParentsFlag())
                sBuff = VxVmCommon.resource.getText("SPRestoreWizard_PARENTS");
            else
                sBuff = VxVmCommon.resource.getText("SPRestoreWizard_REC");
        } else
        {
            sBuff = VxVmCommon.resource.getText("SPRestoreWizard_NOREC");
        }
        specs.addElement(VxVmCommon.resource.getText("SPRestoreWizard_RESTORE_TYPE") + " " + sBuff);
        // page4 is created in addPages during construction, so it exists by the time any page
        // calls this method.
        page4.setSpecifications(specs);
    }

    /**
     * Disposing here also unregisters this listener from the registry.
     */
    public final void shutdown(VShutdownEvent event)
    {
        dispose();
    }

}
