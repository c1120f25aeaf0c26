/*
 * Loads the sample host's database, starts ActionAgentExtension on that host and sets a parent
 * frame. On the event thread it then opens the rule manager window from the configlet's popup,
 * drives a non-modal RuleManagerWizard page by page and presses Finish. Anything thrown on the
 * event thread is kept in errors and rethrown on the test thread. The rule store and the window's
 * table are checked only after that, and the finally block disposes the windows on the event
 * thread.
 */
package vrts.actionagent.ob.gui.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import vrts.actionagent.ob.gui.ActionAgentExtension;
import vrts.actionagent.ob.gui.menus.OpenRuleMgrAction;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.common.actionagent.Rule;
import vrts.ob.gui.core.Environment;

/**
 * Job: a new rule made with the rule wizard of the rule manager window, which the rules plug-in
 * opens from the sample host's Rule Manager configlet: the name, severity and trap action entered
 * on the pages make a rule in the rule store, and the window lists it.
 */
public class NewRuleWizardTest {

    /**
     * The 60-second limit ends the run if the wizard or a dialog blocks instead of returning.
     */
    @Test(timeout = 60000)
    public void finishingTheWizardCreatesTheRuleEntered() throws Exception {
        // The path is relative to the working directory the tests run in.
        Database db = Database.open("stubs/data/samplehost.txt");
        // The first VRTS_SystemGroup object; its parent container is the host, through which the
        // extension and the configlet are reached.
        IData system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
        final ActionAgentExtension extension = new ActionAgentExtension();
        extension.init(new Environment(system.getParentContainer()));
        Environment.setParentFrame(new VBaseFrame()); // the console's window
        final IData configlet = system.getParentContainer().getObject(new VxObjID("configlet-rules"));
        // Filled on the event thread and read on the test thread only after invokeAndWait has
        // returned, so the runnable has finished by then.
        final List errors = new ArrayList();
        // Swing components are built and clicked on the event thread; invokeAndWait holds the test
        // until the whole wizard run is over.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                RuleManagerWizard wizard = null;
                try {
                    // the configlet's popup item opens the rule manager window
                    JPopupMenu popup = new JPopupMenu();
                    // The test takes the popup's first item to be the one that opens the rule
                    // manager, and runs its action directly with a null event.
                    extension.getMenuHandler(configlet).updatePopupMenu(configlet, popup);
                    ((JMenuItem) popup.getComponent(0)).getAction().actionPerformed(null);
                    // The action keeps the window it opens in this static field, which is later
                    // used as the wizard's owner, searched for the table and disposed.
                    assertNotNull(OpenRuleMgrAction.m_mainFrame);

                    // as its New button does (NewRuleAction), but not modal, so that the test goes on
                    wizard = new RuleManagerWizard(OpenRuleMgrAction.m_mainFrame, "New rule", false);
                    // show returns at once because the wizard was made non-modal; a modal one
                    // would block the event thread here.
                    wizard.show();
                    // The start page may or may not come first, so Next is pressed once only when
                    // it does.
                    if (wizard.getCurrentPage() instanceof RuleWizardStartPage) {
                        wizard.getControlBar().getNextButton().doClick();
                    }
                    assertTrue(wizard.getCurrentPage() instanceof SelectRuleTypePage);
                    // first searches the page's whole component tree, so the panel is found
                    // however deep the layout nests it.
                    SelectRuleTypePage.SelectRuleTypePanel type = (SelectRuleTypePage.SelectRuleTypePanel)
                            first((Container) wizard.getCurrentPage(), SelectRuleTypePage.SelectRuleTypePanel.class);
                    type.ruleNameField.setText("Disk errors");
                    type.severityCombo.setSelectedIndex(1);
                    wizard.getControlBar().getNextButton().doClick();

                    assertTrue(wizard.getCurrentPage() instanceof SelectRuleActionsPage);
                    SelectRuleActionsPanel actions = (SelectRuleActionsPanel)
                            first((Container) wizard.getCurrentPage(), SelectRuleActionsPanel.class);
                    actions.sendTrapCheckbox.setSelected(true);
                    actions.trapDestHost.setText("traphost");
                    actions.portField.setText("162");
                    wizard.getControlBar().getNextButton().doClick();

                    assertTrue(wizard.getCurrentPage() instanceof RuleWizardFinishPage);
                    ((RuleWizardFinishPanel) first((Container) wizard.getCurrentPage(), RuleWizardFinishPanel.class))
                            .ruleEnabledCheckbox.setSelected(true);
                    wizard.getControlBar().getFinishButton().doClick();
                    // Finish has to dispose the wizard; if it only hid it, isDisplayable would
                    // stay true.
                    assertTrue("the wizard closes", !wizard.isDisplayable());
                } catch (Throwable t) {
                    // Catching Throwable also keeps AssertionErrors, which would otherwise reach
                    // invokeAndWait wrapped in an InvocationTargetException.
                    errors.add(t);
                } finally {
                    // The wizard is disposed even when a step failed, so no window is left open
                    // for later tests.
                    if (wizard != null) {
                        wizard.dispose();
                    }
                }
            }
        });
        try {
            if (!errors.isEmpty()) {
                // Only the first error is rethrown; it is kept as the cause so its stack trace
                // shows.
                throw new AssertionError(errors.get(0).toString(), (Throwable) errors.get(0));
            }
            Rule made = null;
            // The scan keeps the last rule named "Disk errors" if there are several, and null if
            // there are none.
            List rules = ActionAgentExtension.getRuleMgr().getRules();
            for (int i = 0; i < rules.size(); i++) {
                if ("Disk errors".equals(((Rule) rules.get(i)).getRuleName())) {
                    made = (Rule) rules.get(i);
                }
            }
            // The message lists the whole store, so a failure shows which rules were made instead.
            assertNotNull("the rule is in the store: " + rules, made);
            assertTrue(made.isRuleTypeAlertSeverity());
            assertEquals("Error", made.getAlertSeverity());
            assertTrue(made.isActionSNMPTrap());
            assertEquals("traphost", made.getTrapDestinationHost());
            assertEquals(162, made.getSNMPTrapPort());
            assertTrue(!made.isActionEmailNotification());
            assertTrue(made.isEnabled());

            // The table is found by depth-first search of the window; the test expects the new
            // rule in row 0 with the name in column 1.
            JTable table = (JTable) first(OpenRuleMgrAction.m_mainFrame.getContentPane(), JTable.class);
            assertEquals("Disk errors", table.getValueAt(0, 1));
        } finally {
            // The window and the parent frame are disposed on the event thread whether the checks
            // passed or not.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    if (OpenRuleMgrAction.m_mainFrame != null) {
                        OpenRuleMgrAction.m_mainFrame.dispose();
                    }
                    Environment.getParentFrame().dispose();
                }
            });
        }
    }

    /**
     * Depth-first pre-order search: a matching child is returned at once without looking inside
     * it, a non-matching container is searched before its next sibling, and null means no match
     * anywhere below c.
     */
    private static Component first(Container c, Class type) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (type.isInstance(children[i])) {
                return children[i];
            }
            if (children[i] instanceof Container) {
                Component found = first((Container) children[i], type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
