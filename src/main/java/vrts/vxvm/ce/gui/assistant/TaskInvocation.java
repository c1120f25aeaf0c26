/*
 * Runs an assistant task by reflection. If the task needs it, the user first picks a target
 * object. An instance of the configured action class is then built through a constructor chosen by
 * the object kind, and that instance's actionPerformed is called. setReferenceObject and
 * setOperationId only take effect if they are called before invokeTask, because the reference
 * object feeds the selection dialog, the IDATA constructor and setObject, and the operation id is
 * the fallback when no object kind matches. A failure during invocation is shown to the user in a
 * message dialog rather than thrown to the caller.
 */
package vrts.vxvm.ce.gui.assistant;

import java.awt.event.ActionEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.common.assistant.AssistantTask;
import vrts.ob.gui.core.Environment;
import vrts.util.VISISCommon;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Assistant class used to invoke Assistant actions
 */

public class TaskInvocation {

    /**
     * Action class to instantiate; invokeTask replaces it with the runtime class of the wizard
     * action when the operation id path is taken, so later calls keep using that class.
     */
    private Class invocationTarget = null;

    /**
     * Object kind, compared against the VmAssistantConstants values to choose the constructor
     * argument type, and also passed to the selection dialog.
     */
    private int obj = -1;

    /**
     * When true, invokeTask makes the user pick an object first and skips the setObject call.
     */
    private boolean isObjSelection = false;

    private IData referenceObject = null;

    /**
     * Task id that picks the dialog title text in getActionString and is handed to the selection
     * dialog.
     */
    private String activity = null;

    /**
     * Consulted only when the object kind matches none of the known kinds.
     */
    private String operationId = null;

    public TaskInvocation(AssistantTask task, Class target, int objectOfContext,
            boolean isObjectSelectionRequired, String taskId) {
        invocationTarget = target;
        obj = objectOfContext;
        isObjSelection = isObjectSelectionRequired;
        activity = taskId;
    }

    public void setReferenceObject(IData selObject) {
        referenceObject = selObject;
    }

    public void setOperationId(String operation) {
        operationId = operation;
    }

    /**
     * All steps run inside one try block, so a skipped selection ends quietly while a reflective
     * error ends with a message dialog.
     */
    public final void invokeTask() {
        VISISObject selObj = null;
        Object targetObj = null;
        try {
            if (isObjSelection) {
                ObjectSelectionDialog objSelDlg = null;
                String title = VxVmCommon.resource.getString("OBJ_SEL_DLG_TITLE");
                String subString = getActionString(activity);
                // This local array hides the obj field, which is why the dialog constructor below
                // reads this.obj for the object kind.
                Object[] obj = { subString };
                // MessageFormat puts the action title wherever the resource pattern has {0}; an
                // unknown task id contributes an empty string there.
                String finalTitle = MessageFormat.format(title, obj);
                objSelDlg = new ObjectSelectionDialog(referenceObject,
                        (VBaseFrame) Environment.getParentFrame(), this.obj,
                        activity, finalTitle);
                // If the dialog reports it is not to be shown, selObj stays null and the method
                // returns just below without running the task.
                if (objSelDlg.isShow()) {
                    objSelDlg.showDialog();
                    selObj = objSelDlg.getSelectedObject();
                }
                // A cancelled or skipped selection stops here, before any action class is created.
                if (selObj == null) {
                    return;
                }
            }

            // Each branch looks up a public one-argument constructor whose parameter type matches
            // the object kind. IDATA passes the reference object and the other kinds pass the
            // selected object, which stays null when no selection was requested. For example, obj
            // == VOL (1) looks up the VmVolume constructor and passes selObj.
            if (obj == VmAssistantConstants.IDATA) {
                Constructor cons = invocationTarget
                        .getConstructor(new Class[] { IData.class });
                Object[] argList = new Object[] { referenceObject };
                targetObj = cons.newInstance(argList);
            } else if (obj == VmAssistantConstants.DG) {
                Constructor cons = invocationTarget
                        .getConstructor(new Class[] { VmDiskGroup.class });
                Object[] argList = new Object[] { selObj };
                targetObj = cons.newInstance(argList);
            } else if (obj == VmAssistantConstants.VOL) {
                Constructor cons = invocationTarget
                        .getConstructor(new Class[] { VmVolume.class });
                Object[] argList = new Object[] { selObj };
                targetObj = cons.newInstance(argList);
            } else if (obj == VmAssistantConstants.PLEX) {
                Constructor cons = invocationTarget
                        .getConstructor(new Class[] { VmPlex.class });
                Object[] argList = new Object[] { selObj };
                targetObj = cons.newInstance(argList);
            } else if (obj == VmAssistantConstants.SUBDISK) {
                Constructor cons = invocationTarget
                        .getConstructor(new Class[] { VmSubdisk.class });
                Object[] argList = new Object[] { selObj };
                targetObj = cons.newInstance(argList);
            } else if (obj == VmAssistantConstants.DISK) {
                Constructor cons = invocationTarget
                        .getConstructor(new Class[] { VmDisk.class });
                Object[] argList = new Object[] { selObj };
                targetObj = cons.newInstance(argList);
            } else if (operationId != null) {
                targetObj = VxVmEntryPoint.getWizardActionClass(operationId);
                invocationTarget = targetObj.getClass();
            }

            Method setobj = null;
            Object[] objs = null;
            // Without a selection, the action receives the reference object through an optional
            // setObject(IData). An action class that lacks that method, or fails inside it, still
            // runs because the exception is swallowed.
            if (!isObjSelection) {
                try {
                    setobj = invocationTarget.getMethod("setObject",
                            new Class[] { IData.class });
                    objs = new Object[] { referenceObject };
                    setobj.invoke(targetObj, objs);
                } catch (Exception e)
                {// setObject is not defined in the action class
                }
            }
            // actionPerformed is looked up on invocationTarget and called with a null event, so
            // action classes cannot rely on the event argument.
            Method action =
                    invocationTarget.getMethod("actionPerformed",
                            new Class[] { ActionEvent.class });
            Object[] params = new Object[] { null };
            action.invoke(targetObj, params);
        } catch (Exception e) {
            // The localized prefix is followed by the exception's own message, for example the
            // NoSuchMethodException text when no matching constructor exists.
            String message = VxVmCommon.resource
                    .getString("TX_EXP_INV_TASK_FAILED") + " : " + e.getMessage();
            JOptionPane.showMessageDialog(VISISCommon.getActiveFrame(), message);
        }
    }

    /**
     * Maps a task id, compared without regard to case, to its localized title from the resource
     * bundle; the first matching id in the chain wins.
     */
    private String getActionString(String activity2) {
        String ret = "";
        if (activity2.compareToIgnoreCase("TX_TASK_ID_CREATE_VOL") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_CREATE_VOL");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_CREATE_DISKGROUP") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_CREATE_DISKGROUP");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_CREATE_SNAPSHOT") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_CREATE_SNAPSHOT");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_SNAP_PREPARE") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_SNAP_PREPARE");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_DELETE_VOL") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_DELETE_VOL");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_DESTROY_DG") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_DESTROY_DG");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_REMOVE_DISK_DG") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_REMOVE_DISK_DG");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_DEPORT_DG") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_DEPORT_DG");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_EVACU_DISK") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_EVACU_DISK");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_ADD_MIRROR") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_ADD_MIRROR");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_ADD_DISK_DG") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_ADD_DISK_DG");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_IMPORT_DG") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_IMPORT_DG");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_RESIZE_VOL") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_RESIZE_VOL");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_REPARE_VOL") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_REPARE_VOL");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_REACTIVATE_VOL") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_REACTIVATE_VOL");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_DELETE_MIRROR") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_DELETE_MIRROR");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_BREAK_MIRROR") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_BREAK_MIRROR");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_USAGE_VOL") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_USAGE_VOL");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_SPLIT_DG") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_SPLIT_DG");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_RENAME_DG") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_RENAME_DG");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_UPGRAGE_DG_VER") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_UPGRAGE_DG_VER");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_JOIN_DG") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_JOIN_DG");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_RESTORE_SS") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_RESTORE_SS");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_REPLACE_DISK") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_REPLACE_DISK");
        else if (activity2.compareToIgnoreCase("TX_TASK_ID_REACTIVATE_DISK") == 0)
            ret = VxVmCommon.resource.getString("TX_TASK_TITLE_REACTIVATE_DISK");
        // Stays empty when the id matches none of the known ids.
        return ret;
    }
}
