// Stand-in for the fennelix multi-column tree library's MlTabPanelEvent: a tab (named by its page)
// was selected.
package fennelix.mct;

import java.awt.AWTEvent;

public class MlTabPanelEvent extends AWTEvent {

    public static final int TAB_SELECT = 5100;

    public MlTabPanelEvent(Object source, String pageName) {
        super(source, TAB_SELECT);
    }
}
