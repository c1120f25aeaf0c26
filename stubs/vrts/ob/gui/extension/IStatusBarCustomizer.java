package vrts.ob.gui.extension;

/**
 * Stand-in for the host console's status bar hook; the plug-ins add nothing to the status bar.
 */
public interface IStatusBarCustomizer {
}
