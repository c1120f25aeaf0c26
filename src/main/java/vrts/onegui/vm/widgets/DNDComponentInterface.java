package vrts.onegui.vm.widgets;

/**
*
* This is the interface which any component needs to implement in order for it to be
* compatible with the control frame component.
*
*/
public interface DNDComponentInterface
{
	/**
	 * Method to add an element to the component using this method. This gives freedom to a 
	 * component to do seemingly what ever it wants or it needs to do to add an element
	 * 
	 * @param obj, element that needs to be added to component
	 */
	public void addElement(Object obj);
	
	/**
	 * Method to remove an element from the component using this method. This gives freedom to a 
	 * component to do seemingly what ever it wants or it needs to do to remove an element 
	 */
	public void removeElement();
}
