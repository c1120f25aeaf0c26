/*
 * Runs a rule import as a schedulable task. The constructor builds the import dialog. preExecute
 * reads the chosen file and either sets the stop flag or disables the parent frame, and execute
 * parses the XML and passes each parsed rule map to the rule manager. postExecute re-enables the
 * frame. A failing rule is recorded and the rest still run, the failures are shown together in one
 * status dialog, and the main rule list is refreshed after the loop.
 */
package vrts.actionagent.ob.gui.action;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import vrts.actionagent.ob.gui.ActionAgentExtension;
import vrts.actionagent.ob.gui.L10NUtility;
import vrts.actionagent.ob.gui.dialogs.ImportRuleDialog;
import vrts.actionagent.ob.gui.dialogs.ImportStatusDialog;
import vrts.actionagent.ob.gui.menus.OpenRuleMgrAction;
import vrts.ob.ci.utils.Debug;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.isis.ISISUtility;
import vrts.ob.gui.utils.ImageLoader;
import vrts.ob.gui.utils.task.SchedulableTask;

/** 
 * This class is for Importing rule.
 */
public class ImportRuleSchedulableTask extends SchedulableTask {

	/**
	 * Disabled while the import runs and used as the owner of every message and status dialog.
	 */
	private JFrame m_parentFrame;

	private ImportRuleDialog m_importRuleDialog;

	private String m_fileName;

	public ImportRuleSchedulableTask(JFrame parent) {

		m_parentFrame = parent;
		// The dialog is created here so preExecute can read the user's choice from it.
		m_importRuleDialog = new ImportRuleDialog(m_parentFrame);
	}

	public String getTaskName() {
		return L10NUtility.getLocalString("TITLE.DIALOG.IMPORT");
	}
	public ImageIcon getProgressImage() {
		// Stores the icon in the inherited m_progressImage field as well as returning it.
		m_progressImage = ImageLoader.getImageIcon(getClass(),
				"VIP_rule_progress_16.gif");
		return m_progressImage;
	}

	public void preExecute() {
		// The file name is read before the Import check, so it may be set even when the task
		// stops.
		m_fileName = m_importRuleDialog.getImportFileName();
		if (!m_importRuleDialog.importPressed()) {
			// Inherited flag, set when the dialog was closed without pressing Import.
			_stopProcessing = 1;
			return;
		}

		// disable the parent frame
		if (m_parentFrame == null)
			m_parentFrame = this.getParent();
		// The frame stays disabled until postExecute re-enables it.
		m_parentFrame.setFocusable(false);
		m_parentFrame.setEnabled(false);
		super.preExecute(m_parentFrame);
	}

	public void postExecute() {

		// parent frame should not be disabled once task is complete.
		m_parentFrame.setFocusable(true);
		m_parentFrame.setEnabled(true);
		super.postExecute();
	}

	public void setParent(JFrame frame) {
		m_parentFrame = frame;
	}

	public JFrame getParent() {
		return m_parentFrame;
	}
	
	/**
	 * This function executes the job
	 * First parse the import XML file and build the rule list from it.
	 * Call the RULE import API of Action Agent to import it into ActionAgent RuleList.
	 */
	public void execute() {

		// If parsing fails, the error, warning and fatal-error buffers are logged and one error
		// dialog is shown, with no rules imported.
		ImportRuleXMLReader ruleXMLReader = new ImportRuleXMLReader(m_fileName);
		if (!ruleXMLReader.parseXMLfile()) {
			Debug.write(this, "Errors in parsing\n"
					+ ruleXMLReader.getstrBufferError().toString());
			Debug.write(this, "Warnings in parsing\n"
					+ ruleXMLReader.getstrBufferWarning().toString());
			Debug.write(this, "Fatal Errors in parsing\n"
					+ ruleXMLReader.getstrBufferFatalError().toString());

			// ".MSGSTRING" is appended to the key before lookup, so the message comes from one
			// combined key.
			JOptionPane.showMessageDialog(m_parentFrame,
					(L10NUtility.getLocalString("MESSAGE.INFO_IMPORT_PARSE_FAILED"
							+ ".MSGSTRING")), ISISUtility.getLocalString
					("TITLE.ERROR"), JOptionPane.ERROR_MESSAGE);
			return;
		}

		List ruleList = null;
		ruleList = ruleXMLReader.getRuleInfoList();
		HashMap map = null;
		int counter = 0;
		java.util.Vector ruleNameList = null; // names of the rules that failed to import, with the error
		for (int i = 0; i < ruleList.size(); i++) {
			map = (HashMap) ruleXMLReader.getRuleInfoList().get(i);
			try {
 				ActionAgentExtension.getRuleMgr()
						.importRule(
								map);
				// Only successful imports are counted. After 3 of 5 rules succeed, the status
				// reads "Rules Imported 3 out of 5".
				counter++;
				postStatus("Rules Imported "+counter+" out of "+ ruleList.size());
			} catch (XError e) {
				Debug.write(this, "Error occurred while importing rule: "
						+ map.get("Rule_Name")
						+ "\n" + e.getErrorDescription());
				Debug.write(this, "Failed Rule properties: " + map.toString());

				// Error parameters are appended in brackets. A description "d" with parameters a
				// and b becomes "d[  a b ]".
				String errorDescreption = e.getErrorDescription();
				java.util.Vector errorParam = e.getErrorParameters();
				if (errorParam != null && errorParam.size() > 0){
					errorDescreption += "[ ";

					java.util.Iterator iterator = errorParam.iterator();
					while (iterator.hasNext()) {
						Object object = iterator.next();
						errorDescreption += " " + object;
					}
					errorDescreption += " ]";
				}

				// Created only on the first failure, so a null list means every rule imported and
				// no status dialog is shown.
				if (ruleNameList == null)
					ruleNameList = new java.util.Vector();
				ruleNameList.add (map.get("Rule_Name") + " - " + errorDescreption);
			}
		}
		postStatus("Updating Rule List");
		if (ruleNameList!=null){
		ImportStatusDialog statusDialog = new ImportStatusDialog(m_parentFrame,ruleNameList);
		statusDialog.getDialog().show();
		}
		postStatus("Updating Rule List");
		// Refreshes through a static frame reference on OpenRuleMgrAction, which must already be
		// set.
		OpenRuleMgrAction.m_mainFrame.refreshRuleList();
	}
}
