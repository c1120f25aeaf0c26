/*
 * Base dialog executor. executeDialogBasedTask runs the proceed check and opens the selection
 * dialog. When the dialog reports back through fireObjectSelectionCompleted, the selection is
 * stored in the shared data map and then either executeAction runs or the operation dialog is
 * shown. initTaskExecutor must come first, since both steps read the map.
 */
package vrts.common.assistant;

import java.awt.Component;
import java.awt.Window;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;

import vrts.ob.ci.utils.Debug;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.objects.VISISObject;

public abstract class VDialogBasedTaskExecutor
	implements IDialogBasedTaskExecutor
{
  
    protected HashMap m_dataHashMap = null;
	
	/**
	 * Not used by this class; kept for subclasses that open the dialog.
	 */
	protected IObjectSelectionDialog m_selectionDialog = null;
    
    public void initTaskExecutor(HashMap hmap) {
        m_dataHashMap = hmap;
    }

	public String getTaskExecutorType()
	{
		return DIALOG_TYPE;
	}

	/**
	 * Returns null by default. A subclass must override this or getSelectedObject, or the
	 * completion handler finds no selection and asks the user to select.
	 */
	public List getSelectedObjects()
	{
		return null;
	}
 
	public VISISObject getSelectedObject()
	{
		return null;
	}

	public boolean isActionBasedTask()
	{
		return true;
	}
    
    public HashMap getTaskExecutorData() {
        return m_dataHashMap;
    }
  
	public void executeDialogBasedTask() {
		// The PARENT_WINDOW entry must be a Window or absent. A missing entry gives a null parent
		// for the message dialog.
		Component component = (Window)m_dataHashMap.get(VTaskAssistantConstants.PARENT_WINDOW);
		
		ProceedInfo proceedInfo = isProceedingToSelectionDialog();
		if (proceedInfo.isProceeding()) {
			// A nonzero result from showSelectionDialog counts as failure and is only logged.
			if (0 != showSelectionDialog()) {
				Debug.write(this, "executeDialogBasedTask() : Error in executing Object Selection Dialog");
			}
		}
		else {
			// When the check says not to proceed, its message is shown to the user as a warning.
			showMessage(component, proceedInfo.getMessageToBeShown());
		}
	}
	
	private void showMessage(Component component, String message) {
		showMessage(component, message, JOptionPane.WARNING_MESSAGE);
	}
	
	private void showMessage(Component component, String message, int msgType) {
		VOptionPane.showMessageDialog(component, message, "Task Assistant", msgType);
	}

	public void fireObjectSelectionCompleted(ProceedInfo proceedInfo) {
		// Goes on only for proceed with an empty message. A cancel from VObjectSelectionDialog
		// carries false and an empty message, so nothing is done or shown.
		if (proceedInfo.isProceeding() && 0 == proceedInfo.getMessageToBeShown().length()) {
			boolean bAreObjectsSelected = false;
			List selectedObjects = getSelectedObjects();
			// A list wins. The single object is checked only when getSelectedObjects returns null.
			// Both are stored under the same SELECTED_OBJECTS key, so readers must handle either a
			// List or a VISISObject.
			if (null != selectedObjects) {
				m_dataHashMap.put(VTaskAssistantConstants.SELECTED_OBJECTS, selectedObjects);
				bAreObjectsSelected = true;
			}
			else {
				VISISObject selectedObject = getSelectedObject();
				if (null != selectedObject) {
					m_dataHashMap.put(VTaskAssistantConstants.SELECTED_OBJECTS, selectedObject);
					bAreObjectsSelected = true;
				}
				else {
					Debug.write(this, "executeDialogBasedTask() : Selected Object(s) is null");
				}
			}
			if (bAreObjectsSelected) {
				// This class returns true here, so executeAction runs unless a subclass overrides
				// isActionBasedTask to use the operation dialog.
				if (!isActionBasedTask()) {
					proceedInfo = isProceedingToOperationDialog();
					if (proceedInfo.isProceeding()) {
						if (0 != showOperationDialog()) {
							Debug.write(this, "executeDialogBasedTask() :  Error in showing Operation Dialog");
						}
					}
					else {
						showMessage((Window)m_dataHashMap.get(VTaskAssistantConstants.PARENT_WINDOW), 
										proceedInfo.getMessageToBeShown());
					}
				}
				else {
					if (0 != executeAction()) {
						Debug.write(this, "executeDialogBasedTask() :  Error in executing given Action");
					}
            }	
        }
        else {
				showMessage((Window)m_dataHashMap.get(VTaskAssistantConstants.PARENT_WINDOW), 
															"Please Selected desired object."); 
			}
		}
		else if (!proceedInfo.isProceeding() && 0 == proceedInfo.getMessageToBeShown().length()) {
		}
	}
}
