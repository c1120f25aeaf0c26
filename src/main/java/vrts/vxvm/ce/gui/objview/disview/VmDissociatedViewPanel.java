/*
 * Shows one VmPlexBox per dissociated plex inside the given scroll pane, ordered by plex name. The
 * plexes vector keeps that order, and the repository maps each plex id plus this panel to its box.
 * processAdded creates boxes, registers them and subscribes this panel as a plex listener.
 * processDeleted undoes that for one plex when it is removed or attached to a volume, and cleanup
 * undoes it for all. A popup menu built on first use offers expand, collapse and print, and print
 * tiles the scaled panel across pages.
 */
package vrts.vxvm.ce.gui.objview.disview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.onegui.vm.menus.VoPopupMenu;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.util.VUpdateLock;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.VmDoPopup;
import vrts.vxvm.ce.gui.objview.VmPopupWatcher;
import vrts.vxvm.ce.gui.objview.VxBoxRepository;
import vrts.vxvm.ce.gui.objview.actions.VmDissCollapseAction;
import vrts.vxvm.ce.gui.objview.actions.VmDissExpandAction;
import vrts.vxvm.ce.gui.objview.actions.VmDissPrintAction;
import vrts.vxvm.ce.gui.objview.volview.VmPlexBox;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.event.VmPlexListener;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * The panel that displays the dissociated objects.
 */
public class VmDissociatedViewPanel extends JPanel 
    implements VCleanup, ComponentListener, KeyListener, FocusListener, 
               MouseListener, Printable, VmDoPopup, VmPlexListener {
    
    private static final long serialVersionUID = 1L;
    private VScrollPane     	scroller;
    /**
     * Plexes currently shown, sorted ascending by name; processAdded uses an index here as the
     * insertion position of the matching box.
     */
    Vector              	plexes = new Vector();
    private VxBoxRepository	repository;
    private VmObjectSelection	selection;
    /**
     * The initial plexes passed in by the creator; the constructor hands them to processAdded
     * once.
     */
    Vector		        table;
    /**
     * Printing scale: at .5 the panel is drawn at half size on paper; print treats a value of 0 as
     * 1.
     */
    double              	scale_factor = .5;
    
    /**
     * The popup, its three actions and their menu items stay null until the first doPopup call.
     */
    VoPopupMenu         	popup; 
    VmDissPrintAction     	printAction;
    VmDissCollapseAction	collapse_action;
    VmDissExpandAction		expand_action;
    JMenuItem		      	print;
    JMenuItem		      	expand;
    JMenuItem		     	collapse;
    
    // Constructor for this object.
    VmDissociatedViewPanel(VmObjectSelection selection,
			   VxBoxRepository repository, 
			   VScrollPane scroller, 
			   Vector table){
	this.selection = selection;
	this.repository = repository;
	this.table = table;
	this.scroller = scroller;
	
	setBorder( new EmptyBorder( VGuiGlobals.insets_5_5_5_5 ));
	addComponentListener( this );
        addFocusListener(this);
	addKeyListener( this );
	addMouseListener(this);
	
	// Left-aligned flow with 10 pixel horizontal and 20 pixel vertical gaps, so boxes wrap into
	// rows as the width allows.
	setLayout( new FlowLayout( FlowLayout.LEFT, 10, 20));
	addMouseListener(new VmPopupWatcher(this)); 
	
	setColors();
	
	// Add boxes for the initial dissociated plexes.
	processAdded(table);
    }
    

    /** Expands all plex boxes. */
	public void expandAll(){
		// Each box is expanded and re-measured first, so the panel's preferred size already
		// reflects the larger boxes when it is resized and the scroller laid out.
		int n = getComponentCount();
		for(int i=0; i<n; i++){
			VmPlexBox b = (VmPlexBox)getComponent(i);
			b.setExpanded(true);
			b.measure();
			b.invalidate();
		}
		setSize(getPreferredSize());
    	invalidate();
        scroller.doLayout();
    }
    
    
    /** Collapses all plex boxes. */
    public void collapseAll(){
		// Same resize and scroller layout as expandAll, but the boxes are only set to collapsed.
		int n = getComponentCount();
		for(int i=0; i<n; i++)
			((VmPlexBox)getComponent(i)).setExpanded(false);
		setSize(getPreferredSize());
    	invalidate();
    	scroller.doLayout();
    }
    
    
    // Set background color of this component.
    private void setColors(){
        setBackground((Color)VxVmCommon.vup.get("background"));
    }
    
    /** Implements the Printable interface */
    public int print(Graphics graphics_arg, PageFormat page_format_arg, 
		     int page_index)
    {
	    // Splits the scaled panel into a grid of page-sized tiles and draws the tile for
	    // page_index. Example: a 1000x700 panel at scale .5 becomes 501x351; with a portrait
	    // imageable area of 468x648, rows = 0+1 = 1 and columns = 1+1 = 2, so pages 0 and 1 exist
	    // and page 2 returns NO_SUCH_PAGE.
	    Paper paper = page_format_arg.getPaper();

	    //width and height of the imageable area (used for drawing purposes later)
	    double width  = paper.getImageableWidth();
	    double height = paper.getImageableHeight();
	    double px = paper.getImageableX();
	    double py = paper.getImageableY();
	    int orientation = page_format_arg.getOrientation();
	    Dimension size = this.getSize();
	
	    // A zero scale would shrink everything to nothing, so it is replaced by 1 and stored for
	    // later calls.
	    if (scale_factor == 0)
	        scale_factor = 1;
	    if (scale_factor != 1)
	    {
	        // Adding 1 after the floor keeps the scaled size from falling below the true
	        // fractional size.
	        size.width = (int)Math.floor(size.width * scale_factor) + 1;
	        size.height = (int)Math.floor(size.height * scale_factor) + 1;
	    }
	
	    Graphics2D g2d = (Graphics2D)graphics_arg;
	    int columns;
	    int rows;
	    int current_column = 0;
	    int current_row = 0;
	    // In landscape the imageable width and height are swapped, and rows and columns are
	    // counted from the swapped page.
	    if (orientation == PageFormat.LANDSCAPE)
	    {
	        double tmp = width;
	        width = height;
	        height = tmp;
	        columns = (int)(Math.floor((double)size.height / height)) + 1;
	        rows = (int)(Math.floor((double)size.width / width)) + 1;
	        
	    } 
	    else 
	    {
	        rows = (int)(Math.floor((double)size.height / height)) + 1;
	        columns = (int)(Math.floor((double)size.width / width)) + 1;
	    }
	        
	   //We're done once we reach the max page number
	    if (page_index > rows * columns - 1) 
	        return NO_SUCH_PAGE;
	
	    //Calculate what row and column we're on
	    if (orientation == PageFormat.LANDSCAPE)
	    {
	      current_row = (int)Math.floor(page_index / rows);
	      current_column = page_index - (current_row * rows);
	        
	    } 
	    else 
	    {
	        // Integer division already floors here. Example: page_index 1 with 2 columns gives row
	        // 0, column 1.
	        current_row = (int)Math.floor(page_index / columns);
	        current_column = page_index - (current_row * columns);
	    }
	    
	    //Where we want to translate to before we render this page
	    double tx = px - ((double)current_column * width);
	    double ty = py - ((double)current_row * height);
	
	    // Translating before scaling keeps the tile offset in page units. Column 1 with width 468
	    // and px 72 gives tx = 72 - 468 = -396, so the second tile's content lands in the
	    // imageable area.
	    g2d.translate(tx, ty);
	    g2d.scale(scale_factor, scale_factor);
	    int n = getComponentCount();
	    // Every box is drawn on every page; only the translation decides which part of the panel
	    // falls on the current page.
	    for (int i = 0; i < n; i++)
	    {    
	        //Causes all the components in this component to print themselves		 
	        ((VmPlexBox)getComponent(i)).printComponent(g2d);   		
	    }
	    return PAGE_EXISTS; 
    }
    
     
    
    /**
     * The menu and its actions are created once and reused. Each action is both the menu item's
     * action and an extra listener on that item.
     */
    public void doPopup(MouseEvent e) {
	if(popup == null){
	    popup = new VoPopupMenu();
	    expand_action = new VmDissExpandAction(this,selection);
	    expand = popup.add( expand_action );
	    expand.addActionListener( expand_action );
	    collapse_action = new VmDissCollapseAction(this,selection);
	    collapse = popup.add(collapse_action);
	    collapse.addActionListener(collapse_action);
	    printAction = new VmDissPrintAction(this,this);
	    print = popup.add(printAction);
	    print.addActionListener(printAction);
	    add(popup);
	}
	// The helper chooses the position from the mouse event and the menu, and the menu is shown
	// relative to this panel.
	Point locn = VGuiUtil.getDesiredPopupMenuLocation(e, popup);
	popup.show( this, locn.x, locn.y );
    }
 
    /* MouseListener method */
    public void mousePressed(MouseEvent e){
        // Taking focus on a press lets the arrow keys reach keyPressed.
        requestFocus();
    }
    
    /* MouseListener method - part of preferred interface implementation */
    public void mouseClicked(MouseEvent e){
    }

    /* MouseListener method - part of preferred interface implementation */
    public void mouseReleased(MouseEvent e){
    }

    /* MouseListener method - part of preferred interface implementation */
    public void mouseExited(MouseEvent e){
    }

    /* MouseListener method - part of preferred interface implementation */
    public void mouseEntered(MouseEvent e){
    }
    
    /** FocusListener method */
    public void focusLost(FocusEvent e)
    { 
        // The scroller shows the focus state, so it is repainted whenever the flag changes.
        scroller.setFocus(false);
        scroller.repaint();
    }
    
    /** FocusListener method */
    public void focusGained(FocusEvent e)
    { 
        scroller.setFocus(true);
        scroller.repaint();
    }
    
    public void keyPressed(KeyEvent e)
    {
         // Takes the AWT tree lock, then the VUpdateLock, in that order. Each arrow key moves the
         // matching scroll value by one unit increment (25 when created by VmDissociatedView); up
         // and left subtract, down and right add, and other keys are ignored.
         synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                int key_code = e.getKeyCode();
                if (key_code == KeyEvent.VK_DOWN)
                    scroller.setVValue(scroller.getVValue() + scroller.getVUnitIncrement());
                else if (key_code == KeyEvent.VK_UP)
                    scroller.setVValue(scroller.getVValue() - scroller.getVUnitIncrement());
                else if (key_code == KeyEvent.VK_LEFT)
                    scroller.setHValue(scroller.getHValue() - scroller.getHUnitIncrement());
                else if (key_code == KeyEvent.VK_RIGHT)
                    scroller.setHValue(scroller.getHValue() + scroller.getHUnitIncrement());
            }
        }
    }
    
    /* KeyListener method  */
    public void keyReleased(KeyEvent e){}
    
    /* KeyListener method  */
    public void keyTyped(KeyEvent e){}
  
    /* ComponentListener method */
    public void componentResized(ComponentEvent e) {
        // Resets the panel to its preferred size so its extent follows the flowed boxes rather
        // than the size the container gave it.
        setSize( getPreferredSize() );
        invalidate();
        validate();
        doLayout();
    }
    
    /* ComponentListener method */
    public void componentHidden(ComponentEvent e){ }
    
    /* ComponentListener method */
    public void componentMoved(ComponentEvent e){ }
    
    /* ComponentListener method */   
    public void componentShown(ComponentEvent e){
	// Requests focus when shown so arrow-key scrolling works without a click.
	requestFocus();
    }
    
    /** Validates the Layout. */
    public void validation(){
	// Validates bottom-up: every box first, then this panel, then the parent's layout, and finally
	// a repaint.
	int n = getComponentCount();
	for(int i=0; i<n; i++)
	    ((VmPlexBox)getComponent(i)).validation();

	invalidate();
	validate();
	doLayout();
	Component p = getParent();
	if(p != null)
	    p.doLayout();
	repaint();
    }

    
    /**
     * Method to process added subobjects of the VmDiskGroup this
     * objects represents.
     * @param vplexes Vector which hold the added Plexes.
     * @see vrts.vxvm.ce.gui.objview.volview.VmPlexBox
     */
    public void processAdded(Vector vplexes){
        // Inserts each plex in name order by scanning for the first existing name that compares
        // greater. Example: with "p1" and "p3" shown, adding "p2" compares greater than "p1" and
        // less than "p3", so it goes in at index 1. A name equal to an existing one is never less,
        // so it goes after it. An empty vector adds nothing but still resizes and validates.
        int n1 = vplexes.size();
	for(int i=0; i< n1; i++){
	    VmObject obj = (VmObject)vplexes.elementAt(i);
	    int n = plexes.size();
	    VmPlexBox c = new VmPlexBox((VmPlex)obj, selection,
					false, false, true, 100 );
	    if(n != 0){
		boolean set = false;
		for(int j=0; j<n; j++){
		    String s2 = "";
		    VmPlex pl = (VmPlex)plexes.elementAt(j);
		    s2 = pl.getName();
		    if(obj.getName().compareTo(s2) < 0){
			plexes.insertElementAt(obj,j);
			// Registered under the plex id and this panel; processDeleted and cleanup use that
			// same key to find and drop the box.
			repository.put(((VmPlex)obj).getId(),this,c);
			addImpl(c, null,j);
			((VmPlex)obj).addPlexListener(this);
			set = true;
			break;
		    }
		}
		// No existing name sorts after this one, so it is appended at the end.
		if(!set){
		    plexes.addElement(obj);
		    repository.put(((VmPlex)obj).getId(),this,c);
		    add(c);
		    ((VmPlex)obj).addPlexListener(this);
		}
	    } else {
		// The first plex has nothing to compare with and is simply appended.
		plexes.addElement(obj);
		repository.put(((VmPlex)obj).getId(),this,c);
		add(c);
		((VmPlex)obj).addPlexListener(this);
	    }
	}
	// The vertical maximum is set to the new preferred height so the scroller can reach the last
	// row of boxes.
	Dimension d = getPreferredSize();
	setSize(d);
	scroller.setVMaximum(d.height);
	validation();
    }

    /** 
     * Method to process a deleted plex.
     * @param id Id of the plex to be removed
     * @see vrts.vxvm.ce.gui.objview.volview.VmPlexBox
     */
    public void processDeleted(VxObjID id){
	// Linear search by id; only the first match is removed, and an unknown id changes nothing. The
	// box is looked up before its mapping is removed, then the listener, the component and the
	// vector entry are dropped, and the box is cleaned up last.
	for(int i=0; i<plexes.size(); i++){
	    VmPlex pl = (VmPlex)plexes.elementAt(i);
	    if(pl.getId().equals(id)){
		VmPlexBox b = (VmPlexBox)repository.get(pl.getId(),this);
		repository.remove(pl.getId(),this);
   		pl.removePlexListener(this);
		super.remove(b);
		plexes.removeElementAt(i);
		b.cleanup();
		b = null;
		updateUI();
		break;
	    }
	}
    }

    /**
     * Implements the VCleanup interface.
     */
    public void cleanup(){
	// For every child, its own cleanup runs first, then its plex's repository entry and plex
	// listener are removed, before all vectors and components are cleared.
	int n = getComponentCount();
        for (int i = 0; i < n; i++) {
            Component c = getComponent(i);
            if (c instanceof VCleanup)
                ((VCleanup) c).cleanup();
	    VmPlex obj = (VmPlex)((VmPlexBox)c).getProps();
	    repository.remove(obj.getId(),this);
	    obj.removePlexListener(this);
        }
	// The boxes, the plexes and the plex listeners are all removed.
	plexes.removeAllElements();
	removeAll();
    }

    /**
     * Returns the text of the whole repository; VmDissociatedView puts its own heading before it.
     */
    public String dumpRepository(){
	return repository.toString();
    }

    /* VmPlexListener method */
    public void addSubdisk(VmPlex plex, VmSubdisk subdisk){
    }

    /* VmPlexListener method */
    public void removeSubdisk(VmPlex plex, VxObjID id){
    }

    /* VmPlexListener method */
    public void dissociatePlex(VmPlex plex){
    }

    /* VmPlexListener method */
    public void change(VISISObject plex){
	
    }
    
    /**
     * A plex removed from the model loses its box here.
     */
    public void remove(VISISObject vmdg){
    	processDeleted(vmdg.getId());
    }
    
    /* VmPlexListener method */
    public void attachPlex(VmVolume vol, VmPlex p){
	// A plex attached to a volume is no longer dissociated, so its box is removed from this view.
	processDeleted(p.getId());
    }

    public void addTask(VmObject vmdg, VmProgress p){
    }

    public void removeTask(VmObject vmdg, VxObjID id){
    }
}
