package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.gui.core.Environment;
import vrts.onegui.util.MnemonicUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.PlexDissocMirrorAction;
import vrts.vxvm.ce.gui.actions.PlexRemoveAction;
import vrts.vxvm.ce.gui.actions.PlexRemoveLogAction;
import vrts.vxvm.ce.gui.actions.PlexRemoveMirrorAction;
import vrts.vxvm.ce.gui.actions.PlexRenameAction;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.validators.PlexOpValidator;

/**
 * Plex menu items factory.
 *
 * @sbrief Plex menu items factory.
 */


public class PlexMenuFactory {
    /**
     * The current selection, valid from addMenuItems until cleanup; every validator call in
     * setItemsEnabled reads it.
     */
    private static Vector plexes;

	/**
	 * disable_mirror, repair_mirror and attach_plex are never assigned, so their null checks
	 * always skip them.
	 */
	private static JMenuItem disable_mirror; // act on n plexes
	private static JMenuItem repair_mirror; // act on n plexes
	private static JMenuItem remove_mirror; // act on n plexes
	private static JMenuItem remove_log; // act on n plexes
        private static JMenuItem detach_plex;
        private static JMenuItem attach_plex;
	private static JMenuItem rename_plex; // act on n plexes
	private static JMenuItem remove_plex; // act on 1 plex

    /**
     * Add items to the specified menu for the specified plex
     *
     * @param menu The menu to add items to.
     * @param plex Plex to check for items.
     */
    public static void addMenuItems(JMenu menu, VmPlex plex) {
	plexes = new Vector();
	plexes.add(plex);
	createItems(new VMenuContainer(menu));
	setItemsEnabled();
    }

    /**
     * Add items to the specified menu for the specified plexes
     *
     * @param menu The menu to add items to.
     * @param plexes The plexes to check for items.
     */
    public static void addMenuItems(JMenu menu, Vector plexes) {
	PlexMenuFactory.plexes = plexes;
	createItems(new VMenuContainer(menu));
	setItemsEnabled();
    }

    /**
     * Add items to the specified popupmenu for the specified plex
     *
     * @param popup The popupmenu to add items to.
     * @param plex Plex to check for items.
     */
    public static void addMenuItems(JPopupMenu popup, VmPlex plex) {
	plexes = new Vector();
	plexes.add(plex);
	createItems(new VMenuContainer(popup));
	setItemsEnabled();
    }

    /**
     * Add items to the specified popupmenu for the specified plexes.
     *
     * @param popup The popupmenu to add items to.
     * @param plexes The plexes to check for items.
     */
    public static void addMenuItems(JPopupMenu popup, Vector plexes) {
	PlexMenuFactory.plexes = plexes;
	createItems(new VMenuContainer(popup));
	setItemsEnabled();
    }

    private static void createItems(VMenuContainer menuCont) {
        // An empty vector throws here before any item is added.
        VmPlex plex = (VmPlex)plexes.elementAt(0); // use 1st plex for check
                                                   // type, etc.

        int os = VxVmCommon.getOSType(plex.getIData());

		menuCont.addSeparator();

		PlexRemoveMirrorAction RMirAction = new PlexRemoveMirrorAction(plexes);
		remove_mirror = menuCont.add(RMirAction);
		MnemonicUtil.setMnemonicToControl( VxVmCommon.resource.getMnemonic("REMOVE_MIRROR_ID"), remove_mirror);
		VxVmCommon.setIdentity(remove_mirror,RMirAction.getClass().getName());

		PlexRemoveLogAction RLogAction = new PlexRemoveLogAction(plexes);
		remove_log = menuCont.add(RLogAction);
		MnemonicUtil.setMnemonicToControl( VxVmCommon.resource.getMnemonic("REMOVE_LOG_ID"), remove_log);
		VxVmCommon.setIdentity(remove_log,RLogAction.getClass().getName());

		menuCont.addSeparator();

		PlexRenameAction PRenAction = new PlexRenameAction(plexes);
		rename_plex = menuCont.add(PRenAction);
		MnemonicUtil.setMnemonicToControl( VxVmCommon.resource.getMnemonic("RENAME_PLEX_ID"), rename_plex);
		VxVmCommon.setIdentity(rename_plex,PRenAction.getClass().getName());

		menuCont.addSeparator();

    if (os != 0){
        // The dissociate item exists only in debug mode; otherwise detach_plex stays null and is
        // not validated.
        if (Environment.getDebug()) {
            menuCont.addSeparator();
			PlexDissocMirrorAction PDAction = new PlexDissocMirrorAction(plexes); // act on n plexes
            detach_plex = menuCont.add(PDAction);
            MnemonicUtil.setMnemonicToControl( VxVmCommon.resource.getMnemonic("DISSOCIATE_MIRROR_ID"), detach_plex);
               VxVmCommon.setIdentity(detach_plex,PDAction.getClass().getName());
        }
        menuCont.addSeparator();

        // Plex removal acts on the first plex only, even for a multi-selection.
        PlexRemoveAction PRemAction = new PlexRemoveAction(plex); // only 1
                                                                  // plex
        remove_plex = menuCont.add(PRemAction);
        MnemonicUtil.setMnemonicToControl( VxVmCommon.resource.getMnemonic("PLEX_REMOVE_ID"), remove_plex);
    	VxVmCommon.setIdentity(remove_plex,PRemAction.getClass().getName());


        }
    }

    /**
     * The null checks skip items this build did not create, which is why cleanup must null every
     * field.
     */
    private static void setItemsEnabled() {
      if (disable_mirror != null)
		disable_mirror.setEnabled(PlexOpValidator.canDisableMirror(plexes));
		if (repair_mirror != null)
		repair_mirror.setEnabled(PlexOpValidator.canRepair(plexes));

		if (remove_mirror != null)
		remove_mirror.setEnabled(PlexOpValidator.canRemoveMirror(plexes));

		if (remove_log != null)
	    remove_log.setEnabled(PlexOpValidator.canRemoveLog(plexes));

		if (detach_plex != null){
	    detach_plex.setEnabled(PlexOpValidator.canDetached(plexes));
    }

		if (attach_plex != null)
		attach_plex.setEnabled(PlexOpValidator.canAttach(plexes));

		if (remove_plex != null)
		remove_plex.setEnabled(PlexOpValidator.canRemove(plexes)); // single plex remove

		cleanup();
    }

    private static void cleanup() {
	plexes = null;
	disable_mirror = null;
	repair_mirror = null;
	remove_mirror = null;
	remove_log = null;
    detach_plex = null;
	attach_plex = null;
	remove_plex = null;
	// rename_plex is never validated, so it keeps the enabled state its action gives it.
	rename_plex = null;
    }
}
