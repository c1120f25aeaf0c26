package vrts.onegui.vm.widgets;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.isis.ISISTableView;

public class BaseTableView extends ISISTableView
{
	private boolean clone;
	private IData m_originalObject;

	/**
    * Sets the selected object that needs to be shown in the table.
    * The first object ever set is remembered as the original object.
    * @param object provides data
    * 
    */

	public void setCurrentSelectedObject(IData object)
	{
		// The original is recorded whenever nothing is selected yet, so clearing the selection
		// with null lets the next object replace it.
		if(m_currentSelectedObject == null)
		{
			m_originalObject = object;
		}
		
		m_currentSelectedObject = object;
		refresh();
	}
	
	public IData getOriginalObject()
	{
		return m_originalObject;
	}
	
	public void setClone(boolean clone)
	{
		this.clone = clone;
	}
	
	public boolean getClone()
	{
		return clone;
	}
}
