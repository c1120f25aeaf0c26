package vrts.help.viewer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Search result table with column-0 tool tips, a hand cursor and a first column that widens to
 * fill the enclosing scroll pane.
 */
public class VxNavSearchResultTable extends JTable {

  /**
   * Represents the text for the tool tip
   */
  private String                    m_toolTip            = null;
  /**
   * The scroll pane in which the table is displayed
   */
  private JScrollPane               m_scrollPane         = null;
  /**
   * The table with the search results
   */
  private VxNavSearchResultTable    m_resultTable;
  /**
   * The model containing the search results
   */
  private SearchResultTableModel    m_resultTableModel;


  /**
   * Widens the first column when the enclosing scroll pane grows wider than the table.
   */
  private class SPComponentListener implements ComponentListener {

    private VxNavSearchResultTable    m_table  = null;


    /**
     *  Constructor for the SPComponentListener object
     *
     * @param  resultTable  the table to resize with the scroll pane
     */
    SPComponentListener (VxNavSearchResultTable resultTable) {
      m_table = resultTable;
    }
    public void componentHidden(ComponentEvent e) {}
    public void componentMoved(ComponentEvent e) {}
    public void componentShown(ComponentEvent e) {}
    /**
     * The table's own width is read before any resize so the difference to the viewport can be
     * added to column 0.
     */
    public void componentResized(ComponentEvent e) {
      int tableWidth = getSize().width;
      Component comp = e.getComponent();

      if (comp instanceof JScrollPane) {
        JScrollPane sp = (JScrollPane)comp;
        JViewport vPort = sp.getViewport();
        int spWidth = vPort.getSize().width;
        Dimension newSize = null;

        // The table only grows here; when the viewport gets narrower, the table and column keep
        // their width and the pane can scroll.
        if (spWidth > tableWidth) {
          int diff = spWidth - tableWidth;
          newSize = new Dimension(spWidth, m_table.getSize().height);
          m_table.setSize(newSize);
          // Column 0 takes all the extra width. For example, a 300 wide table in a 420 wide
          // viewport gives diff 120, so a 150 wide column 0 becomes 270.
          TableColumn col = m_table.getColumnModel().getColumn(0);
          int newWidth = (col.getWidth()) + diff;
          col.setPreferredWidth(newWidth);
        }
      }
    }
  }


  /**
   * Raises the row height to the table font size when that font is larger than 16.
   */
  private class TablePropertyListener implements PropertyChangeListener {
    /**
     * This runs on every property change of the table, and it reads the font from the UI defaults
     * rather than from the table.
     */
    public void propertyChange(PropertyChangeEvent evt) {
      JTable table = (JTable)evt.getSource();
      UIDefaults defaults = UIManager.getDefaults();
      Font font = (Font)defaults.get("Table.font");
      int fontSize = font.getSize();

      // Fonts of 16 or smaller leave the row height as it is, so the default height stays in use.
      if (table.getRowHeight() != fontSize && fontSize > 16) {
        table.setRowHeight(fontSize);
      }
    }
  }


  /**
   * Constructor for the VxNavSearchResultTable object
   *
   * @param  model  the search result model
   */
  public VxNavSearchResultTable(SearchResultTableModel model) {
    super(model);
    m_resultTableModel = model;

    TablePropertyListener list = new TablePropertyListener();
    addPropertyChangeListener(list);
    // Auto resize is off so the preferred widths set by the listeners and updateView are kept as
    // given.
    setAutoResizeMode(AUTO_RESIZE_OFF);
  }

  /**
   * Also listens for resizes of the enclosing scroll pane.
   */
  protected void configureEnclosingScrollPane() {
    super.configureEnclosingScrollPane();
    Container p = getParent();
    if (p instanceof JViewport) {
      Container gp = p.getParent();
      if (gp instanceof JScrollPane) {
        m_scrollPane = (JScrollPane)gp;
        // Each call adds a new listener, so the listener count grows if the table is placed in a
        // scroll pane more than once.
        m_scrollPane.addComponentListener(new SPComponentListener(this));
      }
    }
  }


  /**
   * Updates the model and splits the table width between the columns;
   * a single column takes the whole width.
   */
  public void updateView() {
    // With no model, nothing is updated and the column widths stay unchanged.
    if (m_resultTableModel != null) {
      m_resultTableModel.updateModel();
      int width = getSize().width;
      TableColumnModel tcm = getColumnModel();
      tcm.setColumnSelectionAllowed(false);
      // Integer division drops the odd pixel. For example, a width of 301 gives 150 to each
      // column.
      tcm.getColumn(0).setPreferredWidth(width/2);
      try {
        // If the model has only one column, getColumn(1) throws, and column 0 then gets the whole
        // width.
        tcm.getColumn(1).setPreferredWidth(width/2);
      } catch (Exception e) {
        tcm.getColumn(0).setPreferredWidth(width);
      }
    }
  }

  /**
   * Returns the first column's value of the row under the mouse.
   *
   * @param  event  the mouse event
   * @return        the tool tip text
   */
  public String getToolTipText(MouseEvent event) {
    SearchResultTableModel tipModel = new SearchResultTableModel();
    m_resultTable = new VxNavSearchResultTable(tipModel);
    m_resultTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    int row = rowAtPoint(new Point(event.getX(), event.getY()));
    return   (String)getValueAt(row, 0);
 }

  /**
   * Places the tool tip at the left edge of the row under the mouse.
   *
   * @param  event  the mouse event
   * @return        the tool tip location
   */
  public Point getToolTipLocation(MouseEvent event) {
    // The row height is the divisor, so a zero row height would throw.
    int rowHeight = getRowHeight();
    // align the tooltip with the top of the row we're on
    int position = (event.getY()/rowHeight) * rowHeight;
    return new Point(0, position);
  }

  /**
   * Creates the tool tip with a light yellow background; it keeps the hand
   * cursor if the table is currently showing it.
   */
  public JToolTip createToolTip() {
    JToolTip toolTip = super.createToolTip();

    if (getCursor().equals(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)))
      toolTip.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

    // The background is light yellow, RGB 255, 255, 204.
    toolTip.setBackground(new Color(255, 255, 204));
    return toolTip;
  }

  /**
   * Switches between the hand and the default cursor as the mouse moves.
   */
   protected void processMouseMotionEvent(MouseEvent e) {
     if (e != null) {
       if (e.getID() ==  MouseEvent.MOUSE_EXITED) {
        setCursor(Cursor.getDefaultCursor());
        return;
       }

       int column = e.getX()/getRowHeight();
       int columnCount = getRowCount();

       if (column+1 < columnCount)
         setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
       else
         setCursor(Cursor.getDefaultCursor());
     }
     super.processMouseMotionEvent(e);
   }

  protected void finalize() {}
}
