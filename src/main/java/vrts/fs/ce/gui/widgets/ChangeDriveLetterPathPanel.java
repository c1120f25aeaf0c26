/*
 * A sub panel that lets the user choose a drive letter, no drive letter or a mount-point path for
 * a volume, then send that choice as a property set. The constructors store the object and
 * creation mode, then layoutPanel builds radio buttons whose layout depends on the mode.
 * fillDriveLetter fills the combo with free letters and clears bNoDLToAssign when it adds one.
 * constructDLPropset turns the selected radio button into pDLPropSet. actOnOk builds that set, may
 * add a "force" flag, and dispatches it on an interface of the object whose GUID matches.
 */
package vrts.fs.ce.gui.widgets;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.dialogs.DirBrowseDialog;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * This class is a sub panel, in the assign add drive letter or change drive
 * letter path property page. This class enables the user to enter the drive
 * letter path info.
 * 
 */
public class ChangeDriveLetterPathPanel extends JPanel
{
	
	private static final long serialVersionUID = 1L;
	// Radio button objects
	private VoRadioButton assignRB, notassignRB, mountRB;

	// Non Radio button objects
	private JComboBox driveLetterCB = new JComboBox();
	private VoTextField txtVolume = new VoTextField(15);
	private JButton browseButton;

	// Holds the Object
	private IData object;
	
	/**
	 * Selects the layout: 0 shows assign and mount only; any other value also shows "no drive
	 * letter"; 2 also hides the mount controls. actOnOk and fillDriveLetter also branch on 0.
	 */
	private int nCreationMode = 0;

	/**
	 * Stays true unless fillDriveLetter adds at least one letter; layoutPanel then forces the "no
	 * drive letter" choice.
	 */
	private boolean bNoDLToAssign = true;
	
	/**
	 * Null until constructDLPropset runs; each call replaces it with a new set.
	 */
	private PropertySet pDLPropSet;
	
	private JDialog parent;
	
	/**
	 * The contructor
	 */
	public ChangeDriveLetterPathPanel(VDialog parent, IData obj, int mode)
	{
		object = obj;
		this.parent = parent;
		nCreationMode = mode;
		// layoutPanel reads object and nCreationMode, so both must be set before it is called.
		layoutPanel();
	}

	/**
	 * The contructor
	 */
	public ChangeDriveLetterPathPanel(JDialog parent, IData obj, int mode)
	{
		object = obj;
		this.parent = parent;
		nCreationMode = mode;
		layoutPanel();
	}

	public void setBrowseModal()
	{
	}
        
	private void layoutPanel()
	{
		assignRB = new VoRadioButton(FSCommon.resource
				.getText("ASSIGN_DL_ID"));
		notassignRB = new VoRadioButton(FSCommon.resource
				.getText("NO_ASSIGN_DRIVE_LETTER_ID"));
		mountRB = new VoRadioButton(FSCommon.resource
				.getText("MOUNT_POINT_VOLUME_ID"));
		
		// Mount points are offered only when the object is on the local host; the mountRB listener
		// uses the same check to enable Browse.
		if(!FSCommon.IsLocalHost(object)){
			mountRB.setEnabled(false);
		}

		browseButton = new JButton(FSCommon.resource.getText("BROWSE_BTN_ID"));

		driveLetterCB.getAccessibleContext().setAccessibleName(
				FSCommon.resource.getText("DriveLetter_COMBO"));
		driveLetterCB.getAccessibleContext().setAccessibleDescription(
				FSCommon.resource.getText("DriveLetter_COMBO_DESCR"));
		txtVolume.getAccessibleContext().setAccessibleName(
				FSCommon.resource.getText("MountPoint_TXT"));
		txtVolume.getAccessibleContext().setAccessibleDescription(
				FSCommon.resource.getText("MountPoint_TXT_DESCR"));
		
		txtVolume.setEditable(false);

		ButtonGroup bGroup = new ButtonGroup();
		if (nCreationMode == 0)
		{
			bGroup.add(assignRB);
			bGroup.add(mountRB);

			setLayout(new GridBagLayout());
			// Add drive letter panel
			JPanel dlPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			dlPanel.add(assignRB);
			dlPanel.add(driveLetterCB);

			// Drive letter Path panel
			JPanel pathPanel = new JPanel(new GridBagLayout());
			pathPanel.add(dlPanel, new GridBagConstraints(0, 0, 0, 1, 1.0, 1.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(0, 0, 0, 0), 0, 0));
			pathPanel.add(mountRB, new GridBagConstraints(0, 1, 1, 1, .2, 0,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(0, 5, 0, 0), 0, 0));
			pathPanel.add(txtVolume, new GridBagConstraints(1, 1, 1, 1, .2, 0,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(0, 0, 0, 0), 0, 0));
			pathPanel.add(browseButton, new GridBagConstraints(2, 1, 1, 1, .2,
					0, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(0, 0, 0, 0), 0, 0));

			add(pathPanel, new GridBagConstraints(0, 0, 1, 1, .2, 0,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(0, 0, 0, 0), 0, 0));
			// Click on the add drive letter button
			assignRB.doClick();
			browseButton.setEnabled(false);
			txtVolume.setEditable(false);
		}
		else
		{
			bGroup.add(assignRB);
			// Drive letter and drive letter path are mutually exclusive, we can
			// do only once
			bGroup.add(notassignRB);

			bGroup.add(mountRB);

			setLayout(new GridBagLayout());
			// Change drive letter panel
			JPanel changePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			changePanel.add(assignRB);
			changePanel.add(driveLetterCB);

			// Drive letter Path panel
			JPanel pathPanel = new JPanel(new GridBagLayout());
			pathPanel.add(changePanel, new GridBagConstraints(0, 0, 0, 1, 1.0,
					1.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(0, 0, 0 ,0 ), 0, 0));
			pathPanel.add(notassignRB, new GridBagConstraints(0, 1, 0, 1, 1, 1,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(0, 5, 0, 0), 0, 0));
			pathPanel.add(mountRB, new GridBagConstraints(0, 2, 1, 1, .2, 0,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(5, 5, 0, 0), 0, 0));
			pathPanel.add(txtVolume, new GridBagConstraints(1, 2, 1, 1, .2, 0,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(5, 0, 0, 0), 0, 0));
			pathPanel.add(browseButton, new GridBagConstraints(2, 2, 1, 1, .2,
					0, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(5, 0, 0, 0), 0, 0));

			add(pathPanel, new GridBagConstraints(0, 0, 1, 1, .2, 0,
					GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(0, 0, 0, 0), 0, 0));

			// Click on the change drive letter button
			assignRB.doClick();
			browseButton.setEnabled(false);
			txtVolume.setEditable(false);
			// mount option is not valid for share
		       if(nCreationMode == 2){
		          mountRB.setVisible(false);
		          browseButton.setVisible(false);
		          txtVolume.setVisible(false);
		       } 
		}
		// Populate the drive letter combo box with free drive letters
		fillDriveLetter();
		// In mode 0 notassignRB is not in the button group or the layout, so clicking it does not
		// deselect assignRB; there the group's selection is cleared instead.
		if(bNoDLToAssign)
		{
			// Enable only "nodriveletter" option
			notassignRB.doClick();
			if (nCreationMode == 0)
				bGroup.clearSelection();
			assignRB.setEnabled(false);
			driveLetterCB.setEnabled(false);
		}
                
		browseButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The dialog is given txtVolume as m_parentPath. txtVolume is kept non-editable
				// throughout, so getMountPoint and constructDLPropset read whatever text that
				// field ends up holding.
				DirBrowseDialog brsDir = new DirBrowseDialog(parent, object);
				brsDir.m_parentPath = txtVolume;
				brsDir.center();
				brsDir.setVisible(true);
			}
		});

		assignRB.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				browseButton.setEnabled(false);
				txtVolume.setEditable(false);
				driveLetterCB.setEnabled(true);
			}
		});

		notassignRB.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				browseButton.setEnabled(false);
				txtVolume.setEditable(false);
				driveLetterCB.setEnabled(false);
			}
		});

		mountRB.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{		
				// Browse is enabled only for a local object; txtVolume stays read-only either way.
				if(FSCommon.IsLocalHost(object)){					
					browseButton.setEnabled(true);
				}
					txtVolume.setEditable(false);
					driveLetterCB.setEnabled(false);
			}
		});
		
		MnemonicUtil.setMnemonicToControl(FSCommon.resource
				.getMnemonic("ASSIGN_DL_ID"), assignRB);
		MnemonicUtil.setMnemonicToControl(FSCommon.resource
				.getMnemonic("NO_ASSIGN_DRIVE_LETTER_ID"),
				notassignRB);
		MnemonicUtil.setMnemonicToControl(FSCommon.resource
				.getMnemonic("MOUNT_POINT_VOLUME_ID"), mountRB);
		MnemonicUtil.setMnemonicToControl(FSCommon.resource
				.getMnemonic("BROWSE_BTN_ID"), browseButton);

		assignRB.getAccessibleContext().setAccessibleDescription(
				FSCommon.resource.getText("ASSIGN_DL_DESCR"));
		notassignRB.getAccessibleContext().setAccessibleDescription(
				FSCommon.resource.getText("NO_ASSIGN_DRIVE_LETTER_DESCR"));
		mountRB.getAccessibleContext().setAccessibleDescription(
				FSCommon.resource.getText("MOUNT_POINT_VOLUME_DESCR"));
		browseButton.getAccessibleContext().setAccessibleDescription(
				FSCommon.resource.getText("BROWSE_BTN_DESCR"));

	}
	public void setOperationType(int type){
	}
         /**
          * setSelected does not fire the action listeners above, so each branch sets the enabled
          * state of every control itself. Mode 0 disables the choices, mode 1 forces drive letter
          * assignment, and mode 2 selects the mount point on a local host but changes nothing
          * otherwise. Mode 3 selects the drive letter and enables the mount option only on a local
          * host. Any other value does nothing.
          */
         public void updateView(int creationMode)
         {
            if (creationMode == 0)
            {
               mountRB.setEnabled(false);
               txtVolume.setEditable(false);
               browseButton.setEnabled(false);
               assignRB.setEnabled(false);
               driveLetterCB.setEnabled(false);	
            }
            else if(creationMode == 1)
            {
               mountRB.setSelected(false);
               mountRB.setEnabled(false);
               txtVolume.setEditable(false);
               browseButton.setEnabled(false);
               assignRB.setEnabled(true);
               assignRB.setSelected(true);
               driveLetterCB.setEnabled(true);
            }
            else if(creationMode == 2){
            	if(FSCommon.IsLocalHost(object)){
            		mountRB.setEnabled(true);
            		//selecting mount point
            		mountRB.setSelected(true);
            		txtVolume.setEditable(false);
            		browseButton.setEnabled(true);
            		assignRB.setSelected(false);
            		assignRB.setEnabled(false);
            		driveLetterCB.setEnabled(false);
            	}
            }
            else if (creationMode == 3){
            	if(FSCommon.IsLocalHost(object)){
            		mountRB.setEnabled(true);
            		mountRB.setSelected(false);
            		txtVolume.setEditable(false);
            		browseButton.setEnabled(false);
            		assignRB.setEnabled(true);
            		//selecting assign drive letter
            		assignRB.setSelected(true);
            		driveLetterCB.setEnabled(true);
            	}
            	else {
                    assignRB.setEnabled(true);
            		assignRB.setSelected(true);
            		driveLetterCB.setEnabled(true);
                }
            }            
         }

         /**
          * Only replaces the object used by later calls; the combo is filled once in layoutPanel
          * and is not refreshed here.
          */
         public void setParentVolume(IData obj)
         {
            this.object = obj;
         }    

	/** Construct property set from the entered drive letter or drive letter
	 *  path into the property set
	 */
	public void constructDLPropset()
	{
		// assignRB and mountRB sit in the same ButtonGroup in both layouts, so the set gets at
		// most one property. It stays empty when "no drive letter" is selected or nothing is
		// selected.
		pDLPropSet = new PropertySet();
		Property DProperty = new Property();
		if(assignRB.isSelected())
		{
			DProperty.setKey("DRIVE LETTER");
			// Type 7 is used with a UnicodeString value in both properties here.
			DProperty.setPropertyType(7);
			DProperty.setValue(new UnicodeString(driveLetterCB
					.getSelectedItem().toString()));
		}

		Property MProperty = new Property();
		if(mountRB.isSelected())
		{
			MProperty.setKey("MOUNT POINT");
			MProperty.setPropertyType(7);
			MProperty.setValue(new UnicodeString(txtVolume.getText()));
		}

		// Insert both drive letter or drive letter path to the property set
		try
		{
			if(assignRB.isSelected())
			{
				// An XError from either insert is caught below and ignored, leaving the set
				// without that property.
				pDLPropSet.insert(DProperty);
			}

			if(mountRB.isSelected())
			{
				pDLPropSet.insert(MProperty);
			}
		}
		catch (XError xerr)
		{
		}
	}

	/**
	 * Invoke operation when pressing on Ok button
	 */
	public void actOnOk()
	{
		// Returns without effect when no interface of the object matches assignIntf.
		ValidateInput();
		Vector intf = object.queryInterfaces();
		String assignIntf = new String("{2F0EAFCD-7B86-4F9B-BD98-D61CE4211F8F}");

		JFrame frame = (JFrame)Environment.getParentFrame();
		for(int i=0; i<intf.size(); i++)
		{
			GUID guid = (GUID)intf.elementAt(i);
			// A successful dispatch returns at once, so at most one matching interface is acted
			// on.
			if(guid.toString().equalsIgnoreCase(assignIntf))
			{
				// Construct the property set for input to the operation
				constructDLPropset();
                                // Create the operation
                                try{
				    ISISOperation operation = new ISISOperation(0, Codes.MNTOP_ASSIGN_DRIVELETTER);
				    // Set the operation values
                                    operation.setOperationValue("ObjectId", object.getId());
				    operation.setOperationValue("InterfaceId", guid);
                                    // Only creation mode 0 adds "force" (type 1, Bool true). It is
                                    // added for a volume with a CD-ROM, for an access-point
                                    // object, or for an open volume once the user confirms.
                                    // Declining the prompt returns without dispatching. An
                                    // InvalidTypeException skips the force logic and still
                                    // dispatches.
                                    if(nCreationMode == 0){
                                       try{
                                            VmVolume volume = new VmVolume(object);
                                            if(volume.getCdromForVolume()!= null){
                                                 Property DProperty = new Property();
                                                 DProperty.setKey("force");
                                                 DProperty.setPropertyType(1);
                                                 DProperty.setValue(new Bool(true));
                                                 pDLPropSet.insert(DProperty);
                                            }else if(object.getType().equals("vrts_vxvm_volume_access_point")){
						 Property DProperty = new Property();
						 DProperty.setKey("force");
						 DProperty.setPropertyType(1);
						 DProperty.setValue(new Bool(true));
						 pDLPropSet.insert(DProperty);
					       }else{
                                                 boolean bOpen = false;
						 if(volume.isBasicVolume())
							 bOpen = volume.isBasicVolumeOpened(); 
						 else
							 bOpen = volume.isVolumeOpened();
                                                 if(bOpen){
		                                    Object [] paramVols = {volume.getName()};
		                                    int ret = VOptionPane.showConfirmDialog(frame,
								    MessageFormat.format(
								    FSCommon.resource.getText("FORCE_OPERATION_ID"),
								    paramVols), FSCommon.getLocalizedDialogTitle("DRIVE_LETTER_PATH_TITLE_ID", object),
									JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                                                    if(ret == JOptionPane.YES_OPTION){
                                                        Property DProperty = new Property();
						        DProperty.setKey("force");
						        DProperty.setPropertyType(1);
						        DProperty.setValue(new Bool(true));
						        pDLPropSet.insert(DProperty);
                                                    }else
                                                       return;
                                                } 
                                            }
                                        }catch(InvalidTypeException it){
                                        }                 
                                    }

    			   // Set after the force property may have been inserted, so the operation carries
    			   // the final set.
    			   operation.setOperationValue("InputPropertySet", pDLPropSet);
                                try{ 
				   object.callDispatch(operation);
				   return;
                                }catch(XError xer){
				   // Error details are handed to handleTaskError only when the first error
				   // parameter is an OperationResponse with a property set. A null response
				   // returns silently. Otherwise the error is rethrown to the outer catch, which
				   // also returns, so no XError leaves this method.
				   Vector txtvect = xer.getErrorParameters();
				   if(txtvect != null && txtvect.size()>0){
				      OperationResponse opResponse = (OperationResponse)txtvect.elementAt(0);
				      if(opResponse == null )
				         return;
			
				      PropertySet ps = opResponse.getPropertySet();
 				      if (ps != null ){
					 VxVmLibCommon.handleTaskError(object, xer, ps);	
				      } 
                                   }
                                   throw xer;
                                }
                           }catch(XError error){
                                 return;
                           }
			}
		}
	}

	/**
	 * Returns the property set of drive letter or drive letter path
	 */
	public PropertySet getDLPropset()
	{
		// Null until constructDLPropset or actOnOk has run.
		return pDLPropSet;
	}
        
	/**
	 * Invoke operation when pressing on Cancel button
	 */
	public void actOnCancel()
	{
	}

	/**
	 * Invoke operation when pressing on Previous button
	 */
	public void actOnPrevious()
	{
	}

	/**
	 * Invoke operation when pressing on Next button
	 */
	public void actOnNext()
	{
		ValidateInput();
	}

	/**
	 * Invoke operation when pressing on Finish button
	 */
	public void actOnFinish()
	{
		// Finish performs the same dispatch as OK.
		actOnOk();
	}

	private void ValidateInput()
	{
	}

	/**
	 * Fill the combo box with the available drive letters
	 */
	private void fillDriveLetter()
	{
		Vector DLVector = new Vector();
		
		// Only the first returned object is read; if none come back, the combo stays empty and
		// bNoDLToAssign stays true.
		DLVector = FSCommon.getObjects(object, "vrts_vxvm_driveletters");
		if(DLVector.size() > 0 )
		{
			IData DLObj = (IData)DLVector.elementAt(0) ;
			int nOSType = VxVmLibCommon.getOSType(DLObj);
			String drvLetters = "";
			
			Property DLProperty = null;
			DLProperty = DLObj.getProperty("DRIVE LETTERS IN USE");
			if(DLProperty != null){
				
				// Each letter that appears anywhere in this string is treated as in use.
				drvLetters = DLProperty.getValue().toString();
			}
			
			char cDriveLetter;
			String sDriveLetter = "";

			if(nCreationMode == 0)
			{
				String currDriveLetter = "";
				currDriveLetter = object.getProperty("DRIVE LETTER").getValue().toString();
				
				for(cDriveLetter = 'A'; cDriveLetter <= 'Z'; cDriveLetter++)
				{
					
					// Example: with "CDE" in use, C:, D: and E: are skipped and the other 23
					// letters are candidates.
					if(drvLetters.lastIndexOf(cDriveLetter) == -1)
					{
						
						sDriveLetter = new String(cDriveLetter + ":");

						// For OS type 0 on the local host, a letter is also skipped when a File
						// for "X:" already exists. Remote hosts and other OS types rely only on
						// the in-use list.
						if(nOSType == 0)
						{
							if(FSCommon.IsLocalHost(object)){
								if(!(new File(sDriveLetter).exists())){
									driveLetterCB.addItem(sDriveLetter);
									bNoDLToAssign = false;
								}
							}else{
								driveLetterCB.addItem(sDriveLetter);
								bNoDLToAssign = false;
							}
								
						}
						else
						{
							driveLetterCB.addItem(sDriveLetter);
							bNoDLToAssign = false;
						}
						// Selects the volume's current letter if it is among the free letters
						// added. The default selection after the loops runs later and may set
						// another item.
						if(currDriveLetter.lastIndexOf(cDriveLetter) >= 0)
						{
							
							driveLetterCB.setSelectedItem(sDriveLetter);
						}
					}
				}
			}
			else
			{
				// Same filtering as mode 0, but without reading or selecting the volume's current
				// letter.
				for(cDriveLetter = 'A'; cDriveLetter <= 'Z'; cDriveLetter++)
				{
					
					if(drvLetters.lastIndexOf(cDriveLetter) == -1)
					{
						
						sDriveLetter = new String(cDriveLetter + ":");

						if(nOSType == 0)
						{
							if(FSCommon.IsLocalHost(object)){
								if(!(new File(sDriveLetter).exists())){
									driveLetterCB.addItem(sDriveLetter);
									bNoDLToAssign = false;
								}
							}
							else{
								
								driveLetterCB.addItem(sDriveLetter);
								bNoDLToAssign = false;
							}
						}
						else
						{
							driveLetterCB.addItem(sDriveLetter);
							bNoDLToAssign = false;
						}
					}
				}
			}
			int cbSize = driveLetterCB.getModel().getSize();
			
			if(cbSize > 0){
				
				// Skip the floppy drive letters when choosing the default selection
				int drvCount = 0;
				
				// Counts leading A: and B: items. Example: items A:, B:, F: give drvCount 2, so F:
				// is selected. If only A: and B: are listed, drvCount equals cbSize and the
				// selection is left as it is.
				for(int i=0; i<cbSize; i++){
					
					String cmbItem = (String)driveLetterCB.getItemAt(i);
					if(cmbItem.equals("A:") || cmbItem.equals("B:"))
						drvCount++;
					else
						break;
				}
				
				if(drvCount < cbSize)
					driveLetterCB.setSelectedIndex(drvCount);				
			}
		}
		else
			return;
	}

	/**
	 * Returns assignOption
	 * 0 - no driver letter 
	 * 1 - assign drive letter 
	 * 2 - mount point
	 */
	public int getAssignOption(){
		if(assignRB.isSelected())
                    return 1;
		if(mountRB.isSelected())
                    return 2;
                // Returned when "no drive letter" is selected, and also when no button is
                // selected, as after clearSelection in mode 0.
                return 0;
	}

        public String getDriveLetter(){
            // Returns an empty string when the combo has no selection, such as when it is empty.
            if(driveLetterCB.getSelectedItem() != null)
       	         return driveLetterCB.getSelectedItem().toString();
            else
                 return "";
         }

         public String getMountPoint(){
            return txtVolume.getText();
         }

	 /**
	  * Mount controls are left as they are; only the drive letter choices and "no drive letter"
	  * change.
	  */
	 public void setPanelEnabled(boolean enable){			
		assignRB.setEnabled(enable);
		driveLetterCB.setEnabled(enable);
		notassignRB.setEnabled(enable);
	}
}
