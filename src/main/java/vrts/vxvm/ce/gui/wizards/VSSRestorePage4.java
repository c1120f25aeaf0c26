/*
 * Shows, as a display-only list, the volumes that the chosen component's selected subcomponents
 * occupy in the backup set. Every call to buildUI first re-queries the volumes through
 * VmMiscQueryVolumes using the wizard's current selection. It then either builds the panel once or
 * refreshes the backup set and component labels and the list. The result is stored in vVolumes and
 * in the parent wizard. valueChanged removes any selection at once, and actOnNext calls
 * setSpecification on the wizard and returns m_nextPage.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.util.objects2.VmMiscQueryVolumes;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVSSProvService;
import vrts.vxvm.util.objects2.VmVolume;

public class VSSRestorePage4 extends DefaultWizardPage implements ListSelectionListener {

    private static final long serialVersionUID = 1L;
    public static final String PAGE_ID = "VSSRestorePage4";
    private VSSRestoreWizard m_parentHandle;
    private IData m_object;
    private VPanel uiPane;

    private VLabel lblListTitle = new VLabel(VxVmCommon.resource.getText("VSSRestoreWizard_VOLUMES"), SwingConstants.LEFT);
    private ImageList volumeList = new ImageList(true);

    private VLabel txtBackupSet;
    private VLabel txtComponent;
    private VLabel lblBackupSet = new VLabel(VxVmCommon.resource.getText("VSSRestoreWizard_BACKUP_SET"));
    private VLabel lblComponent = new VLabel(VxVmCommon.resource.getText("VSSRestoreWizard_COMPONENT"));
    private String sComponent;

    /**
     * Null until a query succeeds or fails with a null response; a response without Volumeids
     * leaves it at its earlier value, which updatevolumeList then shows again.
     */
    private Vector vVolumes;

    /**
	 * Page 4
	 * 
	 * @param parent
	 *            parent handle
	 * @param name
	 *            page name
	 * @param helpCtxID
	 *            help ID
	 * @param object
	 *            object to look up
	 */

    public VSSRestorePage4(VSSRestoreWizard parent, String name, String helpCtxID, IData object) {
        super(parent, name, helpCtxID);
        m_parentHandle = parent;
        m_object = object;
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.VSS_RESTORE_BANNER);
        setTitle(VxVmCommon.resource.getText("VSSRestoreWizard_TITLE4"));
        setDescription(VxVmCommon.resource.getText("VSSRestoreWizard_DESCRIPTION4"));
    }

    /**
	 * Queries the volumes and builds the page UI, or refreshes it if it was
	 * already built.
	 */
    protected VPanel buildUI() {
        // The query runs before the uiPane check, so every visit re-reads the volumes with the
        // wizard's current subcomponent selection.
        queryVolumes();

        if (uiPane != null) {
            // The backup set and component labels are refreshed on a rebuild.
            txtBackupSet.setText(m_parentHandle.getXMLfilename());
            sComponent = m_parentHandle.getComponentName();
            txtComponent.setText(sComponent);
            updatevolumeList();
            return uiPane;
        }

        uiPane = new VPanel();
        uiPane.setLayout(new BorderLayout());

        // **************** Volume List Panel ***************************
        VContentPanel volumeListPanel = new VContentPanel();
        GridBagConstraints volsGBC = new GridBagConstraints();
        // ************** Backup Set *****************
        int j = 0;
        int i = 0;

        txtBackupSet = new VLabel(m_parentHandle.getXMLfilename());
        volumeListPanel.placeComponentCaption(lblBackupSet, txtBackupSet, j, i, 1, 1);
        txtBackupSet.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VSSRestoreWizard_BACKUP_SET"));

        // everybody is starting on row 2 (through numbering)

        i++;
        i++;

        // ************** Component *******************
        sComponent = m_parentHandle.getComponentName();
        txtComponent = new VLabel(sComponent);
        volumeListPanel.placeComponentCaption(lblComponent, txtComponent, j, i, 1, 1);
        txtComponent.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VSSRestoreWizard_COMPONENT"));

        // ****************** LIST TITLE *********************************************************
        i++;
        i++;
        volsGBC.gridy = i;
        volsGBC.anchor = GridBagConstraints.WEST;
        volsGBC.weighty = 0.0;
        volsGBC.gridwidth = 2;
        volsGBC.fill = GridBagConstraints.NONE;
        volsGBC.insets = VGuiGlobals.insets_10_0_0_0;
        volumeListPanel.add(lblListTitle, volsGBC);

        // ****************** List *********************************************************
        volumeList.setSortEnabled(true);
        volumeList.setBorder(new EmptyBorder(0, 4, 0, 0));
        // Together with valueChanged clearing any selection, this keeps the list for display only.
        volumeList.setFocusable(false);
        volumeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        volumeList.addListSelectionListener(this);
        // Filled before it is wrapped in the scroll pane, so the first build shows the volumes
        // just queried.
        updatevolumeList();
        VScrollPane scp = new VScrollPane(volumeList);
        lblListTitle.setLabelFor(scp);
        lblListTitle.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VSSRestoreWizard_VOLUMES"));

        i++;
        volsGBC.gridx = j;
        volsGBC.gridy = i;
        // Unlike the title row, the scroll pane fills both directions and takes all the extra
        // weight, so resizing the page grows only the list.
        volsGBC.fill = GridBagConstraints.BOTH;
        volsGBC.weightx = 1.0;
        volsGBC.weighty = 1.0;
        volsGBC.gridwidth = 2;
        volsGBC.insets = VGuiGlobals.emptyInsets;
        volumeListPanel.add(scp, volsGBC);

        uiPane.add(volumeListPanel, BorderLayout.CENTER);
        Bug.log("+++ Page 4: " + getPreferredSize());
        return uiPane;
    }

    private void updatevolumeList() {
        volumeList.updateList(vVolumes);
    }

    /**
     * Unlike the query on the previous page, this one does not keep the user here on a failure and
     * does not add the hidden subcomponents. On an error or a null response the page and the wizard
     * are left with no volumes.
     */
    private void queryVolumes() {
        Bug.log("+++ queryVolumes ");
        VmMiscQueryVolumes l_vmMiscQueryVolumes;
        OperationResponse l_or = null;

        VmVSSProvService l_vssProvService = VmObjectFactory.getVSSProvServiceObject(m_object);
        Bug.log("+++ VSSProvService = " + l_vssProvService);

        String xmlFilePath = m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename();
        try {
            l_vmMiscQueryVolumes = new VmMiscQueryVolumes(l_vssProvService);
            l_vmMiscQueryVolumes.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            l_vmMiscQueryVolumes.setWriterName(m_parentHandle.getWriterName());
            l_vmMiscQueryVolumes.setXMLFileName(xmlFilePath);
            l_vmMiscQueryVolumes.setComponentName(m_parentHandle.getComponentName());
            Bug.log("Selected subcomponents = " + m_parentHandle.getSelectedSubComponents());
            if (!m_parentHandle.getSelectedSubComponents().isEmpty()) {
                Bug.log("Selected subcomponents class = " + m_parentHandle.getSelectedSubComponents().elementAt(0).getClass());
            }
            // The wizard's selected list is passed as it is. After VSSRestorePage3_2k10.actOnNext,
            // this is the full subcomponent list, without the hidden ones page 3 adds for
            // point-in-time.
            l_vmMiscQueryVolumes.setSubcomponentNamez(m_parentHandle.getSelectedSubComponents());

            Bug.log("+++ VmMiscQueryVolumes = " + l_vmMiscQueryVolumes + "  " + l_vmMiscQueryVolumes.getInputPropertySet());

            l_or = l_vmMiscQueryVolumes.doOperation();
            Bug.log("+++ or = " + l_or);
        } catch (XError e) {
            Bug.log("exp " + e);

        }

        if (l_or != null) {
            PropertySet l_ps = new PropertySet();
            l_ps = l_or.getPropertySet();
            Property l_property = l_ps.getProperty("Volumeids");
            if (l_property != null) {
                vVolumes = new Vector();
                Vector vVolumesId = (Vector) l_property.getValue();
                for (int i = 0; i < vVolumesId.size(); i++) {
                    // Objects that VmVolume rejects with InvalidTypeException are dropped, so the
                    // list can be shorter than the returned ids.
                    IData l_data = VmObjectFactory.getIDataFromId(l_vssProvService.getIData(), (VxObjID) vVolumesId
                            .elementAt(i));
                    try {
                        VmVolume l_volume = new VmVolume(l_data);
                        vVolumes.add(l_volume);
                    } catch (InvalidTypeException e) {
                    }
                }
                m_parentHandle.setVolumes(vVolumes);
                Bug.log("++++ Volumes = " + vVolumes);
            } //if l+property
        } //if or != null
        else {
            // failed query: the volumes of the one before are no longer shown or passed on
            vVolumes = new Vector();
            m_parentHandle.setVolumes(vVolumes);
        }

    }

    /**
     * Clearing the selection fires this listener again; the isSelectionEmpty check ends that
     * second call, so no selection ever stays.
     */
    public void valueChanged(ListSelectionEvent e) {

        if (!volumeList.isSelectionEmpty())
            volumeList.clearSelection();
    }

    public String actOnNext() {
        // setSpecification runs again here, after this page's query has replaced the wizard's
        // volume list.
        m_parentHandle.setSpecification();

        return m_nextPage;
    }

    public void actOnHelp() {
        VxVmCommon.showDocument("VSSRestoreWizard", m_parentHandle);
    }
}
