package vrts.fs.ce.gui.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.fs.ce.FSCommon;
import vrts.fs.ce.FSMenuCustomizer;
import vrts.fs.ce.gui.actions.AssignDriveLetterAction;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.PropertyTypeConstants;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.integration.Integrator;
import vrts.vxvm.ce.VxVmEntryPoint;

/**
 * The file system plug-in's volume tasks on the sample host: the volume plug-in starts it and
 * hands it to the host, whose popup of a volume then offers its drive letter task; the task's
 * Modify sends the new letter to the volume's mount interface.
 */
public class DriveLetterTasksTest {
    private static IContainer host;

    @BeforeClass
    public static void open() throws Exception {
        Database db = Database.open("stubs/data/samplehost.txt");
        IData system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
        host = system.getParentContainer();
        // Starting the volume plug-in once on the host is what brings in the file system plug-in,
        // whose popup task and menu both tests check.
        new VxVmEntryPoint().init(new Environment(host));
    }

    @Test
    public void volumePopupOffersTheDriveLetterTaskAndModifySendsTheLetter() throws Exception {
        IData volume = host.getObject(new VxObjID("vol1"));
        JPopupMenu popup = new JPopupMenu();
        // Filled through the extension the integrator finds for the volume, the same way the
        // console fills a popup.
        Integrator.getInstance().getClientExtension(volume).getMenuHandler(volume).updatePopupMenu(volume, popup);
        assertNotNull("no drive letter task in the volume's popup", item(popup, AssignDriveLetterAction.class));

        // the dialog (not modal) lays out its content when shown
        AssignDriveLetterPathDialog dialog = new AssignDriveLetterPathDialog(null, volume);
        try {
            dialog.setVisible(true);
            // the button shows the text before the mnemonic ("Modify|M")
            button(dialog, FSCommon.resource.getText("MODIFY_BTN_ID").split("\\|")[0]).doClick();
            // The request reaches the server's side only as a line on standard output, so that
            // output is captured for this call alone and put back in finally, even if the call
            // throws.
            PrintStream stdout = System.out;
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            // Autoflush, so every line is in the buffer before it is read back with the same
            // charset.
            System.setOut(new PrintStream(buf, true, "UTF-8"));
            try {
                dialog.performOperation();
            } finally {
                System.setOut(stdout);
            }
            String out = buf.toString("UTF-8");
            // the first free letter after the floppies and the letters in use (C, E, F, G)
            assertTrue(out, out.contains("callDispatch object=vol1 name=Volume1 (E:) "
                    + "interface={2f0eafcd-7b86-4f9b-bd98-d61ce4211f8f} operation=8001 DRIVE LETTER=D:"));
        } finally {
            dialog.dispose();
        }
    }

    @Test
    public void fileSystemMenuOfABootVolumeWithoutCreateFileSystemIsBuiltDisabled() throws Exception {
        final IData vol1 = host.getObject(new VxObjID("vol1"));
        // vol1 as a boot volume of LDM volume type 4, which gets no Create File System item
        IData volume = (IData) Proxy.newProxyInstance(IData.class.getClassLoader(), new Class[] { IData.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                        if (m.getName().equals("getProperty") && "LDM VOLUME TYPE".equals(args[0])) {
                            return new Property(PropertyTypeConstants.TYPE_UINT32, 0L, "LDM VOLUME TYPE", new Uint32(4));
                        }
                        if (m.getName().equals("getProperty") && "BOOT".equals(args[0])) {
                            return new Property(PropertyTypeConstants.TYPE_BOOL, 0L, "BOOT", new Bool(true));
                        }
                        try {
                            return m.invoke(vol1, args);
                        } catch (InvocationTargetException e) {
                            // Rethrows what vol1 threw, not the reflection wrapper, so the test
                            // fails with the volume's own exception.
                            throw e.getCause();
                        }
                    }
                });
        JMenu menu = new FSMenuCustomizer().createFSMenu(volume);
        assertFalse("the file system menu of a boot volume is enabled", menu.isEnabled());
    }

    /** The popup's item (in it or one of its submenus) whose action is of the kind, or null. */
    private static JMenuItem item(Container menu, Class kind) {
        // A JMenu keeps its items in its popup, so getMenuComponents is needed; getComponents of a
        // JMenu would not list them.
        Component[] items = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
        for (int i = 0; i < items.length; i++) {
            // Submenus are searched depth first, and the first match in component order wins.
            if (items[i] instanceof JMenu) {
                JMenuItem found = item((JMenu) items[i], kind);
                if (found != null) {
                    return found;
                }
            } else if (items[i] instanceof JMenuItem && kind.isInstance(((JMenuItem) items[i]).getAction())) {
                return (JMenuItem) items[i];
            }
        }
        return null;
    }

    /**
     * Depth-first search of c for the button whose whole text equals the given text; null if there
     * is none.
     */
    private static AbstractButton button(Container c, String text) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof AbstractButton && text.equals(((AbstractButton) children[i]).getText())) {
                return (AbstractButton) children[i];
            }
            if (children[i] instanceof Container) {
                AbstractButton found = button((Container) children[i], text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
