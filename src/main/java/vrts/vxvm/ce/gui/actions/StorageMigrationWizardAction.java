package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.StorageMigrationWizard;
import vrts.vxvm.util.objects2.Enclosure;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * The action class for storage migration wizard If you want to call the storage migration wizard,
 * use this STorageMigrationWizardAction instead of directly call StorageMigrationWizard
 */

public class StorageMigrationWizardAction extends VmDefaultTaskAction {
    private static final long serialVersionUID = 1L;
    private IData object = null;
    private VmDiskGroup diskGroup;
    private Enclosure enclosure;
    /**
     * Launch point records which constructor was used: 1 for a disk group, 2 for IData, 3 for an
     * enclosure; the wizard receives it.
     */
    private int launch_point = 1;

    public StorageMigrationWizardAction(VmDiskGroup vdg) {
        super(VxVmCommon.resource.getText("STORAGE_MIGRATION_ID"));
        this.diskGroup = vdg;
        launch_point = 1;
    }

    public StorageMigrationWizardAction(IData data) {
        super(VxVmCommon.resource.getText("STORAGE_MIGRATION_ID"));
        // Picks the first disk group that is imported, enabled and not an LDM group; if none
        // qualifies, diskGroup stays null.
        launch_point = 2;
        this.object = data;
        Vector diskgroups =
                VmObjectFactory.createDiskGroups(VxVmCommon.getObjects(data, "vrts_vxvm_diskgroup"));
        if (diskgroups != null && diskgroups.size() > 0) {
            // search for a valid diskgroup
            for (int loop = 0; loop < diskgroups.size(); loop++) {
                VmDiskGroup vmdg = (VmDiskGroup) diskgroups.elementAt(loop);
                if (vmdg.getImported() && !vmdg.getDisabled() && !vmdg.isLDMGroup()) {
                    this.diskGroup = vmdg;
                    break;
                }
            }
        }
    }

    public StorageMigrationWizardAction(Enclosure enc) {
        super(VxVmCommon.resource.getText("STORAGE_MIGRATION_ID"));
        this.enclosure = enc;
        launch_point = 3;
    }

    public void actionPerformed(ActionEvent e) {
        // Only the enclosure constructor sets launch point 3, so enclosure is normally non-null
        // here.
        if (launch_point == 3) {
            // get the enclosure
            if (enclosure == null) {
                enclosure = (Enclosure) VmObjectFactory.createEnclosures(
                        VxVmCommon.getObjects(object, "vrts_ddl_enclosure")).elementAt(0);
                enclosure.getIData();
            }
            // object is set here for launch point 3; the IData constructor sets it for launch
            // point 2, and it stays null for launch point 1.
            object = enclosure.getIData();

            // get the diskgroup
            if (diskGroup == null) {
                // Fallback takes the first non-LDM disk group under the enclosure, without the
                // imported or disabled checks of the IData constructor.
                Vector diskgroups = VmObjectFactory.createDiskGroups(VxVmCommon.getObjects(object,
                        "vrts_vxvm_diskgroup"));
                for (int loop = 0; loop < diskgroups.size(); loop++) {
                    if (!((VmDiskGroup) diskgroups.elementAt(loop)).isLDMGroup()) {
                        diskGroup = (VmDiskGroup) diskgroups.elementAt(loop);
                        break;
                    }
                }
            }
            StorageMigrationWizard addDisk =
                    new StorageMigrationWizard(this, diskGroup, enclosure, launch_point);
            addDisk.setVisible(true);
        } else {
            // get the diskgroups
            if (diskGroup == null) {
                // object is set by the IData constructor; for launch point 1 it stays null here.
                Vector diskgroups = VmObjectFactory.createDiskGroups(VxVmCommon.getObjects(object,
                        "vrts_vxvm_diskgroup"));
                for (int loop = 0; loop < diskgroups.size(); loop++) {

                    if (!((VmDiskGroup) diskgroups.elementAt(loop)).isLDMGroup()) {
                        diskGroup = (VmDiskGroup) diskgroups.elementAt(loop);
                        break;
                    }
                }
            }
            StorageMigrationWizard addDisk =
                    new StorageMigrationWizard(this, diskGroup, launch_point);
            addDisk.setVisible(true);
        }
    }
}
