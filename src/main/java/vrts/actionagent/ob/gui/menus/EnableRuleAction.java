/*
 * Checkbox listener that switches a rule between active and inactive. It takes the first selected
 * rule from the shared main frame and rebuilds that rule's full property map from its current
 * values, with is_active taken from the checkbox. It then sends the map to the rule manager's
 * updateRule. Properties for each action are added only when the rule uses that action, while each
 * action's on/off flag is always sent. A successful response refreshes the rule list. An XError
 * refreshes the list and then reports the failure.
 */
package vrts.actionagent.ob.gui.menus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JCheckBox;

import vrts.actionagent.ob.gui.ActionAgentExtension;
import vrts.actionagent.ob.gui.L10NUtility;
import vrts.actionagent.ob.gui.RuleManagerMainFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.common.actionagent.Rule;
import vrts.ob.gui.utils.XErrorHelper;

public class EnableRuleAction implements ActionListener
{
    public EnableRuleAction()
    {
        super();
    }
    
    public void actionPerformed(ActionEvent evt)
    {
        RuleManagerMainFrame mainFrame = OpenRuleMgrAction.m_mainFrame;
        // The keys are passed as-is to updateRule, so their exact spelling and case matter.
        HashMap prop_map = new HashMap();
        
        Vector selectedRules = mainFrame.getSelectedRules();
        // Only the first selected rule is updated. An empty selection makes get(0) throw before
        // the try block is reached.
        Rule ruleObj = (Rule)selectedRules.get(0);
        
        // Get the current state of the check box
        JCheckBox checkBox = (JCheckBox)evt.getSource();
        
        //Set the the hashmap to call updaterule
        try
        {
            prop_map.put("rule_id", ruleObj.getRuleID());
            prop_map.put("Rule_Name", ruleObj.getRuleName());
            prop_map.put("Rule_Description",ruleObj.getRuleDescription());
            
            // The topic and severity flags are mutually exclusive: exactly one is true, and only
            // its matching value is sent.
            if(ruleObj.isRuleTypeAlertTopics())
            {
                prop_map.put("is_rule_based_on_topic",Boolean.valueOf(true));
                prop_map.put("Alert_Topic_List",ruleObj.getAlertTopics());
                prop_map.put("is_rule_based_on_severity",Boolean.valueOf(false));
            }
            else
            {
                prop_map.put("is_rule_based_on_severity",Boolean.valueOf(true));
                prop_map.put("alert_severity_value",ruleObj.getAlertSeverity());
                prop_map.put("is_rule_based_on_topic",Boolean.valueOf(false));
            }
            
            // Swing toggles a JCheckBox before firing its ActionEvent, so isSelected already holds
            // the new state.
            prop_map.put("is_active",Boolean.valueOf(checkBox.isSelected()));
            
            // Port and host are sent only for trap rules, but Trap_Action is always sent so a
            // false flag still reaches the update.
            if(ruleObj.isActionSNMPTrap())
            {
                prop_map.put("SNMP_Port",new Integer(ruleObj.getSNMPTrapPort()));
                prop_map.put("Destination_Host",ruleObj.getTrapDestinationHost());
            }
            prop_map.put("Trap_Action",Boolean.valueOf(ruleObj.isActionSNMPTrap()));
            
            if(ruleObj.isActionEmailNotification())
            {
                prop_map.put("Receipient_Address",ruleObj.getEmailRecipients());
            }
            prop_map.put("Email_Action",Boolean.valueOf(ruleObj.isActionEmailNotification()));
            
            if(ruleObj.isActionCommand())
            {
                prop_map.put("Command_Script",ruleObj.getCmdScripts());
                prop_map.put("Argument_List",ruleObj.getCmdParametersVector());
            }
            prop_map.put("Other_Action",Boolean.valueOf(ruleObj.isActionCommand()));
            prop_map.put("host_list",ruleObj.getHostListforRule());
            
            //now call the update method
            OperationResponse result = ActionAgentExtension.getRuleMgr().updateRule(prop_map);
            // An unsuccessful response without an XError produces neither a refresh nor a message.
            if(result.isOperationSuccess())
            {
                OpenRuleMgrAction.m_mainFrame.refreshRuleList();
            }    
        }
        catch(XError e)
        {
            // Unlike the success path, the refresh here always runs, before the error dialog is
            // shown.
            OpenRuleMgrAction.m_mainFrame.refreshRuleList();
            XErrorHelper.processXError(L10NUtility.getLocalString(
                "STRING.EDIT_OPERATION_FAILED"), e , mainFrame );
        }
    }
}
