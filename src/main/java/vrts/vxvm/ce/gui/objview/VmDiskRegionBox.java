/*
 * Draws one region of a disk (a subdisk, a gap or a VmWinPartition) as a box in the disk view,
 * with a label, an HTML tool tip and a top bar coloured by the volume's type. The constructor
 * sorts the region by kind, stores its plex and volume, and attaches the mouse, key and drag
 * watchers. It then calls buildText(), whose static buffers, shared by all boxes, fill both the
 * label and the tool tip, and measure() adds the bar height to the superclass size. Painting and
 * resizing run under the AWT tree lock and then VUpdateLock, and preferences from VxVmCommon.vup
 * decide detail mode, colours and bar height. processDrop() turns a subdisk dropped on a gap into
 * a move operation.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.InvalidDnDOperationException;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.MenuUtility;
import vrts.onegui.util.GraphicsUtil;
import vrts.onegui.util.NumUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VColorUtil;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.util.VNumUtil;
import vrts.onegui.vm.util.VUpdateLock;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.objview.dnd.VmClipContainer;
import vrts.vxvm.ce.gui.objview.dnd.VmDndTarget;
import vrts.vxvm.ce.gui.objview.dnd.VmDndWatcher;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;
import vrts.vxvm.ce.gui.util.VxGuiUtil;
import vrts.vxvm.util.event.VmSubdiskListener;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmGap;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmRegion;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmSubdiskMove;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWinPartition;
import vrts.util.resource.VLocalizedResource;

/**
 * A rectangular component to represent a subdisk or gap. Derived from the
 * VxStorageBox class which implements scrollblity and view level stuff.
 */
public class VmDiskRegionBox extends VxStorageBox
				 implements MouseListener, VmSubdiskListener, 
				  Serializable, VmDndTarget,
				  VmObjectSelectionChangedListener
{
	private static final long serialVersionUID = 1L;

        // dnd variables
        boolean	USEDND	   = false;
	/**
	 * True when the region holds data: gaps set it false, subdisks and VmWinPartition regions set
	 * it true. It picks the unused background colour and which branch buildText() takes.
	 */
	private boolean   		used         = true;
	/**
	 * True for a subdisk with no plex; it selects disColor for the background and, when there is
	 * no volume, for the top bar as well.
	 */
	public  boolean	                dissociated  = false;

	/**
	 * Cached copy of the diskViewVolumeDetail preference. buildText(), doPopup() and the paint and
	 * print methods reload it before use, so it only reflects the most recent read.
	 */
	public boolean			volume_detail = false;
	/**
	 * Cached diskViewShowFullVolumeInfo preference; when false, the detail label stops after the
	 * name and type line.
	 */
	public boolean			volume_display_full = true;

	/**
	 * True for a subdisk box drawn inside a plex. Such a box uses column colours and the
	 * superclass box painting instead of the volume bar.
	 */
	private boolean			usedByPlex = false;

	// KEY HANDLING

	private VmKeyWatcher keyWatcher;

	// DRAG AND DROP

	private VmDndWatcher      dndWatcher;

	/**
	 * Background for unused regions, read by resetColors() from plexBodyColor or diskBodyColor.
	 */
	private Color 			unusedColor;
	private Color			disColor;
	/**
	 * Backgrounds that alternate by subdisk column parity when the box is drawn inside a plex.
	 */
	private Color			oddColumnColor;
	private Color			evenColumnColor;
	/**
	 * Top bar colour, recomputed by setVolumeBarColor() on every box paint or print.
	 */
	private Color			volumeBarColor;

	// PROPERTIES

	public VmRegion    rprops = null;
	/**
	 * Plex of a subdisk region; null for gaps, VmWinPartition regions and subdisks with no plex.
	 */
	VmPlex             plex = null;
        /**
         * Set from the region by setSubdiskProps(). buildText() overwrites it with the displayed
         * size, which may be clamped to the volume size, and change() compares incoming sizes
         * against it.
         */
        long  	           size;
	/**
	 * Region name with "Noname" replaced by a single space; change() compares incoming names
	 * against it.
	 */
	String             name;
		
	/**
	 * Display values captured by the last buildText() for the getDisp methods. sName, sType,
	 * sStatus and bActive are written only on some label branches; otherwise they keep what an
	 * earlier build left.
	 */
	private String		   sName;
	private String		   sType;
	private String		   sStatus;
	private String		   sVSize;
	private String		   sSDsize;
	boolean			   bActive;

	// REPOSITORY

	private VxBoxRepository  repository;

	/**
	 * Shared selection model. This box listens to its changes, and doPopup() reads it to choose
	 * the menu.
	 */
	VmObjectSelection            selection;
	
	// MOUSE LISTENING

	private VmMouseWatcher mouseWatcher;

	/**
	 * Static buffers shared by every box. Each use resets the length first, so a caller must copy
	 * the result (toString() or setToolTipText) before any other box builds text. cleanup() nulls
	 * labelBuffer for all boxes, which is why every user re-creates it when it is null.
	 */
	private static StringBuffer labelBuffer = new StringBuffer();
	private static StringBuffer toolTipBuffer = new StringBuffer();

	/*
	 * General purpose drag & drop.
	 */
	DragSource dragSource;
	DropTarget dropTarget;
	DSListener dsListener;
	DGListener dgListener;
	/**
	 * DGListener accepts only gestures whose action includes ACTION_MOVE.
	 */
	int dragAction = DnDConstants.ACTION_MOVE;

	VmVolume volume = null;
	String		volumename;
	String			volumetype;
	VmMisc 			sessionInfo;
        /**
         * Block size of the region's data object, passed to every size-formatting call so that
         * sizes convert the same way everywhere.
         */
        int blockSize;


	/**
	 * Constructor for a region that is not shown inside a plex.
	 */
	public VmDiskRegionBox(VmRegion rprops, VmObjectSelection selection)
	{
		this(rprops, selection, false);
	}

	/**
	 * Construct a new region box to represent a subdisk or gap.
	 */
	public VmDiskRegionBox(VmRegion rprops, VmObjectSelection selection, 
						boolean usedByPlex)
	{
		// Passes the region to the superclass as its object. The selection listener registered
		// next must be removed by cleanup().
		super(selection, (VmObject) rprops);	// must be called first.

		selection.addVmObjectSelectionChangedListener(this);


		// The block size is read before anything else because buildText(), called at the end of
		// the constructor, formats sizes with it.
		this.blockSize = VxVmCommon.getBlockSize(rprops.getIData());
		this.rprops = rprops;
		setSubdiskProps(this.rprops);

		volume_detail = true;
		try 
		{
			// The field was set to true just above and stays true if the preference is missing or
			// not a Boolean; the exception is only logged.
			volume_detail	= 
				((Boolean)VxVmCommon.vup.get("diskViewVolumeDetail")).
					booleanValue();
		}
		catch(Exception e)
		{
			Bug.log(e);
		}

		// Repository of boxes keyed by object id; changePlexParent() uses it to reach the disk
		// boxes.
		VxBoxRepository repository = VxBoxRepository.getRepository();

                /*
		 * set props and store plex and repository
		 */
		plex 		= null;
		// A subdisk without a plex is marked dissociated and has no volume; otherwise its volume
		// comes from its plex.
		if (this.rprops instanceof VmSubdisk)
		{
			plex = ((VmSubdisk)this.rprops).getPlex();

			this.usedByPlex  	= usedByPlex;
			used 			= 	this.rprops instanceof VmSubdisk;

			this.repository	= repository;
			this.selection	= selection;

			if (plex == null)
				dissociated 	 = true;
			else
				volume 		 = plex.getVolume();
		}
		else if (this.rprops instanceof VmGap)
		{
			// A gap is never used, never shown inside a plex and has no volume, so it is drawn as
			// free space.
			plex 		= null;

			this.usedByPlex = false;
			used 		= false;
			
			this.repository	= repository;	
			this.selection	= selection;	
			dissociated 		= false;
			volume 			= null;
		}

		// This test is separate from the chain above, so for a VmWinPartition these settings
		// replace any that an earlier branch made; the volume comes straight from the partition.
		if( this.rprops instanceof VmWinPartition)
		{
			plex = null;
			this.usedByPlex  	= false;
			used 			= 	this.rprops instanceof VmWinPartition;
			this.repository	= repository;
			this.selection	= selection;
			volume 		 = ((VmWinPartition)this.rprops).getVolume();
		}

		// ADD LISTENERS...

		if (!(rprops instanceof VmGap))
		{

			if (USEDND)
			{
			    /*
			     * create a default drag source and put the disk 
			     * object as the transferable object.
			     */
			    dragSource = DragSource.getDefaultDragSource();
			    dgListener = new DGListener();
			    dsListener = new DSListener();
				/*
				 * add the current object to the drop target
				 */
				dragSource.
					createDefaultDragGestureRecognizer(
							this, 
							dragAction, 
							dgListener
					);
			

			}

			// drag and drop, create context menu
			dndWatcher= new VmDndWatcher(this, selection);
			// Only non-gap regions get the drag watcher for mouse presses and motion; gaps keep
			// only the click and key watchers.
			addMouseListener(dndWatcher);
			addMouseMotionListener(dndWatcher);

		}

		// single click selection
		mouseWatcher = new VmMouseWatcher(this, selection);
		// add keyboard listeners


		keyWatcher = new VmKeyWatcher(this, selection);

		// AND BUILD...
		setText(buildText());
		// The tool tip must be copied right after buildText(), because the next box that builds
		// text overwrites the shared static buffer.
		setToolTipText(toolTipBuffer.toString());

		// Runs last because it attaches the watchers created above and loads colours that depend
		// on volume and dissociated.
		buildVmDiskRegion();
	}

	/**
	 * Rebuilds the label, with lines split by newline characters, and fills toolTipBuffer with the
	 * same content as HTML lines split by <br>. It returns the label and leaves the tool tip for
	 * the caller to copy. The branch taken depends on usedByPlex, used, volume, whether the region
	 * is a VmWinPartition, and the two detail preferences.
	 */
	public String buildText()
	{
		// needs to be reinitiated because it is shared and may have been
		// released by cleanup()
		if ( labelBuffer == null )
		{
                    labelBuffer = new StringBuffer();
                }

		// Both shared buffers are emptied at the start of every build, so no text from another box
		// remains.
		labelBuffer.setLength(0);

		// tool tip
		if ( toolTipBuffer == null )
		{
			toolTipBuffer = new StringBuffer();
		}

		// use html format
		toolTipBuffer.setLength( 0 );
		toolTipBuffer.append( "<html>" );
		
		// Both flags default to true for this build; if one of the three preference reads throws,
		// the flags not yet read keep true.
		volume_detail		= true;
		volume_display_full	= true;

		try
		{
			// This step can only set center_text to true; a false preference leaves its current
			// value unchanged.
			if(((Boolean)VxVmCommon.vup.get("expandedViewSubdiskFill")).
				booleanValue())
			{
				center_text = true;
			}
			
			volume_detail	= 
				((Boolean)VxVmCommon.vup.get("diskViewVolumeDetail")).
					booleanValue();
			volume_display_full	= 
				((Boolean)
				 VxVmCommon.vup.
				 get("diskViewShowFullVolumeInfo")).
					booleanValue();
		}
		catch(Exception e)
		{
			Bug.log(e);
		}
	
		// line 1 = subdisk|volume	
		if (this.rprops != null)
		{
			// size is refreshed from the region on each build and then, in detail mode, clamped to
			// the volume size: a 2048-block region in a 1024-block volume shows 1024.
			size = this.rprops.getSize();
		}	

		if (volume_detail && volume != null && size > volume.getSize())
		{
			size = volume.getSize();
		}

		String sString = "";

		// get OS type
		int osType = 0;
		// When rprops is null, the OS type is taken from the volume's data instead.
		if (this.rprops != null)
			osType = VxVmCommon.getOSType(this.rprops.getIData());
		else
			osType = VxVmCommon.getOSType(volume.getIData());

		// generate volume size and subdisk size strings according to the
		// current size unit
		if (osType == 0)
		{
			// OS type 0 uses a fixed unit and precision; every other OS type follows the user's
			// display unit and precision settings.
			sString = VNumUtil.sizeToGridDisplayUnits(size,
				(byte)5, // Sector
				VNumUtil.SHORT_DISPLAY,
				3, // Precision
				blockSize);
		}
		else
		{
			sString = VNumUtil.sizeToGridDisplayUnits(size,
				VxGuiUtil.getDisplaySizeUnit(),
				VNumUtil.SHORT_DISPLAY,
				VxGuiUtil.getDetailedSizePrecision(),
				blockSize);
		}

		String volSstring = null;

		// The volume's own size text is built only when there is a volume. volSstring stays null
		// otherwise, and the full-info branch checks for that.
		if (volume != null)
		{
			if (osType == 0)
			{
				volSstring = VNumUtil.sizeToGridDisplayUnits(
						volume.getSize(),
						(byte)5, // Sector
						VNumUtil.SHORT_DISPLAY,
						3, // Precision
						blockSize);
			}
			else
			{
				volSstring = VNumUtil.sizeToGridDisplayUnits(
						volume.getSize(),
						VxGuiUtil.getDisplaySizeUnit(),
						VNumUtil.SHORT_DISPLAY,
						VxGuiUtil.getDetailedSizePrecision(),
						blockSize);
			}
		}

		sVSize = volSstring;
		sSDsize = sString;

				
		// Inside a plex, a subdisk shows its name on line one and, on line two, the COL_ID message
		// formatted with its column and size.
		if ((usedByPlex) && (used))
		{
                    // show subdisk name, length and column

                    labelBuffer.append(getSDName());
                    // 1st line
                    labelBuffer.append("\n");
                    // 2nd line
                    Integer intTemp = new Integer( (( VmSubdisk )this.rprops ).
                                    getColumn() );

			// For example, column 2 and size text "1 GB" become arguments 0 and 1 of the COL_ID
			// pattern.
			Object[] obj = { intTemp, sString };
			String sStr;
			sStr = MessageFormat.format(
					VxVmCommon.resource.getText("COL_ID"),
					obj);

			labelBuffer.append(sStr);

			toolTipBuffer.append( getSDName() );
			toolTipBuffer.append("<br>");
			toolTipBuffer.append( sStr);
		}	
		else if (used)
		{
			// used by subdisk
			if (volume != null)
			{
				// used by subdisk belonging to volume
				if (volume_detail)
				{
					// line 1 = volume	
					sName = volume.getName();
					// Detail mode for a region in a volume: line one is the volume name followed
					// by a type in parentheses.
					labelBuffer.append(volume.getName());

					labelBuffer.append(" (");
					toolTipBuffer.append( volume.getName()  );
					toolTipBuffer.append( " (" );

					// line 1 contains volume type and
					// size

					sType = "";
				
					if( this.rprops instanceof VmSubdisk )
					{
						VmSubdisk vmrprop =
							(VmSubdisk)
							this.rprops;

						// The special subdisk kinds are tested in this order and the first match
						// supplies the type text, so a subdisk that reports more than one kind
						// shows only the first.
						if( vmrprop.isDRL() )
						{
							sType = 
							 VxVmCommon.
							 resource.
							  getText("VmDiskRegionBox_DRL");
							labelBuffer.
								append(
								VxVmCommon.
								resource.
 			getText("VmDiskRegionBox_DRL"));

							toolTipBuffer.
						 		append(
								VxVmCommon.
								resource.
								getText(
				"VmDiskRegionBox_DRL"));

						}
						else
						if( vmrprop.isDCO() )
						{
							sType = 
							 VxVmCommon.
							 resource.
							  getText("VmDiskRegionBox_DCO");
							// It's a dco...
							// then show for whom
							String tstr =
							    VxVmCommon.resource.
								getText
								("VmDiskRegionBox_DCO");
							// A DCO label adds the FOR_ID text and the volume's snap parent after
							// the DCO text.
							tstr += " ";
							tstr += VxVmCommon.resource.
								getText("FOR_ID");
							tstr += " ";
							tstr += volume.getSnapParent();
							labelBuffer.
							    append(tstr);
			
							toolTipBuffer.append( tstr );
						}
						else
						if( vmrprop.isSnapshot() )
						{
							sType = 
							 VxVmCommon.
							 resource.
							  getText("VmDiskRegionBox_SNAPSHOT");
							// It's a snapshot
							labelBuffer.
								append(
								VxVmCommon.
								resource.
 			getText("VmDiskRegionBox_SNAPSHOT"));

							toolTipBuffer.
						 		append(
								VxVmCommon.
								resource.
								getText(
				"VmDiskRegionBox_SNAPSHOT"));
						}
						else
						if( vmrprop.isRaid5Log() )
						{
							sType = 
							 VxVmCommon.
							 resource.
							  getText("VmDiskRegionBox_R5LOG");

							// It's a raid5Log
							labelBuffer.
								append(
								VxVmCommon.
								resource.
 			getText("VmDiskRegionBox_R5LOG"));

							toolTipBuffer.
						 		append(
								VxVmCommon.
								resource.
								getText(
				"VmDiskRegionBox_R5LOG"));
						}
						else
						if( vmrprop.isDCM() )
						{
							sType = 
							 VxVmCommon.
							 resource.
							  getText("VmDiskRegionBox_DCM");

							// It's a DCM
							labelBuffer.
								append(
								VxVmCommon.
								resource.
 				getText("VmDiskRegionBox_DCM"));

							toolTipBuffer.
						 		append(
								VxVmCommon.
								resource.
								getText(
				"VmDiskRegionBox_DCM"));
						}
						else	// it's just a volume
						{
                            // line 1 contains volume type
                            // and size
                            
                            sType = volume.getVolumeType();

							// A subdisk of none of the special kinds shows the volume's own type
							// string.
							labelBuffer.append(
							    volume.getVolumeType() );

							toolTipBuffer.
						 		append(
							    volume.getVolumeType() );

						}
					
					}
					else
					if (volume != null)
					{
						// A region with a volume that is not a subdisk, such as a VmWinPartition,
						// also shows the volume type.
						sType = 
							volume.getVolumeType();
						labelBuffer.append(
						    volume.getVolumeType() );
							toolTipBuffer.
						 		append(
							    volume.getVolumeType() );

					}
						
                    labelBuffer.append(")");
                    toolTipBuffer.append(")");


					// Full info adds a size line and a status line under the name and type line.
					if (volume_display_full)
					{

                        labelBuffer.append("\n");
                        // line 2 contains used/total
						toolTipBuffer.append("<br>");


						// With a volume size, the line is the OF_ID pattern, with the region size
						// as argument 0 and the volume size as argument 1; without one, it shows
						// the region size alone.
						if (volSstring != null)
						{
							Object[] obj = 
							{ 	sString,
								volSstring
							};
							String sStr;
							sStr = 
		MessageFormat.format(
			VxVmCommon.resource.getText(
				"OF_ID"),obj);
		
							labelBuffer.append(sStr);
							labelBuffer.append("\n");

							toolTipBuffer.
								append(sStr );
						}
						else
						{
							labelBuffer.
								append(
									sString);
							toolTipBuffer.
								append( sString);

						}

                        labelBuffer.append("\n");

						// line 3 contains status
						toolTipBuffer.append("<br>");


						// Status comes from the volume. For OS type 0 the file system type is
						// appended after a comma, unless the volume reports isdco().
						sStatus = "";
						sStatus = 
      						volume.getVolumeStatus();

						//  get  FS type too
						if (osType == 0)
						{
							if (!volume.isdco()) 
								sStatus+=
								","+
								volume.
								getFileSystemType();
						}

						labelBuffer.
							append(sStatus	);

						toolTipBuffer.
							append( sStatus);
					

						// if this is a WinPartition of a
						// partition or logical volume type
						if( this.rprops instanceof VmWinPartition)
						{
							// The active flag is read only for volume type codes 100, 102 and 106.
							// When set, ", " and the ACTIVE_ID text are appended to both label and
							// tool tip.
							if( 
					(volume.getVolumeTypeInt() == 
100)
                             ||
                             (volume.getVolumeTypeInt() == 
						102) 
                             ||
   (volume.getVolumeTypeInt() == 
106))
							{
								bActive = 
			 		((VmWinPartition)props).
					isActive();
								if( bActive )
								{
									String tStr;
									tStr = ", ";
									tStr += VxVmCommon.resource.getText("ACTIVE_ID");

									labelBuffer.
										append(tStr);
	
									toolTipBuffer.
										append(tStr);
								}
							}
						}

                        labelBuffer.append("\n");
						toolTipBuffer.append("<br>");

					}
				}
				else
				if( this.rprops instanceof VmWinPartition)
				{
					// Outside detail mode, a VmWinPartition shows the volume name, then the
					// SIZE_ID text and the volume size rather than the region's size.
					String sTemp1;
					sTemp1 = " "; 
					sTemp1 += VxVmCommon.resource.getText("SIZE_ID");
					sTemp1 += " ";

					sName = volume.getName();
					labelBuffer.append(volume.getName());
					labelBuffer.append("\n");
					labelBuffer.append(sTemp1);
					labelBuffer.append(volSstring );

					toolTipBuffer.
						append(
					    volume.getName() );
					toolTipBuffer.append("<br>");
					toolTipBuffer.append( sTemp1);
					toolTipBuffer.append( volSstring );
				
				}
				else
				{
					// line 2 contains column
					Integer intTemp = 
						new Integer(
							 ((VmSubdisk)this.rprops).getColumn() );

					// Outside detail mode, a subdisk in a volume builds the COL_ID column and size
					// text; the tool tip shows the subdisk name above it.
					Object[] obj = { intTemp, sString };
					String sStr;
					sStr = MessageFormat.format(
						VxVmCommon.resource.getText("COL_ID"),
						obj);

					labelBuffer.append(sStr);


					sName = getSDName();
					labelBuffer.append(getSDName());
                    labelBuffer.append("\n");
                    labelBuffer.append(sStr);

					toolTipBuffer.
						append( getSDName() );
					toolTipBuffer.append("<br>");
					toolTipBuffer.append( sStr);

				}
			}
			else	// no volume
			if (volume_detail)
			{
				// A used region with no volume in detail mode shows its name. In full-info mode a
				// blank middle line comes before the size, so the size sits on line three as it
				// does in the other detail boxes.
				if( this.rprops instanceof VmWinPartition )
				{ 
					labelBuffer.
						append(	this.rprops.
							getName());
					toolTipBuffer.
				 		append(
						this.rprops.
						    getName() );

					if (volume_display_full)
					{

                        labelBuffer.append("\n");
                        labelBuffer.append(" ");//line 2
                        labelBuffer.append("\n");
						toolTipBuffer.append("<br>");
						toolTipBuffer.append(" ");//line 2
						toolTipBuffer.append("<br>");

                        labelBuffer.append(sString);
						toolTipBuffer.append(sString);

					}
				}
				else
				if (volume_display_full)
				{
					labelBuffer.
						append(this.rprops.
							getName());
					labelBuffer.append(" \n");
					labelBuffer.append(" ");//line 2
	                labelBuffer.append("\n");


					toolTipBuffer.
						append(this.rprops.
							getName());
					toolTipBuffer.append(" <br>");
					toolTipBuffer.append(" ");//line 2
					toolTipBuffer.append("<br>");

	                labelBuffer.append(sString);
					toolTipBuffer.append(sString);

				}
				else
				{
					labelBuffer.
						append(this.rprops.
							getName());

					toolTipBuffer.
						append(this.rprops.
							getName());

				}
			}
			else
			{
				// Outside detail mode, a used region with no volume shows its name and size on two
				// lines.
				labelBuffer.
					append(this.rprops.
						getName());
				labelBuffer.append("\n");
				labelBuffer.append(sString);

				toolTipBuffer.
					append(this.rprops.
						getName());
				toolTipBuffer.append("<br>");
				toolTipBuffer.append(sString);

			}
		} // if (used)
		else if (volume_detail)	// display free space
		{
            // Free space in detail mode: full info keeps the three-line shape, with two blank
            // lines above the size; otherwise only the FREE_ID text is shown.
            if (volume_display_full)
			{
				labelBuffer.append(" \n");
				labelBuffer.append(" ");//line 2
                labelBuffer.append("\n");


				toolTipBuffer.append(" <br>");
				toolTipBuffer.append(" ");//line 2
				toolTipBuffer.append("<br>");

                labelBuffer.append(sString);
		toolTipBuffer.append(sString);

                        }
			else
			{
				String sStr;
				sStr = VxVmCommon.resource.getText("FREE_ID");
				labelBuffer.append(sStr);
				toolTipBuffer.append(sStr);
			}
		}
		else
		{
			// Free space outside detail mode shows a blank line above the size.
			labelBuffer.append(" ");
            labelBuffer.append("\n");
			toolTipBuffer.append(" ");
            toolTipBuffer.append("<br>");

	        labelBuffer.append(sString);
			toolTipBuffer.append(sString);

		}


		// tool tip
		toolTipBuffer.append( "</html>" );


		// The label is returned as a new String, while toolTipBuffer keeps its content only until
		// the next build by any box.
		return labelBuffer.toString( );
	}

        /**
         * Build the internals of the Subdisk or gap. This is done once in the
         * constructor
         */
        private void buildVmDiskRegion()
        {
                // Names the component after the region, shrinks the font by 2, loads colours and
                // attaches the listeners; the constructor calls it once, after the label has been
                // set.
                setName(rprops.getName());
				font = GraphicsUtil.adjustFontSize(font, -2);

				resetColors();

				// A subdisk whose getOverlay() returns 1 shows the alert image.
				if (rprops instanceof VmSubdisk && (((VmSubdisk)rprops).getOverlay() == 1))
				{
					setImage(VxVmImages.ALERT_10.getImage());

					// the icon is 10x10
					setBaseImageSize(10,10);
				}

				addKeyListener(keyWatcher);
				addMouseListener(mouseWatcher);
				// The box listens to its own mouse events so that mousePressed() can take keyboard
				// focus.
				addMouseListener(this);

			}

			/**
			 * Registers this box for updates from its subdisk, which arrive in change(); gaps and
			 * partitions register nothing. Match each call with removeSubdiskListener().
			 */
			public void addSubdiskListener()
			{
				if( rprops instanceof VmSubdisk )
				{
                    ((VmSubdisk)(rprops)).addSubdiskListener(this);
				}
			}

			public void removeSubdiskListener()
			{
								
				if( rprops instanceof VmSubdisk )	
				{
					((VmSubdisk)(rprops)).removeSubdiskListener(this);
				}
			}

			/**
			 * Subdisk selected
			 */
			 public void selectionChanged(VmObjectSelectionChangedEvent e) 
			 {

				// Returns when the selection has no properties vector; otherwise it walks the
				// selected objects and tests each one for VmSubdisk, changing no state of this
				// box.
				Vector SelectedSubdiskVector = 
					e.getSelection().getSelectionPropertiesVector();

				if (SelectedSubdiskVector == null)
				{
					return;
				}

				for (int i=0; i<SelectedSubdiskVector.size(); i++) 
				{	
					Object obj = SelectedSubdiskVector.elementAt(i);

					if((obj instanceof VmSubdisk))
					{
					}
				}
			}

			/**
			 * Moves the box to the volume of a new plex, then tells every box stored in the
			 * repository under the region's disk id to add that volume to its volume table. Each
			 * such box is cast to VmDiskBox, so only disk boxes may be stored under a disk's id.
			 * When the region has no disk, it returns right after the volume change.
			 */
			public void changePlexParent(VmPlex plex)
			{
				VmVolume vol = plex.getVolume();
				changeVolume(vol);

				// tell the disk box that the box was used.
				VmDisk disk = getRegionProps().getDisk();
				if (disk == null)
				{
					return;
				}
				Enumeration diskBoxes = repository.
					get(disk.getId());
				while (diskBoxes.hasMoreElements())
				{
					VmDiskBox diskBox = (VmDiskBox)
						diskBoxes.nextElement();
					diskBox.addToVolumeTable(vol);
				}
			}
			
			/**
			 * Only the read of the unused colour is guarded: a failure there is logged and leaves
			 * the old colour, while a failure reading any other key propagates to the caller.
			 */
			private void resetColors()
			{
				try
				{
					if (usedByPlex)
					{
						unusedColor =  ((Color)VxVmCommon.vup.get("plexBodyColor"));
					}
					else
					{
						unusedColor =  ((Color)VxVmCommon.vup.get("diskBodyColor"));
					}
				}
				catch(Exception e)
				{
					Bug.log(e);
				}
				disColor 	= 
				  ((Color)VxVmCommon.vup.get("dissociatedSubdiskColor"));

				oddColumnColor	= ((Color)VxVmCommon.vup.get("oddColumnColor"));
				evenColumnColor	= ((Color)VxVmCommon.vup.get("evenColumnColor"));

				setVolumeBarColor(false);
			}
	

			/**
			 * Returns true when the volume has at least two plexes and two of them, ignoring
			 * plexes of type 1, report different layouts. The first non-zero layout becomes the
			 * reference: layouts 3, then a type-1 plex, then 2 give true; layouts 0, 3, 3 give
			 * false.
			 */
			private boolean isMixedVolume(VmVolume volume)
			{
				Vector plexes = this.volume.getPlexes();

				if(( plexes == null) || (plexes.size() < 2))
					return false;

				int layout = 0;

				for( int i=0;i<plexes.size();i++ )
				{
					VmPlex cPlex = (VmPlex)plexes.elementAt(i);
					if( cPlex.getType() == 1 )
					{
					    // mirror type...only check the striped
						continue;
					}

					int clayout = cPlex.getLayout();
					if( layout == 0 )
					{
						layout = clayout;
					}
					else
					{
						if (layout != clayout)
						{
							return true;
						}
					}								
				}

				return false;
			}

/**
 * Get the colour for the volume bar (top bar)
 */
private void setVolumeBarColor(boolean brighter)
{
	// disColor is the fallback for volume type codes that the switch does not list.
	Color c = disColor;	//default

	// Without a volume, VmWinPartition regions use extendedPartitionColor, gaps and associated
	// subdisks use gapColor, and dissociated subdisks use disColor. The brighter variant is used
	// while painting a drag.
	if (volume == null)
	{
		Color dc; // default color

		if (rprops instanceof VmWinPartition)
		{
			dc = (Color)VxVmCommon.vup.get("extendedPartitionColor");
		}
		else
		{
			if (!dissociated)
			{
				dc = (Color)VxVmCommon.vup.get("gapColor");
			}
			else
			{
				dc = disColor;
			}
		}

		if (brighter)
		{
			volumeBarColor = VColorUtil.brighter(dc);
		}
		else
		{
			volumeBarColor = dc;
		}

		return;
	}

	// Each volume type code picks one preference colour key. For codes 2 and 3 the mirrored
	// variant applies when there is more than one mirror, and mixedColor overrides both when
	// isMixedVolume() finds differing plex layouts.
	switch (volume.getVolumeTypeInt())
	{
		case 0:
			c = (Color)VxVmCommon.vup.get("unknownColor");
			break;

		case 1:
			c = (Color)VxVmCommon.vup.get("raid5Color");
			break;

		case 2:
			if (volume.getNummirrors() > 1)
			{
				c = (Color)VxVmCommon.vup.get("mirroredStripeColor");
			}
			else
			{
				c = (Color)VxVmCommon.vup.get("stripeColor");
			}
			if (isMixedVolume(volume))
			{
				c = (Color)VxVmCommon.vup.get("mixedColor");
			}
			break;

		case 3:
			if (volume.getNummirrors() > 1)
			{
				c = (Color)VxVmCommon.vup.get("mirroredConcatColor");
			}
			else
			{
				c = (Color)VxVmCommon.vup.get("concatColor");
			}
			if (isMixedVolume(volume))
			{
				c = (Color)VxVmCommon.vup.get("mixedColor");
			}
			break;

		case 4:
			c = (Color)VxVmCommon.vup.get("stripeProColor");
			break;

		case 5:
			c = (Color)VxVmCommon.vup.get("concatProColor");
			break;

		case 6:
			c = (Color)VxVmCommon.vup.get("relayoutColor");
			break;

		case 7:
			c = (Color)VxVmCommon.vup.get("rootColor");
			break;

		case 8:
			c = (Color)VxVmCommon.vup.get("mixedColor");
			break;

		case 100:
			c = (Color)VxVmCommon.vup.get("primaryPartitionColor");
			break;

		case 101:
			c = (Color)VxVmCommon.vup.get("extendedPartitionColor");
			break;

		case 102:
			c = (Color)VxVmCommon.vup.get("logicalVolumeColor");
			break;

		case 104:
			c = (Color)VxVmCommon.vup.get("concatColor");
			break;

		case 105:
			c = (Color)VxVmCommon.vup.get("stripeColor");
			break;

		case 106:
			c = (Color)VxVmCommon.vup.get("mirroredConcatColor");
			break;

		case 107:
			c = (Color)VxVmCommon.vup.get("raid5Color");
			break;

		default:
			// no default
			break;
	}

	if (brighter)
	{
		volumeBarColor = VColorUtil.brighter(c);
	}
	else
	{
		volumeBarColor =c;
	}
}

/**
 * Measure the box and add room for the volume bar.
 */
public void measure()
{
	// LOCK THE GUI THREAD
	synchronized(this.getTreeLock())
	{ 
		// LOCK VOBSDK
		synchronized(VUpdateLock.getVUpdateLock())
		{
			// Runs inside the tree lock and then VUpdateLock, the same order every locked method
			// here uses. Keeping one order stops two threads from each holding one lock while
			// waiting for the other.
			super.measure();
			
			// The superclass measurement is enlarged by the top bar height: 120x30 with a 6-pixel
			// bar becomes 120x36. That size also becomes the minimum and preferred size, so
			// layouts keep room for the bar.
			Dimension d = getSize();
			d.height += getBarHeight();

			setSize(d);
			setMinimumSize(d);
			setPreferredSize(d);
		}
	}

}

/**
 * Make sure the locks are obtained.
 */
public void setExpanded(boolean yn)
{
	// LOCK THE GUI THREAD
	synchronized(this.getTreeLock())
	{ 
		// LOCK VOBSDK
		synchronized(VUpdateLock.getVUpdateLock())
		{
			// Only forwards to the superclass, while both locks are held.
			super.setExpanded(yn);
		}
	}
}

/**
 * Make sure the locks are obtained and rebuild the text so we can use the new measuring
 */
public void showVolumeDetail()
{
	// LOCK THE GUI THREAD
	synchronized(this.getTreeLock())
	{ 
		// LOCK VOBSDK
		synchronized(VUpdateLock.getVUpdateLock())
		{
			// Rebuilds the label because the detail preference may have changed and copies the
			// tool tip at once from the shared buffer. It then re-measures, so the new line count
			// sets the size, before invalidating, repainting and laying out.
			setText(buildText());
			setToolTipText(toolTipBuffer.toString());

			measure();

			invalidate();
			repaint();
			doLayout();
		}
	}
}

/**
 * Make sure the locks are obtained
 */
public void showFullVolumeInfo()
{
	// LOCK THE GUI THREAD
	synchronized(this.getTreeLock())
	{ 
		// LOCK VOBSDK
		synchronized(VUpdateLock.getVUpdateLock())
		{
			// Performs the same rebuild as showVolumeDetail(), here for the full-info preference.
			// The nested measure() re-enters monitors this thread already holds, which Java
			// allows.
			setText(buildText());	
			setToolTipText(toolTipBuffer.toString());

			measure();

			invalidate();
			repaint();
			doLayout();
		}
	}

}

/**
 * Repaint the box under the locks.
 */
public void projectSubdiskToVolume()
{
	// LOCK THE GUI THREAD
	synchronized(this.getTreeLock())
	{ 
		// LOCK VOBSDK
		synchronized(VUpdateLock.getVUpdateLock())
		{
			// Only invalidates and repaints; the label is not rebuilt.
			invalidate();
			repaint();
		}
	}
}

/**
 * Set used
 */
public void 
setUsed(boolean used)
{
	// Changes only how the box is painted; the label keeps the text built for the earlier state
	// until buildText() runs again.
	this.used = used;
	repaint();
}

/**
 * Get used
 */
public boolean 
getUsed()
{
	return used;
}
/**
 * Set dissociated
 */
public void 
setDissociated(boolean dissociated)
{
	// As with setUsed(), only the painting changes; the top bar colour follows on the next paint.
	this.dissociated = dissociated;
	repaint();
}

/**
 * Get dissociated
 */
public boolean 
getDissociated()
{
	return dissociated;
}

public long 
getDMOffset()
{
	return (rprops.getOffset());
}

public long 
getSDSize()
{
	return (rprops.getSize());
}

public int 
getColumn()
{
	// Returns -1 for any region that is not a subdisk.
	if( rprops instanceof VmSubdisk )
	{
		return (((VmSubdisk)rprops).getColumn());
	}
	else
	{
		return -1;
	}
}


public long 
getPlexOffset()
{
	// Plex offset for subdisks and VmWinPartition regions; -1 for gaps and any other region.
	if( rprops instanceof VmSubdisk )
	{
		return (((VmSubdisk)rprops).getPl_offset());
	}
	else
	{
		if( rprops instanceof VmWinPartition )
		{
			return (((VmWinPartition)rprops).getPl_offset());
		}
	}

	return -1;
}	

public String 
getSDName()
{
	// "Noname" becomes a single space, so the placeholder never shows in a label.
	String str = rprops.getName();
	if ( "Noname".equals ( str ) ) 
	{
		str = " ";
	}
	return str;
}

public String 
getDispName()
{
	// The getDisp values come from the last buildText() and may still be null if no branch has set
	// them.
	return sName;
}

public String 
getDispType()
{
	return sType;
}

public String 
getDispStatus()
{
	return sStatus;
}

public String 
getDispVSize()
{
	return sVSize;
}

public String
getDispSDsize()
{
	return sSDsize;
}

public boolean
getDispActive()
{
	return bActive;
}

	public void remove(VISISObject o)
	{

	}

	public void change(VISISObject o)
	{
		// Only subdisk updates are handled. Text is rebuilt and the box re-measured only when size
		// or name differs from the cached values: a subdisk growing from 1000 to 2000 blocks is
		// rebuilt, while an update with the same size and name only invalidates. The new object
		// replaces rprops either way.
		if( !(o instanceof VmSubdisk) )
		{
			return;
		}

		VmSubdisk nprops = (VmSubdisk)o;
		boolean   strChanged = false;

		if( ( nprops.getSize() != getObjectSize() ) ||
		    !nprops.getName().equals(getObjectName()) )
		{
			strChanged = true;
		}

		rprops = nprops;

		if( strChanged )
		{
			setText(buildText());
			setToolTipText(toolTipBuffer.toString());

			measure();
		}

		invalidate();
	} 


	public void addTask(VmObject obj,VmProgress task)
	{

	}

	public void removeTask(VmObject obj,VxObjID id)
	{

	}

	/**
	 * Switches the box to another volume, or to none, and rebuilds label, tool tip and size;
	 * measure() takes the locks itself.
	 */
	public void changeVolume( VmVolume volume)
	{
		this.volume = volume;
		setText(buildText());
		setToolTipText(toolTipBuffer.toString());

		measure();

		invalidate();
		repaint();
		doLayout();
	}


	/**
	 * Print ourselves. Assumes interior has been measured already.
	 */
	public void printComponent(Graphics2D g)
	{
		
		// The background is chosen in this order: unused regions, then dissociated subdisks, then
		// the even column colour. Inside a plex the subdisk's column parity decides instead, so
		// column 4 gets the even colour and column 3 the odd one.
		if (!used) {
			background = unusedColor;
		} else {
			if (dissociated) {
				background = disColor; 
			} else {
				background =  evenColumnColor;
			}
		}
		
		if (usedByPlex &&
			used) {
			if (rprops == null) {		
				background =  evenColumnColor;
			} else {
				// usedByPlex is set true only in the constructor's VmSubdisk branch, which this
				// cast relies on.
				if (NumUtil.isEven(((VmSubdisk)rprops).getColumn())) {
					background =  evenColumnColor;
				} else {
					background = oddColumnColor;
				}
			}
		}
		
		printBox( g );
		printImage( g );
		
		// Text is printed only for expanded boxes.
		if ( expanded )
			printText( g );
	}
	
	public void paintComponent( Graphics g )
	{
		paintComponent(g,false);
	}
	
	/**
	 * Chooses the background as printComponent() does and paints box, image and text under both
	 * locks. paintingDrag switches to the darker background, the border colour and the brighter
	 * font used for a drag image.
	 */
	public void paintComponent( Graphics g, boolean paintingDrag )
	{
		
		// LOCK THE GUI THREAD
		synchronized(this.getTreeLock() )
		{ 
			// LOCK VOBSDK
			synchronized(VUpdateLock.getVUpdateLock())
			{
				if (!used) {
					background = unusedColor;
				} else {
					if (dissociated) {
						background = disColor; 
					} else {
						background =  evenColumnColor;
					}
				}
				
				if (usedByPlex &&
					used) {
					if (rprops == null) {		
						background =  evenColumnColor;
					} else {
						if (NumUtil.isEven(((VmSubdisk)rprops).getColumn())) {
							background =  evenColumnColor;
						} else {
							background = oddColumnColor;
						} 
					}
				}
				
				paintBox( g, paintingDrag );
				paintImage( g );
				
				if ( expanded )
					paintText( g, paintingDrag );
			}
		}
	}
	
	/**
	 * Paint the text. Overriden because we paint the bar colour everywhere (dont waste time with
	 * an opaque bar).
	 */
	public void printText( Graphics2D g )
	{
		// Print coordinates are offset by getBounds(), unlike paintText(), which draws from the
		// component's own origin.
		Rectangle r = getBounds();
		
		if ( blankBox )
		{
			return;				// dont overwrite the dots from paintBox()
		}
		
		
		int barHeight = getBarHeight();
		
		Dimension d = getSize();
		
		// Text is centred vertically: with height 40, 3 lines of 10, ascent 8 and r.y 0, y is 8 +
		// 5 + 1 = 14. A 6-pixel bar in detail mode moves it to 17, and the first line is drawn at
		// 15.
		int y = r.y + line_ascent + ((d.height - (num_lines*line_height))/2) + 1;
		
		volume_detail = ((Boolean)VxVmCommon.vup.get("diskViewVolumeDetail")).booleanValue();
		
		// move down for all text in subdisk box except "free space" box (which is special)
		if ( volume_detail && !usedByPlex )
			y += barHeight/2;
		
		
		g.setFont( font );
		setFontColor( g );
		
		int x = r.x;
		int textX;
		
		if (center_text &&
            expanded)
        {
            // compute to the center
            textX = x + ((((d.width - 
				image_width - 
				border_margin_width - 
				max_width)/2) +
			image_width) +
		    border_margin_width );
		} else {
            // left just to the icon+gap
			textX = x + (image_width +
                    border_margin_width );
		}
		
		// Each line is drawn 2 pixels above its computed baseline, with lines line_height apart.
		for( int line = 0; line < num_lines; line++ )
		{
			g.drawString(
				lines[line],
				textX, 
				y-2);
			
			y = y + line_height;
		}
	}
	
	/**
	 * Paint the text. Overriden because we paint the bar colour everywhere (dont waste time with
	 * an opaque bar).
	 */
	protected void paintText( Graphics g )
	{
		paintText(g,false);
	}
	
	/**
	 * Paint the text. Overriden because we paint the bar colour everywhere (dont waste time with
	 * an opaque bar).
	 */
	protected void paintText( Graphics g, boolean paintingDrag )
	{
		if ( blankBox )
		{
			return;				// dont overwrite the dots from paintBox()
		}
		
		try
		{
			int barHeight = getBarHeight();
			
			Dimension d = getSize();
			
			// Same vertical centring as printText() but starting from 0. The preference is re-read
			// only when present, and an exception while drawing is logged rather than thrown out
			// of the paint.
			int y = line_ascent + ((d.height - (num_lines*line_height))/2) + 1;
			
			Boolean ftemp = (Boolean) VxVmCommon.vup.get("diskViewVolumeDetail");
			
			if (ftemp != null)
			{
				volume_detail = ftemp.booleanValue();
			}
			
			// move down for all text in subdisk box except "free space" box (which is special)
			if ( volume_detail && !usedByPlex )
				y += barHeight/2;
			
			
			g.setFont( font );
			
			// Drag painting uses the brighter font colour from setFontColorForDragging().
			if (paintingDrag) {
				setFontColorForDragging( g );
			} else {
				setFontColor( g );
			}
			
			int textX;
			
			if (center_text &&
                expanded)
            {
                // compute to the center
                textX = ((((d.width - 
					image_width - 
					border_margin_width - 
					max_width)/2) +
				image_width) +
			    border_margin_width );
			} else {
                // left just to the icon+gap
				textX = image_width +
                        border_margin_width;
			}
			
			for( int line = 0; line < num_lines; line++ )
			{
				g.drawString(
					lines[line],
					textX, 
					y-2);
				
				y = y + line_height;
			}
		}
		catch (Exception e)
		{
			Bug.log(e);
		}
	}
	
	/**
	 * Bar height comes from subdiskVolumeBarHeightFull for expanded boxes and from
	 * subdiskVolumeBarHeight otherwise; a missing or non-Integer value falls back to 5 pixels.
	 */
	private int getBarHeight()
	{
		int barHeight;
		
		try
		{
			if (expanded)
			{
				barHeight = ((Integer) VxVmCommon.vup.get("subdiskVolumeBarHeightFull")).intValue();
			}
			else
			{
				barHeight = ((Integer) VxVmCommon.vup.get("subdiskVolumeBarHeight")).intValue();
			}
		}
		catch (Exception e)
		{
			barHeight = 5;
		}
		
		return barHeight;
	}
	
	/**
	 * Get the box to paint
	 */
	public void printBox( Graphics2D g )
	{
		// In detail mode outside a plex, printing fills the whole box, draws its border, the strip
		// at the bottom and the top bar at the bounds offset; other boxes use the superclass.
		Rectangle r = getBounds();
		
		volume_detail = ((Boolean)VxVmCommon.vup.get("diskViewVolumeDetail")).booleanValue();
		
		if (volume_detail && !usedByPlex )
		{
			int barHeight = getBarHeight();
			
			setBackgroundColor(g);
			g.fill(new Rectangle2D.Double( r.x, r.y,r.width-1,r.height-1));
			
			if (!blankBox )
			{
				setBorderColor(g);
				g.draw(new Rectangle2D.Double( r.x, r.y, r.width-1, r.height-1 ) );
			}
			
			// The bottom strip is drawn for volumes whose getType() is 0 and whose type text
			// contains "Logical" or "Extend", and for partitions without a volume.
			boolean tick = false;
			Color extendedColor = (Color)VxVmCommon.vup.get("extendedPartitionColor");
			
			// tick the bottom of the volume box if it's part of an extended partition
			// either because it's a WinPartition in the free space area or because it's part of
			// a logical volume
			if (volume != null)
			{
				setBorderColor(g);
				
				switch (volume.getType())
				{
					case 0:
						String vtype = volume.getVolumeType();
						if (vtype.indexOf("Logical") >= 0 || vtype.indexOf("Extend") >= 0)
						{
							tick = true;			
						}
				}
			}
			else if (rprops instanceof VmWinPartition)
			{
				tick = true;
			}
			
			if (tick)
			{
				g.draw(new Rectangle2D.Double(r.x, r.height-6, r.width-1, 5));
				g.setColor(extendedColor);
				g.fill(new Rectangle2D.Double(r.x+1, r.height-5,   r.width-2, 4));
			}
			
			//
			// top bar
			//
			setVolumeBarColor(false);
			g.setColor(volumeBarColor);
			g.fill(new Rectangle2D.Double( r.x, r.y, r.width, barHeight));
			
			// draw over the filled area so thickened lines are right
			setBorderColor(g);
			g.draw(new Rectangle2D.Double( r.x, r.y, r.width-1, barHeight-1));
		}
		else
		{
			super.printBox(g);
		}
	}
	
	/**
	 * Get the box to paint
	 */
	public void paintBox( Graphics g )
	{
		paintBox(g,false);
	}
	
	/**
	 * Get the box to paint
	 */
	public void paintBox( Graphics g, boolean paintingDrag )
	{
		
		// Returns without painting while the preferences object is missing.
		if (VxVmCommon.vup == null)
		{
			return;
		}
		
		// A missing preference leaves volume_detail at its previous value.
		if (((Boolean)VxVmCommon.vup.get("diskViewVolumeDetail")) != null)
		{
			volume_detail = 
				((Boolean)
				 VxVmCommon.vup.get("diskViewVolumeDetail")).
				booleanValue();

		}	

		// override the painting state unless it's a volume-colour free space region
		if (volume_detail &&
            !usedByPlex)
        {
			Dimension d = getSize();
			
			int barHeight = getBarHeight();
			
			if (paintingDrag)
			{ 
				setBackgroundColorForDragging(g);
			}
			else
			{ 
				setBackgroundColor(g);
			}

			// The whole component is filled first, so nothing from a previous paint remains; blank
			// boxes skip the border.
			g.fillRect( 0, 0, d.width, d.height); //clear the panel

			if( !blankBox )
			{
				if (paintingDrag)
				{ 
					setBorderColorForDragging(g);
				}
				else
				{ 
					setBorderColor(g);
				}
				g.drawRect( 0, 0, d.width-1, d.height-1 ); //draw the border
			}		
			
			// Same strip rule as printBox(): volumes with getType() 0 whose type text contains
			// "Logical" or "Extend", and partitions with no volume.
			boolean tick = false;
			Color extendedColor = (Color)VxVmCommon.vup.get("extendedPartitionColor");
			
			// tick the bottom of the volume box if it's part of an extended partition
			// either because it's a WinPartition in the free space area or because it's part of
			// a logical volume
			if (volume != null)
			{
				
				if (paintingDrag)
				{ 
					setBorderColorForDragging(g);
				}
				else
				{ 
					setBorderColor(g);
				}
				
				switch (volume.getType())
				{
					case 0:
						String vtype = volume.getVolumeType();
						if (vtype.indexOf("Logical") >= 0 || vtype.indexOf("Extend") >= 0)
						{
							tick = true;			
						}
				}
			}
			else if (rprops instanceof VmWinPartition)
			{
				tick = true;
			}
			
			if (tick)
			{
				// Strip geometry for a 40-pixel-high box: the line at y 34 and the fill over rows
				// 35 to 38, just inside the border at row 39.
				g.drawLine(0, d.height-6, d.width-1, d.height-6);
				g.setColor(extendedColor);
				g.fillRect(1, d.height-5,   d.width-2, 4);
			}
			
			//
			// top bar
			//
			setVolumeBarColor(paintingDrag);
			g.setColor(volumeBarColor);
			g.fillRect( 0, 0, d.width, barHeight);
			
			// draw over the filled area so thickened lines are right
			if (paintingDrag)
			{
				setBorderColorForDragging(g);
			}
			else
			{
				setBorderColor(g);
			}
			g.drawRect( 0, 0, d.width-1, barHeight-1 );
			
			// custom focus painting
			if (tick)
			{
				// The focus ring starts just below the bar, and with a strip it is shortened to
				// stay above it. For a 40-pixel box with a 6-pixel bar: y 7 and height 25, ending
				// at 32, above the strip line at 34; without a strip the height is 27.
				paintFocus(g, 3, barHeight+1, d.width-7, d.height-barHeight-9);
			}
			else
			{
				paintFocus(g, 3, barHeight+1, d.width-7, d.height-13);
			}
		}
		else
		{
			// Boxes inside a plex, and any box outside detail mode, use the superclass box
			// painting.
			super.paintBox(g);

		}

	}

	/**
	 * Paint the focus around the specified dimensions.
	 */
	public void paintFocus(Graphics g, int x, int y, int w, int h)
	{
		// The ring is drawn only when this box owns the focus in its top JFrame, which
		// mousePressed() requests; corner arcs use border_margin_height.
		JFrame	jf = VGuiUtil.getJFrameParent(this, true);
		
		if (jf != null && jf.getFocusOwner() == this)
		{
			g.drawRoundRect(x, y, w, h, border_margin_height, border_margin_height);
		}
	}

	protected void setBackgroundColorForDragging( Graphics g )
	{
		// A blank box takes its parent's background so it blends in, a projected box keeps
		// projectionColor, and any other box uses a darker copy of its background.
		if( blankBox )
		{
			Component parent = getParent();
	
			if( parent != null )
			{
				g.setColor( parent.getBackground() );
				return;
			}
		}
	
		if( projected )
		{
			g.setColor( projectionColor );
		}
		else
		{
			g.setColor( VColorUtil.darker(background) );
		}
	}
	
	
	protected void setBorderColorForDragging( Graphics g )
	{
		g.setColor( borderColor );
	}

	protected void setFontColorForDragging( Graphics g )
	{
		g.setColor( VColorUtil.brighter(fontColor) );
	}


	public void
	setSubdiskProps(VmRegion prop)
	{
		// Stores the region and caches size and name for change(). Subdisks take their plex,
		// VmWinPartition regions clear it, and "Noname" becomes a space, as in getSDName().
		rprops = prop;

		if (rprops instanceof VmSubdisk)
		{
			plex 	  	= ((VmSubdisk)rprops).getPlex();
		}
		if( rprops instanceof VmWinPartition )
		{
			plex = null;
		}


		size      = rprops.getSize();
		name      = rprops.getName();
		if ( "Noname".equals ( name ) ) 
		{
			name = " ";
		}


	}
	
	public VmRegion 
	getRegionProps()
	{

		return rprops;
	}

	VmPlex
	getPlex()
	{
		return plex;
	}

	long  
	getObjectSize()
	{
		return size;
	}

	String
	getObjectName()
	{
		return name;
	}


	/**
	 * Gets the info text for this screen item
	 */
	public String getInfoText()
	{
		
		// Builds a one-line summary in the shared label buffer: a "Subdisk: " prefix for subdisks,
		// then the name, then column and plex offset inside a plex or the region offset otherwise,
		// and the size in the user's display unit whatever the OS type. Example: "Subdisk: sd1
		// column=0  offset=0  size=" followed by the formatted size.
		if ( labelBuffer == null )
		{
            labelBuffer = new StringBuffer();
        }

		labelBuffer.setLength(0);

		if ( rprops instanceof VmSubdisk )
		{
			labelBuffer.append("Subdisk: ");
		}
		labelBuffer.append( rprops.getName() );

		// As in printComponent(), usedByPlex being true means rprops came from the VmSubdisk
		// branch.
		if (usedByPlex)
		{
			labelBuffer.append("  column=");
			labelBuffer.append( ((VmSubdisk)this.rprops).getColumn() );
			labelBuffer.append("  offset=");
			labelBuffer.append( ((VmSubdisk)this.rprops).getPl_offset() );
		}
		else
		{

			labelBuffer.append("  offset=");
			labelBuffer.append( rprops.getOffset() );
		}		
		labelBuffer.append("  size=");
		
		String sString = VNumUtil.sizeToGridDisplayUnits(
				rprops.getSize(),
				VxGuiUtil.getDisplaySizeUnit(),
				VNumUtil.SHORT_DISPLAY,
				VxGuiUtil.getDetailedSizePrecision(),
                blockSize);
		labelBuffer.append( sString );

		return labelBuffer.toString();

	}



	//
	// MENUs
	//

	/**
	 * Invoked by the mouse watcher to display the popup menu
	 * @param e the MouseEvent to be handled.
	 */
	public void doPopup(MouseEvent e)
	{
		// A box that is not selected is marked selected before the menu is chosen.
		if (!isSelected())
		{
			setSelected(true);
		}

		JPopupMenu v = null;

		Vector objs = selection.getSelectionPropertiesVector();
			
		boolean partition 	= false;
		boolean cvol 		= false;
		boolean gap 		= false;

		int vsize 		= selection.size();

		// Only the first item that is a partition, container volume, gap or subdisk sets the
		// flags, because the loop stops there. Example: the selection [subdisk, gap] leaves gap
		// false, since the subdisk ends the scan.
		for (int i =0; i < vsize;i++)
		{
			IData idata = selection.getDataAt(i);

			if (idata.isA("vrts_vxvm_partition"))
			{
				partition = true;
				break;
			}

			if (idata.isA("vrts_vxvm_containervolume"))
			{
				cvol = true;
				break;
			}

			if (idata.isA("vrts_vxvm_gap"))
			{
				gap = true;
				break;
			}

			if (idata.isA("vrts_vxvm_subdisk"))
			{
				// search no further.
				break;
			}
		}

		volume_detail =
			((Boolean)(VxVmCommon.vup.get(
						"diskViewVolumeDetail"))).booleanValue();
		// In detail mode outside a plex the menu targets volumes: the selection is mapped to
		// volumes, and the count chooses between a region menu, a menu for several volumes or a
		// menu for one volume.
		if (volume_detail && !usedByPlex)
		{
			// Make sure to present the volume menu not the subdisk.
			Vector volumeSelection = createVolumeSelectionFromSubdisk(selection);

			if (volumeSelection.size() == 0)
			{
				// No volume found: a container volume or partition uses this box's own data, and a
				// gap uses the first selected object; if no flag is set, no menu is shown.
				if (cvol)
				{
					// If the container volume's subdisk is selected, create a custom popupMenu just for the container volume.
					v = getCustomizedPopupMenu(((VmObject)rprops).getIData());
				}
				else if (gap)
				{
					// If a gap subdisk is selected and volume is null, create a custom popupMenu just for the gap subdisk.
					v = getCustomizedPopupMenu(((VmObject)objs.elementAt(0)).getIData());
				}
				else if (partition )	
				{
					// If a partition subdisk is selected and volume is null, create a custom popupMenu just for the partition subdisk.
					v = getCustomizedPopupMenu(((VmObject)rprops).getIData());
				}
			}
			else if (volumeSelection.size() > 1)  // for volume, a popupMenu is prepared for all selected volumes.
			{
				Vector volumeIData = new Vector();
				for (int i = 0; i < volumeSelection.size(); i++)
				{
					volumeIData.add(((VmObject)volumeSelection.elementAt(i)).getIData());
				}

				// The list may hold one volume more than once when several selected subdisks
				// belong to it.
				v = getCustomizedPopupMenu(volumeIData);
			}
			else // for volume, to one volume only a popupMenu is prepared.
			{	
				v = getCustomizedPopupMenu(
					((VmObject)
					 volumeSelection.
					      elementAt(0)).getIData());
			}
		}
		else if (partition)
		{	

			/*
			 * If volume detail is off and this is a partition, then do
			 * nothing here.
			 */
			;
		}
		else // if (volume_detail && !usedByPlex)
		{
			/*
			 * one subdisk (gap or real) for a popupMenu is prepared.
			 */
			if (objs.size() > 1)
			{
				// Outside detail mode the selected regions themselves get the menu, with one data
				// object per selected item.
				Vector ids = new Vector();
				for(int i = 0; i < objs.size(); i++)
				{
					ids.add(
						((VmObject)(objs.elementAt(i))).getIData());
				}

				v = getCustomizedPopupMenu(ids);
			}	
			else
			{
				v = getCustomizedPopupMenu(
					((VmObject)objs.elementAt(0)).getIData());
			}
		}

		// A null menu means nothing is shown.
		if (v==null) return;

		Point pt = MenuUtility.getDesiredPopupMenuLocation(e,v);
		v.show(this,pt.x,pt.y);
	}
	
	/**
	 * Creates a vector containing the Volumes corresponding to the 
	 * selected subdisks and partitions.
	 */
	public static Vector createVolumeSelectionFromSubdisk(
		VmObjectSelection selection)
	{
		// Maps each selected subdisk to its plex's volume and each selected partition to its
		// volume, skipping items without one. Other object types are ignored and duplicates are
		// kept; the capacity of 100 only presizes the vector.
		Vector v = new Vector(100);

		VmPlex		 plex;
		VmVolume volume;

		int vsize = selection.size();

		for (int i = 0; i < vsize; i++)
		{
			VmObject obj = selection.getPropertyAt(i);

			if (obj.getIData().isA("vrts_vxvm_subdisk"))
			{
				plex = 
					((VmSubdisk)selection.
					    getPropertyAt(i)).getPlex();
				if (plex != null)
				{
					volume = plex.getVolume();
					if (volume != null)
					{
						v.addElement(volume);
					}
				}
			}
			else
			if (obj.getIData().isA("vrts_vxvm_partition"))
			{
				volume = 
					((VmWinPartition)selection.
					    getPropertyAt(i)).
						getVolume();
				if (volume != null)
				{
					v.addElement(volume);
				}
			}	
		}
		return v;
	}

//
// SUBDISK MOVE DND
//

	/**
	 * Process a drop on this gap to do a move.
	 */
	public void processDrop()

	{
		// Checks a drop onto this box in order: the target must be a gap, and the clip container
		// must hold a VmSubdisk for which isBelongToLDMDG() is false. Both must share a disk
		// group, and the gap must be at least as large as the subdisk. Each failed check shows a
		// warning and returns without moving anything.
		JFrame frame = VGuiUtil.getJFrameParent(this, true);

		String WizardName	= 
			VxVmCommon.
			resource.
			getText("VmDiskRegionBox_SUBDISK_MOVE");

		if (!(rprops instanceof VmGap))
		{	
			VOptionPane.showMessageDialog(
					frame,
					VxVmCommon.resource.getUMIMessage("VmDiskRegionBox_DROP_TARGET_TYPE", VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"), 
					JOptionPane.WARNING_MESSAGE);
		
			return;
		}

		VmGap tgt = (VmGap) rprops;


		//
		// Ok, lets see if the dragged object is OK...
		//

		Object obj = null;
		Object src = VmClipContainer.getContents();

		if(!(src instanceof VmSubdisk))
		{
			VOptionPane.showMessageDialog(frame,
					VxVmCommon.resource.getUMIMessage("VmDiskRegionBox_DRAG_SOURCE_TYPE", VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"),
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		VmSubdisk subdisk = (VmSubdisk)src;
		if ((subdisk).isBelongToLDMDG())
		{
			VOptionPane.showMessageDialog(frame,
					VxVmCommon.resource.getUMIMessage("VmDiskRegionBox_DRAG_SOURCE_TYPE", VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"),
					JOptionPane.WARNING_MESSAGE);
			return;
		}


		if (!tgt.getDiskGroup().equals(subdisk.getDiskGroup()))
		{
			VOptionPane.showMessageDialog(frame,
					VxVmCommon.resource.getUMIMessage("VmDiskRegionBox_WRONG_DISKGROUP", VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"),
					JOptionPane.WARNING_MESSAGE);
			
			return;
		}

		// Example: a 1000-block gap cannot take a 1200-block subdisk, while equal sizes pass.
		if (tgt.getSize() < subdisk.getSize())
		{
			VOptionPane.showMessageDialog(frame,
					VxVmCommon.resource.getUMIMessage("VmDiskRegionBox_DROP_TARGET_SIZE", VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"),
					JOptionPane.WARNING_MESSAGE);
			
			return;
		}

		//
		
		if (VxVmCommon.getOSType(subdisk.getIData()) == 0)
		{
			// OS type 0 asks for confirmation first, and any answer other than yes cancels the
			// move.
			int returnVal = VOptionPane.
				showConfirmationDialog(
					frame,
					WizardName,
					VxVmCommon.resource.getText("MoveSubdiskWizard_Confirm_MSG"),
					false,
					false);

			if (returnVal != VOptionPane.YES_ANSWER)
			{
				return;
			}
		}


		//
		// More warnings/confirmations?...
		//

		boolean ia = false;
		VmMisc miscObject = VmObjectFactory.getMiscObject(subdisk.getIData());

		// When track alignment is enabled, answering yes sets the move to ignore it; any other
		// answer keeps alignment and still moves.
		if ((miscObject.isEnableTrackAlignment()))
		{
			int returnVal = VOptionPane.
				showConfirmationDialog(
					frame,
					WizardName,
					VxVmCommon.resource.
						getText("MoveSubdiskWizard_TRACK_ALIGHNMENT_MSG"),
					false,
					false);

			if (returnVal != VOptionPane.YES_ANSWER)
			{
				// do nothing
			}
			else
			{
				ia = true;
			}
		}

		//
		// Lets do the move(s)...
		//

		Vector subdisks = new Vector();
		subdisks.addElement(subdisk);

		try
		{
			// The move targets the gap's disk at the gap's offset. Every OS type except 0 runs it
			// asynchronously, and an XError is only logged, with no dialog.
			VmSubdiskMove mo = subdisk.moveOp();
			mo.setDest_diskid(tgt.getDisk());
			mo.setDmoffset(tgt.getOffset());	
			mo.setIgnoreTrackAlignment(ia);
			
			if (VxVmCommon.getOSType(subdisk) != 0)
			{
				mo.setAsynchronous(true);
			}

			mo.doOperation();
		}
		catch (XError xe)
		{
			Bug.warn(xe);
		}

	}

	public String toString()
	{
		// Uses the shared label buffer; the returned String is a separate copy, so later builds do
		// not change it.
		if ( labelBuffer == null ){
			labelBuffer = new StringBuffer();}

			labelBuffer.setLength(0);

			labelBuffer.append("VmDiskRegionBox: ");

			if (rprops != null)
			{
				labelBuffer.append(rprops.getName());
                            }

			return labelBuffer.toString();
		}

	public void mouseReleased( MouseEvent e)		 
	{ 
	} 	
	public void mouseEntered( MouseEvent e)		 
	{ 
	} 	

	/**
	 * A mouse click. 
	 */
	public void mouseClicked( MouseEvent e)		 
	{ 
	} 

	/**
	 * A mouse exit ( no longer over component).
	 */
	public void mouseExited( MouseEvent e)		 
	{ 
	} 
	public void mousePressed( MouseEvent e)		 
	{ 
		// Pressing the mouse gives the box keyboard focus, so the key watcher receives key events
		// and paintFocus() draws the ring.
		requestFocus();
	} 

	/**
	 * Need to cleanup our listener list and menubars
	 */
	public void cleanup()
	{
		// Undoes the constructor's registrations: the selection listener, the box's own mouse
		// listener and each watcher, with every watcher also cleaned up and dropped. Nulling
		// labelBuffer affects every box because it is static; the null checks in buildText(),
		// getInfoText() and toString() re-create it.
		super.cleanup();
		
		if (selection != null)
				{
					selection.
						removeVmObjectSelectionChangedListener(this);
		}
		
		removeMouseListener(this);
		
		if (dndWatcher != null)
		{
			removeMouseMotionListener(dndWatcher);
			removeMouseListener(dndWatcher);
			dndWatcher.cleanup();
			dndWatcher = null;
		}
		
		if (keyWatcher != null)
		{
			removeKeyListener(keyWatcher);
			keyWatcher.cleanup();
			keyWatcher = null;
		}
			
		if (mouseWatcher != null)
		{
			removeMouseListener(mouseWatcher);
			mouseWatcher.cleanup();
			mouseWatcher = null;
		}
		
		repository = null;
		rprops         = null;
		selection        = null;
		labelBuffer    = null;
		dropTarget = null;
		dragSource = null;
		dsListener = null;
		dgListener = null;
	}

	public DataFlavor[] getTransferDataFlavors()
	{
		// Offers exactly one flavor, VxObjIDFlavor.
		DataFlavor []flavors = new DataFlavor[1];
		flavors[0] = BoxFlavor.VxObjIDFlavor;
		
		return flavors;
	}
	
	public boolean isDataFlavorSupported(DataFlavor flavor)
	{   
		boolean result = false;
		
		// Flavors are compared by identity, so only the BoxFlavor.VxObjIDFlavor instance itself is
		// supported.
		if (flavor == BoxFlavor.VxObjIDFlavor)
		{
			result = true;
		}
		
		return result;
	}

	public Object getTransferData(DataFlavor flavor)
		throws IOException, UnsupportedFlavorException
	{
		if (flavor == BoxFlavor.VxObjIDFlavor)
		{
			// Transfers the region's id; any other flavor returns null instead of throwing.
			return rprops.getId();
		}

		return null;
	}
	
	
	class
	DGListener
		implements DragGestureListener ,Serializable 
	{
	private static final long serialVersionUID = 1L;

	public void
		dragGestureRecognized(DragGestureEvent e)
		{
		
			
			//--
			//-- Make sure this is a supported drag action or nothing.
			//--
			
			if ((e.getDragAction() & dragAction) == 0)
			{
				// A gesture whose action does not include the ACTION_MOVE bit is ignored; any
				// action set containing that bit passes the test.
				return;
			}

			try
			{
					if (USEDND)
					{
					}
			}
			catch (InvalidDnDOperationException inde)
			{
				Bug.warn(inde);
			}
		}
		
	}

	class
	DSListener
		implements DragSourceListener,Serializable
	{

	private static final long serialVersionUID = 1L;

	public void
		dragDropEnd(DragSourceDropEvent e)
		{
                        
	                // A failed drop returns without any change.
	                if (!e.getDropSuccess() )
	                {
				return;
			}
	
		}

	public void
		dragEnter(DragSourceDragEvent e)
		{
		}
	
	public void
		dragOver(DragSourceDragEvent e)
		{
		}
	
	public void
		dragExit(DragSourceEvent e)
		{
		}
	
	public void
		dropActionChanged(DragSourceDragEvent e)
		{
		}
	
	}

}
