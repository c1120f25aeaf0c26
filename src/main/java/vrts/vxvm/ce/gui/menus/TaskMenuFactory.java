package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.onegui.util.MnemonicUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.TaskAbortAction;
import vrts.vxvm.ce.gui.actions.TaskClearAction;
import vrts.vxvm.ce.gui.actions.TaskPauseAction;
import vrts.vxvm.ce.gui.actions.TaskResumeAction;
import vrts.vxvm.ce.gui.actions.TaskThrottleAction;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.validators.TaskOpValidator;

public class TaskMenuFactory {
    
    /**
     * A shared static selection means menus cannot be built concurrently or reentrantly.
     */
    private static Vector tasks;
    private static JMenuItem abort, pause, resume, clear, throttle;

    /**
     * Constructs a menu containing task menu items for the single
     * task object
     * @param task Selected Task Object
     * @param menu Menu to add menu items to
     */
    public static void addMenuItems(JMenu menu, VmProgress task) {
        tasks = new Vector();
        tasks.addElement(task);
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }
    
    /**
     * Constructs a menu containing task menu items for the specified
     * tasks
     * @param selected_tasks <code>Vector</code> of the selected VmProgress objects
     * @param menu Menu to add menu items to
     */
    public static void addMenuItems(JMenu menu, Vector selected_tasks) {
        // This stores the caller's Vector without copying it. It must hold at least one
        // VmProgress.
        tasks = selected_tasks;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }
    
    /**
     * Constructs a menu containing task menu items for the single
     * task object
     * @param task Selected Task Object
     * @param menu Menu to add menu items to
     */
    public static void addMenuItems(JPopupMenu menu, VmProgress task) {
        tasks = new Vector();
        tasks.addElement(task);
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }
    
    /**
     * Constructs a menu containing task menu items for the specified
     * tasks
     * @param selected_tasks <code>Vector</code> of the selected VmProgress objects
     * @param menu Menu to add menu items to
     */
    public static void addMenuItems(JPopupMenu menu, Vector selected_tasks) {
        tasks = selected_tasks;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }
    
	/** 
	 * Adds menu items related to tasks to the menu container
	 */	
	private static void createItems(VMenuContainer menu_container) {
        // Every action is built from the first task alone, even for a multi-task selection. Only
        // the enable checks see all of the tasks.
        VmProgress task = (VmProgress)tasks.elementAt(0);

        menu_container.addSeparator();
        
        // Abort
        TaskAbortAction abort_action = new TaskAbortAction(task);
        abort = menu_container.add(abort_action);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("TASK_ABORT_ID"),
                                                                              abort);
        VxVmCommon.setIdentity(abort, abort_action.getClass().getName());

        // Pause
        TaskPauseAction pause_action = new TaskPauseAction(task);
        pause = menu_container.add(pause_action);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("TASK_PAUSE_ID"),
                                                                              pause);
        VxVmCommon.setIdentity(pause, pause_action.getClass().getName());

        // Resume
        TaskResumeAction resume_action = new TaskResumeAction(task);
        resume = menu_container.add(resume_action);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("TASK_RESUME_ID"),
                                                                              resume);
        VxVmCommon.setIdentity(resume, resume_action.getClass().getName());

        // Separators group Abort, Pause and Resume, then Throttle on its own, then Clear at the
        // end.
        menu_container.addSeparator();

        // Throttle
        TaskThrottleAction throttle_act = new TaskThrottleAction(task);
        throttle = menu_container.add(throttle_act);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("TASK_THROTTLE_ID"),
                                                                              throttle);
        VxVmCommon.setIdentity(throttle, throttle_act.getClass().getName());

        menu_container.addSeparator();

        // Clear
        TaskClearAction clear_action = new TaskClearAction(task);
        clear = menu_container.add(clear_action);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("TASK_CLEAR_ID"),
                                                                          clear);
        VxVmCommon.setIdentity(clear, clear_action.getClass().getName());
    }
    
    private static void setItemsEnabled() {
        // Each item's state comes from TaskOpValidator over the whole selection, so a single
        // action that would run on the first task may be disabled.
        if(abort != null) abort.setEnabled(TaskOpValidator.canAbort(tasks));
        if(pause != null) pause.setEnabled(TaskOpValidator.canPause(tasks));
        if(resume != null) resume.setEnabled(TaskOpValidator.canResume(tasks));

        if(throttle != null) throttle.setEnabled(TaskOpValidator.canThrottle(tasks));

        if(clear != null) clear.setEnabled(TaskOpValidator.canClear(tasks));

        cleanup();
    }
    
    private static void cleanup() {
        tasks = null;
        // cleanup runs after every enable pass, so items from this build are never touched again
        // by the factory.
        abort = pause = resume = throttle = clear = null;
    }
}
