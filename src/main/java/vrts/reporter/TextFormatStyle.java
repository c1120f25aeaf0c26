package vrts.reporter;

//-------------------------------------------------------------------------
/** This class defines the format styles that can be applied
 * to text
 **/
//-------------------------------------------------------------------------

public final class TextFormatStyle {

    /**
     * Instances exist only as the three constants below, so styles can be compared with ==.
     */
    private String myDescription = null;

    private TextFormatStyle(String theDescription) {
        myDescription = theDescription;
    }

    /** HTML style */
    static final public TextFormatStyle HTML = new TextFormatStyle("HTML");

    /** CRLF (Windows) style */
    static final public TextFormatStyle CRLF = new TextFormatStyle("CRLF");

    /** No style */
    static final public TextFormatStyle NONE = new TextFormatStyle("NONE");

    //-------------------------------------------------------------------------
    /**
     * @return the name of this style
     **/

    public String toString() {
        // Returns the fixed style name, for example "CRLF".
        return myDescription;
    }


}
