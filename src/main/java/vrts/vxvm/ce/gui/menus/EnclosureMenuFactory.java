package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.onegui.util.MnemonicUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.EnclosureRenameAction;
import vrts.vxvm.ce.gui.actions.StorageMigrationWizardAction;
import vrts.vxvm.util.objects2.Enclosure;
import vrts.vxvm.util.validators.EnclosureOpValidator;

/**
 * Enclosure menu items factory
 *
 * @sbrief Enclosure menu items factory.
 */

public class EnclosureMenuFactory {
    /**
     * Holds the selection only between an addMenuItems call and the end of setItemsEnabled;
     * cleanup clears it so the enclosures are not kept alive.
     */
    private static Vector encls;

    // These are the ones we dynamically change:
    private static JMenuItem rename;

	private static JMenuItem storageMigration;

    /**
     * Add items to the specified menu for the specified enclosure
     *
     * @param menu The menu to add items to.
     * @param encl The enclosure to check for items.
     */
    public static void addMenuItems(JMenu menu, Enclosure encl) {
	encls = new Vector();
	encls.add(encl);
	createItems(new VMenuContainer(menu));
	setItemsEnabled();
    }

    /**
     * Add items to the specified menu for the specified enclosures
     *
     * @param menu The menu to add items to.
     * @param e The enclosures to check for items.
     */
    public static void addMenuItems(JMenu menu, Vector e) {
	encls = e;
	createItems(new VMenuContainer(menu));
	setItemsEnabled();
    }

    /**
     * Add items to the specified popupmenu for the specified enclosure
     *
     * @param popup The popupmenu to add items to.
     * @param encl Enclosure to check for items.
     */
    public static void addMenuItems(JPopupMenu popup, Enclosure encl) {
	encls = new Vector();
	encls.add(encl);
	createItems(new VMenuContainer(popup));
	setItemsEnabled();
    }

    /**
     * Add items to the specified popupmenu for the specified enclosures.
     *
     * @param popup The popupmenu to add items to.
     * @param e The enclosures to check for items.
     */
    public static void addMenuItems(JPopupMenu popup, Vector e) {
	encls = e;
	createItems(new VMenuContainer(popup));
	setItemsEnabled();
    }

    private static void createItems(VMenuContainer menuCont) {

    // Only the first enclosure is read here; an empty vector throws ArrayIndexOutOfBoundsException
    // before any item is added.
    Enclosure encl = (Enclosure)encls.elementAt(0);

	VxVmCommon.getOSType(encl.getIData());

	menuCont.addSeparator();

	// The rename action gets the whole vector, so it acts on every selected enclosure.
	EnclosureRenameAction EncRenameAction = new EnclosureRenameAction(encls);
	rename = menuCont.add(EncRenameAction);
	MnemonicUtil.setMnemonicToControl
	    (VxVmCommon.resource.getMnemonic("EnclosureRenameAction_TITLE_ID"),
	     rename);
	VxVmCommon.setIdentity(rename,EncRenameAction.getClass().getName());

	menuCont.addSeparator();

                // Storage migration is built from the first enclosure only, even when several are
                // selected.
                StorageMigrationWizardAction smwAction = new StorageMigrationWizardAction(encl);
                storageMigration = menuCont.add(smwAction);

                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("STORAGE_MIGRATION_ID"),
                                            storageMigration);
		VxVmCommon.setIdentity(storageMigration,smwAction.getClass().getName());

    }

    /**
     * Must run after createItems, since it reads the rename item that createItems stores.
     */
    private static void setItemsEnabled() {
	// Only rename has its enabled state computed; the storage migration item keeps whatever its
	// action sets.
	rename.setEnabled(EnclosureOpValidator.canRename(encls));
	cleanup();
    }

    private static void cleanup() {
	encls = null;
	rename = null;
    }

}
