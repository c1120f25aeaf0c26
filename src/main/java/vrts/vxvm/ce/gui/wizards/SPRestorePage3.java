/*
 * Builds the wizard page where the user picks which subcomponents of the chosen component to
 * restore, chooses between two restore modes and, under one of them, sets a parents option. The
 * page keeps no lasting state of its own: buildUI reads the backup-set file name, component name,
 * subcomponent list, restore type and parents flag from the parent SPRestoreWizard, and actOnNext
 * writes the selection, restore type and flag back to it. Before moving on, actOnNext asks the
 * provider service through a VSSQueryRestore whether the restore can go ahead, and asks the user
 * to confirm forcing it when volumes are in use. It then has the wizard build the finish page's
 * summary. The radio buttons and the checkbox report to actionPerformed, which keeps the checkbox
 * state and the info text in step.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VInfoArea;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.util.objects2.VSSQueryRestore;
import vrts.vxvm.util.objects2.VmMiscQueryVolumes;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVSSProvService;
import vrts.vxvm.util.objects2.VmVolume;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class SPRestorePage3
extends DefaultWizardPage
implements ActionListener
{
    private static final long serialVersionUID = 1L;
    public static final String PAGE_ID = "SPRestorePage3";
    /**
     * Writer name given to both provider operations below; it is fixed in the constructor.
     */
    private String sWriterName;
    private SPRestoreWizard mParentHandle;
    private VPanel uiPane;
    private VLabel lblListTitle;
    private ImageList subComponentList;
    /**
     * Only element 0 is used, and it becomes the icon of every list cell.
     */
    private ImageIcon icons[];
    private VLabel txtBackupSet;
    private VLabel txtComponent;
    private VLabel lblBackupSet;
    private VLabel lblComponent;
    private IData mObject;
    private VInfoArea infoArea;
    private VoRadioButton rbtnNOREC;
    private VoRadioButton rbtnREC;
    private VoCheckBox chkParents;
    private ButtonGroup rbGroup;
    /**
     * Filled by queryVolumes with one VmVolume per resolvable id, then handed to the wizard
     * through setVolumes.
     */
    private Vector vVolumes;

	/**
	 * Creates the widgets that buildUI lays out later. The two labels that show the backup set and
	 * the component are created in buildUI instead, because their text is read from the wizard at
	 * that point.
	 */
	public SPRestorePage3(SPRestoreWizard parentHandle, String previousPage,
			String nextPage, IData mObject) {
		super(parentHandle, previousPage, nextPage);
		sWriterName = "SharePoint Services Writer";
		lblListTitle = new VLabel(
				VxVmCommon.resource
						.getText("SPRestoreWizard_SELECT_SUBCOMPONENTS"), 2);
		subComponentList = new ImageList(true);
		icons = (new ImageIcon[] { VxVmImages.COMPONENT
				});
		lblBackupSet = new VLabel(VxVmCommon.resource
				.getText("SPRestoreWizard_BACKUP_SET_NAME"));
		lblComponent = new VLabel(VxVmCommon.resource
				.getText("SPRestoreWizard_COMPONENT"));
		infoArea = new VInfoArea("");
		rbtnNOREC = new VoRadioButton(VxVmCommon.resource
				.getText("SPRestoreWizard_NOREC"));
		rbtnREC = new VoRadioButton(VxVmCommon.resource
				.getText("SPRestoreWizard_REC"));
		chkParents = new VoCheckBox(VxVmCommon.resource
				.getText("SPRestoreWizard_PARENTS"));
		rbGroup = new ButtonGroup();
		mParentHandle = parentHandle;
		this.mObject = mObject;
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.VSS_RESTORE_BANNER);
		setTitle(VxVmCommon.resource.getText("SPRestoreWizard_TITLE3"));
		setDescription(VxVmCommon.resource
				.getText("SPRestoreWizard_DESCRIPTION3"));
	}

    /**
     * Lays out the page on the first call and caches it in uiPane. Later calls reuse the same
     * widgets and only refresh the backup-set label, the restore controls and the list from the
     * wizard's current state.
     */
    protected final VPanel buildUI()
    {
        if(uiPane == null)
        {
            uiPane = new VPanel();
            uiPane.setLayout(new BorderLayout());
            infoArea.setInfoMessage(VxVmCommon.resource.getText("SPRestoreWizard_NOREC_INFO"));
            VContentPanel pMain = new VContentPanel();
            GridBagConstraints c = new GridBagConstraints();
            int gridxPos = 0;
            int gridyPos = 0;
            // The label text is read from the wizard now, so the wizard's file name and component
            // name must already be set when the page is first built.
            txtBackupSet = new VLabel(mParentHandle.getXMLfilename());
            txtBackupSet.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("SPRestoreWizard_BACKUP_SET"));
            VPanel pnBackup = new VPanel(new FlowLayout(0));
            pnBackup.add(lblBackupSet);
            pnBackup.add(txtBackupSet);
            // Rows advance by two, which leaves an empty grid row between sections: backup set at
            // row 0, component at 2, restore options at 4, list title at 6 and the list at 7.
            pMain.add(pnBackup, new GridBagConstraints(gridxPos, gridyPos, 1, 1, 0.0D, 0.0D, 17, 2, new Insets(0, 0, 0, 0), 0, 0));
            gridyPos++;
            gridyPos++;
            txtComponent = new VLabel(mParentHandle.getComponentName());
            txtComponent.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("SPRestoreWizard_COMPONENT"));
            VPanel pnComp = new VPanel(new FlowLayout(0));
            pnComp.add(lblComponent);
            pnComp.add(txtComponent);
            pMain.add(pnComp, new GridBagConstraints(gridxPos, gridyPos, 1, 1, 0.0D, 0.0D, 17, 2, new Insets(0, 0, 0, 0), 0, 0));
            gridyPos++;
            gridyPos++;
            VContentPanel panel = new VContentPanel();
            // The three controls stack in rows 0 to 2 of their own grid, and the checkbox is set
            // off by its insets.
            panel.setConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
            panel.add(rbtnNOREC);
            panel.setConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
            panel.add(rbtnREC);
            panel.setConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, VGuiGlobals.insets_0_5_0_0, 0, 0);
            panel.add(chkParents);
            c.gridy = gridyPos;
            c.anchor = GridBagConstraints.WEST;
            c.weighty = 0.0D;
            c.gridwidth = 2;
            c.fill = GridBagConstraints.NONE;
            c.insets = VGuiGlobals.insets_10_0_0_0;
            // Listeners are attached and the radio buttons grouped before doClick, so that the
            // click reaches actionPerformed.
            chkParents.addActionListener(this);
            rbGroup.add(rbtnNOREC);
            rbGroup.add(rbtnREC);
            rbtnNOREC.addActionListener(this);
            rbtnREC.addActionListener(this);
            // doClick selects REC through the group and fires actionPerformed, which enables the
            // checkbox and replaces the NOREC info text set above with the REC text. So the first
            // build always opens with REC chosen, whatever restore type the wizard holds.
            rbtnREC.doClick();
            pMain.add(panel, c);
            gridyPos++;
            gridyPos++;
            c.gridy = gridyPos;
            c.anchor = GridBagConstraints.WEST;
            c.weighty = 0.0D;
            c.gridwidth = 2;
            c.fill = GridBagConstraints.NONE;
            c.insets = VGuiGlobals.insets_10_0_0_0;
            pMain.add(lblListTitle, c);
            subComponentList.setSortEnabled(true);
            // This mode allows several items to be selected, and actOnNext reads every selected one.
            subComponentList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            subComponentList.setBorder(new EmptyBorder(0, 4, 0, 0));
            MyListCellRenderer subCompListRenderer = new MyListCellRenderer();
            subCompListRenderer.setIcon(icons[0]);
            subComponentList.setCellRenderer(subCompListRenderer);
            // Fills the list before it is wrapped in the scroll pane; later builds call this again
            // to pick up any change to the wizard's subcomponents.
            updateSubComponentList();
            VScrollPane vScrollPane = new VScrollPane(subComponentList);
            lblListTitle.setLabelFor(subComponentList);
            lblListTitle.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VSSRestoreWizard_SELECT_SUBCOMPONENTS"));
            gridyPos++;
            c.gridx = gridxPos;
            c.gridy = gridyPos;
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1.0D;
            c.weighty = 1.0D;
            c.gridwidth = 2;
            c.insets = VGuiGlobals.emptyInsets;
            // The list is the only row weighted 1 in both directions, so it takes all the extra
            // space when the page grows.
            pMain.add(vScrollPane, c);
            uiPane.add(pMain, "Center");
            uiPane.add(infoArea, "South");
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SPRestoreWizard_SELECT_SUBCOMPONENTS"), lblListTitle);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SPRestoreWizard_NOREC"), rbtnNOREC);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SPRestoreWizard_REC"), rbtnREC);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SPRestoreWizard_PARENTS"), chkParents);
            return uiPane;
        } else
        {
            // Later builds skip the default REC click; updateView restores the radio and checkbox
            // state from what actOnNext last saved on the wizard.
            txtBackupSet.setText(mParentHandle.getXMLfilename());
            updateView();
            updateSubComponentList();
            return uiPane;
        }
    }

    /**
     * Mirrors the wizard's stored choice into the controls. A restore type of 32 selects REC and
     * enables the checkbox; any other value, including the field's initial 0, selects NOREC and
     * disables it. setSelected fires no action event, so the info text is refreshed directly at
     * the end instead of through actionPerformed.
     */
    private void updateView()
    {
        if(mParentHandle.getRestoreType() == 32)
        {
            rbtnREC.setSelected(true);
            chkParents.setEnabled(true);
        } else
        {
            rbtnNOREC.setSelected(true);
            chkParents.setEnabled(false);
        }
        if(mParentHandle.getParentsFlag())
            chkParents.setSelected(true);
        else
            chkParents.setSelected(false);
        updateInfoMessage();
    }

    /**
     * Replaces the list content with the wizard's subcomponents when there is at least one. When
     * that vector is null or empty, it removes each current item through the list's model instead,
     * so the list ends up empty. The cast requires ImageList's model to be a DefaultListModel.
     */
    private void updateSubComponentList()
    {
        if(mParentHandle.getSubComponents() != null && mParentHandle.getSubComponents().size() > 0)
        {
            subComponentList.updateList(mParentHandle.getSubComponents());
        } else
        {
            Vector v = subComponentList.getAllObjects();
            for(int i = 0; i < v.size(); i++)
            {
                DefaultListModel listModelTemp = (DefaultListModel)subComponentList.getModel();
                listModelTemp.removeElement(v.elementAt(i));
            }

        }
    }

    /**
     * Keeps the checkbox usable only under REC. Choosing REC enables the box but leaves its tick
     * as it was, and choosing NOREC disables and clears it. Each branch ends by refreshing the
     * info text, so the message always matches the controls.
     */
    public final void actionPerformed(ActionEvent ae)
    {
        if(ae.getSource().equals(rbtnREC))
        {
            chkParents.setEnabled(true);
            updateInfoMessage();
        }
        if(ae.getSource().equals(rbtnNOREC))
        {
            chkParents.setEnabled(false);
            // With the box cleared, the parents flag that actOnNext saves is false once the user
            // has picked NOREC.
            chkParents.setSelected(false);
            updateInfoMessage();
        }
        if(ae.getSource().equals(chkParents))
            updateInfoMessage();
    }

    /**
     * Builds the info text from the control state. REC gives the REC text, with the second REC
     * text appended after a space when the box is ticked. NOREC gives the NOREC text. If neither
     * button is selected, the area is set to an empty string.
     */
    private void updateInfoMessage()
    {
        String sInfo = "";
        if(rbtnREC.isSelected())
        {
            sInfo = VxVmCommon.resource.getText("SPRestoreWizard_REC_INFO");
            if(chkParents.isSelected())
                sInfo = sInfo + " " + VxVmCommon.resource.getText("SPRestoreWizard_REC_INFO2");
        }
        if(rbtnNOREC.isSelected())
            sInfo = VxVmCommon.resource.getText("SPRestoreWizard_NOREC_INFO");
        infoArea.setInfoMessage(sInfo);
    }

    /**
     * Asks the provider service which volumes hold the selected subcomponents of the backup set,
     * and stores them on the wizard. It returns false when the operation throws XError or gives no
     * response. Otherwise it returns true, even when the response has no Volumeids property, and
     * in that case the wizard's volumes are left unchanged.
     */
    private boolean queryVolumes()
    {
        Vector vVolumeIds = null;
        String sPath = null;
        VmVSSProvService vssParent = VmObjectFactory.getVSSProvServiceObject(mObject);
        Bug.log("+++ VSSProvService = " + vssParent);
        // Directory and file name are joined as they are, with no separator added between them.
        sPath = mParentHandle.getXMLDirectory() + mParentHandle.getXMLfilename();
        OperationResponse or = null;
        try
        {
            VmMiscQueryVolumes op = new VmMiscQueryVolumes(vssParent);
            op.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            op.setWriterName(sWriterName);
            op.setXMLFileName(sPath);
            op.setComponentName(mParentHandle.getComponentName());
            op.setSubcomponentNamez(mParentHandle.getSelectedSubComponents());
            or = op.doOperation();
            Bug.log("+++ or = " + or);
        }
        catch(XError E_XError)
        {
            Bug.log("exp " + E_XError);
            return false;
        }
        if(or == null)
            return false;
        PropertySet propSet = new PropertySet();
        propSet = or.getPropertySet();
        Property pStatus = propSet.getProperty("Volumeids");
        if(pStatus != null)
        {
            // A new vector is made on each call, so volumes from an earlier query are not mixed
            // in.
            vVolumes = new Vector();
            vVolumeIds = (Vector)pStatus.getValue();
            for(int ii = 0; ii < vVolumeIds.size(); ii++)
            {
                IData iData = null;
                VmVolume vmv = null;
                // Each id is resolved under the provider's object. Ids that resolve to null, or
                // whose data VmVolume rejects with InvalidTypeException, are left out without any
                // message.
                iData = VmObjectFactory.getIDataFromId(vssParent.getIData(), (VxObjID)vVolumeIds.elementAt(ii));
                if(iData != null)
                    try
                    {
                        vmv = new VmVolume(iData);
                        vVolumes.add(vmv);
                    }
                    catch(InvalidTypeException intie) { }
            }

            mParentHandle.setVolumes(vVolumes);
            Bug.log("++++ Volumes = " + vVolumes);
        }
        return true;
    }

    /**
     * Returns whether the wizard may move on. The force flag is reset first, so afterwards it is
     * true only when the query reported volumes in use and the user agreed to force the restore.
     * Any other result code lets the user continue without a prompt. Any exception, including one
     * from a null response, is printed and keeps the user on this page.
     */
    private boolean checkLocked()
    {
        mParentHandle.setForceFlag(false);
        String sPath = mParentHandle.getXMLDirectory() + mParentHandle.getXMLfilename();
        VmVSSProvService vssParent = VmObjectFactory.getVSSProvServiceObject(mObject);
        try
        {
            VSSQueryRestore op = new VSSQueryRestore(vssParent);
            op.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            op.setWriterName(sWriterName);
            op.setXMLFileName(sPath);
            op.setSubcomponents(mParentHandle.getSubComponents());
            // Flag value 4 is set only when the parents box is ticked; otherwise the operation
            // keeps its default flags.
            if(chkParents.isSelected())
                op.setFlags(4);
            op.setForceFlag(false);
            OperationResponse or = op.doOperation();
            // Only this result code needs the user's consent to force the restore
            if(or.getResult() != VSSQueryRestore.VSSPROV_VOLUME_IN_USE_NORESTORE)
                return true;
            int k = VOptionPane.showConfirmationDialog(this, VxVmCommon.resource.getText("CONFIRM_ID"), VxVmCommon.resource.getText("SPSnapbackWizard_FORCE"), false, false);
            // YES_ANSWER is the confirmation dialog's accept result; any other answer keeps the user on
            // this page.
            if(k != VOptionPane.YES_ANSWER)
                return false;
            mParentHandle.setForceFlag(true);
            return true;
        }
        catch(Exception E_Xerr)
        {
            E_Xerr.printStackTrace();
            return false;
        }
    }

    /**
     * Checks and saves this page, then returns the id of the page to show next. It returns this
     * page's own id to stay when no subcomponent is selected or when checkLocked refuses, and the
     * next page's id otherwise. The selection, restore type and parents flag are saved on the
     * wizard even if checkLocked then keeps the user here. setSpecification runs only after the
     * check passes, and it reads the values just saved.
     */
    public final String actOnNext()
    {
        if(subComponentList.getSelectionModel().isSelectionEmpty())
        {
            String reason = VxVmCommon.resource.getText("VSSRestoreWizard_SUBCOMPONENT_ERROR");
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("SPRestoreWizard_SUBCOMPONENT_ERROR", reason, VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            return "SPRestorePage3";
        }
        mParentHandle.setSelectedSubComponents(subComponentList.getSelectedObjects());
        // REC stores 32 and NOREC stores 16; both updateView and the wizard's setSpecification
        // test the stored value against 32.
        if(rbtnREC.isSelected())
            mParentHandle.setRestoreType(32);
        if(rbtnNOREC.isSelected())
            mParentHandle.setRestoreType(16);
        mParentHandle.setParentsFlag(chkParents.isSelected());
       
        if(!checkLocked())
            return "SPRestorePage3";
        mParentHandle.setSpecification();
        
        return m_nextPage;
    }

    public final void actOnHelp()
    {
        VxVmCommon.showDocument("SPRestoreWizard", mParentHandle);
    }


    /**
     * Draws each subcomponent as its toString text next to the single icon that buildUI sets. This
     * method never calls the base renderer and never changes the icon, so each cell keeps that
     * same icon.
     */
    public class MyListCellRenderer extends DefaultListCellRenderer
    {
        private static final long serialVersionUID = 1L;

        public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            setComponentOrientation(list.getComponentOrientation());
            if(isSelected)
            {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else
            {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            // A null value shows as empty text.
            setText(value != null ? value.toString() : "");
            setEnabled(list.isEnabled());
            setFont(list.getFont());
            // The focused cell takes the look-and-feel's focus border, and every other cell takes
            // the renderer's no-focus border.
            setBorder(cellHasFocus ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
            return this;
        }
    }
}
