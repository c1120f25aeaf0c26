package vrts.vxvm.ce.gui.objview;

import java.awt.Component;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.integration.Integrator;
import vrts.ob.gui.extension.IClientExtension;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.utils.Actions;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.widgets.VStorageBox;
import vrts.util.Bug;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.menus.ControllerMenuFactory;
import vrts.vxvm.ce.gui.menus.DiskGroupMenuFactory;
import vrts.vxvm.ce.gui.menus.DiskMenuFactory;
import vrts.vxvm.ce.gui.menus.PlexMenuFactory;
import vrts.vxvm.ce.gui.menus.SubdiskMenuFactory;
import vrts.vxvm.ce.gui.menus.VolumeMenuFactory;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
The base class for storage box type of views to use.
 */


public abstract class VxStorageBox extends VStorageBox implements VCleanup{



    // represents a repository for storing the boxes in the view
    private VxBoxRepository repository;

    // A localized resource object
    protected VLocalizedResource resource = VxVmCommon.resource;

    // The current object selection
    private VmObjectSelection selection;

    /** Counter shared by all boxes, used to hand out sequence numbers.
     */

    private static int placeholder = 0;

    // An object containing the properties of the object
    protected VmObject props;

    /** For keeping account of when the child components were first
	generated... for later sorting
    */
    protected int seqno;

    /**
     * Starts at zero and is only read here through getChildrenCount().
     */
    protected int children_count = 0;


    /* Creates a storage box from the properties of the object */
    public VxStorageBox(VmObjectSelection selection, VmObject props) {
	// The name is set right after from props, so props must not be null.
	super("");
	this.props = props;
	this.repository = VxBoxRepository.getRepository();
	this.selection = selection;
	super.setName(props.getFullName());
	// The shared counter goes down, so boxes created later get lower numbers: 0, then -1, then -2.
	seqno = placeholder--;
    }

    // Accessor methods for props
    public VmObject getProps() { return props; }
    public void setProps(VmObject p) { props = p; }

    /**
     * Uses the object's full name while props is set and falls back to the component name after
     * cleanup clears it.
     */
    public String getName() {
	if (props != null) {
	    return props.getFullName();
	} else {
	    return super.getName();
	}
    }
    public int getSeqno() { return seqno; }
    public int getChildrenCount() {
	return children_count;
    }

    /**
     * This method clears all previous selections. This function has to be
     * called primarily by the parent view when the user selects another
     * item in the destination.
     */
    public void clearSelection() {
	// Every box of each selected object is deselected in all parents, not only in this view.
	int size = selection.size();

	for (int i = 0; i < size; i++) {
	    VmObject obj = selection.getPropertyAt(i);
	    // Assumes every selected object is non-null.
	    Enumeration en = repository.get(obj.getId());
	    if (en != null) {
		/* While there are boxes corresponding to the object */
		while (en.hasMoreElements()) {
		    VxStorageBox box = (VxStorageBox)en.nextElement();
		    box.setSelected(false);
		}
	    }
	}
	selection.clearSelection();
    }


    /**
     * This method can be overridden by extending classes and can be used
     * to display menus
     */
    public abstract void doPopup(MouseEvent evt);

    protected JPopupMenu getCustomizedPopupMenu(IData data) {
	Integrator integrator = Integrator.getInstance();
	JPopupMenu popup = new JPopupMenu();

	try
	{
	    IClientExtension clientInterface = integrator.getClientExtension(data);

	    if(clientInterface != null)
	    {
		IMenuCustomizer menuInterface = clientInterface.getMenuHandler(data);
		if(menuInterface != null)
		    menuInterface.updatePopupMenu(data, popup);
	    }
	}
	catch(Exception e)
	{
	    // A failing extension only costs its own items; the Properties item is still added below.
	    if(Bug.DEBUGWARN)
	    {
		Bug.warn("Error updating object menu");
		Bug.stackTrace(e);
	    }
	}

	// A separator is added only when extensions put in more than one component.
	if(popup.getComponentCount() > 1)
	    popup.addSeparator();

	JMenuItem item = new JMenuItem(Actions.getPropertyAction(data));
	item.setEnabled(true);
	item.setText(VxVmCommon.resource.getText("PROP_MENU_ITEM"));
	popup.add(item);

	return popup;

    }





    protected JPopupMenu getCustomizedPopupMenu(Vector selection)
    {
      JPopupMenu popup = new JPopupMenu();

      // Assumes a non-empty selection; an empty Vector throws here.
      IData data = (IData)selection.elementAt(0);

    // Menus are only offered when all selected objects share one type
    if (!sameType(selection)) return popup;
    // The checks are not exclusive, so an object of several types gets items from each matching
    // factory.
    if (data.isA("vrts_vxvm_disk")) {
        DiskMenuFactory.addMenuItems(popup,
    			       VmObjectFactory.createDisks(selection));
    }
    if (data.isA("vrts_vxvm_base_volume")){
        if (VxVmCommon.isWinNTObject(data)) {
            VolumeMenuFactory.addMenuItemsForNTObject(popup,
                           VmObjectFactory.createVolumes(selection));
        } else {
            VolumeMenuFactory.addMenuItems(popup,
    			       VmObjectFactory.createVolumes(selection));
        }
    }
    if (data.isA("vrts_vxvm_plex")){
        PlexMenuFactory.addMenuItems(popup,
			       VmObjectFactory.createPlexes(selection));
    }
    if (data.isA("vrts_vxvm_diskgroup")) {
        DiskGroupMenuFactory.addMenuItems(popup,
			       VmObjectFactory.createDiskGroups(selection));
    }
    if (data.isA("vrts_dmp_controller")){
        ControllerMenuFactory.addMenuItems(popup,
			       VmObjectFactory.createControllers(selection));
    }
    if (data.isA("vrts_vxvm_subdisk")) {
        SubdiskMenuFactory.addMenuItems(popup,
			       VmObjectFactory.createSubdisks(selection));
    }

       return popup;
    }

    /**
     * Type names are compared without regard to case; a single-element selection always counts as
     * one type.
     */
    private boolean sameType(Vector selection) {
      String oldtype = ((IData)selection.elementAt(0)).getType();
      for (int i=1; i<selection.size(); i++) {
        if (!oldtype.equalsIgnoreCase(((IData)selection.elementAt(i)).getType())) {
            return false;
        } else {
            oldtype = ((IData)selection.elementAt(i)).getType();
        }
      }

      return true;
    }

    /**
     * This method must be called by the children to display the property
     * sheet.
     */
    public void doPropertySheet() {
	if (props == null) {
	    return;
	}
    }


    // Returns the image representing this object on the screen
    public Image getObjectAlertImage(Image img, String id, VmObject obj) {
	return img;
    }

    public void showException(String msg, Exception ex) {
        VOptionPane.showErrorDialog(VGuiUtil.getJFrameParent(VxStorageBox.this),
				    msg, ex);
    }


    // Cleans up the components in the view
    public void cleanup() {
	// Children are removed from the repository under this box as parent before they clean up and
	// removeAll detaches them.
	super.cleanup();
	int count = getComponentCount();
	for (int i = 0; i < count; i++) {
	    Component child = getComponent(i);
	    if (child instanceof VxStorageBox) {
		VxStorageBox cc = (VxStorageBox)child;
		// Assumes each child box still has its props; a child that already cleaned up would throw
		// here.
		repository.remove(cc.props.getId(), this /* parent */);
	    }
	    if (child instanceof VCleanup) {
		((VCleanup)child).cleanup();
	    }
	}

	removeAll();
	// After this the box cannot be reused: clearSelection and the popup code would fail on the
	// nulled fields.
	props = null;
	repository = null;
	selection = null;
    }


}
