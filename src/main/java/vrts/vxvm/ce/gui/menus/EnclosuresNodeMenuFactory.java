/*
 * Builds the storage-migration entry of a context menu for the enclosures node. The public entry
 * point stores the node in a static field. createItems then looks up the node's enclosure objects
 * and adds a wizard action for the first one. setItemsEnabled queries the enclosures again to
 * enable the item, and cleanup clears both static fields. These fields carry state only between
 * those steps of a single call.
 */
package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.onegui.util.MnemonicUtil;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.StorageMigrationWizardAction;
import vrts.vxvm.util.objects2.Enclosure;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Enclosures node
 * menu items factory.
 */

public class EnclosuresNodeMenuFactory {

	private static IData node;
	private static JMenuItem storageMigration;

	public static void addMenuItems(JMenu menu, IData data) {
		node = data;
		createItems(new VMenuContainer(menu));
		setItemsEnabled();
	}

	public static void addMenuItems(JPopupMenu popup, IData data) {
		node = data;
		createItems(new VMenuContainer(popup));
		setItemsEnabled();
	}

	private static void createItems(VMenuContainer menuCont) {

		try{
			menuCont.addSeparator();

			Vector encls = VxVmCommon.
					getObjects(node,"vrts_ddl_enclosure");
			Vector enclosureVector = VmObjectFactory.createEnclosures(encls);
			// Only the first enclosure feeds the wizard action; an empty lookup makes elementAt
			// throw, the catch below logs it, and no item is added.
			Enclosure encl = (Enclosure)enclosureVector.elementAt(0);
			encl.getIData();
			VxVmCommon.getOSType(encl.getIData());
			StorageMigrationWizardAction smwAction = new StorageMigrationWizardAction(encl);
			storageMigration = menuCont.add(smwAction);

			//set the mnemonic
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("STORAGE_MIGRATION_ID"),
												storageMigration);
			VxVmCommon.setIdentity(storageMigration,smwAction.getClass().getName());
		}
		catch(Exception e) {
			Bug.log("EnclosuresNodeMenuFactory",e);
		}

	}

	private static void setItemsEnabled() {
		// The item is missing when no enclosure was found while creating it
		if (storageMigration != null){
			Vector encls = VxVmCommon.getObjects(node,"vrts_ddl_enclosure");
			Vector enclosureVector = VmObjectFactory.createEnclosures(encls);
			// Enabled when the second lookup yields at least one enclosure; a null or empty vector
			// disables it.
			if (enclosureVector!= null && enclosureVector.size()>0)
				storageMigration.setEnabled(true);
			else storageMigration.setEnabled(false);
		}
		cleanup();
	}


	private static void cleanup() {
		node = null;
		storageMigration = null;
	}


}
