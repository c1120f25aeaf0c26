package vrts.actionagent.ob.gui.wizard;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.actionagent.ob.gui.ActionAgentExtension;
import vrts.actionagent.ob.gui.ActionAgentUtility;
import vrts.actionagent.ob.gui.ImageInitializer;
import vrts.actionagent.ob.gui.L10NUtility;
import vrts.actionagent.ob.gui.menus.OpenRuleMgrAction;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.common.actionagent.Rule;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.utils.XErrorHelper;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.ob.gui.widgets.wizard.Wizard;

/**
 * RuleWizardFinishPage is the last page in the Rule Wizard. 
 *
 */
public class RuleWizardFinishPage
    extends DefaultSFWizardPage {
   /**
    * Matches the id RuleManagerWizard registers this page under.
    */
   public static final String PAGE_ID="Create_rule_Finish_Page";
   private RuleManagerWizard m_parent;
   private String m_pageTitle, m_desc;
   private Icon m_watermarkImage;
   private ImageIcon m_overlayImage;
   private RuleWizardFinishPanel m_uiPanel;
   private Rule newRule = null;
   
   public RuleWizardFinishPage(Wizard parent, String nextOrPreviousPage, int page) {
    super(parent, nextOrPreviousPage, page);
       
       // m_parent stays null for any other wizard type, and most methods here would then fail on
       // it.
       if(parent instanceof RuleManagerWizard)
           m_parent = (RuleManagerWizard)parent;
       
       m_pageTitle = L10NUtility.getLocalString("TITLE.CREATE_RULE_FINISH_PAGE");
       m_desc = L10NUtility.getLocalString("LABEL.DESCRIPTION.CREATE_RULE_FINISH_PAGE");
       m_watermarkImage = ImageInitializer.getInstance().loadImage("Wiz_WaterDefault_wmk.gif");
       m_overlayImage=ImageInitializer.getInstance().loadImage("Wiz_Default_Banr.gif");
       
       //Set the image icon and the other strings accordingly.
       setWaterMark(m_watermarkImage);
       setWatermarkOverlayImage(m_overlayImage);
       setTitle(m_pageTitle);
       setDescription(m_desc);
       
       //Create the Panel and set it.
       m_uiPanel = new RuleWizardFinishPanel();
       setUIPanel(m_uiPanel);
       
       
   }
   
   /**
    * Return true to indicate this is not the first page in the wizard.
    */
   public boolean isFirstPage() {
    return false;
   }
   /**
    * Whether this page should be visible in the wizard? Returns true
    * if the page has to be hidden.
    */
   public boolean isHiding() {
    return super.isHiding();
   }
   /**
    * Returns false to indicate that this is not an optional page. 
    */
   public boolean isOptional() {
    return false;
   }
   
   /**
    * Constructs the rule description and populates it in
    * the text area.
    */
   public boolean showing(){
   	
	// In edit mode the checkbox is reset from the selected rule every time the page is shown, so a
	// value toggled earlier is overwritten on return to this page.
	if ( m_parent.isRuleEditWizard() ) {
		initializeData();
	}
   	// The description is rebuilt from the shared property map on each showing, so it reflects
   	// changes made on earlier pages.
   	HashMap props = m_parent.getRuleProperties();
   	m_uiPanel.ruleDescTextArea.setText(
		ActionAgentUtility.generateRuleDescription(props));
	return super.showing();
   }
   /**
    * Disposes the wizard. 
    */
   public void actOnCancel() {
    m_parent.dispose();
   }
   
   /**
    * Calls the Help Viewer with the specified topic. 
    */
   public void actOnHelp() {
    // The help topic is "configure_smtp", as the code gives it.
    VRTSHelp.showDocument("configure_smtp", m_parent);
   }
   
   /**
    * Sets the focus on the rule enabled checkbox. 
    */
   public void actOnFocus() {
    m_uiPanel.ruleEnabledCheckbox.grabFocus();
   }
   
   
   /**
    * Other operations that can be performed on finish will be
    * done here.
    */
   public void actOnFinish() {
		
	/*
	 * The same page is used for both Edit and Add rule Wizard.
	 * For Edit Rule wizard the selected rule is updated, otherwise
	 * a new rule is created.
	 */
	HashMap props = m_parent.getRuleProperties();
	// Stored as a Boolean under "is_active" in the same map sent to create or update.
	props.put("is_active",Boolean.valueOf(m_uiPanel.ruleEnabledCheckbox.isSelected()));
	if( m_parent.isRuleEditWizard() ) {
		// Edit mode never yields a new rule, so RuleManagerWizard.finish adds nothing to the frame
		// in that case.
		newRule = null;
		try {
			//Get the selected Rule from rulemanager frame extract and store rule id.
			Vector selectedRules = OpenRuleMgrAction.m_mainFrame.getSelectedRules();
			// Only the first selected rule is updated; an empty selection throws out of this
			// method, since only XError is caught.
			Rule selectedRule = (Rule)selectedRules.get(0);
			if(selectedRule != null) {
				String ruleId = selectedRule.getRuleID();
				// The rule id is what tells updateRule which rule to change.
				props.put("rule_id",ruleId);
					OperationResponse result = ActionAgentExtension.getRuleMgr().updateRule(props);
					// The list is refreshed only on success; a failed response without an XError
					// gives no message.
					if(result.isOperationSuccess()) {
						OpenRuleMgrAction.m_mainFrame.refreshRuleList();
					}
			}
		} catch(XError error) {
			XErrorHelper.processXError(L10NUtility.getLocalString(
								"STRING.EDIT_OPERATION_FAILED"),error,m_parent);
			newRule = null;
		}
	} else {
		try {
			// The call would create a new rule. If the creation of rule is
			// not successful , an XError would be thrown.
			newRule = ActionAgentExtension.getRuleMgr().createNewRule(props);
		} catch(XError error) {
			XErrorHelper.processXError(L10NUtility.getLocalString(
								"STRING.CREATE_RULE_OPERATION_FAILED"),error,m_parent);
			// Keeps finish from adding a rule when creation failed.
			newRule = null;
		}
	}
	// The wizard is disposed whether the operation succeeded or not.
	m_parent.dispose();
   }
   
   public String actOnPrevious() {
    return "Select_Rule_Actions_Page";
   }
   
   /**
    * The same page is used for edit rule wizard , the initial values should
    * be initialised.
    */
   private void initializeData() {
   
   	//Get the selected Rule from rulemanager frame and
   	//initialise the checkbox from it.
   	Vector selectedRules = OpenRuleMgrAction.m_mainFrame.getSelectedRules();
   	// Assumes at least one rule is selected, as actOnFinish does.
   	Rule selectedRule = (Rule)selectedRules.get(0);
	m_uiPanel.ruleEnabledCheckbox.setSelected(selectedRule.isEnabled());
   }
   
   public Rule getNewRule() {
	return newRule;
   }
}
