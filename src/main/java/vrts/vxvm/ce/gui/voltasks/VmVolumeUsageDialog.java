package vrts.vxvm.ce.gui.voltasks;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import vrts.onegui.vm.widgets.VScrollPane;
import vrts.common.ui.border.VBorderFactory;
import vrts.common.ui.border.VEmptyBorder;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeGetfields;
import vrts.vxvm.util.objects2.VmVolumeSetrdpol;

/**
 * Dialog for setting a volume's read policy. The choices are layout-based (not on OS type 0),
 * round-robin, or preferred plex, with a list of data plexes for the preferred choice.
 */
public class VmVolumeUsageDialog extends VmTaskDialog {
	private static final long serialVersionUID = 1L;

	/**
     * The VmVolume object being acted on.
     */
    private VmVolume volume;
    private VmIAction action;

    /**
     * Holds the operation built by the last performOperation call. It is null until OK or Apply
     * runs, and callers fetch it through getVolumeSetrdpolOp().
     */
    VmVolumeSetrdpol volumeSetrdpol;
    // Constraints for the region where it shows plex details
    private GridBagConstraints gbc;

    private VContentPanel plexPanel = new VContentPanel();
    private VoRadioButton layoutOption = new VoRadioButton(VxVmCommon.resource.getText("VmVolumeUsageDialog_LAYOUT_ID"));
    private VoRadioButton roundOption =  new VoRadioButton(VxVmCommon.resource.getText("VmVolumeUsageDialog_ROUND_ROBIN"));
    private VoRadioButton readOption =  new VoRadioButton(VxVmCommon.resource.getText("VmVolumeUsageDialog_PREFERRED"),
    true);

    private ButtonGroup bgRead = new ButtonGroup();
    private boolean preferredOrig = false;
    private boolean roundOrig = false;
    private boolean layoutOrig = false;

    private ImageList plexList = new ImageList(1);
    /**
     * Static, so the selected index is shared by every instance. It is recorded on OK only; the
     * list opens on the volume's current preferred plex.
     */
    private static int plexIndex = 0;	// set to whichever plex is selected

    /**
     * Create a volume dialog window for the specified volume.
     * @param owner base frame of application
     * @param vv vector whose first element is the volume
     * @param a associated action
     */
    public VmVolumeUsageDialog(VBaseFrame owner, Vector vv, VmIAction a) {
        super(owner, true, "VmVolumeUsageDialog_TITLE", (VmObject)vv.elementAt(0));
        action = a;
        VContentPanel panel = new VContentPanel();
        gbc = new GridBagConstraints();
        this.volume = (VmVolume)vv.elementAt(0);

        // OS type 0 has no layout option. On that platform, a volume with neither preferred nor
        // round-robin set is shown as round-robin.
        int OSType = VxVmCommon.getOSType(this.volume.getIData());

        VmVolumeGetfields V = new VmVolumeGetfields(this.volume);
        Object prefPlex = null;

        // If fetching the current policy fails with XError, all three flags stay false. No radio
        // button starts selected, and the plex list stays enabled.
        try{
            V.doOperation();
            preferredOrig = V.getPrefer();
            roundOrig = V.getRound();
           if (OSType != 0) {
                layoutOrig = V.getSelect();
            }else{
                // Ensures one option is selected when OS type 0 reports no policy.
                if (!preferredOrig && !roundOrig) {
                    roundOrig = true;
                }
            }
            if(preferredOrig) {
                try{
                    // The plex object is kept so the list can preselect it. An unexpected object
                    // type is only logged.
                    VxObjID id = (VxObjID) V.getPlex();
                    IData iData = VmObjectFactory.getIDataFromId(this.volume.getIData(), id);
                    if( null != iData) {
                        prefPlex = VmObjectFactory.createPlex(iData);
                    }
                }
                catch(InvalidTypeException e){
                    if (Bug.DEBUGWARN) Bug.stackTrace(e);
                }
            }
        } catch (XError e) {
        	Bug.warn("VmVolumeUsageDialog Xerror");
        }

        plexList.setSortEnabled(true);
        plexList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        plexList.setBorder(new EmptyBorder(0, 4, 0, 0));
        updatePlexList();

	plexList.setListEnabled(true);
	// Selects the volume's current preferred plex, or the first plex if none is found.
	plexList.setSelectedIndex(findPlexIndex(prefPlex));

        VScrollPane scroll = new VScrollPane(plexList);


        VContentPanel tempPanel = new VContentPanel();
        int row, col;
        col = row = 0;
        tempPanel.setGridConstraints(col, row);
        tempPanel.setWeightConstraints(0.0, 0.0);
        tempPanel.setAnchorConstraints(GridBagConstraints.WEST);
        tempPanel.setFillConstraints(GridBagConstraints.NONE);
        tempPanel.setGridwidth(1);

        // The layout option is placed in the group and the panel only on non-zero OS types. When
        // hidden, it is never selected, so performOperation never sets select.
        if (OSType != 0) {
            bgRead.add(layoutOption);
            layoutOption.setSelected(layoutOrig);
            if(layoutOrig) {
                plexList.setListEnabled(false);
            }
            // accessible description
            layoutOption.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VmVolumeUsageDialog_LAYOUT_DESCR"));
            tempPanel.add(layoutOption);
            row++;
        }

        bgRead.add(roundOption);
        // The plex list is disabled whenever a non-preferred policy is active. It is enabled only
        // when preferred is chosen.
        if(roundOrig) {
            plexList.setListEnabled(false);
        }
        roundOption.setSelected(roundOrig);
        tempPanel.setGridy(row);
        // accessible description
        roundOption.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VmVolumeUsageDialog_ROUNDROBIN_DESCR"));
        tempPanel.add(roundOption);
        row++;

        bgRead.add(readOption);
        readOption.setSelected(preferredOrig);
        tempPanel.setGridy(row);
        // accessible description
        readOption.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("VmVolumeUsageDialog_PREFERRED_DESCR"));

        /*
        * Plex dropdown is added for all non layered volume, layered volume would not
        * have a plex attached so plex dropdown should not be added
        */
        if (!volume.isLayered()) {
            tempPanel.add(readOption);
            row++;
        }
        // Each listener toggles the plex list to match the policy. Only preferred enables it.
        layoutOption.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                plexList.setListEnabled(false);
                plexPanel.updateUI();
                updateInfoMessage();
            }
        });
        roundOption.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                plexList.setListEnabled(false);
                plexPanel.updateUI();
                updateInfoMessage();
            }
        });
        readOption.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                plexList.setListEnabled(true);
                plexPanel.updateUI();
                updateInfoMessage();
            }
        });
        // The plex list goes in the row after the last button added, indented by 15 pixels, and
        // takes all spare space.
        col = 0;
        tempPanel.setGridConstraints(col, row);
        tempPanel.setWeightConstraints(1.0, 1.0);
        tempPanel.setFillConstraints(GridBagConstraints.BOTH);
        tempPanel.setInsetConstraints(new Insets(0,15,0, 0));
        /*
        * Plex dropdown is added for all non layered volume, layered volume would not
        * have a plex attached so plex dropdown should not be added
        */
        if (!volume.isLayered())
            tempPanel.add(scroll);
        plexPanel.setLayout(new BorderLayout());
        CompoundBorder txtBdr = new CompoundBorder(
            VBorderFactory
                .createTitledEtchedBorder(VxVmCommon.resource.getText("VmVolumeUsageDialog_READ_POLICY_ID")),
            new VEmptyBorder(0, 8, 8, 8));

        plexPanel.setBorder(txtBdr);
        plexPanel.add(tempPanel, BorderLayout.CENTER);

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // Sets the message for the initial selection. Later changes update it through the action
        // listeners.
        updateInfoMessage();
        panel.add(plexPanel, gbc);
        setVContentPanel(panel);

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmVolumeUsageDialog_LAYOUT_ID"), layoutOption);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmVolumeUsageDialog_ROUND_ROBIN"), roundOption);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmVolumeUsageDialog_PREFERRED"), readOption);
    }

    private void updateInfoMessage() {
        String msg = "";

        if (layoutOption.isSelected()) {
            msg = VxVmCommon.resource.getText("VmVolumeUsageDialog_LAYOUT_INFO");
        }
        if (roundOption.isSelected()) {
            msg = VxVmCommon.resource.getText("VmVolumeUsageDialog_ROUNDROBIN_INFO");
        }
        if (readOption.isSelected()) {
            msg = VxVmCommon.resource.getText("VmVolumeUsageDialog_PREFERRED_INFO");
        }
        setInfoMessage(msg);
    }


    private int findPlexIndex(Object plex) {
        int count = volume.getDataPlexes().size();
        for (int i = 0; plex != null && i < count; i++) {
            plexList.setSelectedIndex(i);
            Vector sel = plexList.getSelectedObjects();
            if (sel != null && sel.size() > 0 && plex.equals(sel.elementAt(0))) {
                return i;
            }
        }
        return 0;
    }

    public void updatePlexList() {
        Vector plexes = new Vector();
        // The new Vector is replaced at once. Only the volume's data plexes are listed.
        plexes = volume.getDataPlexes();
        plexList.updateList(plexes);

    }


    /**
     * Implements the "okAction" method for this subclass. It reads the
     * configuration data from the dialog box and performs the operation.
     */
    protected void okAction(ActionEvent evt) {

        setWaitCursor(true);

        try {
            // Failures are printed and the dialog stays open.
            performOperation();
        } catch (Exception e) {
            e.printStackTrace();
            setWaitCursor(false);
            return;
        }

        super.okAction(evt);
        setWaitCursor(false);

        // The selection is saved after closing.
        plexIndex = plexList.getSelectedIndex();
    }

    protected void cancelAction(ActionEvent evt) {
        super.cancelAction(evt);
    }

    /**
     * Shows the help document for this dialog.
     */
    public void helpAction(ActionEvent evt) {
        showHelpDocument("SetVolumeUsageDialog");

    }

    /**
     * Return the associated action.
     */

    public VmIAction getAction() {
        return action;
    }

    /**
     * Implements the apply method for this dialog. It calls performOperation()
     * which actually performs the action, then calls super.applyAction().
     */
    protected void applyAction(ActionEvent evt) {

        setWaitCursor(true);

        /*
         * Read the inputs from the dialog and set all necessary fields.
         */

        try {
            // Failures are only printed. The dialog stays open after Apply.
            performOperation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.applyAction(evt);
        setWaitCursor(false);
    }

	public VmVolumeSetrdpol getVolumeSetrdpolOp() {
		return volumeSetrdpol;
	}

    /**
     * Builds a new read-policy request from the current selection and then runs the action, which
     * can fetch it through getVolumeSetrdpolOp(). An XError is logged and rethrown.
     */
    private void performOperation() throws Exception {
        try{
                volumeSetrdpol = new VmVolumeSetrdpol(volume);

                if( layoutOption.isSelected()){
                    volumeSetrdpol.setSelect(true);
                }

                if( roundOption.isSelected() ){
                    volumeSetrdpol.setRound(true);
                }
                VmPlex plexObj = null;


                // selected plex name
                Vector vvPlexes = plexList.getSelectedObjects();
                // Only the first selected plex is used, because the list allows single selection.
                if(vvPlexes != null && vvPlexes.size() > 0){
                    plexObj =  (VmPlex)vvPlexes.elementAt(0);
                }

                // Preferred is set only when a plex is selected. Choosing preferred with no plex
                // selected sends none of the three policy flags.
                if( readOption.isSelected() && plexObj != null ){
                    volumeSetrdpol.setPrefer(true);
                }
                // The selected plex id is sent even when preferred is not selected.
                if( plexObj != null) {
                    volumeSetrdpol.setPlexid(plexObj);
                }
                action.doOperation();
        } catch (XError xe) {
            Bug.log( this, xe );
            throw xe;
        }
    }
}
