/*
 * Runs the rule wizard as four pages linked by string ids: welcome, rule type, rule actions and
 * finish. Each page is built with the ids of its neighbours and registered under its own id, so
 * navigation works only while the two sets of ids match. The pages share one property map through
 * addRuleProperties and getRuleProperties. The edit flag decides whether the finish page updates
 * the selected rule or creates a new one. After finishing, any rule the finish page produced is
 * added to the rule manager frame.
 */
package vrts.actionagent.ob.gui.wizard;

import java.awt.Frame;
import java.util.HashMap;

import vrts.actionagent.ob.gui.menus.OpenRuleMgrAction;
import vrts.ob.common.actionagent.Rule;
import vrts.ob.gui.widgets.wizard.Wizard;

public class RuleManagerWizard extends Wizard {
    
	/**
	 * Property map shared by the pages; it stays null until addRuleProperties is called, and the
	 * finish page reads it to build the description and to create or update the rule.
	 */
	private HashMap ruleProperties;
	private RuleWizardFinishPage finishPage = null;
	/**
	 * When true, the welcome page hides itself and the finish page loads the checkbox from the
	 * selected rule and updates that rule instead of creating one.
	 */
	private boolean isEditWizard = false;
    
    public RuleManagerWizard(Frame Owner, String title,
    							boolean bModal) {
        super(Owner, title, bModal);
		isEditWizard = false;
        initializePages();
    }
    
    public RuleManagerWizard(Frame Owner, String title,
    							boolean bModal,boolean EditWizard) {
        super(Owner, title, bModal);
		isEditWizard = EditWizard;
        initializePages();
    }
    
    // Adds the rule created on the finish page to the rule manager frame.
     public void finish() throws Exception {
         // getNewRule is null in edit mode or when creation failed, so in those cases no rule is
         // added to the frame.
         super.finish();
         Rule newRule = finishPage.getNewRule();
		 if(newRule != null) {
         	OpenRuleMgrAction.m_mainFrame.addNewRule(newRule);
         }
     }
    private void initializePages() {
        RuleWizardStartPage startPage;
        SelectRuleTypePage page2;
        SelectRuleActionsPage page4;
        
        startPage = new RuleWizardStartPage(this, "Select_Rule_Type_Page", 1);
        page2 = new SelectRuleTypePage(this,"Create_rule_start_page", "Select_Rule_Actions_Page",true);
        page4 = new SelectRuleActionsPage(this, "Select_Rule_Type_Page", "Create_rule_Finish_Page",true);
        // Kept in a field because finish() reads the created rule from this page.
        finishPage = new RuleWizardFinishPage(this, "Select_Rule_Actions_Page", 2);
        // These ids must match the ids the pages use for next and previous, e.g. the welcome
        // page's next is "Select_Rule_Type_Page".
        addWizardPage(startPage, "Create_rule_start_page");
        addWizardPage(page2, "Select_Rule_Type_Page");
        addWizardPage(page4, "Select_Rule_Actions_Page");
        addWizardPage(finishPage, "Create_rule_Finish_Page");
    }
    
    public void addRuleProperties(HashMap props ) {
		ruleProperties = props;
    }
    
    public HashMap getRuleProperties() {
    	return ruleProperties;
    }
    
    boolean isRuleEditWizard() {
    	return isEditWizard;
    }
    
}
