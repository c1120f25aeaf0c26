/*
 * Builds and drives the restore wizard page where the user picks a point-in-time (PIT) or
 * point-of-failure (POF) restore, an optional RSG restore and the subcomponents to restore. It
 * reads and writes all shared choices through the parent wizard: restore type, selected
 * subcomponents, RSG flag, volumes and force flag. buildUI creates the widgets once and on later
 * visits only refreshes them through updateSubComponentList and updateView. actionPerformed keeps
 * the radio buttons, check box and list consistent as the user clicks. On Next, actOnNext stores
 * the choices, runs queryVolumes and then checkLocked, and moves to VSSRestorePage4 only when both
 * succeed; otherwise it returns PAGE_ID and the wizard stays here.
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
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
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
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VSSQueryRestore;
import vrts.vxvm.util.objects2.VmMiscQueryVolumes;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVSSProvService;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.util.resource.VLocalizedResource;

/**
 * VSS Restore wizard page for choosing the restore type and the
 * subcomponents to restore.
 */
public class VSSRestorePage3 extends DefaultWizardPage
implements ActionListener
{
    private static final long          serialVersionUID = 1L;
    /**
     * Owning wizard; every choice made here is stored on it, and the enabled states of the options
     * are read from it.
     */
    private VSSRestoreWizard           mParentHandle = null;

    /**
     * Returned by actOnNext whenever validation or a query fails, which keeps the wizard on this
     * page.
     */
    public static final String         PAGE_ID = "VSSRestorePage3";


    private VPanel uiPane = null;
    private VLabel lblListTitle = new VLabel(VxVmCommon.resource.getText(
						 "VSSRestoreWizard_SELECT_SUBCOMPONENTS"),
					     SwingConstants.LEFT);
    private ImageList subComponentList = new ImageList (true);
    /**
     * The single icon that the cell renderer draws beside every subcomponent row.
     */
    private ImageIcon[] icons = {VxVmImages.SUBCOMPONENT};

    /**
     * Created on the first buildUI pass and only re-texted on revisits, so both labels are null
     * until buildUI has run once.
     */
    private VLabel txtBackupSet;
    private VLabel txtComponent;

    private VLabel lblBackupSet = new VLabel(
               		VxVmCommon.resource.getText("VSSRestoreWizard_BACKUP_SET"));
    private VLabel lblComponent = new VLabel(
               		VxVmCommon.resource.getText("VSSRestoreWizard_COMPONENT"));
    /**
     * Data object from which both queries look up the VSS provider service object.
     */
    private IData mObject;
    private VInfoArea infoArea = new VInfoArea("");
    private VoRadioButton rbtnPIT = new VoRadioButton(
                VxVmCommon.resource.getText("VSSRestoreWizard_PIT"));
    /**
     * Constructed selected, but the doClick on rbtnPIT in buildUI selects PIT instead before the
     * page is shown.
     */
    private VoRadioButton rbtnPOF  = new VoRadioButton(
                VxVmCommon.resource.getText("VSSRestoreWizard_POF"), true);
    private VoCheckBox cbRSG  = new VoCheckBox(
                VxVmCommon.resource.getText("VSSRestoreWizard_RSG"));
    private VoCheckBox checkParents  = new VoCheckBox(
                VxVmCommon.resource.getText("VSSRestoreWizard_PARENTS"));
    private ButtonGroup rbGroup = new ButtonGroup();
    /**
     * Filled by queryVolumes from the Volumeids property and handed to the wizard through
     * setVolumes.
     */
    private Vector vVolumes;

    public VSSRestorePage3
	(VSSRestoreWizard parent, String myid, String myname, IData ob)
    {
	// Stores the wizard and data object, then sets button flags, the banner image and the title
	// and description text from resource keys.
	super(parent, myid, myname);
	mParentHandle = parent;
	mObject = ob;
	setSkipButtonFlags(1);
	setFinishButtonFlags(1);
	setWaterMark(VxVmImages.VSS_RESTORE_BANNER);
	setTitle(VxVmCommon.resource.getText("VSSRestoreWizard_TITLE3"));
	setDescription(VxVmCommon.resource.getText("VSSRestoreWizard_DESCRIPTION3"));
    }

    /**
     * Creates user interface for VSS Restore wizard page.
     *
     * @return the UI pane
     */
    protected final VPanel buildUI() {
       // On a revisit the panel already exists. Only the data-driven parts are refreshed: backup
       // set and component names, subcomponent list and option states. Rebuilding would add the
       // listeners and the button group members a second time.
       if (uiPane != null)
       {
         txtBackupSet.setText(mParentHandle.getXMLfilename());
         txtComponent.setText(mParentHandle.getComponentName());

         //Update the Subcomponent list
         updateSubComponentList();

         // Update the view according to the user chose.
         updateView();
         return uiPane;
       }

       // First visit: every widget is laid out, grouped and given its listeners here, and only
       // once.
       uiPane = new VPanel();

       uiPane.setLayout(new BorderLayout());
       infoArea.setInfoMessage(VxVmCommon.resource.getText(
            "VSSRestoreWizard_POF_INFO"));

       VContentPanel panel = new VContentPanel();
       GridBagConstraints gbc = new GridBagConstraints();

       // Rows are numbered with gaps of two. GridBagLayout gives an empty row no height, so only
       // the order of the rows matters here, not the size of the gaps.
       int curY = 0;
       int curX = 0;

       txtBackupSet = new VLabel(mParentHandle.getXMLfilename());
       txtBackupSet.getAccessibleContext().setAccessibleDescription(
               VxVmCommon.resource.getText("VSSRestoreWizard_BACKUP_SET"));

       VPanel pnl1 = new VPanel(new FlowLayout(FlowLayout.LEFT));
       pnl1.add(lblBackupSet);
       pnl1.add(txtBackupSet);
       panel.add(pnl1, new GridBagConstraints(
          curX, curY, 1, 1, 0.0, 0.0,
          GridBagConstraints.WEST,
          GridBagConstraints.HORIZONTAL,
          new Insets(0, 0, 0, 0), 0, 0));

       curY++;
       curY++;

       txtComponent = new VLabel(mParentHandle.getComponentName());
       txtComponent.getAccessibleContext().setAccessibleDescription(
               VxVmCommon.resource.getText("VSSRestoreWizard_COMPONENT"));

       VPanel pnl2 = new VPanel(new FlowLayout(FlowLayout.LEFT));
       pnl2.add(lblComponent);
       pnl2.add(txtComponent);
       panel.add(pnl2, new GridBagConstraints(
          curX, curY, 1, 1, 0.0, 0.0,
          GridBagConstraints.WEST,
          GridBagConstraints.HORIZONTAL,
          new Insets(0, 0, 0, 0), 0, 0));

       curY++;
       curY++;

       VContentPanel pane1 = new VContentPanel();
       // PIT goes in row 0, anchored to the bottom, and POF in row 1, anchored to the top, so the
       // two buttons sit together.
       pane1.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
			     VGuiGlobals.emptyInsets, 0, 0);
       pane1.add(rbtnPIT);

       pane1.setConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			     VGuiGlobals.emptyInsets, 0, 0);
       pane1.add(rbtnPOF);

       // gbc is reused for every later add, so each field set here carries over until it is
       // overwritten. gridx stays at its default here and is only set to curX for the list and the
       // check box.
       gbc.gridy = curY;
       gbc.anchor = gbc.WEST;
       gbc.weighty = 0.0;
       gbc.gridwidth = 2;
       gbc.fill = gbc.NONE;
       gbc.insets = VGuiGlobals.insets_10_0_0_0;

       MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
                "VSSRestoreWizard_PIT"), rbtnPIT);

       MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
               "VSSRestoreWizard_POF"), rbtnPOF);

       MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
               "VSSRestoreWizard_RSG"), cbRSG);

       // The group makes PIT and POF mutually exclusive, which updateInfoMessage and actOnNext
       // rely on when they test isSelected.
       rbGroup.add(rbtnPIT);

       rbGroup.add(rbtnPOF);

       rbtnPIT.addActionListener(this);
       rbtnPOF.addActionListener(this);
       cbRSG.addActionListener(this);

       // doClick both selects PIT and fires actionPerformed. That disables the list, records
       // VSS_POINT_IN_TIME on the wizard and replaces the POF message set above with the PIT
       // message.
       rbtnPIT.doClick();

       panel.add(pane1, gbc);

       curY++;
       curY++;

       gbc.gridy = curY;
       gbc.anchor = gbc.WEST;
       gbc.weighty = 0.0;
       gbc.gridwidth = 2;
       gbc.fill = gbc.NONE;
       gbc.insets = VGuiGlobals.insets_10_0_0_0;
       panel.add(lblListTitle, gbc);
       subComponentList.setSortEnabled(true);
       // Multiple selection lets POF restore several subcomponents; actOnNext passes every
       // selected object to the wizard.
       subComponentList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
       subComponentList.setBorder(new EmptyBorder(0,4,0,0));

       MyListCellRenderer cellRenderer = new MyListCellRenderer();
       cellRenderer.setIcon(icons[0]);
       subComponentList.setCellRenderer (cellRenderer);
       updateSubComponentList();

       VScrollPane scrollP = new VScrollPane(subComponentList);
       // The list starts disabled to match the PIT default; updateView re-enables it when only POF
       // is allowed.
       subComponentList.setEnabled(false);
       lblListTitle.setLabelFor(subComponentList);
       lblListTitle.getAccessibleContext().setAccessibleDescription(
	                   VxVmCommon.resource.getText("VSSRestoreWizard_SELECT_SUBCOMPONENTS"));
       MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
           "VSSRestoreWizard_SELECT_SUBCOMPONENTS"), lblListTitle);

       curY++;
       gbc.gridx = curX;
       gbc.gridy = curY;
       // The scroll pane takes all the spare width and height, since its weights are 1.0 and its
       // fill is BOTH.
       gbc.fill = GridBagConstraints.BOTH;
       gbc.weightx = 1.0;
       gbc.weighty = 1.0;
       gbc.gridwidth = 2;
       gbc.insets = VGuiGlobals.emptyInsets;
       panel.add(scrollP, gbc);

       curY++;
       gbc.gridx = curX;
       gbc.gridy = curY;
       // Weights are reset to zero so the RSG check box keeps its preferred size below the list.
       gbc.fill = GridBagConstraints.NONE;
       gbc.weightx = 0.0;
       gbc.weighty = 0.0;
       gbc.gridwidth = 1;
       gbc.insets = VGuiGlobals.emptyInsets;
       panel.add(cbRSG, gbc);

       uiPane.add(panel, BorderLayout.CENTER);

       uiPane.add(infoArea, BorderLayout.SOUTH);

       // Update the view according to the user chose.
       updateView();

       return uiPane;
    }

    /**
     * Derives the page state from the wizard flags. If PIT is allowed, PIT is selected and the
     * list is cleared and disabled. If only POF is allowed, POF is selected and the list is
     * enabled. If neither is allowed, Next is disabled. setSelected fires no action event, so the
     * restore type and info message are set here directly.
     */
    private void updateView() {
       //Enable the restore options and the RSG check box as the wizard allows.
       rbtnPOF.setEnabled(mParentHandle.getRbtnPOFEnabled());

       rbtnPIT.setEnabled(mParentHandle.getRbtnPITEnabled());

       cbRSG.setEnabled(mParentHandle.isCbRSGEnabled());

       //If PIT option is enabled, select it
       if(mParentHandle.getRbtnPITEnabled()){
         rbtnPIT.setSelected(true);
         subComponentList.clearSelection();
         subComponentList.setListEnabled(false);
         mParentHandle.setRestoreType(Codes.VSS_POINT_IN_TIME);
         updateInfoMessage();
       }

       //If PIT option is not enabled, select POF option and enable Component list to make selection
       if(!mParentHandle.getRbtnPITEnabled() && mParentHandle.getRbtnPOFEnabled()){
         rbtnPOF.setSelected(true);
         subComponentList.setListEnabled(true);
         // Preselects the first row so a POF restore can pass the empty-selection check in
         // actOnNext without further input.
         subComponentList.setSelectedIndex(0);
         mParentHandle.setRestoreType(Codes.VSS_POINT_OF_FAILURE);
         updateInfoMessage();
       }

       //Disable Next button if neither of restore option is enabled
       if(!mParentHandle.getRbtnPOFEnabled() && !mParentHandle.getRbtnPITEnabled()){
         setNextButtonEnabled(false);
       }else{
         setNextButtonEnabled(true);
       }
   }

    /**
     * A non-empty subcomponent vector from the wizard replaces the list contents. A null or empty
     * one removes every current row from the model instead, so rows from an earlier component do
     * not linger.
     */
    private void updateSubComponentList()
	{

		if((mParentHandle.getSubComponents() != null) && mParentHandle.getSubComponents().size() > 0)
         subComponentList.updateList(mParentHandle.getSubComponents());
		else
		{
			Vector obj = subComponentList.getAllObjects();
			for(int i=0; i<obj.size(); i++)
			((DefaultListModel)subComponentList.getModel()).removeElement(obj.elementAt(i));
		}
	}

    /**
     * This Method is called when user clicked on "POF" or "PIT" restore
     * options or on the RSG check box.
     *
     * @param event The Action event
     */
    public final void actionPerformed(ActionEvent event)
    {
	// Only one of these three source checks can match a given event. The PIT branch clears the
	// selection so subcomponents chosen under POF do not carry over.
	if (event.getSource().equals(rbtnPIT)) {
          subComponentList.clearSelection();
          subComponentList.setListEnabled(false);
          mParentHandle.setRestoreType(Codes.VSS_POINT_IN_TIME);
          updateInfoMessage();
        }
	if (event.getSource().equals(rbtnPOF))
        {
          // POF enables the list but selects nothing, so the user must pick at least one row or
          // actOnNext shows a warning.
          subComponentList.setListEnabled(true);
          mParentHandle.setRestoreType(Codes.VSS_POINT_OF_FAILURE);
          updateInfoMessage();
        }

	if (event.getSource().equals(cbRSG))
        {
          // While RSG is checked, the restore type buttons are locked and the list stays editable.
          // Unchecking re-enables both buttons and forces PIT again. No action event fires here,
          // so this branch updates the restore type and info message itself.
          if(cbRSG.isSelected()){
            subComponentList.setListEnabled(true);
            rbtnPIT.setEnabled(false);
            rbtnPOF.setEnabled(false);
          }else{
            rbtnPIT.setEnabled(true);
            rbtnPOF.setEnabled(true);
            rbtnPIT.setSelected(true);
            subComponentList.setListEnabled(false);
            mParentHandle.setRestoreType(Codes.VSS_POINT_IN_TIME);
            updateInfoMessage();
          }
        }
    }

    /**
     * Update the Info Message according to restore type.
     *
     */
    private void updateInfoMessage(){
      String infoMsg = "";

      if(rbtnPIT.isSelected())
          infoMsg = VxVmCommon.resource.getText(
                             "VSSRestoreWizard_PIT_INFO");

      if(rbtnPOF.isSelected())
          infoMsg = VxVmCommon.resource.getText(
                             "VSSRestoreWizard_POF_INFO");

      infoArea.setInfoMessage(infoMsg);

    }

    //Wizard activities start from  here

    private boolean queryVolumes()
    {
       Bug.log("+++ queryVolumes ");

       VmMiscQueryVolumes volQuery = null;
       VmVSSProvService vssProvService = null;

       vssProvService = VmObjectFactory.getVSSProvServiceObject(mObject);

       OperationResponse or = null;
       Bug.log("+++ VSSProvService = " + vssProvService);

       // The directory and file name are joined with no separator, so getXMLDirectory must already
       // end with one.
       String xmlfilepath = mParentHandle.getXMLDirectory() + mParentHandle.getXMLfilename();

       try
       {
          volQuery = new VmMiscQueryVolumes(vssProvService);
          // The same interface identifier string is set on the restore query in checkLocked.
          volQuery.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");

          volQuery.setWriterName(mParentHandle.getWriterName());
          volQuery.setXMLFileName(xmlfilepath);
          volQuery.setComponentName(mParentHandle.getComponentName());

          Bug.log("Selected subcomponents = " + mParentHandle.getSelectedSubComponents());
          Vector subComponent = new Vector();
          // Example: with 2 selected and 1 hidden subcomponent, PIT sends 3 names while POF sends
          // only the 2 selected.
          subComponent.addAll(mParentHandle.getSelectedSubComponents());
          if(rbtnPIT.isSelected()){
            //PIT mode also passes the hidden subcomponents.
            subComponent.addAll(mParentHandle.getHideSubComponents());
          }
          volQuery.setSubcomponentNamez(subComponent);

          Bug.log("+++ VmMiscQueryVolumes = " + volQuery + "  " + volQuery.getInputPropertySet());
          // Do the Operation
          or = volQuery.doOperation();
          Bug.log("+++ or = " + or);
       }
       catch (XError xe)
       {
       Bug.log("exp " + xe);
       return false;
       }
       if (or == null)
         return false;

       PropertySet ps = new PropertySet();
       ps = or.getPropertySet();
       Property prop = ps.getProperty("Volumeids");

       if (prop != null) {

       vVolumes = new Vector();

       Vector ids = (Vector) prop.getValue();
       IData ixData = vssProvService.getIData();
       // Each VxObjID is resolved to an IData. Ids that do not resolve, or that VmVolume rejects
       // with InvalidTypeException, are dropped, so vVolumes can be shorter than the id vector.
       for (int i = 0; i < ids.size(); i++) {
       VxObjID ob = (VxObjID) ids.elementAt(i);
       IData ixid = VmObjectFactory.getIDataFromId(ixData, ob);
       if (ixid != null)
       {
         try {
         vVolumes.add(new VmVolume(ixid));
         } catch (InvalidTypeException xe)
         {
         }
       }
       }
       mParentHandle.setVolumes(vVolumes);
       Bug.log("++++ Volumes = " + vVolumes);
       }
       return true;
    }

    /**
     * Runs a VSS restore query with the chosen restore type, subcomponents and RSG flag, with
     * force off. The wizard's force flag is cleared first and set back to true only when the
     * operation completes without an exception. Any exception is printed and returns false,
     * leaving the force flag false and the user on this page.
     */
    private boolean checkLocked()
    {
       mParentHandle.setForceFlag(false);
       OperationResponse or = null;
       String xmlfilepath = mParentHandle.getXMLDirectory() + mParentHandle.getXMLfilename();

       //All Operation should run on VssProviderService
       //Get the reference of the VSS provider service
       VmVSSProvService vssProvService = VmObjectFactory.getVSSProvServiceObject(mObject);
       Bug.log("+++** VSSProvService = " + vssProvService);
       try
       {
          VSSQueryRestore vssQueryRestore = new VSSQueryRestore(vssProvService);
          vssQueryRestore.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
          vssQueryRestore.setXMLFileName(xmlfilepath);
          vssQueryRestore.setRestoreType(mParentHandle.getRestoreType());
          vssQueryRestore.setSubcomponents(mParentHandle.getSelectedSubComponents());
          vssQueryRestore.setForceFlag(false);
          vssQueryRestore.setE12RSGSelected(cbRSG.isSelected());

          //Restore the parents as well when the wizard asks for it
          if(mParentHandle.getParentsFlag()){
            // Sent only when the wizard's parents flag is set; otherwise no flags value is set on
            // the query.
            vssQueryRestore.setFlags(4);
          }
          Bug.log("+++** vssQueryRestore = " + vssQueryRestore + "  " + vssQueryRestore.getInputPropertySet());
          // Do the Operation
          or = vssQueryRestore.doOperation();
          Bug.log("+++ or = " + or);
          Bug.log("+++ getResult = " + or.getResult());

	      if(or != null){
            //Check if user has selected an already configured RSG.
            PropertySet ps = or.getPropertySet();
            Property prop = ps.getProperty("IsE12RSGConfigured");
            // The configured flag is recorded only when the user chose an RSG restore and the
            // response carries a non-null value.
            if((prop != null) && prop.getValue() != null && mParentHandle.isRestoreToRSG()){
               // The value's string form is parsed, so only "true" in any letter case gives true;
               // any other text gives false.
               Boolean isConfigured = new Boolean(prop.getValue().toString());
               mParentHandle.setE12RSGConfigured(isConfigured);
            }
          }

        mParentHandle.setForceFlag(true);
        return true;
       }
       catch (Exception xe)
       {
       xe.printStackTrace();
       Bug.log("+++ Exception = " + xe);
       return false;
       }
    }

    /**
     * This method is called when user clicked on "Next" button
     * Set all the selected attributes as per user's choice
     *
     * @return The next wizard page ID
     */
    public final String actOnNext()
    {
        if (rbtnPIT.isSelected()) {
                Bug.log("PIT - Setting selected subcomponents to " + mParentHandle.getSubComponents());
	        mParentHandle.setSelectedSubComponents(mParentHandle.getSubComponents());
        }
        else if (rbtnPOF.isSelected()) {
          if (subComponentList.getSelectionModel().isSelectionEmpty())
	  {
                String msg = VxVmCommon.resource.getText("VSSRestoreWizard_SUBCOMPONENT_ERROR");
		VOptionPane.showMessageDialog (this,
			VxVmCommon.resource.getUMIMessage("VSSRestoreWizard_SUBCOMPONENT_ERROR", msg,
							  VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"),  JOptionPane.WARNING_MESSAGE);
		return (PAGE_ID);
	  }
	  else {
                Bug.log("POF - Setting selected subcomponents to " + subComponentList.getSelectedObjects());
	        mParentHandle.setSelectedSubComponents(subComponentList.getSelectedObjects());
          }
        }
        // Must come before checkLocked, which reads isRestoreToRSG to decide whether to record the
        // configured-RSG result.
        mParentHandle.setRestoreToRSG(cbRSG.isSelected());

	if (!queryVolumes()) {
           return PAGE_ID;
        }

        if(!checkLocked()) return PAGE_ID;
        mParentHandle.setSpecification();
        return "VSSRestorePage4";
    }

    /**
     * This method is called when actually a user clicked on the "Previous" button
     * on this wizard page.
     *
     * @return      Next page's <code>ID</code>
     */
    public String actOnPrevious()
    {
       // setSelected fires no action event, so the radio buttons stay as the RSG branch left them.
       // On the next visit buildUI calls updateView, which re-enables them from the wizard flags.
       if(cbRSG.isSelected()){
         //Clear the RSG selection so the page starts unchecked when revisited.
         cbRSG.setSelected(false);
       }
       return super.actOnPrevious();
    }

    /**
     * This method is called when user requests for help on this wizard page.
     *
     */
    public final void actOnHelp()
    {
	// Opens the help document registered under the VSSRestoreWizard key, using the wizard as
	// parent.
	VxVmCommon.showDocument("VSSRestoreWizard", mParentHandle);
    }

    /**
     * Draws each subcomponent row with the list's colours, font and orientation and the focus
     * border. It never changes the icon, so the one set in buildUI appears on every row.
     */
    public class MyListCellRenderer extends DefaultListCellRenderer
    {
        private static final long serialVersionUID = 1L;

        public final Component getListCellRendererComponent(
               JList list, Object value, int index, boolean isSelected,
               boolean cellHasFocus)
        {
             setComponentOrientation(list.getComponentOrientation());

             if (isSelected){
                  setBackground (list.getSelectionBackground ());
                  setForeground (list.getSelectionForeground ());
             }
             else{
                  setBackground (list.getBackground ());
                  setForeground (list.getForeground ());
             }

             // A null value is drawn as an empty row rather than as the text "null".
             setText( (value == null) ? "" : value.toString ());
             // Ties each row's enabled look to the list, so rows appear greyed while PIT keeps the
             // list disabled.
             setEnabled(list.isEnabled ());
             setFont (list.getFont ());

             setBorder ((cellHasFocus) ?
		     UIManager.getBorder ("List.focusCellHighlightBorder") : noFocusBorder);
             return this;
       }
    }
}
