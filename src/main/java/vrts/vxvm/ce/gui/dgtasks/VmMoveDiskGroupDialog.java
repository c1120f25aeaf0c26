/*
 * Hosts a MoveDGCP panel for moving a disk group and runs the move through the supplied action on
 * OK or Apply, once the panel validates its data. The panel receives this dialog when it is
 * constructed, and the move operation is stored here through setDiskGroupMoveOp so it can be read
 * back later. Disposing cleans up the panel first and then drops every reference this dialog
 * holds.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupMove;

public class VmMoveDiskGroupDialog
   extends 	VmTaskDialog
{

	private static final long serialVersionUID = 1L;
	private MoveDGCP cp;
   private VmDiskGroupMove moveDiskGroupOP;
   private VmIAction action;
   /**
    * Field initialisers run after super, and only setCancel changes this flag. A true value seen
    * in the constructor can therefore only come from a call made while MoveDGCP was being built.
    */
   private boolean cancel = false;
   private boolean showErrors = true;

  public VmMoveDiskGroupDialog( VBaseFrame vmParent, 
                                VmDiskGroup dg, 
                                VmIAction action )
  {
      super(vmParent, false, "MoveDiskGroupDialog_TITLE", dg);
      this.action = action;
      cp = new MoveDGCP(vmParent, this, dg);
      setVContentPanel(cp);

      if( cancel )
      {
         dispose();
      } 
      else 
      {
         center();
      }
   }

   /**
    * Unlike Apply, OK closes through the superclass even when validation fails; a failed task,
    * already reported by the operation, leaves the dialog open.
    */
   protected void okAction(ActionEvent event)
   {
      setWaitCursor( true );
      if( cp.validateData() )
      {
         if( !doTask() )
         {
            setWaitCursor( false );
            return;
         }
      } 
      super.okAction(event);
      setWaitCursor( false );
   } 

   protected void applyAction(ActionEvent event)
   {
      setWaitCursor(true);
      // Invalid data does nothing; valid data always reaches the superclass, because doTask's
      // result is ignored here.
      if( cp.validateData() )
      {							  
         doTask();
         super.applyAction(event);
      } 
      setWaitCursor(false);
   }

   protected void resetAction( ActionEvent event )
   {
      cp.reset();
      super.resetAction(event);
   } 

   protected void cancelAction(ActionEvent event)
   {
      dispose();
      super.cancelAction(event);	
   }

   protected void helpAction( ActionEvent event )
   {
      showHelpDocument("DGSplitSelectDisksScreen");
   }

   protected void enableOkApply( boolean enable )
   {
      // actionPanel may not exist yet; in that case enabling is skipped.
      if( actionPanel != null )
      {
         actionPanel.okEnabled( enable );
         actionPanel.applyEnabled( enable );
      }
   }

   protected boolean doTask()
   {
      OperationResponse response = null;
      try 
      {
         // Any XError makes this return false, which keeps the dialog open in okAction.
         response = action.doOperation();
      } catch( XError e ) {
         if( response != null )
         {			 
            PropertySet ps = response.getPropertySet();
            if( ps != null && showErrors )
            {
              VxVmLibCommon.handleTaskError(cp.getSourceDG().getIData(), e, ps);            	  
            }
         }
         return false;		
      }
      return true;	
   } 

   public VmDiskGroupMove getDiskGroupMoveOp()
   {
      return moveDiskGroupOP;
   }

   public void setDiskGroupMoveOp(VmDiskGroupMove op)
   {
      moveDiskGroupOP = op;
   }

   public String getID()
   {
      return "MoveDiskGroupDialog";
   }

   public void setCancel(boolean cancel)
   {
      this.cancel = cancel;
   }

   public void cleanup()
   {
      cp = null;
      action = null;
      moveDiskGroupOP = null;
   }

   public void dispose()
   {
      // cp is null after a first dispose, so the dispose from cancelAction and any later call skip
      // the panel cleanup.
      if( cp != null)
         cp.cleanup();
      cleanup();
      super.dispose();
   }
}
