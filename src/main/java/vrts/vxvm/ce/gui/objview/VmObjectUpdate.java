package vrts.vxvm.ce.gui.objview;

/**
 * A view that VmDatabaseWatcher tells to rebuild itself when the objects it shows change.
 */
public interface VmObjectUpdate {

    public void changeView();
}
