/*
 * Contract for a dialog that holds either one selected object or a list of them. When selection
 * finishes, it notifies the single registered listener.
 */
package vrts.common.assistant;

import java.util.List;

import vrts.util.objects.VISISObject;

public interface IObjectSelectionDialog  {

    public void addObjectSelectionListener(IObjectSelectionListener objSelListener);
    public void removeObjectSelectionListener();
	public void setSelectedObject(VISISObject selObject);
	public void setSelectedObjects(List selObjects);
	public VISISObject getSelectedObject();
	public List getSelectedObjects();
}
