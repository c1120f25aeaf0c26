package vrts.vxvm.ce.gui.objview.volview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.JPopupMenu;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.utils.MenuUtility;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.objview.VmColumnPanel;
import vrts.vxvm.ce.gui.objview.VmDiskRegionBox;
import vrts.vxvm.ce.gui.objview.VmKeyWatcher;
import vrts.vxvm.ce.gui.objview.VmMouseWatcher;
import vrts.vxvm.ce.gui.objview.VmSubdiskPanel;
import vrts.vxvm.ce.gui.objview.VxBoxRepository;
import vrts.vxvm.ce.gui.objview.VxStorageBox;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.event.VmPlexListener;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * This class displays a visual representation of a VmPlex object. 
 * A VmPlexBox is not meant as a top-level component and should be 
 * nested in a parent. 
 */
public class VmPlexBox extends VxStorageBox
implements VCleanup, MouseListener, VmPlexListener 
{
	private static final long serialVersionUID = 1L;

	VmPlex			pprops;
	private boolean         amlog		= false;
	private boolean         amsnap		= false;
	private boolean         amlayered	= false;
	private boolean		needsRepair	= false;
	private VxBoxRepository repository;
	private VmSubdiskPanel  sdpanel;
	private int             numcolumns	= 0;
	int [] 			columnwidths;
	private VmColumnPanel []	panelList;
	// data area width dictated by plex subdisks and log
	int     		minwidth;
	int     		base_minwidth;
	// width for marking expansion/collapse and icon and name
	private int 		namearea_width = 0;
	private String		plex_name = null;
	private VmObjectSelection selection;
	private VmMouseWatcher  mw;
	private VmKeyWatcher	kw;
	private boolean		mixed = false;
	private boolean		columnar = false;
	private boolean		dissociated = false;
	private Rectangle	expansion_box;
	private static StringBuffer sb = new StringBuffer();

   int name_width=0;   

	/**
	 * Constructor for a VmPlexBox object.
	 *
	 * @param plex  The VmPlex 
	 * @param selection   A reference to a selection object.
	 * @param amlayered	Flag for a layered plex
	 * @param mixed	Flag for a plex in a mixed layered volume.
	 * @param minwidth  Minimum width
	 */
	public VmPlexBox(VmPlex plex,  VmObjectSelection selection, 
boolean amlayered, boolean mixed, int minwidth )
	{
		super( selection, plex );

		this.pprops		= plex;
		this.repository 	= VxBoxRepository.getRepository();
		this.selection 		= selection;
		this.amlayered 		= amlayered;
		this.minwidth		= minwidth;
		this.mixed		= mixed;
		base_minwidth 		= minwidth;
		dissociated		= false;

		buildVmPlexBox();
	}



	/**
	 * Constructor to be used for VmPlexBox object that has been disassociated
	 * from a Volume.
	 *
	 * @param plex  The VmPlex 
	 * @param selection   A reference to a selection object.
	 * @param amlayered	Flag for a layered plex
	 * @param mixed	Flag for a plex in a mixed layered volume.
	 * @param dissociated  True if the plex has been dissociated from a volume.
	 * @param minwidth  Minimum width
	 */
	public VmPlexBox( VmPlex plex,  VmObjectSelection selection, 
boolean amlayered, boolean mixed, boolean dissociated, int minwidth )
	{
		super( selection, plex );

		this.pprops		= plex;
		this.repository 	= VxBoxRepository.getRepository();
		this.selection 		= selection;
		this.amlayered 		= amlayered;
		this.minwidth		= minwidth;
		this.mixed		= mixed;
		base_minwidth 		= minwidth;
		this.dissociated	= dissociated;

		buildVmPlexBox();
	}


	private void buildVmPlexBox()
	{
		plex_name = pprops.getName();
		setText(plex_name );
		setName(pprops.getFullName());
		expanded= ((Boolean)VxVmCommon.vup.get("volumeExpanded")).booleanValue();
		setBaseImageSize(16,16);
		mw 	  = new VmMouseWatcher(this, selection);
		kw 	  = new VmKeyWatcher(this, selection);
		expansion_box= new Rectangle(0,0,0,0);
		setColors();

	
		setLayout( null );
		// plex types 1 and 0 are drawn as log plexes
		if (pprops.getType()==1 ||
pprops.getType()==0)
			amlog = true;
amsnap = pprops.getType()==5;

		// Determine image
		if (amlog)
			image = VxVmImages.LOG.getImage();
		else if (amsnap)
			image = VxVmImages.PLEX_SNAP.getImage();
		else
			image = VxVmImages.MIRROR.getImage();

		// The icon from vxvmIcon always overwrites the image picked above, so the LOG, PLEX_SNAP
		// and MIRROR choice only matters for code that reads image before this line.
		image = VxVmCommon.vxvmIcon.getIcon(pprops).getImage();

		// Intialize column array and vars 
		numcolumns   		= pprops.getNcol();
		// With getNcol() of 0 this array is empty, so every columnwidths access is guarded by
		// columnar, which is true only when numcolumns is above zero.
		columnwidths 		= new int[numcolumns];
	
		// If numcolums is 0, create one and assume non-columnar
		if (numcolumns== 0)
			panelList = new VmColumnPanel[1];
		else
			panelList = new VmColumnPanel[numcolumns];

		// Set initial column values
		for(int i = 0;i < numcolumns; i++)
		{
			panelList[i] = null;
		}
	
		// Now build up the panels
		buildColumnPanelArray();
	
		// Must run after numcolumns is set; columnar is only ever turned on here, never back off.
		setColumnar();
	
		Dimension pref = getMinimumSize();
		pref.width = Math.max(pref.width,minwidth);
		
		// measure() sets the minimum and preferred size itself, and the following setMinimumSize
		// then replaces that minimum with the wider of the earlier minimum and the minwidth passed
		// in.
		measure();
		setMinimumSize(pref);

		addKeyListener(kw);
		addMouseListener(mw);
		addMouseListener(this);
		if (expansion_box != null)
		{
			expansion_box.width = 16;
			expansion_box.height = 16;
		}
		// Layered plexes get no subdisk boxes here; the listener callback addSubdisk(VmPlex,
		// VmSubdisk) skips them the same way.
		if (!amlayered) {
			processAdded( pprops.getSubdisks() );
		}
	}


	/** Determine if the Plex has subdisks. */
	public boolean plexHasSubdisks()
	{
		int size = panelList.length;
		
		for(int i = 0;i < size; i++)
			if (columnHasSubdisks(i)) return true;
	
		return false;
	}

	/** Determine how many subdisks a plex already has. */
	public int plexSubdiskCount()
	{	
		int size = panelList.length;
		int count = 0;

		for(int i = 0; i < size; i++)
			count += panelList[i].getComponentCount();

		return count;
	}

	/**
	 * Determine if a column has subdisks.
	 *
	 * @param col  The column to query. 
	 */
	public boolean columnHasSubdisks(int col)
	{
		// Throws if col is outside panelList or that column panel has been cleared to null.
		if ( panelList[col].getChildrenCount() > 0)
			return true;
		else 
			return false; 
	}

	// Generic access methods for PlexBox - Plex props
	/**
	 * This method sets the VmPlex properties object. 
	 * 
	 * @param props VmPlexProperties
	 */
	public void setPlexProps(VmPlex props)
	{
		this.pprops = props;
		plex_name = pprops.getName( );
		setProps(props);
		setText(plex_name );
	}


	/** This method retrieves the plex properties data object */
	public VmPlex getPlexProps()
	{
		return pprops;
	}

	/**
	 * This method is an override of the default getName() method.
	 * It returns the the name of the plex that is being displayed.
	 *
	 * @return String  component name
	 */
	public String getName() 
	{
		return plex_name;
	}

	/** 
	 * This method sets a flag to indicate a plex needs repair.
	 *
	 * @param flag  Flag 
	 */
	public void setNeedsRepair(boolean flag)
	{
		needsRepair = flag;
	}

	/** Returns true of if the plex needs repair */
	public boolean getNeedsRepair()
	{
		return needsRepair;
	}

	/** 
	 * This method sets the background color from the user preferences,
	 * depending on whether the plex needs repair.
	 */
	public void setColors()
	{
		if (needsRepair)
			background = (Color) VxVmCommon.vup.get("dissociatedPlexColor");
		else
			background = (Color) VxVmCommon.vup.get("plexBodyColor");
	}


	/** This method is overridden to set the background color on the subdisk 
	    panel. 
	*/
	public void setSelected( boolean selected )
	{
		super.setSelected(selected);
		if (selected)
		{
			if (sdpanel!= null)
				sdpanel.setBackground(selectionColor);
		}
		else
		{

			if (sdpanel != null)
				sdpanel.setBackground( background );
		}
	}

	/**
	 * This method determines if the plex has the columnar attribute. 
	 */
	private  void setColumnar( )
	{
		if ( numcolumns > 0) 
			columnar = true;
	}


	/**
	 * setExpanded is overridden to pass the state to the subdisk panel, 
	 * reset the name width of the parent plex panel and re-measure. 
	 *
	 * @param expand  true = expanded, false = collapse
	 */
	public void setExpanded(boolean expand)
	{
		// Restores the width given at construction before measure() recomputes it, so a collapse
		// can shrink the box again.
		minwidth = base_minwidth;
		if (sdpanel!= null) sdpanel.setExpanded(expand);

		Container parent = getParent();
		// Clearing the parent's shared name width lets every plex in the panel measure it again
		// from scratch; measure() keeps only the widest value.
		if (parent != null && parent instanceof VmPlexPanel)
			((VmPlexPanel)parent).namewidth=0;
	
		super.setExpanded(expand);

		setColumnar();
		
		measure( );
	}

	/** Build up column arrays instance variables */
	private void buildColumnPanelArray()
	{
		// The subdisk panel is made once and every column panel is added at its own index, so
		// sdpanel component i is column i while all of them remain.
		if (sdpanel == null)
		{
			sdpanel = new VmSubdiskPanel( amlog, amlayered, expanded, this);
			sdpanel.setName(getName());
			add( sdpanel );
			children_count++;
		}
		
		int size = panelList.length;
		for(int i = 0; i < size ; i++) 
		{
			VmColumnPanel obj = 
					new VmColumnPanel(i, numcolumns, true);
			obj.setNameOnName(getName());
			panelList[i] = obj;
			sdpanel.addAt(obj, i);
		}
	}


	/**
	 * This method supports adding a subdisk to this plex box.
	 *
	 * @param subdiskProps The VmSubdisk object that needs to added to the plex box. 
	 */
	public void addSubdisk(VmSubdisk subdiskProps) {

		if (subdiskProps == null) {
			return;
		}

		Container parent =  getParent();
		VmDataPlexPanel dpppanel = null;
		if (parent instanceof VmDataPlexPanel)
			dpppanel = (VmDataPlexPanel)parent;

		// Create the subdisk panel if it does not exist
		if (sdpanel == null)
		{
			sdpanel = new VmSubdiskPanel( amlog, amlayered, expanded, this);
			sdpanel.setName(getName());
			add( sdpanel );
			children_count++;
		}


		// Get the column and add the box to the list of columns
		VmColumnPanel panel = panelList[subdiskProps.getColumn()]; 
		if (panel == null)
			panel = new VmColumnPanel( subdiskProps.getColumn(), 
numcolumns, false);

	
		// Don't add a box for a subdisk that is already in this container.
		if (repository.contains( subdiskProps.getId(), this) )
		{
			if (Bug.DEBUGWARN) {
				sb.setLength(0);
				sb.append("Subdisk ");
				sb.append(subdiskProps.getName());
				sb.append(", already added to container ");
				sb.append(getName());
				Bug.warn(sb.toString());
			}
			return ;
		}
		
		VmDiskRegionBox box = 
				new VmDiskRegionBox( subdiskProps, selection,true);

		box.setExpanded(expanded);
	
		// add the gui component to the repository
		repository.put( subdiskProps.getId(), this, box);

		// Column widths build up per column; with two 40 pixel subdisks in column 1,
		// columnwidths[1] becomes 80 and the parent hears 80.
		if (columnar)
			columnwidths[subdiskProps.getColumn()] += box.getSize().width;

		drawAddedSubdisk(subdiskProps, box, panel);

		// Notify the parent of the column width, unless the volume is mixed.
		if (!mixed)
			if (dpppanel != null && columnar)  
					dpppanel.addMaxColumn( subdiskProps.getColumn(), 
columnwidths[subdiskProps.getColumn()]);
	
		// Register listeners
		box.addSubdiskListener( );
	}


	/** This method supports overriding the measured column width on this plex.
	*  @param column  The column to override
	*  @param width   The width
	*/
	public void overrideWidth(int column, int width)
	{
		// Make sure there is not an array index errors
		int size = panelList.length;
		if ( column >= size) 
			return;
		if (panelList[column] == null)
			return;
		

		panelList[column].overrideWidth(width);
		sdpanel.measure();
		sdpanel.invalidate( );
		sdpanel.validate( );
	}
		


	/**
	 * This helper routine handles actual GUI insertion of just one subdisk.
	 *
     	 * @param props VmSubdisk properties objects
     	 * @param child VmDiskRegionBox corresponding to the data object
	 * @param panel The column panel to add the subdisk as a child.
   	 */
	private void drawAddedSubdisk(VmSubdisk props, VmDiskRegionBox child,VmColumnPanel panel)
	{
		// Inserts the box so that subdisks stay ordered by plex offset, and by column first when
		// the panel holds several columns.
		int panelcount = panel.getChildrenCount( );
		boolean placed = false;
		int i = 0;
		// An empty panel gets the child at index 0 here, and the unplaced fallback below adds it
		// once more at index 0.
		if (panelcount==0) panel.addAt( child, 0);
		for(; i < panelcount; i++) 
		{
			VmDiskRegionBox comp = (VmDiskRegionBox)panel.getComponent(i);
			if (numcolumns == 0)
			{
				// Without columns a strict less-than puts a subdisk with the same offset after the
				// boxes already there; within a column less-or-equal puts it before them.
				if( props.getPl_offset() < comp.getPlexOffset())
				{
					panel.addAt( child, i );
					placed = true;
					break;
				}
			}
			else if (props.getColumn() == comp.getColumn())
			{
				if (props.getPl_offset() <= comp.getPlexOffset())
				{
					panel.addAt( child, i );
					placed = true;
					break;
				}
			} 
			else if (props.getColumn() < comp.getColumn())
			{
				panel.addAt( child, i );
				placed = true;
				break;
			}

		}
		// No box sorted after the new one, so it is added at the end, index panelcount.
		if (placed == false) { panel.addAt( child,i);placed = true; }
	}


	/** Returns whether this is a plex for log */
	public boolean getAmLog()
	{
		return amlog;
	}


	/**
	 * This method supports removing a subdisk from the plex
	 *
	 * @param subdiskProps
	 */
	public void removeSubdisk( VmSubdisk subdiskProps )
	{
		if (subdiskProps==null) {
			return;
		}

		// Assumes the subdisk has a box in this plex; an unknown id makes box null and the next
		// call throws.
		VmDiskRegionBox box = 
			(VmDiskRegionBox)repository.get(subdiskProps.getId(), this);
	
		// Remove the Listener and take out the GUI from the repository
		box.removeSubdiskListener( );
	
		// We want to remove the GUI subdisk box from the repository.
		repository.remove( subdiskProps.getId(), this);
	
		VmColumnPanel panel = null;
		if (sdpanel!= null)
		{
			int count = sdpanel.getChildrenCount( );
			for(int i = 0; i < count; i++) 
			{
				VmColumnPanel obj = 
					(VmColumnPanel)sdpanel.getComponent(i);
				// Finds the column panel by column number and not by index, since the order of
				// sdpanel children is not assumed here.
				if (box.getColumn() == obj.getColumn())
				{
					panel = obj;
					break;
				}
			}

			if (panel!= null)
				panel.remove( box );
			else {
				if (Bug.DEBUGWARN)
					Bug.warn("ColumnPanel(" + getName() + ") for column "+
							box.getColumn() + " is null, can't remove subdisk " + subdiskProps);
			}
		} else {
			if (Bug.DEBUGWARN)
				Bug.warn("SubdiskPanel is null, can't remove subdisk " + subdiskProps);
		}
	
		Dimension box_size = box.getSize();
	
		// Mirrors the width added in addSubdisk so columnwidths keeps tracking the boxes still
		// present.
		if (columnar)
			columnwidths[subdiskProps.getColumn()] -= box_size.width;

		// Dereferences sdpanel without the null check used above, so it must still exist at this
		// point.
		if (sdpanel.getChildrenCount( ) == 0)
		{
			remove(sdpanel);
			if (panel != null && panel.getChildrenCount( ) == 0)
			{
				panelList[panel.getColumn()] = null;
				sdpanel.remove( panel );
				panel = null;
			}
			children_count--;
			sdpanel = null;
		}
	
		box = null;
	}
	

	/** Return the data displayed by the container */
	public Vector getSubdisks( )
	{
		Vector vec = new Vector( );
		// Null, not an empty vector, when there is no subdisk panel; callers must check.
		if (sdpanel== null) return null;
	
		int count = sdpanel.getChildrenCount( );
		for(int i = 0; i < count; i++) 
		{
			VmColumnPanel panel = (VmColumnPanel)sdpanel.getComponent(i);
			int subcount = panel.getChildrenCount( );
			for(int j = 0; j < subcount; j++) 
			{
				vec.addElement(panel.getComponent(j));
			}
		}
	
		return vec;
	}


	/**
	 * This method returns all subdisks associated with a given column.
	 *
	 * @param column Column Number
	 */
	public Vector getSubdisks( int column )
	{
		Vector vec = new Vector( );
	
		// Unlike the no-argument form, this one does not check sdpanel for null.
		int count = sdpanel.getChildrenCount( );
		for(int i = 0; i < count; i++) 
		{
			VmColumnPanel panel = (VmColumnPanel)sdpanel.getComponent(i);
			if (panel.getColumn() == column)
			{
				int subcount = panel.getChildrenCount( );
				for(int j = 0; j < subcount; j++) 
				{
					vec.addElement(panel.getComponent(j));
				}
			}
		}
	
		return vec;
	}


	/** 
	 * In the case of a stand-alone plex, fill out subdisk size to  
	 * any additional space.
	 *
	 * @param dim The dimension object that is required
	 */
	public void setSize(Dimension dim)
	{
		Dimension sdpsize = null;
		if (sdpanel != null)
			sdpsize = sdpanel.getSize();
	
		super.setSize(dim);

		// Extra width is handed to subdisks only when expanded and the expandedViewSubdiskFill
		// preference is on.
		if (expanded==false) return;
		
		if (((Boolean)VxVmCommon.vup.get(
				"expandedViewSubdiskFill")).booleanValue() == false)
			return;
		
		if (sdpsize != null)
		{
			
			// The subdisk panel fills what is left after the icon and three margins; with a 200
			// pixel box, a 16 pixel icon and margins of 4 this gives 200 - (16 + 12) = 172.
			sdpsize.width = dim.width - (image_width + 3 * border_margin_width);
			sdpanel.setSize( sdpsize );
		}
	}

	/** This method is overridden to handle volume specific code. */
	public void measure()
	{
		super.measure();
		if (sdpanel != null)
			sdpanel.measure();

		Container parent =  getParent( );
		Dimension newd   =  getPreferredSize();
		int subdisk_width;
   		
   		 // Only a dissociated plex shows its name, so only then is name width counted; with no
   		 // font metrics, measuring stops before any size is set.
   		 if(dissociated)
        	{
                 FontMetrics fm = getFontMetrics(font);
                 if(fm==null) return;

                 name_width = stringWidth(fm, plex_name );

        	}
		subdisk_width = sdpanel != null ? sdpanel.getSubdiskWidth( ) : 0;

		if (expanded)
			namearea_width = image_width +  (2 * border_margin_width); 
		else
			namearea_width = image_width +  border_margin_width;

	if(dissociated)
		namearea_width += name_width + border_margin_width;

		if (parent != null && parent instanceof VmPlexPanel )
		{
			// The parent keeps the widest name area of its plexes and every plex uses it, so
			// subdisk panels of all plexes start at the same x.
			namearea_width = Math.max(namearea_width, 
((VmPlexPanel)parent).namewidth);
			((VmPlexPanel)parent).namewidth = namearea_width;
		}

		// Minimum width is name area plus subdisks plus one closing margin; e.g. a 24 name area,
		// 100 of subdisks and a margin of 4 give 128.
		minwidth = namearea_width + subdisk_width;		

		minwidth += border_margin_width;

		int height = newd.height; 
		int buffer = 2;

		// Place and set the height on the panel
		if (sdpanel != null)
		{
			// The subdisk panel sits just right of the name area, 2 pixels down, and the box is
			// made tall enough for it plus 2 pixels top and bottom.
			sdpanel.setLocation(namearea_width, buffer);
			height = Math.max(height, 
sdpanel.getPreferredSize( ).height + (2*buffer) );
		}

		Dimension dim = new Dimension( minwidth, height);
		setSize(minwidth, height);
		setMinimumSize( dim );
		setPreferredSize( dim );

	} 

	/**
	 * This method is overriden to paint the image and the text
	 *
	 * @param g Graphics for drawing
	 */
	public void paintComponent (Graphics g)
	{
		paintBox(g);
		paintImage(g);

		if(dissociated)
         		super.paintText(g);

		if (sdpanel!= null)
			sdpanel.repaint( );
	}

	public void printComponent(Graphics2D g2d)
  	{ 
      		printBox(g2d);

      		printImage(g2d);

      		if(dissociated)
			{}

      		// Print the subdisk panel
      		if(sdpanel != null)
          		sdpanel.printComponent(g2d);

  	}

        public void printBox(Graphics2D g2d)
  	{
        	if(dissociated)
             		background = (Color)VxVmCommon.vup.get("dissociatedPlexColor");

        	super.paintBox(g2d);

        	if (amlog)
        	{
                 	Rectangle bounds = getBounds( );        // location relative to parent
                 	setBorderColor(g2d);
                 	g2d.draw(new Rectangle2D.Double(bounds.x+2, bounds.y+2,
                              bounds.width-5, bounds.height-5));
        	}
  	}

  	public void printImage(Graphics2D g2d)
  	{

         	if( image == null)
                	return;

         	int x=0, y=0;
         	Rectangle bounds = getBounds( );        // location relative to parent

         	// Log icons sit 1 pixel below the vertical centre and others 1 above; a 30 pixel box
         	// gives y = 8 for a log and 6 otherwise.
         	if (amlog)
                 	y = (bounds.height - 16)/2 +1;
         	else
                 	y = (bounds.height - 16)/2 - 1;

         	// Get the component image position relative to the parent (i.e. volume object box)
         	x = bounds.x + border_margin_width;
         	// Printing draws in the parent's coordinates, so bounds.x and bounds.y are added,
         	// unlike paintImage which uses local ones.
         	y += bounds.y;

         	// Records where the icon was drawn, so mouse clicks on it toggle expansion.
         	if (expansion_box != null)
         	{
                 	expansion_box.x = x;
                 	expansion_box.y = y;
         	}


         	if(isSelected())
                 g2d.drawImage(image, x, y,
                             selectionColor, this );
         	else
                 g2d.drawImage(image,
                               x, y,
                               background, this );


  	}



	/** Custom focus painting routine. */
	public void paintFocus( Graphics g, Dimension size )
	{
		g.setColor( (Color) VxVmCommon.vup.get("focusHighlight"));
		g.drawRect(1, 1, size.width-3, size.height-3);	
	}
	
	/** This method paints the box of the plex, with an inner frame for 
	 log plexes. */
	public void paintBox( Graphics g ) 
	{
		if(dissociated)
			background = (Color)VxVmCommon.vup.get("dissociatedPlexColor");
	
		super.paintBox(g);

		if (amlog)
		{
			Dimension size = getSize();
			setBorderColor(g);
			g.drawRect( 2, 2, size.width-5, size.height-5);
		}	
	} 

	/** 
	 * Handles the positioning and drawing of the image represented by this 
	 * muti-image box. 
	 *
	 * @param g Graphics for drawing
	 */
	public  void paintImage(Graphics g) 
	{
		
		if( image == null)
			return;

		int x=0, y=0;
		Dimension size = getSize();

		if (amlog)
			y = (size.height - 16)/2 + 1;
		else
			y = (size.height - 16)/2 - 1;

		x = border_margin_width;

		if (expansion_box != null)
		{
			expansion_box.x = x;
			expansion_box.y = y;
		}

		if(isSelected())
		{
			g.drawImage(image, 
				x, y, 
				selectionColor, this );
		}
		else
			g.drawImage(image, 
				x, y, 
				background, this );
	} 

	/** Custom toolTIP implementation. */
	public String getInfoText()
	{
		return null;
	}

	public void doPopup( MouseEvent e )
	{
		if (!isSelected())
			setSelected(true);

// The popup is built for the first selected item, so this box is selected first to make sure the
// selection is not empty.
JPopupMenu pm = getCustomizedPopupMenu((IData) 
selection.getSelectionIdataVector().elementAt(0));

 Point p = MenuUtility.getDesiredPopupMenuLocation( 
e, pm ); pm.show(this,  p.x,  p.y);
	}


	public void mouseReleased(MouseEvent e) { }
	public void mouseEntered(MouseEvent e) { }

	/**
 	 * If the user clicks on the expansion box of a dissociated plex, 
 	 * toggle the expansion.  
	*/
	public void mouseClicked(MouseEvent e)
	{
		if (expansion_box !=null &&  dissociated)
		{
			Point p = e.getPoint(); 

			// Only a dissociated plex toggles its own expansion from a click on the icon; the
			// frame is then laid out again for the new size.
			if( expansion_box.contains( p ) )
			{
				VBaseFrame frame = VGuiUtil.getVFrameParent(this);
				setExpanded(!isExpanded());
				frame.invalidate( );
				frame.validate( );
			}
		}
	}

	public void mouseExited(MouseEvent e) 
	{ 
	}

	public void mousePressed(MouseEvent e)
	{
		requestFocus( );
	}

	/** This method validates the internal structure and then repaints the object */
	public void validation() 
	{
		if (sdpanel!= null) sdpanel.validation( );

		measure( );
	
		int size = panelList.length;
		for(int i = 0; i < size; i++)
		{
			VmColumnPanel panel = panelList[i];
			if (panel != null)
				panel.validation( );
		}
	
		invalidate();
		doLayout( );
	}




	/**
	 * The plex object box needs to handle subdisk loading seperately since it 
	 * is a primary manager of box definitions and needs to gaurantee the order 	
	 *
	 * @param data A vector of data subdisk objects to be added.
	 */
	public void processAdded( Vector data )
	{		
		int count = data.size( );

		for(int i = 0; i < count; i++) 
		{
			addSubdisk( (VmSubdisk)data.elementAt(i));
		}

		validation( );
		updateUI( );
	}
		
	/**
	 * Listener callback for a subdisk added to the plex.
	 */
	public void addSubdisk(VmPlex plex, VmSubdisk props)
	{
		// Layered plexes are not handled here.
		if (amlayered) return;

		addSubdisk(props);
		validation();
		updateUI();		
	}


	/**
	 * Removes a subdisk from the structure by searching the column 
	 * panels for the box of the subdisk.
	 *
	 * @param objID Object Id of the subdisk defining the location of 
	 * the subdisk box
	 */
	public void removeSubdisk(VmPlex plex, VxObjID objID)
	{
		// find the box and call removeSubdisk
		VmColumnPanel obj = null;

		// Walks column panels from last to first; the inner break only ends the search in one
		// column.
		for(int i = sdpanel.getChildrenCount( )-1; i >= 0; i--) 
		{
			Component comp = sdpanel.getComponent(i);
			if (comp instanceof VmColumnPanel)
			{
				obj = (VmColumnPanel)comp;
				int count = obj.getChildrenCount( );
				for(int j = 0; j < count; j++) 
				{
					Component subcomp = obj.getComponent(j);
						
					if (subcomp instanceof VmDiskRegionBox)
					{
VmSubdisk subProps = (VmSubdisk)((VmDiskRegionBox)subcomp).rprops;
						if (subProps.getId().equals(objID))
						{
							removeSubdisk(subProps);	
							break;
						}
					}
				}
			}
			obj = null;
		}

		validation();
		updateUI();		
	}

	

	public void remove(VISISObject jvo) 
	{
	}

	public void change(VISISObject jvo) 
	{
		validation( );
	}

	public void addTask(VmObject jvo, VmProgress task) {}
	public void removeTask(VmObject jvo, VxObjID objID) {}

	/** 
	* When a dissociated plex is attached to a volume again, this box 
	* is removed from its parent.
	*/
	public void attachPlex(VmVolume volProps, VmPlex plexProps)
	{ 
 		// Only a dissociated box takes itself out of its parent when its plex is attached again;
 		// its repository entry is keyed by that parent.
 		if (dissociated) 
		{
			Container parent = getParent();
			VxObjID id = plexProps.getId();

			// remove this box from the parent 
			repository.remove(id, parent);
			parent.remove(this);	
		}
	}

	/** Not used by the plex box. */
	public void dissociatePlex(VmPlex plexProps)
	{ }

	/** Clean up code */
	public void cleanup() 
	{
		super.cleanup();

		if (mw != null)
		{
			mw.cleanup( );
			mw = null;
		}
		if (kw != null)
		{
			kw.cleanup( );
			kw = null;
		}

		selection = null;

		// Stops plex callbacks before pprops is cleared, since the callbacks use the box state
		// cleared here.
		pprops.removePlexListener(this);
		pprops = null;
	
		repository = null;
		sdpanel    = null;
	}

	/**
	 * Shows an error dialog for the given exception.
	 */
	public void showException(String msg, Exception e)
	{
		VBaseFrame panel = VGuiUtil.getVFrameParent(this);	
		VOptionPane.showErrorDialog(panel, msg, e);
	}

}
