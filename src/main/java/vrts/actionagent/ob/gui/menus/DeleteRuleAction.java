/*
 * Menu action that deletes every selected rule after the user confirms. It reads the selected rule
 * IDs from the shared main frame. It picks singular or plural confirmation wording from the
 * selection count and shows a yes/no dialog. Only on a yes answer does it pass the whole ID list
 * to the rule manager in one deleteRules call and then refresh the list. Rule manager errors are
 * reported through XErrorHelper.
 */
package vrts.actionagent.ob.gui.menus;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import vrts.actionagent.ob.gui.ActionAgentExtension;
import vrts.actionagent.ob.gui.ImageInitializer;
import vrts.actionagent.ob.gui.L10NUtility;
import vrts.actionagent.ob.gui.RuleManagerMainFrame;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.XErrorHelper;

public class DeleteRuleAction extends AbstractAction
{
    public DeleteRuleAction()
    {
        super();

        this.putValue(Action.NAME,
            L10NUtility.getLocalString("MENU.LABEL.DELETE"));
        this.putValue(Action.SMALL_ICON,
            ImageInitializer.getInstance().loadImage(
                "DeleteRule_16.gif"));

        Integer iMnemonic = new Integer(L10NUtility.getMnemonic(
            "BUTTON.DELETE.MNEMONIC"));             

        this.putValue(Action.MNEMONIC_KEY, iMnemonic); 
    }

    public void actionPerformed(ActionEvent evt)
    {
        RuleManagerMainFrame mainFrame = OpenRuleMgrAction.m_mainFrame;

        // IDs are used here rather than Rule objects, because deleteRules takes the ID Vector
        // directly.
        Vector rulesSelected = mainFrame.getSelectedRuleIDs();
        int result;
        String messageString = null;
        // Two or more selected rules get the plural message. One rule, or an empty selection, gets
        // the singular wording.
        if( rulesSelected.size() > 1 )
        {
            messageString = L10NUtility.getLocalString(
                "STRING.DELETE_CONFIRMATION_MULTIPLE_RULES");                
        }
        else
        {
            messageString = L10NUtility.getLocalString(
                "STRING.DELETE_CONFIRMATION");
        }
        //Promt user for confirmation
        result =
            VOptionPane.showConfirmDialog(mainFrame, messageString,
            L10NUtility.getLocalString("STRING.TITLE.DELETE_CONFIRM"),
            JOptionPane.YES_NO_OPTION);

        // Any answer other than yes, including closing the dialog, leaves the rules untouched.
        if( result == JOptionPane.YES_OPTION )
        {				
            // The list is refreshed only after deleteRules returns. If it throws an XError, the
            // refresh is skipped and the error is shown instead.
            try
            {
                // perform delete.
                ActionAgentExtension.getRuleMgr().deleteRules(rulesSelected);
                // refresh rule list.
                mainFrame.refreshRuleList();
            }
            catch( XError e )
            {
                XErrorHelper.processXError(L10NUtility.getLocalString(
                    "STRING.DELETE_OPERATION_FAILED"), e , mainFrame );
            }
        }				
    }
}
