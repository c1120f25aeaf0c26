/*
 * Removes mirrors from one volume in one of two modes: the user picks plexes in a two-list panel,
 * or gives a mirror count and storage in a second two-list panel. buildUI decides which widgets
 * exist from the volume's OS type and whether it is layered. updateMethod then swaps the active
 * panel into a single grid slot, and the method combo box, when present, drives later swaps
 * through actionPerformed. The int field method holds the active mode for validateData and
 * getMethod. On OK, validateData checks the count against the volume's mirror total and asks for
 * confirmation before the supplied action runs.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmStorageTreeTable2ListsPanel;
import vrts.vxvm.ce.gui.widgets.renderers.PlexCellRenderer;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmPlexRemovemirror;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRemovemirror;
import vrts.util.resource.VLocalizedResource;

/**
 * Registers itself as the listener of its own method combo box, so actionPerformed only reacts to
 * that source.
 */
public class VmRemoveMirrorDialog extends VmTaskDialog  implements ActionListener {


    private static final long serialVersionUID = 1L;

    // The one and only constructor
    public VmRemoveMirrorDialog(VBaseFrame parent, VmVolume volume, VmIAction action) {
        super(parent, true, "RemoveMirrorDialog_TITLE", volume);
        this.parent = parent;
        this.volume = volume;
        this.action = action;
        // Mirror mode is the starting default; buildUI may replace it, since a layered volume
        // switches to disk mode, before updateMethod first places a panel.
        method = REMOVE_BY_MIRROR;
        buildUI();
    }

    private void buildUI() {
        
        VLabel lblVolumeName = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID"));
        VLabel lblVolumeValue = new VLabel(volume.getName());
        lblVolumeName.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VOLUME_NAME_DESCR"));
        lblVolumeName.setLabelFor(lblVolumeValue);
        
        // Layered volumes get no mirror list
        if(volume.isLayered())
        {
             // With no mirror list, remove by mirror has nothing to show, so the remove-by-disk
             // branch below, which then runs on every OS type, sets method to REMOVE_BY_DISK.
             pnlMirror = null;
        }
        else
        {
            // List(s)
            pnlMirror = new List2ListPanel();
            pnlMirror.setDefaultListCellRenderer(new PlexCellRenderer());
            pnlMirror.setPreferredSize(new Dimension(500,200));
            pnlMirror.setList1Title(VxVmCommon.resource.getText("RemoveMirrorDialog_AVAILABLE_MIRRORS"));
            pnlMirror.setList2Title(VxVmCommon.resource.getText("RemoveMirrorDialog_SELECTED_MIRRORS"));
            // ACCESSIBILITY FOR LIST PANEL.
            pnlMirror.setLeftPaneName(VxVmCommon.resource.getText("RemoveMirrorDialog_AVAILABLE_MIRRORS_LIST"));
            pnlMirror.setLeftPaneDescription(VxVmCommon.resource.getText("RemoveMirrorDialog_AVAILABLE_MIRRORS_LIST_DESCR"));
            pnlMirror.setRightPaneName(VxVmCommon.resource.getText("RemoveMirrorDialog_SELECTED_MIRRORS_LIST"));
            pnlMirror.setRightPaneDescription(VxVmCommon.resource.getText("RemoveMirrorDialog_SELECTED_MIRRORS_LIST_DESCR"));
            
            // Both lists are cleared before filling, so the right-hand list starts empty and the
            // left holds only this volume's plexes.
            pnlMirror.removeList1Objects();
            pnlMirror.removeList2Objects();
            // For OS type 0 the available list holds the non-snap plexes; for every other type it
            // holds the data plexes.
            if (VxVmCommon.getOSType(volume)==0) 
            {
                // show only non-snap plexes for OS type 0
                pnlMirror.addList1Objects( volume.getNonSnapPlexes());
            }
            else
            {
                pnlMirror.addList1Objects( volume.getDataPlexes());
            }
            
            method = REMOVE_BY_MIRROR;
        }
            
        // Quantity and storage widgets exist off OS type 0 and for a layered volume. Otherwise
        // txtQuantity and pnlStorage stay null, so remove by disk must never be selected there.
        if(VxVmCommon.getOSType(volume)!=0 || pnlMirror == null)
        {
            // remove by method
            if( pnlMirror != null) {
            
                lblMethod = new VLabel( VxVmCommon.resource.getText("RemoveMirrorDialog_REMOVE_MIRRORS"));
                cmbMethod = new VoComboBox( 10);
                // Inserting at index 0 and then at 1 on an empty combo makes each item's index
                // equal its mode constant, so a selected index can be used directly as a mode.
                cmbMethod.insertItemAt( VxVmCommon.resource.getText("RemoveMirrorDialog_REMOVE_QUANTITY_DISK"), REMOVE_BY_DISK);
                cmbMethod.insertItemAt( VxVmCommon.resource.getText("RemoveMirrorDialog_REMOVE_MIRROR"), REMOVE_BY_MIRROR);
                cmbMethod.addActionListener( this);
                // ACCESSIBILITY FOR REMOVE MIRRORS.
                lblMethod.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("RemoveMirrorDialog_REMOVE_MIRRORS_DESCR") );
                lblMethod.setLabelFor(cmbMethod);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("RemoveMirrorDialog_REMOVE_MIRRORS"),lblMethod);
                
       
            }
        
            // mirror quantity
            lblQuantity = new VLabel( VxVmCommon.resource.getText("RemoveMirrorDialog_MIRROR_QUANTITY"));
            txtQuantity = new VIntegerTextField( 5);
            // ACCESSIBILITY FOR MIRROR QUANTITY.
            lblQuantity.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("RemoveMirrorDialog_MIRROR_QUANTITY_DESCR"));
            lblQuantity.setLabelFor(txtQuantity);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("RemoveMirrorDialog_MIRROR_QUANTITY"),lblQuantity);
                             
            // storage
            pnlStorage = new VxVmStorageTreeTable2ListsPanel( volume.getDiskGroup(), false, volume, false);
            pnlStorage.setPreferredSize(new Dimension(500,200));
            pnlStorage.setList1Title(VxVmCommon.resource.getText("RemoveMirrorDialog_PRESERVED_STORAGE"));
            pnlStorage.setList2Title(VxVmCommon.resource.getText("RemoveMirrorDialog_REMOVAL_STORAGE"));
           
            // Layered volumes default to remove by disk
            if(volume.isLayered()) {method=REMOVE_BY_DISK;}
            else { method=REMOVE_BY_MIRROR;}
        }
                
        // build panel
        cp = new VContentPanel();
        // y is the next free grid row, and each optional row pair advances it. With the combo and
        // quantity rows present, the separator lands on row 3 and the swapped panel on row 4; with
        // neither present, they land on rows 1 and 2.
        int y = 0;
        cp.add(        lblVolumeName,
                        new GridBagConstraints(
                        0, y,
                        1, 1,  
                        0.0, 0.0,  
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, 1, 5),
                        0, 0));
        cp.add(        lblVolumeValue,
                        new GridBagConstraints(
                        1, y++,
                        1, 1,  
                        0.0, 0.0,  
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, 10, 0),
                        0, 0));
        if( cmbMethod != null) {
            cp.add(        lblMethod,
                            new GridBagConstraints(
                            0, y,
                            1, 1,  
                            0.0, 0.0,  
                            GridBagConstraints.NORTHWEST,
                            GridBagConstraints.NONE,
                            new Insets(0, 0, 10, 5),
                            0, 0));
            cp.add(        cmbMethod,
                            new GridBagConstraints(
                            1, y++,
                            1, 1,  
                            0.0, 0.0,  
                            GridBagConstraints.NORTHWEST,
                            GridBagConstraints.NONE,
                            new Insets(0, 0, 10, 0),
                            0, 0));
        }
        if( txtQuantity != null) {
            cp.add(        lblQuantity,
                            new GridBagConstraints(
                            0, y,
                            1, 1,  
                            0.0, 0.0,  
                            GridBagConstraints.NORTHWEST,
                            GridBagConstraints.NONE,
                            new Insets(0, 0, 10, 5),
                            0, 0));
            cp.add(        txtQuantity,
                            new GridBagConstraints(
                            1, y++,
                            1, 1,  
                            0.0, 0.0,  
                            GridBagConstraints.NORTHWEST,
                            GridBagConstraints.NONE,
                            new Insets(0, 0, 15, 0),
                            0, 0));
        }
        cp.add( new VoSeparator(),
                        new GridBagConstraints(
                        0, y++,
                        4, 1,  
                        0.0, 0.0,  
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 10, 0),
                        0, 0));
        // The constraints are kept rather than used now, because updateMethod reuses them each
        // time it puts the mirror or storage panel into the same slot. Weights of 1.0 let that
        // panel take all extra space. updateMethod is called right after this with the mode chosen
        // above.
        panelConstraints =
                        new GridBagConstraints(
                        0, y,
                        4, 3,  
                        1.0, 1.0,  
                        GridBagConstraints.SOUTH,
                        GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0),
                        0, 0);
 
        // select the initial pannel
        updateMethod( method);

        // set the selected index to the method.
        if( cmbMethod != null) {
            // The combo is synced to the mode already shown. If this selection raises an action
            // event, actionPerformed sees an equal value and leaves the layout alone.
            cmbMethod.setSelectedIndex( method);
        }
        
        // build the dialog
        setVActionPanel( new VActionPanel(true, false, false, true, false, true));
        setVContentPanel( cp);
    }
    
    protected void okAction(ActionEvent evt) {
        // The wait cursor covers validation, including its confirmation dialogs, and the
        // operation; it is reset after both the accepted and the rejected path.
        setWaitCursor( true);
        if( validateData()) {
            try {
                action.doOperation();
            } catch( XError x) {
                Bug.log( x);
            }
            // The base OK handling runs even when the operation threw XError, because that error
            // is only logged.
            super.okAction(evt);
        }
        setWaitCursor( false);
    }
    
    protected void helpAction( ActionEvent evt) {
        showHelpDocument( "RemoveMirrorDialog");
    }



    /**
     * Builds the volume remove-mirror operation from the mirror quantity.
     * @return the operation, or null if it could not be created
     */
    public VmVolumeRemovemirror getVolRemoveMirrorOp() {
        // Reads the quantity field at call time. It returns null, after logging, when building the
        // operation or setting the copy count throws XError.
        try {
            VmVolumeRemovemirror removemirrorOp = new VmVolumeRemovemirror( volume);
            // Negated quantity: entering 2 passes -2 to setNcopies. Valid only when txtQuantity
            // was built, meaning OS type is not 0 or the volume is layered.
            removemirrorOp.setNcopies( ( -1)*(int)txtQuantity.getValue());
            return removemirrorOp;
        } catch( XError e) {
            Bug.log(e);
            return null;
        }
    }

    /**
     * Get the remove-mirror operations for the selected plexes.
     * @return a vector of VmPlexRemovemirror objects
     */
    public Vector getPlexRemoveMirrorOps() {
        // Only the right-hand list of selected plexes is used, so this needs the mirror panel,
        // which exists only for non-layered volumes. With nothing selected the result is an empty
        // vector.
        Vector plexes = pnlMirror.getAllList2Objects();
        Vector plexRemovemirrorOps = new Vector();
        for( int i=0; i<plexes.size(); ++i) {
            VmPlex plex = (VmPlex)plexes.elementAt( i);
            // Each selected plex becomes one operation, in list order.
            plexRemovemirrorOps.addElement( new VmPlexRemovemirror( plex));
        }
        return plexRemovemirrorOps;
    }

    /**
     * Get the ID of this dialog
     * @return the ID of this dialog
     */
    public String getID() {
        // The same string names the help document opened by helpAction.
        return "RemoveMirrorDialog";
    }
    
    public void updateMethod( int value) {
        // Disk mode needs pnlStorage, lblQuantity and txtQuantity, which buildUI creates only off
        // OS type 0 or for a layered volume. The mirror panel is removed first so only one panel
        // fills the shared slot.
        if( value == REMOVE_BY_DISK) {
            if( pnlMirror != null) {
                cp.remove( pnlMirror);
            }
            cp.add( pnlStorage, panelConstraints);
            // updateUI makes the container lay out again after a child is swapped.
            cp.updateUI();
            lblQuantity.setEnabled(true);
            txtQuantity.setEnabled(true);
            setInfoMessage(VxVmCommon.resource.getText("RemoveMirrorDialog_BY_DISK") );
        } else {
            if( pnlStorage != null) {
                cp.remove( pnlStorage);
            }
            cp.add( pnlMirror, panelConstraints);
            cp.updateUI();
            // Quantity widgets exist only in some configurations, so they are disabled only when
            // present.
            if( txtQuantity!=null) 
            {
                lblQuantity.setEnabled(false);
                txtQuantity.setEnabled(false);
            }
                
             setInfoMessage(VxVmCommon.resource.getText("RemoveMirrorDialog_BY_MIRROR"));
        }

        // The mode is recorded after the swap, so actionPerformed's comparison reflects the panel
        // now shown.
        method = value;
    }

    public void actionPerformed(ActionEvent evt) {
        if( evt.getSource().equals( cmbMethod)) {
            // The index equals the mode constant because of the insertion order in buildUI.
            int newValue = cmbMethod.getSelectedIndex();
            // don't update if the same
            if( method != newValue) {
                updateMethod( newValue);
            }
        }
    }

    public int getMethod() {
        return method;
    }

    // validate the data.
    // confirm remove mirrors.
    public boolean validateData() {
        // A result of 0 means a confirmation dialog was declined; paths that reject input return
        // false directly instead.
        int returnValue  = 0;
        // Every check below compares against this mirror total. A volume with fewer than one
        // mirror is rejected before the mode is even looked at.
        int nMirrors = volume.getNummirrors();
        if( nMirrors < 1) {
            String message = MessageFormat.format(VxVmCommon.resource.getText("RemoveMirrorDialog_HAS_NO_MIRROR"),
                                                                new Object[] { volume.getName() });
            VOptionPane.showMessageDialog( this,
                                            VxVmCommon.resource.getUMIMessage(
                                                "RemoveMirrorDialog_HAS_NO_MIRROR", message, VLocalizedResource.WARNING),
                                            VxVmCommon.resource.getText("PRODUCT_NAME"),
                                            JOptionPane.WARNING_MESSAGE);
            return false;
        }
        int count=0;
        if( method == REMOVE_BY_DISK) {
            // First check for zero value
            count = (int)txtQuantity.getValue();
            // A count of zero is rejected outright.
            if( count==0) {
                VOptionPane.showMessageDialog( this,
                                                VxVmCommon.resource.getUMIMessage(
                                                    "RemoveMirrorDialog_ZERO_MIRROR", VLocalizedResource.WARNING),
                                                VxVmCommon.resource.getText("PRODUCT_NAME"),
                                                JOptionPane.WARNING_MESSAGE);
                return false;
            }
            // A count above the total is rejected with a message that names the volume and the
            // total.
            if( count > nMirrors) {
                String message = MessageFormat.format(VxVmCommon.resource.getText("RemoveMirrorDialog_TOOMANY_MIRRORS"),
                                                                    new Object[] {volume.getName(), new Integer(nMirrors)});
                VOptionPane.showMessageDialog( this,
                                                VxVmCommon.resource.getUMIMessage(
                                                    "RemoveMirrorDialog_TOOMANY_MIRRORS", message, VLocalizedResource.WARNING),
                                                VxVmCommon.resource.getText("PRODUCT_NAME"),
                                                JOptionPane.WARNING_MESSAGE);
                return false;
            } else if( count == nMirrors) {
                // A count equal to the total would remove every mirror, so it is refused rather
                // than confirmed.
                VOptionPane.showMessageDialog( this,
                                                VxVmCommon.resource.getUMIMessage(
                                                    "RemoveMirrorDialog_REMOVE_ALL_MIRRORS", VLocalizedResource.WARNING),
                                                VxVmCommon.resource.getText("PRODUCT_NAME"),
                                                JOptionPane.WARNING_MESSAGE);
                return false;
            } else if( (count+1) == nMirrors) {
                // This branch runs when exactly one copy would remain. With 3 mirrors and a count
                // of 2, the message reads "2" plus the plural word; with a count of 1 it uses the
                // singular word.
                String quantityName = VxVmCommon.resource.getText("RemoveMirrorDialog_DATA_COPY");
                if( count > 1) {
                    quantityName = VxVmCommon.resource.getText("RemoveMirrorDialog_DATA_COPIES");
                }
                String message1 = VxVmCommon.resource.getText("RemoveMirrorDialog_CONFIRM");
                String message2 = MessageFormat.format( message1, new Object[] { count + " " + quantityName, volume.getName()});
                returnValue = JOptionPane.showConfirmDialog( this, message2,
                                                            VxVmCommon.resource.getText("REMOVE_MIRROR_TITLE_ID"),
                                                            JOptionPane.YES_NO_OPTION);
                // YES maps to 1 and any other answer to 0, which the final check turns into false.
                if( returnValue == JOptionPane.YES_OPTION) {
                    returnValue = 1;
                } else {
                    returnValue = 0;
                }
            }
            else  {
            	// A count that still leaves two or more copies gets a general confirmation, and
            	// declining it returns at once.
            	int row = JOptionPane.showConfirmDialog( this,
                                        VxVmCommon.resource.getText("RemoveMirrorDialog_CONFIRM1"),
                                        VxVmCommon.resource.getText("REMOVE_MIRROR_TITLE_ID"),
                                        JOptionPane.YES_NO_OPTION); 
            		
            	if (row == JOptionPane.YES_OPTION) {
            		returnValue = 1;
            	} else
            		return false;                            

            }
        } else {
            // In mirror mode the count is the number of plexes moved to the selected list.
            Vector plexes = pnlMirror.getAllList2Objects();
            count = plexes.size();
            if( count == 0) {
                VOptionPane.showMessageDialog( this,
                                                VxVmCommon.resource.getUMIMessage(
                                                    "RemoveMirrorDialog_NO_MIRROR", VLocalizedResource.WARNING),
                                                VxVmCommon.resource.getText("PRODUCT_NAME"),
                                                JOptionPane.WARNING_MESSAGE);
                return false;
            } else if( count == nMirrors) {
                // Selecting every mirror is refused, just as an equal quantity is in disk mode.
                VOptionPane.showMessageDialog( this,
                                                VxVmCommon.resource.getUMIMessage(
                                                    "RemoveMirrorDialog_REMOVE_ALL_MIRRORS", VLocalizedResource.WARNING),
                                                VxVmCommon.resource.getText("PRODUCT_NAME"),
                                                JOptionPane.WARNING_MESSAGE);
                return false;
            } else if( (count+1) == nMirrors) {
                // The same leave-one-copy confirmation as disk mode, worded with mirror rather
                // than data-copy text.
                String quantityName = VxVmCommon.resource.getText("RemoveMirrorDialog_MIRROR");
                if( count > 1) {
                    quantityName = VxVmCommon.resource.getText("RemoveMirrorDialog_MIRRORS");
                }
                String message1 = VxVmCommon.resource.getText("RemoveMirrorDialog_CONFIRM");
                String message2 = MessageFormat.format( message1, new Object[] { count + " " + quantityName, volume.getName()});
                returnValue = JOptionPane.showConfirmDialog( this, message2,
                                                            VxVmCommon.resource.getText("REMOVE_MIRROR_TITLE_ID"),
                                                            JOptionPane.YES_NO_OPTION);
                if( returnValue == JOptionPane.YES_OPTION) {
                    returnValue = 1;
                } else {
                    returnValue = 0;
                } 
            }
            else  {
            	// This general confirmation uses its own message key, separate from the one in
            	// disk mode.
            	int row = JOptionPane.showConfirmDialog( this,
                                        VxVmCommon.resource.getText("RemoveMirrorDialog_CONFIRM2"),
                                        VxVmCommon.resource.getText("REMOVE_MIRROR_TITLE_ID"),
                                        JOptionPane.YES_NO_OPTION); 
            		
            	if (row == JOptionPane.YES_OPTION) {
            		returnValue = 1;
            	} else
            		return false;                            

            }
        }
        // Only an answered YES reaches true; 0 here comes from a declined last-copy confirmation.
        if( returnValue == 0) return false;

        return true;
    }

    /**
     * Runs on OK once validation passes; its XError is logged and not shown.
     */
    private VmIAction action;
    private VmVolume volume;
    private VContentPanel cp;

    /**
     * These values double as combo indices and as values of method.
     */
    public static final int REMOVE_BY_MIRROR = 1;
    public static final int REMOVE_BY_DISK = 0;
    
    private VLabel lblMethod;
    private VoComboBox cmbMethod;
    private VLabel lblQuantity;
    private VIntegerTextField txtQuantity;
    private List2ListPanel pnlMirror;
    private VxVmStorageTreeTable2ListsPanel pnlStorage;
    /**
     * The current mode, kept in step with the panel shown by updateMethod.
     */
    private int method;
    private GridBagConstraints panelConstraints;
 }
