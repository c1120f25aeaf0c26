/*
 * Menu action that opens the SNMP settings dialog for the rule manager. It works like the other
 * configuration actions. The constructor sets the localized name, icon and mnemonic. When fired,
 * it defers work to the event queue, which creates the dialog with OpenRuleMgrAction.m_mainFrame
 * as parent, centres and fits it, and makes it visible. A null dialog from getDialog is skipped.
 */
package vrts.actionagent.ob.gui.menus;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import vrts.actionagent.ob.gui.ImageInitializer;
import vrts.actionagent.ob.gui.L10NUtility;
import vrts.actionagent.ob.gui.dialogs.SNMPSettingsDialog;
import vrts.common.ui.util.DialogUtility;

public class ConfigureSNMPSettings extends AbstractAction
{
    public ConfigureSNMPSettings()
    {
        super();

        this.putValue(Action.NAME,
            L10NUtility.getLocalString("MENU.LABEL.CONFIGSNMPSETTING"));

        this.putValue(Action.SMALL_ICON,
            ImageInitializer.getInstance().loadImage(
                "SNMPSettings_16.gif"));

        // The mnemonic is wrapped in an Integer because MNEMONIC_KEY values are read as boxed key
        // codes.
        Integer iMnemonic= new Integer(L10NUtility.getMnemonic(
            "BUTTON.CONFIGURESNMPSETTINGS.MNEMONIC"));

        this.putValue(Action.MNEMONIC_KEY, iMnemonic);
    }
    public void actionPerformed(ActionEvent evt)
    {
        //snmp settings dialog
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                SNMPSettingsDialog instance =
                    new SNMPSettingsDialog(
                        OpenRuleMgrAction.m_mainFrame );
                JDialog configDialog = instance.getDialog();
                if( configDialog != null )
                {
                    configDialog.setLocationRelativeTo(
                        OpenRuleMgrAction.m_mainFrame);
                    DialogUtility.ensureFitToScreen(configDialog );
                    configDialog.setVisible(true );
                }
            }
        });
    }
}
