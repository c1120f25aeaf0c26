package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.lang.dom.TimeTicks;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.schedule.JPSchedule;
import vrts.vxvm.util.objects2.VSSSnapshotScheduler;
import vrts.vxvm.util.objects2.VmComponent;
import vrts.vxvm.util.objects2.VmWriter;

/**
 * This is the final wizard page. It shows a summary of the chosen schedule, then builds and
 * submits the VSS snapshot schedule operation when Finish is pressed.
 */
public class VSSSnapshotSchedulerPage5
  extends DefaultSFWizardPage
{


	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "VSSSnapshotSchedulerPage5";
	private VSSSnapshotSchedulerWizard mParenthandle;
	private VTextArea specText;

	/**
	 * VSSSnapshotSchedulerPage5 constructor comment.
	 * @param a_wiz VSSSnapshotSchedulerWizard
	 * @param title String
	 */
	public VSSSnapshotSchedulerPage5(VSSSnapshotSchedulerWizard a_wiz,
		String title)
	{
                super(a_wiz, title, 2);

		Bug.enableRmitchell(true);
		mParenthandle = a_wiz;

                setSkipButtonFlags(1);

		// Now do the common parts of the constructor
		setWelcomeMsg(VxVmCommon.resource.getText(
			"VSSSnapshotSchedulerWizard_DESCRIPTION4") );
		setUIPanel(buildUI() );

		setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
      		setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);
	}

	/**
	 * Method which sets up the visual interface of the page
	 * @return panel
	 */
	public final VPanel buildUI()
	{
		VPanel panel = new VPanel();
		panel.setLayout(new BorderLayout() );

		VLabel specLabel = new VLabel(VxVmCommon.resource.getText(
			"VSSSnapshotSchedulerWizard_SPECIFICATION_TITLE"));
		specText = new VTextArea("");

		VScrollPane scroll = new VScrollPane(20, 30);
		scroll.getViewport().add(specText);
		scroll.getViewport().setBackground(
			UIManager.getColor("Table.background"));
		scroll.setPreferredSize(new Dimension(300, 250));
		scroll.setBorder(new VThinBevelBorder());

		VPanel subPanel = new VPanel();
		subPanel.setBackground(UIManager.getColor("Table.background"));
		subPanel.add(specLabel);
		subPanel.add(scroll);
		// Linking the label to the text area lets assistive tools announce the title along with
		// the summary.
		specLabel.setLabelFor(specText);
		specLabel.getAccessibleContext().
			setAccessibleDescription(VxVmCommon.resource.getText(
			"VSSSnapshotSchedulerWizard_SPECIFICATION_TITLE") );

		panel.setBackground(UIManager.getColor("Table.background"));
		panel.setPreferredSize(new Dimension(300, 300));
		panel.add(subPanel, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Sets the text displayed in the readable text area.
	 * @param specifications vector of specifications
	 */
	public final void setSpecifications(Vector specifications)
	{
		StringBuffer bufSpec = new StringBuffer();

		for (int i=0; i<specifications.size(); i++)
		{

			bufSpec.append( (String) specifications.elementAt(i) );
			bufSpec.append("\n");
		}

		// add text to applicable gui components
		specText.setText(bufSpec.toString());
		// The accessible name and description repeat the full text so screen readers announce the
		// whole summary.
		specText.getAccessibleContext().setAccessibleName(
			bufSpec.toString() );
		specText.getAccessibleContext().setAccessibleDescription(
			bufSpec.toString() );
		// The summary is read-only, since it only reflects the choices made on earlier pages.
		specText.setEditable(false);
	}

	/**
	 * Called when the finish button is pressed. Disables the previous and
	 * finish buttons, submits the snapshot schedule and closes the wizard.
	 */

	public final void actOnFinish()
	{

		// Previous and Finish are disabled before the work starts so the schedule can't be
		// submitted twice while it runs.
		setPreviousButtonFlags(2);
		setFinishButtonFlags(2);
		try
		{
			performOperation();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(), null, JOptionPane.ERROR_MESSAGE);
		}
		// The wizard closes whether or not the operation succeeded; a failure is shown above.
		actOnCancel();
	}

	/**
	 * Performs the operation.
	 */
	private void performOperation() throws Exception
	{
		Vector   volumeids      = mParenthandle.getSelectedVolumes();
		Vector   driveletters   = mParenthandle.getSelectedDriveLetters();
		Vector   newVolumeNames = mParenthandle.getSelectedSnapNames();
		Vector   plexes         = mParenthandle.getSelectedPlexes();

		Bug.log("+++ getSelectedPlexes = "+plexes);
		VmComponent   component = mParenthandle.getSelectedComponent();
		int backupType=mParenthandle.getBackupType();
		String        configFile = mParenthandle.getXMLDirectory()
		+mParenthandle.getXMLfilename();
		JPSchedule    schedule = mParenthandle.getSchedule();
		VmWriter      writer = mParenthandle.getWriter();
		Vector        secHosts = null;
		// The hosts-with-plex list takes precedence whenever it is non-null, even if it is empty.
		if(mParenthandle.getSecHostsWithPlex() != null)
			secHosts = mParenthandle.getSecHostsWithPlex();
		else
			secHosts = mParenthandle.getSecHosts();
		StringBuffer   secHostsStr = null;
		// An empty or null host list leaves secHostsStr null, so setSecHosts is skipped further
		// down. Otherwise the hosts are joined with commas and no trailing comma, e.g. "a,b".
		if ( (secHosts != null) && (secHosts.size() > 0))
		{
			secHostsStr = new StringBuffer();
			for (int i=0;i<secHosts.size();i++)
			{
				secHostsStr.append( (String)secHosts.elementAt(i));
				if (i != (secHosts.size() -1))
					secHostsStr.append(",");
			}
		}

    	// Failures while building or submitting the operation are caught here, logged and passed
    	// on to actOnFinish.
    	try
    	{
    		VSSSnapshotScheduler vssSnapshotScheduler;
    		vssSnapshotScheduler = new VSSSnapshotScheduler(writer);
    	  	vssSnapshotScheduler.setOpCode( 1 );
			vssSnapshotScheduler.setWriterName( writer.getName() );

			/* Set the title of the task, no name case is being handled with generic
		 	  No Name tag.
		 	*/

      		String taskname = schedule.getName();
      		// An empty schedule name is replaced with the localized no-name text, so the task
      		// always has a title.
      		if (taskname.equals("") )
        	taskname = VxVmCommon.resource.getText(
          	"VSSSnapshotSchedulerWizard_NO_NAME");
      		vssSnapshotScheduler.setTaskName(taskname);

			vssSnapshotScheduler.setTaskDesc( schedule.getDescription() );

    		vssSnapshotScheduler.setObjectId(mParenthandle.getSelectedComponent().getComponentNameGuid());
    		vssSnapshotScheduler.setConfigFile(configFile);
		    vssSnapshotScheduler.setCliFlags(0);
		    vssSnapshotScheduler.setSnapshotOPType(0);
    		vssSnapshotScheduler.setCliParams("no param");

			vssSnapshotScheduler.setApplicationName( "MSExchange" );
    		vssSnapshotScheduler.setComponentName( component.toString() );

		    /* Set the volume ids list in the operation Object */
		    vssSnapshotScheduler.setVolumeids( volumeids );
		    /* Set the drive letter Mapping list */
		    vssSnapshotScheduler.setDriveLetters( driveletters );
			//Set the plexs
			vssSnapshotScheduler.setPlexes( plexes );

		    vssSnapshotScheduler.setNewVolumeNames( newVolumeNames );

		vssSnapshotScheduler.setComponentBased( true );
		vssSnapshotScheduler.setBackupType( backupType );
		// The ESE utility setting is sent only for backup type 2.
		if(backupType == 2)
	        vssSnapshotScheduler.setESEUtil( mParenthandle.getESEUtil() );

			/* start time */
			Bug.rmitchell(this,"Start time = "+schedule.getStartTime());
			// Dates go to TimeTicks as whole seconds in the high 32 bits and zero in the low 32;
			// "/" binds tighter than "<<", so 1500 ms becomes 1 s, then 1<<32 = 4294967296.
			// Milliseconds are dropped. The end, effective, anchor and specific dates below use
			// the same encoding.
			vssSnapshotScheduler.setStartTime(
				new TimeTicks(schedule.getStartTime().getTime()/1000L<<32));

			/* end time */
			Bug.rmitchell(this,"End time = "+schedule.getEndTime());
			vssSnapshotScheduler.setEndTime(
				new TimeTicks(schedule.getEndTime().getTime()/1000L<<32));

			/* duration */
			vssSnapshotScheduler.setTimeDuration(
				(int)schedule.getTimeDuration()/1000);

			/* effective date */
			vssSnapshotScheduler.setUseEffectiveDate(
				schedule.getUseEffectiveDate());
			Bug.rmitchell(this,
				"Effective date = "+schedule.getEffectiveDate());
			vssSnapshotScheduler.setEffectiveDate(
				new TimeTicks(schedule.getEffectiveDate().getTime()/1000L<<32));

			/* restart interval */
			vssSnapshotScheduler.setUseRestartInterval(
				schedule.getUseRestartInterval());
			vssSnapshotScheduler.setRestartInterval(
				schedule.getRestartInterval());

			/* repeat intervals */
			vssSnapshotScheduler.setUseRepeatInterval(
				schedule.getUseRepeatInterval());
			vssSnapshotScheduler.setRepeatInterval(
				schedule.getRepeatInterval());

			/* anchor date */
			Bug.rmitchell(this,"Anchor date = "+schedule.getAnchorDate());
			vssSnapshotScheduler.setAnchorDate(
				new TimeTicks(schedule.getAnchorDate().getTime()/1000L<<32));

			/* Calculate the 64-bit long value from the days of the month */
			long   bits = 0L;
			// Indexes 0 through 32 give 33 bits, which is more than an int holds, so this uses a
			// long and setlongBit's 1L shift. An int shift of 1<<32 would wrap back to bit 0.
			for (int i=0; i<33; i++)
			{
				if (schedule.getDateOfMonth( (short)i) )
					bits = this.setlongBit(bits, i);
			}

			vssSnapshotScheduler.setDaysOfMonth(bits);

			// do days of week

			/* Calculate the 32-bit int value from the days of the week 0 */
			int weekBits = 0;

			// Each of the five week rows (0 to 4) becomes its own 7-bit mask with bit t for day t.
			// For example, days 0 and 2 give 0b101 = 5. weekBits is reset before each row so rows
			// don't mix.
			for (int t=0; t<7; t++)
				if (schedule.getDayOfWeek( (byte)t, (byte)0) )
					weekBits = setBit(weekBits, t);

			vssSnapshotScheduler.setDaysOfWeek0(weekBits);

			/* Calculate the 32-bit int value from the days of the week 1 */
			weekBits = 0;

			for (int t=0; t<7; t++)
				if (schedule.getDayOfWeek( (byte)t, (byte)1) )
					weekBits = setBit(weekBits, t);

			vssSnapshotScheduler.setDaysOfWeek1(weekBits);

			/* Calculate the 32-bit int value from the days of the week 2 */
			weekBits = 0;

			for (int t=0; t<7; t++)
				if (schedule.getDayOfWeek( (byte)t, (byte)2) )
					weekBits = setBit(weekBits, t);

			vssSnapshotScheduler.setDaysOfWeek2(weekBits);

			/* Calculate the 32-bit int value from the days of the week 3 */
			weekBits = 0;

			for (int t=0; t<7; t++)
				if (schedule.getDayOfWeek( (byte)t, (byte)3) )
					weekBits = setBit(weekBits, t);

			vssSnapshotScheduler.setDaysOfWeek3(weekBits);

			/* Calculate the 32-bit int value from the days of the week 4 */
			weekBits = 0;

			for (int t=0; t<7; t++)
				if (schedule.getDayOfWeek( (byte)t, (byte)4) )
					weekBits = setBit(weekBits, t);

			vssSnapshotScheduler.setDaysOfWeek4(weekBits);

			// do specific dates--includes

			java.util.Vector vTargetDates = new java.util.Vector();

			Bug.rmitchell(this,
				"Specific dates count = "+schedule.getSpecificDatesCount(
				(short)1) );
			// Row 1 holds the included dates and row 2 the excluded ones. The count is read again
			// on every pass, and a count of 0 sends an empty vector.
			for (long i =0;
			i<schedule.getSpecificDatesCount( (short)1); i++)
			{
				Date          d = schedule.getSpecificDate( (short)1,i);

				Uint64 ui = new Uint64(d.getTime()/1000L<<32);
				Bug.rmitchell(this,"specin, i = "+i+", ui = "+ui);
				TimeTicks tt = new TimeTicks(ui);

				vTargetDates.add(tt);
			}

			vssSnapshotScheduler.setSpecificDateInclude(vTargetDates);

			// do specific dates--excludes
			Bug.rmitchell(this,
				"Specific ex dates count = "+schedule.getSpecificDatesCount(
				(short)2) );
			Vector exdates = new Vector();

			for (long i =0;
				i<schedule.getSpecificDatesCount( (short)2); i++)
			{
				Date      d = schedule.getSpecificDate( (short)2,i);

				Uint64 ui = new Uint64(d.getTime()/1000L<<32);
				Bug.rmitchell(this,"specex, i = "+i+", ui = "+ui);
				TimeTicks tt = new TimeTicks(ui);

				exdates.add(tt);

			}
			vssSnapshotScheduler.setSpecificDateExclude(exdates);

			vssSnapshotScheduler.setPreScript(schedule.getPreCommand());
			vssSnapshotScheduler.setPostScript(schedule.getPostCommand());
			if (secHostsStr != null)
				vssSnapshotScheduler.setSecHosts(secHostsStr.toString());

			Bug.rmitchell(this,"vssSnapshotScheduler = "+vssSnapshotScheduler+"  "+vssSnapshotScheduler.getInputPropertySet());
			// The operation is stored on the wizard before doOperation runs. The response is only
			// logged and not checked.
			mParenthandle.setVSSOp(vssSnapshotScheduler);

		OperationResponse or = mParenthandle.getAction().doOperation();
		Bug.log("+++ or = "+or);
		}
		catch(Exception e)
		{
		    e.printStackTrace();
		    Bug.log("+++ Exception = "+e);
		    throw e;
		}

	}

	/**
     		* Sets the bit at position bitNum of a bit string represented by b. Returns
     		* a bit string representing the result.
     		*	
     		* @param b	the bit string to set	
     		* @param bitNum position where bit needs to be set
     		* @return    int containing b with bit #bitNum set	
     		*/
    	private int setBit(int b, int bitNum)
    		{
        		  /* shift the 1 bit to the right location and or with it */
        		  return (b | (1<< bitNum));
    		}

    	/**
    	 * The 1L literal makes the shift 64-bit, so bitNum may range from 0 to 63.
    	 */
    	private long setlongBit(long b, int bitNum)
    	{
        		/*shift the 1 bit to the right location and or with it */
        		return (b | (1L<<bitNum));
    	}

	/** actOnHelp() is called when the help button is clicked on this page */

	public final void actOnHelp()
	{
		VxVmCommon.showDocument("VSSSnapshotSchedulerWizard",
			mParenthandle);
	}
}
