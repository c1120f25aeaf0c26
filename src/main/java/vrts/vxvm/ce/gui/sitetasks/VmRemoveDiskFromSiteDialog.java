package vrts.vxvm.ce.gui.sitetasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmRemoveDiskFromSite;
import vrts.util.resource.VLocalizedResource;

public class VmRemoveDiskFromSiteDialog extends VmTaskDialog {

    private static final long serialVersionUID = 1L;
    
    private Vector selectedDisks;

    private List2ListPanel list2list;
    
    private Vector AllDisksFromSite;
    
    // Reference to the action objects which launched it
    private VmIAction action;

    private Vector diskTagOps = new Vector();

    String siteName;
        
    // Frame on which this dialog is being created
    private VBaseFrame frame;

    // OS type of this machine.
    private int OSType = 0;
    
    JLabel label1 = new JLabel();
    
    // ********** constructor ********* //
    // disks : Disks everything has to operate on.
    public VmRemoveDiskFromSiteDialog(VBaseFrame parent,
            Vector disks,
            VmIAction actionCaller) {
        // The first element of the incoming vector is used before any filtering, so an empty
        // vector throws here. The cast also assumes that element is a VmDisk.
        super(parent,
              false, // makes this dialog nonmodal
              "RemoveDiskFromSite_TITLE",
              (VmDisk) disks.elementAt(0));

        this.frame = parent;
        this.action = actionCaller;
        // Basic disks and disks with no group are dropped before build() runs. If nothing is left,
        // build() shows empty lists and no site name.
        selectedDisks = RemoveBasicDisksFromSelection(disks);
        build();
    }

    
     private void build() {
         // create a new view panel
         VContentPanel cp = new VContentPanel();

         // create list2list panel
         list2list = new List2ListPanel();
         // The first remaining disk decides which site the dialog works on. Selected disks from
         // other sites are dropped by getTaggedDisksFromSelectedDisks.
         siteName = "";
         AllDisksFromSite = new Vector();
         if (selectedDisks.size() > 0) {
             IData idata = ((VmDisk) selectedDisks.elementAt(0)).getIData();
             siteName = ((VmDisk) selectedDisks.elementAt(0)).getSiteName();
             AllDisksFromSite = VmObjectFactory.getAllDisksFromSelectedSite(idata, siteName);
         }
         // The available list holds every disk of the site except those whose vxvm state is 1, 7
         // or 11.
         AllDisksFromSite = RemoveDeportedAndOfflineDisksFromSelection(AllDisksFromSite);
         // Only selected disks already tagged with the same site name go into the right hand list
         // to start with.
         selectedDisks = getTaggedDisksFromSelectedDisks(selectedDisks, siteName); 
         // add all the disks to it.
         list2list.addList1Objects(AllDisksFromSite);

         //add the tagged disks to the selected list
         if(selectedDisks!=null && selectedDisks.size()>0){
             list2list.setSelectedList(selectedDisks);
         }
        
         // set the left border title
         list2list.setList1Title(VxVmCommon.resource
                                 .getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
         // set the right border title.
         list2list.setList2Title(VxVmCommon.resource
                                 .getText("SELECTED_DISK_LIST_BORDER_TITLE"));

         list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST"));
         list2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_DESCR"));
         list2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_DISK_LIST"));
         list2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_DISK_LIST_DESCR"));

         VPanel panel1 = new VPanel();
         panel1.setLayout(new GridBagLayout());
         ((GridBagLayout) panel1.getLayout()).columnWidths = new int[] { 0, 0, 0 };
         ((GridBagLayout) panel1.getLayout()).rowHeights = new int[] { 0, 0 };
         ((GridBagLayout) panel1.getLayout()).columnWeights = new double[] { 0.0, 0.0,
                 0.0001 };
         ((GridBagLayout) panel1.getLayout()).rowWeights = new double[] { 0.0,
                 0.0001 };

         String text = VxVmCommon.resource.getText("RemoveDiskFromSiteDialog_SITENAME")+" "+siteName;
         label1.setText(text);
         label1.setHorizontalAlignment(SwingConstants.LEFT);
         panel1.add(label1, new GridBagConstraints(0, 0, 1, 1, 1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

         // Fixed preferred size of the two-list panel, 475 by 230 pixels; it decides the dialog's
         // starting size.
         list2list.setPreferredSize(new Dimension(475, 230));
   
         cp.setConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, // anchor
                           GridBagConstraints.HORIZONTAL, // fill
                           new Insets(0, 0, 5, 0),
                           0, 0);
         cp.add(panel1);
   
         cp.setConstraints(0, // gridx
                           1, // gridy
                           1, // gridwidth
                           1, // gridheight
                           1.0, // weightx
                           1.0, // weighty
                           GridBagConstraints.WEST, // anchor
                           GridBagConstraints.BOTH, // fill
                           VGuiGlobals.emptyInsets,
                           0, 0);
   
         cp.add(list2list);
        
         // set the content panel
         this.setVContentPanel(cp);
     }
       
      /**
       * OK Button Action Listener. Sets the cursor to wait mode, call the
       * doTask() function if there is no validation error. Calls OK Action
       * of the parent class when the task succeeds.
       */
      protected void okAction(ActionEvent e) {
          boolean result = true;
          // user-defined validations
          if (validatediskcnts()){
       
              // The wait cursor stays on for the whole operation and is reset even when the task
              // fails. An XError is caught inside doTask, so this reset still runs in that case.
              setWaitCursor(true);
              result = doTask();
              if(result) {
                 super.okAction(e);
              }
              setWaitCursor(false);
          }
      }
    
      /**
       * CANCEL button action listener. Calls cancelAction of the parent class
       * to do the normal stuff.
       */
      protected void cancelAction(ActionEvent e) {
          super.cancelAction(e);
      }

      /* called when help button is pressed.
       */
      public void helpAction(ActionEvent e) {
        showHelpDocument("RemoveDiskFromSiteDialog");
      }
      
    
    /**
     * Do the actual remove disk from site operation
     */
    public boolean doTask() {
        try {
            // Get the selected items and set to myself.
            selectedDisks = list2list.getAllList2Objects();

            // Invoke the remove disk from site task
            VmRemoveDiskFromSite diskRemove = new VmRemoveDiskFromSite();
            diskRemove.setDisks(selectedDisks);
            diskRemove.setFlags(0);
            // The first selected disk is the context object for the operation; validatediskcnts
            // has already made sure the list is not empty.
            diskRemove.setObject((VmDisk) selectedDisks.elementAt(0));
                 
            if (diskRemove.doOperation().getResult() != 0) {
                return false;
            }

        } catch (XError error) {
            Bug.log(error);
            return false;
        }
        return true;
    }
      
      private Vector RemoveBasicDisksFromSelection(Vector vecDisks) {

          Vector result = new Vector();
          
          for(int vIndex = 0; vIndex < vecDisks.size(); vIndex++) {
              VmDisk disk=(VmDisk)vecDisks.elementAt(vIndex);
              if(disk == null) continue;
              
              VmDiskGroup vmDiskGroup = disk.getDiskGroup();
              // Remove basic disks and disks without a disk group
              if(vmDiskGroup == null || vmDiskGroup.getName().equalsIgnoreCase("BasicGroup"))
                  continue;
              
              result.add(disk);
          }
          
          return result;
      }
      
      private Vector getTaggedDisksFromSelectedDisks(Vector selectedDisks, String siteName){
          Vector filteredDisks = new Vector();
          for(int vIndex = 0; vIndex < selectedDisks.size(); vIndex++) {
              VmDisk disk=(VmDisk)selectedDisks.elementAt(vIndex);
              if(disk == null) continue;
              else{
                  // An exact, case-sensitive match against the site name is needed.
                  if(disk.getSiteName().equals(siteName)){
                     try {                                                                                                                             
                          filteredDisks.add(disk);
                     }                                                                                                                                 
                     catch (Exception e) {                                                                                                             
                          continue;                                                                                                                     
                     } 
                   }
              }
          
          }
          return filteredDisks;
      }
     
      private Vector RemoveDeportedAndOfflineDisksFromSelection(Vector vecDisks){

          Vector result=new Vector();
          for(int vIndex = 0; vIndex < vecDisks.size(); vIndex++) {
              VmDisk disk=(VmDisk)vecDisks.elementAt(vIndex);
              if(disk==null) continue;
              
              // Disks in vxvm state 1, 7 or 11 are left out of the list; every other state is
              // kept.
              if((disk.getVxvmstate() != 1) 
                      && (disk.getVxvmstate() != 7)
                      && (disk.getVxvmstate() != 11))
                  result.add(disk);
          }
          return result;
      }
  
      private boolean validatediskcnts(){
          boolean result = true;
          // This also refreshes selectedDisks, so doTask gets the same right hand list contents
          // that passed this check.
          selectedDisks = list2list.getAllList2Objects();
          if(selectedDisks!=null){
             // An empty right hand list brings up a message and blocks the task; a null list
             // blocks it without any message.
             if(selectedDisks.size()<=0){
                // show a dialog asking the user to select atleast one disk that has to be removed.
                  VOptionPane.showMessageDialog(this,
                          VxVmCommon.resource.getUMIMessage("RemoveDisk_NODISKS_ERROR", VLocalizedResource.WARNING),
                          VxVmCommon.resource.getText("PRODUCT_NAME"),
                          JOptionPane.WARNING_MESSAGE);
                  result = false;
             }
            
          } else
              result = false;
          return result;
      } 
}
