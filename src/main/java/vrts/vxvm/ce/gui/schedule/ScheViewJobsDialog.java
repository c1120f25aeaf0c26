/*
 * Shows scheduled jobs in a single-page wizard dialog. getWizardPage builds the page only when
 * dmschetask has been set, sizes it from the screen, and leaves only Help and Finish, relabelled
 * Close, on the control bar. enableClose is shared by setEnableClose, doEnableClose and
 * keyPressed: when it is false, Close is disabled, m_NoExit is set and Escape does nothing.
 */
package vrts.vxvm.ce.gui.schedule;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.DMScheTask;

public class ScheViewJobsDialog extends VxDbWizard {
	private static final long serialVersionUID = 1L;
	public ScheViewJobsPage fp = null;

	public PropertyInterface prop = null;

	IData obj;
	String mapstr;

    public DMScheTask dmschetask;
	public PropertySet psResult;

	boolean enableClose = true;

	public void setEnableClose( boolean flag )
	{
		// The flag is stored first so that doEnableClose reads the new value.
		enableClose = flag;
		doEnableClose();
	}

	public void doEnableClose()
	{
		getControlBar().getFinishButton().setEnabled( enableClose );
		super.m_NoExit = ( !enableClose );
	}

	public ScheViewJobsDialog( IData obj)
	{
		super(null, VxVmCommon.resource.getText("TITLE.SCHEDULE_JOBS"), false );
		this.obj = obj;
	}
	public void getWizardPage()
	{
		// Without a DMScheTask no page is added.
		if ( dmschetask != null) {
			fp = new ScheViewJobsPage(this, obj);
			Dimension dbox = Toolkit.getDefaultToolkit().getScreenSize();
	       	// Two thirds of the screen in each direction; a 1920x1080 screen gives 1280x720.
	       	Dimension dimension = new Dimension( 2*dbox.width/3 , 2*dbox.height/3 );
			fp.setPreferredSize( dimension );

			addWizardPage( fp, "ScheViewJobsPage");

			try{
				gotoPage("ScheViewJobsPage");
			}catch (Exception e1){}

			//change FINISH button text to CLOSE
			getControlBar().getFinishButton().
				setText(VxVmCommon.resource.getText("LABEL.buClose"));

			getControlBar().getHelpButton().setVisible(true);
			getControlBar().getCancelButton().setVisible(false);
			getControlBar().getSkipButton().setVisible(false);
			getControlBar().getPreviousButton().setVisible(false);
			getControlBar().getNextButton().setVisible(false);

			// Packing after the buttons are hidden sizes the dialog to the page's preferred size.
			pack();


		}
	}

	public void keyPressed( KeyEvent ke )
	{
		if( ke.getKeyCode() == KeyEvent.VK_ESCAPE && enableClose )
		{
			escWizard();
		}
	}

	public void dispose()
	{
		super.dispose();
	}


}
