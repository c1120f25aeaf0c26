package vrts.ob.gui.plaf.motif;

/**
 * Stand-in for the host console framework's VMotifLookAndFeel.
 */
public class VMotifLookAndFeel  {
}
