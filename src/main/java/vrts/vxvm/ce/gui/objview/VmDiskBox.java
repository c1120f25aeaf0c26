/*
 * Shows one disk as a rounded box: a title bar (the lid) with the disk icon and a title, and below
 * it a subdisk panel holding a column panel of region boxes ordered by disk offset. The
 * constructor reads display preferences, builds the titles, installs mouse and key listeners, then
 * turns every region of the disk into a box through addSubdisk and measures everything.
 * volumeTable maps each volume id to this disk's regions of that volume, and the shared box
 * repository and subdiskparents table record which box and which disk box own each region id.
 * changeVolume and changeSubdisk use these tables to update or rebuild boxes when the data
 * changes. processDrop moves a dragged subdisk onto this disk after several checks, and cleanup
 * unregisters the boxes and drops all references.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import java.awt.geom.RoundRectangle2D;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.MenuUtility;
import vrts.ob.gui.widgets.imagetools.ImageTools;
import vrts.onegui.util.VoHashtable;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.util.VNumUtil;
import vrts.onegui.vm.util.VUpdateLock;
import vrts.util.Bug;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmIcon;
import vrts.vxvm.ce.gui.objview.dnd.VmClipContainer;
import vrts.vxvm.ce.gui.objview.dnd.VmDndTarget;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VxGuiUtil;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmGap;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmRegion;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmSubdiskMove;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWinPartition;

/**
 * Layout values such as max_width, max_height and the border margins are not declared in this
 * class; measure reads them after the superclass has measured the title text.
 */
public class VmDiskBox extends VxStorageBox implements VmDndTarget {
	public VmDiskBox(VmObjectSelection selection, VmDisk dprops,
			VoHashtable subdiskparents) {
		// setDiskProps copies the names and sizes that the plain getters below return; those
		// cached values do not follow later changes to dprops.
		super(selection, dprops);

		this.dprops = dprops;
		setDiskProps(dprops);
		this.selection = selection;
		this.subdiskparents = subdiskparents;
		// The repository is a shared registry obtained through a static call, so the boxes
		// registered here can be looked up again by region id.
		repository = VxBoxRepository.getRepository();
		// selection and subdiskparents must be assigned before this call, because addSubdisk
		// registers each region in subdiskparents and builds region boxes with the selection.
		buildVmDiskBox();
	}

	private void buildVmDiskBox() {
		if (resource == null)
			resource = VxVmCommon.resource;

		// The block size feeds every size string formatted here, including the titles built by
		// setMessageString, so it is read first.
		blksz = VxVmCommon.getBlockSize(dprops.getIData());

		// Maps volume ids to the regions of this disk

		volumeTable = new VoHashtable();
		iconMaker = VxVmCommon.vxvmIcon;

		setMessageString(dprops);
		// Both preferences are unboxed into boolean fields, so they must be present; a missing
		// entry would throw a NullPointerException here or in setBasicMode.
		expanded = (Boolean) VxVmCommon.vup.get("diskExpanded");
		basicMode = (Boolean) VxVmCommon.vup.get("diskBasicMode");

		// A collapsed disk in basic mode shows only its lid, with no region panel.
		if (basicMode && expanded == false) { // Force to
			titleonly = true; // title only when basic and collapsed
		}

		setTitle();

		// sdpanel is still null at this point, so either mode call changes only the title text and
		// the size of the box.
		if (basicMode) {
			setBasicMode();
		} else {
			setLayoutMode();
		}

		// A double click inside expansion_box toggles expansion; every other click goes to the
		// shared watcher's normal handling.
		mw = new VmMouseWatcher(this, selection) {
			public void mouseClicked(MouseEvent ev) {
				if (VmDiskBox.this.expansion_box != null
						&& ev.getClickCount() == 2) {
					Point p = ev.getPoint();
					if (VmDiskBox.this.expansion_box.contains(p)) {
						JFrame g = VGuiUtil.getJFrameParent(box);
						VmDiskBox.this.setExpanded(!VmDiskBox.this.expanded);
						// Must make object conform to new configuration
						g.invalidate();
						g.validate();

						// Gobble Event - takes it off the queue
						ev.consume();
						return;
					}
				}

				super.mouseClicked(ev);
			}

			public void mousePressed(MouseEvent ev) {
				// Taking focus lets paintBox and paintFocus draw the focus outline and lets the
				// key watcher receive keys.
				VmDiskBox.this.requestFocus();
				super.mousePressed(ev);
			}
		};

		kw = new VmKeyWatcher(this, selection);

		// An empty rectangle contains no point, so double clicks do nothing until paintText first
		// places the 16 by 16 toggle area.
		expansion_box = new Rectangle(0, 0, 0, 0);

		diskIcon = iconMaker.getIcon(dprops);

		setColors();

		// With no layout manager, the children keep the positions and sizes set by measure and
		// refreshAll.
		setLayout(null);

		this.addKeyListener(kw);
		this.addMouseListener(mw);
		this.addFocusListener(this);

		sdTable = dprops.getRegions();
		// Each region gets a box inserted in disk-offset order; a null or empty vector adds
		// nothing.
		processAdded(sdTable);

		refreshAll();
	}

	public void refreshAll() {
		// The subdisk panel is measured first because measure reads its preferred size to work out
		// this box's width and height.
		if (sdpanel != null) {
			sdpanel.measure();
			sdpanel.setSize(sdpanel.getPreferredSize());
		}
		measure();

		// The parent is laid out again so it picks up the new size; a box without a parent is only
		// measured.
		Component c = getParent();
		if (c != null) {
			c.invalidate();
			c.validate();
		}

		if (cpanel != null) {
			cpanel.validation();
		}

	}

	/**
	 * Initialize Disk object color values
	 * 
	 */
	private void setColors() {
		barColor = (Color) VxVmCommon.vup.get("diskBarColor");
		background = (Color) VxVmCommon.vup.get("diskBodyColor");
	}

	public void setBasicMode() {
		// Every locking method here takes the AWT tree lock before the update lock; new code
		// should keep the same order so two threads do not wait on each other.
		synchronized (getTreeLock()) {
			synchronized (VUpdateLock.getVUpdateLock()) {
				basicMode = true;
				setExpanded(expanded);
				measure();
				repaint();
			}
		}
	}

	public void setLayoutMode() {
		synchronized (getTreeLock()) {
			synchronized (VUpdateLock.getVUpdateLock()) {
				basicMode = false;
				setExpanded(expanded);
				measure();
				repaint();
			}
		}
	}

	public void setExpanded(boolean b) {
		synchronized (getTreeLock()) {
			synchronized (VUpdateLock.getVUpdateLock()) {
				// In basic mode an expanded box shows the short title with its region boxes
				// collapsed, and a collapsed box shows the long title alone. Layout mode reverses
				// this: expanded shows the long title and expands the regions.
				if (basicMode) {
					if (b) {
						setText(shortTitle);
						titleonly = false;
						expanded = true; // Set ALL icons
						if (sdpanel != null) {
							// In basic mode the region boxes stay compact even when the disk box
							// is opened.
							sdpanel.setExpanded(false); // to match condition
						}
					} else {
						setText(longTitle);
						titleonly = true;
						expanded = false;
					}
					setToolTipText(tooltip);
				} else {
					titleonly = false;
					expanded = b;
					if (expanded) {
						setText(longTitle);
					} else {
						setText(shortTitle);
					}
					setToolTipText(tooltip);
					if (sdpanel != null) {
						sdpanel.setExpanded(expanded);
					}
				}
				measure();
				repaint();
			}
		}
	}

	public void showVolumeDetail() {
		synchronized (getTreeLock()) {
			synchronized (VUpdateLock.getVUpdateLock()) {
				if (sdpanel != null) {
					sdpanel.showVolumeDetail();
				}
				measure();
				repaint();
			}
		}
	}

	public void showFullVolumeInfo() {
		synchronized (getTreeLock()) {
			synchronized (VUpdateLock.getVUpdateLock()) {
				if (sdpanel != null) {
					sdpanel.showFullVolumeInfo();
				}
				measure();
				repaint();
			}
		}
	}

	public void projectSubdiskToVolume() {
		synchronized (getTreeLock()) {
			synchronized (VUpdateLock.getVUpdateLock()) {
				if (sdpanel != null) {
					sdpanel.projectSubdiskToVolume();
				}
				repaint();
			}
		}
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setTitle() {
		// This is the same title choice as setExpanded: the long title for basic and collapsed, or
		// for layout and expanded; the short title otherwise.
		if ((basicMode && !expanded) || (!basicMode && expanded)) {
			setText(longTitle);
		} else {
			setText(shortTitle);
		}
		setToolTipText(tooltip);
	}

	/**
	 * Builds longTitle and tooltip from the same format and arguments, and shortTitle from the
	 * disk label and public length. The state and OS type choose among four long formats and two
	 * short ones.
	 */
	public void setMessageString(VmDisk diskProps) {
		String format_line, shortTitle_line;
		int os = VxVmCommon.getOSType(diskProps.getIData());
		// state 0 is disconnected, OS type 0 is Windows
		if (diskProps.getVxvmstate() == 0) {
			shortTitle_line = resource.getText("VmDiskBox_DISCONNECTED_SHORT");
			if (os == 0) {
				format_line = resource
						.getText("VmDiskBox_DISCONNECTED_LONG_WIN");
			} else {
				format_line = resource.getText("VmDiskBox_DISCONNECTED_LONG");
			}
		} else {
			shortTitle_line = resource.getText("VmDiskBox_CONNECTED_SHORT");
			if (os == 0) {
				format_line = resource.getText("VmDiskBox_CONNECTED_LONG_WIN");
			} else {
				format_line = resource.getText("VmDiskBox_CONNECTED_LONG");
			}
		}

		// Unallocated space as a rounded percent of the public length. For example, 250 of 1000
		// blocks gives 25. When both values are zero the division is NaN, which Math.round turns
		// into 0.
		int percent = (int) Math.round((double) diskProps.getUnallocated()
				/ (double) diskProps.getPublen() * 100.0);
		String diskname = diskProps.getDgname();
		String dmname = diskProps.getDmname();
		String daname = diskProps.getDaname();
		String disktype = diskProps.getDiskType();
		String diskstyle = diskProps.getPartitionStyleString();
		String format_diskname;
		if (os == 0) {

			// On Windows a basic disk with no disk group name is labeled with the localized basic
			// group name.
			if (diskname.length() == 0
					&& disktype.equals(VxVmLibCommon.resource
							.getText("DISK_BASIC_ID"))) {
				diskname = VxVmLibCommon.resource.getText("BASIC_DG");
			}
			format_diskname = MessageFormat.format(
					resource.getText("VmDiskBox_WINDOWS_DISK_NAME"), new Object[] { diskProps.getName(), diskname });
		} else {
			// Elsewhere the label joins the non-empty parts as group/media:access. For example,
			// group datadg, media disk01 and access name c1t0d0 give datadg/disk01:c1t0d0, and an
			// empty group drops the datadg/ prefix.
			StringBuffer sb = new StringBuffer();
			if (!"".equals(diskname)) {
				sb.append(diskname).append("/");
			}

			if (!"".equals(dmname)) {
				sb.append(dmname).append(":");
			}

			if (daname != null) {
				sb.append(daname);
			}
			format_diskname = sb.toString();
		}
		// Both sizes use the same fixed unit code and three-digit precision as getInfoText, so the
		// title and the info text agree.
		String publen = VNumUtil.sizeToGridDisplayUnits(diskProps.getPublen(),
				(byte) 5,
				VNumUtil.SHORT_DISPLAY, 3, blksz);
		String unallocate = VNumUtil.sizeToGridDisplayUnits(
				diskProps.getUnallocated(),
				(byte) 5,
				VNumUtil.SHORT_DISPLAY, 3, blksz);
		String percent_str = String.valueOf(percent);
		// Only the Windows formats take a fifth argument, the partition style.
		if (os == 0) {
			Object[] objargs = { format_diskname, publen, unallocate,
					percent_str, diskstyle };
			longTitle = MessageFormat.format(format_line, objargs);
			tooltip = MessageFormat.format(format_line, objargs);
		} else {
			Object[] objargs = { format_diskname, publen, unallocate,
					percent_str };
			longTitle = MessageFormat.format(format_line, objargs);
			tooltip = MessageFormat.format(format_line, objargs);
		}
		shortTitle = MessageFormat.format(shortTitle_line, format_diskname, publen);
	}

	public VmDisk getDiskProps() {
		return this.dprops;
	}

	/**
	 * Stores the disk object and copies its names and sizes, which the getters below return until
	 * this method is called again.
	 */
	public void setDiskProps(VmDisk dp) {
		dprops = dp;
		daname = dp.getDaname();
		dmname = dp.getDmname();
		name = dp.getName();
		publen = dp.getPublen();
		unalloc = dp.getUnallocated();
	}

	public String getDaname() {
		return this.daname;
	}

	public String getDmname() {
		return this.dmname;
	}

	public String getName() {
		return this.name;
	}

	public long getPublen() {
		return this.publen;
	}

	public long getUnallocated() {
		return this.unalloc;
	}

	public void measure() {

		synchronized (getTreeLock()) {
			synchronized (VUpdateLock.getVUpdateLock()) {

				// The superclass measure sets the line metrics and the max_width and max_height
				// values used below.
				super.measure();

				if (basicMode && !expanded) {
					titleonly = true;
				} else {
					titleonly = false;
				}

				// The corner radius and lid height follow the text height. For example, max_height
				// 14 and border_margin_height 4 give radius 7 + 2 = 9 and a lid of 18, which is
				// then raised to 16 + 8 = 24 so the 16 pixel icon fits.
				radius = max_height / 2 + border_margin_height / 2;

				lidheight = max_height + border_margin_height;
				lidheight = Math.max(lidheight, 16 + 2 * border_margin_height);

				// A lid-only box is as wide as its title; otherwise it also has to fit the subdisk
				// panel.
				if ((titleonly) || (sdpanel == null)) {
					max_width = getMaxLineWidth() + radius;
				} else {
					max_width = Math.max(max_width + radius,
							sdpanel.getPreferredSize().width);
				}
				// The extra 16 + 2 pixels leave room for the icon and the gap that paintText
				// places before the text.
				max_width += this.border_margin_width + 16 + 2;

				int tmpheight = 0;
				if (sdpanel != null) {
					// The panel is placed below the lid even when it is hidden, so expanding needs
					// only a new height.
					sdpanel.setLocation(sdmargin_width, lidheight
							+ sdmargin_height);
					if (!titleonly) {
						tmpheight += sdpanel.getPreferredSize().height;
					}
				}

				tmpheight += lidheight;

				if (!titleonly) {
					tmpheight += sdmargin_height * 2;
				}

				// The height is the lid alone when only the title shows, and otherwise the lid,
				// the panel and a margin above and below the panel.
				super.setSize(max_width + border_margin_width * 2 + width_pad,
						tmpheight);
			}
		}
	}

	protected void setBarColor(Graphics g) {
		// Selection takes priority over projection, and projection over the normal bar color.
		if (isSelected()) {
			g.setColor(selectionColor);
		} else {
			if (isProjected()) {
				g.setColor(projectionColor);
			} else {
				g.setColor(barColor);
			}
		}
	}

	public void printBox(Graphics2D pg) {
		// Printing draws on a shared Graphics2D in parent coordinates, so all shapes are offset by
		// this box's bounds rather than drawn from 0,0.
		Rectangle r = getBounds();
		if (!titleonly) {
			setBackgroundColor(pg);
			if (cpanel != null) {
				cpanel.setBackground(background);

			}

			pg.fill(new RoundRectangle2D.Double(r.x, r.y, r.width, r.height,
					radius, radius));
			setBarColor(pg);
			pg.fill(new RoundRectangle2D.Double(r.x, r.y, r.width, lidheight,
					radius, radius));

			setBorderColor(pg);
			pg.draw(new RoundRectangle2D.Double(r.x, r.y, r.width - 1,
					r.height - 1, radius, radius));
			pg.draw(new RoundRectangle2D.Double(r.x, r.y, r.width - 1,
					lidheight, radius, radius));
		}

		// The lid is filled and outlined again outside the check, so a lid-only box still gets its
		// title bar.
		setBarColor(pg);
		pg.fill(new RoundRectangle2D.Double(r.x, r.y, r.width, lidheight,
				radius, radius));

		setBorderColor(pg);
		pg.draw(new RoundRectangle2D.Double(r.x, r.y, r.width - 1,
				lidheight - 1, radius, radius));

	}

	public void paintBox(Graphics g) {
		// Painting uses local coordinates and the preferred size that measure has set.
		Dimension d = getPreferredSize();
		if (!titleonly) {
			setBackgroundColor(g);
			if (cpanel != null) {
				cpanel.setBackground(background);
			}
			g.fillRoundRect(0, 0, d.width, d.height, radius, radius);
			setBarColor(g);
			g.fillRoundRect(0, 0, d.width, lidheight, radius, radius);
			setBorderColor(g);
			g.drawRoundRect(0, 0, d.width - 1, d.height - 1, radius, radius);
			g.drawRoundRect(0, 0, d.width - 1, lidheight, radius, radius);
		}
		setBarColor(g);
		g.fillRoundRect(0, 0, d.width, lidheight, radius, radius);

		setBorderColor(g);
		g.drawRoundRect(0, 0, d.width - 1, lidheight - 1, radius, radius);

		// This inner outline uses the border color; paintFocus later draws over the lid in the
		// focus highlight color.
		JFrame f = VGuiUtil.getJFrameParent(this);
		if (f != null) {
			if (f.getFocusOwner() == this) {
				g.drawRoundRect(3, 3, d.width - 6, lidheight - 6, radius,
						radius);
			}
		}
	}

	public void paintFocus(Graphics g, int width, int height) {
		JFrame f = VGuiUtil.getJFrameParent(this);
		// no focus ring while the box has no frame parent
		if (f != null && f.getFocusOwner() == this) {
			Color c = (Color) VxVmCommon.vup.get("focusHighlight");
			g.setColor(c);
			g.drawRoundRect(3, 3, width - 6, height - 6, radius, radius);
		}
	}

	public void printText(Graphics2D pg) {
		Rectangle r = this.getBounds();
		// The text baseline is centered in the lid. For example, lid 24, line height 16 and ascent
		// 12 give 12 + 4 + 1 = 17 below the top of the bounds.
		int row = r.y + line_ascent + (lidheight - line_height) / 2 + 1;
		int col = r.x + border_margin_width;
		Color bkgnd;
		if (isSelected()) {
			pg.setColor(selectionForegroundColor);
		} else {
			pg.setColor(fontColor);
		}
		pg.setFont(font);
		if (isSelected()) {
			bkgnd = selectionColor;
		} else {
			if (isProjected()) {
				bkgnd = projectionColor;
			} else {
				bkgnd = barColor;
			}
		}

		int iconHeight = 16;
		int iconWidth = 16;
		int iconRow = r.y + (lidheight - iconHeight) / 2 + 1;

		// The icon is fetched again for each print, so its state overlay follows the current disk
		// properties.
		diskIcon = iconMaker.getIcon(dprops);

		if (diskIcon != null) {
			diskImg = ImageTools.overlayIcon(diskIcon.getImage(), iconMaker
					.getOverlay(dprops));
			// The background color fills the icon's transparent pixels with the lid color that was
			// just chosen.
			pg.drawImage(diskImg, col, iconRow, bkgnd, this);
		}
		// Adjust string placement to leave room for image
		col += iconWidth + 2;

		for (int i = 0; (i < num_lines); i++) {
			pg.drawString(lines[i], col, row);
			row += line_height;
		}
	}

	public void paintText(Graphics g) {
		int row = line_ascent + (lidheight - line_height) / 2 + 1;

		int col = this.border_margin_width;

		Color bkgnd;
		if (isSelected()) {
			g.setColor(selectionForegroundColor);
		} else {
			g.setColor(fontColor);
		}
		g.setFont(font);
		if (isSelected()) {
			bkgnd = selectionColor;
		} else {
			if (isProjected()) {
				bkgnd = projectionColor;
			} else {
				bkgnd = barColor;
			}
		}

		int iconHeight = 16;
		int iconWidth = 16;
		int iconRow = (lidheight - iconHeight) / 2 + 1;

		// The icon is fetched again on every paint, so its overlay follows the current disk state.
		diskIcon = iconMaker.getIcon(dprops);
		if (diskIcon != null) {
			diskImg = ImageTools.overlayIcon(diskIcon.getImage(), iconMaker
					.getOverlay(dprops));
			g.drawImage(diskImg, col, iconRow, bkgnd, this);
		}
		// Adjust string placement to leave room for image
		col += iconWidth + 2;

		for (int i = 0; (i < num_lines); i++) {
			g.drawString(lines[i], col, row);
			row += line_height;
		}// for each line of text

		// The toggle area covers the 16 by 16 square at the top-left margins, near the icon; the
		// double click handler in buildVmDiskBox tests against it.
		if (this.expansion_box != null) {
			this.expansion_box.x = this.border_margin_width;
			this.expansion_box.y = this.border_margin_height;
			this.expansion_box.width = 16;
			this.expansion_box.height = 16;
		}
	}

	public void printComponent(Graphics2D pg) {
		Rectangle r = getBounds();
		printBox(pg);
		printText(pg);
		// The panel is printed 5 pixels right of the box and 5 below the lid, and the translation
		// is undone afterwards so later printing by the caller is not shifted.
		pg.translate(r.x + 5, r.y + lidheight + 5);
		if ((titleonly) || (sdpanel == null)) {
		} else {
			sdpanel.printComponent(pg);
		}
		pg.translate(-(r.x + 5), -(r.y + lidheight + 5));
	}

	public void paintComponent(Graphics g) {
		paintBox(g);
		paintText(g);
		// The focus ring is drawn only around the lid, because lidheight is passed as the height.
		paintFocus(g, getSize().width, lidheight);

		// The lid-only rule is applied again here, before choosing whether to refresh the region
		// panel.
		if (basicMode && expanded == false) { // Force to
			titleonly = true; // title only when basic and collapsed
		}

		if ((titleonly) || (sdpanel == null)) {
		} else {
			sdpanel.repaint();
			sdpanel.validate();
		}
	}

	public String getInfoText() {

		// String.valueOf turns a null name into the text null instead of failing.
		String dm = String.valueOf(dprops.getDmname());
		String da = String.valueOf(dprops.getDaname());
		String publen = VNumUtil.sizeToGridDisplayUnits(dprops.getPublen(),
				(byte) 5,
				VNumUtil.SHORT_DISPLAY, 3, blksz);
		String unallocated = VNumUtil.sizeToGridDisplayUnits(dprops
				.getUnallocated(),
				(byte) 5,
				VNumUtil.SHORT_DISPLAY, 3, blksz);
		// This is the same rounded unallocated percent used in the title.
		String percent = String
				.valueOf((int) Math.round((double) dprops.getUnallocated()
						/ (double) dprops.getPublen() * 100.0));
		return MessageFormat.format(resource.getText("VmDiskBox_DISK"), new Object[] {
				dm, da, publen, unallocated, percent });
	}

	public void doPopup(MouseEvent ev) {
		// The box selects itself first, so the menu always includes this disk along with any other
		// selected objects.
		if (!isSelected()) {
			setSelected(true);
		}
		JPopupMenu popup = null;
		Vector selIData = selection.getSelectionIdataVector();
		// One selected object gets its own menu and several share a combined menu; when nothing is
		// selected no menu is shown.
		if (selIData.size() == 1) {
			// single object popup menu
			popup = getCustomizedPopupMenu((IData) (selIData.elementAt(0)));

		} else if (selIData.size() > 1) {
			// multi-selected objects popup menu
			popup = getCustomizedPopupMenu(selIData);
		}
		if (popup != null) {
			Point popLoc = MenuUtility.getDesiredPopupMenuLocation(ev, popup);
			popup.show(this, popLoc.x, popLoc.y);
		}
	}

	public void processAdded(Vector sdTable) {
		if (sdTable == null) {
			return;
		}
		// Regions are added one at a time; addSubdisk places each box by offset, so the order of
		// the vector does not matter.
		int added = sdTable.size();
		if (added == 0) {
			return;
		}
		for (int i = 0; i < added; i++) {
			VmRegion sdprops = (VmRegion) sdTable.elementAt(i);
			addSubdisk(sdprops);
		}
	}

	private VmVolume getVolumeFromSubdisk(VmSubdisk sdprops) {
		VmPlex pprops = sdprops.getPlex();
		// A subdisk with no plex has no volume, so its region is not entered in volumeTable.
		if (pprops == null)
			return null;
		return pprops.getVolume();
	}

	public void changeVolume(VmVolume vprops) {
		if (vprops == null)
			return;
		// Only volumes with regions on this disk are handled; other volumes are ignored.
		if (!volumeTable.containsKey(vprops.getId()))
			return;

		VmDiskRegionBox sdbox = null;
		Vector vecOfSubdisks;
		vecOfSubdisks = (Vector) volumeTable.get(vprops.getId());

		// The size is read once before the loop.
		int osDvVol = vecOfSubdisks.size(); // Number of regions associated
											// with the updated volume.
		VmRegion sdprops = null;
		Enumeration e;
		for (int i = 0; i < osDvVol; i++) {
			sdprops = (VmRegion) vecOfSubdisks.elementAt(i);
			// Each box the repository holds for the region id is checked: a box whose shown volume
			// details differ is removed and rebuilt, and any other box is updated in place.
			e = repository.get(sdprops.getId());
			while (e.hasMoreElements()) {
				sdbox = (VmDiskRegionBox) e.nextElement();
				if (isVolumeChanged(sdbox, vprops) == true) {
					removeSubdisk(sdprops.getId(), sdbox);
					addSubdisk(sdprops);
				} else {
					sdbox.changeVolume(vprops);
				}
			}
		}
	}

	private boolean isVolumeChanged(VmDiskRegionBox sdbox, VmVolume vprops) {

		// Returns true at the first shown value that differs from the volume: name, type, status,
		// volume size, region size, and, for basic volumes only, the active flag. A box with no
		// shown name always counts as changed.
		String displaySDName = sdbox.getDispName();
		if (displaySDName == null) {
			return true;
		}
		String realVolumeName = vprops.getName();
		if (!displaySDName.equals(realVolumeName)) {
			return true;
		}

		String sdboxType = (sdbox).getDispType();
		String realVolumeType = vprops.getVolumeType();
		if (!sdboxType.equals(realVolumeType)) {
			return true;
		}

		String sdBoxStatus = (sdbox).getDispStatus();
		String realVolumeStatus = vprops.getVolumeStatus();
		if (!sdBoxStatus.equals(realVolumeStatus)) {
			return true;
		}

		int os = VxVmCommon.getOSType(vprops.getIData());
		String sdBoxVsize = sdbox.getDispVSize();
		String vsize = "";
		// Sizes are formatted the way the region box shows them: a fixed unit on Windows, and the
		// user's size unit and precision elsewhere. Comparing the formatted strings means a size
		// change too small to show does not count.
		if (os == 0) {
			vsize = VNumUtil.sizeToGridDisplayUnits(vprops.getSize(),
					(byte) 5, VNumUtil.SHORT_DISPLAY, 3, blksz);
		} else {
			vsize = VNumUtil.sizeToGridDisplayUnits(vprops.getSize(),
					VxGuiUtil.getDisplaySizeUnit(), VNumUtil.SHORT_DISPLAY,
					VxGuiUtil.getDetailedSizePrecision(), blksz);
		}
		if (!sdBoxVsize.equals(vsize)) {
			return true;
		}

		String sdBoxsdsize = sdbox.getDispSDsize();
		String sizeofSD = "";
		if (os == 0) {
			sizeofSD = VNumUtil.sizeToGridDisplayUnits(sdbox.getObjectSize(),
					(byte) 5, VNumUtil.SHORT_DISPLAY, 3, blksz);
		} else {
			sizeofSD = VNumUtil.sizeToGridDisplayUnits(sdbox.getObjectSize(),
					VxGuiUtil.getDisplaySizeUnit(), VNumUtil.SHORT_DISPLAY,
					VxGuiUtil.getDetailedSizePrecision(), blksz);
		}
		if (!sdBoxsdsize.equals(sizeofSD)) {
			return true;
		}

		if ((vprops).isBasicVolume()) {
			if (sdbox.getDispActive() != (vprops).isActive()) {
				return true;
			}
		}
		return false;
	}

	// If have the volume data already,
	// add volume is easy.
	void addToVolumeTable(VmVolume vprops) {
		// A volume already in the table is left as it is; otherwise the table stores the volume's
		// own subdisk vector.
		if (volumeTable.containsKey(vprops.getId()))
			return;
		Vector vecOfSubdisks = null;
		vecOfSubdisks = vprops.getSubdisksForVolume();
		volumeTable.put(vprops.getId(), vecOfSubdisks);
	}

	void addSubdisk(VmRegion sdprops) {
		VmVolume vprops = null;
		// Gaps match neither branch, so they have no volume and are never entered in volumeTable.
		if (sdprops instanceof VmSubdisk) {
			VmSubdisk subdisk = (VmSubdisk) sdprops;
			vprops = getVolumeFromSubdisk(subdisk);
		} else if (sdprops instanceof VmWinPartition) {
			VmWinPartition partition = (VmWinPartition) sdprops;
			vprops = partition.getVolume();
		}

		if (vprops != null) {
			if (volumeTable.containsKey(vprops.getId())) {
				((Vector) volumeTable.get(vprops.getId()))
						.addElement(sdprops);
			} else {
				Vector vecOfSubdisks = new Vector(100);
				vecOfSubdisks.addElement(sdprops);
				volumeTable.put(vprops.getId(), vecOfSubdisks);
			}
		}

		// The two panels are created with the first region, and removeSubdisk drops them again
		// once they are empty.
		if (sdpanel == null) {
			sdpanel = new VmSubdiskPanel(false, false, expanded, this);
			sdpanel.setName(this.getName());
			sdpanel.setBackground(background);
			add(sdpanel);

			cpanel = new VmColumnPanel(-1, 0);
			cpanel.setNameOnName(getName());
			cpanel.setBackground(background);
			sdpanel.add(cpanel);

		}
		// The number of existing boxes is read before the new box is built, so it is the number of
		// boxes to compare against.
		int order = cpanel.getChildrenCount();

		VmDiskRegionBox sdbox = constructDiskRegion(sdprops);

		// A gap that is not shown has no box, so it is not registered.
		if (sdbox == null) {
			return;
		}
		// Registering the box lets changeSubdisk, changeVolume and cleanup find it again by region
		// id.
		repository.put(sdprops.getId(), this, sdbox);
		subdiskparents.put(sdprops.getId(), this);
		if (order == 0) { // just insert
			cpanel.add(sdbox);
			return;
		}

		// keep the boxes ordered by disk offset
		boolean incOffset = false;
		// The box goes before the first box with a larger offset. For example, with offsets 0,
		// 2048 and 8192, a new box at 4096 goes to index 2; a box with an equal offset goes after
		// the existing one.
		for (int i = 0; i < order; i++) {
			VmDiskRegionBox org = (VmDiskRegionBox) cpanel.getComponent(i);

			if (sdbox.getDMOffset() < org.getDMOffset()) {
				cpanel.addAt(sdbox, i);
				incOffset = true;
				break;
			}
		}
		if (!incOffset) {
			cpanel.add(sdbox);
		}
	}

	void removeSubdisk(VxObjID sdid, VmDiskRegionBox sdbox) {
		// cpanel must exist here, as it does for any box added through addSubdisk.
		repository.remove(sdid, this);
		cpanel.remove(sdbox);
		sdbox.cleanup();
		// Empty panels are removed and set to null, so measure and paint treat the disk as having
		// no regions.
		if (cpanel.getChildrenCount() == 0) {
			sdpanel.remove(cpanel);
			cpanel = null;
		}
		if (sdpanel.getChildrenCount() == 0) {
			remove(sdpanel);
			sdpanel = null;
		}
	}

	/**
	 * Updates the box of the given region: marks it dissociated or
	 * re-associated when its plex changes, and rebuilds its text when its
	 * name or size changes.
	 */
	void changeSubdisk(VmRegion subdiskprops) {

		int count = 0;
		if (cpanel != null) {
			count = cpanel.getChildrenCount();
		}
		boolean chgsubdiskprop = false;

		// The loop walks the boxes from last to first and updates each box whose region equals the
		// given one.
		for (int i = count - 1; i >= 0; i--) {
			VmDiskRegionBox sdbox = (VmDiskRegionBox) cpanel.getComponent(i);
			if (sdbox.rprops.equals(subdiskprops)) {
				// Changes are written to the box registered under this region id and this disk,
				// which is not always the same object as sdbox.
				VmDiskRegionBox tmpsdbox = (VmDiskRegionBox) repository.get(
						sdbox.rprops.getId(), this);

				// A box whose region had no plex becomes re-associated when the new data has one.
				if (sdbox.getPlex() == null
						&& subdiskprops instanceof VmSubdisk) {
					if (((VmSubdisk) subdiskprops).getPlex() != null) {
						tmpsdbox.dissociated = false;
						chgsubdiskprop = true;
					}
				} else if (subdiskprops instanceof VmSubdisk) {
					// A box whose region had a plex becomes dissociated when the new data has
					// none.
					if (!(sdbox.getPlex().equals(((VmSubdisk) subdiskprops)
							.getPlex()))
							&& ((VmSubdisk) subdiskprops).getPlex() == null) {
						tmpsdbox.dissociated = true;
						chgsubdiskprop = true;
					}

				}
				// flag to indicate whether size or name changed
				boolean nameSizeChanged = false;
				// if subdisk name and size is not changed ,keep old status
				if (subdiskprops.getSize() != sdbox.getObjectSize()
						|| (!subdiskprops.getName()
								.equals(sdbox.getObjectName()))) {
					nameSizeChanged = true;
					chgsubdiskprop = true;
				}

				// A changed name or size needs new text and a new measure, because the box's width
				// can change.
				if (nameSizeChanged) {
					tmpsdbox.setText(tmpsdbox.buildText());
					measure();
				}
				if (chgsubdiskprop) {
					tmpsdbox.setSubdiskProps(subdiskprops);
					chgsubdiskprop = false;
				}
			}
		}

	}

	protected VmDiskRegionBox constructDiskRegion(VmRegion subdiskprops) {
		VmDiskRegionBox sdbox = null;

		// A gap gets a box when the showBlankGapsID preference is on. Otherwise only gaps larger
		// than the disk's track alignment are shown. For example, with an alignment of 1024, a gap
		// of 512 gets no box. A gap on a disk with zero alignment or with no disk also gets none.
		if (subdiskprops instanceof VmGap) {
			// look up Property to see if we should show this in ALL disk
			// displays
			boolean showGaps = false;
			String propID = "showBlankGapsID";
			Boolean boolProp = (Boolean) VxVmCommon.vup.get(propID);
			if (boolProp != null) {
				showGaps = boolProp.booleanValue();
			}
			if (!showGaps) {
				// Test for Aligned Area
				VmDisk disk = subdiskprops.getDisk();
				boolean actualGap = false;
				if (disk != null) {
					int alignmentBytes = disk.getTrackAlignment();
					if (alignmentBytes > 0) {
						if (subdiskprops.getSize() > alignmentBytes) {
							actualGap = true;
						}
					}
					if (actualGap) {
						sdbox = new VmDiskRegionBox(subdiskprops, selection,
								false);
					}
				}
			} else {
				sdbox = new VmDiskRegionBox(subdiskprops, selection, false);
			}
		} else if (subdiskprops instanceof VmWinPartition) {
			VmWinPartition partition = (VmWinPartition) subdiskprops;
			VmPlex pprops = partition.getPlex();
			if (pprops == null) {
			}
			sdbox = new VmDiskRegionBox(subdiskprops, selection, false);
		} else {

			// Any region that is neither a gap nor a partition is treated as a subdisk.
			VmSubdisk subdisk = (VmSubdisk) subdiskprops;
			VmPlex pprops = subdisk.getPlex();
			if (pprops == null) {
			}
			sdbox = new VmDiskRegionBox(subdiskprops, selection, false);
		}

		if (sdbox == null)
			return null;

		// In basic mode the region boxes stay collapsed whatever the disk box's state.
		if (!basicMode) {
			sdbox.setExpanded(expanded);
		} else {
			sdbox.setExpanded(false);
		}

		return sdbox;
	}

	/**
	 * The subdisk panel is this box's only child and holds cpanel; both are null while the disk
	 * has no shown regions.
	 */
	private VmSubdiskPanel sdpanel;
	private VmColumnPanel cpanel;

	private VmMouseWatcher mw;
	private VmKeyWatcher kw;

	private VmDisk dprops;

	private String daname;
	private String dmname;
	private String name;
	private long publen;
	private long unalloc;
	private ImageIcon diskIcon;
	private Image diskImg;

	/**
	 * These margins offset the subdisk panel from the left edge and from the bottom of the lid.
	 */
	private int sdmargin_width = 5;
	private int sdmargin_height = 5;

	/**
	 * Package-visible and overwritten from the diskExpanded preference during construction.
	 */
	boolean expanded = true;
	private boolean basicMode = false;
    private boolean titleonly = false;
	/**
	 * Placeholders until the first measure sets the real corner radius and lid height.
	 */
	protected int radius = border_margin_height;
	protected int lidheight = border_margin_height;

	private String shortTitle;
	private String tooltip;
	private String longTitle;
	private Color barColor;
	private Rectangle expansion_box;
	private VxBoxRepository repository;
	private VmObjectSelection selection;

	/**
	 * Static, so every disk box shares the resource set by the first one built.
	 */
	private static VLocalizedResource resource;

	private VxVmIcon iconMaker;
	/**
	 * Shared table of region id to owning disk box, passed in by the creator; cleanup empties it,
	 * so every holder of the same table sees it emptied.
	 */
	private VoHashtable subdiskparents;

	private int blksz;

	/**
	 * The regions read from the disk at construction.
	 */
	Vector sdTable;
	/**
	 * Volume id to the vector of this disk's regions of that volume, filled by addSubdisk and
	 * addToVolumeTable.
	 */
	VoHashtable volumeTable;

	private static final long serialVersionUID = 1L;

	// Listener for the DropTargetEvents
	public class DTListener implements DropTargetListener {
		public boolean isDragFlavorSupported(DropTargetDragEvent dtevent) {
			return true;
		}

		// DropTargetListener interface
		public void dragEnter(DropTargetDragEvent dtevent) {
			if (isDragOk(dtevent) == false) {
				dtevent.rejectDrag();
				return;
			}
			dtevent.acceptDrag(dtevent.getDropAction());
		}

		public void dragOver(DropTargetDragEvent dtevent) {
			if (isDragOk(dtevent) == false) {
				dtevent.rejectDrag();
				return;
			}
			dtevent.acceptDrag(dtevent.getDropAction());
		}

		public void dropActionChanged(DropTargetDragEvent dtevent) {
		}

		public void dragExit(DropTargetEvent dtevent) {
		}

		// DropTargetListener interface
		public void drop(DropTargetDropEvent dtevent) {
			// The transfer data is read with the box flavor; an exception is logged and the drop
			// is reported as failed.
			if ((dtevent.getSourceActions() & acceptableActions) == 0) {
				dtevent.rejectDrop();
			}

			try {
				dtevent.acceptDrop(acceptableActions);
				Transferable transfer = dtevent.getTransferable();
				transfer.getTransferData(BoxFlavor.VxObjIDFlavor);

			} catch (java.lang.Exception e) {
				Bug.log(e);
				dtevent.dropComplete(false);
			}
			dtevent.dropComplete(true);
		}

		private boolean isDragOk(DropTargetDragEvent dtevent) {
			boolean ok = false;
			if (isDragFlavorSupported(dtevent)) {
				ok = true;
			}
			if ((dtevent.getSourceActions() & acceptableActions) == 0) {
				ok = false;
			}
			return ok;
		}
	}

	/**
	 * Only move drags are accepted by this box.
	 */
	int acceptableActions = DnDConstants.ACTION_MOVE;
	DTListener dtListener;

	public void observerShutdown() {
	}

	public String observerDebugName() {
		return "[" + toString() + "]";
	}

	public void processDrop() {
		// The dragged object is read from the shared clip container, not from the drop event.
		JFrame frame = VGuiUtil.getJFrameParent(this, true);
		String command_description = VxVmCommon.resource.getText("VmDiskBox_SUBDISK_MOVE");
		VmObject source_obj = null;

		source_obj = VmClipContainer.getContents();
		// A dropped subdisk is refused when it belongs to an LDM disk group or to a different disk
		// group than this disk, and a warning is shown when this disk lacks unallocated space for
		// it. Any other object only gets a warning.
		if (source_obj instanceof VmSubdisk) {
			VmSubdisk sd_from = (VmSubdisk) source_obj;
			if (sd_from.isBelongToLDMDG()) {
				VOptionPane.showMessageDialog(frame, VxVmCommon.resource
						.getUMIMessage("VmDiskRegionBox_DRAG_SOURCE_TYPE", VLocalizedResource.WARNING),
						VxVmCommon.resource.getText("PRODUCT_NAME"),
						JOptionPane.WARNING_MESSAGE);

				return;
			}
			VmDisk drop_disk = this.dprops;
			if (!(drop_disk.getDiskGroup())
					.equals(sd_from.getDiskGroup())) {
				VOptionPane.showMessageDialog(frame, VxVmCommon.resource
						.getUMIMessage("VmDiskBox_WRONG_DISKGROUP", VLocalizedResource.WARNING),
						VxVmCommon.resource.getText("PRODUCT_NAME"),
						JOptionPane.WARNING_MESSAGE);

				return;
			}
			if (drop_disk.getUnallocated() < sd_from.getSize()) {
				VOptionPane.showMessageDialog(frame, VxVmCommon.resource
						.getUMIMessage("VmDiskBox_INSUFFICIENT_SPACE_ERROR", VLocalizedResource.WARNING),
						VxVmCommon.resource.getText("PRODUCT_NAME"),
						JOptionPane.WARNING_MESSAGE);
			} else {

				// 30000 is the confirmation answer "yes"
				if (VxVmCommon.getOSType(sd_from.getIData()) == 0) {
					int res = VOptionPane.showConfirmationDialog(frame,
							command_description,
							VxVmCommon.resource.getText("MoveSubdiskWizard_Confirm_MSG"), false,
							false);
					if (res != VOptionPane.YES_ANSWER)
						return;
				}

				boolean is_trackalignment_msg = false;
				boolean isEnTkA = VmObjectFactory.getMiscObject(
						sd_from.getIData()).isEnableTrackAlignment();
				// When track alignment is enabled the user is asked, and a Yes answer makes the
				// move ignore track alignment.
				if (isEnTkA) {
					String msg = VxVmCommon.resource
							.getText("MoveSubdiskWizard_TRACK_ALIGHNMENT_MSG");
					int val = VOptionPane.showConfirmationDialog(frame,
							command_description, msg, false, false);
					if (val == VOptionPane.YES_ANSWER) {
						is_trackalignment_msg = true;
					}
				}

				try {
					VmSubdiskMove sdMove = sd_from.moveOp();
					sdMove.setDest_diskid(drop_disk);

					sdMove.setIgnoreTrackAlignment(is_trackalignment_msg);

					// Moves on other systems run asynchronously.
					if (VxVmCommon.getOSType(sd_from) != 0) {
						sdMove.setAsynchronous(true);
					}
					sdMove.doOperation();
				} catch (XError error) {
					Bug.log(error);
				}

			}
		} else {
			VOptionPane.showMessageDialog(frame, VxVmCommon.resource
					.getUMIMessage("VmDiskBox_DROP_SOURCE_TYPE", VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	public void cleanup() {
		removeMouseListener(mw);
		removeKeyListener(kw);
		// Each region box is removed from the repository while repository is still set, before the
		// panels are cleaned up and the fields are cleared.
		if (sdpanel != null) {
			for (int i = 0; i < sdpanel.children_count; i++) {
				Component c = sdpanel.getComponent(i);
				if (c instanceof VmColumnPanel) {
					VmColumnPanel cpane = (VmColumnPanel) c;
					for (int j = 0; j < cpane.children_count; j++) {
						Component c2 = cpane.getComponent(j);
						if (c2 instanceof VmDiskRegionBox) {
							VmDiskRegionBox drb = (VmDiskRegionBox) c2;
							if (drb != null) {
								if (drb.getRegionProps() != null)
									repository.remove(
											((VmDiskRegionBox) c2)
													.getRegionProps().getId(),
											this);
							}
						}
					}
				}
			}

			super.cleanup();
			sdpanel.cleanup();
		}
		if (kw != null) {
			kw.cleanup();
			kw = null;
		}
		mw = null;

		this.removeAll();

		// The references are cleared at the end, so a method that uses repository, selection,
		// dprops or subdiskparents would fail after this call.
		subdiskparents.clear();
		subdiskparents = null;
		repository = null;
		selection = null;

		dprops = null;
		sdpanel = null;
		cpanel = null;
		sdTable = null;
		expansion_box = null;

	}

}
