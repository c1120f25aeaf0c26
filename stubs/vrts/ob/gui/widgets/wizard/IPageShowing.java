package vrts.ob.gui.widgets.wizard;

/**
 * Stand-in for the host console's wizard listener: told the name of each page the wizard turns
 * to.
 */
public interface IPageShowing {
    void showingPage(String pageName);
}
