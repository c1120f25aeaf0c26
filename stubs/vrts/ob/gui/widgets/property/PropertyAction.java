package vrts.ob.gui.widgets.property;

/**
 * Stand-in for the host console framework's PropertyAction.
 */
public class PropertyAction  {
}
