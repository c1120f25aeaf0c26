/*
 * Table view that lists the adapters under an iSCSI initiator, keeping only children whose flags
 * lack the 2 bit. The first makeRowVector call only records the selected object and yields an
 * empty row set; later calls, through fillData, build rows from it. The first kept row is stored
 * in object, and applyClientExtensionCustomization hands that row to the base class in place of
 * its argument, skipping the call when there are no rows.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class AdapterView extends BaseTableView{

	protected IData object;
	protected IData selectedObject = null;



	public AdapterView() {
		super();
	}

	public AdapterView(IData o) {
		super();
		m_currentSelectedObject = o;
	}

	public final long getId() {
		return 0L;
	}	

	public String getTitle() {
		return VxVmCommon.resource.getText("Tab_ADAPTER");
	}

	public Image getIcon() {
		return VxVmImages.ADAPTER_SMALL.getImage();
	}


	public void fillData() {
		makeRowVector(selectedObject);				
	}
 

	/**
	 * When cloned, the original object replaces the argument before the first-call check, so the
	 * recorded selection is the original. Any object that is not an initiator gives null.
	 */
	protected Vector makeRowVector(IData object) {

		if (getClone()) {
			object = getOriginalObject();
		}

		if (selectedObject == null) {
			selectedObject = object;
        	return new Vector();
		}
		if (object == null) {
			return null;
		}
		 

		Vector v = new Vector();
		if (object.isA("vrts_iscsi_initiator")) {
			Vector vchildren = VmObjectFactory.getChildren(object, "vrts_iscsi_initiatoradapter");

			if ((vchildren == null)  || (vchildren.size()==0)) {
				return vchildren;
        	}
			Vector v2 = new Vector();
            IData o;
            for (int i = 0; i < vchildren.size(); i++) {
            	o = (IData) vchildren.elementAt(i);
            	if ( (o.getFlags() & 2L) == 0L ) 
            		v2.add(o);
            }
			if (v2.size() > 0) {  
				this.object = (IData) v2.elementAt(0);
			}

			vchildren = v2;
			return vchildren;
		}		
		else
			return null;
	}



	protected void applyClientExtensionCustomization(IData data) {
    	if (this.object != null) {
    		super.applyClientExtensionCustomization(this.object);
    	}
	}




    public String getID() {
    	return "AdapterView";
    }

}
