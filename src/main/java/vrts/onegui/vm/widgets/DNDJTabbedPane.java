package vrts.onegui.vm.widgets;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import vrts.onegui.dnd.IDNDMain;
import vrts.onegui.dnd.IDragSource;
import vrts.onegui.dnd.IDropTarget;

public class DNDJTabbedPane extends JTabbedPane implements IDragSource,
		IDropTarget
{
	private static final long serialVersionUID = 1L;

	public Vector getSelectedObjects()
	{
		// The vector holds null when no tab is selected.
		Vector components = new Vector();
		components.addElement(getSelectedComponent());
		return components;
	}

	public void dragGestureRecognized(IDNDMain main)
	{
		if(getComponentCount() > 0)
		{
			JComponent jcomp = (JComponent) getSelectedComponent();
			// The tab title travels with the dragged component as its name.
			jcomp.setName(getTitleAt(getSelectedIndex()));
			// The tab stays until a drop: adding the component to the target moves it out of this
			// pane, and a drag released elsewhere leaves it in place.
			main.startDrag(jcomp);
		}
	}

	public void onDrop(IDNDMain main)
	{
		add((Component) main.getTransferObject());
		main.dropSuccess(true);
	}

	public void dragDropEnd(boolean success)
	{
	}
}
