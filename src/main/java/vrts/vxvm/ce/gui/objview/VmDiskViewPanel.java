package vrts.vxvm.ce.gui.objview;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.common.util.VConstants;
import vrts.common.util.VOrientation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.utils.ObjectUtility;
import vrts.onegui.util.VoHashtable;
import vrts.onegui.vm.layout.VColumnLayout;
import vrts.onegui.vm.layout.VObjFlowLayout;
import vrts.onegui.vm.menus.VCheckBoxMenuItem;
import vrts.onegui.vm.menus.VoPopupMenu;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VFill;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.util.VUpdateLock;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.actions.VmDVPrintDisplayAction;
import vrts.vxvm.ce.gui.objview.actions.VmDVVolumeDisplayModeAction;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmRegion;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWinPartition;

/**
 * Top level panel for DiskView.
 */
public class VmDiskViewPanel extends JPanel implements
  VCleanup,
  FocusListener,
  MouseListener,
  KeyListener,
  Runnable,
  PreferenceListener,
  VmObjectSelectionChangedListener,
  VmObjectUpdate,
  Printable {
    private static final long serialVersionUID = 1L;    // default serial version ID

    /**
     * Enclosing scroll pane: focus highlighting, arrow-key scrolling, the vertical maximum and
     * viewport re-layout are all pushed to it.
     */
    VScrollPane scroller;

    /**
     * Selection shared with every disk box and popup action; projectSubdiskVolRelationship reads
     * it to decide which regions to mark, and cleanup sets it to null, so the panel must not be
     * used after cleanup.
     */
    VmObjectSelection selection;

    // store VxStorageBox and VmDisk object
    // as a set of box and event.
    private VxBoxRepository repository;

    // vector table is not null if DiskView is displaing
    // set of disks selected in HorizontalView
    private Vector table = null;

    // VmDiskGroup is not null if DiskView is displaing
    // all disks in DiskGorup selected in HorizontalView    
    private VmDiskGroup dgprops = null;

    // handles availability of Disk Group selected in HorizontalView
    private VmDatabaseWatcher dgw;

    // subdiskParents maps subdisk ids to their parent VmDiskBox
    public VoHashtable subdiskParents = new VoHashtable();

    // Is subdisk horizontal (beside disk) or vertical (below disk)
    // as defined by the preferences panel
    private boolean subdisks_horizontal;

    // number of children
    protected int children_count = 0;

    // threads
    private boolean useThread = false;
    /**
     * useThread starts false and nothing in this class sets it, so the constructor builds the
     * panel directly and uses the timer rather than this thread.
     */
    private Thread thread;

    // Disks are separated from each other with this gap in pixels
    private int disk_separation_gap = 5;

    /**
     * Cursor that setWaitCursor(false) restores; if it is null, the default cursor is used
     * instead.
     */
    private static final Cursor origCursor = VConstants.defaultCursor;
    private Cursor currentCursor = VConstants.defaultCursor;

    // Compare Number in String utility
    private VmCompareNumberInString comparator;

    /**
     * Swing timer that polls bChange every second; refreshView stops it while rebuilding and
     * restarts it on each exit path.
     */
    private Timer timer;

    /**
     * Raised by changeView and cleared by the timer before it calls refreshView, so several
     * changes within one second cost a single rebuild.
     */
    private boolean bChange;

    /**
     * Once set, refreshView re-applies the current table instead of following the globally
     * selected object.
     */
    private boolean bIndependent = false;

    /**
     * Scale used only by print; a value of zero is replaced by 1 there.
     */
    double scale_factor = 0.5;

    //------------------------------- 
    // popup related stuff

    VoPopupMenu popup = null;                       // popup context menu

    /**
     * menu items
     */
    JMenuItem refresh;
    JMenuItem print;
    VCheckBoxMenuItem volume_details;
    VCheckBoxMenuItem full_volume;
    VCheckBoxMenuItem projection;
    VCheckBoxMenuItem legend;
    VCheckBoxMenuItem expand;

    // actions for popup menu items
    VmDiskViewRefreshAction refresh_action;
    /**
     * Each action is created with this panel and the selection, and doPopup also registers it as
     * the action listener of its own menu item; all stay null until the first popup is shown.
     */
    VmDiskViewExpandAction expand_action;
    VmDiskViewVolDetailsAction details_action;
    VmDiskViewSDToVolumeAction projection_action;
    VmDiskViewShowLegendAction legend_action;
    VmDVVolumeDisplayModeAction full_volume_action;
    VmDVPrintDisplayAction printAction;

    /**
     * Scratch selection that doPopup adds the disk group to.
     */
    VmObjectSelection tmpsel = new VmObjectSelection();

    //------------------------------- 

    /** Creates the disk view panel and starts the refresh timer. */
    public VmDiskViewPanel(VmObjectSelection selection, VScrollPane scroller, Vector table, VmDiskGroup dgprops) {
        this.scroller = scroller;
        this.dgprops = dgprops;
        this.selection = selection;
        // The repository is obtained from a static accessor, so boxes of other panels live in it
        // too; every key here is paired with an owner object to keep them apart.
        repository = VxBoxRepository.getRepository();
        this.table = table;

        if (useThread) {
            thread = new Thread(this);
            thread.start();
        } else {
            // The panel is built before the timer starts, so the first tick already sees the disk
            // boxes.
            buildPanel();
            // refresh the view at most once a second after a change was signalled
            timer = new Timer(1000, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    if (bChange) {
                        // Clearing the flag before refreshing means a change signalled during the
                        // rebuild triggers one more refresh on a later tick.
                        bChange = false;
                        refreshView();
                    }
                }
            });
            timer.start();
        }
    }

    public void setIndependent() {
        // Also tells the watcher to follow the current table; if buildPanel created no watcher,
        // only the flag is set.
        bIndependent = true;
        if (dgw != null)
            dgw.setIndependent(table);
    }

    @Override
    public void changeView() {
        // Only records the change; the actual rebuild happens on the next timer tick.
        bChange = true;
    }

    /**
     * Sets up the layout, the listeners and the disk boxes of the panel.
     */
    public void buildPanel() {
        comparator = new VmCompareNumberInString();
        int gap = disk_separation_gap;
        setBorder(new EmptyBorder(VGuiGlobals.insets_5_5_5_5));

        // The orientation preference is read only here, and buildPanel is the only place the
        // layout manager is chosen, so a later change of this preference does not swap the layout
        // of an existing panel.
        subdisks_horizontal = ((Boolean) VxVmCommon.vup.get("subdiskOrientationHorizontal")).booleanValue();

        // Set new Layout as desired  -- if it changes
        if (subdisks_horizontal) {
            // With horizontal subdisks the disk boxes form a single left- and top-aligned column
            // without fill; otherwise a flow layout places them with the same 5-pixel gap
            // horizontally and vertically.
            VColumnLayout layout = new VColumnLayout(VOrientation.LEFT, VOrientation.TOP, gap);
            layout.setFill(VFill.NONE);
            setLayout(layout);
        } else {
            setLayout(new VObjFlowLayout(0, gap, gap));
        }

        setColors();
        // These listener registrations are undone one for one in cleanup.
        addFocusListener(this);
        addMouseListener(this);
        addKeyListener(this);
        selection.addVmObjectSelectionChangedListener(this);
        VxVmCommon.vup.addPreferenceListener(this);

        // The status of Disk Group selected in HorizontalView
        // is monitered with VmDatabaseWatcher
        if (dgprops != null) {
            dgw = new VmDatabaseWatcher(this, dgprops);
            dgw.registerForEvent("*");
        } else if (table != null) {
            if (table.size() > 0) {
                dgw = new VmDatabaseWatcher(this, (VmDisk) (table.elementAt(0)));
                dgw.registerForEvent("*");
            } else {
                dgw = new VmDatabaseWatcher(this);
            }
        }
        // processAdded returns at once for a null table, so a panel built only for a disk group
        // gets its boxes later through setTable or the watcher.
        processAdded(table);
    }

    @Override
    public void run() {
        if (useThread)
            ;
        // Runs on the worker thread only when the constructor started one.
        buildPanel();
    }

    /**
     *
     * @param vector of VmDisks
     */
    @Override
    public void setDisks(Vector vector) {
        // Clearing dgid stops the watcher from treating events as belonging to a disk group before
        // the explicit disk list replaces the view.
        dgw.dgid = null; // Override DG monitor
        setTable(vector);
    }

    @Override
    public void setObserveObject(IData data) {
        // The watcher keeps this object so it can relate incoming events to what the view is
        // showing.
        dgw.selObject = data;
    }

    @Override
    public void setDiskGroup(VmDiskGroup dgprops) {
        // The watcher starts tracking the group before the view is rebuilt from the group's disks.
        dgw.addDiskGroup(dgprops);
        setTable(dgprops);
    }

    @Override
    public boolean isOpaque() {
        // Reporting opaque tells Swing this panel paints its whole area, so nothing behind it is
        // repainted.
        return true;
    }

    /**
     * How many children does this have?
     */
    public int getChildrenCount() {
        return children_count;
    }

    //-----------------FocusListener ----------
    @Override
    public boolean isFocusable() {
        // The panel reports itself as not focusable, though mousePressed still calls requestFocus.
        return false;
    }

    /** setTable */
    protected void setTable(Vector table) {
        // Filtering of unreadable disks applies only when VxVmCommon.getOSType returns 0 for the
        // selected object; for other types the table is used as given.
        IData obj = ObjectUtility.getSelectedObject();
        boolean useReadableDisks = true;
        int storageType = VxVmCommon.getOSType(obj);
        if (storageType == 0) {
            Vector readableTable = new Vector();
            if (VxVmCommon.vup != null) {
            // The readableDiskOption preference is read only when the preference store exists;
            // otherwise unknown disks are kept.
            useReadableDisks = ((Boolean) VxVmCommon.vup
                    .get("readableDiskOption")).booleanValue();
            }
            if (table != null) {
                for (int i = 0; i < table.size(); i++) {
                    VmDisk disk = (VmDisk) table.elementAt(i);
                    // With the option off, disks that report isDiskUnknown are dropped; with it
                    // on, every disk is copied.
                    if (!useReadableDisks && disk.isDiskUnknown()) {
                        continue;
                    } else {
                        readableTable.addElement(disk);
                    }
                }
            }
            // If filtering leaves nothing, the unfiltered table stays in use: three disks that are
            // all unknown, with the option off, still give three boxes.
            if (readableTable != null && readableTable.size() > 0) {
                table = readableTable;
            }
        }
        // tear-down old ones.
        for (int i = children_count - 1; i >= 0; i--) {
            Component child = getComponent(i);
            if (child instanceof VmDiskBox) {
                VmDiskBox old_dbox = (VmDiskBox) child;
                repository.remove(old_dbox.getDiskProps().getId(), this);
                old_dbox.cleanup();
            }
        }
        // The overridden removeAll already resets children_count; setting it again keeps the count
        // at zero regardless.
        removeAll();                                    // just to be sure
        children_count = 0;

        this.table = table;
        // Rebuilding goes through addDisk, so boxes are sorted again and duplicate disks in the
        // table get a single box.
        processAdded(this.table);
    }

    /** setTable( VmDiskGroup ) */
    protected void setTable(VmDiskGroup dgprops) {
        this.dgprops = dgprops;
        // Remembers the group so doPopup can use it, then rebuilds from the group's full disk
        // list.
        setTable(dgprops.getAllDisks());
    }

    @Override
    public void removeAll() {
        // Keeps children_count consistent with the now empty container.
        super.removeAll();
        children_count = 0;
    }

    /**
     * expandAll - all the children
     */
    public void expandAll() {
        // Each of the first children_count components is cast to VmDiskBox, so only disk boxes may
        // occupy those positions.
        for (int i = 0; i < children_count; i++) {
            VmDiskBox dbox = (VmDiskBox) getComponent(i);
            dbox.setExpanded(true);
            // measure runs before invalidate so the box's preferred size already reflects the
            // expanded state when the panel is resized below.
            dbox.measure();
            dbox.invalidate();
        }
        // Resizing to the preferred size before laying out lets the scroll pane see the new total
        // height.
        setSize(getPreferredSize());
        invalidate();
        doLayout();
    }

    /**
     * refreshView
     */
    public void refreshView() {
        // Debug trace through the product's logging helper.
        Bug.log("======= refreshView");
        // The timer is stopped so no tick starts a second rebuild while this one runs; each return
        // path below restarts it.
        if (timer != null)
            timer.stop();
        if (bIndependent) {
            // Independent panels rebuild from their stored table and ignore the global selection.
            if (table != null)
                setTable(table);
            invalidate();
            if (timer != null)
                timer.start();
            return;
        }
        IData data = ObjectUtility.getSelectedObject();
        // With nothing selected the current boxes stay as they are.
        if (data == null) {
            if (timer != null)
                timer.start();
            return;
        }
        if (data.isA("vrts_vxvm_diskgroup")) {
            // refresh DGs
            try {
                VmDiskGroup dgProps = VmObjectFactory.createDiskGroup(data);
                setTable(dgProps);
            } catch (InvalidTypeException ex) { }
        } else if (data.isA("vrts_vxvm_volume")) {
            try {
                VmVolume vmvol = VmObjectFactory.createVolume(data);
                // For a volume, the disks of the volume are shown; when getOSType returns 0 and
                // the volume has a DCO child that is a base volume, the disks of that DCO volume
                // are appended too.
                Vector disksForVolume = vmvol.getDisksForVolume();
                int storageType = VxVmLibCommon.getOSType(vmvol.getIData());
                if (storageType == 0) {
                    Vector dcoVec = vmvol.getdcoChild();
                    if (dcoVec != null && dcoVec.size() > 0) {
                        VxObjID dcoID = (VxObjID) dcoVec.elementAt(0);
                        IData dco = VmObjectFactory.getIDataFromId(vmvol
                                .getIData(), dcoID);
                        if (dco != null &&
                                dco.isA("vrts_vxvm_base_volume")) {
                            try {
                                VmVolume v1 = VmObjectFactory.createVolume(dco);
                                Vector vec = v1.getDisksForVolume();
                                // A disk that belongs to both the volume and its DCO volume
                                // appears twice in this list, but addDisk rejects the repeat, so
                                // it gets one box.
                                disksForVolume.addAll(vec);
                            } catch (InvalidTypeException ex) {
                                Bug.log(this, ex);
                            }
                        }
                    }
                }
                setTable(disksForVolume);
            } catch (InvalidTypeException ex) {
            }
        } else if (data.isA("vrts_vxvm_disk")) {
            try {
                // A single selected disk produces a one-element table.
                VmDisk disk = VmObjectFactory.createDisk(data);
                Vector vector = new Vector();
                vector.add(disk);
                setTable(vector);
            } catch (InvalidTypeException ex) {
            }
        } else {
            // Any other object is searched for disk children; objects that cannot be wrapped as
            // VmDisk are skipped, and if none remain the current view is kept.
            Vector table2 = new Vector();
            Vector disks = VxVmCommon.getObjects(data, "vrts_vxvm_disk");
            if (disks != null) {
                for (int i = 0; i < disks.size(); i++) {
                    try {
                        IData datp = (IData) disks.elementAt(i);
                        VmDisk disk = new VmDisk(datp);
                        table2.addElement(disk);
                    } catch (InvalidTypeException ex) {
                    }
                }
            }
            if (table2 != null && table2.size() > 0)
                setTable(table2);
        }
        invalidate();
        if (timer != null)
            timer.start();
    }

    /**
     * showVolumeDetailsInSubdisks
     */
    public void showVolumeDetailsInSubdisks() {
        // Each box updates how it shows volume details in its regions, then the panel is laid out
        // and repainted as a whole.
        for (int i = 0; i < children_count; i++) {
            VmDiskBox dbox = (VmDiskBox) getComponent(i);
            dbox.showVolumeDetail();
            dbox.invalidate();
        }
        invalidate();
        doLayout();
        repaint();
    }

    /**
     * showFullVolumeInfo for Volume detailed display
     */
    public void showFullVolumeInfo() {
        // Same pass as showVolumeDetailsInSubdisks, but switching each box to its full-volume
        // display.
        for (int i = 0; i < children_count; i++) {
            VmDiskBox dbox = (VmDiskBox) getComponent(i);
            dbox.showFullVolumeInfo();
            dbox.invalidate();
        }
        invalidate();
        doLayout();
        repaint();
    }

    /**
     * projectSubdiskToVolume - projects subdisk to volume
     */
    public void projectSubdiskToVolume() {
        // The projection preference is read first so the repository marks are set or cleared
        // before each box re-reads them.
        boolean on = ((Boolean) VxVmCommon.vup.get("diskViewSdVolumeMap")).booleanValue();
        projectSubdiskVolRelationship(on);
        for (int i = 0; i < children_count; i++) {
            VmDiskBox dbox = (VmDiskBox) getComponent(i);
            dbox.projectSubdiskToVolume();
            dbox.measure();
            dbox.invalidate();
        }
        // validation resizes the panel and re-lays out the viewport after the boxes were
        // remeasured.
        validation();
    }

    /**
     * projectSubdiskVolRelationship
     * @param on <code>true</code> to be projected
     */
    private void projectSubdiskVolRelationship(boolean on) {
        // For every selected object, marks in the repository all regions of the same volume: for a
        // subdisk all subdisks of its volume, for a partition all partition children of its
        // volume. Other object types are skipped.
        int size = selection.size();
        for (int i = 0; i < size; i++) {
            VmObject vmobj = selection.getPropertyAt(i);
            if (!(vmobj instanceof VmSubdisk)) {
                if ((vmobj instanceof VmWinPartition)) {
                    // double check for cv some how got in.
                    VmWinPartition wpart = (VmWinPartition) vmobj;
                    IData data = wpart.getIData();
                    // Container volumes are passed over even when they arrive wrapped as
                    // partitions.
                    if (data.getType().equals("vrts_vxvm_containervolume"))
                        continue;
                    // The LDM volume type defaults to 0 when the property is missing.
                    Property prop = data.getProperty("LDM VOLUME TYPE");
                    long ldmType = 0;
                    if (prop != null) {
                        Uint32 ldmVolumeType = (Uint32) prop.getValue();
                        ldmType = ldmVolumeType.longValue();
                    }
                    if (ldmType >= 6L || ldmType <= 8L) {
                        try {
                            VmWinPartition partition = new VmWinPartition(data);
                            VmVolume vmvol = partition.getVolume();
                            // A partition with no volume ends the whole method, so selected
                            // objects after it are not processed.
                            if (vmvol == null)
                                return;
                            Vector vec = new Vector();
                            Vector children = VxVmCommon.getChildren(vmvol.getIData(), "vrts_vxvm_partition");
                            IData child = null;
                            for (int j = 0; j < children.size(); j++) {
                                child = (IData) children.elementAt(j);
                                // Each partition child of the volume is marked, including the
                                // selected one itself.
                                repository.project(child.getId(), on);
                            }
                            // This break leaves the loop over the selection, so at most one
                            // partition's volume is projected per call.
                            break;
                        } catch (InvalidTypeException exp) {
                            return;
                        }
                    }
                }
                continue;
            }
            VmSubdisk subdisk = (VmSubdisk) vmobj;
            VmPlex plex = subdisk.getPlex();
            // A subdisk without a plex also ends the whole method, not just this iteration.
            if (plex == null)
                return;
            VmVolume vmvol = plex.getVolume();
            // could b null if partition is not part of a volume
            Vector subvec = new Vector();
            if (vmvol != null) {
                subvec = vmvol.getSubdisksForVolume();
            }
            VmSubdisk sub = null;
            int size2 = subvec.size();
            for (int j = 0; j < size2; j++) {
                sub = (VmSubdisk) subvec.elementAt(j);
                // on decides whether each subdisk is marked or unmarked for projection.
                repository.project(sub.getId(), on);
            }
        }
    }

    /**
     * collapseAll - collapses all disk boxes
     */
    public void collapseAll() {
        // Only the expanded flag is changed here; basic and layout modes rely on this collapse
        // before switching.
        for (int i = 0; i < children_count; i++) {
            ((VmDiskBox) getComponent(i)).setExpanded(false);
        }
        setSize(getPreferredSize());
        invalidate();
        validate();
        // The scroll pane is laid out again so its scrollbars follow the reduced size.
        scroller.doLayout();
    }

    /**
     * setBasicMode - collapses all and puts disk boxes into basic mode
     */
    public void setBasicMode() {
        // Collapsing first means every box enters basic mode from the same collapsed state.
        collapseAll();
        for (int i = 0; i < children_count; i++) {
            ((VmDiskBox) getComponent(i)).setBasicMode();
        }
        setSize(getPreferredSize());
        invalidate();
        validate();
    }

    /**
     * setLayoutMode - collapses all and puts disk boxes into layout mode
     */
    public void setLayoutMode() {
        // Collapsing first means every box enters layout mode from the same collapsed state.
        collapseAll();
        for (int i = 0; i < children_count; i++) {
            ((VmDiskBox) getComponent(i)).setLayoutMode();
        }
        setSize(getPreferredSize());
        invalidate();
        validate();
    }

    /**
     * validation - resizes the panel and lays out the viewport again
     */
    public void validation() {
        // Resizes to the preferred size, re-validates and then lays out the viewport so the
        // visible area matches the new size.
        setSize(getPreferredSize());
        invalidate();
        validate();
        scroller.getViewport().doLayout();
    }

    /** setColors */
    private void setColors() { }

    /**
     * Prints the disk boxes, spread over as many pages as needed.
     */
    @Override
    public int print(Graphics g, PageFormat pg, int pageIndex) {
        // The imageable area is taken from the Paper, whose values are in portrait terms, which is
        // why width and height are swapped for landscape below.
        Paper paper = pg.getPaper();
        double pgWidth = paper.getImageableWidth();
        double pgHeight = paper.getImageableHeight();
        double pgX = paper.getImageableX();
        double pgY = paper.getImageableY();

        int orientation = pg.getOrientation();

        // what is the size of this panel?
        Dimension dim = getSize();

        // A zero scale would make every page empty, so it is treated as no scaling.
        if (scale_factor == 0.0) {
            scale_factor = 1;
        }
        if (scale_factor != 1) {
            // Scaled size rounds down and adds one pixel: a 1000x700 panel at 0.5 gives 501x351.
            dim.width = (int) Math.floor(dim.width * scale_factor) + 1;
            dim.height = (int) Math.floor(dim.height * scale_factor) + 1;
        }

        Graphics2D g2d = (Graphics2D) g;

        int rows, cols;
        if (orientation == PageFormat.LANDSCAPE) {
            double x = pgWidth;
            pgWidth = pgHeight;
            pgHeight = x;
            // Rows and columns round down and add one, so a page is always counted for a partial
            // tile: 501x351 on a 468x648 portrait area gives 1 row and 2 columns, 2 pages in all.
            rows = (int) Math.floor(dim.height / pgHeight) + 1;
            cols = (int) Math.floor(dim.width / pgWidth) + 1;
        } else {
            rows = (int) Math.floor(dim.height / pgHeight) + 1;
            cols = (int) Math.floor(dim.width / pgWidth) + 1;
        }
        // Page indexes run from 0 to rows*cols-1; any higher index ends the print job.
        if (pageIndex > (rows * cols) - 1)
            return Printable.NO_SUCH_PAGE;

        int r, c;
        if (orientation == PageFormat.LANDSCAPE) {
            // Pages run row by row: with 2 columns, page 3 is row 1, column 1.
            r = (int) Math.floor(pageIndex / cols);
            c = pageIndex - (r * cols);
        } else {
            r = (int) Math.floor(pageIndex / cols);
            c = pageIndex - (r * cols);
        }

        // Translating by the tile's offset brings that part of the drawing to the imageable
        // origin; scaling afterwards keeps the offsets in page units while the boxes are drawn at
        // scale_factor.
        g2d.translate(pgX - (c * pgWidth), pgY - (r * pgHeight));
        g2d.scale(scale_factor, scale_factor);

        // Each disk box prints into the same transformed graphics, once per page.
        for (int kid = 0; kid < children_count; kid++) {
            VmDiskBox db = (VmDiskBox) getComponent(kid);
            db.printComponent(g2d);
        }
        return Printable.PAGE_EXISTS;
    }

    /**
     * childrenSize, returns the size of all the children of this panel,
     * the size of which controls the scrollbars.
     */
    protected Dimension childrenSize() {
        // Width is the widest box and height the sum of every box height plus one gap each, with a
        // gap of margin on both sides: boxes of 300x100 and 250x80 with a gap of 5 give 310x200.
        int gap = disk_separation_gap;
        int w, h;
        w = h = 0;

        for (int i = 0; i < children_count; i++) {
            VmDiskBox dbox = (VmDiskBox) getComponent(i);
            Dimension dim = dbox.getSize();
            w = Math.max(w, dim.width);
            h += gap + dim.height;
        }

        return new Dimension(w + (2 * gap), h + (2 * gap));
    }

    // ============== VmObjectSelectionChangedListener ============
    /**
     * Prepare Volume detailed display to be projected
     */
    @Override
    public void selectionChanged(VmObjectSelectionChangedEvent e) {
        // Nothing is done unless projection is switched on in the preferences.
        boolean on = ((Boolean) VxVmCommon.vup.get("diskViewSdVolumeMap")).booleanValue();
        if (!on) {
            return;
        }

        // clear the projection
        repository.clearProjection();
        // Clearing first and then marking from the new selection leaves only the new selection's
        // volume highlighted.
        projectSubdiskVolRelationship(true);
        for (int i = 0; i < children_count; i++) {
            VmDiskBox dbox = (VmDiskBox) getComponent(i);
            dbox.projectSubdiskToVolume();
            dbox.measure();
            dbox.invalidate();
        }
        // The panel is resized before validation, which resizes and lays out again and then lays
        // out the viewport.
        setSize(getPreferredSize());
        validation();
        scroller.getViewport().doLayout();
    }

    // ============= FocusListener
    /**
     * FocusListener. fires when the objects get focused.
     */
    @Override
    public void focusLost(FocusEvent e) {
        // Focus is shown on the scroll pane rather than on this panel.
        scroller.setFocus(false);
        scroller.repaint();
    }

    @Override
    public void focusGained(FocusEvent e) {
        // The scroll pane draws the focus state, so it is repainted when focus arrives.
        scroller.setFocus(true);
        scroller.repaint();
    }

    //----------------------------------------------------------
    // MouseListener stuff, used to handle the context menu events
    //----------------------------------------------------------

    /**
     * @param me MouseEvent
     */
    private void doPopup(MouseEvent me) {
        if (dgprops != null) {
            tmpsel.addSelection(dgprops);
        }
        int mex = me.getX();
        int mey = me.getY();

        // The menu is built once on the first popup; checkbox states come from the preferences at
        // that moment, and preferenceChanged keeps the projection, volume detail and expand items
        // in step afterwards.
        if (popup == null) {
            popup = new VoPopupMenu();
            refresh_action = new VmDiskViewRefreshAction(this, selection);
            refresh = popup.add(refresh_action);
            refresh.addActionListener(refresh_action);
            expand_action = new VmDiskViewExpandAction(this, selection);
            // A missing diskViewExpand preference counts as expanded.
            Boolean bObj = (Boolean) VxVmCommon.vup.get("diskViewExpand");
            boolean b = true;
            if (bObj != null)
                b = bObj.booleanValue();
            expand = popup.addCheckBox(expand_action);
            expand.addActionListener(expand_action);
            expand.setState(b);
            details_action = new VmDiskViewVolDetailsAction(this, selection);
            boolean details_on = ((Boolean) VxVmCommon.vup.get("diskViewVolumeDetail")).booleanValue();
            volume_details = popup.addCheckBox(details_action);
            volume_details.addActionListener(details_action);
            volume_details.setSelected(details_on);
            full_volume_action = new VmDVVolumeDisplayModeAction(this, selection);
            boolean full_on = ((Boolean) VxVmCommon.vup.get("diskViewShowFullVolumeInfo")).booleanValue();
            full_volume = popup.addCheckBox(full_volume_action);
            full_volume.addActionListener(full_volume_action);
            full_volume.setSelected(full_on);
            projection_action = new VmDiskViewSDToVolumeAction(this, selection);
            boolean projection_on = ((Boolean) VxVmCommon.vup.get("diskViewSdVolumeMap")).booleanValue();
            projection = popup.addCheckBox(projection_action);
            projection.addActionListener(projection_action);
            projection.setSelected(projection_on);
            legend_action = new VmDiskViewShowLegendAction(this, selection);
            boolean legend_on = ((Boolean) VxVmCommon.vup.get("diskViewShowLegend")).booleanValue();
            legend = popup.addCheckBox(legend_action);
            legend.addActionListener(legend_action);
            legend.setSelected(legend_on);
            printAction = new VmDVPrintDisplayAction(this, this);
            print = popup.add(printAction);
            print.addActionListener(printAction);
            add(popup);
        }

        // Starts from the helper's suggested point and then keeps the menu inside the panel.
        Point pos = VGuiUtil.getDesiredPopupMenuLocation(me, popup);
        int w = popup.getWidth();
        // Before the menu has been shown it has no size, so fixed fallback sizes stand in for the
        // width and height.
        if (w == 0)
            w = 133;           // default popup width
        int h = popup.getHeight();
        if (h == 0)
            h = 145;          // default popup height
        mex = pos.x;
        mey = pos.y;
        Point p1 = new Point(mex + w, mey);
        Point p2 = new Point(mex, mey + h);
        // Only one adjustment applies: if the right edge would fall outside the panel the menu
        // moves left by its width, for example x 900 with width 133 in a 1000-pixel panel moves to
        // 767; otherwise, if the bottom would fall outside, it moves up by its height.
        if (!contains(p1))
            mex -= w;
        else if (!contains(p2))
            mey -= h;
        popup.show(this, mex, mey);
    }

    /**
     * MouseListener. fires when mouse button is pressed.
     */
    @Override
    public void mousePressed(MouseEvent e) {
        // Requesting focus on press lets the arrow keys scroll the view after a click.
        requestFocus();
        int mod = e.getModifiers();

        // Both press and release are checked because platforms differ on which of the two events
        // reports isPopupTrigger.
        if (((mod & MouseEvent.BUTTON3_MASK) == MouseEvent.BUTTON3_MASK) &&
                e.isPopupTrigger())
            this.doPopup(e);
    }

    /**
     * MouseListener. fires when mouse button is reeleased.
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        int mod = e.getModifiers();

        if (((mod & MouseEvent.BUTTON3_MASK) == MouseEvent.BUTTON3_MASK) &&
                e.isPopupTrigger())
            this.doPopup(e);
    }

    /**
     * MouseListener. fires when mouse is exited.
     */
    @Override
    public void mouseExited(MouseEvent e) { }

    /**
     * MouseListener. fires when mouse is entered.
     */
    @Override
    public void mouseEntered(MouseEvent e) { }

    /**
     * MouseListener. fires when mouse is clicked.
     */
    @Override
    public void mouseClicked(MouseEvent e) { }

    //----------------------------------------------------------
    // KeyListener stuff, used to handle keyboard navigation.
    //----------------------------------------------------------

    /** KeyListener. fires when key is pressed. */
    @Override
    public void keyPressed(KeyEvent e) {
        // be sure that the tree is not being updated by another thread
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                // Each arrow key moves the matching scrollbar by one unit increment; all other
                // keys are ignored.
                int kc = e.getKeyCode();
                if (kc == KeyEvent.VK_DOWN) {
                    scroller.setVValue(scroller.getVValue() + scroller.getVUnitIncrement());
                } else if (kc == KeyEvent.VK_UP) {
                    scroller.setVValue(scroller.getVValue() - scroller.getVUnitIncrement());
                } else if (kc == KeyEvent.VK_LEFT) {
                    scroller.setHValue(scroller.getHValue() - scroller.getHUnitIncrement());
                } else if (kc == KeyEvent.VK_RIGHT) {
                    scroller.setHValue(scroller.getHValue() + scroller.getHUnitIncrement());
                }
            }
        }
    }

    /** KeyListener. fires when key is released. */
    @Override
    public void keyReleased(KeyEvent e) { }

    /** KeyListener. fires when key is typed. */
    @Override
    public void keyTyped(KeyEvent e) { }

    public void preferenceChanged(PreferenceEvent evt) {
        String SDMAP = "diskViewSdVolumeMap";
        String VOLUME_DETAIL = "diskViewVolumeDetail";
        String EXPAND = "diskViewExpand";

        String which = evt.getPreferenceName();
        // Events without a preference name are ignored.
        if (which == null || which.length() == 0)
            return;

        // The menu items exist only after the first popup, so they are synced only then.
        if (popup != null) {
            if (SDMAP.equals(which)) {
                projection.setSelected(((Boolean) VxVmCommon.vup.get("diskViewSdVolumeMap")).booleanValue());
            } else if (VOLUME_DETAIL.equals(which)) {
                boolean state = ((Boolean) VxVmCommon.vup.get("diskViewVolumeDetail")).booleanValue();
                volume_details.setSelected(state);
                // The full-volume item is usable only while volume details are shown.
                full_volume.setEnabled(state);
                showVolumeDetailsInSubdisks();
            } else if (EXPAND.equals(which)) {
                boolean b = ((Boolean) VxVmCommon.vup.get("diskViewExpand")).booleanValue();
                expand.setSelected(b);
            }
        }
        IData data = ObjectUtility.getSelectedObject();
        int storageType = VxVmCommon.getOSType(data);
        // After any named preference change, the view is rebuilt only when getOSType returns 0 for
        // the selected object.
        if (storageType == 0)
            refreshView();
    }

    /**
     * processAdded
     */
    public void processAdded(Vector vector) {
        // A null vector adds nothing and leaves the size and expansion untouched.
        if (vector == null)
            return;
        int size = vector.size();
        for (int i = 0; i < size; i++) {
            VmDisk vmd = (VmDisk) vector.elementAt(i);
            // addDisk skips disks already registered for this panel, so repeated entries are
            // harmless.
            addDisk(vmd);
        }

        // FIXME: should make sure this is at least as large
        // as the actual size a container panel needs,
        // otherwise there will be a gap in the Viewport at the bottom.
        Dimension size2 = getPreferredSize();
        // The vertical scrollbar maximum follows the preferred height after all boxes are added.
        setSize(size2);
        scroller.setVMaximum(size2.height);
        invalidate();
        doLayout();
        // Newly added boxes take the expand state from the preferences.
        boolean b = ((Boolean) VxVmCommon.vup.get("diskViewExpand")).booleanValue();
        if (b)
            expandAll();
        else
            collapseAll();
    }

    /**
     * repaintAll
     */
    @Override
    public void repaintAll() {
        // Re-applies the expand preference to every box and marks the panel for layout.
        boolean b = ((Boolean) VxVmCommon.vup.get("diskViewExpand")).booleanValue();
        if (b)
            expandAll();
        else
            collapseAll();
        invalidate();
    }

    /**
     * removeDisk(VmDiskGroup)
     */
    @Override
    public void removeDisk(VmDiskGroup dgprops) {
        // Collects boxes whose disk is not in the group's current disk list, then removes them in
        // a second pass, so the index scan is not disturbed by removals.
        Vector dgdiskprops = dgprops.getAllDisks();
        Vector children = new Vector(200);
        VmDiskBox child;
        for (int i = (children_count - 1); i >= 0; i--) {
            Component kid = getComponent(i);
            if (kid instanceof VmDiskBox) {
                child = (VmDiskBox) kid;
                if (containsDisk(dgdiskprops, child.getDiskProps())) {
                } else {
                    children.addElement(kid);
                }
            }
        }
        int size = children.size();
        VmDiskBox kid;
        for (int i = 0; i < size; i++) {
            kid = (VmDiskBox) children.elementAt(i);
            dgdiskprops.remove(kid.getDiskProps());
            removeDisk(kid.getDiskProps().getId());
        }
        kid = null;
    }

    /**
     * containsDisk
     */
    private boolean containsDisk(Vector vector, VmDisk vmd) {
        // Linear search using VmDisk.equals; an empty vector gives false.
        int size = vector.size();
        for (int i = 0; i < size; i++) {
            VmDisk vmd2 = ((VmDisk) vector.elementAt(i));
            if (vmd2.equals(vmd)) {
                return true;
            }
        }
        return false;
    }

    /**
     * removeDisk(id)
     */
    public void removeDisk(VxObjID did) {
        // Removes the repository entry, the component and one from children_count together, then
        // lets the box release its own resources.
        VmDiskBox dkbox = (VmDiskBox) repository.get(did, this);
        repository.remove(did, this);
        remove(dkbox);
        children_count--;
        dkbox.cleanup();
        dkbox = null;
    }

    /**
     * addDisk
     */
    @Override
    public boolean addDisk(VmDisk props) {
        boolean added = false;

        // A disk already registered under this panel is not added again and returns false.
        if (repository.contains(props.getId(), this))
            return false;

        // The box shares subdiskParents with the panel, which is how removeSubdisk later finds a
        // region's disk box.
        VmDiskBox fb = new VmDiskBox(selection, props, subdiskParents);
        dgw.addDisk(props);

        // Add in alphabetical order
        if (children_count != 0) {
            // Find Component index to start
            for (int i = 0; i < children_count; i++) {
                VmDiskBox dbox = (VmDiskBox) getComponent(i);
                VmDisk nextdsk = dbox.getDiskProps();
                int test;
                // The sort key depends on the disk's getOSType: for 0 the disk names are compared
                // number-aware; otherwise the key is "dg/dm:da", for example dg1/disk2:c0t2d0, and
                // a null group or media name on the new disk drops that part and its separator.
                int storageType = VxVmCommon.getOSType(nextdsk.getIData());
                if (storageType == 0) {
                    test = comparator.compare(props.getName(), nextdsk.getName());
                } else {
                    StringBuffer sb1 = new StringBuffer();
                    StringBuffer sb2 = new StringBuffer();
                    if (props.getDgname() != null) {
                        sb1.append(props.getDgname()).append("/");
                    }
                    if (props.getDmname() != null) {
                        sb1.append(props.getDmname()).append(":");
                    }
                    sb1.append(props.getDaname());
                    sb2.append(nextdsk.getDgname()).append("/");
                    sb2.append(nextdsk.getDmname()).append(":");
                    sb2.append(nextdsk.getDaname());
                    test = comparator.compare(sb1.toString(), sb2.toString());
                }

                // The new box goes before the first box that sorts after it; equal keys go after
                // the existing box. Inserting disk2 into disk1, disk3 places it at index 1.
                if (test >= 0) {
                    continue;
                }
                // put it up front!
                repository.put(props.getId(), this, fb);
                // addImpl inserts at the index, where add would append.
                addImpl(fb, null, i);
                children_count++;
                added = true;
                break;
            }
            // A disk that sorts after every existing box is appended.
            if (!added) {
                // Can't be inserted in the List. So add to the end of the list
                repository.put(props.getId(), this, fb);
                add(fb);
                children_count++;
                added = true;
            }
        } else {
            repository.put(props.getId(), this, fb);
            add(fb);
            children_count++;
        }
        invalidate();
        validate();
        doLayout();
        return added;
    }

    /**
     * changeDisk
     */
    @Override
    public void changeDisk(VmDisk props) {
        // When the name changed, the box is taken out and reinserted at its new position.
        VmDiskBox fb = (VmDiskBox) repository.get(props.getId(), this);

        // Name
        if (!props.getName().equals(fb.getName())) {
            remove(fb);
            children_count--;
            boolean added = false;
            // Add in alphabetical order
            // Find Component index to start
            for (int i = 0; i < children_count; i++) {
                VmDiskBox dbox = (VmDiskBox) getComponent(i);
                VmDisk nextdsk = dbox.getDiskProps();
                // Reordering here uses plain String.compareTo, not the number-aware comparator, so
                // disk10 sorts before disk9.
                int test = props.getName().compareTo(nextdsk.getName());

                if (test < 0) {
                    // put it up front!
                    addImpl(fb, null, i);
                    children_count++;
                    added = true;
                    break;
                }
            }
            if (!added) {
                // Can't be inserted in the List. So add to the end of the list
                add(fb);
                children_count++;
            }
        }
        // Update box string if it has changed
        if (!props.getDmname().equals(fb.getDmname()) ||
                !props.getDaname().equals(fb.getDaname()) ||
                props.getPublen() != fb.getPublen() ||
                props.getUnallocated() != fb.getUnallocated()) {
            fb.setMessageString(props);
            fb.setTitle();
            fb.measure();
            fb.invalidate();
            fb.setDiskProps(props);
        }
    }

    /**
     * changeSubdisk
     */
    @Override
    public void changeSubdisk(VmDisk vmd, VmRegion vsd) {
        // Forwards to the disk's box; the disk must already have a box registered for this panel.
        VmDiskBox dbox = (VmDiskBox) repository.get(vmd.getId(), this);
        dbox.changeSubdisk(vsd);
    }

    /**
     * addSubdisk
     */
    @Override
    public boolean addSubdisk(VmDisk vmd, VmRegion vsd) {
        // The region is looked up with the disk box as owner, so the same region shown under
        // another box does not count as present.
        VxStorageBox speddb = repository.get(vmd.getId(), this);

        if (repository.contains(vsd.getId(), speddb)) {
            return false;
        }

        VmDiskBox dbox = (VmDiskBox) repository.get(vmd.getId(), this);
        dbox.addSubdisk(vsd);
        // refreshAll runs after every successful add so the box redraws its regions.
        dbox.refreshAll();
        return true;
    }

    /**
     * isSubdiskExist - whether the region already has a box in the disk's box
     * @param vmd
     * @param vsd
     * @return true - the region is already in the disk's box
     *         false - the region is not there yet
     */
    @Override
    public boolean isSubdiskExist(VmDisk vmd, VmRegion vsd) {
        // Same owner-scoped lookup as addSubdisk, without changing anything.
        VxStorageBox speddb = repository.get(vmd.getId(), this);
        if (repository.contains(vsd.getId(), speddb) == true) {
            return true;
        }
        return false;
    }

    /**
     *  removeSubdisk
     */
    @Override
    public void removeSubdisk(VxObjID did) {
        VmDiskBox dkbox = null;
        VmDiskRegionBox boffOfsd = null;

        // get its parent disk box to get a handle on their subdisk box.
        Object op = subdiskParents.get(did);
        if (op == null)
            return;
        if (op instanceof VmDiskBox) {
            dkbox = (VmDiskBox) op;
        }
        // The mapping is dropped before the region box is removed from its disk box.
        subdiskParents.remove(did);
        // The region box is found with its disk box as owner, then the disk box removes it and
        // redraws.
        dkbox.removeSubdisk(did, (VmDiskRegionBox) repository.get(did, dkbox));
        dkbox.refreshAll();
    }

    /**
     *  removePartition
     */
    @Override
    public void removePartition(VxObjID did) {
        VmDiskBox dkbox = null;
        VmDiskRegionBox boffOfsd = null;

        // get its parent disk box to get a handle on their subdisk box.
        Object op = subdiskParents.get(did);
        if (op == null)
            return;
        if (op instanceof VmDiskBox) {
            dkbox = (VmDiskBox) op;
        }
        subdiskParents.remove(did);
        dkbox.removeSubdisk(did, (VmDiskRegionBox) repository.get(did, dkbox));
    }

    /**
     * changePlexParent
     */
    @Override
    public void changePlexParent(VmPlex vmp) {
        // Plex changes matter only while volume details are displayed.
        boolean details_on = ((Boolean) VxVmCommon.vup.get("diskViewVolumeDetail")).booleanValue();
        if (!details_on)
            return;

        Vector sds = vmp.getSubdisks();
        int size = sds.size();
        for (int i = 0; i < size; i++) {
            VmSubdisk vmsd = (VmSubdisk) sds.elementAt(i);
            VxObjID sdoid = vmsd.getId();
            // Every box the repository holds for the subdisk id is updated, not only those of one
            // disk box.
            Enumeration boxes = repository.get(sdoid);
            while (boxes.hasMoreElements()) {
                VmDiskRegionBox db = (VmDiskRegionBox) boxes.nextElement();
                db.changePlexParent(vmp);
            }
        }
    }

    /**
     * changeVolume - allow an add or delete of a disk that is in the volume.
     */
    @Override
    public void changeVolume(VmVolume vmv) {
        // Volume changes matter only while volume details are displayed.
        boolean details_on = ((Boolean) VxVmCommon.vup.get("diskViewVolumeDetail")).booleanValue();
        if (!details_on)
            return;

        // first, how many children do we have?
        int count = getComponentCount();
        Vector vmd_children = vmv.getDisksForVolume();
        // Comparing the volume's disk count with the component count decides the branch: fewer
        // disks means boxes may go, more means boxes may be added, equal means each box is told
        // about the change.
        if (vmd_children.size() != count) {
            // something changed in the child list, either minus or plus
            if (vmd_children.size() < count) {
                // remove a disk
                for (int i = count - 1; i >= 0; i--) {
                    Component com = getComponent(i);
                    VmDisk vmd = null;
                    if (com instanceof VmDiskBox) {
                        boolean b = false;
                        VmDiskBox dbox = (VmDiskBox) com;
                        vmd = dbox.getDiskProps();
                        for (int dc = 0; dc < vmd_children.size(); dc++) {
                            VmDisk cand = (VmDisk) vmd_children.elementAt(dc);
                            if (cand.getId().equals(vmd.getId())) {
                                // we have a VmDiskBox matched to a vrts_vxvm_disk data object
                                dbox.changeVolume(vmv);
                                b = true;
                                break;
                            }
                        }
                        if (b == false && vmd != null) {
                            // check if the selected object is the volume
                            IData selobj = ObjectUtility.getSelectedObject();
                            // Boxes are removed only when the selected object is this very volume,
                            // compared by reference; otherwise unmatched boxes stay.
                            if (selobj == vmv.getIData()) {
                                removeDisk(vmd.getId());
                            }
                        }
                    }                                   // end of VmDiskBox
                }                                       // end of For count
            } else {
                // add a disk
                for (int i = 0; i < vmd_children.size(); i++) {
                    VmDisk cand = (VmDisk) vmd_children.elementAt(i);
                    boolean b = false;                    
                    for (int j = 0; j < count; j++) {
                        Component com = getComponent(j);
                        if (com instanceof VmDiskBox) {
                            VmDiskBox dbox = (VmDiskBox) com;
                            VmDisk vmd = dbox.getDiskProps();
                            if (cand.getId().equals(vmd.getId())) {
                                // we have a VmDiskBox matched to a vrts_vxvm_disk data object
                                dbox.changeVolume(vmv);
                                b = true;
                                break;
                            }
                        }                                   // end of VmDiskBox
                    }
                    if (b == false) {
                        IData selobj = ObjectUtility.getSelectedObject();
                        // New disks are added only when this volume is the selected object,
                        // compared by reference.
                        if (selobj == vmv.getIData()) {
                            addDisk(cand);
                        }
                    }
                }                                   // end of For count
            }
        } else {
            // inform children that their volume changed.
            for (int i = 0; i < count; i++) {
                Component com = getComponent(i);
                if (com instanceof VmDiskBox) {
                    VmDiskBox dbox = (VmDiskBox) com;
                    dbox.changeVolume(vmv);
                }
            }
        }
    }

    /**
     * changeDiskGroup
     */
    @Override
    public void changeDiskGroup(VmDiskGroup vmdg) {
    }

    /**
     * removeVolume
     */
    @Override
    public void removeVolume(VmVolume vmv) {
    }

    /**
     * addAt - method to place an objectBox
     * at this location within this container
     */
    public void addAt(Component c, int i) {
        // Inserting through this method keeps children_count in step with the container.
        addImpl(c, null, i);
        children_count++;
    }

    /**
     * dumpRepository
     */
    public String dumpRepository() {
        // Text form of the shared repository, for debugging.
        return repository.toString();
    }

    /**
     * observerShutdown - nothing to do
     */
    public void observerShutdown() { }

    /**
     * observerDebugName - name used for debugging
     */
    public String observerDebugName() {
        return "[" + toString() + "]";
    }

    /**
     * setWaitCursor() - restore proper cursor setting
     * @param on <code>true</code> to show the wait cursor
     */
    public void setWaitCursor(boolean on) {
        if (on) {
            // The wait cursor is shown only when the useWaitCursor preference is true; the Boolean
            // is unboxed directly from the preference store.
            boolean bw = (Boolean) VxVmCommon.vup.get("useWaitCursor");
            if (bw)
                currentCursor = VConstants.waitCursor;
        } else {
            if (origCursor != null) {
                currentCursor = origCursor;
            } else {
                currentCursor = VConstants.defaultCursor;
            }
        }
        setCursor(currentCursor);
    }

    /**
     * cleanup() - called when the object is to go away.
     */
    @Override
    public void cleanup() {
        // Undoes the listener registrations made in buildPanel.
        removeFocusListener(this);
        removeMouseListener(this);
        removeKeyListener(this);
        selection.removeVmObjectSelectionChangedListener(this);
        selection = null;
        VxVmCommon.vup.removePreferenceListener(this);

        if (dgw != null) {
            // Unregisters from all events before the watcher is dropped, so no further callbacks
            // reach this panel.
            dgw.unregisterForEvent("*");
            dgw = null;
        }

        // go through and clean up all VmDiskBox children.
        Component child;
        // Each child box is cleaned up and its entry removed from the shared repository, so no
        // stale box stays registered under this panel.
        for (int i = 0; i < children_count; i++) {
            child = getComponent(i);
            if (child instanceof VCleanup)
                ((VCleanup) child).cleanup();
            VmDisk o_dk = (VmDisk) ((VmDiskBox) child).getProps();
            if (o_dk != null) {
                repository.remove(o_dk.getId(), this);
            }
        }
        if (popup != null) {
            // Removes the menu items; the actions are released below.
            popup.removeAll();
        }
        if (timer != null) {
            // Stopping the timer prevents refreshView from running on a panel that has been
            // cleaned up.
            timer.stop();
        }

        popup = null;
        refresh_action = null;
        expand_action = null;
        details_action = null;
        projection_action = null;
        legend_action = null;
        // The final removeAll also resets children_count to zero.
        full_volume_action = null;

        // start de-initiializing itself...
        removeAll();
    }

}
