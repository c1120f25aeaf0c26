/*
 * Shows the run history of a schedule in a dialog. The constructor reads job records from the
 * object's data into VmJobs. If there are no jobs, it shows a message and disposes the dialog
 * without building it. Otherwise updateTableModel fills a read-only table with start-time,
 * end-time and return-code columns, wrapped in a TableSorter, and keeps the command and output
 * vectors aside. When a row is selected, valueChanged maps the view row back to the model row and
 * shows that job's command and output in two text areas. The first row is selected when the dialog
 * opens.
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
import vrts.vxvm.util.objects2.VmSchedule;

public class JobHistoryDialog extends VmTaskDialog implements ListSelectionListener {
    private static final long serialVersionUID = 1L;

    private DefaultListSelectionModel mySelectionModel;

    private JTable table;
    private MyTableModel myTableModel;
    private TableSorter sorter;
    
    /**
     * These are parallel vectors indexed by model row. The first three become table columns, and
     * the command and output vectors feed the text areas.
     */
    private Vector vStartTimes;
    private Vector vEndTimes;
    private Vector vStatus;
    private Vector vCliCommands;
    private Vector vCliOutputs;
    
    private VmJobs vmJobs;

    private VTextArea commandText;
    private VTextArea commandOutput;
    private VmObject object;

    /**
     * Set to 1 only on the no-jobs path, after the message has been shown and the dialog disposed;
     * otherwise it keeps its default of 0.
     */
    public int extra_popup_flag;

    public JobHistoryDialog(VBaseFrame parentframe, VmObject vmobj) {
	super(parentframe, false, "JOB_HISTORY", vmobj);
	object = vmobj;
	showGeneralInformation(true);
	setGeneralInformation(VxVmCommon.resource.getText("JOB_HISTORY_INFO"), VxVmImages.SCHEDULE);
	try {
	    vmJobs = new VmJobs(object.getIData());
	}
	catch (InvalidTypeException e) {}

	// This path returns before buildUI, so the table, sorter and selection model are never
	// created.
	if (vmJobs.getJobCount() == 0) {
	    String s1 = VxVmCommon.resource.getText("JOB_HISTORY");
	    String s2 = VxVmCommon.resource.getText("NO_JOBS_MSG_ID");
	    extra_popup_flag = 1;
	    VOptionPane.showInfoDialog(parentframe, s1, s2);

	    dispose();
	    return;
	}
    
	buildUI();
	// Selecting row 0 fires valueChanged, which fills the command and output areas for the row
	// shown first.
	mySelectionModel.setSelectionInterval(0, 0);
    }
    
    private void buildUI() {
    	VContentPanel mainPane = new VContentPanel();
    	GridBagLayout gridbag = new GridBagLayout();
    	VPanel vp = new VPanel(gridbag);
    	GridBagConstraints c = new GridBagConstraints();
    	myTableModel = new MyTableModel();
    	updateTableModel();
    	// The sorter wraps the already filled model. Giving it the table header lets header clicks
    	// reorder rows, so view row numbers and model row numbers can differ.
    	sorter = new TableSorter(myTableModel);
        table = new JTable(sorter);
        sorter.setTableHeader(table.getTableHeader());
    	table.setDefaultRenderer(Date.class, new DateRenderer());
    	table.setRowSelectionAllowed(true);
    	// The listener is added after this model is installed, so it receives events from this
    	// model rather than from the table's default one.
    	mySelectionModel = new DefaultListSelectionModel();
    	table.setSelectionModel(mySelectionModel);
    	table.getSelectionModel().addListSelectionListener(this);
    	table.setPreferredScrollableViewportSize(new Dimension(500, 70));
    	mySelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	table.getTableHeader().setToolTipText(VxVmCommon.resource.getText("VSSRestoreWizard_CLICK"));
    	VScrollPane jsp = new VScrollPane(table);
    	jsp.getViewport().setBackground(UIManager.getColor("Table.background"));
    	c.gridx = 0;
    	c.gridy = 0;
    	c.gridwidth = 2;
    	c.anchor = GridBagConstraints.WEST;
	c.insets.top = 5;
	c.insets.left = 10;
	VLabel schedname = new VLabel( VxVmCommon.resource.getText("JOB_SCHEDULE_NAME"));
    	gridbag.setConstraints(schedname, c);
    	vp.add(schedname);

    	VmSchedule sched = null;
    	try {
	    // If the schedule cannot be read, the error is logged and the method returns before the
	    // content panel is set and packed.
	    sched = new VmSchedule(object.getIData());
	}
	catch (InvalidTypeException e1) {
	    Bug.log(e1);
	    return;
	}
    
	VLabel nameval = new VLabel(sched.getName());
    	c.gridx = GridBagConstraints.RELATIVE;
    	c.gridy = 0;
        // Because c is reused, gridwidth stays REMAINDER for every later row, so each later
        // component fills a row of its own.
        c.gridwidth = GridBagConstraints.REMAINDER; //end row
    	c.anchor = GridBagConstraints.WEST;
    	gridbag.setConstraints(nameval, c);
    	vp.add(nameval);

    	c.gridx = 0;
    	c.gridy = 1;
    	c.insets.top = 5;
    	c.anchor = GridBagConstraints.WEST;
    	c.weightx = 1;
    	c.insets.left = 5;
    	gridbag.setConstraints(jsp, c);
    	vp.add(jsp);

    	c.gridx = 0;
    	c.gridy = 2;
    	c.anchor = GridBagConstraints.WEST;
    	c.weightx = 1;
    	c.insets.left = 10;
        


	VLabel cmdlab = new VLabel( VxVmCommon.resource.getText("JOB_CLI_COMMAND_ID"));
    	gridbag.setConstraints(cmdlab, c);
    	vp.add(cmdlab);

    	c.gridx = 0;
    	c.gridy = 3;
    	c.weightx = 1;
    	c.insets.left = 5;
    	commandText = new VTextArea(5, 60);
    	commandText.setLineWrap(true);
    	commandText.setEditable(false);
    	VScrollPane jsp2 = new VScrollPane(commandText);
    	gridbag.setConstraints(jsp2, c);
    	vp.add(jsp2);

    	c.gridx = 0;
    	c.gridy = 4;
    	c.weightx = 1;
    	c.anchor = GridBagConstraints.WEST;
    	c.insets.left = 10;
        

	VLabel outputlab = new VLabel(  VxVmCommon.resource.getText("JOB_CLI_OUTPUT_ID"));
    	gridbag.setConstraints(outputlab, c);
    	vp.add(outputlab);

    	c.gridx = 0;
    	c.gridy = 5;
    	c.weightx = 1;
    	c.insets.left = 5;
    	commandOutput = new VTextArea(5, 60);
    	commandOutput.setLineWrap(true);
    	commandOutput.setEditable(false);
    	VScrollPane jsp3 = new VScrollPane(commandOutput);
    	gridbag.setConstraints(jsp3, c);
    	vp.add(jsp3);

    	mainPane.add(vp, c);
    	setVContentPanel(mainPane);
    	pack();
    }

    /**
     * Each non-null vector adds one column, in the order start, end, return code. getColumnClass
     * maps columns by position, so its indices 0 to 2 match these columns only when all three
     * vectors are present.
     */
    private void updateTableModel() {
        vStartTimes = vmJobs.getStartTimes();
        if (vStartTimes != null)
	
	    myTableModel.addColumn(VxVmCommon.resource.getText("JOB_START_TIME_ID"), vStartTimes);
            
        vEndTimes = vmJobs.getEndTimes();
        if (vEndTimes != null)
 
	    myTableModel.addColumn(VxVmCommon.resource.getText("JOB_END_TIME_ID"), vEndTimes);
                
	vStatus = vmJobs.getCliResponses();
        if (vStatus != null)
		
	    myTableModel.addColumn(VxVmCommon.resource.getText("JOB_RETURN_CODE_ID"), vStatus);

        vCliCommands = vmJobs.getCliCommands();
        vCliOutputs = vmJobs.getCliOutputs();
    }
    
    final protected void okAction(ActionEvent e) {
	super.okAction(e);
    }
    
    final protected void cancelAction(ActionEvent e) {
	super.cancelAction(e);
    }
    
    /**
     * Opens the help topic keyed "JobHistoryDialog".
     */
    final public void helpAction(ActionEvent evt) {
    	showHelpDocument("JobHistoryDialog");
    }

    final public void valueChanged(ListSelectionEvent e) {
	ListSelectionModel lsm = (ListSelectionModel)e.getSource();
	// An empty selection clears both areas.
	if (lsm.isSelectionEmpty())
	{
	    commandText.setText("");
	    commandOutput.setText("");
    	} 
	else
	{
            int minIndex = lsm.getMinSelectionIndex();
            // Sorting reorders only the view, so the view index is converted first. For example,
            // if sorting puts model row 2 at the top, selecting the top row shows element 2 of the
            // command and output vectors.
            minIndex = sorter.modelIndex(minIndex);
	    commandText.setText((String)vCliCommands.elementAt(minIndex));
	    commandOutput.setText((String)vCliOutputs.elementAt(minIndex));
	}
    }
    
    private class DateRenderer extends DefaultTableCellRenderer {
        private static final long serialVersionUID = 1L;
    	private DateFormat formatter;
    	public DateRenderer() {
    	}
    	
    	/**
    	 * The formatter is created on first use with the default locale's date-time style and then
    	 * reused. A null cell shows empty text. DateFormat.format accepts only a Date or a Number.
    	 */
    	public void setValue(Object value) {
		if (formatter==null) {
		    formatter = DateFormat.getDateTimeInstance();
		}
		setText((value == null) ? "" : formatter.format(value));
    	}
    }
   
    class MyTableModel extends DefaultTableModel {
        private static final long serialVersionUID = 1L;
    
    	public MyTableModel() {
    	}
    
    	 /*
    	  * JTable uses this method to determine the default renderer/
    	  * editor for each cell. The start and end time columns hold
    	  * dates, the return code column holds strings.
    	  */
    	 public Class getColumnClass(int c) {
    	    if (c == 2)
		return String.class;
    	    else if(c==0 || c==1)
		return Date.class;
	    else
		return Object.class;
        }

        /**
         * Every cell is read-only, so the table is display-only.
         */
        public boolean isCellEditable(int row, int col) {
	    return false;
        }
    }
}
