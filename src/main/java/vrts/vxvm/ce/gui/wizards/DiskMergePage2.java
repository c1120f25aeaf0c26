/*
 * Lets the user pick which disks to merge, using a two-list panel. Both lists are preloaded with
 * the incoming disks, all of them selected. The page shows the disk group of the first disk and
 * the imported disk group whose id matches that disk's group id, and it records that imported
 * group on the wizard as the merge target. On Next it requires at least one chosen disk, stores
 * the choice on the wizard and asks the wizard to fill the info table.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

/**
 * Page of the disk merge wizard for selecting the disks to merge.
 */
public class DiskMergePage2 extends DefaultWizardPage {
    private static final long serialVersionUID = 1L;

    public static final String PAGE_ID = "DiskMergePage2";
    
    DiskMergeWizard m_parentHandle;

    private IData node;

    /**
     * Must contain at least one VmDisk: the constructor reads element 0 without checking, so an
     * empty vector makes elementAt throw.
     */
    private Vector disks; // list of involved disks

    private VmDisk vmDisk;

    private List2ListPanel listPanel;
    
    /**
     * lblDG1 shows the first disk's own group; lblDG2 shows the matching imported group and stays
     * blank when none matches.
     */
    private JLabel lblDG1 = new JLabel();
    private JLabel lblDG2 = new JLabel();
    /**
     * Constructor
     */
    public DiskMergePage2(DiskMergeWizard parentHandle, String nextPage,
            String prevPage, Vector disks) {
        super(parentHandle, nextPage, prevPage);
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.MERGE_DISK_BANNER);
        m_parentHandle = parentHandle;
        this.disks = disks;
        vmDisk = (VmDisk) this.disks.elementAt(0);
        node = ((VmDisk) this.disks.elementAt(0)).getIData();
        setTitle(VxVmCommon.resource.getText("DiskMergeWizard_TITLE"));
        setDescription(VxVmCommon.resource.getText("DiskMergeWizard_DESCRIPTION"));

        setUIPanel(layoutUIPanel());
    }

    /**
     * Layout the panel.
     */
    public JPanel layoutUIPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        listPanel = new List2ListPanel();
        //DG retrival from incoming disk.
        VmDiskGroup dg = vmDisk.getDiskGroup();
        String dgName = new String("");
        // A disk without a disk group leaves the name empty, so the label shows only the localized
        // prefix.
        if (dg != null) {
            dgName = dg.getName();
        }
        String dgID = vmDisk.getDgid();
        lblDG1.setText( VxVmCommon.resource.getText("DISK_GROUP_ID") + dgName);
        
		Vector importedDgList = VmObjectFactory.getImportedDiskGroups(node);
		// The imported groups are filtered through removeNTBasicGroup before matching, and the
		// null check covers both calls.
		importedDgList = VxVmCommon.removeNTBasicGroup(importedDgList);
		if (importedDgList != null) {
			for (int i = 0; i < importedDgList.size(); i++) {
				VmDiskGroup group = (VmDiskGroup) importedDgList
						.elementAt(i);
				// Group ids are compared ignoring case. If several groups match, the last one sets
				// both the label and the wizard's disk group; if none matches, the wizard's disk
				// group is not set here.
				if (group.getDgid().equalsIgnoreCase(dgID)) {
                    lblDG2.setText(VxVmCommon.resource.getText("DISK_GROUP_ID")
                            + group.getName());
					m_parentHandle.setDiskGroup(group);
				}
			}
		}
        listPanel.setList1Title(VxVmCommon.resource.getText("DiskMergeWizard_FROM") );
        listPanel.setList2Title(VxVmCommon.resource.getText("DiskMergeWizard_TO") );
        listPanel.setLeftPaneName(VxVmCommon.resource.getText("FROM_DISK_LIST"));
        listPanel.setLeftPaneDescription(VxVmCommon.resource.getText("FROM_DISK_LIST_DESCR"));
        listPanel.setRightPaneName(VxVmCommon.resource.getText("TO_DISK_LIST"));
        listPanel.setRightPaneDescription(VxVmCommon.resource.getText("TO_DISK_LIST_DESCR"));
        listPanel.addList1Objects(disks);
        // The same disks are loaded into the first list and marked as selected, so Next works
        // without any user change.
        listPanel.setSelectedList(disks);
        panel.add(lblDG1, 
                new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 10, 0, 100), 0, 0));
        panel.add(lblDG2, 
                new GridBagConstraints(2, 0, 1, 1, 0.5, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 10, 0, 10), 0, 0));
        panel.add(listPanel, new GridBagConstraints(0, 1, 4, 12, 0.1, 0.1,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0,
                        0, 10, 0), 0, 0));
        return panel;
    }

    /**
     * actOnHelp
     */
    public void actOnHelp() {
        //call help 
        VxVmCommon.showDocument("MergeForeignDiskDialog", m_parentHandle);
    }

    /**
     * actOnNext
     */
    
    public String actOnNext() {
    	Vector vDisks = listPanel.getAllList2Objects();
    	
        // An empty selection shows a warning and returns this page's own id, which keeps the user
        // on this page.
        if( vDisks.size() < 1) {
            // cant allow no disks for merging
            VOptionPane.showMessageDialog( this, 
            VxVmCommon.resource.getUMIMessage(
            "RemoveDiskWizard_NODISKS_MESSAGE_ERROR", VLocalizedResource.WARNING), 
            VxVmCommon.resource.getText("PRODUCT_NAME"), 
            JOptionPane.WARNING_MESSAGE);
            return "DiskMergePage2"; 
        }
    	
    	// The new selection is stored on the wizard before fillInfoTable is called, so the table
    	// fill works from the current choice of disks.
    	m_parentHandle.setDisks(vDisks);
        m_parentHandle.fillInfoTable();
        return m_nextPage;
    }
}
