package vrts.help.viewer;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JMenuItem;

import vrts.help.api.IVxHelp;

/**
 * Register Component class provides the methods to:<br>
 * 1) set a Help_Id for a Component and associate it.<br>
 * 2) retrieve for a Component its assigned Help_Id.<br>
 * 3) remove a Component from register.<br>
 * 
 */
public class RegisterComponent implements ActionListener {

	/**
	 * Static, so the component to help ID table is shared by every instance.
	 */
	static private HashMap m_componentTable = new HashMap();

	private IVxHelp m_viewer = null;

	/**
	 * Constructor of the Class that sets the help viewer instance for this
	 * class to use.
	 * 
	 * @param viewer
	 */
	public RegisterComponent(IVxHelp viewer) {
		m_viewer = viewer;
	}

	/**
	 * Adds the Component in the register and assigns the Help ID for this
	 * component. Components that are not a JButton are treated as JMenuItem.
	 * 
	 * @param comp
	 *            for the component for which Help ID should be assigned
	 * @param helpID
	 *            help_id
	 * @return status of operation
	 */
	public boolean addComponent(Component comp, String helpID) {
		if (!setHelpId(comp, helpID))
			return false;
		// Anything that is not a JButton is cast to JMenuItem, so another component type throws
		// ClassCastException after its ID has already been stored.
		if (comp instanceof JButton)
			((JButton) comp).addActionListener(this);
		else
			((JMenuItem) comp).addActionListener(this);
		return true;
	}

	/**
	 * Retrieves the Help Id Assigned for the particular component
	 * 
	 * @param comp
	 *            for the component for which Help ID should be retrieved
	 */
	public String getHelpId(Component comp) {
		return (String) m_componentTable.get(comp);
	}

	/**
	 * Remove the component from the register and removes the action listener
	 * for this component
	 * 
	 * @param comp
	 *            to remove from register
	 */
	public boolean removeComponent(Component comp) {
		if (comp == null)
			return false;
		String helpId = getHelpId(comp);
		if (helpId == null)
			return false;
		m_componentTable.remove(comp);
		// The same cast as in addComponent; the table entry is removed before the cast can fail.
		if (comp instanceof JButton)
			((JButton) comp).removeActionListener(this);
		else
			((JMenuItem) comp).removeActionListener(this);
		return true;
	}

	/**
	 * Set the Help Id in the table for the particular Component
	 * 
	 * @param comp
	 *            Component Instance
	 * @param helpID
	 *            Help ID to be assigned to the Component
	 */
	public boolean setHelpId(Component comp, String helpID) {
		// Null arguments are refused; a component that is already registered gets its ID replaced.
		if ((comp == null) || (helpID == null))
			return false;
		m_componentTable.put(comp, helpID);
		return true;
	}

	/**
	 * Event Handler for Button or JMenu Selection for JMenuItem or JButton When
	 * item is selected in JMenu or JButton is pressed the ActionPerformed
	 * method is called through this the Help ID associated to the Item or
	 * Button is retrieved
	 * 
	 * @param evt
	 *            Event from Menu Item or Button
	 * 
	 */
	public void actionPerformed(ActionEvent evt) {
		Component comp = (Component) evt.getSource();
		String helpID = this.getHelpId(comp);

		Component parent = comp.getParent();
		// The loop stops before the top-level window, so only modal dialogs below it become the
		// help parent; the innermost one is set and ends the loop, and a component
		// with no parent throws here.
		while (parent.getParent() != null) {
			if (parent instanceof Dialog) {
				Dialog d = (Dialog) parent;
				if (d.isModal()) {
					m_viewer.setParentWindow((Dialog) parent);
					break;
				}
			}
			parent = parent.getParent();
		}
		m_viewer.displayHelpTopic(helpID);
	}

}
