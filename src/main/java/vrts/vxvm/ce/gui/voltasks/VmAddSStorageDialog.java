/*
 * Sets up shadow storage for the given volume on a target volume picked from a list. On
 * construction it asks the server for the minimum diff area size and for the volumes that can hold
 * the diff area. It then fills the single-selection list and preselects the first entry. The
 * selection listener tracks destVolume, and the radio buttons enable or disable the size spinner.
 * OK or Apply builds a VmVolumeAddSStorage from these values and calls the action; the base OK
 * handling runs only when performOperation returns true.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int64;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.sig.pv.jfcx.JPVNumeric;
import vrts.sig.pv.jfcx.JPVSpinPlus;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VSSGetMinDiffAreaSize;
import vrts.vxvm.util.objects2.VSSGetVolsSupportedForDiffArea;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeAddSStorage;

/**
 * Dialog that adds shadow storage for a volume on a selected target volume.
 */

public class
      VmAddSStorageDialog
      extends VmTaskDialog
      implements ActionListener, ListSelectionListener {
   
   private VmIAction		action;
   private VmVolume	volume;
   /**
    * Fallback minimum of 300, replaced by the server's MinDiffAreaSize when the query returns one.
    * Used as the spinner's floor and initial value.
    */
   private long 		minSize = 300;
   private JPVSpinPlus	diffAreaSpin;
   private JPVNumeric	diffArea;
   /**
    * Volumes resolved from the server's display names; reassigned only when a response carries
    * DispNames.
    */
   private Vector		vVols;
   /**
    * Set by valueChanged from the list selection; validateData requires it to be non-null.
    */
   private VmVolume	destVolume;
   private VmVolumeAddSStorage addSStorageOp;
   
   private VLabel				lblType = new VLabel(VxVmCommon.resource.getText("VmAddSStorageDialog_MAX_SIZE"));
   private VoRadioButton		rbtnNoLimit  = new VoRadioButton(VxVmCommon.resource.getText("VmAddSStorageDialog_NO_LIMIT"));
   private VoRadioButton		rbtnUseLimit = new VoRadioButton(VxVmCommon.resource.getText("VmAddSStorageDialog_USE_LIMIT"));
   
   private ButtonGroup		rbGroup  = new ButtonGroup();
   private VLabel				lblListTitle = new VLabel(VxVmCommon.resource.getText("VmAddSStorageDialog_SHADOWAREA_SELECT"),
                                                   SwingConstants.LEFT);
   private ImageList			volumeList = new ImageList(true);

   /**
    * VmAddSStorageDialog constructor
    * @param frame     Base Frame
    * @param v         Selected volume
    * @param action    Operation to be performed
    */

   public VmAddSStorageDialog(VBaseFrame frame, VmVolume v, VmIAction action) {
      super(frame, false, "VmAddSStorageDialog_TITLE", v);
      
      this.action = action;
      volume = v;
      // Runs before the spinner is built so that setMinValue and setLong below see the queried
      // minimum.
      getMinDiffAreaSize();
      

      //build main panel
      VContentPanel	pnlContent = new VContentPanel();
      GridBagConstraints gridc = new GridBagConstraints();
     

      int y=0;

      // Volume to be shadowed info start
      gridc.gridx = 0;
      gridc.gridy = 0;
      gridc.gridwidth  = 2;
      gridc.gridheight = 1;
      gridc.weightx = 0;
      gridc.weighty = 1.0;
      gridc.anchor  = GridBagConstraints.WEST;
      gridc.fill    = GridBagConstraints.HORIZONTAL;
      gridc.insets  = VGuiGlobals.emptyInsets;  
      gridc.ipadx   = 0;
      gridc.ipady   = 0;
   
      VLabel	volLabel = new VLabel(VxVmCommon.resource.getText("VmAddSStorageDialog_SOURCE"));	//  Source Volume:
      VLabel	volNameLabel = new VLabel(volume.getName());
      pnlContent.placeComponentCaption(volLabel, volNameLabel,0, 0, 1, 1);
      volNameLabel.getAccessibleContext().setAccessibleDescription(
      	VxVmCommon.resource.getText("VmAddSStorageDialog_SOURCE"));	//  Source Volume

      pnlContent.placeSeparator(8, 2);                 
      y++;

      y++;
      gridc.gridy = y ; 
      pnlContent.add(lblListTitle, gridc);
   
      volumeList.setSortEnabled(true);
      volumeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      volumeList.setBorder(new EmptyBorder(0, 4, 0, 0));
      volumeList.addListSelectionListener(this);	
      // Fills the list and selects its first entry, which fires valueChanged and sets destVolume
      // before the dialog is shown.
      updateVolumeList();
      VScrollPane	listPane = new VScrollPane(volumeList);


      lblListTitle.setLabelFor(volumeList);
      lblListTitle.getAccessibleContext().setAccessibleDescription(
	  VxVmCommon.resource.getText("VmAddSStorageDialog_SHADOWAREA_SELECT"));
      MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmAddSStorageDialog_SHADOWAREA_SELECT"), lblListTitle);


      y++;
      gridc.gridy = y;
      pnlContent.add(listPane, gridc);  

      // The two increments leave an empty grid row between the list and the size label.
      gridc.gridy++;
      gridc.gridy++; 
      
      pnlContent.add(lblType, gridc);
      gridc.gridy++;
     
      
      pnlContent.add(rbtnNoLimit, gridc);

      
      gridc.gridy++;
      

      pnlContent.add(rbtnUseLimit, gridc);
      // An integer-only spinner whose lower bound, minSize, is checked as keys are typed; no upper
      // bound is enforced.
      diffAreaSpin = new JPVSpinPlus(9, 1, true);  
      diffArea = (JPVNumeric) diffAreaSpin.getObject();
      diffArea.setDelta(1);
      diffArea.setUpperValidation(false);	   
      diffArea.setLowerValidation(true);	 
      diffArea.setMinValue(minSize);
      diffArea.setToLimit(true);
      diffArea.setEnableFloatPoint(false);
      diffArea.setValidateLimitsOnKey (true);
      diffAreaSpin.setMaximumSize(new Dimension(40, 20));    
      diffAreaSpin.setEnabled(true);
      
      JPanel diffSpinPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      diffSpinPanel.add(diffAreaSpin);
      diffSpinPanel.add(new JLabel(" " + VxVmCommon.resource.getText("UNIT_MB_ID")));

      gridc.gridy += 1;
      gridc.gridx = 0;   
      gridc.weightx = 0;	  
      pnlContent.add(diffSpinPanel, gridc);
      
      MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmResizeSStorageDialog_NO_LIMIT"), 	rbtnNoLimit);
      MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmResizeSStorageDialog_USE_LIMIT"), 	rbtnUseLimit);

   
      rbGroup.add(rbtnNoLimit);
      rbGroup.add(rbtnUseLimit);

      
      rbtnNoLimit.addActionListener(this);
      rbtnUseLimit.addActionListener(this);

                        
      // No limit starts selected, so the spinner starts disabled and holds minSize.
      rbtnNoLimit.setSelected(true);
 
      diffArea.setEnabled(false);
      diffAreaSpin.setEnabled(false);
      diffArea.setLong(minSize); 
      setVContentPanel(pnlContent);

   }
   

   
   /**
    * Override ActionEvent listener.
    */
   public void
      actionPerformed(ActionEvent e) {
      // Selecting no limit disables both the spinner and its numeric field; selecting a limit
      // enables both.
      if(e.getSource().equals(rbtnNoLimit)) {
         diffArea.setEnabled(false);
		 diffAreaSpin.setEnabled(false);
      } 

      if(e.getSource().equals(rbtnUseLimit)) {
         diffArea.setEnabled(true);
		 diffAreaSpin.setEnabled(true);
      } 
   }


   /**
    * OK Action.
    * @param e   ActionEvent action invoking this method.
    */
   protected void
      okAction(ActionEvent e) {
      if (!validateData()) {
         return;
      }
      
      setWaitCursor(true);
      // If performOperation returns false after logging an error, the dialog stays open. An
      // uncaught exception is printed and also leaves done false.
      boolean done = false;
       try {
         done = performOperation();
      } catch (Exception  e1) {
			e1.printStackTrace();
    }
      if (done) {
         super.okAction(e);
      }
      setWaitCursor(false);
   }
   

   /**
    * Cancel Action.
    * @param e   ActionEvent action invoking this method.
    */
   protected void
      cancelAction(ActionEvent e) {
      super.cancelAction(e);
   }
   
   
   /**
    * Apply Action.
    * @param e   ActionEvent action invoking this method.
    */
   protected void
      applyAction(ActionEvent e) {
      if (!validateData())
         return;
      setWaitCursor(true);
      boolean done = false;
      try {
         done = performOperation();
      } catch (Exception  e1) {
          e1.printStackTrace();
      }
      if (done) {
         super.okAction(e);
      }
      setWaitCursor(false);
   }
   
   
   /**
    * Help Action.
    * @param e   ActionEvent action invoking this method.
    */
   public void
      helpAction(ActionEvent e) {
      showHelpDocument("AddSStorageHeader");
   }
   

   
   /**
    * For ListSection of the JList.. called internally.
    */
   public final void
      valueChanged(ListSelectionEvent lse) {
      // The list uses single selection, so the first selected object is the chosen target.
      if (lse.getSource().equals(volumeList)) { 	//chose the dest volume.	  
         Vector v = volumeList.getSelectedObjects();
         destVolume = (VmVolume)v.elementAt(0);
      }
      
   }
 
   /**
    * the get AddSStorage method.
    */
   public VmVolumeAddSStorage
      getAddSStorageOp() {
      return addSStorageOp;
   }
   

 /**
   * Validates data in the input fields for correctness.
   *
   * @return    boolean  Data validate or not.
   */
   public boolean validateData() {
       // Only the target volume is checked here. OK and Apply proceed once one is selected.
       return destVolume != null;
   }


   
   /**
    * Does the Vmvolluminfo add Vssstorage Operation.
    * @exception   Exception.
    */
   private boolean 
      performOperation() throws Exception {

      try
      {      
         addSStorageOp = new VmVolumeAddSStorage (volume);

         Vector textVols = new Vector();
         Vector targetVols = new Vector();
         Vector diffVector = new Vector();
         long diffAreaSize = -1;
 
         // The source and target names each get a trailing backslash and are passed to the
         // operation as one-element vectors.
         String sourcevol = volume.getVolumeName();
         textVols.add(sourcevol + "\\");
         
         String targetvol = destVolume.getVolumeName();
         targetVols.addElement(targetvol + "\\");

         // No limit is sent as -1. Otherwise the spinner value, shown in MB, is sent; for example,
         // 500 becomes Int64 500.
         if (rbtnNoLimit.isSelected()) {
            diffAreaSize = -1;
         } else {
            diffAreaSize = diffArea.getLong();
         }
       
         Int64 i64 = new Int64(diffAreaSize);  
         diffVector.add(i64);
         addSStorageOp.setDiffAreaSize(diffVector);    	
         addSStorageOp.setTargetVolume(targetVols); 
         addSStorageOp.setSourceVolume(textVols);
       
         // The action runs the operation. addSStorageOp is kept in the field so that
         // getAddSStorageOp can return it.
         action.doOperation(); 
         
         return true;
      } catch (XError e) { //Catch the Error exception
             // Any failure is logged and reported as false, so OK and Apply leave the dialog open.
             Bug.log(this, e);
             return false;
      } catch(Exception e){
             Bug.log(this, "Exception: " + e);
             return false;
       }
  
   } // End of perfromOperation


      //Gets minimum diff area size
   private void
      getMinDiffAreaSize() {
      // A null response, or one without MinDiffAreaSize, keeps the current minSize.
      OperationResponse opResponse = null;
      try {
          VSSGetMinDiffAreaSize op = new VSSGetMinDiffAreaSize(volume);
          opResponse = op.doOperation();
      } catch (XError e) {
          Bug.log("exp " + e);
      }
      if(opResponse != null) {
         PropertySet ps = new PropertySet();
         ps = opResponse.getPropertySet();
         Property p = ps.getProperty("MinDiffAreaSize");
         if(p != null) {
            long mds = ((Int64)p.getValue()).longValue(); 
            minSize = mds;
         }
      }
   } // getMinDiffAreaSize() ends
   
  private void
      getSupportedVolumes() {
      Vector vDispNames = null;
      try {
         VSSGetVolsSupportedForDiffArea op = new VSSGetVolsSupportedForDiffArea(volume);
         OperationResponse opResponse = op.doOperation();
         if(opResponse != null) {
            PropertySet ps = new PropertySet();
            ps = opResponse.getPropertySet();
            Property p = ps.getProperty("DispNames");
            if(p != null) {
               vVols = new Vector();
               vDispNames = (Vector)p.getValue(); 
               String vName = null;
               for(int i=0; i < vDispNames.size(); i++) {
                 vName = vDispNames.elementAt(i).toString();
                 // Drops the last character of each display name before looking up the volume by
                 // name. Names with no matching volume are skipped.
                 vName = vName.substring(0, vName.length() - 1);
                 VmVolume vol = VmObjectFactory.getVolumeWithVolumeName(volume.getIData(),vName);
                 if(vol != null)
                    vVols.add(vol);
               }
            }
         }
      } catch (XError e) {
          Bug.log("exp " + e);
      }
   } // getSupportedVolumes() ends
   
   
   
   /** 
    * This method updates ALL the volume list...
    */
   public final void 
      updateVolumeList() {
      getSupportedVolumes();
      volumeList.updateList(vVols);
      
      // Preselects the first entry only when the list is non-empty. Otherwise destVolume stays
      // null and validateData fails.
      if(volumeList.getModel().getSize() > 0) {
         volumeList.setSelectedIndex(0);
      }     
   }
}
