package vrts.vxvm.ce.gui.wizards;

import static org.junit.Assert.assertTrue;
import static vrts.vxvm.ce.gui.wizards.VolCowRestoreWizardTest.dispatched;
import static vrts.vxvm.ce.gui.wizards.VolCowRestoreWizardTest.find;
import static vrts.vxvm.ce.gui.wizards.VolCowRestoreWizardTest.opened;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.gui.actions.VSSRestoreAction;
import vrts.vxvm.util.objects2.VmWriter;

/**
 * The restore of the sample host's Exchange storage group from its snapshot set file: a restore to
 * the recovery storage group sends the path typed on the path page.
 */
public class VSSRestoreWizardTest {
    private static IContainer host;

    @BeforeClass
    public static void open() throws Exception {
        Database db = Database.open("stubs/data/samplehost.txt");
        host = ((IData) db.getObjects("VRTS_SystemGroup").elementAt(0)).getParentContainer();
        new VxVmEntryPoint().init(new Environment(host));
    }

    @Test(timeout = 60000)
    public void restoreToTheRecoveryStorageGroupSendsThePathTypedForIt() throws Exception {
        VSSRestoreAction action = new VSSRestoreAction(new VmWriter(host.getObject(new VxObjID("writer-exch"))));
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            final VSSRestoreWizard w = (VSSRestoreWizard) opened(action, VSSRestoreWizard.class);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    w.getControlBar().getNextButton().doClick();
                    // the storage group's set file; the box is offered for an Exchange 2007 set
                    ((JTable) find(w.page2, JTable.class, null)).setRowSelectionInterval(1, 1);
                    w.setCbRSGEnabled(true);
                    w.getControlBar().getNextButton().doClick();
                    ((AbstractButton) find(w.page3, AbstractButton.class, "Restore to the recovery storage group")).doClick();
                    w.getControlBar().getNextButton().doClick();
                    // the path page (page 3's Next goes straight to the summary)
                    w.gotoPage(VSSRestorePageRSGPath.PAGE_ID);
                    ((JTextField) find(w.pageRSGPath, JTextField.class, null)).setText("D:\\RSG");
                    w.getControlBar().getNextButton().doClick();
                    w.getControlBar().getFinishButton().doClick();
                }
            });
            String line = dispatched(buf, "operation=12005");
            assertTrue(line, line.startsWith("callDispatch object=writer-exch "));
            assertTrue(line, line.contains(" IsE12RSGSelect=true "));
            assertTrue(line, line.contains(" E12RSGPath=D:\\RSG"));
        } finally {
            System.setOut(stdout);
        }
    }
}
