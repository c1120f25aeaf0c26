package vrts.ob.gui.widgets.property;

/**
 * Stand-in for the host console framework's IPropertyPage.
 */
public interface IPropertyPage  {
}
