/*
 * Menu action that opens the rule manager help. It passes the document key AP_RULEMANAGER_HELP to
 * VRTSHelp.showDocument. It needs no reference to the main frame. Its label comes from
 * I18NUtility, while its icon and mnemonic come from the local resources.
 */
package vrts.actionagent.ob.gui.menus;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import vrts.actionagent.ob.gui.ImageInitializer;
import vrts.actionagent.ob.gui.L10NUtility;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.utils.I18NUtility;

public class HelpContentAction extends AbstractAction
{  
    public HelpContentAction()
    {
        super();

	this.putValue(Action.NAME,I18NUtility.getLocalString("MENU.CONTENT"));
        this.putValue(Action.SMALL_ICON,
            ImageInitializer.getInstance().loadImage(
                "Help_16.gif"));

	// The mnemonic is boxed because MNEMONIC_KEY expects an Integer key code.
	Integer iMnemonic = new Integer(L10NUtility.getMnemonic(
            "BUTTON.HELP_CONTENT.MNEMONIC"));
	this.putValue(Action.MNEMONIC_KEY, iMnemonic);
    }

   
    public void  actionPerformed(ActionEvent evt)
    {
	//showDocument is used as a static method, not to create instances
	  VRTSHelp.showDocument("AP_RULEMANAGER_HELP");
    }
}
