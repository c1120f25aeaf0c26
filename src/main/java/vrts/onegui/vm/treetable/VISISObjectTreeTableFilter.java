package vrts.onegui.vm.treetable;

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
import vrts.onegui.vm.util.VoConstants;
import vrts.onegui.vm.widgets.JTreeTable;
import vrts.util.VISISCommon;
import vrts.util.objects.VISISObject;

/**
 * Builds a disk tree-table model with a name column plus optional type and size columns, and
 * renders its nodes. create must run before the model or renderers are used, because it builds the
 * model whose root row matches the chosen columns. Leaf rows get highlight, grey-out and object
 * icons from VISISObjectTreeRenderer, and non-leaf rows are passed to
 * VISISObjectForNoLeafRenderer, which never draws them as selected. The table-cell renderer reads
 * the same node state through the JTreeTable's tree, so table and tree cells agree on which rows
 * can look selected.
 */
public class VISISObjectTreeTableFilter implements TreeTableFilter {
    private VISISObjectTreeTableModel treeTableModel = null;
    private boolean bShowSize = true;
    private boolean bShowType = true;
    public VISISObjectTreeTableFilter() throws Throwable {
        create(true, true);
    }
    public VISISObjectTreeTableFilter(boolean bShowSize, boolean bShowType) throws Throwable {
        create(bShowSize, bShowType);
    }
    public VISISObjectTreeTableFilter( IData dataObj, boolean bShowSize, boolean bShowType) throws Throwable {
        create(bShowSize, bShowType);
        addChildren(dataObj);
    }
    /**
     * When both flags are false no branch runs and treeTableModel keeps its prior value, which is
     * null on a fresh filter.
     */
    public void create(boolean bShowSize, boolean bShowType) throws Throwable {
        this.bShowSize = bShowSize;
        this.bShowType = bShowType;
        String allNames[] =
        {VoConstants.guiLocalizedResource.getText("VISISObjectTreeTableFilter_NAME"), VoConstants.guiLocalizedResource.getText("VISISObjectTreeTableFilter_TYPE"), VoConstants.guiLocalizedResource.getText("VISISObjectTreeTableFilter_SIZE")};
        String sizeNames[] = 
            {VoConstants.guiLocalizedResource.getText("VISISObjectTreeTableFilter_NAME"), VoConstants.guiLocalizedResource.getText("VISISObjectTreeTableFilter_SIZE")};
        String typeNames[] = 
            {VoConstants.guiLocalizedResource.getText("VISISObjectTreeTableFilter_NAME"), VoConstants.guiLocalizedResource.getText("VISISObjectTreeTableFilter_TYPE")};
        // The first column's class is VoTreeTableModel, which the model's isCellEditable uses to
        // find the tree column; the other columns are plain strings.
        Class allClasses[] = {VoTreeTableModel.class, String.class, String.class};
        Class sizeClasses[] = 
            {VoTreeTableModel.class, String.class};
        // The root row holds the localized disks label plus one empty string per extra column, so
        // getValueAt finds a value for every column of the root.
        Vector vRoot = new Vector();
        vRoot.addElement(VoConstants.guiLocalizedResource.getText("VISISObjectTreeTableFilter_DISKS"));
        if(bShowSize && bShowType) {
            vRoot.addElement("");
            vRoot.addElement("");
            treeTableModel = new VISISObjectTreeTableModel(allNames, allClasses, vRoot);
        } else if(bShowSize) {
            vRoot.addElement("");
            treeTableModel = new VISISObjectTreeTableModel(sizeNames, sizeClasses, vRoot);
        } else if(bShowType) {
            vRoot.addElement("");
            // The two-entry class array is reused for the name-and-type layout because both
            // layouts have one tree column and one string column.
            treeTableModel = new VISISObjectTreeTableModel(typeNames, sizeClasses, vRoot);
        }
    }
    
    public void addChildren(IData dataObject) {
        
    }
    
    public TreeCellRenderer getTreeRenderer() {
        // A fresh renderer is created on each call.
        return new VISISObjectTreeRenderer();
    }
    public VoTreeTableModel getTreeTableModel() {
        return (VoTreeTableModel)treeTableModel;
    }
    public String toString() {
        return new String("VISISObjectTreeTableFilter");
    }
    public TableCellRenderer getTableObjectRenderer() {
        return new DefaultTableCellRenderer() {
            private static final long serialVersionUID = 1L;
            // The table must be a JTreeTable whose tree has a path for this row, and the row's
            // node must be a VoDisabledTreeTableNode.
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                TreePath path = ((JTreeTable)table).getTree().getPathForRow(row);
                // A cell is drawn as selected only when it is selected, its node is enabled and
                // the node is a leaf, so disabled rows and branch rows never show the selection
                // colour.
                super.getTableCellRendererComponent(table, value, isSelected && ((VoDisabledTreeTableNode)path.getLastPathComponent()).isEnabled() &&  
                        ((JTreeTable)table).getTree().getModel().isLeaf(path.getLastPathComponent()), hasFocus, row, column);
                // Clearing the border means focus never adds an outline to these cells.
                setBorder(noFocusBorder);
                return this;
            }
        };
    }
    public class VISISObjectForNoLeafRenderer extends DefaultTreeCellRenderer {
        private static final long serialVersionUID = 1L;
        public Component getTreeCellRendererComponent( JTree tree, Object value, boolean sel,
        boolean expanded, boolean leaf, int row, boolean hasFocus) {
            // The selected flag is forced to false, so branch rows never draw a selection
            // highlight.
            super.getTreeCellRendererComponent( tree, value, false, expanded, leaf, row, hasFocus);
            setBackgroundNonSelectionColor(tree.getBackground());
            if ( ((VoDisabledTreeTableNode)value).getData(0) instanceof VISISObject) {
                if(!((VoDisabledTreeTableNode)value).isEnabled()) {
                    // Disabled objects get a greyed copy of their custom icon and grey text.
                    setIcon(new vrts.onegui.vm.util.GraydIcon(
                            VISISCommon.getCustomizedIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0))));
                    setForeground(Color.gray);
                } else {
                    setIcon(VISISCommon.getCustomizedIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0)));
                    setForeground(tree.getForeground());
                }
            }
            return this;
        }
    }
    public class VISISObjectTreeRenderer extends DefaultTreeCellRenderer {
        private static final long serialVersionUID = 1L;
        VISISObjectForNoLeafRenderer noLeafRenderer;

        public VISISObjectTreeRenderer() {
            super();
            noLeafRenderer = new VISISObjectForNoLeafRenderer();
        }
        public Component getTreeCellRendererComponent( JTree tree, Object value, boolean sel,
        boolean expanded, boolean leaf, int row, boolean hasFocus) {

            // Selection is passed on only for enabled nodes, so a disabled row clicked by the user
            // still renders as unselected.
            super.getTreeCellRendererComponent(
                tree, value, sel && ((VoDisabledTreeTableNode)value).isEnabled(), expanded, leaf, row,
                hasFocus);
            
            if(leaf) {
                setBackgroundNonSelectionColor(tree.getBackground());
                if ( ((VoDisabledTreeTableNode)value).getData(0) instanceof VISISObject) {
                    if(!((VoDisabledTreeTableNode)value).isEnabled()) {
                        setForeground(Color.gray);
                        setIcon(new vrts.onegui.vm.util.GraydIcon(VISISCommon.getCustomizedIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0))));
                    }
                    else{
                        // A selected enabled leaf takes the tree background as its text colour, so
                        // the text stands out against the selection fill.
                        if(sel && ((VoDisabledTreeTableNode)value).isEnabled())
                            setForeground(tree.getBackground());
                        else
                            setForeground(tree.getForeground());
                        setIcon(VISISCommon.getCustomizedIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0)));

                    }
                    // The label shows the VISISObject's name, not the default text taken from the
                    // node's toString.
                    setText(((VISISObject)((VoDisabledTreeTableNode)value).getData(0)).getName());
                }
                    
            } else {
                // Branch rows are drawn entirely by the never-selected renderer, and this
                // renderer's own setup for the row is discarded.
                return noLeafRenderer.getTreeCellRendererComponent(tree, value, sel,expanded, leaf, row, hasFocus);
            }
            return this;
        }
    }
}
