package vrts.reporter.body.grid;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.table.TableModel;

import vrts.reporter.body.ListenerManager;
import vrts.reporter.util.AbstractTableModelDecorator;

/**
 * Table model wrapper that adds a caption, an editable flag and a full refresh whenever the grid
 * properties change.
 */
public class GridModel extends AbstractTableModelDecorator
{     
    protected GridProperties gridProperties;    
    protected ListenerManager listenerManager;
    protected boolean gridIsEditable;   
    protected TableModel eventSource;
    protected Caption myCaption = null;

    public GridModel(TableModel model, GridProperties properties)
    {
        listenerManager = new ListenerManager();
        gridIsEditable = false;
        
        // Events from this table model wrapper are fired to ourself.    
        eventSource = this;
		    		    		    		    
        setModel(model);   
        gridProperties = properties;
        // The properties must be set before this, because the caption is built from them.
        setCaption(buildCaption(gridProperties.getCaptionProperties())); 

        // Listen for property changes and refresh the entire layout and
        // contents.
        listenerManager.addPropertyChangeListener(gridProperties, 
            new PropertyChangeListener()
            {
                 // Any property change, whatever the key, rebuilds the whole table structure.
                 public void propertyChange(PropertyChangeEvent event)
                 {
                     // Refresh the entire table.
                     fireTableStructureChanged();
                 }
            } // PropertyChangeListener
        ); // listenerManager.addPropertyChangeListener
    }
     
    public GridProperties getProperties()
    {
        return gridProperties;
    }
    
    /**
     * The caption is kept but pointed at the new caption properties; the change listener is not
     * moved to the new set.
     */
    public void setProperties(GridProperties properties)
    {
        gridProperties = properties;  
        
        // Update the captions properties.
        getCaption().setProperties(properties.getCaptionProperties());
    }
                    
    /*
     * Add a caption to this object.
     */    
    public void setCaption(Caption caption)
    { 
        myCaption = caption;  
    }
    
    /**
     * Returns this grid's caption.
     */
    public Caption getCaption()
    {
        return myCaption;        
    }
    /*
     * Build a caption from the given properties.
     */
    private Caption buildCaption(CaptionProperties properties)
    {
        // Reuses an existing caption and only creates one when none is set, so it is built at most
        // once.
        Caption caption = getCaption();

        if (caption == null)
            caption = new Caption(properties);        
     
        return caption;        
    }
        
    /*
     * Columns have no names.
     */
    public String getColumnName(int column)
    {
        return null;
    } 
    
    /*
     * All cells inherit the 'editable' flag from the table.
     */
    public boolean isCellEditable(int row, int column)
    {            
        // When the grid is not editable, every cell is read-only whatever the wrapped model says.
        if (gridIsEditable == false)
            return false;
        
        // Otherwise defer to the wrapped model.
        return super.isCellEditable(row, column);                       
    }
    
    /*
     * Grid is editable.
     */
    public void setIsEditable(boolean editable)
    {    
        gridIsEditable = editable;          
    }     
}
