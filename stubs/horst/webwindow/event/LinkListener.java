// Stand-in for a missing part of the horst.webwindow HTML view library: told when a link is
// entered, left or clicked.
package horst.webwindow.event;

public interface LinkListener extends java.util.EventListener {

    /** Return false to stop the link being followed. */
    boolean linkClicked(LinkEvent e);

    void mouseEnteredLink(LinkEvent e);

    void mouseExitedLink(LinkEvent e);
}
