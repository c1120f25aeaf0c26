/*
 * Stand-in for the host console framework's FontEvent (vrts.common.preferences.event): a
 * change of a preference whose value is a Font.
 */
package vrts.common.preferences.event;

import java.awt.Font;

public class FontEvent extends PreferenceEvent
{
    private static final long serialVersionUID = 1L;

    public FontEvent(Object source, String preferenceName, Font oldValue, Font value)
    {
        super(source, preferenceName, oldValue, value);
    }

    public Font getFontValue()
    {
        return (Font) getValue();
    }
}
