/*
 * Swing panel for choosing a volume layout (concatenated, striped, raid5 and the two layered
 * variants) along with column count, stripe unit size, mirror count, mirroring and striping
 * "across" choices, and the logging, zero-init and no-layer flags. The constructor takes the disk
 * count from the parent's selected disks or else from the disk group, then build() creates the
 * widgets and reset() applies the def_ values and enables buttons by disk count. User input comes
 * back through actionPerformed and the document listeners, which run setButtons,
 * resetMirrorParams, checkLogging and checkLayered to keep enabled and selected states consistent,
 * and which keep numCol and numMiro in step with the text fields. setDefaultsFromVolumeData only
 * changes def_ fields, so a reset() must follow for them to show. In an LDM disk group,
 * setCtrlLDMDisable runs again after most state changes and overrides what those methods
 * re-enabled.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.ob.ci.dom.IData;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.util.NumUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VBox;
import vrts.onegui.vm.widgets.VButtonGroup;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.Spinner;
import vrts.vxvm.ce.gui.widgets.VolumeDataImplementer;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Listens both to button actions and to edits in the column and mirror text fields; the parent
 * VolumeDataImplementer is told of every change and asked to refresh its size combo.
 */
public class VmLayoutChooser extends VContentPanel  implements ActionListener,DocumentListener {

    private static final long serialVersionUID = 1L;
    /**
     * Holds the column count for striped and raid5 layouts; its text is parsed into numCol by the
     * document listener.
     */
    public  VIntegerTextField numColumns;
    public  VIntegerTextField numMirrors;
    private VLabel numColumns_l;
    private VLabel unitSize_l;
    private VLabel numMirrors_l;
    /**
     * One field serves both striped and raid5 layouts; setButtons swaps its text between the
     * last_stripe_ and last_raid5_ values as the layout changes.
     */
    private VIntegerTextField unitSize;
    /**
     * The raid5 and layered buttons join this group only when their feature flags are set, which
     * is why the is...() queries check those flags first.
     */
    private VButtonGroup layoutGroup;
    private VoRadioButton concatenatedPro;
    private VoRadioButton stripedPro;
    private VoRadioButton raid5;
    private VoRadioButton concatenated;
    private VoRadioButton striped;
    public  VoCheckBox logging;
    public  VoCheckBox initzero;
    public  VoCheckBox nolayered;
    public  VoCheckBox mirrored;
    private VContentPanel chkboxPanel;
    private VContentPanel colStripePanel;
    private VContentPanel mirrorPanel;
    private VContentPanel layoutPanel;
    private VContentPanel lmcp;
    private VContentPanel logmircp;
    private VBox layoutBox;
    private VBox mirrorBox;
    public  VoCheckBox chkMirroredAcross;
    
    public  VoCheckBox chkStripedAcross;
    private VoComboBox cmbMirroredAcross = new VoComboBox(10);
    private VoComboBox cmbStripedAcross = new VoComboBox(10);  
    /**
     * Spinner beside numColumns; its buttons step numCol between columnMin and columnMax.
     */
    Spinner nocSpinner;
    /**
     * Spinner beside numMirrors; its buttons step numMiro between mirrorMin and mirrorMax.
     */
    Spinner tnomSpinner;
    /**
     * Defaults are kept as strings because they are written straight into text fields; def_mirrors
     * becomes the disk count for LDM groups, and setDefaultsFromVolumeData may replace any of
     * them.
     */
    private String def_columns   = "2";
    private String def_stripe_stripesize = "128";
    private String def_mirrors   = "2";
    /**
     * Raid5 keeps its own stripe size and column defaults, separate from the striped ones.
     */
    private String def_raid5_stripesize = "32";
    private String def_raid5_numcolumns = "3";
    private int def_layout = VxVmCommon.VOL_CONCATENATED;
    private boolean def_mirrored = false;
    private boolean def_logging  = false;
    /**
     * Layout whose values are currently shown in unitSize and numColumns; setButtons reads it to
     * decide which last_ fields to save and restore.
     */
    private int last_layout;
    /**
     * Value of last_layout at the end of the previous setButtons call, compared with the new one
     * to tell whether the layout really changed.
     */
    private int prev_layout;
    /**
     * Mirrored checkbox state remembered across layout changes; resetMirrorParams refreshes it on
     * every call.
     */
    private boolean last_mirrored;
    /**
     * True until checkLogging has auto-selected logging once; reset() and a disabled logging state
     * set it back to true.
     */
    private boolean first_logging = true;
    private String last_raid5_stripesize;
    private String last_stripe_stripesize;
    private String last_raid5_numcolumns;
    private String last_numcolumns;
    IData currentObject;    
    VmDiskGroup diskGroup;
    /**
     * Disks chosen in the parent; when non-empty, their count overrides the disk group's count in
     * the constructor.
     */
    Vector vDisk =new Vector();
    /**
     * Drives the enable thresholds in reset() and caps columnMax and mirrorMax there.
     */
    int  numdisks = 0;
    boolean bLDMDiskGroup =false;
    /**
     * Counters behind the spinners; the document listeners and the setNum...() methods keep them
     * equal to the text fields.
     */
    private int numMiro;
    private int numCol;
    /**
     * Passed to NumUtil.sizeToLong in getStripedSize to convert the stripe unit text.
     */
    private int bytePerBlock = 512;
    boolean hasRaid5;
    boolean hasConcatPro;
    boolean hasStripedPro;
    boolean hasMirror;
    boolean hasStripe;
    boolean hasConcat;
    /**
     * When false, the layered buttons are built but never placed, and nolayered is never created,
     * so every use of nolayered is guarded by this flag.
     */
    boolean supportLayered = false;
    /**
     * Bounds for the spinners; reset() lowers each max to numdisks and setButtons moves columnMin
     * between 2 and 3.
     */
    int columnMax = 999;
    int columnMin = 2;
    int mirrorMax = 32;
    int mirrorMin = 1;
    /**
     * When true, logging defaults to off and is cleared for non-raid5 layouts in setButtons.
     */
    boolean sanvm;
    /**
     * Chooses label texts, whether striped and initzero are placed, and whether raid5 is blocked
     * on shared groups; the value comes from VxVmCommon.getOSType.
     */
    private int OSType = 1;
        
    private VolumeDataImplementer parent;

/**
 * Construct a new VmLayoutChooser GUI.
 * @param currentObject object the current IData object.
 * @param bytePerBlock int the number of bytes per block.
 * @param parent VolumeDataImplementer the parent data volume implementer.
 */
public VmLayoutChooser(IData currentObject,VolumeDataImplementer parent, int bytePerBlock) {
    // Shows every layout family with layered support and allows up to 32 mirrors.
    this(currentObject, parent, bytePerBlock, true, true, true, true, true, 32);
}


/**
 * Stores the feature flags, works out the disk count and LDM status, then builds the panel; the
 * parent must not be null, because getSelectedDisk is called on it before the widgets exist.
 */
public VmLayoutChooser(IData currentObject, VolumeDataImplementer parent, int bytePerBlock, 
                       boolean hasRaid5, boolean supportLayered, boolean hasConcat, 
                       boolean hasStripe, boolean hasMirror, int mirrorMax) {
    this.currentObject = currentObject;
    this.parent = parent;
    this.bytePerBlock = bytePerBlock;
    this.OSType = VxVmCommon.getOSType(this.currentObject);

    // adjust visibility of radio buttons
    this.hasRaid5 = hasRaid5;
    this.supportLayered = supportLayered;
    // Both layered buttons follow supportLayered; stripedPro is additionally placed only when
    // hasStripe and hasMirror are both set.
    this.hasConcatPro = supportLayered;
    this.hasStripedPro = supportLayered;
    this.hasMirror = hasMirror;
    this.hasConcat = hasConcat;
    this.hasStripe = hasStripe;
    this.mirrorMax = mirrorMax;
        
    sanvm = VxVmLibCommon.isSANVmRunning(); 
    // build() clears def_logging again, so this only covers the state between here and build().
    if (sanvm)  def_logging = false;
        
    // the number of disks is taken from the selected disks, or else from the disk group
    vDisk = this.parent.getSelectedDisk();
    // If the disk group can't be built, a warning is logged and the panel is still built with
    // numdisks left at 0.
    try {
        diskGroup = new VmDiskGroup(currentObject);
        if(vDisk != null && vDisk.size() > 0 ) {
            this.numdisks = vDisk.size();
        } else {
            this.numdisks = diskGroup.getNumdisks();
        }
        // For an LDM group the mirror default becomes the disk count, e.g. 3 disks gives "3",
        // which later also fills numMiro in build().
        bLDMDiskGroup = diskGroup.isLDMGroup();
        if( bLDMDiskGroup )
            def_mirrors = (new Integer(numdisks)).toString();
    } catch (InvalidTypeException e) {
        Bug.warn(e);
    }       
    // Must run after the disk count and LDM status are known, because build() parses def_mirrors
    // and reset() uses numdisks.
    build();
}

/**
 * Build the GUI components.
 */
public void build() {
    // Seeds the per-layout memory from the defaults so that the first layout switch in setButtons
    // has values to restore.
    this.last_stripe_stripesize = def_stripe_stripesize;
    this.last_raid5_stripesize = def_raid5_stripesize;
    this.last_layout = def_layout;
    this.def_mirrored = false;
    this.def_logging  = false;
    this.last_numcolumns = def_columns;             
    this.last_raid5_numcolumns = def_raid5_numcolumns;
    // Parses the string defaults into the spinner counters; def_mirrors can be the disk count for
    // LDM groups.
    numCol  = Integer.parseInt(def_columns);
    numMiro = Integer.parseInt(def_mirrors);

    // buildDialog has to come first: reset() writes into the widgets it creates.
    buildDialog();
    reset();
}

/**
 * Build the GUI dialog.
 */
private  void buildDialog() {

    // A single GridBagConstraints is mutated and reused for every placement, so each placement
    // inherits whatever fields the earlier steps left set.
    this.setBorder(new EmptyBorder(VGuiGlobals.insets_8_0_0_0));
    this.layoutGroup = new VButtonGroup();
    this.layoutPanel = new VContentPanel();
    this.nocSpinner = new Spinner();
    this.tnomSpinner = new Spinner();
    this.lmcp = new VContentPanel();
    this.logmircp = new VContentPanel();        
    this.chkboxPanel = new VContentPanel();
    this.colStripePanel = new VContentPanel();
    this.mirrorPanel = new VContentPanel();

    GridBagConstraints con = new GridBagConstraints();
    con.gridx = 0;
    con.gridy = 0;
    con.anchor = GridBagConstraints.WEST;
    con.gridwidth = 1;
    con.insets = VGuiGlobals.emptyInsets;
        
    // Concatenated starts selected, so the group has a selection even before reset() runs.
    concatenated = new VoRadioButton(VxVmCommon.resource.getText("VOLUME_CONCAT_ID"), true );

    concatenated.setName(VxVmCommon.resource.getText("VOLUME_CONCAT_ID"));
    concatenated.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VOLUME_CONCAT_DESCR"));
    MnemonicUtil.setMnemonicToControl (VxVmCommon.resource.getMnemonic ("VOLUME_CONCAT_ID"), concatenated);

    // Concatenated and striped always join the group, even when they are not placed on the panel.
    layoutGroup.add(concatenated);
    if (hasConcat){
        chkboxPanel.placeComponent(concatenated, con);
    }
    striped = new VoRadioButton(VxVmCommon.resource.getText("VOLUME_STRIPE_ID"), false);

    striped.setName(VxVmCommon.resource.getText("VOLUME_STRIPE_ID"));
    striped.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VOLUME_STRIPE_DESCR"));
    MnemonicUtil.setMnemonicToControl (VxVmCommon.resource.getMnemonic ("VOLUME_STRIPE_ID"), striped);

    layoutGroup.add(striped);
    con.gridy++;
    // Striped is also shown when OSType is 3, but its action listener and action command are
    // attached later only when hasStripe is true.
    if (hasStripe || OSType == 3){
        chkboxPanel.placeComponent(striped, con);
    }

    raid5 = new VoRadioButton(VxVmCommon.resource.getText("VOLUME_RAID5_ID"), false);

    raid5.setName(VxVmCommon.resource.getText("VOLUME_RAID5_ID"));
    raid5.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VOLUME_RAID5_DESCR"));
    MnemonicUtil.setMnemonicToControl (VxVmCommon.resource.getMnemonic ("VOLUME_RAID5_ID"), raid5);

    // Raid5 joins the group only with hasRaid5, which is why isRaid5 returns false without the
    // flag rather than comparing models.
    if (hasRaid5){
        layoutGroup.add(raid5);
        con.gridy++;
        chkboxPanel.placeComponent(raid5, con);
    }

    // The layered buttons are always created, so reset() can call setEnabled on them without
    // checks even when they were never placed.
    concatenatedPro = new VoRadioButton(VxVmCommon.resource.getText("VOLUME_CONCAT_PRO_ID"), false);
    concatenatedPro.setName(
        VxVmCommon.resource.getText("VOLUME_CONCAT_PRO_ID"));
    concatenatedPro.getAccessibleContext().setAccessibleDescription(
        VxVmCommon.resource.getText("VOLUME_CONCAT_PRO_DESCR"));
    MnemonicUtil.setMnemonicToControl (
        VxVmCommon.resource.getMnemonic ("VOLUME_CONCAT_PRO_ID"), concatenatedPro);

    stripedPro = new VoRadioButton(VxVmCommon.resource.getText("VOLUME_STRIPE_PRO_ID"), false);
    stripedPro.setName(
        VxVmCommon.resource.getText("VOLUME_STRIPE_PRO_ID"));
    stripedPro.getAccessibleContext().setAccessibleDescription(
        VxVmCommon.resource.getText("VOLUME_STRIPE_PRO_DESCR"));
    MnemonicUtil.setMnemonicToControl (
        VxVmCommon.resource.getMnemonic ("VOLUME_STRIPE_PRO_ID"), stripedPro);

    if (supportLayered) {
        if (hasMirror){
            layoutGroup.add(concatenatedPro);
            con.gridy++;
            chkboxPanel.placeComponent(concatenatedPro, con);
        }
        if (hasStripe && hasMirror){
            layoutGroup.add(stripedPro);
            con.gridy++;
            chkboxPanel.placeComponent(stripedPro, con);
        }
    }
    
    // Right-hand parameter column: columns label and field with spinner on row 0, stripe unit on
    // row 1, striped-across checkbox and combo on row 2.
    numColumns_l = new VLabel(VxVmCommon.resource.getText("COL_NUM_ID"));
    con.gridx = 0;
    con.gridy = 0;
    colStripePanel.placeComponent(numColumns_l, con);
        
    VContentPanel tmpColSpp = new VContentPanel(); 
    numColumns = new VIntegerTextField(null,4);

    con.gridx = 0;
    con.gridy = 0;
    con.anchor = GridBagConstraints.WEST;

    tmpColSpp.placeComponent(numColumns, con);
    con.gridx = 1;
    con.gridy = 0;
    con.anchor = GridBagConstraints.WEST;
    tmpColSpp.placeComponent(nocSpinner, con);
    con.gridx = 1;
    con.gridy = 0;
    con.anchor = GridBagConstraints.WEST;
    colStripePanel.placeComponent(tmpColSpp, con); 

    // Label text depends on whether OSType is 0; the same choice is repeated for the field name
    // and the mnemonic below.
    if(OSType == 0)
        unitSize_l = new VLabel(VxVmCommon.resource.getText("STRIPE_UNIT_WIN_ID"));
    else
        unitSize_l = new VLabel(VxVmCommon.resource.getText("STRIPE_UNIT_ID"));

    // placeIntegerCaption both places the caption and returns the new integer text field, which
    // becomes unitSize.
    unitSize = colStripePanel.placeIntegerCaption(unitSize_l, 
                                                  0, 1, 1, 1, 4,
                                                  null, VGuiGlobals.emptyInsets);
    if(OSType == 0)
        unitSize.setName(VxVmCommon.resource.getText("STRIPE_UNIT_WIN_ID"));
    else
        unitSize.setName(VxVmCommon.resource.getText("STRIPE_UNIT_ID"));
    unitSize_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("STRIPE_UNIT_DESCR"));
    unitSize_l.setLabelFor(unitSize);

    numColumns_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("COL_NUM_DESCR"));
    numColumns_l.setLabelFor(numColumns);
        
    MnemonicUtil.setMnemonicToControl (VxVmCommon.resource.getMnemonic ("COL_NUM_ID"), numColumns_l);
    if(OSType == 0)
        MnemonicUtil.setMnemonicToControl (VxVmCommon.resource.getMnemonic ("STRIPE_UNIT_WIN_ID"), unitSize_l);
    else
        MnemonicUtil.setMnemonicToControl (VxVmCommon.resource.getMnemonic ("STRIPE_UNIT_ID"), unitSize_l);

    // Item order matters: getStripedAcross maps selected index 0 to 3 onto fixed codes.
    cmbStripedAcross.addItem(VxVmCommon.resource.getText("MIRROR_PORT"));
    cmbStripedAcross.addItem(VxVmCommon.resource.getText("MIRROR_TARGET"));
    cmbStripedAcross.addItem(VxVmCommon.resource.getText("MIRROR_ENCLOSURE"));
    cmbStripedAcross.addItem(VxVmCommon.resource.getText("MIRROR_CHANEL"));
    chkStripedAcross   = new VoCheckBox(VxVmCommon.resource.getText("STRIPE_ACROSS_ID"));         

    chkStripedAcross.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("STRIPE_ACROSS_ID_DESCR"));
    MnemonicUtil.setMnemonicToControl (VxVmCommon.resource.getMnemonic ("STRIPE_ACROSS_ID"), chkStripedAcross);
    chkStripedAcross.addActionListener(this);
    con.gridx = 0;
    con.gridy = 2;
    con.anchor = GridBagConstraints.WEST;
    con.insets = VGuiGlobals.insets_4_0_0_0;
    colStripePanel.placeComponent(chkStripedAcross, con);
    con.gridx = 1;
    con.anchor = GridBagConstraints.WEST;
    con.insets = VGuiGlobals.insets_4_4_0_0;
    colStripePanel.placeComponent(cmbStripedAcross, con);

    // Layout section: radio buttons on the left, parameters on the right, wrapped in a titled VBox
    // that forms the left cell of lmcp.
    con.gridx = 0;
    con.gridy = 0;
    con.anchor = GridBagConstraints.WEST;
    con.fill   = GridBagConstraints.NONE;
    con.insets = VGuiGlobals.emptyInsets;
    layoutPanel.placeComponent(chkboxPanel, con);
        
    con.gridx = 1;
    con.insets = VGuiGlobals.insets_0_10_0_0;
    con.anchor = GridBagConstraints.CENTER;
    layoutPanel.placeComponent(colStripePanel, con);

    layoutBox = new VBox(layoutPanel, VxVmCommon.resource.getText("LayoutChooser_LAYOUT"), new Insets(0, 5, 0, 5));
    
    con.gridx = 0;
    con.anchor = GridBagConstraints.NORTHWEST;
    con.fill = GridBagConstraints.VERTICAL;
    lmcp.placeComponent(layoutBox, con);
       
    // Mirror section: mirrored checkbox, then the mirror count with its spinner, then the
    // mirrored-across row.
    mirrored = new VoCheckBox(VxVmCommon.resource.getText("MIRRORED_ID"));

    mirrored.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("MIRRORED_ID_DESCR"));
    mirrored.setName(VxVmCommon.resource.getText("MIRRORED_ID"));
    MnemonicUtil.setMnemonicToControl (VxVmCommon.resource.getMnemonic ("MIRRORED_ID"), mirrored);
    mirrored.addActionListener(this);
    VContentPanel tmpMirroredSpp = new VContentPanel();
    con.gridx = 0;
    con.gridy = 0;
    con.anchor = GridBagConstraints.WEST;
    con.fill   = GridBagConstraints.NONE;
    tmpMirroredSpp.placeComponent(mirrored, con);
    numMirrors_l = new VLabel(VxVmCommon.resource.getText("MIRROR_NUM_ID"));

    con.gridx = 0;
    con.gridy = 1;
    tmpMirroredSpp.placeComponent(numMirrors_l, con);
    
    numMirrors = new VIntegerTextField(null, 3);

    numMirrors.setName(VxVmCommon.resource.getText("LayoutChooser_MIRROR_NUM"));
    con.gridx = 1;
    con.gridy = 1;
    con.anchor = GridBagConstraints.WEST;

    numMirrors_l.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("MIRRORED_DESCR"));
    numMirrors_l.setLabelFor(numMirrors);
    MnemonicUtil.setMnemonicToControl (VxVmCommon.resource.getMnemonic ("MIRROR_NUM_ID"), numMirrors_l);

    tmpMirroredSpp.placeComponent(numMirrors, con);

    con.gridx = 2;
    con.anchor = GridBagConstraints.WEST;
    con.insets = VGuiGlobals.emptyInsets;
    tmpMirroredSpp.placeComponent(tnomSpinner, con);        

    con.gridx = 0;
    con.gridy = 0;
    mirrorPanel.placeComponent(tmpMirroredSpp, con);

    VContentPanel cp = new VContentPanel();
    VContentPanel cpAcr = new VContentPanel();
    // Same four entries in the same order as the striped combo; getMirroredAcross depends on this
    // order, and the combo stays disabled until chkMirroredAcross is ticked.
    cmbMirroredAcross.addItem(VxVmCommon.resource.getText("MIRROR_PORT"));
    cmbMirroredAcross.addItem(VxVmCommon.resource.getText("MIRROR_TARGET"));
    cmbMirroredAcross.addItem(VxVmCommon.resource.getText("MIRROR_ENCLOSURE"));
    cmbMirroredAcross.addItem(VxVmCommon.resource.getText("MIRROR_CHANEL"));
    cmbMirroredAcross.setEnabled(false);    
    chkMirroredAcross = new VoCheckBox(VxVmCommon.resource.getText("MIRROR_ACROSS_ID"));

    chkMirroredAcross.getAccessibleContext().setAccessibleDescription(
    VxVmCommon.resource.getText("MIRROR_ACROSS_ID_DESCR"));
    chkMirroredAcross.setName(VxVmCommon.resource.getText("MIRROR_ACROSS_ID"));
    MnemonicUtil.setMnemonicToControl (VxVmCommon.resource.getMnemonic ("MIRROR_ACROSS_ID"), chkMirroredAcross);

    chkMirroredAcross.addActionListener(this);
            
    con.gridx = 0;
    con.gridy = 0;
    con.anchor = GridBagConstraints.WEST;
    cpAcr.placeComponent(chkMirroredAcross, con);
    con.gridx = 1;
    con.gridy = 0;
    con.anchor = GridBagConstraints.WEST;
    cpAcr.placeComponent(cmbMirroredAcross, con);

    con.gridx = 0;
    con.gridy = 0;
    con.anchor = GridBagConstraints.WEST;
    con.insets = VGuiGlobals.insets_8_0_0_0;
    cp.placeComponent(cpAcr, con);

    con.gridx = 0;
    con.gridy = 1;
    con.insets = VGuiGlobals.insets_4_0_0_0;
    mirrorPanel.placeComponent(cp, con);

    mirrorBox = new VBox(mirrorPanel, VxVmCommon.resource.getText("LayoutChooser_MIRROR_INFO"),VGuiGlobals.insets_0_5_5_5);

    // RELATIVE gridy stacks the mirror box and the checkboxes below it in logmircp.
    con.gridx = 0;
    con.gridwidth = GridBagConstraints.RELATIVE;
    con.gridy = GridBagConstraints.RELATIVE;
    con.anchor = GridBagConstraints.CENTER;
    logmircp.placeComponent(mirrorBox, con);
       
    // Starts unselected; checkLogging and setButtons decide when it is enabled or auto-selected.
    logging = new VoCheckBox(VxVmCommon.resource.getText("ENABLE_LOGGING_ID"),false);

    logging.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("ENABLE_LOGGING_DESCR"));
    MnemonicUtil.setMnemonicToControl (VxVmCommon.resource.getMnemonic ("ENABLE_LOGGING_ID"), logging);

    con.anchor = GridBagConstraints.WEST;
    con.insets = VGuiGlobals.insets_0_10_0_0;
    logmircp.placeComponent(logging, con);
    logging.addActionListener(this);

    initzero = new VoCheckBox(VxVmCommon.resource.getText("INIT_ZERO_ID"),false);
        
    initzero.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("INIT_ZERO_DESCR"));
    MnemonicUtil.setMnemonicToControl (VxVmCommon.resource.getMnemonic ("INIT_ZERO_ID"), initzero);

    initzero.addActionListener(this);
    // Initzero is created in every case so isInitZero and enableInitZero work, but it is placed
    // only when OSType is not 0.
    if (OSType != 0) {
        logmircp.placeComponent(initzero, con);
    }
    
    // Nolayered exists only with layered support; every later access checks supportLayered first.
    if (supportLayered) {
        nolayered = new VoCheckBox(VxVmCommon.resource.getText("NO_LAYER_VOL_ID"),false);
            
        nolayered.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("NO_LAYER_VOL_DESCR"));
        MnemonicUtil.setMnemonicToControl (VxVmCommon.resource.getMnemonic ("NO_LAYER_VOL_ID"), nolayered);

        nolayered.addActionListener(this);
        logmircp.placeComponent(nolayered, con);
    }

    con.gridx = 1;
    con.gridy = 0;
    con.gridwidth = GridBagConstraints.REMAINDER;
    con.insets = VGuiGlobals.insets_0_3_0_0;
    con.anchor = GridBagConstraints.NORTHWEST;
    con.fill = GridBagConstraints.NONE;
    lmcp.placeComponent(logmircp, con);

    con.gridx = 0;
    con.gridy = GridBagConstraints.RELATIVE;
    con.anchor = GridBagConstraints.WEST;
    con.gridwidth = 0;
    placeComponent(lmcp, con);

    // Action commands carry the layout constant as text, but actionPerformed decides by comparing
    // event sources, not commands.
    if (hasConcat)
    {
        concatenated.addActionListener(this);
        concatenated.setActionCommand(new Integer(VxVmCommon.VOL_CONCATENATED).toString());
    }

    if (hasStripe)
    {
        striped.addActionListener(this);
        striped.setActionCommand(new Integer(VxVmCommon.VOL_STRIPED).toString());
    }

    if (hasRaid5)
    {
        raid5.addActionListener(this);
        raid5.setActionCommand(new Integer(VxVmCommon.VOL_RAID5).toString());
    }

    if (supportLayered) {
        concatenatedPro.addActionListener(this);
        concatenatedPro.setActionCommand(new Integer(VxVmCommon.VOL_CONCATENATED_PRO).toString());
        stripedPro.addActionListener(this);    
        stripedPro.setActionCommand(new Integer(VxVmCommon.VOL_STRIPED_PRO).toString());
    }

    // Each spinner button reports to actionPerformed, which tells increment and decrement apart by
    // the source.
    nocSpinner.getIncrementButton().addActionListener(this);
    nocSpinner.getDecrementButton().addActionListener(this);

    tnomSpinner.getIncrementButton().addActionListener(this);
    tnomSpinner.getDecrementButton().addActionListener(this);
        
    // The listener is attached before setText, so this setText already fires insertUpdate, which
    // calls the parent and parses numCol.
    numColumns.getDocument().addDocumentListener(this);
    numColumns.setText(this.def_columns);
    unitSize.setText(this.def_stripe_stripesize);

    // Without hasMirror the mirror field gets no listener and keeps an empty text, so numMiro is
    // not updated from typing.
    if (hasMirror) {
        numMirrors.getDocument().addDocumentListener(this);
        numMirrors.setText(this.def_mirrors);

        if( diskGroup.isLDMGroup()) {
            numMirrors.setEnabled(false);
            numMirrors_l.setEnabled(false);
        }
    }

    // Applied last so that it overrides any enabled state set above.
    if( diskGroup.isLDMGroup()) {
        setCtrlLDMDisable();
    }

}     /* end buildDialog() */

/**
 * Locks the panel for LDM disk groups: it resets the column, mirror and unit texts to the
 * defaults, clears and disables logging, initzero, nolayered and both across options, and disables
 * the layered buttons and the column, mirror and stripe controls. The null checks let it run
 * before or during construction. The plain layout buttons and the mirrored checkbox are left as
 * they are, which is why callers re-run it after each state change.
 */
private void setCtrlLDMDisable() {
    if( numColumns != null ) {
        // These setText calls fire the document listener, so numCol and numMiro follow the
        // defaults as well.
        numColumns.setText(this.def_columns);
        numColumns.setEnabled(false);
    }

    if( numMirrors != null ) {
        numMirrors.setText(this.def_mirrors);
        numMirrors.setEnabled(false);
    }
       
    if( numMirrors_l != null )
        numMirrors_l.setEnabled(false);

    if( tnomSpinner != null )
        tnomSpinner.setEnabled(false);
    if( numColumns_l != null )
        numColumns_l.setEnabled(false);

    if( nocSpinner != null )
        nocSpinner.setEnabled(false);
    if( unitSize_l != null )
        unitSize_l.setEnabled(false);
    if( unitSize != null ) {
        unitSize.setText(this.def_stripe_stripesize);
        unitSize.setEnabled(false);
    }

    if( concatenatedPro != null ) {
        concatenatedPro.setEnabled(false);
    }
    if( stripedPro != null ) {
        stripedPro.setEnabled(false);
    }

    if( logging != null ) {
        logging.setSelected(false);
        logging.setEnabled(false);
    }

    if( initzero != null ) {
        initzero.setSelected(false);
        initzero.setEnabled(false);
    }

    if( nolayered != null ) {
        nolayered.setSelected(false);
        nolayered.setEnabled(false);
    }

    if( layoutBox != null ) { 
        layoutBox.setEnabled(false);
    }
    if( chkMirroredAcross != null ) { 
        chkMirroredAcross.setSelected(false);
        chkMirroredAcross.setEnabled(false);
    }

    if( chkStripedAcross != null ) {
        chkStripedAcross.setSelected(false);
        chkStripedAcross.setEnabled(false);
    }
    if( cmbMirroredAcross != null)
        cmbMirroredAcross.setEnabled(false);
    if( cmbStripedAcross != null )
        cmbStripedAcross.setEnabled(false);

}

/**
 * Sets defaults from the volume data.
 * @param volumeData object IData the physical object data
 */
public  void setDefaultsFromVolumeData(IData volumeData) {
    // Loads an existing volume's properties into the def_ fields and last_layout; nothing on
    // screen changes until reset() runs. If the volume can't be built, it logs and returns with
    // the defaults untouched.
    VmVolume volume = null;

    try {
        volume = VmObjectFactory.createVolume(volumeData);
    }
    catch (InvalidTypeException e) {
        Bug.log(e);
        return;
    }

    // A volume counts as mirrored when it has more than one mirror, e.g. 2 mirrors gives true and
    // 1 gives false.
    def_mirrored = (volume.getNummirrors() > 1);

    // Logging defaults to the mirrored state except in LDM groups; sanvm then forces it off,
    // though the raid5 case below sets it on again for non-LDM groups.
    if (!bLDMDiskGroup)
       def_logging = def_mirrored;
    else
       def_logging = false;
    
    if (sanvm)
        def_logging = false;

    // last_layout takes the raw type, including VOL_MIRRORED, and reset() later replaces it with
    // def_layout.
    def_layout = volume.getType();
    this.last_layout = def_layout;  // set it initially
    // loop through types setting defaults for that type
    switch (def_layout) {
    // Raid5 volumes fill only the raid5-specific defaults, so the striped defaults stay as they
    // were.
    case VxVmCommon.VOL_RAID5:
        def_raid5_stripesize = Integer.toString(volume.getStripe_size());
        def_raid5_numcolumns = Integer.toString(volume.getNcol());
        if (!bLDMDiskGroup)
          def_logging = true;
        else
         def_logging = false;
        break;
    // Concatenated volumes carry no stripe data, so only the mirror count is taken.
    case VxVmCommon.VOL_CONCATENATED_PRO:
    case VxVmCommon.VOL_CONCATENATED:
        def_mirrors = Integer.toString(volume.getNummirrors());
        break;
    case VxVmCommon.VOL_STRIPED_PRO:
    case VxVmCommon.VOL_STRIPED:
        def_stripe_stripesize = Integer.toString(volume.getStripe_size());
        def_columns  = Integer.toString(volume.getNcol());
        def_mirrors  = Integer.toString(volume.getNummirrors());
        break;
    // A VOL_MIRRORED volume is shown as concatenated; def_mirrored already reflects its mirror
    // count.
    case VxVmCommon.VOL_MIRRORED:               // shown as concatenated
        def_layout = VxVmCommon.VOL_CONCATENATED;
        break;
    default:
        break;
    }
}

/**
 * Sets the VmDiskGroup.
 * @param d object VmDiskGroup the disk group to set.
 */
public  void setDiskGroup(VmDiskGroup d) {
    this.diskGroup = d;
    this.bLDMDiskGroup = this.diskGroup.isLDMGroup();
}

/**
 * Reset the dialog.
 */
public  void reset() {
    if ( mirrorMax > numdisks)
        mirrorMax = numdisks;

    if ( columnMax > numdisks)
        columnMax = numdisks;
  
    // Fires the document listener, so numCol follows def_columns; the raid5 case below overwrites
    // this with the raid5 column default.
    numColumns.setText(def_columns); 
    if (hasMirror) {
        numMirrors.setText(def_mirrors);
        mirrored.setSelected(def_mirrored);
        last_mirrored = mirrored.isSelected();  // sync last_ and def_
    } else {
        enableMirrored(false);
    }

    logging.setSelected(def_logging);
    // Lets the next checkLogging auto-select logging again for a mirrored or raid5 layout.
    first_logging = true;
    this.last_layout = def_layout;
    this.last_raid5_stripesize = def_raid5_stripesize; 
    this.last_stripe_stripesize = def_stripe_stripesize;
    this.last_raid5_numcolumns = def_raid5_numcolumns;

    // Select the default layout, then enable the radio buttons
    // based on the number of disks.

    switch (def_layout) {
    case VxVmCommon.VOL_RAID5:
        if (hasRaid5) {
            layoutGroup.setSelected(raid5.getModel(), true);
            raid5.setSelected(true);
            // Raid5 shows its own stripe size and columns; every other layout shows the striped
            // stripe size and keeps the def_columns text set above.
            unitSize.setText(def_raid5_stripesize);
            numColumns.setText(def_raid5_numcolumns);
            break;
        }
    case VxVmCommon.VOL_STRIPED_PRO:
        if (supportLayered) {
        layoutGroup.setSelected(stripedPro.getModel(), true);
        stripedPro.setSelected(true);
            unitSize.setText(def_stripe_stripesize);
            break;
        }
     case VxVmCommon.VOL_STRIPED:
        if (hasStripe) {
            layoutGroup.setSelected(striped.getModel(), true);
            striped.setSelected(true);
            unitSize.setText(def_stripe_stripesize);
            break;
        }
     case VxVmCommon.VOL_CONCATENATED_PRO:
        if (supportLayered) {
            layoutGroup.setSelected(concatenatedPro.getModel(), true);
            concatenatedPro.setSelected(true);
            unitSize.setText(def_stripe_stripesize);
            break;
        }
    case VxVmCommon.VOL_CONCATENATED:
    default:
        if (hasConcat) {
            layoutGroup.setSelected(concatenated.getModel(), true);
            concatenated.setSelected(true);
            unitSize.setText(def_stripe_stripesize);
        }
        break;
    }
        
    // Enable thresholds: striped, mirrored and concatenatedPro need 2 disks, raid5 needs 3 and
    // stripedPro needs 4. With 3 disks everything except stripedPro is enabled. Only enabled
    // states change, so a default layout above its threshold stays selected while disabled.
    if ( hasStripe ) {
        if(numdisks < 2) {
            striped.setEnabled(false);
        } else {
            striped.setEnabled(true);
        }
    }

    if ( hasMirror ) {
        if(numdisks < 2) {
            mirrored.setEnabled(false);
        } else {
            mirrored.setEnabled(true);
        }
    }

    if ( hasRaid5 ) {
        if(numdisks < 3) {
            raid5.setEnabled(false);
        } else {
            raid5.setEnabled(true);
        }
        // Raid5 is also disabled for shared disk groups unless OSType is 0.
        if ( (OSType != 0) &&
             diskGroup.getShared() 
            )
            raid5.setEnabled(false);
    }
    
    if (supportLayered && hasMirror) {
        concatenatedPro.setEnabled(true);
    } else {
        concatenatedPro.setEnabled(false);
    } 
    // Second check on purpose: this disables concatenatedPro under 2 disks only when the feature
    // test above had enabled it.
    if ( concatenatedPro.isEnabled() && (numdisks < 2)) {
        concatenatedPro.setEnabled(false);
    }

    if (supportLayered && hasMirror && hasStripe) {
        stripedPro.setEnabled(true);
    } else {
        stripedPro.setEnabled(false);
    } 
    if ( stripedPro.isEnabled() && (numdisks < 4)) {
        stripedPro.setEnabled(false);
    }

    if( diskGroup.isLDMGroup() ) {
        setCtrlLDMDisable();
    }

    // A null source runs the full layout path in setButtons, which sets the parameter controls,
    // mirror state and logging for the chosen layout.
    setButtons(null);
    setMessageInInfoArea();
}

/**
 * Set buttons active based on mirrored and layout.
 * @param object Object data assigned to the button.
 */
public  void setButtons(Object object) {
   
    if (object == mirrored) {
        resetMirrorParams (isMirrored());
        return;
    }

    // leave these things the way they are(cause user is asking to change properties)
    if (object == logging) {
        return;
    }

    // Raid5 raises the column minimum to 3 below; every other layout uses 2, which the decrement
    // spinner honours.
    columnMin = 2;

    // Setting layout specific properties
    if (isRaid5()) {
    
        unitSize.setEnabled(true);
        unitSize_l.setEnabled(true);
    
        numColumns.setEnabled(true);
        nocSpinner.setEnabled(true);
        numColumns_l.setEnabled(true);

        chkStripedAcross.setEnabled(true);

        // Raid5 can't be mirrored here: the checkbox is cleared and disabled and the mirror
        // controls are turned off.
        mirrored.setEnabled(false);
        mirrored.setSelected(false);
        resetMirrorParams (false);
        
        if(!bLDMDiskGroup)
	    logging.setEnabled(true);
	else
	    logging.setEnabled(false);

        columnMin = 3;

        /// set defaults to those of chosen layout
        if ((this.last_layout == VxVmCommon.VOL_STRIPED) ||
            (this.last_layout == VxVmCommon.VOL_STRIPED_PRO) ) {
            last_stripe_stripesize = unitSize.getText();
            last_numcolumns = numColumns.getText();
        }
        if (this.last_layout != VxVmCommon.VOL_RAID5) {
            unitSize.setText(last_raid5_stripesize); 
            numColumns.setText(last_raid5_numcolumns);
        }
        last_layout = VxVmCommon.VOL_RAID5;
        
    } else if (isStriped()) {

        // LDM groups get no mirroring on striped layouts; otherwise mirrored is offered only with
        // the mirror feature and at least 2 disks.
        if( diskGroup.isLDMGroup() ) {
            mirrored.setEnabled(false);
            mirrored.setSelected(false);
            resetMirrorParams (false);
        } else {
            if (hasMirror && (numdisks >= 2)) {
                mirrored.setEnabled(true);
            } else {
                mirrored.setEnabled(false);
            }
            resetMirrorParams (isMirrored());
        }


        unitSize.setEnabled(true);
        unitSize_l.setEnabled(true);

        numColumns.setEnabled(true);
        nocSpinner.setEnabled(true);
        numColumns_l.setEnabled(true);

        chkStripedAcross.setEnabled(true);

        if (this.last_layout == VxVmCommon.VOL_RAID5) {
            last_raid5_stripesize = unitSize.getText();
            last_raid5_numcolumns = numColumns.getText();
        }
        // Moving between striped and stripedPro keeps the current texts, since both share the
        // stripe memory.
        if (this.last_layout != VxVmCommon.VOL_STRIPED &&
            this.last_layout != VxVmCommon.VOL_STRIPED_PRO) {
            unitSize.setText(this.last_stripe_stripesize); 
            numColumns.setText(this.last_numcolumns);
        }

        if (isStripedPro()) {
            this.last_layout = VxVmCommon.VOL_STRIPED_PRO;
        } else {
            this.last_layout = VxVmCommon.VOL_STRIPED;
        }

    } else if (isConcatenated()) {

        if (hasMirror && (numdisks >= 2)) {
            mirrored.setEnabled(true);
        } else {
            mirrored.setEnabled(false);
        }
        resetMirrorParams (isMirrored());
        unitSize.setEnabled(false);
        numColumns.setEnabled(false);
        nocSpinner.setEnabled(false);
        unitSize_l.setEnabled(false);
        numColumns_l.setEnabled(false);

        chkStripedAcross.setSelected(false);
        chkStripedAcross.setEnabled(false);    
        cmbStripedAcross.setEnabled(false);

        // The texts are still filled while disabled, so leaving raid5 or striped for concatenated
        // saves them for a later return.
        if (this.last_layout == VxVmCommon.VOL_RAID5) {
            last_raid5_stripesize = unitSize.getText();
            last_raid5_numcolumns = numColumns.getText();
        }
        if (this.last_layout == VxVmCommon.VOL_STRIPED ||
            this.last_layout == VxVmCommon.VOL_STRIPED_PRO) {
            last_stripe_stripesize = unitSize.getText();
            last_numcolumns = numColumns.getText();
        }

        if (isConcatenatedPro()) {
            this.last_layout = VxVmCommon.VOL_CONCATENATED_PRO;
        } else {
            this.last_layout = VxVmCommon.VOL_CONCATENATED;
        }
    }

    // Layered layouts are always mirrored, so the checkbox is forced on and locked.
    if (isPro()) {
        mirrored.setSelected(true);
        mirrored.setEnabled(false);
    } else {
        // After a real layout change, the remembered mirrored state is restored, except for raid5,
        // which stays unmirrored; when the layout did not change, the current state is recorded
        // instead.
        if (prev_layout != this.last_layout)  {
            if (!isRaid5())
                mirrored.setSelected(this.last_mirrored);
        } else {
            last_mirrored = isMirrored();
        }
        // resetMirrorParams checks the logging and layered settings
    }           
    // Always re-run so that the mirror count, logging and no-layer controls match the final
    // mirrored state.
    resetMirrorParams(isMirrored());

    if(!isRaid5()) {
        if (sanvm)
            logging.setSelected(false);
    }

    // Raid5 selects logging outright unless the group is LDM, which overrides checkLogging's
    // first-time rule.
    if (isRaid5()) {
        if(!bLDMDiskGroup)
            logging.setSelected(true);
    }    

    // Recorded last so that the next call can detect a layout change.
    prev_layout = this.last_layout;

    if( diskGroup.isLDMGroup() ) {
        setCtrlLDMDisable();
    }
}

/**
 * Reset the mirror parameters.
 * @param enable boolean true if mirrorred parameters should be reset.
 */
public  void resetMirrorParams(boolean enable) {

    if (enable) {

        numMirrors.setEnabled(true);
        tnomSpinner.setEnabled(true);
        numMirrors_l.setEnabled(true);

        chkMirroredAcross.setEnabled(true);
        chkMirroredAcross.setSelected(false);

    } else {

        numMirrors.setEnabled(false);
        tnomSpinner.setEnabled(false);
        numMirrors_l.setEnabled(false);

        chkMirroredAcross.setEnabled(false);
        chkMirroredAcross.setSelected(false);
        cmbMirroredAcross.setEnabled(false);
    }

    // Keeps the mirror increment spinner at 1 for LDM groups; setCurrentObject restores 32 before
    // the next reset.
    if (bLDMDiskGroup){
        mirrorMax = 1;
        // LDM disk groups allow only one mirror
    }

    // Every call records the current mirrored state, which setButtons may later restore after a
    // layout change.
    this.last_mirrored = isMirrored();
    checkLogging();
    checkLayered();

    if( diskGroup.isLDMGroup() ) {
        setCtrlLDMDisable();
    }
}

/**
 * Check logging parameters for mirrored or raid5 button.
 */
private void checkLogging() {
    if (!isMirrored() && !isRaid5()) {
        logging.setEnabled(false);
        logging.setSelected(false);
        first_logging = true;

    } else {
        if(!bLDMDiskGroup){
            logging.setEnabled(true);
        }
        else{
            logging.setEnabled(false);
            logging.setSelected(false);
        }
        if (first_logging) {
            if (bLDMDiskGroup) {
                logging.setSelected(false);
            } else {
                if (isMirrored() && sanvm) {
                    if (isRaid5()) {
                        first_logging = false;
                        logging.setSelected(true);
                    } else {
                        logging.setSelected(false);
                    }
                }
                else {
                    first_logging = false;
                    logging.setSelected(true);
                }
            }
        }
    }
}

/**
 * Check layered parameters for mirrored button.
 */
private void checkLayered() {
    if (isMirrored() && !isPro()) {
        if (supportLayered)
            nolayered.setEnabled(true);
    } else {
        if (supportLayered)
        nolayered.setEnabled(false);
    }
}

/** 
 * Sets the no layer volume parameter active/inactive
 * @param active boolean true if active, otherwise false.
 */
public  void setNoLayered(boolean active) {
    if (supportLayered)
        this.nolayered.setSelected(active);
}

/** 
 * Returns layout information.
 * @return String
 */
public   String getLayoutInfo() {

    switch (getVolumeLayout()) {

    case VxVmCommon.VOL_RAID5:
        return VxVmCommon.resource.getText("LayoutChooser_RAID5_DEF");

    case VxVmCommon.VOL_STRIPED:
        return VxVmCommon.resource.getText("LayoutChooser_STRIPED_DEF");

    case VxVmCommon.VOL_CONCATENATED:
        return VxVmCommon.resource.getText("LayoutChooser_CONCAT_DEF");

    case VxVmCommon.VOL_STRIPED_PRO:
        return VxVmCommon.resource.getText("LayoutChooser_STRIPEDPRO_DEF");

    case VxVmCommon.VOL_CONCATENATED_PRO:
        return VxVmCommon.resource.getText("LayoutChooser_CONCATPRO_DEF");
    default:
        return "";
    }
}

/** 
 * Returns true if mirrored button is selected.
 */
public  boolean isMirrored() {
    return this.mirrored.isSelected();
}

/** 
 * Returns true if mirrored across button is selected.
 * @return boolean true if mirrored across is the selected
 */
public boolean isMirroredAcross() {
    return this.chkMirroredAcross.isSelected();
}

/**
 * Return true if the striped across box is selected.
 * @return boolean true if the box is selected.
 */
public boolean isSripedAcross() {
    return this.chkStripedAcross.isSelected();
}

/** 
 * Return the mirrored across enumeration from the combo box.
 * @return int enumeration that describes mirrored across.
 */
public  int getMirroredAcross() {

    int across = 200;

    if (this.chkMirroredAcross.isSelected()) {

        switch(this.cmbMirroredAcross.getSelectedIndex()) {

        case 0: across = 201;
            break;
        case 1: across = 203;
            break;
        case 2: across = 204;
            break;
        case 3: across = 205; 
            break;
        }
    }
    return across;
}

/**
 * Same scheme as getMirroredAcross with a base of 100: 100 when unchecked, else 101, 103, 104 or
 * 105 by combo index 0 to 3.
 */
public  int getStripedAcross() {

    int across = 100;

    if (this.chkStripedAcross.isSelected()) {

        switch(this.cmbStripedAcross.getSelectedIndex()) {

        case 0: across = 101;
            break;
        case 1: across = 103;
            break;
        case 2: across = 104;
            break;
        case 3: across = 105; 
            break;
        }
    }
    return across;
}

/**
 * Returns true if the logged radio button was selected.
 * @return boolean true if logged was selected.
 */
public  boolean isLogged() {
    return this.logging.isSelected();
}

/**
 * Reports the checkbox even when OSType 0 left it off the panel, in which case it stays unselected
 * unless set in code.
 */
public  boolean isInitZero() {
    return this.initzero.isSelected();
}

/** 
 * Returns true if the no layer was selected
 * @return boolean true if no layer was selected
 */
public  boolean isNoLayered() {
    // Returns false without layered support, since nolayered was never created.
    if (supportLayered)
        return this.nolayered.isSelected();
    return false;
}

/** 
 * Returns true if the stripe radio button was selected.
 * @return boolean true if striped was selected
 */
public  boolean isStriped() {
    // True for both plain and layered striped layouts; isStripedPro tells them apart.
    if (supportLayered)
        return layoutGroup.getSelection().equals(striped.getModel()) ||
            layoutGroup.getSelection().equals(stripedPro.getModel());
    return layoutGroup.getSelection().equals(striped.getModel());
}

public  boolean isStripedPro() {
    if (supportLayered)
        return layoutGroup.getSelection().equals(stripedPro.getModel());
    return false;    
}

/** 
 * Returns true if the raid5 radio button was selected.
 * @return boolean true if raid5 was selected
 */
public  boolean isRaid5() {
    // The flag check is needed because raid5 is outside the group without hasRaid5 and could not
    // be the selection.
    if (hasRaid5)
    return layoutGroup.getSelection().equals(raid5.getModel());
    return false;
}

/** 
 * Return true if the concatenated radio button was selected.
 * @return boolean true if concatenated was selected
 */
public  boolean isConcatenated() {
    // True for both plain and layered concatenated layouts, so setButtons' concatenated branch
    // handles concatenatedPro too.
    if (supportLayered)
    return layoutGroup.getSelection().equals(concatenated.getModel()) ||
        layoutGroup.getSelection().equals(concatenatedPro.getModel());
    return layoutGroup.getSelection().equals(concatenated.getModel());
}

public  boolean isConcatenatedPro() {
    if (supportLayered)
        return layoutGroup.getSelection().equals(concatenatedPro.getModel());
    return false;
}

/**
 * Layered layouts are the two Pro buttons; setButtons forces mirroring for them.
 */
public  boolean isPro() {
    if (supportLayered)
        return layoutGroup.getSelection().equals(stripedPro.getModel()) ||
            layoutGroup.getSelection().equals(concatenatedPro.getModel());
    return false;
}

/**
 * Set the stripe size to the volume layout panel.
 * @param size int the stripe to set.
 */
public  void setStripedSize(int size) {
    this.unitSize.setText(Integer.toString(size));
}

/** 
 * Return the stripe size from the volume layout panel.
 * @return int stripe size
 */
public  int getStripedSize() {
    String unit_size = unitSize.getText();

    if( unit_size == null || unit_size.equals("") ) {
        String stripeSize = null;

        if ( isRaid5() )
            stripeSize = this.def_raid5_stripesize;
        else
            stripeSize = this.def_stripe_stripesize;

        unit_size = stripeSize + "s";
    }

    if( unit_size.length() < 6 ) 
        return (int)NumUtil.sizeToLong(unit_size, bytePerBlock);
    else
        return -1;      
}

/** 
 * Set the number of mirrors.
 * @param nummirs int the number of mirrors
 */
public  void setNumberMirrors(int nummirs) {
    this.numMirrors.setText(Integer.toString(nummirs));
}

/** 
 * Return the number of mirror volumes
 * @return int number of mirrored volumes.
 */
public  int getNumberMirrors() {

    int layout = getVolumeLayout();
  
    if (!hasMirror && ((layout == VxVmCommon.VOL_CONCATENATED) || (layout == VxVmCommon.VOL_STRIPED)))
        return 1;
    else if (layout == VxVmCommon.VOL_RAID5)
        return 0;
    else if ( hasMirror &&
              numMirrors.getText().length() >0 && 
              numMirrors.getText().length() < 3 )
        return Integer.parseInt(numMirrors.getText());
    else
        return -1;
}

/** 
 * Set the number of colums.
 * @param numcols int to set.
 */
public  void setNumberColumns(int numcols) {
    this.numColumns.setText(Integer.toString(numcols));
} 

/** 
 * Return the number of columns.
 * @return int number of columns.
 */
public  int getNumberColumns() {
    // An empty field returns -1; otherwise the text is parsed as is.
    if( numColumns.getText().length() > 0 )
        return Integer.parseInt(numColumns.getText());
    else
        return -1;      
}

/**
 * Set the info text.
 */
public  void setMessageInInfoArea() {
    // The null check allows use without a parent, though other methods here call the parent
    // unguarded.
    if (parent != null)
        parent.setInformation(getLayoutInfo());
}

/** 
 * Return true if the mirror text area is empty and the mirroring option is selected
 * @return boolean true if mirroring is required.
 */
public  boolean nmirrorRequired() {
    // True when mirroring is ticked but no mirror count was entered.
    return this.mirrored.isSelected() && numMirrors.getText().equals("");
}

/** 
 * Return the volume layout selected, for example
 * VOL_STRIPED or VOL_STRIPED_PRO; 0 if none is selected.
 * @return int enumeration of the volume layout. 
 */
public int getVolumeLayout() {
    int ret=  0;
       
    if ( hasConcat && concatenated.isSelected() )
        ret= VxVmCommon.VOL_CONCATENATED;

    if ( hasStripe && striped.isSelected() )
        ret = VxVmCommon.VOL_STRIPED;

    if ( hasRaid5 && raid5.isSelected() )
        ret = VxVmCommon.VOL_RAID5;

    if ( supportLayered && concatenatedPro.isSelected() )
        ret = VxVmCommon.VOL_CONCATENATED_PRO;

    if ( supportLayered && stripedPro.isSelected() )
        ret = VxVmCommon.VOL_STRIPED_PRO;

    return ret;
}


/** 
 * Return the unit size of the new stripe width.
 * @return String the new unit size.
 */
public String newStripeSize() {
    String uical;

    if (isConcatenated())
        return null;

    if (isStriped()) {
        uical = unitSize.getText();
        // return IF its changed
        if (!this.def_stripe_stripesize.equals(uical))
            return uical;
    } else if (isRaid5()) {
        uical = unitSize.getText();
        if (!this.def_raid5_stripesize.equals(uical)) {
            return uical;
        }
    }
    return null;
}

/**
 * Enable/Disable the logging button.
 * @param val boolean enable if true, otherwise disable.
 */
public  void enableLogging(boolean val) {
    // Disabling also clears the selection, so isLogged can't report a disabled choice.
    this.logging.setEnabled(val);
    if (!val)
        this.logging.setSelected(false);
}

/**
 * Enable/Disable the initialization to zero button.
 * @param val boolean enable the button if true, otherwise disable.
 */
public  void enableInitZero(boolean val) {
    this.initzero.setEnabled(val);
}

/**
 * Enable/Disable the nolayered button.
 * @param val boolean enable the button if true, otherwise disable.
 */
public  void enableNoLayered(boolean val) {
    if (supportLayered)
        this.nolayered.setEnabled(val);
}

/** 
 * Enable/Disable the mirror button.
 * @param val boolean enable the button if true, otherwise disable.
 */
public  void enableMirrored(boolean val) {
    // Toggles the whole mirror group together; the LDM lock is then re-applied so that enabling
    // can't unlock an LDM group.
    this.mirrored.setEnabled(val);
    this.numMirrors_l.setEnabled(val);
    this.numMirrors.setEnabled(val);
    this.tnomSpinner.setEnabled(val);
    this.chkMirroredAcross.setEnabled(val);

    if( diskGroup.isLDMGroup() ) {
        setCtrlLDMDisable();
    }
}

/**
 * Update the number of columns.
 */
public void updateNumCol() {
    // setText fires the document listener, which parses the same value back into numCol.
    this.numColumns.setText(Integer.toString(numCol));
}

/**
 * Sets the current number of columns.
 * @param numCol int set the number of columns.
 */
public void setNumCol(int numCol) {
    // No bounds are checked here; columnMin and columnMax apply only to spinner steps.
    this.numCol = numCol;
    updateNumCol();
}

/**
 * Return the current number of columns.
 * @return int the current number of columsn.
 */
public int getNumCol() {
    return numCol;
}

/**
 * Update the mirror's number text box.
 */
public void updateNumMiro() {
    this.numMirrors.setText(Integer.toString(numMiro));
}

/**
 * Set the number of mirror volumes.
 * @param numMiro int the number of mirror volumes to set.
 */
public void setNumMiro(int numMiro) {
    this.numMiro = numMiro;
    updateNumMiro();
}

/**
 * Get the number of mirror volumes.
 * @return int the current number of mirror volumes.
 */
public int getNumMiro() {
    return numMiro;
}

/**
 * Set the maximum number of columns.
 * @param columnMax int the maximum number of columns to set.
 */
public void setColumnMax(int columnMax) {
    // reset() may later lower this to numdisks.
    this.columnMax = columnMax;
}

/**
 * Get the maximum number of columns.
 * @return int the maximum number of columns to return.
 */
public int getColumnMax() {
    return columnMax;
}

/**
 * Set the maximum mirror volumes.
 * @param mirrorMax int max number of mirror volumes to set.
 */
public void setMirrorMax(int mirrorMax) {
    this.mirrorMax = mirrorMax;
}

/**
 * Return the maximum number of mirror volumes.
 * @return int the maximum number of mirror volumes to return.
 */
public int getMirrorMax() {
    return mirrorMax;
}


/**
 * Called when a button is pushed.
 * @param event ActionEvent the action event fired from the button.
 */
@Override
public void actionPerformed(ActionEvent event) {

    parent.setChangedNotify();
    // Handle radio buttons
    if (event.getSource().equals(concatenated) ||
        event.getSource().equals(striped) ||
        event.getSource().equals(raid5) ||
        event.getSource().equals(mirrored) ||
        event.getSource().equals(logging)) {
        setButtons(event.getSource());
        setMessageInInfoArea();
        parent.resetSizeTextCombo();
        // Non-layered layouts allow a single mirror on the decrement spinner.
        mirrorMin = 1;

        if( diskGroup.isLDMGroup() ) {
            setCtrlLDMDisable();
        }

        return;
    }

    // The combo follows its checkbox; there is no return because no later branch matches these
    // sources.
    if (event.getSource().equals(chkMirroredAcross)) {

        boolean active = chkMirroredAcross.isSelected();     
        cmbMirroredAcross.setEnabled(active);
    }
    if (event.getSource().equals(chkStripedAcross)) {

        boolean active = chkStripedAcross.isSelected();      
        cmbStripedAcross.setEnabled(active);
    }

    // layered layout buttons
    if (event.getSource().equals(concatenatedPro) || event.getSource().equals(stripedPro)) {
        
        this.setButtons( event.getSource());
        this.setMessageInInfoArea();
        parent.resetSizeTextCombo();
        // Layered layouts need at least 2 mirrors, so an empty count or "1" is raised to 2 through
        // setNumMiro, which also rewrites the text.
        mirrorMin = 2;

        // reset numMirror to min value
        if ((numMirrors.getText().length() <= 0) ||
            (numMirrors.getText().equals("1"))) {
            setNumMiro (mirrorMin);
        }

        if( diskGroup.isLDMGroup() ) {
            setCtrlLDMDisable();
        }

        return;
    }
    // number of columns incr/decr
    
    if (event.getSource().equals(nocSpinner.getIncrementButton())) {
        // Example: numCol 3 with columnMax 3 leaves the text unchanged. When numCol is above the
        // max, e.g. 5 typed with a max of 3, numCol drops to 3 while the text still shows "5".
        if (numCol < columnMax) {
            numCol++; updateNumCol();
        } else
            numCol = columnMax;

        return;
    }
    if (event.getSource().equals(nocSpinner.getDecrementButton())) {
        // Stops at columnMin, which is 3 for raid5 and 2 otherwise; at or below it numCol is set
        // to the minimum without rewriting the text.
        if (numCol > columnMin) {
            numCol--; updateNumCol();
        } else
            numCol = columnMin;

        return;
    }
    // number of mirrors incr/decr
    if (event.getSource().equals(tnomSpinner.getIncrementButton())) {
        // Stops at mirrorMax, which reset() caps at numdisks and resetMirrorParams sets to 1 for
        // LDM groups.
        if (numMiro < mirrorMax) {
            numMiro++; updateNumMiro();
        } else
            numMiro = mirrorMax;

        return;
    }
    if (event.getSource().equals(tnomSpinner.getDecrementButton())) {
        // mirrorMin is 2 after a layered button and 1 after any other layout button.
        if (numMiro > mirrorMin) {
            numMiro--; updateNumMiro();
        } else
            numMiro = mirrorMin;

        return;
    }
}

/**
 * Update the text box.
 * @param event DocumentEvent the document event to perform.
 */
@Override
public  void insertUpdate(DocumentEvent event) {
    parent.resetSizeTextCombo();                                
    if (event.getDocument().equals(numColumns.getDocument())) {
        if(numColumns.getText().length() > 0 && 
           numColumns.getText().length() < 3 ) 
            numCol = Integer.parseInt(numColumns.getText());
    }
    else if (event.getDocument().equals(numMirrors.getDocument())) {
        if( numMirrors.getText().length() > 0 &&
            numMirrors.getText().length() < 3 )
            numMiro = Integer.parseInt(numMirrors.getText());
    }

    parent.setChangedNotify();
}

/**
 * Update the text box.
 * @param event DocumentEvent the document event that occurred.
 */
@Override
public  void removeUpdate(DocumentEvent event) {
    // Same parsing as insertUpdate: deleting a digit from "12" leaves "1" and sets the counter to
    // 1, while deleting down to "" keeps the last counter value.
    parent.resetSizeTextCombo();                                
    if (event.getDocument().equals(numColumns.getDocument())) {
        if(numColumns.getText().length() > 0 && 
           numColumns.getText().length() < 3 ) 
            numCol = Integer.parseInt(numColumns.getText());
    }
    else if (event.getDocument().equals(numMirrors.getDocument())) {
        if( numMirrors.getText().length()  > 0 &&
            numMirrors.getText().length() < 3 )
            numMiro = Integer.parseInt(numMirrors.getText());
    }

    parent.setChangedNotify();
}

/**
 * Update the text box.
 * @param e DocumentEvent the document event that occurred.
 */
@Override
public  void changedUpdate(DocumentEvent e) {
}

/**
 * Set the current GUI object to use.
 * @param currentObject IData the current object to set.
 */
public void setCurrentObject(IData currentObject) {
    this.currentObject = currentObject;
    try {
        diskGroup = new VmDiskGroup(this.currentObject);
        numdisks = diskGroup.getNumdisks();
        bLDMDiskGroup = diskGroup.isLDMGroup();

        columnMax = 999;                    // reset init value
        columnMin = 2;
        mirrorMax = 32;
        mirrorMin = 1;

        reset();
    } catch (InvalidTypeException e) {
        Bug.log(e);
    }
}

/**
 * Ignores counts of zero or below and unchanged counts; otherwise reset() re-applies the
 * thresholds, but the maxima are not restored, so a larger count does not raise a mirrorMax or
 * columnMax that was lowered earlier.
 */
public void setNumdisks(int n) {
    if (n > 0 && n != numdisks) {
        numdisks = n;

        reset();
    }
}

}
