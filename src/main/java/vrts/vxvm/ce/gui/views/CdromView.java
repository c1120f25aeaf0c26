package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmCdrom;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
* Table view listing the CDROMs of the passed-in object.
*/
public class CdromView extends BaseTableView {

  protected IData object;

  protected IData selectedObject = null;

  public CdromView() {
  }

  public CdromView(IData currentSelectedObject) {
      m_currentSelectedObject = currentSelectedObject;
   }

    /**
  * Returns the title for the view manager.
  */
  @Override
public String getTitle() {
    return VxVmCommon.resource.getText("Tab_CDROMS");
  }

  @Override
public Image getIcon() {
    return (VxVmImages.DISK.getImage());
  }


  /**
  * Fill the rows of the table.
  */
public void fillData() {
    makeRowVector(selectedObject);
  }


  /**
  * Returns a vector of objects through the given parent to fill the rows of the
  * table.
  */
  protected Vector makeRowVector(IData obj) {
    // On a clone the rows come from the original object, not from the argument.
    if(getClone()){
      obj = getOriginalObject();
    }
    if (obj == null) {
	return null;
    }
    // The first call only records the object and returns an empty vector; rows are built from the
    // second call onward.
    if ( selectedObject == null) {
      selectedObject = obj;
      return (new Vector());
    }

    IContainer parent = obj.getParentContainer();
    Vector v = new Vector();
    Vector vCdroms = new Vector();
    // On the CDROM summary node, the cdrom children are resolved to objects through the parent
    // container. A null child list yields no rows.
    if (VxVmCommon.isGenericGroup(obj) && VxVmCommon.getTypeOfGenericGroup(obj) == VxVmCommon.CDROM_GROUP_NODE) {
      // obj is CDROMS Summary node
      try {
	v = obj.getChildren("vrts_vxvm_cdrom");
	if (v == null)
	   return vCdroms;
	vCdroms = parent.getObjects(v);
      } catch (XError e) {
	Bug.log(getID(), e);
      }
    }
    else if (obj.isA("vrts_vxvm_volume") ) {
       try {
	 VmVolume vmVolume = VmObjectFactory.createVolume(obj);
	 // For a volume, the table shows at most the one CDROM linked to it.
	 VmCdrom cdrom = vmVolume.getCdromForVolume();
	if (cdrom != null) {
	     vCdroms.addElement(cdrom.getIData());
         }
	} catch ( InvalidTypeException ex ) {
  	     Bug.log(this, ex);
       }
    }
    else if (obj.isA("vrts_vxvm_cdrom") ) {
        try {
	   VmCdrom cdrom = VmObjectFactory.createCdrom(obj);
	   Vector volsOnCdrom = cdrom.getVolumesOnDisk();
	    if (volsOnCdrom != null) {
	     // Only the first volume on the CDROM is added, and firstElement() throws if the vector is
	     // empty but not null.
	     vCdroms.addElement(((VmVolume)volsOnCdrom.firstElement()).getIData());
         }
	} catch ( InvalidTypeException ex ) {
  	      Bug.log(this, ex);
       }
    }

    if (vCdroms.size() == 0)
	   return vCdroms;

   // The first row object is kept for applyClientExtensionCustomization, which does nothing until
   // it is set.
   if (vCdroms.size() > 0)
	object = (IData)vCdroms.elementAt(0);
    return vCdroms;

  }

  /**
  *  Apply Client Extension Customization to make the data be displayed
  *  in Control Panel view be same as in the grid view.
  */
  @Override
protected void applyClientExtensionCustomization(IData obj) {
    // The argument is ignored; customization is applied to the stored first-row object, if there
    // is one.
    if (object != null)
	super.applyClientExtensionCustomization(object);
    }

      /**
  *  Called back when a column in the table gets resized by the user
  *  @param col Column that got resized
  */
  protected void onColumnResized(ObTableColumn col) {
  }

  /**
  *  Returns id of the view
  *
  *  @returns "CdromView" as the id of the view
  */
  @Override
public String getID() {
    return ("CdromView");
  }

}
