package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VPanel;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.SPSnapshotComponentTable;
import vrts.vxvm.ce.util.treetable.PersonItem;

/**
 * The page used in the wizard for displaying the selected components.
 */
public class SPSnapshotPage3 extends DefaultWizardPage {
    private static final long serialVersionUID = 1L;

    public static final String PAGE_ID = "SPSnapshotPage3"; // unique
    // ID
    // for
    // this
    // page
    private SPSnapshotWizard mParentHandle;
    private VPanel uiPane;
    private SPSnapshotComponentTable snapshotComponentTable;
    private DefaultTableModel model;

    /**
     * Constructor.
     * 
     * @param parent
     *            Handle to the wizard.
     * @param preID
     *            ID of the page to go to when the back button is hit.
     * @param nextID
     *            ID of the page to go to when the next button is hit.
     */
    public SPSnapshotPage3(SPSnapshotWizard parent, String preID, String nextID) {
        super(parent, preID, nextID);
        mParentHandle = parent;
        this.setSkipButtonFlags(1);
        this.setFinishButtonFlags(1);
        this.setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);
        this.setTitle(VxVmCommon.resource.getText("SPSnapshotWizard_TITLE3"));
        this.setDescription(VxVmCommon.resource
                .getText("SPSnapshotWizard_DESCRIPTION3"));
    }

    /**
     * Appends one single-column row per selected component. The model is not cleared first, so the
     * rows are added to whatever the table model already holds; an empty selection leaves the
     * table as it is.
     */
    private void fillTable() {
        // add the component(s) in the table
        model = (DefaultTableModel) snapshotComponentTable.getTable()
                .getModel();
        Vector vComponents = mParentHandle.getSelectedComponents();
        for (int i = 0; i < vComponents.size(); i++) {
            PersonItem pi = (PersonItem) vComponents.elementAt(i);
            Vector data = new Vector(1);
            data.addElement(pi.getName());
            model.addRow(data);
        }
    }

    /**
     * Builds the panel that goes in the middle of the wizard.
     */
    public final VPanel buildUI() {

        // A rebuild discards the old table so the selection is shown afresh when the user returns
        // to this page after changing it on the previous page.
        if (snapshotComponentTable != null) {
            uiPane.remove(snapshotComponentTable);
            snapshotComponentTable.cleanup();
            snapshotComponentTable = null;
        }
        if (snapshotComponentTable == null) {
            snapshotComponentTable = new SPSnapshotComponentTable();
        }
        // On a rebuild the existing panel is reused and only the new table is added to it; the
        // layout is set only when the panel is first created.
        if (uiPane != null) {
            fillTable();
            uiPane.add(snapshotComponentTable);
            return uiPane;
        }
        uiPane = new VPanel();
        uiPane.setLayout(new BorderLayout());
        fillTable();
        uiPane.add(snapshotComponentTable);
        return uiPane;
    }

    /**
     * Action to perform when the user clicks Next on this page.
     * 
     * @return
     */
    public final String actOnNext() {
        // In schedule mode the schedule page is rebuilt before leaving, so it picks up the current
        // first selected component. Otherwise this page goes straight to the finish page, and the
        // summary must be filled before that.
        if (true == mParentHandle.isShedule()) {
            mParentHandle.page4.setUIPanel(mParentHandle.page4.buildUI());
            return m_nextPage;
        }
        mParentHandle.setSpecification();
        return "SPSnapshotFinishPage";
    }

    /**
     * Action to perform when the user selects the Help icon.
     */
    public final void actOnHelp() {
        VxVmCommon.showDocument("SPSnapshotWizard", mParentHandle);
    }

}
