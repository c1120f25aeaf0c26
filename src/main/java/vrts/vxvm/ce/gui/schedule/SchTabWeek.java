/*
 * Builds a grid of 35 check boxes, five week rows by seven weekday columns, and copies its ticks
 * to and from the JPSchedule given to the constructor. Box index is row * 7 + column, the same
 * row-major order that loadData and saveData walk with their nested loops. Buttons above each
 * column and beside each row toggle that whole column or row, and two more buttons tick or clear
 * every box. getWeekPanel must run before actionPerformed, loadData or saveData, because the check
 * boxes are only created while the grid is built.
 */
package vrts.vxvm.ce.gui.schedule;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.vxvm.ce.VxVmCommon;

/*
 * Panel for selecting days of the week within the weeks of the month for schedule
 */
public class SchTabWeek implements ActionListener {

    private JPSchedule schedule;
    /**
     * Row-major store of the grid at index row * 7 + column, so the third week's Tuesday box sits
     * at 2 * 7 + 2 = 16.
     */
    private JCheckBox[] buttons;
    private JButton firstButton;
    private JButton secondButton;
    private JButton thirdButton;
    private JButton fourthButton;
    private JButton lastButton;
    private JButton sundayButton;
    private JButton mondayButton;
    private JButton tuesdayButton;
    private JButton wednesdayButton;
    private JButton thursdayButton;
    private JButton fridayButton;
    private JButton saturdayButton;
    private JButton selectButton;
    private JButton deselectButton;

    /**
     * The header buttons are created here but labeled and wired only in getWeekPanel; the check
     * box array stays empty until then.
     */
    public SchTabWeek(JPSchedule schedule) {
	this.schedule = schedule;
	buttons = new JCheckBox[35];
	firstButton = new JButton();
	secondButton = new JButton();
	thirdButton = new JButton();
	fourthButton = new JButton();
	lastButton = new JButton();
	sundayButton = new JButton();
	mondayButton = new JButton();
	tuesdayButton = new JButton();
	wednesdayButton = new JButton();
	thursdayButton = new JButton();
	fridayButton = new JButton();
	saturdayButton = new JButton();
	selectButton = new JButton();
	deselectButton = new JButton();

    }

    /**
     * Stacks the grid and the select/deselect row with a 15-pixel gap, anchored at the top of the
     * panel.
     */
    public final JPanel getWeekPanel() {
	JPanel panel = new JPanel(new BorderLayout());
	Box box = new Box(BoxLayout.Y_AXIS);
	panel.setBorder(BorderFactory.createEmptyBorder(30, 10, 0, 10));

	box.add(createWeekGrid());
	box.add(Box.createRigidArea(new Dimension(0, 15)));
	box.add(createButtonBox());
	panel.add(box, BorderLayout.NORTH);

	return panel;
    }

    private JPanel createWeekGrid() {
	// Six rows by eight columns: a header row plus five week rows, each starting with a label
	// cell, giving 48 cells filled in order by the adds below.
	JPanel p = new JPanel(new GridLayout(6, 8, 2, 2));

	setButtonProperties();

	// Empty top-left cell so the seven weekday buttons line up above the check box columns.
	p.add(new JLabel(""));
	p.add(sundayButton);
	p.add(mondayButton);
	p.add(tuesdayButton);
	p.add(wednesdayButton);
	p.add(thursdayButton);
	p.add(fridayButton);
	p.add(saturdayButton);

	// Each row button is added just before its seven check boxes, since GridLayout fills cells
	// left to right.
	p.add(firstButton);
	createCheckBoxRow(0, p);

	p.add(secondButton);
	createCheckBoxRow(1, p);

	p.add(thirdButton);
	createCheckBoxRow(2, p);

	p.add(fourthButton);
	createCheckBoxRow(3, p);

	p.add(lastButton);
	createCheckBoxRow(4, p);

	return p;
    }

    private void setButtonProperties() {
	prepareButton(sundayButton, "Sun", VxVmCommon.resource.getText("LABEL.ScheTask_SUNDAY"));
	prepareButton(mondayButton, "Mon", VxVmCommon.resource.getText("LABEL.ScheTask_MONDAY"));
	prepareButton(tuesdayButton, "Tue", VxVmCommon.resource.getText("LABEL.ScheTask_TUESDAY"));
	prepareButton(wednesdayButton, "Wed",
		VxVmCommon.resource.getText("LABEL.ScheTask_WEDNESDAY"));
	prepareButton(thursdayButton, "Thu",
		VxVmCommon.resource.getText("LABEL.ScheTask_THURSDAY"));
	prepareButton(fridayButton, "Fri", VxVmCommon.resource.getText("LABEL.ScheTask_FRIDAY"));
	prepareButton(saturdayButton, "Sat",
		VxVmCommon.resource.getText("LABEL.ScheTask_SATURDAY"));

	prepareButton(firstButton, "1st", VxVmCommon.resource.getText("LABEL.ScheTask_FIRST"));
	prepareButton(secondButton, "2nd", VxVmCommon.resource.getText("LABEL.ScheTask_SECOND"));
	prepareButton(thirdButton, "3nd", VxVmCommon.resource.getText("LABEL.ScheTask_THIRD"));
	prepareButton(fourthButton, "4th", VxVmCommon.resource.getText("LABEL.ScheTask_FOUR"));
	prepareButton(lastButton, "Last", VxVmCommon.resource.getText("LABEL.ScheTask_LAST"));

    }

    /**
     * The action command is set, but actionPerformed identifies buttons by reference, not by
     * command.
     */
    private void prepareButton(JButton b, String command, String label) {
	b.setActionCommand(command);
	b.addActionListener(this);
	b.setText(label);
	b.setFont(JSchedUISettings.FONT);
	b.setMargin(new Insets(0, 0, 0, 0));
    }

    private void createCheckBoxRow(int row, JPanel p) {

	String[] days = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursaday", "Friday",
		"Saturday" };

	String[] rows = { "First", "Second", "Third", "Forth", "Last" };

	for (int i = 0; i < 7; i++) {
	    JCheckBox cb = new JCheckBox();
	    cb.setHorizontalTextPosition(SwingConstants.CENTER);
	    cb.setHorizontalAlignment(SwingConstants.CENTER);
	    cb.setText(" ");
	    cb.setActionCommand(" ");
	    // The visible text is blank, so this accessible name built from the row and day words is
	    // what identifies each box to assistive tools.
	    cb.getAccessibleContext().setAccessibleName(rows[row] + days[i]);
	    // Check boxes get no listener, so ticking one never reaches actionPerformed.
	    buttons[(row * 7) + i] = cb;
	    p.add(cb);
	}
    }

    private Box createButtonBox() {
	Box box = new Box(BoxLayout.X_AXIS);

	selectButton.setText(VxVmCommon.resource.getText("LABEL.ScheTask_SELECTALL"));
	selectButton.setMnemonic(VxVmCommon.resource.getMnemonic("LABEL.ScheTask_SELECTALL"));
	selectButton.addActionListener(this);
	box.add(selectButton);

	box.add(Box.createRigidArea(new Dimension(10, 0)));

	deselectButton.setText(VxVmCommon.resource.getText("LABEL.ScheTask_DESELECTALL"));
	deselectButton.setMnemonic(VxVmCommon.resource.getMnemonic("LABEL.ScheTask_DESELECTALL"));
	deselectButton.addActionListener(this);
	box.add(deselectButton);

	return box;
    }

    /**
     * Sources are the select and deselect buttons, five row buttons and seven day buttons; any
     * source not matched before the last branch is handled as a day button.
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {

	Object source = evt.getSource();

	if (source == selectButton) {
	    for (int i = 0; i < 35; i++) {
		buttons[i].setSelected(true);
	    }
	} else if (source == deselectButton) {
	    for (int i = 0; i < 35; i++) {
		buttons[i].setSelected(false);
	    }
	} else if ((source == firstButton) || (source == secondButton) || (source == thirdButton)
		|| (source == fourthButton) || (source == lastButton)) {

	    // toggle a whole week row: select all if none selected, otherwise clear it
	    int x = 0;
	    // Stays true only if no box in the row is ticked; then the loop below ticks all seven,
	    // otherwise it clears all seven.
	    boolean unselected = true;

	    if (source == firstButton) {
		x = 0;
	    }
	    if (source == secondButton) {
		x = 7;
	    }
	    if (source == thirdButton) {
		x = 14;
	    }
	    if (source == fourthButton) {
		x = 21;
	    }
	    if (source == lastButton) {
		x = 28;
	    }

	    // Walks indexes x + 6 down to x, e.g. from 27 to 21 for the fourth row.
	    for (int i = x + 7; (i-- > x);) {
		if (buttons[i].isSelected()) {
		    unselected = false;
		    break;
		}
	    }
	    for (int i = x + 7; i-- > x;) {
		buttons[i].setSelected(unselected);
	    }
	} else {

	    // toggle a whole weekday column: select all if none selected, otherwise clear it
	    int y = 0;
	    // Same rule as the row toggle, applied to the five boxes of one weekday column.
	    boolean unselected = true;

	    if (source == sundayButton) {
		y = 0;
	    }
	    if (source == mondayButton) {
		y = 1;
	    }
	    if (source == tuesdayButton) {
		y = 2;
	    }
	    if (source == wednesdayButton) {
		y = 3;
	    }
	    if (source == thursdayButton) {
		y = 4;
	    }
	    if (source == fridayButton) {
		y = 5;
	    }
	    if (source == saturdayButton) {
		y = 6;
	    }

	    // Steps by 7 from the last week upward, e.g. Tuesday (y = 2) visits 30, 23, 16, 9 and 2.
	    for (int i = y + 28; i >= y; i -= 7) {
		if (buttons[i].isSelected()) {
		    unselected = false;
		    break;
		}
	    }
	    for (int i = y + 28; i >= y; i -= 7) {
		buttons[i].setSelected(unselected);
	    }
	}

    }

    // load the User interfaces with the data from Schedule
    public final void loadData() {

	// Clearing first means a schedule with day-of-week disabled shows an empty grid rather than
	// the previous ticks.
	clearSelection();

	if (schedule.isDayOfWeekEnabled()) {
	    int box = 0;
	    // box counts 0 to 34 in the same order as row * 7 + col, so each schedule entry lands on
	    // its matching check box.
	    for (byte row = 0; row < 5; row++) {
		for (byte col = 0; col < 7; col++) {
		    if (schedule.getDayOfWeek(col, row)) {
			buttons[box].setSelected(true);
		    }
		    box++;
		}
	    }
	}
    }

    private void clearSelection() {
	for (int i = 0; i < 35; i++) {
	    buttons[i].setSelected(false);
	}
    }

    // save the information from User Interfaces to Schedule.
    public final void saveData() {
	// Clears the schedule's day-of-week list and adds one entry per ticked box; an all-clear grid
	// leaves the list empty.
	schedule.clearDayOfWeekList();

	int box = 0;

	for (byte row = 0; row < 5; row++) {
	    for (byte col = 0; col < 7; col++) {
		boolean selected = buttons[box].isSelected();
		if (selected) {
		    schedule.addDayOfWeek(col, row);
		}

		box++;
	    }
	}
    }

}
