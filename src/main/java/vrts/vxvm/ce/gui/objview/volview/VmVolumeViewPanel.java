package vrts.vxvm.ce.gui.objview.volview;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPanel;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.onegui.vm.layout.VObjFlowLayout;
import vrts.onegui.vm.menus.VCheckBoxMenuItem;
import vrts.onegui.vm.menus.VoPopupMenu;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.util.VUpdateLock;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.ce.gui.objview.VxBoxRepository;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.VolState;
import vrts.vxvm.util.event.VmDiskGroupListener;
import vrts.vxvm.util.event.VmVolumeListener;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * This is the main panel for the volume view.
 * It displays one VmVolumeBox per volume, sorted by volume name.
 * The volumes come either from a Vector of volume objects or from
 * a VmDiskGroup.
 * The scrolling through the main view area is controlled by the scrollbars
 * which are part of the enclosing VScrollPane or by keyboard navigation using
 * the arrow keys.
 */
public class VmVolumeViewPanel extends JPanel
	implements ComponentListener, KeyListener, FocusListener, MouseListener, Printable,
		Runnable, VCleanup, VmDiskGroupListener, VmVolumeListener {
	private static final long serialVersionUID = 1L;


	/**
	 * The scroll pane that encloses this panel; its values are moved by the arrow keys and its
	 * border shows focus.
	 */
	private VScrollPane scroller;
	private VObjFlowLayout layout;
	private VxBoxRepository repository;

	/**
	 * The selection object manages a list of selected VmObjects.
	 * Selected VmObjects for this view are passed to the rest of
	 * the application.
	 */
	private VmObjectSelection selection;

	/**
	 * The list of objects displayed in this panel.
	 */
	private Vector table;

	/**
	 * This variable contains the disk group whose property is to
	 * be displayed in this panel.
	 */
	private VmDiskGroup dgprops = null;

	/**
	 * This variable is the name of the disk group
	 * whose property is to be displayed in this panel.
	 */
	private String dgname = null;

	/**
	 * This is the number of children the panel has.
	 */
	protected int children_count = 0;

	/**
	 * Maps a parent id to the Vector of objects cached under it; getNoParent hands the Vector out
	 * once and drops the entry.
	 */
	private Hashtable no_parent_cache = new Hashtable();

	/**
	 * When true, the constructor builds the panel on a new thread, so the panel can be empty for a
	 * while after construction returns.
	 */
	private boolean useThread = true;
	private Thread thread;

	/**
	 * The popupmenu which comes up on a right-mouse
	 * button click inside the view panel.
	 */
	VoPopupMenu			popup;

	VCheckBoxMenuItem	expand;


	JMenuItem	legend;

	/**
	 * This menu item causes a new volume to be created.
	 */
	JMenuItem	newvol;

	/**
	 * This is an intermediate selection object holding the
	 * disk group when the popup menu is shown.
	 */
	VmObjectSelection tmpsel = new VmObjectSelection();

	DGCreateVolAction newvol_action;
	VmVolumeViewCollapseAction collapse_action;
	VmVolumeViewExpandAction expand_action;


	/**
	 * Print scale; 0 is treated as 1.0 and 0.5 halves the printed size, e.g. a 800x600 panel
	 * prints as 401x301.
	 */
	double scale_factor = 0.5;


	/**
	 * This is the constructor for a VmVolumeViewPanel.
	 * The vector argument contains a list of volume properties
	 * for the volume information will be displayed.
	 */
	public VmVolumeViewPanel(VmObjectSelection selection, VScrollPane scroller, Vector table, VmDiskGroup dgprops) {
		this.selection = selection;
		this.repository = VxBoxRepository.getRepository();
		this.table = table;
		if (dgprops != null) {
			this.dgprops = dgprops;
			dgname = this.dgprops.getName();
		}
		this.scroller = scroller;
		// The fields used by buildPanel must be set before the thread starts, since run() reads
		// them at once.
		if (useThread) {
			thread = new Thread(this);
			thread.start();
		}
		else
			buildPanel();
	}

	public void buildPanel() {
		layout = new VObjFlowLayout(0);
		setLayout(layout);

		setColors();

		if (dgprops != null) {
			dgprops.addDiskGroupListener(this);
		}
		if (table != null) {
		}


		addMouseListener(this);
		addFocusListener(this);
		addKeyListener(this);

		processAdded(table);
	}

	/**
	 * The runnable interface means this VmVolumeViewPanel is thread-able.
	 * All it really does is buildPanel().
	 */
	public void run() {
		buildPanel();
	}

	/**
	 * This method is used to set the list of volumes to be
	 * displayed in this panel if it is displaying volumes not
	 * associated with a disk group.
	 * Removes all previous items from the panel and adds the
	 * new volumes.
	 */
	public void setVolumes(Vector table) {
		setTable(table);
	}

	/**
	 * This method is used to set the list of volumes
	 * for the disk group to be
	 * displayed in this panel.
	 * Removes all previous items from the panel and adds the
	 * new volumes.
	 */
	public void setDiskGroup(VmDiskGroup dgprops) {
		setTable(dgprops);
	}

	protected void setTable(Vector table) {
		// Walks backwards over the counted children so each volume box leaves the repository and
		// is cleaned up before removeAll drops it.
		for (int n=children_count-1; n>=0; n--) {
			Component child = getComponent(n);
			if (child instanceof VmVolumeBox) {
				VmVolumeBox vbox = (VmVolumeBox)child;
				VmVolume vprops = vbox.getVolumeProps();
				repository.remove(vprops.getId());
				vbox.cleanup();
			}
		}
		this.removeAll();
		// removeAll already zeroes the count; it is reset again here so processAdded starts
		// counting from zero.
		children_count = 0;
		this.table = table;
		processAdded(this.table);
	}

	protected void setTable(VmDiskGroup dgprops) {
		if (this.dgprops != null)
			this.dgprops.removeDiskGroupListener(this);
		this.dgprops = dgprops;
		dgname = this.dgprops.getName();
		this.dgprops.addDiskGroupListener(this);
		setTable(this.dgprops.getVolumes());
		popup = null;
	}

	public int getChildrenCount() {
		return children_count;
	}

	public void collapseAll() {
		for (int n=0; n<children_count; n++) {
			// Every counted child is assumed to be a VmVolumeBox; any other component below
			// children_count would throw here.
			VmVolumeBox vbox = (VmVolumeBox)getComponent(n);
			vbox.setExpanded(false);
		}
		validation();
		scroller.doLayout();
	}

	public void expandAll() {
		for (int n=0; n<children_count; n++) {
			VmVolumeBox vbox = (VmVolumeBox)getComponent(n);
			vbox.setExpanded(true);
			vbox.measure();
			vbox.invalidate();
		}
		validation();
		scroller.doLayout();
		// expandAll also lays out the parent, because expanded boxes grow and the enclosing view
		// must make room.
		getParent().doLayout();
	}

	public void setBasicMode() {
		collapseAll();
		for (int n=0; n<children_count; n++) {
			VmVolumeBox vbox = (VmVolumeBox)getComponent(n);
			vbox.setBasicMode();
		}
		scroller.doLayout();
		validation();
	}

	public void setLayoutMode() {
		collapseAll();
		for (int n=0; n<children_count; n++) {
			VmVolumeBox vbox = (VmVolumeBox)getComponent(n);
			vbox.setLayoutMode();
		}
		scroller.doLayout();
		validation();
	}

	private void doPopup(MouseEvent me) {


		// The temporary selection is rebuilt on every popup so it holds only the current disk
		// group.
		tmpsel.clearSelection();
		if (dgprops != null) {
			tmpsel.addSelection(dgprops);
		}
		// The popup and its actions are built once; the create-volume action keeps the disk group
		// it was first given.
		if (popup == null) {
			popup = new VoPopupMenu();


			expand_action = new VmVolumeViewExpandAction(this, selection);
			expand = popup.addCheckBox(expand_action);
			expand.addActionListener(expand_action);
			expand.setState(false);

			popup.addSeparator();

			newvol_action = new DGCreateVolAction(dgprops);
			newvol = popup.add(newvol_action);

			add(popup);
		}
		Point p = VGuiUtil.getDesiredPopupMenuLocation(me, popup);
		popup.show(this, p.x, p.y);
	}

	public int print(Graphics gr, PageFormat pf, int page) {

		Paper paper = pf.getPaper();

		double paperWidth = paper.getImageableWidth();
		double paperHeight = paper.getImageableHeight();
		double originX = paper.getImageableX();
		double originY = paper.getImageableY();

		int orientation = pf.getOrientation();

		Dimension pd = this.getSize();

		// A zero scale would make every page count and transform degenerate, so it falls back to
		// 1.0.
		if (scale_factor == 0) {
			scale_factor = 1.0;
		}
		if (scale_factor != 1.0) {
			// The +1 rounds the scaled size up so the last partial pixel row or column still lands
			// on a page.
			pd.width = (int)Math.floor((double) pd.width * scale_factor) + 1;
			pd.height = (int)Math.floor((double) pd.height * scale_factor) + 1;
		}

		Graphics2D g2 = (Graphics2D) gr;

		int pagesWide, pagesTall;
		// In landscape the imageable width and height swap, and the page counts are taken across
		// the rotated axes.
		if (orientation == PageFormat.LANDSCAPE) {
			double temp = paperWidth;
			paperWidth = paperHeight;
			paperHeight = temp;
			// floor(size / page) + 1 counts pages; an exact fit still gets one extra page, e.g.
			// 1000 / 500 gives 3.
			pagesWide = (int)Math.floor((double)pd.height / paperHeight) + 1;
			pagesTall = (int)Math.floor((double)pd.width / paperWidth) + 1;
		} else {
			pagesTall = (int)Math.floor((double)pd.height / paperHeight) + 1;
			pagesWide = (int)Math.floor((double)pd.width / paperWidth) + 1;
		}
		// Pages are numbered 0 to pagesTall * pagesWide - 1; anything past that ends the print
		// job.
		if (page > (pagesTall * pagesWide) - 1) {
			return Printable.NO_SUCH_PAGE;
		}

		int rows, cols;
		if (orientation == PageFormat.LANDSCAPE) {
			// Maps the page index to a tile; in portrait with 2 pages wide, page 3 is row 1,
			// column 1.
			rows = (int)Math.floor(page / pagesTall);
			cols = page - (rows * pagesTall);
		} else {
			rows = (int)Math.floor(page / pagesWide);
			cols = page - (rows * pagesWide);
		}

		// Shifts the drawing so the chosen tile sits at the imageable origin; the scale is applied
		// after the shift so the tile offsets stay in paper units.
		g2.translate(originX - (cols * paperWidth), originY - (rows * paperHeight));
		g2.scale(scale_factor, scale_factor);

		for (int n=0; n<children_count; n++) {
			VmVolumeBox vbox = (VmVolumeBox)getComponent(n);
			vbox.printComponent(g2);
		}


		return Printable.PAGE_EXISTS;
	}

	public void mousePressed(MouseEvent me) {
		requestFocus();
		// The popup needs both the right button and the platform popup trigger; pressed and
		// released are both checked because platforms fire the trigger on different events.
		if ((me.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
			if (me.isPopupTrigger()) {
				doPopup(me);
			}
		}
	}
	public void mouseClicked(MouseEvent me) {
	}
	public void mouseReleased(MouseEvent me) {
		if ((me.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
			if (me.isPopupTrigger()) {
				doPopup(me);
			}
		}
	}
	public void mouseExited(MouseEvent me) {
	}
	public void mouseEntered(MouseEvent me) {
	}

	public void focusLost(FocusEvent fe) {
		/**
		 * Remove the focus highlight from the scrollPane.
		 */
		scroller.setFocus(false);
		scroller.repaint();
	}

	public void focusGained(FocusEvent fe) {
		/**
		 * Setting the focus on the scrollPane (i.e. the parent)
		 * will enable keyboard navigation of the panel within the
		 * scrollPane.
		 * It will also cause the border around the scollPane to
		 * be highlighted indicating that the panel contains focus.
		 */
		scroller.setFocus(true);
		scroller.repaint();
	}

	public void keyPressed(KeyEvent ke) {
		// The tree lock is taken before the update lock, the same order as in removeAll, addAt and
		// remove, so the two locks cannot deadlock each other.
		synchronized (getTreeLock()) {
			synchronized (VUpdateLock.getVUpdateLock()) {
				int kcode = ke.getKeyCode();
				// standard keyboard mapping: DOWN, UP
				// matrix orientation mapping: RIGHT, LEFT
				if (kcode == KeyEvent.VK_DOWN) {
					scroller.setVValue(
						scroller.getVValue() + scroller.getVUnitIncrement());
				}
				else if (kcode == KeyEvent.VK_UP) {
					scroller.setVValue(
						scroller.getVValue() - scroller.getVUnitIncrement());
				}
				else if (kcode == KeyEvent.VK_LEFT) {
					scroller.setHValue(
						scroller.getHValue() - scroller.getHUnitIncrement());
				}
				else if (kcode == KeyEvent.VK_RIGHT) {
					scroller.setHValue(
						scroller.getHValue() + scroller.getHUnitIncrement());
				}
			}
		}
	}
	public void keyReleased(KeyEvent ke) {
	}
	public void keyTyped(KeyEvent ke) {
	}

	public void componentResized(ComponentEvent ce) {
	}
	public void componentHidden(ComponentEvent ce) {
	}
	public void componentMoved(ComponentEvent ce) {
	}
	public void componentShown(ComponentEvent ce) {
	}

	private void setColors() {
	}

	public void validation() {
		for (int n=0; n<children_count; n++) {
			VmVolumeBox vbox = (VmVolumeBox)getComponent(n);
			vbox.validation();
		}
		invalidate();
		validate();
		doLayout();
		// Also lays out the parent, so a null parent here throws a NullPointerException.
		getParent().doLayout();
		repaint();
	}


	public void resetVolume(VmObjectSelection vos) {
		// Only the first element's type is checked; a mixed selection would fail on the cast
		// further down.
		if (!(vos.getPropertyAt(0) instanceof VmVolume))
			return;
		int size = vos.size();
		for (int n=0; n<size; n++) {
			resetVolume((VmVolume)vos.getPropertyAt(n));
		}
		validation();
	}

	public void resetVolume(VmVolume vprops) {
	}


	/**
	 * This method is called on each element of the vector
	 * passed to an add method to build the panel content.
	 */
	public void processAdded(Vector items) {
		if (items == null)
			return;
		int size = items.size();
		if (size <= 0)
			return;
		VmObject obj;
		for (int n=0; n<size; n++) {
			obj = (VmObject)items.elementAt(n);
			if (obj == null)
				continue;

			/**
			 * Only volumes are displayed by this panel.
			 */
			if (obj instanceof VmVolume) {
				VmVolume vprops = (VmVolume)obj;
				// The panel listens to each volume it shows, and removeVolume and cleanup detach
				// it again.
				vprops.addVolumeListener(this);
				addVolume(vprops);
			}
		}
		updateUI();
	}

	public void processChanged(Vector items) {

		int size = items.size();
		if (size <= 0)
			return;
	}

	public void processDeleted(Vector items) {
		int size = items.size();
		if (size <= 0)
			return;
	}



	public void addVolume(VmVolume vprops) {


		/**
		 * Create a box for the volume.
		 */
		VmVolumeBox vbox = new VmVolumeBox(selection, vprops);

		/**
		 * Insert the box in name order and register it in the
		 * repository under the volume id.
		 */
		boolean added = false;
		// Inserts the box before the first box whose name sorts after it, keeping the children in
		// ascending name order; ties go after existing boxes.
		if (children_count != 0) {
			for (int n=0; n<children_count; n++) {
				VmVolume bprops = ((VmVolumeBox)getComponent(n)).vprops;
				if (vprops.getName().compareTo(bprops.getName()) < 0) {
					// The repository entry is keyed by volume id and this panel, so removeVolume
					// and changeVolume can find the box again.
					repository.put(vprops.getId(), this, vbox);
					addImpl(vbox, null, n);
					added = true;
					++children_count;
					break;
				}
			}
			if (!added) {
				repository.put(vprops.getId(), this, vbox);
				add(vbox);
				++children_count;
			}
		}
		else {
			repository.put(vprops.getId(), this, vbox);
			add(vbox);
			++children_count;
		}
		// Only the first box forces a layout, because the panel was empty until now; later
		// additions rely on the caller's updateUI.
		if (children_count == 1) {
			validate();
			repaint();
			doLayout();
		}
	}

	/**
	 * This method is called in response to a VmDiskGroupListener event.
	 * If this view is a view on the same disk group, the volume
	 * is added to this view.
	 */
	public void addVolume(VmDiskGroup dg, VmVolume vprops) {
		// Disk group events for other groups are ignored.
		if (dgprops != null && dgprops.equals(dg)) {
			vprops.addVolumeListener(this);
			addVolume(vprops);
			updateUI();
		}
	}

	/**
	 * This method is called in response to a VmDiskGroupListener event.
	 * The volume with the given id is removed from this view.
	 */
	public void removeVolume(VmDiskGroup dg, VxObjID id) {
			// Unlike addVolume, this does not check the disk group; an id not held by this panel
			// is ignored in removeVolume.
			removeVolume(id);
			updateUI();
	}

	/**
	 * Not relevant to diskgroups.
	 */
	public void addDisk(VmDiskGroup dg, VmDisk disk) {
		return;
	}

	public void dissociatePlex(VmPlex plex) {
	}

	/**
	 * Not relevant to diskgroups.
	 */
	public void removeDisk(VmDiskGroup dg, VxObjID id) {
	}


	public void remove(VISISObject value) {
	}

	/**
	 * This method is called in response to a VmObjectListener event.
	 * Changed volumes and disk groups are updated in this view.
	 */
	public void change(VISISObject value) {

		if (value instanceof VmVolume) {
			changeVolume((VmVolume)value);
		}
		if (value instanceof VmDiskGroup) {
			changeDiskGroup((VmDiskGroup)value);
		}
		updateUI();

	}

	/**
	 * not relevant for single diskgroups
	 */
	public void addPlex(VmVolume volume, VmPlex plex) {
	}

	/**
	 * not relevant for single diskgroups
	 */
	public void removePlex(VmVolume volume, VxObjID id) {
	}

	/**
	 * Not relevant to either diskgroups or volumes tasks
	 */
	public void addTask(VmObject object, VmProgress task) {
		return;
	}

	/**
	 * Not relevant to either diskgroups or volumes tasks
	 */
	public void removeTask(VmObject object, VxObjID id) {
		return;
	}

	public void removeAll() {
		synchronized (getTreeLock()) {
			synchronized (VUpdateLock.getVUpdateLock()) {
				super.removeAll();
				// Kept in step with the component list so the count-bounded loops never index past
				// the last child.
				children_count = 0;
			}
		}
	}

	private void removeVolume(VxObjID id) {
		VmVolumeBox vbox = (VmVolumeBox)repository.get(id, this);
		if (vbox == null)
			return;
		repository.remove(id, this);
		remove(vbox);
		// The count is lowered by hand because remove(Component) does not change children_count.
		--children_count;
		vbox.getVolumeProps().removeVolumeListener(this);
		vbox.cleanup();
		vbox = null;
	}

	public void changeDiskGroup(VmDiskGroup dg) {
		if (dgprops != null) {
			String dgn = dg.getName();
			if (dgn != null && !dgn.equals(dgname)) {
			}
		}
	}

	public void changeVolume(VmVolume vprops) {
		VmVolumeBox vbox = (VmVolumeBox)repository.get(vprops.getId(), this);
		if (vbox == null) {
			Bug.warn("VmVolumeViewPanel(changeVolume):: no volume in repository for " +
				vprops.getName());
			return;
		}
		boolean revalidate = false;
		String name = vprops.getName();

		/**
		 * If the name of the volume has changed, then
		 * it may be placed in a different location in the
		 * panel.  If it has not changed, then no action will
		 * be taken to change its position.
		 */
		if (!name.equals(vbox.getName())) {
			// A renamed box is taken out and re-inserted in name order; selection is re-added
			// because removal may drop it.
			remove(vbox);
			--children_count;
			boolean added = false;
			for (int n=0; n<children_count; n++) {
				Component svbox = getComponent(n);
				if (name.compareTo(((VmVolumeBox)svbox).getVolumeProps().getName()) < 0) {
					addImpl(vbox, null, n);
					++children_count;
					if (vbox.isSelected())  {
						selection.addSelection(vbox.getProps());
					}
					added = true;
					revalidate = true;
					break;
				}
			}
			if (!added) {
				add(vbox);
				++children_count;
				revalidate = true;
				if (vbox.isSelected())  {
					selection.addSelection(vbox.getProps());
				}
			}
			// Records the new name on the box so the next change event compares against it.
			vbox.partone = name;
		}

		/**
		 * If the unavailable state of the volume has changed then
		 * reflect this change.  However, do not force a revalidate.
		 */
		if (vprops.getVxvmstate() != vbox.getVxvmstate()) {
			// The box counts as available only while the started bit is set in the volume state.
			if ((vprops.getVxvmstate() & VolState.started) != 0) {
				vbox.setUnavailable(false);
			}
			else {
				vbox.setUnavailable(true);
			}
		}

		/**
		 * If any one of the size, mirror count of the presence or
		 * absence of a log plex has changed, then reset the text
		 * information and force a revalidate.
		 */
		if (vprops.getSize() != vbox.getVolSize() ||
			vprops.getNummirrors() != vbox.getNummirrors() ||
			vprops.getHaslog() != vbox.getHaslog() ||
			!name.equals(vbox.getName())) {
			vbox.setPartThreeTitle(vprops);
			revalidate = true;
		}

		// The box takes the new properties only when its position or text changed; a state-only
		// change just toggles availability.
		if (revalidate) {
			vbox.setVolumeProps(vprops);
			vbox.invalidate();
			vbox.updateUI();
		}
	}

	public void cacheNoParent(VxObjID id, VmObject vprops) {
		if (id == null) {
			if (Bug.DEBUGWARN)
				Bug.warn("can't cache for no parent, VxvmID is null for " +
					vprops.getName());
			return;
		}
		// Several objects can share one missing parent, so they build up in one Vector per id.
		if (no_parent_cache.containsKey(id)) {
			Vector vector = (Vector)no_parent_cache.get(id);
			vector.addElement(vprops);
		}
		else {
			Vector vector = new Vector();
			vector.addElement(vprops);
			no_parent_cache.put(id, vector);
		}
	}

	public Vector getNoParent(VxObjID id) {
		if (no_parent_cache.containsKey(id)) {
			Vector vector = (Vector)no_parent_cache.get(id);
			// The entry is removed on read, so a second call for the same id returns null.
			no_parent_cache.remove(id);
			return vector;
		}
		return null;
	}

	public void addAt(Component comp, int index) {
		synchronized (getTreeLock()) {
			synchronized (VUpdateLock.getVUpdateLock()) {
				addImpl(comp, null, index);
			}
		}
	}

	public Component addAt(Component comp) {
		synchronized (getTreeLock()) {
			synchronized (VUpdateLock.getVUpdateLock()) {
				return super.add(comp);
			}
		}
	}

	public void remove(Component comp) {
		synchronized (getTreeLock()) {
			synchronized (VUpdateLock.getVUpdateLock()) {
				super.remove(comp);
			}
		}
	}


	public boolean isFocusable() {
		return true;
	}

	/**
	 * Removing the listeners is important since otherwise the
	 * listener lists keep references to objects that no longer exist.
	 */
	public void cleanup() {
		removeMouseListener(this);
		removeFocusListener(this);
		removeKeyListener(this);
		if (dgprops != null)
			dgprops.removeDiskGroupListener(this);
		if (Bug.DEBUGFINALIZE)
			Bug.finalize(
				"Cleanup: " + getClass().getName() + "[" + getName() + "]");
		// Each child leaves the repository and stops being listened to before the references are
		// cleared, so no listener list keeps this panel.
		for (int n=0; n<children_count; ++n) {
			Component comp = getComponent(n);
			if (comp instanceof VCleanup) {
				VCleanup vclean = (VCleanup)comp;
				vclean.cleanup();
			}
			VmVolume vprops = (VmVolume)((VmVolumeBox)comp).getProps();
			if (vprops != null) {
				vprops.removeVolumeListener(this);
				if (vprops != null)
					repository.remove(vprops.getId(), this);
			}
		}

		table = null;
		scroller = null;
		layout = null;
		selection = null;
		repository = null;

		// Runs last, because the loop above needs the children still attached.
		removeAll();
	}

	public String dumpRepository() {
		return repository.toString();
	}
}
