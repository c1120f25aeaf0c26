package vrts.ob.gui.isis;

import javax.swing.AbstractAction;

/**
 * Stand-in for the host console's connect action: connects the console to the server that is
 * selected in it. The host makes it (its connect is the host's own) and hands it to the plug-ins
 * through Environment.getCurrentSkinObject().
 */
public abstract class ISISConnectAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    private String selectedServer;

    public void setSelectedServer(String server) {
        selectedServer = server;
    }

    public String getSelectedServer() {
        return selectedServer;
    }
}
