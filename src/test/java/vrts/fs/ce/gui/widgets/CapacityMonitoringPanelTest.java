/*
 * Opens the sample host once and initializes the volume manager and file-system plug-ins on one
 * environment. Then it checks two panels. For CapacityMonitoringPanel, OK must send exactly one
 * callDispatch line carrying the intervals and thresholds that were typed. For AutoGrowPanel, the
 * operation must carry the upper limit stored in the volume's policy unchanged. Both tests swap
 * System.out for a buffer, because the received operations show up there as text lines. They
 * restore it in finally. Text fields are found as a user would find them, through the label
 * showing the plug-in's resource text.
 */
package vrts.fs.ce.gui.widgets;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.fs.ce.FSCommon;
import vrts.fs.ce.FSEntryPoint;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmEntryPoint;

/**
 * Capacity monitoring of a volume of the sample host, set from the file-system plug-in's panel
 * and sent to the stand-in server.
 */
public class CapacityMonitoringPanelTest {
    /**
     * Static and set once in open, so both tests share the same object data; the second test puts
     * back the policy values it changes for that reason.
     */
    private static IContainer host;

    @BeforeClass
    public static void open() throws Exception {
        Database db = Database.open("stubs/data/samplehost.txt");
        IData system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
        // Objects such as vol1 and capmon-default are looked up by id in this container, the
        // parent of the first system group.
        host = system.getParentContainer();
        Environment env = new Environment(host);
        new VxVmEntryPoint().init(env);
        new FSEntryPoint().init(env);
    }

    @Test
    public void okSendsTheThresholdsTypedForTheVolume() throws Exception {
        CapacityMonitoringPanel panel =
                new CapacityMonitoringPanel(host.getObject(new VxObjID("vol1")), 0);
        // Monitoring is enabled before the fields are filled in; the " enable=true" check below
        // depends on it.
        panel.rbtnCapacityEnabled.setSelected(true);
        // Resource keys are passed exactly as spelled, including TRESHOLD, because field matches
        // the label text that the key resolves to.
        field(panel, "Capacity_POLLING_INTERVAL_ID").setText("60");
        field(panel, "Capacity_TRIGGER_INTERVAL_ID").setText("120");
        field(panel, "Capacity_TRESHOLD_ERROR_ID").setText("95");
        field(panel, "Capacity_TRESHOLD_WARN_ID").setText("85");
        // Validation must run and succeed before OK; the assertion confirms that 60, 120, 95 and
        // 85 passed the panel's checks.
        panel.ValidateInput();
        assertTrue(panel.getValidated());

        // Fails inside dispatchedBy if zero or several operations were sent, so the checks below
        // look at the single line.
        String line = dispatchedBy(panel);
        assertTrue(line, line.startsWith("callDispatch object=vol1 "));
        assertTrue(line, line.contains(" operation=513"));
        assertTrue(line, line.contains(" enable=true"));
        assertTrue(line, line.contains(" poll interval in secs=60"));
        assertTrue(line, line.contains(" trigger interval in secs=120"));
        assertTrue(line, line.contains(" error threshold percent=95"));
        assertTrue(line, line.contains(" warning threshold percent=85"));
        // No email settings were entered, so the line must carry email disabled.
        assertTrue(line, line.contains(" email enable=false"));
    }

    @Test
    public void autoGrowOkKeepsTheStoredMaximumSize() throws Exception {
        // Volume1's own policy: automatic growth on, restricted to 20 GB (stored in MB)
        IData policy = host.getObject(new VxObjID("capmon-default"));
        // The three properties are read from the shared capmon-default policy, and their old
        // values are saved so the finally block can restore them for the other test.
        Property volume = policy.getProperty("VolumeId");
        Property limit = policy.getProperty("AutogrowUpperLimit");
        Property growth = policy.getProperty("Isgrowththresholdenabled");
        Object[] old = { volume.getValue(), limit.getValue(), growth.getValue() };
        volume.setValue(new UnicodeString("Volume1"));
        // 20480 MB is 20 GB. The check below expects the same 20480 in the output, so the panel
        // must resend the stored number without changing its unit.
        limit.setValue(new Uint64(20480));
        growth.setValue(new Bool(true));
        try {
            AutoGrowPanel panel = new AutoGrowPanel(host.getObject(new VxObjID("vol1")), null);
            // doOperation is only reached with input that passes checkValidations.
            assertTrue(panel.checkValidations());
            PrintStream stdout = System.out;
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            System.setOut(new PrintStream(buf, true, "UTF-8"));
            try {
                panel.doOperation();
            } finally {
                System.setOut(stdout);
            }
            String out = buf.toString("UTF-8");
            // The spaces around the pair stop a longer number such as 204800 from matching.
            assertTrue(out, out.contains(" AutogrowUpperLimit=20480 "));
        } finally {
            // Restored even when an assertion fails, so the shared host data is left as loaded.
            volume.setValue(old[0]);
            limit.setValue(old[1]);
            growth.setValue(old[2]);
        }
    }

    /** The text field that the label of the given resource key names, as a user finds it. */
    private static JTextField field(Container parent, String key) {
        // Depth-first search through nested containers; the first matching label wins.
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JLabel
                    && ((JLabel) children[i]).getText().equals(FSCommon.resource.getText(key))) {
                // The label must name a JTextField through setLabelFor; any other component here
                // throws ClassCastException.
                return (JTextField) ((JLabel) children[i]).getLabelFor();
            }
            if (children[i] instanceof Container) {
                JTextField found = field((Container) children[i], key);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no label carries the text; the caller's setText then fails with
        // NullPointerException.
        return null;
    }

    /** Presses OK on the panel and gives the one operation the server received. */
    private static String dispatchedBy(CapacityMonitoringPanel panel) throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Autoflush on, so each println of the server reaches the buffer before it is read.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            panel.actOnOk();
        } finally {
            System.setOut(stdout);
        }
        String found = null;
        // \R splits on any line break sequence, so the output is read line by line whatever the
        // platform's separator.
        String[] lines = buf.toString("UTF-8").split("\\R");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith("callDispatch")) {
                // A second callDispatch line fails with the whole output, so one OK must send
                // exactly one operation.
                assertTrue("more than one operation: " + buf, found == null);
                found = lines[i];
            }
        }
        assertTrue("nothing reached the server: " + buf, found != null);
        return found;
    }
}
