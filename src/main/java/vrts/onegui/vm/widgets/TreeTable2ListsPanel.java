/*
 * Builds a chooser with a tree table on the left and two lists on the right, each list with its
 * own add and remove buttons. Buttons and double-clicks move the tree selection into a list and
 * disable it in the tree, or return a list's selection to the tree and re-enable it there; a
 * double-click on the tree always targets list1. Drag-and-drop links every ordered pair of the
 * three panes. Both list models report to this panel, which fires LIST_EMPTY or LIST_NOT_EMPTY to
 * registered Tree2ListListeners when its single listEmpty flag changes. create must run before the
 * other methods, because it builds listenerList, the tree and its scroll pane.
 */
package vrts.onegui.vm.widgets;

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
import vrts.onegui.dnd.IDNDMain;
import vrts.onegui.vm.event.Tree2ListEvent;
import vrts.onegui.vm.event.Tree2ListListener;
import vrts.onegui.vm.treetable.TreeTableFilter;
import vrts.onegui.vm.util.VoConstants;

public class TreeTable2ListsPanel extends VPanel 
    implements ActionListener, MouseListener, ListDataListener {

    private static final long serialVersionUID = 1L;

    /**
     * Created in create, so adding, removing or firing listeners fails until then.
     */
    protected EventListenerList  listenerList;

    private VButton cmbAddList1;
    private VButton cmbRemoveList1;
    private DNDList list1  = new DNDList();
    /**
     * Localized default; the three-argument constructor overwrites it before create builds the
     * label.
     */
    private String list1Title = VoConstants.guiLocalizedResource.getText("TreeTable2ListsPanel_INCLUDE");
    private VLabel lblList1;

    private VButton cmbAddList2;
    private VButton cmbRemoveList2;
    private DNDList list2  = new DNDList();
    private String list2Title = VoConstants.guiLocalizedResource.getText("TreeTable2ListsPanel_EXCLUDE");
    private VLabel lblList2;

	/**
	 * Replaced by changeTreeTable; every handler compares event sources against the current
	 * instance.
	 */
	private DNDJTreeTable dndTree;

    /**
     * Kept so changeTreeTable can put a new tree into the same viewport.
     */
    private JScrollPane sp1;

    /**
     * Shared by both lists and starts true, so the first item added to either list fires
     * LIST_NOT_EMPTY.
     */
    private boolean listEmpty = true;

    /**
     * Builds nothing; create must be called before the panel is usable.
     */
    public TreeTable2ListsPanel() {
    }

    /**
     * Passes literal titles, which replace the localized defaults.
     */
    public TreeTable2ListsPanel (TreeTableFilter filter) {
        this(filter, "Include", "Exclude");
    }
    
    /**
     * Titles are stored before create because create builds the labels from them.
     */
    public TreeTable2ListsPanel (TreeTableFilter filter, String list1Title, String list2Title) {
        this.list1Title = list1Title;
        this.list2Title = list2Title;
        this.create(filter);
    }


    protected void create (TreeTableFilter filter) {
        // Clears existing children first, so the layout below starts from an empty panel.
        this.removeAll();
        listenerList = new EventListenerList();

        sp1 = new JScrollPane();
        dndTree = new DNDJTreeTable(filter);
        sp1.getViewport().add(dndTree);
 
        // Routes clicks on all three panes to mouseClicked.
        list1.addMouseListener(this);
        list2.addMouseListener(this);
        dndTree.addMouseListener(this);
        // Both list models report to the same interval and contents handlers below.
        list1.getModel().addListDataListener(this);
        list2.getModel().addListDataListener(this);

        // Lists keep items in insertion order instead of sorting them.
        list1.setSortEnabled(false);
        list2.setSortEnabled(false);

        this.setLayout(new GridBagLayout());

		JScrollPane sp2 = new JScrollPane();
        sp2.getViewport().add(list1);
        JScrollPane sp3 = new JScrollPane();
        sp3.getViewport().add(list2);
        sp2.setBorder(new EtchedBorder());
        sp3.setBorder(new EtchedBorder());
        
        lblList1 = new VLabel(list1Title);
        lblList2 = new VLabel(list2Title);
		
        // Six IDNDMain instances cover every ordered pair among the tree, list1 and list2; the
        // references are not kept.
        IDNDMain dragfrom2list = new IDNDMain(dndTree, list1);
        IDNDMain dragfrom2Rightlist = new IDNDMain(dndTree, list2);
        IDNDMain dragfromlist2     = new IDNDMain(list1, dndTree);
        IDNDMain dragfromRightlist2     = new IDNDMain(list2, dndTree);
        IDNDMain dragList2Rightlist     = new IDNDMain(list1, list2);
        IDNDMain dragRightList2list     = new IDNDMain(list2, list1);

		VPanel cmdPanel = new VPanel();
		cmdPanel.setLayout(new GridBagLayout());
		
		VPanel cmdPanel1 = new VPanel();
		cmdPanel1.setLayout(new GridBagLayout());

        cmbAddList1 = new VButton(VoConstants.guiLocalizedResource.getText("TreeTable2ListsPanel_ADD_LIST1"));
        cmbAddList2 = new VButton(VoConstants.guiLocalizedResource.getText("TreeTable2ListsPanel_ADD_LIST2"));

        cmbRemoveList1 = new VButton(VoConstants.guiLocalizedResource.getText("TreeTable2ListsPanel_REMOVE_LIST1"));
        cmbRemoveList2 = new VButton(VoConstants.guiLocalizedResource.getText("TreeTable2ListsPanel_REMOVE_LIST2"));

		
		// Each command panel stacks its add button in row 1 above its remove button in row 2.
		cmdPanel.add(cmbAddList1,new GridBagConstraints(1, 1, 1, 1, 1.0, 
			1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets
					(1, 1, 5, 5), 0, 0));
		cmdPanel.add(cmbRemoveList1,new GridBagConstraints(1, 2, 1, 1, 1.0, 
			1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets
					(1, 1, 5, 5), 0, 0));

		cmdPanel1.add(cmbAddList2,new GridBagConstraints(1, 1, 1, 1, 1.0, 
			1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets
					(1, 1, 5, 5), 0, 0));
		cmdPanel1.add(cmbRemoveList2,new GridBagConstraints(1, 2, 1, 1, 1.0, 
			1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets
					(1, 1, 5, 5), 0, 0));

		cmbAddList1.addActionListener(this);
		cmbAddList2.addActionListener(this);
		cmbRemoveList1.addActionListener(this);
		cmbRemoveList2.addActionListener(this);
        // Preferred sizes: 200 by 350 for the tree and 200 by 200 for each list.
        sp1.setPreferredSize(new Dimension(200, 350));
        sp2.setPreferredSize(new Dimension(200, 200));
        sp3.setPreferredSize(new Dimension(200,200));

        
        VPanel list1Panel = new VPanel(new GridBagLayout());
        VPanel list2Panel = new VPanel(new GridBagLayout());
        
        list1Panel.add(lblList1,new GridBagConstraints(0, 0, 
                                                        1, 1, 1.0, 
                                                        1.0, 
                                                        GridBagConstraints.SOUTHWEST, 
                                                        GridBagConstraints.NONE, 
                                                        new Insets(0, 0, 0, 0), 0, 0));
        
        list1Panel.add(sp2,new GridBagConstraints(0, 1, 1, 1, 10.0, 
                    10.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        
        list2Panel.add(lblList2,new GridBagConstraints(0, 0, 
                                                        1, 1, 1.0, 
                                                        1.0, 
                                                        GridBagConstraints.SOUTHWEST, 
                                                        GridBagConstraints.NONE, 
                                                        new Insets(0, 0, 0, 0), 0, 0));
        
        list2Panel.add(sp3,new GridBagConstraints(0, 1, 1, 1, 10.0, 
                    10.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        
        
        
        // The tree spans both rows of column 0 with weightx 4. The button panels sit in column 1
        // with no weight, and the list panels in column 2 with weightx 2. Spare width therefore
        // splits 4 to 2, giving the tree two thirds, and list1 takes row 0 while list2 takes row
        // 1.
        this.add(sp1,new GridBagConstraints(0, 0, 1, 2, 4.0, 
                    1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

		this.add(cmdPanel,new GridBagConstraints(1, 0, 1, 1, 0.0, 
                    0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0, 0));
                    
		this.add(cmdPanel1,new GridBagConstraints(1, 1, 1, 1, 0.0, 
                    0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0, 0));

		this.add(list1Panel,new GridBagConstraints(2, 0, 1, 1, 2.0, 
                    1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 2, 2 , 10), 0, 0));

		this.add(list2Panel,new GridBagConstraints(2, 1, 1, 1, 2.0, 
                    1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 2, 2, 10), 0, 0));
		dndTree.expandAll();
    }


 	/**
 	 * Add copies the tree selection into the chosen list, then calls the tree's no-argument
 	 * disableObjects. Remove re-enables the list's selected objects in the tree before removing
 	 * them, so the selection is read while those items are still in the list.
 	 */
 	public void actionPerformed(ActionEvent event){

	  	if(event.getSource().equals(cmbAddList1)) {
			list1.addObjects(dndTree.getSelectedObjects());
            dndTree.disableObjects();  
        } else if(event.getSource().equals(cmbAddList2)) {
            list2.addObjects(dndTree.getSelectedObjects());
            dndTree.disableObjects();  
        } else if(event.getSource().equals(cmbRemoveList1)) {
		    dndTree.enableObjects(list1.getSelectedObjects());
		    list1.removeObjects(list1.getSelectedObjects());
        } else if(event.getSource().equals(cmbRemoveList2)) {
            dndTree.enableObjects(list2.getSelectedObjects());
            list2.removeObjects(list2.getSelectedObjects());
        }
   
    }  


    /**
     * Adding to the viewport replaces its current view with the new table. Both lists are emptied
     * because their objects came from the old tree, and all six drag links are recreated for the
     * new tree.
     */
    public void changeTreeTable(TreeTableFilter filter) {
        this.dndTree = new DNDJTreeTable(filter);
        dndTree.addMouseListener(this);
		sp1.getViewport().add(dndTree);
        list1.removeObjects(list1.getAllObjects());
        list2.removeObjects(list2.getAllObjects());
        IDNDMain dragfrom2list1 = new IDNDMain(dndTree, list1);
        IDNDMain dragfrom2list2 = new IDNDMain(dndTree, list2);
        IDNDMain dragfromlist2     = new IDNDMain(list1, dndTree);
        IDNDMain dragfromlist22     = new IDNDMain(list2, dndTree);
        IDNDMain dragList2Rightlist     = new IDNDMain(list1, list2);
        IDNDMain dragRightList2list     = new IDNDMain(list2, list1);
        dndTree.expandAll();
    }

	/**
	 * A double-click on an enabled tree moves its selection to list1. A double-click in a list
	 * returns that list's selection to the tree, and this removal runs before the list's enabled
	 * check. A single click on a disabled pane only clears its selection.
	 */
	public void mouseClicked(MouseEvent _e){
        if (_e.getClickCount() == 2){
            if (_e.getSource().equals(dndTree)){
                if (!dndTree.isEnabled()){
                    dndTree.clearSelection();
                    return;
                } else {
                    list1.addObjects(dndTree.getSelectedObjects());
                    dndTree.disableObjects();
                }
		    } else if (_e.getSource().equals(list1)){
                if (_e.getSource().equals(list1)){
		            dndTree.enableObjects(list1.getSelectedObjects());
        		    list1.removeObjects(list1.getSelectedObjects());
	            }
                if (!list1.isEnabled()){
                    list1.clearSelection();
                    return;
                } 
            } else if (_e.getSource().equals(list2)){
                if (_e.getSource().equals(list2)){
                    dndTree.enableObjects(list2.getSelectedObjects());
                    list2.removeObjects(list2.getSelectedObjects());
                }
		        if (!list2.isEnabled()){
        		    list2.clearSelection();
		            return;
                } 
            }
        } else {
            if (_e.getSource().equals(dndTree)){
                if (!dndTree.isEnabled()){
                    dndTree.clearSelection();
                    return;
                } 
		    } else if (_e.getSource().equals(list1)){
		        if (!list1.isEnabled()){
        		    list1.clearSelection();
		            return;
                } 
            } else if (_e.getSource().equals(list2)){
                if (!list2.isEnabled()){
                    list2.clearSelection();
                    return;
                }
            }
        }
	}


	/**
	 * Empty, but required by MouseListener.
	 */
	public void mousePressed(MouseEvent _e){}

	public void mouseReleased(MouseEvent _e){}
	
	public void mouseEntered(MouseEvent _e){
	}
	
    public void mouseExited(MouseEvent _e){
	}


    public Vector getSelectedList1Objects() {
        return list1.getSelectedObjects();
    }

    public Vector getAllList1Objects() {
        return list1.getAllObjects();
    }

    public Vector getSelectedList2Objects() {
        return list2.getSelectedObjects();
    }

    public Vector getAllList2Objects () {
        return list2.getAllObjects();
    }

    public Vector getSelectedTreeObjects() {
        return dndTree.getSelectedObjects();
    }
    
    
    public Vector getAllTreeObjects () {
        return dndTree.getAllObjects();
    }


    /**
     * Adding objects to list1 also disables them in the tree.
     */
    public void setList1Objects(Vector _vec) {
        list1.addObjects(_vec);
        dndTree.disableObjects(_vec);
    }

    public void setList2Objects(Vector _vec) {
        list2.addObjects(_vec);
        dndTree.disableObjects(_vec);
    }

	/**
	 * Returns every list1 item to the tree and empties list1 whatever the flag is, then greys or
	 * whitens its background.
	 */
	public void enableList1(boolean _flag) {
	    dndTree.enableObjects(list1.getAllObjects());
	    list1.removeObjects(list1.getAllObjects());
        list1.setEnabled(_flag);
        if (!_flag){
            list1.setBackground(getBackground());
        } else {
            list1.setBackground(Color.white);
        }
	}

    public void enableList2(boolean _flag) {
	    dndTree.enableObjects(list2.getAllObjects());
	    list2.removeObjects(list2.getAllObjects());
        list2.setEnabled(_flag);
        if (!_flag){
            list2.setBackground(getBackground());
        } else {
            list2.setBackground(Color.white);
        }
	}


    /**
     * Empties both lists back into the tree first, then sets the enabled state on the scroll pane,
     * lists, tree, column headers and buttons.
     */
    public void enableAll(boolean _flag){


        dndTree.enableObjects(list1.getAllObjects());
	    list1.removeObjects(list1.getAllObjects());

        dndTree.enableObjects(list2.getAllObjects());
	    list2.removeObjects(list2.getAllObjects());


        sp1.setEnabled(_flag);
        list1.setEnabled(_flag);
        list2.setEnabled(_flag);
        dndTree.setEnabled(_flag);

        // The catch is outside the loop, so the first header renderer that is null or not a
        // DefaultTableCellRenderer ends the loop silently and later columns are skipped.
        try  {
            for(int i = 0; i < dndTree.getModel().getColumnCount(); i++) {
                DefaultTableCellRenderer _dc = 
                    (DefaultTableCellRenderer) 
                        dndTree.getColumnModel().getColumn(i).getHeaderRenderer();
                _dc.setEnabled(_flag);
            }
        } catch(Exception e) {
        }
        


        cmbAddList1.setEnabled(_flag);
        cmbAddList2.setEnabled(_flag);
        
        cmbRemoveList1.setEnabled(_flag);
        cmbRemoveList2.setEnabled(_flag);

        // Disabled panes take the panel's background; enabled panes go back to white.
        if (!_flag){
            list1.setBackground(getBackground());
            list2.setBackground(getBackground());
            dndTree.setBackground(getBackground());
        } else {
            list1.setBackground(Color.white);
            list2.setBackground(Color.white);
            dndTree.setBackground(Color.white);
        }

    }


    /**
     * Only the list that raised the event is measured, and an event fires only when its emptiness
     * differs from listEmpty. For example, adding two items to an empty list fires LIST_NOT_EMPTY
     * once, a third item fires nothing, and removing all three fires LIST_EMPTY.
     */
    public void contentsChanged(ListDataEvent e) {
        DefaultListModel model = (DefaultListModel)e.getSource();
        if (model.size() == 0 && !listEmpty ) {
            listEmpty = true;
            fireTree2ListEvent(new Tree2ListEvent ( this, 
                        Tree2ListEvent.LIST_EMPTY));
        }
        if (model.size() != 0 && listEmpty ) {
            listEmpty = false;
            fireTree2ListEvent(new Tree2ListEvent ( this,
                        Tree2ListEvent.LIST_NOT_EMPTY));
        }
    }

    /**
     * Same transition check as contentsChanged, run after items are removed.
     */
    public void intervalRemoved(ListDataEvent e) {
        DefaultListModel model = (DefaultListModel)e.getSource();
        if (model.size() == 0 && !listEmpty ) {
            listEmpty = true;
            fireTree2ListEvent(new Tree2ListEvent ( this,
                        Tree2ListEvent.LIST_EMPTY));
        }
        if (model.size() != 0 && listEmpty ) {
            listEmpty = false;
            fireTree2ListEvent(new Tree2ListEvent ( this,
                        Tree2ListEvent.LIST_NOT_EMPTY));
        }

    }

    /**
     * Same transition check, run after items are added.
     */
    public void intervalAdded(ListDataEvent e) {
        DefaultListModel model = (DefaultListModel)e.getSource(); 
        if (model.size() == 0 && !listEmpty ) {
            listEmpty = true;
            fireTree2ListEvent(new Tree2ListEvent ( this,
                        Tree2ListEvent.LIST_EMPTY));
        }
        if (model.size() != 0 && listEmpty ) {
            listEmpty = false;
            fireTree2ListEvent(new Tree2ListEvent ( this,
                        Tree2ListEvent.LIST_NOT_EMPTY));
        }

    }

    /**
     * listenerList is null until create runs.
     */
    public synchronized void addTree2ListListener (Tree2ListListener l) {
        listenerList.add(Tree2ListListener.class,l);
    }


    public synchronized void removeTree2ListListener (Tree2ListListener l) {
        listenerList.remove(Tree2ListListener.class,l);
    }


    public void setLeftPaneName(String name) {
        dndTree.getAccessibleContext().setAccessibleName(name);
    }

    public void setLeftPaneDescription(String desc) {
        dndTree.getAccessibleContext().setAccessibleDescription(desc);
    }
    
    public void setIncludePaneName(String name) {
        list1.getAccessibleContext().setAccessibleName(name);
    }

    public void setIncludePaneDescription(String desc) {
        list1.getAccessibleContext().setAccessibleDescription(desc);
    }

    public void setExcludePaneName(String name) {
        list2.getAccessibleContext().setAccessibleName(name);
    }

    public void setExcludePaneDescription(String desc) {
        list2.getAccessibleContext().setAccessibleDescription(desc);
    }


    /**
     * Notify all listeners that have registered interest for
     * notification on this event type.
     * @param evt The event for Tree2List
     * @see EventListenerList
     */
    public void fireTree2ListEvent(Tree2ListEvent evt) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners first to last, notifying
        // those that are interested in this event
        for (int i = 0; i < listeners.length; i++) {
            // The array alternates class entries and listener objects. The class entries are
            // java.lang.Class objects and never pass this test, so only listener instances receive
            // evt.
            if (Tree2ListListener.class.
                    isAssignableFrom(listeners[i].getClass()))
                ((Tree2ListListener)listeners[i]).listChanged(evt);
        }
    }

    /**
     * Renames the label after create has built it.
     */
    public void setList1Title(String title) {
        lblList1.setText(title);
    }

    public void setList2Title(String title) {
        lblList2.setText(title);
    }

    /**
     * Forwards the given vector to the tree's getInitObjects.
     */
    public Vector getSelDisksObjects (Vector vloc) {
        return dndTree.getInitObjects(vloc);
    }
}
