/*
 * Builds a non-modal task pad that offers shortcut buttons for common volume-manager jobs:
 * creating a disk group or volume, adding a mirror, resizing, statistics and configuration
 * changes. Each button sits beside a titled, wrapped description. A click builds the matching
 * action object with the managed object obj and runs it at once. A one-second Swing timer
 * re-checks disk and volume state, so the create-disk-group, add-mirror and resize buttons are
 * enabled only while a target exists. getInstance hands out one shared dialog, and closeWindow
 * stops the timer and clears that dialog; the constructor shows the dialog as its last step.
 */
package vrts.vxvm.ce.gui.configtasks;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.Timer;

import vrts.common.preferences.VHashMap;
import vrts.common.preferences.VPreferences;
import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextArea;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.AddMirrorAction;
import vrts.vxvm.ce.gui.actions.ChangeCfgAction;
import vrts.vxvm.ce.gui.actions.CreateDiskGroupAction;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.ce.gui.actions.ResizeVolumeAction;
import vrts.vxvm.ce.gui.actions.StatisticAction;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.validators.VolumeOpValidator;

/**
 * The dialog listens to its own task buttons and startup checkbox, and one actionPerformed tells
 * them apart by event source.
 */
public class VmTaskPadDialog extends VDialog implements ActionListener {

    private static final long serialVersionUID = 1L;
    
    /**
     * btnStat stays null unless OSType is 0, so it can then never match an event source in
     * actionPerformed.
     */
    JButton btnCreateVolume;
    JButton btnCreateDG;
    JButton btnAddMirror;
    JButton btnResizeVolume;
    JButton btnSearch;
    JButton btnStat;
    JButton btnChangeCfg;

    /**
     * Each title is later tied to its button with setLabelFor, so the title's mnemonic moves focus
     * to that button.
     */
    VLabel lblCreateVolume;
    VLabel lblCreateDG;
    VLabel lblAddMirror;
    VLabel lblResizeVolume;
    VLabel lblSearch;
    VLabel lblStat;
    VLabel lblChangeCfg;

    VoCheckBox chkStartupShow;

    /**
     * The managed object is passed to every query and action and is set only in the constructor.
     */
    IData obj;
    /**
     * closeWindow stops this timer and sets it to null, and updateBtnStatus checks for null before
     * restarting it.
     */
    Timer timer;

    /**
     * These are per-application user preferences fetched in the constructor; the show-at-startup
     * setting is read from and written to VxVmCommon.vup instead.
     */
    VHashMap vup = null;
    /**
     * This tracks the show-at-startup checkbox and stays false when VxVmCommon.vup is null.
     */
    boolean bShow = false;

    /**
     * getInstance hands out this shared dialog and closeWindow clears it.
     */
    private static VmTaskPadDialog instance = null;

    /**
     * The platform code comes from VxVmCommon.getOSType: 0 selects the expand wording and adds the
     * statistics row.
     */
    int OSType;

    /**
     * Returns the cached dialog, building and thereby showing one on the first call or after
     * closeWindow; parent and obj are ignored when an instance already exists.
     */
    public static VmTaskPadDialog getInstance(VBaseFrame parent, IData obj) {
        if (instance == null) {
            instance = new VmTaskPadDialog(parent, obj);
        }
        return instance;
    }

    /**
     * Lays out the task rows, wires listeners, starts the refresh timer and finally makes the
     * dialog visible, so constructing it is enough to show it. The super call passes false for
     * modal, which leaves the parent frame usable while the pad is open.
     */
    public VmTaskPadDialog(VBaseFrame parent, final IData obj) {
        super(parent, VxVmCommon.getLocalizedDialogTitle("TaskPadDialog_TITLE", obj), false /* modal */, false);

        // The field initializer leaves vup null, so this lookup runs on every construction.
        if (vup == null) {
            vup = VPreferences.getUserPreferences(VxVmCommon.appname);
        }

        OSType = VxVmCommon.getOSType(obj);

        this.obj = obj;

        VContentPanel vcontentpanel = new VContentPanel();

        // leftPanel and rightPanel are each a grid with the button in column 0 and the description
        // panel in column 1, one task per row; they are placed WEST and EAST inside panel.
        VPanel leftPanel = new VPanel(new GridBagLayout());
        VPanel rightPanel = new VPanel(new GridBagLayout());
        VPanel panel = new VPanel(new BorderLayout());
        // Description text is read-only, wraps at word boundaries and overrides isFocusable to
        // return false, so keyboard traversal moves between the buttons and passes over the text.
        final VoTextArea taCreateDG = new VoTextArea(VxVmCommon.resource.
                getText("CreateDiskGroup_INFO"), 2, 20) {
        	public boolean isFocusable() {
        		return false;
        	}
        };
        taCreateDG.setLineWrap(true);
        taCreateDG.setWrapStyleWord(true);
        taCreateDG.setRequestFocusEnabled(false);
        taCreateDG.setEditable(false);
        lblCreateDG = new VLabel(VxVmCommon.resource.
                                    getText("NEW_DG_TITLE"));
		// The first label's font is the template for every title: when VxVmCommon.bBold is set,
		// each title gets a bold font with the same name and size.
		Font f = lblCreateDG.getFont();
        if(VxVmCommon.bBold){
			lblCreateDG.setFont(new Font(f.getName(), Font.BOLD, f.getSize()));
        }
        VContentPanel vcpCreateDG = new VContentPanel();
        vcpCreateDG.setLayout(new GridBagLayout());
        // Each task panel puts its title at gridy 0 and its description at gridy 2, with a
        // placeSeparator call between the two adds.
        vcpCreateDG.add(lblCreateDG, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 2, 2, 0), 0, 0));
        vcpCreateDG.placeSeparator(1, 0);
        vcpCreateDG.add(taCreateDG, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 2, 2, 0), 0, 0));

        btnCreateDG = new JButton(VxVmImages.CREATE_DISKGROUP_LARGE);
        btnCreateDG.addActionListener(this);
        leftPanel.add(btnCreateDG, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 2, 2, 2), 0, 0));
        leftPanel.add(vcpCreateDG, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 2, 2, 2), 0, 0));
        final VoTextArea taCreateVM = new VoTextArea(VxVmCommon.resource.
                getText("CreateVolume_INFO"), 2, 20) {
        	public boolean isFocusable() {
        		return false;
        	}
        };
        taCreateVM.setLineWrap(true);
        taCreateVM.setWrapStyleWord(true);
        taCreateVM.setRequestFocusEnabled(false);
        taCreateVM.setEditable(false);
        lblCreateVolume = new VLabel(VxVmCommon.resource.
                                    getText("CREATE_VOLUME_TITLE"));

        if(VxVmCommon.bBold){
			lblCreateVolume.setFont(new Font(f.getName(), Font.BOLD, f.getSize()));
        }
        VContentPanel vcpCreateVM = new VContentPanel();
        vcpCreateVM.setLayout(new GridBagLayout());
        vcpCreateVM.add(lblCreateVolume, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 2, 2, 0), 0, 0));
        vcpCreateVM.placeSeparator(1, 0);
        vcpCreateVM.add(taCreateVM, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 2, 2, 0), 0, 0));

        btnCreateVolume = new JButton(VxVmImages.CREATE_VOLUME_LARGE);
        btnCreateVolume.addActionListener(this);
        // Right-column buttons get a 10-pixel left inset, which sets them apart from the left
        // column's descriptions.
        rightPanel.add(btnCreateVolume, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 10, 2, 2), 0, 0));
        rightPanel.add(vcpCreateVM, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 2, 2, 2), 0, 0));
        final VoTextArea taAddMirror = new VoTextArea(VxVmCommon.resource.
                getText("AddMirror_INFO"), 2, 20) {
        	public boolean isFocusable() {
        		return false;
        	}
        };
        taAddMirror.setLineWrap(true);
        taAddMirror.setWrapStyleWord(true);
        taAddMirror.setRequestFocusEnabled(false);
        taAddMirror.setEditable(false);
        lblAddMirror = new VLabel(VxVmCommon.resource.
                                    getText("ADD_MIRROR"));

        if(VxVmCommon.bBold){
			lblAddMirror.setFont(new Font(f.getName(), Font.BOLD, f.getSize()));
        }
        VContentPanel vcpAM = new VContentPanel();
        vcpAM.setLayout(new GridBagLayout());
        vcpAM.add(lblAddMirror, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 2, 2, 0), 0, 0));
        vcpAM.placeSeparator(1, 0);
        vcpAM.add(taAddMirror, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 2, 2, 0), 0, 0));

        btnAddMirror = new JButton(VxVmImages.MIRROR_ADD_LARGE);
        btnAddMirror.addActionListener(this);
        // Rows after the first get a 5-pixel top inset for spacing between tasks.
        leftPanel.add(btnAddMirror, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(5, 2, 2, 2), 0, 0));
        leftPanel.add(vcpAM, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(5, 2, 2, 2), 0, 0));
        final VoTextArea taResizeVM = new VoTextArea(VxVmCommon.resource.
                getText("ResizeVolume_INFO"), 2, 20) {
        	public boolean isFocusable() {
        		return false;
        	}
        };
        taResizeVM.setLineWrap(true);
        taResizeVM.setWrapStyleWord(true);
        taResizeVM.setRequestFocusEnabled(false);
        taResizeVM.setEditable(false);
        // Label and mnemonic both depend on OSType: 0 uses the EXPAND_VOLUME_TITLE key, and any
        // other value uses RESIZE_VOLUME_TITLE. The button icon is the same either way.
        if(OSType == 0) {
            lblResizeVolume = new VLabel(VxVmCommon.resource.
                            getText("EXPAND_VOLUME_TITLE"));
        }
        else {
            lblResizeVolume = new VLabel(VxVmCommon.resource.
                            getText("RESIZE_VOLUME_TITLE"));
        }
        if(VxVmCommon.bBold){
			lblResizeVolume.setFont(new Font(f.getName(), Font.BOLD, f.getSize()));
        }
        VContentPanel vcpRV = new VContentPanel();
        vcpRV.setLayout(new GridBagLayout());
        vcpRV.add(lblResizeVolume, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 2, 2, 0), 0, 0));
        vcpRV.placeSeparator(1, 0);
        vcpRV.add(taResizeVM, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 2, 2, 0), 0, 0));

        btnResizeVolume = new JButton(VxVmImages.EXPAND_VOLUME_LARGE);
        btnResizeVolume.addActionListener(this);
        rightPanel.add(btnResizeVolume, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(5, 10, 2, 2), 0, 0));
        rightPanel.add(vcpRV, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(5, 2, 2, 2), 0, 0));
        // The statistics row exists only when OSType is 0. Otherwise lblStat and btnStat stay
        // null, the left column has two rows, and the later mnemonic block is skipped by the same
        // test.
        if(OSType == 0) {
            final VoTextArea taStat = new VoTextArea(VxVmCommon.resource.
                    getText("Statistic_INFO"), 2, 20) {
            	public boolean isFocusable() {
            		return false;
            	}
            };
            taStat.setLineWrap(true);
            taStat.setWrapStyleWord(true);
            taStat.setRequestFocusEnabled(false);
            taStat.setEditable(false);
            lblStat = new VLabel(VxVmCommon.resource.getText("STAT_VIEW_ONLINE_TITLE"));

            if(VxVmCommon.bBold){
				lblStat.setFont(new Font(f.getName(), Font.BOLD, f.getSize()));
            }
            VContentPanel vcpStat = new VContentPanel();
            vcpStat.setLayout(new GridBagLayout());
            vcpStat.add(lblStat, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 2, 2, 0), 0, 0));
            vcpStat.placeSeparator(1, 0);
            vcpStat.add(taStat, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 2, 2, 0), 0, 0));

            btnStat = new JButton(VxVmImages.STATISTIC_LARGE);
            btnStat.addActionListener(this);
            leftPanel.add(btnStat, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(5, 2, 2, 2), 0, 0));
            leftPanel.add(vcpStat, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(5, 2, 2, 2), 0, 0));
        }
        final VoTextArea taChange = new VoTextArea(VxVmCommon.resource.
                getText("Config_INFO"), 2, 20) {
        	public boolean isFocusable() {
        		return false;
        	}
        };
        taChange.setLineWrap(true);
        taChange.setWrapStyleWord(true);
        taChange.setRequestFocusEnabled(false);
        taChange.setEditable(false);
        lblChangeCfg = new VLabel(VxVmCommon.resource.
                                    getText("CHANGE_CFG"));

        if(VxVmCommon.bBold){
			lblChangeCfg.setFont(new Font(f.getName(), Font.BOLD, f.getSize()));
        }
        VContentPanel vcpCC = new VContentPanel();
        vcpCC.setLayout(new GridBagLayout());
        vcpCC.add(lblChangeCfg, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 2, 2, 0), 0, 0));
        vcpCC.placeSeparator(1, 0);
        vcpCC.add(taChange, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 2, 2, 0), 0, 0));

        btnChangeCfg = new JButton(VxVmImages.EDIT_CONFIG_LARGE);
        btnChangeCfg.addActionListener(this);
        rightPanel.add(btnChangeCfg, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(5, 10, 2, 2), 0, 0));
        rightPanel.add(vcpCC, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(5, 2, 2, 2), 0, 0));
        // Show-at-startup defaults to true when the StartupShow key is absent, and bShow stays
        // false when no shared preferences exist.
        if (VxVmCommon.vup != null) {
            Boolean bRet = (Boolean) VxVmCommon.vup.get("StartupShow");
            if (bRet != null) {
                bShow = bRet.booleanValue();
            }
            else {
                bShow = true;
            }
        }
        chkStartupShow = new VoCheckBox(VxVmCommon.resource.getText("STARTUP_SHOW"));
        // Each toggle is saved immediately in actionPerformed, not when the dialog closes.
        chkStartupShow.addActionListener(this);
        chkStartupShow.setSelected(bShow);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("STARTUP_SHOW"), chkStartupShow);

        panel.add(leftPanel, BorderLayout.WEST);
        panel.add(rightPanel, BorderLayout.EAST);
        vcontentpanel.add(panel);
        vcontentpanel.placeSeparator(8, 0);
        vcontentpanel.add(chkStartupShow);
        setVContentPanel(vcontentpanel);
        VActionPanel vactionpanel = new VActionPanel(false, false, false, true, false, true);
        // The action panel's cancel button is relabelled with the close text.
        vactionpanel.setCancelLabel(VxVmCommon.resource.getText("CLOSE_BTN_ID"));
        setVActionPanel(vactionpanel);
        //set mnemonic to labels
        lblCreateDG.setLabelFor(btnCreateDG);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("NEW_DG_TITLE"), lblCreateDG);
        // Accessible descriptions come from the matching _DESCR resource keys; the resize row uses
        // RESIZE_VOLUME_DESCR whatever the OSType.
        lblCreateDG.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("NEW_DG_DESCR"));

        lblCreateVolume.setLabelFor(btnCreateVolume);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CREATE_VOLUME_TITLE"), lblCreateVolume);
        lblCreateVolume.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("CREATE_VOLUME_DESCR"));

        lblAddMirror.setLabelFor(btnAddMirror);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ADD_MIRROR"), lblAddMirror);
        lblAddMirror.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("ADD_MIRROR_DESCR"));

        lblResizeVolume.setLabelFor(btnResizeVolume);
        if(OSType == 0) {
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("EXPAND_VOLUME_TITLE"), lblResizeVolume);
        }
        else {
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("RESIZE_VOLUME_TITLE"), lblResizeVolume);
        }
        lblResizeVolume.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("RESIZE_VOLUME_DESCR"));

        // This block is guarded by the same OSType test as the statistics row, since lblStat is
        // null otherwise.
        if(OSType == 0) {
            lblStat.setLabelFor(btnStat);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("STAT_VIEW_ONLINE_TITLE"), lblStat);
            lblStat.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("STAT_VIEW_ONLINE_DESCR"));
        }

        lblChangeCfg.setLabelFor(btnChangeCfg);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CHANGE_CFG"), lblChangeCfg);
        lblChangeCfg.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("CHANGE_CFG_DESCR"));

        // periodically refresh which task buttons are enabled
        timer = new Timer(1000, new ActionListener() {
    		// A javax.swing.Timer fires on the Swing event thread, so updateBtnStatus can change
    		// the buttons directly.
    		public void actionPerformed(ActionEvent ev) {
    			updateBtnStatus();
    		}
    	});
        timer.start();

        // The dialog is shown after the timer starts. The first refresh comes about one second
        // later, and until then every button keeps its default enabled state.
        setVisible(true);
    }

	/**
	 * Stops the timer while the checks run and restarts it afterwards, so the next refresh is a
	 * full second after slow checks finish. The null tests stop a tick that arrives after
	 * closeWindow from restarting a discarded timer. Only these three buttons are refreshed; the
	 * volume, statistics and configuration buttons are never disabled here.
	 */
	private void updateBtnStatus() {
		if (timer != null) {
			timer.stop();
		}
		btnCreateDG.setEnabled(isCreateDGEnabled());
		btnAddMirror.setEnabled(isAddMirrorEnabled());
		btnResizeVolume.setEnabled(isResizeVolumeEnabled());
		if (timer != null) {
			timer.start();
		}
	}

	/**
	 * Enabled when at least one uninitialized or free disk exists. For example, 0 uninitialized
	 * and 2 free disks give a combined size of 2 and so true, while 0 and 0 give size 0 and false.
	 */
	private boolean isCreateDGEnabled() {
		boolean result = true;
		
		Vector<IData> unInitDisks = VmObjectFactory.getUninitializedDisks(obj);
		unInitDisks.addAll(VmObjectFactory.getFreeDisks(obj));

		if (unInitDisks.size() == 0) {
			result = false;
		}

		return result;
	}
	
	/**
	 * Scans the volumes for the first one whose LDM VOLUME TYPE property equals 10 and that
	 * VolumeOpValidator.canAddMirror accepts when checked alone in a one-element vector. Volumes
	 * without the property are skipped, and a null or empty volume list gives false.
	 */
	private boolean isAddMirrorEnabled() {
		boolean result = false;
		Vector<VmVolume> volumes = VmObjectFactory.createVolumes(VxVmCommon.getObjects(obj, "vrts_vxvm_volume"));

		if (volumes == null || volumes.size() <= 0) {
			return result;
		}
		
		for (int iv = 0; iv < volumes.size(); iv++) {
			VmVolume vol = volumes.elementAt(iv);
			Property p = vol.getIData().getProperty("LDM VOLUME TYPE");
			// Example: for volumes of type 5, 10 and 10 where only the third passes the validator,
			// the first fails the type test, the second fails validation, and the third sets
			// result to true and ends the loop.
			if ( p != null && ((Uint32) p.getValue()).longValue() == 10) {
				Vector<VmVolume> volSel = new Vector<VmVolume>();
				volSel.add(vol);
				if(VolumeOpValidator.canAddMirror(volSel)) {
					result = true;
					break;
				}
			}
		}

		return result;
	}
	
	/**
	 * Uses the same scan as isAddMirrorEnabled with VolumeOpValidator.canResize as the test; the
	 * volume list is queried again on each timer tick.
	 */
	private boolean isResizeVolumeEnabled() {
		boolean result = false;

		Vector<VmVolume> volumes = VmObjectFactory.createVolumes(VxVmCommon.getObjects(obj, "vrts_vxvm_volume"));
		if (volumes == null || volumes.size() <= 0) {
			return result;
		}

		for (int iv = 0; iv < volumes.size(); iv++) {
			VmVolume vol = volumes.elementAt(iv);
			Property p = vol.getIData().getProperty("LDM VOLUME TYPE");
			if ( p != null && ((Uint32) p.getValue()).longValue() == 10) {
				Vector<VmVolume> volSel = new Vector<VmVolume>();
				volSel.add(vol);
				if(VolumeOpValidator.canResize(volSel)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

    /**
     * Each task button builds its action at click time from the current state and runs it at once
     * by calling actionPerformed with a null event.
     */
    public void actionPerformed(ActionEvent evt) {

        if (evt.getSource() == chkStartupShow) {
            bShow = chkStartupShow.isSelected();
            // The new choice is stored under StartupShow in the shared preferences as soon as it
            // changes.
            VxVmCommon.vup.put("StartupShow", new Boolean(bShow));
        }
        else if (evt.getSource() == btnCreateDG){
            // The disk list is rebuilt at click time, so it reflects disks added since the last
            // timer tick; it is the same union of uninitialized and free disks that
            // isCreateDGEnabled counts.
            Vector<IData> tmp = VmObjectFactory.getUninitializedDisks(obj);
            Vector<IData> tmpFree = VmObjectFactory.getFreeDisks(obj);
            tmp.addAll(tmpFree);

            CreateDiskGroupAction cdgAction = new CreateDiskGroupAction(tmp, VxVmImages.CREATE_DISKGROUP, false);
            cdgAction.actionPerformed(null);
        }
        else if (evt.getSource() == btnCreateVolume){
            // The default disk group is the first one that is imported and not disabled. If none
            // qualifies, DGCreateVolAction receives null.
            VmDiskGroup defDg = null;
            Vector<VmDiskGroup> tmpV = VmObjectFactory.createDiskGroups(VxVmCommon.getObjects(obj, "vrts_vxvm_diskgroup"));
            if (tmpV.size() > 0) {
			    for (int i = 0; i <tmpV.size(); i++) {
    				VmDiskGroup dg = tmpV.elementAt(i);
    				if (dg.getImported() && ! dg.getDisabled()) {
    					defDg = dg;
    					break;
    				}
    			}
            }
            DGCreateVolAction cvAction = new DGCreateVolAction(defDg, VxVmImages.CREATE_VOLUME);
            cvAction.setObject(obj);
            cvAction.actionPerformed(null);
        }
        else if (evt.getSource() == btnAddMirror){
            AddMirrorAction amAction = new AddMirrorAction(obj);
            amAction.actionPerformed(null);
        }
        else if (evt.getSource() == btnResizeVolume){
            String title = VxVmCommon.resource.getText("RESIZE_ID");
            // The title follows the same OSType rule as the row label: EXPAND_ID for 0, RESIZE_ID
            // otherwise.
            if (OSType == 0) {
                title = VxVmCommon.resource.getText("EXPAND_ID");
            }
            else {
                title = VxVmCommon.resource.getText("RESIZE_ID");
            }
            ResizeVolumeAction cvAction = new ResizeVolumeAction(obj, title);
            cvAction.actionPerformed(null);
        }
        else if (evt.getSource() == btnStat){
            StatisticAction statAction = new StatisticAction(obj);
            statAction.actionPerformed(null);
        }
        else if (evt.getSource() == btnChangeCfg){
            ChangeCfgAction changeCFGAction = new ChangeCfgAction(obj);
            changeCFGAction.actionPerformed(null);
        }
    }

    /**
     * The shared instance is torn down before the superclass handles the cancel.
     */
    protected void cancelAction(ActionEvent e){
        closeWindow();
        super.cancelAction(e);
    }

    /**
     * Closing from the window frame takes the same teardown path as cancel, so the timer stops by
     * either route.
     */
    public void windowClosing(WindowEvent we){
        closeWindow();
        super.windowClosing(we);
    }

    /**
     * This method is static, so it acts on the cached instance rather than on this. It stops and
     * drops the timer, hides and disposes the dialog, then clears instance so the next getInstance
     * builds a fresh one. It does nothing when no instance is cached.
     */
    public static void closeWindow() {
        if (instance != null) {
            if (instance.timer != null) {
	            instance.timer.stop();
	            instance.timer = null;
            }
        	instance.setVisible(false);
        	instance.dispose();
        	instance = null;
        }
    }
    /**
     * Help opens the document registered under VMAssistantDialog.
     */
    public void helpAction(ActionEvent e) {
        VxVmCommon.showDocument("VMAssistantDialog");
    }
}
