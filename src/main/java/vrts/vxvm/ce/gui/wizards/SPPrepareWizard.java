/*
 * Runs the SharePoint prepare wizard: it resolves the SharePoint farm for the object the user
 * started from, then creates four pages chained by page ID. The pages share state through this
 * class: the farm, the preselected object, the components picked on the tree page, and a VSS
 * operation. The wizard registers with the dialog registry as a shutdown listener at construction
 * and unregisters in dispose, so a registry shutdown closes it. The farm must be resolved before
 * addPages, because the tree page reads it in its constructor.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.gui.actions.VmIAction;

public class SPPrepareWizard extends vrts.ob.gui.widgets.wizard.Wizard implements
        vrts.onegui.vm.event.VShutdownListener {

    private static final long serialVersionUID = 1L;

    /** The registry for this dialog */
    private vrts.onegui.util.VDialogRegistry registry = null;

    private vrts.vxvm.util.objects2.VmSharePointFarm mFarm;

    private vrts.vxvm.util.objects2.VmSharePointWebApp mWebApp;

    private vrts.vxvm.util.objects2.VmSharePointSPSearch mSPSearch;

    private vrts.vxvm.util.objects2.VmSharePointOSearch mOSearch;

    private vrts.vxvm.util.objects2.VmSharePointServicesProvider mSSP;

    /**
     * Holds the tree nodes picked on page 2, replaced wholesale by setSelectedComponents. It
     * starts empty, so setSpecification reports 0 if it runs before any selection.
     */
    private Vector vComponents = new Vector();

    private IData selObject;

    private VmIAction action;

    private vrts.vxvm.util.objects2.VSSPrepare vssOp;

    protected SPPreparePage1 page1;

    protected SPPreparePage2 page2;

    protected SPPreparePage3 page3;

    protected SPPrepareFinishPage finish_page;

    private IData rvgObj;

    public SPPrepareWizard(VmIAction action, IData object) {

        super(vrts.vxvm.ce.VxVmCommon.getLocalizedDialogTitle("SPPrepareWizard_TITLE", object), true); // NO18N
        registry = vrts.onegui.util.VDialogRegistry.getDialogRegistry();
        registry.addShutdownListener(this);

        this.action = action;
        selObject = object;

        // A farm object is wrapped directly; any other object is resolved by climbing its parents.
        // If wrapping fails, the error is logged and mFarm stays null.
        if (selObject.isA("vrts_vxvm_sp_farm")) {
            try {
                mFarm = new vrts.vxvm.util.objects2.VmSharePointFarm(selObject);
            } catch (InvalidTypeException e) {
                vrts.util.Bug.log(e);
            }
        } else {
            mFarm = getVmFarm(selObject);
        }

        setResizable(false);
        // Pages are created last, after mFarm is set, because page 2 reads the farm when it is
        // constructed.
        addPages();
    }

    /**
     * Climbs the parent chain one level at a time, following at each level the first parent that
     * passes isSharePointMenuObject. It returns the farm when that parent is a farm, and null when
     * a level has no parents, none qualify, or the factory rejects the farm. For a database under
     * a web app under a farm, the search starts at the database, moves up to the web app, then
     * finds the farm and wraps it.
     */
    private vrts.vxvm.util.objects2.VmSharePointFarm getVmFarm(IData obj) {
        boolean farmFound = false;
        vrts.vxvm.util.objects2.VmSharePointFarm vmFarm = null;
        IData currentObject = obj;

        while (!farmFound) {
            IData parentObject = null;
            Vector dataList = vrts.vxvm.ce.VxVmCommon.getParents(currentObject, "VRTS_Object");
            if (dataList == null || dataList.size() <= 0) /*
                                                           * If no parents, just
                                                           * get out of loop
                                                           */
            {
                farmFound = true;
                continue;
            } else {
                // Only the first qualifying parent is followed; any further parents at the same
                // level are ignored.
                for (int parentCount = 0; parentCount < dataList.size(); parentCount++) {
                    parentObject = (IData) dataList.elementAt(parentCount);
                    if (vrts.vxvm.ce.VxVmCommon.isSharePointMenuObject(parentObject))
                        break;
                    else
                        parentObject = null;
                }
                if (parentObject != null) /* A SharePoint parent was found */
                {
                    // The flag ends the loop on the next check whether or not the factory
                    // succeeded, so a rejected farm yields null rather than a further climb.
                    if (parentObject.isA("vrts_vxvm_sp_farm")) {
                        farmFound = true;
                        try {
                            vmFarm = vrts.vxvm.util.objects2.VmObjectFactory.createSharePointFarm(parentObject);
                        } catch (InvalidTypeException e) {
                            vmFarm = null;
                        }
                        continue;
                    } else
                        currentObject = parentObject; /* Move up to the parent object */
                } else
                    farmFound = true;
            }
        }

        return vmFarm;
    }

    protected final String getWizardContext() {
        String sContext = ""; // NO18N

        return sContext;
    }

    public final vrts.vxvm.util.objects2.VSSPrepare getVSSOp() {
        return vssOp;
    }

    public final void setVSSOp(vrts.vxvm.util.objects2.VSSPrepare op) {
        vssOp = op;
    }

    public final vrts.vxvm.util.objects2.VmSharePointFarm getFarm() {
        return mFarm;
    }

    public final IData getPreSelectedObject() {
        return selObject;
    }

    public final VmIAction getAction() {
        return action;
    }

    /**
     * Each page gets its back and next page IDs, forming the chain page1 → page2 → page3 → finish.
     * The IDs must match the names given to addWizardPage for navigation to resolve.
     */
    public final void addPages() {

        page1 = new SPPreparePage1(this, SPPreparePage2.PAGE_ID);
        page2 = new SPPreparePage2(this, "SPPreparePage1", SPPreparePage3.PAGE_ID, selObject);
        page3 = new SPPreparePage3(this, SPPreparePage2.PAGE_ID, "SPPrepareFinishPage");
        finish_page = new SPPrepareFinishPage(this, SPPreparePage3.PAGE_ID);

        addWizardPage(page1, "SPPreparePage1");
        addWizardPage(page2, SPPreparePage2.PAGE_ID);
        addWizardPage(page3, SPPreparePage3.PAGE_ID);
        addWizardPage(finish_page, "SPPrepareFinishPage");
    }

    /**
     * Override dispose method to cleanup when dialog is closed.
     */
    @Override
    public final void dispose() {

        // Nulling the registry after unregistering makes repeated dispose calls skip the removal.
        if (registry != null) {
            registry.removeShutdownListener(this);
            registry = null;
        }
        super.dispose();
    }

    /** handle notification events */
    @Override
    public final void shutdown(vrts.onegui.vm.event.VShutdownEvent e) {
        // A shutdown from the registry closes the wizard through the same cleanup path as a normal
        // close.
        dispose();
    }

    /**
     * Builds a one-line summary: the localized label, a space, then the number of selected
     * components; three selected nodes give the label followed by " 3". The finish page must
     * already exist, which addPages ensures.
     */
    public final void setSpecification() {

        Vector vString = new Vector();
        Integer impCount = new Integer(vComponents.size());
        String sCount = impCount.toString();

        vString.addElement(vrts.vxvm.ce.VxVmCommon.resource.getText("SPPrepareWizard_COMPONENT_NUM") + " " + sCount); // NO18N

        finish_page.setSpecifications(vString);
    }

    public void setSelectedComponents(Vector vtComp) {

        // The vector is stored as passed, and page 3 reads this same reference when it fills its
        // table.
        vComponents = vtComp;
    }

    public Vector getSelectedComponents() {
        return vComponents;
    }

    public void setRvgObj(IData obj) {
        rvgObj = obj;
    }

    public IData getRvgObj() {
        return rvgObj;
    }

}
