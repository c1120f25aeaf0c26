/*
 * Runs the Enterprise Vault snapback wizard and holds the state its pages share. It adds four
 * pages, chained by id from page 1 through page 3 to the finish page. The pages read and replace
 * the vectors, file name, directory and force flag through the protected accessors.
 * setSpecification turns that state into the summary lines on the finish page. A shutdown listener
 * registered in the constructor closes the dialog, and dispose removes that listener.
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
import vrts.vxvm.util.objects2.VSSSnapback;

public class EVSnapbackWizard extends Wizard implements VShutdownListener
{
    private static final long serialVersionUID = 1L;
    /**
     * Set to null after the listener is removed, so a second dispose skips removing it again.
     */
    private VDialogRegistry registry = null;

    // The identity of the snapshot set
    private String s_writerName = "EnterpriseVault";
    /**
     * Page 3 joins the directory and file name by plain concatenation and compares the result to
     * detect a different snapshot set.
     */
    private String m_filename, m_dir;

    private IData object;

    // Parameters input from the user

    private Vector vSites = new Vector();
    /**
     * vSites, vVSGs, vVSs, vComponents and vComponentTypes are parallel: element i of each
     * describes one component, and an empty string means that level is absent.
     */
    private Vector vVSGs = new Vector();
    private Vector vVSs = new Vector();
    private Vector vComponents = new Vector();
    private Vector vComponentTypes = new Vector();
    /**
     * vComponentList holds logical paths and vComponentIds the matching object ids. Page 3 fills
     * them first with every entry, then replaces them with only the selected ones.
     */
    private Vector vComponentIds = new Vector();
    private Vector vComponentList = new Vector();

    private VmIAction action;
    private VSSSnapback vssOp;
    /**
     * Kept here rather than on page 3 so the choice survives moving between pages.
     */
    private boolean m_forceFlag;

    // Pages in the wizard
    protected EVSnapbackPage1 page1;
    protected EVSnapbackPage2 page2;
    protected EVSnapbackPage3 page3;
    protected EVSnapbackFinishPage finishPage;

    // Constructor
    public EVSnapbackWizard(VmIAction action, IData obj)
    {
	super(VxVmCommon.resource.getText("EVSnapbackWizard_TITLE"), true);

	registry = VDialogRegistry.getDialogRegistry();
	// Lets an application shutdown close the wizard through shutdown().
	registry.addShutdownListener(this);
	this.action = action;
	this.object = obj;

	setSize(600, 500);
	setResizable(false);
	addPages();
    }


    protected String getWizardContext()
    {
	return "";
    }

    public VSSSnapback getVSSOp()
    {
        return vssOp;
    }

    protected void setVSSOp(VSSSnapback vssOp)
    {
        this.vssOp = vssOp;
    }

    protected VmIAction getAction()
    {
        return action;
    }

    /**
     * Each page is given the ids of its neighbours, and addWizardPage registers it under its own
     * id; these strings must match for navigation to work.
     */
    private void addPages()
    {
        page1 = new EVSnapbackPage1(this, "EVSnapbackPage2");
        page2 = new EVSnapbackPage2(this, "EVSnapbackPage1", 
	    EVSnapbackPage3.PAGE_ID, object);
        page3 = new EVSnapbackPage3(this, "EVSnapbackPage2", 
	    "EVSnapbackFinishPage", object);
        finishPage = new EVSnapbackFinishPage(this, EVSnapbackPage3.PAGE_ID, 
	    object);

        addWizardPage(page1, "EVSnapbackPage1");
        addWizardPage(page2, "EVSnapbackPage2");
        addWizardPage(page3, EVSnapbackPage3.PAGE_ID);
        addWizardPage(finishPage, "EVSnapbackFinishPage");
    }

    /**
     * Removes the shutdown listener before the normal dialog cleanup.
     */
    public void dispose()
    {
	if(registry != null)
	{
	    registry.removeShutdownListener(this);
	    registry = null;
	}
	super.dispose();
    }


/*---------------------------------------------------*/
/*---------- Getter and Setter functions ------------*/
/*---------------------------------------------------*/
    protected String getWriterName()
    {
	return s_writerName;
    }

    protected void setWriterName(String name)
    {
	s_writerName = name;
    }

/*---------------------------------------------------*/
/*---------- Getter and Setter functions ------------*/
/*---------------------------------------------------*/
    protected Vector getSites()
    {
        // Every getter here returns the stored vector itself, so changes made through it are seen
        // by all pages.
        return vSites;
    }

    protected void setSites(Vector v)
    {
        vSites = v;
    }

/*---------------------------------------------------*/
/*---------- Getter and Setter functions ------------*/
/*---------------------------------------------------*/
    protected Vector getVSGs()
    {
        return vVSGs;
    }

    protected void setVSGs(Vector v)
    {
        vVSGs = v;
    }

/*---------------------------------------------------*/
/*---------- Getter and Setter functions ------------*/
/*---------------------------------------------------*/
    protected Vector getVSs()
    {
        return vVSs;
    }

    protected void setVSs(Vector v)
    {
        vVSs = v;
    }

/*---------------------------------------------------*/
/*---------- Getter and Setter functions ------------*/
/*---------------------------------------------------*/
    protected Vector getComponentz()
    {
        return vComponents;
    }

    protected void setComponentz(Vector v)
    {
        vComponents = v;
    }

/*---------------------------------------------------*/
/*---------- Getter and Setter functions ------------*/
/*---------------------------------------------------*/
    protected Vector getComponentTypez()
    {
        return vComponentTypes;
    }

    protected void setComponentTypez(Vector v)
    {
        vComponentTypes = v;
    }

/*---------------------------------------------------*/
/*---------- Getter and Setter functions ------------*/
/*---------------------------------------------------*/
    protected Vector getComponentIDz()
    {
        return vComponentIds;
    }

    protected void setComponentIDz(Vector v)
    {
        vComponentIds = v;
    }

/*---------------------------------------------------*/
/*---------- Getter and Setter functions ------------*/
/*---------------------------------------------------*/
    protected Vector getComponentList()
    {
        return vComponentList;
    }

    protected void setComponentList(Vector v)
    {
        // Page 3 calls this with the full path list and later with the selected subset.
        vComponentList = v;
    }

/*---------------------------------------------------*/
/*---------- Getter and Setter functions ------------*/
/*---------------------------------------------------*/
    protected boolean getForceFlag()
    {
	return m_forceFlag;
    }

    protected void setForceFlag(boolean forceFlag)
    {
	m_forceFlag = forceFlag;
    }

/*---------------------------------------------------*/
/*---------------- Getter and Setter functions ------------*/
/*---------------------------------------------------*/
    protected String getXMLfilename()
    {
	return m_filename;
    }

    protected void setXMLfilename(String fileName)
    {
	m_filename = fileName;
    }

/*---------------------------------------------------*/
/*---------------- Getter and Setter functions ------------*/
/*---------------------------------------------------*/
    protected String getXMLDirectory()
    {
	return m_dir;
    }

    protected void setXMLDirectory(String dirName)
    {
	m_dir = dirName;
    }

    /*-----------------------------------*/
    /* Object specs for the finish page */
    /*---------------------------------*/
    protected void setSpecification()
    {
	// Builds the finish page lines in order: backup set file, writer name, the force label if set,
	// a components heading, then one line per path in vComponentList. For example, two selected
	// paths without force give five lines.
	Vector vsbckSpecs = new Vector();

	try
	{
	    vsbckSpecs.addElement(VxVmCommon.resource.getText("EVSnapbackWizard_BACKUP_SET" ) + " " + m_filename);
	    vsbckSpecs.addElement(VxVmCommon.resource.getText("EVSnapbackWizard_WRITER_NAME" ) + " " + s_writerName);
	    if (getForceFlag())
		vsbckSpecs.addElement(VxVmCommon.resource.getText("EVSnapbackWizard_FORCE"));

	    vsbckSpecs.addElement(VxVmCommon.resource.getText("EVSnapbackWizard_COMPONENTS") + " ");
	    for (int i = 0; i < vComponentList.size(); i++)
	    {
		String element = vComponentList.elementAt(i).toString();
		Bug.log("+++ Element(i) = " + element);
		vsbckSpecs.addElement(element);
	    }
	    // finishPage is created in the constructor through addPages, so it is in place before page
	    // 3 calls this method. Failures are only logged, and the finish page keeps its earlier
	    // lines.
	    finishPage.setSpecifications(vsbckSpecs);
	}
	catch (Exception ex)
	{
	    ex.printStackTrace();
	    Bug.log("+++ Exception in EVSnapbackWizard:setSpecification = " + ex);
	}
    }

    /**
     * Maps true to the localized "yes" text and false to the localized "no" text.
     */
    private String booleanToYesNo(boolean bValue)
    {
	String strVal;
	if (bValue == true)
	    strVal = VxVmCommon.resource.getText("YES_ID");
	else
	    strVal = VxVmCommon.resource.getText("NO_ID");
	return strVal;
    }


    /**
     * VShutDown Event
     */
    public void shutdown(VShutdownEvent e)
    {
	// Closes the wizard through dispose, which also unregisters this listener.
	dispose();
    }


}
