package vrts.onegui.vm.menus;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;

/**
 * A menu item with a check mark, for options that are on or off.
 */
public class VCheckBoxMenuItem extends JCheckBoxMenuItem {

    private static final long serialVersionUID = 1L;

    public VCheckBoxMenuItem(String text) {
	super(text);
    }

    /**
     * A check box item showing the action's name and small icon, and enabled
     * while the action is. The action is not made a listener of the item:
     * whoever adds the item adds its listeners.
     */
    static VCheckBoxMenuItem forAction(final Action action) {
	final VCheckBoxMenuItem item = new VCheckBoxMenuItem((String) action.getValue(Action.NAME));
	item.setIcon((Icon) action.getValue(Action.SMALL_ICON));
	item.setEnabled(action.isEnabled());
	action.addPropertyChangeListener(new PropertyChangeListener() {
	    public void propertyChange(PropertyChangeEvent e) {
		if ("enabled".equals(e.getPropertyName()))
		    item.setEnabled(action.isEnabled());
		else if (Action.NAME.equals(e.getPropertyName()))
		    item.setText((String) action.getValue(Action.NAME));
	    }
	});
	return item;
    }
}
