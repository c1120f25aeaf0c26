/*
 * Runs the capacity monitoring wizard's finish for two volumes, volforeign first and vol1 second.
 * A background thread disposes and counts every showing JDialog. The test passes only if a dialog
 * was shown for the first volume's failure and the captured output still holds a VolumeId=Volume1
 * line, so the loop went on past the failing volume.
 */
package vrts.fs.ce.gui.wizards;

import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.swing.JDialog;

import org.junit.Test;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.FSEntryPoint;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Capacity monitoring set up in the file-system plug-in's wizard for two volumes of the sample
 * host (opens windows): the first, Reports, has no volume name for its notification settings;
 * the failure is shown and the second volume still gets its settings.
 */
public class CapMonitoringPage4Test {

    @Test
    public void aVolumeThatFailsIsShownAndTheNextStillUpdated() throws Exception {
        IData system = (IData) Database.open("stubs/data/samplehost.txt").getObjects("VRTS_SystemGroup").elementAt(0);
        IContainer host = system.getParentContainer();
        Environment env = new Environment(host);
        new VxVmEntryPoint().init(env);
        new FSEntryPoint().init(env);
        // This test opens real windows, so a VBaseFrame is set as the environment's parent frame
        // before the wizard is built.
        Environment.setParentFrame(new VBaseFrame());
        IData vol1 = host.getObject(new VxObjID("vol1"));
        CapMonitoringWizard wizard = new CapMonitoringWizard(vol1);
        // One-element array so the anonymous closer thread can count dialogs that the test reads
        // after interrupting it.
        final int[] shown = new int[1];
        Thread closer = new Thread() {
            public void run() {
                while (!isInterrupted()) {
                    Window[] ws = Window.getWindows();
                    for (int i = 0; i < ws.length; i++) {
                        if (ws[i] instanceof JDialog && ws[i].isShowing()) {
                            shown[0]++;
                            ws[i].dispose();
                        }
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            // what the wizard's pages hand it on Next
            Vector volumes = new Vector();
            // Order matters: the failing volume is first, so a Volume1 line later proves
            // processing continued after the failure.
            volumes.add(new VmVolume(host.getObject(new VxObjID("volforeign"))));
            volumes.add(new VmVolume(vol1));
            wizard.setSelectedVolumes(volumes);
            wizard.setCapacityEnabled(true);
            wizard.setErrThreshold(90);
            wizard.setWarnThreshold(80);
            // Started only after setup, so dialogs counted come from the finish step.
            closer.start();
            // Captures only the finish output. The finally block restores System.out before buf is
            // read.
            System.setOut(new PrintStream(buf, true, "UTF-8"));
            wizard.page4.actOnFinish();
        } finally {
            // System.out is restored, the closer stopped and the wizard disposed even when finish
            // throws.
            System.setOut(stdout);
            closer.interrupt();
            wizard.dispose();
        }
        String out = buf.toString("UTF-8");
        assertTrue("Volume1 was skipped: " + out, out.contains(" VolumeId=Volume1 "));
        // Any count above zero passes; how many dialogs the failure opens is not pinned down.
        assertTrue("the failure was not shown", shown[0] > 0);
    }
}
