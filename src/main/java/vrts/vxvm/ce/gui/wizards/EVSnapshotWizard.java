/*
 * Runs a three-page wizard that snapshots Enterprise Vault components. The constructor finds the
 * farm for the preselected object and builds the pages. The pages pass in the user's choices
 * through the setters: backup type, XML file name and directory, selected components and snapshot
 * operations. setSpecification then turns the stored choices into the summary lines shown on the
 * finish page, so it must run after those setters and after addPages has created finish_page. The
 * wizard also registers with the dialog registry as a shutdown listener and disposes itself when
 * the application shuts down.
 */
package vrts.vxvm.ce.gui.wizards;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.util.treetable.PersonItem;
import vrts.vxvm.util.objects2.VSSSqlSnapshot;
import vrts.vxvm.util.objects2.VmEnterpriseVaultDB;
import vrts.vxvm.util.objects2.VmEnterpriseVaultFarm;
import vrts.vxvm.util.objects2.VmEnterpriseVaultIndexLoc;
import vrts.vxvm.util.objects2.VmEnterpriseVaultPartition;
import vrts.vxvm.util.objects2.VmEnterpriseVaultVS;
import vrts.vxvm.util.objects2.VmEnterpriseVaultVSG;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class EVSnapshotWizard extends Wizard
        implements VShutdownListener {
    private static final long serialVersionUID = 1;
    private VDialogRegistry registry = null;
    /**
     * Holds the first "vrts_vxvm_application_ev" object found under the preselected object,
     * wrapped as a farm. It is null when none exists or the factory rejects its type.
     */
    private VmEnterpriseVaultFarm mFarm = null;
    private java.util.Vector mVolumes = new java.util
            .Vector();
    /**
     * Holds the PersonItem entries chosen for the snapshot. It starts as an empty vector, so a
     * summary built before any selection reports zero components.
     */
    private java.util.Vector vComponents = new java.util.
            Vector();
    /**
     * Backup type read by setSpecification: 1 means full and 2 means copy. Any other value
     * produces no snapshot-type line.
     */
    private int mType;
    private String mFilename;
    private String mDir;
    private IData selObject;
    private java.util.Vector snapName;
    private java.util.Vector driveLetter;
    private java.util.Vector plex;
    private VmIAction action;
    private VSSSqlSnapshot vssOp;
    private VSSSqlSnapshot vmOp;
    protected EVSnapshotPage1 page1;
    protected EVSnapshotPage2 page2;
    protected EVSnapshotFinishPage finish_page;

    public EVSnapshotWizard
            (VmIAction action, IData selobj) {
        super(
                VxVmCommon.resource.getText
                        ("EVSnapshotWizard_TITLE"),
                true);
        // The wizard registers for shutdown before anything else, so shutdown() can close it;
        // dispose() removes this registration again.
        registry = VDialogRegistry.
                getDialogRegistry();
        registry.addShutdownListener(this);
        this.action = action;
        selObject = selobj;
        // The farm is resolved before addPages constructs the pages, so getFarm() already returns
        // it, or null, while they are built.
        mFarm = getVmFarm(selObject);
        setResizable(false);
        addPages();
    }

    protected final String getWizardContext() {
        return "";
    }

    public final VSSSqlSnapshot getVSSOp() {
        return vssOp;
    }

    public final void setVSSOp(VSSSqlSnapshot
                                       vssOp) {
        this.vssOp = vssOp;
    }

    public final VSSSqlSnapshot getVmOp() {
        return vmOp;
    }

    public final void setVmOp(VSSSqlSnapshot
                                      vmOp) {
        this.vmOp = vmOp;
    }

    public final VmEnterpriseVaultFarm getFarm() {
        return mFarm;
    }

    public final IData getPreSelectedObject() {
        return selObject;
    }

    public final int getBackupType() {
        return mType;
    }

    public final void setBackupType(int type) {
        mType = type;
    }

    public final String getXMLfilename() {
        return mFilename;
    }

    public final void setXMLfilename(String
                                             filename) {
        mFilename = filename;
    }

    public final String getXMLDirectory() {
        return mDir;
    }

    public final void setXMLDirectory(String
                                              Dir) {
        mDir = Dir;
    }

    public final VmIAction getAction() {
        return action;
    }

    /**
     * The string arguments are page IDs that link the pages. They must match the names registered
     * with addWizardPage below, in order: page 1, page 2, then the finish page.
     */
    public final void addPages() {
        page1 = new EVSnapshotPage1(this,
                "EVSnapshotPage2");
        page2 = new EVSnapshotPage2(this,
                "EVSnapshotPage1",
                "EVSnapshotFinishPage", selObject);
        finish_page = new EVSnapshotFinishPage
                (this, "EVSnapshotPage2");
        addWizardPage(page1, "EVSnapshotPage1");
        addWizardPage(page2, "EVSnapshotPage2");
        addWizardPage(finish_page,
                "EVSnapshotFinishPage");
    }

    /**
     * Setting registry to null makes a second dispose, for example a shutdown after a normal
     * close, skip the listener removal. super.dispose() still runs every time.
     */
    public final void dispose() {
        if (registry != null) {
            registry.removeShutdownListener(this);
            registry = null;
        }
        super.dispose();
    }

    public final void shutdown(
            vrts.onegui.vm.event.VShutdownEvent e) {
        dispose();
    }

    /**
     * Builds the summary in this order: component count, backup file, an optional snapshot type
     * line, a header line, and then one indented line for each selected component. Each component
     * line carries its path prefix.
     */
    public final void setSpecification() {
        java.util.Vector v = new java.util.Vector();
        String strCompametNum = new Integer(
                vComponents.size()).toString();
        v.addElement(VxVmCommon.resource.getText(
                "EVSnapshotWizard_COMPONENT_NUM") +
                " " + strCompametNum);
        String strFile = mFilename;
        v.addElement(VxVmCommon.resource.getText(
                "EVSnapshotWizard_BACKUP") + " " +
                strFile);
        String strRestore = "-";
        // Only types 1 and 2 add a type line; with any other value the summary goes straight to
        // the component header.
        if (mType == 2) {
            String strType =
                    VxVmCommon.resource.getText
                            ("EVSnapshotWizard_COPY");
            v.addElement(VxVmCommon.resource
                    .getText("EVSnapshotWizard_SNAP_TYPE") + " " +
                    strType);
        } else if (mType == 1) {
            String strType =
                    VxVmCommon.resource.getText
                            ("EVSnapshotWizard_FULL");
            v.addElement(VxVmCommon.resource
                    .getText("EVSnapshotWizard_SNAP_TYPE") + " " +
                    strType);
        }
        v.addElement(VxVmCommon.resource.getText(
                "EVSnapshotWizard_COMPONENT_NAMES"));
        for (int i = 0; i < vComponents.size(); i++) {
            String strSitePath = "";
            // Each element must be a PersonItem. The type reported by its IData chooses which
            // wrapper class getObject() is cast to and how its path is built.
            PersonItem p = (PersonItem) vComponents.elementAt(i);
            String name = p.getName();
            IData obj = p.getObject().
                    getIData();
            if (obj.isA(
                    "vrts_vxvm_ev_vaultstore_group")) {
                // A vault store group is shown as site/name. For example, group "G" at site "S"
                // gives "S/G".
                VmEnterpriseVaultVSG vsg =
                        (VmEnterpriseVaultVSG) (p.
                                getObject());
                String vsgName =
                        vsg.getSiteName();
                vsgName = vsgName + "/" +
                        name;
                name = vsgName;
            } else if (obj.isA(
                    "vrts_vxvm_ev_vaultstore")) {
                // A vault store is shown as site/group/name. For example, store "VS1" in group "G"
                // at site "S" gives "S/G/VS1".
                VmEnterpriseVaultVS vs =
                        (VmEnterpriseVaultVS) (p.
                                getObject());
                String vsName =
                        vs.getSiteName();
                String vsgName =
                        vs.getVSGName();
                strSitePath = vsName + "/" +
                        vsgName;
                strSitePath = strSitePath + "/" +
                        name;
                name = strSitePath;
            } else if (obj.isA(
                    "vrts_vxvm_ev_partition")) {
                // A partition adds the store level as well. For example, partition "P1" under site
                // "S", group "G" and store "VS1" gives "S/G/VS1/P1".
                VmEnterpriseVaultPartition part =
                        (VmEnterpriseVaultPartition) (p.getObject
                                ());
                String partSiteName =
                        part.getSiteName();
                String partVSG = part
                        .getVSGName();
                String partVS = part.
                        getVSName();
                strSitePath = partSiteName + "/"
                        + partVSG;
                strSitePath = strSitePath + "/"
                        + partVS;
                strSitePath = strSitePath + "/"
                        + name;
                name = strSitePath;
            } else if (obj.isA(
                    "vrts_vxvm_ev_indexlocation")) {
                // An index location hangs directly under its site, so "IL" at site "S" gives
                // "S/IL".
                VmEnterpriseVaultIndexLoc indLoc =
                        (VmEnterpriseVaultIndexLoc) (p
                                .getObject());
                String indLocSiteName =
                        indLoc.getSiteName();
                strSitePath = indLocSiteName +
                        "/" + name;
                name = strSitePath;
            } else if (obj.isA(
                    "vrts_vxvm_ev_db")) {
                // A database gets a prefix only when its site name is non-empty, and each of the
                // group and store levels is added only when non-empty. For example, site "S", an
                // empty group, store "VS1" and name "DB" give "S/VS1/DB". With an empty site the
                // name stays bare, just as it does for any type not matched above.
                VmEnterpriseVaultDB db =
                        (VmEnterpriseVaultDB) (p.
                                getObject());
                if (db.getSiteName().length()
                        > 0) {
                    strSitePath = db.getSiteName()
                            ;
                    if (db.getVSGName().length()
                            > 0) {
                        strSitePath +=
                                "/" + db.
                                        getVSGName();
                    }
                    if (db.getVSName().length
                            () > 0) {
                        strSitePath +=
                                "/" + db.
                                        getVSName();
                    }
                    strSitePath = strSitePath + "/"
                            + name;
                    name = strSitePath;
                }
            }
            // The two leading spaces indent each component under the header line added before the
            // loop.
            v.addElement("  " + name);
        }
        finish_page.setSpecifications(v);
    }

    private String booleanToYesNo(boolean
                                          he) {
        if (he) {
            return VxVmCommon.resource.getText
                    ("YES_ID");
        } else {
            return VxVmCommon.resource.getText
                    ("NO_ID");
        }
    }

    /**
     * Replaces the stored vector reference itself. setSpecification reads whatever list was set
     * last.
     */
    public void setSelectedComponents
            (java.util.Vector componentsList) {
        vComponents = componentsList;
    }

    public java.util.Vector
    getSelectedComponents() {
        return vComponents;
    }

    /**
     * Asks the object factory for objects of the "vrts_vxvm_application_ev" type under data and
     * wraps only the first one. It returns null when none is found or when wrapping throws
     * InvalidTypeException.
     */
    private VmEnterpriseVaultFarm
    getVmFarm(IData data) {
        VmEnterpriseVaultFarm
                enterpriseVaultFarm = null;
        java.util.Vector enclosures =
                VmObjectFactory
                        .getObjects(data,
                                "vrts_vxvm_application_ev");
        if (enclosures != null &&
                enclosures.size() > 0) {
            IData farm = (IData) (enclosures
                    .elementAt(0));
            try {
                enterpriseVaultFarm =
                        VmObjectFactory.
                                createEnterpriseVaultFarm
                                        (farm);
            } catch (
                    vrts.util.exceptions
                            .InvalidTypeException e) {
                return null;
            }
        }
        return enterpriseVaultFarm;
    }
} // endclass
