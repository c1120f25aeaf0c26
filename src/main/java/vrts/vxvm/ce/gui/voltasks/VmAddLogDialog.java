package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeAddlog;
import vrts.util.resource.VLocalizedResource;

/**
 * <B>DESCRIPTION</B><P>
 *		This class provides a dialog to add logs to the volume. This has
 *	two modes. 1) Automatically add logs. 2) Manually add logs by 
 *	choosing disks. <P>
 */
public class VmAddLogDialog
extends VmTaskDialog
implements ActionListener {
	
	private static final long serialVersionUID = 1L;
	/**
	 *  Radio buttons to add logs automatically or manually
	 *	select logs.
	 */
	private VoRadioButton aadRB = new VoRadioButton(VxVmCommon.resource.getText("VmAddLogDialog_AUTO"));
	private VoRadioButton madRB = new VoRadioButton(VxVmCommon.resource.getText("VmAddLogDialog_MANUAL"));

	private ButtonGroup groupBG = new ButtonGroup();

	/**
	 *  A panel to display chosen disks to add logs and all
	 *	disks to choose.
	 */
	private TreeTable2ListPanel tree2list;

	/**
	 *  A panel to house the disk selection panel.
	 */
	private VContentPanel tablePane = new VContentPanel();

	/**
	 *  A checkbox to set override attrubute when adding
	 *	logs to the volume.
	 */
	private VoCheckBox override = new VoCheckBox(VxVmCommon.resource.getText("OVERRIDE_OPTION"));

	private VoCheckBox chkTrackAlignment;

	/**
	 *	An object to be used to create VmVolumeAddlog object.
	 */
	private IData object;
	private VmVolume volume;

	/**
	 *	panel refreshed when the selection mode changes
	 */
	private VContentPanel uiPane = new VContentPanel();

	/**
	 *  Action used to configure the operation
	 */
	private VmIAction action;

	/**
	 *	Constructor that creates this UI.
	 *	
	 *	@param  fr	Base frame (VxView).
	 *	@param  vol	vmvolume.
	 *	@param  curAction	action used to configure the operation.
	 */
	public VmAddLogDialog(VBaseFrame fr, VmVolume vol, VmIAction curAction) {
		super(fr, false, "VmAddLogDialog_TITLE", vol);

		action = curAction;

		VContentPanel topPane = new VContentPanel();

            	VLabel volNameL;
            	VLabel volNameLabel;
            	VContentPanel volumePane;

		VmDiskGroup dg;
		Vector al;
		VmDisk tmpdisk;

		Vector vdisks;
		Vector tvec;
		int i;

		// IData object used to create the misc object
		object = vol.getIData();

		volume = vol;

		//volume name
		volNameL = new  VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID"));
		volNameLabel = new VLabel(volume.getName());
		volumePane = new VContentPanel();
		volumePane.placeComponentCaption(volNameL, volNameLabel,0,0,1,1);


		//Get list of disks in the disk group that still have free space
		dg = volume.getDiskGroup();
		vdisks = new Vector();
		if (dg!=null)
			tvec =  dg.getDisks();
		else
			tvec = new Vector();
        	for(i=0; i< tvec.size(); i++){
            		tmpdisk = (VmDisk)tvec.elementAt(i);

            		if(tmpdisk.getUnallocated() >0){
                		vdisks.addElement(tmpdisk);
			}
		}

		aadRB.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmAddLogDialog_AUTO_DESCR"));
		madRB.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmAddLogDialog_MANUAL_DESCR"));
		
		// Site-typed volumes replace the free-space list built above: type 1 draws candidates from
		// every site the volume already uses, type 2 from the site of its first disk only. Each
		// list is again reduced to disks with unallocated space.
		if(volume.getVolumeSiteType() == 1)
		{
			vdisks = Remove_Full_Disks(EnumerateSiteListBySeparatedVolume(volume));

		}
		else if(volume.getVolumeSiteType() == 2)
		{
			vdisks = Remove_Full_Disks(EnumerateSiteListByConfinedVolume(volume));
			
		}
		// With more than one mirror, disks returned by getDisksForLogs are excluded from the
		// candidates; for volume type 1 the volume's own disks are excluded instead; otherwise
		// every candidate is offered.
		if ( volume.getNummirrors() > 1) 
			al = VxVmCommon.getExcludedDisksLists(vdisks, volume.getDisksForLogs());
		else if ( volume.getType() == 1)
			al = VxVmCommon.getExcludedDisksLists(vdisks,volume.getDisksForVolume());
		else
			al = vdisks;
		

		tree2list = new VxVmDiskTreeTable2ListPanel(al, true,true, false);
		// The disk lists start disabled because automatic mode is the default; actionPerformed
		// enables them when manual mode is chosen.
		tree2list.enableAll(false);
		tree2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST"));
		tree2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_DESCR"));
    	tree2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_DISK_LIST"));
		tree2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_DISK_LIST_DESCR"));

    	tablePane.setConstraints(0,0,1,1, 1.0,1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, VGuiGlobals.emptyInsets, 0,0);
    	tablePane.add(tree2list);
    	tablePane.setPreferredSize(new Dimension(550,200));

		//Create radio button group
      	groupBG.add(aadRB);
      	aadRB.setSelected(true);
      	groupBG.add(madRB);

		aadRB.addActionListener(this);
		madRB.addActionListener(this);
		
		// panel for radio button
		VContentPanel vcp = new VContentPanel();
		vcp.setConstraints(0, 0,1, 1, 0.0,0.0,GridBagConstraints.SOUTHWEST,GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0,0);
      	vcp.add(aadRB);
      	vcp.setConstraints(0, 1,1, 1, 0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0,0);
      	vcp.add(madRB);

		// i_vcp counts grid rows in topPane; the separator takes a row of its own, hence the extra
		// increment after it, and each optional control takes the next free row.
		int i_vcp = 0;
		topPane.setConstraints(0, i_vcp++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.insets_0_0_0_10, 0, 0);
		topPane.add(volumePane);

		topPane.placeSeparator(8,0);
		i_vcp++;

		topPane.setConstraints(0, i_vcp++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,0,0,10), 0, 0);
		topPane.add(vcp);

      	topPane.setConstraints(0, i_vcp++, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0,0,10,10), 0,0);
		topPane.add(tablePane);

		// The track alignment checkbox exists only when the misc object enables it, so
		// chkTrackAlignment stays null otherwise and performOperation must test it before use.
		if(VmObjectFactory.getMiscObject(object).isEnableTrackAlignment())
		{
			chkTrackAlignment =
			new VoCheckBox(VxVmCommon.resource.getText("TASKALIGNMENT_PARAM"));
			
			topPane.setConstraints(0, (i_vcp++), 1, 1,
								   0.0, 0.0, GridBagConstraints.WEST,
								   GridBagConstraints.NONE,
								   VGuiGlobals.emptyInsets, 0, 0);
			
			topPane.add(chkTrackAlignment);

		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("TASKALIGNMENT_PARAM"),chkTrackAlignment);

		chkTrackAlignment.getAccessibleContext().setAccessibleDescription
		(VxVmCommon.resource.getText("TASKALIGNMENT_PARAM"));
		}


		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmAddLogDialog_AUTO"), aadRB);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmAddLogDialog_MANUAL"), madRB);

		// Panel for override option for EMC related volumes.
		if(VxVmCommon.isEMCRunning(volume.getIData())){
			topPane.setConstraints(0, i_vcp++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
			topPane.add(override);
		}

		setVContentPanel(topPane);
		setInfoMessage(VxVmCommon.resource.getText("DESIRED_INFO"));
	}

	/**
	 *	ok button is hit.
	 */
	protected void okAction(ActionEvent e) {

		// Manual mode needs at least one chosen disk; an empty or null list shows an error and
		// returns, leaving the dialog open. Automatic mode skips this check.
		if(madRB.isSelected()){
			Vector tdisks = new Vector();
			tdisks = tree2list.getAllListObjects();

			if(tdisks == null || tdisks.size() == 0){
				VOptionPane.showMessageDialog (this,
				VxVmCommon.resource.getUMIMessage("VmAddLogDialog_ERROR",VLocalizedResource.WARNING),
				VxVmCommon.resource.getText("PRODUCT_NAME"),	JOptionPane.WARNING_MESSAGE);

				return;
			}

		}

		setWaitCursor(true);

		// An XError is shown by performOperation; other failures are only printed. The dialog
		// still closes through super.okAction even when the operation fails.
		try{
			performOperation();
		}catch(Exception ex){
			ex.printStackTrace();
		}

		super.okAction(e);
		setWaitCursor(false);
	}

	/**
	 *	cancel button is hit.
	 */
	protected void cancelAction(ActionEvent e) {
		super.cancelAction(e);
	}

	/**
	 * apply button is hit.
	 */
	protected void applyAction(ActionEvent e) {
		setWaitCursor(true);
		try{
			performOperation();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		super.applyAction(e);	
		setWaitCursor(false);
	}

    public void helpAction(ActionEvent evt) {
        showHelpDocument("AddLogDialog");
    }

	/**
	 *  This implements actionPerformed to handle user request when he/she
	 *	clicks the two radio buttons.
	 */
	public void actionPerformed(ActionEvent evt) {

		if (evt.getSource().equals(aadRB)) {
			tree2list.enableAll(false);
			uiPane.updateUI();
		}
		else if (evt.getSource().equals(madRB)) {
			tree2list.enableAll(true);
			uiPane.updateUI();
		}
	}

	/**
	 *	create VmVolumeAddlog object and call the operation.
	 */
	private void performOperation() throws Exception{
			
		// When logging support is not OK the method returns with no operation and no message, and
		// the caller still closes or applies as if it ran.
		if(VxVmCommon.isLoggingSupportOK(object) == false) 
			return;
		
		try{
			VmVolumeAddlog op = new VmVolumeAddlog(volume );
			Vector newamigos = new Vector();

			// In automatic mode the selected list is normally empty, and that empty list is passed
			// to setDisks unchanged.
			newamigos = tree2list.getAllListObjects();
			op.setDisks(newamigos);
			
			if (chkTrackAlignment != null) {
				op.setIgnoreTrackAlignment(chkTrackAlignment.isSelected());
			}

			if(override.isSelected()){
				op.setOverride(true);
			}else {
				op.setOverride(false);
			}

	    // The action configures the operation after all dialog options are set, so it sees the
	    // final disk list and flags.
	    action.configureOperation(op);

			op.doOperation();
		}catch(XError ex){
			VOptionPane.showMessageDialog (this,
			ex.getMessage(),
			VxVmCommon.resource.getText("PRODUCT_NAME"),	JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	*  Uses the volume object to get a list which only contains disks of
	*  those sites which already have active plexes
	*/
	public Vector EnumerateSiteListBySeparatedVolume(VmVolume vol) 
	{
								
		// Gathers every disk in the disk group whose site matches the site of any disk the volume
		// uses. For example, volume disks at sites A and A with group disks at A, B and A give the
		// two disks at A. An empty or null volume disk list gives an empty result.
		Vector vdisks = vol.getDisksForVolume();
		VmDiskGroup diskgroup = vol.getDiskGroup();
		String site = "";
		Vector sites = new Vector();
		if(vdisks != null && vdisks.size()>0 )
		{
			Vector all_disks = diskgroup.getAllDisks();
			for(int i=0; i<vdisks.size(); i++)//only we need to find out the different sites
			{
				site = ((VmDisk) vdisks.elementAt(i)).getSiteName();//this is site name
				for(int j=0; j<all_disks.size(); j++)
					{
						VmDisk disk = (VmDisk) all_disks.elementAt(j);
						// The contains check keeps a disk from being added twice when several
						// volume disks share one site.
						if(disk.getSiteName().equals(site) && (!sites.contains(disk)) ) 
							{
								sites.add(disk);//Not allow to add more or duplicate items(disks)
							}
					}
				}
		}
		return sites;
	}

	/**
	 * Uses only the site of the first volume disk, on the rule that a confined volume lies in one
	 * site. A volume with no disks, or whose first disk has an empty site name, gives an empty
	 * list.
	 */
	public Vector EnumerateSiteListByConfinedVolume(VmVolume vol) 
	{
								
		Vector vdisks = vol.getDisksForVolume();
		Vector sites = new Vector();
		String site = "";
		if(vdisks != null && vdisks.size()>0 )
		{
			site = ((VmDisk) vdisks.elementAt(0)).getSiteName();//this is site name
			VmDiskGroup diskgroup = vol.getDiskGroup();
			if(!site.equals(""))
			{
				Vector all_disks = diskgroup.getAllDisks();
				for(int i=0; i<all_disks.size(); i++)
				{
					VmDisk disk = (VmDisk) all_disks.elementAt(i);
					if(disk.getSiteName().equals(site) && (!sites.contains(disk)) ) 
					{
						sites.add(disk);//Not allow to add more or duplicate items(disks)
					}
				}
			}
		}
		return sites;
	}

	/**
	 * Returns a new vector holding only disks with unallocated space greater than zero, in their
	 * original order; the input is not changed.
	 */
	public Vector Remove_Full_Disks(Vector vec) 
	{
		Vector v = new Vector();
		for(int i=0; i< vec.size(); i++){
			VmDisk tmpdisk = (VmDisk)vec.elementAt(i);
			if(tmpdisk.getUnallocated() >0){
				v.addElement(tmpdisk);
			}
		}
		return v;
	}
}
