package vrts.vxvm.ce.gui.widgets;

import vrts.ob.ci.dom.IData;

/**
    The IconItem is a list item holding a string, a data object and an icon.  See IListItem.
*/
public class IconItem implements IListItem
{
    // local attributes
    //
    private String str;
    /**
     * Display text is fixed by the constructor; only the data object and the icon can change
     * later.
     */
    private IData objData;
    /**
     * Stays null until setIcon is called.
     */
    private javax.swing.Icon icon;

    public IconItem( String _str, IData _obj )
    {
        str = _str;
        objData = _obj;
    }

    public void setDataObject( IData _obj )
    {
        objData = _obj;
    }

    public String toString()
    {
        return str;
    }

    public IData getDataObject()
    {
        return objData;
    }

    public void setIcon( javax.swing.Icon _icon )
    {
        icon = _icon;
    }

    public javax.swing.Icon getIcon()
    {
        return icon;
    }
}
