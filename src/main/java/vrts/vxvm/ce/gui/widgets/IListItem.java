package vrts.vxvm.ce.gui.widgets;

import vrts.ob.ci.dom.IData;

/**
    This interface is implemented by list items that carry a display string,
    a data object and an icon.  If .toString() is not over written in the
    class it is important to implement this interface.
*/
public interface IListItem
{
    /**
     * Data object held by the list item; an implementation may replace it after construction.
     */
    public void setDataObject( IData data );

    /**
     * Renderers that do not use the icon show this text, which is why it must be given.
     */
    public String toString();

    public IData getDataObject();

    public void setIcon( javax.swing.Icon icon );

    public javax.swing.Icon getIcon();
}
