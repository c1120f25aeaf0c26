/*
 * Integer identifiers for tabs, numbered 0 through 10 with no gaps; the class holds only
 * constants.
 */
package vrts.vxvm.util;

/**
This class defines the possible tab identifiers.
 */

public class TabType
{
    public static final int cdrom	= 0;
    public static final int controller  = 1;
    public static final int disks	= 2;
    public static final int diskgroups	= 3;
    public static final int enclosure	= 4;
    public static final int fs      	= 5;
    public static final int paths	= 6;
    public static final int plex	= 7;
    public static final int subdisks	= 8;
    public static final int volumes	= 9;
    /**
     * The largest identifier, so the constants span eleven values in all.
     */
    public static final int dmp     	= 10;
}
