// Part of the stand-in for the fennelix multi-column tree library: the settings of one grid row.
package fennelix.mct;

public class MlGridRowValues {

    /** The row's height in lines of text; 0 hides the row. */
    public int height = 1;
    public boolean selected;
    public Object userObject;

    public MlGridRowValues() {
    }

    public MlGridRowValues(MlGridRowValues other) {
        if (other != null) {
            height = other.height;
            userObject = other.userObject;
        }
    }
}
