package vrts.reporter.cell;

/**
 * This interface is implemented by cells which carry a value used
 * for collation / ordering against other cells.
 */
public interface Collatable {

/*----------------------------------------------------------
	constants for the returned values.
----------------------------------------------------------*/
    /** collation value which orders a cell before all others.
     * This value is a constant for this interface, the value is 0x80000000
     */
    public static final int FIRST = 0x80000000;

    /** collation value which orders a cell after all others.
     * This value is a constant for this interface, the value is 0x7FFFFFFF
     */
    public static final int LAST = 0x7fffffff;


    /** the collation value a cell starts with.
     * This value is a constant for this interface, the value is 0x3FFFFFFF
     */
    public static final int DEFAULT = 0x3fffffff; // actually 0 + (2^30 -1)


/*----------------------------------------------------------
	abstract functions to be overriden in each cell implementation
----------------------------------------------------------*/
    /** setCollationValue stores/updates the value used for collation / comparison  of this object to others.
      * @param value is the value which represents this objects collation / comparison value.
      */
    public void setCollationValue ( int value );

    /** getCollationValue returns the value used for collation / comparison.
      * @return the value which represents this objects collation / comparison value.
      */
    public int getCollationValue ( );

}
