package vrts.ob.gui.plaf.motif;

import com.sun.java.swing.plaf.motif.MotifLookAndFeel;

/**
 * Stand-in for the host console's Motif look and feel: the JDK's Motif look and feel.
 */
public class VMotifLookAndFeel extends MotifLookAndFeel {
    private static final long serialVersionUID = 1L;
}
