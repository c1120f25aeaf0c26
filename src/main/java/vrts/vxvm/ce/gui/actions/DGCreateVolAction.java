/*
 * Opens the create-volume wizard for a disk group and, when doOperation runs, schedules the volume
 * create asynchronously. The target group comes from a constructor, from the first group found in
 * the data given to setObject, or from the group of the selected disks, which must all carry one
 * group name. actionPerformed must run before doOperation, because it sets mode and builds the
 * wizard that doOperation reads. When no imported, enabled group is found, the user is offered the
 * create-disk-group wizard instead. The inner callback hands the finished create's task back to
 * this action.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.CreateDiskGroupWizard;
import vrts.vxvm.ce.gui.wizards.CreateVolumeWizard;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupVolcreate;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;
import vrts.util.resource.VLocalizedResource;

public class DGCreateVolAction extends VmDefaultTaskAction {

  private static final long serialVersionUID = 1L;

  /**
   * Target group; after the IData constructor it stays null when no group is both imported and
   * enabled, and actionPerformed then falls back to obj or the disks.
   */
  protected VmDiskGroup diskGroup;
  /**
   * Selected disks; actionPerformed replaces a null or empty vector with a new empty one, so the
   * wizard never receives null.
   */
  protected Vector disks;
  /**
   * Copied from the wizardMode preference on each actionPerformed; doOperation hides the wizard
   * only when it is true.
   */
  protected boolean mode;
  protected VBaseFrame frame;
  protected CreateVolumeWizard wizard;
  private boolean createdFileSystem = false;
  /**
   * Set only through setObject and read only when neither a group nor disks were given.
   */
  private IData obj;

  /**
   *
   * @param  dg	Diskgroup that will be targeted for the volume create.
   */
  public DGCreateVolAction(VmDiskGroup dg, ImageIcon icon) {
    super(VxVmCommon.resource.getText("CREATE_VOLUME_ID"), icon);

    diskGroup = dg;
  }

  /**
   *
   * @param  dg	Diskgroup that will be targeted for the volume create.
   */
  public DGCreateVolAction(VmDiskGroup dg) {
    super(VxVmCommon.resource.getText("CREATE_VOLUME_ID"));

    diskGroup = dg;
  }

  /**
   *
   * @param data	uses this to find eligible disk groups.
   */
  public DGCreateVolAction(IData data) {
    super(VxVmCommon.resource.getText("CREATE_VOLUME_ID"));
    // Keeps the first group that is imported and not disabled, then stops looking.
    Vector eligibleDGs = VmObjectFactory.createDiskGroups(VxVmCommon.getObjects(data, "vrts_vxvm_diskgroup"));
    if (eligibleDGs != null && eligibleDGs.size() > 0) {
      for (int i = 0; i < eligibleDGs.size(); i++) {
        VmDiskGroup eligibleDG = (VmDiskGroup)eligibleDGs.elementAt(i);

        if (eligibleDG.getImported() && (!eligibleDG.getDisabled()) ) {
          diskGroup = eligibleDG;
          break;
        }
      }
    }
  }

  /**
   * Disks may come from different groups here; actionPerformed rejects that case through
   * chkDiskGroup.
   */
  public DGCreateVolAction(Vector dataDisks) {
    super(VxVmCommon.resource.getText("CREATE_VOLUME_ID"));
    disks = dataDisks;
  }

  public void setObject(IData data) {
    obj = data;
  }

  public void actionPerformed(ActionEvent ae) {

    // The unboxing assumes the wizardMode preference is present and holds a Boolean.
    mode = ((Boolean)VxVmCommon.vup.get("wizardMode")).booleanValue();
    frame = (VBaseFrame)Environment.getParentFrame();

    // With no group and no disks, groups are looked up from obj; if there are none, the user may
    // create a group and the volume wizard is not opened.
    if (diskGroup == null && disks == null) {

      Vector eligibleDGs = VmObjectFactory.createDiskGroups(VxVmCommon.getObjects(obj, "vrts_vxvm_diskgroup"));
      if (eligibleDGs == null || eligibleDGs.size() == 0) {

          
           String dialogTitle =
             VxVmCommon.resource.getText("CONFIRM_ID");
           String message =
             VxVmCommon.resource.getText("DGCreateVolAction_NODGS");
           int yes =  VOptionPane.showConfirmationDialog(frame,
             dialogTitle,
             message,
             false,
             false);
           if(yes == VOptionPane.YES_ANSWER) {
           	createDG(obj);
           }
           return;
      
       }
      else {
      	// Unlike the IData constructor, this takes element 0 without checking imported or disabled
      	// state; checkEligibleDGExist decides below whether the wizard opens.
      	diskGroup = (VmDiskGroup) eligibleDGs.elementAt(0);
      }
    }

    // With a disk selection, the group of the first disk overrides any group set earlier, once
    // chkDiskGroup confirms all disks share one group name.
    if (disks != null && disks.size() > 0) {
      if (!chkDiskGroup(disks)) {
        return;
      }
      VmDisk dataDisk = (VmDisk)disks.elementAt(0);
      diskGroup = dataDisk.getDiskGroup();
    }
    else {
      disks = new Vector();
    }

    if (diskGroup != null) {
    
       // The check covers the groups reachable from this group's data; if none is imported and
       // enabled, the user is offered group creation instead of the wizard.
       if (!checkEligibleDGExist(diskGroup)) {
       	   String dialogTitle =
             VxVmCommon.resource.getText("CONFIRM_ID");
           String message =
             VxVmCommon.resource.getText("DGCreateVolAction_BADDGS");
           int yes =  VOptionPane.showConfirmationDialog(frame,
             dialogTitle,
             message,
             false,
             false);
           
       	   if(yes == VOptionPane.YES_ANSWER)
       	   	createDG(diskGroup.getIData());
       
       } 
       else {
        // show wizard
      wizard = new CreateVolumeWizard(diskGroup,disks, this);
      // The wizard is kept in a field because doOperation later reads its operation and settings.
      wizard.setVisible(true);
       }
    }

  }
  /**
   * Returns true at the first group under dg's data that is imported and not disabled; returns
   * false for a null or empty result or when every group fails.
   */
  public boolean checkEligibleDGExist(VmDiskGroup dg) {
    Vector eligibleDGs = new Vector();
    eligibleDGs = VmObjectFactory.createDiskGroups(VxVmCommon.getObjects(dg.getIData(), "vrts_vxvm_diskgroup"));

    if (eligibleDGs == null || eligibleDGs.size() == 0) {
        return false;
    }

    for (int i = 0; i < eligibleDGs.size(); i++) {
        VmDiskGroup eligibleDG = (VmDiskGroup) eligibleDGs.elementAt(i);

        if (eligibleDG.getDisabled() || !eligibleDG.getImported()) 
            continue;
        else
            return true;
      }
    return false;
  } 
  

  /**
   * Compares each disk's group name with the first name taken; for example A, A, B fails at the
   * third disk with an error dialog, and an empty vector returns true.
   */
  public boolean chkDiskGroup(Vector dataDisks) {
    int num = dataDisks.size();
    String temp = "";
    for(int i = 0; i < num; i++) {
      VmDisk dataDisk = (VmDisk)dataDisks.elementAt(i);
      String dgname = dataDisk.getDgname();
      if(temp.equals("")) {
        temp = dgname;
      }
      if(!temp.equals(dgname)) {
        String title =
          VxVmCommon.resource.getText("PRODUCT_NAME");
        String message =
          VxVmCommon.resource.getUMIMessage("DGCreateVolAction_NOTINSAME_DG", VLocalizedResource.ERROR);
        VOptionPane.showMessageDialog(frame,
          message,
          title,
          JOptionPane.ERROR_MESSAGE);
        return false;
      }
    }
    return true;
  }

  /**
   * Opens the create-disk-group wizard only when at least one uninitialized disk is found and
   * wizard mode is on; otherwise nothing is shown.
   */
  public void createDG(IData dgAsData) {
    Vector uninitializedDisks = VmObjectFactory.getUninitializedDisks(dgAsData);

    CreateDiskGroupAction action = new CreateDiskGroupAction(uninitializedDisks, false);

      boolean wizmode = ( (Boolean) VxVmCommon.vup.get("wizardMode")).
          booleanValue();
      if (uninitializedDisks.size() > 0 && wizmode) {
        CreateDiskGroupWizard wizard = new CreateDiskGroupWizard(
            uninitializedDisks, action, false);
        action.setWizard(wizard);
        wizard.setVisible(true);
      }

  }

  /**
   * Relies on actionPerformed having built the wizard and set mode. The create is scheduled and
   * null is returned; only on OS type 0 does it carry the createex, drive letter and format settings.
   */
  public OperationResponse doOperation() throws XError {

    if (mode)
      wizard.setVisible(false);

    OperationResponse response = null;
    VmDiskGroupVolcreate createVolOp = wizard.getCreateVolumeOp();

    // The base configuration is applied before any OS-specific input properties are inserted.
    configureOperation(createVolOp);

    // determine OS of the application host
    int nOSType = VxVmCommon.getOSType(wizard.getDiskGroup());

    // On OS type 0, createex is always added, assignin only when an assign option above 0 was
    // chosen, and formatin only when formatting is enabled.
    if (nOSType == 0) {

      PropertySet volopset = createVolOp.getInputPropertySet();
      Property p = new Property();
      p.setKey("createex");
      p.setPropertyType(1);
      p.setValue(new Bool(true));
      volopset.insert(p);

      if (wizard.getAssignOption() > 0) {

        // The panel must build its property set before it is read; the whole set becomes the value
        // of the assignin property.
        wizard.dlPathPage.panelAssignDriveLetterPath.constructDLPropset();
        PropertySet dlPropertySet =
            wizard.dlPathPage.panelAssignDriveLetterPath.getDLPropset();
        p = new Property();
        p.setKey("assignin");
        p.setPropertyType(10);
        p.setValue(dlPropertySet);
        volopset.insert(p);
      }

      if (wizard.getFormatEnable()) {

        // As with drive letters, the file system set is built first and then carried whole as the
        // formatin value.
        wizard.fs.panelCreateFS.constructWindosFSPropset();
        PropertySet fsProperty =
            wizard.fs.panelCreateFS.getFSPropertySet();

        p = new Property();
        p.setKey("formatin");
        p.setPropertyType(10);
        p.setValue(fsProperty);
        volopset.insert(p);

      }
    }

    // The operation shows no errors itself; it runs on the scheduler and its completion reaches
    // CreateVolumeCallback.
    createVolOp.setShowErrors(false);
    VmScheduler scheduler = new VmScheduler(createVolOp);
    AsynchUtility.scheduleAsynchronousTask(new CreateVolumeCallback(), scheduler);
    return response;
  }

  public void change(VmObject ob) {
    super.change(ob);

    if (taskCompleted && !createdFileSystem) { 
    }
  }

  /****    INTERNAL CLASS   ****/
  /**
   *   Passes the task of the finished volume create on to the action.
   */
  class CreateVolumeCallback extends VmTaskCallback {

    public void taskCompleted(Object source, Exception error, Object obj) {
      super.taskCompleted(source, error, obj);

      // Casts the completed object to the volume-create operation; only a non-null task is passed
      // to setTask.
      VmProgress tProgress = ( (VmDiskGroupVolcreate) obj).getTask();
      
     
      if (tProgress != null) {
      	DGCreateVolAction.this.setTask(tProgress);
      }
    }
  }// End of class
}
