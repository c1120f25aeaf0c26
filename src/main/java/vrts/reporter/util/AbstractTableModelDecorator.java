package vrts.reporter.util;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 *  Delegates operations to the model provided
 */
public abstract class AbstractTableModelDecorator extends AbstractTableModel {
 
    private TableModel tableDelegate;
    /**
     * Defaults to this decorator, so forwarded events name it as their source; subclasses may
     * point it elsewhere before the delegate fires.
     */
    protected TableModel eventSource = this;
    protected TableModelListener listener;



    /**
     * Leaves the delegate null; every forwarding method throws NullPointerException until setModel
     * is called.
     */
    public AbstractTableModelDecorator() {
    }


   /**
    *  Creates a Decorated model around the model instance provided.
    *
    *  @param tableModel  The model provided for delegation.
    *
    */
   public AbstractTableModelDecorator(TableModel tableModel) {
      setModel(tableModel);
   }


   /**
    * Unhooks the old delegate before hooking the new one, so only one delegate forwards events at
    * a time. A null argument throws NullPointerException after the old listener is already
    * removed.
    */
   protected void setModel(TableModel tableDelegate) {
      if(this.tableDelegate != null) {
         this.tableDelegate.removeTableModelListener(listener);
      }
      this.tableDelegate = tableDelegate;
      // The listener is kept in a field so the next setModel call can remove exactly this
      // instance.
      this.tableDelegate.addTableModelListener(listener =
            new TableModelListener() {
               @Override
               public void tableChanged(TableModelEvent e) {
                  // Re-fires with the same rows, column and type but a new source, so listeners of
                  // this model see this model as the origin.
                  AbstractTableModelDecorator.this.fireTableChanged(
                        new TableModelEvent(eventSource,
                                            e.getFirstRow(),
                                            e.getLastRow(),
                                            e.getColumn(),
                                            e.getType()));
               }
            });
      // The new delegate may have different columns, so listeners must rebuild everything.
      fireTableStructureChanged();
   }


   protected TableModel getModel() {
      return tableDelegate;
   }



   /**
    *  Returns the number of columns on the delegate.
    *
    *  @return   The number of columns on the delegate.
    */
   @Override
   public int getColumnCount() {
      return tableDelegate.getColumnCount();
   }

   /**
    *  Returns the number of rows on the delegate.
    *
    *  @return   The number of rows on the delegate.
    */
   @Override
   public int getRowCount() {
      return tableDelegate.getRowCount();
   }

   /**
    *  Returns the column name from the delegate.
    *
    *  @param column  The column index to retrieve a column name for.
    *
    *  @return   The column name from the delegate.
    */
   @Override
   public String getColumnName(int column) {
      return tableDelegate.getColumnName(column);
   }


   /**
    *  Returns the class type for the provided column.
    *
    *  @param  columnIndex  The column to determine the class type for.
    *
    *  @return The class for the provided column.
    */
   @Override
   public Class getColumnClass(int columnIndex) {
      return tableDelegate.getColumnClass(columnIndex);
   }


   /**
    *  Returns if the indicated cell can be edited.
    *
    *  @param rowIndex  The cell row.
    *  @param columnIndex The cell column.
    *
    *  @return   true if the cell can be edited, false otherwise.
    */
   @Override
   public boolean isCellEditable(int rowIndex, int columnIndex) {
      return tableDelegate.isCellEditable(rowIndex, columnIndex);
   }


   /**
    *  Returns the value of the cell at the specified row and column.
    *
    *  @param rowIndex The cell row.
    *  @param columnIndex The cell column.
    *
    *  @return The internal value for the requested cell.
    */
   @Override
   public Object getValueAt(int rowIndex, int columnIndex) {
      return tableDelegate.getValueAt(rowIndex, columnIndex);
   }


   /**
    *  Sets the values of the indicated cell.
    *
    *  @param value The value for the current cell.
    *  @param rowIndex The cell row.
    *  @param columnIndex The cell column.
    */
   @Override
   public void setValueAt(Object value, int rowIndex, int columnIndex) {
      tableDelegate.setValueAt(value, rowIndex, columnIndex);
   }


   /**
    * Walks down a chain of decorators; each subclass that remaps rows should override this and
    * pass its mapped index on. The last decorator in the chain returns the index unchanged.
    */
   public int getSourceRow(int modelRowIndex, int modelColumnIndex) {
      if(getModel() instanceof AbstractTableModelDecorator) {
         return ((AbstractTableModelDecorator) getModel()).
            getSourceRow(modelRowIndex, modelColumnIndex);
      }
      return modelRowIndex;
   }

   /**
    * Same chain walk as getSourceRow, for columns.
    */
   public int getSourceColumn(int modelRowIndex, int modelColumnIndex) {
      if(getModel() instanceof AbstractTableModelDecorator) {
         return ((AbstractTableModelDecorator) getModel()).
            getSourceColumn(modelRowIndex, modelColumnIndex);
      }
      return modelColumnIndex;
   }









}
