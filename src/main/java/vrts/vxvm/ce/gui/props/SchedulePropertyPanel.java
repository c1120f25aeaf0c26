/*
 * Shows a schedule's name, description, state, operation and next run time as a grid of
 * right-aligned captions and left-aligned values beside a schedule icon. One GridBagConstraints
 * object is changed and reused for every component; GridBagLayout.setConstraints stores a copy, so
 * each call captures the fields set so far and earlier settings carry over unless overwritten.
 * Captions go in column 1 (or columns 0–1 below the icon) and values in column 2. The next run
 * time arrives in seconds and is shown as a local date and time with its zone offset, or as an
 * expired message when zero.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmSchedule;

public class SchedulePropertyPanel extends VPanel implements IPropertyPage {

	private static final long serialVersionUID = 1L;
	private VLabel lblTaskName;
    private VLabel lblTaskDescription;
    private VLabel lblState;
    private VLabel lblOperation;
    private VLabel nextRunDate;

    private DateFormat formatter;
    private SimpleDateFormat gmtFormat;
    private VmSchedule schedule;

    public SchedulePropertyPanel(VmSchedule schedule) {
        this.schedule = schedule;
        buildUI();
    }

    private void buildUI() {
        GridBagLayout gbLayout = new GridBagLayout();
        GridBagConstraints gbConstraints = new GridBagConstraints();
        VPanel propertySheetPanel = new VPanel(gbLayout);

        VLabel lbl_img = new VLabel(VxVmImages.SCHEDULE);
        // The icon spans three rows with a 10-pixel gap to its right; later components must reset
        // gridheight and the right inset.
        gbConstraints.gridheight = 3;
        gbConstraints.insets.right = 10;
        gbLayout.setConstraints(lbl_img, gbConstraints);
        propertySheetPanel.add(lbl_img);

        // layout frame
        VLabel lbl_task_name = new VLabel(VxVmCommon.resource.getText("SchedulePropertyPanel_TASK_NAME"));
        // Captions are anchored EAST so they sit flush against the value column.
        gbConstraints.gridheight = 1;
        gbConstraints.gridx = 1;
        gbConstraints.insets.right = 1;
        gbConstraints.insets.top = 15;
        gbConstraints.anchor = GridBagConstraints.EAST;
        gbLayout.setConstraints(lbl_task_name, gbConstraints);
        propertySheetPanel.add(lbl_task_name);

        VLabel lbl_task_desc = new VLabel(VxVmCommon.resource.getText("SchedulePropertyPanel_TASK_DESCRIPTION"));
        gbConstraints.gridy = 1;
        gbConstraints.insets.top = 1;
        gbLayout.setConstraints(lbl_task_desc, gbConstraints);
        propertySheetPanel.add(lbl_task_desc);

        VLabel lbl_state = new VLabel(VxVmCommon.resource.getText("SchedulePropertyPanel_STATE"));
        gbConstraints.gridy = 2;
        gbLayout.setConstraints(lbl_state, gbConstraints);
        propertySheetPanel.add(lbl_state);

        // Below the icon's three rows, the caption starts at column 0 and spans two columns so it
        // still ends beside the value column.
        VLabel lbl_op_code = new VLabel(VxVmCommon.resource.getText("SchedulePropertyPanel_OP_CODE"));
        gbConstraints.gridy = 3;
        gbConstraints.gridx = 0;
        gbConstraints.gridwidth = 2;
        gbLayout.setConstraints(lbl_op_code, gbConstraints);
        propertySheetPanel.add(lbl_op_code);


        VLabel lbl_next_run = new VLabel(VxVmCommon.resource.getText("SchedulePropertyPanel_NEXT_RUN"));
        gbConstraints.gridy = 4;
        gbLayout.setConstraints(lbl_next_run, gbConstraints);
        propertySheetPanel.add(lbl_next_run);

        // From here on the constraints describe values: anchored WEST with a 5-pixel left gap;
        // gridwidth and gridy are reset below because the caption settings are still in place.
        gbConstraints.insets.left = 5;
        gbConstraints.anchor = GridBagConstraints.WEST;
        lblTaskName = new VLabel(schedule.getName());
        gbConstraints.gridx = 2;
        gbConstraints.gridwidth = 1;
        gbConstraints.gridy = 0;
        gbConstraints.insets.top = 15;
        gbLayout.setConstraints(lblTaskName, gbConstraints);
        propertySheetPanel.add(lblTaskName);

        lblTaskDescription = new VLabel(schedule.getTaskDesc());
        gbConstraints.gridy = 1;
        gbConstraints.insets.top = 1;
        gbLayout.setConstraints(lblTaskDescription, gbConstraints);
        propertySheetPanel.add(lblTaskDescription);

        lblState = new VLabel(schedule.getState());
        gbConstraints.gridy = 2;
        gbLayout.setConstraints(lblState, gbConstraints);
        propertySheetPanel.add(lblState);

        add(propertySheetPanel);

        // An opCode matching none of the three constants leaves the operation label empty.
        int opCode = schedule.getOpCode();
         String op = "";

         if (opCode == VmSchedule.RESTORE)
                 op = VxVmCommon.resource.getText("LABEL.Restore");
  	     else if (opCode == VmSchedule.SNAPSTART)
  	         op = VxVmCommon.resource.getText("LABEL.Snapstart");
  	     else if (opCode == VmSchedule.SNAPSHOT)
  	         op = VxVmCommon.resource.getText("LABEL.Snapshot");

  	     lblOperation = new VLabel(op);
         gbConstraints.gridy = 3;
         gbLayout.setConstraints(lblOperation, gbConstraints);
         propertySheetPanel.add(lblOperation);
         add(propertySheetPanel);

         // next run time is given in seconds
         long nextTimeWindow = schedule.getNextTimeWindow();
         // Converts seconds to the milliseconds Date expects; for example 60 becomes 60,000, one
         // minute after the epoch.
         nextTimeWindow = nextTimeWindow * 1000;

         if (formatter == null) {
             // SHORT date with MEDIUM time, in the default locale and time zone.
             formatter = DateFormat.getDateTimeInstance(
                 DateFormat.SHORT, DateFormat.MEDIUM);
         }

         // Appends the zone offset and a literal GMT, so a zone eight hours behind gives " -0800
         // GMT".
         if (gmtFormat == null)
             gmtFormat = new SimpleDateFormat(" Z ' GMT'");

         String d = "";
         // Zero stands for no further run, so the expired text is shown instead of a date.
         if (nextTimeWindow == 0)
             d = VxVmCommon.resource.getText("SCHEDULE_EXPIRED");
         else {
             Date date = new Date(nextTimeWindow);
             // The local date and time is followed directly by the offset suffix.
             d = formatter.format(date);
             d += gmtFormat.format(date);
         }

         nextRunDate = new VLabel(d);
         gbConstraints.gridy = 4;
         gbLayout.setConstraints(nextRunDate, gbConstraints);
         propertySheetPanel.add(nextRunDate);
         add(propertySheetPanel);
    }

    /**
     * The page shows labels only, so there is nothing to apply.
     */
    public void onConfirm() {

    }
    public String getTitle() {
        return VxVmCommon.resource.getText("SchedulePropertyPanel_TITLE");
    }

    public JComponent getComponent() {
        return (JComponent)this;
    }
}
