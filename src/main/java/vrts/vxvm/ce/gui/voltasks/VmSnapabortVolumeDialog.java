/*
 * Shows a dialog that aborts a snapshot operation on one volume, either for the whole volume or
 * for one chosen plex, and submits the abort through the supplied action. The constructor lays out
 * the volume name, two radio buttons and a plex list filled by updatePlexList. A keepplex check
 * box is added only when the OS type read from the volume is 0. OK and Apply both go through
 * performOperation, which checks the mirror selection and asks for confirmation. It then builds a
 * VmVolumeSnapabort, lets the action configure it, sets plex and keepplex, and runs
 * action.doOperation, keeping the operation for getVolumeSnapabortOp.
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
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSnapabort;
import vrts.util.resource.VLocalizedResource;

/**
 * Only the first element of the objects vector is used, and it must be a VmVolume or the
 * constructor's casts throw ClassCastException.
 */
public class VmSnapabortVolumeDialog extends VmTaskDialog {

	private static final long serialVersionUID = 1L;
	private VmVolume volume;
	private VmIAction action;
	/**
	 * Null until performOperation gets past confirmation; after that it holds the most recent
	 * operation built, which getVolumeSnapabortOp returns.
	 */
	VmVolumeSnapabort snapabortVolume;
	private GridBagLayout gbl;
	private VPanel plexPanel = new VPanel();
	private VoRadioButton volumeOption =
	    new VoRadioButton(VxVmCommon.resource.getText("VolumeSnapabortDialog_Volume_ID"));
	private VoRadioButton mirrorOption =
	    new VoRadioButton(VxVmCommon.resource.getText("VolumeSnapabortDialog_Mirror_ID"));
	private ButtonGroup bgRead = new ButtonGroup();
	/**
	 * Created only when OSType is 0, and every later read is guarded by the same OSType test, so
	 * under any other OS type it stays null.
	 */
	private VoCheckBox keepplex;
	private ImageList plexList = new ImageList();
	/**
	 * The default of 1 is replaced in the constructor by the value VxVmCommon.getOSType reads from
	 * the volume's data.
	 */
	private int OSType = 1;

	public VmSnapabortVolumeDialog(VBaseFrame parentFrame,
				    Vector objects,
				    VmIAction act) {
	    super(parentFrame, false, "VOLUME_Snapabort_ID", (VmVolume)objects.elementAt(0));
	    setResizable(false);
	    action = act;

	    VContentPanel mainPanel = new VContentPanel();
	    gbl = new GridBagLayout();

	    volume = (VmVolume)objects.elementAt(0);
            OSType = VxVmCommon.getOSType(volume.getIData());

	    // UIManager.put changes the look-and-feel default globally, so every radio button created
	    // afterwards in the application gets the control color as its focus color, not only those
	    // in this dialog.
	    UIManager.put( "RadioButton.focus",
    		UIManager.getLookAndFeel().getDefaults().getColor("control"));
    
	    VPanel volAttributes = new VPanel(new GridBagLayout());
	    VLabel volName_label = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID") + " ");
	    VLabel volName = new VLabel(volume.getName());

	    volAttributes.add(volName_label,
			      new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.WEST,GridBagConstraints.NONE,
						     new Insets(0,0,0,0),0,0));
	    volAttributes.add(volName, new GridBagConstraints(1,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.NONE,
							      new Insets(0,0,0,0),0,0));

	    int gridy = 0;
	    // The volume name takes row 0, and gridy is bumped again before the plex list is built, so
	    // the plex panel lands on row 2 and keepplex on row 3.
	    mainPanel.setConstraints(0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				    GridBagConstraints.NONE, VGuiGlobals.insets_5_0_0_0, 0, 0);
	    mainPanel.add( volAttributes );

	    mainPanel.placeSeparator(8,8);

	    gridy++;
	    plexList.setSortEnabled(true);
	    plexList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    plexList.setBorder(new EmptyBorder(0, 4, 0, 0));
	    plexList.setPreferredSize(new Dimension(200, 110));    
	    // Must run after volume is assigned, because updatePlexList reads volume.getPlexes().
	    updatePlexList();
	   
	    VScrollPane sPane = new VScrollPane(plexList);
	    JPanel plexPane = new JPanel();
	    plexPane.add(sPane);

	    VPanel optionPanel=new VPanel(new GridBagLayout());
	    volumeOption.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VolumeSnapabortDialog_Volume_DESCR"));
	    bgRead.add(volumeOption);
	    // The volume option starts selected, so the plex list is disabled below to match; the two
	    // listeners keep the list's enabled state in step with the chosen option afterwards.
	    volumeOption.setSelected(true);
	    optionPanel.add(volumeOption,
    		    new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				   GridBagConstraints.SOUTHWEST,
				   GridBagConstraints.NONE,
				   new Insets(0, 0, 0, 0), 0, 0));
	    //disable the plexlist selection
	    plexList.setListEnabled(false);

	    mirrorOption.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VolumeSnapabortDialog_Mirror_DESCR"));
	    bgRead.add(mirrorOption);
	    mirrorOption.setSelected(false);

	    optionPanel.add(mirrorOption,
    		    new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
				   GridBagConstraints.SOUTHWEST,
				   GridBagConstraints.NONE,
				   new Insets(0, 0, 0, 0), 0, 0));

	    // updateUI is called on plexPanel after each toggle so the list's enabled look is redrawn
	    // at once.
	    volumeOption.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent event) {
			plexList.setListEnabled(false);
			plexPanel.updateUI();
		    }
		});
	    mirrorOption.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent event) {
			plexList.setListEnabled(true);
			plexPanel.updateUI();
		    }
		});

	    plexPanel.setLayout(gbl);
	    plexPanel.add(optionPanel, 
			  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
						 GridBagConstraints.WEST,
						 GridBagConstraints.NONE,
						 new Insets(5, 0, 0, 0), 0, 0));
	    plexPanel.add(plexPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
							   GridBagConstraints.WEST,
							   GridBagConstraints.NONE,
							   new Insets(0, 10, 0, 10), 0, 0));

	    mainPanel.setConstraints(0, gridy++, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
				     GridBagConstraints.BOTH, new Insets(5, 2, 0, 2), 0, 0);
	    mainPanel.add(plexPanel);

	    //keepplex option is offered only for OS type 0
	    if(OSType == 0) {
		keepplex = new VoCheckBox(VxVmCommon.resource.getText("VolumeSnapabortDialog_KEEPPLEX"));

		mainPanel.setConstraints(0, gridy++, 1, 1, 0.0, 0.0,
					 GridBagConstraints.WEST, GridBagConstraints.NONE, 
					 VGuiGlobals.insets_10_0_0_0, 0, 0);
		keepplex.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VolumeSnapabortDialog_KEEPPLEX_DESCR"));
		mainPanel.add(keepplex);
	    }

	    setVContentPanel(mainPanel);

	    MnemonicUtil.setMnemonicToControl( VxVmCommon.resource.getMnemonic(
							                               "VolumeSnapshotDialog_Volume_ID" ), volumeOption);
	    MnemonicUtil.setMnemonicToControl( VxVmCommon.resource.getMnemonic(
							                               "VolumeSnapabortDialog_Mirror_ID" ), mirrorOption);
	    if(OSType == 0) {
		MnemonicUtil.setMnemonicToControl( VxVmCommon.resource.getMnemonic(
							                               "VolumeSnapabortDialog_KEEPPLEX" ), keepplex);
	    }
	    //disable if no plex
	    if( OSType == 0 ) {
		// An empty plex list disables the mirror option only under OS type 0; under other OS types
		// the option stays enabled, and performOperation's null-plex check shows a warning
		// instead.
		if (plexList.getModel().getSize() == 0)
		    mirrorOption.setEnabled(false);	    
	    }
	}

    /**
     * Rebuilds the list from the volume's current plexes and keeps only those whose getType() and
     * getVxvmstate() both return 5. For example, of three plexes with (type, state) of (5,5),
     * (5,2) and (1,5), only the first is listed.
     */
    public void updatePlexList(){
    	Vector plxList = new Vector();
    	Vector plexes = volume.getPlexes();
    	for (int i = 0; i < plexes.size(); i++) {
    	    VmPlex plex = (VmPlex) plexes.elementAt(i);
    	    if (plex.getType() == 5
    		&& plex.getVxvmstate() == 5)
    		plxList.add(plex);
    	}      
    	plexList.updateList(plxList);
        }

    /**
	  * Action listener method for 'OK' button.
	*/
    protected void okAction(ActionEvent e) {

	// The dialog closes through super.okAction only when performOperation returns true. A warning,
	// a declined confirmation or an XError leaves it open; other exceptions are logged through
	// Bug.warn, and the wait cursor is reset on every path.
	setWaitCursor(true);
	try {
	    if(performOperation()) {
		super.okAction(e);
	    }
	} catch (Exception exp) {
	    Bug.warn(exp);
	}

	setWaitCursor(false);
    }

	/**
	  * Action listener method for 'Cancel' button.
	*/
    protected void cancelAction(ActionEvent e) {
	super.cancelAction(e);
    }	

	/**
	  * Action listener method for 'Help' button.
	*/
    public void helpAction(ActionEvent e) {
	showHelpDocument( "SnapAbortDialog" );
    }	

    public VmIAction getAction(){
	return action;
    }

    /**
     * Follows the same flow as okAction, but exceptions are printed to the console rather than
     * passed to Bug.warn.
     */
    protected void applyAction(ActionEvent e) {

	setWaitCursor(true);

	try {
	    if(performOperation()) {
		super.applyAction(e);
	    }
	} catch (Exception exp) {
	    exp.printStackTrace();
	}

	setWaitCursor(false);
    }

    public VmVolumeSnapabort getVolumeSnapabortOp(){
        return snapabortVolume;
    }

    /**
     * Returns true only after action.doOperation finishes without an XError. An XError from
     * configuring or running the operation returns false with no message, and any other exception
     * propagates to okAction or applyAction.
     */
    private boolean performOperation() throws Exception {
    	//get the selected plex
    	Vector selectedPlex = plexList.getSelectedObjects();
    	VmPlex plex = null;
    	// A selection left over from mirror mode is still read in volume mode, because the list is
    	// only disabled, not cleared; it is used only in mirror mode.
    	if(selectedPlex != null && selectedPlex.size() > 0)
    	    plex = (VmPlex) selectedPlex.elementAt(0);

    	//if no plex to abort, show error msg and return false
    	if(mirrorOption.isSelected() && plex == null) {
    	    VOptionPane.showMessageDialog(this,
    					  VxVmCommon.resource.getUMIMessage("VolumeSnapabortDialog_ERROR_ID", VLocalizedResource.WARNING),
    					  VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
    	    return false;
    	}

    	//confirm before proceeding
    	String desc = MessageFormat.format(VxVmCommon.resource.getText( 
    									    "ABORT_SNAP_MSG_ID"), volume.getName());
    	// Any answer other than YES_ANSWER, including closing the confirmation, stops here before
    	// an operation object is created.
    	int confirm = VOptionPane.showConfirmationDialog( this,
        					      VxVmCommon.resource.getText("VOLUME_Snapabort_ID"), 
    	    				      desc, false, false );
    	if( confirm != VOptionPane.YES_ANSWER )
    	    return false;

    	//do the snapabort
    	try {
    	    // A new operation is built on each attempt, replacing any earlier one in
    	    // snapabortVolume.
    	    snapabortVolume = new VmVolumeSnapabort(volume);
    	    action.configureOperation(snapabortVolume);

    	    //set the mirror to abort on
    	    if(mirrorOption.isSelected() && plex != null)
    		snapabortVolume.setPlexid(plex);

            //Set keepplex
	    if(OSType == 0) {
		boolean isKeepplex = keepplex.isSelected(); 
		// The check box state is passed as a boolean parameter named keepplex; under other OS
		// types the parameter is never set.
		snapabortVolume.setParameter("keepplex", isKeepplex);
	    }
    	    action.doOperation();
    	} catch (XError e) {
    	    return false;
    	}

    	return true;
        }
}
