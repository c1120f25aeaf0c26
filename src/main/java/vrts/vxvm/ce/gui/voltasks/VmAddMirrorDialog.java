/*
 * Builds and runs a dialog that adds one or more mirrors to an existing volume. The constructor
 * picks its storage panel by the OS type read from the volume's data. Type 0 gets a disk
 * assignment panel, plus a layout panel for disk groups that are neither basic nor dco; other
 * types get a storage assignment panel. The mirror count is held both in mirrorNum and in the text
 * field, and the spinner buttons and a document listener keep the two in step. OK or Apply runs
 * validateData, then performOperation fills a VmVolumeAddmirror from the panels and either calls
 * the action or schedules the operation asynchronously.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.Spinner;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeAddmirror;
import vrts.util.resource.VLocalizedResource;

/**
 * This class provides the UI that alows user to add mirror to an existing
 * volume.
 */

public class
      VmAddMirrorDialog
      extends VmTaskDialog
      implements ActionListener {
   private static final long	serialVersionUID = 1L;
   
   /**
    * Current mirror count. The spinner keeps it within mirrorMin..mirrorMax, but typing sets it
    * directly, and a blank field sets it to 0.
    */
   private int		mirrorNum = 1;
   private Spinner	mirrorSpinner;
   /**
    * Upper bound for the spinner, and for validation when OSType is 0. The constructor lowers it
    * to 1 for a basic disk group or a dco volume.
    */
   private int		mirrorMax= 32;
   private int		mirrorMin= 1;
   private VLabel	mirrorLabel;
   private VIntegerTextField mirrorText;
   /**
    * Its selected state is passed to setOverride in performOperation on every OS type.
    */
   private VoCheckBox	override = new VoCheckBox(VxVmCommon.resource.getText("OVERRIDE_OPTION"));



   private VContentPanel	tablePane = new VContentPanel();
   private VmAssignDiskPanel	pnlAssignDisk;
   private VmAssignStoragePanel	pnlAssignStorage;
   private VmLayoutPanel	pnlLayout;	
   private VmIAction		action;	


   private VmVolume	volume;
   /**
    * 0 selects the disk-panel path everywhere in the class; any other value selects the
    * storage-panel path.
    */
   private int		OSType = 1;
   /**
    * Built anew by each performOperation call and returned by getAddMirrorOp; null until the first
    * OK or Apply.
    */
   private VmVolumeAddmirror addMirrorOp;	   

   /**
    * This is the constructor method
    * @param	frame	The parent frame.
    * @param	volume	The volume that will have a mirror added to it.
    * @param	action	The VmIAction object that will do the operation
    */

   public VmAddMirrorDialog(VBaseFrame frame, VmVolume volume, VmIAction action) {

      super(frame, false, "AddMirrorDLG_TITLE", volume);

      this.action = action;
      this.volume = volume;
      // Must run before the panels are built, because every branch below depends on OSType.
      OSType = VxVmCommon.getOSType(this.volume.getIData());   



      //build the main panel	
      VContentPanel	main_pane 	= new VContentPanel();
      GridBagConstraints 	gridc 	= new GridBagConstraints();		

      if (OSType == 0) {
         VmDiskGroup diskGroup 	= volume.getDiskGroup();	
         pnlAssignDisk = new VmAssignDiskPanel(diskGroup , volume, false, true);
      } else {
         boolean needsEncrFS = true;

         int volType	= volume.getType();	
         // Volume types 4 and 5 pass false as the last storage-panel argument; every other type
         // passes true.
         if(volType == 4 || volType == 5)	
         {
            needsEncrFS = false;	
         }	

         pnlAssignStorage = new VmAssignStoragePanel(volume.getDiskGroup(), volume, true, true, true, false, needsEncrFS);
      }

      VContentPanel volumePane = new VContentPanel();   	

      VLabel volumeLabel = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID"));	
      VLabel volumeValue = new VLabel(volume.getName());	

      int y=0;
      volumePane.placeComponentCaption(volumeLabel, volumeValue, 0, y++,1,1);


      mirrorLabel = new VLabel(VxVmCommon.resource.getText("AddMirrorWizard_NUM_MIRRORS")); 
      gridc.gridx = 0;
      gridc.gridy = 0;
      gridc.gridwidth =1;
      gridc.gridheight = 1;
      gridc.weightx	 = 1.0;
      gridc.weighty = 1.0;

      gridc.anchor = GridBagConstraints.EAST;
      gridc.fill = GridBagConstraints.NONE;
      gridc.insets = VGuiGlobals.emptyInsets;	

      VContentPanel	mirrors_pane	= new VContentPanel();
      mirrorText = new VIntegerTextField(5);

      mirrors_pane.add(mirrorText, gridc);

      gridc.gridx = 1;
      gridc.gridy = 0;
      gridc.weightx 	= 0;
      gridc.weighty	= 0;

      gridc.fill = GridBagConstraints.BOTH;
      gridc.anchor = GridBagConstraints.WEST;

      mirrorSpinner = new Spinner();
      // Both spinner buttons are routed to actionPerformed, which tells them apart by event
      // source.
      mirrorSpinner.getIncrementButton().addActionListener(this);
      mirrorSpinner.getDecrementButton().addActionListener(this);
      // Any typed change is parsed back into mirrorNum and enables the action button, so hand
      // edits bypass the spinner's bounds.
      mirrorText.getDocument().addDocumentListener(
        new DocumentListener(){
          public void insertUpdate(DocumentEvent e) {
              setMirrorNumber();
              enableDoAction(true);
          }
          public void removeUpdate(DocumentEvent e) {
              setMirrorNumber();
              enableDoAction(true);
          }
          public void changedUpdate(DocumentEvent e) { }
        }
      ); 
      mirrors_pane.add(mirrorSpinner, gridc);	

      volumePane.placeComponentCaption(mirrorLabel, mirrors_pane, 0, y++,1,1,VGuiGlobals.insets_5_0_0_0);


      // manual disk selction
      gridc.gridx=0;
      gridc.gridy=0;
      gridc.weightx=1;
      gridc.weighty=1.0;
      gridc.fill = GridBagConstraints.BOTH;
      gridc.anchor = GridBagConstraints.CENTER;
      gridc.insets  = VGuiGlobals.insets_10_10_10_10;

      // The storage panel gets a preferred height 50 pixels taller than the disk panel.
      if (OSType == 0) {
         tablePane.add(pnlAssignDisk, gridc);
         tablePane.setPreferredSize(new Dimension(550,300));
      } else {
         tablePane.add(pnlAssignStorage, gridc);
         tablePane.setPreferredSize(new Dimension(550,350));
      }

      // Writes the initial count of 1 into the field; the document listener then parses it back
      // into mirrorNum.
      updateMirror();

      // y restarts for the rows of main_pane; volumePane goes into row 0.
      y=0;	

      gridc.gridx=0;
      gridc.gridy=y++;
      gridc.gridwidth=1;
      gridc.gridheight =1;
      gridc.weightx=0.0;
      gridc.weighty=0.0;
      gridc.fill = GridBagConstraints.NONE;
      gridc.anchor = GridBagConstraints.WEST;
      gridc.insets  = VGuiGlobals.emptyInsets;

      main_pane.add(volumePane, gridc);

      // manually select layout    
      if (OSType == 0) {
         VmDiskGroup diskGroup 	= volume.getDiskGroup();	 
         if ( diskGroup == null)
            ;
         else
            {
            // A basic disk group or a dco volume caps the count at 1 and gets no layout panel, so
            // pnlLayout stays null and performOperation sends layout 0. A null disk group leaves
            // mirrorMax at 32 with no layout panel.
            if( diskGroup.isBasicDiskGroup() || volume.isdco() ) 
               mirrorMax = 1;
            else
            {
               pnlLayout = new VmLayoutPanel(volume);
               Vector selectedDisks	= pnlAssignDisk.getDisplayedDisks(); 
               // The layout panel is told how many disks the assignment panel currently displays.
               pnlLayout.setDisksNum(selectedDisks.size());

               main_pane.placeSeparator(8, 8);

               // y skips a row before and after the layout panel to make room for the separators
               // placed around it.
               y++;
               gridc.gridy=y++;
               gridc.weightx=1.0;
               gridc.weighty=1.0;
               gridc.fill = GridBagConstraints.BOTH;
               gridc.anchor = GridBagConstraints.WEST;
               gridc.insets  = VGuiGlobals.insets_5_0_0_0;

               main_pane.add(pnlLayout, gridc);


               main_pane.placeSeparator(8, 8);
               y++;
            }
         }
      }

      // gridc keeps its earlier settings, so the insets here are insets_5_0_0_0 when the layout
      // panel was added and emptyInsets otherwise.
      gridc.gridy=y++;
      gridc.weightx=1.0;
      gridc.weighty=1.0;
      gridc.fill = GridBagConstraints.BOTH;
      gridc.anchor = GridBagConstraints.WEST;

      main_pane.add(tablePane, gridc);

      mirrorLabel.getAccessibleContext().setAccessibleDescription(
         VxVmCommon.resource.getText("AddMirrorWizard_NUM_MIRRORS_DESCR"));
      mirrorLabel.setLabelFor(mirrorText);
      MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddMirrorWizard_NUM_MIRRORS"), mirrorLabel);
   
      // Only when EMC is reported running does the override checkbox get its accessible
      // description and mnemonic.
      if(VxVmCommon.isEMCRunning(volume.getIData())) {
         gridc.gridy=y++;
         gridc.weightx=0;
         gridc.weighty=0;
         gridc.fill = GridBagConstraints.NONE;
         gridc.insets = new Insets(10, 15, 0, 0);
   
         override.getAccessibleContext().setAccessibleDescription(
             VxVmCommon.resource.getText("OVERRIDE_OPTION_DESCR"));  
         MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("OVERRIDE_OPTION"), override);
      }


      setVContentPanel(main_pane);
      setInfoMessage(VxVmCommon.resource.getText("DESIRED_INFO"));
      pack();
   }


   /**
    * Cancel Action.
    * @param e   ActionEvent action invoking this method.
    */
   protected void cancelAction(ActionEvent e) {
      super.cancelAction(e);
   }


   /**
    * OK Action.
    * @param e   ActionEvent action invoking this method.
    */
   protected void okAction(ActionEvent e) {

      if (!validateData()) {
         return;
      }

      // Runs the operation under a wait cursor. Exceptions other than XError reach this method and
      // are printed, and the base OK handling still runs afterwards.
      setWaitCursor(true);
      try {
         performOperation();
      } catch (Exception  e1) {
         e1.printStackTrace();
      }
      super.okAction(e);
      setWaitCursor(false);
   }

   /**
    * Apply Action.
    * @param e   ActionEvent action invoking this method.
    */
   protected void applyAction(ActionEvent e) {

      if (!validateData()) {

         return;
      }

      // Follows the same sequence as okAction, including the call to the base class's OK handling.
      setWaitCursor(true);
      try {
         performOperation();
      } catch (Exception  e1) {
         e1.printStackTrace();
      }
      super.okAction(e);
      setWaitCursor(false);
   }


   /**
    * Help Action.
    * @param e   ActionEvent action invoking this method.
    */
   public void helpAction(ActionEvent e) {
      showHelpDocument("AddMirrorHeader");
   }
	
  
   /**
    * Override Action Listener method.
    * @param e ActionEvent.
    */
   public void actionPerformed(ActionEvent e) {

      // Clamps at the upper bound. With mirrorMax 32, a press at 32 keeps 32, and after typing 40
      // a press resets the count to 32. updateMirror then rewrites the field.
      if(e.getSource().equals(mirrorSpinner.getIncrementButton())) {
         if(mirrorNum < mirrorMax) {
            mirrorNum++;
         } else {
            mirrorNum = mirrorMax;
         }
         updateMirror();

      
      } else if(e.getSource().equals(mirrorSpinner.getDecrementButton())) {
         // Clamps at the lower bound. From a blank field (mirrorNum 0), a press gives mirrorMin,
         // which is 1.
         if(mirrorNum > mirrorMin) {
            mirrorNum--;
         } else {
            mirrorNum = mirrorMin;
         }
         updateMirror();
      }

   }

   /**
    * update the mirror number
    */

   public void updateMirror() {
      mirrorText.setText(Integer.toString(mirrorNum));
   }

   /**
    * update the mirror number. update by hand edit 
    */

   public void setMirrorNumber() {
      // A blank or all-space field yields 0, which validateData later rejects.
      if (mirrorText.getText().trim().length() > 0)
          mirrorNum = Integer.parseInt(mirrorText.getText());
      else
          mirrorNum = 0; 
   }



   /**
    * for AddMirror operation
    */

   public VmVolumeAddmirror
   getAddMirrorOp() {
      return addMirrorOp;
   }
  
   
   /**
    * Validates data in the input fields for correctness.
    *
    * @return    boolean  Data validate or not.
    */
   public boolean validateData() {
      
      String  sNumColumns  = mirrorText.getText().trim();
      // A blank field or exactly "0" is rejected on every OS type. The maximum and disk checks
      // below apply only when OSType is 0.
      if(sNumColumns == null || sNumColumns.equals("") || sNumColumns.equals("0"))
      {
         VOptionPane.showMessageDialog(this,
            VxVmCommon.resource.getUMIMessage("VmAddMirrorDialog_NUM_MIRRORS", VLocalizedResource.WARNING),
            VxVmCommon.resource.getText("PRODUCT_NAME"),
            JOptionPane.WARNING_MESSAGE);
         return false ;
      }

      /* 
       * check max mirrors number and selected disks number		
       */
      if (OSType == 0) {

             
         // Example: with mirrorMax 1 for a basic disk group, entering 2 shows the maximum message
         // formatted with 1.
         if ( Integer.parseInt(mirrorText.getText().trim()) > mirrorMax ) {
            String msg = VxVmCommon.resource.getText("VmAddMirrorDialog_MAXNUM_MIRRORS");
            String max = new Integer(mirrorMax).toString();
            String newmsg = MessageFormat.format(msg,max);
            VOptionPane.showMessageDialog(this,
               VxVmCommon.resource.getUMIMessage("VmAddMirrorDialog_MAXNUM_MIRRORS", newmsg, VLocalizedResource.WARNING),
               VxVmCommon.resource.getText("PRODUCT_NAME"),
               JOptionPane.WARNING_MESSAGE);
               return false;
         }	

         // With auto-select on, the data counts as valid here. In manual mode at least one disk
         // must be selected.
         if (!pnlAssignDisk.getAutoSelect()) {
            @SuppressWarnings("unused")
            Vector selectedDisks =  new Vector();
            selectedDisks	= pnlAssignDisk.getSelectedDisks(); 
            //check if "manual" selection is selected and no disks are specified   
            if (selectedDisks == null || selectedDisks.size() == 0) {
               VOptionPane.showMessageDialog(this,
                  VxVmCommon.resource.getUMIMessage("AddMirrorDLG_ERROR", VLocalizedResource.WARNING),
                  VxVmCommon.resource.getText("PRODUCT_NAME"),
                  JOptionPane.WARNING_MESSAGE);
               return false;
            }
         } else {
            return true;
         }		

      }

      return true;
   }

	
   /**
    * The Object perform to do selected operation.
    * 
    * @exception Exception
    */

   private void performOperation ()  throws Exception{

      // Parses the field again, so it relies on validateData having accepted the text.
      mirrorNum = Integer.parseInt(mirrorText.getText().trim());
      try {

         // A new operation object on each call replaces the one getAddMirrorOp returns.
         addMirrorOp = new VmVolumeAddmirror (volume);
         addMirrorOp.setNmirrors(Integer.valueOf(mirrorText.getText().trim()).intValue());
         if (OSType == 0) {
            Vector selectedDisks = pnlAssignDisk.getSelectedDisks();
  
            // A null or empty selection leaves the operation's disks unset.
            if (selectedDisks != null && selectedDisks.size() > 0) {
                addMirrorOp.setDisks(selectedDisks);
            } 
            
            int layout=0;	

            if (pnlLayout != null) {
                 
                layout = pnlLayout.getSelectedLayout();

                // Only layout 3 also sends the column count and unit size. The across settings are
                // sent for any layout whenever the panel exists.
                if(layout == 3) {  
                    addMirrorOp.setColumns(pnlLayout.getNumberColumns());	
                    addMirrorOp.setUnitsize(pnlLayout.getStripedSize());
                }
                int mirroredAcross = pnlLayout.getMirroredAcross();	
                int stripedAcross = pnlLayout.getStripedAcross();
                addMirrorOp.setWantStripe(stripedAcross);
                addMirrorOp.setMirrorAcross(mirroredAcross);		
            }
  
            // Layout is sent only on OSType 0, and is 0 when no layout panel exists.
            addMirrorOp.setLayout(layout);
         }	
               
         if (override.isSelected()) 
         {
             addMirrorOp.setOverride(true);
         } 
         else 
         {
             addMirrorOp.setOverride(false);
         }  
         // A boot volume is handed to the VmIAction synchronously. Other volumes are scheduled
         // asynchronously with the operation's own error display turned off.
         if (volume.isBoot()) {
             action.doOperation();
         } else {
             addMirrorOp.setShowErrors(false);
             VmScheduler vsScheduler = new VmScheduler(addMirrorOp);
         
             AsynchUtility.scheduleAsynchronousTask(new VmTaskCallback(), vsScheduler);
         }
      } catch (XError e){
            // An XError from building or scheduling is logged and not rethrown, so okAction goes
            // on to the base OK handling.
            Bug.log(this, e);
      } // catch 
   }

}
