/*
 * Draws one storage volume in a graphical object view. The top is a title bar with the volume
 * icon, the name, layout and mirror icons, and a summary of layout, size, mirror count and log
 * flag. Below it sits an optional plex panel with one VmPlexBox per plex. Construction snapshots
 * the volume's properties, reads display preferences from VxVmCommon.vup and measures itself.
 * Unless the volume type is 6, it then builds boxes for the existing plexes and registers as a
 * volume listener. Listener callbacks route to process* methods, which add, reorder or remove
 * child boxes, record them in the shared VxBoxRepository, then re-measure and repaint. For types 4
 * and 5, the top plex's subdisks are grouped into generated plexes tracked by several maps, and
 * cleanup must be the final call.
 */
package vrts.vxvm.ce.gui.objview.volview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.MenuUtility;
import vrts.onegui.util.VoHashtable;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.util.VNumUtil;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.objview.VmDiskRegionBox;
import vrts.vxvm.ce.gui.objview.VmKeyWatcher;
import vrts.vxvm.ce.gui.objview.VmMouseWatcher;
import vrts.vxvm.ce.gui.objview.VxBoxRepository;
import vrts.vxvm.ce.gui.objview.VxStorageBox;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VxGuiUtil;
import vrts.vxvm.util.VolState;
import vrts.vxvm.util.event.VmPlexListener;
import vrts.vxvm.util.event.VmVolumeListener;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmSubdiskGetfields;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Implements both listener interfaces so one box reacts to plex changes on its volume and to
 * subdisk changes on its top plex, whose listener is registered in processPlexAdded.
 */
public class VmVolumeBox
  extends VxStorageBox
  implements VmVolumeListener, VmPlexListener
{
  private static final long serialVersionUID = 1L;
  /**
   * Shared by every instance and filled from VxVmCommon.resource the first time any box is built,
   * so setPartThreeTitle can read localized patterns.
   */
  private static VLocalizedResource resource;
  protected VmMouseWatcher mw;
  protected VmKeyWatcher kw;
  /**
   * Summary text drawn right of the icon strip; rebuilt by setPartThreeTitle and measured into
   * ln2.
   */
  String partthree;
  /**
   * Volume name drawn after the volume icon; measured into ln1.
   */
  String partone;
  /**
   * Live volume model read by painting, measuring and listener code; it is nulled by cleanup.
   */
  VmVolume vprops;
  /**
   * The fields from here through state are a snapshot taken in setVolumeProps, and the getters
   * below return this snapshot rather than live values.
   */
  private long volsize;
  private int nummirrors;
  private boolean haslog;
  private String name;
  private int type;
  private int state;
  /**
   * True in basic mode, where collapsing hides the body so that only the title bar (titleonly)
   * remains.
   */
  boolean standardMode = false;
  /**
   * When true, only the bar is painted and measure sets the height to barheight.
   */
  private boolean titleonly = true;
  /**
   * Computed in measure as max(line height, 16) plus twice border_margin_height; a 15-pixel line
   * gives 16 + 10 = 26.
   */
  private int barheight = 0;
  /**
   * Created by createNewPlexBox when the first box is needed, and removed by processPlexDeleted
   * once it has no children left.
   */
  private VmPlexPanel plexpanel = null;
  private int plexmargin_width;
  private int plexmargin_height;
  private int internal_margin_width = 3;
  private int icontxt_gap = 2;
  private int ln1;
  private int ln2;
  /**
   * Equals ln1 + icontxt_gap + icon_width, the width taken by the icon and name before the first
   * separator.
   */
  private int part1_length;
  /**
   * True when the volume type is 6; construction then builds no plex boxes and registers no volume
   * listener.
   */
  private boolean amChanging = false;
  Color volumeBarColor;
  Color volumeBodyColor;
  Color volumeUnavailableColor;
  /**
   * Set for types 1, 2 and 4 and passed to the VmPlexPanel constructor.
   */
  private boolean striped = false;
  private Image volumeImg;
  /**
   * These images are static and shared by all boxes; setStaticImages loads each one at most once.
   */
  private static Image stripedImg;
  private static Image layeredImg;
  private static Image mirrorImg;
  private static Image raidImg;
  private static Image concatImg;
  private static Image concatProImg;
  private static Image stripedProImg;
  private static Image mixedImg;
  /**
   * Maps plex ids to this box and its child box; entries are removed again in processPlexDeleted
   * and cleanup.
   */
  private VxBoxRepository repository;
  private VmObjectSelection selection;
  private int icon_width = 16;
  /**
   * A 16x16 hit area at the top-left of the bar, placed by measure; a double-click inside it
   * toggles expansion.
   */
  private Rectangle expansion_box;
  /**
   * Copied from max_width at the end of measure and pushed into the plex panel so both agree on a
   * minimum width.
   */
  private int volminwidth = 0;
  /**
   * Together with haveDataPlex, records whether the panel already holds a log entry and a data
   * panel at index 0; createNewPlexBox uses these flags to choose insertion positions.
   */
  private boolean haveLogPlex = false;
  private boolean haveDataPlex = false;
  /**
   * Set for types 4 and 5. Such volumes show the top plex's subdisks grouped into generated plexes
   * rather than one box per real plex.
   */
  private boolean amlayered = false;
  /**
   * Generated boxes for data subdisks (layeredMirrors) and for DRL or RAID-5 log subdisks
   * (layeredLogs). Their sizes give the numeric suffix of new generated plex names.
   */
  private Vector layeredMirrors = null;
  private Vector layeredLogs = null;
  /**
   * Count of subdisks placed per column, indexed by subdisk column. It has length ncol, or 1 when
   * ncol is 0, so column 0 stays addressable.
   */
  private int[] layeredColumns;
  /**
   * The non-type-5 plex of a layered volume; its column count sizes the plex panel and the
   * generated plexes.
   */
  private VmPlex topPlex = null;
  /**
   * Its keys are treated as Vectors and emptied in cleanup.
   */
  private VoHashtable no_parent_cache = new VoHashtable();
  /**
   * Log plexes (type 0 or 1) that arrive before a plex panel exists; they are flushed after the
   * next non-deferred box is created.
   */
  private ArrayList log_cache = new ArrayList();
  /**
   * Maps the underlying plex name of a placed subdisk to the generated VmPlexBox that holds it.
   */
  private VoHashtable sd_plex_map;
  /**
   * Maps an Integer column to a Vector of the plex names whose subdisks were placed in that
   * column.
   */
  private VoHashtable col_plex_map;
  /**
   * Static and shared by all boxes. Under a subdisk id it holds generated plex ids, and under a
   * volume id it holds generated plex props.
   */
  static VoHashtable idToFakePlex = new VoHashtable();
  /**
   * Static scratch buffer shared by all instances; every use resets it with setLength(0) first.
   */
  private static StringBuffer sb = new StringBuffer();
  private boolean unavailable = false;
  /**
   * Set by processLayeredSDAdded for the subdisk being placed, and read afterwards by samePlexId
   * and addToColPlexMap, which depend on it describing that same subdisk.
   */
  String plexname = null;
  /**
   * Pixel width of the layout and mirror icon strip, including the gaps between icons.
   */
  int iconln = 0;
  static int idx = 15000;
  
  /**
   * The snapshot must be taken before buildVmVolumeBox, because setupVolume reads vprops.
   */
  public VmVolumeBox(VmObjectSelection selection, VmVolume vprops)
  {
    super(selection, vprops);
    this.selection = selection;
    this.vprops = vprops;
    setVolumeProps(vprops);
    // Fetched before building, because processAdded reaches createNewPlexBox, which stores boxes
    // in the repository.
    this.repository = VxBoxRepository.getRepository();
    buildVmVolumeBox();
  }
  
  private void buildVmVolumeBox()
  {
    // With no layout manager, measure positions the plex panel by hand just below the bar.
    setLayout(null);
    if (resource == null) {
      resource = VxVmCommon.resource;
    }
    setupVolume();
    // Double-clicks inside expansion_box toggle expansion and consume the event; every other click
    // falls through to the default selection handling.
    this.mw = new VmMouseWatcher(this, this.selection)
    {
      public void mouseClicked(MouseEvent event)
      {
        if (VmVolumeBox.this.expansion_box != null) {
          if (event.getClickCount() == 2)
          {
            Point point = event.getPoint();
            if (VmVolumeBox.this.expansion_box.contains(point))
            {
              JFrame frame = VGuiUtil.getJFrameParent(VmVolumeBox.this);
              VmVolumeBox.this.setExpanded(!VmVolumeBox.this.isExpanded());
              // Revalidating the whole frame lets the enclosing containers lay out again around
              // the box's new size.
              frame.invalidate();
              frame.validate();
              event.consume();
              return;
            }
          }
        }
        super.mouseClicked(event);
      }
      
      public void mousePressed(MouseEvent event)
      {
        // Taking focus lets the key watcher receive keys and lets paintComponent draw the focus
        // rectangle.
        VmVolumeBox.this.requestFocus();
        super.mousePressed(event);
      }
    };
    this.kw = new VmKeyWatcher(this, this.selection);
    addMouseListener(this.mw);
    addKeyListener(this.kw);
    this.amChanging = (this.vprops.getType() == 6);
    if (this.amChanging) {
      return;
    }
    // Existing plexes are turned into boxes before the listener is added, so plexes present at
    // construction are processed once here.
    processAdded(this.vprops.getPlexes());
    this.vprops.addVolumeListener(this);
  }
  
  /**
   * Recomputes everything derived from vprops: the maps, availability, display mode, layout flags,
   * colours, margins, title strings and images. It ends with measure, which needs both title
   * strings.
   */
  private void setupVolume()
  {
    this.sd_plex_map = new VoHashtable();
    this.col_plex_map = new VoHashtable();
    // The volume counts as unavailable unless the VolState.started bit is set, and painting then
    // uses volumeUnavailableColor.
    if ((this.vprops.getVxvmstate() & VolState.started) != 0) {
      this.unavailable = false;
    } else {
      this.unavailable = true;
    }
    // The volumeBasicMode preference picks basic mode (collapsible to the title bar) or layout
    // mode. The cast expects a Boolean to be stored under that key.
    Boolean basicMode = (Boolean)VxVmCommon.vup.get("volumeBasicMode");
    if (basicMode.booleanValue()) {
      setBasicMode();
    } else {
      setLayoutMode();
    }
    if ((this.vprops.getType() == 2) || (this.vprops.getType() == 1) || (this.vprops.getType() == 4)) {
      this.striped = true;
    }
    if ((this.vprops.getType() == 4) || (this.vprops.getType() == 5)) {
      this.amlayered = true;
    }
    if (this.amlayered)
    {
      this.layeredMirrors = new Vector();
      this.layeredLogs = new Vector();
      // An ncol of 0 still allocates one slot, so processLayeredSDAdded can index column 0.
      int i = this.vprops.getNcol();
      if (i == 0) {
        this.layeredColumns = new int[1];
      } else {
        this.layeredColumns = new int[i];
      }
      for (int j = 0; j < i; j++) {
        this.layeredColumns[j] = 0;
      }
    }
    this.expansion_box = new Rectangle(0, 0, 0, 0);
    setColors();
    this.plexmargin_width = ((Integer)vrts.vxvm.ce.VxVmCommon.vup.get("volumePlexMarginWidth")).intValue();
    this.plexmargin_height = ((Integer)vrts.vxvm.ce.VxVmCommon.vup.get("volumePlexMarginHeight")).intValue();
    // The shared buffer is cleared before copying the name, so text left by other instances does
    // not leak into partone.
    sb.setLength(0);
    sb.append(this.vprops.getName());
    this.partone = sb.toString();
    setPartThreeTitle(this.vprops);
    this.volumeImg = getVolumeImage();
    setStaticImages();
    measure();
  }
  
  public VmVolume getVolumeProps()
  {
    return this.vprops;
  }
  
  public long getVolSize()
  {
    return this.volsize;
  }
  
  public int getNummirrors()
  {
    return this.nummirrors;
  }
  
  public boolean getHaslog()
  {
    return this.haslog;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public int getType()
  {
    return this.type;
  }
  
  public int getVxvmstate()
  {
    return this.state;
  }
  
  /**
   * Stores the model and copies its size, mirror count, log flag, name, type and state into the
   * cached fields, then passes it to setProps.
   */
  public void setVolumeProps(VmVolume vprops)
  {
    this.vprops = vprops;
    this.volsize = vprops.getSize();
    this.nummirrors = vprops.getNummirrors();
    this.haslog = vprops.getHaslog();
    this.name = vprops.getName();
    this.type = vprops.getType();
    this.state = vprops.getVxvmstate();
    setProps(vprops);
  }
  
  public void setColors()
  {
    this.volumeBarColor = ((Color)vrts.vxvm.ce.VxVmCommon.vup.get("volumeBarColor"));
    this.volumeBodyColor = ((Color)vrts.vxvm.ce.VxVmCommon.vup.get("volumeBodyColor"));
    this.volumeUnavailableColor = ((Color)vrts.vxvm.ce.VxVmCommon.vup.get("volumeUnavailableColor"));
  }
  
  public void setUnavailable(boolean unavailable)
  {
    this.unavailable = unavailable;
  }
  
  public boolean getUnavailable()
  {
    return this.unavailable;
  }
  
  /**
   * Colours the plex panel background to match the box's selection state before the base class
   * updates its own state.
   */
  public void setSelected(boolean selected)
  {
    if (selected)
    {
      if (this.plexpanel != null) {
        this.plexpanel.setBackground(this.selectionColor);
      }
    }
    else if (this.plexpanel != null) {
      this.plexpanel.setBackground(this.volumeBodyColor);
    }
    super.setSelected(selected);
  }
  
  public void setProjected(boolean projected)
  {
    if (this.plexpanel != null) {
      this.plexpanel.setProjected(projected);
    }
    super.setProjected(projected);
  }
  
  public void setBasicMode()
  {
    setBasicMode(true);
  }
  
  /**
   * Forces expanded to the opposite of the preference so that setExpanded(pref, false) passes its
   * equality check. For a true preference, expanded becomes false and setExpanded(true) then
   * clears titleonly and sets expanded.
   */
  public void setBasicMode(boolean remeasure)
  {
    this.standardMode = true;
    this.titleonly = true;
    boolean prefExpanded = ((Boolean)vrts.vxvm.ce.VxVmCommon.vup.get("volumeExpanded")).booleanValue();
    this.expanded = !prefExpanded;
    setExpanded(prefExpanded, false);
    if (remeasure)
    {
      measure();
      repaint();
    }
  }
  
  public void setLayoutMode()
  {
    setLayoutMode(true);
  }
  
  /**
   * Unlike basic mode, expanded is set directly to the preference, so setExpanded returns at its
   * equality check. The explicit measure and repaint that follow provide the resize.
   */
  public void setLayoutMode(boolean remeasure)
  {
    this.standardMode = false;
    this.titleonly = false;
    this.expanded = ((Boolean)vrts.vxvm.ce.VxVmCommon.vup.get("volumeExpanded")).booleanValue();
    setExpanded(this.expanded, false);
    measure();
    repaint();
  }
  
  public void setExpanded(boolean expanded)
  {
    setExpanded(expanded, true);
  }
  
  /**
   * In basic mode, collapsing means title only. In layout mode, titleonly is always false and only
   * expanded changes. The remeasure flag is false during mode setup, because those callers measure
   * afterwards themselves.
   */
  public void setExpanded(boolean expanded, boolean remeasure)
  {
    if (this.expanded == expanded) {
      return;
    }
    if (this.standardMode)
    {
      if (expanded)
      {
        this.titleonly = false;
        this.expanded = true;
      }
      else
      {
        this.titleonly = true;
        this.expanded = false;
      }
    }
    else
    {
      this.expanded = expanded;
      this.titleonly = false;
    }
    if (this.plexpanel != null)
    {
      this.plexpanel.setExpanded(this.expanded);
      // Each child follows the new state in layout mode but is forced collapsed in basic mode.
      int i = this.plexpanel.getChildrenCount();
      for (int j = 0; j < i; j++)
      {
        Component component = this.plexpanel.getComponent(j);
        if ((component instanceof VmDataPlexPanel))
        {
          VmDataPlexPanel panel = (VmDataPlexPanel)component;
          if (this.standardMode) {
            panel.setExpanded(false);
          } else {
            panel.setExpanded(expanded);
          }
        }
        else if ((component instanceof VmPlexBox))
        {
          VmPlexBox box = (VmPlexBox)component;
          if (this.standardMode) {
            box.setExpanded(false);
          } else {
            box.setExpanded(expanded);
          }
        }
        else if (Bug.DEBUGWARN)
        {
          Bug.warn("VmVolumeBox(setExpanded):: expected a VmPlexBox, didn't get it");
        }
      }
    }
    // Base-class state changes only after the children, and measure then uses the updated flags.
    super.setExpanded(expanded);
    if (remeasure) {
      measure();
    }
  }
  
  /**
   * Derives the box width from the title pieces and the icon strip, and the height from the bar
   * plus the plex panel. It then reconciles that width with the panel's width and places the
   * expansion box.
   */
  public void measure()
  {
    int i = 0;
    FontMetrics fontMetrics = getFontMetrics(this.font);
    Dimension size;
    // Without font metrics, nothing is recomputed and the previous sizes stay.
    if (fontMetrics == null)
    {
      fontMetricsError();
      return;
    }
    this.width_pad = fontMetrics.charWidth('M');
    this.line_height = fontMetrics.getHeight();
    this.line_ascent = fontMetrics.getAscent();
    if (this.partone == null) {
      this.ln1 = 0;
    } else {
      this.ln1 = stringWidth(fontMetrics, this.partone);
    }
    this.part1_length = (this.ln1 + this.icontxt_gap + this.icon_width);
    if (this.partthree == null) {
      this.ln2 = 0;
    } else {
      this.ln2 = stringWidth(fontMetrics, this.partthree);
    }
    // Each icon adds 16 plus volumeIconGap, and one trailing gap is removed. With a gap of 4, two
    // mirrors and type 2, the width is 16+4+16+4-4 = 36.
    this.iconln = 0;
    i = ((Integer)vrts.vxvm.ce.VxVmCommon.vup.get("volumeIconGap")).intValue();
    if (this.vprops != null)
    {
      if (this.vprops.getNummirrors() > 1)
      {
        this.iconln += 16;
        this.iconln += i;
      }
      if ((this.vprops.getType() == 2) || (this.vprops.getType() == 4) || (this.vprops.getType() == 5) || (this.vprops.getType() == 3) || (this.vprops.getType() == 1) || (this.vprops.getType() == 6) || (this.vprops.getType() == 8))
      {
        this.iconln += 16;
        this.iconln += i;
      }
    }
    if (this.iconln > 0) {
      this.iconln -= i;
    }
    // One pixel is used for each separator and border line in the width sums below.
    i = 1;
    // When the summary shows (title only or expanded), the width includes the second separator and
    // ln2. Example: border 4, part1 60, internal 3, iconln 36 and ln2 120 give
    // 2+4+60+3+1+3+36+3+1+3+120+4+2 = 242.
    if ((this.titleonly) || (this.expanded)) {
      this.max_width = (i * 2 + this.border_margin_width + this.part1_length + this.internal_margin_width + i + this.internal_margin_width + this.iconln + this.internal_margin_width + i + this.internal_margin_width + this.ln2 + this.border_margin_width + i * 2);
    } else {
      this.max_width = (i * 2 + this.border_margin_width + this.part1_length + this.internal_margin_width + i + this.internal_margin_width + this.iconln + this.border_margin_width + i * 2);
    }
    int j = 0;
    // Fixed at 5 here, and used by barheight and by the expansion box position.
    this.border_margin_height = 5;
    this.barheight = (Math.max(this.line_height, 16) + 2 * this.border_margin_height);
    if (this.plexpanel != null)
    {
      // The panel sits below the bar, offset by the plex margins on the left and top.
      this.plexpanel.setLocation(this.plexmargin_width, this.barheight + this.plexmargin_height);
      size = this.plexpanel.getSize();
      j += size.height;
    }
    // Full body height: panel height plus bar plus two plex margins. A 100-pixel panel, a 26-pixel
    // bar and 4-pixel margins give 134.
    int k = j + (this.barheight + 2 * this.plexmargin_height);
    if (this.titleonly)
    {
      super.setSize(this.max_width, this.barheight);
    }
    else if (this.expanded)
    {
      // The expanded body gets one extra 'M' width of padding.
      this.max_width += this.width_pad;
      super.setSize(this.max_width, k);
    }
    else
    {
      super.setSize(this.max_width, k);
      setMinimumSize(getSize());
    }
    this.volminwidth = this.max_width;
    // Makes the panel and box widths agree. A narrower panel is widened to the box interior; a
    // wider panel widens the box. With volminwidth 242 and margin 4 the interior is 234, and a
    // 300-pixel panel makes the box 308 wide.
    if (this.plexpanel != null)
    {
      this.plexpanel.volminwidth = this.volminwidth;
      size = this.plexpanel.getSize();
      int m = this.volminwidth - 2 * this.plexmargin_width;
      if (m > size.width)
      {
        size.width = m;
        this.plexpanel.setSize(size);
      }
      else if (size.width > m)
      {
        this.max_width = (size.width + 2 * this.plexmargin_width);
        super.setSize(this.max_width, k);
        // When the expandedViewSubdiskFill preference is set, the panel is reset to the computed
        // size in the expanded view.
        if ((this.expanded) && (((Boolean)vrts.vxvm.ce.VxVmCommon.vup.get("expandedViewSubdiskFill")).booleanValue())) {
          this.plexpanel.setSize(size);
        }
        setMinimumSize(getSize());
      }
      else if ((this.expanded) && (((Boolean)vrts.vxvm.ce.VxVmCommon.vup.get("expandedViewSubdiskFill")).booleanValue()))
      {
        this.plexpanel.setSize(size);
      }
    }
    // The hit area is placed at the top-left inside the margins and matches the 16-pixel volume
    // icon drawn there.
    if (this.expansion_box != null)
    {
      this.expansion_box.x = this.border_margin_width;
      this.expansion_box.y = this.border_margin_height;
      this.expansion_box.width = 16;
      this.expansion_box.height = 16;
    }
  }
  
  /**
   * Fills the title pattern with the layout string, the formatted size, the mirror count and a
   * localized yes/no for the log flag.
   */
  public void setPartThreeTitle(VmVolume volume)
  {
    String mountpointTitle = null;
    String title = null;
    String mountpoint = null;
    int i = 0;
    if (i != 0)
    {
      mountpointTitle = resource.getText("VmVolumeBox_TITLEBAR_WITH_MOUNTPOINT");
      mountpoint = "missing mountpoint";
    }
    else
    {
      title = resource.getText("VmVolumeBox_TITLEBAR");
    }
    String layout = getLayoutString();
    // For OS type 0 the size uses a fixed unit code and a precision of 3; other systems use the
    // user's display unit and detailed precision.
    int osType = VxVmCommon.getOSType(volume.getIData());
    String extra = "";
    // The block size comes from the props the base class holds (set through setProps), not from
    // the volume argument.
    int blockSize = VxVmCommon.getBlockSize(this.props.getIData());
    String size;
    if (osType == 0)
    {
      size = VNumUtil.sizeToGridDisplayUnits(volume.getSize(), (byte)5, VNumUtil.SHORT_DISPLAY, 3, blockSize);
    }
    else
    {
      size = VNumUtil.sizeToGridDisplayUnits(volume.getSize(), VxGuiUtil.getDisplaySizeUnit(), VNumUtil.SHORT_DISPLAY, VxGuiUtil.getDetailedSizePrecision(), blockSize);
    }
    String mirrors = String.valueOf(volume.getNummirrors());
    String logText;
    if (volume.getHaslog()) {
      logText = resource.getText("YES_ID");
    } else {
      logText = resource.getText("NO_ID");
    }
    // With i at 0, the VmVolumeBox_TITLEBAR pattern receives four arguments in the order layout,
    // size, mirrors, log.
    if (i != 0) {
      this.partthree = MessageFormat.format(mountpointTitle, new Object[] { layout, size, mountpoint, mirrors, logText });
    } else {
      this.partthree = MessageFormat.format(title, new Object[] { layout, size, mirrors, logText });
    }
  }
  
  /**
   * Repeats paintComponent's bar and body drawing offset by the box's bounds, so it can draw into
   * a shared Graphics2D. It does not repaint the plex panel.
   */
  public void printComponent(Graphics2D graphics)
  {
    Rectangle bounds = getBounds();
    graphics.setFont(this.font);
    Color imageBackground;
    if (!this.titleonly)
    {
      if (this.unavailable) {
        this.background = this.volumeUnavailableColor;
      } else {
        this.background = this.volumeBodyColor;
      }
      setBackgroundColor(graphics);
      graphics.fill(new Rectangle2D.Double(bounds.x, bounds.y, bounds.width, bounds.height));
      setBorderColor(graphics);
      graphics.draw(new Rectangle2D.Double(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1));
    }
    if (this.unavailable) {
      this.background = this.volumeUnavailableColor;
    } else {
      this.background = this.volumeBarColor;
    }
    setBackgroundColor(graphics);
    graphics.fill(new Rectangle2D.Double(bounds.x, bounds.y, bounds.width, this.barheight));
    setBorderColor(graphics);
    graphics.draw(new Rectangle2D.Double(bounds.x, bounds.y, bounds.width - 1, this.barheight - 1));
    graphics.draw(new Rectangle2D.Double(bounds.x + 1.0D, bounds.y + 1.0D, bounds.width - 3, this.barheight - 3));
    setFontColor(graphics);
    // Text baseline: the bar's y plus the ascent plus half the spare bar height plus 1. With bar
    // 26, line height 15 and ascent 12, that is 12+5+1 = 18 below the top.
    int i = bounds.y + this.line_ascent + (this.barheight - this.line_height) / 2 + 1;
    int j = bounds.x + this.border_margin_width;
    j += 2;
    int k = this.barheight - 2 - 2;
    if (isSelected()) {
      imageBackground = this.selectionColor;
    } else if (isProjected()) {
      imageBackground = projectionColor;
    } else {
      imageBackground = this.background;
    }
    // The icon is centred in the bar less its 2-pixel inner border. With bar 26, k = 22 and the
    // icon sits (22-16)/2+2 = 5 pixels down.
    int m = bounds.y + (k - 16) / 2 + 2;
    if (this.volumeImg == null) {
      this.volumeImg = getVolumeImage();
    }
    Image volumeImage = this.volumeImg;
    if (this.vprops.getAlertflags() > 0) {}
    // The icon background follows selection, then projection, then the bar colour, so transparent
    // pixels blend with whatever is behind them.
    graphics.drawImage(volumeImage, j, m, imageBackground, this);
    j += 16 + this.icontxt_gap;
    graphics.drawString(this.partone, j, i - 1);
    setBorderColor(graphics);
    // A separator line is drawn after the name, matching the internal margin and the 1-pixel line
    // counted in measure.
    j += this.ln1 + this.internal_margin_width;
    graphics.drawLine(j, bounds.y, j, bounds.y + this.barheight - 1);
    j++;
    if (this.iconln != 0) {
      j += this.internal_margin_width;
    }
    int n = ((Integer)vrts.vxvm.ce.VxVmCommon.vup.get("volumeIconGap")).intValue();
    Image layoutImage = null;
    // Picks the layout icon by volume type, using the same mapping as getLayoutString; any other
    // type draws no layout icon.
    switch (this.vprops.getType())
    {
    case 1: 
      layoutImage = raidImg;
      break;
    case 2: 
      layoutImage = stripedImg;
      break;
    case 3: 
      layoutImage = concatImg;
      break;
    case 4: 
      layoutImage = stripedProImg;
      break;
    case 5: 
      layoutImage = concatProImg;
      break;
    case 6: 
      layoutImage = layeredImg;
      break;
    case 8: 
      layoutImage = mixedImg;
    case 7: 
    }
    if (layoutImage != null)
    {
      graphics.drawImage(layoutImage, j, m, imageBackground, this);
      j += 16;
    }
    // The mirror icon appears only for more than one mirror, spaced by volumeIconGap as in
    // measure.
    if (this.vprops.getNummirrors() > 1)
    {
      j += n;
      if (mirrorImg == null) {
        mirrorImg = VxVmImages.MIRROR.getImage();
      }
      graphics.drawImage(mirrorImg, j, m, imageBackground, this);
      j += 16;
    }
    // The summary is drawn only when measure reserved width for it.
    if ((this.expanded) || (this.titleonly))
    {
      if (this.iconln != 0)
      {
        j += this.internal_margin_width;
        graphics.drawLine(j, bounds.y, j, bounds.y + this.barheight - 1);
        j++;
      }
      int i1 = j + this.internal_margin_width;
      setFontColor(graphics);
      graphics.drawString(this.partthree, i1, i - 1);
    }
    VBaseFrame frame = VGuiUtil.getVFrameParent(this);
    if ((frame != null) && (frame.getFocusOwner() == this)) {
      graphics.setColor((Color)vrts.vxvm.ce.VxVmCommon.vup.get("focusHighlight"));
    }
  }
  
  /**
   * Paints in local coordinates: the body (unless title only), the bar with a double border, the
   * icons, the name, the optional summary and the focus rectangle. It then asks the plex panel to
   * repaint and validate.
   */
  public void paintComponent(Graphics graphics)
  {
    Dimension size = getSize();
    graphics.setFont(this.font);
    Color imageBackground;
    // The body is filled first so the bar drawn next covers its top strip.
    if (!this.titleonly)
    {
      if (this.unavailable) {
        this.background = this.volumeUnavailableColor;
      } else {
        this.background = this.volumeBodyColor;
      }
      setBackgroundColor(graphics);
      graphics.fillRect(0, 0, size.width, size.height);
      setBorderColor(graphics);
      graphics.drawRect(0, 0, size.width - 1, size.height - 1);
    }
    if (this.unavailable) {
      this.background = this.volumeUnavailableColor;
    } else {
      this.background = this.volumeBarColor;
    }
    setBackgroundColor(graphics);
    graphics.fillRect(0, 0, size.width, this.barheight);
    setBorderColor(graphics);
    graphics.drawRect(0, 0, size.width - 1, this.barheight - 1);
    graphics.drawRect(1, 1, size.width - 3, this.barheight - 3);
    setFontColor(graphics);
    int i = this.line_ascent + (this.barheight - this.line_height) / 2 + 1;
    int j = this.border_margin_width;
    j += 2;
    int k = this.barheight - 2 - 2;
    if (isSelected()) {
      imageBackground = this.selectionColor;
    } else if (isProjected()) {
      imageBackground = projectionColor;
    } else {
      imageBackground = this.background;
    }
    int m = (k - 16) / 2 + 2;
    if (this.volumeImg == null) {
      this.volumeImg = getVolumeImage();
    }
    Image volumeImage = this.volumeImg;
    if (this.vprops.getAlertflags() > 0) {}
    graphics.drawImage(volumeImage, j, m, imageBackground, this);
    j += 16 + this.icontxt_gap;
    graphics.drawString(this.partone, j, i - 1);
    setBorderColor(graphics);
    j += this.ln1 + this.internal_margin_width;
    graphics.drawLine(j, 0, j, this.barheight - 1);
    j++;
    if (this.iconln != 0) {
      j += this.internal_margin_width;
    }
    int n = ((Integer)vrts.vxvm.ce.VxVmCommon.vup.get("volumeIconGap")).intValue();
    Image layoutImage = null;
    switch (this.vprops.getType())
    {
    case 1: 
      layoutImage = raidImg;
      break;
    case 2: 
      layoutImage = stripedImg;
      break;
    case 3: 
      layoutImage = concatImg;
      break;
    case 4: 
      layoutImage = stripedProImg;
      break;
    case 5: 
      layoutImage = concatProImg;
      break;
    case 6: 
      layoutImage = layeredImg;
      break;
    case 8: 
      layoutImage = mixedImg;
    case 7: 
    }
    if (layoutImage != null)
    {
      graphics.drawImage(layoutImage, j, m, imageBackground, this);
      j += 16;
    }
    if (this.vprops.getNummirrors() > 1)
    {
      j += n;
      if (mirrorImg == null) {
        mirrorImg = VxVmImages.MIRROR.getImage();
      }
      graphics.drawImage(mirrorImg, j, m, imageBackground, this);
      j += 16;
    }
    if ((this.expanded) || (this.titleonly))
    {
      if (this.iconln != 0)
      {
        j += this.internal_margin_width;
        graphics.drawLine(j, 0, j, this.barheight - 1);
        j++;
      }
      int i1 = j + this.internal_margin_width;
      setFontColor(graphics);
      graphics.drawString(this.partthree, i1, i - 1);
    }
    VBaseFrame frame = VGuiUtil.getVFrameParent(this);
    if ((frame != null) && (frame.getFocusOwner() == this))
    {
      graphics.setColor((Color)vrts.vxvm.ce.VxVmCommon.vup.get("focusHighlight"));
      // The focus rectangle sits 3 pixels inside the bar's edges, within the double border.
      graphics.drawRect(3, 3, size.width - 3 - 4, this.barheight - 3 - 4);
    }
    // The child panel is refreshed after the box itself.
    if (this.plexpanel != null)
    {
      this.plexpanel.repaint();
      this.plexpanel.validate();
    }
  }
  
  /**
   * The icon depends on the current vprops, so it is fetched lazily again if volumeImg is null at
   * paint time.
   */
  private Image getVolumeImage()
  {
    return VxVmCommon.vxvmIcon.getIcon(this.vprops).getImage();
  }
  
  /**
   * Loads each shared image only if no box has loaded it yet.
   */
  private void setStaticImages()
  {
    if (stripedImg == null) {
      stripedImg = VxVmImages.STRIPED.getImage();
    }
    if (stripedProImg == null) {
      stripedProImg = VxVmImages.STRIPEDPRO.getImage();
    }
    if (layeredImg == null) {
      layeredImg = VxVmImages.RELAYOUT.getImage();
    }
    if (raidImg == null) {
      raidImg = VxVmImages.RAID5.getImage();
    }
    if (mixedImg == null) {
      mixedImg = VxVmImages.MIXED.getImage();
    }
    if (mirrorImg == null) {
      mirrorImg = VxVmImages.MIRROR.getImage();
    }
    if (concatImg == null) {
      concatImg = VxVmImages.CONCAT.getImage();
    }
    if (concatProImg == null) {
      concatProImg = VxVmImages.CONCATPRO.getImage();
    }
  }
  
  public String getInfoText()
  {
    return null;
  }
  
  /**
   * Clears the layered maps, vectors and flags, then lets setupVolume recompute them from vprops.
   * Plex boxes already in the panel stay in place.
   */
  void setLayoutType(byte layoutType)
  {
    this.sd_plex_map.clear();
    this.sd_plex_map = null;
    this.col_plex_map.clear();
    this.col_plex_map = null;
    this.striped = false;
    this.amlayered = false;
    if (this.layeredMirrors != null)
    {
      this.layeredMirrors.removeAllElements();
      this.layeredMirrors = null;
    }
    if (this.layeredLogs != null)
    {
      this.layeredLogs.removeAllElements();
      this.layeredLogs = null;
    }
    setupVolume();
  }
  
  /**
   * Returns the layout name shown in the summary; type 7 and unknown types give an empty string.
   */
  private String getLayoutString()
  {
    String str = "";
    switch (this.vprops.getType())
    {
    case 1: 
      str = "RAID-5";
      break;
    case 2: 
      str = "Striped";
      break;
    case 3: 
      str = "Concat";
      break;
    case 4: 
      str = "Striped Pro";
      break;
    case 5: 
      str = "Concat Pro";
      break;
    case 6: 
      str = "Relayout";
      break;
    case 8: 
      str = "Mixed";
    case 7: 
    }
    return str;
  }
  
  /**
   * Selects this box if needed, then builds the menu for the first IData in the current selection,
   * placed where MenuUtility says it fits.
   */
  public void doPopup(MouseEvent event)
  {
    if (!isSelected()) {
      setSelected(true);
    }
    JPopupMenu popupMenu = getCustomizedPopupMenu((IData)this.selection.getSelectionIdataVector().elementAt(0));
    Point location = MenuUtility.getDesiredPopupMenuLocation(event, popupMenu);
    popupMenu.show(this, location.x, location.y);
  }
  
  /**
   * Returns the width a plex box may use: box width minus both plex margins, unless the panel is
   * at least as wide as the box. For a 242-pixel box with 4-pixel margins, that gives 234.
   */
  public int plexMinWidth()
  {
    Dimension size = getSize();
    int i = size.width - 2 * this.plexmargin_width;
    if (this.plexpanel == null) {
      return i;
    }
    Dimension panelSize = this.plexpanel.getSize();
    if (panelSize.width >= size.width) {
      return panelSize.width - 2 * this.plexmargin_width;
    }
    return i;
  }
  
  /**
   * Records in the static idToFakePlex map that the subdisk belongs to the generated plex: the
   * plex id goes under the subdisk id, and the plex props go under the volume's id. With a null
   * box it only warns.
   */
  private void addFakePlexRelationship(VmSubdisk subdisk, VmPlexBox box)
  {
    if (box == null)
    {
      if (Bug.DEBUGWARN) {
        Bug.warn("Couldn't add fake plex for subdisks " + subdisk.getName());
      }
      return;
    }
    Vector vector = (Vector)idToFakePlex.get(subdisk.getId());
    if (vector == null)
    {
      vector = new Vector();
      idToFakePlex.put(subdisk.getId(), vector);
    }
    vector.addElement(box.getPlexProps().getId());
    vector = (Vector)idToFakePlex.get(subdisk.getVolume().getId());
    if (vector == null)
    {
      vector = new Vector();
      idToFakePlex.put(subdisk.getVolume().getId(), vector);
    }
    vector.addElement(box.pprops);
    vector.addElement(box.pprops);
  }
  
  /**
   * Creates a box only when the event's volume equals this box's volume, but always re-measures.
   */
  public void addPlex(VmVolume volume, VmPlex plex)
  {
    if (volume.equals(this.vprops)) {
      processPlexAdded(plex);
    }
    measure();
    validation();
  }
  
  /**
   * Removes by plex id and then resizes.
   */
  public void removePlex(VmVolume volume, VxObjID id)
  {
    processPlexDeleted(id);
    measure();
    validation();
  }
  
  public void remove(VISISObject object) {}
  
  /**
   * Only plex changes are handled; other object changes are ignored.
   */
  public void change(VISISObject object)
  {
    if ((object instanceof VmPlex))
    {
      processPlexChanged((VmPlex)object);
      validation();
    }
  }
  
  /**
   * Used only for layered volumes. Non-layered plex boxes are registered as listeners on their own
   * plex in createNewPlexBox.
   */
  public void addSubdisk(VmPlex plex, VmSubdisk subdisk)
  {
    if (!this.amlayered) {
      return;
    }
    Vector vector = new Vector(1);
    vector.addElement(subdisk);
    processSDAdded(vector);
    validation();
    updateUI();
  }
  
  /**
   * Asks every generated box in sd_plex_map to drop the subdisk id; the map entries themselves
   * stay.
   */
  public void removeSubdisk(VmPlex plex, VxObjID id)
  {
    if (!this.amlayered) {
      return;
    }
    Enumeration enumeration = this.sd_plex_map.elements();
    while (enumeration.hasMoreElements())
    {
      VmPlexBox box = (VmPlexBox)enumeration.nextElement();
      if (box != null) {
        box.removeSubdisk(box.getPlexProps(), id);
      }
    }
    validation();
    updateUI();
  }
  
  public void attachPlex(VmVolume volume, VmPlex plex) {}
  
  public void dissociatePlex(VmPlex plex) {}
  
  public void addTask(VmObject object, VmProgress progress) {}
  
  public void removeTask(VmObject object, VxObjID id) {}
  
  /**
   * The panel validates first, so measure reads its updated size before the box relays out and
   * repaints.
   */
  public void validation()
  {
    if (this.plexpanel != null) {
      this.plexpanel.validation();
    }
    measure();
    invalidate();
    repaint();
    doLayout();
  }
  
  /**
   * Skips null and non-plex entries; an empty vector returns without any relayout.
   */
  public void processAdded(Vector vector)
  {
    int i = vector.size();
    if (i <= 0) {
      return;
    }
    for (int j = 0; j < i; j++)
    {
      VmObject object = (VmObject)vector.elementAt(j);
      if ((object != null) && ((object instanceof VmPlex))) {
        processPlexAdded((VmPlex)object);
      }
    }
    validation();
    measure();
    updateUI();
  }
  
  /**
   * Sends DRL and RAID-5 log subdisks to the log group and all others to the mirror group; for
   * non-layered volumes it only relays out.
   */
  public void processSDAdded(Vector vector)
  {
    int i = vector.size();
    for (int j = 0; j < i; j++)
    {
      VmSubdisk subdisk = (VmSubdisk)vector.elementAt(j);
      if (this.amlayered) {
        if ((subdisk.isDRL()) || (subdisk.isRaid5Log())) {
          processLayeredSDAdded(subdisk, this.layeredLogs);
        } else {
          processLayeredSDAdded(subdisk, this.layeredMirrors);
        }
      }
    }
    validation();
    updateUI();
  }
  
  /**
   * In a layered volume, any plex whose type is not 5 becomes topPlex, and its subdisks are spread
   * into generated plexes instead of getting its own box. Type-5 plexes get their own boxes.
   */
  public void processPlexAdded(VmPlex plex)
  {
    if ((this.amlayered) && (plex.getType() != 5))
    {
      this.topPlex = plex;
      this.topPlex.addPlexListener(this);
      processSDAdded(plex.getSubdisks());
      return;
    }
    int i = plex.getType();
    // log plexes wait until the plex panel exists
    if (((i == 1) || (i == 0)) && (this.plexpanel == null))
    {
      this.log_cache.add(plex);
    }
    else
    {
      // The first box created here also creates the panel, sized by this plex's columns. Cached
      // log plexes are added only after that, so they land in an existing panel.
      createNewPlexBox(plex, null);
      int j = this.log_cache.size();
      if (j > 0)
      {
        for (int k = 0; k < j; k++) {
          createNewPlexBox((VmPlex)this.log_cache.get(k), null);
        }
        this.log_cache.clear();
      }
      invalidate();
    }
  }
  
  /**
   * Places one subdisk of a layered volume into a generated plex box of the given group. The
   * subdisk's underlying plex name is first looked up, and a lookup failure leaves plexname null.
   */
  public void processLayeredSDAdded(VmSubdisk subdisk, Vector vector)
  {
    VmPlexBox box = null;
    VmSubdiskGetfields getfields = new VmSubdiskGetfields(subdisk);
    try
    {
      getfields.doOperation();
      this.plexname = getfields.getPlexname();
    }
    catch (XError e)
    {
      Bug.warn(e);
      this.plexname = null;
    }
    int i = vector.size();
    // For the first subdisk in a column, it reuses the group's first box, or creates one when the
    // group is empty, and then counts the column as used.
    if (this.layeredColumns[subdisk.getColumn()] <= 0)
    {
      if (i == 0)
      {
        box = createNewPlexBox(null, subdisk);
        addFakePlexRelationship(subdisk, box);
        if (box == null)
        {
          if (Bug.DEBUGWARN) {
            Bug.warn("Failed creating plex for " + subdisk.getName());
          }
          return;
        }
        box.addSubdisk(subdisk);
        vector.addElement(box);
        this.sd_plex_map.put(this.plexname, box);
      }
      else
      {
        box = (VmPlexBox)vector.elementAt(0);
        box.addSubdisk(subdisk);
        addFakePlexRelationship(subdisk, box);
        this.sd_plex_map.put(this.plexname, box);
      }
      if (this.layeredColumns[subdisk.getColumn()] < 0) {
        this.layeredColumns[subdisk.getColumn()] = 0;
      }
      this.layeredColumns[subdisk.getColumn()]++;
    }
    else
    {
      int j = 0;
      // When the same underlying plex already has a subdisk in this column, the subdisk goes into
      // the box recorded for that plex.
      if (samePlexId(subdisk))
      {
        box = (VmPlexBox)this.sd_plex_map.get(this.plexname);
        if (box != null)
        {
          addFakePlexRelationship(subdisk, box);
          box.addSubdisk(subdisk);
          j = 1;
        }
        else if (Bug.DEBUGWARN)
        {
          Bug.warn("Can't add subdisk " + subdisk.getName() + ", to null box");
        }
      }
      else
      {
        // Otherwise it looks for the first box whose column is still empty and whose occupied
        // range does not overlap the subdisk. Example: two mirrors each put a subdisk in column 0;
        // the second finds box 0's column filled, so a new box is created below.
        for (int k = 0; k < i; k++)
        {
          box = (VmPlexBox)vector.elementAt(k);
          if (box == null) {
            Bug.warn("BOX IS NULL");
          } else {
            if ((!box.columnHasSubdisks(subdisk.getColumn())) && (!plexContainsOffset(box, subdisk)))
            {
              box.addSubdisk(subdisk);
              addFakePlexRelationship(subdisk, box);
              if (this.plexname != null) {
                this.sd_plex_map.put(this.plexname, box);
              } else if (Bug.DEBUGWARN) {
                Bug.warn("VmVolumeBox(processLayeredSDAdded):: bottomplexid is null for " + subdisk.getName() + " and shouldn't be");
              }
              j = 1;
              break;
            }
          }
        }
      }
      // No existing box could take the subdisk, so a new generated box is appended to the group.
      if (j == 0)
      {
        box = createNewPlexBox(null, subdisk);
        addFakePlexRelationship(subdisk, box);
        vector.addElement(box);
        box.addSubdisk(subdisk);
        if (this.plexname != null) {
          this.sd_plex_map.put(this.plexname, box);
        } else if (Bug.DEBUGWARN) {
          Bug.warn("VmVolumeBox(processLayeredSDAdded):: bottomplexid is null for " + subdisk.getName() + " and shouldn't be");
        }
      }
    }
    // Recorded only after placement, so samePlexId sees this plex name when the next subdisk of
    // the same column arrives.
    addToColPlexMap(subdisk);
  }
  
  /**
   * Returns true when the start or end of the subdisk's plex range falls inside a region of the
   * same column. Example: start 100 and size 50 give end 149, which lies in a region from 120 to
   * 160 (exclusive), so the result is true.
   */
  private boolean plexContainsOffset(VmPlexBox box, VmSubdisk subdisk)
  {
    long start = subdisk.getPl_offset();
    long end = start + subdisk.getSize() - 1L;
    Vector subdisks = box.getSubdisks();
    if (subdisks == null) {
      return false;
    }
    int i = subdisks.size();
    for (int j = 0; j < i; j++)
    {
      VmDiskRegionBox regionBox = (VmDiskRegionBox)subdisks.elementAt(j);
      long regionStart = regionBox.getPlexOffset();
      long regionEnd = regionStart + regionBox.getSDSize();
      if (subdisk.getColumn() == regionBox.getColumn()) {
        if ((start >= regionStart) && (start < regionEnd)) {
          return true;
        }
        if ((end >= regionStart) && (end < regionEnd)) {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Appends plexname to the column's list, or creates the list on first use; the Integer key is
   * compared by value.
   */
  private void addToColPlexMap(VmSubdisk subdisk)
  {
    Integer column = new Integer(subdisk.getColumn());
    Enumeration enumeration = this.col_plex_map.keys();
    while (enumeration.hasMoreElements())
    {
      Integer key = (Integer)enumeration.nextElement();
      if (key.intValue() == subdisk.getColumn())
      {
        ((Vector)this.col_plex_map.get(column)).addElement(this.plexname);
        return;
      }
    }
    Vector vector = new Vector();
    vector.addElement(this.plexname);
    this.col_plex_map.put(column, vector);
  }
  
  /**
   * Returns true only when the current plexname is already listed for the subdisk's column; a null
   * subdisk or plexname gives false.
   */
  private boolean samePlexId(VmSubdisk subdisk)
  {
    if (subdisk == null) {
      return false;
    }
    if (this.plexname == null) {
      return false;
    }
    Enumeration enumeration = this.col_plex_map.keys();
    if (enumeration == null) {
      return false;
    }
    while (enumeration.hasMoreElements())
    {
      Integer column = (Integer)enumeration.nextElement();
      if (column.intValue() == subdisk.getColumn())
      {
        Vector vector = (Vector)this.col_plex_map.get(column);
        if ((vector != null) && (vector.contains(this.plexname))) {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Creates one plex box, builds the plex panel on first use, generates plex props when only a
   * subdisk is given, and inserts the box at a position chosen by log or data kind and by name.
   */
  private VmPlexBox createNewPlexBox(VmPlex plex, VmSubdisk subdisk)
  {
    if ((plex == null) && (subdisk == null))
    {
      Bug.warn("createNewPlexBox: both VmPlex and VmSubdisk are null, cannot create a new plex box.");
      return null;
    }
    VmPlexBox box = null;
    if ((plex != null) && (plex.getType() != 1) && (plex.getType() == 0)) {}
    // The panel's column count comes from the plex, or from topPlex for a generated plex. A
    // subdisk that arrives before topPlex causes a null return.
    if (this.plexpanel == null)
    {
      int k;
      if (plex == null)
      {
        if (this.topPlex == null)
        {
          if (Bug.DEBUGWARN) {
            Bug.warn("Subdisk " + subdisk.getName() + " arrived before the top plex");
          }
          return null;
        }
        k = this.topPlex.getNcol();
      }
      else
      {
        k = plex.getNcol();
      }
      this.plexpanel = new VmPlexPanel(k, this.striped, this.volminwidth, this.amlayered);
      this.plexpanel.setName(this.vprops.getName());
      add(this.plexpanel);
    }
    boolean generated = false;
    VmPlex boxPlex = plex;
    // Generated names are the top plex name plus -L or -M and the current group size. A top plex P
    // with two mirror boxes yields P-M2. DRL logs get type 1, RAID-5 logs type 0, striped data 3
    // and other data 2.
    if (plex == null)
    {
      // layered volumes get a generated plex to hold the subdisk
      generated = true;
      VmGeneratedVxvmId id = new VmGeneratedVxvmId();
      VmGeneratedPlexProps props = null;
      try
      {
        VmGeneratedPlexIData data = new VmGeneratedPlexIData(id, this.topPlex);
        props = new VmGeneratedPlexProps(data);
      }
      catch (InvalidTypeException e)
      {
        Bug.warn(e);
      }
      sb.setLength(0);
      if (this.topPlex != null)
      {
        props.numcolumns = this.topPlex.getNcol();
        props.volume = this.topPlex.getVolume();
        sb.append(this.topPlex.getName());
      }
      else
      {
        sb.append("NONAME");
      }
      if ((subdisk != null) && ((subdisk.isDRL()) || (subdisk.isRaid5Log())))
      {
        props.type = 1;
        sb.append("-L").append(this.layeredLogs.size());
        if (subdisk.isDRL()) {
          props.type = 1;
        } else {
          props.type = 0;
        }
      }
      else
      {
        sb.append("-M").append(this.layeredMirrors.size());
        if (subdisk.isStripedData()) {
          props.type = 3;
        } else {
          props.type = 2;
        }
      }
      props.name = sb.toString();
      sb.setLength(0);
      props.id = id;
      boxPlex = props;
    }
    box = new VmPlexBox(boxPlex, this.selection, this.amlayered, false, plexMinWidth());
    if (box == null)
    {
      Bug.warn("VmVolumeBox(CreateNewPlex):: plex is null");
      return null;
    }
    box.setExpanded(this.expanded);
    // Only real plexes of non-layered volumes get the box as a direct listener; generated boxes
    // receive their subdisks from this class.
    if (!this.amlayered) {
      boxPlex.addPlexListener(box);
    }
    int m = this.plexpanel.getChildrenCount();
    if (m == 0)
    {
      // For the panel's first child, a real type 0 or 1 plex, or a type 5 plex in a type 1 volume,
      // goes directly into the panel as a log. Anything else starts the data panel at index 0.
      if ((!generated) && ((boxPlex.getType() == 1) || (boxPlex.getType() == 0) || ((boxPlex.getType() == 5) && (this.vprops.getType() == 1))))
      {
        this.haveLogPlex = true;
        this.plexpanel.addAt(box, 0);
      }
      else
      {
        this.haveDataPlex = true;
        this.plexpanel.addDataAt(box, 0);
        forceSetColumnWidths(box);
      }
      this.repository.put(boxPlex.getId(), this, box);
    }
    else
    {
      int i = 0;
      // The first log is appended at the end. The scan below then starts at index 1 when the data
      // panel holds index 0, so only entries after it are checked for log types.
      if ((!generated) && ((boxPlex.getType() == 1) || (boxPlex.getType() == 0) || ((boxPlex.getType() == 5) && (this.vprops.getType() == 1))))
      {
        if (!this.haveLogPlex)
        {
          this.repository.put(boxPlex.getId(), this, box);
          this.plexpanel.addAt(box, m);
          this.haveLogPlex = true;
          i = 1;
        }
        int j;
        if (this.haveDataPlex) {
          j = 1;
        } else {
          j = 0;
        }
        for (; j < m; j++)
        {
          VmPlex pprops = ((VmPlexBox)this.plexpanel.getComponent(j)).pprops;
          if ((pprops.getType() == 1) || (pprops.getType() == 0))
          {
            this.repository.put(boxPlex.getId(), this, box);
            this.plexpanel.addAt(box, j);
            i = 1;
          }
          else if (Bug.DEBUGWARN)
          {
            Bug.warn("VmVolumeBox(processPlexAdded):: plex is not a log and should be.");
          }
        }
        if (i == 0)
        {
          this.repository.put(boxPlex.getId(), this, box);
          this.plexpanel.addAt(box, j);
        }
      }
      else if (!this.haveDataPlex)
      {
        this.repository.put(boxPlex.getId(), this, box);
        this.plexpanel.addDataAt(box, 0);
        forceSetColumnWidths(box);
        this.haveDataPlex = true;
      }
      else
      {
        // The data panel is always component 0 here. A generated type-1 plex is appended after all
        // existing data boxes.
        int j = 0;
        VmDataPlexPanel dataPanel = (VmDataPlexPanel)this.plexpanel.getComponent(j);
        int i1 = dataPanel.getChildrenCount();
        if ((generated) && (boxPlex.getType() == 1))
        {
          this.repository.put(boxPlex.getId(), this, box);
          this.plexpanel.addDataAt(box, i1);
          forceSetColumnWidths(box);
          i = 1;
        }
        else
        {
          // data plexes are kept sorted by name
          while (j < i1)
          {
            VmPlex pprops = ((VmPlexBox)dataPanel.getComponent(j)).pprops;
            // A new type-1 plex goes in front at once. Otherwise the box goes before the first
            // entry with a larger name: with B and D present, C lands at index 1.
            if ((boxPlex.getType() == 1) || (boxPlex.getName().compareTo(pprops.getName()) < 0))
            {
              this.repository.put(boxPlex.getId(), this, box);
              this.plexpanel.addDataAt(box, j);
              forceSetColumnWidths(box);
              i = 1;
              break;
            }
            j++;
          }
        }
        // Fallback: place the box before the first type-1 box or the first box with an equal name;
        // if neither exists, j equals the count and the box is appended.
        if (i == 0)
        {
          for (j = 0; j < i1; j++)
          {
            VmPlex pprops = ((VmPlexBox)dataPanel.getComponent(j)).pprops;
            if (pprops.getType() == 1)
            {
              this.repository.put(boxPlex.getId(), this, box);
              this.plexpanel.addDataAt(box, j);
              forceSetColumnWidths(box);
              i = 1;
              break;
            }
            if (boxPlex.getName().equals(pprops.getName()))
            {
              this.repository.put(boxPlex.getId(), this, box);
              this.plexpanel.addDataAt(box, j);
              forceSetColumnWidths(box);
              i = 1;
              break;
            }
          }
        }
        if (i == 0)
        {
          this.repository.put(boxPlex.getId(), this, box);
          this.plexpanel.addDataAt(box, j);
          forceSetColumnWidths(box);
        }
      }
    }
    return box;
  }
  
  /**
   * Copies the panel's column widths into the box so columns line up across data plexes. It only
   * does this when the plex and volume agree on the column count.
   */
  private void forceSetColumnWidths(VmPlexBox box)
  {
    if (this.vprops.getNcol() != box.pprops.getNcol())
    {
      if ((Bug.DEBUGWARN) && (box.pprops.getType() != 5) && (this.vprops.getType() != 1)) {
        Bug.warn("forceSetColumnWidths: plex(" + box.pprops.getNcol() + ") " + box.getName() + " and volume(" + this.vprops.getNcol() + ") " + this.vprops.getName() + " do not agree on number of columns");
      }
      return;
    }
    int i = this.vprops.getNcol();
    for (int j = 0; j < i; j++) {
      box.overrideWidth(j, this.plexpanel.getColumnWidth(j));
    }
  }
  
  /**
   * Requires a non-null plexpanel. It searches the children from last to first for the box showing
   * the plex. A renamed plex is reinserted at the same index in the data area, and its selection
   * is added again.
   */
  public void processPlexChanged(VmPlex plex)
  {
    if (plex == null) {
      return;
    }
    int i = this.plexpanel.getChildrenCount();
    int k = 0;
    for (int m = i - 1; m >= 0; m--)
    {
      Component component = this.plexpanel.getComponent(m);
      if ((component instanceof VmPlexBox))
      {
        VmPlexBox box = (VmPlexBox)component;
        if (box.getPlexProps().equals(plex))
        {
          k = 1;
          if (!plex.getName().equals(box.getName()))
          {
            this.plexpanel.remove(box);
            this.plexpanel.addDataAt(box, m);
            if (box.isSelected()) {
              this.selection.addSelection(box.getProps());
            }
            invalidate();
          }
          break;
        }
      }
      else if ((component instanceof VmDataPlexPanel))
      {
        VmDataPlexPanel panel = (VmDataPlexPanel)component;
        int n = panel.getChildrenCount();
        for (int i1 = 0; i1 < n; i1++)
        {
          VmPlexBox dataBox = (VmPlexBox)panel.getComponent(i1);
          if (dataBox.pprops.equals(plex))
          {
            k = 1;
            if (!plex.getName().equals(dataBox.getName()))
            {
              panel.remove(dataBox);
              this.plexpanel.addDataAt(dataBox, m);
              if (dataBox.isSelected()) {
                this.selection.addSelection(dataBox.getProps());
              }
              invalidate();
            }
            dataBox.setPlexProps(plex);
            break;
          }
        }
      }
    }
    if (k != 0) {
      return;
    }
    // When no box matched, a new box is put at index 0 for this plex. The loop exits without
    // adding anything when the plex is the layered volume's topPlex.
    int j = 0;
    i = this.plexpanel.getChildrenCount();
    while (j < i)
    {
      VmPlex changedPlex = plex;
      if ((changedPlex.equals(this.topPlex)) && (this.amlayered))
      {
        j++;
      }
      else
      {
        VmPlexBox newBox = new VmPlexBox(changedPlex, this.selection, false, false, plexMinWidth());
        newBox.setExpanded(this.expanded);
        this.repository.put(changedPlex.getId(), this, newBox);
        this.plexpanel.addAt(newBox, 0);
        if (newBox.isSelected()) {
          this.selection.addSelection(newBox.getProps());
        }
        newBox.setPlexProps(changedPlex);
        invalidate();
        break;
      }
    }
  }
  
  /**
   * Finds the box by plex id, unregisters it from the repository and detaches this listener. An
   * emptied data panel is removed and cleaned, and an empty plex panel is dropped so the next
   * createNewPlexBox builds a fresh one.
   */
  public void processPlexDeleted(VxObjID id)
  {
    if (id == null) {
      return;
    }
    if (this.plexpanel == null) {
      return;
    }
    for (int i = this.plexpanel.getChildrenCount() - 1; i >= 0; i--)
    {
      Component component = this.plexpanel.getComponent(i);
      if ((component instanceof VmPlexBox))
      {
        VmPlex pprops = ((VmPlexBox)component).pprops;
        if (pprops.getId().equals(id))
        {
          VmPlexBox box = (VmPlexBox)this.repository.get(pprops.getId(), this);
          this.repository.remove(pprops.getId(), this);
          this.plexpanel.remove(box);
          pprops.removePlexListener(this);
          break;
        }
      }
      else if ((component instanceof VmDataPlexPanel))
      {
        VmDataPlexPanel panel = (VmDataPlexPanel)component;
        int j = panel.getChildrenCount();
        for (int k = 0; k < j; k++)
        {
          VmPlex pprops = ((VmPlexBox)panel.getComponent(k)).pprops;
          if (pprops.getId().equals(id))
          {
            VmPlexBox box = (VmPlexBox)this.repository.get(pprops.getId(), this);
            pprops.removePlexListener(this);
            this.repository.remove(pprops.getId(), this);
            panel.remove(box);
            if (panel.getChildrenCount() != 0) {
              break;
            }
            this.plexpanel.remove(panel);
            panel.cleanup();
            break;
          }
        }
      }
    }
    if (this.plexpanel.getChildrenCount() == 0)
    {
      remove(this.plexpanel);
      this.plexpanel = null;
    }
  }
  
  /**
   * Widens the panel to the box width minus two border margins, but only when the box is wider
   * than the panel.
   */
  private void adjustPlexPanelSize()
  {
    Dimension size = getSize();
    if (this.plexpanel != null)
    {
      Dimension panelSize = this.plexpanel.getSize();
      if (size.width > panelSize.width)
      {
        panelSize.width = (size.width - 2 * this.border_margin_width);
        this.plexpanel.setSize(panelSize);
      }
    }
  }
  
  /**
   * Grows the box to fit a wider panel, and otherwise stretches the panel to fit the box.
   */
  void setSizeFromPlexPanel(Dimension panelSize)
  {
    Dimension size = getSize();
    if (panelSize.width > size.width)
    {
      size.width = panelSize.width;
      setSize(size);
    }
    else
    {
      adjustPlexPanelSize();
    }
  }
  
  private void fontMetricsError()
  {
    if (Bug.DEBUGWARN) {
      Bug.warn("No FontMetrics, cannot proceed");
    }
  }
  
  /**
   * Must be the last call on this box: it removes listeners and repository entries, cleans the
   * children, and nulls vprops, which painting, measure and the listener callbacks all read.
   */
  public void cleanup()
  {
    if (this.topPlex != null) {
      this.topPlex.removePlexListener(this);
    }
    removeMouseListener(this.mw);
    removeKeyListener(this.kw);
    if (this.plexpanel != null)
    {
      // Each child has its repository entry removed by plex or subdisk id, and is cleaned if it
      // supports cleanup.
      int i = this.plexpanel.getChildrenCount();
      for (int j = 0; j < i; j++)
      {
        Component component = this.plexpanel.getComponent(j);
        if ((component instanceof VmPlexBox))
        {
          VmPlex pprops = ((VmPlexBox)component).pprops;
          this.repository.remove(pprops.getId(), this);
        }
        else if ((component instanceof VmDiskRegionBox))
        {
          VmSubdisk regionProps = (VmSubdisk)((VmDiskRegionBox)component).getRegionProps();
          this.repository.remove(regionProps.getId(), this);
        }
        else if ((component instanceof VmDataPlexPanel))
        {
          ((VmDataPlexPanel)component).cleanup();
        }
        if ((component instanceof VCleanup)) {
          ((VCleanup)component).cleanup();
        }
      }
      this.plexpanel.removeAll();
    }
    super.cleanup();
    // The cache's keys are cast to Vector and emptied before the cache is dropped.
    Enumeration enumeration = this.no_parent_cache.keys();
    while (enumeration.hasMoreElements()) {
      ((Vector)enumeration.nextElement()).removeAllElements();
    }
    this.no_parent_cache.elements();
    this.no_parent_cache = null;
    enumeration = null;
    // Clears and removes the generated-plex props that addFakePlexRelationship stored under this
    // volume's id in the shared map.
    Vector fakePlexes = (Vector)idToFakePlex.get(this.vprops.getId());
    if (fakePlexes != null)
    {
      fakePlexes.removeAllElements();
      idToFakePlex.remove(this.vprops.getId());
    }
    removeAll();
    this.vprops.removeVolumeListener(this);
    this.vprops = null;
    if (this.kw != null)
    {
      this.kw.cleanup();
      this.kw = null;
    }
    if (this.mw != null)
    {
      this.mw.cleanup();
      this.mw = null;
    }
    this.mw = null;
    this.repository = null;
    this.expansion_box = null;
  }
}
