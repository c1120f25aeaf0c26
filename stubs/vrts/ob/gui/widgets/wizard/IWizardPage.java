package vrts.ob.gui.widgets.wizard;

/**
 * Stand-in for the host console's wizard page: the hooks the wizard calls on the page it shows.
 * showing and hiding are called when the page is turned to and away from (false keeps the
 * current page); actOnNext, actOnPrevious and actOnSkip name the page to turn to (null stays).
 */
public interface IWizardPage {
    boolean showing();

    boolean hiding();

    String actOnNext();

    String actOnPrevious();

    String actOnSkip();

    void actOnCancel();

    void actOnFinish();

    void actOnHelp();

    void actOnFocus();

    void actOnCustomAction(Object o);
}
