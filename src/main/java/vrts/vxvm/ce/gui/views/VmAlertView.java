/*
 * Lists every alert found beneath the selected object as table rows. getAllAlerts walks the child
 * objects depth-first and collects alerts into the shared alertVector, and removeDupAlerts then
 * drops repeats by reference. makeRowVector only rebuilds once an object is stored and bAdd is
 * set, which fillData does; resetAddDataBit clears it. The first alert becomes object, which is
 * used for the client extension customization.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.event.OBGUIViewEvent;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class VmAlertView extends BaseTableView {

    protected IData object;

    protected IData selectedObject = null;

    /**
     * Shared accumulator for all recursive calls; makeRowVector clears it before each rebuild.
     */
    Vector alertVector = new Vector();
    boolean bAdd = false;

    public VmAlertView() {}

    /**
     * This insures at a low level that a selectedObject will be
     * available no matter what.
     */
    public VmAlertView(IData selectedObject) {
	this.m_currentSelectedObject = selectedObject;
    }

    public String getTitle() {
	return VxVmCommon.resource.getText("Tab_Alerts");
    }

    public Image getIcon() {
	return VxVmImages.ACTIVE_ALERT_SMALL.getImage();
    }

    public void fillData() {
	// Setting bAdd first lets makeRowVector rebuild from the stored selectedObject rather than
	// just record it.
	bAdd = true;
	makeRowVector(selectedObject);
    }

    /**
     * Compares by identity (==), so an alert reached through two parents is kept once. For
     * example, [A, B, A] becomes [A, B].
     */
    private void removeDupAlerts() {

	Vector filterVector = new Vector();

	for (int i = 0; i < alertVector.size(); i++) {
	    IData a = (IData)(alertVector.elementAt(i));
	    boolean bMatch = false;
	    for (int j = 0; j < filterVector.size(); j++) {
		if (a == (IData)(filterVector.elementAt(j))) {
		    // already added
		    bMatch = true;
		    break;
		}
	    }
	    if (!bMatch) {
		filterVector.add(a);
	    }
	}

	alertVector = filterVector;
    }

    /**
     * Adds alerts to alertVector and returns that same vector. The recursive calls below ignore
     * the return value, relying on the shared field instead.
     */
    private Vector getAllAlerts(IData selectedObject) {

	// Objects without a severity carry no alerts
	if (VmObjectFactory.createVmObject(selectedObject).getSeverity() == 0)
	    return alertVector;

	IContainer xserver = selectedObject.getParentContainer();
	Vector conChildren = new Vector();
	Vector conAlertChildren = new Vector();
	// A system group descends into generic groups, and any other object descends into "vrts_vxvm"
	// children. An XError is swallowed, leaving empty or partial child lists.
	if (selectedObject.isA("VRTS_SystemGroup")) {

	    try {
		conChildren = selectedObject.getChildren("VRTS_GenericGroup");
		conAlertChildren = selectedObject.getChildren("vrts_vxvm_alert");
	    } catch (XError ex) {}

	} else {

	    try {
		conChildren = selectedObject.getChildren("vrts_vxvm");
		conAlertChildren = selectedObject.getChildren("vrts_vxvm_alert");
	    } catch (XError ex) {}
	}


	//Code to get the children VxVm objects
	Vector retVect = new Vector();
	if(conChildren != null && conChildren.size() > 0) {
	    try {
		retVect = xserver.getObjects(conChildren);
	    } catch(XError ex) {
	    }
	}

	//Now retrieve alert objects
	Vector v = new Vector();
	if(conAlertChildren != null && conAlertChildren.size() > 0) {

	    try {

		v = xserver.getObjects(conAlertChildren);

		alertVector.addAll(v);

	    } catch(XError ex) {
	    }
	}

	// Depth-first descent. A child whose severity is 0 contributes nothing, and neither does
	// anything below it.
	for (int i = 0; i < retVect.size(); i++) {
	    IData elem = (IData)(retVect.elementAt(i));
	    if (elem !=null) {
		getAllAlerts(elem);
	    }
	}

	return alertVector;

    }

    protected Vector makeRowVector(IData selectedObject) {

	// Rebuilds only once an object is stored and bAdd is on. Otherwise the argument is stored and
	// an empty list is returned.
	if ((this.selectedObject != null) && bAdd) {
	    alertVector.removeAllElements();
	    getAllAlerts(selectedObject);
	    removeDupAlerts();
	    if( alertVector!=null && alertVector.size()>0) {
		object=(IData)alertVector.elementAt(0);
	    }
	    return alertVector;
	}

	this.selectedObject = selectedObject;
        return new Vector();
    }

    /**
     * Sets both fields, so the next makeRowVector with bAdd on rebuilds for this object.
     */
    public void setSelectedObject(IData obj) {
	m_currentSelectedObject = obj;
	selectedObject = obj;
    }


    /**
     * Overridden to apply the same customization made to the
     * view object for 'this.object'
     */
    protected void applyClientExtensionCustomization(IData objb) {

	if (object!=null) {   // If data present
	    super.applyClientExtensionCustomization(object);
	}
    }


    public void resetAddDataBit() {
	bAdd = false;
    }

     public String getID() {

	 return "VxVmVmAlertView";
    }


     /**
      * To avoid double-click
      */
     protected void fireObjectDoubleClickedEvent(int row) {
	 // Only logs, so a double click opens nothing.
	 Bug.log("Consuming double click event firing for this view");
     }

     public void objectDoubleClicked(OBGUIViewEvent e) {
	 Bug.log("****** In objectDoubleClicked");
     }


}
