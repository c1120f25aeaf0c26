/*
 * Asks the plug-in to fill a property sheet for objects from data files, with the host's default
 * page already in it. It then checks which pages remain and what they show or send. Pages is an
 * in-memory sheet backed by a vector, so after updatePropertyPages inserts and removes pages the
 * test reads the final list directly. Two helpers walk component trees: one gathers label texts,
 * and one finds the first editable text field to type into before the page is confirmed. Setup
 * opens the sample host and initializes the plug-in once; the alert and cdrom tests open their own
 * data files.
 */
package vrts.vxvm.ce.gui.props;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.util.VISISCommon;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmEntryPoint;

/**
 * The property sheet the volume plug-in fills for an object of the sample host: its own panel
 * first, in place of the host's default page.
 */
public class PropertyPagesTest {
    /**
     * System group of the sample host; its container supplies the objects looked up by id.
     */
    private static IData system;
    /**
     * The initialized plug-in, reused by every test to fill sheets.
     */
    private static VxVmEntryPoint plugin;

    @BeforeClass
    public static void open() throws Exception {
        Database db = Database.open("stubs/data/samplehost.txt");
        system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
        plugin = new VxVmEntryPoint();
        plugin.init(new Environment(system.getParentContainer()));
    }

    /** The host's property sheet: a list of pages. */
    private static class Pages implements IPropertyPages {
        /**
         * Pages in sheet order. Insert and remove change this vector, and the tests read it after
         * the plug-in is done.
         */
        final Vector pages = new Vector();

        public Enumeration getPropertyPages() {
            // A clone is enumerated, so pages inserted or removed while the enumeration is being
            // walked do not affect it.
            return ((Vector) pages.clone()).elements();
        }

        public void insertPropertyPage(IPropertyPage page, int index) {
            // An index past the end throws, as Vector.insertElementAt does.
            pages.insertElementAt(page, index);
        }

        public void removePropertyPage(IPropertyPage page) {
            pages.removeElement(page);
        }

        /**
         * Button flags are ignored; the tests check only the page list.
         */
        public void setApplyButtonFlags(int flags) {
        }

        public void setCancelButtonFlags(int flags) {
        }
    }

    private static Vector pagesFor(String id) throws Exception {
        return pagesFor(system.getParentContainer().getObject(new VxObjID(id)));
    }

    private static Vector pagesFor(IData object) throws Exception {
        Pages pages = new Pages();
        // The default page is put at index 0 first, so the tests can see whether the plug-in's
        // panel takes its place.
        pages.insertPropertyPage(new DefaultPropertyPage(object), 0);
        plugin.updatePropertyPages(object, pages);
        return pages.pages;
    }

    @Test
    public void eachObjectGetsItsOwnPanelInPlaceOfTheDefaultPage() throws Exception {
        Vector volume = pagesFor("vol1");
        // Exactly one page must remain: the plug-in's panel, with the default page gone.
        assertEquals(1, volume.size());
        assertTrue(volume.elementAt(0) instanceof VolumePropertyPanel);

        Vector diskGroup = pagesFor("dg1");
        assertEquals(1, diskGroup.size());
        assertTrue(diskGroup.elementAt(0) instanceof DGPropertyPanel);

        // disk2-01 is looked up as a subdisk, whose sheet must hold an SDPropertyPanel.
        Vector subdisk = pagesFor("disk2-01");
        assertEquals(1, subdisk.size());
        assertTrue(subdisk.elementAt(0) instanceof SDPropertyPanel);
    }

    private static String texts(Component c) {
        // Concatenates the text of every JLabel in the tree, depth first, each followed by " | ".
        // Other components add only their children's labels.
        String s = c instanceof JLabel ? ((JLabel) c).getText() + " | " : "";
        Component[] children = c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (int i = 0; i < children.length; i++) {
            s += texts(children[i]);
        }
        return s;
    }

    @Test
    public void anAlertsPanelShowsItsCondition() throws Exception {
        // the sample host has no alert: a host of one alert in a data file of its own
        File data = File.createTempFile("alerthost", ".txt");
        data.deleteOnExit();
        // Writes a minimal host: a system group and one alert object whose parent is the system,
        // with name, severity, condition and description fields.
        Files.write(data.toPath(), Arrays.asList("host alerthost", "provider vxvm", "name VxVM",
                "object system", "type VRTS_SystemGroup VRTS_Object", "ustring Name = alerthost",
                "object alert1", "type vrts_vxvm_alert VRTS_Object", "parent system",
                "ustring Name = Alert on Harddisk1", "uint32 Severity = 3",
                "i18n Condition = Disk Harddisk1 has a failing path",
                "i18n Description = A path to Harddisk1 went offline."));
        // The object comes from the new database, not from the sample host, but the same plug-in
        // instance fills its sheet.
        Vector alert = pagesFor(Database.open(data.getPath()).getObject(new VxObjID("alert1")));
        assertEquals(1, alert.size());
        String texts = texts((Component) alert.elementAt(0));
        // The Condition value from the file must appear among the panel's label texts.
        assertTrue(texts, texts.contains("Disk Harddisk1 has a failing path"));
    }

    /** The first text field in the component that the user can type in. */
    private static VoTextField editableField(Component c) {
        // Only an editable VoTextField matches; read-only fields are searched past. Children are
        // tried in order and the first match is returned, or null if there is none.
        if (c instanceof VoTextField && ((VoTextField) c).isEditable()) {
            return (VoTextField) c;
        }
        Component[] children = c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (int i = 0; i < children.length; i++) {
            VoTextField found = editableField(children[i]);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aCdromCommentTypedOnASolarisHostIsSent() throws Exception {
        IData cdrom = Database.open("stubs/data/solhost.txt").getObject(new VxObjID("cdrom1"));
        // a run keeps its first host's OS type; the web mode reads it from each object's host
        VISISCommon.setWeb(true);
        String out;
        try {
            // The first page must be a CdromPropertyPanel, or the cast fails.
            CdromPropertyPanel page = (CdromPropertyPanel) pagesFor(cdrom).elementAt(0);
            VoTextField comment = editableField(page);
            assertNotNull("the comment field is on the page", comment);
            // Types the comment, then confirms the page with standard output captured so the
            // dispatched update can be checked.
            comment.setText("install media");

            PrintStream stdout = System.out;
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            System.setOut(new PrintStream(buf, true, "UTF-8"));
            try {
                page.onConfirm();
            } finally {
                System.setOut(stdout);
            }
            out = buf.toString("UTF-8");
        } finally {
            // the sample host's OS type again for the run
            VISISCommon.getOSType(system);
            // Web mode is switched off last, after the sample host's OS type has been read again.
            VISISCommon.setWeb(false);
        }
        // Both the object's id and the typed text must appear in the output.
        assertTrue(out, out.contains("callDispatch object=cdrom1 "));
        assertTrue(out, out.contains("install media"));
    }
}
