/*
 * Shows a set of disks in a window, taken either from a disk group or from an explicit vector of
 * disks. Inside the window a VmDiskView is wrapped in a DiskForm, and the window has File,
 * view-option, Action and Help menus. One VmObjectSelection is shared by the view and the menus.
 * The frame listens to that selection and rebuilds the Action menu through the client extension
 * that Integrator returns for the first selected object. The window size is kept in the
 * "diskViewSize" preference: it is written on close and read when the frame is built or that
 * preference changes. dispose runs cleanup, which detaches listeners and releases the menus and
 * view.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.MessageFormat;
import java.util.Vector;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.VDimensionEvent;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.MultiSelectView;
import vrts.ob.gui.core.integration.Integrator;
import vrts.ob.gui.extension.IClientExtension;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.extension.MultiSelectCustomizerAdapter;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.menus.VMenuBar;
import vrts.onegui.vm.menus.VoMenu;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.onegui.vm.widgets.VForm;
import vrts.onegui.vm.widgets.VGuiFrame;
import vrts.util.Bug;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.dnd.VmDndGlassPane;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

public class VmDiskFrame
    extends VGuiFrame
    implements ComponentListener, VmObjectSelectionChangedListener, Printable
{
    private static final long serialVersionUID = 1L;
    private VMenuBar menubar;
    private static final VLocalizedResource resource = VxVmCommon.resource;
    /**
     * Stays null when the frame is built from a disk vector. buildFrame and initMenus branch on
     * it, so each constructor must set it, or leave it null, before calling buildFrame.
     */
    private VmDiskGroup dgprops = null;
    private Vector disktable = null;
    private static final String framename =
	resource.getText("VmDiskFrame_DEFAULT_TITLE");
    private VmDiskConsoleMenu console_menu;
    private VmDiskHelpMenu help_menu;
    private VmDiskViewOptionMenu view_menu;
    private VmObjViewActionMenu action_menu;
    private VmDiskView panel;
    /**
     * The view, the menus and this frame all work on this single selection object, so a selection
     * made in the view reaches selectionChanged here.
     */
    private VmObjectSelection selection = new VmObjectSelection();
    /**
     * Static, so one page format is shared by every disk frame until setDefaultPageFormat replaces
     * it.
     */
    private static PageFormat defaultPageFormat = null;
    private VmDndGlassPane glass = new VmDndGlassPane();
    VForm innerpanel = null;

    public VmDiskFrame(VBaseFrame parent, 
			VmDiskGroup vmdg)
    {
	super(framename, parent, true);
	// The title is computed from the disk group before the fields are set; setFrameTitle reads
	// only its argument.
	setFrameTitle(vmdg);
	this.dgprops = vmdg;
	// The disk list comes from the group, while dgprops still makes buildFrame construct the view
	// from the group rather than from this vector.
	this.disktable = vmdg.getDisks();
	buildFrame();
    }

    public VmDiskFrame(VBaseFrame parent, Vector vmdisks)
    {
	super(framename, parent, true);
	setFrameTitle(vmdisks);
	this.disktable = vmdisks;
	buildFrame();
    }

    public VmDiskFrame(VBaseFrame parent, Vector vmdisks, String title)
    {
	super(title, parent, true);
	// Replaces the title passed to super with one derived from the disks, or with the default
	// title when the vector is null or empty.
	setFrameTitle(vmdisks);
	this.disktable = vmdisks;
	buildFrame();
    }

    private void buildFrame()
    {
	// Called on the disk vector before the view is constructed, so the view is built only after
	// this call returns.
	VxVmLibCommon.getAllRelationsToDisks(disktable);
	selection.addVmObjectSelectionChangedListener(this);
	// The empty menu bar must exist before initMenus adds menus to it and before the selection can
	// fire selectionChanged.
	doSelectedMenuWork();

	setBackground( (Color)VxVmCommon.vup.get("background") );

	getContentPane().setLayout( new BorderLayout() );
	// A frame built from a disk group builds its view from the group; otherwise the view is built
	// from the disk vector.
	if(dgprops == null)
	    panel = new VmDiskView(this, selection,disktable);
        else
	    panel = new VmDiskView(this, selection,dgprops);
	if(panel != null)
	    panel.setIndependent();
	// The form gets the same selection and view, and the view is then placed in the form's centre.
	innerpanel = new DiskForm(this, panel, selection);
	getContentPane().add(innerpanel, BorderLayout.CENTER);
	innerpanel.add(panel, BorderLayout.CENTER);

	//initializing menubar now
	initMenus();

	setGlassPane(glass);
	// Starts at the saved "diskViewSize" preference; getCurrentSize falls back to 500x500 only
	// when reading it throws.
	setSize(getCurrentSize());

    }

    public void setFrameTitle(VmDiskGroup vmdg)
    {
	String frame_title = resource.getText("VmDiskFrame_DG_TITLE");

	// The localized pattern gets two arguments, the disk group name in slot 0 and the host name of
	// the group's IData in slot 1.
	MessageFormat msgf = new MessageFormat(frame_title);
	Object [] args = new Object[2];
	args[0] = vmdg.getName();
	args[1] = VxVmCommon.getHostName(vmdg.getIData());
	setTitle(msgf.format(args));
    }

    public void setFrameTitle(Vector disktable)
    {
	// Only the first disk supplies the host name, so a vector mixing hosts is titled after its
	// first element.
	if(disktable != null && disktable.size() > 0)
	{
	    String frame_title = resource.getText("VmDiskFrame_DISKS_TITLE");
	    VmDisk vmdisk = (VmDisk) disktable.elementAt(0);
	    MessageFormat msgf = new MessageFormat(frame_title);
	    Object [] args = new Object[1];
	    args[0] = VxVmCommon.getHostName(vmdisk.getIData());
	    setTitle(msgf.format(args));
	}
	else
	    setTitle(resource.getText("VmDiskFrame_DEFAULT_TITLE"));
    }

    public void refreshView()
    {
	panel.refreshView();
    }
 
    public void setDiskExpanded(boolean v)
    {
	panel.setDiskExpanded(v);
    }

    private void doSelectedMenuWork()
    {
	// Only creates an empty bar. Menus are added later by initMenus.
	menubar = new VMenuBar();
    }

    private void addMenu(VoMenu menu)
    {
	menubar.add( menu );
    }

    private void addHelpMenu(VoMenu menu)
    {
	// The bar is installed on the frame here, so the frame has no menu bar until the help menu is
	// added last in initMenus.
	menubar.setHelpMenu(menu);
	setJMenuBar( menubar );
    }

    public void setMenubar()
    {
	this.setJMenuBar( menubar );
    }

    private void initMenus()
    {
	// The console menu gets the disk group's IData, else the first disk's, else null when there is
	// neither a group nor a disk.
	IData idata = null;
	if(dgprops != null)
	    idata = dgprops.getIData();
	else if(disktable != null && disktable.size()>0)
	{
	    VmDisk disk = (VmDisk) disktable.elementAt(0);
	    idata = disk.getIData();
	}

	console_menu =
	    new VmDiskConsoleMenu(this, selection,
		resource.getText("VmDiskFrame_FILE"), idata);
	MnemonicUtil.setMnemonicToControl
		(
		 VxVmCommon.resource.getMnemonic("VmDiskFrame_FILE"),
		 console_menu
		);
	addMenu( console_menu );

	view_menu = new VmDiskViewOptionMenu(this,selection);
	MnemonicUtil.setMnemonicToControl
		(
		 VxVmCommon.resource.getMnemonic
			(
			 "VmDiskViewOptionMenu_OPTIONS"
			),
		 view_menu
		);
	addMenu( view_menu );

	action_menu = new VmObjViewActionMenu(this,selection);
	MnemonicUtil.setMnemonicToControl
		(
		 VxVmCommon.resource.getMnemonic("ACTION_ID"),
		 action_menu
		);
	addMenu( action_menu );
	// Stays disabled and empty until selectionChanged sees a non-empty selection.
	action_menu.setEnabled(false);

	help_menu = new VmDiskHelpMenu(this, 
			resource.getText("VmDiskFrame_HELP") );
	MnemonicUtil.setMnemonicToControl
		(
		 VxVmCommon.resource.getMnemonic("VmDiskFrame_HELP"),
		 help_menu
		);
	addHelpMenu( help_menu );

    }
    public void windowClosing(WindowEvent e)
    {
	this.setVisible(false);
	// Saves the size before disposing, so the next disk frame opens at this size and other open
	// frames resize through preferenceChanged.
	VxVmCommon.vup.put("diskViewSize", this.getSize());
	this.dispose();	
    }

    public String dumpRepository()
    {
	return panel.dumpRepository();
    }

    public int print(Graphics g, PageFormat pf, int pagecount)
    {
	// Returns whatever the view's print returns for this page index, so page counting follows the
	// view.
	return panel.print(g, pf, pagecount);
    }
	
    public void setDiskGroup(VmDiskGroup dgprops)
    {
	setFrameTitle(dgprops);
	panel.setDiskGroup(dgprops);
    }

    public void setDisk(VmDisk disk)
    {
	// The title follows the disk's group, and the single disk is wrapped in a new one-element
	// vector for the view.
	VmDiskGroup dgprops = disk.getDiskGroup();
	setFrameTitle(dgprops);
	Vector disktable = new Vector();
	disktable.addElement(disk);
	panel.setDisks(disktable);
    }

    public void setDisks(Vector disktable)
    {
	// Expects at least one disk: the title comes from the first disk's group, and an empty vector
	// makes elementAt(0) throw.
	VmDisk vmdisk = (VmDisk) disktable.elementAt(0);
	VmDiskGroup dgprops = vmdisk.getDiskGroup();
	setFrameTitle(dgprops);
	panel.setDisks(disktable);
    }

    public static void setDefaultPageFormat(PageFormat pf)
    {
	defaultPageFormat = pf;
    }

    public static PageFormat getDefaultPageFormat()
    {
	return defaultPageFormat;
    }

    //callback for VmObjectSelectionChangedListener interface
    public void selectionChanged(VmObjectSelectionChangedEvent e)
    {
	// type 3: selection emptied
	if(e.getType() == 3)
	{
	    // An emptied selection leaves the Action menu disabled with no items.
	    action_menu.setEnabled(false);
	    action_menu.removeAll();
	    return;
	}

	action_menu.setEnabled(true);
	// Items from the previous selection are dropped before the new ones are added, so the menu
	// only shows items for the current selection.
	action_menu.removeAll();
	Vector vec =
		 e.getSelection().getSelectionPropertiesVector();
	// The first selected object picks the client extension and the branch below, so a mixed
	// selection is handled by the type of its first element.
	VmObject current = (VmObject) vec.elementAt(0);
	try
	{
	    IClientExtension cext = Integrator.getInstance().getClientExtension(current.getIData());
	    if (cext!=null)
	    {
		if(vec.size() > 1)    // Multi-select
		{
                    MultiSelectCustomizerAdapter ms_customizer_handler =
                     (MultiSelectCustomizerAdapter) cext.getViewCustomizerHandler(new MultiSelectView(new BaseTableView())); 
                      // For MultiSeletion we have to pass View not IData object, 
                      // So created a new object here, 
		    Vector iDataVec = new Vector();
                    for (int i=0; i<vec.size();i++)
		    {
                        // Collects the IData of every selected object, in selection order, for the
                        // multi-select handler.
                        iDataVec.add(((VmObject)vec.elementAt(i)).getIData());
		    }
		    if(ms_customizer_handler!=null)
		    {
			// Only disks and subdisks add items; for any other first-element type the menu stays
			// enabled but empty.
			if (current instanceof VmDisk)
			    ms_customizer_handler.updateMenubar(iDataVec, menubar);
			else if (current instanceof VmSubdisk)
			{
			    // With volume details on, subdisk menus are built for the volumes those subdisks
			    // belong to. If no volume is found, nothing is added.
			    if(((Boolean)VxVmCommon.vup.get("diskViewVolumeDetail")).booleanValue())
			    {
				Vector vmvolumes=  
				    VmDiskRegionBox.createVolumeSelectionFromSubdisk(selection);
				if(vmvolumes != null && vmvolumes.size() > 0)
				{
				    Vector iDataVector = new Vector();
				    for(int i=0; i<vmvolumes.size(); i++)
					iDataVector.add(((VmObject) vmvolumes.elementAt(i)).getIData());
				    ms_customizer_handler.updateMenubar(iDataVector, menubar);
				}
			    }
			    else
				ms_customizer_handler.updateMenubar(iDataVec, menubar);
			}
		    }
		}
		else
		{
		    IMenuCustomizer mh = cext.getMenuHandler(current.getIData());
		    if(mh != null)
		    {
			if(current instanceof VmDisk)
			    mh.update(current.getIData(), menubar);
			else if(current instanceof VmSubdisk)
			{
			    if(((Boolean)VxVmCommon.vup.get("diskViewVolumeDetail")).booleanValue())
			    {
				Vector vmvolumes=  
					VmDiskRegionBox.createVolumeSelectionFromSubdisk(selection);
				if(vmvolumes != null && vmvolumes.size() > 0)
				{
				    // A single subdisk uses the menu of the first volume found for it.
				    VmVolume vmvolume = (VmVolume) vmvolumes.elementAt(0);
				    mh.update(vmvolume.getIData(), menubar);
				}
			    }
			    else
				mh.update(current.getIData(), menubar);
			}
		    }
		}
	    } 
	}catch(Exception ex)
	{
	    // Any exception while building the menu is swallowed. It is reported only when
	    // Bug.DEBUGWARN is on, and the menu keeps whatever items were added before the failure.
	    if(Bug.DEBUGWARN)
	    {
		Bug.warn("Error updating object menu");
		Bug.stackTrace(ex);
	    }
	}
    }

    public void componentHidden(ComponentEvent e)
    {
    }

    public void componentMoved(ComponentEvent e)
    {
    }

    public void componentResized(ComponentEvent e)
    {
    }

    public void componentShown(ComponentEvent e)
    {
	// Runs the whole build sequence again, creating a new menu bar, view and form each time this
	// event arrives.
	buildFrame();	
    }

    public void preferenceChanged(PreferenceEvent e)
    {
	super.preferenceChanged(e);
	// Only a dimension change of "diskViewSize" resizes the frame; invalidate followed by validate
	// makes the new size lay out the content again.
	if(e instanceof VDimensionEvent)
	{
	    String pref_name = e.getPreferenceName();
	    if("diskViewSize".equals(pref_name))
	    {
		setSize(getCurrentSize());
		invalidate();
		validate();
	    }    
	}
    }

    public void preferenceAdded(PreferenceEvent e)   {;}
    public void preferenceRemoved(PreferenceEvent e)   {;}


    private Dimension getCurrentSize()
    {
	Dimension dim;
	try 
	{
	    // If the preference is missing and get returns null, the cast succeeds and null is
	    // returned; the 500x500 default applies only when get or the cast throws.
	    dim = (Dimension)
		VxVmCommon.vup.get("diskViewSize");
	}
	catch(Exception ex)
        {
	    dim = new Dimension(500,500);
	}
	return dim;
    }

    public java.awt.Dimension getPreferredSize()
    {
	return getCurrentSize();
    }

    public void cleanup()
    {
        // The listener is removed first, so no selection event can reach the menus after they are
        // nulled below.
        if(selection != null)
            selection.removeVmObjectSelectionChangedListener(this);
        selection = null;
        dgprops = null;
	if(menubar != null)
	{
	    menubar.removeAll();
	    menubar = null;
	}
	if(console_menu != null)
	{
	    console_menu.cleanup();
	    console_menu = null;
	}
	if(help_menu != null)
	{
	    help_menu.cleanup();
	    help_menu = null;
	}
	if(view_menu != null)
	{
	    view_menu.cleanup();
	    view_menu = null;
	}
	if(action_menu != null)
	{
	    // The Action menu is only emptied here, while the other three menus run their own cleanup.
	    action_menu.removeAll();
	    action_menu = null;
	}
        if(panel != null)
        {
            panel.cleanup();
            panel = null;
        } 
	if(disktable != null)
	{
	    disktable =  null;
	}
	if(innerpanel != null)
        {
            innerpanel.cleanup();
        } 
	innerpanel = null;
	glass = null;
	// The superclass cleanup runs last, after this frame's own references are released.
	super.cleanup();
    }

    public void dispose()
    {
        // Cleanup runs before the window is disposed, and windowClosing calls dispose, so closing
        // the window also cleans up.
        cleanup();
        super.dispose();
    }
}
