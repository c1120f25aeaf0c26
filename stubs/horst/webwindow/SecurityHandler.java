// Stand-in for a missing part of the horst.webwindow HTML view library: how a pane opens
// connections and loads images (here directly, with no restrictions added).
package horst.webwindow;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class SecurityHandler {

    public URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }

    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }
}
