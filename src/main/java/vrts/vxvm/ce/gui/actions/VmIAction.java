/*
 * Extends IAction with setters for a dispatch object and extra parameters, plus a hook that
 * applies them to a VmOperation before it runs.
 */
package vrts.vxvm.ce.gui.actions;

import vrts.ob.ci.dom.PropertySet;
import vrts.onegui.actions.IAction;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

public interface VmIAction
   extends IAction {

   public void setDispatchObject(VmObject obj);
   public void setExtraParams(PropertySet ps);

   public VmObject getDispatchObject();

   public void configureOperation(VmOperation vmOperation);
  
}
