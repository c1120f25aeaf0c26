package vrts.onegui.vm.treetable;

/**
 * A node of a tree table that holds a value for each column and can be
 * disabled: a disabled node is drawn grayed and is not taken when the
 * selection is gathered (for instance once it was moved to the other side of
 * a tree-to-list panel).
 */
public interface VoDisabledTreeTableNode {

    /**
     * The node's value in the given column; column 0 holds the node's object.
     */
    public Object getData(int column);

    public boolean isEnabled();

    public void setEnabled(boolean enabled);
}
