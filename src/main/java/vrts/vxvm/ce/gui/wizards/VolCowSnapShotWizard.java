/*
 * Three-page wizard that collects the input for a copy-on-write snapshot of volumes and holds it
 * as state shared by its pages. It is built from the starting volumes and an action. Page 2 writes
 * the file name, directory and selected volumes here, setSpecification turns them into page 3's
 * summary, and page 3 stores the built operation before running the action. The wizard registers
 * as a shutdown listener and unregisters in dispose, so a shutdown event closes it.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.util.objects2.VSSCowMultiVolumeSnapShot;
import vrts.vxvm.util.objects2.VmVolume;

public class VolCowSnapShotWizard extends Wizard implements VShutdownListener {
    private static final long serialVersionUID = 1L;
    private VDialogRegistry registry = null;
    private Vector volumes, selectedVolumes;
    private IData object;
    private String m_filename,m_dir;
    private VmIAction action;
    private VSSCowMultiVolumeSnapShot vssOp;

    public VolCowSnapShotPage1 page1;
    public VolCowSnapShotPage2 page2;
    public VolCowSnapShotPage3 page3;

    /**
     * vols must hold at least one VmVolume, because the first volume's IData supplies both the
     * dialog title and object.
     */
    public VolCowSnapShotWizard(Vector vols, VmIAction a) {
        super(VxVmCommon.getLocalizedDialogTitle("VolCowSnapShotWizard_TITLE",
            ((VmVolume)vols.elementAt(0)).getIData()), true);
        registry = VDialogRegistry.getDialogRegistry();
        registry.addShutdownListener(this);
        volumes = vols;
        object = ( (VmVolume) vols.elementAt(0) ).getIData();
        action = a;
        setSize(600,500);
        setResizable(false);
        addPages();
    }

    public Vector getVolumes() {
        return volumes;
    }

    // Setters and Getters of different attributes of Wizard as required.
    public Vector getSelectedVolumes() {
        return selectedVolumes;
    }

    public void setSelectedVolumes(Vector s) {
        selectedVolumes = s;
    }

    protected String getWizardContext() {
        return "";
    }

    public VSSCowMultiVolumeSnapShot getVSSOp() {
        return vssOp;
    }

    public void setVSSOp(VSSCowMultiVolumeSnapShot op) {
        vssOp = op;
    }

    public String getXMLfilename() {
        return m_filename;
    }

    public void setXMLfilename( String s ) {
        m_filename = s;
    }

    public String getXMLDirectory() {
        return m_dir;
    }

    public void setXMLDirectory( String s ) {
        m_dir = s;
    }

    public VmIAction getAction() {
        return action;
    }

    /**
     * Pages are linked by PAGE_ID strings. Page 1 leads to page 2, and page 2 leads back to
     * "VolCowSnapShotPage1" and on to page 3, which leads back to page 2.
     */
    public void addPages() {
        page1 = new VolCowSnapShotPage1(this,VolCowSnapShotPage2.PAGE_ID);
        page2 = new VolCowSnapShotPage2(this,"VolCowSnapShotPage1", VolCowSnapShotPage3.PAGE_ID);
        page3 = new VolCowSnapShotPage3(this,VolCowSnapShotPage2.PAGE_ID);

        addWizardPage(page1,"VolCowSnapShotPage1");
        addWizardPage(page2,page2.PAGE_ID);
        addWizardPage(page3,page3.PAGE_ID);

    }

    @Override
    public void dispose() {
        // Clearing registry makes repeated dispose calls, such as one coming through shutdown,
        // unregister only once.
        if (registry != null) {
            registry.removeShutdownListener(this);
            registry = null;
        }
        super.dispose();
    }

    /**
     * Builds the summary lines: a heading, each selected volume name indented by two spaces, then
     * the directory and file lines. It needs selectedVolumes to be set and page3 to exist, so it
     * must run after page 2 stores its values.
     */
    public void setSpecification() {

        Vector temp = new Vector();
        temp.addElement(VxVmCommon.resource.
                                getText("VolCowSnapshotWizard_SNAP_VOLUMES"));
        for(int i =0; i < selectedVolumes.size(); i++) {
            String v = "  " + ((VmVolume)selectedVolumes.elementAt(i)).getName();
            temp.addElement(v);
        }
        String strDir = m_dir;
        String strBack = m_filename;
        temp.addElement(VxVmCommon.resource.getText("VolCowSnapshotWizard_DIR") + " " + strDir );
        temp.addElement(VxVmCommon.resource.getText("VolCowSnapshotWizard_BACKUP") + " " + strBack  );
        
        page3.setSpecifications(temp);
        
    }

    /**
     * A shutdown event closes the wizard through dispose, which also removes this listener.
     */
    public void shutdown(VShutdownEvent e) {
        dispose();
    }

}
