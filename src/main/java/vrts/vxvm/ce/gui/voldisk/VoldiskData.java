/*
 * Keeps the model behind a volume-by-disk grid: volumes_tab holds one node per column, sorted by
 * volume name, and disks_tab holds the rows, disk nodes sorted by name with subdisk nodes among
 * them. Each insert or delete made here in either vector is repeated on the grid at the same
 * index. Subdisk events may arrive before their disk or volume, so such subdisks are parked in
 * per-disk or per-volume caches or in the wait list, and are placed later by addDiskTab or
 * updateSdVolTab. sdid_to_dmnode links each shown subdisk to its disk node so deleteSubdisk and
 * cleanup can reach it.
 */
package vrts.vxvm.ce.gui.voldisk;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.DmItem;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

public class VoldiskData 
{
    public VoldiskGrid    		grid;
    /**
     * Column model: one VolNode per grid column, in ascending name order, so vector index i is
     * grid column i.
     */
    public VoldVector     		volumes_tab = new VoldVector();
    /**
     * Row model: disk nodes, and subdisk nodes where present, at the same indices as the grid
     * rows.
     */
    public VoldVector     		disks_tab = new VoldVector();
    /**
     * Subdisk id to the DmNode whose row shows it; filled when a subdisk row is added, read by
     * deleteSubdisk and cleanup.
     */
    private Hashtable 			sdid_to_dmnode = new Hashtable();
    /**
     * Status items; an item's data object is compared with an id's string form to choose an image,
     * and these vectors are handed to disk nodes before IO updates.
     */
    private Vector 				dmSDItems = new Vector();
    private Vector 				dmDiskItems = new Vector();
    /**
     * Subdisks whose volume had no column yet, keyed by volume id.
     */
    private Hashtable           volSdCache = new Hashtable();
    /**
     * Subdisks that arrived before their disk had a row, keyed by disk id.
     */
    private Hashtable           diskSdCache = new Hashtable();
    /**
     * Subdisks added without a volume; updateSdVolTab revisits them once they report both a plex
     * and a volume.
     */
    private Vector				sdWaitParent = new Vector();
    

    //==========================================================================
    // Table manipulation methods
    //==============================================================================
    public
        VoldiskData(VoldiskGrid grid)
    {
        this.grid=grid;
    }

    public void
        addVolume( VmVolume volObject)
    {
    	// An unchanged name needs no work; a renamed volume is removed and re-added so it lands at
    	// its new sorted column. Example: columns a, c, d with d renamed to b: column 2 is
    	// deleted, leaving a, c, then b is inserted at column 1.
    	int i = volumes_tab.indexOfId(volObject.getId()); 
    	if (i > -1) {
    		VolNode node = (VolNode) volumes_tab.elementAt(i);
    	    if (volObject.getName().compareTo(node.name) == 0) {
    	    	return; //do not populate if no changes in volume data
    	    }
    	    node.name = volObject.getName();
    		delVolTab(volObject.getId());
         }
         addVolTab(volObject);
     }
    
    public void
    	changeVolume( VmVolume volObject)
    {
    	// Same handling as addVolume; an unknown id is simply added as a new column.
    	int i = volumes_tab.indexOfId(volObject.getId()); 
    	if (i > -1) {
            VolNode node = (VolNode) volumes_tab.elementAt(i);
    	    if (volObject.getName().compareTo(node.name) == 0) {
    	    	return; //do not populate if no changes in volume data
    	    }
    	    node.name = volObject.getName();
    		delVolTab(volObject.getId());
         }
    	addVolTab(volObject);
    }

    public void
        deleteVolume( VxObjID volid)
    {
    	// delVolTab expects the id to be present, hence the check.
    	if (volumes_tab.containsId(volid))
            delVolTab(volid);
    }
    
    public void
    	deleteAllVolumes()
    {
    	delAllVolsTab();
    }

    public void
        addDisk(VmDisk dmObject)
    {
        // A known disk is updated in place; an unknown one is inserted in name order.
        if (disks_tab.containsId(dmObject.getId()))
            chgDiskTab(dmObject);
        else
            addDiskTab(dmObject);
    }
    
    public void
		changeDisk(VmDisk dmObject)
    {
    	if (disks_tab.containsId(dmObject.getId()))
            chgDiskTab(dmObject);
        else
            addDiskTab(dmObject);
    }

    public void
        deleteDisk(VxObjID dmid)
    {
    	int row = disks_tab.indexOfId(dmid);
    	if (row > -1) {
    		DmNode node = (DmNode)disks_tab.elementAt(row);
    		if (node.expanded)  {
    			node.collapse(row);
    		}
    		delDiskTab(dmid);
    	}
    }
    
    public void
    	deleteAllDisks()
    {
    	delAllDisksTab();
    }
        
    public void
		setSDItems(Vector items)
    {
    	dmSDItems = items;
    }

    public void
		setDiskItems(Vector items)
    {
    	dmDiskItems = items;
    }

    /**
     * Picks an image for a disk (objectType 0) or a subdisk (any other value) by scanning the
     * matching item vector; the first item whose data object equals id.toString() wins. With
     * monitoring off the grid's default image is returned, and an id with no item falls back to
     * the low-IO image.
     */
    private Image
		getImageForObject(VxObjID id, int objectType)
    {
		// these are disk/subdisk status vectors
		if (!grid.isStatMonitoring()) {
			return grid.getDefaultImage();
		}
    	if (objectType == 0)  {
    		for (int i = 0; i < dmDiskItems.size(); i++)  {
    			DmItem item = (DmItem)dmDiskItems.elementAt(i);
    			if (item.getDataObject().equals(id.toString())) {
    				return item.getImage();
    			}
    		}
    	}
    	else  {
    		for (int i = 0; i < dmSDItems.size(); i++)  {
    			DmItem item = (DmItem)dmSDItems.elementAt(i);
    			if (item.getDataObject().equals(id.toString())) {
    				return item.getImage();
    			}
    		}
    	}
    	return VxVmImages.LOW_IO.getImage();
    }
    
    public Vector getSdWaitParent() {
		return sdWaitParent;
	}

	public void setSdWaitParent(Vector sdWaitParent) {
		this.sdWaitParent = sdWaitParent;
	}
	
	/**
	 * Places waiting subdisks that now have both a plex and a volume, provided their disk has a
	 * row, through the disk node's chgSdTab; all others stay queued.
	 */
	public void updateSdVolTab() {
		if ((sdWaitParent == null) || (sdWaitParent.size() <= 0))
			return;
		else {
			for (int sd = 0; sd < sdWaitParent.size(); sd++) {
				VmSubdisk subdisk = (VmSubdisk)sdWaitParent.elementAt(sd);
				if ((subdisk.getPlex() == null) || (subdisk.getVolume() == null))
					continue;
				Image sdImage = null;
				int row = disks_tab.indexOfId(subdisk.getDisk().getId());
				
				if (row > -1) {
					
					DmNode node = (DmNode)disks_tab.elementAt(row);
					node.chgSdTab(subdisk.getId(), subdisk);
					//remove the SD 
					sdWaitParent.removeElementAt(sd);
					// Step back after a removal so the element shifted into this slot is not
					// skipped: removing index 1 of three moves the old index 2 to 1, sd drops to
					// 0, and the loop's increment brings it back to 1.
					sd--;
				}			
			}
			
		}

	}
   
    public void
    	addSubdisk(VmSubdisk subdisk)
    {
    	Image sdImage = null;
    	int row = disks_tab.indexOfId(subdisk.getDisk().getId());
    	// No disk row yet: park the subdisk under its disk id and create nothing.
    	if (row == -1)  {
    		addToDiskCache(subdisk.getDisk().getId(), subdisk);
    		return;
    	} 
    	else {
    		// The image is looked up by the disk's id with type 0, so it is the disk's status
    		// image.
    		sdImage = getImageForObject(subdisk.getDisk().getId(), 0);
    	}
    	DmNode node = (DmNode)disks_tab.elementAt(row);
    	// The node gets the current subdisk items before it builds the row.
    	node.setSDItems(this.dmSDItems);
    	try 
		{			
			// A subdisk without a volume is queued for updateSdVolTab and still gets a row in the
			// else branch below.
			if (subdisk.getVolume() == null) {
	    	
				sdWaitParent.addElement(subdisk);				
			}
			if (subdisk.getVolume() != null) {
				// Its volume has no column yet, so no row is made and the subdisk goes to the
				// volume cache instead.
				if (volumes_tab.indexOfId(subdisk.getVolume().getId()) == -1) {
					addToVolCache(subdisk.getVolume().getId(), subdisk);	
				}
				else {
					// Add the subdisk under the disk, record its node for deleteSubdisk, then let
					// the node rescan and recheck its list.
					SdNode sdnode = node.addSdTab(subdisk, row, sdImage);
		    		sdid_to_dmnode.put(subdisk.getId(), node);
		    		node.rescan(sdnode);
		    		node.checkList();
				}
			}
			else {
				SdNode sdnode = node.addSdTab(subdisk, row, sdImage);
	    		sdid_to_dmnode.put(subdisk.getId(), node);
	    		node.rescan(sdnode);
	    		node.checkList();
			}
			
    	} catch (NullPointerException e) {
    		// ignored
    	}
    }
    
    /**
     * Creates the disk's list on first use and appends to it; duplicates are not checked here, but
     * addDiskTab skips subdisks that are already mapped to a node.
     */
    private void addToDiskCache(VxObjID dmid, VmSubdisk sdObj) {
    	Object obj = diskSdCache.get(dmid);
    	Vector v = null;
        if (obj == null){
        	v = new Vector();
        	diskSdCache.put(dmid,v);
        }	
        else
        	v = (Vector)obj;
        
        v.addElement(sdObj);
        
    }
    
    /**
     * Same lazily created list, keyed by volume id.
     */
    private void addToVolCache(VxObjID volId, VmSubdisk sdObj) {
    	
    	Object obj = volSdCache.get(volId);
    	Vector v = null;
    	if (obj == null) {
    		v=new Vector();
    		volSdCache.put(volId,v);
    	}
    	else
    		v = (Vector)obj;
    	
    	v.addElement(sdObj);
    } 

    public void
    	changeSubdisk(VmSubdisk subdisk, Image sdImage)
    {
        DmNode node = null;
    	int row = disks_tab.indexOfId(subdisk.getDisk().getId());
    	if (row > -1)  {
			node = (DmNode)disks_tab.elementAt(row);
			node.chgSdTab(subdisk.getId(), subdisk);
		}
    	else { // disk not in the table yet: add a row for it
			// A bare row for the disk goes in at the top with an empty label.
			node  = addDiskTab(subdisk.getDisk().getId());
			SdNode sdnode = node.addSdTab(subdisk, row, sdImage);
	    		sdid_to_dmnode.put(subdisk.getId(), node);
	    		node.rescan(sdnode);
		}
    	node.checkList();
    }
    
    public void
    	changeDiskIO(VmDisk dmObject, Image image)
    {
    	int row = disks_tab.indexOfId(dmObject.getId());
    	if (row > -1)  {
    		DmNode node = (DmNode) disks_tab.elementAt(row);
    		// The node gets the latest disk status items before it applies the IO change.
    		node.setDiskItems(this.dmDiskItems); 
    		node.changeDiskIO(dmObject, image);
    	}	
    }

    public void
	setDiskIO(VmDisk dmObject, Image image)
    {
    	int row = disks_tab.indexOfId(dmObject.getId());
    	if (row > -1)  {
    		DmNode node = (DmNode) disks_tab.elementAt(row);
    		node.setDiskItems(this.dmDiskItems); 
    		node.setDiskIO(dmObject, image);
    	}	
    }

    
    public void
		changeSubdiskIO(VmSubdisk subdisk, Image image)
    {
		// With no subdisk or no disk there is no row to locate, so the update is dropped.
		if (subdisk == null)
			return;
		if (subdisk.getDisk() == null)
			return;
    	DmNode node = null;
    	int row = disks_tab.indexOfId(subdisk.getDisk().getId());
    	if (row > -1)  {
    		node = (DmNode) disks_tab.elementAt(row);
    		node.setSDItems(this.dmSDItems); 
    		node.chgSdTabIO(subdisk, image);
    	}
    	if (node != null)
    		node.checkList();
    }

    public void
		setSubdiskIO(VmSubdisk subdisk, Image image)
    {
    	DmNode node = null;
    	int row = disks_tab.indexOfId(subdisk.getDisk().getId());
    	if (row > -1)  {
    		node = (DmNode) disks_tab.elementAt(row);
    		node.setSDItems(this.dmSDItems); 
    		node.setSdTabIO(subdisk, image);
    	}
    	if (node != null)
    		node.checkList();
    }    
    
    public void
    	deleteSubdisk(VxObjID sdid)
    {
    	// Only subdisks added through addSubdisk or changeSubdisk are mapped; the map entry is
    	// removed either way.
    	DmNode node = (DmNode) sdid_to_dmnode.get(sdid);
    	if (node != null)  {
    		node.delSdTab(sdid);
    		node.checkList();
    	}	
    	sdid_to_dmnode.remove(sdid);
    }
    
    public void 
		deleteAllSubdisks()
    {
    	// Only disk rows act, each receiving its current row index i.
    	for (int i = 0; i < disks_tab.size(); i++) {
    		VoldNode tempNode = (VoldNode) disks_tab.elementAt(i);
			if (tempNode.type == tempNode.DM) {
				((DmNode)tempNode).delAllSdGapTab(i);
			}
    	}
    }
        
    private 
        void addVolTab(VmVolume newVolume)
    {
        VolNode newNode = new VolNode(newVolume);
        String vname = newNode.name;
        // Keep the list in sorted order.
        int i;
        // Inserts before the first column whose name sorts after the new one (String.compareTo,
        // case-sensitive), otherwise appends. The grid column and the cell marks for the volume
        // use the same index. Example: columns a, c and new b: at i=0 the test fails, at i=1 "b" <
        // "c", so b becomes column 1.
        for (i = 0; i < volumes_tab.size(); i++)
            if (vname.compareTo(((VolNode) volumes_tab.elementAt(i)).name) < 0)
            {
                volumes_tab.insertElementAt(newNode, i);
                grid.addCol(newNode.name, i);
                updateSdMappings(newNode.id, i);
                return;
            }
        volumes_tab.addElement(newNode);
        grid.addCol(newNode.name, i);
        updateSdMappings(newNode.id,i);
    }

    public void
        changeVolTab(VmVolume obj, String name)
    {
        // The volume must already have a column. The name comes from obj, the name argument is not
        // read, and the column keeps its index even if the new name sorts elsewhere.
        int seq = volumes_tab.indexOfId(obj.getId());
        VolNode vnd = (VolNode) volumes_tab.elementAt(seq);
        vnd.name = obj.getName();
        grid.chgCol(vnd.name, seq);
    }

    private void
        delVolTab(VxObjID vid)
    {
        // vid must be present, which callers check. The node is cleaned after it leaves the
        // vector, and its grid column is deleted at the same index.
        int seq = volumes_tab.indexOfId(vid);
        VoldNode node = (VoldNode)volumes_tab.elementAt(seq);
        volumes_tab.removeElementAt(seq);
        node.cleanup();
        grid.deleteColumn(seq);
    }
    
    private void
		delAllVolsTab()
    {
    	// Deleting column 0 once per entry empties the grid, since each delete shifts the
    	// remaining columns left.
    	for (int i = volumes_tab.size(); i > 0; i--)
    		grid.deleteColumn(0);
    	volumes_tab.removeAllElements();
    }
    
    public DmNode
        addDiskTab(VxObjID id)
    {
    	// A row for a disk known only by id, placed at the top with an empty label; changeSubdisk
    	// uses it when a subdisk arrives for an unlisted disk.
    	DmNode node = new DmNode(id,this);
        disks_tab.insertElementAt(node, 0);
        grid.addPrimaryRow("", 0);
    	return node;
    }
    
    public DmNode
        addDiskTab(VmDisk dmdiskObj)
    {
        DmNode newNode = new DmNode(dmdiskObj, this);
        String dmname = newNode.name;
        int i;
        int tSize = disks_tab.size();
        // Only disk rows are compared, so subdisk rows between them are passed over. Cached
        // subdisks for this disk are replayed only on this path, where the disk goes in ahead of a
        // later-named disk; subdisks already mapped are skipped, and the cache entry is removed.
        for (i = 0; i < tSize; i++)
            if (isADisk(i) && 
            		dmname .compareTo( ((DmNode)disks_tab.elementAt(i)).name) < 0)
            {
                disks_tab.insertElementAt(newNode, i);
                grid.addPrimaryRow(newNode.dispString(), i);
                //check to see if subdisks were added before disk creation
                {
                	//add the subdisks for this new disk into the display list.
                	Object sdObjList =  diskSdCache.get(dmdiskObj.getId());
                	if (sdObjList != null)  {
                		Vector sdList = (Vector)sdObjList;
                		// The size is read once; addSubdisk cannot add to this disk's cache here,
                		// because the disk now has a row.
                		for (int k = 0, size = sdList.size(); k < size; k++)  {
                			VmSubdisk sdObj = (VmSubdisk)sdList.elementAt(k);
                			if (sdid_to_dmnode.get(sdObj.getId()) == null) {
                					addSubdisk(sdObj);
                			}
                		}
                		diskSdCache.remove(dmdiskObj.getId());
                	}
                }
                return newNode;
            }
        // Append path: the new disk sorts after every disk row, or the table is empty.
        disks_tab.addElement(newNode);
        grid.addPrimaryRow(newNode.dispString(), i);
    	return newNode;
    }
    
    private void
        chgDiskTab(VmDisk odisk)
    {
        // Refreshes the node from the new disk object, then rewrites that grid row's text.
        int seq = disks_tab.indexOfId(odisk.getId());
        if (seq > -1)
        {
            DmNode dd = (DmNode) disks_tab.elementAt(seq);
            dd.change(odisk);
            grid.chgRow1(dd.dispString(), seq);
        }
    }
    
    private void
        delDiskTab(VxObjID id)
    {
        int seq = disks_tab.indexOfId(id);
        if (seq > -1)
        {
            disks_tab.removeElementAt(seq);
            grid.delRow(seq);
        }
    }
    
    private void
    	delAllDisksTab()
    {
    	// The same repeated delete of index 0 as in delAllVolsTab.
    	for (int i = disks_tab.size(); i > 0; i--)
    		grid.delRow(0);
    	disks_tab.removeAllElements();
    }

    /**
     * Expand, collapse and the expanded test act only on disk rows and return false for a subdisk
     * row; curseq must be a valid row index.
     */
    public boolean expandDisk (int curseq) {
        if (isADisk(curseq)) {
            ((DmNode) disks_tab.elementAt(curseq)).expand (curseq);
            return true;
        }
        return false;
    }
    
    public boolean isDiskExpanded (int curseq) {
        if (isADisk(curseq))
            return (((DmNode)disks_tab.elementAt(curseq)).isDiskExpanded(curseq));
        return false;
    }
    
    public boolean collapseDisk (int curseq) {
        if (isADisk (curseq)) {
            ((DmNode)disks_tab.elementAt(curseq)).collapse(curseq);
            return true;
        }
        return false;
    }

    public boolean
        isADisk(int seq)
    {
    	// elementAt throws ArrayIndexOutOfBoundsException for a seq out of range.
    	if (disks_tab.elementAt(seq) instanceof DmNode)
            return (true);
        return (false);
    }

    public boolean
        isASubdisk(int seq)
    {
    	if (disks_tab.elementAt(seq) instanceof SdNode)
            return (true);
        return (false);
    }

    public VmObject
        getPropsFromRow(int ypos)
    {
        // Row and column positions map directly to vector indices.
        return ((VoldNode)disks_tab.elementAt(ypos)).props;
    }
    
    public VmObject
        getPropsFromColumn(int xpos)
    {
        return ((VoldNode)volumes_tab.elementAt(xpos)).props;
    }
    
    /**
     * Sets content 0 in the given column for each disk row whose node maps to the volume and for
     * each subdisk row whose volid equals it; subdisk rows with no volid are skipped.
     */
    private void updateSdMappings(VxObjID volid, int column) {
    	for (int i = 0, size = disks_tab.size(); i < size; i++) {
    		if (isADisk(i)) {
    			if (((DmNode)disks_tab.elementAt(i)).volid_maps_to_vol(volid))
    				grid.setContent(0, i, column);
    		}
    		else if (isASubdisk(i)) {
    			SdNode node = (SdNode)disks_tab.elementAt(i);
    			if (node.volid != null)  {
    				if (node.volid.equals(volid))
    					grid.setContent(0, i, column);
    			}
    		}
    	}
    }
   
    public VoldVector getVolumesTab()
	{
		return volumes_tab;
	}

	public VoldVector getDisksTab()
	{
		return disks_tab;
	}

    //cleanup
    public void cleanup()
	{
    	// Volume nodes are cleaned and the column vector is dropped. Disk nodes are reached
    	// through the subdisk map, so each is cleaned once per mapped subdisk, and disks_tab
    	// itself is left as it is.
    	grid = null;
		VoldNode donator;
		for (int i = 0, stop = volumes_tab.size(); i < stop; i++)
                {
			donator = (VoldNode) volumes_tab.elementAt(i);
			donator.cleanup();
		}
		volumes_tab.removeAllElements();
		volumes_tab = null;

        Enumeration e = sdid_to_dmnode.elements();
        while (e.hasMoreElements()) {
            ((DmNode)e.nextElement()).cleanup();
        }
        sdid_to_dmnode.clear();
        sdid_to_dmnode = null;
	}
}
