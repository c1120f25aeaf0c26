package vrts.onegui.vm.widgets;

import javax.swing.Icon;

import vrts.ob.ci.dom.IData;

/**
 * List entry that pairs display text and an icon with an IData object.
 */
public interface IListItem
{

    /**
     * set the data Object
     */
    public void setDataObject(IData name);

    /**
     * return the text to be rendered
     */
    public String toString();

    /**
     * return the data Object
     */
    public IData getDataObject();

    /**
     * set the icon to be rendered
     */
    public void setIcon(Icon icon);

    /**
     * return the icon to be rendered
     */
    public Icon getIcon();

}
