/*
 * Builds a panel where the user picks days on a one-month calendar and moves them into an include
 * list or an exclude list, then copies both lists to and from the JPSchedule passed to the
 * constructor. Both lists hold dates as yyyy-MM-dd strings made by one shared SimpleDateFormat, so
 * loadData formats, saveData parses and actionPerformed compares plain strings. getSpecPanel must
 * run before any button can fire, since it creates the four buttons that actionPerformed matches
 * by reference. The add handlers keep a day out of one list while it sits in the other, and never
 * add it twice to the same list.
 */
package vrts.vxvm.ce.gui.schedule;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.sig.pv.jfcx.JPVCalendar;
import vrts.vxvm.ce.VxVmCommon;
import vrts.util.resource.VLocalizedResource;

/*
 * Panel for specifying dates to be included and/or excluded from schedule
 */
public class SchTabSpec implements ActionListener {

    /**
     * Shared schedule that loadData reads from and saveData overwrites; kind 1 holds the include
     * dates and kind 2 the exclude dates.
     */
    private JPSchedule schedule;
    private DefaultListModel includeListModel;
    /**
     * Turns Dates into list strings and parses them back, so list entries must keep the yyyy-MM-dd
     * form for saveData to succeed.
     */
    private SimpleDateFormat df;
    private JList includeList;
    private JButton deleteButton;
    private JButton addButton;
    /**
     * One calendar feeds both add buttons; its current selection is read each time either add
     * button is pressed.
     */
    private JPVCalendar calendar1;
    private DefaultListModel excludeListModel;
    private JList excludeList;
    private JButton exdeleteButton;
    private JButton exaddButton;

    /**
     * Models, lists and the calendar exist from here on, so loadData and saveData work before the
     * panel is built; the buttons exist only after getSpecPanel.
     */
    public SchTabSpec(JPSchedule schedule) {
	this.schedule = schedule;
	includeListModel = new DefaultListModel();
	excludeListModel = new DefaultListModel();
	df = new SimpleDateFormat("yyyy-MM-dd");
	includeList = new JList();
	excludeList = new JList();
	calendar1 = new JPVCalendar();
    }

    /**
     * Lays the calendar in column 0 across two rows, with the include controls at row 0 and the
     * exclude controls at row 1 of column 1.
     */
    public final JPanel getSpecPanel() {

	JPanel panel = new JPanel(new GridBagLayout());
	GridBagConstraints gridBagConstraints = new GridBagConstraints(0, 0, 1, 1, 1.0,
		1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0);

	// Spanning two rows lets the calendar sit beside both list panels; the height goes back to 1
	// for the two panels stacked on its right.
	gridBagConstraints.gridheight = 2;

	JPanel calPanel = createCalendarPanel();
	panel.add(calPanel, gridBagConstraints);

	gridBagConstraints.gridx += 1;
	gridBagConstraints.gridheight = 1;

	JPanel controlPanel = createControlsPanel();
	panel.add(controlPanel, gridBagConstraints);

	gridBagConstraints.gridy += 1;
	controlPanel = createExControlsPanel();
	panel.add(controlPanel, gridBagConstraints);

	return panel;
    }

    private JPanel createCalendarPanel() {

	JPanel panel = new JPanel();
	panel.setLayout(new GridBagLayout());

	initializeCalendarUI(calendar1);

	// Matching the panel background makes the calendar blend into the surrounding panel instead of
	// drawing its own fill.
	calendar1.setBackground(panel.getBackground());
	calendar1.setCalendarColor(panel.getBackground());

	GridBagConstraints gridBagConstraints = new GridBagConstraints(0, 0, 1, 1, 1.0,
		1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0);

	panel.add(calendar1, gridBagConstraints);
	return panel;
    }

    /**
     * Puts the add and remove buttons in a small column on the left and the include list on the
     * right; createExControlsPanel repeats this for the exclude side with its own buttons and
     * list.
     */
    private JPanel createControlsPanel() {

	JPanel upperRight = new JPanel();
	upperRight.setLayout(new GridBagLayout());

	GridBagConstraints gridBagConstraints = new GridBagConstraints(0, 0, 1, 1, 1.0,
		1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0);

	JPanel buttonPlacementPanel = new JPanel(new GridBagLayout());

	addButton = new JButton();
	addButton.setText(VxVmCommon.resource.getText("LABEL.ScheTask_DATEADD"));
	addButton.addActionListener(this);

	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	// Zero weight keeps the button column at its preferred size; the weights return to 1.0 only
	// for the list panel below, so the list takes any extra space.
	gridBagConstraints.weightx = 0;
	gridBagConstraints.weighty = 0;
	buttonPlacementPanel.add(addButton, gridBagConstraints);

	deleteButton = new JButton();
	deleteButton.setText(VxVmCommon.resource.getText("LABEL.ScheTask_DATERM"));
	deleteButton.addActionListener(this);

	// Row 3 places the remove button below the add button at row 1; rows 0 and 2 hold nothing, so
	// only their order matters.
	gridBagConstraints.gridy = 3;
	buttonPlacementPanel.add(deleteButton, gridBagConstraints);

	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	upperRight.add(buttonPlacementPanel, gridBagConstraints);

	JPanel listPanel = createListPanel();

	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
	upperRight.add(listPanel, gridBagConstraints);

	return upperRight;
    }

    /**
     * Same layout as createControlsPanel but wired to exaddButton, exdeleteButton and the exclude
     * list, so actionPerformed can tell the two sides apart by the event source.
     */
    private JPanel createExControlsPanel() {

	JPanel upperRight = new JPanel();
	upperRight.setLayout(new GridBagLayout());

	GridBagConstraints gridBagConstraints = new GridBagConstraints(0, 0, 1, 1, 1.0,
		1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0);

	JPanel buttonPlacementPanel = new JPanel(new GridBagLayout());

	exaddButton = new JButton();
	exaddButton.setText(VxVmCommon.resource.getText("LABEL.ScheTask_DATEADD"));
	exaddButton.addActionListener(this);

	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.weightx = 0;
	gridBagConstraints.weighty = 0;
	buttonPlacementPanel.add(exaddButton, gridBagConstraints);

	exdeleteButton = new JButton();
	exdeleteButton.setText(VxVmCommon.resource.getText("LABEL.ScheTask_DATERM"));
	exdeleteButton.addActionListener(this);

	gridBagConstraints.gridy = 3;
	buttonPlacementPanel.add(exdeleteButton, gridBagConstraints);

	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	upperRight.add(buttonPlacementPanel, gridBagConstraints);

	JPanel listPanel = createExListPanel();

	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
	upperRight.add(listPanel, gridBagConstraints);

	return upperRight;
    }

    private JPanel createListPanel() {
	JPanel listPanel = new JPanel();
	listPanel.setLayout(new BorderLayout());
	includeList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	includeList.setModel(includeListModel);
	// The prototype string has the same length as a formatted date, so the list sizes its cells
	// from it instead of from the model's entries.
	includeList.setPrototypeCellValue("yyyy-MM-dd");
	includeList.setVisibleRowCount(4);
	JScrollPane scrollPane = new JScrollPane(includeList);
	scrollPane.setBorder(BorderFactory.createTitledBorder(VxVmCommon.resource
		.getText("LABEL.ScheTask_INCLUDEDATE")));
	scrollPane.setAlignmentX(JScrollPane.LEFT_ALIGNMENT);
	listPanel.add(scrollPane, BorderLayout.CENTER);
	// Preferred, minimum and maximum are all 100 by 120, so the scroll pane keeps one size however
	// many dates the list holds; longer lists scroll.
	scrollPane.setPreferredSize(new Dimension(100, 120));
	scrollPane.setMinimumSize(new Dimension(100, 120));
	scrollPane.setMaximumSize(new Dimension(100, 120));
	return listPanel;
    }

    private JPanel createExListPanel() {
	JPanel listPanel = new JPanel();
	listPanel.setLayout(new BorderLayout());
	excludeList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	excludeList.setModel(excludeListModel);
	excludeList.setPrototypeCellValue("yyyy-MM-dd");
	excludeList.setVisibleRowCount(4);
	JScrollPane scrollPane = new JScrollPane(excludeList);
	scrollPane.setBorder(BorderFactory.createTitledBorder(VxVmCommon.resource
		.getText("LABEL.ScheTask_ExCLUDEDATE")));
	scrollPane.setAlignmentX(JScrollPane.LEFT_ALIGNMENT);
	listPanel.add(scrollPane, BorderLayout.CENTER);
	scrollPane.setPreferredSize(new Dimension(100, 120));
	scrollPane.setMinimumSize(new Dimension(100, 120));
	scrollPane.setMaximumSize(new Dimension(100, 120));
	return listPanel;
    }

    // load the User interfaces with the data from Schedule
    public final void loadData() {

	// Update the calendar for current date
	calendar1.setSelDate(new GregorianCalendar().getTime());

	// Clearing first means repeated loads replace the list rather than appending to it.
	includeListModel.removeAllElements();
	// Kind 1 fills the include list here and kind 2 fills the exclude list below, each read by
	// index from 0 to count minus 1.
	long numItems = schedule.getSpecificDatesCount((short) 1);

	for (long i = 0; i < numItems; i++) {
	    Date d = schedule.getSpecificDate((short) 1, i);
	    String t = df.format(d);
	    includeListModel.addElement(t);
	}

	excludeListModel.removeAllElements();
	numItems = schedule.getSpecificDatesCount((short) 2);

	for (long i = 0; i < numItems; i++) {
	    Date d = schedule.getSpecificDate((short) 2, i);
	    String t = df.format(d);
	    excludeListModel.addElement(t);
	}

    }

    // save the information from User Interfaces to Schedule.
    public final void saveData() {

	// Each kind is cleared before its entries are written back, so the schedule holds the list's
	// entries in list order.
	schedule.clearSpecificDateList((short) 1);
	int numItems = includeListModel.size();

	for (int i = 0; i < numItems; i++) {
	    String t = (String) includeListModel.get(i);
	    // A string that fails to parse is printed to the error stream and skipped, so the
	    // remaining dates are still saved.
	    try {
		Date d = df.parse(t);
		schedule.addSpecificDate((short) 1, d);
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}

	schedule.clearSpecificDateList((short) 2);
	numItems = excludeListModel.size();

	for (int i = 0; i < numItems; i++) {
	    String t = (String) excludeListModel.get(i);
	    try {
		Date d = df.parse(t);
		schedule.addSpecificDate((short) 2, d);
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}

    }

    /**
     * Exposes only the include model; changes made through it alter what saveData writes for kind
     * 1.
     */
    public final DefaultListModel getListModel() {
	return includeListModel;
    }

    /**
     * Dispatches on which of the four buttons fired, comparing the source by reference, so it
     * relies on getSpecPanel having created them.
     */
    @Override
    public final void actionPerformed(ActionEvent ev) {

	Object source = ev.getSource();

	if (source == addButton) {

	    // Set when any selected day is already in the opposite list; the warning is shown once
	    // after the loop rather than once per day.
	    boolean conflict = false;
	    Vector dates = calendar1.getSelDates();
	    if (dates != null) {
		for (int i = 0; i < dates.size(); i++) {
		    // Calendar selections arrive as packed Integers; unpack turns each back into a Date,
		    // which is formatted like the list entries so contains compares equal strings.
		    Date date = JPVCalendar.unpack((Integer) dates.elementAt(i));
		    String datestr = df.format(date);
		    // A day already excluded is kept out of the include list, and a day already included
		    // is skipped silently; so with three selected days, one excluded and one already
		    // included, one entry is added and one warning shown.
		    if (excludeListModel.contains(datestr)) {
			conflict = true;
		    } else if (!includeListModel.contains(datestr)) {
			includeListModel.addElement(datestr);
		    }
		}
		if (conflict) {
		    String resp = VxVmCommon.resource.getText("SCHEDULER_INCLUDE_ERROR");
		    VOptionPane.showMessageDialog(null, VxVmCommon.resource.getUMIMessage(
			    "SCHEDULER_INCLUDE_ERROR", resp, VLocalizedResource.WARNING),
			    VxVmCommon.resource.getText("PRODUCT_NAME"),
			    JOptionPane.WARNING_MESSAGE);
		}
	    }

	} else if (source == deleteButton) {
	    // Removes every selected value; since the add paths never store a day twice, removeElement
	    // deletes its only copy.
	    Object[] selectedDates = includeList.getSelectedValues();
	    for (int i = 0; i < selectedDates.length; i++) {
		includeListModel.removeElement(selectedDates[i]);
	    }

	    // Selecting the first remaining row keeps something selected for the next removal; an
	    // emptied list is left with no selection.
	    if (!includeListModel.isEmpty()) {
		includeList.setSelectedIndex(0);
	    }

	} else if (source == exaddButton) {

	    // Mirror of the include branch with the two models swapped: days already included are
	    // refused and trigger the exclude warning.
	    boolean conflict = false;
	    Vector dates = calendar1.getSelDates();
	    if (dates != null) {
		for (int i = 0; i < dates.size(); i++) {
		    Date date = JPVCalendar.unpack((Integer) dates.elementAt(i));
		    String datestr = df.format(date);
		    if (includeListModel.contains(datestr)) {
			conflict = true;
		    } else if (!excludeListModel.contains(datestr)) {
			excludeListModel.addElement(datestr);
		    }
		}
		if (conflict) {
		    String resp = VxVmCommon.resource.getText("SCHEDULER_EXCLUDE_ERROR");
		    VOptionPane.showMessageDialog(null, VxVmCommon.resource.getUMIMessage(
			    "SCHEDULER_EXCLUDE_ERROR", resp, VLocalizedResource.WARNING),
			    VxVmCommon.resource.getText("PRODUCT_NAME"),
			    JOptionPane.WARNING_MESSAGE);
		}
	    }

	} else if (source == exdeleteButton) {
	    Object[] selectedDates = excludeList.getSelectedValues();
	    for (int i = 0; i < selectedDates.length; i++) {
		excludeListModel.removeElement(selectedDates[i]);
	    }

	    if (!excludeListModel.isEmpty()) {
		excludeList.setSelectedIndex(0);
	    }
	}
    }

    /**
     * Static setup for the calendar: one month shown, range selection off, current-date options
     * on, a fixed 350 by 220 size, and localized day and month names.
     */
    private static void initializeCalendarUI(JPVCalendar calendar12) {
	Font font = new Font("FONT", Font.BOLD, 14);
	Date lowerDate = (new GregorianCalendar(1970, Calendar.JULY, 1)).getTime();
	Date upperDate = (new GregorianCalendar(2037, Calendar.DECEMBER, 31)).getTime();
	calendar12.setNumberOfMonths(1);
	calendar12.setRangeSelection(false);
	calendar12.setCellBorderWidth(0);
	calendar12.setBorderStyle(41);
	calendar12.setPreferredSize(new Dimension(350, 220));
	calendar12.setCurrentDate(true);
	calendar12.setCurrentDateButton(true);
	calendar12.setFont(font);
	calendar12.setSelCellColor(Color.blue);
	calendar12.setLowerLimit(lowerDate);
	calendar12.setUpperLimit(upperDate);

	// The day names are joined with single spaces, Sunday through Saturday, into the one string
	// setDOW takes.
	StringBuffer dows = new StringBuffer();
	dows.append(VxVmCommon.resource.getText("LABEL.ScheTask_SUNDAY")).append(" ");
	dows.append(VxVmCommon.resource.getText("LABEL.ScheTask_MONDAY")).append(" ");
	dows.append(VxVmCommon.resource.getText("LABEL.ScheTask_TUESDAY")).append(" ");
	dows.append(VxVmCommon.resource.getText("LABEL.ScheTask_WEDNESDAY")).append(" ");
	dows.append(VxVmCommon.resource.getText("LABEL.ScheTask_THURSDAY")).append(" ");
	dows.append(VxVmCommon.resource.getText("LABEL.ScheTask_FRIDAY")).append(" ");
	dows.append(VxVmCommon.resource.getText("LABEL.ScheTask_SATURDAY"));

	calendar12.setDOW(dows.toString());
	// Month names are set by index 0 to 11, each read from its own resource key.
	calendar12.setMonthString(0, VxVmCommon.resource.getText("LABEL.ScheTask_MONTHSTR0"));
	calendar12.setMonthString(1, VxVmCommon.resource.getText("LABEL.ScheTask_MONTHSTR1"));
	calendar12.setMonthString(2, VxVmCommon.resource.getText("LABEL.ScheTask_MONTHSTR2"));
	calendar12.setMonthString(3, VxVmCommon.resource.getText("LABEL.ScheTask_MONTHSTR3"));
	calendar12.setMonthString(4, VxVmCommon.resource.getText("LABEL.ScheTask_MONTHSTR4"));
	calendar12.setMonthString(5, VxVmCommon.resource.getText("LABEL.ScheTask_MONTHSTR5"));
	calendar12.setMonthString(6, VxVmCommon.resource.getText("LABEL.ScheTask_MONTHSTR6"));
	calendar12.setMonthString(7, VxVmCommon.resource.getText("LABEL.ScheTask_MONTHSTR7"));
	calendar12.setMonthString(8, VxVmCommon.resource.getText("LABEL.ScheTask_MONTHSTR8"));
	calendar12.setMonthString(9, VxVmCommon.resource.getText("LABEL.ScheTask_MONTHSTR9"));
	calendar12.setMonthString(10, VxVmCommon.resource.getText("LABEL.ScheTask_MONTHSTR10"));
	calendar12.setMonthString(11, VxVmCommon.resource.getText("LABEL.ScheTask_MONTHSTR11"));

	calendar12.setMondayFirst(true);
    }

}
