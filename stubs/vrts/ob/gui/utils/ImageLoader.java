package vrts.ob.gui.utils;

/**
 * Stand-in for the host console framework's ImageLoader.
 */
public class ImageLoader  {
}
