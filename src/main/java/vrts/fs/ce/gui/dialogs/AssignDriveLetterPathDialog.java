/*
 * Shows a dialog listing a volume's drive letter and mount paths, with Add, Modify and Remove
 * radio buttons that decide what the embedded ChangeDriveLetterPathPanel shows and does on OK. The
 * constructor calls createFSData, which reads the volume's "DRIVE LETTER" property and resolves
 * mount paths through getMountPoints, then fills the list with the drive letter first. Selecting a
 * row sets selectedItem and nSource and enables Modify only for the drive letter row. On OK,
 * performOperation hands add and modify to the panel as operation types 1 and 2. Remove builds and
 * dispatches a delete operation itself after the user confirms. getMountPoints and getDriveLetter
 * pass results to each other through the shared fields sMount, objectIData and vMountID as well as
 * through return values.
 */
package vrts.fs.ce.gui.dialogs;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.CapMonCommon;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.dialogs.capmon.objects.VxPolicyManagerVolumeCapacityPolicy;
import vrts.fs.ce.gui.widgets.ChangeDriveLetterPathPanel;
import vrts.fs.ce.gui.widgets.FSCheckableItem;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Dialog to add, modify or remove the drive letter and paths of a volume.<BR>
 * 
 */
public class AssignDriveLetterPathDialog extends VDialog implements ActionListener
{
	private static final long	serialVersionUID	= 1L;

	/**
	 * Its model holds only FSCheckableItem entries built by createFSData; the listener and the
	 * constructor cast every element to that type.
	 */
	private JList driveLetterPathList;

	private VoRadioButton addRBttn = new VoRadioButton(
				FSCommon.resource.getText("ADD_BTN_ID"), false);

	private VoRadioButton modifyRBttn = new VoRadioButton(
				FSCommon.resource.getText("MODIFY_BTN_ID"), false);

	private VoRadioButton removeRBttn = new VoRadioButton(
				FSCommon.resource.getText("REMOVE_BTN_ID"), false);

	/**
	 * The group keeps the three radio buttons mutually exclusive, so performOperation finds at
	 * most one of them selected.
	 */
	private ButtonGroup bgDL = new ButtonGroup();

	
	/**
	 * Panel that performs the selected add or modify operation.
	 */
	private ChangeDriveLetterPathPanel panelChangeDriveLetterPath;

	/**
	 * IData object.
	 */
	private IData object;

	/**
	 * List selection.
	 */
	private FSCheckableItem selectedItem = null;

	/**
	 * Set by createFSData to the volume's drive letter text and left empty when there is none; a
	 * row whose text equals it is treated as the drive letter row.
	 */
	private String strDL = "";

	/**
	 * Kind of the selected item: 2 for the drive letter, 3 for a mount path.
	 */
	private int nSource = 0;
	
	/**
	 * True when the volume's "DRIVE LETTER" property is missing or empty; the list then has no
	 * drive letter row, and Add on a path row switches the panel to view 3 instead of 2.
	 */
	boolean bNoDriveLetter = false;
	
	/**
	 * The mount-target object most recently visited by getMountPoints or getDriveLetter; the walk
	 * loop in getMountPoints compares it before and after each getDriveLetter call to detect
	 * progress.
	 */
	private IData objectIData;
	
	/**
	 * Path prefix left by getDriveLetter: a bare drive letter, a drive letter plus "\" plus a
	 * mount path, or a bare mount path, which getMountPoints prepends to the path it is building.
	 */
	private String sMount;
	
	/**
	 * Data objects kept index-aligned with the Vector returned by getMountPoints and rebuilt on
	 * every call; getMountPointObject relies on that alignment.
	 */
	private Vector vMountID = null;
	
	/**
	 * Constructor.
	 * @param vxfsobj - IData
	 * @param parent - VBaseFrame 
	 */
	public AssignDriveLetterPathDialog(VBaseFrame parent, IData
		vxfsobj)
	{
		super(parent, FSCommon.getLocalizedDialogTitle("DRIVE_LETTER_PATH_TITLE_ID", vxfsobj), false, false);
		this.object = vxfsobj;
		this.setSize(300, 200);
		showGeneralInformation(true);
		setGeneralInformationText(FSCommon.resource.getText("DRIVE_LETTER_PATH_INFO"));
		VContentPanel cp = new VContentPanel();
		cp.setLayout(new GridBagLayout());


		// list of the drive letter and paths
		driveLetterPathList = new JList();
		// Must run before the selection listener and the initial-selection block, because both
		// read strDL and the list model that it fills.
		createFSData();

		driveLetterPathList.getAccessibleContext().setAccessibleName(
						FSCommon.resource.getText("DriveLetterPath_LIST"));
		driveLetterPathList.getAccessibleContext().setAccessibleDescription(
			FSCommon.resource.getText("DriveLetterPath_LIST_DESCR"));
		driveLetterPathList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		driveLetterPathList.addListSelectionListener(new ListSelectionListener()
			{
				// Clears the check mark on every row, then marks the selected row and sets
				// nSource; an out-of-range index, such as -1 when the selection is cleared, leaves
				// all state unchanged.
				public void valueChanged(ListSelectionEvent e)
				{
					//	Determine the selection of radio button.
					int nSelectedIndex = driveLetterPathList.getSelectedIndex();
					if(nSelectedIndex < 0 || nSelectedIndex >= driveLetterPathList.getModel().getSize())
						return;
						
					for (int i = 0; i < driveLetterPathList.getModel().getSize(); ++i)
					{
						FSCheckableItem item = (FSCheckableItem) driveLetterPathList.getModel().
							getElementAt(i);
						if(item != null)
							item.setSelected(false);
					}
					FSCheckableItem item = (FSCheckableItem) driveLetterPathList.getModel().
							getElementAt(nSelectedIndex);
					
					if(item != null)
					{							
						selectedItem = item;
						// Rows are told apart only by their text: with drive letter "E:", row "E:"
						// gives nSource 2 and enables Modify, while row "E:\data" gives 3 and
						// disables it.
						if(selectedItem.toString().equals(strDL))
						{
							nSource = 2;
							modifyRBttn.setEnabled(true);
						}
						else
						{
							nSource = 3;
							modifyRBttn.setEnabled(false);
						}

						item.setSelected(true);
					}
					else
					{
						modifyRBttn.setEnabled(false);
					}
				}
			});

		//  set the selected index to the first element
		if (driveLetterPathList.getModel().getSize() > 0)
		{
			driveLetterPathList.setSelectedIndex(0);
			// This block repeats the listener's assignment of selectedItem and nSource for row 0.
			FSCheckableItem item = (FSCheckableItem) driveLetterPathList.getModel()
				.getElementAt(0);
			if(item != null)
			{
				selectedItem = item;
				if(selectedItem.toString().equals(strDL))
				{
					nSource = 2;
					modifyRBttn.setEnabled(true);
				}
				else
				{
					nSource = 3;
					modifyRBttn.setEnabled(false);
				}
			}
		}
		else
		{
			// With an empty list nSource stays 0 and selectedItem stays null.
			modifyRBttn.setEnabled(false);
		}

		VScrollPane pane = new VScrollPane(driveLetterPathList);
		pane.setPreferredSize(new Dimension(280, 140));

		//  creating object of ChangeDriveLetterPathPanel using VDialog parent and 
		//	IData object
		
		panelChangeDriveLetterPath = new ChangeDriveLetterPathPanel(this, object, 0);
		
		bgDL.add(addRBttn);
		bgDL.add(modifyRBttn);
		bgDL.add(removeRBttn);

		addRBttn.addActionListener(this);
		modifyRBttn.addActionListener(this);
		removeRBttn.addActionListener(this);

		MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic(
				"ADD_BTN_ID"), addRBttn);
		MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic(
				"MODIFY_BTN_ID"), modifyRBttn);
		MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic(
				"REMOVE_BTN_ID"), removeRBttn);

		// Set the accessible description for each radio button.
		addRBttn.getAccessibleContext().setAccessibleDescription(
				FSCommon.resource.getText("ADD_BTN_DESCR"));
		modifyRBttn.getAccessibleContext().setAccessibleDescription(
				FSCommon.resource.getText("MODIFY_BTN_DESCR"));
		removeRBttn.getAccessibleContext().setAccessibleDescription(
				FSCommon.resource.getText("REMOVE_BTN_DESCR"));

		// The initial mode is Remove when any row exists; otherwise it is Add, with Remove
		// disabled. The panel view is set here explicitly because selecting a button in code does
		// not raise the ActionEvent that actionPerformed handles.
		if (driveLetterPathList.getModel().getSize() > 0)
		{
			removeRBttn.setSelected(true);
			panelChangeDriveLetterPath.updateView(0);
		}
		else
		{
			removeRBttn.setSelected(false);
			removeRBttn.setEnabled(false);
			modifyRBttn.setSelected(false);
			addRBttn.setSelected(true);			
			panelChangeDriveLetterPath.updateView(3);
		}

		// layout the radio buttons
		JPanel pnlRed = new JPanel(new GridLayout(8, 1));
		pnlRed.add(addRBttn);
		pnlRed.add(modifyRBttn);
		pnlRed.add(removeRBttn);


		// layout the main
		JPanel pnlMain = new JPanel(new GridBagLayout());
		pnlMain.add(pnlRed, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
												GridBagConstraints.BOTH, new Insets(10, 10, 10, 0),
												0, 0));

		pnlMain.add(pane, new GridBagConstraints(1, 0, 1, 1, 1, 1, GridBagConstraints.SOUTHEAST,
												GridBagConstraints.BOTH, new Insets(10, 10, 10, 0),
												0, 0));

		JPanel panelCDLP = new JPanel();
		panelCDLP.setBorder(new EtchedBorder());

		panelCDLP.add(panelChangeDriveLetterPath);


		cp.add(pnlMain, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.WEST,
												GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0,
												0));

		cp.add(panelCDLP, new GridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.WEST,
												GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0,
												0));

		VActionPanel actionPanel = new VActionPanel(true, false, false, true, false,
					true);
		setVActionPanel(actionPanel);
		setVContentPanel(cp);
		// pack sizes the dialog to its content and replaces the 300 by 200 size set earlier.
		this.pack();
	}

	/**
    * Action Performed 
    * @param e     action event.
    *  
    */
	public void actionPerformed(ActionEvent e) 
	{
		// Maps the clicked button and nSource to a panel view. Add shows view 2 for the drive
		// letter row; for a path row it shows view 3 when the volume has no drive letter and view
		// 2 otherwise; with an empty list it shows view 3. Modify changes the view only for the
		// drive letter row. Remove always shows view 0.
		if(e.getSource().equals(addRBttn))
		{	
			if (nSource == 2)
				panelChangeDriveLetterPath.updateView(2);
			else if (nSource == 3)
			{
				if (bNoDriveLetter)
					panelChangeDriveLetterPath.updateView(3);
				else
					panelChangeDriveLetterPath.updateView(2);
			}
			else if(nSource == 0)
				panelChangeDriveLetterPath.updateView(3);
		}
		else if (e.getSource().equals(modifyRBttn))
		{
			if (nSource == 2)
				panelChangeDriveLetterPath.updateView(1);
		}
		else if (e.getSource().equals(removeRBttn))
		{
			panelChangeDriveLetterPath.updateView(0);
		}
	}

	protected void okAction(ActionEvent e)
	{
		setWaitCursor(true);
		try
		{
			// Any exception from the operation is printed, and the dialog still goes on to
			// super.okAction.
			performOperation();
		}
		catch (Exception exp)
		{
			exp.printStackTrace();
		}

		super.okAction(e);

		setWaitCursor(false);
	}

	protected void cancelAction(ActionEvent e)
	{
		super.cancelAction(e);
	}

	protected void helpAction(ActionEvent e)
	{
		VxVmCommon.showDocument("DriveLetterPathDialog", this);
	}

	public void performOperation()
	{
		// The selected radio button alone decides the action, and nothing runs when none is
		// selected.
		if (addRBttn.isSelected())
		{
			panelChangeDriveLetterPath.setOperationType(1);
			panelChangeDriveLetterPath.actOnOk();
		}
		else if (modifyRBttn.isSelected())
		{
			// When autogrow is enabled for the volume, the modify runs only after the user answers
			// Yes to a confirmation that names the volume; any other answer skips it.
			if(isAutoGrowSettings()) {
				Property prop = object.getProperty("Name");
				String sMsg = "";
				if (prop != null)
				{
					sMsg = prop.getValue().toString();
				}
				String sDetail = MessageFormat.format(FSCommon.resource.getText("MODIFY_AUTOGROW_CNFRM"), sMsg);
				if(VOptionPane.showConfirmationDialog((JFrame)Environment.getParentFrame(), FSCommon.resource.getText("CONFIRM_ID"), sDetail, false, false) == VOptionPane.YES_ANSWER) {
					panelChangeDriveLetterPath.setOperationType(2);
					panelChangeDriveLetterPath.actOnOk();
				}

			} else {
				panelChangeDriveLetterPath.setOperationType(2);
				panelChangeDriveLetterPath.actOnOk();
			}
				
		}
		else if (removeRBttn.isSelected())
		{
			removePerformed();
		}
	}

	private void createFSData()
	{
		// The array is sized exactly: one slot for the drive letter when present plus one per path
		// returned by getMountPoints. For example, "E:" and two resolved paths give three rows,
		// with "E:" first.
		int nCount = 0;
		Property vxfileDL = object.getProperty("DRIVE LETTER");
		
		// A missing or empty drive letter counts as none; the same flag later decides whether
		// strDL is set at all.
		if ((vxfileDL == null) || (vxfileDL != null && vxfileDL.getValue().toString().length() <= 0))
		bNoDriveLetter = true;
		
		Vector MountVector = getMountPoints(object);		
		if (!bNoDriveLetter) 
		nCount ++;
		
		if(MountVector != null && MountVector.size() > 0)
			nCount = nCount + MountVector.size();
			
		
		FSCheckableItem fs[] = new FSCheckableItem[nCount];
			
			int i = 0;
			if (!bNoDriveLetter)
			{
			strDL = vxfileDL.getValue().toString();
			fs[i] = new FSCheckableItem(vxfileDL.getValue().toString(), object);
			fs[i].setSelected(false);
			i++;
			}
			
		if(MountVector != null && MountVector.size() > 0)
		{
			for (int j = 0; j < MountVector.size(); j++)
			{
				String sMnt = MountVector.elementAt(j).toString();
				
				// Each lookup calls getMountPoints again, so vMountID and the path list are
				// recomputed once per row.
				IData iMnt = getMountPointObject(sMnt, object);
				
				fs[i] = new FSCheckableItem(sMnt, iMnt);
				fs[i].setSelected(false);
				i++;
			}
		}
		driveLetterPathList.setListData(fs);
	}

	
	/*
	 *	Get the Mount Points attached to the selected object.
	*/
	public Vector getMountPoints(IData Obj)
	{

		// Builds display paths from three properties: the mount point count, the path array and
		// the member IDs, which are resolved to objects through the parent container so that path
		// j pairs with object j. The method returns null when either array property is missing or
		// no objects resolve.
		Vector Mountarray = null;
		Vector objectArray = null;
		Vector nameArray = null;
		Vector pathArray = null;
		IContainer parent = null;
		
		String strDrive = "";
			
		parent = Obj.getParentContainer();
	

		Property prop = Obj.getProperty("NUMBER OF MOUNT POINTS");
		Property allmountspathProp = Obj.getProperty("ALL MOUNT POINTS ARRAY");
		Property memberProp = Obj.getProperty("MEMBERIDZ");

		int nNoOfMountPoints = 0;
		// Reset on every call so that it stays index-aligned with the vector being built.
		if (vMountID == null) 
			vMountID = new Vector();
		else
			vMountID.removeAllElements();
		
		if (prop != null)
		{
			nNoOfMountPoints = ((Uint32) prop.getValue()).intValue();
		}
		if (allmountspathProp != null && memberProp != null)
		{
			pathArray = (Vector) allmountspathProp.getValue();
			nameArray = (Vector) memberProp.getValue();
			Mountarray = new Vector();
			try
			{
				objectArray = parent.getObjects(nameArray);
			}
			catch (XError e)
			{
				Bug.log(e);
			}
		
			if (objectArray == null || objectArray.size() == 0)
				return null;

			// The loop bound is the "NUMBER OF MOUNT POINTS" value rather than the array length,
			// and any index past the resolved objects is skipped.
			for (int j = 0; j < nNoOfMountPoints; j++)
			{
				String sMnt = pathArray.elementAt(j).toString();

				if(objectArray.size() >j)
				{
					IData obj = (IData) objectArray.elementAt(j);

					objectIData = obj;

					boolean bAdd = true;
					// A target with no "DRIVE LETTER" property keeps its bare path and is still
					// added.
					Property prop1 = obj.getProperty("DRIVE LETTER");
					if(prop1 != null)
					{
						if(prop1.getValue().toString().length() != 0)
						{
							// For example, a target with "F:" and path "mnt\vol" gives
							// "F:\mnt\vol".
							sMnt = prop1.getValue().toString()+"\\"+sMnt;
						}
						else
						{
							// Walk up the mounting volumes until a drive letter is found
							boolean bDone = false;
							// Each pass asks getDriveLetter about objectIData, which may move
							// objectIData outward to that object's own mount target and set
							// sMount. A null result drops the path. A non-empty letter prepends
							// sMount and ends the loop. No change in objectIData also drops the
							// path and stops the loop. Otherwise sMount is prepended and the walk
							// continues. The prefix is joined to the path with no separator added
							// here.
							while(bDone == false)
							{
								String sDriveLetter = "";
								IData prevIData = objectIData;
								sDriveLetter = getDriveLetter(objectIData);
							
								if(sDriveLetter == null)
								{
									bAdd = false;
									bDone = true;
								}
								else if(sDriveLetter.length() != 0)
								{
									sMnt = sMount + sMnt;
									bDone = true;
								}
								else if(objectIData == prevIData)
								{
									bAdd = false;
									bDone = true;
								}
								else 
								{
									sMnt = sMount + sMnt;
								}
							}
						}
					}
					if(bAdd == true)
					{
						Mountarray.addElement(sMnt);
						// After a walk, objectIData is the last object visited, which is not
						// necessarily object j.
						vMountID.addElement(objectIData);
					}
				}
			}
		}
		return Mountarray;
	}
	
	
	public String getDriveLetter(IData Obj)
	{
		// Looks only one level out. With no mount points, it returns the object's own drive
		// letter. Otherwise it scans the mount targets in order and returns the first non-empty
		// drive letter, with sMount set to that letter plus "\" plus the path; if none has one,
		// sMount ends as the last target's path. It returns "" for a null object and null when the
		// array properties exist but no objects resolve.
		String strDL = "";
		if(Obj == null)
			return strDL;
			
		Vector objectArray = null;
		Vector nameArray = null;
		Vector pathArray = null;

		IContainer parent = null;
		
		String strDrive = "";
			
		parent = Obj.getParentContainer();
	

		Property prop = Obj.getProperty("NUMBER OF MOUNT POINTS");
		Property allmountspathProp = Obj.getProperty("ALL MOUNT POINTS ARRAY");
		Property memberProp = Obj.getProperty("MEMBERIDZ");

		int nNoOfMountPoints = 0;
		// Cleared on every call so that a prefix from an earlier call is not reused when nothing
		// is found.
		sMount = "";
		
		if (prop != null)
		{
			nNoOfMountPoints = ((Uint32) prop.getValue()).intValue();
		}
		
		if(nNoOfMountPoints == 0)
		{
			Property vxfileDL = Obj.getProperty("DRIVE LETTER");
			if(vxfileDL != null)
			{
				strDL = vxfileDL.getValue().toString();
				if(strDL.length() != 0)
					sMount = strDL;
			}
		}
		
		if (allmountspathProp != null && memberProp != null)
		{
			pathArray = (Vector) allmountspathProp.getValue();
			nameArray = (Vector) memberProp.getValue();
			
			try
			{
				objectArray = parent.getObjects(nameArray);
			}
			catch (XError e)
			{
				Bug.log(e);
			}
		
			if (objectArray == null || objectArray.size() == 0)
				return null;

			for (int j = 0; j < nNoOfMountPoints; j++)
			{
				String sMnt = pathArray.elementAt(j).toString();

				if(objectArray.size() >j)
				{
					IData obj = (IData) objectArray.elementAt(j);

					// Updating the shared field here is what lets the loop in getMountPoints move
					// outward one level per call.
					objectIData = obj;

					Property prop1 = obj.getProperty("DRIVE LETTER");
					if(prop1 != null)
					{
						strDL = prop1.getValue().toString();
						if(strDL.length() != 0)
						{
							sMount = strDL +"\\"+sMnt;
							return strDL;
						}
						else
							sMount = sMnt;
					}
					else
						sMount = sMnt;
				}
			}
		}
		return strDL;
	}
	
	/**
	 * Returns the data object of the given mount point path.
	 * @param str mount point path
	 * @param Obj volume object
	 * @return IData
	 */

	public IData getMountPointObject(String str, IData Obj)
	{
		// Recomputes the paths, matches str by exact text, and returns the vMountID entry at the
		// same index; it returns null when nothing matches.
		IData objectID = null;
		Vector VObject = getMountPoints(Obj);
		
		if(vMountID == null && vMountID.size() == 0)
			return objectID;
		
		if(VObject != null && VObject.size() > 0)
		{
			for(int i =0; i < VObject.size(); i++)
			{
				String strMount = (String) VObject.elementAt(i);
				if(strMount.equals(str))
				{
					if(i< vMountID.size())
						return (IData)vMountID.elementAt(i);
				}
			}
		}
		return objectID;
	}

	/**
	 * Asks for confirmation, checks that the volume lists the interface ID below, and builds a
	 * delete operation whose input set carries the selected path when a path row is chosen. If the
	 * volume is open and the user agrees, it adds a force flag, then dispatches the operation. The
	 * dialog hides on every exit except when the force prompt is declined.
	 */
	private void removePerformed()
	{
		String sMsg = "";
		String sMouuntedOn = "";
		String strMessage;

		Property prop = object.getProperty("Name");
		if (prop != null)
		{
			sMsg = prop.getValue().toString();
		}

		strMessage = FSCommon.resource.getText(
				"REMOVE_DRIVE_LETTER_MSG_ID");

		// With autogrow enabled, the autogrow warning text replaces the plain remove message; both
		// take the volume name as argument.
		if(isAutoGrowSettings())
			strMessage = FSCommon.resource.getText("REMOVE_AUTOGROW_CNFRM");
			
		String sMessage = MessageFormat.format(strMessage, sMsg);

		JFrame frame = (JFrame)Environment.getParentFrame();

		int ch = VOptionPane.showConfirmationDialog(frame, 
									FSCommon.resource.getText("CONFIRM_ID"),
									sMessage, 
									false, 
									false);

		if(ch != VOptionPane.YES_ANSWER)
		{
			setVisible(false);
			return;
		}
				
		// get all the interfaces and iterate through
		Vector InterfaceIds = object.queryInterfaces();

		GUID guid = null;
		String szGuid = new String("{2F0EAFCD-7B86-4F9B-BD98-D61CE4211F8F}");
		boolean bFound = false;
		
		// Interface IDs are compared as strings, ignoring case; with no match the dialog hides
		// without dispatching anything.
		for(int i = 0; i < InterfaceIds.size(); i++)
		{
			guid = (GUID) InterfaceIds.elementAt(i);
			if(guid.toString().equalsIgnoreCase(szGuid))
			{
				bFound = true;
				break;
			}
		}
		
		if(!bFound)
		{
			setVisible(false);
			return;
		}

		try
		{
			ISISOperation op = new ISISOperation(0, Codes.MNTOP_DELETE_DRIVELETTER);

			PropertySet inPS = new PropertySet();

			op.setOperationValue("ObjectId", object.getId());
			op.setOperationValue("InterfaceId", guid);
			op.setOperationValue("InputPropertySet", inPS);

			boolean bAddProp = false;

			// Pass the mount point when a path is selected
			int findIndex = 0;
			bAddProp = false;
			// A row containing a backslash is a path. For "E:\data", findIndex is 2 and the value
			// sent is "\data", keeping the leading backslash. A drive letter row adds no
			// properties.
			if((findIndex = selectedItem.toString().indexOf("\\")) == -1)
			{ // Do we have Drive Letter or Mount pt
				bAddProp = false;
			}
			else
			{
				sMouuntedOn = selectedItem.toString();
				sMouuntedOn = sMouuntedOn.substring(findIndex);
				bAddProp = true;
			}
			
			if(bAddProp)
			{
				Property prop1 = new Property();
				prop1.setKey("MEMBERID");
				prop1.setPropertyType(11);
				// The member ID is the data object that createFSData paired with this row through
				// getMountPointObject.
				prop1.setValue(selectedItem.getDataObject().getId());
				inPS.insert(prop1);
				
				Property prop2 = new Property();
				prop2.setKey("MOUNT POINT");
				prop2.setPropertyType(7);
				prop2.setValue(new UnicodeString(sMouuntedOn));					
				inPS.insert(prop2);
			}
			
			try
			{
				boolean bOpen = false;
				VmVolume oVolume = new VmVolume(object);
				// Basic volumes use a separate open check; an InvalidTypeException is logged, and
				// the removal continues without the force flag.
				if(oVolume.isBasicVolume())				
					bOpen = oVolume.isBasicVolumeOpened();
				else
					bOpen = oVolume.isVolumeOpened();

				if(bOpen)
				{
					Object[] args = {oVolume.getName()};
					
					ch = VOptionPane.showConfirmDialog(frame, 
							MessageFormat.format(FSCommon.resource.getText("FORCE_OPERATION_ID"), args),
							FSCommon.getLocalizedDialogTitle("DRIVE_LETTER_PATH_TITLE_ID", object),
								VOptionPane.YES_NO_OPTION,
								VOptionPane.QUESTION_MESSAGE);

					if(ch != VOptionPane.YES_OPTION)
					{
						return;
					}

					Property prop1 = new Property();
					prop1.setKey("force");
					prop1.setPropertyType(1);
					prop1.setValue(new Bool(true));
					inPS.insert(prop1);
				}
			}
			catch(InvalidTypeException x)
			{
				Bug.log(x);
			}		

			try
			{
				// On failure, the first error parameter is cast to OperationResponse and its
				// property set is passed to handleTaskError; an error without parameters reports
				// nothing further.
				object.callDispatch(op);
			}
			catch(XError x)
			{
				Vector vParams = x.getErrorParameters();
				if(vParams != null && vParams.size() > 0)
				{
					OperationResponse response = (OperationResponse) vParams.elementAt(0);
					PropertySet ps = response.getPropertySet();
					if(ps != null)
						VxVmLibCommon.handleTaskError(object, x, ps);
				}
			}
		}
		catch(XError x)
		{
			Bug.log(x);
		}

		setVisible(false);
	}
	
	private boolean isAutoGrowSettings()
	{
		// Returns true only when CapMonCommon holds a capacity-monitoring object for this volume
		// and reports autogrow enabled for the policy wrapped around it; otherwise it returns
		// false.
		boolean bRet = false;
		CapMonCommon capmonobj = CapMonCommon.getCapMonCommon();
		IData capmonprops = capmonobj.getCapMonObj(object);
		if (capmonprops == null)
		{
			return bRet;
		}
		VxPolicyManagerVolumeCapacityPolicy capmonprop = new VxPolicyManagerVolumeCapacityPolicy(
				capmonprops);
		if (capmonprop != null)
		{
			bRet = capmonobj.isAutogrowEnabled(capmonprop);
		}
		
		return bRet;
	}
}
