/*
 * Fills a scheduled task table with each task's name, description and next run time. update turns
 * each row of the view into a VmSchedule and stores the name and description as text and the next
 * run as a Date. It then adds the columns and gives the name column its renderer and comparator.
 * The next run column gets a date renderer that formats the time, or shows the expired text when
 * the time is zero. Rows that are not schedules are logged and skipped.
 */
package vrts.vxvm.ce.gui.views;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.table.DefaultTableCellRenderer;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.CustomizeAdapter;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSchedule;

/**
 * Defines a customizer for Scheduled Task(s) View
 */
public class ScheduledTaskViewCustomizer extends CustomizeAdapter {

	/**
	 * This list is cleared and refilled on every update rather than reallocated.
	 */
	private Vector vColumns                        = null;
	private NameCellRenderer nameCellRenderer      = new NameCellRenderer();
	/**
	 * A single instance renders every cell of the next run column.
	 */
	private DateRenderer dateRenderer              = new DateRenderer();

	/**
	 * Sort comparator for the name column.
	 */
	private VmCompareNumberInString nameComparator = new VmCompareNumberInString();

	private ObTableColumn scheduleNameCol          = new ObTableColumn(VxVmCommon.resource.getText("SCHEDULE_NAME"));
	private ObTableColumn scheduleDescCol          = new ObTableColumn(VxVmCommon.resource.getText("SchedulePropertyPanel_TASK_DESCRIPTION"));
	private ObTableColumn scheduleNextRunCol       = new ObTableColumn(VxVmCommon.resource.getText("SCHEDULE_RUN_NEXT"));

	public final void update(final IData shapeData, final Object tableView) {

		ObTableViewCustomizer view = (ObTableViewCustomizer) tableView;
		view.setViewCustomizerId(this.getClass().getName());

		Vector rowVector = view.getRowHeader();
		// With no rows, no columns are added to the view either.
		if (rowVector == null || rowVector.size() <= 0) {
			return; // if nothing selected
		}

		IData rowData = (IData) rowVector.elementAt(0);

		if (vColumns == null) {
			vColumns = new Vector();
		} else {
			vColumns.removeAllElements();
		}

		vColumns.addElement(scheduleNameCol); // add in the first column
		vColumns.addElement(scheduleDescCol); // add in the second column
		vColumns.addElement(scheduleNextRunCol); // add in the third column

		final String empty = "-";

		for (int j = 0; j < view.getRowCount(); j++) {
			rowData = (IData) rowVector.elementAt(j);

			if (rowData == null) {
				continue;
			}

			VmSchedule schedule = null;

			try {
				schedule = VmObjectFactory.createSchedule(rowData);
			} catch (InvalidTypeException e) {
				// A row that is not a schedule is logged and skipped. The other rows and the
				// column setup still run.
				Bug.log(e);
				continue;
			}

			String taskName = null;

			taskName = schedule.getName();
			// check if this one is empty
			taskName = checkForEmpty(taskName);
			if (scheduleNameCol != null) {
				scheduleNameCol.setValue(rowData, taskName);
			}

			String taskDesc = null;

			taskDesc = schedule.getTaskDesc();
			// check if this one is empty
			taskDesc = checkForEmpty(taskDesc);
			if (scheduleDescCol != null) {
				scheduleDescCol.setValue(rowData, taskDesc);
			}

			// the next time window is given in seconds
			long timeWindow = schedule.getNextTimeWindow() * 1000L;
			// Multiplying by 1000L keeps the product in long; for example, 90 seconds gives 90000
			// ms after the epoch. A zero value gives the Date at time 0, which DateRenderer shows
			// as the expired text.
			Date nextTimeWindow = new Date(timeWindow);
			// The Date object itself is stored rather than text, because DateRenderer casts the
			// cell value back to Date.
			scheduleNextRunCol.setValue(rowData, nextTimeWindow);
		}

		// The columns are added only after every row has its values set.
		for (int i = 0; i < vColumns.size(); i++) {
			view.addColumn((ObTableColumn) vColumns.elementAt(i));
		}

		// *************************************************** SCHEDULE NAME
		// COLUMN
		//
		if (scheduleNameCol != null) {
			view.setColumnRenderer(VxVmCommon.resource
					.getText("SCHEDULE_NAME"), nameCellRenderer);
			// Name sorting uses VmCompareNumberInString instead of the default order.
			view.setComparator(VxVmCommon.resource.getText("SCHEDULE_NAME"),
					nameComparator);
		}

		// *************************************************** SCHEDULE RUN NEXT
		// COLUMN
		//
		if (scheduleNextRunCol != null) {
			// Without this renderer the next run cell would not get the expired-text or offset
			// formatting.
			view.setColumnRenderer(VxVmCommon.resource
					.getText("SCHEDULE_RUN_NEXT"), dateRenderer);
		}

	}

	/**
	 * Maps the empty string to "-" and returns any other text unchanged. For example, "" gives "-"
	 * and "backup" gives "backup".
	 */
	private String checkForEmpty(final String emptyString) {
		if (emptyString.length() < 1) {
			return "-";
		} 
			return emptyString;
		
	}

	/**
	 * Formats a Date cell as a short locale date and a medium time, followed by the zone offset
	 * and a literal GMT.
	 */
	private class DateRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;
		private DateFormat formatter;
		private SimpleDateFormat gmtFormat;

		public DateRenderer() {
		}

		/**
		 * Shows the date with its GMT offset, or the expired text for a zero
		 * time
		 * 
		 * @param inValue
		 *            object being set
		 * @see javax.swing.table.DefaultTableCellRenderer
		 */
		public void setValue(final Object inValue) {
			// The formatters are built on first use and then reused for every cell.
			if (formatter == null) {
				formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT,
						DateFormat.MEDIUM);
			}
			if (gmtFormat == null) {
				// The pattern gives a space, the numeric zone offset such as +0100, a space, and
				// the literal text " GMT".
				gmtFormat = new SimpleDateFormat(" Z ' GMT'");
			}
			// Time 0 is tested first and shows the expired text. Null shows an empty cell. Any
			// other date becomes the formatted date and time followed by the offset text.
			if ((inValue != null) && (((Date) inValue).getTime() == 0)) {
				setText(VxVmCommon.resource.getText("SCHEDULE_EXPIRED"));
			} else if (inValue == null) {
				setText("");
			} else {
				String datePart = formatter.format(inValue);
				String timePart = gmtFormat.format(inValue);
				setText(datePart + timePart);
			}
		}
	}
}
