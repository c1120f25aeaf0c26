/*
 * Menu action that opens the rule wizard to create a new rule, owned by the shared main frame. It
 * uses the three-argument RuleManagerWizard constructor, whereas EditRuleAction adds a fourth
 * flag.
 */
package vrts.actionagent.ob.gui.menus;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import vrts.actionagent.ob.gui.ImageInitializer;
import vrts.actionagent.ob.gui.L10NUtility;
import vrts.actionagent.ob.gui.wizard.RuleManagerWizard;

public class NewRuleAction extends AbstractAction 
{
    /**
     * Holds the last wizard shown. Each click replaces it with a new instance.
     */
    private RuleManagerWizard m_wizard;

    public NewRuleAction()
    {
        super();
        this.putValue(Action.NAME,
            L10NUtility.getLocalString("MENU.LABEL.NEW"));
        this.putValue(Action.SMALL_ICON,
            ImageInitializer.getInstance().loadImage(
                "NewRule_16.gif"));

        Integer iMnemonic = new Integer(L10NUtility.getMnemonic(
            "BUTTON.NEW.MNEMONIC"));             

        this.putValue(Action.MNEMONIC_KEY, iMnemonic); 
    }

    public void actionPerformed(ActionEvent evt)
    {
        // The cast lets the main frame act as the wizard's owner Frame.
        Frame parentFrame = (Frame) OpenRuleMgrAction.m_mainFrame;
        m_wizard =
            new RuleManagerWizard(parentFrame,
            L10NUtility.getLocalString("TITLE.DIALOG.RULE_WIZARD_DIALOG"),
            true);
        m_wizard.show();
    }
}
