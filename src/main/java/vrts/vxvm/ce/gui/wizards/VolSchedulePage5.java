/*
 * Final step of the volume snapshot scheduling wizard, which shows a read-only summary of
 * specification lines and, on Finish, turns the parent's JPSchedule and selections into a
 * VSSSnapshotScheduler operation. performOperation copies the task name, times, intervals, the
 * day-of-month and day-of-week bitmasks and the included and excluded dates into that operation.
 * It then hands the operation to the parent with setVSSOp and runs the parent's action.
 * setSpecifications fills a text area created by buildUI, which the constructor calls.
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
import vrts.vxvm.util.objects2.VmVolume;

public class VolSchedulePage5 extends DefaultSFWizardPage
{
	private static final long serialVersionUID = 1L;
    public final static String     PAGE_ID      = "VolSchedulePage5";

    String   m_prevPage     = null;
    private VolScheduleWizard m_parentHandle = null;

    /**
     * Created in buildUI, filled by setSpecifications and made read-only there.
     */
    private VTextArea specText;

    public VolSchedulePage5(final VolScheduleWizard parent, final String prevPage)
    {
     	super(parent, prevPage, 2);
        m_parentHandle = parent;
        setSkipButtonFlags(1);
        setWelcomeMsg(VxVmCommon.resource.getText("VolScheduleWizard_DESCRIPTION5"));
        setUIPanel(buildUI());
        setWaterMark(VxVmImages.ADD_DISK_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.ADD_DISK_WATERMARK_OVERLAY);
    }

    public final VPanel buildUI()
    {
        VPanel mainPanel = new VPanel();
        mainPanel.setLayout(new BorderLayout());

        VLabel specLabel =
          new VLabel(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_SPECIFICATION_TITLE"));

        specText = new VTextArea("");

    VScrollPane jp = new VScrollPane(VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                              VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    jp.getViewport().add(specText);
    // The viewport, the panels and the main panel all take the table background colour, so the
    // summary appears as one area.
    jp.getViewport().setBackground(UIManager.getColor("Table.background"));
    jp.setPreferredSize(new Dimension(300, 250));
    jp.setBorder(new VThinBevelBorder());

        VPanel specPanel = new VPanel();
        specPanel.setBackground(UIManager.getColor("Table.background"));

        specPanel.add(specLabel);
        specPanel.add(jp);

        specLabel.setLabelFor(specText);
        specLabel.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VolCowSnapshotWizard_SPECIFICATION_TITLE"));

        mainPanel.setBackground(UIManager.getColor("Table.background"));
        mainPanel.setPreferredSize(new Dimension(300, 300));
        mainPanel.add(specPanel, BorderLayout.CENTER);

        return mainPanel;
    }

    /**
     * Appends a newline after each string, so the entries "a" and "b" give "a\nb\n", and an empty
     * vector leaves the area blank. Every element must be a String or the cast throws
     * ClassCastException. The same text also becomes the accessible name and description.
     */
    public final void setSpecifications(Vector specifications)
    {
        StringBuffer sb = new StringBuffer();

        for(int i=0; i<specifications.size(); i++)
        {
            String specification = (String)specifications.elementAt(i);
            sb.append(specification);
            sb.append("\n");
        }

    specText.setText(sb.toString());
    specText.getAccessibleContext().setAccessibleName(sb.toString());
    specText.getAccessibleContext().setAccessibleDescription(sb.toString());
    specText.setEditable(false);
    }

    /**
     * Both buttons are disabled before the operation starts. The wizard is then cancelled, which
     * closes it whether or not the operation succeeded; failures are printed and shown in a dialog.
     */
    public void actOnFinish()
    {
        setPreviousButtonFlags(2);
        setFinishButtonFlags(2);

        try {
            performOperation();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString(), null, JOptionPane.ERROR_MESSAGE);
        }

        actOnCancel();
    }

    private void performOperation() throws Exception {
        // All four lists come from the parent. Only the first volume goes to the scheduler
        // constructor, and the full lists are set on the operation further down.
        Vector volList = m_parentHandle.getSelectedVolumes();
        Vector drtList = m_parentHandle.getSelectedDriveLetters();
        Vector snList = m_parentHandle.getSelectedSnapNames();
        Vector plexList = m_parentHandle.getSelectedPlexes();

        Bug.log("+++ getSelectedPlexes = "+plexList);

        // Directory and file name are joined with no separator, so the directory value must end
        // with its own separator.
        String configFileName = m_parentHandle.getXMLDirectory()+m_parentHandle.getXMLfilename();

        VmVolume srcvol =  (VmVolume)volList.elementAt(0);

        JPSchedule sch = m_parentHandle.getSchedule();

        try {

         VSSSnapshotScheduler action =new VSSSnapshotScheduler((VmVolume)volList.elementAt(0));

         action.setOpCode(1);

         String name = sch.getName();

         // A blank name is replaced by a localized placeholder; a null name would throw here.
         if (name.equals("")) {
             name = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_NO_NAME");
         }

         action.setTaskName(name);
         action.setTaskDesc(sch.getDescription());

         String id = "{"+"c81b16ca-aa2f-4e0e-91ab-472e56569d60"+"}";
         action.setObjectId(id);
         action.setConfigFile(configFileName);
         action.setCliFlags(0);

         String appname = "Generic";
         action.setApplicationName(appname);
         action.setSnapshotOPType(0);
         action.setCliParams("no param");

         action.setVolumeids(volList);
         action.setDriveLetters(drtList);
         action.setPlexes(plexList);
         action.setNewVolumeNames(snList);

         action.setComponentBased(false);

         // Times are passed as seconds shifted into the upper 32 bits
         Bug.rmitchell(this, "Start time = " + sch.getStartTime());
         // Division binds tighter than the shift, so sub-second parts are dropped first: 1,000,000
         // ms becomes 1,000 seconds, then 1000 << 32 = 4,294,967,296,000.
         action.setStartTime(new TimeTicks(sch.getStartTime().getTime()
         /1000<<32));
         Bug.rmitchell(this, "End time = " + sch.getEndTime());
         action.setEndTime(new TimeTicks(sch.getEndTime().getTime()
             /1000<<32));
         // The cast applies before the division, so the millisecond duration is narrowed to int
         // and then turned into seconds; 90,000 ms gives 90.
         action.setTimeDuration((int)sch.getTimeDuration()/1000);

         action.setUseEffectiveDate(sch.getUseEffectiveDate());
         Bug.rmitchell(this, "Effective date = " + sch.getEffectiveDate());
         action.setEffectiveDate(new TimeTicks(sch.getEffectiveDate().getTime()
         /1000<<32));

         action.setUseRestartInterval(sch.getUseRestartInterval());
         action.setRestartInterval(sch.getRestartInterval());
         action.setUseRepeatInterval(sch.getUseRepeatInterval());
         action.setRepeatInterval(sch.getRepeatInterval());
         Bug.rmitchell(this, "Anchor date = " + sch.getAnchorDate());
         action.setAnchorDate(new TimeTicks(sch.getAnchorDate().getTime()
         /1000<<32));

         // Bits 0 to 32 of dom mirror getDateOfMonth for indices 0 to 32, which is why a long is
         // used, since 33 bits do not fit in an int. If only index 5 is set, dom is 1L << 5 = 32.
         long dom = 0;
        for (int i = 0; i < 33; i++)
        {
            if (sch.getDateOfMonth((short)i) == true) {
                dom = setlongBit(dom, i);
            }
        }
        action.setDaysOfMonth(dom);

        // This and the next four loops build one seven-bit mask per week index 0 to 4; days 0 and
        // 6 set for week 0 give dow0 = 1 | 64 = 65.
        int dow0 = 0;
        for (int i = 0; i < 7; i++) {
            if (sch.getDayOfWeek((byte)i, (byte)0) == true) {
                dow0 = setBit(dow0, i);
            }
        }
        action.setDaysOfWeek0(dow0);

        int dow1 = 0;
        for (int i = 0; i < 7; i++) {
            if (sch.getDayOfWeek((byte)i, (byte)1) == true) {
                dow1 = setBit(dow1, i);
            }
        }
        action.setDaysOfWeek1(dow1);

        int dow2 = 0;
        for (int i = 0; i < 7; i++) {
            if (sch.getDayOfWeek((byte)i, (byte)2) == true) {
                dow2 = setBit(dow2, i);
            }
        }
        action.setDaysOfWeek2(dow2);

        int dow3 = 0;
        for (int i = 0; i < 7; i++) {
            if (sch.getDayOfWeek((byte)i, (byte)3) == true) {
                dow3 = setBit(dow3, i);
            }
        }
        action.setDaysOfWeek3(dow3);

        int dow4 = 0;
        for (int i = 0; i < 7; i++) {
            if (sch.getDayOfWeek((byte)i, (byte)4) == true) {
                dow4 = setBit(dow4, i);
            }
        }
        action.setDaysOfWeek4(dow4);

        // Dates of kind 1 are sent as includes and dates of kind 2 as excludes, each converted to
        // shifted seconds like the times above; the count is read again on every loop pass.
        Vector specinc = new Vector();
        Bug.rmitchell(this, "Specific dates count = " +
            sch.getSpecificDatesCount((short)1));
        for (long i = 0; i < sch.getSpecificDatesCount((short)1); i++) {
            Date date = sch.getSpecificDate((short)1, i);
            Uint64 ui = new Uint64(date.getTime()/1000<<32);
                Bug.rmitchell(this, "specin, i = " + i + ", ui = " + ui);
            specinc.add(new TimeTicks(ui));
        }
        action.setSpecificDateInclude(specinc);

        Bug.rmitchell(this, "Specific ex dates count = " +
            sch.getSpecificDatesCount((short)2));
        Vector specex = new Vector();
            for (long i = 0; i < sch.getSpecificDatesCount((short)2); i++) {
            Date date = sch.getSpecificDate((short)2, i);
            Uint64 ui = new Uint64(date.getTime()/1000<<32);
                Bug.rmitchell(this, "specex, i = " + i + ", ui = " + ui);
            specex.add(new TimeTicks(ui));
        }
        action.setSpecificDateExclude(specex);
        // Pre and post commands are passed as stored, whether or not their use flags are set.
        action.setPreScript(sch.getPreCommand());
        action.setPostScript(sch.getPostCommand());

                Bug.rmitchell(this, "vssSnapshotScheduler = " + action + "  " +
             action.getInputPropertySet());
        // The scheduler op is given to the parent, and the parent's action is what actually runs.
        // Any exception is logged and passed on to the caller.
        m_parentHandle.setVSSOp(action);
         OperationResponse or = m_parentHandle.getAction().doOperation();
         Bug.log("+++ or = "+or);

        } catch (Exception e) {

            e.printStackTrace();
            Bug.log("+++ Exception = "+e);
            throw e;

        }
    }

    /**
     * Returns bits with bit idx set. idx must stay below 32 for an int, and the seven-day loops
     * keep it at 6 or less.
     */
    private int setBit(int bits, int idx) {

        return bits | (1 << idx);
    }

    /**
     * The long variant serves the 33 day-of-month bits. Using 1L keeps the shift in 64 bits,
     * because an int shift is taken modulo 32, so 1 << 32 would give 1.
     */
    private long setlongBit(long bits, int idx) {

        return bits | (1L << idx);
    }

    /**
     * Uses the same help topic as page four.
     */
    public void actOnHelp()
    {
        VxVmCommon.showDocument("VolScheduleWizard", m_parentHandle);
    }
}
