/*
 * Table view whose customization always targets the object given to its constructor, skipping the
 * base customization when built with no object or a null one.
 */
package vrts.vxvm.ce.gui.views;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;

public class AllGroupsView extends BaseTableView  {	


	protected IData object;


	public AllGroupsView() {
		super();
	}


	public AllGroupsView(IData o) {
		super();
		m_currentSelectedObject = o;
		object = m_currentSelectedObject;
	}
	




	protected void applyClientExtensionCustomization(IData data) {
    	if (this.object != null) {
    		super.applyClientExtensionCustomization(this.object);
    	}
	}


    public String getID() {
    	return "VxVmAllGroupsView";
    }



	
}
