/*
 * Builds a tree-table model of subdisks as a flat list of rows under a single root that is
 * labelled with the subdisks heading, and supplies the renderers that draw it. The no-argument
 * constructor uses create to make four columns: name, size, offset and plex. The boolean
 * constructor builds a three-column model without the plex column. Rows come from a disk's IData,
 * from a single subdisk, from a vector of subdisks, or from every subdisk of a list of plexes, and
 * each row holds the subdisk, its formatted size, its formatted offset and its plex name. The
 * renderers draw leaf rows with the object's icon and name, gray when disabled, and show selection
 * only on enabled leaves.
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
import vrts.onegui.vm.treetable.VoDisabledTreeTableNode;
import vrts.onegui.vm.treetable.VoTreeTableModel;
import vrts.onegui.vm.util.VNumUtil;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.onegui.vm.widgets.JTreeTable;
import vrts.vxvm.ce.util.GraydIcon;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;

// A filter for IDatas
public class VxVmSubDiskTreeTableFilter implements TreeTableFilter
{
    /**
     * Built by a constructor and then filled by the add methods; getTreeTableModel returns this
     * instance.
     */
    private VISISObjectTreeTableModel treeTableModel = null;
    
    public VxVmSubDiskTreeTableFilter()
    {
        // Builds the four-column model so the add methods can append rows under its root.
        create ( );
    }
    
    /**
     * Builds a three-column model for name, size and offset, with a root row that holds the
     * heading and two empty values.
     */
    public VxVmSubDiskTreeTableFilter(boolean diskView) {
	String [] columns  = new String[] { VxVmCommon.resource.getText("VxVmSubDiskTreeTableFilter_NAME"),
					    VxVmCommon.resource.getText("VxVmSubDiskTreeTableFilter_SIZE"),
					    VxVmCommon.resource.getText("VxVmSubDiskTreeTableFilter_OFFSET") };
        Class []  classes = new Class[] { VoTreeTableModel.class, String.class, String.class}; 
        Vector rootValues = new Vector();
        // The root's first value is the localized heading, so the root shows that heading in the
        // name column.
        rootValues.addElement(VxVmCommon.resource.getText("VxVmSubDiskTreeTableFilter_SUBDISKS"));
	rootValues.addElement("");
        rootValues.addElement("");
        treeTableModel = new VISISObjectTreeTableModel ( columns, classes, rootValues );

    }
    /**
     * The root row gets the heading plus three empty values, one for each remaining column.
     */
    public void create ( )
    {
        String [] columns  = new String[] { VxVmCommon.resource.getText("VxVmSubDiskTreeTableFilter_NAME"),
					    VxVmCommon.resource.getText("VxVmSubDiskTreeTableFilter_SIZE"),
					    VxVmCommon.resource.getText("VxVmSubDiskTreeTableFilter_OFFSET"),
					    VxVmCommon.resource.getText("VxVmSubDiskTreeTableFilter_PLEX") };
        Class []  classes = new Class[] { VoTreeTableModel.class, String.class, String.class, String.class}; 
        Vector rootValues = new Vector();
        rootValues.addElement(VxVmCommon.resource.getText("VxVmSubDiskTreeTableFilter_SUBDISKS"));
	rootValues.addElement("");
        rootValues.addElement("");
	rootValues.addElement("");
        treeTableModel = new VISISObjectTreeTableModel ( columns, classes, rootValues );
    }
    
    /**
     * Fetches the subdisks on the disk that lData describes through VmObjectFactory, then adds
     * them with the Vector overload.
     */
    public void addChildren(IData lData)
    {
        addChildren(VmObjectFactory.getSubdisksOnDisk(lData));
    }
    /**
     * Appends one row directly under the root. A subdisk whose getPlex returns null throws
     * NullPointerException at getName.
     */
    public void addChildren(VmSubdisk subdisk) {
	Vector data = new Vector();
	data.addElement(subdisk);
	int bSize = VxVmCommon.getBlockSize(subdisk.getIData());
        // Size and offset are both formatted with the block size read from the subdisk's own
        // IData.
        data.addElement(VNumUtil.sizeToGridDisplayUnits(subdisk.getSize(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, bSize));
        data.addElement(VNumUtil.sizeToGridDisplayUnits(subdisk.getOffset(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, bSize));
	data.addElement(subdisk.getPlex().getName());
	treeTableModel.appendChild(data, treeTableModel.getRoot());
    }
	/**
	 * Walks each plex in order and then each of its subdisks. The block size is read once for each
	 * plex from the plex's IData and is used for all of that plex's subdisks. The rows are not
	 * grouped under their plex.
	 */
	public void addPlexs(Vector plexs,String dgname){
		for ( int i=0; i < plexs.size(); i++ ){
			VmPlex currentPlex = (VmPlex)plexs.elementAt(i);
			// Reading the block size here, outside the inner loop, means every subdisk of this
			// plex is formatted with the plex's block size.
			int bSize = VxVmCommon.getBlockSize(currentPlex.getIData());
			Vector tempSubdisks=currentPlex.getSubdisks();
			for ( int j=0; j < tempSubdisks.size(); j++ )
			{
				// Each subdisk gets a row of its own under the root, in the column order of
				// addChildren: the subdisk, then size, offset and plex name.
				Vector data = new Vector();
				data.addElement((VmSubdisk)tempSubdisks.elementAt(j));
				data.addElement(VNumUtil.sizeToGridDisplayUnits(((VmSubdisk)tempSubdisks.elementAt(j)).getSize(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, bSize));
				data.addElement(VNumUtil.sizeToGridDisplayUnits(((VmSubdisk)tempSubdisks.elementAt(j)).getOffset(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, bSize));
				data.addElement(((VmSubdisk)tempSubdisks.elementAt(j)).getPlex().getName());
				treeTableModel.appendChild(data,treeTableModel.getRoot());
			}    
		}
	}
    /**
     * Same row layout as the single-subdisk overload, but the block size is looked up separately
     * for each subdisk. An empty vector adds nothing, and a null one throws NullPointerException.
     */
    public void addChildren(Vector subdisks)
    {
    	for ( int i=0; i < subdisks.size(); i++ )
    	{
	    Vector data = new Vector();
    	    data.addElement((VmSubdisk)subdisks.elementAt( i ));
	    int bSize = VxVmCommon.getBlockSize(((VmSubdisk)subdisks.elementAt(i)).getIData());	
            data.addElement(VNumUtil.sizeToGridDisplayUnits(((VmSubdisk)subdisks.elementAt(i)).getSize(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, bSize));
            data.addElement(VNumUtil.sizeToGridDisplayUnits(((VmSubdisk)subdisks.elementAt(i)).getOffset(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, bSize));
	    data.addElement(((VmSubdisk)subdisks.elementAt(i)).getPlex().getName());
    	    treeTableModel.appendChild(data, treeTableModel.getRoot());
    	}
    }
    
    public TreeCellRenderer getTreeRenderer()
    {
        // Each call builds a new renderer, along with its own non-leaf renderer.
        return new VISISObjectTreeRenderer ( );
    }
    
    public VoTreeTableModel getTreeTableModel ( )
    {
        return treeTableModel;
    }
    
    public String toString ( )
    {
        // Names this filter by returning a fixed label.
        return new String ( "SubdiskTreeTableFilter" );
    }
    
    public TableCellRenderer getTableObjectRenderer ( )
    {
        return new DefaultTableCellRenderer ( ) {
            
			private static final long serialVersionUID = 1L;

			public Component getTableCellRendererComponent ( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
            {
                TreePath path = ((JTreeTable)table).getTree().getPathForRow(row);
                // Draws a row as selected only when its node is both enabled and a leaf. Unlike
                // the storage filter, this renderer keeps the default focus border.
                super.getTableCellRendererComponent(table, value,  isSelected && ((VoDisabledTreeTableNode)path.getLastPathComponent()).isEnabled() && ((JTreeTable)table).getTree().getModel().isLeaf(path.getLastPathComponent()), hasFocus, row, column );
                return this;
            }
        };
    }
    
    public class VISISObjectForNoLeafRenderer extends DefaultTreeCellRenderer
    {
		private static final long serialVersionUID = 1L;

	    /**
	     * Always passes false for selection, so non-leaf nodes never draw as selected. When the
	     * node's first value is a VISISObject, it gets that object's icon, grayed along with gray
	     * text if the node is disabled.
	     */
	    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus ) 
        {
	    // Let the default take care of it
	    super.getTreeCellRendererComponent(tree, value,false,expanded,leaf,row,hasFocus);
            // Setting the non-selection background to the tree's background makes the cell blend
            // with the tree.
            setBackgroundNonSelectionColor(tree.getBackground());
                
            // Set icon and color
	    if(((VoDisabledTreeTableNode)value).getData(0) instanceof VISISObject) {
                if (!((VoDisabledTreeTableNode)value).isEnabled()) {
                    setIcon( new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0))));
                    setForeground(Color.gray);
                }
                else {
                    this.setForeground(tree.getForeground());
                    setIcon( VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0)));
                }
               
            }
            
            return this;
        
        }
	
    }   
      
    public class VISISObjectTreeRenderer extends DefaultTreeCellRenderer
    {
		private static final long serialVersionUID = 1L;
		/**
		 * Created once in the constructor and shared by every non-leaf cell this renderer draws.
		 */
		VISISObjectForNoLeafRenderer noLeafRenderer;
            
        public VISISObjectTreeRenderer ( )
        {
            noLeafRenderer = new VISISObjectForNoLeafRenderer ( );
        }
        
        /**
         * Super sees a selection only for enabled nodes. Leaves are styled here, and other nodes,
         * such as the root once it has subdisk rows, go to noLeafRenderer.
         */
        public  Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus ) 
        {
	    // Let the default take care of it
	    super.getTreeCellRendererComponent(tree, value,sel && ((VoDisabledTreeTableNode)value).isEnabled(),expanded,leaf,row,hasFocus);
            
            if (leaf) {
                setBackgroundNonSelectionColor(tree.getBackground());
	    
                // Set icon and text
	        if(((VoDisabledTreeTableNode)value).getData(0) instanceof VISISObject) {
                    if (!((VoDisabledTreeTableNode)value).isEnabled()) {
                        setIcon( new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0))));
                        setForeground(Color.gray);
                    }
                    else {
                        // For a selected, enabled leaf, the text uses the tree's background color
                        // so it stays readable on the selection fill.
                        if( sel && ((VoDisabledTreeTableNode)value).isEnabled() )
                            this.setForeground(tree.getBackground());
                        else
                            this.setForeground(tree.getForeground());
                        setIcon( VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0)));
                    }
                    
                    // Shows the subdisk's getName in place of the default text super derived from
                    // the node.
                    this.setText ( ((VISISObject)((VoDisabledTreeTableNode)value).getData(0)).getName());
                }
                
                return this;
            }
            
            // Every non-leaf node, including the labelled root, is drawn by the shared non-leaf
            // renderer.
            return noLeafRenderer.getTreeCellRendererComponent(tree,value,sel,expanded,leaf,row,hasFocus);
        }
    }
}
