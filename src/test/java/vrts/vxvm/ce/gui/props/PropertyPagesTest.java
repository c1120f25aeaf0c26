package vrts.vxvm.ce.gui.props;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Enumeration;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxvm.ce.VxVmEntryPoint;

/**
 * The property sheet the volume plug-in fills for an object of the sample host: its own panel
 * first, in place of the host's default page.
 */
public class PropertyPagesTest {
    private static IData system;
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
        final Vector pages = new Vector();

        public Enumeration getPropertyPages() {
            return ((Vector) pages.clone()).elements();
        }

        public void insertPropertyPage(IPropertyPage page, int index) {
            pages.insertElementAt(page, index);
        }

        public void removePropertyPage(IPropertyPage page) {
            pages.removeElement(page);
        }

        public void setApplyButtonFlags(int flags) {
        }

        public void setCancelButtonFlags(int flags) {
        }
    }

    private static Vector pagesFor(String id) throws Exception {
        IData object = system.getParentContainer().getObject(new VxObjID(id));
        Pages pages = new Pages();
        pages.insertPropertyPage(new DefaultPropertyPage(object), 0);
        plugin.updatePropertyPages(object, pages);
        return pages.pages;
    }

    @Test
    public void eachObjectGetsItsOwnPanelInPlaceOfTheDefaultPage() throws Exception {
        Vector volume = pagesFor("vol1");
        assertEquals(1, volume.size());
        assertTrue(volume.elementAt(0) instanceof VolumePropertyPanel);

        Vector diskGroup = pagesFor("dg1");
        assertEquals(1, diskGroup.size());
        assertTrue(diskGroup.elementAt(0) instanceof DGPropertyPanel);

        Vector subdisk = pagesFor("disk2-01");
        assertEquals(1, subdisk.size());
        assertTrue(subdisk.elementAt(0) instanceof SDPropertyPanel);
    }
}
