/*
 * ArrayList with a public no-argument removeAll() that clears the whole list through the protected
 * removeRange.
 */
package vrts.vxvm.ce.gui.util;

import java.util.ArrayList;

class SelectionArrayList extends ArrayList
{
    private static final long serialVersionUID = 1L;

    public SelectionArrayList()
    {
        super();
    }

    public SelectionArrayList(int initialCapacity)
    {
        super(initialCapacity);
    }

    /**
     * Remove all
     */
    public void removeAll()
    {
        removeRange(0, size());
    }
}
