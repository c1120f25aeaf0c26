package vrts.ob.gui.core;

import java.awt.Dimension;

import javax.swing.JToolBar;

/**
 * Stand-in for the host console's toolbar: a Swing toolbar, and its separator.
 */
public class VIPToolBar extends JToolBar {
    private static final long serialVersionUID = 1L;

    public static class Separator extends JToolBar.Separator {
        private static final long serialVersionUID = 1L;

        public Separator(Dimension size) {
            super(size);
        }
    }
}
