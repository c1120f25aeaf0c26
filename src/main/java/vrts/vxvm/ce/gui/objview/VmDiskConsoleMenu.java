/*
 * Builds a menu with Open, Page Setup, Print, Properties and Close items, each given a mnemonic
 * from the resource bundle. It also listens to a VmObjectSelection so that Properties follows the
 * selected object. cleanup detaches the listener and empties the menu.
 */
package vrts.vxvm.ce.gui.objview;

import javax.swing.JMenuItem;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.property.PropertyAction;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.menus.VoMenu;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.FrameCloseAction;
import vrts.vxvm.ce.gui.objview.actions.VmDVOpenAction;
import vrts.vxvm.ce.gui.objview.actions.VmDVPageSetupAction;
import vrts.vxvm.ce.gui.objview.actions.VmDVPrintDisplayAction;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;

public class VmDiskConsoleMenu extends VoMenu
        implements VmObjectSelectionChangedListener {

    private static final long serialVersionUID = 1L;
    private VmObjectSelection selection;
    protected VLocalizedResource resource = VxVmCommon.resource;
    /**
     * Starts disabled; selectionChanged enables it and sets its target.
     */
    PropertyAction propsAction;

    public VmDiskConsoleMenu(VmDiskFrame frame, VmObjectSelection selection, String name, IData selectedObject) {
        super(name);
        this.selection = selection;
        VmDVOpenAction openAction = new VmDVOpenAction(frame, selectedObject);
        openAction.setEnabled(true);
        JMenuItem openJMenuItem = add(openAction);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("OPEN_MENU_ITEM"),
                openJMenuItem);
        VmDVPageSetupAction setupAction = new VmDVPageSetupAction(frame, frame);
        setupAction.setEnabled(true);
        JMenuItem setupJMenuItem = add(setupAction);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("PAGE_SETUP_MENU_ITEM"),
                setupJMenuItem);
        VmDVPrintDisplayAction printAction =
		new VmDVPrintDisplayAction(frame, frame);
        printAction.setEnabled(true);
        JMenuItem printJMenuItem = add(printAction);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("PRINT_MENU_ITEM"),
                printJMenuItem);
        addSeparator();

        // Stays disabled until the first selection event; the item's label is then set from
        // PROP_MENU_ITEM.
        propsAction = PropertyAction.getPropertyAction();
        propsAction.setEnabled(false);
        JMenuItem propertyJMenuItem = add(propsAction);
        propertyJMenuItem.setText(VxVmCommon.resource.getText("PROP_MENU_ITEM"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("PROP_MENU_ITEM"),
                propertyJMenuItem);
        addSeparator();

        JMenuItem closeJMenuItem = add(new FrameCloseAction(frame));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CLOSE"),
                closeJMenuItem);

        // Registered only after every item exists, so selectionChanged can always use propsAction.
        this.selection.addVmObjectSelectionChangedListener(this);
    }

    @Override
    public void selectionChanged(VmObjectSelectionChangedEvent event) {
        // Event type 3 disables Properties; every other type enables it, even when the selection
        // is empty.
        if (event.getType() == 3) {
            propsAction.setEnabled(false);
        } else {
            if (event.getSelection().size() > 0) {
                // With the diskViewVolumeDetail preference on, a selected subdisk stands for its
                // plex's volume; other objects leave the previous target in place, and a subdisk
                // without a plex returns before the action is enabled.
                if (((Boolean) VxVmCommon.vup.get
                     ("diskViewVolumeDetail")).booleanValue()){
                    VmObject obj = selection.getPropertyAt(0);
                    if (obj instanceof VmSubdisk) {
                        VmPlex plex = ((VmSubdisk) obj).getPlex();
                        if (plex == null )
                            return;
                        VmObject vol = plex.getVolume();
                        if (vol != null)
                            propsAction.setObject(vol.getIData());
                    }
                } else {
                    // Otherwise the data of the first selected item becomes the target.
                    propsAction.setObject(selection.getDataAt(0));
                }

                propsAction.setEnabled(true);
            } else
                propsAction.setEnabled(true);
        }
    }

    public void cleanup() {
        // selection is then set to null, so a second cleanup call would throw
        // NullPointerException.
        selection.removeVmObjectSelectionChangedListener(this);
        selection = null;
        removeAll();
    }
}
