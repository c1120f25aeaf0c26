/*
 * Builds a tree-table model that lists disk groups, disks, volumes and subdisks, each group under
 * its own category header row, and supplies renderers that gray out disabled nodes and hide their
 * selection. Both constructors call createForMonitoring, and addChildren then adds header nodes
 * under the model's root, with one child row per object that passes its eligibility check. Those
 * checks read the forMonitoring and selectionStart flags set at construction, so the same objects
 * can give different lists in monitoring, start and stop modes. The tree and table renderers cast
 * every node to VoDisabledTreeTableNode and draw it from its first data element.
 */
package vrts.vxvm.ce.util.treetable;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.onegui.vm.treetable.VoDisabledTreeTableNode;
import vrts.onegui.vm.treetable.VoTreeTableModel;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.onegui.vm.widgets.JTreeTable;
import vrts.vxvm.ce.util.GraydIcon;
import vrts.vxvm.util.VolState;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

public class VxVmStatTreeTableFilter implements TreeTableFilter {
    /**
     * Replaced by each create or createForMonitoring call, and returned as is by
     * getTreeTableModel; both addChildren overloads append into it, so a constructor must have run
     * first.
     */
    private VISISObjectTreeTableModel treeTableModel = null;
    /**
     * Passed as start to every eligibility check: true keeps objects whose historical_stat_flag is
     * absent or false, false keeps only those where it is true.
     */
    private boolean selectionStart;
    /**
     * When true, the disk, volume and subdisk checks return true right after their state tests, so
     * selectionStart and historical_stat_flag are never read.
     */
    private boolean forMonitoring; // if the instance is not for monitoring
    // it is for stat creation
    public VxVmStatTreeTableFilter(IData historyObject, boolean start) {
        // historyObject is not read here; this sets stat-creation mode, yet builds the model
        // through createForMonitoring, so its second header is the DG/disks label.
        selectionStart = start;
        forMonitoring = false;
        createForMonitoring();
    }

    /**
     * history is not read; selectionStart is set to false, but in monitoring mode no check reaches
     * the start branch, so its value has no effect.
     */
    public VxVmStatTreeTableFilter(IData history) {
        selectionStart = false;
        forMonitoring = true;
        createForMonitoring();
    }

    /**
     * Builds a new model that replaces the current one; the headers array has two labels while
     * colClass lists three classes, and rowData carries one empty string to the model's
     * constructor.
     */
    public void create() {
        String headers[] = {
                VxVmCommon.resource.getText("VxVmStatTreeTableFilter_Device"),
                VxVmCommon.resource.getText("VxVmStatTreeTableFilter_DG")
            };
        Class colClass[] = { VoTreeTableModel.class, String.class, String.class };
        Vector rowData = new Vector();
        rowData.addElement("");
        treeTableModel = new VISISObjectTreeTableModel(headers, colClass, rowData);
    } // create

    /**
     * Same as create except for the second header text, which suits the subdisk rows whose second
     * column reads as "diskgroup/disk".
     */
    public void createForMonitoring() {
        String headers[] = {
                VxVmCommon.resource.getText("VxVmStatTreeTableFilter_Device"),
                VxVmCommon.resource.getText("VxVmStatTreeTableFilter_DG_DISKS")
            };
        Class colClass[] = { VoTreeTableModel.class, String.class, String.class };
        Vector rowData = new Vector();
        rowData.addElement("");
        treeTableModel = new VISISObjectTreeTableModel(headers, colClass, rowData);
    } // createForMonitoring

    /**
     * Does nothing; rows are added only by the Vector overloads.
     */
    public void addChildren(IData historyObject) {}

    /**
     * For each non-empty vector, a first pass checks whether any element is eligible, and only
     * then adds a category header under the root, so a category with no eligible objects gets no
     * header. A second pass appends one child row per eligible element. Disk group rows hold only
     * the object, while disk and volume rows also carry the disk group name as the second column.
     */
    public void addChildren(Vector dgs, Vector disks, Vector volumes) {
        if (dgs.size() > 0) {
            // Used as a 0/1 flag; the loop does not stop at the first hit, so the check runs once
            // for every element.
            int enabled = 0;
            for (int i = 0; i < dgs.size(); i++) {
                if (checkDgEligibility((VmObject)dgs.elementAt(i), selectionStart))
                    enabled = 1;
            } // for
            if (enabled == 1) {
                Vector fdata = new Vector();
                fdata.addElement(VxVmCommon.resource.getText("VxVmStatTreeTableFilter_DGs"));
                // The header node's only data is the localized label string, not a VISISObject, so
                // the renderers leave its icon and text at their defaults.
                DisabledVISISObjectTreeTableNode temp = new DisabledVISISObjectTreeTableNode(fdata);
                treeTableModel.appendNodeInto(temp, (DisabledVISISObjectTreeTableNode)treeTableModel.getRoot());
                for (int i = 0; i < dgs.size(); i++) {
                    Vector rowData = new Vector();
                    VmObject dg = (VmObject)dgs.elementAt(i);
                    if (checkDgEligibility(dg, selectionStart)) {
                        rowData.addElement(dg);
                        treeTableModel.appendChild(rowData, temp);
                    } // if
                } // for
            } // if
        } // if
        if (disks.size() > 0) {
            int enabled = 0;
            for (int i = 0; i < disks.size(); i++) {
                if (checkDiskEligibility((VmDisk)disks.elementAt(i), selectionStart))
                    enabled = 1;
            } // for
            if (enabled == 1) {
                Vector fdata = new Vector();
                fdata.addElement(VxVmCommon.resource.getText("VxVmStatTreeTableFilter_Disks"));
                DisabledVISISObjectTreeTableNode temp = new DisabledVISISObjectTreeTableNode(fdata);
                treeTableModel.appendNodeInto(temp, (DisabledVISISObjectTreeTableNode)treeTableModel.getRoot());
                for (int i = 0; i < disks.size(); i++) {
                    Vector rowData = new Vector();
                    VmDisk disk = (VmDisk)disks.elementAt(i);
                    // Read before the check, for every disk, including those that are then
                    // skipped.
                    String dgn = disk.getDgname();
                    if (checkDiskEligibility(disk, selectionStart)) {
                        rowData.addElement(disk);
                        rowData.addElement(dgn);
                        treeTableModel.appendChild(rowData, temp);
                    } // if
                } // for
            } // if
        } // if
        if (volumes.size() > 0) {
            boolean enabled = false;
            for (int i = 0; i < volumes.size(); i++) {
                if (checkVolEligibility((VmVolume)volumes.elementAt(i), selectionStart))
                    enabled = true;
            } // for
            if (enabled) {
                Vector fdata = new Vector();
                fdata.addElement(VxVmCommon.resource.getText("VxVmStatTreeTableFilter_Volumes"));
                DisabledVISISObjectTreeTableNode temp = new DisabledVISISObjectTreeTableNode(fdata);
                treeTableModel.appendNodeInto(temp, (DisabledVISISObjectTreeTableNode)treeTableModel.getRoot());
                for (int i = 0; i < volumes.size(); i++) {
                    Vector rowData = new Vector();
                    VmVolume vol = (VmVolume)volumes.elementAt(i);
                    // Such volumes are skipped even when eligible. If the only eligible volume is
                    // one of them, the header added above ends up with no children.
                    if (!(VxVmCommon.isWinNTObject(vol.getIData()))) {
                        VmDiskGroup dg = vol.getDiskGroup();
                        // The placeholder is kept when the volume has no disk group.
                        String dgn = "_";
                        if (dg != null)
                            dgn = dg.getName();
                        if (checkVolEligibility(vol, selectionStart)) {
                            rowData.addElement(vol);
                            rowData.addElement(dgn);
                            treeTableModel.appendChild(rowData, temp);
                        } // if (checkVolEligibility
                    } // if (
                } // for
            } // if
        } // if
    } // addChildren

    /**
     * Ignores dgs. For disks, volumes and subdisks, it first keeps only elements whose disk group
     * is non-null and imported, and then follows the same two-pass header-then-rows pattern as the
     * three-vector overload.
     */
    public void addChildren(Vector dgs, Vector disks, Vector volumes, Vector subDisks) {
        // Shared by the three categories and reset to false at the start of each non-empty one, so
        // each header depends only on its own category.
        boolean enabled = true;
        if (disks.size() > 0) {
            enabled = false;
            Vector tDisks = new Vector();
            boolean forAll = true;
            for (int i = 0; i < disks.size(); i++) {
                VmDisk disk = (VmDisk)disks.elementAt(i);
                VmDiskGroup dg = disk.getDiskGroup();
                if ((dg != null) && (dg.getImported()))
                    tDisks.addElement(disk);
                else
                    forAll = false;
            } // for
            // If any disk failed the imported test, the caller's vector is emptied in place and,
            // when at least one disk passed, the local reference switches to the filtered copy.
            // Example: with three disks and one imported group, the caller's vector ends up empty
            // and the loops below run over a single disk. If none passed, disks stays the emptied
            // vector and no header is added.
            if (forAll == false) {
                disks.removeAllElements();
                if (tDisks.size() > 0)
                    disks = tDisks;
            } // if
            for (int i = 0; i < disks.size(); i++) {
                if (checkDiskEligibility((VmDisk)disks.elementAt(i), selectionStart))
                    enabled = true;
            } // for
            if (enabled == true) {
                Vector fdata = new Vector();
                fdata.addElement(VxVmCommon.resource.getText("VxVmStatTreeTableFilter_Disks"));
                DisabledVISISObjectTreeTableNode temp = new DisabledVISISObjectTreeTableNode(fdata);
                treeTableModel.appendNodeInto(temp, (DisabledVISISObjectTreeTableNode)treeTableModel.getRoot());
                for (int i = 0; i < disks.size(); i++) {
                    Vector rowData = new Vector();
                    VmDisk disk = (VmDisk)disks.elementAt(i);
                    String dgn = disk.getDgname();
                    if (checkDiskEligibility(disk, selectionStart)) {
                        rowData.addElement(disk);
                        rowData.addElement(dgn);
                        treeTableModel.appendChild(rowData, temp);
                    } // if
                } // for
            } // if
        } // if
        if (volumes.size() > 0) {
            enabled = false;
            Vector tVolumes = new Vector();
            boolean forAll = true;
            for (int i = 0; i < volumes.size(); i++) {
                VmVolume vol = (VmVolume)volumes.elementAt(i);
                VmDiskGroup dg = vol.getDiskGroup();
                if ((dg != null) && (dg.getImported()))
                    tVolumes.addElement(vol);
                else
                    forAll = false;
            } // for
            // Same rule as for disks: the caller's volumes vector is cleared whenever any volume
            // lacks an imported disk group.
            if (forAll == false) {
                volumes.removeAllElements();
                if (tVolumes.size() > 0)
                    volumes = tVolumes;
            } // if

            for (int i = 0; i < volumes.size(); i++) {
                if (checkVolEligibility((VmVolume)volumes.elementAt(i), selectionStart))
                    enabled = true;
            } // for
            if (enabled == true) {
                Vector fdata = new Vector();
                fdata.addElement(VxVmCommon.resource.getText("VxVmStatTreeTableFilter_Volumes"));
                DisabledVISISObjectTreeTableNode temp = new DisabledVISISObjectTreeTableNode(fdata);
                treeTableModel.appendNodeInto(temp, (DisabledVISISObjectTreeTableNode)treeTableModel.getRoot());
                for (int i = 0; i < volumes.size(); i++) {
                    Vector rowData = new Vector();
                    VmVolume vol = (VmVolume)volumes.elementAt(i);
                    if (!(VxVmCommon.isWinNTObject(vol.getIData()))) {
                        VmDiskGroup dg = vol.getDiskGroup();
                        String dgn = "_";
                        if (dg != null)
                            dgn = dg.getName();
                        if (checkVolEligibility(vol, selectionStart)) {
                            rowData.addElement(vol);
                            rowData.addElement(dgn);
                            treeTableModel.appendChild(rowData, temp);
                        } // if (checkVolEligibility
                    } // if (
                } // for
            } // if
        } // if

        if (subDisks.size() > 0) {
            enabled = false;
            Vector tSubDisks = new Vector();
            boolean forAll = true;
            // Here a subdisk's group is found through its volume, so a subdisk with no volume is
            // dropped. The name shown below comes from sd.getDiskGroup() instead.
            for (int i = 0; i < subDisks.size(); i++) {
                VmSubdisk sd = (VmSubdisk)subDisks.elementAt(i);
                VmDiskGroup dg = null;
                VmVolume vol = sd.getVolume();
                if (vol != null)
                    dg = vol.getDiskGroup();
                if ((dg != null) && (dg.getImported()))
                    tSubDisks.addElement(sd);
                else
                    forAll = false;
            } // for
            if (forAll == false) {
                subDisks.removeAllElements();
                if (tSubDisks.size() > 0)
                    subDisks = tSubDisks;
            } // if
            for (int i = 0; i < subDisks.size(); i++) {
                if (checkSDEligibility((VmSubdisk)subDisks.elementAt(i), selectionStart))
                    enabled = true;
            } // for
            if (enabled == true) {
                Vector fdata = new Vector();
                fdata.addElement(VxVmCommon.resource.getText("VxVmStatTreeTableFilter_SubDisks"));
                DisabledVISISObjectTreeTableNode temp = new DisabledVISISObjectTreeTableNode(fdata);
                treeTableModel.appendNodeInto(temp, (DisabledVISISObjectTreeTableNode)treeTableModel.getRoot());
                for (int i = 0; i < subDisks.size(); i++) {
                    Vector rowData = new Vector();
                    VmSubdisk sd = (VmSubdisk)subDisks.elementAt(i);
                    // Read before the skip below, so it is also fetched for subdisks that get
                    // skipped.
                    VmDisk disk = sd.getDisk();
                    if (VxVmCommon.isWinNTObject(sd.getIData()))
                        continue;
                    String dgn = "_";
                    String dn = "_";
                    VmDiskGroup dg = sd.getDiskGroup();
                    if (dg != null)
                        dgn = dg.getName();
                    if (disk != null)
                        dn = disk.getName();
                    // Second column, e.g. a subdisk in group dg1 on disk disk2 shows "dg1/disk2".
                    // Missing parts fall back to "_", giving "dg1/_" when there is no disk.
                    String dnameWrtDg = dgn + "/" + dn;
                    if (checkSDEligibility(sd, selectionStart)) {
                        rowData.addElement(sd);
                        rowData.addElement(dnameWrtDg);
                        treeTableModel.appendChild(rowData, temp);
                    } // if(checkSDEligibility
                } // for
            } // if
        } // if
    } // addChildren

    /**
     * Requires an LDM DG TYPE property equal to 2, 3 or 4 and an imported property that is true; a
     * missing property rejects the group. start and forMonitoring are not read, so the result is
     * the same in every mode.
     */
    private boolean checkDgEligibility(VmObject vrtsDGObj, boolean start) {
        Property p = vrtsDGObj.getIData().getProperty("LDM DG TYPE");
        if (p == null)
            return false;
        long type = ((Uint32)p.getValue()).longValue();
        // The empty branch lets the three accepted types fall through to the imported test.
        if (type == 3L || type == 4L || type == 2L) {} // no OP
        else
            // dgs of other types
            return false;
        Property pn = vrtsDGObj.getIData().getProperty("imported");
        if (pn == null)
            return false;
        boolean isImported = ((Bool)pn.getValue()).booleanValue();
        if (!isImported)
            return false;
        return true;
    }

    /**
     * Requires LDM DEVICE TYPE equal to 1, a vxvm state other than 0 or 7, and a missing property
     * that is absent or false before the mode decides.
     */
    private boolean checkDiskEligibility(VmDisk disk, boolean start) {
        Property pd = disk.getIData().getProperty("LDM DEVICE TYPE");
        if (pd == null)
            return false;
        int type = ((Uint32)pd.getValue()).intValue();
        if (type != 1)
            return false;
        int vxvmstate = disk.getVxvmstate();
        if (vxvmstate == 0 || vxvmstate == 7)
            return false;
        pd = disk.getIData().getProperty("missing");
        if ((pd != null) && (((Bool)pd.getValue()).booleanValue()))
            return false;
        if (forMonitoring)
            return true;
        // Start and stop are complements. A disk with the flag true is rejected for start and
        // accepted for stop. A disk without the property is accepted for start and rejected for
        // stop.
        if (start) {
            pd = disk.getIData().getProperty("historical_stat_flag");
            if ((pd == null) || !(((Bool)pd.getValue()).booleanValue()))
                return true;
        } // if start
        else {
            pd = disk.getIData().getProperty("historical_stat_flag");
            if (pd != null && ((Bool)pd.getValue()).booleanValue())
                return true;
        }
        return false;
    }

    /**
     * An absent LDM VOLUME TYPE passes; a present one must equal 10.
     */
    private boolean checkVolEligibility(VmVolume volume, boolean start) {
        Property pv = volume.getIData().getProperty("LDM VOLUME TYPE");
        if (pv != null) {
            if (((Uint32)pv.getValue()).longValue() != 10L)
                return false;
        }
        int vxvmMagicNumber = volume.getVxvmstate();
        // The state is tested bit by bit, so any state with either the missing or the offline bit
        // set is rejected, whatever other bits it holds.
        if (((vxvmMagicNumber & VolState.missing) != 0) || ((vxvmMagicNumber & VolState.offline) != 0))
            return false;
        if (forMonitoring)
            return true;
        if (start) {
            pv = volume.getIData().getProperty("historical_stat_flag");
            if ((pv == null) || !(((Bool)pv.getValue()).booleanValue()))
                return true;
        }
        else {
            pv = volume.getIData().getProperty("historical_stat_flag");
            if (pv != null && ((Bool)pv.getValue()).booleanValue())
                return true;
        }
        return false;
    }

    /**
     * Type and state come from the parent volume, but the flag is read from the subdisk's own
     * data. volume must be non-null; the four-vector addChildren only gets here with subdisks that
     * passed its imported filter, which requires a volume.
     */
    private boolean checkSDEligibility(VmSubdisk sd, boolean start) {
        VmVolume volume = sd.getVolume();
        Property pv = volume.getIData().getProperty("LDM VOLUME TYPE");
        if (pv != null) {
            if (((Uint32)pv.getValue()).longValue() != 10L)
                return false;
        }
        int vxvmMagicNumber = volume.getVxvmstate();
        if (((vxvmMagicNumber & VolState.missing) != 0) || ((vxvmMagicNumber & VolState.offline) != 0))
            return false;
        if (forMonitoring)
            return true;
        if (start) {
            pv = sd.getIData().getProperty("historical_stat_flag");
            if ((pv == null) || !(((Bool)pv.getValue()).booleanValue()))
                return true;
        }
        else {
            pv = sd.getIData().getProperty("historical_stat_flag");
            if (pv != null && ((Bool)pv.getValue()).booleanValue())
                return true;
        }
        return false;
    }

    /**
     * Each call builds a new renderer, which in turn builds its own non-leaf renderer.
     */
    public TreeCellRenderer getTreeRenderer() {
        return new VISISObjectTreeRenderer();
    }

    public VoTreeTableModel getTreeTableModel() {
        return treeTableModel;
    }

    public String toString() {
        return new String("StatTreeTableFilter");
    }

    /**
     * Returns specific cell renderer for this Object type. The renderer does not have a focus border.
     */
    public TableCellRenderer getTableObjectRenderer() {
        // The cell is drawn as selected only when the row is selected, its node is enabled and the
        // node is a leaf. So header rows and disabled rows never show the selection color.
        return new DefaultTableCellRenderer() {
            private static final long serialVersionUID = 1L;

            /**
             * @about Below method overrides the parent implementation. This version checks if we have a disabled node. If yes then the return cell renderer's getComponent is called with selected attribute as
             *        false
             */
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                // Looks up the node by the table row index, which relies on table rows and tree
                // rows lining up one to one.
                TreePath tp = ((JTreeTable) table).getTree().getPathForRow(row);
                super.getTableCellRendererComponent(table, value,
                        (isSelected && ((VoDisabledTreeTableNode) (tp.getLastPathComponent())).isEnabled() && ((JTreeTable) table).getTree().getModel().isLeaf(tp.getLastPathComponent())), hasFocus, row,
                        column);
                setBorder(noFocusBorder);
                return this;
            } // getTableCellRendererComponent
        }; // DefaultTableCellRenderer
    } // getTableObjectRenderer

    /**
     * Handles non-leaf nodes for VISISObjectTreeRenderer. It always passes false for selection, so
     * these nodes are never highlighted. Nodes whose first data element is a VISISObject get a
     * grayed icon and gray text when disabled, and their normal icon and the tree's text color
     * otherwise.
     */
    public class VISISObjectForNoLeafRenderer extends DefaultTreeCellRenderer {
        private static final long serialVersionUID = 1L;

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            super.getTreeCellRendererComponent(tree, value, false, expanded, leaf, row, hasFocus);
            setBackgroundNonSelectionColor(tree.getBackground());
            if (((VoDisabledTreeTableNode) value).getData(0) instanceof VISISObject) {
                if (!((VoDisabledTreeTableNode) value).isEnabled()) {
                    setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)(((VoDisabledTreeTableNode) value).getData(0)))));
                    setForeground(Color.gray);
                }
                else {
                    setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)(((VoDisabledTreeTableNode) value).getData(0))));
                    setForeground(tree.getForeground());
                }
            }
            return this;
        }
    } // class VISISObjectForNoLeafRenderer

    /**
     * Draws leaf nodes itself and passes every non-leaf node to fnlr.
     */
    public class VISISObjectTreeRenderer extends DefaultTreeCellRenderer {
        private static final long serialVersionUID = 1L;
        /**
         * Created once in the constructor and reused for every non-leaf cell this renderer draws.
         */
        VISISObjectForNoLeafRenderer fnlr;

        public VISISObjectTreeRenderer() {
            fnlr = new VISISObjectForNoLeafRenderer();
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            // The superclass sees a disabled node as unselected, so it paints no selection
            // background for it.
            super.getTreeCellRendererComponent(tree, value, (sel && ((VoDisabledTreeTableNode) value).isEnabled()), expanded, leaf, row, hasFocus);
            if (leaf) {
                setBackgroundNonSelectionColor(tree.getBackground());
                if (((VoDisabledTreeTableNode) value).getData(0) instanceof VISISObject) {
                    if (!((VoDisabledTreeTableNode) value).isEnabled()) {
                        setForeground(Color.gray);
                        setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)(((VoDisabledTreeTableNode) value).getData(0)))));
                    }
                    else {
                        // For a selected leaf, the tree's background color is used as the text
                        // color so the text contrasts with the selection fill.
                        if (sel && ((VoDisabledTreeTableNode) value).isEnabled())
                            setForeground(tree.getBackground());
                        else
                            setForeground(tree.getForeground());
                        setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)(((VoDisabledTreeTableNode) value).getData(0))));
                    }
                    // Replaces the default text with the object's getName.
                    setText(((VISISObject)(((VoDisabledTreeTableNode) value).getData(0))).getName());
                }
                // A leaf whose first data element is not a VISISObject keeps the text and icon set
                // by the superclass.
                return this;
            }
            else
                return fnlr.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        }
    }
}
