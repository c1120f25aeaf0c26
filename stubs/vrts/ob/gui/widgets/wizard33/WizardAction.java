package vrts.ob.gui.widgets.wizard33;

import javax.swing.AbstractAction;

/**
 * Stand-in for the host console's wizard action: an action that opens a wizard.
 */
public abstract class WizardAction extends AbstractAction {
    private static final long serialVersionUID = 1L;
}
