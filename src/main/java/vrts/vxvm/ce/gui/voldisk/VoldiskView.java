/*
 * Builds a window that shows a disk group's disks, subdisks and volumes as a scrollable matrix,
 * with File, Action, View and Help menus around it. Both constructors call buildVoldiskFrame,
 * which fills the menu bar, lays out labels around a VoldiskScrollableTable and starts its tables
 * through startTables, keeping the returned VoldiskTables so the collect-stats toggle can reach it
 * later. One VmObjectSelection is shared by the grid, the action menu and this frame, and its
 * changes arrive in selectionChanged, which rebuilds the action menu and the property action.
 * Printing goes through a view printer bound to the root pane, while print() tiles the scaled
 * frame size across pages.
 */
package vrts.vxvm.ce.gui.voldisk;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;

import vrts.advancedPrint.PrinterFactory;
import vrts.common.preferences.VHashMap;
import vrts.common.preferences.VPreferences;
import vrts.common.preferences.event.ColorEvent;
import vrts.common.preferences.event.FontEvent;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.core.integration.Integrator;
import vrts.ob.gui.extension.IClientExtension;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.widgets.property.PropertyAction;
import vrts.obguiPrint.extension.IAdvancedPrintable;
import vrts.obguiPrint.extension.IViewPrinter;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.menus.VCheckBoxMenuItem;
import vrts.onegui.vm.menus.VMenuBar;
import vrts.onegui.vm.menus.VoMenu;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VGuiFrame;
import vrts.onegui.vm.widgets.VVerticalLabel;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.FrameCloseAction;
import vrts.vxvm.ce.gui.objview.actions.VmVVPrintDisplayAction;
import vrts.vxvm.ce.gui.stattasks.VmSetOnlineStatParamDialog;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;
import vrts.vxvm.ce.gui.views.StatTabLegendPanel;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * View that displays a matrix representing relationship between disks,
 * subdisks, and volumes
 */


public class VoldiskView extends VGuiFrame
			 implements VmObjectSelectionChangedListener,
		                    ComponentListener, IView, IAdvancedPrintable,
			            ActionListener {

    private static final long serialVersionUID = 1L;
    // Components
    private VMenuBar                    mb     = new VMenuBar();

    // Resources
    private static final
            VLocalizedResource          resource = VxVmCommon.resource;
    /**
     * User preference map shared by every instance; it supplies the menu, label and title fonts
     * read while the frame is built.
     */
    private static final VHashMap       vup = VPreferences.getUserPreferences(VxVmCommon.appname);

    // Menus and menu items
    private VmVoldiskViewExpandAction   expand;
    private VmVoldiskViewCollapseAction collapse;
    private VmVoldiskViewActionMenu     action_menu;
    // Compare + Refresh menu item
    private VCheckBoxMenuItem           chkCompareOnRefresh;
    // Collect Perf stats menu item
    private VCheckBoxMenuItem           chkCollectStats;

    private VmVoldiskViewHelpMenu       help_menu;

    // Where all the action happens
    private VoldiskScrollableTable      vgrid;
    /**
     * Set from the return of vgrid.startTables at the end of buildVoldiskFrame; resetStats writes
     * the stat flags on it and on its grid, so it must exist before any stats toggle.
     */
    private        VoldiskTables        vtables;

    // Selection on the matrix
    private VmObjectSelection           selection         = new VmObjectSelection();

    // Label in left corner of frame
    VVerticalLabel                      leftLabel;
    /**
     * Mirrors the collect-stats check box; buildVoldiskFrame seeds it from stats_flag, which both
     * constructors pass as false.
     */
    boolean bStatMonitoring = false;
    /**
     * Static, so one value serves all open views; each build sets it to true, so opening another
     * view turns compare-on-refresh back on for all of them.
     */
    public static boolean bRealTime = false;

    PropertyAction propsAction;

    // Default page format for all instances of this class
    private static PageFormat           defaultPageFormat=null;

    StatTabLegendPanel sPanel;
    /**
     * Stays null until the constructor has built the frame; the enable and getter methods at the
     * end check for null before delegating.
     */
    IViewPrinter	mViewPrinter = null;
    private  String	title;
    private  JRootPane rp;
    public VmSetOnlineStatParamDialog spd;

    // These are the panels
    VContentPanel viewPanel;
    VContentPanel outsidePanel;

    // -----------------------------------------------------------------------
    // Constructors
    // -----------------------------------------------------------------------


    public VoldiskView(VmObject object, Vector dobjs, VBaseFrame parent) {

	// The title is computed here and again on the next line because no field can be set before the
	// superclass constructor runs; object must be a VmDiskGroup, as buildVoldiskFrame casts it.
	super(
	    VxVmCommon.getLocalizedDialogTitle("VoldiskView_DEFAULT_TITLE", object.getIData()),
	    parent, true
	);
	title = VxVmCommon.getLocalizedDialogTitle("VoldiskView_DEFAULT_TITLE", object.getIData());


	// Passing false starts the view with statistics off, so the legend panel is hidden and the
	// collect-stats item unchecked.
	buildVoldiskFrame(object, dobjs, parent, false);
	// The printer is bound only after the build, so the root pane it receives already holds the
	// menu bar and content.
	mViewPrinter = PrinterFactory.getViewPrinter();
	rp = getRootPane();
	mViewPrinter.setComponent(rp);
	mViewPrinter.setTitle(title);
    }

    /**
     * Same steps as the other constructor, with the parent first in the argument list.
     */
    public VoldiskView(VBaseFrame parent, VmObject object, Vector dobjs) {

	super(
	    VxVmCommon.getLocalizedDialogTitle("VoldiskView_DEFAULT_TITLE", object.getIData()),
	    parent, true
	);
	title = VxVmCommon.getLocalizedDialogTitle("VoldiskView_DEFAULT_TITLE", object.getIData());

	buildVoldiskFrame(object, dobjs, parent, false);
	mViewPrinter = PrinterFactory.getViewPrinter();
	rp = getRootPane();
	mViewPrinter.setComponent(rp);
	mViewPrinter.setTitle(title);
    }

    // -----------------------------------------------------------------------
    // Initialization
    // -----------------------------------------------------------------------

    /** Initialize all the frame's members */
    private void buildVoldiskFrame(VmObject dg, Vector dobjs, VBaseFrame parent,
				   boolean stats_flag) {

	// An OS type of 0 leaves out the collect-stats menu item below, so chkCollectStats stays null
	// in that case.
	int osType = VxVmCommon.getOSType(dg.getIData());
	// Throws ClassCastException if dg is not a VmDiskGroup.
	VxVmLibCommon.getAllRelationsToDiskGroup((VmDiskGroup)dg);

        // (custom font) touch up
        mb.setFont((Font) vup.get("systemFont"));

	// Initial selection
	selection.addVmObjectSelectionChangedListener(this);
	
	bStatMonitoring = stats_flag;

	// Buildup menu bar

	//--------- File menu

	VoMenu m;
	mb.add(m = new VoMenu(VxVmCommon.resource.getText("VoldiskView_File")));
    	MnemonicUtil.setMnemonicToControl(
			VxVmCommon.resource.getMnemonic("VoldiskView_File"), m);
	

	//--------- Action menu

    	mb.add(this.action_menu = new VmVoldiskViewActionMenu(this, selection));
    	MnemonicUtil.setMnemonicToControl(
	   VxVmCommon.resource.getMnemonic("VoldiskView_Action"), this.action_menu);

	// Stays disabled until selectionChanged sees a non-empty selection and fills it.
	action_menu.setEnabled(false);

	// Identity
        VxVmCommon.setIdentity(this.action_menu, "ACTION_MENU");

	//--------- View menu

	VoMenu vm;
    	mb.add(vm = new VoMenu(VxVmCommon.resource.getText("VoldiskView_View")));
    	MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("VoldiskView_View"), vm);

	vm.setEnabled(true);

	// Expand
	expand = new VmVoldiskViewExpandAction(this, dg);
	JMenuItem jmi = vm.add(expand);
	
	MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("VoldiskViewExpandAction_MENU_ITEM"), jmi);

	// Collapse
	collapse = new VmVoldiskViewCollapseAction(this, dg);
	jmi = vm.add(collapse);
    	MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("VoldiskViewCollapseAction_MENU_ITEM"), jmi);

	vm.addSeparator();

	// compare-on-refresh menu item
	chkCompareOnRefresh = new VCheckBoxMenuItem(VxVmCommon.resource.getText("VoldiskView_COMPARE_ON_REFRESH"));
	// The item is checked and bRealTime set true, then the box is set again from bRealTime, so
	// both end up true whatever the flag held before.
	chkCompareOnRefresh.setSelected(true);
	bRealTime = true;
	chkCompareOnRefresh.addActionListener(this);
    	MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("VoldiskView_COMPARE_ON_REFRESH"), chkCompareOnRefresh);
	chkCompareOnRefresh.setSelected(bRealTime);
	vm.add(chkCompareOnRefresh);

	// Only non-zero OS types get the stats toggle, so actionPerformed and resetStats are reachable
	// from the menu only there.
	if (osType != 0) {
	    // collect stats menu item
	    chkCollectStats = new VCheckBoxMenuItem(VxVmCommon.resource.getText("VoldiskView_COLLECT_STATS"));
	    chkCollectStats.addActionListener(this);
	    MnemonicUtil.setMnemonicToControl(
		    VxVmCommon.resource.getMnemonic("VoldiskView_COLLECT_STATS"), chkCollectStats);
	    chkCollectStats.setSelected(bStatMonitoring);
	    vm.add(chkCollectStats);
	}

	//--------- Help menu

	help_menu = new VmVoldiskViewHelpMenu(this, VxVmCommon.resource.getText("VmDiskFrame_HELP"));
    	MnemonicUtil.setMnemonicToControl(
		VxVmCommon.resource.getMnemonic("VmDiskFrame_HELP"), help_menu);
	mb.setHelpMenu(help_menu);
	
	// Add Page Setup, Print... and Close here
        // --- file_mi: Page Setup MenuItem
        VmVDVPageSetupAction  page_setup_action = new VmVDVPageSetupAction(this);
        page_setup_action.setEnabled(true);        
	jmi = m.add( page_setup_action);
	MnemonicUtil.setMnemonicToControl(
			VxVmCommon.resource.getMnemonic("PAGE_SETUP_MENU_ITEM"), jmi);
	
        // --- file_mi: Print... MenuItem
        VmVVPrintDisplayAction print_action = new VmVVPrintDisplayAction(this, this);
        print_action.setEnabled(true);
	jmi = m.add(print_action);
	MnemonicUtil.setMnemonicToControl(
			VxVmCommon.resource.getMnemonic("PRINT_MENU_ITEM"), jmi);
	m.addSeparator();
		
	// Starts disabled; selectionChanged enables the action and points it at the first selected
	// object, and Swing passes the action's enabled state on to this item.
	propsAction = PropertyAction.getPropertyAction();	
	JMenuItem vv_props_mi = new JMenuItem(propsAction);
	vv_props_mi.setEnabled(false);		
        vv_props_mi.setText(VxVmCommon.resource.getText("PROP_MENU_ITEM"));
	m.add(vv_props_mi);
	m.addSeparator();
	
	// --- file_mi: Close MenuItem
	jmi = m.add(new FrameCloseAction(this));
	MnemonicUtil.setMnemonicToControl(
			VxVmCommon.resource.getMnemonic("CLOSE"), jmi);

	setJMenuBar(mb);

	// -------------------------------------------------
	// Create the content panel to hold the matrix grid
	// -------------------------------------------------

	viewPanel = new VContentPanel();
	GridBagConstraints c = new GridBagConstraints();

	// -------------------------------------------------
	// Create the grid that will draw the matrix content
	// -------------------------------------------------

	vgrid = new VoldiskScrollableTable(dg, dobjs, action_menu, selection);
	// The matrix is configured before the grid is placed in the layout below.
	vgrid.configureMatrix();
	

	// -------------------------------------------------
	// Buildup the top label panel of the panel
	// -------------------------------------------------

	Object[] arg = new Object[2];
	// These two values fill the placeholders of the localized VoldiskView_DG pattern through
	// MessageFormat, giving the disk group name and its host.
	arg[0] = dg.getName();
	arg[1] = VxVmCommon.getHostName(dg.getIData());
	
	String dg_title = MessageFormat.format(
			VxVmCommon.resource.getText("VoldiskView_DG"), arg);

	VLabel label = new VLabel(dg_title, SwingConstants.CENTER);
	label.setFont((Font) vup.get("systemTitleFont"));
	
	// Column 1, row 0 of the grid bag; the label is later added to outsidePanel, and since a Swing
	// component has one parent, that move takes it out of viewPanel.
	c.gridx = 1;
	c.gridy = 0;
	c.anchor = GridBagConstraints.SOUTH;
	viewPanel.add(label,c); 

	// -------------------------------------------------
	// Buildup the left label panel of the panel
	// -------------------------------------------------

	leftLabel = new VVerticalLabel(VxVmCommon.resource.getText("FOLDER_DISKS"),
						3, 3);
	// The vertical label is sized to the frame's preferred size at this point, before the content
	// is added.
	leftLabel.setSize(getPreferredSize());

	// -------------------------------------------------
	// Add the labels and the grid to the panel
	// -------------------------------------------------

	VLabel label1 = new VLabel(resource.getText("VOLUMES_ID"));
	label1.setFont((Font) vup.get("systemFont"));

	c.gridx = 1;
	c.gridy = 1;
	c.anchor = GridBagConstraints.SOUTH;
	c.insets = VGuiGlobals.insets_0_0_4_0;
	viewPanel.add(label1,c); 
	
	// Column 0 holds only the vertical disks label beside the grid in row 2, while column 1 stacks
	// the volumes label over the grid.
	c.gridx = 0;
	c.gridy = 2;
	c.anchor = GridBagConstraints.WEST;
	c.insets = VGuiGlobals.insets_0_0_0_4;
	viewPanel.add(leftLabel,c); 
	
	c.gridx = 1;
	c.gridy = 2;
	c.anchor = GridBagConstraints.CENTER;
	c.fill = GridBagConstraints.BOTH;
	// Only the grid cell has weight and fills both ways, so extra window space goes to the matrix
	// and the labels keep their size.
	c.weightx = 1; c.weighty = 1;
	viewPanel.add(vgrid,c); 
	
	outsidePanel = new VContentPanel();
	outsidePanel.setLayout(new BorderLayout());
	// Adding the title label here moves it out of viewPanel, so it sits above the grid in the
	// NORTH slot.
	outsidePanel.add(BorderLayout.NORTH, label);
	outsidePanel.add(BorderLayout.CENTER, viewPanel);

	// ---------------------------------------------
	// Show it
	// ---------------------------------------------

	this.getContentPane().setLayout(new BorderLayout());
	
	getContentPane().add(BorderLayout.CENTER, outsidePanel);
	sPanel = new StatTabLegendPanel();
	getContentPane().add(BorderLayout.SOUTH, sPanel );
	// The legend panel is added even when hidden, so resetStats only has to toggle its visibility.
	sPanel.setVisible(bStatMonitoring);

	Dimension ddd = null;
	try {
		// The opening window size is 600 by 400 pixels.
		ddd = new Dimension(600, 400);
	}catch (NumberFormatException e) {
		ddd = new Dimension(500, 500);
	}
	setSize(ddd);

	// Initial selection
	selection.addVmObjectSelectionChangedListener(this);

	// ---------------------------------------------
	// Start grid tables threads
	// ---------------------------------------------

	vtables = vgrid.startTables(dg, dobjs, bStatMonitoring);
	// Back-reference from the tables to this frame, set right after they are started.
	vtables.parent  = this;
	Object abcd 	= null;
	Object jj 	= null;
	}
  
  /**
   * Returns the count taken when the field was initialized, not the current component count.
   */
  public int getChildrenCount() {
      return children_count;
  }
  
  /**
   * Evaluated once, during field initialization, which runs after the superclass constructor and
   * before buildVoldiskFrame, so it counts the frame's children at that moment and is never
   * updated.
   */
  int children_count = getComponentCount();

  /**
   * Tiles the frame's size, scaled by scale_factor, across pages of the imageable area and returns
   * PAGE_EXISTS for each index inside the tile count. For example a 600 by 400 frame at 0.5
   * becomes 301 by 201; on a portrait page with 468 by 648 imageable points both counts are
   * floor(201/648)+1 = 1 and floor(301/468)+1 = 1, so index 0 prints and index 1 gets
   * NO_SUCH_PAGE.
   */
  public int print(Graphics g, PageFormat pageformat, int pageIndex)
  {
  	Paper p = pageformat.getPaper();
	double Width = p.getImageableWidth();
	double Height = p.getImageableHeight();
	double startX = p.getImageableX();
	double startY = p.getImageableY();
	
	// retrieve the orientation
	int orientation = pageformat.getOrientation();
	
	Dimension d = this.getSize();
	
	// A zero scale would collapse the size to a single point and leave nothing to draw, so it is
	// treated as 1.0 here.
	if(scale_factor == 0.0)
		scale_factor = 1.0;
	
   	// here we simulate scaling.
   	
   	if(scale_factor != 1.0) {
	   	// Adding 1 after the floor rounds up, so 600 at 0.5 gives 301, not 300.
	   	d.width = (int)(Math.floor(d.width * scale_factor)) + 1;
	   	d.height = (int)(Math.floor(d.height * scale_factor)) + 1;
   	}
   	
   	Graphics2D graphics2d = (Graphics2D)g;
   	
   	// set the height and width of the entire document(Landscape and Portrait)
   	
   	int nPagesAlongY = 0;
   	int nPagesAlongX = 0;	
   	
   	// In landscape the imageable width and height are swapped before counting pages, so counts
   	// follow the rotated page.
   	if(orientation == PageFormat.LANDSCAPE) {
   		
   		// interchange width and height
   		double temp;
   		temp = Width;
   		Width = Height;
   		Height = temp;
   		
	   	nPagesAlongY = (int)Math.floor(d.height / Height) + 1;
	   	nPagesAlongX = (int)Math.floor(d.width / Width) + 1;	   
	}
	else { // Portrait mode
		
	   	// In portrait the X count is taken from the height ratio and the Y count from the width
	   	// ratio, the reverse of the landscape branch.
	   	nPagesAlongX = (int)Math.floor(d.height / Height) + 1;
	   	nPagesAlongY = (int)Math.floor(d.width / Width) + 1;	   
	}
   	
	// Valid indices run from 0 to the product of both counts minus 1; with 2 by 3 tiles, index 6
	// and above return NO_SUCH_PAGE.
	if(pageIndex > (nPagesAlongY * nPagesAlongX) - 1) {
		return Printable.NO_SUCH_PAGE;
	}
	else{
		// determine the location to translate and clip
		int xPage = 0;
		int yPage = 0;
		if(orientation == PageFormat.LANDSCAPE) {
		  // Splits the index row by row: with nPagesAlongX = 2, index 3 gives xPage 1 and yPage 1.
		  xPage = (int)Math.floor(pageIndex / nPagesAlongX);
		  yPage = pageIndex - (xPage * nPagesAlongX);
		}
		else {
		  xPage = (int)Math.floor(pageIndex / nPagesAlongY);
		  yPage = pageIndex - (xPage * nPagesAlongY);
		}
		
		// now translate the origin of the graphics context to the page
		graphics2d.translate(startX - (yPage * Width), startY - (xPage * Height));
		
		// Scaling after the translation keeps the page offsets in unscaled page units while the
		// content itself is drawn smaller.
		graphics2d.scale(scale_factor, scale_factor);
  
		// print all the components
		for(int i = 0; i < children_count; i++) {
		   printComponent(graphics2d);
		}
	}
	
    	return Printable.PAGE_EXISTS;
  }
  
  /**
   * Default print scale, which halves the frame's size on paper.
   */
  double scale_factor = 0.5;
  
  public void printComponent(Graphics2D g)
  {
  }
  
  /**
   * Static, so a page format set by one view becomes the default for every instance.
   */
  public static void setDefaultPageFormat(PageFormat pf) {
    defaultPageFormat = pf;
  }

  public static PageFormat getDefaultPageFormat() {
    return defaultPageFormat;
  }

    // -----------------------------------------------------------------------
    // ComponentListener
    // -----------------------------------------------------------------------

    public void componentHidden(ComponentEvent e) {}
    public void componentMoved(ComponentEvent e) {}
    public void componentResized(ComponentEvent e) {
    }
    public void componentShown(ComponentEvent e) {}

    /** Expand or collapse all disks in the matrix */
    public void setDiskExpanded(boolean how) {
	// true expands every disk row in the matrix and false collapses them all, both through the
	// grid.
	if (how) {
	    vgrid.expandAllDisks();
	} else {
	    vgrid.collapseAllDisks();
	}
    }

    // -----------------------------------------------------------------------
    // WindowListener
    // -----------------------------------------------------------------------

    /** Window is closing */
    public void windowClosing(WindowEvent e) { 
	// Closing the window hides it and releases the grid but does not dispose the frame; closeView
	// does both.
	super.windowClosing(e);
	setVisible(false);
        if (vgrid != null) {
	    vgrid.cleanup();
	}
    }

    /**
     * Hides the frame, cleans up the grid and disposes it; dispose cleans up the grid again and
     * then sets vgrid to null.
     */
    public void closeView(){
        setVisible(false);
        if (vgrid != null)
                    {
                        vgrid.cleanup();
                    }
        dispose();
    }

    public Container getContentPane() {
	return super.getContentPane();
    }

    // -----------------------------------------------------------------------
    // JFrame
    // -----------------------------------------------------------------------

    private boolean initialized;

    /**
     * initialized is latched true on the first show and never reset when the frame is hidden
     * again.
     */
    public void setVisible(boolean b) {
	if (b && ! initialized) {
	    initialized = true;
	}
	super.setVisible(b);
    }

    // -----------------------------------------------------------------------
    // VmObjectSelectionChangedListener
    // -----------------------------------------------------------------------

    /** Selection changed on the matrix */
    public void selectionChanged(VmObjectSelectionChangedEvent e) {

        // type 3: nothing is selected
        if (e.getType() == 3) {
            // The menu is emptied as well as disabled, so entries from an earlier selection cannot
            // show when something is selected next.
            action_menu.setEnabled(false);
            action_menu.removeAll();
	    //Update PropertyAction
	    propsAction.setEnabled(false);
            return;
        }

	//Update the action menu
	action_menu.setEnabled(true);

	// First empty the menu.
        action_menu.removeAll();
        VmObjectSelection       sel = e.getSelection();
        Vector                  v   = sel.getSelectionPropertiesVector();

	//update the property actions
	if(sel.size() > 0){
		// The property target comes from this view's own selection field, not from the event's
		// selection; only the first entry is used.
		propsAction.setObject(selection.getDataAt(0));
		propsAction.setEnabled(true);
	}
	else{
		propsAction.setEnabled(false);
	}

	// Assumes the properties vector has at least one entry whenever the event type is not 3.
	VmObject vmo = (VmObject)v.elementAt(0);

        // The first selected object decides which client extension, if any, may update the menu
        // bar.
        IClientExtension clientExtension = Integrator.getInstance().getClientExtension(vmo.getIData());
		
	if(clientExtension != null) {
	
	    IMenuCustomizer menuhandler = clientExtension.getMenuHandler(vmo.getIData());
	    if(menuhandler!= null) {
		// Only volumes, disks and subdisks let the extension update the menu bar; any other
		// selected type leaves it as it is.
		if (vmo instanceof VmVolume) {
		    menuhandler.update(vmo.getIData(), mb);
		} else if (vmo instanceof VmDisk) {
		    menuhandler.update(vmo.getIData(), mb);
		} else if (vmo instanceof VmSubdisk) {
		    menuhandler.update(vmo.getIData(), mb);
		}
	    }
	}

    }

    // -----------------------------------------------------------------------
    // VPreferenceChangeListener
    // -----------------------------------------------------------------------

    /** Change colors or fonts */
    public void preferenceChanged(PreferenceEvent e) {

	String name = e.getPreferenceName();

	// Background and foreground color changes and the category header font are applied to the
	// vertical disks label; every event then still goes to the superclass.
	if (e instanceof ColorEvent) {

	    if ("background".equals(name)) {
		leftLabel.setBackground(((ColorEvent)e).getColorValue());
	    }

	    if ("foreground".equals(name)) {
		 leftLabel.setForeground(((ColorEvent)e).getColorValue());
	    }
	    
	}

	else if (e instanceof FontEvent) {

	    if ("categoryHeaderFont".equals(name)) {
		 leftLabel.setFont(((FontEvent)e).getFontValue());
	    }
	}

	super.preferenceChanged(e);
    }

    // -----------------------------------------------------------------------
    // ActionListener
    // -----------------------------------------------------------------------

    /** Listen to menu action items */
    public void actionPerformed(ActionEvent e) {

	Object source = e.getSource();

	// Two separate checks; when chkCollectStats is null (OS type 0) the second one can never
	// match.
	if (source == chkCompareOnRefresh) {

	    bRealTime = chkCompareOnRefresh.isSelected();
	}

	if (source == chkCollectStats) {

	    resetStats();
	}

    }


    /**
     * Requires the collect-stats item to exist, which holds only for a non-zero OS type; it checks
     * the box and then applies the new state.
     */
    public void setCollectStats(boolean bBool) {

	chkCollectStats.setSelected(bBool);
	resetStats();
    }

	private void resetStats() {

	// Copies the check box state to this frame, the tables and the tables' grid, shows or hides
	// the legend to match, then makes the tables reset their images.
	bStatMonitoring = chkCollectStats.isSelected();
	vtables.bStatMonitoring = chkCollectStats.isSelected();
	vtables.grid.bStatMonitoring = chkCollectStats.isSelected();
	if(sPanel != null)
		sPanel.setVisible(bStatMonitoring);
	vtables.resetImages();
    }
    // -----------------------------------------------------------------------
    // Clean up
    // -----------------------------------------------------------------------

    /** Get rid of core objects before this view is garbage collected */
    public void dispose() {

	// Teardown order: cleanup on top-level VCleanup children, empty and drop both panels, clean up
	// the grid, and only then let the superclass dispose the frame.
	removeComponentListener(this);

	// VCleanup
	
		Component comps[] = null;
		// Only the frame's direct children are checked for VCleanup; nested components are not
		// walked.
		comps = getComponents();
		int nComps = comps.length;
		
		Component comp;
		for(int i= 0; i < nComps; i++) {
			comp = comps[i];
			if(comp instanceof VCleanup)
				((VCleanup)comp).cleanup();
		}
	
	// outsidePanel, viewPanel, vgrid
	if (outsidePanel != null) {
		// outsidePanel holds viewPanel, so emptying it first detaches the content before it is
		// removed from the frame.
		outsidePanel.removeAll();
		remove(outsidePanel);
	    outsidePanel = null;
	}
	
	if (viewPanel != null) {
		viewPanel.removeAll();
	    viewPanel = null;
	}

	// The null check allows dispose to run after closeView or a second time without cleaning up
	// the grid twice.
	if (vgrid != null) {
	    vgrid.cleanup();
	    vgrid = null;
	}

	super.dispose();
    }


	/**
	 * Fixed identifier shared by every instance of this view.
	 */
	public String getID() {

		return "VoldiskView";
	}
	
	/**
	 * Returns null for every key.
	 */
	public Object getProperty(Object key) {
		
	return null;
	}

	
	public String getTitle() {
		return title;
	}
    
	
	
	public Object clone() throws CloneNotSupportedException{
		return null;
	}
	public boolean isPersistent(){
		return true;
	}

	public Image getIcon() {
			return VxVmImages.VOLUME.getImage();
	}

	
	/**
	 * The same root pane given to the view printer, so the printed and embedded component are one
	 * object.
	 */
	public JComponent getViewComponent() {
		return rp;
	}
	
	/**
	 * Always reports 1 as the placement preference.
	 */
	public int getLocationPreference() {
		return 1;
	}

	/**
	 * Each printing method below delegates to the view printer and falls back to false or null
	 * while it is still unset.
	 */
	public boolean enablePageSetup(){
		if( null != mViewPrinter){
                        return mViewPrinter.enablePageSetup();
                }
                else{

                return false;
		}
	}

	public boolean enablePrint(){
		if( null != mViewPrinter){
			return mViewPrinter.enablePrint();
		}

        else{
		return false;
	}
	}
	
	public ActionListener getPageSetupActionListener(){
		if( null != mViewPrinter){
                        return mViewPrinter.getPageSetupActionListener();
                }

                else{
			return null;

             }
	}

	public ActionListener  getPageSetupActionListener(Window win){
		if( null != mViewPrinter){
                        return mViewPrinter.getPageSetupActionListener(win);
                }

                else{
                        return null;

             }
	}

	
	public Pageable getPrintDocument(){
		if( null != mViewPrinter){
                        return mViewPrinter.getPrintDocument();
                }

                else{
                        return null;

             }
	}	
	
	
}
