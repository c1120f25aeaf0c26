/*
 * Holds one list entry: a display string that toString returns, an IData object, an optional icon,
 * and selected and enabled flags. Items start unselected; the two-argument constructor leaves
 * enabled false, and the three-argument one takes enabled from its argument.
 */
package vrts.fs.ce.gui.widgets;

import javax.swing.Icon;

import vrts.ob.ci.dom.IData;

public class FSCheckableItem implements IFSListItem {
    private String str;
    private IData objData;
    private boolean isSelected;
    private boolean isEnable;
    private Icon icon;

    public FSCheckableItem(String str, IData objData) {
        this.str = str;
        this.objData = objData;
        isSelected = false;

    }

    public FSCheckableItem(String str, IData objData, boolean isEnabled) {
        this.str = str;
        this.objData = objData;
        isSelected = false;
        isEnable = isEnabled;
    }

    public void setSelected(boolean newValue) {

        isSelected = newValue;

    }

    public void setDataObject(IData obj) {
        objData = obj;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Only a constructor sets the label; no setter changes it.
     */
    public String toString() {
        return str;
    }

    public IData getDataObject() {
        return objData;
    }

    public void setIcon(Icon ic) {
        icon = ic;
    }

    public Icon getIcon() {
        return icon;
    }
    public boolean isEnabled() {
    	return isEnable;
    }
    public void setEnabled(boolean isE) {
    	isEnable = isE;
    }

}
