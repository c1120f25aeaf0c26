/*
 * Shows a dialog that reattaches a snapshot volume to its master, with two radio buttons choosing
 * whether to resynchronise from the master or from the snapshot replica. If the OS type is 0 and
 * the first volume is not a snapshot, the dialog runs in parent mode and lists that volume's
 * non-DCO snapshots to pick from. Otherwise the first volume itself is the snapshot, and its
 * master is looked up among its snap parents. OK first asks for a yes/no warning, while Apply does
 * not. performOperation then checks that master and snapshot sizes match, offers to force when
 * volumes are open, and submits a VmVolumeSnapback with the chosen direction.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSetrdpol;
import vrts.vxvm.util.objects2.VmVolumeSnapback;
import vrts.util.resource.VLocalizedResource;

public class VmSnapbackVolumeDialog 
    extends VmTaskDialog {
	private static final long serialVersionUID = 1L;
  
    private Vector volumes;
    /**
     * Starts as the first volume; outside parent mode, performOperation replaces it with the snap
     * parent whose ID matches.
     */
    private VmVolume masterVolume;
    /**
     * Set to true in the constructor only when the OS type is 0 and the first volume is not a
     * snapshot. It decides whether performOperation takes the snapshot from the list selection or
     * from the first volume.
     */
    boolean parentMode = false;
    
    private VmIAction action;
    VmVolumeSetrdpol volumeSetrdpol;
    private GridBagLayout gbl;
    
    private VoRadioButton volumeOption =
	    new VoRadioButton(VxVmCommon.resource.getText("VolumeSnapbackDialog_Volume_ID"));
    
    private VoRadioButton plexOption =
	    new VoRadioButton(VxVmCommon.resource.getText("VolumeSnapbackDialog_Snap_ID"));

    private ButtonGroup bgRead = new ButtonGroup();
    private ImageList plexList = new ImageList();
    private VLabel lblSnapshots =
	    new VLabel(VxVmCommon.resource.getText("VolumeSnapbackDialog_Snap_Select_ID"));

    public VmSnapbackVolumeDialog(
        VBaseFrame parentFrame, 
        Vector vols, 
        VmIAction act
    ) {
        
        super( parentFrame, true, "VOLUME_Snapback_ID", (VmVolume)vols.elementAt(0));
        setResizable( false );

        this.volumes = vols;
        action = act;
        VContentPanel mainPanel = new VContentPanel();
        gbl = new GridBagLayout();
        mainPanel.setLayout( gbl );
        int gridy = 0;

        masterVolume = (VmVolume)vols.elementAt(0);
        
        VPanel optionPanel=new VPanel(new GridBagLayout());
        bgRead.add(volumeOption);
        volumeOption.setSelected(true);
        volumeOption.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VolumeSnapbackDialog_Volume_DESCR"));
        optionPanel.add(volumeOption,
    		    new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				   GridBagConstraints.SOUTHWEST,
				   GridBagConstraints.NONE,
				   new Insets(0, 0, 0, 0), 0, 0));

        bgRead.add(plexOption);
        plexOption.setSelected(false);
        plexOption.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VolumeSnapbackDialog_Snap_DESCR"));
        optionPanel.add(plexOption,
    		    new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
				   GridBagConstraints.SOUTHWEST,
				   GridBagConstraints.NONE,
				   new Insets(0, 0, 0, 0), 0, 0));
		
		// Both radio buttons belong to bgRead, so each click selects exactly one, and the info
		// text is refreshed to describe that direction.
		volumeOption.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				updateInfoMessage();
			}
		});
	    plexOption.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				updateInfoMessage();
			}
		});

        mainPanel.setConstraints( 0, gridy, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            VGuiGlobals.insets_5_0_0_0, 0, 0 );
        mainPanel.add(optionPanel);
        
        gridy++;

	    plexList.setSortEnabled(true);
	    plexList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    plexList.setBorder(new EmptyBorder(0, 4, 0, 0));
	    plexList.setPreferredSize(new Dimension(200, 110));    
	    updateVolumeList();
          
	    // The list is always enabled, but it is shown only in parent mode, where it is the sole
	    // way to choose the snapshot.
	    plexList.setListEnabled(true);

	    VScrollPane sPane = new VScrollPane(plexList);
	    JPanel plexPane = new JPanel();
	    plexPane.add(sPane);
	      
        // The label and list go on rows 2 and 3 only in parent mode; row 1 stays empty because
        // gridy is bumped before and inside this block.
        if(VxVmCommon.getOSType(masterVolume.getIData()) == 0) {
        	if(!masterVolume.isSnap()) {
	    		gridy++;
				mainPanel.setConstraints(0, gridy, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
				mainPanel.add(lblSnapshots);
				gridy++;
				mainPanel.setConstraints(0, gridy, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
				mainPanel.add(plexPane);
				parentMode = true;
        	}
        }
	    
	    // Runs after the default selection is set, so the first message describes the volume
	    // option.
	    updateInfoMessage();
        setVContentPanel( mainPanel );

        MnemonicUtil.setMnemonicToControl( VxVmCommon.resource.getMnemonic(
	    "VolumeSnapbackDialog_Volume_ID" ), volumeOption);
        MnemonicUtil.setMnemonicToControl( VxVmCommon.resource.getMnemonic(
	    "VolumeSnapbackDialog_Snap_ID" ), plexOption);
        // setLabelFor makes the label's mnemonic move focus to plexList.
        lblSnapshots.setLabelFor(plexList);
        MnemonicUtil.setMnemonicToControl( VxVmCommon.resource.getMnemonic(
	    "VolumeSnapbackDialog_Snap_Select_ID" ), lblSnapshots);
        }
    
    /**
     * Wraps each snapshot IData of the first volume as a VmVolume and keeps those whose isdco() is
     * false. Entries that throw InvalidTypeException are skipped silently, and a null snapshot
     * vector gives an empty list. It is called from the constructor whether or not the list is
     * shown.
     */
    public void updateVolumeList() {
        Vector snapShots= ((VmVolume)volumes.elementAt(0)).getSnapShots();
        Vector volumeList = new Vector();
		if (snapShots != null) {
			for (int i = 0; i < snapShots.size(); i++) {
				try {
					IData data = (IData) snapShots.elementAt(i);
					VmVolume vol = new VmVolume(data);
					if (!vol.isdco())
						volumeList.add(vol);
				} 
				catch (InvalidTypeException e) {}
			}
		}
        plexList.updateList(volumeList);
    }
    
    /**
     * If neither option were selected, the message would stay empty; in practice the button group
     * keeps one option selected.
     */
    private void updateInfoMessage()  {
        String message = "";
        
        clearMessage();
        
        if (volumeOption.isSelected() ) {
            message = VxVmCommon.resource.getText("VolumeSnapbackDialog_Volume_INFO");
        }
        if (plexOption.isSelected() ) {
            message = VxVmCommon.resource.getText("VolumeSnapbackDialog_Snap_INFO");
        }
                
        setInfoMessage( message );
    }
    
    /**
     * The warning text follows the chosen resync direction, and the method returns true only for
     * YES, so closing the prompt counts as no. The prompt is parented on
     * Environment.getParentFrame rather than on this dialog.
     */
    private boolean verifySelection()  {
        String desc = "";
        if (volumeOption.isSelected() ) {
            desc = VxVmCommon.resource.getText("VolumeSnapbackDialog_Volume_Warning");
        }
        if (plexOption.isSelected() ) {
            desc = VxVmCommon.resource.getText("VolumeSnapbackDialog_Plex_Warning");
        }
        
        int result = VOptionPane.showConfirmDialog((VBaseFrame)
                                        Environment.getParentFrame(), desc,
                                        VxVmCommon.resource.getText("WARNING_ID"),
                                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE );
        if ( result == JOptionPane.YES_OPTION )
            return true;
        else 
            return false;
    }
        
    /**
     * A declined warning returns before anything runs, leaving the dialog open. After
     * confirmation, exceptions from performOperation are printed, and super.okAction runs whether
     * or not performOperation submitted anything, because it returns void.
     */
    protected void okAction( ActionEvent e ) {
        if ( !verifySelection() ) return;
        setWaitCursor( true );
        try {
            performOperation();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        super.okAction( e );
        setWaitCursor( false );
    }	

    protected void cancelAction( ActionEvent e ) {
        super.cancelAction( e );
    }	

    public void helpAction( ActionEvent e ) {
        showHelpDocument( "SnapBackDialog" );
    }	

    public VmIAction getAction(){
        return action;
    }
    
    /**
     * Unlike okAction, no warning is shown before the operation runs.
     */
    protected void applyAction( ActionEvent e ) {
        
        setWaitCursor( true );
        try {
            performOperation();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        super.applyAction( e );
        setWaitCursor( false );
        }
    
    public VmVolumeSetrdpol getVolumeSetrdpolOp() {
        return volumeSetrdpol;
        }
    
    /**
     * Returns true when the sizes are equal or when either volume cannot be resolved. With a null
     * master, the first snap parent of snapVol is used, and if that parent throws
     * InvalidTypeException, master stays null and the check passes. On a size mismatch it shows a
     * warning with the absolute difference and returns false.
     */
    private boolean checkValidation(VmVolume masterVol, VmVolume snapVol) {
		if (masterVol == null) {
			Vector snapParents = snapVol.getSnapParents();
			if ((snapParents != null) && (snapParents.size() > 0)) {
				IData data = (IData) snapParents.elementAt(0);
				try {
					masterVol = new VmVolume(data);
				}
				catch (InvalidTypeException ite) {
				}
			}
		}
		if ((masterVol == null) || (snapVol == null))
			return true;

		// For example, a master of size 2048 and a snapshot of size 1024 take this branch and
		// report a difference of 1024 with SIZE_ERROR2, naming the snapshot. Reversed sizes take
		// the next branch and report SIZE_ERROR1, naming the master.
		if (masterVol.getSize() > snapVol.getSize()) {
			Long absSize = new Long(masterVol.getSize() - snapVol.getSize());
			Bug.log("++++ M>R = " + absSize);
			String desc;
			desc = MessageFormat.format(VxVmCommon.resource.getText("VolumeSnapbackDialog_SIZE_ERROR2"),
							snapVol.getName(), absSize);
			VOptionPane.showMessageDialog(this,
							  VxVmCommon.resource.getUMIMessage("VolumeSnapbackDialog_SIZE_ERROR2",
												desc, VLocalizedResource.WARNING),
							  VxVmCommon.resource.getText("PRODUCT_NAME"),
							  JOptionPane.WARNING_MESSAGE);
			return false;
		}
		else if (masterVol.getSize() < snapVol.getSize()) {
			Long absSize = new Long(snapVol.getSize() - masterVol.getSize());
			Bug.log("++++ R>M = " + absSize);
			String desc;
			desc = MessageFormat.format(VxVmCommon.resource.getText("VolumeSnapbackDialog_SIZE_ERROR1"),
							masterVol.getName(), absSize);
			VOptionPane.showMessageDialog(this,
							  VxVmCommon.resource.getUMIMessage("VolumeSnapbackDialog_SIZE_ERROR1",
												desc, VLocalizedResource.WARNING),
							  VxVmCommon.resource.getText("PRODUCT_NAME"),
							  JOptionPane.WARNING_MESSAGE);
			return false;
		}
		else
			return true;
	}
        
    /**
     * Every early stop (no snapshot chosen, size mismatch, declined force prompt) returns
     * silently, and a size mismatch has already shown its own warning.
     */
    private void performOperation() throws Exception {
    	VmVolume switchedVolume = null;
    	boolean forceFlag = false;
    	// When the first volume is the snapshot, its master is looked up by matching
    	// getSnapParentId against the entries of getSnapParents.
    	if (!parentMode) {
    		switchedVolume = (VmVolume) volumes.elementAt(0);
    		VxObjID snapParentId = switchedVolume.getSnapParentId();
    		Vector snapParents = switchedVolume.getSnapParents();
    		if (snapParents != null && snapParents.size() > 0) {
    			for (int i = 0; i < snapParents.size(); i++) {
    				try {
    					IData data = (IData) snapParents.elementAt(i);
						VmVolume parentVol = new VmVolume(data);
    					// If no parent ID matches, masterVolume keeps the first volume, which is
    					// also switchedVolume, so the ID comparison below sends checkValidation
    					// down its null-master path.
    					if (parentVol.getId().equals(snapParentId)) {
    						masterVolume = new VmVolume(data);
    						break;
    					}
    				}
    				catch (InvalidTypeException e) {
    				}
    			}
    		}
    	}
    	else {
	        // In parent mode nothing selected leaves switchedVolume null, and the method returns
	        // below without any message.
	        Vector selectedPlex = plexList.getSelectedObjects();
		if (selectedPlex != null && selectedPlex.size() > 0) {
		    switchedVolume = (VmVolume) selectedPlex.elementAt(0);
		}
        }
		if (switchedVolume == null)
			return;
		boolean vcomp = false;
		// When master and snapshot have the same ID, passing null makes checkValidation take the
		// master from the snapshot's first snap parent.
		if (masterVolume.getId().equals(switchedVolume.getId())) {
			vcomp = checkValidation(null, switchedVolume);
		}
		else
			vcomp = checkValidation(masterVolume, switchedVolume);
		Bug.log("++++ checkValidation = " + vcomp);
		if (!vcomp)
			return;

    	//force op if volume is mounted/opened
    	if(VxVmCommon.getOSType(switchedVolume.getIData()) == 0) {
    	    boolean isSelectedSnapOpened = switchedVolume.isVolumeOpened();
    	    boolean isMasterVolOpened = false;
    	    boolean bothOpened = false;
    	    //master volume state only matters when resyncing from the replica
    	    if(plexOption.isSelected()) {
		isMasterVolOpened = masterVolume.isVolumeOpened();
		if(isSelectedSnapOpened && isMasterVolOpened)
		    bothOpened = true;
	    }
	    // If both are open, both names are joined into one argument, for example "snap1, vol1".
	    // Declining cancels, and accepting sets forceFlag.
	    if(bothOpened) {
		String selectedVolName = switchedVolume.getName() + ", " + masterVolume.getName();
		Object[] args = {selectedVolName};
		String desc = MessageFormat.format(VxVmCommon.resource.getText("FORCE_OPERATION_ID"), args);
		int ok = VOptionPane.showConfirmDialog((VBaseFrame)
						       Environment.getParentFrame(), desc,
						       VxVmCommon.resource.getText("ERROR_ID"),
						       JOptionPane.YES_NO_OPTION,
						       JOptionPane.QUESTION_MESSAGE );
		if(ok != JOptionPane.YES_OPTION)
		    return;
		forceFlag = true;
	    } else if(isSelectedSnapOpened || isMasterVolOpened) {
		// Give warning message
		String selectedVolName = "";
		if(isSelectedSnapOpened)
		    selectedVolName = switchedVolume.getName();
		if(isMasterVolOpened)
		    selectedVolName = masterVolume.getName();
		Object[] args = {selectedVolName};
		String desc = MessageFormat.format(VxVmCommon.resource.getText("VOLUME_FORCE_OPERATION_ID"), args);
		int ok = VOptionPane.showConfirmDialog((VBaseFrame)
						       Environment.getParentFrame(), desc,
						       VxVmCommon.resource.getText("ERROR_ID"),
						       JOptionPane.YES_NO_OPTION,
						       JOptionPane.QUESTION_MESSAGE );
		if(ok != JOptionPane.YES_OPTION)
		    return;
		forceFlag = true;
	    }
    	}
    	try {
	    VmVolumeSnapback snapbackVolume = new VmVolumeSnapback(switchedVolume);
	    action.configureOperation( snapbackVolume );
	    // The volume option resyncs from the master (false) and the replica option resyncs from
	    // the snapshot (true); the button group ensures only one of these setters runs.
	    if (volumeOption.isSelected() ) {
		snapbackVolume.setResyncfromreplica(false);
	    }
	    if (plexOption.isSelected() ) {
		snapbackVolume.setResyncfromreplica(true);
	    }

	    //set Force flag if force is needed
	    if(forceFlag == true)
		snapbackVolume.setForceFlag(forceFlag);
	    snapbackVolume.doOperation();
	} catch (XError e) {
	    Bug.warn(e);
	}
    }
}
