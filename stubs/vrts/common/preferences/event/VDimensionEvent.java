/*
 * Stand-in for the host console framework's VDimensionEvent (vrts.common.preferences.event): a
 * change of a preference whose value is a Dimension.
 */
package vrts.common.preferences.event;

import java.awt.Dimension;

public class VDimensionEvent extends PreferenceEvent
{
    private static final long serialVersionUID = 1L;

    public VDimensionEvent(Object source, String preferenceName, Dimension oldValue, Dimension value)
    {
        super(source, preferenceName, oldValue, value);
    }
}
