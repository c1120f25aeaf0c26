/*
 * Builds the schedule menu entries in either a JMenu or a JPopupMenu. Each addMenuItems overload
 * stores the selection in the static schedules field. createItems then appends Delete and Job
 * History items and a trailing separator through a VMenuContainer. setItemsEnabled sets their
 * enabled state and clears the item fields. Because this state is static and shared by every call,
 * the steps run in this fixed order, and interleaved calls would overwrite each other's state.
 */
package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.onegui.util.MnemonicUtil;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.DeleteScheduleAction;
import vrts.vxvm.ce.gui.actions.JobHistoryAction;
import vrts.vxvm.util.objects2.VmSchedule;

public final class ScheduleMenuFactory {
    
    /**
     * cleanup does not reset this field, so it holds the last selection until the next
     * addMenuItems call replaces it.
     */
    private static Vector schedules;
    private static JMenuItem delMenu, historyMenu;
    
    private ScheduleMenuFactory(){}
    
    /**
     * Constructs the specified menu sub-item (of Schedule menu)
     * and adds menu items to the <code>JMenu</code> provided
     * @param menu Menu to add menu items to
     */
    public static void addMenuItems(JMenu menu, VmSchedule schedule) {
        schedules = new Vector();
        // Wrapping the single schedule in a Vector lets createItems and setItemsEnabled handle one
        // or many selections the same way.
        schedules.addElement(schedule);
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }

    public static void addMenuItems(JMenu menu, Vector schedules) {
        // The caller's Vector is kept as given and handed to DeleteScheduleAction; it must hold at
        // least one element, because createItems reads element 0.
        ScheduleMenuFactory.schedules = schedules;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }


    public static void addMenuItems(JPopupMenu menu, VmSchedule schedule) {
        schedules = new Vector();
        schedules.addElement(schedule);
        Bug.rmitchell("Schedule Menu Factory - Adding Items");
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }
    
    public static void addMenuItems(JPopupMenu menu, Vector schedules) {
        ScheduleMenuFactory.schedules = schedules;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }
    
    /**
     * Creates the actual menu items
     * @param menu_container VMenuContainer to add menu items to
     */
    private static void createItems(VMenuContainer menu_container) {
        // Schedule Menu
        // Delete
        DeleteScheduleAction delete_sched_action = new DeleteScheduleAction(schedules);
        delMenu = menu_container.add(delete_sched_action);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DELETE_SCHEDULE"),
                                                                                delMenu);
        VxVmCommon.setIdentity(delMenu, delete_sched_action.getClass().getName());
       
        // Job History
        VmSchedule schedule = (VmSchedule)schedules.elementAt(0);	
	    // Job History is built only from the first schedule, so with three schedules selected it
	    // refers to the first one and is then disabled.
	    JobHistoryAction job_history_action = new JobHistoryAction(schedule.getIData());
	    historyMenu = menu_container.add(job_history_action);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("JOB_HISTORY"),
                                                                                historyMenu);
        VxVmCommon.setIdentity(historyMenu, job_history_action.getClass().getName());
       
        menu_container.addSeparator();
    }
    
    
    /**
     * Enables those menu items which can be performed on the selected
     * schedule(s)
     */
    private static void setItemsEnabled() {
        // Delete is enabled for any selection size.
        if(delMenu != null) {
            delMenu.setEnabled(true);
        }

        if(historyMenu != null) {
            // Job History needs exactly one schedule: a size of 1 enables it, and a size of 2 or
            // more disables it.
            if(schedules.size() > 1) {
                historyMenu.setEnabled(false);
            }
            else {
                historyMenu.setEnabled(true);
            }
        }
        cleanup();
    }
    
    private static void cleanup() {
        delMenu = null;
        historyMenu = null;
    }
}
