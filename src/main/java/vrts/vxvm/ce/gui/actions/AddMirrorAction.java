/*
 * Builds a volume-selection dialog for adding a mirror. It first collects the volumes found for
 * the given data object, then keeps only those that pass an eligibility check. A volume is
 * eligible when its volume-type property test passes and VolumeOpValidator.canAddMirror accepts
 * it.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmSelectVolumeDialog;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.validators.VolumeOpValidator;

/**
  * Class that handles the ADD MIRROR menu item.
  */


public class AddMirrorAction extends VmDefaultTaskAction
{
  private static final long serialVersionUID = 1L;
  private IData data = null;

    //constructor
  public AddMirrorAction(IData dataObj)
    {
      super (VxVmCommon.resource.getText("ADD_MIRROR") );
      data = dataObj;
    }

   
  /**
   * A volume without the LDM VOLUME TYPE property skips the type test and is judged by the
   * validator alone. A volume that has the property must hold the value 10: a value of 10 goes on
   * to the validator, while a value of 5 is rejected at once. The validator takes a Vector, so the
   * single volume is wrapped in a one-element list.
   */
  private boolean checkVolEligibility(VmVolume vol) {
      /*
	Function to determine whether the given volume is eligible or not
	*/
      
      Property volTypeP = vol.getIData().getProperty("LDM VOLUME TYPE");
      if(volTypeP != null) {
	  Object volTypeV = volTypeP.getValue();
	  // The cast assumes the property value is a Uint32; any other value type throws
	  // ClassCastException.
	  long volTypeL = ((Uint32)volTypeV).longValue();
	  if(volTypeL != 10L) {
	      return false;
	  }
      }
	  
      Vector objsVector = new Vector();
      objsVector.add(vol);
      if(VolumeOpValidator.canAddMirror(objsVector)) {
	  return true;
      }
      return false;
  }  

  public void actionPerformed(ActionEvent ae)
    {


    Vector tmpVolObjs = new Vector();
    Vector volObjs = null;
    // Fetches the vrts_vxvm_volume objects for the data object and wraps them as VmVolume
    // instances before filtering.
    Vector oVolObjs = VxVmCommon.getObjects(data, "vrts_vxvm_volume" );
    volObjs = VmObjectFactory.createVolumes(oVolObjs);

    if (volObjs != null && volObjs.size()  >  0)  {

	for( int i =  0 ; i  <  volObjs.size ()  ;  i++ )  {
	    
	    VmVolume vol = (VmVolume)volObjs.elementAt(i);
	    if(checkVolEligibility(vol) == true) {
		tmpVolObjs.add(vol);
	    }
	}
    }
    // From here on only eligible volumes remain. If none pass the check, no dialog is built.
    volObjs = tmpVolObjs;

    if (volObjs != null &&  volObjs.size()  >  0 )  {
      VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
      // The dialog title is localized against the first eligible volume.
      String title =
        VxVmCommon.getLocalizedDialogTitle( "SelectVolumeDialog_TITLE",
         ((VmVolume)volObjs.elementAt(0)).getIData() );

       
      VmSelectVolumeDialog dlg = new VmSelectVolumeDialog( parent, title,  
       volObjs, 1 );
    }
  }
}
