package vrts.actionagent.ob.gui.wizard;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.Icon;

import vrts.actionagent.ob.gui.ActionAgentExtension;
import vrts.actionagent.ob.gui.ImageInitializer;
import vrts.actionagent.ob.gui.L10NUtility;
import vrts.actionagent.ob.gui.menus.OpenRuleMgrAction;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.common.actionagent.Rule;
import vrts.ob.common.actionagent.SMTPSettings;
import vrts.ob.common.core.XErrorCommon;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.utils.Debug;
import vrts.ob.gui.utils.XErrorHelper;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.ob.gui.widgets.wizard.Wizard;

/**
 * Page for selecting the actions for a rule. 
 * 
 */

public class SelectRuleActionsPage extends DefaultWizardPage
{

	public static final String PAGE_ID = "Select_Rule_Actions_Page";

	private RuleManagerWizard m_parentWizard = null;

	//-----------------------------
	//Title of the wizard page
	//-----------------------------
	private String m_pageTitle;

	//------------------------------
	//Description of the wizard page
	//------------------------------
	private String m_desc;


	//--------------------------------------
	//WaterMark Image to appear in the banner
	//--------------------------------------
	private Icon m_banner;

	//----------------------------
	//User Interface Panel
	//-----------------------------
	private SelectRuleActionsPanel m_uiPanel;
	HashMap props; 
	/**
	 * Constructor
	 */
	public SelectRuleActionsPage(Wizard	 parent,
			String previousPage,
			String nextPage, boolean k)
	{
		super(parent,previousPage,nextPage,k);
		if(parent instanceof RuleManagerWizard)
			m_parentWizard = (RuleManagerWizard)parent;

		//------------------------------------
		//set the title
		//------------------------------------
		m_pageTitle = L10NUtility.getLocalString("TITLE.SELECT_RULE_ACTIONS_PAGE");

		//------------------------------------
		//set the description
		//------------------------------------
		m_desc = L10NUtility.getLocalString("LABEL.DESCRIPTION.SELECT_RULE_ACTIONS_PAGE");

		//---------------------------------------
		//load the banner image
		//--------------------------------------
		m_banner = ImageInitializer.getInstance().loadImage("AP_RuleAction_Banr.gif");

		//---------------------------------------
		//set all the wizard env.
		//--------------------------------------
		setTitle(m_pageTitle);
		setDescription(m_desc);
		setWaterMark(m_banner);

		//----------------------------------------
		//create the userinterface panel
		//----------------------------------------
		m_uiPanel = new SelectRuleActionsPanel();

		setUIPanel(m_uiPanel);
	}

	/**
	 * implementation to cancel the window and Dispose all the widgets
	 * on the page
	 */
	public void actOnCancel()
	{
		m_parentHandle.dispose();
	}

	/** Send focus to one of the buttons. */
	public void actOnFocus()
	{
		m_uiPanel.sendEmailCheckbox.grabFocus();
	}

	public String actOnNext()
	{
		props = m_parentWizard.getRuleProperties();
		// A null return means the panel rejected the input, and the page stays put.
		HashMap newProp =  m_uiPanel.getProperties(props, m_parentWizard);
		if (newProp == null)
		{
			return SelectRuleActionsPage.PAGE_ID;
		}
		
		
		
		/**
		 * Store this props in the caller class
		 */
		m_parentWizard.addRuleProperties(props);
		Boolean value = (Boolean) newProp.get("Email_Action");
		// Unboxing throws when "Email_Action" is missing from newProp.
		if (value)
		{

			try
			{
				SMTPSettings instance = ActionAgentExtension.getSMTPSettingsInstance();
				if (!instance.isEmailConfigured())
				{
					// Both branches report the same error code; only the second one passes the
					// wizard to the error helper.
					XErrorCommon err = new XErrorCommon(-1879179184);
					XErrorHelper.processXError(null,err);
				}
				else if ((instance.getMailSeverName() == null) ||
						(instance.getMailSeverName().length() == 0 )||
						(!instance.isEmailEnabled())
				)
				{
					XErrorCommon err = new XErrorCommon(-1879179184);
					XErrorHelper.processXError(null,err, m_parentWizard);
				}

			}
			catch(XError err)
			{
				// A failure while reading the SMTP settings is only logged, and the wizard still
				// goes on to the finish page.
				Debug.write(err);
			}

		}
		return "Create_rule_Finish_Page";
	}


	/** Implementation to open help on this page.
	 */
	public void actOnHelp()
	{
		VRTSHelp.showDocument("createrule_email", m_parentWizard);
	}

	/**
	 * Implementation for plugging-in the Previous Page ID
	 * @return String :: PageID
	 */
	public String actOnPrevious()
	{
		// Goes back to the rule-type page, not the host-selection page.
		return "Select_Rule_Type_Page";
	}

	/**
	 * returns id of the page
	 */
	public String getPageID()
	{
		return PAGE_ID;
	}

	/**
	 * call when the page is hiding
	 */
	public boolean hiding()
	{
		return super.hiding();
	}

	/**
	 * Do this when the page is showing
	 * @return <true> for successful
	 * </true>
	 */
	public boolean showing()
	{
		setPreviousButtonFlags(0);
		setNextButtonFlags(0);
		setFinishButtonFlags(1);
		setSkipButtonFlags(1);

		return super.showing();
	}


	/** Overrides the method in DefaultWizardPage.
	 */
	public void layoutComponents()
	{
		super.layoutComponents();
		if(m_parentWizard.isRuleEditWizard())
		{
			initializeData();
		}
	}

	/*
	 *  initializing data for edit wizard.
	 */
	private void initializeData()
	{

		Vector selectedRules = OpenRuleMgrAction.m_mainFrame.getSelectedRules();
		Rule selectedRule = (Rule)selectedRules.get(0);

		//set the Email properties
		if(selectedRule.isActionEmailNotification())
		{
			m_uiPanel.sendEmailCheckbox.setSelected(true);
			Vector recipients = selectedRule.getEmailRecipients();
			String recipientsStr = "";
			// Builds a comma-separated string, e.g. [a, b, c] becomes "a, b, c"; an empty
			// recipient vector throws at the last-element read.
			for(int i=0;i <recipients.size()-1; i++)
				recipientsStr = recipientsStr.concat(recipients.elementAt(i).toString()).concat(", ");
			recipientsStr = recipientsStr.concat(recipients.elementAt(recipients.size()-1).toString());
			m_uiPanel.emailAddrsArea.setText(recipientsStr);
		}

		//set the SNMP properties
		if(selectedRule.isActionSNMPTrap())
		{
			m_uiPanel.sendTrapCheckbox.setSelected(true);
			m_uiPanel.trapDestHost.setText(selectedRule.getTrapDestinationHost());
			m_uiPanel.portField.setText(Integer.toString(selectedRule.getSNMPTrapPort()));
		}

		//set command related properties
		if (selectedRule.isActionCommand())
		{
			m_uiPanel.execCmdCheckbox.setSelected(true);
			//set cmd script
			try {
				IContainer currentDB = ActionAgentExtension.getActionAgentObject().getDomainContainer();
				String server_OS_Name = (String)currentDB.getProperty("OS_NAME", null);
				// Any OS name containing "windows", in any case, counts as Windows; script and
				// parameter fields are filled only for Windows servers.
				if (server_OS_Name != null && server_OS_Name.toLowerCase().indexOf("windows")!=-1)
					server_OS_Name = "Windows";
				if("Windows".equalsIgnoreCase(server_OS_Name))
				{
					UnicodeString cmdScript = selectedRule.getCmdScripts();
					if (cmdScript != null)
						m_uiPanel.cmdScriptsField.setText(cmdScript.toString());

						//set cmd parameters
					Vector cmdParams = selectedRule.getCmdParametersVector();
					String cmdParamsStr = "";
					// The check avoids reading the last element of an empty vector, so no
					// parameters leaves an empty field.
					if(cmdParams != null && cmdParams.size()>0)
					{
						for(int i=0;i <cmdParams.size()-1; i++)
							cmdParamsStr = cmdParamsStr.concat(cmdParams.elementAt(i).toString()).concat(", ");
						cmdParamsStr = cmdParamsStr.concat(cmdParams.elementAt(cmdParams.size()-1).toString());
					}
					m_uiPanel.cmdParametersField.setText(cmdParamsStr.toString());
				}
			} catch (XError e) {
				Debug.write("Exception occurred during determining the Server OS. " + e.getErrorDescription());
			}
		}

	}
}
