/*
 * Frame that shows a component dropped on it and can be dragged to pass that component on; a drop
 * stores it as the frame's contents, which a later drag gesture hands to startDrag.
 */
package vrts.onegui.vm.widgets;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;

import vrts.onegui.dnd.IDNDMain;
import vrts.onegui.dnd.IDragSource;
import vrts.onegui.dnd.IDropTarget;
import vrts.util.Bug;

public class DNDJFrame extends JFrame implements IDragSource, IDropTarget
{
	private static final long serialVersionUID = 1L;
	private JComponent contents;

	public DNDJFrame(String name)
	{
		super(name);
		// The close box does nothing; the frame is hidden only after a successful drag.
		super.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	}
	
	public Vector getSelectedObjects()
	{
		return new Vector();
	}

	public void dragGestureRecognized(IDNDMain main)
	{
		Bug.test("Drag gesture");
		main.startDrag(contents);
	}

	public void onDrop(IDNDMain main)
	{
		contents = (JComponent) main.getTransferObject();
		contents.setVisible(true);
		main.dropSuccess(true);
		setSize(contents.getSize());
		getContentPane().add(BorderLayout.CENTER, contents);
		setVisible(true);
	}

	public void dragDropEnd(boolean success)
	{
		Bug.test("END");
		// The frame is hidden only when the drop succeeded.
		if (success)
			setVisible(false);
	}
}
