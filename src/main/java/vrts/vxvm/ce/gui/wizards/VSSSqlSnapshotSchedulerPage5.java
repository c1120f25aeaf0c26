/*
 * Final page of the SQL VSS snapshot scheduling wizard. It shows a read-only list of the chosen
 * settings. On Finish, it copies the parent wizard's selections and schedule into a
 * VSSSnapshotScheduler, stores that on the parent and runs the parent's action. The constructor
 * builds the panel, so the text area exists before setSpecifications fills it. Schedule dates
 * become seconds shifted into the upper 32 bits, and chosen days become bit masks.
 */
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
 * Page 5 of VSS Snapshot Scheduler Wizard
 */
public class VSSSqlSnapshotSchedulerPage5 extends DefaultSFWizardPage {
    private static final long serialVersionUID = 1L;
    public static final String PAGE_ID = "VSSSqlSnapshotSchedulerPage5";
    /**
     * Created once in buildUI and refilled on every setSpecifications call.
     */
    private VTextArea specText;

    private String mPrevPage = null;
    /**
     * Parent wizard that supplies every selection read in performOperation and receives the
     * finished scheduler object.
     */
    private VSSSqlSnapshotSchedulerWizard mParentHandle = null;


    public VSSSqlSnapshotSchedulerPage5(VSSSqlSnapshotSchedulerWizard parent,
	String prevPage) {
        super(parent, prevPage, 2);
        mParentHandle = parent;
	mPrevPage = prevPage;
	setSkipButtonFlags(1);
        setWelcomeMsg(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_DESCRIPTION4"));
        // buildUI runs inside the constructor, so specText is assigned before any caller can reach
        // setSpecifications.
        setUIPanel(buildUI());
	setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
	setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);
    }

    /**
     * Inner and outer panels and the viewport all take the Table.background colour. The label is
     * tied to specText so assistive tools announce it with the text area.
     */
    public final VPanel buildUI() {
        VPanel pnl = new VPanel();
        pnl.setLayout(new BorderLayout());

        VPanel panel = new VPanel();
        VLabel lbl = new VLabel(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_SPECIFICATION_TITLE"));
        specText = new VTextArea("");
        // The 300x250 preferred size set below takes the place of the 20x30 size given here.
        VScrollPane scrollPane = new VScrollPane(20, 30);

        scrollPane.getViewport().add(specText);
        scrollPane.getViewport().setBackground(UIManager.getColor("Table.background"));
        scrollPane.setPreferredSize(new Dimension(300, 250));
        scrollPane.setBorder(new VThinBevelBorder());

        panel.setBackground(UIManager.getColor("Table.background"));

        panel.add(lbl);
        panel.add(scrollPane);
	lbl.setLabelFor(specText);
	lbl.getAccessibleContext().setAccessibleDescription((VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_SPECIFICATION_TITLE")));

        pnl.setBackground(UIManager.getColor("Table.background"));
        pnl.setPreferredSize(new Dimension(300, 300));
        pnl.add(panel, BorderLayout.CENTER);

        return pnl;
    }

    /**
     * Each element must be a String or the cast throws. A null Vector throws too. Each line gets a
     * trailing newline, so ["A","B"] becomes "A\nB\n", and an empty Vector gives an empty area.
     */
    public final void setSpecifications(Vector specs)
    {
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < specs.size(); i++)
	{
		sb.append((String) specs.elementAt(i));
                sb.append("\n");
	}
	specText.setText(sb.toString());
	// The same joined text serves as accessible name and description. The area is made read-only
	// again on each call.
	specText.getAccessibleContext().setAccessibleName((sb.toString()));
	specText.getAccessibleContext().setAccessibleDescription((sb.toString()));
	specText.setEditable(false);
    }

    /**
     * The Previous and Finish buttons are set to flag value 2 before the operation runs. Any
     * exception from the operation is printed and shown, and the wizard is always closed through
     * actOnCancel, whether the operation succeeded or not.
     */
    public final void actOnFinish() {
	setPreviousButtonFlags(2);
	setFinishButtonFlags(2);
	try
	{
		performOperation();
	} catch (Exception e) {
		e.printStackTrace();
		JOptionPane.showMessageDialog(null, e.toString(), null, JOptionPane.ERROR_MESSAGE);
	}
	actOnCancel();
    }

    /**
     * This gathers the wizard's selections into a VSSSnapshotScheduler, hands it to the parent
     * wizard, and runs the parent's action. Failures inside the try are logged and rethrown,
     * so the caller can show them. A null from any getter reached before the try, such as
     * getSelectedComponent or a null secHosts Vector, throws out of this method instead.
     */
    private void performOperation() throws Exception {
        // These Vectors go to the scheduler unchanged, without copying or checks.
        Vector volNames = mParentHandle.getSelectedVolumes();
        Vector driveLetters = mParentHandle.getSelectedDriveLetters();
        Vector snapshotNames = mParentHandle.getSelectedSnapNames();
        Vector plexes = mParentHandle.getSelectedPlexes();

        Bug.log("+++ getSelectedPlexes = " + plexes);

        // comp supplies the component name. The GUID is read again through getSelectedComponent
        // inside the try.
        VmComponent comp= mParentHandle.getSelectedComponent();
        int backupType = mParentHandle.getBackupType();

        // Plain concatenation, so the directory string must already end with any path separator
        // the file name needs.
        String configFile = mParentHandle.getXMLDirectory() + mParentHandle.getXMLfilename();
        JPSchedule schedule = mParentHandle.getSchedule();
        VmWriter writer = mParentHandle.getWriter();

        Vector secHosts = null;

        // Hosts tied to plexes take precedence. The plain host list is used only when that getter
        // returns null.
        if (mParentHandle.getSecHostsWithPlex() != null)
        {
               secHosts = mParentHandle.getSecHostsWithPlex();
        }
        else
        {
               secHosts = mParentHandle.getSecHosts();
        }

        StringBuffer secHostsStr = null;

        // Hosts are joined with commas and no trailing comma, so ["h1","h2"] gives "h1,h2". A null
        // or empty list leaves secHostsStr null, and setSecHosts is then skipped.
        if (secHosts != null && secHosts.size() > 0)
        {
               secHostsStr = new StringBuffer();
               for (int i = 0; i < secHosts.size() ; i++)
               {
                    secHostsStr.append((String)secHosts.elementAt(i));
                    if (i != secHosts.size()-1)
                        secHostsStr.append(",");
               }
        }

        try {
            VSSSnapshotScheduler vssSnapshotScheduler = new VSSSnapshotScheduler(writer);

            vssSnapshotScheduler.setOpCode(1);
            vssSnapshotScheduler.setSnapshotOPType(0);
            vssSnapshotScheduler.setWriterName(writer.getName());

            String schedName = schedule.getName();
            // A blank schedule name is replaced with a localized default, because the task needs a
            // non-empty name. A null name would throw here, and the outer catch would log and
            // rethrow it.
            if (schedName.equals("")) {
                schedName=VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_NO_NAME");
            }
            vssSnapshotScheduler.setTaskName(schedName);
            vssSnapshotScheduler.setTaskDesc(schedule.getDescription());
            vssSnapshotScheduler.setObjectId(mParentHandle.getSelectedComponent().getComponentNameGuid());
            vssSnapshotScheduler.setConfigFile(configFile);
            vssSnapshotScheduler.setCliFlags(0);
            // The application name is fixed for this SQL wizard, and the CLI parameters field
            // always gets the same literal.
            vssSnapshotScheduler.setApplicationName("MSSQL");
            vssSnapshotScheduler.setCliParams("no param");
            vssSnapshotScheduler.setComponentName(comp.toString());
            vssSnapshotScheduler.setVolumeids(volNames);
            vssSnapshotScheduler.setDriveLetters(driveLetters);
            vssSnapshotScheduler.setPlexes(plexes);
            vssSnapshotScheduler.setNewVolumeNames(snapshotNames);
            vssSnapshotScheduler.setComponentBased(true);


            vssSnapshotScheduler.setBackupType(backupType);
            // Only backup type 2 passes the ESE utility setting; other types leave it unset on the
            // scheduler.
            if (backupType == 2)
              vssSnapshotScheduler.setESEUtil(mParentHandle.getESEUtil());

            // set schedule; times are passed as seconds since the epoch in the upper 32 bits

            Bug.rmitchell(this,"Start time = " + schedule.getStartTime() );
            // Milliseconds are divided down to whole seconds before the shift, dropping the
            // remainder. For example, 90500 ms gives 90 seconds, and 90 << 32 = 386547056640.
            vssSnapshotScheduler.setStartTime(new TimeTicks((schedule.getStartTime().getTime() / 1000) << 32));

            Bug.rmitchell(this,"End time = " + schedule.getEndTime() );
            vssSnapshotScheduler.setEndTime(new TimeTicks((schedule.getEndTime().getTime() / 1000) << 32));

            // The int cast binds to the millisecond value before the division. A duration is cut
            // to 32 bits first and then turned into seconds, so 90000 ms gives 90.
            vssSnapshotScheduler.setTimeDuration((int) schedule.getTimeDuration() / 1000);
            vssSnapshotScheduler.setUseEffectiveDate(schedule.getUseEffectiveDate());
            Bug.rmitchell(this,"Effective date = " + schedule.getEffectiveDate() );
            vssSnapshotScheduler.setEffectiveDate(new TimeTicks((schedule.getEffectiveDate().getTime() / 1000) << 32));
            vssSnapshotScheduler.setUseRestartInterval(schedule.getUseRestartInterval());
            vssSnapshotScheduler.setRestartInterval(schedule.getRestartInterval());
            vssSnapshotScheduler.setUseRepeatInterval(schedule.getUseRepeatInterval());
            vssSnapshotScheduler.setRepeatInterval(schedule.getRepeatInterval());
            Bug.rmitchell(this,"Anchor date = " + schedule.getAnchorDate() );
            vssSnapshotScheduler.setAnchorDate(new TimeTicks((schedule.getAnchorDate().getTime() / 1000) << 32));

            // Indices 0 through 32 make 33 possible bits, more than an int holds, so a long mask
            // is used. With dates 1 and 15 chosen, the mask is (1<<1)|(1<<15) = 32770.
            long datesOfMonth = 0;
            for (int i = 0; i < 33; i++) {
                if (schedule.getDateOfMonth((short) i)) {
                    datesOfMonth = setlongBit(datesOfMonth, i);
                }
            }
            vssSnapshotScheduler.setDaysOfMonth(datesOfMonth);

            // Five weekly masks are built in the same way, one for each second argument 0 to 4 of
            // getDayOfWeek. Each mask uses bits 0 to 6, so days 0 and 6 give 1|64 = 65.
            int daysOfWeek = 0;
            for (int i = 0; i < 7; i++) {
                if (schedule.getDayOfWeek((byte) i, (byte) 0)) {
                    daysOfWeek = setBit(daysOfWeek, i);
                }
            }
            vssSnapshotScheduler.setDaysOfWeek0(daysOfWeek);

            // The mask is reset before each reuse so bits from the previous set do not carry over.
            daysOfWeek = 0;
            for (int i = 0; i < 7; i++) {
                if (schedule.getDayOfWeek((byte) i, (byte) 1)) {
                    daysOfWeek = setBit(daysOfWeek, i);
                }
            }
            vssSnapshotScheduler.setDaysOfWeek1(daysOfWeek);

            daysOfWeek = 0;
            for (int i = 0; i < 7; i++) {
                if (schedule.getDayOfWeek((byte) i, (byte) 2)) {
                    daysOfWeek = setBit(daysOfWeek, i);
                }
            }
            vssSnapshotScheduler.setDaysOfWeek2(daysOfWeek);

            daysOfWeek = 0;
            for (int i = 0; i < 7; i++) {
                if (schedule.getDayOfWeek((byte) i, (byte) 3)) {
                    daysOfWeek = setBit(daysOfWeek, i);
                }
            }
            vssSnapshotScheduler.setDaysOfWeek3(daysOfWeek);

            daysOfWeek = 0;
            for (int i = 0; i < 7; i++) {
                if (schedule.getDayOfWeek((byte) i, (byte) 4)) {
                    daysOfWeek = setBit(daysOfWeek, i);
                }
            }
            vssSnapshotScheduler.setDaysOfWeek4(daysOfWeek);

            // Dates of type 1 go to the include list and type 2 to the exclude list. Each one uses
            // the same seconds-shifted form, wrapped first in Uint64 and then in TimeTicks. The
            // count is read again on every loop test.
            Vector datesIn = new Vector<TimeTicks>();
            Bug.rmitchell( this, "Specific dates count = " + schedule.getSpecificDatesCount((short)1));
            for (long i = 0  ; i < schedule.getSpecificDatesCount((short)1); i ++) {
                Date d = schedule.getSpecificDate((short)1,i);
                Uint64 ui = new Uint64((d.getTime() / 1000) << 32);
                Bug.rmitchell( this, "specin, i = " + i + ", ui = " + ui);
                datesIn.add(new TimeTicks(ui));
            }
            vssSnapshotScheduler.setSpecificDateInclude(datesIn);

            Bug.rmitchell( this, "Specific ex dates count = " + schedule.getSpecificDatesCount((short)2));

            Vector datesEx = new Vector<TimeTicks>();
            for (long i = 0  ; i < schedule.getSpecificDatesCount((short)2); i ++) {
                Date d = schedule.getSpecificDate((short)2,i);
                Uint64 ui = new Uint64((d.getTime() / 1000) << 32);
                Bug.rmitchell( this, "specex, i = " + i + ", ui = " + ui);
                datesEx.add(new TimeTicks(ui));
            }

            vssSnapshotScheduler.setSpecificDateExclude(datesEx);

            vssSnapshotScheduler.setPreScript(schedule.getPreCommand());
            vssSnapshotScheduler.setPostScript(schedule.getPostCommand());

            if ((secHostsStr != null))
                   vssSnapshotScheduler.setSecHosts(secHostsStr.toString());


            Bug.rmitchell(this,"vssSnapshotScheduler = " + vssSnapshotScheduler + "  " + vssSnapshotScheduler.getInputPropertySet());
            // The scheduler is stored on the parent before its action runs. The response is only
            // logged, so this method finishes normally whatever the response holds.
            mParentHandle.setVSSOp(vssSnapshotScheduler);
            OperationResponse or = mParentHandle.getAction().doOperation();
            Bug.log("+++ or = " + or);
       } catch (Exception e) {
            e.printStackTrace();
            Bug.log("+++ Exception = " + e);
            throw e;
       }
    }

    /**
     * Java masks an int shift count to its low five bits, so only bits 0 to 31 map one-to-one.
     * Callers here pass 0 to 6.
     */
    private int setBit(int value, int bit) {
        return value | (1 << bit);
    }

    /**
     * The 1L literal makes this a 64-bit shift, so bit 32 of the day-of-month mask is reached.
     * With an int literal, bit 32 would wrap around to bit 0.
     */
    private long setlongBit(long value, int bit) {
        return value | (1L << bit);
    }

    /** This method is the delegate called when the Help button
      * is actioned.
      */

    public final void actOnHelp() {
		// Opens the help topic keyed by the wizard's name, with the parent wizard passed as the
		// owner.
		VxVmCommon.showDocument("VSSSqlSnapshotSchedulerWizard", mParentHandle);
	}

}
