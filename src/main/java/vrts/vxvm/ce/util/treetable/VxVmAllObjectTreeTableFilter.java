/*
 * Builds and renders a two-column tree table of disk groups, disks and volumes. create sets up a
 * VISISObjectTreeTableModel whose root holds one empty value. addChildren(Vector, Vector, Vector)
 * then hangs three title nodes under that root, with one row per object under each title. The tree
 * renderer draws leaves with VxVM icons and names, greys out disabled nodes, and hands non-leaf
 * rows to VISISObjectForNoLeafRenderer; the table renderer highlights a selected row only when its
 * node is an enabled leaf.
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
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.onegui.vm.widgets.JTreeTable;
import vrts.vxvm.ce.util.GraydIcon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmVolume;

/**
 *
 * VxVm all-object (disk groups, disks, volumes) Tree Table Filter.
 */
public class VxVmAllObjectTreeTableFilter implements TreeTableFilter {

    private VISISObjectTreeTableModel treeTableModel = null;
    
    
	/**
	 * The disk argument is not used; the model starts with only its root.
	 */
	public VxVmAllObjectTreeTableFilter(IData disk) {
		
		create();
	}

	public void create(){
	    String[] header = {VxVmCommon.resource.getText("VxVmAllObjectTreeTableFilter_Device"),
			       VxVmCommon.resource.getText("VxVmAllObjectTreeTableFilter_DG")};
	    // Three types for two header names; the column count comes from the header, so the third
	    // type matches no displayed column.
	    Class[] types = {VoTreeTableModel.class, String.class, String.class};
	    Vector rootValue = new Vector();
	    rootValue.addElement("");
	    
	    treeTableModel = new VISISObjectTreeTableModel(header, types, rootValue);
	}
	
   public void addChildren(IData disk){	
   }
        

    public void addChildren(VmDisk disk){
            
    }

    /**
     * Each call adds three new title nodes to the root rather than replacing earlier ones. Because
     * appendNodeInto re-sorts the root's children with the comparator, the titles end up in
     * comparator order, not the order they are added here.
     */
    public void addChildren(Vector dgs, Vector disks, Vector volumes){
	
	   Vector singleData = null;
		   DisabledVISISObjectTreeTableNode dgNode = null;
		DisabledVISISObjectTreeTableNode vmDiskNode = null;
		DisabledVISISObjectTreeTableNode volumeNode = null;
		DisabledVISISObjectTreeTableNode rootNode = null;
		VmObject object = null;
		VmDiskGroup diskGroup = null;
		VmVolume volume = null;
		
		//set DiskGroup title
		singleData = new Vector();
		singleData.addElement(VxVmCommon.
				      resource.getText(
					"VxVmAllObjectTreeTableFilter_DGs"));
		dgNode = new DisabledVISISObjectTreeTableNode(singleData);
		rootNode = (DisabledVISISObjectTreeTableNode)treeTableModel.getRoot();
		
		treeTableModel.appendNodeInto(dgNode, rootNode);
		
		for(int i = 0; i < dgs.size(); i++){
		     singleData = new Vector();
		    // Each disk-group row has one value, so its second column reads null; a non-VmObject
		    // element throws ClassCastException.
		    object = (VmObject)dgs.elementAt(i);
		    singleData.addElement(object);
		    
		    treeTableModel.appendChild(singleData,dgNode);
		}
                
                
                
		//set Disk title
		singleData = new Vector();
		singleData.addElement(VxVmCommon.
				      resource.getText(
					"VxVmAllObjectTreeTableFilter_Disks"));
		vmDiskNode = new DisabledVISISObjectTreeTableNode(singleData);
		rootNode = (DisabledVISISObjectTreeTableNode)treeTableModel.getRoot();
		treeTableModel.appendNodeInto(vmDiskNode, rootNode);
                
                //make disk tree node
		for(int i = 0; i < disks.size(); i++){
                    singleData = new Vector();
                    
	            VmDisk vmdisk = (VmDisk) disks.elementAt(i);
		    String dgname = vmdisk.getDgname();
		    
		    // Disk rows are [disk, disk-group name], filling both header columns.
		    singleData.addElement(vmdisk);
	    
		    singleData.addElement(dgname);
                    
		    treeTableModel.appendChild(singleData,vmDiskNode);
                        
                }

		//set Volume title
		singleData = new Vector();
		singleData.addElement(VxVmCommon.
				      resource.getText(
					"VxVmAllObjectTreeTableFilter_Volumes"));
		volumeNode = new DisabledVISISObjectTreeTableNode(singleData);
		rootNode = (DisabledVISISObjectTreeTableNode)treeTableModel.getRoot();
		treeTableModel.appendNodeInto(volumeNode, rootNode);
                
                //make volume tree node, skipping Windows NT objects
		for(int i = 0; i < volumes.size(); i++){
                    singleData = new Vector();
                    volume = (VmVolume) volumes.elementAt(i);
                    
		    // Volumes for which VxVmCommon.isWinNTObject returns true get no row.
		    if (!(VxVmCommon.isWinNTObject(volume.getIData()))) {
		    
			diskGroup = volume.getDiskGroup();
			// Shown when the volume reports no disk group.
			String dgName = "_";
		
			if(diskGroup != null){
			    dgName = diskGroup.getName();
			}
		
			singleData.addElement(volume);
			singleData.addElement(dgName);
                    
			treeTableModel.appendChild(singleData,volumeNode);
		    }
                }

	    }	
	
	public TreeCellRenderer getTreeRenderer() {
	    // Returns a new renderer on each call, each with its own non-leaf renderer.
	    return new VISISObjectTreeRenderer();
	}
		
	public VoTreeTableModel getTreeTableModel() {
	    return treeTableModel;
	}
	
	public String toString() {
	    return new String("AllObjectTreeTableFilter");
	}

	public TableCellRenderer getTableObjectRenderer(){
		
		return new DefaultTableCellRenderer(){
			
				private static final long serialVersionUID = 1L;

				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
					
					// Maps the table row to the tree node on the same row; the table must be a
					// JTreeTable and every node a VoDisabledTreeTableNode, or the casts fail.
					TreePath treePath = ((JTreeTable)table).getTree().getPathForRow(row);
					
					// Selection is passed on only for enabled leaves, so non-leaf title rows and
					// disabled rows never look selected in the value columns.
					super.getTableCellRendererComponent(table, value, 
							isSelected && ((VoDisabledTreeTableNode)treePath.getLastPathComponent()).isEnabled() && ((JTreeTable)table).getTree().getModel().isLeaf(treePath.getLastPathComponent()), hasFocus, row, column);
					
					// Always uses the no-focus border, so the focused cell shows no focus outline.
					setBorder(noFocusBorder);
					
					return this;
				}
				
			};
		
	}
	/**
	 * JTreeTable cell renderer
	 * renders tree structure of VISISOBject
	 */
	public class VISISObjectTreeRenderer extends DefaultTreeCellRenderer {
            private static final long serialVersionUID = 1L;
	    /**
	     * Renders every non-leaf row for this renderer.
	     */
	    VISISObjectForNoLeafRenderer fnlr = null;

	    public VISISObjectTreeRenderer(){
		
		super();
		fnlr = new VISISObjectForNoLeafRenderer();
		
	    }
                  
            public Component getTreeCellRendererComponent(JTree tree, Object value, 
                                                  boolean sel, boolean expanded, 
                                                  boolean leaf, int row, 
                                                  boolean hasFocus){

		// A disabled node is drawn as unselected.
		super.getTreeCellRendererComponent(tree, value, 
						   sel && ((VoDisabledTreeTableNode)value).isEnabled(), expanded,
						   leaf, row, hasFocus);
                                                   
		if(leaf){
		    // The non-selected leaf background follows the tree's current background.
		    this.setBackgroundNonSelectionColor(tree.getBackground());
		    if(((VoDisabledTreeTableNode)value).getData(0) instanceof VISISObject){
			if(!((VoDisabledTreeTableNode)value).isEnabled()){
			    setForeground(Color.gray);
			    setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0))));
			}
			else{
			    if(sel && ((VoDisabledTreeTableNode)value).isEnabled()){
				// Enabled, selected leaves paint their text in the tree's background colour,
				// against the selection highlight.
				setForeground(tree.getBackground());
			    }else{
				setForeground(tree.getForeground());
			    }
			    setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0)));
			}
			// Only VISISObject leaves get their name as text; other leaves keep the text super set
			// from the node.
			setText(((VISISObject)((VoDisabledTreeTableNode)value).getData(0)).getName());
		    }
		    
		    return this;
		}else{
		    // Non-leaf rows go to fnlr, which never draws selection.
		    return fnlr.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		}
	    }
	}
		
		
		
	/**
	 * JTreeTable cell renderer
	 * render VISISObject for Non Leaf Node	
	 */
	public class VISISObjectForNoLeafRenderer extends DefaultTreeCellRenderer {
	    private static final long serialVersionUID = 1L;

	    public Component getTreeCellRendererComponent(JTree tree, Object value, 
							  boolean sel, boolean expanded, 
							  boolean leaf, int row, 
							  boolean hasFocus){

			// sel is always passed as false, so non-leaf rows never show as selected.
			super.getTreeCellRendererComponent(tree, value, 
							   false, expanded,
							   leaf, row, hasFocus);
			
			this.setBackgroundNonSelectionColor(tree.getBackground());
			
			// Rows whose first value isn't a VISISObject, such as the title rows, keep the default
			// icon and colours.
			if(((VoDisabledTreeTableNode)value).getData(0) instanceof VISISObject) {
			    if(!((VoDisabledTreeTableNode)value).isEnabled()){
				setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0))));
				setForeground(Color.gray);
			    }
			    else{
				setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0)));
				setForeground(tree.getForeground());
			    }
			}
			
			return this;
		} 
	}
}
