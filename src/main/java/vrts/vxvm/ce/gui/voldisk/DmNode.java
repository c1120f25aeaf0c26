/*
 * Keeps one disk's row in the disks-by-volumes grid, together with the subdisk and gap rows listed
 * under it. sdgaplist holds SdNode and GapNode children sorted by offset. expand copies those
 * children into vdata.disks_tab and vdata.grid directly below the disk's row, and collapse removes
 * them again. The add, change and delete methods edit sdgaplist first and touch disks_tab and the
 * grid only while expanded is true, which keeps both in the same order. gapscan and rescan tidy
 * the offset ranges by inserting, stretching, trimming or merging entries, and the IO methods
 * replace the images in a disk or subdisk row's cells.
 */
package vrts.vxvm.ce.gui.voldisk;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VIcons;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.DmItem;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

class DmNode extends VoldNode implements VCleanup {

    /**
     * Suffix shown after the name by dispString: empty when the VxVM state is 4, otherwise the
     * state number in parentheses.
     */
    String state = "";
    /**
     * True while this disk's children sit as rows in disks_tab and the grid; every row-editing
     * method checks it before touching them.
     */
    boolean expanded = false;
    VIcons icons = new VIcons();
    /**
     * Subdisk and gap children of this disk, kept in offset order so that child i shows at the
     * disk's row plus i plus 1.
     */
    VoldVector sdgaplist = new VoldVector();
    /**
     * Items searched by getImageForObject when type is not 0; they are matched against an object
     * id's string form.
     */
    private Vector dmSDItems = new Vector();
    private Vector dmDiskItems = new Vector();
    private IData dataObj;
    /**
     * Picks the displayed name: 0 uses the disk name and any other value uses the dm name.
     */
    private int OSType;

    public DmNode(VmDisk dp, VoldiskData vd) {
        super(vd);

        type = DM;
        size = dp.getPublen();
        id = dp.getId();
        dataObj = dp.getIData();
        OSType = VxVmCommon.getOSType(dataObj);
        if (OSType == 0)
            name = dp.getName();
        else
            name = dp.getDmname();
        props = dp;
        // normal ... do not show
        if (dp.getVxvmstate() != 4) {
            // For example, a state of 2 makes dispString show "name (2)".
            state = "(" + dp.getVxvmstate() + ")";
        }
    }

    /**
     * Placeholder node known only by its id: size -1, empty name, no properties or data object.
     */
    public DmNode(VxObjID id, VoldiskData vd) {
        super(vd);
        type = DM;
        size = -1;
        this.id = id;
        name = "";
    }

    public boolean isExpand() {
        return expanded;
    }

    /**
     * Refreshes the name, size and state from a newer VmDisk; state is cleared back to empty when
     * the disk returns to state 4.
     */
    public void change(VmDisk dp) {
        props = dp;
        size = dp.getPublen();
        // Uses the data object kept from construction, not one taken from dp.
        OSType = VxVmCommon.getOSType(dataObj);
        if (OSType == 0)
            name = dp.getName();
        else
            name = dp.getDmname();
        // normal ... do not show
        if (dp.getVxvmstate() != 4) {
            state = "(" + dp.getVxvmstate() + ")";
        } else {
            state = "";
        }
    }

    /**
     * Returns true when sdgaplist holds at least one subdisk entry; gap entries, the row argument
     * and the expanded flag are not consulted.
     */
    public boolean isDiskExpanded(int row) {
        if (sdgaplist == null || sdgaplist.size() == 0)
            return false;

        int s = sdgaplist.size();
        for (int i = 0; i < s; i++) {
            VoldNode n = (VoldNode) sdgaplist.elementAt(i);
            if (n.type == n.SD) {
                return true;
            }
        }
        return false;
    }

    /**
     * row is this disk's index in disks_tab; children land at row+1 onward, so a disk at row 3
     * with two children fills rows 4 and 5.
     */
    public void expand(int row) {

        expanded = true;

        int s = sdgaplist.size();

        // add all the Sd and Gap text
        for (int i = 0; i < s; i++) {

            VoldNode n = (VoldNode) sdgaplist.elementAt(i);
            vdata.disks_tab.insertElementAt(n, row + i + 1);
            vdata.grid.addExpansionRow(n.dispString(), row + i);
        }
        // Called once after all child rows are added, passing the disk's own row.
        vdata.grid.addAllExpandedRows(row);

        // set the content of each Sd row in its volume column
        for (int i = 0; i < s; i++) {

            VoldNode n = (VoldNode) sdgaplist.elementAt(i);
            // While monitoring is off this is the grid's default image; otherwise it is the
            // matching subdisk item's image, or LOW_IO when none matches.
            Image chkimage = getImageForObject(n.id, 1);
            if (n.type == n.SD) {

                SdNode sd = (SdNode) n;
                if (sd.volid != null) {
                    // The child's volume picks the grid column; a subdisk with no volume gets no
                    // image.
                    int xpos = vdata.volumes_tab.indexOfId(sd.volid);
                    vdata.grid.prepareToExpand(row + i);
                    vdata.grid.setContent(chkimage, row + i + 1, xpos);
                }
            }
        }
    }

    /**
     * A second call does nothing, because expanded is already false.
     */
    public void collapse(int row) {

        if (expanded != true)
            return;
        // The flag is cleared before the range check, so even an out-of-range row leaves the node
        // marked collapsed.
        expanded = false;

        // it can happen ...
        if (row >= vdata.disks_tab.size())
            return;

        // Removes one row per child. Index start is used each time because each removal shifts the
        // next child up; for a disk at row 3 with two children, index 4 is removed twice.
        int start = row + 1;
        int end = row + sdgaplist.size();   // and along with Sd

        for (int i = start; i <= end; i++) {
            vdata.disks_tab.removeElementAt(start);
            vdata.grid.prepareToCollapse(start);
            vdata.grid.deleteExpandedRow(start);
        }
    }

    /**
     * xpos is this disk's row. Marks the subdisk's volume column on that row and records the
     * subdisk in sdgaplist, and also shows it as a row when expanded.
     */
    public SdNode addSdTab(VmSubdisk sub, int xpos, Image chkimage) {

        SdNode sdnode = new SdNode(sub, vdata);

        // Column of the subdisk's volume; this is -1 when the subdisk has no volume or its volume
        // is not listed.
        int column = vdata.volumes_tab.indexOfId(sdnode.getMapping());
        if (column > -1) {
            vdata.grid.setContent(chkimage, xpos, column);
        }

        // insert the Sd and Gap node into the sdgaplist at the proper place
        long offset = sdnode.offset;

        int s = 0;
        // Stops at the first node whose offset is at least the new one, so ties go first: with
        // offsets 0 and 100, a new 100 lands at index 1.
        for (s = 0; s < sdgaplist.size(); s++) {
            VoldNode n = (VoldNode) sdgaplist.elementAt(s);
            if (offset <= n.offset)
                break;
        }
        sdgaplist.insertElementAt(sdnode, s);

        if (expanded == true) {

            // Vector.insertElementAt throws past the end, so a child that belongs beyond the
            // table's current size is appended.
            if (vdata.disks_tab.size() < xpos + s + 1) {
                vdata.disks_tab.addElement(sdnode);
            } else {
                vdata.disks_tab.insertElementAt(sdnode, xpos + s + 1);
            }

            vdata.grid.addExpansionRow(sdnode.dispString(), xpos + s);

            vdata.grid.addAllExpandedRows(xpos + s);

            if (column > -1) {
                vdata.grid.setContent(chkimage, xpos + s + 1, column);
            }
        }

        return sdnode;
    }

    // rename a SD
    public void chgSdTab(VxObjID sduid) {

        // look for the SD item in the sdgaplist
        int index = sdgaplist.indexOfId(sduid);

        if (index > -1 && expanded == true) {

            VoldNode snode = (VoldNode) sdgaplist.elementAt(index);
            int row = vdata.disks_tab.indexOfId(snode.id);
            if (row > -1) {
                vdata.grid.changeRowTitle(snode.dispString(), row);
            }
        }
    }

    // change a SdNode tab item, this does not update the Gap Tab
    // but updates the name and mapping.
    public void chgSdTab(VxObjID sduid, VmSubdisk newsub) {
        int index = sdgaplist.indexOfId(sduid);
        if (index == -1)
            return;

        // The entry is cast to SdNode, so sduid is expected to name a subdisk entry.
        SdNode node = (SdNode) sdgaplist.elementAt(index);
        VxObjID oldmapping = node.getMapping();

        // change the node to get the new volume name
        node.change(newsub);

        // check if mapping has changed
        VxObjID mapping = node.getMapping();
        // Mapping counts as changed when it goes from null to a volume, or from a volume to any
        // different value, including null.
        boolean isMapChanged = false;
        if (oldmapping == null) {

            if (mapping != null)
                isMapChanged = true;

        } else if (!oldmapping.equals(mapping)) {

            isMapChanged = true;
        }

        // get rowno of this disk in case of expansion
        int trow = vdata.disks_tab.indexOf(node);

        // go ahead with the changes
        if (isMapChanged) {

            int nvolcol = vdata.volumes_tab.indexOfId(mapping);
            int ovolcol = vdata.volumes_tab.indexOfId(oldmapping);
            // The disk's own row, found through the subdisk's disk id; it receives the new
            // volume's check image.
            int xrow = vdata.disks_tab.indexOfId(node.dmid);

            if (!volid_maps_to_vol(oldmapping) && ovolcol > -1) {
            }
            if (nvolcol > -1) {
                Image chkimage = getImageForObject(mapping, 1);
                vdata.grid.setContent(chkimage, xrow, nvolcol);
            }

            // On the subdisk's own row, the old volume column is cleared and the new one is set.
            if (expanded == true) {
                if (ovolcol > -1) {
                    vdata.grid.clearContent(trow, ovolcol);
                }

                if (nvolcol > -1) {
                    Image chkimage = getImageForObject(mapping, 1);
                    vdata.grid.setContent(chkimage, trow, nvolcol);
                }
            }
        }

        // The title is refreshed even without a mapping change, so a rename or resize shows up.
        if (expanded == true && trow > -1) {
            vdata.grid.changeRowTitle(node.dispString(), trow);
        }
    }

    /**
     * Recolours only cells that already hold an image different from chkimage; empty cells stay
     * empty.
     */
    public void changeDiskIO(VmDisk dp, Image chkimage) {
        int row = vdata.disks_tab.indexOfId(dp.getId());
        if (row > -1) {
            int cols = vdata.grid.getNumColumns();
            for (int i = 0; i < cols; i++) {
                Image pi = vdata.grid.getRowColumnImage(row, i);
                if (pi != null && !(pi.equals(chkimage))) {
                    vdata.grid.clearContent(row, i);
                    vdata.grid.setContent(chkimage, row, i);
                }
            }
        }
    }

    /**
     * Cells that already hold an image are always replaced.
     */
    public void setDiskIO(VmDisk dp, Image chkimage) {
        int column = 0;
        int row = vdata.disks_tab.indexOfId(dp.getId());
        if (row > -1) {
            int cols = vdata.grid.getNumColumns();
            for (int i = 0; i < cols; i++) {
                Image pi = vdata.grid.getRowColumnImage(row, i);
                // empty cells are only set when the column's volume lies on this disk
                boolean clear_img = true;
                if (pi == null) {
                    clear_img = false;
                    // Assumes grid column i and volumes_tab entry i describe the same volume.
                    VolNode vn = (VolNode) vdata.volumes_tab.elementAt(i);
                    if (vn != null) {
                        VmVolume vp = (VmVolume) vn.props;
                        Vector d = dp.getVolumesOnDisk();
                        for (int j = 0; j < d.size(); j++) {
                            if (((VmVolume) d.elementAt(j)).equals(vp))
                                clear_img = true;
                        }

                    }
                }
                if (clear_img) {
                    vdata.grid.clearContent(row, i);
                    vdata.grid.setContent(chkimage, row, i);
                }
            }
        }
    }

    /**
     * Same rule as changeDiskIO, applied to the subdisk's row.
     */
    public void chgSdTabIO(VmSubdisk sub, Image chkimage) {
        int row = vdata.disks_tab.indexOfId(sub.getId());
        if (row > -1) {
            int cols = vdata.grid.getNumColumns();
            for (int i = 0; i < cols; i++) {
                Image pi = vdata.grid.getRowColumnImage(row, i);
                if (pi != null && !(pi.equals(chkimage))) {
                    vdata.grid.clearContent(row, i);
                    vdata.grid.setContent(chkimage, row, i);
                }
            }
        }
    }

    /**
     * Overwrites every column of the subdisk's row; a null chkimage leaves the row untouched.
     */
    public void setSdTabIO(VmSubdisk sub, Image chkimage) {
        int row = vdata.disks_tab.indexOfId(sub.getId());
        if (row > -1) {
            int cols = vdata.grid.getNumColumns();
            for (int i = 0; i < cols; i++) {
                if (chkimage != null) {
                    vdata.grid.clearContent(row, i);
                    vdata.grid.setContent(chkimage, row, i);
                }
            }
        }
    }

    // change a GapNode, this does not update the sdgaplist
    public void chgSdGapTab(VoldNode tnode, int row) {

        // Only the title changes; the caller must already have updated the node's offset and size.
        if (expanded == true && row > -1) {
            vdata.grid.changeRowTitle(tnode.dispString(), row);
        }
    }

    // delete an entry from the sdgaplist and its row
    public void delSdGapTab(int posn, int row) {

        sdgaplist.removeElementAt(posn);

        if (expanded == true && row > -1) {
            vdata.grid.deleteRow(row);
            vdata.disks_tab.removeElementAt(row);
        }
    }

    /**
     * rowno is this disk's row. Deleting rowno+1 once per child works because each deletion pulls
     * the next child up.
     */
    public void delAllSdGapTab(int rowno) {

        if (expanded == true && rowno > -1) {
            int s = sdgaplist.size();
            for (int i = 0; i < s; i++) {
                vdata.grid.deleteRow(rowno + 1);
                vdata.disks_tab.removeElementAt(rowno + 1);
            }
        }
        // The list is emptied even when collapsed or rowno is -1.
        sdgaplist.removeAllElements();
    }

    // delete a SD
    public void delSdTab(VxObjID sduid) {

        int index = sdgaplist.indexOfId(sduid);
        if (index <= -1)
            return;

        VoldNode node = (VoldNode) sdgaplist.elementAt(index);
        if (expanded == true) {

            // delete the row
            int row = vdata.disks_tab.indexOf(node);
            // The row is looked up before the entry leaves sdgaplist.
            if (row > -1) {
                vdata.grid.deleteRow(row);
                vdata.disks_tab.removeElementAt(row);
            }
        }

        sdgaplist.removeElementAt(index);

        // reset the VolDisk mapping for the volume whose Sd mapping this
        // deleted subdisk might have caused a change to
        SdNode sdnode = (SdNode) node;
        // Runs after removal, so the deleted subdisk no longer counts toward its volume's mapping.
        resetVolDiskMapping(sduid, sdnode);
    }

    /**
     * Clears this disk's check in a volume's column when no remaining subdisk maps to that volume.
     * For example, with two subdisks on volume V, deleting one leaves the check in place.
     */
    public void resetVolDiskMapping(VxObjID sduid, SdNode sdnode) {

        // if same volume does not exist in sdgaplist, clear that check
        boolean match = true;
        VxObjID volume = sdnode.getMapping();
        Enumeration e = sdgaplist.elements();
        while (e.hasMoreElements()) {

            VoldNode node = (VoldNode) e.nextElement();
            if (node instanceof SdNode) {

                // getMapping() is null for a subdisk with no volume; such a subdisk never matches.
                if (((SdNode) node).getMapping() != null
                        && ((SdNode) node).getMapping().equals(volume)) {

                    // Another subdisk still maps to the same volume, so the disk keeps its check.
                    match = false;
                    break;
                }
            }
        }
        int volcol = vdata.volumes_tab.indexOfId(sdnode.getMapping());
        int diskrow = vdata.disks_tab.indexOfId(id);

        if (match && volcol > -1) {
            vdata.grid.clearContent(diskrow, volcol);
            // Leaves the cell empty after clearing it.
            vdata.grid.setContent(null, diskrow, volcol);
        }
    }

    /**
     * Makes n's range [offset, offset+size) win: every other entry overlapping it is trimmed to
     * its part outside n, or removed when nothing is left outside.
     */
    public void rescan(VoldNode n) {

        if (n == null)
            return;

        // With fewer than two entries there is nothing to compare against n.
        if (sdgaplist.size() < 2) {
            return;
        }

        long start = n.offset;
        long end = start + n.size;
        long s1, e1;

        // try to modify the items in the sdgaplist proper to match the request
        for (int i = 0; i < sdgaplist.size(); i++) {

            VoldNode tn = (VoldNode) sdgaplist.elementAt(i);
            if (tn == n)
                continue;

            s1 = tn.offset;
            e1 = s1 + tn.size;

            int row = vdata.disks_tab.indexOf(tn);

            // rules of adjusting non-conflicting items in sdgaplist
            if (end <= s1 || start >= e1)
                continue;
            if (start < s1) {
                if (end < e1) {
                    // The entry starts inside n and runs past it, so its front is cut: with n at
                    // [100,200), [150,300) becomes [200,300).
                    tn.size = e1 - end;
                    tn.offset = end;
                    chgSdGapTab(tn, row);
                } else if (end == e1) {

                    // delete tn from the list
                    delSdGapTab(i, row);

                } else if (end > e1) {

                    // delete tn from the list
                    delSdGapTab(i, row);
                }
            }
            if (start > s1) {
                if (end < e1) {
                    // n starts inside this entry, so only the part before n is kept: with n at
                    // [100,200), [50,300) becomes [50,100).
                    tn.size = start - s1;
                    chgSdGapTab(tn, row);
                } else if (end == e1) {
                    tn.size = start - s1;
                    chgSdGapTab(tn, row);
                } else if (end > e1) {
                    tn.size = start - s1;
                    chgSdGapTab(tn, row);
                }
            } else if (start == s1) {

                if (end < e1) {
                    tn.offset = end;
                    tn.size = e1 - end;
                    chgSdGapTab(tn, row);
                } else if (end == e1) {

                    // delete tn from the list
                    delSdGapTab(i, row);
                } else if (end > e1) {

                    // delete tn from the list
                    delSdGapTab(i, row);
                }
            }
        }
    }

    /**
     * Walks sdgaplist plus one extra pass with n null to cover the tail up to the disk size. It
     * turns holes before, between and after subdisks into gap entries, stretches existing gaps to
     * fill holes, and merges neighbouring gaps. For a disk of size 1000 with subdisks [100,300)
     * and [500,600), gaps [0,100), [300,500) and [600,1000) are added.
     */
    public void gapscan() {

        if (type != DM)
            return;

        int s = sdgaplist.size();

        VoldNode prev = null;
        VoldNode n = null;
        long dmsize = size;
        long ps0 = 0, ps1 = 0, cs0 = 0;
        long cs1 = 0, ns0 = 0, ns1 = 0;

        // If there are no subdisks, then the whole slice must be free
        if (s == 0) {
            // With an empty list nothing is added or changed.
            return;
        }

        // Gaps in the subdisk list
        for (int i = 0; i < sdgaplist.size() + 1; i++) {
            prev = n;

            if (prev != null) {

                ps0 = prev.offset;
                ps1 = ps0 + prev.size;
            }

            if (i == sdgaplist.size()) {
                n = null;

            } else {
                n = (VoldNode) sdgaplist.elementAt(i);
                cs0 = n.offset;
                cs1 = cs0 + n.size;
            }

            if (prev == null && n != null) {
                if (n.type == n.SD && cs0 > 0) {
                    addGapTab(0, cs0, this);
                    // The new gap sits at index i and pushes n to i+1; with the loop's own
                    // increment, the next pass starts after n while prev stays n.
                    i = i + 1;
                } else if (n.type == n.GAP && cs0 > 0) {
                    chgGapTab((GapNode) n, 0, cs1);
                }
            } else if (prev != null && n != null) {
                if (prev.type == prev.SD && n.type == n.SD && ps1 < cs0) {
                    addGapTab(ps1, cs0 - ps1, this);
                    i = i + 1;
                } else if (prev.type == prev.SD && n.type == n.GAP && ps1 < cs0) {
                    chgGapTab((GapNode) n, ps1, cs1 - ps1);
                } else if (prev.type == prev.GAP && n.type == n.SD && ps1 < cs0) {
                    chgGapTab((GapNode) prev, ps0, cs0 - ps0);
                } else if (prev.type == prev.GAP && n.type == n.GAP) {
                    // Two gaps in a row merge into n, which takes prev's start; i steps back
                    // because removing prev shifted n down one place.
                    delGapTab((GapNode) prev);
                    chgGapTab((GapNode) n, ps0, cs1 - ps0);
                    i = i - 1;
                }
            } else if (prev != null && n == null) {
                // The last entry ends before the disk's public length, so the remainder becomes a
                // gap or extends the last gap.
                if (prev.type == prev.SD && ps1 < dmsize) {
                    addGapTab(ps1, dmsize - ps1, this);
                    i = i + 1;
                } else if (prev.type == prev.GAP && ps1 < dmsize) {
                    chgGapTab((GapNode) prev, ps0, dmsize - ps0);
                }
            }

        } // end of for loop
    } // end of gapscan

    /**
     * Places the gap before the first entry with a strictly larger offset, so equal offsets go
     * after existing entries, unlike addSdTab. The row is mirrored below dmnode's row when
     * expanded.
     */
    public void addGapTab(long offset, long size, DmNode dmnode) {

        GapNode gapnode = new GapNode(offset, size, dmnode);

        int row = 0;

        // insert the Sd and Gap node into the sdgaplist at the proper place
        int i;
        int s = sdgaplist.size();
        for (i = 0; i < s; i++) {
            VoldNode n = (VoldNode) sdgaplist.elementAt(i);
            if (offset < n.offset)
                break;
        }
        sdgaplist.insertElementAt(gapnode, i);

        if (expanded == true) {
            // Locate DM slice's row number
            row = vdata.disks_tab.indexOf(dmnode);

            vdata.disks_tab.insertElementAt(gapnode, row + i + 1);
            vdata.grid.addExpansionRow(gapnode.dispString(), row + i);
            vdata.grid.addAllExpandedRows(row + i);
        }
    } // end of addGapTab

    public void delGapTab(GapNode node) {

        // remove from the Gap list
        int posn = sdgaplist.indexOf(node);
        // node must be in sdgaplist; an index of -1 would make removeElementAt throw.
        sdgaplist.removeElementAt(posn);
        if (expanded == true) {
            posn = vdata.disks_tab.indexOf(node);
            vdata.disks_tab.removeElementAt(posn);
            vdata.grid.deleteRow(posn);
        }
    } // end of delGapTab

    /**
     * Sets the gap's range, then retitles its row if it is shown.
     */
    public void chgGapTab(GapNode node, long offset, long size) {

        node.offset = offset;
        node.size = size;

        if (expanded == true) {
            int row = vdata.disks_tab.indexOf(node);
            if (row > -1) {
                vdata.grid.changeRowTitle(node.dispString(), row);
            }
        }
    }

    // Given a column name (a volume object id), does this disk maps to this
    // volume via any of its subdisks.
    public boolean volid_maps_to_vol(VxObjID volid) {

        if (volid == null)
            return false;

        for (int i = 0; i < sdgaplist.size(); i++) {

            VoldNode node = (VoldNode) sdgaplist.elementAt(i);

            if (volid.equals(node.volid))
                return true;
        }
        return false;
    }

    public void checkList() {
        if (sdgaplist == null)
            return;

        for (int i = 0; i < sdgaplist.size(); i++) {
        }
    }

    // do not want to show the offset here
    @Override
    public String dispString() {
        // For example, name "disk01" with state "(2)" gives "disk01 (2)"; the offset is left out,
        // unlike the child rows.
        return name + " " + state;
    }

    // VCleanup Item
    @Override
    public void cleanup() {
        super.cleanup();

        // Once sdgaplist is null, isDiskExpanded returns false and checkList returns early.
        if (sdgaplist != null) {
            sdgaplist.removeAllElements();
            sdgaplist = null;
        }
    }

    /**
     * Looks up a cell image: the grid default while monitoring is off, otherwise the first item
     * whose data object equals vxid's string form. Type 0 searches disk items and any other type
     * searches subdisk items.
     */
    private Image getImageForObject(VxObjID vxid, int type) {
        if (!vdata.grid.isStatMonitoring())
            return vdata.grid.getDefaultImage();
        DmItem di = null;
        if (type == 0) {
            for (int i = 0; i < dmDiskItems.size(); i++) {
                di = (DmItem) dmDiskItems.elementAt(i);
                if (di.getDataObject().equals(vxid.toString())) {
                    return di.getImage();
                }
            }
        } else {
            for (int i = 0; i < dmSDItems.size(); i++) {
                di = (DmItem) dmSDItems.elementAt(i);
                if (di.getDataObject().equals(vxid.toString())) {
                    return di.getImage();
                }
            }
        }
        // no matching item: default image
        return (VxVmImages.LOW_IO.getImage());
    }

    public void setSDItems(Vector dms) {
        // Keeps the given vector itself, so later changes the caller makes to it are seen here.
        dmSDItems = dms;
    }

    public void setDiskItems(Vector dms) {
        dmDiskItems = dms;
    }
}
