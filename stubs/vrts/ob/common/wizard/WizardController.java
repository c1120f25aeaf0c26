/*
 * Stand-in for the host console framework's WizardController (vrts.ob.common.wizard): the console's
 * controller of one wizard session, which it hands to the wizard's handler. The project only
 * receives it (RulesWizardHandler.updateWizardData) and calls nothing on it.
 */
package vrts.ob.common.wizard;

public class WizardController
{
}
