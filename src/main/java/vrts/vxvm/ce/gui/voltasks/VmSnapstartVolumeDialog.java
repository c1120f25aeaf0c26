/*
 * Collects settings for a snapstart on the first volume of the passed list and runs it through the
 * given action. The constructor builds one of two layouts. The plex path offers a choice between a
 * new mirror, configured in a disk-selection dialog, and an existing non-snap plex. The auto path
 * shows a layout panel and a disk-assignment panel. On OK or Apply, performOperation can first add
 * or remove the volume's fast-resync log, then builds a VmVolumeSnapstart, hands it to the action
 * for configuration and runs it. The layout, mirror, stripe and disk fields are shared between the
 * settings listener and performOperation.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeAddlog;
import vrts.vxvm.util.objects2.VmVolumeGetfields;
import vrts.vxvm.util.objects2.VmVolumeRemovelog;
import vrts.vxvm.util.objects2.VmVolumeSnapstart;

/**
 * Non-modal task dialog titled from the snapstart resource key, tied to the first volume of the
 * list.
 */
public class VmSnapstartVolumeDialog extends vrts.vxvm.ce.gui.widgets.VmTaskDialog {

    /**
     * Only element 0 is read, both here and in performOperation.
     */
    private Vector volumes;
    private VmVolume volume;
    private VmIAction action;
    /**
     * Holds the last operation built by performOperation, and stays null until a run reaches
     * construction. getVolumeSnapstartOp returns it.
     */
    VmVolumeSnapstart snapstartVolume;
    private VmAssignDiskPanel pnlAssignDisk;
    private VmAssignStoragePanel pnlAssignStorage;
    /**
     * Records which layout the constructor built, and so picks the validation and parameter paths
     * used by checkValidations and performOperation.
     */
    private boolean bMirrorPlexOption = false;
    private VContentPanel plexPanel = new VContentPanel();
      
    private VButton addDisk;
    private VoRadioButton volumeOption =             
        new VoRadioButton(VxVmCommon.resource.getText("VolumeSnapstartDialog_Volume_ID"));
     
    private VoRadioButton mirrorOption =             
        new VoRadioButton(VxVmCommon.resource.getText("VolumeSnapstartDialog_Mirror_ID"));
    
    private VLabel lblMirrorOption = 
        new VLabel(VxVmCommon.resource.getText("VolumeSnapstartDialog_Mirror_ID"));
    

    /**
     * Created only on the auto path and null on the plex path, which is why performOperation tests
     * it before reading.
     */
    private VmLayoutPanel pnlLayout;
    private VoCheckBox enableFMRcb =
        new VoCheckBox(VxVmCommon.resource.getText("VmVolumeUsageDialog_FASTRESYNC"));

    private boolean enableFMR = false;
    private boolean fmr_license = false;
    /**
     * Caches the result of the latest checkFMRState query.
     */
    private boolean fmr = false;

    private VmVolumeGetfields getFieldsOp;

    private VContentPanel tablePane = new VContentPanel();
    private ButtonGroup bgRead = new ButtonGroup();
    private ImageList plexList = new ImageList();

    /**
     * Filled by the settings dialog on the plex path or by the assign panel on the auto path. It
     * is also passed back into the settings dialog to preselect the earlier choice.
     */
    private Vector selectedDisks = new Vector();
    private VBaseFrame baseFrame;
    Object[][] data;

    /**
     * Replaced in the constructor from the volume's data. A value of 0 turns on the
     * general-information text and the disk validation, leaves the fast-resync box unchecked and
     * skips every log change.
     */
    private int OSType = 1;

    /**
     * Set when the disk group has no disk beyond those the volume already uses, so an existing
     * plex is the only choice.
     */
    private boolean bConvertMirror =  false;
    private static final long serialVersionUID = 1L;

    int nMA = 200;
    int nSA = 100;
    /**
     * Chooses whether nMA is sent as a required mirror count (setMirrorAcross) or a desired one
     * (setWantMirror), and which info text updateAttrInfoMessage shows.
     */
    boolean bRequiredMirror = false;

    int nLayout = 0;
    int nColumns = 0;
    /**
     * nColumns and nUnitsize change only when layout 3 is chosen, and otherwise keep their earlier
     * values.
     */
    int nUnitsize = 0;

    /**
     * The volumes vector must hold at least one VmVolume, because elementAt(0) is read for the
     * superclass call and again below.
     */
    public VmSnapstartVolumeDialog(VBaseFrame baseFrame,
                                       Vector volumes,
                                       VmIAction action){
        super(baseFrame, 
              false, 
              "VOLUME_Snapstart_ID", 
              (VmVolume)volumes.elementAt(0));
        setResizable(false);

        this.baseFrame = baseFrame;
        this.volumes = volumes;
        this.action = action;

        VContentPanel cPanel = new VContentPanel();
        this.volume = (VmVolume)volumes.elementAt(0);
        OSType = VxVmCommon.getOSType(volume.getIData());

        VPanel pnlTopLabel = new VPanel(new GridBagLayout());

        VLabel lblName = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID")+" ");
        VLabel volName = new VLabel(volume.getName());

        pnlTopLabel.add(lblName, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                               GridBagConstraints.WEST,
                                               GridBagConstraints.NONE,
                                               new Insets(0, 0, 0, 0),
                                               0, 0));

        pnlTopLabel.add(volName, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                                               GridBagConstraints.CENTER,
                                               GridBagConstraints.NONE,
                                               new Insets(0, 0, 0, 0),
                                               0, 0));

        // n tracks the next free grid row. placeSeparator takes a row of its own, hence the extra
        // n++ after it.
        int n = 0;
        cPanel.setConstraints(0, n++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
                              GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        cPanel.add(pnlTopLabel);

        cPanel.placeSeparator(8,8);
        n++;
        
        Vector nonSnaps = volume.getNonSnapPlexes();
        int type= volume.getVolumeTypeInt();
        // Picks the plex path when the non-snap plex vector is null or has more than one entry,
        // unless the type is 2 with no mirrors. For example, two non-snap plexes with type 1 give
        // the plex path, one plex gives the auto path, and type 2 with 0 mirrors always gives the
        // auto path.
        if((nonSnaps == null || nonSnaps.size()>1) && !(type==2 && volume.getNummirrors() < 1)){
            bMirrorPlexOption = true;
            // mirror plex option   
            
            plexList.setSortEnabled(true);
            plexList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            plexList.setBorder(new EmptyBorder(0, 4, 0, 0));
            plexList.setPreferredSize(new Dimension(350, 250));
            // The list is filled with the volume's non-snap plexes before it goes into the scroll
            // pane.
            updatePlexList();

            VScrollPane scrollPane =  new VScrollPane(VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
                                                      VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            scrollPane.setViewportView(plexList);
            scrollPane.setBorder(new EtchedBorder());
            // Starts disabled because the volume option is selected by default, and the mirror
            // radio listener enables it.
            plexList.setListEnabled(false);
            
            VPanel pnlMirror = new VPanel(new GridBagLayout());
            
            volumeOption.getAccessibleContext().setAccessibleDescription(
                                                                         VxVmCommon.resource.getText("VolumeSnapstartDialog_Volume_DESCR"));
            bgRead.add(volumeOption);
            volumeOption.setSelected(true);
            pnlMirror.add(volumeOption , new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                                GridBagConstraints.SOUTHWEST,
                                                                GridBagConstraints.NONE,
                                                                new Insets(0, 0, 0, 0),
                                                                0, 0));

            addDisk = new VButton();
            addDisk.setText(VxVmCommon.resource.getText("VolumeSnapstartDialog_SETTINGS_ID"));
            // Opens the disk-selection dialog for the volume's group. Only when the user confirms
            // does it copy disks, mirror and stripe counts and layout into the fields that
            // performOperation sends later.
            addDisk.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent ev) {
                       VmDiskGroup group = volume.getDiskGroup();
            VmSelectDiskDialog selectDiskDialog = new VmSelectDiskDialog(baseFrame, group, volume, true);
            if(selectedDisks!=null && selectedDisks.size()>0)
                selectDiskDialog.setSelDisks( selectedDisks );
            selectDiskDialog.setLocationRelativeTo(null);
            selectDiskDialog.setVisible(true);
            if(selectDiskDialog.getOperationOK()){
                selectedDisks = selectDiskDialog.getSelectedDisks();
                nMA = selectDiskDialog.getMirroredAcross();
                nSA = selectDiskDialog.getStripedAcross();
                nLayout = selectDiskDialog.getSelectedLayout();
                // Column count and stripe unit size are read only for layout 3.
                if(nLayout == 3 ){
                    nColumns = selectDiskDialog.getNumberColumns();
                    nUnitsize = selectDiskDialog.getStripedSize();
                }
            }                  
                    }
                });
            addDisk.setActionButtonParticipation(true);    
            // Keeps the settings button from becoming the dialog's default button, so Enter does
            // not open the disk dialog.
            addDisk.setDefaultCapable(false);
            pnlMirror.add(addDisk, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                                                                GridBagConstraints.SOUTHWEST,
                                                                GridBagConstraints.NONE,
                                                                new Insets(0, 0, 0, 0),
                                                                0, 0));
            
            volumeOption.getAccessibleContext().setAccessibleDescription(
                             VxVmCommon.resource.getText("VolumeSnapstartDialog_Volume_DESCR"));
            bgRead.add(mirrorOption);
            mirrorOption.setSelected(false);

            VmDiskGroup group = volume.getDiskGroup();
            Vector voldisks = volume.getDisksExcludeLog();
            Vector groupdisks = group.getDisks();
            if(voldisks!=null && groupdisks!=null ){
            
                // Compares the group's disk count with the volume's non-log disks. For example, a
                // group of 3 disks and a volume on 3 leaves no free disk, so the radios and
                // settings button are hidden, the list is enabled and a plain label replaces the
                // mirror radio. If either vector is null, neither branch runs and the mirror radio
                // is never placed.
                if (groupdisks.size()<=voldisks.size()){
                    // Disable all related actions items 
                    addDisk.setEnabled(false);
                    volumeOption.setSelected(false);
                    addDisk.setVisible(false);
                    volumeOption.setVisible(false);
                    mirrorOption.setSelected(false);
                    mirrorOption.setVisible(false);
                    plexList.setListEnabled(true);
                    plexPanel.updateUI();
                    pnlMirror.add(lblMirrorOption, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                                                                        GridBagConstraints.SOUTHWEST,
                                                                        GridBagConstraints.NONE,
                                                                        new Insets(0, 0, 0, 0),
                                                                        0, 0));
                    bConvertMirror = true;
                    
                }else{
                    pnlMirror.add(mirrorOption, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                                                                            GridBagConstraints.SOUTHWEST,
                                                                            GridBagConstraints.NONE,
                                                                            new Insets(0, 0, 0, 0),
                                                                            0, 0));
                }
            }
            // The two radio listeners toggle between the settings button and the plex list, so
            // only the control for the chosen option is active.
            volumeOption.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent ev) {
                        plexList.setListEnabled(false);
                        plexPanel.updateUI();
                        addDisk.setEnabled(true);
                    }
                });
            mirrorOption.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent ev) {
                        plexList.setListEnabled(true);
                        plexPanel.updateUI();
                        addDisk.setEnabled(false);
            
                    }
                });
            
            // Rows restart at 0 inside plexPanel. After two rows n is 2, which is also the next
            // free cPanel row (label 0, separator 1) used just below.
            n=0;
            plexPanel.setConstraints(0, n++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                                     GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
            plexPanel.add(pnlMirror);
            
            plexPanel.setConstraints(0, n++, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, 
                                     GridBagConstraints.BOTH, VGuiGlobals.emptyInsets, 0, 0);
            plexPanel.add(scrollPane);

            cPanel.setConstraints(0, n++, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, 
                                  GridBagConstraints.BOTH, new Insets(5,2,0,2), 0, 0);
            cPanel.add(plexPanel);
        } else {
            bMirrorPlexOption = false;
            // auto selection option
            
            VmDiskGroup dg = volume.getDiskGroup();
            // The assign panel is created first because the layout panel needs the number of disks
            // it displays.
            pnlAssignDisk = new VmAssignDiskPanel(dg, volume, false, true);

            pnlLayout = new VmLayoutPanel(volume);
            // Gives the layout panel a reference back to this dialog.
            pnlLayout.setSnapParent(this);
            // Calculate preffered height based on the preferrered height of the layout panel(
            // since you know calucation of the preferred precisely)
            // Get number of disks available based on the disk group to select.
            Vector disks = pnlAssignDisk.getDisplayedDisks(); 
            pnlLayout.setDisksNum(disks.size());

            cPanel.setConstraints(0, n++, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, 
                                  GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
            cPanel.add(pnlLayout);

            cPanel.placeSeparator(8,8);
            n++;
            
            /*
             * Select Disks panel is formed by parameters from layout panel.
             * Hence we add layout panel ealier to get its preferred size. 
             */
            cPanel.setConstraints(0, n++, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, 
                            GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
            cPanel.add(pnlAssignDisk);

            // The assign panel is sized to twice the layout panel's preferred height. For example,
            // a 150-pixel layout panel gives a 300-pixel assign panel at its own preferred width.
            Dimension size = new Dimension(pnlAssignDisk.getPreferredSize().width, pnlLayout.getPreferredSize().height*2);
            pnlAssignDisk.setPreferredSize(size);
        }


        if (OSType == 0) {
            showGeneralInformation(true);
            setGeneralInformationText(VxVmCommon.resource.getText("VolumeSnapstartDialog_GENINFO"));
        }


        setVContentPanel(cPanel);               

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VolumeSnapstartDialog_Volume_ID"), volumeOption);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VolumeSnapstartDialog_Mirror_ID"), mirrorOption);
        // addDisk exists only on the plex path, so the mnemonic is skipped on the auto path.
        if ( addDisk != null )
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VolumeSnapstartDialog_SETTINGS_ID"), addDisk);

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmVolumeUsageDialog_FASTRESYNC"), enableFMRcb);
        enableFMRcb.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmVolumeUsageDialog_FASTRESYNC_DESCR"));
        // Off OS type 0 the box starts at the volume's current fast-resync state. On OS type 0 the
        // short-circuit skips the query and the box starts unchecked.
        enableFMRcb.setSelected(OSType != 0 && checkFMRState());

        // The next line then sets the desired text again, so after construction the desired
        // message is what shows.
        updateAttrInfoMessage(bRequiredMirror);
        setInfoMessage(VxVmCommon.resource.getText("DESIRED_INFO"));
    }


    /**
     * Chooses the required or desired resource text from the flag and sets it as the info message.
     */
    public void updateAttrInfoMessage(boolean isRequired) {
        String location = new String(VxVmCommon.resource.getText("DESIRED_INFO"));
        if (isRequired)
            location = VxVmCommon.resource.getText("REQUIRED_INFO");        
        else            
            location = VxVmCommon.resource.getText("DESIRED_INFO");        
        setInfoMessage(location);
    }
    
    /**
     * Reloads the list from the volume's current non-snap plexes, and the list sorts them since
     * sorting was enabled in the constructor.
     */
    public void updatePlexList(){
        Vector plexes = new Vector();
    
        Vector nonSnaps = volume.getNonSnapPlexes();
        plexList.updateList(nonSnaps);
    }


    /**
     * A plex counts as ready only if every one of its disks reports vxvm state 4. The loop stops
     * at the first disk that does not, and a plex with no disks counts as ready.
     */
    public boolean isPlexReadyForSnap(VmPlex plex){
        boolean isReady = true;
        Vector disks = plex.getDisks();
        for (int i= 0 ; i<disks.size(); i++){
            VmDisk disk = (VmDisk) disks.elementAt(i);
            if (disk.getVxvmstate() != 4){
                isReady = false;
                break;
            }
        }
        return isReady;
    }

    /**
     * A failed validation keeps the dialog open. Exceptions from performOperation are only
     * printed, and the dialog still closes through super.okAction before the wait cursor is
     * cleared.
     */
    protected void okAction(ActionEvent evt) {
        if (!checkValidations()){
            return;
        }

        setWaitCursor(true);
        try {
            performOperation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.okAction(evt);
        setWaitCursor(false);
    }
    
    /**
     * On the auto path only OS type 0 is checked: manual selection with no disks triggers a
     * warning. On the plex path a selected plex whose disks are not ready triggers a warning. No
     * selected plex passes here and is caught in performOperation.
     */
    private boolean checkValidations(){
        if (!bMirrorPlexOption){
            if (OSType == 0) {
                // This also stores the assign panel's selection into selectedDisks.
                selectedDisks = pnlAssignDisk.getSelectedDisks();
                if (!pnlAssignDisk.isAutoSelect()&&
                    (selectedDisks==null || selectedDisks.size() == 0)){
                    VOptionPane.showMessageDialog(this,
				   VxVmCommon.resource.getText("VolumeSnapstartDialog_NODISKS_ERROR"),
				   VxVmCommon.resource.getText("VOLUME_Snapstart_ID"),
				   JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            }
        }else{

            // plex option
            Vector plexes = plexList.getSelectedObjects();                        
            VmPlex selectedPlex = null;
            if (plexes!= null && plexes.size()>0){
                selectedPlex = (VmPlex)plexes.elementAt(0);
                if (!isPlexReadyForSnap(selectedPlex)){
                    VOptionPane.showMessageDialog(this,
		                    VxVmCommon.resource.getText("VolumeSnapstartDialog_BADPLEX_ERROR"),
			   	    VxVmCommon.resource.getText("VOLUME_Snapstart_ID"),
				    	            JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            }
        }
        return true;
    }
    
    
    protected void cancelAction(ActionEvent evt) {
        super.cancelAction(evt);
    }



    public void helpAction (ActionEvent ev) {
        showHelpDocument("SnapStartDialog");
    }

    public VmIAction getAction(){
	return action;
    }

    /**
     * Apply runs the operation without checkValidations, and exceptions are logged through
     * Bug.warn instead of printed.
     */
    protected void applyAction(ActionEvent evt) {
        setWaitCursor(true);
        try {
            performOperation();
        } catch (Exception e) {
            Bug.warn( e);
        }
        super.applyAction(evt);
        setWaitCursor(false);
        
    }



    /**
     * Returns null until performOperation has built an operation.
     */
    public VmVolumeSnapstart getVolumeSnapstartOp() {
        return snapstartVolume;
    }


    /**
     * Gathers the settings for the active path, adjusts the fast-resync log, then configures and
     * runs the snapstart through the action.
     */
    private void performOperation() throws Exception{
        Vector plexes = plexList.getSelectedObjects();                        
        VmPlex selectedPlex = null;
        // The list is in single-selection mode, so the first selected object is the only one.
        if (plexes!= null && plexes.size()>0)
            selectedPlex = (VmPlex)plexes.elementAt(0);
   
        // Layout, mirror and stripe values come from two sources. On the auto-selection path they
        // are read from the panels here. On the plex path they were set earlier by
        // the settings dialog, and keep their field defaults (mirror 200, stripe 100, layout 0) if
        // that dialog was never confirmed.
        if (!bMirrorPlexOption){
            
            if(pnlLayout != null){
                nLayout = pnlLayout.getSelectedLayout();
                nMA = pnlLayout.getMirroredAcross();
                nSA = pnlLayout.getStripedAcross();
                if(nLayout == 3 ){
                    nColumns = pnlLayout.getNumberColumns();
                    nUnitsize = pnlLayout.getStripedSize();
                }
            }
            // The auto path always reads its disks from the assign panel at this point.
            selectedDisks = pnlAssignDisk.getSelectedDisks();
        } else{
            // When the mirror option is chosen or in convert mode but no plex is selected, the dialog warns and
            // returns before any log change or snapstart operation. The caller then still closes
            // or applies the dialog.
            if ((mirrorOption.isSelected() || bConvertMirror) && ( selectedPlex == null)){
                VOptionPane.showMessageDialog(this,
                          VxVmCommon.resource.getText("VolumeSnapstartDialog_ERROR_ID"),
                  VxVmCommon.resource.getText("VOLUME_Snapshot_ID"),
                  JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        // The fast-resync log is added or removed only off OS type 0, and only when the current
        // state differs from enableFMR, read from the check box (which starts at the volume's
        // state). Each checkFMRState call runs a separate get-fields query.
        // This step runs before the snapstart operation is built, so that operation sees the
        // updated log state.
        enableFMR = enableFMRcb.isSelected();
        if (OSType != 0) {
            if (enableFMR) {
                if (!checkFMRState()) {
                    doAddLog();
                }
            } else if (checkFMRState()) {
                doRemoveLog();
            }
        }

        // An XError from configuring or running the operation is reported to the user and ends
        // the method. snapstartVolume may then be non-null even though the operation did not complete.
        try{
        // This local shadows the field but refers to the same first element of the vector.
        VmVolume volume = (VmVolume) volumes.elementAt(0);
        snapstartVolume = new VmVolumeSnapstart(volume);
        // The action configures the operation before any parameters are set on it, so the settings
        // below are applied on top of that configuration.
        action.configureOperation(snapstartVolume);
        // The plex path sends layout settings only when the user chose a new mirror ("volume"
        // option) and the dialog is not in the convert-mirror state. In every other case the
        // selected plex is passed as "plexid".
        if(bMirrorPlexOption){
            if(!mirrorOption.isSelected() && !bConvertMirror){
               
                // An empty or null disk selection leaves the disks parameter unset.
                if(selectedDisks != null && selectedDisks.size()>0)
                    snapstartVolume.setDisks(selectedDisks);
                snapstartVolume.setLayout(nLayout);
                if(nLayout == 3 ){
                    snapstartVolume.setColumns(nColumns);
                    snapstartVolume.setUnitsize(nUnitsize);
                }
                snapstartVolume.setWantStripe(nSA);
                snapstartVolume.setMirrorAcross(nMA);
                snapstartVolume.setLayout(nLayout);
        
            }else
                snapstartVolume.setParameter("plexid", selectedPlex);
            
        }else{
            //auto disk options
            if(selectedDisks != null && selectedDisks.size()>0)
                snapstartVolume.setDisks(selectedDisks);
            
            snapstartVolume.setLayout(nLayout);
            if(nLayout == 3 && nLayout == 3 ){
                snapstartVolume.setColumns(nColumns);
                snapstartVolume.setUnitsize(nUnitsize);
            }
            snapstartVolume.setWantStripe(nSA);

            // mirror attribute is either required or only desired
            if (bRequiredMirror)
                snapstartVolume.setMirrorAcross(nMA);
            else
                snapstartVolume.setWantMirror(nMA);

        }
        
        // Runs the operation that was configured above; an XError it throws goes to the catch
        // below.
        action.doOperation();
        
        } catch (XError e) {
            VOptionPane.showMessageDialog(this,
                      e.getMessage(),
                      VxVmCommon.resource.getText("VOLUME_Snapstart_ID"),
                      JOptionPane.ERROR_MESSAGE);
            return;
        }
    }
    
    /**
     * Each call builds a new get-fields operation for the volume, runs it and caches the
     * fast-resync flag. An XError is warned about and returns false, so a failed query is treated
     * as fast-resync being off.
     */
    public boolean checkFMRState() {
        getFieldsOp = new VmVolumeGetfields(volume);
        try {
            getFieldsOp.doOperation();
            fmr = getFieldsOp.getFmr();
        } catch (XError e) {
            Bug.warn(this, e);
            return false;
        }

        return fmr;
    }

    /**
     * Returns true only when a misc object exists for the data and its fast-resync licence flag is
     * set.
     */
    public boolean checkFMRSupport(IData data) {
        VmMisc miscs = VmObjectFactory.getMiscObject(data);
        if (miscs!= null && miscs.getLic_fmr())
            return true;
        else
            return false;
    }

    /**
     * Runs an add-log operation with the fast-resync flag. An XError is logged and gives false,
     * and the caller in performOperation ignores the result, so the snapstart still proceeds.
     */
    public boolean doAddLog() {
        VmVolumeAddlog addLogOp;
        try {
            addLogOp = new VmVolumeAddlog(volume);
            addLogOp.setFmr(true);
            addLogOp.doOperation();
        } catch (XError e) {
            Bug.log(this, e);
            return false;
        }
        return true;
    }

    /**
     * Mirrors doAddLog with a remove-log operation. A logged XError gives false, and the snapstart
     * step after it runs regardless.
     */
    public boolean doRemoveLog() {
        VmVolumeRemovelog removeLogOp;
        try {
            removeLogOp = new VmVolumeRemovelog(volume);
            removeLogOp.setFmr(true);
            removeLogOp.doOperation();
        } catch (XError e) {
            Bug.log(this, e);
            return false;
        }
        return true;
    }


}
