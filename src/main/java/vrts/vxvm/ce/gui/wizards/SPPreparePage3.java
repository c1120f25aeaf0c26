/*
 * Shows the components chosen on the selection step as a one-column table of names before the
 * wizard finishes. The selection step calls buildUI each time Next is pressed there, so the table
 * is discarded and refilled from the wizard's current selection. On Next, this page has the wizard
 * push a count summary to the finish page.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VPanel;
import vrts.vxvm.ce.gui.widgets.SPSnapshotComponentTable;
import vrts.vxvm.ce.util.treetable.PersonItem;

public class SPPreparePage3 extends vrts.ob.gui.widgets.wizard.DefaultWizardPage {

    private static final long serialVersionUID = 1L;

    public static final String PAGE_ID = "SPPreparePage3"; // NO18N

    /**
     * Owning wizard; it supplies the selected components and builds the finish page summary.
     */
    private SPPrepareWizard mParentHandle;

    private VPanel uiPane;

    private SPSnapshotComponentTable snapshotComponentTable;

    private DefaultTableModel model;

    public SPPreparePage3(SPPrepareWizard parent, String back, String next) {
        super(parent, back, next);
        mParentHandle = parent;
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(vrts.vxvm.ce.VxVmImages.VSS_SNAPSHOT_BANNER);
        setTitle(vrts.vxvm.ce.VxVmCommon.resource.getText("SPPrepareWizard_TITLE3")); // NO18N
        setDescription(vrts.vxvm.ce.VxVmCommon.resource.getText("SPPrepareWizard_DESCRIPTION3")); // NO18N
    }

    /*
     * Fill the table with the names of the selected components
     */
    private void fillTable() {
        PersonItem item;
        // Adds one row per selected component, holding only its name. It reads the wizard's
        // component vector, so setSelectedComponents must have run first.
        model = (DefaultTableModel) snapshotComponentTable.getTable().getModel();
        Vector veList = mParentHandle.getSelectedComponents();

        for (int compCntr = 0; compCntr < veList.size(); compCntr++) {
            item = (PersonItem) veList.elementAt(compCntr);
            Vector vetRows = new Vector(1);
            vetRows.addElement(item.getName());
            model.addRow(vetRows);
        }
    }

    /*
     * The component table is rebuilt each time; a previously created panel is
     * reused.
     */
    public final VPanel buildUI() {

        // Dropping and cleaning up the old table keeps rows from an earlier pass from accumulating
        // when the user goes back and changes the selection.
        if (snapshotComponentTable != null) {
            uiPane.remove(snapshotComponentTable);
            snapshotComponentTable.cleanup();
            snapshotComponentTable = null;
        }

        if (snapshotComponentTable == null) {
            snapshotComponentTable = new SPSnapshotComponentTable();
        }

        // After the first build the panel is reused and only the fresh table is added to it.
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

    @Override
    public final String actOnNext() {

        // Writes the component count onto the finish page before the wizard moves there.
        mParentHandle.setSpecification();

        return m_nextPage;
    }

    public final void actOnHelp() {
        vrts.vxvm.ce.VxVmCommon.showDocument("SPPrepareWizard", mParentHandle); // NO18N
    }
}
