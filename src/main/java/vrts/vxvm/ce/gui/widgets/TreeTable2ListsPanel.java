/*
 * A tree table on the left feeds two lists on the right, with Add and Remove buttons for each list
 * in the middle column. Objects move from the tree into a list through the Add buttons, a
 * double-click on the tree (always into list1) or drag and drop. Each move calls the tree's
 * disableObjects, and moving objects back out of a list calls enableObjects for them. Both list
 * models report changes back to this panel, which keeps one shared empty/non-empty flag and fires
 * Tree2ListEvents to registered listeners. create must run before any other method, because it
 * builds the tree, its scroll pane and the listener list.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.DefaultTableCellRenderer;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.vm.event.Tree2ListEvent;
import vrts.onegui.vm.event.Tree2ListListener;
import vrts.onegui.vm.widgets.VButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.onegui.dnd.IDNDMain;
import vrts.vxvm.ce.util.treetable.TreeTableFilter;

public class TreeTable2ListsPanel extends VPanel implements ActionListener, MouseListener, ListDataListener
{
	private static final long serialVersionUID = 1L;

	/**
	 * Built in create; it stays null until then, so registering listeners or firing events before
	 * create throws.
	 */
	protected EventListenerList listenerList;
	
	private VButton cmbAddList1, cmbRemoveList1;
	private DNDList list1 = new DNDList();
	/**
	 * Default titles come from resources. The three-argument constructor overwrites them before
	 * create, and create builds the labels from these fields.
	 */
	private String list1Title = VxVmCommon.resource.getText("TreeTable2ListsPanel_INCLUDE");
	private VLabel lblList1;
	
	private VButton cmbAddList2, cmbRemoveList2;
	private DNDList list2 = new DNDList();
	private String list2Title = VxVmCommon.resource.getText("TreeTable2ListsPanel_EXCLUDE");
	private VLabel lblList2;
	
	private DNDJTreeTable dndTree;
	private JScrollPane sp1;
	
	/**
	 * One flag is shared by both list models and changes only on a transition. If list1 gains two
	 * items, LIST_NOT_EMPTY fires once. If list2 then gains an item, nothing fires, because the
	 * flag is already false.
	 */
	private boolean listEmpty = true;

	/**
	 * Builds nothing: dndTree, sp1, the labels and listenerList stay null until create is called.
	 */
	public TreeTable2ListsPanel()
	{
	}
	
	public TreeTable2ListsPanel(TreeTableFilter filter)
	{
		// Passes literal English titles, which replace the resource defaults.
		this(filter, "Include", "Exclude");
	}
	
	/**
	 * Titles are set before create because create reads them to build the labels.
	 */
	public TreeTable2ListsPanel(TreeTableFilter filter, String list1Title, String list2Title)
	{
		this.list1Title = list1Title;
		this.list2Title = list2Title;
		create(filter);
	}

	/**
	 * removeAll lets a repeated call replace the content. The tree, its scroll pane and
	 * listenerList are rebuilt, so a second call drops every registered Tree2ListListener. The two
	 * lists are field instances and are reused.
	 */
	protected void create(TreeTableFilter filter)
	{
		this.removeAll();
		listenerList = new EventListenerList();
		sp1 = new JScrollPane();
		dndTree = new DNDJTreeTable(filter);
		sp1.getViewport().add(dndTree);

		list1.addMouseListener(this);
		list2.addMouseListener(this);
		dndTree.addMouseListener(this);
		// Listening on both models drives contentsChanged, intervalAdded and intervalRemoved,
		// which fire the empty/non-empty events.
		list1.getModel().addListDataListener(this);
		list2.getModel().addListDataListener(this);
		list1.setSortEnabled(false);
		list2.setSortEnabled(false);

		this.setLayout(new GridBagLayout());

		JScrollPane Listsp1 = new JScrollPane();
		Listsp1.getViewport().add(list1);
		JScrollPane Listsp2 = new JScrollPane();
		Listsp2.getViewport().add(list2);
		
		Listsp1.setBorder(new EtchedBorder());
		Listsp2.setBorder(new EtchedBorder());
		
		lblList1 = new VLabel(list1Title);
		lblList2 = new VLabel(list2Title);
		
		// drag and drop between the tree and both lists, in every direction
		new IDNDMain(dndTree, list1);
		new IDNDMain(dndTree, list2);
		new IDNDMain(list1, dndTree);
		new IDNDMain(list2, dndTree);
		new IDNDMain(list1, list2);
		new IDNDMain(list2, list1);

		// jPanel0 holds the Add/Remove pair for list1 and jPanel1 the pair for list2, so each pair
		// sits level with its own list row.
		VPanel jPanel0 = new VPanel();
		jPanel0.setLayout(new GridBagLayout());
		
		VPanel jPanel1 = new VPanel();
		jPanel1.setLayout(new GridBagLayout());

		cmbAddList1 = new VButton(VxVmCommon.resource.getText("TreeTable2ListsPanel_ADD_LIST1"));
		cmbAddList2 = new VButton(VxVmCommon.resource.getText("TreeTable2ListsPanel_ADD_LIST2"));
		cmbRemoveList1 = new VButton(VxVmCommon.resource.getText("TreeTable2ListsPanel_REMOVE_LIST1"));
		cmbRemoveList2 = new VButton(VxVmCommon.resource.getText("TreeTable2ListsPanel_REMOVE_LIST2"));

		jPanel0.add(cmbAddList1, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 1, 5, 5), 0, 0));
		jPanel0.add(cmbRemoveList1, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 1, 5, 5), 0, 0));

		jPanel1.add(cmbAddList2, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 1, 5, 5), 0, 0));
		jPanel1.add(cmbRemoveList2, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 1, 5, 5), 0, 0));

		cmbAddList1.addActionListener(this);
		cmbAddList2.addActionListener(this);
		cmbRemoveList1.addActionListener(this);
		cmbRemoveList2.addActionListener(this);

		// The tree is 350 pixels tall because it spans both grid rows, while each list is 200.
		sp1.setPreferredSize(new Dimension(200, 350));
		Listsp1.setPreferredSize(new Dimension(200, 200));
		Listsp2.setPreferredSize(new Dimension(200, 200));
		
		VPanel listPanel1 = new VPanel(new GridBagLayout());
		VPanel listPanel2 = new VPanel(new GridBagLayout());
		listPanel1.add(lblList1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));			
		listPanel1.add(Listsp1, new GridBagConstraints(0, 1, 1, 1, 10.0, 10.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));			
		listPanel2.add(lblList2, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));			
		listPanel2.add(Listsp2, new GridBagConstraints(0, 1, 1, 1, 10.0, 10.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));			
		
		// Column 0 holds the tree across rows 0–1 with weightx 4. Column 1 holds the buttons with
		// weight 0, so it keeps its preferred width. Column 2 holds the lists with weightx 2.
		// Extra width splits 4:2, so 60 spare pixels give 40 to the tree and 20 to the lists.
		this.add(sp1,    new GridBagConstraints(0, 0, 1, 2, 4.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));
		this.add(jPanel0,    new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0, 0));
		this.add(jPanel1,    new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0, 0));
		this.add(listPanel1,    new GridBagConstraints(2, 0, 1, 1, 2.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 2, 2, 10), 0, 0));
		this.add(listPanel2,    new GridBagConstraints(2, 1, 1, 1, 2.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 2, 2, 10), 0, 0));
		
		
		// Expanded so every node is visible at once.
		dndTree.expandAll();
	}
	
	/**
	 * The source button picks the branch. Add copies the tree selection into its list and then
	 * calls the tree's no-argument disableObjects. Remove gives the list's selected objects back
	 * to the tree before deleting them from the list.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource().equals(cmbAddList1))
		{
			list1.addObjects(dndTree.getSelectedObjects());
			dndTree.disableObjects();
		}
		else if (e.getSource().equals(cmbAddList2))
		{
			list2.addObjects(dndTree.getSelectedObjects());
			dndTree.disableObjects();
		}
		else if (e.getSource().equals(cmbRemoveList1))
		{
			// Re-enabling runs first, so the tree gets exactly the objects that are still selected
			// and about to leave the list.
			dndTree.enableObjects(list1.getSelectedObjects());
			list1.removeObjects(list1.getSelectedObjects());
		}
		else if (e.getSource().equals(cmbRemoveList2))
		{
			dndTree.enableObjects(list2.getSelectedObjects());
			list2.removeObjects(list2.getSelectedObjects());
		}
	}

	/**
	 * Builds a new tree for another filter and adds it to the existing scroll pane's viewport.
	 * Emptying both lists fires intervalRemoved, so listeners can receive LIST_EMPTY. Mouse and
	 * drag-and-drop links are set up again for the new tree.
	 */
	public void changeTreeTable(TreeTableFilter filter)
	{
		dndTree = new DNDJTreeTable(filter);
		dndTree.addMouseListener(this);
		sp1.getViewport().add(dndTree);
		list1.removeObjects(list1.getAllObjects());
		list2.removeObjects(list2.getAllObjects());
		
		new IDNDMain(dndTree, list1);
		new IDNDMain(dndTree, list2);
		new IDNDMain(list1, dndTree);
		new IDNDMain(list2, dndTree);
		new IDNDMain(list1, list2);
		new IDNDMain(list2, list1);
		dndTree.expandAll();
	}

	/**
	 * A double-click on the tree sends its selection to list1, never to list2. A double-click on a
	 * list returns that list's selection to the tree. A single click on a disabled component only
	 * clears its selection.
	 */
	public void mouseClicked(MouseEvent e)
	{
		if (e.getClickCount() == 2)
		{
			if (e.getSource().equals(dndTree))
			{
				if (!dndTree.isEnabled())
				{
					// A disabled tree keeps no selection, so getSelectedTreeObjects and the Add
					// buttons find nothing there.
					dndTree.clearSelection();
					return;
				}
				list1.addObjects(dndTree.getSelectedObjects());
				dndTree.disableObjects();
			}
			else if (e.getSource().equals(list1))
			{
				if (e.getSource().equals(list1))
				{
					dndTree.enableObjects(list1.getSelectedObjects());
					list1.removeObjects(list1.getSelectedObjects());
				}	
				if (!list1.isEnabled())
				{
					list1.clearSelection();
					return;
				}
			}
			else if (e.getSource().equals(list2))
			{
				if (e.getSource().equals(list2))
				{
					dndTree.enableObjects(list2.getSelectedObjects());
					list2.removeObjects(list2.getSelectedObjects());				
				}
				if (!list2.isEnabled())
				{
					list2.clearSelection();
					return;
				}
			}
		}
		else
		{
			if (e.getSource().equals(dndTree))
			{
				if (!dndTree.isEnabled())
				{
					dndTree.clearSelection();
					return;
				}
			}
			else if (e.getSource().equals(list1))
			{
				if (!list1.isEnabled())
				{
					list1.clearSelection();
					return;
				}
			}
			else if (e.getSource().equals(list2))
			{
				if (!list2.isEnabled())
				{
					list2.clearSelection();
					return;
				}
			}
		}
	}

	public void mousePressed(MouseEvent e)
	{
	}
	public void mouseReleased(MouseEvent e)
	{
	}
	public void mouseEntered(MouseEvent e)
	{
	}
	public void mouseExited(MouseEvent e)
	{
		
	}
	
	/**
	 * These getters pass through to the list or tree component, and the Vector returned is
	 * whatever that component returns.
	 */
	public Vector getSelectedList1Objects()
	{
		return list1.getSelectedObjects();
	}

	public Vector getAllList1Objects()
	{
		return list1.getAllObjects();
	}

	public Vector getSelectedList2Objects()
	{
		return list2.getSelectedObjects();
	}

	public Vector getAllList2Objects()
	{
		return list2.getAllObjects();
	}

	public Vector getSelectedTreeObjects()
	{
		return dndTree.getSelectedObjects();
	}

	public Vector getAllTreeObjects()
	{
		return dndTree.getAllObjects();
	}

	/**
	 * Appends to list1 without clearing it first. It then disables the same objects in the tree,
	 * which is the state an Add leaves them in.
	 */
	public void setList1Objects(Vector v)
	{
		list1.addObjects(v);
		dndTree.disableObjects(v);
	}

	public void setList2Objects(Vector v)
	{
		list2.addObjects(v);
		dndTree.disableObjects(v);
	}

	/**
	 * The list is always emptied and its objects re-enabled in the tree, even when flag is true.
	 * Then the list is toggled, using the panel background when disabled and white when enabled.
	 */
	public void enableList1 (boolean flag)
	{
		dndTree.enableObjects(list1.getAllObjects());
		list1.removeObjects(list1.getAllObjects());			

		list1.setEnabled(flag);
		if(!flag)
			list1.setBackground(this.getBackground());
		else
			list1.setBackground(Color.white);
	}

	public void enableList2 (boolean flag)
	{
		dndTree.enableObjects(list2.getAllObjects());
		list2.removeObjects(list2.getAllObjects());			

		list2.setEnabled(flag);
		if(!flag)
			list2.setBackground(this.getBackground());
		else
			list2.setBackground(Color.white);
	}

	/**
	 * Both lists are emptied back into the tree first. Then every component, every header renderer
	 * and every button is toggled together.
	 */
	public void enableAll (boolean flag)
	{
		dndTree.enableObjects(list1.getAllObjects());
		list1.removeObjects(list1.getAllObjects());			
		dndTree.enableObjects(list2.getAllObjects());
		list2.removeObjects(list2.getAllObjects());
		sp1.setEnabled(flag);
		list1.setEnabled(flag);
		list2.setEnabled(flag);
		dndTree.setEnabled(flag);
		try
		{		
			// Each header renderer is cast to DefaultTableCellRenderer. A null or different
			// renderer throws, the exception is dropped and the remaining columns are skipped. The
			// button and background updates below still run.
			for(int i=0;i<dndTree.getModel().getColumnCount();i++)
			{
				DefaultTableCellRenderer renderer = 
				(DefaultTableCellRenderer)dndTree.getColumnModel().getColumn(i).getHeaderRenderer();
				renderer.setEnabled(flag);
			}						
		}
		catch(Exception e){}
		cmbAddList1.setEnabled(flag);
		cmbAddList2.setEnabled(flag);
		cmbRemoveList1.setEnabled(flag);
		cmbRemoveList2.setEnabled(flag);
		if(!flag)
		{
			list1.setBackground(this.getBackground());
			list2.setBackground(this.getBackground());
			dndTree.setBackground(this.getBackground());
		}
		else
		{
			list1.setBackground(Color.white);
			list2.setBackground(Color.white);
			dndTree.setBackground(Color.white);
		}
	}
	
	/**
	 * If the reporting model is now empty while the flag says non-empty, LIST_EMPTY fires. If it
	 * now has items while the flag says empty, LIST_NOT_EMPTY fires. Otherwise nothing fires. The
	 * cast assumes both list models are DefaultListModel.
	 */
	public void contentsChanged(ListDataEvent e)
	{
		DefaultListModel model = (DefaultListModel)e.getSource();
		if(model.size() == 0 && !listEmpty)
		{
			listEmpty = true;
			fireTree2ListEvent(new Tree2ListEvent(this, Tree2ListEvent.LIST_EMPTY));
		}
		if(model.size() != 0 && listEmpty)
		{
			listEmpty = false;
			fireTree2ListEvent(new Tree2ListEvent(this, Tree2ListEvent.LIST_NOT_EMPTY));
		}
	}
	
	/**
	 * Same transition check as contentsChanged; removing the last item from a list is what
	 * produces LIST_EMPTY here.
	 */
	public void intervalRemoved(ListDataEvent e)
	{
		DefaultListModel model = (DefaultListModel)e.getSource();
		if(model.size() == 0 && !listEmpty)
		{
			listEmpty = true;
			fireTree2ListEvent(new Tree2ListEvent(this, Tree2ListEvent.LIST_EMPTY));
		}
		if(model.size() != 0 && listEmpty)
		{
			listEmpty = false;
			fireTree2ListEvent(new Tree2ListEvent(this, Tree2ListEvent.LIST_NOT_EMPTY));
		}
	}
	
	/**
	 * Same transition check as contentsChanged; the first item added after an empty state produces
	 * LIST_NOT_EMPTY here.
	 */
	public void intervalAdded(ListDataEvent e)
	{
		DefaultListModel model = (DefaultListModel)e.getSource();
		if(model.size() == 0 && !listEmpty)
		{
			listEmpty = true;
			fireTree2ListEvent(new Tree2ListEvent(this, Tree2ListEvent.LIST_EMPTY));
		}
		if(model.size() != 0 && listEmpty)
		{
			listEmpty = false;
			fireTree2ListEvent(new Tree2ListEvent(this, Tree2ListEvent.LIST_NOT_EMPTY));
		}
	}
	
	public synchronized void addTree2ListListener(Tree2ListListener listener)
	{
		listenerList.add(Tree2ListListener.class, listener);
	}
	
	public synchronized void removeTree2ListListener(Tree2ListListener listener)
	{
		listenerList.remove(Tree2ListListener.class, listener);
	}
	
	/**
	 * The accessibility setters map panes to components: the left pane is the tree, the Include
	 * pane is list1 and the Exclude pane is list2.
	 */
	public void setLeftPaneName(String name)
	{
		dndTree.getAccessibleContext().setAccessibleName(name);
	}
	
	public void setLeftPaneDescription(String name)
	{
		dndTree.getAccessibleContext().setAccessibleDescription(name);
	}
	
	public void setIncludePaneName(String name)
	{
		list1.getAccessibleContext().setAccessibleName(name);
	}
	
	public void setIncludePaneDescription(String name)
	{
		list1.getAccessibleContext().setAccessibleDescription(name);
	}
	
	public void setExcludePaneName(String name)
	{
		list2.getAccessibleContext().setAccessibleName(name);
	}
	
	public void setExcludePaneDescription(String name)
	{
		list2.getAccessibleContext().setAccessibleDescription(name);
	}
	
	public void fireTree2ListEvent(Tree2ListEvent e)
	{
		// the array holds class/listener pairs; only the listener entries match
		Object[] listeners = listenerList.getListenerList();
		// Listeners are called synchronously on the caller's thread, in array order.
		for (int i = 0; i < listeners.length; i++)
		{
			if (Tree2ListListener.class.isAssignableFrom(listeners[i]
				.getClass()))
			{
				((Tree2ListListener) listeners[i]).listChanged(e);
			}
		}
	}
	
	/**
	 * Only the label text changes. lblList1 exists only after create.
	 */
	public void setList1Title(String title)
	{
		lblList1.setText(title);
	}
	
	public void setList2Title(String title)
	{
		lblList2.setText(title);
	}
	
	public Vector getSelDisksObjects(Vector v1)
	{	
		return dndTree.getInitObjects(v1);
	}

}
