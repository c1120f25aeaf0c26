package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;

/**
 * The MPIOView shows the MPIO provider paths of the selected disk.
 */
public class MPIOView extends BaseTableView {
	protected IData selectedObject = null;
	protected IData object;

	public MPIOView() {
		super();
	}

	public MPIOView(IData initialObject) {
		m_currentSelectedObject = initialObject;
	}

	/**
	 * This method returns the title of the view as String.
	 */
	public String getTitle() {
		return VxVmCommon.resource.getText("Tab_MPIO");
	}

	/**
	 * Invoked whenever the model has been changed during an event occurance.
	 * Subclasses should implement this method and update its visual
	 * representation
	 */
	public void fillData() {
		makeRowVector(selectedObject);
	}

	/**
	 * Creates the contents for the given object
	 */
	protected Vector makeRowVector(IData object) {
		if (getClone())
			object = getOriginalObject();

		// On the first call selectedObject is still null, so the given object is only remembered
		// and an empty row vector is returned; rows come from later calls.
		if (this.selectedObject == null) {
			selectedObject = object;
			return new Vector();
		}
		// The parent container resolves the child ids returned by getChildren into IData objects
		// for the rows.
		IContainer container = object.getParentContainer();
		Vector imports = new Vector();
		Vector vMPIOs=new Vector();
		if(object.isA("vrts_vxvm_disk")){
			try{
				 imports = object.getChildren("vrts_mpio_prov_path");
				 if(imports == null)
					 return vMPIOs;
				 vMPIOs = container.getObjects(imports);
			}catch(XError e){}
		}
		
		if(vMPIOs.size() == 0)
			return vMPIOs;
		// The first provider path is kept so applyClientExtensionCustomization has a row object to
		// customize with.
		if (vMPIOs != null && vMPIOs.size() > 0) {
			this.object = (IData) vMPIOs.elementAt(0);
		}
		return vMPIOs;
	}

	/**
	 * Overrides for this view type should call the customizeViewTable method
	 * of the support object.
	 */
	protected void applyClientExtensionCustomization(IData obj) {
		// Customization uses the first row object, not obj; with no rows nothing is customized.
		if (object != null)
			super.applyClientExtensionCustomization(object);
	}

	/**	 * Overridden for MPIOView	 */
	protected void fireObjectDoubleClickedEvent(int row) {
	}

	public String getID() {
		return "VxVmMPIOView";
	}
}
