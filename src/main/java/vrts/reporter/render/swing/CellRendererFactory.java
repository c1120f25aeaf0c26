/*
 * Maps cell value classes to TableCellRenderer classes in a static table filled by the static
 * initializer, and hands out one renderer instance per registered class. registerCellRenderer
 * checks the renderer class before storing it. getSharedInstance and installDefaultCellRenderers
 * build that instance on first use through its public no-argument constructor. getUnsharedInstance
 * instead makes a fresh renderer of a given renderer's class. Registering a cell class again
 * replaces its record, dropping any shared instance already built.
 */
package vrts.reporter.render.swing;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public
class CellRendererFactory 
{
  /**
   * One per registered cell class, pairing the renderer class with its lazily built shared
   * instance.
   */
  private static class Record 
  {
    public Class                rendererClass;
    public TableCellRenderer    sharedInstance = null;

    public 
    Record(Class   rendererClass)
    {
      this.rendererClass          = rendererClass;
    }
  }
  
  private static Hashtable
    hashtab  =  
    new Hashtable();

  private 
  CellRendererFactory ()
  {
  }
  
  public static 
  void registerCellRenderer(Class   cellClass,
			    Class   cellRendererClass)
  {
    validate(cellRendererClass);
    hashtab.put(cellClass, 
		new Record(cellRendererClass));
  }

  public synchronized static 
  TableCellRenderer getSharedInstance(Class cellClass)
  {
    
    if (cellClass == null)
      throw new IllegalArgumentException("cellClass argument may not be null");
    
    Record rec = (Record) hashtab.get(cellClass);
    
    if (rec == null)
      return null;
    else
      return getSharedInstance(rec);
  }

  private static 
  TableCellRenderer getSharedInstance(Record rec)
  {
    // Built on first request only; both public callers are synchronized, so one instance is
    // created per record.
    if (rec.sharedInstance == null) 
      rec.sharedInstance = _newInstance(rec.rendererClass);

    return rec.sharedInstance;
  }

  public synchronized static 
  void installDefaultCellRenderers(JTable table)
  {
    Enumeration enums = hashtab.keys();
    while(enums.hasMoreElements()) 
      {
	Class cellClass = (Class) enums.nextElement();
	// Because Object.class is registered too, the table also gets a renderer for Object, which
	// JTable uses for any column class with no closer registered superclass.
	table.setDefaultRenderer(cellClass, 
				 getSharedInstance((Record) hashtab.get(cellClass)));
      }
  }

  //only called one place
  private static 
  void validate(Class   cellRendererClass)
  {
    // Rejects a class that does not implement TableCellRenderer or lacks a public zero-argument
    // constructor, so _newInstance can later build it.
    if (TableCellRenderer.class
	.isAssignableFrom(cellRendererClass)) 
      {
	try 
	{
	  cellRendererClass.getConstructor();
	} 
	catch(Exception e)
	{
	  throw new 
	    IllegalArgumentException("cellRendererClass ("+cellRendererClass+")"+
				     " must have a zero argument public constructor");
	}
      }
    else
      throw new 
	IllegalArgumentException("cellRendererClass ("+cellRendererClass+")"+
				 " must implement TableCellRenderer");
  }

  public static 
  TableCellRenderer getUnsharedInstance(TableCellRenderer   tcr)
  {
    try 
    {
      // A null tcr makes getClass throw, and the catch turns that into a null result.
      return _newInstance(tcr.getClass());
    } 
    catch(Exception e) 
      {
	return null; 
      }
  }
  
  public static 
  void recycle(TableCellRenderer   tcr){}
  
  
  private static 
  TableCellRenderer _newInstance(Class   klass)
  {
    try 
      {
	return (TableCellRenderer) klass.newInstance();
      }
    catch(Exception e)
      {
	throw new Error("unexpected error instantiating a table cell renderer of class "+
			klass+": "+
			e);
      }
  }

  static {
    registerCellRenderer(vrts.reporter.cell.TextAreaCell.class,       
			 TextAreaCellRenderer.class);
    registerCellRenderer(vrts.reporter.cell.DataCell.class,
			 DefaultDataCellRenderer.class );
    registerCellRenderer(Object.class,DefaultDataCellRenderer.class);

  }

}
