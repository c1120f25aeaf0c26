// Stand-in for the fennelix multi-column tree library's MlTreeRowValues: the settings of a tree row
// (its level, whether it has children and shows them), besides the grid row's.
package fennelix.mct;

public class MlTreeRowValues extends MlGridRowValues {

    public int level;
    public boolean expands;
    public boolean isExpanded;
    /** Whether the tree cell's cached string width is still right. */
    public boolean stringWidthValid;

    public MlTreeRowValues() {
    }

    public MlTreeRowValues(MlTreeRowValues other) {
        super(other);
        if (other != null) {
            level = other.level;
            expands = other.expands;
            isExpanded = other.isExpanded;
        }
    }
}
