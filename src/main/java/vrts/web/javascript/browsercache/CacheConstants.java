/*
 * Shared constants for the browser cache. They give integer codes for component kinds, bounded by
 * MIN_TYPE and MAX_TYPE, and the JavaScript statement tails that the data classes join after a
 * component name and a dot.
 */
package vrts.web.javascript.browsercache;

public interface CacheConstants {

    public static final int CHECKBOX_TYPE = 0;
    public static final int RADIO_BUTTON_TYPE = 1;
    public static final int SELECT_SINGLE_TYPE = 2;
    public static final int TEXT_TYPE = 3;
    public static final int TEXT_AREA = 4;
    public static final int MIN_TYPE = CHECKBOX_TYPE;
    public static final int MAX_TYPE = TEXT_AREA;
    public static final String CHECKED_TRUE = "checked = true;";
    public static final String CHECKED_FALSE = "checked = false;";
    public static final String DISABLE_STATE = "disabled = true;";
    public static final String ENABLE_STATE = "disabled = false;";
    public static final String VALUE = "value";
}
