package vrts.actionagent.ob.gui.menus;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import vrts.actionagent.ob.gui.L10NUtility;
import vrts.actionagent.ob.gui.RuleManagerMainFrame;

/**
 * Menu action that opens the rule manager window, keeping a single shared frame that the other
 * menu actions use as their parent.
 */
public class OpenRuleMgrAction extends AbstractAction
{
    // Reference to the main RuleManagerMainFrame instance.
    public static RuleManagerMainFrame m_mainFrame = null;

    public OpenRuleMgrAction()
    {
        super();
        this.putValue(Action.NAME, L10NUtility.getLocalString("MENU.LABEL.OPEN"));
    }

    public void actionPerformed(ActionEvent evt)
    {
        /*
         * If the RuleManagerMainFrame is already showing, bring it to the
         * front; otherwise create and show a new one.
         */      
        if(m_mainFrame!=null && m_mainFrame.isShowing())
        {
            // A frame that is still showing is reused rather than duplicated.
            m_mainFrame.toFront();
        }
        else
        {
            // Any old frame that is no longer showing is dropped before a new one is made.
            m_mainFrame=null;
            m_mainFrame= new RuleManagerMainFrame();
            // create and show RuleManagerMainFrame.
            if (m_mainFrame.showRuleManagerMainFrame())
            {
                //Initial size of the frame
                m_mainFrame.setSize(new Dimension(650, 500));
                // A null argument centers the frame on the screen.
                m_mainFrame.setLocationRelativeTo(null);
                m_mainFrame.setVisible(true);
            }
            else
            {
                // Otherwise close the frame.
                m_mainFrame.dispose(); 
            }
        } 				
    }
}
