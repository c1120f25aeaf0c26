/*
 * Lets the user pick a source disk group and a target disk group to join it into, then builds a
 * VmDiskGroupJoin and runs it through the supplied action. The constructor fills the source list
 * and a hidden master list of imported groups. excludeSelectedDG then derives the target list from
 * the master list minus the current source, and does so again each time the source selection fires
 * an event. On OK or Apply, doTask rebuilds the join operation from the current selections and
 * hands off to checkOpenVolumes, which either runs the action or stops on open volumes. When no
 * usable pair exists, the constructor warns, disposes the dialog and sets bNoOp instead of
 * building the layout.
 */
package vrts.vxvm.ce.gui.dgtasks;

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
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.onegui.vm.widgets.VoTextArea;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupJoin;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.util.resource.VLocalizedResource;

public class VmJoinDiskGroupDialog
   extends 		VmTaskDialog
   implements 	ActionListener
{
	private static final long	serialVersionUID	= 1L;
	/**
	 * Owner of the force prompt shown by checkOpenVolumes.
	 */
	private VBaseFrame			parent;
   
   /**
    * onlineDGCombo is never placed on the panel; it keeps every imported group so that joinDGCombo
    * can be rebuilt from it whenever the source changes.
    */
   private VoComboBox sourceDGCombo, joinDGCombo, onlineDGCombo;
   
   
   /**
    * Starts as the group the dialog was opened for; doTask replaces it with the freshly listed
    * group whose name matches the chosen one before building the join.
    */
   private VmDiskGroup diskGroup;
   private VLabel lblSource =  new VLabel(VxVmCommon.resource.getText("DGJoinDialog_SourceName"));
   private VLabel lblJoin = new VLabel(VxVmCommon.resource.getText("DGJoinDialog_JoinName"));
   
   /**
    * Both check boxes are created only when OSType is 0 and stay null otherwise; okAction checks
    * for null, and doTask reads them only under the same OSType test.
    */
   private VoCheckBox clearHostID;
   private VoCheckBox allowPartialJoin;
   private VmIAction action;
   /**
    * The branches below treat 0 as UNIX; any other value takes the Windows path.
    */
   int OSType = 0;
   public boolean bNoOp = false;  //set when there is no valid DG to join and the dialog is not displayed
   /**
    * Rebuilt on each doTask run and null until the first one.
    */
   private VmDiskGroupJoin joinDiskGroupOp;
   
   
   public VmJoinDiskGroupDialog( VBaseFrame parent, VmDiskGroup dg, VmIAction action)	
	{
		super(parent, false, "DGJoinDialog_TITLE", dg);
		this.diskGroup = dg;
		this.action = action;
		this.parent = parent;
		
		sourceDGCombo = new VoComboBox(20);
		joinDGCombo = new VoComboBox(20);
		onlineDGCombo = new VoComboBox(20);
		
    // Primary and LDM groups are skipped. On OSType 0 the source list takes every remaining
    // non-MSCS group, imported or not; otherwise it takes only imported ones. Only imported groups
    // can become targets.
    Vector				dgs = VmObjectFactory.getDiskGroups(diskGroup.getIData());
     OSType = VxVmCommon.getOSType((diskGroup.getIData()));
        
		if( dgs != null)
		{
			for( int i = 0; i<dgs.size() ; i++)
			{
				VmDiskGroup dgTemp = (VmDiskGroup) dgs.elementAt(i);
				if( !dgTemp.isPrimaryGroup() && !dgTemp.isLDMDiskGroup())	
				{
				   if( OSType == 0 )
				   {
                if (!dgTemp.isMSCSResource())
                	sourceDGCombo.addItem(dgTemp);
		     		}
		     		else //on WIN add DGs which are online
                {
                    if (!dgTemp.isMSCSResource() && dgTemp.getImported() )
                	sourceDGCombo.addItem(dgTemp);					
                }                
              if (dgTemp.getImported() )
              {					
                joinDGCombo.addItem(dgTemp);
                onlineDGCombo.addItem(dgTemp);
              }

					// The name match here is case-sensitive, while excludeSelectedDG compares
					// names ignoring case.
					if (this.diskGroup != null && dgTemp.getName().compareTo(this.diskGroup.getName()) == 0)
                    {
                       sourceDGCombo.setSelectedItem(dgTemp);  //select the current DG by default
                    }					
 				}
			}
		}
		
		// Only source changes matter to actionPerformed; events from joinDGCombo reach it but are
		// ignored.
		sourceDGCombo.addActionListener(this);
       joinDGCombo.addActionListener(this);
       // Both lists must be non-empty before excludeSelectedDG runs, because it reads the selected
       // source item.
       if (sourceDGCombo.getItemCount() == 0||onlineDGCombo.getItemCount() == 0)
       {	
            String sMsg = VxVmCommon.resource.getUMIMessage("DGJoinDialog_Join_ERROR", VLocalizedResource.WARNING);
                final VoTextArea textArea = new VoTextArea( sMsg,  3, 40);            
                textArea.setWrapStyleWord(true);
                textArea.setLineWrap(true);
                textArea.setEditable(false);
            VOptionPane.showMessageDialog(this, textArea,
                VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);  
			setVisible(false);		
			dispose();  
            bNoOp = true;  
			return;  
		}
		 // If the source is also the only imported group, for example one imported group chosen as
		 // source, exclusion leaves no target and the dialog is abandoned.
		 excludeSelectedDG();
		 if (joinDGCombo.getItemCount() == 0 ) //no other online DG is left to join into
		 {		 	   			   						
   			String sMsg = VxVmCommon.resource.getUMIMessage("DGJoinDialog_Join_ERROR", VLocalizedResource.WARNING);
                final VoTextArea textArea = new VoTextArea( sMsg,  3, 40);            
                textArea.setWrapStyleWord(true);
                textArea.setLineWrap(true);
                textArea.setEditable(false);
            VOptionPane.showMessageDialog(this, textArea,
                VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);    
		 	setVisible( false );             
			dispose();  
            bNoOp = true; 
			return; 
		}
		GridBagConstraints gbc = new GridBagConstraints();
		VContentPanel panel = new VContentPanel();
		
        Insets insets0 = new Insets(20,70,0,70);
        Insets insets1 = new Insets(10,70,5,70);
        sourceDGCombo = panel.placeComboBoxCaption(lblSource, sourceDGCombo, 0, 0, insets0);      		
        joinDGCombo = panel.placeComboBoxCaption(lblJoin, joinDGCombo, 0, 1, insets1);  
        
             		
        
        // The clear host ID and partial join options are shown only on UNIX.
        
	 if (OSType == 0)  //if UNIX set clearHostID check box
		{
			clearHostID = new VoCheckBox(VxVmCommon.resource.getString("DGJoinDialog_ClearHostID"));
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DGJoinDialog_ClearHostID"),  clearHostID);
			clearHostID.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("DGJoinDialog_ClearHostID_DESCR"));
 
			gbc.gridx = 0;
			gbc.gridy = 2;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(0,70,0,20);
			panel.placeComponent( clearHostID, gbc);
			
      allowPartialJoin = new VoCheckBox(VxVmCommon.resource.getString("DGJoinDialog_AllowPartialJoin"));
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DGJoinDialog_AllowPartialJoin"),  allowPartialJoin);
			allowPartialJoin.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("DGJoinDialog_AllowPartialJoin_DESCR"));
						
				
			gbc.gridx = 0;
			gbc.gridy = 3;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(0,70,0,20);
			panel.placeComponent( allowPartialJoin, gbc);
			
		}
    // setLabelFor makes each label's mnemonic move focus to its combo box.
    lblSource.setLabelFor(sourceDGCombo);
    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DGJoinDialog_SourceName"), lblSource);
	  lblSource.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("DGJoinDialog_SourceName_DESCR"));
		
    lblJoin.setLabelFor(joinDGCombo);	
    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DGJoinDialog_JoinName"), lblJoin);
		lblJoin.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("DGJoinDialog_JoinName_DESCR"));
				
		setVContentPanel(panel);
		pack();
	}	
	
	protected void okAction(ActionEvent event)		
	{
   
    // Only an explicit No cancels; any other answer, including closing the prompt, goes on to the
    // join.
    if( clearHostID != null && clearHostID.isSelected() )
    {
      int iAttributeAction = VOptionPane.showOptionDialog(this,VxVmCommon.resource.getText("DGJoinDialog_CLEAR_WARNING"),VxVmCommon.getLocalizedDialogTitle("DGJoinDialog_TITLE",diskGroup.getIData()),JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE,null,null,null);
      if(iAttributeAction == JOptionPane.NO_OPTION)
         return;
    }
		setWaitCursor(true);
		 // A false result keeps the dialog open; true lets the superclass close it.
		 if (!doTask())
		 {
			setWaitCursor(false);
			return;
		 }
		super.okAction(event);
		setWaitCursor(false); 
	}
	
	protected void applyAction(ActionEvent event)
	{
			setWaitCursor(true);
			// The result is ignored, so Apply always proceeds to the superclass.
			doTask();
			super.applyAction(event);
			setWaitCursor(false);
			
	}
	 public void helpAction(ActionEvent event)
   {
      showHelpDocument("DiskGroupJoinDialog");
   }
   
   /**
    * Rebuilds the target list from every imported group whose name differs, ignoring case, from
    * the selected source. For example, imported A, B and C with source B gives A and C. A source
    * item must be selected.
    */
   private void excludeSelectedDG()
   {      
      String strSource = sourceDGCombo.getSelectedItem().toString();
      joinDGCombo.removeAllItems();
      for(int i = 0; i < onlineDGCombo.getItemCount();i++)
         if(!onlineDGCombo.getItemAt(i).toString().equalsIgnoreCase(strSource))
            joinDGCombo.addItem(onlineDGCombo.getItemAt(i));
   }
   
  /**
   * Returns false, leaving the dialog open, when there is no target or building the operation
   * throws XError; otherwise it returns what checkOpenVolumes returns.
   */
  public boolean doTask() 
  {
  	boolean retStatus=true;   	
  	VmDiskGroup tempDG=null;
  	if(joinDGCombo.getItemCount() == 0)
	{
            String sMsg = VxVmCommon.resource.getUMIMessage("DiskGroupJoinWizard_NO_DG_TO_JOIN", VLocalizedResource.WARNING);
                final VoTextArea textArea = new VoTextArea( sMsg,  3, 40);            
                textArea.setWrapStyleWord(true);
                textArea.setLineWrap(true);
                textArea.setEditable(false);
            VOptionPane.showMessageDialog(this, textArea,
                VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);  
		return false;
	}
    VmDiskGroup dgImported = null;
    String sDGName = null;
        // sDGName is the source on OSType 0 but the target otherwise. That one name drives the
        // monitoring notice, the group the join is built on, and the dgname parameter.
        if( OSType == 0 )
        {
            sDGName = sourceDGCombo.getSelectedItem().toString();
         }
        else
         {					
            sDGName =joinDGCombo.getSelectedItem().toString();
         }			
        if (VxVmCommon.ifDiskGroupMonitoring(sDGName))
        {
            String sStatMessage = MessageFormat.format(VxVmCommon.resource.getText("Stat_Object_Removed_INFO"), sDGName);
            VOptionPane.showInfoDialog(this,VxVmCommon.resource.getText("PRODUCT_NAME"),sStatMessage,true);                         
        } 
     // The open-volume check always runs on the source group, whatever sDGName holds.
     dgImported = (VmDiskGroup)sourceDGCombo.getSelectedItem();
        
     // If no listed name matches, diskGroup keeps its earlier value.
     Vector dgTempVect = VmObjectFactory.getDiskGroups(diskGroup.getIData());
     for( int i = 0; i<dgTempVect.size() ; i++)
     {
          tempDG = (VmDiskGroup) dgTempVect.elementAt(i);
          //use the disk group object whose name matches the selected one
          if (sDGName.equalsIgnoreCase(tempDG.getName())) 
          {
            diskGroup =tempDG;
            break;
          }
     }
    
 try
 {  
              
       joinDiskGroupOp = new VmDiskGroupJoin(diskGroup);
       // The check boxes exist in this branch because the constructor created them under the same
       // OSType test.
       if( OSType == 0 )
       {
         String sJoinDgName=null;           
         sJoinDgName =joinDGCombo.getSelectedItem().toString();           
         
        joinDiskGroupOp.setParameter("targetdgname", sJoinDgName);
         
         joinDiskGroupOp.setClearHostID(clearHostID.isSelected());
         joinDiskGroupOp.setAllowPartialJoin(allowPartialJoin.isSelected());

       }
       else 
         joinDiskGroupOp.setDgid((VmDiskGroup)sourceDGCombo.getSelectedItem()); 
       joinDiskGroupOp.setParameter("dgname", sDGName);  //content of "dgname" parameter varies     
     
      // Running the action is left to checkOpenVolumes, so joinDiskGroupOp must be fully
      // configured before this call.
      retStatus=checkOpenVolumes(dgImported, joinDiskGroupOp);          
  
 }
 	catch( XError e)
	{	   	
           Bug.log(this, e);
           retStatus=false;
        }
     
	return retStatus;   
  
 }
 
 /**
  * Joins the names of dg's open volumes with commas; for example, vol1 and vol3 open gives
  * vol1,vol3. With none open it runs the action. On OSType 0 it asks whether to force and runs the
  * action only on Yes, with force set; otherwise it only warns. It returns false only on XError,
  * so a declined or blocked join still returns true.
  */
 public boolean checkOpenVolumes(VmDiskGroup dg, VmDiskGroupJoin joinDiskGroupOp)
 {
     VmVolume volume =null;
   String openVolStr = "";
   int count = 0;
   Vector vVolList = dg.getVolumes();
   for( int i=0; i < vVolList.size() ; i++)
   {
        volume = (VmVolume)vVolList.elementAt(i);
        if (volume.isVolumeOpened() )
        {
          if(count == 0)  //if first
            openVolStr = volume.getName();
          else
            openVolStr += ","+volume.getName() ;
          ++count;
        }
    } 
    try 
    { 
        if(count >0 )
        {
            Object []args = {openVolStr};
            if(OSType == 0)
            {
            String  msg = MessageFormat.format(VxVmCommon.resource.getText("DG_FORCE_OPERATION_ID"), args);
          String sStr = VxVmCommon.getLocalizedDialogTitle("DGJoinDialog_TITLE",dg.getIData());
            int iResponse=VOptionPane.showOptionDialog(parent, msg  , sStr  ,JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE,null,null,null);
            if(iResponse==JOptionPane.YES_OPTION)
            {
                joinDiskGroupOp.setParameter("force",true);                 
              
                action.doOperation();
            }             
        }
        else  //if windows
        {
            String  msg = MessageFormat.format(VxVmCommon.resource.getText("VmJoinDiskGroupDialog_VOLUME_INUSE"), args);
                    VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("VmJoinDiskGroupDialog_VOLUME_INUSE", msg, VLocalizedResource.WARNING),
                        VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);  
        }
    }  
        else
             action.doOperation();  
           }  catch(XError e)
              {		    		  
        				 Bug.log(this, e);
        				 return false;	
        		}  
        	return true;
 }

   
   public void actionPerformed( ActionEvent evt )
   {
        if( evt.getSource().equals(sourceDGCombo) )
            excludeSelectedDG();
   }
    /**
     * Returns the operation built by the latest doTask, or null before any run.
     */
    public VmDiskGroupJoin getDiskGroupJoinOp()
    {
        return joinDiskGroupOp;
    }
}
