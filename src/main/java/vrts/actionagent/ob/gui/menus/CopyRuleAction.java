/*
 * Menu action that duplicates one rule. It takes the first rule selected in the shared main frame
 * and asks the rule manager to copy it under a new name: a localized prefix, a space, then the
 * original name. After a successful copy it refreshes the rule list so the new rule appears. An
 * XError from the rule manager is reported through XErrorHelper with a localized failure message,
 * parented on the frame.
 */
package vrts.actionagent.ob.gui.menus;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;

import vrts.actionagent.ob.gui.ActionAgentExtension;
import vrts.actionagent.ob.gui.ImageInitializer;
import vrts.actionagent.ob.gui.L10NUtility;
import vrts.actionagent.ob.gui.RuleManagerMainFrame;
import vrts.ob.ci.utils.XError;
import vrts.ob.common.actionagent.Rule;
import vrts.ob.gui.utils.XErrorHelper;

public class CopyRuleAction extends AbstractAction
{
    public CopyRuleAction()
    {
        super();

        this.putValue(Action.NAME,
            L10NUtility.getLocalString("MENU.LABEL.COPY"));
        this.putValue(Action.SMALL_ICON,
            ImageInitializer.getInstance().loadImage(
                "CopyRule_16.gif"));

        Integer iMnemonic = new Integer(L10NUtility.getMnemonic(
            "BUTTON.COPY.MNEMONIC"));             

        this.putValue(Action.MNEMONIC_KEY, iMnemonic); 
    }

    public void actionPerformed(ActionEvent evt)
    {
        //Get parent window reference.
        RuleManagerMainFrame mainFrame = OpenRuleMgrAction.m_mainFrame;

        //Call the copyRule method with ruleId and ruleName as arguments
        //Only the first selected rule is copied.
        try
        {
            // Precondition: at least one rule is selected. get(0) on an empty Vector throws
            // ArrayIndexOutOfBoundsException, which the XError catch does not cover.
            Vector selectedRules = mainFrame.getSelectedRules();
            Rule ruleObj = (Rule) selectedRules.get(0);
            String copyRuleID = ruleObj.getRuleID();
            String ruleName = ruleObj.getRuleName();
            // With a prefix such as "Copy of" and a rule named Disk Full, the new rule's name is
            // "Copy of Disk Full".
            ActionAgentExtension.getRuleMgr().copyRule(copyRuleID,
                L10NUtility.getLocalString("STRING.RULE_COPY") + " " + ruleName);
            // refresh rule list.
            mainFrame.refreshRuleList();
        }
        catch(XError e )
        {
            // The refresh is skipped on failure, because the exception leaves the try block before
            // refreshRuleList.
            XErrorHelper.processXError(
                L10NUtility.getLocalString("STRING.COPY_OPERATION_FAILED"),
                e, mainFrame );                
        }
    }
}
