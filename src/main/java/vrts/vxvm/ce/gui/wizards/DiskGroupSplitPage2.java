/*
 * Collects which disks of a disk group should move into a new disk group, together with the new
 * group's name and the manual-mode choice. The user either picks disks directly or picks volumes,
 * and the disks under those volumes are gathered. The constructor loads the group's disks and
 * volumes from the selected node and builds a two-list panel. The radio buttons and the dependency
 * button all report to actionPerformed, which either swaps the list contents or opens a dependency
 * view. actOnNext rebuilds the shared selecteddisks vector through getSelecteddisks, validates it
 * and stores the results in DiskGroupSplitWizard, then returns either the next page or PAGE_ID to
 * stay here.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.util.VmCompareVolumeName;
import vrts.vxvm.ce.gui.voldisk.VoldiskView;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

/**
 * Wizard page that acts as its own ActionListener, so a single actionPerformed serves both radio
 * buttons and the dependency button.
 */
public class
DiskGroupSplitPage2 extends DefaultWizardPage implements ActionListener
{

    private static final long serialVersionUID = 1L;
    /**
     * Returned by actOnNext whenever validation fails, so the wizard stays on this page.
     */
    public static final String PAGE_ID = "DiskGroupSplitPage2";

    /**
     * Owning wizard; it receives the chosen disks, name, manual flag and force flag, and it runs
     * fillInfoTable and isVolumeInUse.
     */
    private DiskGroupSplitWizard			m_parentHandle;
    /**
     * The left list holds what can still be chosen and the right list holds what the user picked;
     * the content is either VmDisk or VmVolume objects, depending on the selected radio button.
     */
    private List2ListPanel				list2list;

    private String 	dgName; //diskgroup name entered by user
    private VLabel	dgText = new VLabel(VxVmCommon.resource.getText("DiskGroupSplitWizard_DGNAME"));
    private VoTextField	dgNameField;

    private VLabel		dgForSplit = new VLabel();
    private VLabel		dgForSplitLbl = new VLabel(VxVmCommon.resource.getText("DiskGroupSplitWizard_DG_FOR_SPLIT"));

    private VoRadioButton	byDiskRB = new VoRadioButton(VxVmCommon.resource.getText("DiskGroupSplitWizard_BYDISK"), true);
    private VoRadioButton	byVolRB = new VoRadioButton(VxVmCommon.resource.getText("DiskGroupSplitWizard_BYVOLUMES"), false);
    private ButtonGroup	 	splitMethodBG = new ButtonGroup();

    private IData 		node; //selected object
    private VmDiskGroup		dg; //dg associated with selected object

    /**
     * Filled once in the constructor and reused every time the page switches back to disk mode;
     * stays an empty vector if the group cannot be read.
     */
    private Vector		disks; //all disks of the selected diskgroup
    private Vector		volumes; //all volumes of the selected diskgroup
    /**
     * Rebuilt in place by getSelecteddisks from the right list; until then it does not follow what
     * the user moves between the lists.
     */
    private Vector		selecteddisks; //disks selected to be part of new diskgroup

    private VoCheckBox		cbManualMode;
    /**
     * Captured only in actOnNext and then handed to the wizard through setManual.
     */
    private boolean 	manual; //indicates if the manual checkbox is selected

    private VButton		dependency;
    private VoldiskView voldiskPanel; //dialog to determine disks dependent on specified disks

    /**
     * Installed as the left-list sort order by setVolumesToList.
     */
    private VmCompareVolumeName volumeCompare = new VmCompareVolumeName(); // comparator
    /**
     * Installed as the left-list sort order by setDisksToList.
     */
    private VmCompareNumberInString diskCompare = new VmCompareNumberInString(); // comparator

    public
    DiskGroupSplitPage2
    (
	DiskGroupSplitWizard pparent,
	String pname,
	String ptitle,
	IData pnode
    )
    {
	// setUIPanel below calls layoutUIPanel, which reads dg, node and list2list, so those are all
	// assigned before it.
	super(pparent, pname, ptitle);

	m_parentHandle = pparent;
	setSkipButtonFlags(1);
	setFinishButtonFlags(1);
	setWaterMark(VxVmImages.SPLIT_DG_BANNER);

	node = pnode;
	disks = new Vector();
	volumes = new Vector();
	selecteddisks = new Vector();

	// create the vmdg object from the selected dg
	try
	{
	    // If this throws InvalidTypeException, dg stays null and disks and volumes keep the empty
	    // vectors assigned above, so the page opens with empty lists.
	    dg = new VmDiskGroup (node);
	    disks = dg.getDisks ();
	    volumes = VmObjectFactory.createVolumes (VxVmCommon.getChildren (dg.getIData(), "vrts_vxvm_volume"));
	}
	catch (InvalidTypeException e)
	{
	    Bug.log(e);
	}

	// The page starts in disk mode, matching byDiskRB being created selected, so the list is
	// filled with disks and given the disk titles that setDisksToList also sets.
	list2list = new List2ListPanel ();

	list2list.addList1Objects (disks);
	// titled border for left and right list
	list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
	list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));

	// titled left panel
	list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST"));
	list2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_DESCR"));

	// titled right panel
	list2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_DISK_LIST"));
	list2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_DISK_LIST_DESCR"));

	list2list.setPreferredSize(new Dimension(529,300));


	setTitle(VxVmCommon.resource.getText("DiskGroupSplitWizard_TITLE"));
	setDescription(VxVmCommon.resource.getText("DiskGroupSplitWizard_DESCRIPTION"));

	// Runs last, because the layout embeds list2list and shows dg's name, and both are ready only
	// at this point.
	setUIPanel(layoutUIPanel());
    }

    public JPanel
    layoutUIPanel ()
    {
	JPanel outerPanel = new JPanel (new GridBagLayout());
	JPanel panel = new JPanel(new GridBagLayout());

	// Guards the case where the constructor could not build dg; the label then stays blank.
	if (dg != null)
	{
	    dgForSplit.setText (dg.getName());
	}

	cbManualMode = new VoCheckBox(VxVmCommon.resource.getText("DiskGroupSplitWizard_MANUAL"));
	dependency = new VButton(VxVmCommon.resource.getText("DiskGroupSplitWizard_DEPENDENCY"));
	dgNameField = new VoTextField(25);
	
	JPanel createdgPanel = new JPanel(new GridBagLayout());

	createdgPanel.add(byDiskRB,
			   new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                 GridBagConstraints.NORTHWEST,
                                                 GridBagConstraints.NONE,
			                         new Insets( 0, 0, 0, 0 ), 0, 0 ));

	createdgPanel.add(byVolRB,
			   new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                                                 GridBagConstraints.NORTHWEST,
			                         GridBagConstraints.NONE,
			                         new Insets( 0, 0, 0, 0 ), 0, 0 ));

	//set volume or disk selection
	splitMethodBG.add(byDiskRB);
	splitMethodBG.add(byVolRB);

	byDiskRB.addActionListener(this);
	byVolRB.addActionListener(this);

	panel.add(dgForSplitLbl,
		   new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
		                         GridBagConstraints.EAST,
		                         GridBagConstraints.NONE,
		                         new Insets( 0, 0, 0, 0 ), 0, 0 ));
	panel.add(dgForSplit,
		   new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
		                         GridBagConstraints.WEST,
		                         GridBagConstraints.NONE,
		                         new Insets( 0, 2, 0, 0 ), 0, 0 ));
	panel.add(dgText,
		   new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
		                         GridBagConstraints.EAST,
		                         GridBagConstraints.NONE,
		                         new Insets( 2, 0, 0, 0 ), 0, 0 ));
	panel.add(dgNameField,
		   new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0,
		                         GridBagConstraints.WEST,
		                         GridBagConstraints.NONE,
		                         new Insets( 2, 0, 0, 0 ), 0, 0 ));
	panel.add(cbManualMode,
		   new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0,
		                         GridBagConstraints.WEST,
		                         GridBagConstraints.NONE,
		                         new Insets( 2, 0, 0, 0 ), 0, 0 ));
	cbManualMode.setEnabled(true);

	panel.add(dependency,
		   new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0,
		                         GridBagConstraints.WEST,
		                         GridBagConstraints.NONE,
		                         new Insets( 2, 0, 0, 0 ), 0, 0 ));
	dependency.addActionListener (this);

	panel.add(createdgPanel,
		   new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0,
		                         GridBagConstraints.WEST,
		                         GridBagConstraints.NONE,
		                         new Insets( 2, 0, 0, 0 ), 0, 0 ));


	// When the OS type is 0, manual mode is forced on and both the checkbox and the dependency
	// button are hidden, so the user cannot change the mode or open the dependency view.
	if (VxVmCommon.getOSType(node) == 0)
	{
	    cbManualMode.setSelected(true);
	    cbManualMode.setVisible(false);
	    dependency.setVisible(false);
	}
	// When this check is true, manual mode is also forced on and hidden, but the dependency button
	// stays visible.
	if (VxVmCommon.isStorAppRunning(node))
	{
	    cbManualMode.setSelected(true);
	    cbManualMode.setVisible(false);
	}

	JPanel listPanel = new JPanel(new GridBagLayout());

	listPanel.add(list2list,
		      new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
					     GridBagConstraints.CENTER,
					     GridBagConstraints.BOTH,
					     new Insets( 0, 0, 0, 0 ), 0, 0 ));
	listPanel.setPreferredSize(new Dimension(550, 200));

	outerPanel.add(panel,
		    new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
		                          GridBagConstraints.WEST,
		                          GridBagConstraints.HORIZONTAL,
		                          new Insets( 5, 20, 2, 20 ), 0, 0 ));

	// The weight of 100 against the top panel's 1.0 gives the disk/volume lists almost all extra
	// space when the dialog grows.
	outerPanel.add(list2list,
		    new GridBagConstraints(0, 1, 1, 1, 100.0, 100.0,
		                          GridBagConstraints.CENTER,
		                          GridBagConstraints.BOTH,
		                          new Insets( 0, 0, 0, 0 ), 0, 0 ));

            // Setting mnemonics and accessibility names for components
            dgText.setLabelFor(dgNameField);

            MnemonicUtil.setMnemonicToControl(
                    VxVmCommon.resource.getMnemonic("DiskGroupSplitWizard_DGNAME"),
                    dgText);

            dgText.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource.getText("DiskGroupSplitWizard_DGNAME_DESCR"));

            MnemonicUtil.setMnemonicToControl(
                    VxVmCommon.resource.getMnemonic("DiskGroupSplitWizard_BYDISK"),
                    byDiskRB);

            byDiskRB.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource.getText("DiskGroupSplitWizard_BYDISK_DESCR"));

            MnemonicUtil.setMnemonicToControl(
                    VxVmCommon.resource.getMnemonic("DiskGroupSplitWizard_BYVOLUMES"),
                    byVolRB);

            byVolRB.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource.getText("DiskGroupSplitWizard_BYVOLUMES_DESCR"));

            MnemonicUtil.setMnemonicToControl(
                    VxVmCommon.resource.getMnemonic("DiskGroupSplitWizard_DEPENDENCY"),
                    dependency);

            dependency.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource.getText("DiskGroupSplitWizard_DEPENDENCY_DESCR"));

            MnemonicUtil.setMnemonicToControl(
                    VxVmCommon.resource.getMnemonic("DiskGroupSplitWizard_MANUAL"),
                    cbManualMode);

            cbManualMode.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource.getText("DiskGroupSplitWizard_MANUAL_DESCR"));

	return outerPanel;
    }

    //this functions determines what to show in the list at the beginning
    public void
    setSource(Vector selList,int choice){
        // Calling setSelected from code does not fire an ActionEvent, so the matching list refill
        // is called directly here. The choice value 1 selects volumes and 2 selects disks; any
        // other value leaves the page unchanged.
        if (choice == 1){
            byVolRB.setSelected(true);
            setVolumesToList ();
            // Applied after the refill, because the refill clears both lists and would otherwise
            // wipe this selection.
            list2list.setSelectedList (selList);
        }
        else if (choice == 2){
            byDiskRB.setSelected(true);
            setDisksToList ();
            list2list.setSelectedList (selList);
        }
    }

    //bydisk radio button selected and shows disks in list
    private void
    setDisksToList()
    {
	// titled border for left and right list
        list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
        list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));

        // titled left panel
        list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST"));
        list2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_DESCR"));

        // titled right panel
        list2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_DISK_LIST"));
        list2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_DISK_LIST_DESCR"));

	list2list.setLeftPaneSortComparator(diskCompare);

	// Clearing both lists before refilling means switching mode drops whatever was picked in the
	// other mode, so disks and volumes never appear mixed in the right list.
	list2list.removeList1Objects();
	list2list.removeList2Objects();

	// Refills from the vector cached in the constructor, so disks are not fetched again from the
	// disk group.
	list2list.addList1Objects (disks);
    }

    //clears list and adds volumes to the list
    private void
    setVolumesToList()
    {
	// titled border for left and right list
        list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_VOLUME_LIST_BORDER_TITLE"));
        list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_VOLUME_LIST_BORDER_TITLE"));

        // titled left panel
        list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_VOLUME_LIST"));
        list2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_VOLUME_LIST_DESCR"));

        // titled right panel
        list2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_VOLUME_LIST"));
        list2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_VOLUME_LIST_DESCR"));

	// Volumes get their own comparator, so the left list sorts by volume name instead of by the
	// number in the disk name.
	list2list.setLeftPaneSortComparator(volumeCompare);

	list2list.removeList1Objects();
	list2list.removeList2Objects();

	// Like the disk mode, this shows every volume of the group again, including any picked before
	// the last switch.
	list2list.addList1Objects (volumes);
    }

    public void
    actionPerformed(ActionEvent e)
    {
	if (e.getSource().equals(byDiskRB))
	{
	    setDisksToList();
	}
	else if (e.getSource().equals(byVolRB))
	{
	    setVolumesToList();
	}
	else if (e.getSource().equals (dependency))
	{
	    //if panel exists, get rid of it...then regenerate
	    if (voldiskPanel != null)
	       voldiskPanel.dispose();
	    // Refreshes selecteddisks from the right list, converting chosen volumes to their disks,
	    // so the view reflects what is selected now.
	    selecteddisks = getSelecteddisks();
	    VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
	    // An empty selection is passed as null rather than as an empty vector.
	    if (selecteddisks.size() > 0) {
		voldiskPanel = new VoldiskView (parentFrame, dg, selecteddisks);
             }
	    else {
		voldiskPanel = new VoldiskView (parentFrame, dg, null);
             }
	    voldiskPanel.setVisible(true);
	}
    }

    /**
     *
     * adds to the selected disk list all those disks are not already present
     *
     */
    public void
    addToSelectDiskList (Vector passedInDisks)
    {
	// Candidates are collected first and appended afterwards, so each incoming disk is compared
	// only with the selection as it stood on entry. For example, a selection of {d1} with input
	// {d1,d2} adds only d2. A disk repeated inside passedInDisks itself is added once per
	// occurrence when it was not already selected.
	Vector tmp = new Vector();

	//find all the disks not currently in the list
	for (int i = 0; i < passedInDisks.size(); i++)
	{
	    boolean unique = true;
	    for (int j = 0; j < selecteddisks.size(); j++)
	    {
		// Matching uses equals, so what counts as a duplicate depends on VmDisk's equality.
		if (passedInDisks.elementAt(i).equals(
                    selecteddisks.elementAt(j)))
		  unique = false;
	    }
	    if (unique)
	      tmp.addElement(passedInDisks.elementAt(i));
	}

	//add the newly found disks to the selected disk list
	for (int i = 0; i < tmp.size(); i++)
	    selecteddisks.addElement(tmp.elementAt(i));
    }

    /**
     * Rebuilds the selected disk list from the right list: the disks themselves
     * when splitting by disk, or the disks of the chosen volumes when splitting by volume.
     *
     * returns the selected disks.
     */
    public Vector
    getSelecteddisks ()
    {
	Vector tmpSelectedDisks = new Vector ();
	// Cleared in place first, so the de-duplication in addToSelectDiskList compares only against
	// disks found during this rebuild.
	selecteddisks.removeAllElements();

	if(byDiskRB.isSelected()) //comes from DISK view
	{
	    //get disks from right list
	    Vector diskList = list2list.getAllList2Objects ();
	    for (int i = 0; i < diskList.size (); i++)
	    {
		selecteddisks.addElement ((VmDisk)diskList.elementAt (i));
	    }
	}
	else if(byVolRB.isSelected()) //comes from VOLUME view
	{
	    //if volRB is selected run through all volumes and get its disk names
	    Vector volumeList = new Vector ();
	    Vector rightListVols = list2list.getAllList2Objects ();
	    for (int i = 0; i < rightListVols.size (); i++)
	    {
		volumeList.addElement ((VmVolume)rightListVols.elementAt (i));
	    }

	    for (int i = 0; i < volumeList.size (); i++)
	    {
		// Each chosen volume contributes its disks without duplicates. For example, v1 on d1,d2
		// and v2 on d2,d3 give d1, d2, d3.
		Vector disksForVol = ((VmVolume)volumeList.elementAt (i)).getDisksForVolume ();
		addToSelectDiskList (disksForVol);
	    }
	}

	// An empty right list gives an empty vector, which actOnNext reports as a warning.
	return selecteddisks;
    }

    /**
     *
     * Validates the user input when the next button is hit and passes it to the wizard
     *
     */
    public String
    actOnNext()
    {
	// Trimmed, so a name with surrounding spaces is validated and stored without them.
	dgName =  dgNameField.getText ().trim ();
	manual = cbManualMode.isSelected ();

	JFrame parentFrame = (JFrame) Environment.getParentFrame();

	// Rebuilt here so validation uses the lists as they are when Next is pressed.
	selecteddisks = getSelecteddisks ();

	// The warning text depends on the mode: no volumes chosen in volume mode, or no disks chosen
	// in disk mode.
	if (selecteddisks.size () < 1)
	{
	    if (byVolRB.isSelected ())
	    {
		VOptionPane.showMessageDialog(this,
                        VxVmCommon.resource.getUMIMessage("DiskGroupSplitWizard_NOVOLS_MESSAGE_ERROR", VLocalizedResource.WARNING),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
	    }
	    else
	    {
		VOptionPane.showMessageDialog(this,
			(VxVmCommon.resource.getUMIMessage("CreateDiskGroupWizard_NODISKS_MESSAGE_ERROR", VLocalizedResource.WARNING)),
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
	    }
	    return PAGE_ID;
	}

	Vector selecteddgs =  new Vector ();
	Vector rightListDgs = list2list.getAllList1Objects ();

	// In disk mode, an empty left list means every disk of the group was moved to the right, so
	// nothing would remain in the source group, and the page refuses to continue.
	if (rightListDgs.size() < 1 && byDiskRB.isSelected())
	{
	    VOptionPane.showMessageDialog(this,
                VxVmCommon.resource.getUMIMessage("DiskGroupSplitWizard_DGSOURCE_MESSAGE_ERROR",VLocalizedResource.WARNING),
		VxVmCommon.resource.getText("PRODUCT_NAME"),
		JOptionPane.WARNING_MESSAGE);
	    return PAGE_ID;
	}

	//check to make sure dg does not exist
	if (VxVmCommon.isDiskgroupNameValid (VxVmCommon.resource.getText("CreateDiskGroupWizard_TITLE_ERROR"),
					     dgName, node, true) == false)
	{
	    return PAGE_ID;
	}

	//check if the volumes are still in use...if so ask
	Vector vol = null;
	boolean volumeInUse = false;

	// Scans the volumes on each selected disk and stops at the first one that is opened. DCO,
	// regenerating and resyncing volumes are skipped, so they never trigger the force prompt.
	done:
	for (int i = 0; i < selecteddisks.size(); i++)
	{
	    //for each disk grab the volume
	    vol = ((VmDisk)selecteddisks.elementAt(i)).getVolumesOnDisk ();

	    for (int k = 0; k < vol.size(); k++)
	    {
		VmVolume curVol = (VmVolume)vol.elementAt(k);
		if ( (curVol.isdco()) || (curVol.isRegenerating()) || (curVol.isResyncing()) )
		    continue;

		// Overwritten for each checked volume, but the loop breaks as soon as it becomes true, so
		// it ends true only if some volume is opened.
		volumeInUse = curVol.isVolumeOpened();
		if (volumeInUse)
		{
		    break done;
		}
	    }
	}

	if (volumeInUse)
	{
	    String volName = "";

	    int answer =     VOptionPane.showConfirmDialog(this,
                                                        VxVmCommon.resource.getText("DiskGroupSplitWizard_FORCE_SPLIT"),
                                                        VxVmCommon.resource.getText("CreateDiskGroupWizard_TITLE_ERROR"),
		JOptionPane.YES_NO_OPTION,
		JOptionPane.QUESTION_MESSAGE);

	    // Any answer other than 0 keeps the user on this page. Only 0 sets flag 32, which
	    // DiskGroupSplitPage3 reads to decide the split flags.
	    if (answer != 0)
		return PAGE_ID;
	    else
	    {
		m_parentHandle.setFlag(32);
	    }
	}

	//put information to set in DiskGroupSplitWizard
	m_parentHandle.setDisks (selecteddisks);
	m_parentHandle.setManual (manual);
	m_parentHandle.setDGName (dgName);


        /**
         * EMC related pre operation.
         */

        boolean emcRunning=VxVmCommon.isEMCRunning(node);
        if(emcRunning){
            int retPage=0;
            // A return value of 1 or 2 keeps the user on this page; 0 or any other value continues
            // with the checks below.
            int retval=m_parentHandle.tp.performOperation(emcRunning,parentFrame);
            if(retval != 0){
            if (retval == 1){
                return PAGE_ID;
            }
            if (retval == 2){
                return PAGE_ID;
            }
            }

        }


    // Check whether the Diskgroup is part of MSCS resource
	if(dg.isMSCSResource()){
            VOptionPane.showMessageDialog(this,
		VxVmCommon.resource.getUMIMessage("DiskGroupSplitWizard_MSCS_WARNING_ID", VLocalizedResource.WARNING),
                VxVmCommon.resource.getText("PRODUCT_NAME"),
		JOptionPane.WARNING_MESSAGE);

	}

	// Only for OS type 0 is the wizard's info table filled here; if that fails, the page stays
	// open.
	if (VxVmCommon.getOSType(node) == 0)
	{
	    if (!m_parentHandle.fillInfoTable())
		return PAGE_ID;

	    // verify if the volume is in use if not proceed with the operation
	    if (m_parentHandle.isVolumeInUse())
		actOnCancel();
	}
	return m_nextPage;
    }

    public void
    actOnHelp()
    {
	// Opens the help topic for the disk-selection step of the split wizard.
	VxVmCommon.showDocument("DGSplitSelectDisksScreen", m_parentHandle);
    }
}
