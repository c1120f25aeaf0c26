// Stand-in for a missing part of the horst.webwindow HTML view library: the pages visited,
// for back and forward.
package horst.webwindow;

import java.net.URL;
import java.util.Vector;

public class HistoryManager {

    protected Vector urls = new Vector();
    protected int current = -1;

    /** Adds url after the current page, dropping the pages that were forward of it. */
    public synchronized void add(URL url) {
        if (url == null) {
            return;
        }
        while (urls.size() > current + 1) {
            urls.removeElementAt(urls.size() - 1);
        }
        if (current >= 0 && url.equals(urls.elementAt(current))) {
            return;
        }
        urls.addElement(url);
        current = urls.size() - 1;
    }

    public synchronized boolean canMoveBack() {
        return current > 0;
    }

    public synchronized boolean canMoveForward() {
        return current >= 0 && current < urls.size() - 1;
    }

    public synchronized URL back() {
        if (!canMoveBack()) {
            return null;
        }
        return (URL) urls.elementAt(--current);
    }

    public synchronized URL forward() {
        if (!canMoveForward()) {
            return null;
        }
        return (URL) urls.elementAt(++current);
    }

    public synchronized void clear() {
        urls.removeAllElements();
        current = -1;
    }
}
