/*
 * Builds the jobs page of schedule sched1 on the sample host and checks that its task list is
 * empty. After the entry point is initialized, the test sets the dialog's task and result fields
 * by hand, with a JOB_LIST that is an empty Vector, before the page is built. getWizardPage runs
 * on the event thread, and the dialog is disposed even when the check fails.
 */
package vrts.vxvm.ce.gui.schedule;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.gui.util.DMScheTask;

/** The jobs window of a schedule on a host with no scheduler tasks builds its page, with an empty task list. */
public class ScheViewJobsPageTest {

    @Test
    public void noSchedulerTasksGiveAnEmptyTaskList() throws Exception {
        Database db = Database.open("stubs/data/samplehost.txt");
        IData system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
        new VxVmEntryPoint().init(new Environment(system.getParentContainer()));
        IData schedule = system.getParentContainer().getObject(new VxObjID("sched1"));
        final ScheViewJobsDialog dialog = new ScheViewJobsDialog(schedule);
        // The fields are set before getWizardPage because the page is built from dmschetask and
        // psResult.
        dialog.dmschetask = new DMScheTask(schedule);
        dialog.psResult = new PropertySet();
        dialog.psResult.insert("JOB_LIST", new Vector(), 0);
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    dialog.getWizardPage();
                }
            });
            // The item count is read after invokeAndWait has returned, so the page is already
            // fully built.
            assertEquals(0, dialog.fp.taskIdList.getItemCount());
        } finally {
            // Disposing in finally keeps a failed assertion from leaving the dialog open for later
            // tests.
            dialog.dispose();
        }
    }
}
