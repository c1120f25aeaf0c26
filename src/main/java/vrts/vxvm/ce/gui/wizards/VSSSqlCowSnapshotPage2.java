/*
 * A wizard page where the user picks one component of the writer instance held by the parent
 * wizard, names an XML file and its directory, and chooses between two backup types. The
 * constructor copies the writer, instance and selected component from the parent. buildUI builds
 * the panel once, filling the list through updateComponentList and the directory field from the
 * provider service reply in getXMLFiles. Selecting a list entry stores that component and fills in
 * a time-stamped file name. actOnNext runs checkValidations and then either returns PAGE_ID to
 * stay on this page or writes the choices into the wizard and names the next page.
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
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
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
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VInfoArea;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.voltasks.VSSCowSnapErrorDialog;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.util.objects2.VmComponent;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmInstance;
import vrts.vxvm.util.objects2.VmMiscXMLFilesGet;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVSSProvService;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWriter;
import vrts.util.resource.VLocalizedResource;

/**
 * Serves as the action listener for both radio buttons and as the selection listener for the
 * component list, so each callback checks the event source.
 */
public class VSSSqlCowSnapshotPage2 extends DefaultWizardPage
                                    implements ActionListener,
                                               ListSelectionListener
{
	private static final long serialVersionUID = 1L;
	/**
	 * Returned by actOnNext when validation fails, which keeps the wizard on this page.
	 */
	public static final String PAGE_ID = "VSSSqlCowSnapshotPage2";
	/**
	 * Supplies the initial writer, instance and component, and receives the component, backup
	 * type, file name and directory in actOnNext.
	 */
	private VSSSqlCowSnapshotWizard   mParentHandle;

	/**
	 * Passed to VmObjectFactory to obtain the provider service object used by getXMLFiles and
	 * validateDirectory.
	 */
	private IData mObject;
	
	/**
	 * The writer's name labels the page and goes into each provider service request.
	 */
	private VmWriter writer;
	private VmInstance instance;
	/**
	 * The current selection. valueChanged and actOnNext replace it, updateComponentList matches it
	 * by id to restore the selection, and generateName puts its string form into the file name.
	 */
	private VmComponent component;

	/**
	 * Cached panel, so later buildUI calls return the same instance instead of rebuilding it.
	 */
	private VPanel uiPane;

	private VLabel lblWriter = new VLabel(
		VxVmCommon.resource.getText("VSSSqlCowSnapshotWizard_WRITER_NAME"));
	private VLabel lblListTitle = new VLabel(
		VxVmCommon.resource.getText("VSSSqlCowSnapshotWizard_LIST_TITLE"),
		SwingConstants.LEFT);
	private ImageList componentList = new ImageList(true);

	private VLabel lblDir = new VLabel(
		VxVmCommon.resource.getText("VSSSqlCowSnapshotWizard_DIR"));
	private VLabel lblBackup = new VLabel(
		VxVmCommon.resource.getText("VSSSqlCowSnapshotWizard_BACKUP"));
	private VoTextField txtDir = new VoTextField( 60 );
	private VoTextField txtBackup = new VoTextField( 40 );

	private VLabel lblType = new VLabel(
		VxVmCommon.resource.getText("VSSSqlCowSnapshotWizard_TYPE"));

	private VoRadioButton rbtnFull = new VoRadioButton(
		VxVmCommon.resource.getText("VSSSqlCowSnapshotWizard_FULL"));
	/**
	 * Starts selected. This is why buildUI first shows the copy info message, and why actOnNext
	 * sets type 2 unless the user switches.
	 */
	private VoRadioButton rbtnCopy = new VoRadioButton(
		VxVmCommon.resource.getText("VSSSqlCowSnapshotWizard_COPY"), true);
	
	/**
	 * Makes the two radio buttons mutually exclusive.
	 */
	private ButtonGroup rbGroup = new ButtonGroup();
	private VInfoArea infoArea = new VInfoArea("");

	/**
	 * Set by getXMLFiles from the service reply and stays null if no reply or property arrives.
	 * actOnNext later overwrites it with the trimmed field text.
	 */
	private String sDir;
	/**
	 * Leading part of every name built by generateName.
	 */
	private String snapshotSet =
			VxVmCommon.resource.getText("VSSSqlCowSnapshotWizard_SNAPSHOTSET");

	public VSSSqlCowSnapshotPage2(VSSSqlCowSnapshotWizard handle, String title, 
											String description, IData argObject)
	{
		super(handle, title, description);

		setSkipButtonFlags(1);
		setFinishButtonFlags(1);

		setWaterMark(VxVmImages.VSS_SQL_COW_SNAPSHOT_BANNER);

		mObject =  argObject;
		mParentHandle = handle;

		// These must be set before buildUI runs, because it reads writer.getName() and
		// instance.getComponents().
		writer = mParentHandle.getWriter();
		instance = mParentHandle.getInstance();
		component = mParentHandle.getSelectedComponent(); 

   	setTitle(VxVmCommon.resource.getText("VSSSqlCowSnapshotWizard_TITLE2"));
   	setDescription(VxVmCommon.resource.getText("VSSSqlCowSnapshotWizard_DESCRIPTION2"));
   	setPreferredSize(new Dimension( 200, 114 ));
	}

	public final VPanel buildUI()
	{
		if (uiPane != null)
			return uiPane;

		uiPane = new VPanel();
		uiPane.setLayout(new BorderLayout());

		VContentPanel cp = new VContentPanel();
      
      GridBagConstraints gbc = new GridBagConstraints();
      // savedy tracks the grid row in cp. savedx stays 0, so every row starts in the first column.
      int savedx = 0, savedy = 0;

      //Writer
      VLabel lblName = new VLabel( writer.getName() );
      // savedy++ places the writer row at 0 and leaves savedy at 1. The next increment puts the
      // list title at row 2.
      cp.placeComponentCaption( lblWriter, lblName, 0, savedy++, 1, 1 );
      lblName.getAccessibleContext().setAccessibleDescription(
			VxVmCommon.resource.getText("VSSSqlCowSnapshotWizard_WRITER_NAME"));

      savedy++;

		//component list
		gbc.gridy = savedy;
		gbc.anchor = GridBagConstraints.WEST;
  		gbc.weighty = 0.0;
  		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = VGuiGlobals.insets_10_0_0_0;
		cp.add(lblListTitle, gbc);
		componentList.setSortEnabled(true); //sorting the list
		componentList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		componentList.setBorder( new EmptyBorder(0,4,0,0) );
		// The listener is added before updateComponentList, so a selection made there can fill the
		// file name field through valueChanged.
		componentList.addListSelectionListener(this);
		updateComponentList();
		VScrollPane sp = new VScrollPane( componentList );
		lblListTitle.setLabelFor(componentList);

		lblListTitle.getAccessibleContext().setAccessibleDescription(
		   VxVmCommon.resource.getText("VSSSqlCowSnapshotWizard_LIST_TITLE"));
		MnemonicUtil.setMnemonicToControl(
			   VxVmCommon.resource.getMnemonic("VSSSqlCowSnapshotWizard_LIST_TITLE"), 
			   lblListTitle);

		// The scroll pane takes row 3 and is the only cell with nonzero weights, so it absorbs any
		// extra space.
		savedy++;
		gbc.gridx = savedx;
		gbc.gridy = savedy;
		gbc.fill =  GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridwidth = 2;
		gbc.insets = VGuiGlobals.emptyInsets;
		cp.add( sp, gbc );

		savedy++;
		cp.placeSeparator(8, 2);

		VContentPanel vp = new VContentPanel();
		VContentPanel vp1 = new VContentPanel();		
		
		// Must run before txtDir.setText, since it is what sets sDir.
		getXMLFiles();
   	
   	txtDir.setText(sDir);
   	txtDir.setEditable(true);

		vp1.placeCaption( lblDir, txtDir , 0, 0 );
		vp1.placeCaption( lblBackup, txtBackup , 0, 2 );

		vp.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
							GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		vp.add(vp1);

		//add backup type stuff
		vp.setConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, VGuiGlobals.insets_10_0_0_0, 0, 0);
		vp.add(lblType);

		VContentPanel vp2 = new VContentPanel();
		vp2.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST,
						GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		vp2.add(rbtnFull);

		vp2.setConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
						GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		vp2.add(rbtnCopy);

		vp2.setConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
						GridBagConstraints.NONE, VGuiGlobals.insets_0_10_0_0, 0, 0);
		
		MnemonicUtil.setMnemonicToControl(
			VxVmCommon.resource.getMnemonic("VSSSqlCowSnapshotWizard_FULL"),
			rbtnFull);
		MnemonicUtil.setMnemonicToControl(
			VxVmCommon.resource.getMnemonic("VSSSqlCowSnapshotWizard_COPY"),
			rbtnCopy);

		rbGroup.add(rbtnFull);
		rbGroup.add(rbtnCopy);

		rbtnFull.addActionListener(this);
		rbtnCopy.addActionListener(this);
				
		vp.setConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		vp.add(vp2);
		
		// The directory, file and backup type panel goes in row 5.
		savedy++;
		gbc.gridy = savedy;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weighty = 0.0;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = VGuiGlobals.insets_10_0_0_0;
		cp.add(vp, gbc);

		//info-area msg based on selection of Full or copy
		infoArea.setInfoMessage(VxVmCommon.resource.getText(
										"VSSSqlCowSnapshotWizard_COPY_INFO"));

		// Finish with the mainPanel.
		uiPane.add(cp, BorderLayout.CENTER );

		uiPane.add(infoArea, BorderLayout.SOUTH);

		return uiPane;
	}

	/**
	 * sMsgKey holds the resolved message text, not a key. If the source button is not selected, it
	 * stays empty and the info area is set to an empty string.
	 */
	public final void actionPerformed(ActionEvent evt)
	{
		String sMsgKey = "";
		
		if ( evt.getSource().equals(rbtnFull) ){
			if (rbtnFull.isSelected() ){
				sMsgKey = VxVmCommon.resource.getText(
					"VSSSqlCowSnapshotWizard_FULL_INFO");
			} 
			
			updateView(sMsgKey);
		}

		if ( evt.getSource().equals(rbtnCopy) ){
			if (rbtnCopy.isSelected() ){
				sMsgKey = VxVmCommon.resource.getText(
					"VSSSqlCowSnapshotWizard_COPY_INFO");
			}
			
			updateView(sMsgKey);
		}

		return;
	}

	/**
	 * An empty selection is ignored, so component keeps its previous value. Otherwise the first
	 * selected entry is stored and a fresh file name replaces whatever the user typed.
	 */
	public final void valueChanged(ListSelectionEvent e)
	{
		Object source = e.getSource();
		if (source.equals(componentList) && componentList.getSelectedObjects().size() > 0)
		{
			component = (VmComponent)componentList.getSelectedObjects().
																		elementAt(0);
			txtBackup.setText(generateName());
		}
	}

	private void updateView(String message){
		infoArea.setInfoMessage(message);
	}
	
	// 0 means the volume can be snapshotted, any other value is the reason why not
	private int canSnapShotVolume( VmVolume vol )
	{
		// Checks run in order and the first match wins. A basic volume gives 4 before any other
		// test, and a stopped private volume gives 1 from the private test. checkValidations
		// reacts to codes 1, 4 and 5.
		if (vol.isBasicVolume())
		{
			return 4;
		}
		else if (vol.isPrivateVolume())
		{
			return 1;
		}
		else if (vol.isStopped())
		{
			return 1;
		}
		else if (vol.isMissing() || vol.isUnusable())
		{
			return 1;
		}
		else if (vol.getType() == 6)
		{
			return 1;
		}
		else if (!vol.getHassnap())
		{
			return 2;
		}
		else if (!vol.isSnapReady())
		{
			return 2;
		}
		else if (vol.isFormatting()) 
		{
			return 3;
		}
		else if (vol.isReadOnly()) 
		{
			return 5;
		}

		return 0;
	}


	/**
	 * Keeps the first volume of each name, in input order. For names A, B, A, C, the third element
	 * matches index 0, so the inner loop breaks with index 0 ≠ 2 and the result is A, B, C. A null
	 * or empty argument yields an empty vector.
	 */
	private Vector removeDuplicates(Vector writerList)
	{
		Vector cleanVector = new Vector();

		int cnt =0;
		int index = 0;
		
		if ( writerList != null && writerList.size() > 0 )
		{
			cleanVector.add( writerList.elementAt(index) );

			for ( cnt = 1 ; cnt < writerList.size(); cnt++ )
			{
				VmVolume writer = (VmVolume) writerList.elementAt(cnt);

				for ( index =0 ; index < cnt; index++ )
				{
	  				VmVolume cleanWriter = (VmVolume) writerList.elementAt(index);
	  				if ( writer.getName().equals( cleanWriter.getName() ) )
	    				break;
				}

				// index reaches cnt only when no earlier element had the same name, because the
				// inner loop ends by break on any match.
				if ( cnt == index )
				   cleanVector.add( writerList.elementAt(cnt) );
			}

		}
		return cleanVector;
	}

	/**
	 * Runs the checks in a fixed order and stops at the first failure, after showing a dialog. The
	 * order is: a selection exists; each volume's disk group version; basic volumes; volumes
	 * giving code 1; volumes without diff areas; then file name empty; file name characters;
	 * directory empty; and finally the provider service check.
	 */
	private boolean checkValidations()
	{
		Vector componentList = this.componentList.getSelectedObjects();
		if ( componentList == null || componentList.size() == 0 ){
			String msg;
			msg = VxVmCommon.resource.getText(
							"VSSSqlCowSnapShotWizard_COMPONENT_ERROR");
         	
         	VOptionPane.showMessageDialog(this, 
          	     VxVmCommon.resource.getUMIMessage(
          	      "VSSSqlCowSnapShotWizard_COMPONENT_ERROR", msg, VLocalizedResource.WARNING),
		    	   VxVmCommon.resource.getText("PRODUCT_NAME"),
		    	   JOptionPane.WARNING_MESSAGE);
		 
		   return false;
		}
 		else
    	{
 			VmComponent component = (VmComponent)componentList.elementAt(0);
		 	Vector volumes = component.getVolumes();
		   
	    	// remove the duplicates if any
	     	Vector cleanVolumes = removeDuplicates(volumes);
		    	
	  		Vector noFullDiffVolumeList = new Vector();
			Vector basicVolumes = new Vector();
	    	Vector volsToBeSRL = new Vector();
	  		Vector readOnlyVolumes = new Vector();

			for (int i=0; i < cleanVolumes.size(); i++)
			{
				VmVolume volume = (VmVolume) cleanVolumes.elementAt(i);
	  			VmDiskGroup diskGroup  = volume.getDiskGroup();

	  			// A non-basic disk group with a version below 40 fails the whole check on the
	  			// spot, before the remaining volumes are examined.
	  			if (!diskGroup.isBasicDiskGroup()
	     			&& diskGroup.getVersion() < 40)
	  			{
	    			String msg = VxVmCommon.resource.getText(
	    							"VSSSnapShotWizard_DG_VERSION_ERROR");
         		VOptionPane.showMessageDialog(this, 
							 VxVmCommon.resource.getUMIMessage(
							"VSSSnapShotWizard_DG_VERSION_ERROR", msg, VLocalizedResource.WARNING),
			    	   VxVmCommon.resource.getText("PRODUCT_NAME"),
			    	   JOptionPane.WARNING_MESSAGE);
		 			return false;
	  			}
			
				if (canSnapShotVolume( volume ) == 4)
	  				basicVolumes.add( volume );

	  			if (canSnapShotVolume( volume ) == 1)
	  				volsToBeSRL.add( volume.getName() );
         		
         	if (!volume.hasDiffAreas())
      			noFullDiffVolumeList.add( volume );
	  				
         	if (canSnapShotVolume( volume ) == 5)
	  				readOnlyVolumes.add( volume );
	  		}

	    	if (basicVolumes.size() > 0)
	    	{
				String msg = VxVmCommon.resource.getText(
	   				"VSSSnapShotWizard_BASIC_ERROR");
         	VOptionPane.showMessageDialog(this, 
         	   VxVmCommon.resource.getUMIMessage("VSSSnapShotWizard_BASIC_ERROR",
         	     msg, VLocalizedResource.WARNING),
		      	VxVmCommon.resource.getText("PRODUCT_NAME"),
		      	JOptionPane.WARNING_MESSAGE);

	     		return false;
		  	}
			
		   if ( volsToBeSRL.size() > 0 ){
			
		 		String msg = "";		  
		 		msg = VxVmCommon.resource.getText("VSSSnapShotWizard_GENERAL_ERROR");
		 		
		      VOptionPane.showMessageDialog(this, 
         	     VxVmCommon.resource.getUMIMessage(
         	       "VSSSnapShotWizard_GENERAL_ERROR", msg, VLocalizedResource.WARNING),
		      	VxVmCommon.resource.getText("PRODUCT_NAME"),
		      	JOptionPane.WARNING_MESSAGE);
		 		return false;
		   }

		   // These volumes are listed in their own dialog rather than a message box.
		   if (noFullDiffVolumeList.size() > 0)
		   {
		 		VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
		 		new VSSCowSnapErrorDialog(parentFrame, noFullDiffVolumeList).setVisible(true);

		 		return false;
		   }
			
		   //Add few more validations for dir, filename	
			//1. check if it is not empty
			String sFile = txtBackup.getText().trim();
			if (sFile.length() == 0){
			String msg = VxVmCommon.resource.getText(
							"VSSSnapShotWizard_XMLFILE_ERROR");
         	VOptionPane.showMessageDialog(this, 
          	     VxVmCommon.resource.getUMIMessage(
          	      "VSSSnapShotWizard_XMLFILE_ERROR", msg, VLocalizedResource.WARNING),
		    	   VxVmCommon.resource.getText("PRODUCT_NAME"),
		    	   JOptionPane.WARNING_MESSAGE);
		 		return false;
			}
			
			//2. chk for invalid chars in filename
			if (checkFilename(sFile) == false) {
				String msg = VxVmCommon.resource.getText(
						"VSSSnapShotWizard_INVALID_FILENAME_ERROR");
         	VOptionPane.showMessageDialog(this, 
          	     VxVmCommon.resource.getUMIMessage(
          	      "VSSSnapShotWizard_INVALID_FILENAME_ERROR", msg, VLocalizedResource.WARNING),
		    	   VxVmCommon.resource.getText("PRODUCT_NAME"),
		    	   JOptionPane.WARNING_MESSAGE);
		 		return false;
			}
			
		  //3. chk for diretory
			String sDir = txtDir.getText().trim();
			if (sDir.length() == 0){
			String msg = VxVmCommon.resource.getText(
							"VSSSnapShotWizard_XML_DIRECTORY_ERROR");
         	VOptionPane.showMessageDialog(this, 
          	     VxVmCommon.resource.getUMIMessage(
          	      "VSSSnapShotWizard_XML_DIRECTORY_ERROR", msg, VLocalizedResource.WARNING),
		    	   VxVmCommon.resource.getText("PRODUCT_NAME"),
		    	   JOptionPane.WARNING_MESSAGE);
		 		return false;
			}

			//Make sure the directory ends with a backslash.
			if(!sDir.endsWith("\\"))
				sDir = sDir.concat("\\");

			// Check the directory with the provider service.
			if (validateDirectory(sDir) == false) {
				return false;
			}
	  	}
		
		return true;
	}
	
	/**
	 * Rejects a name containing any of the eight characters \ / : * ? > < |. An empty name passes
	 * here, but checkValidations rejects that before calling this.
	 */
	private boolean checkFilename(String sMsg)
	{
		boolean res = true;
		
		if ( sMsg.indexOf("\\") != -1 ||
			  sMsg.indexOf("/")  != -1 ||
			  sMsg.indexOf(":")  != -1 ||
			  sMsg.indexOf("*")  != -1 ||
			  sMsg.indexOf("?")  != -1 ||
			  sMsg.indexOf(">")  != -1 ||
			  sMsg.indexOf("<")  != -1 ||
			  sMsg.indexOf("|")  != -1 )
			res = false;
				
		return res;
	}

	/**
	 * This method is called to validate the directory, user provides
	 */
	private boolean validateDirectory(String dirStr)
	{
		VmVSSProvService ws = VmObjectFactory.getVSSProvServiceObject(mObject);
		try {
			VmMiscXMLFilesGet cmd = new VmMiscXMLFilesGet(ws);

			cmd.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
			cmd.setWriterName(writer.getName());
			cmd.setDirectory(dirStr);
			cmd.doOperation();
		}
		catch(XError e) {
			return false;
		}
		return true;
	}
		
	public final String actOnNext()
	{
		if ( checkValidations() == false )
			return PAGE_ID;
		else {
			// checkValidations has already confirmed that a selection exists, so elementAt(0) has
			// an entry to return.
			component = (VmComponent)componentList.getSelectedObjects().elementAt(0);
			// set component
			mParentHandle.setSelectedComponent( component );
			
			//backuptype
			if (rbtnCopy.isSelected()){
				mParentHandle.setBackupType(2);	
			}
			if (rbtnFull.isSelected()){
				mParentHandle.setBackupType(1);	
			}			
		}
		
		/** check if xmlfile ends with .xml and 
		  * accordingly construct filename
		  */
		int index = txtBackup.getText().trim().indexOf(".xml");
		String sFile = "";
		
		if ((index == -1)
			|| (index != (txtBackup.getText().trim().length()-4) )) {
			sFile = txtBackup.getText().trim() + ".xml";
		} else {
			sFile = txtBackup.getText().trim();
		}
		Bug.log("+++ sFile = " + sFile);

		//set selected xmlfile & directory in wizard
		mParentHandle.setXMLfilename(sFile);
		sDir = txtDir.getText().trim();
			
		//Make sure the directory ends with a backslash.
		if(!sDir.endsWith("\\"))
			sDir = sDir.concat("\\");

		mParentHandle.setXMLDirectory(sDir);
		
		// Runs after the component, backup type, file name and directory have all been set on the
		// wizard.
		mParentHandle.setSpecification();
		
	   return "VSSSqlCowSnapshotPage3";
	}

	public final void actOnHelp()
	{
		VxVmCommon.showDocument("VSSSqlCowSnapshotWizard", mParentHandle );
	}

	/**
	 * Fills the list from the instance. It reselects the stored component by id, or selects the
	 * first entry when none is stored. If the stored component is absent from the list, nothing
	 * gets selected.
	 */
	public final void updateComponentList()
	{
		Vector v = new Vector();
		
		v = instance.getComponents();
		
		componentList.updateList( v );
		
		if ( component != null )
		{
			// The loop does not stop at a match, so if several entries share the id, the last one
			// ends up selected.
			for (int i=0; i < v.size(); i++)
			{
				if ( ((VmComponent)v.elementAt(i)).getId().equals(component.getId()))
					componentList.setSelectedIndex( i );
			}
		}
		else if ( componentList.getModel().getSize() > 0)
			componentList.setSelectedIndex( 0 );
	}

	/**
	 * Asks the service without a directory and reads the XMLDirectory property from the reply. An
	 * XError is only logged, and sDir then keeps its prior value.
	 */
	private void getXMLFiles()
	{
		OperationResponse response = null;
		VmVSSProvService ws = VmObjectFactory.getVSSProvServiceObject(mObject);

		try {
			VmMiscXMLFilesGet cmd = new VmMiscXMLFilesGet(ws);

			cmd.setWriterName(writer.getName());
			response = cmd.doOperation();
      }
      catch (XError e) {
          Bug.log("exp "+e);
      }

      if(response != null){
			PropertySet ps = new PropertySet();
			ps = response.getPropertySet();
			Property n = ps.getProperty( "XMLDirectory" );

			if (n != null) {
				sDir = n.getValue().toString();
				Bug.log("++++ n = " + sDir);
			}
		}
	}

	/**
	 * Builds snapshotSet.component.YYYYMMDD.HHMMSS from the current local time. Calendar.MONTH
	 * counts from 0, hence the +1. Single-digit parts get a leading zero, so month 3 becomes 03
	 * and hour 9 becomes 09. The year is not padded.
	 */
	private String generateName(){
		String resstr = "";

		Calendar calv = Calendar.getInstance();
		String year = Integer.toString(calv.get(Calendar.YEAR));
		String month =Integer.toString(calv.get(Calendar.MONTH)+1);  
		String date = Integer.toString(calv.get(Calendar.DATE));
		String hour = Integer.toString(calv.get(Calendar.HOUR_OF_DAY));
		String minute = Integer.toString(calv.get(Calendar.MINUTE));
		String second = Integer.toString(calv.get(Calendar.SECOND));

		if (month.length() == 1)
			month = "0" + month;

		if (date.length() == 1)
			date = "0" + date;

		if (hour.length() == 1)
			hour = "0" + hour;

		if (minute.length() == 1)
			minute = "0" + minute;

		if (second.length() == 1)
			second = "0" + second;

		resstr = snapshotSet + "." + component + "."
			+ year + month + date + "." + hour + minute + second;
		
		return(resstr);
  	}
}
