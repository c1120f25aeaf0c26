/*
 * Menu action that exports rules. It defers work to the event queue, where an ExportRuleDialog is
 * created with the shared main frame as parent and exportRule is called. Unlike the configuration
 * actions, it neither fetches nor positions a JDialog itself, so all export steps and any user
 * interaction live inside exportRule.
 */
package vrts.actionagent.ob.gui.menus;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.SwingUtilities;

import vrts.actionagent.ob.gui.ImageInitializer;
import vrts.actionagent.ob.gui.L10NUtility;
import vrts.actionagent.ob.gui.dialogs.ExportRuleDialog;

public class ExportRuleAction extends AbstractAction
{	
    public ExportRuleAction()
    {
        super();	     
        this.putValue(Action.NAME,
            L10NUtility.getLocalString("MENU.LABEL.EXPORT"));
        this.putValue(Action.SMALL_ICON,
            ImageInitializer.getInstance().loadImage(
                "ExportRule_16.gif"));

        Integer iMnemonic = new Integer(L10NUtility.getMnemonic(
            "BUTTON.EXPORT.MNEMONIC"));             

        this.putValue(Action.MNEMONIC_KEY, iMnemonic);
    }

    public void actionPerformed(ActionEvent evt)
    {
        // The dialog is created only after the current menu event has finished processing.
        SwingUtilities.invokeLater(new Runnable(){
            public void run()
            {
                ExportRuleDialog instance =
                    new ExportRuleDialog(
                        OpenRuleMgrAction.m_mainFrame );
                // The dialog object is not kept after exportRule returns.
                instance.exportRule();
            }

        });

    }
}
