package vrts.help.viewer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JToolTip;
import javax.swing.JTree;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Navigation tree that shows tool tips only for nodes whose text is clipped by the visible area.
 */
public class VxNavTree extends JVTree {
  /**
   * The root node of the tree
   */
  private DefaultMutableTreeNode      m_root   = null;


  private static class MyTreeCellRenderer extends DefaultTreeCellRenderer {
    private final VxNavTree navTree;

    public MyTreeCellRenderer(VxNavTree navTree) {
      this.navTree = navTree;
      
    }

    /**
     * Each render sets the whole tree's row height to the "Tree.font" size from the UI defaults,
     * whatever the size.
     */
    public Component getTreeCellRendererComponent(JTree tree,
                                                  Object value,
                                                  boolean sel,
                                                  boolean expanded,
                                                  boolean leaf, int row,
                                                  boolean hasFocus) {
      super.getTreeCellRendererComponent(tree, value, sel,
                                         expanded, leaf, row,
                                         hasFocus);
      UIDefaults defaults = UIManager.getDefaults();
      Font font = (Font)defaults.get("Tree.font");
      navTree.setRowHeight(font.getSize());

      return this;
    }
  }


  /**
   * Raises the row height to the tree font size when that font is larger than 16.
   */
  private class TreePropertyListener implements PropertyChangeListener {
    /**
     * This runs on any property change. Only a "Tree.font" larger than 16 changes the row height.
     */
    public void propertyChange(PropertyChangeEvent evt) {
      JTree tree = (JTree)evt.getSource();
      UIDefaults defaults = UIManager.getDefaults();
      Font font = (Font)defaults.get("Tree.font");
      int fontSize = font.getSize();

      if (tree.getRowHeight() != fontSize && fontSize > 16) {
        tree.setRowHeight(fontSize);
      }
    }
  }


  /**
   * Creates a new VxNavTree object.
   *
   * @param rootNode the root node of the tree
   */
  public VxNavTree(DefaultMutableTreeNode rootNode) {
    super(rootNode);
    m_root = rootNode;

    TreePropertyListener list = new TreePropertyListener();
    addPropertyChangeListener(list);
  }

  /**
   * Creates a new VxNavTree object.
   */
  public VxNavTree(Vector nodes) {
    super(nodes);
    TreePropertyListener list = new TreePropertyListener();
    addPropertyChangeListener(list);
  }

  /**
   * Returns the text of the node under the mouse when part of the node lies
   * outside the visible area, otherwise null.
   */
  public String getToolTipText(MouseEvent event) {
    if (event != null) {
      // getRowForLocation gives -1 away from any row's label, so empty space yields no tip.
      int row = getRowForLocation(event.getX(), event.getY());
      if (row != -1) {
        DefaultMutableTreeNode node =
                          (DefaultMutableTreeNode)getPathForLocation(event.getX(),
                                                                     event.getY()).getLastPathComponent();
        /** Determine if any of the text is hidden */
        Rectangle nodeBounds = getRowBounds(row);
        Rectangle visibRect = getVisibleRect();
        // A tip is shown when the row's right edge passes the visible right edge. For example, a
        // row at x 100 with width 250 in a view from 0 to 300 ends at 350.
        if (nodeBounds.width+nodeBounds.x > visibRect.width+visibRect.x)
          return node.toString();
        else if (nodeBounds.x < visibRect.x) {
          return node.toString();
        }
      }
    }
    return null;
  }

  /**
   * Returns location of the tool tip, if a tooltip is found.
   */
  public Point getToolTipLocation(MouseEvent event) {
    if (event != null) {
      // This returns null whenever getToolTipText does, so a location is only computed for clipped
      // rows.
      String tip = getToolTipText(event);
      if (tip == null)
        return null;

      int row = getRowForLocation(event.getX(), event.getY());
      if (row != -1) {
        DefaultMutableTreeNode node =
                          (DefaultMutableTreeNode)getPathForLocation(event.getX(),
                                                                     event.getY()).getLastPathComponent();

        Rectangle nodeBounds = getRowBounds(row);
        Rectangle visibRect = getVisibleRect();
        int x = 0;
        int y = 0;
        // The tip is clamped to the visible area, so a row scrolled partly out of view gets its
        // tip at the visible edge.
        if (visibRect.x > nodeBounds.x)
          x = visibRect.x;
        else
          x = nodeBounds.x;
        if (visibRect.y > nodeBounds.y)
          y = visibRect.y;
        else
          y = nodeBounds.y;

        // All tips are offset 17 pixels to the right, and non-leaf nodes are placed one pixel
        // higher.
        if (node.isLeaf())
          return new Point(x+17, y);
        return new Point(x+17, y-1);
      } else {
        return null;
      }
    }
    return null;
  }

  /**
   * Shows the hand cursor over a row and the default cursor elsewhere.
   */
  protected void processMouseMotionEvent(MouseEvent e) {
    // A null event skips the cursor update but is still passed to super.
    if (e != null) {
      if (e.getID() ==  MouseEvent.MOUSE_EXITED) {
       setCursor(Cursor.getDefaultCursor());
       return;
      }

      // Only a row under the pointer shows the hand cursor. Empty space shows the default cursor.
      int row = getRowForLocation(e.getX(), e.getY());
      if (row != -1)
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      else
        setCursor(Cursor.getDefaultCursor());
    }
    super.processMouseMotionEvent(e);
  }

  /**
   * Creates the tool tip with the hand cursor and a light yellow background.
   */
  public JToolTip createToolTip() {
    JToolTip toolTip = super.createToolTip();

    toolTip.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    toolTip.setBackground(new Color(255, 255, 204));
    return toolTip;
  }

  /**
   * Removes root node descendants and then the node itself
   */
  protected void finalize() {
    m_root.removeAllChildren();
    m_root = null;
  }

}
