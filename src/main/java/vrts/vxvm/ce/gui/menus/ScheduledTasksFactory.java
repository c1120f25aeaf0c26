package vrts.vxvm.ce.gui.menus;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.onegui.util.MnemonicUtil;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.AllJobHistoryAction;
import vrts.vxvm.util.objects2.VmScheduledTasks;

/**
 * All state is static and shared across calls, so building two menus at once is not supported.
 */
public final class ScheduledTasksFactory {
    
    private static VmScheduledTasks scheduledTasks;    
    private static JMenuItem historyMenu;

    private ScheduledTasksFactory(){}

    /**
     * Constructs the specified menu sub-item 
     * and adds menu items to the <code>JMenu</code> provided
     * @param menu Menu to add menu items to
     */
    public static void addMenuItems(JMenu menu, VmScheduledTasks scheduledTasks) {
        ScheduledTasksFactory.scheduledTasks = scheduledTasks;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }
    
    public static void addMenuItems(JPopupMenu menu, VmScheduledTasks scheduledTasks) {
        Bug.rmitchell("Scheduled Tasks Factory - Adding Items");
        ScheduledTasksFactory.scheduledTasks = scheduledTasks;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }
    
    /**
     * Creates the actual menu items
     * @param menu_container VMenuContainer to add menu items to
     */
    private static void createItems(VMenuContainer menu_container) {

        // All Job History
        AllJobHistoryAction job_history_action = new AllJobHistoryAction(scheduledTasks.getIData());
        // The item is added through the container, so the same code serves both JMenu and
        // JPopupMenu.
        historyMenu = menu_container.add(job_history_action);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ALL_JOB_HISTORY"),
                                                                              historyMenu);    
        VxVmCommon.setIdentity(historyMenu, job_history_action.getClass().getName());
        
        menu_container.addSeparator();
    }
    
    
    /**
     * Enables those menu items which can be performed on the scheduled
     * tasks
     */
    private static void setItemsEnabled() {
        if(historyMenu != null) {
            historyMenu.setEnabled(true);
        }
        
        // Dropping the reference to the built item keeps it from being enabled again by a later
        // call.
        cleanup();
        
    }
    
    private static void cleanup() {
        historyMenu = null;
    }
}
