/*
 * Menu action that opens the action log settings dialog over the rule manager main frame. The
 * constructor sets the Swing action's label, 16-pixel icon and mnemonic from localized resources.
 * When the action fires, it builds the dialog on the event queue, centres it on the frame held in
 * OpenRuleMgrAction.m_mainFrame, and shows it. That static frame must already be set, because it
 * serves as both the dialog's parent and its anchor.
 */
package vrts.actionagent.ob.gui.menus;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import vrts.actionagent.ob.gui.ImageInitializer;
import vrts.actionagent.ob.gui.L10NUtility;
import vrts.actionagent.ob.gui.dialogs.ActionLogSettingsDialog;
import vrts.common.ui.util.DialogUtility;

public class ConfigureActionLog extends AbstractAction
{
    public ConfigureActionLog()
    {
        super();

        this.putValue(Action.NAME,
            L10NUtility.getLocalString("MENU.LABEL.CONFIGACTIONLOG"));
        this.putValue(Action.SMALL_ICON,
            ImageInitializer.getInstance().loadImage(
                "ActionLog_16.gif"));

        // The mnemonic is stored as an Integer because Swing reads MNEMONIC_KEY as a boxed key
        // code.
        Integer iMnemonic = new Integer(L10NUtility.getMnemonic(
            "BUTTON.CONFIGUREACTIONLOG.MNEMONIC"));             

        this.putValue(Action.MNEMONIC_KEY, iMnemonic); 

    }
    public void actionPerformed(ActionEvent evt)
    {
        //Show the action log settings dialog
        SwingUtilities.invokeLater( new Runnable()									 
        {
            public void run()
            {
                ActionLogSettingsDialog instance = new ActionLogSettingsDialog(
                    OpenRuleMgrAction.m_mainFrame );
                JDialog configDialog = instance.getDialog();
                // If getDialog returns null, nothing is shown and no message is raised.
                if( configDialog != null )
                {
                    configDialog.setLocationRelativeTo(
                        OpenRuleMgrAction.m_mainFrame );
                    DialogUtility.ensureFitToScreen(configDialog );
                    configDialog.setVisible(true );
                }
            }
        });
    }
}
