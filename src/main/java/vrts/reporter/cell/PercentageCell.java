/*
 * Turns a used amount and a total into the share of the total that remains, stores it as a Double
 * and shows it as percentage text. Formatters are built once per precision and kept in a static
 * table shared by every cell. The base toString caches the text until setPrecision clears it.
 */
package vrts.reporter.cell;

import java.text.NumberFormat;

import vrts.reporter.event.ReportHyperlinkEvent;

public class PercentageCell extends AbstractCell {
    
/*----------------------------------------------------------
	private static variables
----------------------------------------------------------*/
    private static java.util.Hashtable myFormatters = new java.util.Hashtable( 4 );
    
/*----------------------------------------------------------
	private variables
----------------------------------------------------------*/
    /** The precision of this object's return text. */
    private int myPrecision = 0;
    
/*----------------------------------------------------------
	constructors
----------------------------------------------------------*/
    public PercentageCell ( double used, double total, ReportHyperlinkEvent e, int alignment ) {
        // For example, used 25 and total 100 give (100 - 25) / 100 = 0.75, shown as 75% at
        // precision 0. A total of 0 gives NaN or an infinite value rather than an exception.
        super( new Double( (total - used ) / total ), e, alignment );
        
    }
    
    public PercentageCell ( double used, double total, ReportHyperlinkEvent e ) {
        this( used, total, e , NumericCell.RIGHT );
    }
    
    public PercentageCell ( double used, double total ) {
        this( used, total, null , NumericCell.RIGHT );
    }
    
    /**
     * setPrecision
     *
     * @_category Unclassified
     */
    public void setPrecision ( int precision ) {
        myPrecision = precision;
        // Clearing the cached text makes the next toString format the value again at the new
        // precision.
        displayValue = null;
    }
    
    private java.text.NumberFormat getFormatterForPrecision ( int num ) {
        
        // The precision, as a string, is the table key, and minimum and maximum fraction digits
        // are equal, so precision 2 shows 0.75 as 75.00%.
        String key = String.valueOf( num );
        if( myFormatters.get( key ) == null ) {
            java.text.NumberFormat f = NumberFormat.getPercentInstance();
            f.setMinimumFractionDigits( num );
            f.setMaximumFractionDigits( num );
            myFormatters.put( key, f );
        }
        return( java.text.NumberFormat) myFormatters.get( key );
    }
    
    public String createDisplayText ( Object obj ) { 
        java.text.Format format = getFormatterForPrecision( myPrecision );
        // A non-number yields null, which leaves the cache empty, so toString calls this again
        // each time.
        if( obj instanceof Number )
            return format.format( (Number)obj );
        else 
            return null;
    }
    
    /**
     * Orders by the stored fraction and accepts only another PercentageCell or a Double.
     */
    public int compareTo ( Object o ) {
        Double first = (Double)getObject();
        
        Double second = null;
        
        if( o instanceof PercentageCell ) {
            PercentageCell cell = (PercentageCell)o;
            second = (Double)cell.getObject();
        } else if( o instanceof Double ) {
            second = (Double)o;
        }
        if( second != null ) {
            double val1 = first.doubleValue();
            double val2 = second.doubleValue();
            if( val1 == val2 )
                return 0; // same value
            else if( val1 > val2 )
                return 1;
            else
                return -1;
        }
        else {
            throw new ClassCastException( "Cell object not PercentageCell or Double" );
        }
        
    }
}
