/*
 * Menu action that only sets a localized label from MENU.LABEL.RENAME, with no icon or mnemonic.
 */
package vrts.actionagent.ob.gui.menus;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import vrts.actionagent.ob.gui.L10NUtility;

public class RenameRuleAction extends AbstractAction 
{
	public RenameRuleAction()
	{
		super();
		this.putValue(Action.NAME, L10NUtility.getLocalString("MENU.LABEL.RENAME"));
	}

	public void actionPerformed(ActionEvent evt)
	{

	}
}
