/*
 * Pairs an IData object with a long disksAverage value. The IData constructor starts the average
 * at 0, and the no-argument constructor leaves both fields at their Java defaults.
 */
package vrts.vxvm.ce.gui.stattasks;

import vrts.ob.ci.dom.IData;

public class DGStatItem {

    IData data;
    long disksAverage;

    public DGStatItem() {
    }

    public DGStatItem (IData data) {       
        this.data = data;
        disksAverage = 0;       
    }
    
    public void setIData(IData data) {        
        this.data = data;
    }

    public IData getIData() {        
        return data;
    }
    
    public void setDisksAverage(long disksAverage) {
        this.disksAverage = disksAverage;
    }

    public long getDisksAverage() {
        return disksAverage;
    }

    
}
