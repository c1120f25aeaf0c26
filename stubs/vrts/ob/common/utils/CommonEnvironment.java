/*
 * Stand-in for the host console framework's CommonEnvironment (vrts.ob.common.utils): the
 * console's settings that it hands to a wizard handler when a wizard session starts. The
 * handlers of this project read none of them, so the stand-in holds none.
 */
package vrts.ob.common.utils;

public class CommonEnvironment
{
}
