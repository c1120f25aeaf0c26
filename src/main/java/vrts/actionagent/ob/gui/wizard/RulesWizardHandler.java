/*
 * Identifies the rule manager wizard to the wizard framework by a fixed handler id. Its init and
 * update hooks do nothing.
 */
package vrts.actionagent.ob.gui.wizard;

import java.util.List;

import vrts.ob.common.utils.CommonEnvironment;
import vrts.ob.common.wizard.WizardController;
import vrts.ob.common.wizard.WizardHandlerAdapter;

/**
 * Wizard handler for the rule manager wizard.
 */
public class RulesWizardHandler extends WizardHandlerAdapter {
    public String RULE_MANAGER_HANDLER = "RULE_MANAGER_WIZARD HANDLER";

    public RulesWizardHandler() {
        super();
    }
    
    public String getHandlerId() {
        return RULE_MANAGER_HANDLER;
    }
    
    public void init(List containersForSession, List contextInformation,
        CommonEnvironment env) {
    }
    
    public void updateWizardData(WizardController controller) {
    }
    /**
     * No condition suppresses this wizard; it is always shown.
     */
    public boolean shouldShowWizard() {
        return true;
    }
}
