/*
 * Assigns a site name to a set of disks, using either a newly typed name or one picked from the
 * sites visible to the host. The constructor filters the passed disks, dropping those without a
 * disk group, those in the group named BasicGroup, and those that already have a site name. build
 * then fills the left list with every untagged disk except those filtered out by state or LDM
 * membership, and preselects the filtered disks on the right. OK runs validateNames, then
 * validatediskcnts, then doTask. doTask sends the right-hand disks and the lower-cased site name
 * as a VmAddDiskToSite operation, and the dialog closes only when that operation returns result 0.
 * selectedDisks is reassigned in the constructor, in validatediskcnts and in doTask.
 */
package vrts.vxvm.ce.gui.sitetasks;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmAddDiskToSite;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.util.resource.VLocalizedResource;

public class VmAddDiskToSiteDialog extends VmTaskDialog implements ActionListener {
   
    private static final long	serialVersionUID = 1L;

	private Vector       			disks;
	/**
	 * First holds the filtered constructor input used for preselection; after validation it holds
	 * whatever is in the right-hand list.
	 */
	private Vector                	selectedDisks;
    /**
     * Set as a side effect of RemoveBasicDisksFromSelection to the group of the last non-null disk
     * it examined.
     */
    private VmDiskGroup             diskGroup;
    
    private Vector                  AllUntaggeddisks;
    private Vector                  AllVisibleSites;
    private String          ExistingSiteName;
    private String                  NewSiteName;
	private VmIAction			action;

    private VoRadioButton   radioNewSiteName;
    private VoRadioButton   radioExistingSites;
    private ButtonGroup     buttonGroupSites;
    private List2ListPanel  list2list;
    private VoComboBox      cmbSiteList;
	private int				OSType = 0;
	
    private Vector                  diskTagOps = new Vector();
    JTextField		txtSiteName;
    private VBaseFrame		frame;

	public VmAddDiskToSiteDialog( VBaseFrame parent, Vector disks, VmIAction action )
    {
        // The passed Vector must not be empty, because elementAt(0) is called on it before any
        // filtering.
        super(parent, false, "AddDiskToSite_TITLE", (VmDisk)disks.elementAt(0));

		this.frame = parent;
		this.action = action;
		// Basic-group and no-group disks are removed first, then disks that already carry a site
		// name.
		selectedDisks = RemoveBasicDisksFromSelection(disks);
		selectedDisks = RemoveTaggedDisksFromSelection(selectedDisks);
        build();
    }

     private void build() {
        VContentPanel	conPanel = new VContentPanel();        
		list2list = new List2ListPanel();

        // At least one disk must survive the constructor's filters; otherwise elementAt(0) throws
        // here.
        IData iData = ((VmDisk) selectedDisks.elementAt(0)).getIData();   
		AllUntaggeddisks = VmObjectFactory.getAllUntaggedDisks(iData);    
        AllVisibleSites  = VmObjectFactory.getAllVisibleSiteToHost(iData);
        // Drops disks whose getVxvmstate is 1, 7 or 11, and disks in an LDM disk group, before the
        // list is shown.
        AllUntaggeddisks = RemoveDeportedAndOfflineDisksFromSelection(AllUntaggeddisks);
        list2list.addList1Objects(AllUntaggeddisks);

        // With no visible sites, the combo gets a single empty entry. setSelectedIndex(0) in
        // actionPerformed therefore always has an item, and validateNames rejects that blank
        // choice.
        if(AllVisibleSites.size() != 0)
        {
           cmbSiteList = new VoComboBox(AllVisibleSites, 10);
        }
        else
        {
          cmbSiteList = new VoComboBox();
          cmbSiteList.addItem("");
        }
        cmbSiteList.setPreferredSize(new Dimension(175, 22));
		if (selectedDisks != null && selectedDisks.size() > 0)
		    list2list.setSelectedList(selectedDisks);

        list2list.setList1Title( VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE") );
        list2list.setList2Title( VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE") );
	    
	 //accessibility labels 
        list2list.setLeftPaneName( VxVmCommon.resource.getText("AVAILABLE_DISK_LIST") );
        list2list.setLeftPaneDescription( VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_DESCR") );
        list2list.setRightPaneName( VxVmCommon.resource.getText("SELECTED_DISK_LIST") );
        list2list.setRightPaneDescription( VxVmCommon.resource.getText("SELECTED_DISK_LIST_DESCR") );

		VPanel    panelRadio  = new VPanel();        
        panelRadio.setLayout(new FlowLayout(FlowLayout.LEFT));
        VPanel    PanelOption = new VPanel();   
        PanelOption.setLayout(new FlowLayout(FlowLayout.LEFT));

        radioExistingSites      = new VoRadioButton( VxVmCommon.resource.getText("AddDiskToSiteDialog_Existing_SITENAMES") );
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddDiskToSiteDialog_Existing_SITENAMES"), radioExistingSites);

	//accessibility labels 
        radioExistingSites.getAccessibleContext().setAccessibleDescription( VxVmCommon.resource.getText("AddDiskToSiteDialog_Existing_SITENAMES") );

        radioExistingSites.addActionListener(this);
        radioExistingSites.setMargin(new Insets(2, 0, 2, 15));

        radioNewSiteName  = new VoRadioButton( VxVmCommon.resource.getText("AddDiskToSiteDialog_NEW_SITENAME") );
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddDiskToSiteDialog_NEW_SITENAME"), radioNewSiteName);

	// accessibility labels 
        radioNewSiteName.getAccessibleContext().setAccessibleDescription( VxVmCommon.resource.getText("AddDiskToSiteDialog_NEW_SITENAME") );
        
        radioNewSiteName.addActionListener(this);
        buttonGroupSites = new ButtonGroup();
        buttonGroupSites.add(radioExistingSites);
        buttonGroupSites.add(radioNewSiteName);
        // Blank-text labels act as spacers that push the second radio button and the text field to
        // the right.
        JLabel   Line   = new JLabel("                                                                     ");        
        JLabel   Line1   = new JLabel("");
        JLabel   Line5   = new JLabel("                                              ");
        txtSiteName = new JTextField(25);

      //Add Controls to the Container

        panelRadio.add(radioExistingSites);
        panelRadio.add(Line);
        panelRadio.add(radioNewSiteName);
        
        PanelOption.add(Line1);
        PanelOption.add(cmbSiteList);
        PanelOption.add(Line5);
        PanelOption.add(txtSiteName);    

       list2list.setPreferredSize(new Dimension(475, 230));

       // New site name is the default mode, so the combo starts disabled and the text field
       // enabled.
       radioNewSiteName.setSelected(true);
       cmbSiteList.setEnabled(false);
       txtSiteName.setEnabled(true);

       // Queued on the event thread so the focus request runs after the current construction work
       // has finished.
       SwingUtilities.invokeLater(new Runnable()
       {
        public void run() 
        {
            txtSiteName.requestFocus();
        }
       });    

        conPanel.setConstraints(0, 0, 1, 1, 1, 1,
            GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0, 0, 5, 0), 0, 0); 
        conPanel.add(panelRadio);
         
        conPanel.setConstraints(0, 1, 1, 1, 1, 1,
          GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0, 0, 5, 0), 0, 0); 
      
        conPanel.add(PanelOption);         
        conPanel.setConstraints(0, 2, 1, 1, 1, 1,
              GridBagConstraints.WEST, GridBagConstraints.BOTH, VGuiGlobals.emptyInsets, 0, 0);
	 conPanel.add(list2list);

         setVContentPanel(conPanel);
         /*Enable Validation for Site Name*/ 
       txtSiteName.addKeyListener(new KeyAdapter()
       {
            public void keyTyped(KeyEvent e)
            {
               char c = e.getKeyChar();
                // Only letters, digits 0-9, '_', '-', '.', backspace and delete are accepted. Pasted
                // text is not filtered.
                if ( ( (c < 'A') || (c > 'Z')) && ( (c < 'a') || (c > 'z')) &&
                    ( (c < '0') || (c > '9')) &&
                    (c != KeyEvent.VK_BACK_SPACE) && (c != KeyEvent.VK_DELETE) && (c != '_') && (c != '-') && (c != '.')) {
                    e.consume();
                }
            }
        });
    
    }
    /******************************************************/
    //to enable or disable Combo box or TextField on click of RadioButton on Client Interaction
    /******************************************************/
    public void actionPerformed(ActionEvent e) 
    {
      // Switches which input is enabled. Choosing existing sites also resets the combo to its
      // first entry.
      if( e.getSource().equals(radioNewSiteName))
      {
        if((radioNewSiteName.isSelected())) 
        {
           cmbSiteList.setEnabled(false);
             txtSiteName.setEnabled(true);
            txtSiteName.requestFocus();
         }
      }
      else if((e.getSource().equals(radioExistingSites))) 
       {
	    if (radioExistingSites.isSelected()) 
		{     
	          txtSiteName.setEnabled(false);
     	      cmbSiteList.setEnabled(true);        
		   cmbSiteList.setSelectedIndex(0);
	       }
      }
    }
    /****************************************************/
    //ok Button Handling
    //ON click Ok Button, it validates the entered name for Site name.
    // and to check if the disks selected are valid to add Sites.
    /****************************************************/
     protected void okAction(
	    ActionEvent e)
     {
	    // The && short-circuits, so the disk count is checked only after the name passes. A false
	    // result from doTask leaves the dialog open; the wait cursor is cleared in both cases.
	    if(validateNames() && validatediskcnts())
	    {
			setWaitCursor(true);

	    if(doTask())
	    {
    		super.okAction(e);
		}
		
		setWaitCursor(false);
	    }

    }
    /****************************************************/
    //Site Name Validation
	 /* If no name is entered or it is too long, dialog raises an error
         * message and returns false, otherwise returns true
         */
    /****************************************************/
    
    private boolean validateNames() {
        
        VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
       
            if (radioNewSiteName.isSelected())
            {
                // Accepts lengths 1 through 31. An empty name and a 32-character name both get the
                // same error message and return false. The typed text is not trimmed here, unlike
                // the combo value below.
                NewSiteName = txtSiteName.getText().toString();
                if( (NewSiteName.length() < 32) && ( NewSiteName.length()>0))
                {
                   return true;
                
                }else {
          
					JOptionPane.showMessageDialog(null, VxVmCommon.resource.getText("Add_Host_To_SiteName_LONG_ERROR"));
					return false;
                }
             } else if(radioExistingSites.isSelected()) {
                     
                    // The combo entry is trimmed before the check, so the blank placeholder entry,
                    // or one made only of spaces, is rejected.
                    String SiteName = cmbSiteList.getSelectedItem().toString().trim();
            	        if(SiteName.equals("") ==true){
                    JOptionPane.showMessageDialog(null, VxVmCommon.resource.getText("Add_Host_To_SiteName_LONG_ERROR"));
                    return false;
                    }
                    return true;
                }
      
        // Reached only if neither radio button is selected.
        return true;
   }

    protected void cancelAction(ActionEvent e) {
        // Do nothing, just hide dialog
        super.cancelAction(e);
    }
    
    public void helpAction(ActionEvent e) {
        showHelpDocument("AddDiskToSiteDialog");
    }

    public boolean doTask() 
    {
		try {
			// The right-hand list is reread so that changes made after validation are included.
			// The site name is lower-cased, so "SiteA" is sent as "sitea".
			selectedDisks = list2list.getAllList2Objects();
            VmAddDiskToSite addDiskSiteOperation = new VmAddDiskToSite();
            addDiskSiteOperation.setDisks(selectedDisks);
			addDiskSiteOperation.setFlags(0);
			if(radioExistingSites.isSelected())
			    addDiskSiteOperation.setSiteName(cmbSiteList.getSelectedItem().toString().toLowerCase());
			else
			    addDiskSiteOperation.setSiteName(txtSiteName.getText().toString().toLowerCase());
			// On the OK path validatediskcnts has already confirmed that the list is non-empty, so
			// element 0 exists.
			addDiskSiteOperation.setObject((VmDisk)selectedDisks.elementAt(0));
			// Any nonzero result returns false without a message from this dialog; an XError is
			// logged and also returns false.
			if(addDiskSiteOperation.doOperation().getResult() != 0){ 
            	return false;
          	}
          	return true;
		} catch (XError e) {
			Bug.log(e);
		}

		return false;
    }

	 /**
	  * Skips null disks and disks with no group, and keeps only those whose group name is not
	  * "BasicGroup", compared without regard to case.
	  */
	 private Vector RemoveBasicDisksFromSelection(Vector disks)
     {
		 Vector tempVector = new Vector();
		 int i;
		 for(i=0;i<disks.size();i++)
		 {
			 VmDisk dsk = (VmDisk) disks.elementAt(i);
			 if(dsk != null)
			 {
				 diskGroup = dsk.getDiskGroup();
				 if(diskGroup == null)
                        continue;
                    String dgName = diskGroup.getName();
                    if((dsk != null) && (!dgName.equalsIgnoreCase("BasicGroup")))
                    {  
                        tempVector.add(dsk);
                    }
                }
            }
            return tempVector;
    }

     /**
      * Keeps non-null disks whose state is not 1, 7 or 11 and that are not in an LDM disk group.
      */
     private Vector RemoveDeportedAndOfflineDisksFromSelection(Vector disks)
     {
		 Vector tempVector = new Vector();
		 int i;
		 for(i=0;i<disks.size();i++)
		 {
		     VmDisk dsk = (VmDisk) disks.elementAt(i);
                    if((dsk != null) && (dsk.getVxvmstate() != 1) && (dsk.getVxvmstate() != 7) && (dsk.getVxvmstate()!= 11))
                    {
			 
                        if (dsk.isBelongToLDMDG()) {
                            continue;
                        }			
                        tempVector.add(dsk);
                    }
            }
            return tempVector;
    }
	/**
	 * Keeps only non-null disks whose getSiteName equals the empty string, so disks that already
	 * have a site are left out.
	 */
	private Vector RemoveTaggedDisksFromSelection(Vector disks)
	{
			Vector	tempVector = new Vector();
		int i=0;
		for(i=0;i<disks.size();i++)
		{
			VmDisk dsk = (VmDisk) disks.elementAt(i);
			if((dsk != null) && (dsk.getSiteName().equals("")))
               {
                   try{
                        tempVector.add(dsk);
                      }
                      catch(Exception e)
                      {
                       //ignore
                      }
                 }
            }
            return tempVector;
    }

	/**
	 * An empty right-hand list shows a warning and returns false; a null list returns false
	 * without a message.
	 */
	private boolean validatediskcnts()
    {
			boolean retValue = false;  
		selectedDisks = list2list.getAllList2Objects();
		if(selectedDisks != null)
		{
			if(selectedDisks.size() > 0)                            
			{
				retValue = true;
				}
			else
			{
			  	VOptionPane.showMessageDialog(this, 
			  										VxVmCommon.resource.getUMIMessage("RemoveDisk_NODISKS_ERROR", VLocalizedResource.WARNING),
			  										VxVmCommon.resource.getText("PRODUCT_NAME"), 
			  										JOptionPane.WARNING_MESSAGE );
			  
				retValue = false;
			}
		}
     
    return retValue;
  }
}
