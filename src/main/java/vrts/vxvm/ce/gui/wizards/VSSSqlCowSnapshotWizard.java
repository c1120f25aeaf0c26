/*
 * Drives a three-page wizard that takes a copy-on-write VSS snapshot of a SQL writer component and
 * lists the choices on its last page. The constructor turns the selected tree object into writer,
 * instance and component wrappers, then builds the pages. The pages keep their selections on the
 * wizard through its setters: component, backup type, XML file name and directory, the two
 * snapshot operation objects, and a further group of values that this class only stores and
 * returns. setSpecification reads the state back into summary lines for page3, so the component
 * must be set before it runs. Application shutdown disposes the wizard, and dispose unregisters
 * the listener.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Map;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.Debug;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.util.objects2.VSSSqlCowSnapshot;
import vrts.vxvm.util.objects2.VmComponent;
import vrts.vxvm.util.objects2.VmInstance;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWriter;

public class VSSSqlCowSnapshotWizard extends Wizard implements VShutdownListener {

    private static final long serialVersionUID = 1L;
    
    /**
     * Held so dispose can unregister the shutdown listener.
     */
    private VDialogRegistry registry = null;
    private VmWriter m_writer;
    private VmInstance m_Instance;
    private Vector m_volumes = new Vector();
    private VmComponent m_component;
    private Vector vOut = new Vector();
    /**
     * Backup type from the pages; setSpecification shows 1 as full and 2 as copy, and omits the
     * snapshot-type line for other values.
     */
    private int m_type;
    private String m_filename;
    private String m_dir;
    private IData object;
    Vector vDups = new Vector();
    private VmIAction action;
    /**
     * vssOp and vmOp hold separate operations set by other classes; this class only stores and
     * returns them.
     */
    private VSSSqlCowSnapshot vssOp;
    private VSSSqlCowSnapshot vmOp;

    public VSSSqlCowSnapshotPage1 page1;
    public VSSSqlCowSnapshotPage2 page2;
    public VSSSqlCowSnapshotPage3 page3;
    /**
     * The fields from here to rlinkList are set and read only through the accessors at the end of
     * the class; nothing else here uses them.
     */
    private IData rvgObj;
    private boolean syncSnapshot;
    private String vxIbcCmd;
    private Vector secHosts;
    private Map hostToVolPlexMap;
    private Map hostToSelVolPlexMap;
    private String rlinkList;

    // constructor
    public VSSSqlCowSnapshotWizard(VmIAction action, IData object) {
        super(VxVmCommon.resource.getText("VSSSqlCowSnapshotWizard_TITLE"), true);
        registry = VDialogRegistry.getDialogRegistry();
        registry.addShutdownListener(this);
        this.action = action;
        this.object = object;

        // One branch runs, chosen by the object's type: a writer fills only m_writer, an instance
        // fills the instance and its writer, and a component fills all three. A failing wrapper is
        // only logged, and any other type leaves all three null. object itself must be non-null,
        // or the isA call throws.
        if (this.object.isA("vrts_vxvm_vss_writer")) {

            try {
                m_writer = new VmWriter(this.object);
            } catch (InvalidTypeException e) {
                Bug.log(e);
            }
        } else if (this.object.isA("vrts_vxvm_instance")) {
            try {
                m_Instance = new VmInstance(this.object);
                m_writer = m_Instance.getWriter();

            } catch (InvalidTypeException e) {
                Bug.log(e);
            }
        }

        else if (this.object.isA("vrts_vxvm_vss_writer_component")) {
            try {
                m_component = new VmComponent(this.object);
                m_writer = m_component.getWriter();
                m_Instance = m_component.getInstance();

            } catch (InvalidTypeException e) {
                Bug.log(e);
            }

        }

        Debug.write(this, "obj type = " + this.object.getType());

        setSize(600, 500);
        setResizable(false);

        addPages();

    } // end constructor

    /**
     * True when pattern appears anywhere in s: ("backup.xml", ".x") gives true. A null argument
     * throws NullPointerException.
     */
    public boolean checkSuffics(String s, String pattern) {

        if (s.indexOf(pattern) != -1) {
            return true;
        }

        return false;
    }

    /**
     * Specifies the wizard context string used to look up context sensitive
     * help.
     */
    protected String getWizardContext() {
        return "";
    } // end getWizardContext()

    public VSSSqlCowSnapshot getVSSOp() {
        return vssOp;
    }

    public void setVSSOp(VSSSqlCowSnapshot comm) {
        vssOp = comm;

    }

    public VSSSqlCowSnapshot getVmOp() {
        return vmOp;
    }

    public void setVmOp(VSSSqlCowSnapshot vmOp) {
        this.vmOp = vmOp;
    }

    public VmWriter getWriter() {
        return m_writer;
    }

    public final VmInstance getInstance() {
        return m_Instance;
    }

    /**
     * Replaces the held list with the component's current volumes on each call and returns a new
     * deduplicated vector, so m_component must be set first.
     */
    public Vector getSelectedVolumes() {

        if (m_volumes != null && m_volumes.size() > 0) {
            m_volumes.removeAllElements();
        }

        m_volumes = m_component.getVolumes();

        return removeDuplicates(m_volumes);
    }

    public VmComponent getSelectedComponent() {
        return m_component;
    }

    public void setSelectedComponent(VmComponent oc) {
        m_component = oc;
    }

    public int getBackupType() {
        return m_type;
    }

    public void setBackupType(int i) {
        m_type = i;
    }

    public String getXMLfilename() {
        return m_filename;
    }

    public void setXMLfilename(String s) {
        m_filename = s;
    }

    public String getXMLDirectory() {
        return m_dir;
    }

    public void setXMLDirectory(String s) {
        m_dir = s;
    }

    public VmIAction getAction() {
        return action;
    }

    /**
     * Page ids chain page1, page2, page3. Each page receives its neighbours' ids, which are the
     * names registered with addWizardPage; page2 also receives the selected object.
     */
    public void addPages() {
        page1 = new VSSSqlCowSnapshotPage1(this, "VSSSqlCowSnapshotPage2");
        page2 = new VSSSqlCowSnapshotPage2(this, "VSSSqlCowSnapshotPage1", "VSSSqlCowSnapshotPage3", object);
        page3 = new VSSSqlCowSnapshotPage3(this, "VSSSqlCowSnapshotPage2");
        addWizardPage(page1, "VSSSqlCowSnapshotPage1");
        addWizardPage(page2, "VSSSqlCowSnapshotPage2");
        addWizardPage(page3, "VSSSqlCowSnapshotPage3");

    } // end addPages()

    @Override
    public void dispose() {
        // Nulling the registry makes later dispose calls, including one from shutdown, skip the
        // listener removal and only call super.dispose.
        if (registry != null) {
            registry.removeShutdownListener(this);
            registry = null;
        }
        super.dispose();
    }

    @Override
    public void shutdown(VShutdownEvent de) {
        dispose();
    }

    /*
     * This method removes the duplicate volumes from the volume list that
     * is supplied to this method
     */
    private Vector removeDuplicates(Vector v) {

        // Always returns a new vector, which is empty for null or empty input. For each element,
        // the inner loop stops at the first earlier volume with the same name; only when the loop
        // runs to the end does j equal i and the element get added. Names A, B, A therefore give
        // A, B. This local vOut hides the field of the same name.
        Vector vOut = new Vector();
        int i = 0, j = 0;
        VmVolume vt1, vt2;

        if (v != null && v.size() > 0) {

            vOut.add(v.elementAt(0));

            for (i = 1; i < v.size(); i++) {

                vt1 = (VmVolume) v.elementAt(i);

                for (j = 0; j < i; j++) {

                    vt2 = (VmVolume) v.elementAt(j);

                    if (vt1.getName().equals(vt2.getName())) {
                        break;
                    }
                }

                if (i == j) {
                    vOut.add(v.elementAt(i));
                }
            }
        }

        return vOut;

    } // end removeDuplicates()

    /**
     * This method shows the specs information in the final confirmation page of
     * the Wizard
     */
    public void setSpecification() {

        String temp = "";
        String temp2;
        VmVolume vt1;
        String label;

        // Lines are added in this order: writer, component, backup XML file name, snapshot type
        // (only for types 1 and 2), a volumes heading, then each distinct volume name indented by
        // two spaces. m_writer and m_component must be non-null. With type 2 and volumes V1, V2,
        // V1 the vector holds seven lines.
        Vector vect = new Vector();

        temp = m_writer.getName();
        label = ("VSSSqlCowSnapshotWizard_WRITER_NAME");
        label = VxVmCommon.resource.getText(label);
        temp = label + " " + temp;
        vect.addElement(temp);

        temp = m_component.getName();
        label = ("VSSSqlCowSnapshotWizard_COMPONENT_NAME");
        label = VxVmCommon.resource.getText(label);
        temp = label + " " + temp;
        vect.addElement(temp);

        // A file name that was never set appears as the text "null" after the label, because
        // string concatenation renders null that way.
        temp2 = getXMLfilename();
        label = VxVmCommon.resource.getText("VSSSqlCowSnapshotWizard_BACKUP");
        temp = label + " " + temp2;
        vect.addElement(temp);

        if (m_type == 2) {
            label = ("VSSSqlCowSnapshotWizard_COPY");
            label = VxVmCommon.resource.getText(label);
            temp = "VSSSqlCowSnapshotWizard_SNAP_TYPE";
            temp = VxVmCommon.resource.getText(temp);
            temp = temp + " " + label;
            vect.addElement(temp);
        } else if (m_type == 1) {
            label = ("VSSSqlCowSnapshotWizard_FULL");
            label = VxVmCommon.resource.getText(label);
            temp = VxVmCommon.resource.getText("VSSSqlCowSnapshotWizard_SNAP_TYPE");
            temp = temp + " " + label;
            vect.addElement(temp);
        }

        temp = ("VSSSqlCowSnapshotWizard_SNAP_VOLUMES");
        temp = VxVmCommon.resource.getText(temp);
        vect.addElement(temp);
        temp = "";

        // Volumes are re-read from the component now, so the summary matches the component at the
        // moment of this call.
        Vector vVols = getSelectedVolumes();

        for (int i = 0; i < vVols.size(); i++) {

            vt1 = (VmVolume) vVols.elementAt(i);
            temp = vt1.getName();
            temp = "  " + temp;
            vect.addElement(temp);
        }

        // page3 always exists here, because the constructor's addPages call creates it.
        page3.setSpecifications(vect);

    } // end setSpecification()

    /**
     * Maps the flag to the localized yes or no text.
     */
    private String booleanToYesNo(boolean answer) {

        if (answer == true) {
            return VxVmCommon.resource.getText("YES_ID");
        }

        else {
            return VxVmCommon.resource.getText("NO_ID");

        }

    } // end booleanToYesNo()
    
    public void setRvgObj(IData val) {
    	rvgObj = val;
    }
    
    public IData getRvgObj() {
    	return rvgObj;
    }
    
    public void setSyncSnapshot(boolean val) {
    	syncSnapshot = val;
    }
    
    public boolean getSyncSnapshot() {
    	return syncSnapshot;
    }
    
    public void setVxIbcCommand(String val) {
    	vxIbcCmd = val;
    }
    
    public String getVxIbcCommand() {
    	return vxIbcCmd;
    }
    
    public void setSecHosts(Vector sh) {
    	secHosts = sh;
    }
    
    public Vector getSecHosts() {
    	return secHosts;
    }
    
    public void setHostToVolPlexMap(Map vmap) {
    	hostToVolPlexMap = vmap;
    }
    
    public Map getHostToVolPlexMap() {
    	return hostToVolPlexMap;
    }

    public void setRlinkList(String rlinkList) {
        this.rlinkList = rlinkList;
    }
    
    public String getRlinkList() {
        return rlinkList;
    }
    
    public void setHostToSelVolPlexMap(Map map) {
        hostToSelVolPlexMap = map;
    }

    /**  
     * @return Returns the hostToSelVolPlexMap.
     */
    public Map getHostToSelVolPlexMap() {
        return hostToSelVolPlexMap;
    }
    
    

} // end Class
