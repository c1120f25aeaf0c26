/*
 * Builds the first scheduler wizard page. Here the user enters a task's name, host, user and
 * status and picks one task type from radio buttons built from taskArray. The page reads and
 * writes the wizard's shared ScheTask through loadData and saveData. Every text edit or radio
 * click reruns enableNext, which decides whether Next is enabled. On Next, the chosen row's class
 * supplies pages that are spliced in between this page and the last step, replacing the pages of
 * any task chosen earlier.
 */
package vrts.vxvm.ce.gui.schedule;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VComboBox;
import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VRadioButton;
import vrts.common.ui.VTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.schedule.tasks.IPages;
import vrts.vxvm.ce.gui.schedule.tasks.ITasks;
import vrts.vxvm.ce.gui.util.DMScheTask;

public class SchedulerPageStep1 extends VxDbWizardPage implements DocumentListener,ActionListener {
	private static final long serialVersionUID=1;
	DMScheTask				dm;
	public static final String PAGE_ID ="Schedule_Task_Step1";
	VTextField vtf_taskId=new VTextField(30);
	VTextField vtf_taskName=new VTextField(30);
	VTextField vtf_userName=new VTextField(30);
	VTextField vtf_HostName=new VTextField(30);
	JPasswordField vtf_password=new JPasswordField(30);
	VComboBox vcom_status=new VComboBox();
	ButtonGroup grpTask=new ButtonGroup();
	/**
	 * Rows of task choices: column 0 is the radio label, column 1 the command matched against
	 * ScheTask.cliCommand, column 2 the class name created on Next.
	 */
	String[][] taskArray=null;
	/* (non-Javadoc)
	 * @see vrts.vxvm.ce.gui.schedule.VxDbWizardPage#showing()
	 */
	public boolean showing(){
		super.showing();
		enableNext();
		return true;
	}
	public void loadData(){
		ScheTask task=((ScheduleWizard)m_Wizard).task;
		vtf_taskName.setText(task.taskName);
		vtf_userName.setText(task.userName);
		vtf_HostName.setText(task.hostName);
		vtf_taskId.setText(task.taskId+"");
		// Selects the combo entry whose numeric code equals task.status; e.g. status 72 matches
		// the Hold item at index 1. With no match the current selection stays.
		for (int i=0;i<vcom_status.getItemCount();i++){
			if (((TaskStatus)vcom_status.getItemAt(i)).getValue()==task.status){
				vcom_status.setSelectedIndex(i);
				break;
			}
		}
		
	}
	public void saveData(){
		ScheTask task=((ScheduleWizard)m_Wizard).task;
		
		task.taskName=vtf_taskName.getText().trim();
		task.userName=vtf_userName.getText().trim();
		task.hostName=vtf_HostName.getText().trim();
		// The constructor adds three items to the combo, so a selection exists and getValue yields
		// 78, 72 or 73.
		task.status=((TaskStatus)vcom_status.getSelectedItem()).getValue();
		
	}
	
	public void enableNext() {
		// Next is enabled only when task name, user and host hold non-blank text and a task radio
		// is selected; whitespace-only text counts as empty because of trim.
		if (vtf_taskName.getText().trim().length()>0 && vtf_userName.getText().trim().length()>0
				&& vtf_HostName.getText().trim().length()>0 && grpTask.getSelection()!=null)
			this.m_parentHandle.getControlBar().getNextButton().setEnabled(true);
		else
			this.m_parentHandle.getControlBar().getNextButton().setEnabled(false);
	}
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent arg0) {
		enableNext();
		
	}
	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
	 */
	public void insertUpdate(DocumentEvent arg0) {
		// This and the two callbacks below fire on edits to the task name, user and host
		// documents, and each one rechecks Next.
		enableNext();
	}
	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
	 */
	public void removeUpdate(DocumentEvent arg0) {
		enableNext();
	}
	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
	 */
	public void changedUpdate(DocumentEvent arg0) {
		enableNext();
	}
	
	public SchedulerPageStep1(VxDbWizard rootWizard,DMScheTask dm,String[][] taskArray) {
		super(rootWizard, dm.getIData());
		this.taskArray=taskArray;
		this.dm=dm;
		// Items are added before loadData runs, because loadData searches them by code.
		vcom_status.addItem(new TaskStatus("Normal"));
		vcom_status.addItem(new TaskStatus("Hold"));
		vcom_status.addItem(new TaskStatus("Invalid"));
		setPreviousButtonFlags(1);
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		// addFlag 0 picks the add wording; any other value picks the modify wording.
		setDescription(((ScheduleWizard)m_Wizard).addFlag==0 ?
				VxVmCommon.resource.getText("LABEL.tScheTask_ADDTASK_DESC")
				:VxVmCommon.resource.getText("LABEL.tScheTask_MODIFYTASK_DESC"));
		setTitle(((ScheduleWizard)m_Wizard).addFlag==0 ?
				VxVmCommon.resource.getText("LABEL.tScheTask_ADDTASK")
				:VxVmCommon.resource.getText("LABEL.tScheTask_MODIFYTASK"));
		JPanel comp=getComponentsPanel();
		setUIPanel(comp);
		vtf_taskName.getDocument().addDocumentListener(this);
		vtf_userName.getDocument().addDocumentListener(this);
		vtf_HostName.getDocument().addDocumentListener(this);
		// Existing values are loaded only for a positive addFlag; in add mode the fields start
		// empty.
		if (((ScheduleWizard)m_Wizard).addFlag>0){
			loadData();
		}
		enableNext();
	}
	/**
	 * Get the UI components.
	 * @return	JPanel
	 */
	public JPanel getComponentsPanel() {
		// Create the root panel
		VPanel displayPanel = new VPanel(new BorderLayout());
		// Labels
		VLabel taskid =new VLabel(VxVmCommon.resource.getText("LABEL.tScheTask_TASKID"));
		VLabel taskname =new VLabel(VxVmCommon.resource.getText("LABEL.tScheTask_TASKNAME"));
		VLabel password =new VLabel(VxVmCommon.resource.getText("LABEL.tScheTask_PASSWORD"));
		VLabel username =new VLabel(VxVmCommon.resource.getText("LABEL.tScheTask_USERNAME"));
		VLabel hostname =new VLabel(VxVmCommon.resource.getText("LABEL.tScheTask_HOSTNAME"));
		VLabel status =new VLabel(VxVmCommon.resource.getText("LABEL.tScheTask_STATUS"));
		VPanel genPanel =new VPanel(new GridBagLayout());
		GridBagConstraints genCon =new GridBagConstraints(
					0,0,1,1,1.0,1.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL
					,new Insets(2,2,2,2),0,0);
		genCon.gridx=0;
		genCon.gridy=0;
		// Label columns weigh 10 and field columns 200, so of any spare width the fields take 400
		// of 420 parts.
		genCon.weightx=10;
		genPanel.add(taskid,genCon);
		genCon.gridx=1;
		genCon.gridy=0;
		genCon.weightx=200;
		genPanel.add(vtf_taskId,genCon);
		
		genCon.gridx=2;
		genCon.gridy=0;
		genCon.weightx=10;

		genPanel.add(status,genCon);
		genCon.gridx=3;
		genCon.gridy=0;
		genCon.weightx=200;
		genPanel.add(vcom_status,genCon);

		
		genCon.gridx=0;
		genCon.gridy=1;
		genCon.weightx=10;
		genPanel.add(taskname,genCon);
		genCon.gridx=1;
		genCon.gridy=1;
		genCon.weightx=200;
		genPanel.add(vtf_taskName,genCon);
		genCon.gridx=2;
		genCon.gridy=1;
		genCon.weightx=10;
		genPanel.add(hostname,genCon);
		genCon.gridx=3;
		genCon.gridy=1;
		genCon.weightx=200;
		genPanel.add(vtf_HostName,genCon);
		displayPanel.add(genPanel, BorderLayout.NORTH);
		
		VPanel taskPanle =new VPanel(new GridBagLayout());
		GridBagConstraints taskCon =new GridBagConstraints(
				0,0,1,1,1.0,1.0,GridBagConstraints.WEST ,GridBagConstraints.HORIZONTAL
				,new Insets(1,1,1,1),0,0);
		taskPanle.setBorder(BorderFactory.createTitledBorder(
				VxVmCommon.resource.getText("LABEL.tScheTask_SELECTONETASK")));
		// One radio per taskArray row. In add mode the first row starts selected; when modifying,
		// the row whose command equals task.cliCommand does. With no match nothing is selected and
		// Next stays disabled, and an empty taskArray leaves no radio to pick.
		for (int i=0;i<taskArray.length;i++){
			VRadioButton vrb=new VRadioButton(taskArray[i][0]);
			vrb.addActionListener(this);
			grpTask.add(vrb);
			grpTask.setSelected(vrb.getModel(), false);
			if (((ScheduleWizard)m_Wizard).addFlag==0){
				if (i==0)
					grpTask.setSelected(vrb.getModel(), true);
			}else{
				if (taskArray[i][1].equals(((ScheduleWizard)m_Wizard).task.cliCommand))
					grpTask.setSelected(vrb.getModel(), true);
			}
			taskPanle.add(vrb,taskCon);
			// actOnNext reads this command back from the group's selection to find the row.
			vrb.setActionCommand(taskArray[i][1]);
			taskCon.gridy++;
			
		}
		displayPanel.add(taskPanle,BorderLayout.CENTER);
		VPanel authPanel=new VPanel(new GridBagLayout());
		GridBagConstraints authCon =new GridBagConstraints(
				0,0,1,1,1.0,1.0,GridBagConstraints.WEST ,GridBagConstraints.NONE
				,new Insets(2,2,2,2),0,0);
		authPanel.setBorder(BorderFactory.createTitledBorder(
				VxVmCommon.resource.getText("LABEL.tScheTask_AUTHORIZATION")));
		authCon.weightx=10;
		authPanel.add(username,authCon);
		authCon.gridx=1;
		authCon.weightx=200;
		authPanel.add(vtf_userName,authCon);
		authCon.gridx=2;
		authCon.gridy=0;
		authCon.weightx=10;
		authPanel.add(password,authCon);
		authCon.gridx=3;
		authCon.weightx=200;
		authPanel.add(vtf_password,authCon);
		displayPanel.add(authPanel, BorderLayout.SOUTH);
		vtf_taskId.setEditable(false);
		vtf_taskId.setEnabled(false);
		
		return displayPanel;
	}
	/* (non-Javadoc)
	 * @see vrts.vxvm.ce.gui.schedule.VxDbWizardPage#actOnNext()
	 */
	public String actOnNext() {
		try {
			// Next is only enabled with a selection, so this is normally non-null; otherwise the
			// exception is caught below and navigation still proceeds.
			String command=grpTask.getSelection().getActionCommand();
			// Same task as last time: its pages are already in the wizard, so just advance.
			if (((ScheduleWizard)m_Wizard).currentTask!=null &&
					command.equals(((ScheduleWizard)m_Wizard).currentTask.getCommand())){
				return super.actOnNext();
			}
			// A different task was chosen, so the previous task's pages come out before new ones
			// are added.
			if (((ScheduleWizard)m_Wizard).currentTask!=null){
				((ScheduleWizard)m_Wizard).currentTask.removePages((ScheduleWizard)m_Wizard);
				m_Wizard.pack();
				
			}
			int j=-1;
			for (int i=0;i<taskArray.length;i++){
				if (taskArray[i][1].equals(command)){ 
					j=i;
					break;
				}
			}
			if (j<0) return super.actOnNext();
			// Column 2 names a class created through its no-argument constructor; a missing class
			// or failed construction lands in the catch.
			Object o=Class.forName(taskArray[j][2]).newInstance();
			if (o instanceof ITasks){
				ITasks task=(ITasks)o;
				Vector V=task.getPages(((ScheduleWizard)m_Wizard),m_IData);
				Object perWizardPage=null;
				((ScheduleWizard)m_Wizard).currentTask=task;
				// Chains the returned pages between this page and Schedule_Task_LastStep. For V =
				// [A, B]: this->A, A.prev = this; A->B, B.prev = A; B->last step, last step.prev =
				// B. A single page is both first and last.
				for (int i=0;i<V.size();i++){
					Object wp=V.get(i);
					if (wp instanceof VxDbWizardPage && wp instanceof IPages){
						m_Wizard.addWizardPage((VxDbWizardPage)wp,((IPages)wp).getPageID());
						if (i==0) {
							setNextPage(((IPages)wp).getPageID());
							((IPages)wp).setPrePage(SchedulerPageStep1.PAGE_ID);
						}
						if(perWizardPage!=null){
							((IPages)perWizardPage).setNextPage(((IPages)wp).getPageID());
							((IPages)wp).setPrePage(((IPages)perWizardPage).getPageID());
						}
						if (i==V.size()-1) {
							((IPages)wp).setNextPage("Schedule_Task_LastStep");
							((SchedulerPageLast)m_Wizard.getPage("Schedule_Task_LastStep")).setPrePage(((IPages)wp).getPageID());
						}
						perWizardPage=wp;
						
					}
				}
			}
			m_Wizard.pack();
		}catch (Exception e){
			e.printStackTrace();			
		}
		return super.actOnNext();
	}
	

}
