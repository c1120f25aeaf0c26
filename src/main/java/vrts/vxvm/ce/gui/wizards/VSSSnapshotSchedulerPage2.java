/*
 * Wizard page that lists the components of the writer held by the parent wizard, lets the user
 * pick one, choose a full or copy backup with an ESEUtil option, and name an XML file and the
 * directory for it. buildUI fills the component list through updateComponentList, which moves the
 * selection into the component field and the generated backup name, and calls getXMLFiles to
 * prefill the directory from the VSS provider service. On Next, checkValidations checks the
 * selected component's volumes, the file name and the directory. validateDirectory refreshes
 * vXMLFiles before the existing-name check. actOnNext then pushes every choice into the parent
 * wizard and builds page 3.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VInfoArea;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.voltasks.VSSSnapErrorDialog;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.util.objects2.VmComponent;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscXMLFilesGet;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVSSProvService;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWriter;
import vrts.util.resource.VLocalizedResource;

// Wizard page showing the components of the selected writer, for selection by user.
public class	VSSSnapshotSchedulerPage2 extends DefaultWizardPage implements	ActionListener, ListSelectionListener
{

    // default implementation of ISerializable
    private static final long serialVersionUID = 1L;
    /**
     * actOnNext returns a string equal to this id when validation fails, which keeps the wizard on
     * this page.
     */
    public static final	String	PAGE_ID = "VSSSnapshotSchedulerPage2";	//	$NON-NLS-1$
    private VSSSnapshotSchedulerWizard	mParentHandle; // pointer to the wizard shell
    /**
     * Handed to VmObjectFactory.getVSSProvServiceObject each time the provider service is queried,
     * in getXMLFiles and in validateDirectory.
     */
    private IData		mObject; //	handle to	vss prov	object.

    /**
     * Read once from the wizard in the constructor; buildUI shows its name and both provider
     * queries send that name, so a null writer would fail there.
     */
    private VmWriter	writer;	//	handle to selected	VSS writer
    /**
     * Starts as the wizard's earlier choice so updateComponentList can reselect it. It is replaced
     * on each list selection and again on Next, and generateName puts its string form into the
     * backup name.
     */
    private VmComponent component; // handle to selected	VSS component
    private VPanel	uiPane;
    private VLabel lblWriter = new VLabel(	VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_WRITER_NAME"));
    private VLabel lblListTitle	= new VLabel(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_LIST_TITLE"), 2);

    /**
     * Sorted, single-selection list of the writer's components; its selection is what
     * checkValidations checks and actOnNext hands to the wizard.
     */
    private ImageList componentList = new ImageList(true);
    private VLabel lblDir = new VLabel(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_DIR"));
    private VLabel lblBackup = new VLabel(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_BACKUP"));

    private VoTextField txtDir = new	VoTextField(60);
    private VoTextField txtBackup = new	VoTextField(40);

    private VLabel lblType = new	VLabel(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_TYPE"));
    private VoRadioButton rbtnFull = new	VoRadioButton(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_FULL"));
    private VoRadioButton rbtnCopy = new	VoRadioButton(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_COPY"),	true);
    /**
     * Adding both radio buttons to one ButtonGroup makes them exclusive, so updateView and
     * actOnNext see at most one of them selected.
     */
    private ButtonGroup	rbGroup	= new ButtonGroup();
    private VoCheckBox eseutilChk =	new	VoCheckBox(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_ESEUtil"));

    private VInfoArea infoArea = new	VInfoArea("");	//$NON-NLS-1$
    /**
     * Set from the provider's XMLDirectory property by getXMLFiles to prefill txtDir. It stays
     * null if that query fails on the first build. actOnNext later overwrites it with the user's
     * entry ending in a backslash.
     */
    private String sDir;
    /**
     * Localized prefix placed first in every name built by generateName.
     */
    private	String snapshotSet = VxVmCommon.resource.getText("VSSSnapshotWizard_SNAPSHOTSET");	//	$NON-NLS-1$


    /**
     * Starts empty. validateDirectory replaces it with the file names reported for the entered
     * directory, and checkValidations compares the normalized .xml name against it to reject a
     * name already present.
     */
    private	Vector vXMLFiles = new Vector(); // XML files found in the selected directory

    public VSSSnapshotSchedulerPage2(VSSSnapshotSchedulerWizard parent,String	strId,String strTitle,IData	object)
    {
        super(parent, strId, strTitle);

        setSkipButtonFlags(1);

        setFinishButtonFlags(1);

        setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);

        mObject	= object;
        mParentHandle =	parent;

        // Both values come from the parent wizard at construction, so the wizard must hold its
        // writer before this page is created.
        writer =	mParentHandle.getWriter();
        component =	mParentHandle.getSelectedComponent();

        setTitle(VxVmCommon.resource.getText(	"VSSSnapshotSchedulerWizard_TITLE2"));	//	$NON-NLS-1$
        setDescription(VxVmCommon.resource.getText(	"VSSSnapshotSchedulerWizard_DESCRIPTION2"));	//	$NON-NLS-1$
        setPreferredSize(new	Dimension(200,114));
    }

    /**
     * Creates	a UI representation of this wizard	page, this includes setting	up
     * the look and	feel	associated with this page,along with assignment	of
     * Listeners, If the SVUI was already setup, the existing instance is
     * returned.
     *
     * @return the configured UI.
     */
    public final VPanel	buildUI()
    {
        // Caching makes buildUI idempotent: later calls return the same panel, so widgets are
        // placed and listeners registered only once.
        if (uiPane !=	null)
        {
            return uiPane;
        }
        // Initialize	the look	and	feel	of this page
        uiPane	= new	VPanel();

        uiPane.setLayout(new	BorderLayout());

        VContentPanel panelTop =	new	VContentPanel();
        GridBagConstraints constraints	= new	GridBagConstraints();

        int nextRow = 0;
        int nextColumn =	 0;

        VLabel lbl	= new	VLabel(writer.getName());

        panelTop.placeComponentCaption(lblWriter,	lbl,	nextColumn,	nextRow,	1, 1);

        lbl.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_WRITER_NAME"));	//	$NON-NLS-1$

        nextRow++;

        // now we have a spare	row to put	a blank	line in	between	writer	name	and	the	list	of
        // components
        nextRow++;

        // now we get to the	writer	components	list
        constraints.gridy	= nextRow;
        constraints.anchor = GridBagConstraints.WEST;

        constraints.weighty = 0;
        constraints.gridwidth =	2;
        constraints.fill =	GridBagConstraints.NONE;
        constraints.insets =	VGuiGlobals.insets_10_0_0_0;
        panelTop.add(lblListTitle, constraints);

        componentList.setSortEnabled(true);
        componentList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        //	spacing between	list	and	column
        //	header
        componentList.setBorder(new	EmptyBorder(0, 4,	0, 0));
        // The listener is registered before updateComponentList runs, so the selection made there
        // reaches valueChanged, which fills the backup name field.
        componentList.addListSelectionListener(this);

        // Loads the writer's components and selects the previous component or, failing that, the
        // first entry.
        updateComponentList();

        VScrollPane scrollPane = new	VScrollPane(componentList);

        lblListTitle.setLabelFor(componentList);
        lblListTitle.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_LIST_TITLE"));	//	$NON-NLS-1$

        MnemonicUtil.setMnemonicToControl(	VxVmCommon.resource.getMnemonic("VSSSnapshotSchedulerWizard_LIST_TITLE"), lblListTitle);	//	$NON-NLS-1$

        nextRow++;
        constraints.gridx	= nextColumn;
        constraints.gridy	= nextRow;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.gridwidth =	2;
        constraints.insets =	VGuiGlobals.emptyInsets;
        panelTop.add(scrollPane, constraints);


        // now we have a spare	row to put	a blank	line in	between	component	list	and	the	next controls
        nextRow++;

        panelTop.placeSeparator(8, 2);
        VContentPanel panel = new	VContentPanel();
        VContentPanel panel1 =	new	VContentPanel();

        //	create a caption on the panel for	the	dirname	field
        getXMLFiles();
        txtDir.setText(sDir);
        txtDir.setEditable(true);
        panel1.placeCaption(lblDir, txtDir, 0, 0);
        panel1.placeCaption(lblBackup,	txtBackup,	0, 2);
        // panel stacks three rows in one column: panel1 with the directory and backup name
        // captions, the type label, and panel2 with the two radio buttons and the indented
        // checkbox.
        panel.setConstraints(nextColumn, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                VGuiGlobals.emptyInsets, 0, 0);
        panel.add(panel1);
        panel.setConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                VGuiGlobals.insets_10_0_0_0, 0, 0);
        panel.add(lblType);
        VContentPanel panel2 = new	VContentPanel();

        panel2.setConstraints(0, 0, 1, 1, 0, 0,	GridBagConstraints.SOUTHWEST,
                GridBagConstraints.NONE,
                VGuiGlobals.emptyInsets, 0, 0);
        panel2.add(rbtnFull);
        panel2.setConstraints(0, 1, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        panel2.add(rbtnCopy);
        panel2.setConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, VGuiGlobals.insets_0_10_0_0, 0, 0);
        panel2.add(eseutilChk);
        // The checkbox starts enabled to match the copy default; updateView disables it whenever
        // the full option is chosen.
        eseutilChk.setEnabled(true);

        MnemonicUtil.setMnemonicToControl(	VxVmCommon.resource.getMnemonic("VSSSnapshotSchedulerWizard_FULL"), rbtnFull);	//	$NON-NLS-1$
        MnemonicUtil.setMnemonicToControl(	VxVmCommon.resource.getMnemonic("VSSSnapshotSchedulerWizard_COPY"), rbtnCopy);	//	$NON-NLS-1$

        rbGroup.add(rbtnFull);
        rbGroup.add(rbtnCopy);

        // The three controls share actionPerformed, which tells them apart by event source.
        rbtnFull.addActionListener(this);
        rbtnCopy.addActionListener(this);
        eseutilChk.addActionListener(this);

        MnemonicUtil.setMnemonicToControl(	VxVmCommon.resource.getMnemonic("VSSSnapshotSchedulerWizard_ESEUtil"), eseutilChk);	//	$NON-NLS-1$

        panel.setConstraints(0, 2, 1, 1, 0, 0,	GridBagConstraints.WEST, GridBagConstraints.NONE,
                VGuiGlobals.emptyInsets, 0, 0);
        panel.add(panel2);

        nextRow++;

        constraints.gridy	= nextRow;
        constraints.anchor = GridBagConstraints.WEST;

        constraints.weighty = 0;
        constraints.gridwidth =	2;
        constraints.fill =	GridBagConstraints.NONE;
        constraints.insets =	VGuiGlobals.insets_10_0_0_0;
        panelTop.add(panel, constraints);


        // The initial info text is the copy message, matching the copy option that is selected at
        // start.
        infoArea.setInfoMessage(	VxVmCommon.resource.getText(	"VSSSnapshotSchedulerWizard_COPY_INFO"));

        uiPane.add(panelTop, BorderLayout.CENTER);

        uiPane.add(infoArea,	BorderLayout.SOUTH);

        return uiPane;
    }

    /**
     * Action handler for page specific buttons and menus.
     *
     * @param	ae ActionEvent
     */
    @Override
    public final void actionPerformed(ActionEvent ae)
    {
        // msg stays empty when the source radio button is not selected, so updateView then clears
        // the info area.
        String msg = "";	//	$NON-NLS-1$

        if (ae.getSource().equals(rbtnFull))
        {
            if(rbtnFull.isSelected())
            {
                msg	= VxVmCommon.resource.getText(	"VSSSnapshotSchedulerWizard_FULL_INFO");
            }
            // updateView also brings the checkbox's enabled state in line with the new backup
            // type.
            updateView(msg);
        }
        if (ae.getSource().equals(rbtnCopy))
        {
            if(rbtnCopy.isSelected())
            {
                msg	= VxVmCommon.resource.getText(	"VSSSnapshotSchedulerWizard_COPY_INFO");
            }
            updateView(msg);
        }
        if (ae.getSource().equals(eseutilChk))
        {
            if(eseutilChk.isSelected())
            {
                msg	= VxVmCommon.resource.getText(	"VSSSnapshotSchedulerWizard_ESEUtil_INFO");
            }
            else
            {
                // Unchecking the box shows the copy message again, since the box can only be
                // enabled while the copy option is selected.
                msg	= VxVmCommon.resource.getText(	"VSSSnapshotSchedulerWizard_COPY_INFO");
            }
            updateView(msg);
        }
    }

    /**
     * changes to the	list	selection	are
     * detected and	this causes	the	component to	be updated.
     *
     * @param e ListSelectionEvent
     */
    @Override
    public final void valueChanged(ListSelectionEvent	e)
    {
        // The size check ignores events in which the selection became empty; with single
        // selection, element 0 is the only chosen component.
        if (e.getSource().equals(componentList) && componentList.getSelectedObjects().size() > 0)
        {
            component =	(VmComponent) componentList.getSelectedObjects().elementAt(0);

            // to get backupname	field	updated on	selecting component
            txtBackup.setText(generateName());
        }
    }

    /**
     * Update view based on	the backup type	widgets
     */
    private void updateView(String strMessage)
    {
        // Choosing full clears and disables the checkbox, so actOnNext stores a false ESE flag for
        // every full backup. Choosing copy only re-enables it and leaves it unchecked.
        if(rbtnFull.isSelected())
        {
            eseutilChk.setSelected(false);
            eseutilChk.setEnabled(false);
        }
        if(rbtnCopy.isSelected())
        {
            eseutilChk.setEnabled(true);
        }
        infoArea.setInfoMessage(strMessage);
    }



    /**
     * checks whether a snapshot can be taken of the volume. No Error = 0,
     * host level error = 1, not vss aware or not snap ready = 2,
     * formatting = 3, basic volume = 4, read only = 5
     */
    private int canSnapShotVolume(VmVolume vol)
    {
        // Stays 0 when no check below matches.
        int iError =	0;




        // if it's an unconditional error
        if (vol.isBasicVolume())
        {
            // Checks run in order and the first match decides the code, so a basic volume that is
            // also stopped yields 4, not 1.
            return 4; // basic	volumes
        }
        else if ((vol.isPrivateVolume()) || (vol.isStopped()) || (vol.isMissing()) || (vol.isUnusable()))
        {
            return 1;// host	level	errors
        }

        else
        {
            // A volume whose type is 6 gets the same code as the host-level states above.
            if(vol.getType() == 6)
            {
                return 1;
            }
            // A volume without snapshot support and one that is not snap ready both map to 2.
            if (!vol.getHassnap()) // non	vss	aware
            {
                return 2;
            }
            else if (!vol.isSnapReady()) // not ready for snapshot
            {
                return 2;
            }
            else if (vol.isFormatting())
            {
                return 3;
            }
            else if(vol.isReadOnly())
            {
                // disallow	snapshot on	readonly volumes
                return 5;
            }
        }
        return (iError);
    }

    /**
     * Removing duplicate volumes.
     */
    private Vector removeDuplicates(Vector vVol)
    {
        VmVolume vol, vol1;
        // Keeps the first volume of each name in input order; for example, names A, B, A, C give
        // A, B, C. A null or empty input yields an empty vector.
        Vector uniqVol = new Vector();

        if (vVol != null && vVol.size() > 0)
        {
            uniqVol.add(vVol.elementAt(0));
            for(int i=1;i < vVol.size();i++)
            {
                vol	= (VmVolume)vVol.elementAt(i);
                int j;
                // Each element is compared by name with every earlier element of the input, not of
                // the result.
                for(j=0;j<i;j++)
                {
                    vol1 = (VmVolume)vVol.elementAt(j);
                    if(vol.getName().equals(vol1.getName()))
                    {
                        break;
                    }
                }
                // j reaches i only when no earlier name matched, so only first occurrences are
                // added.
                if(i == j)
                {
                    uniqVol.add(vVol.elementAt(i));
                }
            }
        }
        return uniqVol;
    }
    /**
     * function checks various pre validations	that
     * need	 to be checked
     */
    private boolean checkValidations()
    {
        // The selection is read from the list itself rather than from the component field.
        Vector data =	componentList.getSelectedObjects();
        if (data !=	null && data.size()	!=	0)
        {
            VmVolume vol;
            Vector vVol;
            Vector hostLevel = new Vector();
            Vector basic = new Vector();
            Vector notVss = new	Vector();
            Vector readOnlyVols = new	Vector();
            String strMsg;

            vVol =	((VmComponent) data.elementAt(0)).getVolumes();
            // Duplicates are dropped so that a volume listed twice by the component is classified
            // only once.
            vVol = removeDuplicates(vVol);

            for (int i = 0;	i <	vVol.size();i++)
            {
                vol	= (VmVolume)vVol.elementAt(i);
                VmDiskGroup	dg = vol.getDiskGroup();
                // Only non-basic disk groups are version checked. The first volume whose group
                // version is below 40 ends the validation at once, before any other volume is
                // classified.
                if(!dg.isBasicDiskGroup())
                {
                    int ver	= dg.getVersion();
                    if (ver	< 40)
                    {
                        strMsg = VxVmCommon.resource.getText(	"VSSSnapshotSchedulerWizard_DG_VERSION_ERROR");	//	$NON-NLS-1$
                        VOptionPane.showMessageDialog(this,
                                VxVmCommon.resource.getUMIMessage(	"VSSSnapshotSchedulerWizard_DG_VERSION_ERROR", strMsg, VLocalizedResource.WARNING),	//	$NON-NLS-1$
                                VxVmCommon.resource.getText(
                                        "PRODUCT_NAME"),	//	$NON-NLS-1$
                                2);
                        return false;
                    }
                }
                // Each volume is sorted into a list by its code. Only one category is reported, in
                // the order basic, host level, then not VSS ready.
                if (canSnapShotVolume(vol) == 4)
                {
                    basic.add(vol);
                }
                if (canSnapShotVolume(vol) == 1)
                {
                    hostLevel.add(vol.getName());
                }
                if (canSnapShotVolume(vol) == 2)
                {
                    notVss.add(vol);
                }
                if(canSnapShotVolume(vol)	== 5)
                {
                    readOnlyVols.add(vol);
                }
            }
            // if	basics
            if (basic.size() > 0)
            {
                //	create	exception dialog
                strMsg = VxVmCommon.resource.getText(	"VSSSnapshotSchedulerWizard_BASIC_ERROR");	//	$NON-NLS-1$
                VOptionPane.showMessageDialog(this,
                        VxVmCommon.resource.getUMIMessage(	"VSSSnapshotSchedulerWizard_BASIC_ERROR", strMsg, VLocalizedResource.WARNING),	//	$NON-NLS-1$
                        VxVmCommon.resource.getText(
                                "PRODUCT_NAME"),	//	$NON-NLS-1$
                        2);
                return false;
            }
            // if volumes are	either missing or	stopped	or	are	private	volumes
            else if (hostLevel.size() > 0)
            {
                // create	exception dialog
                strMsg = VxVmCommon.resource.getText(	"VSSSnapshotSchedulerWizard_GENERAL_ERROR");	//	$NON-NLS-1$
                VOptionPane.showMessageDialog(this,
                        VxVmCommon.resource.getUMIMessage(	"VSSSnapshotSchedulerWizard_GENERAL_ERROR", strMsg, VLocalizedResource.WARNING),	//	$NON-NLS-1$
                        VxVmCommon.resource.getText(
                                "PRODUCT_NAME"),	//	$NON-NLS-1$
                        2);
                return false;
            }
            // otherwise if there	are	volumes	 not ready for a vss snapshot
            else if (notVss.size() > 0)
            {

                // Volumes not ready for VSS are listed in a VSSSnapErrorDialog on the parent frame
                // rather than in a message box.
                VBaseFrame parentFrame	= (VBaseFrame)Environment.getParentFrame();
                VSSSnapErrorDialog ve =	new	VSSSnapErrorDialog(parentFrame,notVss);
                ve.setVisible(true);
                return false;
            }

            String filename	= "";
            String	ext	= ".xml";
            // The extension is kept only when the first ".xml" sits at the very end of the trimmed
            // text. For example, "backup" becomes "backup.xml", "backup.xml" is kept, and "B.XML"
            // becomes "B.XML.xml" because the match is case sensitive.
            int numChar	= (this.txtBackup.getText().trim()).indexOf(".xml");
            String needext = "";
            if(numChar	!= -1 && numChar ==
                    (this.txtBackup.getText().trim()).length()	- 4)	// length
            {
                filename = this.txtBackup.getText().trim();
            }
            else
            {
                filename = (this.txtBackup.getText().trim()).concat(ext);
            }

            // The emptiness test uses the trimmed raw text, so blank input is rejected even though
            // filename would already be ".xml".
            if(this.txtBackup.getText().trim().length() == 0)
            {
                strMsg = VxVmCommon.resource.getText(	"VSSSnapshotSchedulerWizard_XMLFILE_ERROR");	//	$NON-NLS-1$
                VOptionPane.showMessageDialog(this,
                        VxVmCommon.resource.getUMIMessage(	"VSSSnapshotSchedulerWizard_XMLFILE_ERROR", strMsg, VLocalizedResource.WARNING),	//	$NON-NLS-1$
                        VxVmCommon.resource.getText(
                                "PRODUCT_NAME"),	//	$NON-NLS-1$
                        2);
                return false;
            }

            // : search	for invalid	char in	filename
            // : if	found notify user about	the	invalid	file name.
            if (checkFilename(filename) == false)
            {
                strMsg = VxVmCommon.resource.getText(	"VSSSnapshotSchedulerWizard_INVALID_FILENAME_ERROR");	//	$NON-NLS-1$
                VOptionPane.showMessageDialog(this,
                        VxVmCommon.resource.getUMIMessage(	"VSSSnapshotSchedulerWizard_INVALID_FILENAME_ERROR",	strMsg,	VLocalizedResource.WARNING),	//	$NON-NLS-1$
                        VxVmCommon.resource.getText(
                                "PRODUCT_NAME"),	//	$NON-NLS-1$
                        2);
                return false;
            }

            String directory = (txtDir.getText()).trim();

            if(directory.length()	== 0)
            {
                strMsg = VxVmCommon.resource.getText(	"VSSSnapshotSchedulerWizard_XML_DIRECTORY_ERROR");	//	$NON-NLS-1$
                VOptionPane.showMessageDialog(this,
                        VxVmCommon.resource.getUMIMessage(	"VSSSnapshotSchedulerWizard_XML_DIRECTORY_ERROR", strMsg, VLocalizedResource.WARNING),	//	$NON-NLS-1$
                        VxVmCommon.resource.getText(
                                "PRODUCT_NAME"),	//	$NON-NLS-1$
                        2);
                return false;
            }

            // A trailing backslash is added, so C:\snap becomes C:\snap\; actOnNext applies the
            // same rule before storing the directory in the wizard.
            if(!directory.endsWith("\\"))
                directory	+= "\\";

            // validateDirectory returns false without a message when the provider query throws
            // XError. Otherwise it refreshes vXMLFiles for this directory before the existing-name
            // check below.
            if(!validateDirectory(directory))
            {
                return false;
            }

            // contains uses equals, so only an exact, case-sensitive match with a reported name is
            // rejected.
            if(vXMLFiles.contains(filename))
            {
                // file name already exists in the directory
                strMsg =  VxVmCommon.resource.getText("SnapshotSchedulerWizard_FILENAME_EXISTS_ERROR");
                VOptionPane.showMessageDialog(this,
                                              VxVmCommon.resource.getUMIMessage("SnapshotSchedulerWizard_FILENAME_EXISTS_ERROR", strMsg,  VLocalizedResource.WARNING),    //		$NON-NLS-1$
                                              VxVmCommon.resource.getText("PRODUCT_NAME"), //$NON-NLS-1$
                                              2  );
                return false;
            }
        }
        else
        {
            // no component selected

            String strMsg = VxVmCommon.resource.getText(	"VSSSnapshotSchedulerWizard_COMPONENT_ERROR");	//	$NON-NLS-1$
            VOptionPane.showMessageDialog(this,
                    VxVmCommon.resource.getUMIMessage(	"VSSSnapshotSchedulerWizard_COMPONENT_ERROR", strMsg, VLocalizedResource.WARNING),	//	$NON-NLS-1$
                    VxVmCommon.resource.getText(
                            "PRODUCT_NAME"),	//	$NON-NLS-1$
                    2);
            return false;

        }
        return	true;
    }

    private boolean	checkFilename(String filename)
    {
        // The empty if branch leaves flag true, so the result is true only when none of the eight
        // characters occur.
        boolean flag = true;
        if((filename.indexOf("\\")	==	-1)		&&
                (filename.indexOf("/")	==	-1)		&&
                (filename.indexOf(":")	==	-1)		&&
                (filename.indexOf("*")	==	-1)		&&
                (filename.indexOf("?")	==	-1)		&&
                (filename.indexOf(">")	==	-1)		&&
                (filename.indexOf("<")	==	-1)		&&
                (filename.indexOf("|")	==	-1))
        {
        }
        else
        {
            flag = false;
        }
        return flag;
    }

    private	boolean	validateDirectory(String directory)
    {

        boolean	flag = true;

        // resp stays null if doOperation is never reached; the XError branch returns before it is
        // read.
        OperationResponse resp =	null;

        VmVSSProvService vssProvService	=	VmObjectFactory.getVSSProvServiceObject(mObject);
        try
        {
            VmMiscXMLFilesGet vssGetVolumes	= new VmMiscXMLFilesGet(vssProvService);
            // The request carries the same interface string and writer name as getXMLFiles, plus
            // the directory being checked.
            vssGetVolumes.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            vssGetVolumes.setWriterName(writer.getName());
            vssGetVolumes.setDirectory(directory);
            resp = vssGetVolumes.doOperation();
        }
        catch(XError exception)
        {
            flag = false;
            return flag;
        }

        PropertySet	pSet = null;
        Property property =	null;
        if(resp != null)
        {
            // list	of XML file	from the new directory
            pSet	= resp.getPropertySet();
            // The value is expected to be a Vector. Each element is stored through toString, and
            // when the property is missing vXMLFiles keeps its previous contents.
            property =	pSet.getProperty("XMLFilez");	//	$NON-NLS-1$
            if(property !=	null)
            {
                vXMLFiles	= new	Vector();
                Vector vXMLFile	=	(Vector)property.getValue();
                for(int i =	0; i <	vXMLFile.size();i++)
                {
                    vXMLFiles.add(vXMLFile.elementAt(i).toString());
                }
            }

        }
        return flag;
    }

    /**
     * This	handles	the	situation where	the	Next button is pressed.
     * The selections are validated and passed to the wizard.
     *
     * @return the id of this page if the validation fails, otherwise the next page
     */
    @Override
    public final String	actOnNext()
    {
        // On failure nothing has been passed to the wizard yet, and returning this page's id keeps
        // the user here.
        if(!checkValidations())
        {
            return "VSSSnapshotSchedulerPage2";
        }
        // The component is read from the list again, so the wizard gets the selection that was
        // just validated.
        component = (VmComponent) componentList.getSelectedObjects().elementAt(0);
        mParentHandle.setSelectedComponent(component);

        // Copy is stored as backup type 2 and full as 1.
        if(rbtnCopy.isSelected())
            mParentHandle.setBackupType(2);
        if(rbtnFull.isSelected())
            mParentHandle.setBackupType(1);
        // The ESE flag follows the box each time Next is pressed.
        mParentHandle.setESEUtil(eseutilChk.isSelected());


        // This uses the same normalization as checkValidations, so the name stored is the name
        // that was checked for bad characters and duplicates.
        String filename	= "";
        String	ext	= ".xml";
        int numChar	= (this.txtBackup.getText().trim()).indexOf(".xml");
        String needext = "";
        if(numChar	!= -1 && numChar ==	(this.txtBackup.getText().trim()).length()	 - 4)	//	check length
        {
            filename = this.txtBackup.getText().trim();
        }
        else
        {
            filename = (this.txtBackup.getText().trim()).concat(ext);
        }

        Bug.log("+++ sFile = " +	filename);
        mParentHandle.setXMLfilename(filename);

        //	user	inputed	directory
        sDir =	txtDir.getText().trim();
        if(!sDir.endsWith("\\"))
            sDir	+= "\\";
        mParentHandle.setXMLDirectory(sDir);

        // Page 3 is built only after every setter above, so its buildUI sees this page's choices;
        // the wait cursor covers that build.
        WaitCursorUtility.showWaitCursor(this);
        //	Initialize the next	panel
        mParentHandle.page3.setUIPanel(mParentHandle.page3.buildUI());
        WaitCursorUtility.hideWaitCursor(this);
        //	proceed	to page no.	3
        return m_nextPage;
    }

    public final void actOnHelp()
    {
        // Opens the help document registered under the wizard's key, relative to the wizard shell.
        VxVmCommon.showDocument("VSSSnapshotSchedulerWizard", mParentHandle);
    }

    // get the	component	list of the writer
    public final void updateComponentList()
    {
        Vector vData = new	Vector();

        // The list is rebuilt from the writer's current components on each call.
        vData	= writer.getComponents();
        //	put	the	list of	components into the listbox
        componentList.updateList(vData);
        // set	the	previous selection
        if(component !=	null)
        {
            // Matching uses getId, so the earlier component is found again even in a freshly
            // fetched list. If no id matches, no index is set here.
            for	(int	i =	0; i <	vData.size();i++)
            {
                if (((VmComponent)vData.elementAt(i)).getId().equals(component.getId()))
                {
                    componentList.setSelectedIndex(i);
                }
            }
        }
        else
        {
            // select	the	first entry	by default
            if(componentList.getModel().getSize() >	0)
            {
                componentList.setSelectedIndex(0);
            }
        }
    }

    public final void getXMLFiles()
    {
        OperationResponse resp = null;

        // This query sends no directory; the response's XMLDirectory property supplies the default
        // that buildUI puts into txtDir.
        VmVSSProvService vssProvService	=	VmObjectFactory.getVSSProvServiceObject(mObject);
        try
        {
            VmMiscXMLFilesGet vssGetVolumes	= new VmMiscXMLFilesGet(vssProvService);
            vssGetVolumes.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            vssGetVolumes.setWriterName(writer.getName());
            resp = vssGetVolumes.doOperation();
        }
        catch(XError exception)
        {
            // On XError the failure is only logged and sDir keeps its earlier value.
            Bug.log("exp " + exception);
        }
        Property property =	null;
        if(resp != null)
        {
            PropertySet	pSet	= new	PropertySet();
            pSet	= resp.getPropertySet();
            property =	pSet.getProperty("XMLDirectory");	//	$NON-NLS-1$
            if(property !=	null)
            {
                sDir = property.getValue().toString();
                Bug.log("++++ n = " + sDir);
            }

        }
    }

    private String generateName()
    {
        String filename	= "";

        // date and	time formatting	related stuff
        Calendar cal = Calendar.getInstance();
        // Builds snapshotSet + "." + component + "." + yyyyMMdd + "." + HHmmss from the local time
        // of Calendar.getInstance.
        String year = Integer.toString(cal.get(Calendar.YEAR));

        // cal	month is	zero based
        String month = Integer.toString(cal.get(Calendar.MONTH) + 1);
        String day = Integer.toString(cal.get(Calendar.DAY_OF_MONTH));

        String hour	= Integer.toString(cal.get(Calendar.HOUR_OF_DAY));
        String minute	= Integer.toString(cal.get(Calendar.MINUTE));
        String second	= Integer.toString(cal.get(Calendar.SECOND));


        // Each single-digit part gets a leading zero so every date and time field has two digits;
        // hour 9 becomes "09" and minute 5 becomes "05".
        if(month.length() == 1)
        {
            month	= "0" + month;
        }

        if(day.length() == 1)
        {
            day	= "0"	+ day;
        }

        if(hour.length() == 1)
        {
            hour =	"0" +	hour;
        }

        if(minute.length() == 1)
        {
            minute	= "0"	+ minute;
        }

        if(second.length() == 1)
        {
            second =	"0" +	second;
        }

        // The component enters through its string form, and no extension is added here; ".xml" is
        // appended when the name is checked and stored on Next.
        filename	= snapshotSet +	"."	+	component + "."	+	year + month +	day
                      + "." + hour + minute +	second;

        return filename;
    }
}
