/*
 * Stand-in for the host console framework's ColorEvent (vrts.common.preferences.event): a
 * change of a preference whose value is a Color.
 */
package vrts.common.preferences.event;

import java.awt.Color;

public class ColorEvent extends PreferenceEvent
{
    private static final long serialVersionUID = 1L;

    public ColorEvent(Object source, String preferenceName, Color oldValue, Color value)
    {
        super(source, preferenceName, oldValue, value);
    }

    public Color getColorValue()
    {
        return (Color) getValue();
    }
}
