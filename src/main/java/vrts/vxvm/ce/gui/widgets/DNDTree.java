package vrts.vxvm.ce.gui.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.onegui.vm.util.DisabledNode;
import vrts.vxvm.ce.util.GraydIcon;
import vrts.onegui.dnd.IDNDMain;
import vrts.onegui.vm.widgets.DNDComponentInterface;
import vrts.onegui.dnd.IDragSource;
import vrts.onegui.dnd.IDropTarget;
import vrts.onegui.vm.util.ITreeFilter;

/**
 *  This class implements a tree but has extra functionality to be also a
 *  drag source.
 */
public class DNDTree extends JTree implements DNDComponentInterface, MouseListener, IDragSource, IDropTarget {
  /**
   * Java serialization version marker for this Swing component; the tree does not write or read it
   * anywhere here.
   */
  private static final long serialVersionUID = 1L;
  /**
   * Paths held by a ctrl or shift press, so a later plain press inside them can restore the
   * multiple selection before a drag starts.
   */
  private TreePath[] multipleSelectionArray = null;

  /**
   * Single path the plain press landed on; mouseReleased restores it when no drag took that press
   * over.
   */
  private TreePath selectedBeforeDragging = null;
  /**
   * Set when a plain press hits a path in multipleSelectionArray; mousePressed only sets it, and
   * mouseReleased is where it is cleared again.
   */
  private boolean match = false;


  /**
	 *  Constructor for the Tree resource, and will use the ITreeFilter object to get the tree model.
	 *
	 * @param filter
	 */
  public DNDTree(ITreeFilter filter) {

    // This constructor does not set a selection mode, so the tree keeps the JTree default, unlike
    // the no-argument constructor.
    setBackground(Color.white);
    addMouseListener(this);
    setModel(filter.getTreeModel());
    setCellRenderer(new MyRenderer());
  }


  /**
   *  Constructor for the DNDTree object
   */
  public DNDTree() {

    // Fixed sample tree with Root, two leaves and a parent that has two leaves; its nodes are
    // plain DefaultMutableTreeNode, not DisabledNode.
    DefaultTreeModel model = new DefaultTreeModel(new DefaultMutableTreeNode("Root"));

    model.insertNodeInto(new DefaultMutableTreeNode("child1"), (DefaultMutableTreeNode) model.getRoot(), 0);
    model.insertNodeInto(new DefaultMutableTreeNode("child2"), (DefaultMutableTreeNode) model.getRoot(), 1);
    model.insertNodeInto(new DefaultMutableTreeNode("parent1"), (DefaultMutableTreeNode) model.getRoot(), 2);

    model.insertNodeInto(new DefaultMutableTreeNode("child1FromParent1"),
        (DefaultMutableTreeNode) model.getChild(model.getRoot(), 2), 0);
    model.insertNodeInto(new DefaultMutableTreeNode("child2FromParent1"),
        (DefaultMutableTreeNode) model.getChild(model.getRoot(), 2), 1);

    setModel(model);
    setBackground(Color.white);
    addMouseListener(this);
    // Discontiguous selection lets ctrl and shift build the multiple selection that mousePressed
    // keeps across a drag.
    getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
    setCellRenderer(new MyRenderer());
  }


  /**
   *  Returns a Vector of all the selected objects in this DNDTree, it returns VISISObjects, just
   *  the ones that are enabled.
   *
   *@return    The SelectedObjects value
   */
  public Vector getSelectedObjects() {

    Vector v = new Vector();
    TreePath[] paths = getSelectionPaths();

    if (paths != null) {
      for (int i = 0; i < paths.length; i++) {
        // Only leaves are collected; selected parent nodes are skipped even when they are enabled.
        if (((DefaultTreeModel) getModel()).isLeaf(paths[i].getPathComponent(paths[i].getPathCount() - 1)) == true) {
          // if the visisobject is enabled.
          if (((DisabledNode) paths[i].getPathComponent(paths[i].getPathCount() - 1)).isEnabled() == true) {
            v.addElement(((DefaultMutableTreeNode)
                paths[i].getPathComponent(paths[i].getPathCount() - 1)).getUserObject());
          }
        }
      }
    }
    return v;
  }


  /**
   *  Returns a vector of all the VISISObjects for this DNDTree object.
   *
   *@return    The AllObjects value
   */
  public Vector getAllObjects() {
    Vector v = new Vector();
    // Walks the whole model from the root and collects every leaf's user object, whether enabled
    // or not.
    return getAllObjects(v, (DefaultMutableTreeNode) ((DefaultTreeModel) this.getModel()).getRoot());
  }


  /**
   *  Recursive method to retrieve all the VISISObject objects.
   *
   *@param  v
   *@param  node
   *@return  The AllObjects value
   */
  private Vector getAllObjects(final Vector v, final DefaultMutableTreeNode node) {
    DefaultTreeModel tree = (DefaultTreeModel) getModel();
    // A root with no children counts as a leaf, so an empty tree returns one element, the root's
    // user object.
    if (node.isLeaf()) {
      v.addElement(node.getUserObject());
    } else {
      // this is not the leaf so pass this node to this method recursively
      for (int i = 0; i < tree.getChildCount(node); i++) {
        getAllObjects(v, (DefaultMutableTreeNode) tree.getChild(node, i));
      }
    }
    return v;
  }


  /**
   *  Disable the selected objects for this DNDTree
   */
  public void disableObjects() {
    TreePath[] paths = getSelectionPaths();
    if (paths != null) {
      for (int i = 0; i < paths.length; i++) {
        // Only leaves are disabled; selected parent nodes are left as they are.
        if (((DefaultTreeModel) getModel()).isLeaf(paths[i].getPathComponent(paths[i].getPathCount() - 1)) == true) {

          // Leaves whose user object is not a VISISObject stay enabled.
          if (((DisabledNode) paths[i].getPathComponent(
              paths[i].getPathCount() - 1)).getUserObject() instanceof VISISObject) {
            ((DisabledNode) paths[i].getPathComponent(paths[i].getPathCount() - 1)).setEnabled(false);
          }

        }
      }
    }
    // Forces the renderers to run again so that newly disabled leaves show gray icons.
    updateUI();
  }


  /**
   *  Disables all the objects (leaf's) from this DNDTree, which are specified by the input param 'Vector'
   *
   *@param  v  Vector containing a set of VISISOBjects which ids match with the ids of the
   *           visisobjects that exists in this DNDTree, for there to be a disable operation.
   */
  public void disableObjects(Vector v) {
    // The root must be a DisabledNode, which rules out the sample model built by the no-argument
    // constructor.
    DisabledNode rootNode = (DisabledNode) ((DefaultTreeModel) this.getModel()).getRoot();
    for (int i = 0; i < v.size(); i++) {
      // Elements that are not VISISObject are skipped without notice; each remaining one walks the
      // whole tree, so the cost is elements times nodes.
      if (v.elementAt(i) instanceof VISISObject) {
        disableObjects(rootNode, (VISISObject) v.elementAt(i));
      }
    }
  }


  /**
   *  Recursive method to be able to traverse through all the tree to compare the nodes with the VISISObject
   *  that has to be disabled from the tree.
   *
   *@param  node
   *@param  vobj
   */
  private void disableObjects(DisabledNode node, VISISObject vobj) {
    DefaultTreeModel tree = (DefaultTreeModel) getModel();
    if (node.isLeaf()) {
      // Matches leaves by id, not by equals, so every leaf with that id is disabled; a leaf whose
      // user object is not a VISISObject makes the cast fail.
      if (((VISISObject) node.getUserObject()).getId().equals(vobj.getId()) == true) {
        node.setEnabled(false);
      }
    } else {
      // this is not the leaf so pass this node to this method recursively
      for (int i = 0; i < tree.getChildCount(node); i++) {
        disableObjects((DisabledNode) tree.getChild(node, i), vobj);
      }
    }
    // Runs after every node visited, so one call refreshes the UI once per node in the tree.
    updateUI();
  }


  /**
   *  Enables all the objects (leaf's) from this DNDTree, which are specified by the input param 'Vector'
   *
   *@param  v  Vector that contains the list of elements to be enabled in this DNDTree, based on the ids of
   *           objects that are contained in this DNDTree.
   */
  public void enableObjects(Vector v) {
    // Same traversal as disableObjects(Vector), but it sets leaves enabled; the root must be a
    // DisabledNode.
    DisabledNode rootNode = (DisabledNode) ((DefaultTreeModel) this.getModel()).getRoot();
    for (int i = 0; i < v.size(); i++) {
      if (v.elementAt(i) instanceof VISISObject) {
        enableObjects(rootNode, (VISISObject) v.elementAt(i));
      }
    }
  }


  /**
   *  Recursive method to be able to traverse through all the tree to compare the nodes with the VISISObject
   *  that has to be enabled from the tree.
   *
   *@param  node
   *@param  vobj
   */
  private void enableObjects(DisabledNode node, VISISObject vobj) {
    DefaultTreeModel tree = (DefaultTreeModel) getModel();
    if (node.isLeaf()) {
      // Matches leaves by id, so every leaf sharing that id is enabled again.
      if (((VISISObject) node.getUserObject()).getId().equals(vobj.getId()) == true) {
        node.setEnabled(true);
      }
    } else {
      // this is not the leaf so pass this node to this method recursively
      for (int i = 0; i < tree.getChildCount(node); i++) {
        enableObjects((DisabledNode) tree.getChild(node, i), vobj);
      }
    }
    updateUI();
  }


  /**
   *  Drop method to processed the dropped objects received in the interface controller
   *  class, received by the IDNDMain object.
   *
   *@param  objmain  Obj that allows the drop object to retrieve the objects transfered.
   */
  public void onDrop(IDNDMain objmain) {
    Object myobj = objmain.getTransferObject();

    // Only drops that come from a DNDList are accepted; the transfer object is then treated as a
    // Vector of objects to enable again.
    if (((MouseEvent) objmain.getEvents().elementAt(0)).getSource() instanceof DNDList) {
      enableObjects((Vector) myobj);
      // Reports success after the matching leaves are enabled, so the list side can treat the
      // items as taken back.
      objmain.dropSuccess(true);
    } else {
      objmain.dropSuccess(false);
    }
  }


  /**
   *  To be called by the DND class framework, and know what the source
   *  component wants to do.
   *
   *@param  objmain  DND object that contains the objects
   */
  public void dragGestureRecognized(IDNDMain objmain) {
    // Drag starts only if at least one enabled leaf is selected; the selection is computed a
    // second time to build the payload.
    if (this.getSelectedObjects().size() != 0) {
      // Clears the saved multiple selection so that mouseReleased does not shrink the selection
      // once the drag has started.
      multipleSelectionArray = null;
      selectedBeforeDragging = null;
      objmain.startDrag(this.getSelectedObjects());
    }
  }


  /**
   *  To be called by the DND class framework, after the action has been performed.
   *
   *@param  flag  flag that determines if the drop was succesful or not.
   */
  public void dragDropEnd(boolean flag) {
    if (flag) {
      // A successful drop disables the current selection, so dragged items look used until they
      // are dropped back from a DNDList.
      this.disableObjects();
    }
  }


  /**
   *  Not used at this time and not to be used, but needed to follow the implementation
   *  of the interface.
   *
   *@param  obj
   */
  public void addElement(Object obj) {
  }


  /**
   *  Not used at this time and not to be used, but needed to follow the implementation
   *  of the interface.
   */
  public void removeElement() {
  }


  /**
   *  This method looks for the node that needs to be set as selected in the tree.
   *
   *@param  obj
   */
  public void setSelectedObject(VISISObject obj) {

    DefaultMutableTreeNode node = null;
    // Searches with equals, not by id, starting at the root; a null obj finds nothing and leaves
    // the selection unchanged.
    node = findNode((DefaultMutableTreeNode) ((DefaultTreeModel) this.getModel()).getRoot(), obj);
    if (node != null) {
      this.setSelectionPath(new TreePath(node.getPath()));
    }
  }


  /**
   *  This is a recursive method to look for the node that will be selected in the tree,
   *  obtained from the model of this tree.
   *
   *@param  node
   *@param  obj
   *@return
   */
  private DefaultMutableTreeNode findNode(DefaultMutableTreeNode node, VISISObject obj) {
    // A null target matches no node, so the search stops at once.
    if (obj == null) {
      return null;
    }
    DefaultMutableTreeNode foundNode = null;
    // Every visited node's user object must be a VISISObject or null; any other type makes this
    // cast fail.
    VISISObject nodeObj = (VISISObject) node.getUserObject();
    if (nodeObj != null && nodeObj.equals(obj)) {
      return node;
    }
    int childrenCount = node.getChildCount();
    for (int i = 0; i < childrenCount; i++) {
      foundNode = findNode((DefaultMutableTreeNode) node.getChildAt(i), obj);
      if (foundNode != null) {
        return foundNode;
      }
    }
    return null;
  }


  /**
   *  Not used MouseListener Adapter
   *
   *@param  event
   */
  public void mouseClicked(MouseEvent event) {
  }


  /**
   *  Setting a flag, to indicate the beginning multiple selection operation,
   *  that can be done through the key of control or shift, and keep the state
   *  in the tree even when the drag operation is done, and go to another component.
   *  This is just to reset the flag.
   *
   *@param  event
   */
  public void mousePressed(MouseEvent event) {

    // A plain press on one of the saved paths puts the whole saved set back, so the drag carries
    // all of them instead of the single path JTree just selected.
    if ((multipleSelectionArray != null) && (multipleSelectionArray.length > 1)) {
      if (!event.isControlDown() && !event.isShiftDown()) {
        for (int i = 0; i < multipleSelectionArray.length; i++) {
          // The closest path for the press point is used, so a press below the last row still
          // matches the nearest row.
          if (multipleSelectionArray[i].equals(getClosestPathForLocation(event.getX(), event.getY())) == true) {
            selectedBeforeDragging = getClosestPathForLocation(event.getX(), event.getY());
            this.setSelectionPaths(multipleSelectionArray);
            match = true;
          }
        }
        // A plain press outside the saved set drops it; match stays true from earlier presses
        // until mouseReleased clears it.
        if (!match) {
          multipleSelectionArray = null;
        }
      }
    }

    // Ctrl or shift presses store the selection as it stands before JTree applies this click.
    if (event.isControlDown() || event.isShiftDown()) {
      multipleSelectionArray = getSelectionPaths();
    }
  }


  /**
   *  Method to reset the flag in case of a drag operation, but needs to set the state
   *  of what is being dragged.
   *
   *@param  event
   */
  public void mouseReleased(MouseEvent event) {
    // A press and release with no drag between them narrows the selection back to the single
    // clicked path.
    if (match) {
      multipleSelectionArray = null;
      match = false;
      if (selectedBeforeDragging != null) {
        setSelectionPath(selectedBeforeDragging);
      }

    }
  }


  /**
   *  Not used MouseListener Adapter
   *
   *@param  event
   */
  public void mouseEntered(MouseEvent event) {
  }


  /**
   *  Not used MouseListener Adapter
   *
   *@param  event
   */
  public void mouseExited(MouseEvent event) {
  }


  /**
   *  Returns whether the node is enabled; nodes that are not DisabledNode count as enabled.
   *
   *@param  value
   *@return
   */
  private static boolean isNodeEnabled(Object value) {
    return !(value instanceof DisabledNode) || ((DisabledNode) value).isEnabled();
  }


  /**
   *  Tree Renderer, implementation of the DefaultTreeRender interface, to allow
   *  the available (enabled) nodes in this tree to be selected, when no more available
   *  (disabled) the objects will turn to 'grayIcon' style and will not be able to be
   *  selected.
   */
  private class MyRenderer extends DefaultTreeCellRenderer {
	/**
	 * Java serialization version marker for this renderer class.
	 */
	private static final long serialVersionUID = 1L;
    ForNoLeafRenderer fnlr;


    /**
     *  Constructor for the MyRenderer object
     */
    public MyRenderer() {
      fnlr = new ForNoLeafRenderer();
    }


    /**
     *  To render the tree nodes to be selected in the tree, or to remain as disabled;
     *  updates the icon to the 'GraydIcon' when it is disabled. Non-leaf nodes are
     *  rendered by the ForNoLeafRenderer.
     *
     *@param  tree
     *@param  value     Object contained in the tree part to be rendered.
     *@param  selected
     *@param  expanded
     *@param  leaf
     *@param  row
     *@param  hasFocus
     *@return
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
        boolean leaf, int row, boolean hasFocus) {

      // Disabled nodes are never drawn as selected, even when the selection model holds them.
      super.getTreeCellRendererComponent(tree, value, (isNodeEnabled(value) && selected), expanded, leaf,
          row, hasFocus);

      if (leaf) {

        // Leaves that are not selected use the tree's background, so a tree with a non-default
        // color shows no stray cell color.
        setBackgroundNonSelectionColor(tree.getBackground());
        if (((DefaultMutableTreeNode) value).getUserObject() instanceof VISISObject) {
          if (((DisabledNode) value).isEnabled() == false) {
            // disabled node - grayed out
            this.setForeground(Color.gray);
            setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)
                ((DefaultMutableTreeNode) value).getUserObject())));
          } else {
            if (selected && ((DisabledNode) value).isEnabled() == true) {
              // An enabled, selected leaf gets its text in the tree background color, which
              // contrasts with the selection highlight.
              this.setForeground(tree.getBackground());
            } else {
              this.setForeground(tree.getForeground());
            }
            setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject) ((DefaultMutableTreeNode) value).getUserObject()));
          }
          setText(((VISISObject) ((DefaultMutableTreeNode) value).getUserObject()).getName());
        } else {
          // not a VISISObject, keep the default text and icon
          if (isNodeEnabled(value) == false) {
            this.setForeground(Color.gray);
            setIcon(new GraydIcon(getIcon()));
          } else {
            if (selected && isNodeEnabled(value) == true) {
              this.setForeground(tree.getBackground());
            } else {
              this.setForeground(tree.getForeground());
            }
            // Unwraps a gray icon kept from an earlier render of a disabled node, since the
            // renderer object is reused for every cell.
            if (getIcon() instanceof GraydIcon) {
              setIcon(((GraydIcon) getIcon()).getIcon());
            }
          }
        }
        return this;
      } else {
        // Non-leaf nodes go to a renderer that never shows them as selected.
        return (fnlr.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus));
      }
    }
  }


  /**
   *  This class extends the renderer to get the default intended behavior.
   */
  private class ForNoLeafRenderer extends DefaultTreeCellRenderer {
	private static final long serialVersionUID = 1L;


    /**
     *  Constructor for the ForNoLeafRenderer object
     */
    public ForNoLeafRenderer() {
    }


    /**
     *  To render the tree nodes never as selected, and with a grey color when disabled, when
     *  the 'GraydIcon' class is used to set the icon to grayed-out.
     *
     *@param  tree
     *@param  value
     *@param  selected
     *@param  expanded
     *@param  leaf
     *@param  row
     *@param  hasFocus
     *@return
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
        boolean leaf, int row, boolean hasFocus) {

      // Always passes false for selected, so parent nodes never look selected.
      super.getTreeCellRendererComponent(tree, value, false, expanded, leaf, row, hasFocus);

      setBackgroundNonSelectionColor(tree.getBackground());

      if (((DefaultMutableTreeNode) value).getUserObject() instanceof VISISObject) {
        if (((DisabledNode) value).isEnabled() == false) {
          this.setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)
              ((DefaultMutableTreeNode) value).getUserObject())));
          this.setForeground(Color.gray);
        } else {
          this.setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject) ((DefaultMutableTreeNode) value).getUserObject()));
          this.setForeground(tree.getForeground());
        }
        this.setText(((VISISObject) ((DefaultMutableTreeNode) value).getUserObject()).getName());
      } else {
        if (isNodeEnabled(value) == false) {
          this.setIcon(new GraydIcon(getIcon()));
          this.setForeground(Color.gray);
        } else {
          // Unwraps a gray icon kept from an earlier render because this renderer object is
          // shared.
          if (getIcon() instanceof GraydIcon) {
            this.setIcon(((GraydIcon) getIcon()).getIcon());
          }
          this.setForeground(tree.getForeground());
        }
      }
      return this;
    }
  }
}
