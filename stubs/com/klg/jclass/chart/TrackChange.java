// Stand-in for the JClass chart library's TrackChange: the base of chart parts that record which of
// their aspects changed (a flag mask) since the chart last laid them out.
package com.klg.jclass.chart;

import com.klg.jclass.util.Changeable;

public class TrackChange implements Changeable, java.io.Serializable {

    protected boolean changed = true;
    protected int changedFlag = 0;

    public boolean getChanged() {
        return changed;
    }

    public boolean getChanged(int flag) {
        return (changedFlag & flag) == flag;
    }

    public void setChanged(boolean changed, int flag) {
        this.changed = changed;
        if (changed) {
            changedFlag |= flag;
        } else {
            changedFlag = flag;
        }
    }

    public boolean isBatched() {
        return false;
    }

    public void setChanged(boolean changed, int flag, boolean propagate) {
        setChanged(changed, flag);
    }
}
