package vrts.ob.gui.widgets.wizard33;

/**
 * Stand-in for the host console framework's WizardAction.
 */
public class WizardAction  {
}
