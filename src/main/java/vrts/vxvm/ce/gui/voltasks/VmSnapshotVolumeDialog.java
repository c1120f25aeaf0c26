/*
 * Builds a dialog that schedules a VmVolumeSnapshot for the first volume of the given vector. The
 * layout depends on the OS type read from that volume. For non-zero types it shows an editable
 * snapshot name prefilled as "SNAP-" plus the volume name, and a read-only checkbox. For type 0 it
 * embeds a VmNTSnapshotPanel that supplies a label and drive letter instead. A radio pair chooses
 * between snapshotting the whole volume and using one plex picked from a list that updatePlexList
 * filters. OK and Apply call performOperation, which validates, fills the operation's parameters
 * and hands it to an asynchronous scheduler, returning whether it got that far.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSetrdpol;
import vrts.vxvm.util.objects2.VmVolumeSnapshot;
import vrts.util.resource.VLocalizedResource;

public class VmSnapshotVolumeDialog extends VmTaskDialog {
  
	private static final long serialVersionUID = 1L;

	private Vector volumes;
  
    private VmVolume volume;
  
    private VmIAction action;
  
    VmVolumeSetrdpol volumeSetrdpol;
  
    private VoTextField newName = new VoTextField(12);
    
    private VContentPanel plexPanel = new VContentPanel();
    
    /**
     * Created only for non-zero OS types, so it stays null on type 0. performOperation checks for
     * null before reading it.
     */
    private VoCheckBox cbReadOnly;
  
    private VoRadioButton volumeOption = new VoRadioButton( VxVmCommon.resource.getText("VolumeSnapshotDialog_Volume_ID"));
    
    private VoRadioButton mirrorOption = new VoRadioButton( VxVmCommon.resource.getText("VolumeSnapshotDialog_Mirror_ID"));
    
    private ButtonGroup bgRead = new ButtonGroup();
  
    private ImageList plexList = new ImageList();
  
    /**
     * Exists only when OSType is 0. Every use in this class sits behind an OSType == 0 check or
     * the matching OS type branch.
     */
    private VmNTSnapshotPanel ntPanel;

    private VScrollPane scroll;
        
    // OS type 0 is Windows
    private int OSType = 1;
   
    public VmSnapshotVolumeDialog( VBaseFrame parent, Vector volumes, VmIAction action) {
        super(parent, false,"VOLUME_Snapshot_ID", (VmVolume)volumes.elementAt(0));
        this.setResizable(false);
        this.volumes = volumes;
        this.action = action;
        
        VContentPanel contentPanel = new VContentPanel();
        volume = (VmVolume)volumes.elementAt(0);
        OSType = VxVmCommon.getOSType(volume.getIData());
        VContentPanel titleCont = new VContentPanel();
        VLabel label = new VLabel( VxVmCommon.resource.getText("VOLUME_NAME_ID"));        
        VLabel name =  new VLabel(volume.getName());         
        titleCont.placeComponentCaption(label, name, 0,0,1,1,VGuiGlobals.emptyInsets);
        
        VLabel snapName = new VLabel( VxVmCommon.resource.getText("VolumeSnapshotDialog_SnapName_ID")+ " ");
        String volumename = volume.getName();
        // On type 0 the name row is never shown, and newName keeps its empty initial text, which
        // performOperation ignores on that path.
        if (VxVmCommon.getOSType(volume.getIData()) != 0){
    		 newName.setText("SNAP-"+volumename);
    		titleCont.placeComponentCaption(snapName, newName,0,1,1,1,VGuiGlobals.emptyInsets);
    	}
        int line = 0;
        contentPanel.setConstraints(0, line, 1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0,0,0);
        contentPanel.add(titleCont);
        line++;
        contentPanel.placeSeparator(8,2);
        line++;
        
		plexList.setSortEnabled(true);
		plexList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		plexList.setBorder( new EmptyBorder( 0, 4, 0, 0) );
		plexList.setPreferredSize( new Dimension(250,250));
        updatePlexList();
        scroll = new VScrollPane(plexList);
        plexList.setListEnabled(false);
  
        VContentPanel optionPanel= new VContentPanel();
        bgRead.add( volumeOption);
        volumeOption.setSelected(true);
        optionPanel.setConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.SOUTHWEST,GridBagConstraints.NONE, VGuiGlobals.emptyInsets,0,0);
        volumeOption.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VolumeSnapshotDialog_Volume_DESCR"));
        optionPanel.add( volumeOption);
        
        bgRead.add( mirrorOption);
        mirrorOption.setSelected(false);
        optionPanel.setConstraints(0,1,1,1,0.0,0.0,GridBagConstraints.SOUTHWEST,GridBagConstraints.NONE, VGuiGlobals.emptyInsets,0,0);
        mirrorOption.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VolumeSnapshotDialog_Mirror_DESCR"));
        optionPanel.add( mirrorOption);
              
        volumeOption.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent event)
            {
                // Disabling leaves any earlier plex selection in place. This is harmless because
                // performOperation passes a plex only while mirrorOption is selected.
                plexList.setListEnabled(false);
                plexPanel.updateUI();
            }
        });
        
        mirrorOption.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent event)
            {
                plexList.setListEnabled(true);
            }
        });
        
        plexPanel.setConstraints( 0, 0, 1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, VGuiGlobals.insets_10_0_0_0,0,0);
        plexPanel.add( optionPanel);
        plexPanel.setConstraints( 0, 1,1,1,1.0,1.0,GridBagConstraints.WEST,GridBagConstraints.BOTH, new Insets(0,15,0,10),0,0);
        plexPanel.add( scroll);
        
        contentPanel.setConstraints(0,line,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0,0,0);
        contentPanel.add(plexPanel);
        line++;
        
        // Only one of ntPanel and cbReadOnly is ever created, chosen by the OS type read above.
        // The other stays null.
        if(OSType== 0)
        {    
            contentPanel.placeSeparator(8,8);
            line++;

            ntPanel = new VmNTSnapshotPanel(this, volume);
            contentPanel.setConstraints(0,line,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0,0,0);
            contentPanel.add(ntPanel);
        }
        else {
            contentPanel.placeSeparator(8,8);
            line++;

            cbReadOnly = new VoCheckBox(VxVmCommon.resource.getText( "VolumeSnapshotDialog_READONLY_ID"));
            MnemonicUtil.setMnemonicToControl((VxVmCommon.resource.getMnemonic("VolumeSnapshotDialog_READONLY_ID")), cbReadOnly);
            contentPanel.setConstraints(0,line,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0,0,0);
            contentPanel.add(cbReadOnly);
        }
        this.setVContentPanel( contentPanel);
        MnemonicUtil.setMnemonicToControl((VxVmCommon.resource.getMnemonic("VolumeSnapshotDialog_Volume_ID")), volumeOption);
        MnemonicUtil.setMnemonicToControl((VxVmCommon.resource.getMnemonic("VolumeSnapabortDialog_Mirror_ID")), mirrorOption);
    }
    /**
     * Rebuilds the list from the volume's current plexes, keeping only those whose getType()
     * returns 5. It is public, so it can be called again to refresh after the plex set changes.
     */
    public void updatePlexList()
    {
        Vector currentPlexes = new Vector();
        Vector allPlexes = volume.getPlexes();
        for( int i=0; i<allPlexes.size(); i++) 
        {
            VmPlex plex = (VmPlex)allPlexes.elementAt(i);
            if( plex.getType()==5)                
            {
                currentPlexes.add( plex);
            }
        }
        plexList.updateList(currentPlexes);
    }

    protected void okAction( ActionEvent e) {
        setWaitCursor(true);
        if(OSType== 0)
    	{
    		boolean nameCheck=ntPanel.validateInput();
    		if(nameCheck==false){
    			setWaitCursor(false);
    			return;
    		}
    	}
        try{
            // The dialog closes only when performOperation returns true. Otherwise it stays open
            // so the user can correct the name or plex choice.
            if(performOperation()) 
                super.okAction(e);
        }
        catch (Exception e1){
                e1.printStackTrace();
        }
        // This runs on every path past validation, so the action buttons are re-enabled even after
        // a failed or thrown operation.
        enableDoAction(true);
        setWaitCursor(false);
    }
 
    protected void cancelAction( ActionEvent e) {
        super.cancelAction(e);
    }

    public void helpAction(ActionEvent e){
        this.showHelpDocument("SnapShotDialog");
    }

    public VmIAction getAction(){
        return action;
    }

    /**
     * Unlike okAction, Apply does not call ntPanel.validateInput. It relies only on the checks
     * inside performOperation.
     */
    protected void applyAction( ActionEvent e) {
        setWaitCursor(true);
        try {
            if(performOperation())
                super.applyAction(e);
            else
                enableDoAction(true);
        } catch( Exception ex) {
             enableDoAction(true);
            Bug.warn(ex);
        }
        setWaitCursor(false);
    }
    
    public VmVolumeSetrdpol getVolumeSetrdpolOp(){
        return volumeSetrdpol;
    }
    
    private boolean performOperation() throws Exception{
        // The text is read on every OS type but is validated and used only when the type is
        // non-zero. For example, on volume "vol1" the untouched default "SNAP-vol1" goes to
        // validateObjectName.
        String newNameth = newName.getText();
        if ( (VxVmCommon.getOSType(volume.getIData()) != 0) &&
                (VxVmCommon.validateObjectName( VxVmCommon.resource.getText("VxGuiUtil_SNAPSHOT"), newNameth, volume.getIData(), false) == false) )
            return false;
        Vector currentPlexes = plexList.getSelectedObjects();
        VmPlex thePlex = null;
        // thePlex stays null when nothing is selected. That is an error only in mirror mode,
        // checked next.
        if( currentPlexes != null && currentPlexes.size() > 0)
           thePlex = (VmPlex)currentPlexes.elementAt(0);
        if( mirrorOption.isSelected() && thePlex == null)  {
            VOptionPane.showMessageDialog( this, VxVmCommon.resource.getUMIMessage( "VolumeSnapshotDialog_ERROR_ID",VLocalizedResource.WARNING),
                VxVmCommon.resource.getText( "PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            return false;
        }

        try {
            VmVolume currentVm = (VmVolume)volumes.elementAt(0);
            VmVolumeSnapshot snapObj = new VmVolumeSnapshot(currentVm);
            if(cbReadOnly != null)
                snapObj.setReadonly(cbReadOnly.isSelected());
            // The action configures the operation before the parameters below are added.
            action.configureOperation( snapObj);

	            // Non-zero types pass the typed snapshot name. Type 0 passes the panel's name as
	            // the "label" parameter, and only when it is non-empty.
	            if (VxVmCommon.getOSType(currentVm.getIData()) != 0) 
	                snapObj.setSnapshotname( newNameth);
	            else {
	                String opName = ntPanel.getSnapName();
	                if( opName != null && opName.length() > 0)
	                    snapObj.setParameter("label",opName);
				}
            if( mirrorOption.isSelected())
                snapObj.setParameter("plexid", thePlex);

            // A drive letter is sent only when the NT panel's assign option is 1. Any other option
            // value adds no "DRIVE LETTER" parameter.
            if (OSType== 0 && ntPanel.getAssignOption() == 1)
                snapObj.setParameter("DRIVE LETTER", ntPanel.getDriveLetter() );

            // Errors are not shown by the operation object itself. The task runs asynchronously
            // through VmScheduler with a new VmTaskCallback, so a true result means the task was
            // submitted, not that it finished.
            snapObj.setShowErrors(false);
            VmScheduler sch = new VmScheduler(snapObj);
	        AsynchUtility.scheduleAsynchronousTask(new VmTaskCallback(), sch);
        }
       catch( XError e) {
           Bug.warn(e);
           return false;
       } 
        return true;
    }
}
