// Stand-in for the JClass utility library's Changeable interface (the library is not served by any
// registry): an object that records which of its aspects changed since it was last laid out.
package com.klg.jclass.util;

public interface Changeable {

    boolean getChanged();

    boolean getChanged(int flag);

    void setChanged(boolean changed, int flag);

    void setChanged(boolean changed, int flag, boolean propagate);

    /** Whether changes are being gathered, to be shown all at once later. */
    boolean isBatched();
}
