/*
 * Splits a disk group through either a wizard or a dialog, which can be seeded with volumes or
 * disks the user picked. setSource filters the picked objects and records in nIndicator whether
 * they are volumes (1), disks (2) or absent (0). actionPerformed then checks that they share one
 * disk group and opens the wizard or the dialog. doOperation and doOperationSynch take the split
 * operation back from whichever of the two was opened, so they must come after actionPerformed and
 * rely on the wizardMode and OSType it stored.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmSplitDiskGroupDialog;
import vrts.vxvm.ce.gui.wizards.DiskGroupSplitWizard;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSplit;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;
import vrts.vxvm.util.objects2.VmVolume;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class DGSplitAction extends VmDefaultTaskAction {
  private static final long serialVersionUID = 1L;
  private Vector diskgroups = new Vector();
  private boolean wizardMode;
  private int OSType;
  private Vector volumes;
  private Vector disks;
  /**
   * 0 means no source was set, and setSource leaves it at 0 for a null or empty vector.
   */
  private int nIndicator = 0;

    protected DiskGroupSplitWizard wizard;
    protected VmSplitDiskGroupDialog dialog;

  public DGSplitAction(VmDiskGroup dg) {
    super(VxVmCommon.resource.getText("DISK_GROUP_SPLIT_ID"));
    diskgroups.add(dg);
  }
  /**
   * Example: a vector of three volumes with indicator 1 stores the filtered volumes. Any indicator
   * other than 1, including 0, sends the vector through checkDisks. A list that filters down to
   * nothing still sets the indicator and leaves an empty vector.
   */
  public void setSource(Vector volumes,int nIndicator) {
      if ((volumes != null)&&(volumes.size() > 0 )){
          this.nIndicator = nIndicator;
          if (this.nIndicator==1){
              this.volumes = checkVolumes(volumes);
          }
          else{
              this.disks = checkDisks(volumes);
          }
      }
  }
  
  /**
   * Returns a new vector and leaves the caller's vector unchanged. Each element must be a
   * VmVolume, or the cast throws ClassCastException.
   */
  private Vector checkVolumes(Vector sources){
      Vector appropriateVolumes= new Vector();
      //keep volumes with a non-zero type below 100
      for (int i=0;i<sources.size();i++){
          VmVolume volume=(VmVolume)sources.elementAt(i);
          if (volume.getType()!= 0 &&
             volume.getType() < 100 ){
              appropriateVolumes.addElement(volume);
          }
            
      }
      return appropriateVolumes;
  }
  
  /**
   * Compares each disk's type string with the localized dynamic-disk text using equals, so the two
   * must match exactly, and a null disk type throws.
   */
  private Vector checkDisks(Vector sources){
      Vector appropriateDisks= new Vector();
      //keep only dynamic disks
      for (int i=0;i<sources.size();i++){
          VmDisk disk =(VmDisk)sources.elementAt(i);
          if (disk.getDiskType().equals(VxVmLibCommon.resource.getText("DISK_DYNAMIC_ID"))){
              appropriateDisks.addElement(disk);
          }
            
      }
      return appropriateDisks;
  }
  /**
   * Returns false and shows a warning as soon as one selected item belongs to a different disk
   * group from the first one found. Otherwise it returns true, also when nIndicator is 0 or the
   * list is empty. Example: volumes in groups A, A and B set the reference to A and fail on the
   * third volume.
   */
  public boolean chkDiskGroup() {
    int i,size;
    VBaseFrame pframe =
      (VBaseFrame) Environment.getParentFrame();
    if (nIndicator==1){  
       size= volumes.size();
       String first="";
       for(i=0;i<size;i++){
           VmVolume volume=(VmVolume)volumes.elementAt(i);
           VmDiskGroup dg=volume.getDiskGroup();
           // Volumes without a disk group are skipped, so they neither set the reference nor fail
           // the comparison.
           if (dg !=null){
               String name=dg.getName();
               if (first.equals("")){
                    first=name;
                }    
               if (!first.equals(name)){
                    VOptionPane.showMessageDialog(
                        pframe,
                        VxVmCommon.resource.
                        getUMIMessage(
                        "DiskGroupSpliVOL_NOTINSAME_DG",
                        VLocalizedResource.WARNING),
                        VxVmCommon.resource.getText("PRODUCT_NAME"),
                        JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            }
        }
    }
    
    else if (nIndicator==2){
        size=disks.size();
        String first="";
        for(i=0;i<size;i++){
            VmDisk disk=(VmDisk)disks.elementAt(i);
            // Disks are compared by disk group name string rather than by disk group object.
            String diskGroupName=disk.getDgname();
            if (first.equals("")){
                first=diskGroupName;
            }
            if (!first.equals(diskGroupName)){
                VOptionPane.showMessageDialog(
                    pframe,
                    VxVmCommon.resource.
                    getUMIMessage(
                    "DiskGroupSpliVOL_NOTINSAME_DG",
                    VLocalizedResource.WARNING),
                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                    JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }
    }
    return true;
  }
  public DGSplitAction(Vector dgs) {
    super(VxVmCommon.resource.getText("DISK_GROUP_SPLIT_ID"));
    this.diskgroups = dgs;
  }
  public void actionPerformed(ActionEvent e) {
    VmDiskGroup dg =
        (VmDiskGroup) diskgroups.elementAt(0);
    // Stored in a field so that doOperation and doOperationSynch choose the same source as the one
    // opened here.
    wizardMode =
        ((Boolean) VxVmCommon.vup.get(
        "wizardMode")).booleanValue();
    // The same-group check runs only when a source was set, and a failed check returns before any
    // wizard or dialog is made.
    if (nIndicator!= 0 && !chkDiskGroup()) {
      return;
    }
    if (dg != null) {
      OSType = VxVmCommon.getOSType(dg.getIData());
      // Only this combination opens the wizard and every other case uses the dialog. The same test
      // picks the operation's source in both operation methods.
      if (wizardMode && OSType ==
          0) {
          if (nIndicator==1){
              wizard =
              new DiskGroupSplitWizard(dg.getIData(), this,volumes,nIndicator);
          }
          else if (nIndicator==2){
              wizard =
              new DiskGroupSplitWizard(dg.getIData(), this,disks,nIndicator);
          }
          else{
              wizard =
              new DiskGroupSplitWizard(dg.getIData(), this);
          }
          wizard.setVisible(true);
      } else {
        VBaseFrame pframe =
            (VBaseFrame) Environment.getParentFrame();
        // The dialog receives the filtered source through its own setSource, while the wizard
        // takes it in its constructor.
        dialog = new VmSplitDiskGroupDialog(pframe, dg, this);
        if (nIndicator==1){
         dialog.setSource(volumes,nIndicator);
        }
        else if (nIndicator==2){
         dialog.setSource(disks,nIndicator);
        }
        dialog.setVisible(true);
      }
    }
  }
  /**
   * Performs the split directly instead of scheduling it: it configures the operation, marks it
   * synchronous, runs it, and records its progress task if there is one. It throws
   * NullPointerException if actionPerformed never created the chosen wizard or dialog.
   */
  public OperationResponse doOperationSynch()
      throws XError {
     
      OperationResponse response = null;
      VmDiskGroupSplit diskGroupSplitOp = null;

      if (wizardMode && OSType == 0) {
          diskGroupSplitOp = wizard.getDiskGroupSplitOp();
      } else {
          diskGroupSplitOp = dialog.getDiskGroupSplitOp();
      }

      configureOperation(diskGroupSplitOp);
      diskGroupSplitOp.setAsynchronous(false);
      response =
          diskGroupSplitOp.doOperation();
      VmProgress task = diskGroupSplitOp.getTask();
      if (task != null) {
          setTask(task);
      }
      return response;
  }


  public OperationResponse doOperation()
      throws XError {
    OperationResponse response = null;
    VmDiskGroupSplit diskGroupSplitOp = null;

    if (wizardMode && OSType == 0) {
        diskGroupSplitOp = wizard.getDiskGroupSplitOp();
    } else {
        diskGroupSplitOp = dialog.getDiskGroupSplitOp();
    }

    configureOperation(diskGroupSplitOp);
    // The operation is marked synchronous even though it is then wrapped in a VmScheduler and
    // queued through AsynchUtility.
    diskGroupSplitOp.setAsynchronous(false);

    response = null;
    diskGroupSplitOp.setShowErrors(false);
    VmScheduler ven = new VmScheduler(diskGroupSplitOp);
    AsynchUtility.scheduleAsynchronousTask(
       new SnapStartCallback(), ven);
    
    // Always null, because the progress task is attached later by SnapStartCallback.
    return response;
  }
  /**
   * Completion handler that first lets VmTaskCallback do its usual handling, then copies the split
   * operation's progress task onto the enclosing action. It casts its third argument to
   * VmDiskGroupSplit, so it fits only split operations.
   */
  class SnapStartCallback extends VmTaskCallback {
    public void taskCompleted(Object result, Exception error, Object untypedop) {

        super.taskCompleted(result, error, untypedop);

        VmDiskGroupSplit diskGroupSplitOp =
            (VmDiskGroupSplit) untypedop;

        VmProgress task = diskGroupSplitOp.getTask();
        // A null task leaves the action's current task unchanged.
        if (task != null) {
            DGSplitAction.this.setTask(task);
        }
        
     }
  }

}
