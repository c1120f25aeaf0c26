package vrts.ob.gui.isis.alert;

import vrts.ob.gui.isis.ISISTableView;

/**
 * Stand-in for the host console's active alert view: a table of the alert objects under the
 * selected object.
 */
public class ActiveAlertView extends ISISTableView {
    private static final long serialVersionUID = 1L;

    public String getID() {
        return "ActiveAlertView";
    }
}
