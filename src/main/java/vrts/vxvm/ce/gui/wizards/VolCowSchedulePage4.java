/*
 * Final page of the volume schedule wizard. It shows a read-only summary of the chosen settings,
 * and on Finish it turns the wizard's JPSchedule, selected volumes and XML file path into a
 * VSSSnapshotScheduler. The parent wizard fills the summary through setSpecifications and supplies
 * every input through its getters. performOperation copies those inputs into the scheduler, packs
 * dates into TimeTicks and day choices into bit masks, stores the scheduler on the wizard with
 * setVSSOp, and only then runs the wizard's action. Errors travel back to actOnFinish, which shows
 * them in a dialog and then cancels the wizard either way.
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

public class VolCowSchedulePage4 extends DefaultSFWizardPage {

        private static final long serialVersionUID = 1L;

        /**
         * Holds string identifier
         */
        public static final String PAGE_ID = "VolCowSchedulePage4";

        /**
         * Previous page identifier
         */

        String m_prevPage = null;

        /**
         * handle to parent
         */
        private VolCowScheduleWizard m_parentHandle;

        /**
         * text area for displaying specifications
         */
        private VTextArea specText;

        /**
         * Constructor accepts parent handle and previous page id
         */
        public VolCowSchedulePage4(VolCowScheduleWizard w, String id) {

                // The id given here is the previous page's id, which addPages passes as
                // "VolCowSchedulePage3".
                super(w, id, 2);
                m_parentHandle = w;
                setSkipButtonFlags(1);
                setWelcomeMsg(VxVmCommon.resource.getText("VolCowScheduleWizard_DESCRIPTION4"));
                // buildUI must run before setSpecifications is called, because it is what creates
                // specText.
                setUIPanel(buildUI());
                setWaterMark(VxVmImages.ADD_DISK_WATERMARK);
                setWatermarkOverlayImage(VxVmImages.ADD_DISK_WATERMARK_OVERLAY);
        }

        /**
         * builds a label and a text area. The text area is initially empty.The text gets populated when specifications are added
         * 
         */
        public VPanel buildUI() {

                VPanel VolCowSchedulePage4 = new VPanel();
                VolCowSchedulePage4.setLayout(new java.awt.BorderLayout());
                VLabel title = new VLabel(VxVmCommon.resource.getText("VolCowScheduleWizard_SPECIFICATION_TITLE"));

                // The area starts empty, and this field is replaced each time buildUI runs, so the
                // text goes only to the latest area.
                specText = new VTextArea("");

                // vertical and horizontal scroll bars as needed
                VScrollPane spec_area = new VScrollPane(20, 30);
                spec_area.getViewport().add(specText);
                // The viewport, the inner panel and the outer panel all take the Table.background
                // colour so the summary looks like one surface.
                spec_area.getViewport().setBackground(UIManager.getColor("Table.background"));
                spec_area.setPreferredSize(new Dimension(300, 250));

                spec_area.setBorder(new VThinBevelBorder());

                VPanel border = new VPanel();
                border.setBackground(UIManager.getColor("Table.background"));
                border.add(title);
                border.add(spec_area);

                title.setLabelFor(specText);

                title.getAccessibleContext().setAccessibleDescription(
                                (VxVmCommon.resource.getText("VolCowScheduleWizard_SPECIFICATION_TITLE")));
                VolCowSchedulePage4.setBackground(UIManager.getColor("Table.background"));
                VolCowSchedulePage4.setPreferredSize(new Dimension(300, 300));
                VolCowSchedulePage4.add(border, BorderLayout.CENTER);

                return VolCowSchedulePage4;
        }

        /**
         * sets the text area to the given specifications, one row per specification
         */
        public void setSpecifications(Vector text) {
                // Each element is followed by a newline, so ["a","b"] becomes "a\nb\n" and an
                // empty vector gives empty text; every element must be a String or the cast throws
                // ClassCastException.
                StringBuffer sBuf = new StringBuffer();

                for (int i = 0; i < text.size(); i++) {
                        sBuf.append((String) text.elementAt(i));
                        sBuf.append("\n");
                }

                specText.setText(sBuf.toString());

                // The accessible name and description both carry the full summary, so assistive
                // tools read the same text that is shown.
                specText.getAccessibleContext().setAccessibleName(sBuf.toString());
                specText.getAccessibleContext().setAccessibleDescription(sBuf.toString());
                specText.setEditable(false);
        }

        public void actOnFinish() {
                // The Previous and Finish button flags are changed before the operation starts.
                setPreviousButtonFlags(2);
                setFinishButtonFlags(2);

                try {
                        performOperation();
                } catch (Exception e) {
                		e.printStackTrace();
                		// The exception text is shown in an error dialog that has no parent window
                		// and no title.
                		JOptionPane.showMessageDialog(null, e.toString(), null, JOptionPane.ERROR_MESSAGE);
                }
                // actOnCancel runs after both success and failure, so the wizard always ends here.
                actOnCancel();
        }

        private void performOperation() throws Exception {
                // The selected volumes come from the wizard; element 0 builds the scheduler and
                // the whole vector becomes the volume ids, and an empty selection throws at
                // elementAt(0).
                Vector volumes = m_parentHandle.getSelectedVolumes();

                String dir = m_parentHandle.getXMLDirectory();
                String filename = m_parentHandle.getXMLfilename();
                // Directory and filename are joined with no separator added, so the directory must
                // already end with one, e.g. "C:\\snap\\" + "job.xml".
                String m_xmlfile = dir + filename;
                VmVolume vol = (VmVolume) volumes.elementAt(0);

                JPSchedule sched = m_parentHandle.getSchedule();
                try {

                        VSSSnapshotScheduler vssSnapshotScheduler = new VSSSnapshotScheduler(
                                        (VmVolume) volumes.elementAt(0));

                        vssSnapshotScheduler.setOpCode(1);
                        // use a default task name when none was given
                        String name = sched.getName();
                        // An empty task name is replaced by the localized default name.
                        if (name.equals(""))
                                name = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_NO_NAME");
                        vssSnapshotScheduler.setTaskName(name);
                        vssSnapshotScheduler.setTaskDesc(sched.getDescription());
                        vssSnapshotScheduler.setObjectId("{c81b16ca-aa2f-4e0e-91ab-472e56569d60}");
                        vssSnapshotScheduler.setConfigFile(m_xmlfile);
                        vssSnapshotScheduler.setCliFlags(0);
                        vssSnapshotScheduler.setApplicationName("Generic");
                        vssSnapshotScheduler.setSnapshotOPType(1);
                        vssSnapshotScheduler.setCliParams("no param");
                        vssSnapshotScheduler.setVolumeids(volumes);
                        vssSnapshotScheduler.setComponentBased(false);
                        Bug.rmitchell(this, "Start time = " + sched.getStartTime());
                        // Milliseconds are divided down to whole seconds and then shifted into the
                        // upper 32 bits, because / binds tighter than <<; for example 1500 ms
                        // gives 1, and 1 << 32 gives 4294967296. End, effective, anchor and
                        // specific dates use the same encoding.
                        vssSnapshotScheduler.setStartTime(new TimeTicks(sched.getStartTime().getTime() / 1000 << 32));
                        Bug.rmitchell(this, "End time = " + sched.getEndTime());
                        vssSnapshotScheduler.setEndTime(new TimeTicks(sched.getEndTime().getTime() / 1000 << 32));

                        vssSnapshotScheduler.setTimeDuration((int) sched.getTimeDuration() / 1000);

                        vssSnapshotScheduler.setUseEffectiveDate(sched.getUseEffectiveDate());
                        Bug.rmitchell(this, "Effective date = " + sched.getEffectiveDate());
                        vssSnapshotScheduler.setEffectiveDate(new TimeTicks(sched.getEffectiveDate().getTime() / 1000 << 32));

                        vssSnapshotScheduler.setUseRestartInterval(sched.getUseRestartInterval());
                        vssSnapshotScheduler.setRestartInterval(sched.getRestartInterval());

                        vssSnapshotScheduler.setUseRepeatInterval(sched.getUseRepeatInterval());
                        vssSnapshotScheduler.setRepeatInterval(sched.getRepeatInterval());

                        Bug.rmitchell(this, "Anchor date = " + sched.getAnchorDate());
                        vssSnapshotScheduler.setAnchorDate(new TimeTicks(sched.getAnchorDate().getTime() / 1000 << 32));
                        // Bit i is set for each day index 0..32 that the schedule marks, so days 1
                        // and 15 give 2 + 32768 = 32770; a long is needed because index 32 does
                        // not fit in an int mask.
                        long day = 0;
                        for (int i = 0; i < 33; i++)
                                if (sched.getDateOfMonth((short) i))
                                        day = setlongBit(day, i);

                        vssSnapshotScheduler.setDaysOfMonth(day);

                        // Five weekly masks are built, one for each second argument 0..4 to
                        // getDayOfWeek, with bit i for day index i; days 0 and 6 give 1 + 64 = 65,
                        // and ret is reset to 0 before each mask.
                        int ret = 0;
                        for (int i = 0; i < 7; i++)
                                if (sched.getDayOfWeek((byte) i, (byte) 0))
                                        ret = setBit(ret, i);

                        vssSnapshotScheduler.setDaysOfWeek0(ret);

                        ret = 0;
                        for (int i = 0; i < 7; i++)
                                if (sched.getDayOfWeek((byte) i, (byte) 1))
                                        ret = setBit(ret, i);

                        vssSnapshotScheduler.setDaysOfWeek1(ret);

                        ret = 0;
                        for (int i = 0; i < 7; i++)
                                if (sched.getDayOfWeek((byte) i, (byte) 2))
                                        ret = setBit(ret, i);

                        vssSnapshotScheduler.setDaysOfWeek2(ret);
                        ret = 0;
                        for (int i = 0; i < 7; i++)
                                if (sched.getDayOfWeek((byte) i, (byte) 3))
                                        ret = setBit(ret, i);

                        vssSnapshotScheduler.setDaysOfWeek3(ret);
                        ret = 0;
                        for (int i = 0; i < 7; i++)
                                if (sched.getDayOfWeek((byte) i, (byte) 4))
                                        ret = setBit(ret, i);

                        vssSnapshotScheduler.setDaysOfWeek4(ret);

                        Vector include = new Vector();

                        Bug.rmitchell(this, "Specific dates count = " + sched.getSpecificDatesCount((short) 1));
                        // Dates of type 1 go to the include list and dates of type 2 go to the
                        // exclude list below, each as a seconds<<32 TimeTicks; the count is read
                        // again on each pass.
                        for (long i = 0; i < sched.getSpecificDatesCount((short) 1); i++) {
                                Date date = sched.getSpecificDate((short) 1, i);
                                Uint64 ui = new Uint64(date.getTime() / 1000 << 32);
                                Bug.rmitchell(this, "specin, i = " + i + ", ui = " + ui);
                                TimeTicks tt = new TimeTicks(ui);
                                include.add(tt);
                        }
                        vssSnapshotScheduler.setSpecificDateInclude(include);

                        Bug.rmitchell(this, "Specific ex dates count = " + sched.getSpecificDatesCount((short) 2));
                        Vector exclude = new Vector();
                        for (long i = 0; i < sched.getSpecificDatesCount((short) 2); i++) {
                                Date date = sched.getSpecificDate((short) 2, i);
                                Uint64 ui = new Uint64(date.getTime() / 1000 << 32);
                                Bug.rmitchell(this, "specex, i = " + i + ", ui = " + ui);
                                TimeTicks tt = new TimeTicks(ui);
                                exclude.add(tt);
                        }
                        vssSnapshotScheduler.setSpecificDateExclude(exclude);

                        vssSnapshotScheduler.setPreScript(sched.getPreCommand());
                        vssSnapshotScheduler.setPostScript(sched.getPostCommand());
                        Bug.rmitchell(this, "vssSnapshotScheduler = " + vssSnapshotScheduler + "  "
                                        + vssSnapshotScheduler.getInputPropertySet());
                        // The scheduler is stored on the wizard before the action's doOperation is
                        // called.
                        m_parentHandle.setVSSOp(vssSnapshotScheduler);

                        // Execute the scheduling operation
                        OperationResponse or = m_parentHandle.getAction().doOperation();
                        // The response is only logged and does not change what happens next.
                        Bug.log("+++ or = " + or);
                } catch (Exception e) {
                        e.printStackTrace();
                        Bug.log("+++ Exception = " + e);
                        // The exception is rethrown after logging so that actOnFinish can show it
                        // to the user.
                        throw e;
                }
        }

        /**
         * Sets bit pos in an int; this is used for the seven-bit weekly masks.
         */
        private int setBit(int x, int pos) {
                return (x | (1 << pos));
        }

        /**
         * 1L gives positions 32..63 their own bit; an int shift uses only the low five bits of the
         * count, so 1 << 32 would be 1.
         */
        private long setlongBit(long x, int pos) {
                return (x | (1L << pos));
        }

        public void actOnHelp() {
                // Opens the help document keyed "VolCowScheduleWizard" with this wizard as its
                // owner.
                VxVmCommon.showDocument("VolCowScheduleWizard", m_parentHandle);
        }
}
