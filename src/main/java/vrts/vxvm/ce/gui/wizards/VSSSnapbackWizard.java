/*
 * Holds the state shared by the four snapback pages and wires the pages together. Pages fill this
 * state through setters as the user advances: writer and component names, subcomponents, volumes,
 * XML directory and file, and the force flag. Page 2A adds the sync flag, the secondary hosts and
 * the vxibc command. setSpecification turns that state into the summary lines on page 3, and page
 * 3 reads the same state back to build and store the VSSSnapback before running the action. The
 * wizard registers as a shutdown listener when built and unregisters in dispose.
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
import vrts.vxvm.util.objects2.VSSSnapback;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWriter;

public class VSSSnapbackWizard extends Wizard
        implements VShutdownListener {
    private static final long serialVersionUID = 1L;

    private VDialogRegistry registry = null;

    private VmWriter m_writer;

    private String s_writerName;

    private String m_componentName;

    private String m_filename;

    private String m_dir;

    /**
     * Starts empty rather than null, so getVolumes returns a usable Vector before any page sets
     * it.
     */
    private Vector m_volumes = new Vector();

    private IData object;

    private Vector vSubcomponents;

    private VmIAction action;

    private VSSSnapback vssOp;

    private boolean m_forceFlag;

    protected VSSSnapbackPage1 page1;

    protected VSSSnapbackPage2 page2;

    /**
     * Page 2A is read directly by setSpecification and by page 3 to learn whether a synchronized
     * snapback was offered.
     */
    protected VSSSnapbackPage2A page2a;
    
    protected VSSSnapbackPage3 page3;

    /**
     * Whether the user picked secondary hosts on page 2A; distinct from page2a.isSyncSnapback,
     * which only says hosts were offered.
     */
    private boolean syncSnapback;
    
    private String vxIbcCmd;
    
    private Vector secHosts;

    /**
     * Defaults to 0; in setSpecification, values below 2 combined with the writer-name test cause
     * subcomponents to be listed.
     */
    private int exchVersion = 0;

    @SuppressWarnings("deprecation")
    public VSSSnapbackWizard(VmIAction action, IData object) {
        super(VxVmCommon.resource.getText("VSSSnapbackWizard_TITLE"), true);

        registry = VDialogRegistry.getDialogRegistry();
        registry.addShutdownListener(this);

        this.action = action;
        this.object = object;

        // If VmWriter rejects the object with InvalidTypeException, the exception is logged and
        // m_writer stays null, which setSpecification checks for.
        try {
            m_writer = new VmWriter(object);
        } catch (InvalidTypeException ex) {
            Bug.log(ex);
        }
        Bug.log("+++ m_writer = " + m_writer);

        setSize(600, 500);
        setResizable(false);
        // Pages are created last, after action and object are set, since page2 and page2a receive
        // the object.
        this.addPages();
    }

    protected VmWriter getWriter() {
        return m_writer;
    }

    protected String getWizardContext() {
        return "";
    }

    public VSSSnapback getVSSOp() {
        return vssOp;
    }

    protected void setVSSOp(VSSSnapback op) {
        vssOp = op;
    }

    protected VmIAction getAction() {
        return action;
    }

    @SuppressWarnings("deprecation")
    private void addPages() {
        // Each page's next and previous ids must match the names passed to addWizardPage; the flow
        // is page 1, page 2, page 2A, page 3, and page 3's Previous is decided at run time by its
        // actOnPrevious.
        page1 = new VSSSnapbackPage1(this, "VSSSnapbackPage2");
        page2 = new VSSSnapbackPage2(this, "VSSSnapbackPage1", VSSSnapbackPage2A.PAGE_ID, 
                object);
        page2a  = new VSSSnapbackPage2A(this, "VSSSnapbackPage2", VSSSnapbackPage3.PAGE_ID, object);
        page3 = new VSSSnapbackPage3(this, VSSSnapbackPage2A.PAGE_ID);

        this.addWizardPage(page1, "VSSSnapbackPage1");
        this.addWizardPage(page2, "VSSSnapbackPage2");
        this.addWizardPage(page2a, VSSSnapbackPage2A.PAGE_ID);
        this.addWizardPage(page3, VSSSnapbackPage3.PAGE_ID);
    }

    @Override
    public void dispose() {
        // The registry is cleared after removal, so a second dispose, for instance one reached
        // through shutdown, does not unregister again.
        if (registry != null) {
            registry.removeShutdownListener(this);
            registry = null;
        }
        super.dispose();
    }

    protected String getWriterName() {
        return s_writerName;
    }

    protected void setWriterName(String s) {
        s_writerName = s;
    }

    protected String getComponentName() {
        return m_componentName;
    }

    protected void setComponentName(String s) {
        m_componentName = s;
    }

    protected Vector getSubComponents() {
        return vSubcomponents;
    }

    protected void setSubComponents(Vector vector) {
        vSubcomponents = vector;
    }

    protected void setVolumes(Vector volumes) {
        m_volumes = volumes;
    }

    protected Vector getVolumes() {
        return m_volumes;
    }

    final protected void setExchangeVersion(int version) {
        exchVersion = version;
    }

    final protected int getExchangeVersion() {
        return exchVersion;
    }

    protected boolean getForceFlag() {
        return m_forceFlag;
    }

    protected void setForceFlag(boolean force) {
        m_forceFlag = force;
    }

    protected String getXMLfilename() {
        return m_filename;
    }

    protected void setXMLfilename(String s) {
        m_filename = s;
    }

    protected String getXMLDirectory() {
        return m_dir;
    }

    protected void setXMLDirectory(String s) {
        m_dir = s;
    }

    /**
     * Keeps the first volume of each name and drops later ones with the same name by comparing
     * each volume against all earlier ones; e.g. a, b, a, c gives a, b, c. A null list or one with
     * fewer than two entries is returned unchanged.
     */
    private Vector removeDuplicateVols(Vector vols) {
        if (vols == null || vols.size() < 2) {
            return vols;
        }

        Vector uniqueV = new Vector();

        if (uniqueV != null) {
            uniqueV.add(vols.elementAt(0));
            String inVol;

            for (int i = 1, j; i < vols.size(); i++) {
                boolean alreadyThere = false;
                // search for current vol among the earlier ones and if
                // alreadyThere then stop!
                inVol = ((VmVolume) vols.elementAt(i)).getName();
                for (j = 0; j < i; j++) {
                    if (inVol.equals(((VmVolume) vols.elementAt(j)).getName())) {
                        alreadyThere = true;
                        break;
                    }
                }

                if (!alreadyThere) {
                    uniqueV.add(vols.elementAt(i));
                }
            }
            return uniqueV;
        } else {
            return vols;
        }
    }

    /**
     * Rebuilds the summary from scratch on each call and pushes it to page 3, so it must run after
     * addPages and after page 2A has stored its choices.
     */
    protected void setSpecification() {
        Vector specs = new Vector();

        specs.addElement(VxVmCommon.resource
                .getText("VSSSnapbackWizard_BACKUP_SET")
                + " " + m_filename);

        if (m_writer != null) {
            m_writer.getName();
        }
        String compName = VxVmCommon.resource
                .getText("VSSSnapbackWizard_COMPONENT")
                + " ";
        if (m_componentName != null) {
            compName += m_componentName;
        }
        specs.addElement(compName);

        // Subcomponents are listed only when the writer name contains the fixed writer string and
        // exchVersion is below 2; in that case the writer name and subcomponent list must both be
        // set.
        if (getWriterName().indexOf("Microsoft Exchange Writer") >= 0
                && exchVersion < 2) {
            specs.addElement(VxVmCommon.resource
                    .getText("VSSSnapbackWizard_SUBCOMPONENTS"));
            for (int i = 0; i < vSubcomponents.size(); i++) {
                specs.addElement("  " + (String) vSubcomponents.elementAt(i));
            }
        }

        specs.addElement(VxVmCommon.resource
                .getText("VSSSnapbackWizard_VOLUMES"));
        // Duplicate volume names are collapsed only in the summary; m_volumes itself is left as
        // is.
        Vector tempVols = removeDuplicateVols(m_volumes);
        for (int i = 0; i < tempVols.size(); i++) {
            specs.addElement("  "
                    + ((VmVolume) tempVols.elementAt(i)).getName());
        }
       
        // The sync section appears only when page 2A offered secondary hosts; the host list
        // follows only if the user chose some, using the secHosts that page 2A stored.
        if (page2a.isSyncSnapback()) {
            String booleanValue = booleanToYesNo(syncSnapback);
            specs.addElement(VxVmCommon.resource
                        .getText("VSSSnapBackWizard_IS_SYNC_SNAPBACK") + " " + booleanValue);
            if (syncSnapback) {
                specs.addElement(VxVmCommon.resource.getText("VSSSnapShotWizard_SECHOST_LIST"));
                for (int i = 0; i < secHosts.size(); i++) {
                    specs.addElement("  " + (String) secHosts.elementAt(i));
                }
            }
        }
        page3.setSpecifications(specs);
    }

    public void setSyncSnapback(boolean syncSnapback) {
        this.syncSnapback = syncSnapback;
    }

    public boolean getSyncSnapback() {
        return syncSnapback;
    }

    public void setVxIbcCommand(String vxIbcCmd) {
        this.vxIbcCmd = vxIbcCmd;
    }

    public String getVxIbcCommand() {
        return vxIbcCmd;
    }
    
    public void setSecHosts(Vector secHosts) {
        this.secHosts = secHosts;
    }
    
    private String booleanToYesNo(boolean bool) {
        return bool ? VxVmCommon.resource.getText("YES_ID") : VxVmCommon.resource
                .getText("NO_ID");
    }

    /**
     * A global shutdown disposes the wizard, which also unregisters this listener.
     */
    @Override
    public void shutdown(VShutdownEvent event) {
        dispose();
    }
}
