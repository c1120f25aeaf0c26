/*
 * Raw Hashtable subclass whose constructors forward to Hashtable's; the no-argument one starts at
 * capacity 89 instead of Hashtable's default.
 */
package vrts.onegui.util;

import java.util.Hashtable;
import java.util.Map;

public class VoHashtable extends Hashtable
{
	private static final long serialVersionUID = 1L;

	public VoHashtable()
    {
        super(89);
    }

    public VoHashtable(int i)
    {
        super(i);
    }

    public VoHashtable(int i, float f)
    {
        super(i, f);
    }

    public VoHashtable(Map m)
    {
        super(m);
    }
}
