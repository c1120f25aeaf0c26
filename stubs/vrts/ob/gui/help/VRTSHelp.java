package vrts.ob.gui.help;

/**
 * Stand-in for the host console framework's VRTSHelp.
 */
public class VRTSHelp  {
}
