/*
 * Menu action that imports rules in the background. On the event queue it builds an
 * ImportRuleSchedulableTask bound to the shared main frame. It then hands that task to
 * AsynchUtility, so the import runs as a scheduled asynchronous task rather than inline in the
 * click handler.
 */
package vrts.actionagent.ob.gui.menus;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.SwingUtilities;

import vrts.actionagent.ob.gui.ImageInitializer;
import vrts.actionagent.ob.gui.L10NUtility;
import vrts.actionagent.ob.gui.action.ImportRuleSchedulableTask;
import vrts.ob.gui.utils.task.AsynchUtility;

public class ImportRuleAction extends AbstractAction
{
    public ImportRuleAction()
    {
        super();
        this.putValue(Action.NAME,
            L10NUtility.getLocalString("MENU.LABEL.IMPORT"));
        this.putValue(Action.SMALL_ICON,
            ImageInitializer.getInstance().loadImage(
                "ImportRule_16.gif"));

        Integer iMnemonic = new Integer(L10NUtility.getMnemonic(
            "BUTTON.IMPORT.MNEMONIC"));             

        this.putValue(Action.MNEMONIC_KEY, iMnemonic);
    }

    public void actionPerformed(ActionEvent evt)
    {
        // The task is created and scheduled only after the current menu event has finished.
        SwingUtilities.invokeLater(new Runnable(){
            public void run()
            {
                ImportRuleSchedulableTask instance = 
                    new ImportRuleSchedulableTask(OpenRuleMgrAction.m_mainFrame);
                
                // The first argument is passed as null. What the import does is left entirely to
                // the task.
                AsynchUtility.scheduleAsynchronousTask(null, instance);
            }
        });
    }
}
