// Stand-in for a missing part of the horst.webwindow HTML view library: told as a page starts loading (0),
// loads (1), has loaded (6), fails (10), and of its content type (7).
package horst.webwindow.event;

public interface HTMLPaneStatusListener extends java.util.EventListener {

    /** Return false to stop what the status announces (a content type: the load). */
    boolean statusChanged(HTMLPaneStatusEvent e);
}
