/*
 * Gathers the job runs of every schedule attached to the given object into one sortable, read-only
 * table of schedule name, start time, end time and return code. When a row is selected, its
 * command and output appear in two text areas below the table. The constructor collects one VmJobs
 * per schedule and then builds the UI. If no schedule has any jobs, it shows an info message and
 * disposes the dialog instead. Table rows, vCliCommands and vCliOutputs share model-order indices,
 * and the sorter maps view rows back to them.
 */
package vrts.vxvm.ce.gui.schedule;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.TableSorter;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmJobs;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmScheduledTasks;

public class AllJobHistoryDialog extends VmTaskDialog implements ListSelectionListener {

    private static final long serialVersionUID = 1L;
    private DefaultListSelectionModel mySelectionModel;
    private JTable table;
    private MyTableModel myTableModel;
    private TableSorter sorter;

    /**
     * Parallel to the table model rows: index i holds the command and output of model row i,
     * filled by updateTableModel in the same order as the columns.
     */
    private Vector vCliCommands;
    private Vector vCliOutputs;
    private VmScheduledTasks vmScheduledTasks;
    private VTextArea commandText;
    private VTextArea commandOutput;
    private Vector schedules;

    /**
     * One VmJobs per schedule, in the order getSchedules returned them; updateTableModel flattens
     * these into rows.
     */
    private Vector allJobs = new Vector();

    private VmObject object;

    public AllJobHistoryDialog(VBaseFrame frame, VmObject object) {

	super(frame, false, "JOB_HISTORY", object);
	this.object = object;

	showGeneralInformation(true);
	setGeneralInformation(VxVmCommon.resource.getText("ALL_JOB_HISTORY_INFO"), VxVmImages.SCHEDULE);

	int totalJobCount = 0;

	try {

	    vmScheduledTasks = new VmScheduledTasks(this.object.getIData());
	    schedules = vmScheduledTasks.getSchedules();

	    // Each job count is summed so the constructor can tell whether there is anything to show
	    // before building the UI.
	    for (int i = 0; i < schedules.size(); i++) {

		VmJobs jobs = new VmJobs((IData) schedules.elementAt(i));
		totalJobCount += jobs.getJobCount();
		allJobs.addElement(jobs);

	    }

	} catch (InvalidTypeException e) {

	    Bug.fail("Exception = " + e);

	}

	// This return skips buildUI, so the dispose path must not reach the selection call below,
	// where mySelectionModel would still be null.
	if (totalJobCount == 0) {

	    VOptionPane.showInfoDialog(frame, VxVmCommon.resource.getText("ALL_JOB_HISTORY"),
		    VxVmCommon.resource.getText("NO_JOBS_MSG_ID"));

	    dispose();

	    return;

	}

	// buildUI creates mySelectionModel, so it must run before the selection below. Selecting row 0
	// fires valueChanged, which fills the text areas for the first visible row.
	buildUI();

	// Must be called to activate selection ...
	mySelectionModel.setSelectionInterval(0, 0);

    }

    /**
     * Build the ui.
     * 
     */
    private void buildUI() {

	// The top level container
	VContentPanel topContainer = new VContentPanel();

	GridBagLayout gb = new GridBagLayout();
	VPanel panel = new VPanel(gb);
	GridBagConstraints gbc = new GridBagConstraints();

	myTableModel = new MyTableModel();
	// The columns are filled before the model is wrapped in the sorter.
	updateTableModel();

	sorter = new TableSorter(myTableModel);

	table = new JTable(sorter);

	sorter.setTableHeader(table.getTableHeader());
	// Columns 1 and 2 report Date.class in MyTableModel, so their cells go through DateRenderer.
	table.setDefaultRenderer(Date.class, new DateRenderer());

	table.setRowSelectionAllowed(true);
	mySelectionModel = new DefaultListSelectionModel();
	// A dedicated selection model is kept in a field so the constructor can set the initial
	// selection on it.
	table.setSelectionModel(mySelectionModel);

	table.setPreferredScrollableViewportSize(new Dimension(500, 70));
	table.getSelectionModel().addListSelectionListener(this);
	// Single selection makes getMinSelectionIndex in valueChanged the one selected row.
	mySelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	table.getTableHeader().setToolTipText(VxVmCommon.resource.getText("VSSRestoreWizard_CLICK"));
	VScrollPane sp = new VScrollPane(table);
	sp.getViewport().setBackground(UIManager.getColor("Table.background"));
	gbc.gridx = 0;
	gbc.gridy = 1;
	gbc.insets.top = 5;
	gbc.anchor = gbc.WEST;
	gbc.weightx = 1.0;
	gbc.insets.left = 5;
	gb.setConstraints(sp, gbc);
	panel.add(sp);

	gbc.gridx = 0;
	gbc.gridy = 2;
	gbc.anchor = gbc.WEST;
	gbc.weightx = 1.0;
	gbc.insets.left = 10;
	VLabel l1 = new VLabel(VxVmCommon.resource.getText("JOB_CLI_COMMAND_ID"));
	gb.setConstraints(l1, gbc);
	panel.add(l1);

	gbc.gridx = 0;
	gbc.gridy = 3;
	gbc.weightx = 1.0;
	gbc.insets.left = 5;
	commandText = new VTextArea(5, 60);
	commandText.setLineWrap(true);
	commandText.setEditable(false);
	VScrollPane sp1 = new VScrollPane(commandText);
	gb.setConstraints(sp1, gbc);
	panel.add(sp1);

	gbc.gridx = 0;
	gbc.gridy = 4;
	gbc.weightx = 1.0;
	gbc.anchor = gbc.WEST;
	gbc.insets.left = 10;
	VLabel l2 = new VLabel(VxVmCommon.resource.getText("JOB_CLI_OUTPUT_ID"));
	gb.setConstraints(l2, gbc);
	panel.add(l2);

	gbc.gridx = 0;
	gbc.gridy = 5;
	gbc.weightx = 1.0;
	gbc.insets.left = 5;
	commandOutput = new VTextArea(5, 60);
	commandOutput.setLineWrap(true);
	commandOutput.setEditable(false);
	VScrollPane sp2 = new VScrollPane(commandOutput);
	gb.setConstraints(sp2, gbc);
	panel.add(sp2);

	// gbc still carries the settings from the last text area when the panel is added to the top
	// container.
	topContainer.add(panel, gbc);

	setVContentPanel(topContainer);

	this.pack();

    }

    /**
     * Flattens all VmJobs into one vector per column. The schedule name is repeated getJobCount
     * times so it lines up with that schedule's per-job lists. For example, schedules A with 2
     * jobs and B with 3 jobs give 5 rows named A, A, B, B, B. Row alignment relies on each per-job
     * list holding getJobCount entries.
     */
    private void updateTableModel() {

	Vector vSchedNames = new Vector();
	Vector vStartTimes = new Vector();
	Vector vEndTimes = new Vector();
	Vector vResults = new Vector();

	vCliCommands = new Vector();

	vCliOutputs = new Vector();

	for (int i = 0; i < allJobs.size(); i++) {

	    VmJobs jobs = (VmJobs) allJobs.elementAt(i);
	    for (int j = 0; j < jobs.getJobCount(); j++)
		vSchedNames.add(jobs.getScheduleName());
	    vStartTimes.addAll(jobs.getStartTimes());
	    vEndTimes.addAll(jobs.getEndTimes());
	    vResults.addAll(jobs.getCliResponses());
	    vCliCommands.addAll(jobs.getCliCommands());
	    vCliOutputs.addAll(jobs.getCliOutputs());

	}

	// Each addColumn supplies its data vector, so the row count follows these vectors' length.
	myTableModel.addColumn(VxVmCommon.resource.getText("JOB_SCHEDULE_NAME_ID"), vSchedNames);
	myTableModel.addColumn(VxVmCommon.resource.getText("JOB_START_TIME_ID"), vStartTimes);
	myTableModel.addColumn(VxVmCommon.resource.getText("JOB_END_TIME_ID"), vEndTimes);
	myTableModel.addColumn(VxVmCommon.resource.getText("JOB_RETURN_CODE_ID"), vResults);

    }

    @Override
    protected final void okAction(ActionEvent event) {

	super.okAction(event);

    }

    @Override
    protected final void cancelAction(ActionEvent event) {

	super.cancelAction(event);

    }

    /**
     * Shows the help document for this dialog.
     * 
     */
    @Override
    public final void helpAction(ActionEvent event) {

	showHelpDocument("AllJobHistoryDialog");

    }

    @Override
    public final void valueChanged(ListSelectionEvent event) {

	// The source is the table's selection model, since this listener is only registered on it.
	ListSelectionModel lsm = (ListSelectionModel) event.getSource();

	if (lsm.isSelectionEmpty()) {

	    commandText.setText("");
	    commandOutput.setText("");

	} else {

	    int selectionIndex = lsm.getMinSelectionIndex();

	    // vCliCommands and vCliOutputs are in model order, but the selection index is a view row.
	    // The sorter translates it, so after sorting, view row 0 may map to model row 3.
	    final int modelIndex = sorter.modelIndex(selectionIndex);

	    commandText.setText((String) vCliCommands.elementAt(modelIndex));

	    commandOutput.setText((String) vCliOutputs.elementAt(modelIndex));

	}

    }

    /**
     * Formats Date cells as date and time; the formatter is created on first use with DateFormat's
     * default locale style.
     */
    private class DateRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;
	private DateFormat formatter;

	public DateRenderer() {
	}

	@Override
	public void setValue(Object value) {

	    if (formatter == null) {

		formatter = DateFormat.getDateTimeInstance();

	    }

	    // A null date shows as an empty cell rather than being passed to the formatter.
	    setText((value == null) ? "" : formatter.format(value));

	}

    }

    class MyTableModel extends DefaultTableModel {

	private static final long serialVersionUID = 1L;

	@Override
	public Class getColumnClass(int columnIndex) {

	    // Column indices match the order of the addColumn calls: name, start, end, return code.
	    switch (columnIndex) {

	    case 0:

		return String.class;
	    case 1:
	    case 2:
		return Date.class;
	    case 3:
		return String.class;
	    default:
		return Object.class;

	    }

	}

	@Override
	public boolean isCellEditable(int row, int col) {

	    // All cells are read-only; the table only supports selection and sorting.
	    return false;

	}

    }

}
