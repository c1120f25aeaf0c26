/*
 * Integer codes for the kind of object an assistant task acts on, which TaskInvocation compares to
 * choose the action's constructor argument.
 */
package vrts.vxvm.ce.gui.assistant;

/**
 * Defines constants used in the Assistant
 */

public interface VmAssistantConstants {

    public static final int NO_OBJ = -128;

    public static final int DG = 0;

    public static final int VOL = 1;

    public static final int PLEX = 2;

    public static final int SUBDISK = 3;

    public static final int DISK = 4;

    public static final int IDATA = 6;
}
