/*
 * Holds a display string, an IData object and an icon for one list item. toString returns the
 * constructor's string, so renderers that fall back to toString show it, and the icon stays null
 * until setIcon is called.
 */
package vrts.onegui.vm.widgets;

import javax.swing.Icon;

import vrts.ob.ci.dom.IData;

public class IconItem implements IListItem
{
    private String str;
    private IData objData;
    private Icon icon;

    public IconItem(String str, IData objData)
    {
        this.str = str;
        this.objData = objData;
    }

    public void setDataObject(IData name)
    {
       objData = name;
    }

    public String toString()
    {
        return str;
    }

    public IData getDataObject()
    {
        return objData;
    }

    public void setIcon(Icon icon)
    {
       this.icon = icon;
    }

    public Icon getIcon()
    {
        return icon;
    }

}
