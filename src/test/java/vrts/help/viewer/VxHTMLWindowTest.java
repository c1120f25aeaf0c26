package vrts.help.viewer;

import static org.junit.Assert.assertEquals;

import java.net.URL;
import java.util.Vector;

import javax.swing.JLabel;

import org.junit.Test;

/**
 * The help window tells its page listeners who loaded each page.
 */
public class VxHTMLWindowTest {

    /** A page shown by one view, then an anchor on it by another: the listeners get the second view. */
    @Test
    public void anAnchorOnTheShownPageGoesToItsOwnLoader() throws Exception {
        VxHelpUISettings.InitializeUISettings(false);
        VxHTMLWindow window = new VxHTMLWindow(false);
        window.setStatusView(new JLabel());
        final Vector loaders = new Vector();
        window.addPageListener(new PageListener() {
            public void pageChanged(Object page) {
                loaders.add(page);
            }
        });
        URL page = ClassLoader.getSystemResource("vxvmhelp/dg_deport.htm");
        window.loadPage(page, "contents");
        for (int i = 0; i < 100 && loaders.isEmpty(); i++) {
            Thread.sleep(100);
        }
        window.loadPage(new URL(page, "dg_deport.htm#top"), "index");
        assertEquals("[contents, index]", loaders.toString());
    }
}
