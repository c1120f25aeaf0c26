/*
 * Tests volume dialogs by pressing OK and reading the server calls they print. Each sample
 * database is opened from a temporary copy of its data file with extra object text spliced in. The
 * entry point is set up once from the Windows host. During a test, System.out is captured while OK
 * is clicked, and the printed "callDispatch" lines show what was sent. A daemon thread polls the
 * open windows and answers each new confirmation dialog, recording its title, so a test can count
 * the questions asked. The snap start test switches to web mode and puts the Windows OS type back
 * in finally.
 */
package vrts.vxvm.ce.gui.voltasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.util.VISISCommon;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.gui.actions.VolShrinkAction;
import vrts.vxvm.ce.gui.actions.VolSnapStartAction;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * The volume dialogs on the sample hosts, with a few objects added to their data (opens windows).
 */
public class VolumeDialogsTest {
    /** The Windows sample host, its Volume2 in a primary replicated volume group and holding a raw file system. */
    private static Database windows;
    /** The Solaris sample host, its Volume1 with fast resync on. */
    private static Database solaris;

    @BeforeClass
    public static void open() throws Exception {
        // With after null, the three objects are appended at the end of the file: rv1 has parents
        // vol2 and rvg1, and fsraw has parent vol2.
        windows = open("stubs/data/samplehost.txt", null, "\nobject rvg1\n"
                + "type vrts_vvr_replicatedvolumegroup VRTS_Object\nuint32 RVG_FLAGS = 1\n\nobject rv1\n"
                + "type vrts_vvr_replicatedvolume VRTS_Object\nparent vol2 rvg1\nuint32 RV_FLAG = 0\n\nobject fsraw\n"
                + "type vrts_fs_nt vrts_fs_basic VRTS_Object\nparent vol2\nustring type of file system = RAW\n");
        // The fmr line goes straight after the first "ustring Name = Volume1\n", so it lands
        // inside that object's block.
        solaris = open("stubs/data/solhost.txt", "ustring Name = Volume1\n", "bool fmr = true\n");
        IData system = (IData) windows.getObjects("VRTS_SystemGroup").elementAt(0);
        // Only the Windows host initializes the entry point; the Solaris objects are reached in
        // web mode.
        new VxVmEntryPoint().init(new Environment(system.getParentContainer()));
        Environment.setParentFrame(new VBaseFrame());
    }

    /** The data file with the lines added after the first line after (null: at the end). */
    private static Database open(String path, String after, String lines) throws Exception {
        String data = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        // The insert point is just past the end of after. Example: in "a\nustring Name =
        // Volume1\nb", after (23 chars) starts at 2, so at = 25, the start of "b". The after text
        // must occur in the file.
        int at = after == null ? data.length() : data.indexOf(after) + after.length();
        File file = File.createTempFile("volumedialogs", ".txt");
        file.deleteOnExit();
        // Database.open takes a path, so the spliced text is written to a temporary file that is
        // deleted on exit.
        Files.write(file.toPath(), (data.substring(0, at) + lines + data.substring(at)).getBytes(StandardCharsets.UTF_8));
        return Database.open(file.getPath());
    }

    /**
     * Walks depth-first in component order and also descends into containers that match. The
     * resulting order is what the size index in the shrink test depends on.
     */
    private static void collect(Container parent, Class type, Vector found) {
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            if (type.isInstance(c)) {
                found.add(c);
            }
            if (c instanceof Container) {
                collect((Container) c, type, found);
            }
        }
    }

    /**
     * Matches on the component name when name is given, otherwise on the button text, and returns
     * the first match in collect order, or null.
     */
    private static AbstractButton button(Container parent, String name, String text) {
        Vector buttons = new Vector();
        collect(parent, AbstractButton.class, buttons);
        for (int i = 0; i < buttons.size(); i++) {
            AbstractButton b = (AbstractButton) buttons.elementAt(i);
            if (name != null ? name.equals(b.getName()) : text.equals(b.getText())) {
                return b;
            }
        }
        return null;
    }

    /** Answers each confirmation that opens with the next answer, the last one over and over; the questions asked. */
    private static Vector answer(final String[] answers) {
        // The polling thread adds to this Vector while the test reads it, and Vector's methods are
        // synchronized.
        final Vector asked = new Vector();
        Thread t = new Thread(new Runnable() {
            public void run() {
                Vector seen = new Vector();
                while (true) {
                    Window[] windows = Window.getWindows();
                    for (int i = 0; i < windows.length; i++) {
                        // Only showing JDialogs not yet in seen are considered, so a dialog whose
                        // click is still pending is not answered twice. The answer index is
                        // asked.size() capped at the last entry: with {"No", "Yes"} the first
                        // dialog gets No and every later one gets Yes.
                        final AbstractButton b = windows[i] instanceof JDialog && windows[i].isShowing() && !seen.contains(windows[i])
                                ? button(windows[i], null, answers[Math.min(asked.size(), answers.length - 1)]) : null;
                        if (b != null) {
                            seen.add(windows[i]);
                            asked.add(((JDialog) windows[i]).getTitle());
                            // The click is queued on the event thread instead of being run from
                            // the polling thread.
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    b.doClick();
                                }
                            });
                        }
                    }
                    try {
                        // The loop ends only when the thread is interrupted; because the thread is
                        // a daemon, it does not keep the JVM running after the tests.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        t.setDaemon(true);
        t.start();
        return asked;
    }

    /** Clicks OK of the dialog; what it printed. */
    private static String ok(final JDialog dlg) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The print stream autoflushes, so lines printed during the click reach the buffer before
        // it is read.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            // Only what is printed while the click runs on the event thread is captured, because
            // the stream is restored as soon as invokeAndWait returns.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    button(dlg.getContentPane(), "ok_button", null).doClick();
                }
            });
        } finally {
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    @Test
    public void refusingThePrimaryRvgWarningCancelsTheShrinkOfARawVolume() throws Exception {
        VmVolume volume = VmObjectFactory.createVolume(windows.getObject(new VxObjID("vol2")));
        // The action opens the dialog itself; the loop below takes the last showing
        // VmShrinkVolumeDialog among all windows.
        new VolShrinkAction(volume).actionPerformed(null);
        VmShrinkVolumeDialog dlg = null;
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            if (windows[i] instanceof VmShrinkVolumeDialog && windows[i].isShowing()) {
                dlg = (VmShrinkVolumeDialog) windows[i];
            }
        }
        try {
            Vector sizes = new Vector();
            collect(dlg.getContentPane(), VDecIntTextCombo.class, sizes);
            // the current size, the shrink by, then the new size
            ((VDecIntTextCombo) sizes.elementAt(2)).setText("3", VDecIntTextCombo.GB, VDecIntTextCombo.GB);
            // The answerer starts before OK, so the first confirmation OK raises is refused with
            // No.
            Vector asked = answer(new String[] {"No", "Yes"});
            String printed = ok(dlg);
            // No call for vol2 went out, so the refusal cancelled the shrink.
            assertFalse(printed, printed.contains("callDispatch object=vol2"));
            // Exactly one question means the refusal stopped the dialog before any later
            // confirmation that Yes would have answered.
            assertEquals(asked.toString(), 1, asked.size());
        } finally {
            dlg.dispose();
        }
    }

    @Test
    public void snapStartOffWindowsKeepsTheFastResyncLogOfTheVolume() throws Exception {
        // a run keeps its first host's OS type (and volume of an id); the web mode reads it from each object's host
        VISISCommon.setWeb(true);
        VmSnapstartVolumeDialog dlg = null;
        try {
            VmVolume volume = VmObjectFactory.createVolume(solaris.getObject(new VxObjID("vol1")));
            Vector volumes = new Vector();
            volumes.add(volume);
            dlg = new VmSnapstartVolumeDialog(new VBaseFrame(), volumes, new VolSnapStartAction(volume));
            dlg.setVisible(true);
            String printed = ok(dlg);
            // The trailing space keeps "vol1" from matching a longer object id that starts with
            // it.
            assertTrue(printed, printed.contains("callDispatch object=vol1 "));
            assertFalse(printed, printed.contains("operation=" + Codes.VOLOP_REMOVELOG));
        } finally {
            if (dlg != null) {
                dlg.dispose();
            }
            // the Windows host's OS type again for the run
            VISISCommon.getOSType(windows.getObject(new VxObjID("vol2")));
            // Web mode is turned off last, after the OS type has been read again from the Windows
            // host.
            VISISCommon.setWeb(false);
        }
    }
}
