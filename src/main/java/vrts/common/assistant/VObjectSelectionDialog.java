/*
 * Abstract selection dialog built on VDialog. It keeps the selected object or list set by
 * subclasses and reports OK or Cancel to one listener through ProceedInfo.
 * VDialogBasedTaskExecutor then reads the selection in its completion callback.
 */
package vrts.common.assistant;

import java.awt.event.ActionEvent;
import java.util.List;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.util.objects.VISISObject;

public abstract class VObjectSelectionDialog
	extends VDialog
	implements IObjectSelectionDialog
{
	
	/**
	 * Only one listener is held, so adding a listener replaces the previous one.
	 */
	private IObjectSelectionListener m_objSelListener;

	private VISISObject m_selObject;

	private List m_selObjects;

	public VObjectSelectionDialog(VBaseFrame frame, String title, String infoMessage)  {
		this(frame, title, infoMessage, null);
    }

	public VObjectSelectionDialog(VBaseFrame frame, String title, String infoMessage, IObjectSelectionListener objSelListener)  {

		this(frame, title, infoMessage, true, objSelListener);

	}

	/**
	 * This constructor leaves the listener null and skips the general information text and the
	 * info message.
	 */
	public VObjectSelectionDialog(VBaseFrame frame, String title, boolean isModal)  {
		super(frame, title, true, isModal);

		m_selObject = null;
		m_selObjects = null;

	}

	/**
	 * A null objSelListener is allowed; okAction and cancelAction then notify no one.
	 */
	public VObjectSelectionDialog(VBaseFrame frame, String title, String infoMessage, boolean isModal, IObjectSelectionListener objSelListener)  {
		super(frame, title, isModal, true);
		
		m_objSelListener = null;
		m_selObject = null;
		m_selObjects = null;

		addObjectSelectionListener(objSelListener);

		showGeneralInformation(true);
		setGeneralInformationText("In Task Assistant, user need to select object for which selected task is performed.");
		setInfoMessage(infoMessage);
	}

	public void addObjectSelectionListener(IObjectSelectionListener objSelListener)  {
		m_objSelListener = objSelListener;
	}

	public void removeObjectSelectionListener()  {
		m_objSelListener = null;
    }

	/**
	 * The VDialog OK handling runs first, then proceed with an empty message is reported, which
	 * the dialog executor treats as go on.
	 */
	public void okAction(ActionEvent e)  {
		super.okAction(e);

		if (null != m_objSelListener)  {
			m_objSelListener.fireObjectSelectionCompleted(new ProceedInfo(this, true, ""));
		}
	}
	
	/**
	 * Reports proceed false with an empty message, so the dialog executor does nothing further and
	 * shows nothing.
	 */
	public void cancelAction(ActionEvent e)  {
		super.cancelAction(e);

		if (null != m_objSelListener)  {
			m_objSelListener.fireObjectSelectionCompleted(new ProceedInfo(this, false, ""));
		}
	}
  
	public void setSelectedObject(VISISObject obj)  {
		m_selObject = obj;
	}

	public VISISObject getSelectedObject()  {
		return m_selObject;
	}

	public void setSelectedObjects(List objs)  {
		m_selObjects = objs;
	}

	public List getSelectedObjects()  {
		return m_selObjects;
	}

}
