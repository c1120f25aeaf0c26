package vrts.ob.gui.isis.alert;

/**
 * Stand-in for the host console framework's ActiveAlertView.
 */
public class ActiveAlertView extends vrts.ob.gui.isis.ISISTableView {
}
