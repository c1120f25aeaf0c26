/*
 * Wizard page where the user chooses a disk group, a site placement and the disks for a new
 * volume. The placement is siteless, confined to one site, or separated across several sites.
 * buildUI assembles all controls once: the disk group combo, the site radio buttons with their
 * site list, optional thin-disk and track-alignment check boxes, and a VmAssignDiskPanel. After
 * that, actionPerformed, valueChanged and listChanged keep the site list, the disk tree and the
 * Next button in step through the shared fields diskgroup, list, model and panelAssignDisk.
 * actOnNext copies the choices into the parent wizard and its sp page, then checks the site
 * options, so buildUI must have run first because list is only created there.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.event.Tree2ListEvent;
import vrts.onegui.vm.event.Tree2ListListener;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.voltasks.VmAssignDiskPanel;
import vrts.vxvm.ce.gui.voltasks.VmCreateVolumeInfoPanel;
import vrts.onegui.vm.widgets.CheckableItem;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * One instance listens to its own combo, check boxes, radio buttons and site list, and to the disk
 * panel's tree-to-list changes, so all events pass through the methods below.
 */
public class AssignDiskPage extends DefaultWizardPage
		implements Tree2ListListener, ActionListener,ListSelectionListener
{
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "AssignDiskPage";
	private CreateVolumeWizard m_parentHandle;
	private IData object; // IData of the disk group passed to the page
	/**
	 * Group currently shown in the disk panel; updateDisksPanel replaces it, and the thin-disk and
	 * LDM checks read it.
	 */
	private VmDiskGroup diskgroup = null;
	public VmAssignDiskPanel panelAssignDisk;
	/**
	 * Created only when the misc object enables track alignment, so it stays null otherwise and
	 * every use checks for null.
	 */
	private VoCheckBox chkTrackAlignment;
	private JList list;
	/**
	 * Holds the site names of the chosen group; a single blank entry stands for a group without
	 * sites.
	 */
	private DefaultListModel model;
	private JComboBox cmbSiteList = new JComboBox();

	/**
	 * vmobj must be non-null because its IData is read at once; it also becomes the group
	 * preselected in the combo.
	 */
	public AssignDiskPage(CreateVolumeWizard parent, String title, String summary, VmDiskGroup vmobj)
	{
		super(parent, title, summary);
		object = vmobj.getIData();
		m_parentHandle = parent;
		diskgroup = vmobj;
		setTitle(VxVmCommon.resource.getText(
				"CreateVolumeWizard_ASSIGN_DISK_TITLE"));
		setDescription(VxVmCommon.resource.getText(
				"CreateVolumeWizard_ASSIGN_DISK_WELCOME"));

		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.CREATE_VOLUME_BANNER);
	}

	VPanel uiPane;   // main ui panel

	VLabel dgnLabel = new VLabel(VxVmCommon.resource.getText("DISK_GROUP_ID"));
	VoComboBox diskGroupCombo = new VoComboBox();
	/**
	 * Created only when some group in the combo has thin or thin-reclaimable disks, and null
	 * otherwise.
	 */
	private VoCheckBox chkTP;
	
			
	VoRadioButton rbSiteLess = new VoRadioButton(VxVmCommon.resource.getText(
	"CreateVolumeWizard_Siteless_Volume_Type"));
	VoRadioButton rbSiteConfined = new VoRadioButton(VxVmCommon.resource.getText(
	"CreateVolumeWizard_SiteConfined_Volume_Type"));
	VoRadioButton rbSiteSeparated = new VoRadioButton(VxVmCommon.resource.getText(
	"CreateVolumeWizard_SiteSeparated_Volume_Type"));
	/**
	 * Keeps at most one of the three site buttons selected; the members are added in buildUI,
	 * behind the build-once guard, so they are never added twice.
	 */
	ButtonGroup bgSiteSelection = new ButtonGroup();
	
	/**
	 * Builds the UI panel for this page. The main UI panel is stored on
	 * this page, so this method can be called multiple times.
	 */
	public VPanel buildUI()
	{
		if (uiPane != null)
			return uiPane;		// only build it once
		bgSiteSelection.add(rbSiteLess);
		bgSiteSelection.add(rbSiteConfined);
		bgSiteSelection.add(rbSiteSeparated);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
				"CreateVolumeWizard_Siteless_Volume_Type"),rbSiteLess);
		
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
		"CreateVolumeWizard_SiteConfined_Volume_Type"),rbSiteConfined);
		
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic(
		"CreateVolumeWizard_SiteSeparated_Volume_Type"),rbSiteSeparated);
		// Set when any listed group holds thin or thin-reclaimable disks; it decides whether chkTP
		// is created.
		boolean hasTpDisks = false;
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		uiPane = new VPanel();
		uiPane.setLayout(gridbag);
		Vector hmirrorInfo = new Vector();
		// the first panel has the disk group name
		Vector v = VxVmCommon.getObjects(object,"vrts_vxvm_diskgroup");
		// Only groups that are imported and not disabled are listed, Windows NT objects are
		// skipped, and the group whose name matches the page's group is selected. For example,
		// groups A (imported), B (deported) and C (imported but disabled) leave only A in the
		// combo.
		if(v!=null)
		{
		try {
			String student_name = diskgroup.getName();
			for(int i=0;i< v.size();i++){
				IData idata = (IData) v.elementAt(i);
				if(VxVmCommon.isWinNTObject(idata)){
					// don't add these objects
				}else{
					String nm = VxVmCommon.getObjectName(idata);
					VmDiskGroup diskGroup = VmObjectFactory.createDiskGroup(idata);
					boolean isImported = diskGroup.getImported();
					boolean isDisabled = diskGroup.getDisabled();
					if(isImported && !isDisabled){
							if (diskGroup.isThinDisks() ||
							    diskGroup.isThinReclaimableDisks()) {
								hasTpDisks = true;
							}
							CheckableItem cmp  = new CheckableItem(nm,idata);
							diskGroupCombo.addItem(cmp);						
							if(student_name.compareTo(nm)==0)
							{
								diskGroupCombo.setSelectedItem(cmp);
							}
					}
				}
			
			}
		}catch(InvalidTypeException itex){
			Bug.warn(itex);	
		}
		}

		
		VContentPanel panelLabel1 = new VContentPanel();
		// The size is measured after the items are added, so fixing it as the minimum keeps the
		// combo wide enough for its longest name when GridBagLayout runs short of space.
		Dimension dim = diskGroupCombo.getPreferredSize();
		diskGroupCombo.setMinimumSize(dim);

		panelLabel1.placeComboBoxCaption(dgnLabel, diskGroupCombo, 0, 0, VGuiGlobals.emptyInsets);
		dgnLabel.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.
				getText("DISK_GROUP_NAME_DESCR"));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISK_GROUP_NAME_ID"), dgnLabel);
		// Selecting another group reaches actionPerformed, which rebuilds the site list and the
		// disk tree.
		diskGroupCombo.addActionListener(this);
		dgnLabel.setLabelFor(diskGroupCombo);
		
		/*for tp disks*/
		if(hasTpDisks)
		{
			chkTP = new VoCheckBox(VxVmCommon.resource.getText("TP_DISKS_ONLY"));
			chkTP.addActionListener(this);
		}
		
		panelAssignDisk = new VmAssignDiskPanel(diskgroup, false);// don't add
		// override

		//add a listener
		panelAssignDisk.addTree2ListListener(this);

		// add the panels to the parent panel
		int row = 0;
		c.gridx = 0;
		c.gridy = row;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0;
		c.weighty = 0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(3, 0, 3, 0);
		uiPane.add(panelLabel1, c);
		row++;
		
		//Update site options
		GridBagConstraints c1 = new GridBagConstraints();
		GridBagConstraints gbg1 = new GridBagConstraints();

		VoSeparator siteTypeSeparator = new VoSeparator();
		VContentPanel sitePane = new VContentPanel();
		
	
		int ncount = 0;
		
		c1.gridx = 0;
		c1.gridy = ncount;
		c1.weightx = 1.0;
		c1.weighty = 0.5;
		c1.fill = c1.BOTH;
		c1.anchor = GridBagConstraints.WEST;
		c1.gridwidth = c1.REMAINDER;
		c1.ipady = -2;
		c1.insets = new Insets( 2, 0, 2, 0);
		
		sitePane.add(siteTypeSeparator, c1);
		
		
		/* adding site panel */
		
		VLabel lblSitenote = new VLabel(VxVmCommon.resource.
				getText("CreateVolumeWizard_SITE_TYPE_PREFERENCE"));
		
		ncount++;

				
		c1.gridx = 0;
		c1.gridy = ncount;
		c1.weightx = .5;
		c1.weighty = 0.5;
		c1.insets = new Insets(3, 0, 3, 0);
		c1.ipady = 0;
		c1.ipadx = 0;
		sitePane.add(lblSitenote, c1);
			
		ncount++;
		VLabel vlabel = new VLabel("                                            ");
		c1.gridx = 0;
		c1.gridy = ncount;
		c1.weightx = .3;
		c1.weighty = 0.0;
		c1.insets = new Insets(0, 2, 2, 0);
		c1.fill = c1.HORIZONTAL;
		c1.anchor = GridBagConstraints.EAST;
		c1.gridwidth = GridBagConstraints.RELATIVE;
			
		sitePane.add(rbSiteLess, c1);		
					
							
		// Distinct non-empty site names of the initial group fill the list; when there are none,
		// the list gets one blank entry.
		Vector vt = EnumerateSiteListUnderSelectedDG(diskgroup);
			
		model = new DefaultListModel();
		
		list = new JList(model);
		JScrollPane listScrollPane = new JScrollPane(list,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
	            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		list.setVisibleRowCount(3);
		listScrollPane.setBorder(new TitledBorder(LineBorder.createBlackLineBorder(),VxVmCommon.resource.
		getText("CreateVolumeWizard_Site_Selection")));
		list.setLayoutOrientation(JList.VERTICAL);
		updateSiteList(vt);
		
		
		// The scroll pane goes straight onto uiPane at row 1, the row sitePane also takes, and a
		// 375-pixel left inset with a negative ipady places it beside the radio buttons rather
		// than inside sitePane.
		c1.gridx = 0;
		c1.gridy = 1;
		c1.weightx = .7;
		c1.weighty = 0.0;
		c1.insets = new Insets(8, 375, 2, 0);

		c1.fill = c1.BOTH;
		c1.anchor = GridBagConstraints.EAST;
		c1.gridwidth = c1.REMAINDER;
		c1.ipady = -25;
		uiPane.add(listScrollPane, c1);		
		
				
		ncount++;
		c1.gridx = 0;
		c1.gridy = ncount;
		c1.weightx = 1;
		c1.weighty = 0.0;
		c1.insets = new Insets(0, 2, 2, 0);
		c1.fill = c1.HORIZONTAL;
		c1.anchor = GridBagConstraints.EAST;
		c1.gridwidth = GridBagConstraints.RELATIVE;
		c1.ipady = 0;
		
		sitePane.add(rbSiteConfined, c1);	
		
		ncount++;
		c1.gridx = 0;
		c1.gridy = ncount;
		c1.weightx = 1;
		c1.weighty = 0.0;
		c1.insets = new Insets(0, 2, 2, 0);
		c1.fill = c1.HORIZONTAL;
		c1.anchor = GridBagConstraints.EAST;
		c1.gridwidth = GridBagConstraints.RELATIVE;
		c1.ipady = 0;
		
		sitePane.add(rbSiteSeparated, c1);
		
			
		// sitePane holds the separator, the caption and the three radio buttons in its own rows 0
		// to 4.
		c.gridx = 0;
		c.gridy = row;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0;
		c.weighty = 0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(3, 0, 4, 0);
		uiPane.add(sitePane, c);
		row++;
		
			
		// The thin-disk box gets a row only when it was created.
		if(chkTP != null)
		{
		c.gridx = 0;
		c.gridy = row;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0;
		c.weighty = 0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.insets = VGuiGlobals.emptyInsets;
		uiPane.add(chkTP, c);
		row++;
		}
		c.gridx = 0;
		c.gridy = row;
		c.insets = new Insets(5, 0, 0, 0);
		c.anchor = GridBagConstraints.NORTHEAST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		VoSeparator separator = new VoSeparator();
		uiPane.add(separator, c);
		row++;

		c.gridy = row; // panel has to grow
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.WEST;
		c.insets = VGuiGlobals.insets_3_0_0_0;
		uiPane.add(panelAssignDisk, c);
		row++;

		// Track alignment is offered only when the group's misc object enables it, and it stays
		// disabled for LDM groups.
		if (VmObjectFactory.getMiscObject(object).isEnableTrackAlignment()) {
			chkTrackAlignment = new VoCheckBox(
					VxVmCommon.resource.getText("TASKALIGNMENT_PARAM"));
			
			c.gridx = 0;
			c.gridy = row;
			c.anchor = GridBagConstraints.CENTER;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.insets = new Insets(2, 0, 0, 0);
			uiPane.add(chkTrackAlignment, c);

			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
					.getMnemonic("TASKALIGNMENT_PARAM"), chkTrackAlignment);

			chkTrackAlignment.getAccessibleContext().setAccessibleDescription(
					VxVmCommon.resource.getText("TASKALIGNMENT_PARAM"));
			
			if(diskgroup.isLDMGroup()){
				chkTrackAlignment.setEnabled(false);
			}else{
				chkTrackAlignment.setEnabled(true);
			}
			row++;
			
		}
		// chkTP exists because some group had thin disks, but it starts enabled only when the
		// page's own group has them.
		if(chkTP != null)
		{
			if(diskgroup.isThinDisks()||diskgroup.isThinReclaimableDisks())
				chkTP.setEnabled(true);
			else
				chkTP.setEnabled(false);
		}
		// update the panel
		updateDisksPanel(diskgroup);

		// Disks the wizard already holds are reselected; getDisks must not be null because its
		// size is read directly.
		if (m_parentHandle.getDisks().size() > 0)
			panelAssignDisk.setSelDisks(m_parentHandle.getDisks());

		// Siteless is the starting choice, so the site list starts disabled.
		rbSiteLess.setSelected(true);
		list.setEnabled(false);
		rbSiteConfined.addActionListener(this);
		rbSiteLess.addActionListener(this);
		rbSiteSeparated.addActionListener(this);
		
		list.addListSelectionListener(this);
		
		// LDM groups get no site options, so all three buttons and the list are disabled.
		if(diskgroup.isLDMGroup()){
			rbSiteConfined.setEnabled(false);
			rbSiteSeparated.setEnabled(false);
			rbSiteLess.setEnabled(false);
			list.setEnabled(false);
		}
		return uiPane;
	} // end of buildUI

	/**
	 * Requires a selected combo item; with none, toString is called on null and throws.
	 */
	public String getDiskGroupName()
	{
		return diskGroupCombo.getSelectedItem().toString();
	}
	/**
	 * Makes dg the page's group and rebuilds the tree for it. Non-LDM groups turn auto-select on
	 * and enable Next (flag 0). LDM groups turn auto-select off and disable Next (flag 2) while no
	 * disks are selected, leaving the flags alone otherwise. Before buildUI creates the panel,
	 * only the field changes.
	 */
	public void updateDisksPanel(VmDiskGroup dg)
	{
		diskgroup = dg;
		// and update the panel
		if (panelAssignDisk == null)
		{
			return;
		}
		// Points the panel at the new group's IData before changeTree rebuilds the tree.
		panelAssignDisk.resetSelectionObject(diskgroup.getIData());
		panelAssignDisk.changeTree();
		if(!diskgroup.isLDMGroup()){
			panelAssignDisk.setEnabledAutoSelect(true);
			setAutoSelect(true); // always set back to true
			setNextButtonFlags(0);
		}else{
			setAutoSelect(false); 
			panelAssignDisk.setEnabledAutoSelect(false);
			Vector v = panelAssignDisk.getSelectedDisks();
			// next button is disabled when no disks are selected
			if (v == null || v.size() == 0)	
			{
				setNextButtonFlags(2);
			}
		}
		
	}
/**
 * Runs when the TP box toggles, for the current diskgroup field: true shows the tree through
 * displayTP, false rebuilds it through changeTree. Auto-select and Next follow the same LDM rules
 * as updateDisksPanel.
 */
public void updateDisksPanelTP(boolean buttonflag)
	{
	if (panelAssignDisk == null)
		{
			return;
		}
	// and update the panel
		if(!diskgroup.isLDMGroup()){
		if(buttonflag){
			panelAssignDisk.displayTP();
			panelAssignDisk.setEnabledAutoSelect(true);
			setAutoSelect(true); // always set back to true
			setNextButtonFlags(0);
		}else{
			panelAssignDisk.changeTree();
			panelAssignDisk.setEnabledAutoSelect(true);
			setAutoSelect(true); // always set back to true
			setNextButtonFlags(0);
			
		}
		}
		else{
			if(buttonflag){
				
				panelAssignDisk.displayTP();
				setAutoSelect(false); 
				panelAssignDisk.setEnabledAutoSelect(false);
				Vector v = panelAssignDisk.getSelectedDisks();
				// next button is disabled when no disks are selected
				if (v == null || v.size() == 0)	
				{
					setNextButtonFlags(2);
				}
			}
			else{
				
				panelAssignDisk.changeTree();
				setAutoSelect(false); 
				panelAssignDisk.setEnabledAutoSelect(false);
				Vector v = panelAssignDisk.getSelectedDisks();
				// next button is disabled when no disks are selected
				if (v == null || v.size() == 0)	
				{
					setNextButtonFlags(2);
				}
			}
			
		}
		
	}

	public CheckableItem getSelectedDiskGroupItem(){
		return (CheckableItem)diskGroupCombo.getSelectedItem();
	}
	/**
	 * Returns the IData carried by the selected combo item, or null when nothing is selected.
	 */
	public IData getDiskGroupObject(){
		CheckableItem diskgroup = (CheckableItem) diskGroupCombo.getSelectedItem();
		if(diskgroup != null){
			return diskgroup.getDataObject();
		}
		return null;
	}
	public void resetSelectionObject(IData data){
		panelAssignDisk.resetSelectionObject(data);
	}
	/**
	 * Builds a VmDiskGroup from the combo selection and returns null when nothing is selected or
	 * the factory throws InvalidTypeException, which is swallowed.
	 */
	private VmDiskGroup getDiskGroup()
	{
		IData diskGroupIData = getDiskGroupObject();
		VmDiskGroup diskGrp = null;
		if (diskGroupIData != null)
		{
			try
			{
				diskGrp = VmObjectFactory.createDiskGroup(diskGroupIData);
			}
			catch (InvalidTypeException e)
			{
			}
		}

		return diskGrp;
	}

	// /////////////////////////////////////////////////////////////////////////////
	/**
	 * Enables or disables the next button when the list of selected disks changes.
	 */
	public void listChanged(Tree2ListEvent event)
	{
		int type = event.getType();
		// With auto-select on, the panel picks disks itself, so Next stays enabled even for an
		// empty list; only in manual mode does LIST_EMPTY disable it.
		if (panelAssignDisk.getAutoSelect()) {
			setNextButtonFlags(0); // always enable
		}
		else { 
			if (type == Tree2ListEvent.LIST_EMPTY) {
				// disable the next button
				setNextButtonFlags(2);
			}
			else {
				setNextButtonFlags(0);
			}
		}
	}

	// calls proxy panel to set the flag.
	public void setAutoSelect(boolean flag) {
		// Before buildUI creates the panel, this does nothing.
		if (panelAssignDisk!=null)
			panelAssignDisk.doAutoSelect(flag);
	}

	public void actionPerformed(ActionEvent e)
	{
		// On a group change, the site buttons are enabled for non-LDM groups and disabled with
		// Siteless forced for LDM groups. The site list, tree, track alignment and TP box then
		// follow the new group, and unless Siteless is chosen the list ends enabled with its first
		// site selected.
		if (e.getSource().equals(diskGroupCombo))
		{
			
			VmDiskGroup vmdg = getDiskGroup();
			if(vmdg.isLDMGroup()){
				rbSiteConfined.setEnabled(false);
				rbSiteSeparated.setEnabled(false);
				rbSiteLess.setEnabled(false);
				list.setEnabled(false);
				rbSiteLess.setSelected(true);
				
			}else{
				rbSiteConfined.setEnabled(true);
				rbSiteSeparated.setEnabled(true);
				rbSiteLess.setEnabled(true);
				if(rbSiteConfined.isSelected() || rbSiteSeparated.isSelected()){
					list.setEnabled(true);
				}
				
			}
			if (vmdg != null) {
				// updateDisksPanel runs first, so the diskgroup field read in the TP check below
				// already refers to the new group.
				updateSiteList(EnumerateSiteListUnderSelectedDG(vmdg));
				updateDisksPanel(vmdg);
				
				if ( rbSiteLess.isSelected() )
					list.setEnabled(false);
				else {
					list.setEnabled(true);
					list.setSelectedIndex(0);
				}
				
				
				if(chkTrackAlignment != null ) {
					
							
					if (vmdg.isLDMGroup())
						chkTrackAlignment.setEnabled(false);
					else
						chkTrackAlignment.setEnabled(true);
				}
				if(chkTP != null)
				{
				if(diskgroup.isThinDisks()||diskgroup.isThinReclaimableDisks())
					chkTP.setEnabled(true);
				else
				{
					chkTP.setSelected(false);
					chkTP.setEnabled(false);
				}
				// The TP box is cleared on every group change, matching the tree that
				// updateDisksPanel just rebuilt through changeTree rather than displayTP.
				chkTP.setSelected(false);
				}
				
			}
		}
		
		if (e.getSource().equals(chkTP))
		{
			updateDisksPanelTP(chkTP.isSelected());
		}
		
		// Switching to Siteless rebuilds the tree for the whole selected group.
		if (e.getSource().equals(rbSiteLess))
		{
			list.setEnabled(false);
			updateDisksPanel(getDiskGroup());
		}
		
		// Site confined allows one site, preselects the first, narrows the tree to disks whose
		// site name equals it, and switches the panel to automatic disks. For example, sites S1
		// and S2 with disks d1 on S1 and d2 on S2 leave only d1. setSelectedIndex also fires
		// valueChanged, which performs the same narrowing.
		if (e.getSource().equals(rbSiteConfined))
		{
		
			list.setEnabled(true);
			list.clearSelection();
			list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			list.setSelectedIndex(0);
			Object selObj = list.getSelectedValue();
			
			Vector allDisks = getDiskGroup().getAllDisks();
	
			Vector selectedDisks = new Vector();
				
			for (int i = 0; i < allDisks.size(); i++){
				VmDisk rs_disk = (VmDisk) allDisks.elementAt(i);
					if (rs_disk.getSiteName().equals(selObj)){
							if(!selectedDisks.contains(rs_disk)){
							selectedDisks.add(rs_disk);
							}
					}
			
			}
			updateDisksPanelBySiteSelection(selectedDisks);
			panelAssignDisk.rbAutoDisk.setSelected(true);
		

		}
		
		// Same steps as the confined case but with multiple selection; only the first site is
		// preselected, and valueChanged widens the tree as more sites are picked.
		if (e.getSource().equals(rbSiteSeparated))
		{

			list.setEnabled(true);
			list.clearSelection();
			list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			list.setSelectedIndex(0);
			Object selObj = list.getSelectedValue();
			
			Vector allDisks = getDiskGroup().getAllDisks();
	
			Vector selectedDisks = new Vector();
				
			for (int i = 0; i < allDisks.size(); i++){
				VmDisk rs_disk = (VmDisk) allDisks.elementAt(i);
					if (rs_disk.getSiteName().equals(selObj)){
							if(!selectedDisks.contains(rs_disk)){
							selectedDisks.add(rs_disk);
							}
					}
			
			}
			updateDisksPanelBySiteSelection(selectedDisks);
			panelAssignDisk.rbAutoDisk.setSelected(true);
		
		}
		
		
	}
	
	/**
	 * Stores the selections of this page in the wizard.
	 *
	 * @return the next page, or this page when the site options are invalid
	 */
	public String actOnNext()
	{
		Vector selectedDisks = new Vector();
		Object[] selObj = list.getSelectedValues();
		
		// The chosen button maps to the wizard's volume type (Separated 1, Confined 2, Siteless
		// 0), and the value is then also handed to VmCreateVolumeInfoPanel.
		if(rbSiteSeparated.isSelected())
		{
			m_parentHandle.setVolumeType(1);
		}
		else if(rbSiteConfined.isSelected())
		{
			m_parentHandle.setVolumeType(2);
		}
		else if(rbSiteLess.isSelected())
		{
			m_parentHandle.setVolumeType(0);	
		}
		VmCreateVolumeInfoPanel.setVolumeSiteType( m_parentHandle.getVolumeType());
		
		// Siteless stores the panel's disks unchanged. For site volumes, the selected site names
		// are stored; automatic disk choice then collects every disk of those sites once, and
		// manual choice takes the panel's selection.
		if(!rbSiteConfined.isSelected() && !rbSiteSeparated.isSelected())
		{
			m_parentHandle.setDisks(panelAssignDisk.getSelectedDisks());
		}
		else
		{
			selObj = list.getSelectedValues();
			Vector sites = new Vector();
			for(int i=0;i<selObj.length;i++)
			{
				sites.addElement(selObj[i]);
			}
			m_parentHandle.setSites(sites);
			
			if(panelAssignDisk.rbAutoDisk.isSelected())
			{
				Vector allDisks = getDiskGroup().getAllDisks();
			
				// Sites S1 and S2 selected with d1 on S1, d2 on S2 and d3 on S1 yield d1, d3, d2,
				// ordered by site and then by disk position.
				for(int j=0;j<selObj.length;j++)
				{
					for (int i = 0; i < allDisks.size(); i++)
					{
						VmDisk rs_disk = (VmDisk) allDisks.elementAt(i);
								
						if (rs_disk.getSiteName().equals(selObj[j]))
						{
							try
							{
								if(!selectedDisks.contains(rs_disk))
								{
									selectedDisks.add(rs_disk);
								}
							}
							catch(Exception ee)
							{
							}
						}
					
					}
				}
		
			}
			else if(panelAssignDisk.rbManualDisk.isSelected())
			{
				selectedDisks = panelAssignDisk.getSelectedDisks();
			}
			
			m_parentHandle.setDisks(selectedDisks);
		}	
		
		m_parentHandle.setOverride(panelAssignDisk.getOverride());
		m_parentHandle.setDiskGroup(getDiskGroup());
		
		// The wait cursor covers the rebuild of the wizard's sp page, which then receives the
		// chosen disks and group.
		WaitCursorUtility.showWaitCursor(this);
		Vector v = m_parentHandle.getDisks();
		m_parentHandle.sp.setUIPanel(m_parentHandle.sp.buildUI());
		m_parentHandle.sp.setDisks(v);
		m_parentHandle.sp.setDiskGroup(getDiskGroup());
		
		// A non-empty disk list resizes the wizard's layout parameters to the disk count, for
		// example 3 for three disks; otherwise the disk group info is reset.
		if (v != null && v.size() > 0)
			{
				m_parentHandle.resetLayoutParams(v.size());
			}
		else
			m_parentHandle.resetDiskgroupInfo();
		if(chkTrackAlignment != null )
            m_parentHandle.setIgnoreTrackAlignment(chkTrackAlignment.isSelected());
		if (chkTP != null)
		{
			m_parentHandle.setTP(chkTP.isSelected());
		}
		
		WaitCursorUtility.hideWaitCursor(this);
		
		// Returning PAGE_ID keeps the wizard on this page when the site check fails, while the
		// values stored above remain in the wizard.
		if(!validate_site_options(selObj))
			return PAGE_ID;
		m_parentHandle.setSpecification(AssignDiskPage.PAGE_ID);
		return m_nextPage;
	}

	public void actOnHelp()
	{
		VxVmCommon.showDocument("NewVolumeAssignDisksScreen",
				m_parentHandle);
	}
	
	
	/**
	 * Collects each distinct site name among the group's disks in first-seen order and skips disks
	 * without one. Disks on S1, S2 and S1, plus one without a site, give [S1, S2]; a group with no
	 * disks gives an empty Vector.
	 */
	public Vector EnumerateSiteListUnderSelectedDG(VmDiskGroup dg)
	{
		Vector allDisks = dg.getAllDisks();
		Vector vt = new Vector();
		
		if(allDisks != null && allDisks.size()>0)
		{
			for(int i=0;i<allDisks.size();i++)
			{
				VmDisk thisDisk = (VmDisk) allDisks.elementAt(i);
				if(!thisDisk.getSiteName().equals(""))
				{
					try
					{
						if(!vt.contains(thisDisk.getSiteName()))
							vt.add(thisDisk.getSiteName());
					}
					catch(Exception ex)
					{
						
					}
					
				}
			}
		}
		
		return vt;
	}
	
	/**
	 * Replaces the list content with each site's string; a null or empty Vector leaves one blank
	 * entry, which validate_site_options reads as a group without sites.
	 */
	public void updateSiteList(Vector sites)
	{
		model.clear();
		list.removeAll();
		
		Vector v1 = sites;
		
		if(v1 != null && v1.size()!= 0){
			for(int i=0;i<v1.size();i++)
				model.addElement(v1.elementAt(i).toString());
		}else{
			model.addElement("            ");
			
		}
		
		
	}
	/**
	 * Selection changes narrow the tree only while a site volume type is chosen, to disks of every
	 * selected site, each added once; a blank entry matches no disk and so disables Next. In
	 * manual mode the tree2list controls are re-enabled afterwards.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		if(rbSiteConfined.isSelected() || rbSiteSeparated.isSelected())
		{
			Object selObj[] = list.getSelectedValues();

			Vector allDisks = getDiskGroup().getAllDisks();
	
			Vector selectedDisks = new Vector();
				
			for(int j=0;j<selObj.length;j++)
			{
				for (int i = 0; i < allDisks.size(); i++)
				{
					VmDisk rs_disk = (VmDisk) allDisks.elementAt(i);
					
					if (rs_disk.getSiteName().equals(selObj[j])){
						try{
							if(!selectedDisks.contains(rs_disk)){
							selectedDisks.add(rs_disk);
							}
						}catch(Exception ee){}
					}
				
				}
			}
			updateDisksPanelBySiteSelection(selectedDisks);
			
			if (!panelAssignDisk.rbAutoDisk.isSelected())
				panelAssignDisk.tree2list.enableAll(true);
		}
		
	}
	/**
	 * Shows only the given disks in the panel's tree; Next is enabled while at least one disk
	 * remains and disabled with flag 2 for a null or empty Vector.
	 */
	public void updateDisksPanelBySiteSelection(Vector v)
	{
		Vector selectedDisks = v;
		
		// and update the panel
		if (panelAssignDisk == null)
		{
			return;
		}
		panelAssignDisk.changeDisksTree(v);
		if(v != null && v.size() > 0 )
		{
			setNextButtonFlags(0);
		}
		else
			setNextButtonFlags(2);
	}
	
	/**
	 * Separated needs at least two selected sites, so one fails and two pass. Confined needs the
	 * group to have sites, and Siteless always passes. Each failure shows a message and returns
	 * false.
	 */
	public boolean validate_site_options(Object[] sitesSelected)
	{
		if(rbSiteSeparated.isSelected())
		{
			if(sitesSelected.length<2)
			{
				JOptionPane.showMessageDialog(null, VxVmCommon.resource.
						getText("CreateVolumeWizard_Site_Separated_Site_Cnt"));
				return false;
			}
			return true;
		}
		else if(rbSiteConfined.isSelected())
		{
			// a blank last entry means the disk group has no sites
			if(((String)list.getModel().getElementAt(list.getModel().getSize()-1)).trim().equals(""))
			{
				JOptionPane.showMessageDialog(null, VxVmCommon.resource.
						getText("CreateVolumeWizard_Site_Confined_Site_Cnt"));
				return false;
			}
			return true;
		}
		return true;
	}
}
