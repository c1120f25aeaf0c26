/*
 * Menu action that opens the email configuration dialog, parented and centred on the shared rule
 * manager frame in OpenRuleMgrAction.m_mainFrame. The constructor sets the localized label, icon
 * and mnemonic. The click handler posts a task to the event queue that builds the dialog, checks
 * that one was produced, fits it to the screen and shows it. The frame field must be set before
 * this fires.
 */
package vrts.actionagent.ob.gui.menus;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import vrts.actionagent.ob.gui.ImageInitializer;
import vrts.actionagent.ob.gui.L10NUtility;
import vrts.actionagent.ob.gui.dialogs.EmailConfigDialog;
import vrts.common.ui.util.DialogUtility;

public class ConfigureMailAction extends AbstractAction
{
    public ConfigureMailAction()
    {
        super();

        this.putValue(Action.NAME,
            L10NUtility.getLocalString("MENU.LABEL.CONFIGMAIL"));
        this.putValue(Action.SMALL_ICON,
            ImageInitializer.getInstance().loadImage(
                "AP_ConfigEmail_16.gif"));

        // Swing reads MNEMONIC_KEY as an Integer key code, so the value is boxed.
        Integer iMnemonic = new Integer(L10NUtility.getMnemonic(
            "BUTTON.CONFIGURE_EMAIL.MNEMONIC"));

        this.putValue(Action.MNEMONIC_KEY, iMnemonic);
    }

    public void actionPerformed(ActionEvent evt)
    {
        //Show the mail configuration dialog
        SwingUtilities.invokeLater( new Runnable()
        {
            public void run()
            {
                EmailConfigDialog instance = new EmailConfigDialog(
                    OpenRuleMgrAction.m_mainFrame );
                JDialog configDialog = instance.getDialog();
                // A null dialog means there is nothing to show, so the action ends silently.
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
