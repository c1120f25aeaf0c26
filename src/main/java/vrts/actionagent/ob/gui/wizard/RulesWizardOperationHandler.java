package vrts.actionagent.ob.gui.wizard;

import vrts.ob.common.wizard.OperationHandlerAdapter;

/**
 * Operation handler for the rule definition operation.
 *
 */
public class RulesWizardOperationHandler extends OperationHandlerAdapter {
    
    /**
     * A public, non-final instance field, returned as is by getOperationID.
     */
    public String DEFINE_RULE = "DEFINE_RULE_OP_ID";

    public RulesWizardOperationHandler() {
        super();
    }
    
    //The operation id that this handler will handle.
    public String getOperationID() {
        return DEFINE_RULE;
    }
}
