/*
 * Base action for volume manager tasks. It holds a dispatch object and extra parameters set from
 * outside, and configureOperation copies them, together with the inherited interface string, onto
 * a VmOperation. Subclasses override actionPerformed to open a wizard and doOperation to build,
 * configure and schedule an operation. The defaults here do nothing and return null.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.onegui.actions.DefaultTaskAction;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;

public class VmDefaultTaskAction
   extends DefaultTaskAction
      implements VmIAction {

   private static final long serialVersionUID = 1L;
   /**
    * Optional object the operation is dispatched to; configureOperation uses it only when it is
    * set.
    */
   protected VmObject dispatchObject = null;
   /**
    * Optional parameters passed through to the operation under the key ExtraParams.
    */
   protected PropertySet extraParams = null;


   public VmDefaultTaskAction(String displayString, ImageIcon icon) {
      super(displayString, icon);
   }

   public VmDefaultTaskAction(String displayString) {
      // Chains to the two-argument constructor with no icon.
      this(displayString, null);
   }

   public VmDefaultTaskAction() {
      this(null, null);
   }

   public void actionPerformed(ActionEvent arg0) {
   }

   public OperationResponse doOperation() 
      throws XError {
      return null;
   }

   public void setDispatchObject(VmObject obj) {
      dispatchObject = obj;
   }

   public void setExtraParams(PropertySet ps) {
      extraParams = ps;
   }

   public String getInterface() {
      // iinterface is inherited from DefaultTaskAction, and configureOperation uses it as well.
      return iinterface;
   }
   public VmObject getDispatchObject() {
      return dispatchObject;
   }
   public PropertySet getExtraParams() {
      return extraParams;
   }

   /**
    * Applies each setting only when it is present: the interface when non-empty, the dispatch
    * object (as its IData) when set, and extra parameters when set. An XError from setParameter is
    * dropped, so the operation still proceeds without the extra parameters.
    */
   public void configureOperation(VmOperation vmOperation) {
      if ( iinterface.length() > 0 )
         vmOperation.setInterface(iinterface);
      if ( dispatchObject != null )
         vmOperation.setDispatchObject(dispatchObject.getIData());
      if ( extraParams != null ) {
         try {
            vmOperation.setParameter("ExtraParams", extraParams);
         } catch ( XError xErr ) {
         }
      }
   }

}
