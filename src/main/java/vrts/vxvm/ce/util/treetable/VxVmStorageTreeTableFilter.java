/*
 * Builds a tree-table model with three columns (name, device and free space) that groups disks,
 * ports and enclosures under heading rows, and supplies the renderers that draw it. The
 * constructor calls create, which makes the empty model with a blank root row. addChildren(Vector,
 * Vector, Vector) then appends a disks heading with one row per disk, and adds ports and
 * enclosures headings only when those lists have entries. The tree renderer draws nodes holding a
 * VISISObject with that object's icon and name, gray when disabled, and passes non-leaf nodes to a
 * second renderer that never shows selection. The table renderer draws a row as selected only when
 * its node is an enabled leaf.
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
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;

// A filter for IDatas
public class VxVmStorageTreeTableFilter implements TreeTableFilter
{
    /**
     * Built by create and filled by addChildren; getTreeTableModel hands this same instance to the
     * view.
     */
    private VISISObjectTreeTableModel treeTableModel = null;
    
    public VxVmStorageTreeTableFilter(VmDiskGroup dg)
    {
        // The model must exist before any addChildren call, because those calls append to its
        // root.
        create ( );
    }
    
    public void create ( )
    {
        // Column titles come from resource keys, in the same order as the row vectors built in
        // addChildren: disk object, device name, free-space text.
        String [] columnNames  = new String[] { VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Name"),
        	VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Device"),
			VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Free_Space") };
        Class []  columnClasses = new Class[] { VoTreeTableModel.class, String.class, String.class, String.class}; 
        // The root row holds one empty value.
        Vector<String> rootValues=new Vector<String>();
        rootValues.addElement("");
        treeTableModel = new VISISObjectTreeTableModel ( columnNames, columnClasses,rootValues );
    }
    
    public void addChildren(IData object) {
        // Disks, ports and enclosures are added through addChildren(Vector, Vector, Vector)
    }
    
    public void addChildren(VmDisk dg)
    {    
    }
    
    public void addChildren(Vector disks,Vector ports,Vector enclosures)
    {
    	
    	// A heading row holds only a localized label String, not a VISISObject, so both renderers
    	// skip the icon and name logic for it.
    	Vector vtemp = new Vector();
    	vtemp.addElement(VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Disks"));
    	
    	DisabledVISISObjectTreeTableNode disksNode = new DisabledVISISObjectTreeTableNode( vtemp );
    	// The cast requires the model's root to be a DisabledVISISObjectTreeTableNode.
    	treeTableModel.appendNodeInto(disksNode, (DisabledVISISObjectTreeTableNode)treeTableModel.getRoot());
    	Vector tempData;
    	// The disks heading is added even when disks is empty, and then it has no children. A null
    	// disks throws NullPointerException at size().
    	for ( int i=0; i < disks.size(); i++ )
    	{
	    tempData=new Vector();
    	    VmDisk currentDisk=(VmDisk)disks.elementAt(i);	    
	    currentDisk.setDmNameAsDefaultName(true);
    	    long unallocatedSize=currentDisk.getUnallocated();	
            int blockSize = VxVmCommon.getBlockSize(currentDisk.getIData());	    
    	    // Free space is the disk's unallocated size, formatted into display text with the
    	    // block size read from that disk's IData.
    	    String size = VNumUtil.sizeToGridDisplayUnits(unallocatedSize, (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blockSize);
    	    String biosName=currentDisk.getDaname();
    	    
    	    // The values must follow the column order: the disk object for the tree column, then
    	    // the device name, then the free space.
    	    tempData.addElement(currentDisk);
    	    tempData.addElement(biosName);
    	    tempData.addElement(size);
    	    treeTableModel.appendChild(tempData, disksNode);
    	}
    	// Unlike disks, a null or empty ports list adds no heading at all.
    	if(ports!=null && ports.size() > 0)
	{
		vtemp = new Vector();
    		vtemp.addElement(VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Ports"));

		DisabledVISISObjectTreeTableNode portsNode = new DisabledVISISObjectTreeTableNode( vtemp );
    		treeTableModel.appendNodeInto(portsNode, (DisabledVISISObjectTreeTableNode)treeTableModel.getRoot());
    
		for ( int i=0; i < ports.size(); i++ )
    		{
	    		tempData=new Vector();
    	    		// Port rows carry only the object, with no device or free-space values.
    	    		tempData.addElement((VmObject)ports.elementAt(i));	
    	    		treeTableModel.appendChild(tempData, portsNode);
		}
    	}
    	// Enclosures follow the ports rule: there is no heading unless the list has entries.
    	if(enclosures !=null && enclosures.size() > 0)
	{
		vtemp = new Vector();
    		vtemp.addElement(VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Enclosures"));

		DisabledVISISObjectTreeTableNode enclosuresNode = new DisabledVISISObjectTreeTableNode( vtemp );
    		treeTableModel.appendNodeInto(enclosuresNode, (DisabledVISISObjectTreeTableNode)treeTableModel.getRoot());
    
		for ( int i=0; i < enclosures.size(); i++ )
    		{
	    		tempData=new Vector();
    	    		tempData.addElement((VmObject)enclosures.elementAt(i));
    	    		treeTableModel.appendChild(tempData, enclosuresNode);
		}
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
        return new String ( "StorageTreeTableFilter" );
    }
    
    public TableCellRenderer getTableObjectRenderer ( )
    {
        return new DefaultTableCellRenderer ( ) {
            
			private static final long serialVersionUID = 1L;
			public Component getTableCellRendererComponent ( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
            {
                TreePath path = ((JTreeTable)table).getTree().getPathForRow(row);
                // The selection flag passed to super is true only for a selected row whose node is
                // both enabled and a leaf. For example, a selected heading row or a disabled disk
                // row draws as unselected.
                super.getTableCellRendererComponent(table, value,  isSelected && ((VoDisabledTreeTableNode)path.getLastPathComponent()).isEnabled() && ((JTreeTable)table).getTree().getModel().isLeaf(path.getLastPathComponent()), hasFocus, row, column );
                // Resetting the border to noFocusBorder keeps a focused cell from showing the
                // focus outline.
                this.setBorder(noFocusBorder);
                return this;
            }
        };
    }
    
    
    
    
    // Inner classes
    
    public class VISISObjectForNoLeafRenderer extends DefaultTreeCellRenderer
    {
		private static final long serialVersionUID = 1L;

		/**
		 * Passes false for selection to super, so non-leaf nodes never draw as selected. Nodes
		 * whose first value is a VISISObject get that object's icon, grayed along with gray text
		 * when disabled. Label-only headings keep the default icon and text.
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
            if(((VoDisabledTreeTableNode)value).getData(0) instanceof VISISObject)
            {
                if (!((VoDisabledTreeTableNode)value).isEnabled()) {
                    setIcon( new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0))));
                    setForeground(Color.gray);
                }
                else {
                    setIcon( VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0)));
                    setForeground(tree.getForeground());
                }
               
            }
            
            return this;
        }
    }   
    
    public class VISISObjectTreeRenderer extends DefaultTreeCellRenderer
    {
		private static final long serialVersionUID = 1L;
	
		/**
		 * Created once in the constructor and reused for every non-leaf cell this renderer draws.
		 */
		VISISObjectForNoLeafRenderer noLeafRenderer;
        
        public VISISObjectTreeRenderer ( )
        {
            noLeafRenderer = new VISISObjectForNoLeafRenderer ( );
        }
        
        /**
         * Super sees a selection only for enabled nodes, so disabled nodes never get the selection
         * highlight. Leaves are styled here, and every other node goes to noLeafRenderer.
         */
        public  Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus ) 
        {
            // Let the default take care of it
            super.getTreeCellRendererComponent(tree, value, sel && ((VoDisabledTreeTableNode)value).isEnabled(),expanded,leaf,row,hasFocus);
            
            if (leaf) {
                setBackgroundNonSelectionColor(tree.getBackground());

                if(((VoDisabledTreeTableNode)value).getData(0) instanceof VISISObject)
                {
                    if (!((VoDisabledTreeTableNode)value).isEnabled()) {
                        this.setForeground(Color.gray);
                        this.setIcon( new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0))));
                    }
                    else {
                        // For a selected, enabled leaf, the text takes the tree's background color
                        // so it contrasts with the selection fill.
                        if( sel && ((VoDisabledTreeTableNode)value).isEnabled() )
                            this.setForeground(tree.getBackground());
                        else
                            this.setForeground(tree.getForeground());
                        this.setIcon( VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0)));
                    }
                    
                    // The label shows the object's getName instead of the default text super
                    // derived from the node.
                    this.setText ( ((VISISObject)((VoDisabledTreeTableNode)value).getData(0)).getName());
                }
                
                return this;
            }
            
            // Non-leaf nodes, such as the disks, ports and enclosures headings once they have
            // children, are drawn by the shared non-leaf renderer.
            return noLeafRenderer.getTreeCellRendererComponent(tree,value,sel,expanded,leaf,row,hasFocus);
        }
    }
}
