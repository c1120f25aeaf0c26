/*
 * Wizard page that lets the user pick the disks and type of a new disk group, then validates the
 * choices and hands them to the owning CreateDiskGroupWizard. The constructor builds the available
 * and preselected disk lists from the node of the first given disk and reads the platform flags
 * (OS type, CVM support, bW2K8). Only then does it call layoutUIPanel, which creates the
 * checkboxes and text fields that every later handler reads. actionPerformed routes each checkbox
 * or button event to a small helper that keeps the shared, private, LDM and VDS choices
 * consistent. actOnNext checks the input in a fixed order and pushes every value into the wizard
 * through its setters. It then runs a platform-specific disk check (checkLDMDisks, the wizard's
 * fillInfoTable or doCheck) and returns either the next page id or this page's own id, which keeps
 * the user here.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.dialogs.VOptionScrollPanel;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.dgtasks.CreateDGActivateDialog;
import vrts.vxvm.ce.gui.widgets.ActivateDGImplementer;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VDSDiskcheck;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscDiskcheck;
import vrts.vxvm.util.objects2.VmObjectFactory;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

/* <CPDN>
**
** CLASS DESCRIPTION : Page 2 of the diskgroup creation wizard.Gives the
** user an option of selecting which disks go into the
** newly created diskgroup.
**
** SYNTAX : public class CreateDiskGroupPage2
**
** </CPDN >
**
*/

public class CreateDiskGroupPage2 extends DefaultWizardPage
				  implements ActionListener,
				  ActivateDGImplementer
{
  private static final long serialVersionUID = 1L; 
	/**
	 * The VDS path of actOnNext records this id with savePrevPage before jumping to page 3; the
	 * same string is returned as a literal wherever input is rejected.
	 */
	public static final String PAGE_ID = "CreateDiskGroupPage2";
  /**
   * Wizard that receives every validated value through its setters in actOnNext; it also supplies
   * the tp and dcp helpers used later in actOnNext and doCheck.
   */
  private CreateDiskGroupWizard m_parentHandle;
  private VBaseFrame parent;
  /**
   * At most one activation dialog is kept: a new click on the button disposes the previous dialog
   * before creating another.
   */
  private CreateDGActivateDialog activateDialog;
  /**
   * Read once from node in the constructor. OS type 0 gets the disk filter, the shared/LDM/VDS
   * checkboxes and the IDE bus check; other types get the disk name and comment fields and the
   * per-disk check in doCheck.
   */
  private int  OSType;
  private String  newDGName;
  private List2ListPanel list2list;
  /**
   * Created at field initialisation, before layoutUIPanel runs; VDSCheckBox enables and disables
   * it together with dgName.
   */
  private VLabel dgName_l = new VLabel(
			    VxVmCommon.resource.getText("CreateDiskGroupWizard_DGNAME"));
  private VoTextField dgName;
  private VLabel disksName_l;
  private VLabel comment_l;
  private VoTextField disksName;
  private VoTextField comment;
  private VButton activateDGBtn;
  /**
   * Also created at field initialisation; actionPerformed toggles txtSeedName with it, and
   * actOnNext passes its state to the wizard.
   */
  private VoCheckBox   chkSeedName = new VoCheckBox
						(VxVmCommon.resource.getText("VmAddDiskDialog_DISK_SEED"));
  private VoTextField txtSeedName ;
  /**
   * IData of the first disk given to the constructor; every server query on this page (OS type,
   * imported groups, name validation) goes through it.
   */
  private IData node;
  private VmMisc misc;
  /**
   * Stays false when no misc object is found. When true, layoutUIPanel creates cbVDS instead of
   * cbLDMType, and the checkbox handlers call setVDSEnable.
   */
  private boolean bW2K8 = false;
  private VoCheckBox cbShared;
  private boolean  bShared;

  /**
   * layoutUIPanel creates exactly one of cbLDMType and cbVDS, and the other stays null. Every use
   * of either must therefore be guarded, or be reached only when bW2K8 is true, as setVDSEnable
   * is.
   */
  private VoCheckBox cbLDMType;
  private boolean    bLDMType = false;

  private VoCheckBox cbPrivate;
  private boolean    bPrivate = false;

  private VoCheckBox cbVDS;
  private boolean    bVDSType = false;

  /**
   * Disks exactly as passed to the constructor, unfiltered; the first element supplies node and is
   * passed to the activation dialog.
   */
  private Vector disks;
  /**
   * Right-hand list of the list panel, refreshed in actOnNext. doCheck pairs its element i with
   * the check result at index i, so its order must match the order sent to the disk check.
   */
  private Vector selecteddisks;
  private boolean bSupportCVM = false;
  /**
   * Set to true only when the user confirms a plain add in doCheck.
   */
  private boolean bInit = false;
  private String allDisksName;
  /**
   * Disk names parsed from disksName; emptied when that field is blank, so the wizard then
   * receives an empty list.
   */
  private Vector vDisksName = new Vector();
  private String theComment;
  /**
   * Computed in layoutUIPanel when bW2K8 is true; while it is true, setVDSEnable never re-enables
   * cbVDS.
   */
  boolean bIsLDMdgExist=false;
/* <CPDN>
** MEMBER FUNCTION : public CreateDiskGroupPage2(CreateDiskGroupWizard handle,
**                   String title, String description, Vector disks,
**                   boolean useSelectedList)
**
** PARAMETERS :
**   handle          : The wizard owning this page.
**   title           : The title of the page.
**   description     : The description of the page.
**   disks           : The disks the wizard was started with.
**   useSelectedList : Whether these disks are preselected.
**
** EXCEPTIONS :
**   None
**
** RETURN :
**   This is the constructor for the CreateDiskGroupPage2 class.
**
** COMMENTS  :
**
**</CPDN>
*/
 public CreateDiskGroupPage2
  (
    CreateDiskGroupWizard handle,
    String title,
    String description,
    Vector disks,
    boolean useSelectedList
  )
  {
    super( handle , title , description);
    m_parentHandle = handle;
    this.disks = disks;
    setSkipButtonFlags(1);
    setFinishButtonFlags(1);
    setWaterMark(VxVmImages.NEW_DG_BANNER);
    // The wizard must pass at least one disk: elementAt(0) throws on an empty vector, and this
    // disk's node is used for every later query.
    VmDisk disk = (VmDisk)disks.elementAt(0);
    node = disk.getIData();
    VmObjectFactory.getMiscObject(disk.getIData());
    misc = VmObjectFactory.getMiscObject(node);
    // If no misc object is returned, bW2K8 stays false and the LDM checkbox is used instead of the
    // VDS one.
    if( misc != null )
      bW2K8 = misc.isW2K8();
    parent = (VBaseFrame)Environment.getParentFrame();

    bSupportCVM = VxVmCommon.checkCVMSupport(node);
    OSType = VxVmCommon.getOSType( node );

    // The available list is the uninitialised disks followed by the free disks; addAll appends
    // into the uninitialised vector, so from here on it holds both.
    Vector uninitdisks =
        VmObjectFactory.getUninitializedDisks(node);

    Vector freedisks =
        VmObjectFactory.getFreeDisks(disk.getIData());
     uninitdisks.addAll(freedisks);
     // The table is sized to the available count plus one; for example 3 uninitialised and 2 free
     // disks give 6.
     m_parentHandle.setTableSize(uninitdisks.size()+1);
     list2list = new List2ListPanel();
     // On OS type 0 the freedisks vector is reused as scratch: it is cleared, then refilled with
     // only those available disks for which isMSCSResource and isDiskNoSignature are both false.
     // For example, 5 available disks with one such resource leave 4 in the left list.
     if(VxVmCommon.getOSType(node) == 0) {
       freedisks.removeAllElements();
       for(int k = 0; k < uninitdisks.size(); k++) {
         VmDisk v = (VmDisk)uninitdisks.elementAt(k);
         if((!v.isMSCSResource()) && (!v.isDiskNoSignature())) {
            freedisks.add(v);
         }
       }
       list2list.addList1Objects(freedisks);
    }else {
       list2list.addList1Objects(uninitdisks);
    }
    // The same filter is applied to the starting disks, so the preselected list cannot hold a disk
    // that the left list excluded.
    if(VxVmCommon.getOSType(node) == 0) {
       Vector tmpDisks = new Vector();
       for(int j = 0; j < disks.size(); j++) {
           VmDisk temp = (VmDisk)disks.elementAt(j);
           if((!temp.isMSCSResource()) && (!temp.isDiskNoSignature())) {
             tmpDisks.add(temp);
           }
       }
       // This reassigns the parameter only: the field this.disks keeps the unfiltered list, while
       // the filtered one reaches setSelectedList below.
       disks = tmpDisks;
    }
    // Without preselection, selecteddisks stays null until actOnNext reads the right-hand list.
    if (useSelectedList) {
      list2list.setSelectedList(disks);
      selecteddisks = disks;
    }
    list2list.setList1Title
        (VxVmCommon.resource.getText
            ("AVAILABLE_DISK_LIST_BORDER_TITLE"));

    list2list.setList2Title
        (VxVmCommon.resource.getText
            ("SELECTED_DISK_LIST_BORDER_TITLE"));

    list2list.setLeftPaneName(VxVmCommon.resource.getText
            ("AVAILABLE_DISK_LIST"));
    list2list.setLeftPaneDescription(VxVmCommon.resource.getText
            ("AVAILABLE_DISK_LIST_DESCR"));
    list2list.setRightPaneName(VxVmCommon.resource.getText
            ("SELECTED_DISK_LIST"));
    list2list.setRightPaneDescription(VxVmCommon.resource.getText
            ("SELECTED_DISK_LIST_DESCR"));

    setTitle(VxVmCommon.resource.getText("CreateDiskGroupWizard_TITLE"));
    setDescription(VxVmCommon.resource.getText("CreateDiskGroupWizard_DESCRIPTION"));

    // Must come last, because layoutUIPanel reads bW2K8, bSupportCVM, OSType and node, which are
    // all set above.
    setUIPanel(layoutUIPanel());
  }

 /**
  * Lays out the controls in one GridBagLayout, with nRow tracking the next free row; labels go in
  * column 0 and fields or checkboxes in column 1.
  */
 public JPanel layoutUIPanel() {

 /*
  * Displays 'Disk Group Name' textfield and disks panel.
  */

    JPanel panel  = new JPanel(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();

    // cbShared is always created, even when it is not added, because clusterCheckBox,
    // privateCheckBox, actionPerformed and actOnNext read it without a null check.
    cbShared = new VoCheckBox(
            VxVmCommon.resource.getText("CreateDiskGroupWizard_SHARED"));

    // Only one of the two type checkboxes exists per page; the field for the other stays null.
    if(bW2K8)
      cbVDS = new VoCheckBox(
             VxVmCommon.resource.getText("CreateDiskGroupWizard_VDS_DG"));
    else
      cbLDMType = new VoCheckBox(
             VxVmCommon.resource.getText("CreateDiskGroupWizard_LDM_DG"));
    cbPrivate = new VoCheckBox(
            VxVmCommon.resource.getText("CreateDiskGroupWizard_PRIVATE"));

    dgName = new vrts.onegui.vm.widgets.VoTextField(20);
    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic
                        ("CreateDiskGroupWizard_SHARED"),cbShared);

    cbShared.getAccessibleContext().setAccessibleDescription(
        VxVmCommon.resource.getText(
                        "CreateDiskGroupWizard_SHARED_DESCR"));

     if (cbLDMType != null) {
       MnemonicUtil.setMnemonicToControl(
         VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_LDM_DG"),
         	cbLDMType);
       cbLDMType.getAccessibleContext().setAccessibleDescription(
        VxVmCommon.resource.getText("CreateDiskGroupWizard_LDM_DG_DESCR"));
    }
    if (cbVDS != null) {
       MnemonicUtil.setMnemonicToControl(
         VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_VDS_DG"),
         	cbVDS);
       cbVDS.getAccessibleContext().setAccessibleDescription(
        VxVmCommon.resource.getText("CreateDiskGroupWizard_VDS_DG_DESCR"));
    }
    MnemonicUtil.setMnemonicToControl(
     		VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_PRIVATE"),
         	cbPrivate);
     cbPrivate.getAccessibleContext().setAccessibleDescription(
        VxVmCommon.resource.getText("CreateDiskGroupWizard_PRIVATE_DESCR"));



    dgName_l.setLabelFor(dgName);
    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic
                        ("CreateDiskGroupWizard_DGNAME"),dgName_l);
    dgName_l.getAccessibleContext().setAccessibleDescription(
        VxVmCommon.resource.getText("CreateDiskGroupWizard_DGNAME_DESCR"));

    int nRow = 0;

    gbc.gridx  = 0;
    gbc.gridy  = nRow;
    gbc.weightx = 1.0;
    gbc.anchor = gbc.EAST;
    gbc.insets = new Insets(0, 0, 0, 0); // top, left, bottom , right
    panel.add(dgName_l, gbc);

    gbc.gridx  = 1;
    gbc.anchor = gbc.WEST;
    panel.add(dgName,  gbc);
    nRow++;

    // gridx is still 1 from the name field, so the checkbox sits under the name field rather than
    // under the label.
    if ( bSupportCVM || OSType == 0 ) { // Add CheckBoxes

      gbc.gridy  = nRow;
      gbc.anchor = gbc.WEST;
      panel.add(cbShared, gbc);
      cbShared.addActionListener(this);
      nRow++;
    }

    gbc.gridy  = nRow;
    panel.add(cbPrivate, gbc);
    cbPrivate.addActionListener(this);
    // The second increment leaves one row index unused; GridBagLayout gives a row with no
    // components no height.
    nRow++;
    nRow++;

    if ( OSType == 0 ) {

      // Add the LDM or VDS checkbox to the UI

      gbc.gridy = nRow++;

      // With starting row r, the LDM box takes row r from the gridy = nRow++ above, while the VDS
      // box takes r+1; both paths leave nRow at r+2.
      if (cbLDMType != null ) {
          panel.add(cbLDMType, gbc);
	      cbLDMType.addActionListener(this);
	      nRow++;
      }

      if (cbVDS != null ) {
	  gbc.gridy = nRow;
          panel.add(cbVDS, gbc);
          cbVDS.addActionListener(this);
          nRow++;
 	 }
     }

    // If storage app launched do shared by default
    if(VxVmCommon.isStorAppRunning(node)) {
        // When the storage app check is true, shared is forced on and the box is hidden; actOnNext
        // still reads cbShared, so the group is created shared.
        cbShared.setSelected(true);
        cbShared.setVisible(false);
    }

    gbc.gridx = 0;
    gbc.gridy = nRow;
    // The list panel spans four columns with a 10-pixel top gap; the gridwidth of 4 carries over
    // to the seed row below.
    gbc.gridwidth = 4;
    gbc.anchor =  gbc.CENTER;
    gbc.fill  = gbc.HORIZONTAL;
    gbc.insets = new Insets(10, 0, 0, 0); // top, left, bottom , right
    panel.add(list2list, gbc);
    list2list.setPreferredSize(new Dimension(500, 250));
    nRow++;
	VContentPanel contentPanel = new VContentPanel();

	// The seed checkbox and its text field share one content panel, so they sit side by side in a
	// single grid cell.
	contentPanel.setConstraints(0, 0, 1, 1,0.00, 0.0,
   		GridBagConstraints.WEST, GridBagConstraints.NONE,VGuiGlobals.emptyInsets, 0, 0);
	contentPanel.add(chkSeedName);

	txtSeedName = new vrts.onegui.vm.widgets.VoTextField(20);

	contentPanel.setConstraints(1, 0, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
	contentPanel.add(txtSeedName);
	// The seed field starts read-only and disabled; actionPerformed unlocks it only while
	// chkSeedName is ticked.
	txtSeedName.setEditable(false);
	txtSeedName.setEnabled(false);
	chkSeedName.addActionListener(this);
  	gbc.gridx = 0;
        gbc.gridy = nRow;
        gbc.anchor = GridBagConstraints.CENTER;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.insets = new Insets(2, 0, 0, 0);
    	panel.add(contentPanel, gbc);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic
                        ("VmAddDiskDialog_DISK_SEED"),chkSeedName);

	// On OS type 0, disksName, comment, their labels and activateDGBtn are never created;
	// actOnNext and resetActivateDGBtn avoid them there by checking OSType first.
	if(OSType != 0) { // not Windows

        // Set disk Name label
        // Here we are concerned with disk name .. not the disk group name
        disksName_l = new VLabel(VxVmCommon.resource.getText("VmAddDiskDialog_DISK_NAME"));
        gbc.gridx = 0;
        gbc.gridy = nRow;
        // Resets the span left at 4 by the list row, so each label and field occupies one cell.
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = gbc.EAST;
	gbc.insets = new Insets(10, 0, 0, 0); // top, left, bottom , right
	gbc.fill = gbc.NONE;
        panel.add(disksName_l, gbc);

        // Set disk Name field
        disksName = new vrts.onegui.vm.widgets.VoTextField( 25 );
        gbc.gridx = 1;
        gbc.weightx = 1.0;
        gbc.anchor = gbc.WEST; 
	gbc.insets = new Insets(10, 2, 0, 0); // top, left, bottom , right
        panel.add( disksName, gbc );
        disksName_l.setLabelFor(disksName);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic
                        ("VmAddDiskDialog_DISK_NAME"),disksName_l);
        disksName_l.getAccessibleContext().setAccessibleDescription(
        VxVmCommon.resource.getText("VmAddDiskDialog_DISK_NAME_DESCR"));
        nRow++;

        // Set comment
        comment_l = new vrts.common.ui.VLabel(VxVmCommon.resource.getText(
                                "VolumePropertyPanel_COMMENT") );
        gbc.gridx = 0;
        gbc.gridy = nRow;
        gbc.anchor = gbc.EAST;
	gbc.insets = new Insets(2, 0, 0, 0); // top, left, bottom , right
        panel.add( comment_l, gbc );

        // Set comment field
        comment = new vrts.onegui.vm.widgets.VoTextField( 25 );
        gbc.gridx = 1;
        gbc.weightx = 1.0;
        gbc.anchor = gbc.WEST;
	gbc.insets = new Insets(2, 2, 0, 0); // top, left, bottom , right
        panel.add( comment, gbc);
        comment_l.setLabelFor(comment);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic
                        ("VolumePropertyPanel_COMMENT"),comment_l);
        comment_l.getAccessibleContext().setAccessibleDescription(
        VxVmCommon.resource.getText("VolumePropertyPanel_COMMENT_DESCR"));
        nRow++;

        // The button is created for every non-0 OS type but added to the panel only with CVM
        // support on OS type 3; resetActivateDGBtn still enables or disables it on the other
        // types.
        activateDGBtn = new
		vrts.onegui.vm.widgets.VButton(
                VxVmCommon.resource.getText("VmAddDiskDialog_ACTIVATION_MODE"));
	if(bSupportCVM && OSType == 3) {
	    gbc.gridx = 1;
            gbc.gridy = nRow;
	    gbc.weightx = 0.0;
	    gbc.insets = new Insets(5, 2, 0, 0); // top, left, bottom , right
	    panel.add(activateDGBtn, gbc);
	    // OS type 3 makes resetActivateDGBtn return at once, so this call leaves the button's
	    // state unchanged here.
	    resetActivateDGBtn();
	    activateDGBtn.addActionListener(this);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic
                        ("VmAddDiskDialog_ACTIVATION_MODE"),activateDGBtn);
            activateDGBtn.getAccessibleContext().setAccessibleDescription(
              VxVmCommon.resource.getText("VmAddDiskDialog_ACTIVATION_MODE_DESCR"));
        }
     }
     // bW2K8 being true guarantees that cbVDS was created above. An already imported LDM group
     // disables it, and bIsLDMdgExist keeps setVDSEnable from turning it back on.
     if(bW2K8) {
   		// check whether an LDM disk group is already imported
         bIsLDMdgExist = isLDMdg();  
		if(bIsLDMdgExist) 
            cbVDS.setEnabled(false);
     }

    return panel;
}

private boolean isLDMdg() {

   // Returns true as soon as one imported group on node reports isLDMGroup; an empty group list
   // gives false.
   boolean bFound = false;
   Vector diskGroups = VmObjectFactory.getImportedDiskGroups( node );

   for (int i = 0; i < diskGroups.size(); i++) {

      VmDiskGroup vmdg = (VmDiskGroup)diskGroups.elementAt(i);

      if (vmdg.isLDMGroup()) {
	bFound = true;
        break;
      }
   }

  return bFound; 	
}

private void clusterCheckBox() {

  // Handles a click on cbShared; on OS types other than 0 it changes nothing. Private is cleared
  // in both branches and disabled only while shared is ticked, so the two can never both be set
  // from here.
  if(VxVmCommon.getOSType(node) != 0)
    return;

  // LDMType
  if(cbLDMType != null)
  	cbLDMType.setEnabled(true);

  // VDS
  if(cbVDS != null)
  	cbVDS.setEnabled(false);

  if(!cbShared.isSelected()) {
    cbPrivate.setEnabled(true);
    cbPrivate.setSelected(false);
  } else {
    cbPrivate.setEnabled(false);
    cbPrivate.setSelected(false);
  }

  // When bW2K8 is true, setVDSEnable re-evaluates cbVDS after it was disabled above; for example,
  // with shared now cleared and no LDM group imported, it becomes enabled again.
  if(bW2K8) {
     setVDSEnable();
  }
}

private void privateCheckBox() {

  // Mirror of clusterCheckBox for a click on cbPrivate: shared is cleared either way and disabled
  // only while private is ticked, and other OS types return unchanged.
  if(VxVmCommon.getOSType(node) != 0)
    return;

  // LDMType
  if(cbLDMType != null)
  	cbLDMType.setEnabled(true);

  if(!cbPrivate.isSelected()) {
        cbShared.setEnabled(true);
        cbShared.setSelected(false);
  } else {
        cbShared.setEnabled(false);
        cbShared.setSelected(false);
  }

  if(bW2K8) {
     setVDSEnable();
  }

}

private void setVDSEnable() {

  // Called only when bW2K8 is true, since it dereferences cbVDS. VDS is allowed only when neither
  // shared nor private is ticked and no LDM group is imported; for example, shared off, private
  // off and no LDM group gives enabled.
  if((cbPrivate.isSelected()) || (cbShared.isSelected())) 
      cbVDS.setEnabled(false);
  else
  {
           if(!bIsLDMdgExist)
              cbVDS.setEnabled(true);
  }
}

private void VDSCheckBox() {

   // we do not accept dg name for VDS dg...
   if(cbVDS.isSelected()) {
        cbPrivate.setEnabled(false);
        cbShared.setEnabled(false);
        dgName.setEnabled(false);
        dgName_l.setEnabled(false);
	chkSeedName.setSelected(false);
	chkSeedName.setEnabled(false);
	txtSeedName.setEnabled(false);
   } else {
        // Unticking re-enables the controls, but txtSeedName stays disabled until the seed box is
        // ticked again, since the seed box was cleared above.
        dgName.setEnabled(true);
        dgName_l.setEnabled(true);
        cbPrivate.setEnabled(true);
        cbShared.setEnabled(true);
   	chkSeedName.setEnabled(true);
   }
}


private void LDMCheckBox() {

  // Ignores the LDM box's own state and only restores the shared/private exclusion: whichever of
  // the two is ticked disables and clears the other, and with neither ticked both are enabled.
  if(VxVmCommon.getOSType(node) != 0) 
   	return;

  if(cbPrivate.isSelected()) {
        cbShared.setEnabled(false);
        cbShared.setSelected(false);
  } else if(cbShared.isSelected()) {
        cbPrivate.setEnabled(false);
        cbPrivate.setSelected(false);

  } else {
        cbShared.setEnabled(true);
        cbPrivate.setEnabled(true);
  }

}


/* <MFD>
** MEMBER FUNCTION : actionPerformed( ActionEvent )
**
** PARAMETERS :
**   ActionEvent : One of the checkboxes or the activation mode button
**                 is the source of this event.
**
** RETURN :
**
** COMMENTS:
**    Keeps the disk group type checkboxes consistent, opens the
**    activation mode dialog and enables the seed name field.
**
** (see. ActionListener)
**</MFD>
*/
  public void actionPerformed( ActionEvent evt )
  {
	// An event has one source, so at most one branch across the three if blocks runs. When
	// cbLDMType or cbVDS is null, equals(null) returns false and its branch is never taken.
	if (evt.getSource().equals(cbShared)) {

		clusterCheckBox();

		// The activation button depends on the shared state, so it is re-evaluated after every
		// shared click.
		resetActivateDGBtn();

	} else if (evt.getSource().equals(cbLDMType)) {

		LDMCheckBox();

	} else if(evt.getSource().equals(cbVDS)) {

		VDSCheckBox();

	}

	if (evt.getSource().equals(cbPrivate)) {

	          privateCheckBox();

	} else if(evt.getSource().equals(activateDGBtn)) {
		// Disposing the old dialog first keeps only one open. The new dialog gets the first
		// constructor disk, the current shared state and this page as its ActivateDGImplementer.
		if( activateDialog != null )
			activateDialog.dispose();

		activateDialog = new CreateDGActivateDialog(
			parent, this,
			(VmDisk)disks.elementAt(0),
			cbShared.isSelected() );

		activateDialog.setVisible(true);
	}
	if(evt.getSource().equals(chkSeedName)) {
		if(chkSeedName.isSelected()) {
			txtSeedName.setEditable(true);
			txtSeedName.setEnabled(true);
		} else {
			txtSeedName.setEditable(false);
			txtSeedName.setEnabled(false);
		}
	}
 }

	public void setActivationMode(String aMode) {
		// Forwards the mode chosen in the activation dialog to the wizard unchanged.
		m_parentHandle.setActivationMode(aMode);
	}
	public String getNewDGName() {
		return null;
	}
	public Vector getDGList() {
		return null;
	}

/* <MFD>
** MEMBER FUNCTION : actOnHelp()
**
** PARAMETERS :
**
** RETURN :
**
** COMMENTS :
**   Shows the help document for this page.
**
** </MFD>
*/
  public void actOnHelp( )
  {
    VxVmCommon.showDocument("NewDynamicGroupSelectDisksScreen", m_parentHandle);
  }


/* <MFD>
** MEMBER FUNCTION : private boolean validateNames( Vector names)
**
** PARAMETERS :
**   Vector - List of disk names
** RETURN :
** True - if List of disk has all the names valid.
** false - if at least one disk name is not valid
**
** COMMENTS :
**         validate the disk name for Dynamic Group
** </MFD>
*/
    private boolean validateNames(Vector names)
    {

      // Stops at the first name that VxVmCommon.validateObjectName rejects, checking each one with
      // the disk object label as its kind; an empty vector passes.
      for(int i=0;i<names.size();i++)
      {
      String name = (String)names.elementAt(i);
      if(!VxVmCommon.validateObjectName
        (VxVmCommon.resource.getText("VxGuiUtil_DISK"),name,node)
        )
          {
            return false;
          }
      }

        return true;
    }
	private boolean validateSeedName(String seedName) {
		// Same check for a single seed name, with the seed label and an extra false argument to
		// validateObjectName.
		if(!VxVmCommon.validateObjectName
                		(VxVmCommon.resource.getText
				("VxGuiUtil_SEED"),seedName,node , false))
                {
                        return false;
                }
          return true;
	}

	public void resetActivateDGBtn() {
 		// On OS types 3 and 0 this returns without touching the button; for type 0 this also
 		// avoids activateDGBtn, which is never created there. Elsewhere the button is enabled only
 		// while shared is ticked.
 		if(OSType == 3 ||
		    OSType == 0 )
			return;

		if ( cbShared.isSelected() )
			activateDGBtn.setEnabled(true);
		else
			activateDGBtn.setEnabled(false);
	}

/* <MFD>
** MEMBER FUNCTION : public String actOnNext( )
**
** PARAMETERS :
**   None
**
** EXCEPTIONS :
**   None
**
** RETURN :
**   The name of the page which is to be loaded next.
**
** COMMENTS :
**   Validates the input and passes it to the wizard. Returns the id of
**   this page if the input is not accepted.
**</MFD>
*/
   public String actOnNext()
    {
      // Reset on every call so that a VDS choice from an earlier attempt cannot linger; with no
      // cbVDS it stays false.
      bVDSType = false;
      if (cbVDS != null)
      	  bVDSType = cbVDS.isSelected();

      // Checks run in this order: group name (skipped for VDS), at least one selected disk, disk
      // names on non-0 types, then seed name; the first failure returns this page's id.
      if (!bVDSType) {
         newDGName = dgName.getText().trim();
         if(!VxVmCommon.isDiskgroupNameValid(VxVmCommon.resource.getText
                            ("WARNING_ID"),newDGName,node,true))
            return "CreateDiskGroupPage2";
      }
      bShared  = cbShared.isSelected();

      if(cbLDMType != null)
        bLDMType = cbLDMType.isSelected();

      bPrivate = cbPrivate.isSelected();

      // Re-read on each call, so the latest moves between the two lists count rather than the
      // constructor's preselection.
      selecteddisks = list2list.getAllList2Objects();

      if(selecteddisks.size() < 1){
        VOptionPane.showMessageDialog(
                this,
                VxVmCommon.resource.getUMIMessage
                    ("CreateDiskGroupWizard_NODISKS_MESSAGE_ERROR",
                        VLocalizedResource.WARNING),
                VxVmCommon.resource.getText("PRODUCT_NAME"),
                JOptionPane.WARNING_MESSAGE);
        return "CreateDiskGroupPage2";
      }

	// disksName and comment exist only when OSType is not 0, as set up in layoutUIPanel.
	if(OSType != 0) {
      theComment = comment.getText();
      allDisksName = disksName.getText();
      // Commas are treated as separators
      allDisksName = allDisksName.replace(',', ' ');
      // Names are parsed with VoStringUtil.parseString, and their count must equal the selected
      // disk count. For example, 3 selected disks with 2 parsed names give diff 1 and the
      // MORE_DISK_NAME warning; 2 disks with 3 names give diff 1 and LESS_DISK_NAME.
      if (allDisksName != null && allDisksName.length() != 0) {

      vDisksName = VoStringUtil.parseString( allDisksName );

      if (!validateNames(vDisksName))
          return "CreateDiskGroupPage2";

		   if(selecteddisks.size() > vDisksName.size()) {

		   	// diff is the number of names missing, and MessageFormat puts it into the first
		   	// placeholder of the resource text.
		   	int diff = selecteddisks.size() - vDisksName.size();
		   	Object[] messageArguments = {Integer.toString(diff)};
                        String s = VxVmCommon.resource.getText("VmAddDiskDialog_MORE_DISK_NAME");
	           	String message = MessageFormat.format(s,messageArguments);
			VOptionPane.showMessageDialog(
                	this,
                	VxVmCommon.resource.getUMIMessage
                    ("VmAddDiskDialog_MORE_DISK_NAME", message,VLocalizedResource.WARNING),
                	VxVmCommon.resource.getText("PRODUCT_NAME"),
                		JOptionPane.WARNING_MESSAGE);
		   		return "CreateDiskGroupPage2";
		   }
		   if(selecteddisks.size() < vDisksName.size()) {
		   	int diff = vDisksName.size() - selecteddisks.size();
			Object[] messageArguments = {Integer.toString(diff)};
                        String s = VxVmCommon.resource.getText("VmAddDiskDialog_LESS_DISK_NAME");
                        String message = MessageFormat.format(s,messageArguments);
			VOptionPane.showMessageDialog(
                	this,
                	VxVmCommon.resource.getUMIMessage
                    ("VmAddDiskDialog_LESS_DISK_NAME", message,VLocalizedResource.WARNING),
                	VxVmCommon.resource.getText("PRODUCT_NAME"),
                		JOptionPane.WARNING_MESSAGE);
		   		return "CreateDiskGroupPage2";
		   }
      } else {
         vDisksName.removeAllElements();
      }
	}
	// The seed flag is always passed on, while the seed name is set only when the box is ticked
	// and the trimmed text validates.
	m_parentHandle.setSeedNameEnable(chkSeedName.isSelected());
	if(chkSeedName.isSelected()) {
		if(validateSeedName(txtSeedName.getText().trim()))
			m_parentHandle.setSeedName(txtSeedName.getText().trim());
		else
			return "CreateDiskGroupPage2";
	}
      // From here all values are pushed to the wizard before the remaining checks, so a later
      // rejection leaves them set in the wizard. setSpecification is called last so that it sees
      // all of them.
      m_parentHandle.setDisks(selecteddisks);
      m_parentHandle.setShared(bShared);
      if (!bVDSType) {
         m_parentHandle.setDGName(newDGName);
      }
      m_parentHandle.setLDMType(bLDMType);
      m_parentHandle.setPrivate(bPrivate);
      m_parentHandle.setVDSType(bVDSType);
      m_parentHandle.setComment(theComment);
      m_parentHandle.setDisksName(vDisksName);
      m_parentHandle.setSpecification();

      boolean isEMC = VxVmCommon.isEMCRunning(node);
      // A nonzero return from the wizard's tp.performOperation keeps the user on this page.
      if (isEMC) {
        int ret = m_parentHandle.tp.performOperation(isEMC,parent);
        if ( ret != 0)
       		return "CreateDiskGroupPage2";
      }

	/*
	 * IDE disks cannot be used for shared or private disk groups
         */
	if (OSType == 0) {
		// Any selected disk whose bus type equals the IDE_BUS resource text rejects a shared or
		// private group. If both flags were set, the private message, assigned last, is the one
		// shown.
		if (bShared || bPrivate ) {
			boolean bValid = true;
			for(int i = 0; i < selecteddisks.size(); i++) {
  				VmDisk tdisk = (VmDisk)selecteddisks.elementAt(i);
	                        if( tdisk.getBusType().compareTo(VxVmLibCommon.resource.getText
                                                ("IDE_BUS")) == 0 ) {
        	                        String message = "";
                                	if (bShared) {
                                        	message = VxVmCommon.resource.getUMIMessage
                                                	("CreateDiskGroupWizard_IDEDISK_CLUSTER_MESSAGE_ERROR", VLocalizedResource.WARNING);
					}

					if(bPrivate) {
                                        	message = VxVmCommon.resource.getUMIMessage
                                                	("CreateDiskGroupWizard_IDEDISK_PRIVATE_MESSAGE_ERROR", VLocalizedResource.WARNING);
					}

                                	VOptionPane.showMessageDialog(this,message,
                                        	VxVmCommon.resource.getText("PRODUCT_NAME"),
                                        	JOptionPane.WARNING_MESSAGE);


         	                return "CreateDiskGroupPage2";

                       		 }

			}
			if (!bValid) {
				VOptionPane.showMessageDialog(this,VxVmCommon.resource.getUMIMessage
					("CreateDiskGroupWizard_CLUSTER_MESSAGE_ERROR", VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"),
					JOptionPane.WARNING_MESSAGE);
				return "CreateDiskGroupPage2";
			}
		}
		// The VDS path runs checkLDMDisks, which reads back the disks just stored in the wizard.
		// It then records this page and goes straight to page 3 instead of m_nextPage.
		if (bVDSType) {

			if (!checkLDMDisks() ) {
                return "CreateDiskGroupPage2";
			}

			m_parentHandle.savePrevPage(PAGE_ID);

			return "CreateDiskGroupPage3";
        } else {
			// Other groups on OS type 0 go on only if the wizard's fillInfoTable succeeds.
			if(!m_parentHandle.fillInfoTable()) {
         	            return "CreateDiskGroupPage2";
			}
       	}
	} else {
		// When OSType is not 0, the disks are checked as the Add Disk dialog checks them, and
		// doCheck fills the check page from the result.
		try {
			// The check object is built from the first selected disk and then given the whole
			// selection; doCheck expects one result per disk in that order. An XError keeps the
			// user here, with no message from this method.
			VmMiscDiskcheck diskCheck = new VmMiscDiskcheck((VmDisk)selecteddisks.elementAt(0));
			diskCheck.setDisks(selecteddisks);
			diskCheck.doOperation();
			if(!doCheck(diskCheck.getResults()))
				return "CreateDiskGroupPage2";
		} catch ( XError xe ) {
			return "CreateDiskGroupPage2";
		}
	}
      // m_nextPage is inherited from DefaultWizardPage.
      return m_nextPage;
}


/* <MFD>
** MEMBER FUNCTION : public boolean checkLDMDisks( )
**
** PARAMETERS :
**   None
**
** EXCEPTIONS :
**   None
**
** RETURN :
**   false if the disk check fails or the user declines a required
**   reboot, true otherwise.
**
** COMMENTS :
**
**</MFD>
*/
    public boolean checkLDMDisks( )
    {
      OperationResponse resp = null;
      // Must run after actOnNext has called setDisks, since it reads the disks back from the
      // wizard; actOnNext has already ensured there is at least one.
      Vector disks = m_parentHandle.getDisks();
      m_parentHandle.getDGName();
      m_parentHandle.getShared();
      m_parentHandle.getLDMType();
      m_parentHandle.getPrivate();
      m_parentHandle.getVDSType();
      PropertySet ps = null;

      try {
        VmMisc miscObj =
		VmObjectFactory.getMiscObject(((VmDisk)disks.elementAt(0)).getIData());

        // Runs as a create-group check with shared off; on OS type 0 the createldm and private
        // parameters are also sent as false.
        VDSDiskcheck dcheckop = new VDSDiskcheck(miscObj);
        dcheckop.setCreatedg(true);
        dcheckop.setDisks(disks);
        dcheckop.setShared(false);
        int osType = VxVmCommon.getOSType(
             ((VmDisk)disks.elementAt(0)).getIData());

        if (osType == 0) {
		   	dcheckop.setParameter("createldm", false);
            dcheckop.setParameter("private", false);
        }

      dcheckop.setInterface("{2ebd58d8-ac2b-46ed-987d-9956314151bc}");

      resp = dcheckop.doOperation();

       } catch ( XError xe ) {
           // An XError from building or running the operation fails the check without a message.
           return false;
       }

	int flags = 0;
	// A null response skips the flag check, and the method returns true. When ENCAP_INFO_FLAGS is
	// missing, flags stays 0 and no reboot prompt appears.
	if(resp != null) {
	   	ps = new PropertySet();
    		ps = resp.getPropertySet();
           	Property prop = ps.getProperty("ENCAP_INFO_FLAGS");
    		if ( prop != null )
			flags = ((Uint32)prop.getValue()).intValue();
	   		// Ask the user to confirm when a reboot is required
        	if( (flags & Codes.ENCAP_INFO_REBOOT_REQD) != 0) {
               	// Any flags value with the ENCAP_INFO_REBOOT_REQD bit set, whatever its other
               	// bits, brings up this confirmation.
               	int ret = VOptionPane.showConfirmationDialog(
                        	(JFrame)Environment.getParentFrame(),
                        	VxVmCommon.resource.getText("CONFIRM_ID"),
                        	VxVmCommon.resource.getText
                          		("WARN_REBOOT_REQD_ID"),
                        	false,
                        	false);
 
              	// Any reply other than YES_ANSWER counts as declining the reboot and fails the check.
              	if (ret != VOptionPane.YES_ANSWER)
                     	return false;
		}

    }

     return true;
    }


/* <MFD>
** MEMBER FUNCTION : public boolean doCheck( Vector results )
**
** PARAMETERS :
**   results		: The check flags of each selected disk.
**
** EXCEPTIONS :
**   None
**
** RETURN :
**   false if a disk cannot be added or the user cancels, true otherwise.
**
** COMMENTS :
**
**</MFD>
*/

    public boolean doCheck(Vector results)
    {
    	// results holds one Int32 per entry of selecteddisks, matched by index; a results vector
    	// longer than the selection makes elementAt throw.
    	int ret;
	boolean fail = false;
	VmDisk disk;
	boolean manageEncap = false;
	boolean manageInit = false;
	boolean shared = false;

	// The first disk with a fatal code sets fail and stops the scan. DISKCHECK_UNKNOWN is matched
	// by equality against the whole value, and every other code by its bit.
	for(int i=0;i<results.size();i++){
		int j = ((Int32)results.elementAt(i)).intValue();
		disk = (VmDisk)selecteddisks.elementAt(i);
		boolean diskStateFree = disk.isDiskStateFree();
		// unknown, foreign owned, deported, offline, locked or dump disks fail
		if (j == Codes.DISKCHECK_UNKNOWN ||
			(j & Codes.DISKCHECK_FOREIGNOWNED) != 0 ||
			(j & Codes.DISKCHECK_DEPORTED) != 0 ||
			(j & Codes.DISKCHECK_OFFLINE) != 0 ||
			(j & Codes.DISKCHECK_LOCKED) != 0 ||
			(j & Codes.DISKCHECK_DUMP) != 0) {
			fail = true;
			break;
		} else if((j & Codes.DISKCHECK_SWAP) != 0 ||
	          (j & Codes.DISKCHECK_FS) != 0 ||
		  (j & Codes.DISKCHECK_MOUNTED) != 0
		  ) {
			// Mounted or swap disks are fatal on OS types 3 and 6; on other types they need
			// encapsulation, which sets manageEncap and shared true and manageInit false.
			if(((j & Codes.DISKCHECK_MOUNTED) != 0) ||
				((j & Codes.DISKCHECK_SWAP) != 0)) {
				if (OSType == 3
				|| OSType == 6) {
					fail = true;
					break;
				}
                                        manageEncap = true;
                                        shared      = true;
                                        manageInit  = false;
                                        // A dirty or free disk cannot be used here
                                        if((j & Codes.DISKCHECK_NOENCAP) != 0 || diskStateFree) {
                                                fail = true;
                                                break;
                                        }

			}

			else if((j & Codes.DISKCHECK_FS) != 0) {
				// A disk with a file system that is neither mounted nor swap is initialised on OS
				// types 3 and 6. Other types prefer encapsulation and also allow init, dropping
				// encapsulation when NOENCAP is set or the disk state is free.
				if (OSType == 3
				|| OSType == 6 ) {
					manageEncap = false;
					manageInit = true;
				} else {
				// The flags are plain assignments, so among disks reaching these branches the last
				// one scanned decides; disks with none of these bits leave the flags as they were.
				manageEncap = true;
				manageInit  = true;
				// Check to see if the disk is marked dirty.
				// If it is then the disk has to be Initialized
				if((j & Codes.DISKCHECK_NOENCAP) != 0 || diskStateFree)
					manageEncap = false;
			}
		}

		}
   	}

	// Encapsulation is never offered on OS types 3 and 6, whatever the loop set.
	if (OSType == 3
	 || OSType == 6) {
		manageEncap = false;
	}

	// The report covers every disk with a nonzero code, not only the one that stopped the scan,
	// with one message per set bit. For example, a code with the OFFLINE and LOCKED bits adds both
	// messages under that disk's name.
	if(fail) {
			String muString;
			String message;
			String s;
			int j;
			StringBuffer errorMsgBuf = new StringBuffer();

			errorMsgBuf.append(vrts.vxvm.ce.VxVmCommon.resource
                                      .getText("VmAddDiskDialog_CANNOTADD"));
                 	errorMsgBuf.append("\n");

			for(int i = 0; i < results.size(); i++){
				j = ((Int32)results.elementAt(i)).intValue();
				if (j != 0)
                                	errorMsgBuf.append(selecteddisks.elementAt(i).toString()).append(":\n");

				// The unknown code gets only its own message; the bit tests below run only for
				// other codes.
				if(j == Codes.DISKCHECK_UNKNOWN) {
					muString = "VmAddDiskDialog_UNKNOWN";
                                   	s = vrts.vxvm.ce.VxVmCommon.resource.
                                                getText(muString);
					message = vrts.vxvm.ce.VxVmCommon.resource.
                                                getUMIMessage(muString,s, VLocalizedResource.WARNING);
					errorMsgBuf.append(message);
                                  }
				   else {

					if((j & Codes.DISKCHECK_OFFLINE) != 0) {
                                        	muString = "VmAddDiskDialog_OFFLINE";
                                        	s = vrts.vxvm.ce.VxVmCommon.resource.
                                                    getText(muString);
						message = vrts.vxvm.ce.VxVmCommon.resource
                        				.getUMIMessage(muString,s, VLocalizedResource.WARNING);
						errorMsgBuf.append(message);
					}
					if((j & Codes.DISKCHECK_FOREIGNOWNED) != 0) {
                               			muString = "VmAddDiskDialog_FOREIGNOWNED";
                               			s = vrts.vxvm.ce.VxVmCommon.resource.
                                                    getText(muString);
						message = vrts.vxvm.ce.VxVmCommon.resource
                        				.getUMIMessage(muString,s, VLocalizedResource.WARNING);
						errorMsgBuf.append(message);
					}
					if((j & Codes.DISKCHECK_DEPORTED) != 0) {
                                   		muString = "VmAddDiskDialog_DEPORTED";
                                   		s = vrts.vxvm.ce.VxVmCommon.resource.
                                                    getText(muString);
						message = vrts.vxvm.ce.VxVmCommon.resource
                        				.getUMIMessage(muString,s,VLocalizedResource.WARNING);
						errorMsgBuf.append(message);
					}
					if((j & Codes.DISKCHECK_LOCKED) != 0) {
                               			muString = "VmAddDiskDialog_LOCKED";
                               			s = vrts.vxvm.ce.VxVmCommon.resource.
                                                    getText(muString);
						message = vrts.vxvm.ce.VxVmCommon.resource
					        .getUMIMessage(muString,s,VLocalizedResource.WARNING);
						errorMsgBuf.append(message);
					}
					// The file-system message appears only when FS and MOUNTED are both set; a
					// disk with only the FS bit adds nothing here.
					if(((j & Codes.DISKCHECK_FS) != 0) &&
                                            ((j & Codes.DISKCHECK_MOUNTED) != 0)) {
                                 		muString = "VmAddDiskDialog_FSMOUNTED";
                                 		s = vrts.vxvm.ce.VxVmCommon.resource.
                                                    getText(muString);
						message = vrts.vxvm.ce.VxVmCommon.resource
                                			.getUMIMessage(muString,s,VLocalizedResource.WARNING);
						errorMsgBuf.append(message);
					}

					if((j & Codes.DISKCHECK_SWAP) != 0) {
                              			muString = "VmAddDiskDialog_SWAP";
                              			s = vrts.vxvm.ce.VxVmCommon.resource.
                                                   getText(muString);
						message = vrts.vxvm.ce.VxVmCommon.resource
                               				.getUMIMessage(muString,s,VLocalizedResource.WARNING);
						errorMsgBuf.append(message);
					}

					if((j & Codes.DISKCHECK_DUMP) != 0) {
                                  		muString = "VmAddDiskDialog_DUMP";
                                  		s = vrts.vxvm.ce.VxVmCommon.resource.
                                                    getText(muString);
						message = vrts.vxvm.ce.VxVmCommon.resource
                              				.getUMIMessage(muString,s,VLocalizedResource.WARNING);
						errorMsgBuf.append(message);
					}

 					// NOENCAP and NOINIT are reported whenever they are set, although the scan
 					// above treats neither bit as fatal on its own.
 					if((j & Codes.DISKCHECK_NOENCAP) != 0) {
                               			muString = "VmAddDiskDialog_CANNOT_ENCAP";
                               			s = vrts.vxvm.ce.VxVmCommon.resource.
                                                    getText(muString);
						message = vrts.vxvm.ce.VxVmCommon.resource
                                			.getUMIMessage(muString,s,VLocalizedResource.WARNING);
						errorMsgBuf.append(message);
					}

                                        if((j & Codes.DISKCHECK_NOINIT) != 0) {
                                      		muString = "VmAddDiskDialog_CANNOT_INIT";
                                      		s = vrts.vxvm.ce.VxVmCommon.resource.
                                                    getText(muString);
						message = vrts.vxvm.ce.VxVmCommon.resource
                                			.getUMIMessage(muString,s,VLocalizedResource.WARNING);
						errorMsgBuf.append(message);
					}
				}
                	}

			 // The report is shown in a scrolling panel; the method then returns false, so
			 // actOnNext keeps this page.
			 VOptionPane.showMessageDialog(this,new VOptionScrollPanel( errorMsgBuf.toString()),
                          VxVmCommon.resource.getText("WARNING_ID"),
                          JOptionPane.WARNING_MESSAGE);

			return false;

	}

    StringBuffer showString = new StringBuffer();
    // If any disk needs encapsulation or initialisation, the results go to the wizard's dcp page
    // through updateInfo, and no confirmation is asked here.
    if(manageEncap == true || manageInit == true) {
        this.m_parentHandle.dcp.updateInfo(selecteddisks, results, manageEncap, shared);
    } else {
           // Otherwise the disks are added as they are, once the user confirms a list that names
           // every selected disk, one per line.
           showString.append(
            	vrts.vxvm.ce.VxVmCommon.resource.getText("VmAddDiskDialog_ADD"));
	                showString.append("\n");

                for(int k=0;k<selecteddisks.size();k++) {
                	showString.
                        	append(selecteddisks.elementAt(k).toString());
                        showString.append("\n");
                        }

                ret = VOptionPane.showConfirmationDialog(parent,
				vrts.vxvm.ce.VxVmCommon.resource
				.getText("VmCreateDiskGroupDialog_TITLE"),
				showString.toString(),
				false,
				false);

                // Any reply other than YES_ANSWER counts as declining. bInit is set only after the user
                // accepts.
                if(ret != VOptionPane.YES_ANSWER) {
                	return false;
			}
                bInit = true;
                return true;
    }
	// Reached only after the results were handed to updateInfo.
	return true;
   }

}
