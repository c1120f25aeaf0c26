package vrts.vxvm.ce.gui.objview.volview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JComponent;

import vrts.advancedPrint.PrinterFactory;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.VDimensionEvent;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.core.MultiSelectView;
import vrts.ob.gui.core.integration.Integrator;
import vrts.ob.gui.extension.IClientExtension;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.extension.MultiSelectCustomizerAdapter;
import vrts.obguiPrint.extension.IAdvancedPrintable;
import vrts.obguiPrint.extension.IViewPrinter;
import vrts.onegui.vm.menus.VMenuBar;
import vrts.onegui.vm.menus.VoMenu;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.onegui.vm.widgets.VForm;
import vrts.onegui.vm.widgets.VGuiFrame;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.objview.VmObjViewActionMenu;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Top level class for Visual Object Mgr
 * 
 * @see JFrame
 * @see BorderLayout
 */

public class VmVolumeFrame extends VGuiFrame implements IView,
	IAdvancedPrintable,
	VmObjectSelectionChangedListener {

    private static final long serialVersionUID = 1L;

    private VMenuBar menubar;

    private static final VLocalizedResource resource = VxVmCommon.resource;

    /**
     * This is null when the frame is built from a volume list; buildFrame branches on it.
     */
    private VmDiskGroup dgprops; // this frame can be invoked off of a DG

    private Vector volumetable = null; // only has of volume object(s)

    IViewPrinter mViewPrinter = null;

    private static final String framename = resource
	    .getText("VmVolumeFrame_DEFAULT_TITLE");

    private VmVolumeConsoleMenu console_menu;

    private VmVolumeHelpMenu help_menu;

    private VmObjViewActionMenu action_menu;

    private VmVolumeView panel;

    private VmObjectSelection selection = new VmObjectSelection();

    /**
     * Static, so one page format is shared by every volume frame.
     */
    private static PageFormat defaultPageFormat = null;

    VForm innerpanel = null;

    /**
     * Creates new VmVolumeFrame
     * 
     * @param dgbox
     *            Parent frame
     * @param dgprops
     *            Disk group for this frame
     */
    public VmVolumeFrame(VBaseFrame dgbox, VmDiskGroup dgprops) {
	super(framename, dgbox, true);
	// The title reads the disk group's name and host, so this constructor needs a non-null
	// dgprops.
	this.setTitle(MessageFormat.format(resource
		.getText("VmVolumeFrame_DG_TITLE"), dgprops.getName(),
		VxVmCommon.getHostName(dgprops.getIData())));
	this.dgprops = dgprops;
	volumetable = dgprops.getVolumes();
	buildFrame();
	// The printer is set up after buildFrame because panel is only created there.
	mViewPrinter = PrinterFactory.getViewPrinter();
	mViewPrinter.setComponent(panel);
	mViewPrinter.setTitle(framename);
    }

    public VmVolumeFrame(VBaseFrame dgbox, Vector volumetable, String title) {
	super(title, dgbox, true);
	this.volumetable = volumetable;
	buildFrame();
	mViewPrinter = PrinterFactory.getViewPrinter();
	mViewPrinter.setComponent(panel);
	mViewPrinter.setTitle(framename);
    }

    private void buildFrame() {
	VxVmLibCommon.getAllRelationsToVolumes(volumetable);

	// selectionChanged uses action_menu, which initMenus creates later in this method. No
	// selection change may arrive before then.
	selection.addVmObjectSelectionChangedListener(this);

	// The menu bar must exist before initMenus adds menus to it.
	doSelectedMenuWork();

	this.setBackground(((Color) VxVmCommon.vup.get("background")));

	getContentPane().setLayout(new BorderLayout());

	if (dgprops == null) {
	    // frame called off of group root (AllVolumes) object
	    panel = new VmVolumeView(this, selection, volumetable);
	    // A null or empty volume list gives the form a null disk group; otherwise the first
	    // volume's disk group is used.
	    if (volumetable != null && volumetable.size() > 0) {
		VmVolume vobj = (VmVolume) volumetable.elementAt(0);
		innerpanel = new VolumeForm(this, panel, selection, vobj
			.getDiskGroup());
	    } else {
		innerpanel = new VolumeForm(this, panel, selection, null);
	    }
	} else {
	    // frame called off of a volume group object
	    panel = new VmVolumeView(this, selection, dgprops);
	    innerpanel = new VolumeForm(this, panel, selection, dgprops);
	}

	getContentPane().add(innerpanel, "Center");
	innerpanel.add(panel, "Center");

	// set up the menus for this frame
	initMenus();

	// set the frame size
	setSize(getCurrentSize());
    }

    /**
     * It calls the vmvolumeview's print method for printing VolumeView
     */
    public int print(Graphics g, PageFormat pf, int pageIndex) {
	return panel.print(g, pf, pageIndex);
    }

    /**
     * Sets the default pageformat for each frame. This is to be used for the
     * header and footer
     * 
     * @param pf
     *            the page format
     */
    public static void setDefaultPageFormat(PageFormat pf) {
	defaultPageFormat = pf;
    }

    /**
     * Returns the default pageformat for each frame.
     * 
     * @return pf the page format
     */
    public static PageFormat getDefaultPageFormat() {
	return defaultPageFormat;
    }

    /**
     * Called from the volume view toolbar.
     * 
     * @param expand
     */
    public void setVolumeExpanded(boolean expand) {
	panel.setVolumeExpanded(expand);
    }

    /**
     * Called from volume view panel code to set the state of the volume view
     * toolbar buttons
     * 
     * @param expand
     */
    public final void setToolbarExpandButtonState(boolean expand) {
	((VolumeForm) innerpanel).getVmVolumeToolbar().setExpandToggleState(
		expand);
    }

    private void doSelectedMenuWork() {
	menubar = new VMenuBar();
    }

    private void addMenu(VoMenu vw) {
	menubar.add(vw);
    }

    private void addHelpMenu(VoMenu vw) {
	menubar.setHelpMenu(vw);
	// This also installs the menu bar on the frame, so initMenus adds the help menu last.
	setJMenuBar(menubar);
    }

    public void setMenubar() {
	setJMenuBar(menubar);
    }

    private void initMenus() {
	console_menu = new VmVolumeConsoleMenu(this, selection, resource
		.getText("VmDiskFrame_FILE"));
	addMenu(console_menu);

	action_menu = new VmObjViewActionMenu(this, selection);

	addMenu(action_menu);
	// The action menu stays disabled until selectionChanged fills it.
	action_menu.setEnabled(false);

	VxVmCommon.setIdentity(this.action_menu, "ACTION_MENU");
	
	help_menu = new VmVolumeHelpMenu(this, resource
		.getText("VmDiskFrame_HELP"));
	addHelpMenu(help_menu);
    }

    public void windowClosing(WindowEvent event) {
	setVisible(false);
	// This frame supports preference events. This tracks the size of
        // the frame whenever the frame is closed. This will allow the
        // frame to be opened up to the correct size.
	VxVmCommon.vup.put("diskViewSize", getSize());
	// Listeners and child views are released before the window is disposed.
	cleanup();
	dispose();
    }

    public String dumpRepository() {
	return panel.dumpRepository();
    }

    public void selectionChanged(VmObjectSelectionChangedEvent event) {
	// type 3: the selection was cleared
	if (event.getType() == 3) {
	    action_menu.setEnabled(false);
	    action_menu.removeAll();
	    return;
	}
	action_menu.setEnabled(true);

	// The menu is emptied on every change, and the extension handlers rebuild it from the new
	// selection.
	action_menu.removeAll();

	Vector v = event.getSelection().getSelectionPropertiesVector();
	if (v == null || v.size() == 0)
	    return;
	// The first selected object decides which client extension customizes the menu for the whole
	// selection.
	VmObject obj = (VmObject) v.elementAt(0);
	IClientExtension ext = Integrator.getInstance().getClientExtension(
		obj.getIData());
	if (ext == null) {
	    return;
	}
	if (v.size() > 1) {
	    // The cast requires the extension to return a MultiSelectCustomizerAdapter; another
	    // handler type throws ClassCastException.
	    MultiSelectCustomizerAdapter mhandler = (MultiSelectCustomizerAdapter) ext
		    .getViewCustomizerHandler(new MultiSelectView(
			    new BaseTableView()));
	    Vector iDatas = new Vector();
	    for (int i = 0; i < v.size(); i++) {
		iDatas.add(((VmObject) v.elementAt(i))
			.getIData());
	    }
	    if (mhandler != null)
		mhandler.updateMenubar(iDatas, this.menubar);
	} else {
	    // get the menu handler and do the customization for this
	    // menu.
	    IMenuCustomizer MIhandler = ext
		    .getMenuHandler(obj.getIData());
	    if (MIhandler == null)
		return;
	    if (MIhandler != null) {
		// Only volumes, subdisks and plexes are customized; other object types leave the menu
		// empty.
		if (obj instanceof VmVolume) {
		    MIhandler.update(obj.getIData(), this.menubar);
		} else if (obj instanceof VmSubdisk) {
		    MIhandler.update(obj.getIData(), this.menubar);
		} else if (obj instanceof VmPlex) {
		    MIhandler.update(obj.getIData(), this.menubar);
		}
	    }
	}
    }

    public void preferenceChanged(PreferenceEvent e) {
	// Whenever our preference manager source object detects that a
	// value in the preference list has been changed then we receive
	// this event.

	// Call the super class to insure that the base preference
	// work gets executed.
	super.preferenceChanged(e);

	// Only dimension events for "volumeViewSize" resize the frame; all other preference events
	// stop after the superclass handling.
	if (!((Object) e instanceof VDimensionEvent)) {
	    return;
	}

	if ((!"volumeViewSize".equals(e.getPreferenceName()))) {
	    return;
	}

	// At this point we know that this is a dialog preference
	// that had changed and that is of interest to us. It is easier
	// in this situation to just re-resize the dialog
	setSize(getCurrentSize());
	// The frame is re-laid out after the size change so its children follow the new size.
	invalidate();
	validate();

    }

    public void preferenceAdded(PreferenceEvent e) {
	// This object does not support preference events. Do nothing here.
    }

    public void preferenceRemoved(PreferenceEvent e) {
	// This object does not support preference events. Do nothing here.
    }

    // Get the size of the volume frame from the preferences. It falls
    // back to 500x500 if reading the preference fails.
    private Dimension getCurrentSize() {
	// Only an exception falls back to 500x500. If the store returns null, null is returned.
	Dimension initdim;
	try {
	    initdim = (Dimension) VxVmCommon.vup
		    .get("diskViewSize");
	} catch (Exception e) {
	    // In case there were any exceptions, use a preset size.
	    initdim = new Dimension(500, 500);
	}
	return initdim;
    }

    /**
     * This method returns the preferred size of the volume view.
     */
    public java.awt.Dimension getPreferredSize() {
	return getCurrentSize();
    }

    public void cleanup() {
	// The listener is removed first so no selection event reaches the frame while the panel is
	// being cleaned up.
	selection.removeVmObjectSelectionChangedListener(this);
	panel.cleanup();
	super.cleanup();
    }

    public String getID() {
	return "VmVolumeFrame";
    }

    public String getTitle() {
	return VmVolumeFrame.framename;
    }

    public java.awt.Image getIcon() {
	return VxVmImages.VOLUME.getImage();
    }

    public javax.swing.JComponent getViewComponent() {
	return panel;
    }

    public boolean isPersistent() {
	return true;
    }

    public int getLocationPreference() {
	return 1;
    }

    public boolean enablePageSetup() {
	if (mViewPrinter != null)
	    return (mViewPrinter.enablePageSetup());
	else
	    return false;
    }

    public boolean enablePrint() {
	if (mViewPrinter != null)
	    return (mViewPrinter.enablePrint());
	else
	    return false;
    }

    public ActionListener getPageSetupActionListener() {
	if (mViewPrinter != null)
	    return (mViewPrinter.getPageSetupActionListener());
	else
	    return null;
    }

    public ActionListener getPageSetupActionListener(Window w) {
	if (mViewPrinter != null)
	    return (mViewPrinter.getPageSetupActionListener(w));
	else
	    return null;
    }

    public Pageable getPrintDocument() {
	if (mViewPrinter != null)
	    return (mViewPrinter.getPrintDocument());
	else
	    return null;
    }

    public Object clone() throws CloneNotSupportedException {
	return null;
    }

    public Object getProperty(Object arg) {
	return null;
    }
}
