package vrts.ob.gui.core.frame;

/**
 * Stand-in for the host console framework's FrameManager.
 */
public class FrameManager  {
}
