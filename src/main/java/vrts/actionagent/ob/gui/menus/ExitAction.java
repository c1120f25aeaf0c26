/*
 * Menu action that closes the rule manager by disposing the frame held in
 * OpenRuleMgrAction.m_mainFrame. Its label comes from I18NUtility, while its mnemonic comes from
 * L10NUtility.
 */
package vrts.actionagent.ob.gui.menus;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import vrts.actionagent.ob.gui.L10NUtility;
import vrts.ob.gui.utils.I18NUtility;

public class ExitAction extends AbstractAction
{
    public ExitAction()
    {
        super();
        this.putValue(Action.NAME,I18NUtility.getLocalString("MENU.EXIT.NAME"));
        Integer iMnemonic = new Integer(L10NUtility.getMnemonic("BUTTON.EXIT.MNEMONIC"));             
        this.putValue(Action.MNEMONIC_KEY, iMnemonic); 
    }

    public void actionPerformed(ActionEvent evt)
    {
        // dispose parent frame( RuleManagerMainFrame )
         OpenRuleMgrAction.m_mainFrame.dispose();
    }
}
