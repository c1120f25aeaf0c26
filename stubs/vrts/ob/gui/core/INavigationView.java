package vrts.ob.gui.core;

/**
 * Stand-in for the host console's navigation view: the view (the tree of the server's objects)
 * from which the user picks the object that the other views show.
 */
public interface INavigationView extends IView {
}
