/*
 * Wizard step that lets the user pick which volumes to restore. It uses a two-list panel: the left
 * list holds the wizard's candidate volumes and the right list holds its current selection. The
 * panel is built on the first request and reused after that. On Next the right list is copied into
 * a new vector of VmVolume objects. An empty choice shows a warning and keeps the user on this
 * step; otherwise the vector goes back to the wizard, which rebuilds the finish page summary from
 * it.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;

import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.VmCompareVolumeName;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.objects2.VmVolume;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class VolCowRestorePage3 extends DefaultWizardPage implements ActionListener {

    private static final long serialVersionUID = 1L;

    public static final String PAGE_ID = "VolCowRestorePage3";

    private VolCowRestoreWizard mParentHandle;
    private IData                mObject;

    private VmVolume             volume;
    private Vector               volumes, selectedVols;
    private VmCompareVolumeName  volumeCompare = new VmCompareVolumeName();

    private VPanel uiPane;
    private List2ListPanel list2list;
    private DefaultListSelectionModel mySelectionModel;
    private JTable table;
    private int snapshotType = 0;

    public VolCowRestorePage3(VolCowRestoreWizard wizard,
                             String previousPage,
                             String nextPage,
                             IData object) {
        super(wizard, previousPage, nextPage);

        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.VSS_RESTORE_BANNER);
        this.mObject = object;
        this.mParentHandle = wizard;
        try {
            this.volume  = new VmVolume(object);
        } catch (InvalidTypeException e) {
            // A failed conversion is only logged, so volume stays null and construction still goes
            // on.
            Bug.log(e);
        }

        setTitle(VxVmCommon.resource.getText("VolCowRestoreWizard_TITLE3"));
        setDescription(VxVmCommon.resource.getText("VolCowRestoreWizard_DESCRIPTION3"));
    }

    /**
     * Loads both lists from the wizard's shared state, so the wizard's volume and selection
     * vectors must be filled before the UI is first built. It also sets the titles, names and
     * descriptions, and sorts the left list by volume name.
     */
    private void setVolumesToList() {
        Vector vecNames = mParentHandle.getVolumes();
        Vector selected =  mParentHandle.getSelectedVolumes();
	// The wizard's own selection vector is kept here and handed to the panel as the starting
	// right-hand list.
	volumes = selected;

        list2list.addList1Objects(vecNames);
	list2list.setSelectedList(volumes);

        list2list.setList1Title(VxVmCommon.resource.getText("VolCowRestoreWizard_SNAPSHOT_VOLUME_LIST_BORDER_TITLE"));
        list2list.setList2Title(VxVmCommon.resource.getText("VolCowRestoreWizard_SELECTED_VOLUME_LIST_BORDER_TITLE"));
        list2list.setLeftPaneName(VxVmCommon.resource.getText("VolCowRestoreWizard_SNAPSHOT_VOLUME_LIST"));
        list2list.setLeftPaneDescription(VxVmCommon.resource.getText("VolCowRestoreWizard_SNAPSHOT_VOLUME_LIST_DESCR"));
        list2list.setRightPaneName(VxVmCommon.resource.getText("VolCowRestoreWizard_SELECTED_VOLUME_LIST"));
        list2list.setRightPaneDescription(VxVmCommon.resource.getText("VolCowRestoreWizard_SELECTED_VOLUME_LIST_DESCR"));
        list2list.setLeftPaneSortComparator(volumeCompare);
    }

    protected final VPanel buildUI() {
        // Later calls return the cached panel, so the lists show the wizard's state only as it was
        // at the first call.
        if (uiPane != null) {
            return uiPane;
        }

        uiPane = new VPanel();
        uiPane.setLayout(new BorderLayout());

        list2list = new List2ListPanel();
        setVolumesToList();

        VContentPanel volCowPanel = new VContentPanel();
        // One cell spanning two columns and growing both ways lets the list panel fill the whole
        // content area.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx =  0;
        constraints.gridy =  0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx  = 1.0;
        constraints.weighty = 1.0;
        constraints.gridwidth = 2;
        constraints.insets = VGuiGlobals.emptyInsets;
        volCowPanel.add(list2list, constraints);

        uiPane.add(volCowPanel, BorderLayout.CENTER);
        return uiPane;
    }

    /**
     * Validates the chosen volumes and passes them on to the wizard.
     */
    public final String actOnNext() {
        // Returning this page's own id keeps the wizard on this step after a failed check.
        if (!checkValidations())
            return VolCowRestorePage3.PAGE_ID;
       // The selection must be stored before setSpecification runs, because the summary is built
       // from the wizard's selected volumes.
       mParentHandle.setSelectedVolumes(selectedVols);
       mParentHandle.setSpecification();
       return m_nextPage;
    }

    /**
     * Checks for validations
     * @return boolean true if the validations are OK
     *                 false if there's a problem.
     */
    private boolean checkValidations() {
        // Rebuilt on every call, so repeated Next presses never pile up old entries.
        selectedVols = new Vector();

        Vector v = list2list.getAllList2Objects();
	for (int i = 0; i  < v.size() ; i++) {
	    // Each right-list entry is cast to VmVolume; any other type there would throw
	    // ClassCastException.
	    selectedVols.addElement((VmVolume) v.elementAt(i));
	}

	// An empty right list blocks moving on: a warning titled with the product name is shown and
	// false is returned.
	if (selectedVols.size() == 0) {
	    VOptionPane.showMessageDialog(this,
		VxVmCommon.resource.getUMIMessage("VolSnapShotWizard_NOVOLS_MESSAGE_ERROR", VLocalizedResource.WARNING),
		VxVmCommon.resource.getText("PRODUCT_NAME"),
		JOptionPane.WARNING_MESSAGE);
	    return false;
	}
       return true;
    }

    public final void actOnHelp() {
        VxVmCommon.showDocument("VolCowRestoreWizard",mParentHandle);
    }

    public void actionPerformed(ActionEvent e) {
    }


}
