/*
 * Builds a tree-table of disks under one root row, with a column layout chosen from show flags,
 * and supplies its renderers. create(flags) records the flags and sets the headers, column types
 * and root row, and addChildren(VmDisk) appends one row per disk whose cells follow the same
 * flags, so the two must stay in step. addChildren(Vector) switches to a grouped layout when
 * bShowDmname is set or the first disk reports a nonzero OS type. It then calls create() to
 * replace the model with name, device and free-space columns and hangs every disk under an extra
 * grouping node.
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
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.onegui.vm.widgets.JTreeTable;
import vrts.vxvm.ce.util.GraydIcon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class VxVmDiskTreeTableFilter implements TreeTableFilter
{

    private VISISObjectTreeTableModel treeTableModel = null;
    /**
     * create(flags) overwrites the size, type, PCTLE and site-name flags. bShowDmname is set only
     * by create() and addChildren(Vector) and is never cleared.
     */
    private boolean	bShowSize = true;
    private boolean	bShowType = true;
    private boolean	bShowDmname = false;
    private boolean	bShowPCTLE = true;
    private boolean  bShowSiteName = true;

    public VxVmDiskTreeTableFilter(boolean bshowsize, boolean showPctle, boolean bshowtype, boolean bShowSiteName) {
      // Builds the flag-based layout with no rows yet.
      this(null, bshowsize, showPctle, bshowtype, bShowSiteName);
    }

    public VxVmDiskTreeTableFilter(IData idata, boolean bshowsize, boolean showPctle, boolean bshowtype, boolean bShowSiteName)
    {
	// The tree is created even when idata is null
	create(bshowsize, showPctle, bshowtype, bShowSiteName);

	// Rows come from idata only when it is given. With a nonzero OS type this replaces the
	// flag-based layout, since addChildren(Vector) then calls create().
	if(idata != null)
	    addChildren(idata);
    }

    public VxVmDiskTreeTableFilter(Vector vdv)
    {
	// create() sets bShowDmname, so this vector is always added in the grouped name, device and
	// free-space layout.
	create();
	addChildren(vdv);
    }

    /**
     * Takes the first matching layout: size with type gives Name, Size, Type; else PCTLE, size and
     * site together give Name, PCTLE, Size, Site; else size alone gives Name, Size, and type alone
     * gives Name, Type. With neither size nor type set, no model is built and treeTableModel keeps
     * its earlier value, null on a new instance.
     */
    public void create(boolean bshowsize, boolean bshowPctle, boolean bshowtype, boolean bshowSiteName)
    {
      bShowSize = bshowsize;
			bShowPCTLE	= bshowPctle;
      bShowType = bshowtype;
      bShowSiteName = bshowSiteName;

      String[] twoStringColumnsNameStatus =
          { 
            VxVmCommon.resource .getText("VxVmDiskTreeTableFilter_NAME"),
            VxVmCommon.resource.getText("VxVmDiskTreeTableFilter_TYPE")
          };
      String[] twoStringColumnsNameSize =
          { 
            VxVmCommon.resource .getText("VxVmDiskTreeTableFilter_NAME"),
            VxVmCommon.resource .getText("VxVmDiskTreeTableFilter_SIZE")
          };

      String[] threeStringColumnsNameSizeType =
          { 
            VxVmCommon.resource .getText("VxVmDiskTreeTableFilter_NAME"),
            VxVmCommon.resource .getText("VxVmDiskTreeTableFilter_SIZE"),
            VxVmCommon.resource .getText("VxVmDiskTreeTableFilter_TYPE")
          };

      String[] threeStringColumns =
          { 
            VxVmCommon.resource
          .getText("VxVmDiskTreeTableFilter_NAME"),
                    VxVmCommon.resource
          .getText("VxVmDiskTreeTableFilter_PCTLE"),
                    VxVmCommon.resource
          .getText("VxVmDiskTreeTableFilter_SIZE")
          };

			String[] threeStringColumnsSiteName =
					{ 
						VxVmCommon.resource
					.getText("VxVmDiskTreeTableFilter_NAME"),
									VxVmCommon.resource
					.getText("VxVmDiskTreeTableFilter_PCTLE"),
									VxVmCommon.resource
					.getText("VxVmDiskTreeTableFilter_SIZE"),
									VxVmCommon.resource
					.getText("CreateVolumeWizard_Site_Name")
					};

      Class[] oneStringClasses =
          {
            VoTreeTableModel.class, String.class
          };

      Class[] twoStringClasses =
          {
            VoTreeTableModel.class, String.class, String.class
          };
	
			Class[] threeStringClassesSiteName =
					{
						VoTreeTableModel.class, String.class, String.class, String.class
					};


      Vector nameRow = new Vector();
      nameRow.addElement(VxVmCommon.resource .getText("VxVmDiskTreeTableFilter_DISKS"));
      if( bShowSize && bShowType )
      {
          nameRow.addElement("");
					nameRow.addElement("");
					treeTableModel = new VISISObjectTreeTableModel(threeStringColumnsNameSizeType,
						twoStringClasses, nameRow); 
			}
			else if(bShowPCTLE && bShowSize && bShowSiteName){
				nameRow.addElement("");
				treeTableModel = new VISISObjectTreeTableModel(threeStringColumnsSiteName, threeStringClassesSiteName, nameRow);
			}
			else if( bShowSize ) 
      {
          nameRow.addElement("");
					treeTableModel = new VISISObjectTreeTableModel(twoStringColumnsNameSize,
					oneStringClasses, nameRow); 

      }
      else if( bShowType )
      {
          nameRow.addElement("");
          treeTableModel = new VISISObjectTreeTableModel(twoStringColumnsNameStatus,
            oneStringClasses, nameRow);
      }
      else if ( bShowPCTLE & bShowSize  )
      {
          nameRow.addElement("");
				nameRow.addElement("");
                treeTableModel = new VISISObjectTreeTableModel(threeStringColumns,
            twoStringClasses, nameRow);
      }

    }

    /**
     * Grouped layout used for dm names. It sets bShowDmname and replaces any existing model,
     * dropping rows added before, and its root row holds only an empty string.
     */
    public void create()
    {
        bShowDmname = true;
	String[] threeStringColumns =
		{ 
                    VxVmCommon.resource
			    .getText("VxVmStorageTreeTableFilter_Name"),
                    VxVmCommon.resource
			    .getText("VxVmStorageTreeTableFilter_Device"),
                    VxVmCommon.resource
			    .getText("VxVmStorageTreeTableFilter_Free_Space")
		};

	Class[] threeStringClasses = {
		    VoTreeTableModel.class, String.class, String.class, String.class
		};

	Vector nameRow = new Vector();
	nameRow.addElement("");

	treeTableModel = new VISISObjectTreeTableModel(threeStringColumns,
		threeStringClasses, nameRow);
    }

    public void addChildren(IData idata)
    {
	// Delegates to the Vector overload, which may switch to the grouped layout.
	Vector vdv = VmObjectFactory.getDisks(idata);
	addChildren(vdv);
    }

    /**
     * When size and type are both set, size then type are appended; otherwise cells are appended
     * in the order type, PCTLE, size, site name, each only if its flag is set.
     * That order must match the column order picked in create.
     */
    public void addChildren(VmDisk e) {
      Vector nameRow = new Vector();
      // The size cell formats the disk's public length using the block size of the disk's own data
      // object.
      String sSize = VNumUtil.sizeToGridDisplayUnits(e.getPublen(),
          (byte) 5,
          VNumUtil.SHORT_DISPLAY,
          3,
          VxVmCommon.getBlockSize(e.getIData()));

      // Concatenation makes sStatus a String; a null state becomes the text "null".
      String sStatus = "" + e.getVxvmstateString();
      String sPctle = e.getPTCLE();
      String sSiteName = e.getSiteName();

      // All four cells are computed even when their columns are off; only the flags decide which
      // are added.
      nameRow.addElement(e);

			if( bShowSize && bShowType )
			{
				nameRow.addElement(sSize);
				nameRow.addElement(sStatus);
			}
			else
			{
			if( bShowType )
				nameRow.addElement(sStatus);
			if( bShowPCTLE )
				nameRow.addElement(sPctle);
			if( bShowSize )
				nameRow.addElement(sSize);
			if( bShowSiteName )
				nameRow.addElement(sSiteName);
			}

			treeTableModel.appendChild(nameRow, treeTableModel.getRoot());
	}

    public void addChildren(Vector vdv)
    {
	// Null or empty input adds nothing and leaves the layout unchanged.
	if (vdv == null || vdv.size() == 0)
	    return;
	Object firstElementObject = vdv.elementAt(0);
	// Only the first element is checked. A nonzero OS type for its data turns on the grouped
	// layout for this call and every later one, because the flag is never reset, and a null first
	// element skips the check.
	if (firstElementObject != null
		&& VxVmCommon.getOSType(((VmDisk)firstElementObject).getIData()) != 0) {
	    bShowDmname = true;
	}
	if (bShowDmname == false)
	{
	    // Flat layout: each disk becomes a direct child of the root, in vector order.
	    for (int i = 0; i < vdv.size(); i++)
	    {
		addChildren((VmDisk) vdv.elementAt(i));
	    }
	}
	else
	{
	    // Rebuilds the model. A second call in this mode discards the rows from the first, and a
	    // model reference taken earlier through getTreeTableModel no longer shows the tree.
	    create();
	    Vector drow = new Vector();
	    String 			daname = null;
	    long			lSize = 0;
	    int				blockSize;
	    String 			sSize = null;
      String sSiteName = null;


	    // Set a dummy tree node for the Disks
	    drow.addElement(VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Disks"));
	    DisabledVISISObjectTreeTableNode dnode =
		new DisabledVISISObjectTreeTableNode(drow);

	    // Every disk row below is appended under this grouping node rather than under the root.
	    treeTableModel.appendNodeInto(dnode,
		    (DisabledVISISObjectTreeTableNode) treeTableModel.getRoot());

	    for (int i = 0; i < vdv.size(); i++)
	    {
		try
		{
		    drow = new Vector();
		    // Works on a new VmDisk built from the element's data, so turning on dm-name display
		    // leaves the caller's object untouched.
		    VmDisk disk = new VmDisk(((VmDisk) vdv.elementAt(i)).getIData());
		    disk.setDmNameAsDefaultName(true);		    
        sSiteName = disk.getSiteName();
		    // The size cell here shows unallocated space, not the public length used in the flat
		    // layout.
		    lSize = disk.getUnallocated();
		    blockSize = VxVmCommon.getBlockSize(disk.getIData());

		    // Get size and device
		    sSize = VNumUtil.sizeToGridDisplayUnits(lSize,
			    (byte) 5, VNumUtil.SHORT_DISPLAY,
			    3, blockSize);
		    daname = disk.getDaname();

		    // Row cells: disk, device name, free space, then site name.
		    drow.addElement(disk);
		    drow.addElement(daname);

		    drow.addElement(sSize);
        drow.addElement(sSiteName);

		    treeTableModel.appendChild(drow, dnode);
		}
		catch (InvalidTypeException ite)
		{
		    // Because the row is appended only at the end of the try, a disk that fails is
		    // reported through Bug.fail and gets no row.
		    Bug.fail("+++addChildren - exception = " + ite);
		}
	    }
	}
    }

    public TreeCellRenderer getTreeRenderer()
    {
	return new VISISObjectTreeRenderer();
    }

    public VoTreeTableModel getTreeTableModel()
    {
	return treeTableModel;
    }

    public String toString()
    {
	return (new String("DiskTreeTableFilter"));
    }

    @Override
    public TableCellRenderer getTableObjectRenderer()
    {
	// Highlights a cell only for a selected row whose tree node is enabled and a leaf, so the root
	// and disabled disks never look selected.
	return new DefaultTableCellRenderer()
	{

	    private static final long serialVersionUID = 1L;

	    public Component getTableCellRendererComponent(JTable table,
		    Object value, boolean isSelected, boolean hasFocus, int row,
		    int col)
	    {

		TreePath treePath = ((JTreeTable) table).getTree()
			.getPathForRow(row);

		super.getTableCellRendererComponent(
			table,
			value,
			isSelected
				&& (((VoDisabledTreeTableNode) treePath
					.getLastPathComponent()).isEnabled())
				&& ((JTreeTable) table).getTree().getModel()
					.isLeaf(treePath.getLastPathComponent()),
			hasFocus, row, col);

		// Drops the focus outline, so the focused cell looks like the rest of its row.
		setBorder(noFocusBorder);
		return this;

	    }
	};
    }

    /**
     * Draws non-leaf rows such as the root with selection never shown. Nodes whose first cell is a
     * VISISObject get a normal or greyed icon and colour by enabled state, and other nodes keep
     * the superclass text and icon.
     */
    public class VISISObjectForNoLeafRenderer extends DefaultTreeCellRenderer
    {


	private static final long serialVersionUID = 1L;

	public Component getTreeCellRendererComponent(JTree tree, Object value,
		boolean sel, boolean expanded, boolean leaf, int row,
		boolean hasFocus)
	{
	    super.getTreeCellRendererComponent(tree, value, false, expanded,
		    leaf, row, hasFocus);

	    setBackgroundNonSelectionColor(tree.getBackground());

	    if (((VoDisabledTreeTableNode) value).getData(0) instanceof VISISObject)
	    {

		if (!((VoDisabledTreeTableNode) value).isEnabled())
		{
		    setIcon(new GraydIcon(VxVmCommon.vxvmIcon
			    .getIcon((VISISObject) ((VoDisabledTreeTableNode) value)
				    .getData(0))));
		    setForeground(Color.gray);
		}
		else
		{
		    setIcon(VxVmCommon.vxvmIcon
			    .getIcon((VISISObject) ((VoDisabledTreeTableNode) value)
				    .getData(0)));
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
	 * Helper used for every non-leaf row, created once per renderer.
	 */
	VISISObjectForNoLeafRenderer	fnlr;

	public VISISObjectTreeRenderer()
	{
	    fnlr = new VISISObjectForNoLeafRenderer();
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value,
		boolean sel, boolean expanded, boolean leaf, int row,
		boolean hasFocus)
	{
	    // Disabled nodes render unselected even when the tree selects them.
	    super.getTreeCellRendererComponent(
		    tree,
		    value,
		    (sel && ((VoDisabledTreeTableNode) value).isEnabled())
			    ? true
			    : false, expanded, leaf, row, hasFocus);

	    if (leaf)
	    {
		setBackgroundNonSelectionColor(tree.getBackground());

		if (((VoDisabledTreeTableNode) value).getData(0) instanceof VISISObject)
		{

		    if (!((VoDisabledTreeTableNode) value).isEnabled())
		    {
			setForeground(Color.gray);
			setIcon(new GraydIcon(VxVmCommon.vxvmIcon
				.getIcon((VISISObject) ((VoDisabledTreeTableNode) value)
					.getData(0))));
		    }
		    else
		    {
			if (sel
				&& (((VoDisabledTreeTableNode) value)
					.isEnabled()))
			{
			    // An enabled, selected leaf takes the tree's background colour for its text,
			    // inverting the normal foreground.
			    setForeground(tree.getBackground());
			}
			else
			{
			    setForeground(tree.getForeground());
			}
			setIcon(VxVmCommon.vxvmIcon
				.getIcon((VISISObject) ((VoDisabledTreeTableNode) value)
					.getData(0)));

		    }

		    // The leaf label is the object's name, replacing the text the superclass derived from
		    // the node.
		    setText(((VISISObject) ((VoDisabledTreeTableNode) value)
			    .getData(0)).getName());

		}
		return this;
	    }
	    else
	    {
		// Non-leaf rows, including the Disks grouping node, are drawn by fnlr.
		return fnlr.getTreeCellRendererComponent(tree, value, sel,
			expanded, leaf, row, hasFocus);
	    }
	}
    }
}
