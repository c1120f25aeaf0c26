/*
 * Builds the File menu of the volume view frame: a print-display action and a frame-close action,
 * then a Properties item driven by a PropertyAction. The menu listens to the shared selection and
 * keeps that action's target and enabled state in step with how many objects are selected, until
 * cleanup detaches it.
 */
package vrts.vxvm.ce.gui.objview.volview;

import javax.swing.JMenuItem;

import vrts.ob.gui.widgets.property.PropertyAction;
import vrts.onegui.vm.menus.VoMenu;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.FrameCloseAction;
import vrts.vxvm.ce.gui.objview.actions.VmVVPrintDisplayAction;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;

/**
 * Console menu in visual object manager.
 */

public class VmVolumeConsoleMenu extends VoMenu implements
	VmObjectSelectionChangedListener {
    private static final long serialVersionUID = 1L;

    private VmObjectSelection selection;

    protected static VLocalizedResource resource = VxVmCommon.resource;

    PropertyAction propsAction;

    /**
     * Creates new ConsoleMenu
     */
    public VmVolumeConsoleMenu(VmVolumeFrame vw_obj,
	    VmObjectSelection selection, String str) {
	super(str);

	this.selection = selection;
	VmVVPrintDisplayAction vvpaction = new VmVVPrintDisplayAction(vw_obj,
		vw_obj);
	vvpaction.setEnabled(true);
	add(vvpaction);
	addSeparator();
	
	add(new FrameCloseAction(vw_obj));
	propsAction = PropertyAction.getPropertyAction();
	// The item follows propsAction's enabled state through Swing's action binding, so it starts
	// disabled here and is turned on only when selectionChanged enables the action.
	final JMenuItem jm_prop = new JMenuItem(propsAction);
	jm_prop.setEnabled(false);
	jm_prop.setText(VxVmCommon.resource.getText("PROP_MENU_ITEM"));
	add(jm_prop);
	this.selection.addVmObjectSelectionChangedListener(this);
    }

    public void selectionChanged(VmObjectSelectionChangedEvent event) {
	// type 3: the selection was cleared
	if (event.getType() == 3) {
	    propsAction.setEnabled(false);
	    return;
	}
	// One selected object becomes the single target via getDataAt(0), several pass the whole data
	// vector, and zero disables the action.
	int size = event.getSelection().size();
	if (size == 1) {
	    propsAction.setObject(selection.getDataAt(0));
	    propsAction.setEnabled(true);
	} else if (size > 1) {
	    propsAction.setSelectedObjects(selection.getSelectionIdataVector());
	    propsAction.setEnabled(true);
	} else {
	    propsAction.setEnabled(false);
	}
    }

    /**
     * The listener is removed before selection is nulled, so no later event can reach
     * selectionChanged, which reads selection for one or more selected objects.
     */
    public void cleanup() {
	selection.removeVmObjectSelectionChangedListener(this);
	selection = null;
	removeAll();
    }
}
