/*
 * Shows the jobs recorded for scheduled tasks as a wizard page. It holds status and task filters,
 * a date range, a job table and a hidden detail area with two tabs. The constructor runs init()
 * before layoutPageComponents(), because layout places the tables, spinners and tabbed pane that
 * init() creates. The job list comes from the parent dialog's "JOB_LIST" property. Choosing a row
 * refills the shared JobDetailModel and the CLI output text. A right-click collects the job IDs of
 * the selected rows, or of the row under the pointer, into vSelectJobId.
 */
package vrts.vxvm.ce.gui.schedule;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.onegui.vm.widgets.VButton;
import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.common.ui.VTextField;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.sig.pv.jfcx.JPVDate;
import vrts.sig.pv.jfcx.JPVSpinPlus;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.DMScheTask;

/**
 * Registers itself as the selection listener of the job table, as the mouse listener of the job
 * table, and as the action listener of the refresh button and both combo boxes.
 */
public class ScheViewJobsPage extends DefaultWizardPage implements
		ListSelectionListener, ActionListener, MouseListener, KeyListener {
	private static final long serialVersionUID = 1L;

	public static final String PAGE_ID = "ScheViewJobsPage";

	/**
	 * The task object given to the constructor; it supplies the task name to preselect and the
	 * task-level values in the detail table.
	 */
	IData		m_Obj;
	IData		allTaskObj;
	IData		m_selObj;
	DMScheTask	dmschetask;

	private Wizard m_Parent;

	VTextField vtf_status = new VTextField(10);
	VTextField vtf_taskID = new VTextField(10);
	JComboBox taskIdList;
	JComboBox jstatusList;

	VButton vbtn_refresh = new VButton("Refresh");
	VButton vbtn_detail = new VButton("Detail >>");

	VScrollPane scrollpane_detail = new VScrollPane();
	JPVSpinPlus jobStartTimeSpin;
	JPVSpinPlus jobEndTimeSpin;
	JPVDate jobStartTime;
	JPVDate jobEndTime;
	ScheJobInfoTable tbJobList;
	JTable tbJobDetail;
	JTabbedPane m_TabbedPane;
	JScrollPane outputPane = new JScrollPane();
	JTextArea outputTextArea = new JTextArea();
	
	JPopupMenu menu = new JPopupMenu();

	String task_name = "";
	Property propJobInfo = new Property();
	PropertySet psJobInfo = new PropertySet();
	Vector vTaskListObj = new Vector();
	/**
	 * Index 0 holds "all"; index i above 0 holds the name of vTaskListObj entry i-1, so combo
	 * indices are offset by one from the task list.
	 */
	Vector vTaskNameList = new Vector();
	/**
	 * Pairs by position with statusList: entry i here goes with label i there, and the null char
	 * at 0 goes with "All"; both arrays have eight entries.
	 */
	char[] statusValueList = {'\0', 'D', 'R', 'S', 'K', 'B', 'F', 'O'};
	String[] statusList = { "All", "Deleted", "Running",
			"Scheduled", "Started OK", "Fail to Start", "CLI failed", "CLI success" };
	Vector vJobInfo = new Vector();
	Vector[] jobInfo;
	/**
	 * Detail tabs visibility flag: 0 hidden, 1 shown; starts at 0, so the tabs begin hidden.
	 */
	int iShowDetail = 0;
	boolean init = false;
	/**
	 * Job IDs gathered on the last right-click, in the order of the selected rows.
	 */
	Vector vSelectJobId = new Vector();

	ListSelectionModel listSelectionModel;

	/**
	 * Index in taskIdList, where 0 is "all"; it is -1 when the combo is empty.
	 */
	int iSelectTask;
	int iSelectedJob;
	int iSelectedStatus;	// 0: listAll, not for any specific status
	String strCLIoutput = "";
	
	protected ScheViewJobsPage(Wizard parent, IData dataObj) {
		super(parent);
		m_Obj = dataObj;
		m_selObj = dataObj;
		m_Parent = parent;
		init();
		layoutPageComponents();
	}

	private void init() {
		// The parent must be a ScheViewJobsDialog, or these casts throw; psJobInfo is replaced by
		// the dialog's result set, which getJobListTable() reads later.
		dmschetask = ((ScheViewJobsDialog) m_Parent).dmschetask;
		psJobInfo = ((ScheViewJobsDialog) m_Parent).psResult;		
		m_TabbedPane = new JTabbedPane();
		// A failed lookup is swallowed, so vTaskListObj keeps the empty Vector from its field
		// initialiser; the null check below covers a null return.
		try {
			vTaskListObj = m_Obj.getParentContainer().getObjects(
					"vrts_dbed_scheduler_task");
		} catch (XError ex) {
		}
		if (vTaskListObj != null && vTaskListObj.size() != 0) {
			allTaskObj = (IData) vTaskListObj.get(0);
			vTaskNameList = new Vector();
			vTaskNameList.add(0,"all");
			for (int i = 0; i < vTaskListObj.size(); i++) {
				IData taskObj = (IData) vTaskListObj.get(i);
				vTaskNameList.add(i + 1, taskObj.getProperty("Name").getValue());
			}
		}
		taskIdList = new JComboBox(vTaskNameList);
		// Preselects this page's own task, so the list opens on it and not on "all".
		taskIdList.setSelectedItem(m_Obj.getProperty("Name").getValue());
		iSelectTask = taskIdList.getSelectedIndex();
		jstatusList = new JComboBox(statusList);
		
		// Builds tbJobList and tbJobDetail; it must run before the listeners below are attached to
		// tbJobList.
		this.getJobListTable();
		
		// Both spinners start at today's date, bounded by JSchedUISettings.DATE_LOW and DATE_HIGH,
		// and do not accept a null date.
		jobStartTimeSpin = new JPVSpinPlus(9, 3, true);
		jobStartTime = (JPVDate) jobStartTimeSpin.getObject();
		jobStartTime.setAllowNull(false);
		jobStartTime.setShowCentury(true);
		GregorianCalendar Now = new GregorianCalendar();
		jobStartTime.setDate(Now.getTime());		
		
		jobStartTime.setLowerLimit(JSchedUISettings.DATE_LOW);
		jobStartTime.setUpperLimit(JSchedUISettings.DATE_HIGH);		
		jobStartTime.setEnableArrows(true);
		jobStartTime.setEditable(true);
		jobStartTime.setPattern("yyyy/mm/dd");
		jobStartTimeSpin.setObject(jobStartTime);
		jobStartTimeSpin.setMaximumSize(new Dimension(280,20));
		
		jobEndTimeSpin = new JPVSpinPlus(9, 3, true);
		jobEndTime = (JPVDate) jobEndTimeSpin.getObject();
		jobEndTime.setAllowNull(false);
		jobEndTime.setShowCentury(true);
		jobEndTime.setDate(Now.getTime());
		jobEndTime.setLowerLimit(JSchedUISettings.DATE_LOW);
		jobEndTime.setUpperLimit(JSchedUISettings.DATE_HIGH);		
		jobEndTime.setEnableArrows(true);
		jobEndTime.setEditable(true);
		jobEndTime.setPattern("yyyy/mm/dd");
		jobEndTimeSpin.setObject(jobEndTime);
		jobEndTimeSpin.setMaximumSize(new Dimension(280,20));		
		
		// Each click flips iShowDetail between 0 and 1, shows or hides the tabbed pane to match,
		// and swaps the arrow direction in the button text.
		vbtn_detail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (iShowDetail == 0) {
					m_TabbedPane.setVisible(true);
					iShowDetail = 1;
					vbtn_detail.setText("Detail <<");
				} else {
					m_TabbedPane.setVisible(false);
					iShowDetail = 0;
					vbtn_detail.setText("Detail >>");
				}
				
			}
		});
		vbtn_refresh.addActionListener(this);
		tbJobList.addMouseListener(this);
		
		// valueChanged() compares the event source with this same model, so the model registered
		// here must stay the table's selection model.
		listSelectionModel = tbJobList.getSelectionModel();
		listSelectionModel.addListSelectionListener(this);
		tbJobList.setSelectionModel(listSelectionModel);
		taskIdList.addActionListener(this);
		jstatusList.addActionListener(this);
	}

	private void layoutPageComponents() {
		GridBagLayout gbl_layout = new GridBagLayout();
		GridBagConstraints gbc_constraints = new GridBagConstraints();
		VPanel framePanel = new VPanel(gbl_layout);

		// One constraints object is reused for every cell; add() overwrites the grid position each
		// time, and GridBagLayout keeps its own copy per component, so later changes do not move
		// earlier cells.
		gbc_constraints.insets.left = 0;
		gbc_constraints.insets.right = 0;
		gbc_constraints.insets.top = 0;
		gbc_constraints.insets.bottom = 0;

		gbc_constraints.anchor = GridBagConstraints.NORTHWEST;
		
		// Column 1, rows 1 to 4, stacked: filter pane, job table, detail button and tabbed pane;
		// the table and the tabs take the weight 100 growth, and the filter pane has none.
		VPanel col1Panel = createSeclectPane();
		gbc_constraints.weightx = 0;
		gbc_constraints.weighty = 0;
		gbc_constraints.fill = GridBagConstraints.BOTH;
		gbl_layout.setConstraints(col1Panel, gbc_constraints);
		add(framePanel, col1Panel, gbc_constraints, 1, 1, 1, 1);
		
		VScrollPane col2Panel = new VScrollPane(tbJobList);
		col2Panel.getViewport().setBackground(tbJobList.getBackground());
		gbc_constraints.fill = GridBagConstraints.BOTH;
		gbc_constraints.weightx = 100;
		gbc_constraints.weighty = 100;
		gbl_layout.setConstraints(col2Panel, gbc_constraints);
		add(framePanel, col2Panel, gbc_constraints, 1, 2, 1, 1);

		
		// weightx is still 100 from the table row; only the vertical share shrinks for the button
		// row.
		gbc_constraints.weighty = 2;
		JPanel col4BtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		col4BtnPanel.add(vbtn_detail);
		add(framePanel, col4BtnPanel, gbc_constraints, 1, 3, 1, 1);
		
		scrollpane_detail = new VScrollPane(tbJobDetail);
		m_TabbedPane.addTab("Job Detail", scrollpane_detail);
		
		outputTextArea = new JTextArea(strCLIoutput);
		outputPane = new JScrollPane(outputTextArea);
		outputPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		outputPane.setPreferredSize(new Dimension(250, 250));
		m_TabbedPane.addTab("CLI Output", outputPane);
				
		gbc_constraints.fill = GridBagConstraints.BOTH;
		gbc_constraints.weightx = 100;
		gbc_constraints.weighty = 100;
		gbl_layout.setConstraints(scrollpane_detail, gbc_constraints);
		add(framePanel, m_TabbedPane, gbc_constraints, 1, 4, 1, 1);
		// Visibility follows iShowDetail, so the tabs open in the same state the toggle button
		// describes.
		if (iShowDetail == 0)
			m_TabbedPane.setVisible(false);
		else
			m_TabbedPane.setVisible(true);

		this.setUIPanel(framePanel);
	}

	private VPanel createSeclectPane() {
		VLabel vlb_status = new VLabel("Status:");
		VLabel vlb_taskID = new VLabel("Task ID:");
		VLabel vlb_from = new VLabel("From:");
		VLabel vlb_to = new VLabel("To:");
		GridBagLayout gbl_Pane = new GridBagLayout();
		// Row 0 holds Status label, status combo, Task ID label and task combo; row 1 holds From,
		// start date, To, end date and Refresh, and RELATIVE puts each after the previous cell in
		// its row.
		GridBagConstraints gbc_gridBagConstraints = new GridBagConstraints(0, 0,
				1, 1, 10.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0);
		VPanel selectPane = new VPanel(gbl_Pane);

		gbc_gridBagConstraints.weightx = 10;
		gbl_Pane.setConstraints(vlb_status, gbc_gridBagConstraints);
		add(selectPane, vlb_status, gbc_gridBagConstraints, 0, 0, 1, 1);
		
		gbc_gridBagConstraints.weightx = 100;
		gbl_Pane.setConstraints(jstatusList, gbc_gridBagConstraints);
		add(selectPane, jstatusList, gbc_gridBagConstraints, GridBagConstraints.RELATIVE, 0, 1, 1);
		
		gbc_gridBagConstraints.weightx = 10;
		gbl_Pane.setConstraints(vlb_taskID, gbc_gridBagConstraints);
		add(selectPane, vlb_taskID, gbc_gridBagConstraints, GridBagConstraints.RELATIVE, 0, 1, 1);
		
		gbc_gridBagConstraints.weightx = 100;
		gbl_Pane.setConstraints(taskIdList, gbc_gridBagConstraints);
		add(selectPane, taskIdList, gbc_gridBagConstraints, GridBagConstraints.RELATIVE, 0, 1, 1);
		
		gbc_gridBagConstraints.weightx = 10;
		gbl_Pane.setConstraints(vlb_from, gbc_gridBagConstraints);
		add(selectPane, vlb_from, gbc_gridBagConstraints, 0, 1, 1, 1);
		
		gbc_gridBagConstraints.weightx = 10;		
		gbl_Pane.setConstraints(jobStartTimeSpin, gbc_gridBagConstraints);
		add(selectPane, jobStartTimeSpin, gbc_gridBagConstraints, GridBagConstraints.RELATIVE, 1, 1, 1);
		
		gbc_gridBagConstraints.weightx = 10;
		gbl_Pane.setConstraints(vlb_to, gbc_gridBagConstraints);
		add(selectPane, vlb_to, gbc_gridBagConstraints, GridBagConstraints.RELATIVE, 1, 1, 1);
		
		gbc_gridBagConstraints.weightx = 10;		
		gbl_Pane.setConstraints(jobEndTimeSpin, gbc_gridBagConstraints);
		add(selectPane, jobEndTimeSpin, gbc_gridBagConstraints, GridBagConstraints.RELATIVE, 1, 1, 1);

		// Refresh reuses weightx 10 left from the end-date cell.
		gbl_Pane.setConstraints(vbtn_refresh, gbc_gridBagConstraints);
		add(selectPane, vbtn_refresh, gbc_gridBagConstraints, GridBagConstraints.RELATIVE, 1, 1, 1);

		return selectPane;
	}

	/**
	 * With no jobs, the detail table gets the one-argument model, which shows the labels with
	 * blank values; otherwise it opens showing row 0 of the job table.
	 */
	private void getJobListTable() {
		vJobInfo = (Vector) psJobInfo.getProperty("JOB_LIST").getValue();
		tbJobList = new ScheJobInfoTable(vJobInfo);
		if (vJobInfo == null || vJobInfo.size() == 0)
		{
			tbJobDetail = new JTable (new JobDetailModel(m_Obj));
			jobInfo = new Vector[0];
		}
		else
		{
			Hashtable row = tbJobList.tm.getRowData(0);
			JobDetailModel jdm = new JobDetailModel(m_Obj, row);
			tbJobDetail = new JTable(jdm);
			jobInfo = new Vector[vJobInfo.size()];
		}
		// Whichever branch ran, jobInfo ends as a shallow copy of the table model's array; the
		// rows themselves are shared.
		jobInfo = tbJobList.tm.jobInfo.clone();
	}

	/**
	 * i and j set the grid cell, k the width and l the height in cells.
	 */
	private void add(Container container, Component component,
			GridBagConstraints gbc_constraints, int i, int j, int k, int l) {
		gbc_constraints.gridx = i;
		gbc_constraints.gridy = j;
		gbc_constraints.gridheight = l;
		gbc_constraints.gridwidth = k;
		container.add(component, gbc_constraints);
	}

	public void actionPerformed(ActionEvent e) 
	{
		
	}

	public void valueChanged(ListSelectionEvent e) 
	{
		// Only the first selected row drives the detail view, so selecting rows 2 and 5 shows row
		// 2.
		if ((ListSelectionModel) e.getSource() == tbJobList.getSelectionModel()
				&& tbJobList.getSelectedRowCount() != 0) {
			iSelectedJob = tbJobList.getSelectedRows()[0];
			Hashtable row = new Hashtable();
			row = tbJobList.tm.getRowData(iSelectedJob);
			((JobDetailModel)tbJobDetail.getModel()).setDetailInfo(m_Obj, row);
			((JobDetailModel)tbJobDetail.getModel()).fireTableDataChanged();
			// Expects every row to carry a CLI_OUTPUT entry; its text replaces the CLI Output tab
			// content.
			strCLIoutput = row.get("CLI_OUTPUT").toString();
			outputTextArea.setText(strCLIoutput);
		}
	}

	/**
	 * Two-column read-only model, attribute and value, with one row per joblabel entry (15); each
	 * row is a Vector of label at 0 and value at 1.
	 */
	class JobDetailModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;
		IData dataObj;
		protected Vector vProps;
		protected Vector vPropNames;
		protected int iPropNum;
		PropertySet ps = new PropertySet();
		Vector vPropPairs = new Vector();
		String[] columnNames = { VxVmCommon.resource.getText("LABEL.lbScheAttr"),
				VxVmCommon.resource.getText("LABEL.lbScheValue") };
		//properties
		protected String[] joblabel = {VxVmCommon.resource.getText("LABEL.strLbJobID"), 
				VxVmCommon.resource.getText("LABEL.lbTaskID"), 
				VxVmCommon.resource.getText("LABEL.lbTaskName"),
				VxVmCommon.resource.getText("LABEL.lbJobStatus"),
				VxVmCommon.resource.getText("LABEL.lbHostName"),
				VxVmCommon.resource.getText("LABEL.lbTaskClass"),
				VxVmCommon.resource.getText("LABEL.lbDatabase_ID"),
				VxVmCommon.resource.getText("LABEL.lbUserName"),
				VxVmCommon.resource.getText("LABEL.lbAssignTime"),
				VxVmCommon.resource.getText("LABEL.lbJobStartTM"),
				VxVmCommon.resource.getText("LABEL.lbJobEndTM"),
				VxVmCommon.resource.getText("LABEL.lbCLICmd"),
				VxVmCommon.resource.getText("LABEL.lbCLIArg"),
				VxVmCommon.resource.getText("LABEL.lbCLIEnv"),
				VxVmCommon.resource.getText("LABEL.lbRtnCode")
			};
		/**
		 * Parallel to joblabel by position; setDetailInfo picks the source of each value by the
		 * key at the same index.
		 */
		protected String[] jobkey = {
				"JOB_ID",
				"ID",
				"TASK_NAME",
				"STATUS",
				"HOST_NAME",
				"CLASS",
				"DATABASE_ID",
				"USERNAME",
				"ASSIGNED_TIME",
				"STARTED_TIME",
				"ENDED_TIME",
				"CLI_COMMAND",
				"CLI_ARGUMENTS",
				"CLI_ENV_VARIABLES",
				"RETURN_CODE"				
			}; 
		protected String[] jobvalue = new String[joblabel.length];
		protected Vector[] jobDetailInfo = new Vector[joblabel.length];
		
		JobDetailModel(IData dataObj) {
			this.dataObj = dataObj;
			this.clearTable();
		}
		
		JobDetailModel(IData dataObj, Hashtable row) {
			this.dataObj = dataObj;
			setDetailInfo(this.dataObj, row);
		}

		/**
		 * JOB_ID, STATUS, the three time entries and RETURN_CODE come from the row hashtable. ID,
		 * task name, host, class, database ID, user and the three CLI entries come from the task
		 * object. Only the command is converted to a String.
		 */
		public void setDetailInfo(IData dataObj, Hashtable row) {
			this.dataObj = dataObj;
			int size = joblabel.length;
			for (int i = 0; i < size; i++) {
				Vector vRowTmp = new Vector();
				
				Object objTmp = new Object();
				
				vRowTmp.add(0, (Object) joblabel[i]);
				
				if (jobkey[i].compareTo("JOB_ID") == 0)
				{
					objTmp = row.get("JOB_ID");
				}
				else if (jobkey[i].compareTo("ID") == 0)
				{
					objTmp = dataObj.getProperty("ID").getValue();
				}
				else if (jobkey[i].compareTo("TASK_NAME") == 0)
				{
					objTmp = dataObj.getProperty("Name").getValue();
				}
				else if (jobkey[i].compareTo("STATUS") == 0)
				{
					objTmp = row.get("STATUS");
				}
				else if (jobkey[i].compareTo("HOST_NAME") == 0)
				{
					objTmp = dataObj.getProperty("HOST_NAME").getValue();
				}
				else if (jobkey[i].compareTo("CLASS") == 0)
				{
					objTmp = dataObj.getProperty("CLASS").getValue();
				}
				else if (jobkey[i].compareTo("DATABASE_ID") == 0)
				{
					objTmp = dataObj.getProperty("DATABASE_ID").getValue();
				}
				else if (jobkey[i].compareTo("USERNAME") == 0)
				{
					objTmp = dataObj.getProperty("USERNAME").getValue();
				}
				else if (jobkey[i].compareTo("ASSIGNED_TIME") == 0)
				{
					objTmp = row.get("ASSIGNED_TIME");
				}
				else if (jobkey[i].compareTo("STARTED_TIME") == 0)
				{
					objTmp = row.get("STARTED_TIME");
				}
				else if (jobkey[i].compareTo("ENDED_TIME") == 0)
				{
					objTmp = row.get("ENDED_TIME");
				}
				else if (jobkey[i].compareTo("CLI_COMMAND") == 0)
				{
					objTmp = dataObj.getProperty("CLI_COMMAND").getValue().toString();
				}
				else if (jobkey[i].compareTo("CLI_ARGUMENTS") == 0)
				{
					objTmp = dataObj.getProperty("CLI_ARGUMENTS").getValue();
				}
				else if (jobkey[i].compareTo("CLI_ENV_VARIABLES") == 0)
				{
					objTmp = dataObj.getProperty("CLI_ENV_VARIABLES").getValue();
				}
				else if (jobkey[i].compareTo("RETURN_CODE") == 0)
				{
					objTmp = row.get("RETURN_CODE");
				}
				
				// The row is rebuilt in full on each call, so callers must fire a table change
				// afterwards for the JTable to redraw.
				vRowTmp.add(1, objTmp);
				jobDetailInfo[i] = vRowTmp;
			}
		}

		/**
		 * Fills every value cell with an empty string so getValueAt never meets a null row before
		 * the first job is shown.
		 */
		public void clearTable() {
			int size = joblabel.length;
			for (int i = 0; i < size; i++) {
				Vector vRowTmp = new Vector();
				
				String objTmp = new String("");
				
				vRowTmp.add(0, (Object) joblabel[i]);
				
				vRowTmp.add(1, objTmp);
				jobDetailInfo[i] = vRowTmp;
			}
		}
		
		public String getColumnName(int column) {
			return columnNames[column];
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}

		public int getColumnCount() {
			return columnNames.length;
		}

		public int getRowCount() {
			return joblabel.length;
		}

		/**
		 * Column 0 gives the label and column 1 the value from the row Vector.
		 */
		public Object getValueAt(int row, int col) {
			return jobDetailInfo[row].get(col);
		}
	}
	
	public void mouseClicked(MouseEvent e) {
	}
	 
	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
		// Treat the right mouse button as a popup request
		if (SwingUtilities.isRightMouseButton(e)) 
		{
			// The menu opens at the click point before the job IDs are collected, so vSelectJobId
			// is refreshed on each right-click.
			menu.show(tbJobList, e.getX(), e.getY());
			int[] selectrows = tbJobList.getSelectedRows();
			vSelectJobId.clear();
			if (selectrows.length!=0)
			{
				// vJobInfo is indexed by table row; for selected rows {1, 3} the list becomes the
				// JOB_IDs of vJobInfo entries 1 and 3.
				for(int i=0;i<selectrows.length;i++)
				{
					PropertySet tmp = (PropertySet) vJobInfo.get(selectrows[i]);
					vSelectJobId.add(i, tmp.getProperty("JOB_ID").getValue());					
				}
			}
			else
			{
					// With nothing selected, the row under the pointer is used; rowAtPoint gives
					// -1 below the last row, and then no ID is added.
					int row = tbJobList.rowAtPoint(new Point(e.getX(), e.getY()));
					if (row >= 0) {
						PropertySet tmp = (PropertySet) vJobInfo.get(row);
						vSelectJobId.add(0, tmp.getProperty("JOB_ID").getValue());
					}
					
			}
		}
	}

	public void mouseReleased(MouseEvent e) {
	}
}
