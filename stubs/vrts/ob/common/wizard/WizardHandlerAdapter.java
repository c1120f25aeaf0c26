/*
 * Stand-in for the host console framework's WizardHandlerAdapter (vrts.ob.common.wizard): the
 * handler of one wizard, which a WizardController asks to prepare a session, whether to show the
 * wizard and to put its data in the controller. The defaults prepare nothing and show the wizard.
 */
package vrts.ob.common.wizard;

import java.util.List;

import vrts.ob.common.utils.CommonEnvironment;

public abstract class WizardHandlerAdapter
{
    public WizardHandlerAdapter()
    {
    }

    /** The id under which the console knows this handler. */
    public abstract String getHandlerId();

    /** Prepares a session on the given containers, with the caller's context. */
    public void init(List containersForSession, List contextInformation, CommonEnvironment env)
    {
    }

    /** Puts the wizard's starting data in the controller. */
    public void updateWizardData(WizardController controller)
    {
    }

    public boolean shouldShowWizard()
    {
        return true;
    }
}
