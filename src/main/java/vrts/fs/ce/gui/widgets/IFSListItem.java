/*
 * Contract for list entries that pair a display string, an IData object and an icon.
 */
package vrts.fs.ce.gui.widgets;

import javax.swing.Icon;

import vrts.ob.ci.dom.IData;

public interface IFSListItem {
	public void setDataObject(IData obj);
	public String toString();
	public IData getDataObject();

	public void setIcon(Icon ic);
	public Icon getIcon();
}
