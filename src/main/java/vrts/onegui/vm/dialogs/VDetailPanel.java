package vrts.onegui.vm.dialogs;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.onegui.vm.util.VUpdatePreferences;
import vrts.onegui.vm.widgets.VContentPanel;

/**
 * The panel of further options that a VDialog shows below its content when
 * the user expands it. Its fields are made by build, the first time the panel
 * is expanded (VInternalDPContainer calls it and then setBuilt(true));
 * preExpand and preCollapse are called just before the panel is shown and
 * hidden. Its fields are placed with the VContentPanel helpers.
 */
public abstract class VDetailPanel extends VContentPanel implements VUpdatePreferences {

    private static final long serialVersionUID = 1L;

    /**
     * Changes only through setBuilt. A subclass that calls build itself must also set this.
     */
    protected boolean built = false;

    public VDetailPanel() {
	super();
    }

    /**
     * Makes the panel's fields.
     */
    public abstract void build();

    public boolean getBuilt() {
	return built;
    }

    /**
     * Setting false makes the panel count as unbuilt again; fields made by an earlier build are
     * not removed here.
     */
    public void setBuilt(boolean built) {
	this.built = built;
    }

    /**
     * Called before the panel is shown; nothing by default.
     */
    public void preExpand() {
    }

    /**
     * Called before the panel is hidden; nothing by default.
     */
    public void preCollapse() {
    }

    /**
     * Preference changes are handed on from the dialog; nothing by default.
     */
    public void updatePreferences(PreferenceEvent e) {
    }
}
