/*
 * Builds a tree-table model that lists volumes as flat rows under one root row, and supplies the
 * renderers that draw it. The constructor flags pick which optional columns appear beside the name
 * column. The flags must be set before create(), which fixes the headers and builds the model.
 * addChildren then appends rows whose cells must follow the same flag order as the headers. The
 * tree renderer draws leaf rows with the volume's icon and name and grays disabled ones, handing
 * non-leaf rows to a renderer that never shows selection; the table renderer highlights only
 * enabled leaf rows.
 */
package vrts.vxvm.ce.util.treetable;

import java.awt.Color;
import java.awt.Component;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.treetable.VoDisabledTreeTableNode;
import vrts.onegui.vm.treetable.VoTreeTableModel;
import vrts.onegui.vm.util.VNumUtil;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.onegui.vm.widgets.JTreeTable;
import vrts.vxvm.ce.util.GraydIcon;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

public class VxVmVolumeTreeTableFilter implements TreeTableFilter {
    /**
     * Stays null until create() runs; every constructor calls create() first, so addChildren
     * always has a model to append to.
     */
    private VISISObjectTreeTableModel treeTableModel = null;
    /**
     * Maps each optional header text to its column class; LinkedHashMap iteration follows
     * insertion order, which is what lets create() number the columns in a known order.
     */
    private LinkedHashMap showTable = new LinkedHashMap();
    /**
     * The three flags are read by both create() and addChildren, so changing one after create()
     * would make the row cells no longer line up with the headers.
     */
    private boolean bShowType = true;
    private boolean bShowState = true;
    private boolean bShowLength = true;

    /**
     * Yields a model holding only the root row; rows can be added later through any addChildren
     * overload.
     */
    public VxVmVolumeTreeTableFilter() {
        create();
    }

    public VxVmVolumeTreeTableFilter(IData iDatas) {
        create();
        addChildren(iDatas);
    }

    /**
     * Flags are assigned before create() because create() reads them to decide the columns.
     */
    public VxVmVolumeTreeTableFilter(IData data, boolean showType, boolean showState, boolean showLength) {
        this.bShowType = showType;
        this.bShowState = showState;
        this.bShowLength = showLength;
        create();
        addChildren(data);
    }

    public VxVmVolumeTreeTableFilter(Vector volumes, boolean showType, boolean showState,
            boolean showLength) {
        this.bShowType = showType;
        this.bShowState = showState;
        this.bShowLength = showLength;
        create();
        addChildren(volumes);
    }

    /**
     * The optional column headers follow in the order they are inserted: Type, State, Length, the
     * order in which addChildren fills each row. Column 0 is always the name column.
     */
    public void create() {
        if (bShowType) {
            showTable.put(VxVmCommon.resource.getText("VxVmVolumeTreeTableFilter_TYPE"),
                    String.class);
        }
        if (bShowState) {
            showTable.put(VxVmCommon.resource.getText("VxVmVolumeTreeTableFilter_STATE"),
                    String.class);
        }
        if (bShowLength) {
            showTable.put(VxVmCommon.resource.getText("VxVmVolumeTreeTableFilter_LENGTH"),
                    String.class);
        }

        // Create Column Header
        String[] colHeads = new String[showTable.size() + 1];
        // Both arrays get one extra slot for the name column; with all three flags true, showTable
        // has 3 entries and the headers become NAME, TYPE, STATE, LENGTH.
        Class[] colTypes = new Class[showTable.size() + 1];
        colHeads[0] = VxVmCommon.resource.getText("VxVmVolumeTreeTableFilter_NAME");
        // The name column is typed with the model class rather than String, unlike every optional
        // column.
        colTypes[0] = VoTreeTableModel.class;
        Enumeration enumKeys = Collections.enumeration(showTable.keySet());
        // The index starts at 1 because slot 0 already holds the name column.
        for (int i = 1; enumKeys.hasMoreElements(); i++) {
            String key = (String) enumKeys.nextElement();
            colHeads[i] = key;
            colTypes[i] = (Class) showTable.get(key);
        }

        // Create Root Node for the model
        Vector rootVector = new Vector();
        rootVector.addElement(VxVmCommon.resource.getText("VxVmVolumeTreeTableFilter_VOLUMES"));
        // Pads the root row with one empty string per optional column, so the root has a cell for
        // every header.
        for (int i = 1; i < colHeads.length; i++) {
            rootVector.addElement("");
        }
        // Create Model
        treeTableModel = new VISISObjectTreeTableModel(colHeads, colTypes, rootVector);
    }

    public void addChildren(IData data) {
        // Extracts the volumes from the IData and reuses the Vector overload, so both paths build
        // identical rows.
        addChildren(VmObjectFactory.getVolumes(data));
    }

    /**
     * Appends one volume to the root. The cell order here is type, state, length, as in
     * addChildren(Vector) and the header order that create() produced.
     */
    public void addChildren(VmVolume vol) {
        Vector vector = new Vector();
        // The volume object itself fills cell 0; the tree renderers read getData(0) and take an
        // icon and name from it when it is a VISISObject.
        vector.addElement(vol);
        // Block size comes from each volume's own IData and is passed to the size conversion below
        // as its unit.
        int dataSizeUnits = VxVmCommon.getBlockSize(vol.getIData());
        if (bShowType) {
            vector.addElement(vol.getTypeString());
        }
        if (bShowState) {
            vector.addElement(vol.getVxvmstateString());
        }
        if (bShowLength) {
            vector.addElement(VNumUtil.sizeToGridDisplayUnits(vol.getSize(),
                    (byte) 5, VNumUtil.SHORT_DISPLAY, 3, dataSizeUnits));
        }
        // Rows go straight under the root, so the tree is only one level deep.
        treeTableModel.appendChild(vector, treeTableModel.getRoot());
    }

    /**
     * Every element must be a VmVolume or the cast throws; an empty Vector adds no rows, and rows
     * keep the Vector's order.
     */
    public void addChildren(Vector volumes) {
        for (int i = 0; i < volumes.size(); i++) {
            Vector vector = new Vector();
            vector.addElement((VmVolume) volumes.elementAt(i));
            int dataSizeUnits =
                    VxVmCommon.getBlockSize(((VmVolume) volumes.elementAt(i)).getIData());
            if (bShowType) {
                vector.addElement(((VmVolume) volumes.elementAt(i)).getTypeString());
            }
            if (bShowState) {
                vector.addElement(((VmVolume) volumes.elementAt(i)).getVxvmstateString());
            }
            if (bShowLength) {
                vector.addElement(VNumUtil.sizeToGridDisplayUnits(((VmVolume) volumes.elementAt(i))
                                .getSize(), (byte) 5,
                        VNumUtil.SHORT_DISPLAY, 3, dataSizeUnits));
            }
            treeTableModel.appendChild(vector, treeTableModel.getRoot());
        }
    }

    /**
     * get the TreeCell Renderer that is supposed to be registered with the
     * tree part of the JTreeTable
     */
    public TreeCellRenderer getTreeRenderer() {
        // Returns a new renderer on each call rather than a shared instance.
        return new VISISObjectTreeRenderer();
    }

    /**
     * get the TreeTableModel
     */
    public VoTreeTableModel getTreeTableModel() {
        // Returns the same model that later addChildren calls keep appending to.
        return treeTableModel;
    }

    public String toString() {
        return new String("VolumeTreeTableFilter");
    }

    /**
     * get the Table ColumnRenderer for Data
     */
    public TableCellRenderer getTableObjectRenderer() {
        // Assumes the table is a JTreeTable whose tree nodes are VoDisabledTreeTableNode; any
        // other table or node type makes the casts below throw.
        return new DefaultTableCellRenderer() {

        	private static final long serialVersionUID = 1L;
        	  
            public Component getTableCellRendererComponent(
                    JTable table, Object value,
                    boolean isSelected, boolean hasFocus,
                    int row, int column) {
                // Maps the table row to its tree path so the node behind the row can be checked.
                TreePath tp = ((JTreeTable) table).getTree().getPathForRow(row);
                // Selection is drawn only when the row is selected, its node is enabled and the
                // node is a leaf, so the root row and disabled rows never look selected.
                super.getTableCellRendererComponent(table, value,
                        (isSelected && ((VoDisabledTreeTableNode) tp.getLastPathComponent())
                                .isEnabled() && ((JTreeTable) table).getTree().getModel()
                                .isLeaf(tp.getLastPathComponent())), hasFocus, row, column);
                return this;
            }
        };
    }

    public class VISISObjectTreeRenderer
            extends DefaultTreeCellRenderer {

    	private static final long serialVersionUID = 1L;
        /**
         * Created once per tree renderer and reused for every non-leaf row it is asked to draw.
         */
        VISISObjectForNoLeafRenderer fnlr;

        public VISISObjectTreeRenderer() {
            fnlr = new VISISObjectForNoLeafRenderer();
        }

        /**
         *  Overrides the superclass method to show the object's icon and name;
         *  non-leaf nodes are delegated to the no-leaf renderer.
         */
        public Component getTreeCellRendererComponent(
                JTree tree, Object value,
                boolean sel, boolean expanded, boolean leaf,
                int row, boolean hasFocus) {
            // The superclass sees the row as selected only if the node is also enabled, so
            // disabled rows keep their unselected look.
            super.getTreeCellRendererComponent(tree, value, sel && ((VoDisabledTreeTableNode) value)
                    .isEnabled(), expanded, leaf, row, hasFocus);
            // Non-leaf rows return before any leaf styling runs, so the root row is drawn entirely
            // by the no-leaf renderer.
            if (!leaf) {
                return fnlr.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            }

            setBackgroundNonSelectionColor(tree.getBackground());

            // When cell 0 is not a VISISObject, the icon, colors and text set by the superclass
            // are left as they are.
            if (((VoDisabledTreeTableNode) value).getData(0) instanceof VISISObject) {
                // A disabled node gets a grayed copy of the object's icon and gray text.
                if (!((VoDisabledTreeTableNode) value).isEnabled()) {
                    setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject) ((VoDisabledTreeTableNode) value)
                            .getData(0))));
                    setForeground(Color.gray);
                } else {
                    // An enabled, selected row uses the tree's background color as its text color;
                    // other enabled rows use the tree's foreground.
                    if (sel && ((VoDisabledTreeTableNode) value).isEnabled()) {
                        setForeground(tree.getBackground());
                    } else {
                        setForeground(tree.getForeground());
                    }
                    setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject) ((VoDisabledTreeTableNode) value)
                            .getData(0)));
                }
                // Replaces the superclass text with the object's own name.
                setText(((VISISObject) ((VoDisabledTreeTableNode) value).getData(0))
                        .getName());
            }
            return this;
        }
    }

    public class VISISObjectForNoLeafRenderer
            extends DefaultTreeCellRenderer {

    	private static final long serialVersionUID = 1L;
        /**
         *  Overrides the superclass method to show the object's icon, never
         *  drawn as selected.
         */
        public Component getTreeCellRendererComponent(
                JTree tree, Object value,
                boolean sel, boolean expanded, boolean leaf,
                int row, boolean hasFocus) {
            // Always passes false as the selected flag, so rows drawn here never show selection
            // whatever the tree reports.
            super.getTreeCellRendererComponent(tree, value, false,
                    expanded, leaf, row, hasFocus);

            setBackgroundNonSelectionColor(tree.getBackground());
            // Only the icon and color change here; unlike the leaf renderer, the text set by the
            // superclass is kept.
            if (((VoDisabledTreeTableNode) value).getData(0) instanceof VISISObject) {
                if (!((VoDisabledTreeTableNode) value).isEnabled()) {
                    setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject) ((VoDisabledTreeTableNode) value)
                            .getData(0))));
                    setForeground(Color.gray);
                } else {
                    setForeground(tree.getForeground());
                    setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject) ((VoDisabledTreeTableNode) value)
                            .getData(0)));
                }
            }
            return this;
        }
    }

    /**
     * Plain holder for a column name, a visibility flag and a class; its public fields are set
     * only by the constructor.
     */
    public class Combo {
        public String NAME;
        public boolean VIEW;
        public Class CLASS;

        public Combo(String name, boolean view, Class classType) {
            NAME = name;
            VIEW = view;
            CLASS = classType;
        }
    }
}
