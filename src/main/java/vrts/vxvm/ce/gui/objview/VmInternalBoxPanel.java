/*
 * Base panel that keeps its own children_count beside the AWT child list, so subclasses can loop
 * over children and re-measure after every add or remove. Add and remove take the tree lock first
 * and then the global VUpdateLock. Under those locks they call the subclass's measure before
 * invalidating. It listens to its own resize and show events to invalidate and repaint.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;

import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VUpdateLock;

public abstract class VmInternalBoxPanel extends JPanel 
    implements ComponentListener, VCleanup {

    /**
     * Only add(Component), addAt, remove and removeAll update this count. Components added through
     * other Container add overloads go straight to addImpl and are not counted.
     */
    protected int children_count = 0;

    public VmInternalBoxPanel() {
	super();
	addComponentListener(this);
    }
    
    public int getChildrenCount() {
	return children_count;
    }

    public void addAt(Component component, int index) {

	synchronized (getTreeLock()) {
	    synchronized(VUpdateLock.getVUpdateLock()) {
		addImpl(component, null, index);
		++ children_count;
		measure();
		invalidate();
	    }
	}
    }
    
    public Component add(Component component) {

	synchronized (getTreeLock()) {
	    synchronized(VUpdateLock.getVUpdateLock()) {
		super.add(component);
		++ children_count;
		measure();
		invalidate();
	    }
	}
	return component;
    }

    public void remove(Component component) {

	synchronized (getTreeLock()) {
	    synchronized(VUpdateLock.getVUpdateLock()) {
		// A null argument is checked only after both locks are held, and it changes nothing.
		if (component == null)
		    return;
		super.remove(component);
		-- children_count;
		measure();
		invalidate();
		// Unlike add, remove also lays the panel out at once.
		doLayout();
	    }
	}
    }

    public abstract void measure();

    /**
     * Takes no locks and calls no measure, so the panel keeps its last size until measure runs
     * again.
     */
    public void removeAll() {
	super.removeAll();
	children_count = 0;
    }

    public void componentResized(ComponentEvent e) {
	invalidate();
	repaint();
    }
 
    public void componentShown(ComponentEvent e) {
	invalidate();
	repaint();
    }
 
    public void componentHidden(ComponentEvent e) {
    }

    public void componentMoved(ComponentEvent e) {
    }
 
}
