/*
 * Final page of the copy-on-write snapshot scheduler wizard: it shows the schedule specification
 * as read-only text and, on finish, turns the wizard's JPSchedule and selections into a
 * VSSSnapshotScheduler request that runs through the wizard's action. setSpecifications fills the
 * text area that buildUI creates, so buildUI, which the constructor calls, has to come first.
 * performOperation stores each date as whole seconds shifted into the upper 32 bits of a 64-bit
 * value. It also packs the day selections into bit masks with setBit and setlongBit.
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

public class VSSCowSnapshotSchedulerPage4
        extends DefaultSFWizardPage {

    private static final long serialVersionUID = 1L;
    public static final String PAGE_ID = "VSSCowSnapshotSchedulerPage4";
    private VSSCowSnapshotSchedulerWizard mParenthandle;
    /**
     * Text area created by buildUI and filled later by setSpecifications.
     */
    private VTextArea specText;

    public VSSCowSnapshotSchedulerPage4(VSSCowSnapshotSchedulerWizard
            parentWiz, String pageID) {

        super(parentWiz, pageID, 2);
        Bug.enableRmitchell(true);
        mParenthandle = parentWiz;

        setSkipButtonFlags(1);

        setWelcomeMsg(VxVmCommon.resource.getText(
                "VSSCowSnapshotSchedulerWizard_DESCRIPTION4"));

        // Built here so that specText exists before the wizard can call setSpecifications.
        setUIPanel(buildUI());

        setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);

        setWatermarkOverlayImage
                (VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);

    }

    public final VPanel buildUI() {
        VPanel seconUIPane = new VPanel();
        seconUIPane.setLayout(new BorderLayout());

        VLabel specLabel = new VLabel(VxVmCommon.resource.getText
                ("VSSCowSnapshotWizard_SPECIFICATION_TITLE"));

        specText = new VTextArea("");

        // vertical and horizontal scrollbars as needed
        VScrollPane scroll = new VScrollPane(20, 30);

        scroll.getViewport().add(specText);
        scroll.getViewport().setBackground(UIManager.getColor("Table.background"));
        scroll.setPreferredSize(new Dimension(300, 250));
        scroll.setBorder(new VThinBevelBorder());

        VPanel specPanel = new VPanel();
        specPanel.setBackground(UIManager.getColor("Table.background"));
        specPanel.add(specLabel);
        specPanel.add(scroll);
        // Ties the label to the text area so that accessibility tools announce the two together.
        specLabel.setLabelFor(specText);
        specLabel.getAccessibleContext().setAccessibleDescription
                (VxVmCommon.resource.getText
                ("VSSSnapshotSchedulerWizard_SPECIFICATION_TITLE"));
        seconUIPane.setBackground(UIManager.getColor("Table.background"));
        seconUIPane.setPreferredSize(new Dimension(300, 300));
        seconUIPane.add(specPanel, BorderLayout.CENTER);

        return seconUIPane;
    }

    /**
     * Appends a newline after each line, so ["Daily", "At 9"] gives "Daily\nAt 9\n", and an empty
     * vector clears the text. The same text becomes the accessible name and description, and the
     * area is made read-only. Every element must be a String, or the cast throws.
     */
    public final void setSpecifications(Vector spec) {
        StringBuffer s = new StringBuffer();
        for (int r = 0; r < spec.size(); r++) {
            s.append((String) spec.elementAt(r));
            s.append("\n");
        }
        specText.setText(s.toString());
        specText.getAccessibleContext().setAccessibleName(s.toString());
        specText.getAccessibleContext().setAccessibleDescription(s.toString());
        specText.setEditable(false);
    }

    /**
     * Both buttons are set to flag 2 before the operation starts. Any failure is printed and shown
     * to the user, and the wizard is cancelled (closed) whether or not the operation succeeded.
     */
    public final void actOnFinish() {
        setPreviousButtonFlags(2);
        setFinishButtonFlags(2);
        try {
            performOperation();
        } catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, ex.toString());
        }
        actOnCancel();
    }
    /**
     * Gathers the volumes, component, backup type, XML config path, schedule and writer from the
     * wizard, fills one scheduler request with them and hands it to the wizard to run.
     */
    private void performOperation()
            throws Exception {

        Vector volumes = mParenthandle.getSelectedVolumes();
        VmComponent comp = mParenthandle.getSelectedComponent();
        int backupType = mParenthandle.getBackupType();
        // No separator is inserted between the directory and the file name.
        String path = mParenthandle.getXMLDirectory() +
                mParenthandle.getXMLfilename();
        JPSchedule sched = mParenthandle.getSchedule();
        VmWriter writer = mParenthandle.getWriter();
        try {
            VSSSnapshotScheduler vssSnapshotScheduler = new
                    VSSSnapshotScheduler(writer);
            vssSnapshotScheduler.setOpCode(1);
            vssSnapshotScheduler.setWriterName(writer.getName());
            String name = sched.getName();

            // If the schedule name is empty, a localized placeholder is used instead. A null name
            // would throw here, and the outer catch would log and rethrow it.
            if (name.equals("")) {
                name = VxVmCommon.resource.getText
                        ("VSSSnapshotSchedulerWizard_NO_NAME");
            }
            vssSnapshotScheduler.setTaskName(name);
            vssSnapshotScheduler.setTaskDesc(sched.getDescription());
            vssSnapshotScheduler.setObjectId
                    (mParenthandle.getSelectedComponent().
                    getComponentNameGuid());
            vssSnapshotScheduler.setConfigFile(path);
            vssSnapshotScheduler.setCliFlags(0);
            vssSnapshotScheduler.setCliParams("no param");
            vssSnapshotScheduler.setApplicationName("MSExchange");
            vssSnapshotScheduler.setSnapshotOPType(1);
            vssSnapshotScheduler.setComponentName(comp.toString());
            vssSnapshotScheduler.setVolumeids(volumes);
            vssSnapshotScheduler.setComponentBased(true);
            vssSnapshotScheduler.setBackupType(backupType);
            // The ESE utility setting is passed only for backup type 2.
            if (backupType == 2) {
                vssSnapshotScheduler.setESEUtil(mParenthandle.getESEUtil());
            }

            Bug.rmitchell(this, "Start time = " + sched.getStartTime());
            // Milliseconds become whole seconds shifted into the high 32 bits: a start time of
            // 90,500 ms gives 90 seconds, stored as 90 << 32 = 386547056640. The end, effective,
            // anchor and specific dates use the same encoding.
            vssSnapshotScheduler.setStartTime(new
                    TimeTicks
                    ((sched.getStartTime().getTime() / 1000) << 32));
            Bug.rmitchell(this, "End time = " + sched.getEndTime());
            vssSnapshotScheduler.setEndTime(new
                    TimeTicks
                    ((sched.getEndTime().getTime() / 1000) << 32));
            vssSnapshotScheduler.setTimeDuration
                    ((int) sched.getTimeDuration() / 1000);
            vssSnapshotScheduler.setUseEffectiveDate
                    (sched.getUseEffectiveDate());
            Bug.rmitchell(this, "Effective date = " +
                    sched.getEffectiveDate());
            vssSnapshotScheduler.setEffectiveDate(new TimeTicks
                    ((sched.getEffectiveDate().getTime() / 1000) << 32));
            vssSnapshotScheduler.setUseRestartInterval
                    (sched.getUseRestartInterval());
            vssSnapshotScheduler.setRestartInterval
                    (sched.getRestartInterval());
            vssSnapshotScheduler.setUseRepeatInterval
                    (sched.getUseRepeatInterval());
            vssSnapshotScheduler.setRepeatInterval
                    (sched.getRepeatInterval());

            Bug.rmitchell(this, "Anchor date = " + sched.getAnchorDate());
            vssSnapshotScheduler.setAnchorDate(new TimeTicks((sched.
                    getAnchorDate().getTime() / 1000) << 32));

            // Bit i of the month mask is set when day index i is selected. Indices run from 0
            // through 32, which needs a long. For example, days 1 and 15 give (1L << 1) | (1L <<
            // 15) = 32770.
            long n  = 0;
            int i;
            for (i = 0; i < 33; i++) {
                if (sched.getDateOfMonth((short) i) == true) {
                    n = setlongBit(n, i);
                }
            }
            vssSnapshotScheduler.setDaysOfMonth(n);

            // Each of the five week selections, indices 0 to 4 passed as the second argument,
            // becomes its own 7-bit mask with bit i set for each selected day i; days 0 and 2 give
            // 5. The mask is reset to zero before each following loop.
            int days  = 0;
            for (i = 0; i < 7; i++) {
                if (sched.getDayOfWeek((byte) i, (byte) 0) == true) {
                    days = setBit(days, i);
                }
            }
            vssSnapshotScheduler.setDaysOfWeek0(days);

            days = 0;
            for (i = 0; i < 7; i++) {
                if (sched.getDayOfWeek((byte) i, (byte) 1) == true) {
                    days = setBit(days, i);
                }
            }
            vssSnapshotScheduler.setDaysOfWeek1(days);

            days = 0;
            for (i = 0; i < 7; i++) {
                if (sched.getDayOfWeek((byte) i, (byte) 2) == true) {
                    days = setBit(days, i);
                }
            }
            vssSnapshotScheduler.setDaysOfWeek2(days);

            days = 0;
            for (i = 0; i < 7; i++) {
                if (sched.getDayOfWeek((byte) i, (byte) 3) == true) {
                    days = setBit(days, i);
                }
            }
            vssSnapshotScheduler.setDaysOfWeek3(days);

            days = 0;
            for (i = 0; i < 7; i++) {
                if (sched.getDayOfWeek((byte) i, (byte) 4) == true) {
                    days = setBit(days, i);
                }
            }
            vssSnapshotScheduler.setDaysOfWeek4(days);

            // Included dates (list 1) and excluded dates (list 2) are copied in order into vectors
            // of TimeTicks, using the same seconds-in-high-bits encoding. A count of zero sends an
            // empty vector.
            long n2  = 0;
            Vector v  = new Vector();
            Bug.rmitchell(this, "Specific dates count = " +
                    sched.getSpecificDatesCount((short) 1));
            for (n2 = 0; n2 < sched.getSpecificDatesCount((short) 1);
                    n2++) {
                Date d = sched.getSpecificDate((short) 1, n2);
                Uint64 ui = new Uint64((d.getTime() / 1000)
                        << 32);
                Bug.rmitchell(this, "specin, i = " + n2 +
                        ", ui = " + ui);
                v.add(new TimeTicks(ui));
            }
            vssSnapshotScheduler.setSpecificDateInclude(v);

            Bug.rmitchell(this, "Specific ex dates count = " +
                    sched.getSpecificDatesCount((short) 2));
            v  = new Vector();
            for (n2 = 0; n2 < sched.getSpecificDatesCount((short) 2);
                    n2++) {
                Date d = sched.getSpecificDate((short) 2, n2);
                Uint64 ui = new Uint64((d.getTime() / 1000)
                        << 32);
                Bug.rmitchell(this, "specex, i = " + n2 +
                        ", ui = " + ui);

                v.add(new TimeTicks(ui));
            }

            vssSnapshotScheduler.setSpecificDateExclude(v);
            vssSnapshotScheduler.setPreScript(sched.
                    getPreCommand());
            vssSnapshotScheduler.setPostScript(sched.
                    getPostCommand());
            Bug.rmitchell(this, "vssSnapshotScheduler = " +
                    vssSnapshotScheduler + "  " +
                    vssSnapshotScheduler.getInputPropertySet());
            // The scheduler object is handed to the wizard, and the wizard's action runs it. Any
            // exception is logged here and passed on to actOnFinish.
            mParenthandle.setVSSOp(vssSnapshotScheduler);
            OperationResponse op = mParenthandle.getAction().doOperation();
            Bug.log("+++ or = " + op);
        } catch (Exception e) {
            e.printStackTrace();
            Bug.log("+++ Exception = " + e);
            throw e;
        }
    }

    /**
     * Returns b with bit n set. n must stay within 0 to 31 because the shift is on an int; the
     * weekday loops use only 0 to 6.
     */
    private int setBit(int b, int n) {
        b = b | (1 << n);
        return b;
    }

    /**
     * Long form of setBit, valid for n from 0 to 63, which the 33-entry month loop needs.
     */
    private long setlongBit(long b, int n) {
        b = b | (1L << n);
        return b;
    }

    /**
     * Opens the same help document that the schedule page opens.
     */
    public final void actOnHelp() {

        VxVmCommon.showDocument("VSSCowSnapshotSchedulerWizard", mParenthandle);
    }
}
