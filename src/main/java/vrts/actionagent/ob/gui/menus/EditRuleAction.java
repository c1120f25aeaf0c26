/*
 * Menu action that opens the rule wizard in edit mode over the shared main frame. Unlike
 * NewRuleAction, it passes a fourth true flag to the RuleManagerWizard constructor. Each click
 * builds a fresh wizard.
 */
package vrts.actionagent.ob.gui.menus;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import vrts.actionagent.ob.gui.ImageInitializer;
import vrts.actionagent.ob.gui.L10NUtility;
import vrts.actionagent.ob.gui.wizard.RuleManagerWizard;

public class EditRuleAction extends AbstractAction
{
    /**
     * Holds the most recently opened wizard. It is replaced on every invocation and is visible to
     * the whole package.
     */
    RuleManagerWizard m_wizard = null;
    
    public EditRuleAction()
    {
        super();
        
        this.putValue(Action.NAME, L10NUtility.getLocalString("MENU.LABEL.EDIT"));
        this.putValue(Action.SMALL_ICON, ImageInitializer.getInstance().loadImage("EditRule_16.gif"));
        
        Integer iMnemonic = new Integer(L10NUtility.getMnemonic("BUTTON.EDIT.MNEMONIC"));             
        this.putValue(Action.MNEMONIC_KEY, iMnemonic); 
    }
    
    public void actionPerformed(ActionEvent evt)
    {
        //Open the rule wizard in edit mode
        
        Frame parentFrame = (Frame) OpenRuleMgrAction.m_mainFrame;
        // The main frame is cast to Frame so it can serve as the wizard's owner.
        m_wizard = new RuleManagerWizard(parentFrame,L10NUtility.getLocalString("TITLE.DIALOG.RULE_WIZARD_DIALOG"),true, true);
        m_wizard.show();
    }
}
