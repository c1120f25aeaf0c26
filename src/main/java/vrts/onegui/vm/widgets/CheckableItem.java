package vrts.onegui.vm.widgets;

import javax.swing.Icon;

import vrts.ob.ci.dom.IData;

// List item with a label, an icon, an associated IData object and selected/enabled state.
public class CheckableItem implements IListItem
{
	private String str;
	private IData objData;
	private boolean isSelected;
	/**
	 * Defaults to false unless the three-argument constructor or setEnabled sets it.
	 */
	private boolean isEnable;
	private Icon m_Icon;


	/**
	 * Constructor that takes in a String and IData information
	 * 
	 * @param str,
	 *            label of the item
	 * @param objData,
	 *            IData object associated with the item
	 */

	public CheckableItem(String str, IData objData)
	{
		this.str = str;
		this.objData = objData;
		// New items start unselected. This constructor leaves isEnable false, so these items
		// report themselves disabled until setEnabled(true) is called.
		this.isSelected = false;
	}

	/**
	 * Constructor that takes in a String and IData information
	 * 
	 * @param str,
	 *            label of the item
	 * @param objData,
	 *            IData object associated with the item
	 * @param isEnable,
	 *            enables/disables the item
	 */

	public CheckableItem(String str, IData objData, boolean isEnable)
	{
		this.str = str;
		this.objData = objData;
		this.isSelected = false;
		// Only this constructor sets the enabled state at creation; in both constructors the icon
		// starts as null.
		this.isEnable = isEnable;
	}

	/**
	 * To select/unselect the item
	 * @param isSelected
	 *            to set/unset
	 */

	public void setSelected(boolean isSelected)
	{
		this.isSelected = isSelected;
	}

	/**
	 * Setter for the IData member
	 * 
	 * @param objData,
	 *            IData object that needs to be associated with the item
	 */

	public void setDataObject(IData objData)
	{
		this.objData = objData;
	}

	/**
	 * To know whether the item is selected or unselected.
	 * 
	 * @return boolean, that indicates whether the item is selected
	 */

	public boolean isSelected()
	{
		return this.isSelected;
	}

	/**
	 * Method to retrieve the label of the item
	 * 
	 * @return String, label of the item
	 */

	public String toString()
	{
		// The label doubles as the display text wherever the item is shown through toString; a
		// null label returns null.
		return this.str;
	}

	/**
	 * Method to retrieve the IData object associated with the item
	 * 
	 * @return IData object associated with the item
	 */

	public IData getDataObject()
	{
		return this.objData;
	}

	/**
	 * Method to set the associated icon
	 * 
	 * @param obj,
	 *            icon that needs to be set
	 */

	public void setIcon(Icon obj)
	{
		this.m_Icon = obj;
	}

	/**
	 * Method to retrieve the icon associated with the item
	 * 
	 * @return Icon associated with the item
	 */

	public Icon getIcon()
	{
		return this.m_Icon;
	}

	public boolean isEnabled()
	{
		return isEnable;
	}

	public void setEnabled(boolean isEnable)
	{
		this.isEnable = isEnable;
	}

}
