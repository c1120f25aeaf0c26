package vrts.vxvm.ce.gui.schedule;

import javax.swing.JButton;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;

public class VxDbWizardPage extends DefaultWizardPage
{
	

	private static final long serialVersionUID = 1L;
	
	/**
	 * reference to the current input data state machine.
	 */
	protected IData     m_IData;
	
	protected VxDbWizard m_Wizard;

	/**
	 * @param wizard
	 * @param theSched
	 */
	public VxDbWizardPage(VxDbWizard wizard, IData theSched ) {
		super(wizard);
		m_IData = theSched;
		m_Wizard = wizard;
		
	}

	public void actOnCancel() {
		// The finished flag is recorded before the base class acts, so the wizard reports its
		// outcome after it closes.
		m_Wizard.setFinished(false);
		super.actOnCancel();
	}

	public void actOnFinish() {
		m_Wizard.setFinished(true);
		super.actOnFinish();
	}
	
	/*
	* Sets the default button for the Wizard to the first of the Next,
	* Finish and Cancel buttons that is both visible and enabled.
	*/
	protected void setDefaultButton()
	{
	   // Checked in order Next, Finish, Cancel; the first that is both visible and enabled becomes
	   // the default. If none qualifies, the default button is left unchanged.
	   JButton nextButton =  m_Wizard.getControlBar().getNextButton();
	   JButton finishButton = m_Wizard.getControlBar().getFinishButton();
	   JButton cancelButton = m_Wizard.getControlBar().getCancelButton();
			
	   if (nextButton.isVisible() && nextButton.isEnabled())
	   {
		 getRootPane().setDefaultButton(nextButton);
	   }	   	 	   
	   else if (finishButton.isVisible() && finishButton.isEnabled())
	   {
		 getRootPane().setDefaultButton(finishButton);
	   }
	   else if (cancelButton.isVisible() && cancelButton.isEnabled())
	   {
		 getRootPane().setDefaultButton(cancelButton);
	   }
	} 	
		
		

}
