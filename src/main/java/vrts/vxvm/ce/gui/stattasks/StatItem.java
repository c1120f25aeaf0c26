/*
 * Holds one object's online statistics counters: times, blocks, operations, read-write totals and
 * queue depth. It also holds an ids string, an image, a changed flag, a type number, and VxObjID
 * references to a disk, a volume and a subdisk. getDataByIndicator lets a caller fetch a counter
 * by numeric index instead of calling the named getter.
 */
package vrts.vxvm.ce.gui.stattasks;

import java.awt.Image;

import vrts.ob.ci.lang.dom.VxObjID;

/**
 * This class represents a Statistic item for a physical object
 * in Online Statistics tasks.
 */
public class StatItem {

    private Image objImage;
    private boolean bChanged;
    private String ids;
    private long read_times, write_times, read_blocks, write_blocks, read_ops, write_ops, rw_ops, rw_blocks;
    /**
     * Queue depth starts at 0 here; the other counters get 0 as the Java default for long fields.
     */
    private long queue_depth = 0;
    VxObjID disk;
    VxObjID volume;
    VxObjID sd;
    int nType;

    public StatItem() {
    }
    
    public StatItem (String ids) {
        this.ids = ids;
        bChanged = false;
        // The ids constructor resets the flag and six counters. rw_ops and rw_blocks are not
        // listed, but they are already 0 by default on a new object.
        read_times = write_times = read_blocks = write_blocks = read_ops = write_ops = queue_depth = 0;
    }
    
    public void setIDs(String ids) {
        this.ids = ids;
    }

    public String getIDs() {
        return ids;
    }
    
    public void setImage(Image objImage) {
        this.objImage = objImage;
    }

    public Image getImage() {
        return objImage;
    }

    public void setChanged(boolean bChanged) {
        this.bChanged = bChanged;
    }

    public boolean getChanged() {
        return bChanged;
    }

    public void setReadTime(long read_times) {
        this.read_times = read_times;
    }

    public long getReadTime() {
        return read_times;
    }

    public void setWriteTime(long write_times) {
        this.write_times = write_times;
    }

    public long getWriteTime() {
        return write_times;
    }

    public void setReadBlock(long read_blocks) {
        this.read_blocks = read_blocks;
    }

    public long getReadBlock() {
        return read_blocks;
    }

    public void setWriteBlock(long write_blocks) {
        this.write_blocks = write_blocks;
    }

    public long getWriteBlock() {
        return write_blocks;
    }

    public void setReadOp(long read_ops) {
        this.read_ops = read_ops;
    }

    public long getReadOp() {
        return read_ops;
    }

    public void setWriteOp(long write_ops) {
        this.write_ops = write_ops;
    }

    public long getWriteOp() {
        return write_ops;
    }
    
    public void setReadWriteOp(long rw_ops) {
        this.rw_ops = rw_ops;
    }

    public long getReadWriteOp() {
        return rw_ops;
    }    

    public void setReadWriteBlock(long rw_blocks) {
        this.rw_blocks = rw_blocks;
    }

    public long getReadWriteBlock() {
        return rw_blocks;
    }

    public void setQueueDepth(long queue_depth) {
        this.queue_depth = queue_depth;
    }

    /**
     * This getter returns queue_depth, the value set by setQueueDepth.
     */
    public long getQueueDept() {
        return queue_depth;
    }
    
    /**
     * Index order is 0 read ops, 1 write ops, 2 read blocks, 3 write blocks, 4 read time, 5 write
     * time, 6 read-write ops and 7 read-write blocks. For example, 3 returns getWriteBlock().
     * Queue depth has no index, and any value outside 0 to 7 returns 0.
     */
    public long getDataByIndicator(int nIndex) {
	long data = 0;
	switch (nIndex) {
		case 0 :
			data = getReadOp();
			break;
		case 1 :	
			data = getWriteOp();
			break;
		case 2 :	
			data = getReadBlock();
			break;
		case 3 :	
			data = getWriteBlock();
			break;
		case 4 :	
			data = getReadTime();
			break;
		case 5 :	
			data = getWriteTime();
			break;
		case 6 :	
			data = getReadWriteOp();
			break;
		case 7 :	
			data = getReadWriteBlock();
			break;
	}
	// The result is 0 both for an unmatched index and for a matched counter whose value is 0.
	return data;
    }
        
    public void setVolume(VxObjID volume) {
        this.volume = volume;
    }

    public VxObjID getVolume() {
        return volume;
    }

    public void setDisk(VxObjID disk) {
        this.disk = disk;
    }

    public VxObjID getDisk() {
        return disk;
    }
    
    public void setSubDisk(VxObjID sd) {
        this.sd = sd;
    }

    public VxObjID getSubDisk() {
        return sd;
    }
    
    public void setType(int nType) {
        this.nType = nType;
    }

    public int getType() {
        return nType;
    }    
}
