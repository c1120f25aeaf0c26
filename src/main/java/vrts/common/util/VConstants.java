package vrts.common.util;

import java.awt.Cursor;

/**
 * Constants shared by the user interface classes.
 */
public class VConstants {
    /** The normal pointer. */
    public static final Cursor defaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    /** The busy pointer shown while a long job runs. */
    public static final Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /**
     * The class only holds constants, so it is never instantiated.
     */
    private VConstants() {
    }
}
