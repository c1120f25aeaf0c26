package vrts.ob.gui.utils.print;

/**
 * Stand-in for the host console framework's IPrintable.
 */
public interface IPrintable  {
}
