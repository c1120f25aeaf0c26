/*
 * Stand-in for the host console framework's XErrorCommon (vrts.ob.common.core): an error of the
 * console itself, known by its 32-bit error code. The console's catalog of error texts is not
 * part of the stand-in, so the description names the code.
 */
package vrts.ob.common.core;

import vrts.ob.ci.utils.XError;

public class XErrorCommon extends XError
{
    private static final long serialVersionUID = 1L;

    public XErrorCommon(int errorCode)
    {
        super(errorCode & 0xFFFFFFFFL, String.format("Error 0x%08x", errorCode));
    }
}
