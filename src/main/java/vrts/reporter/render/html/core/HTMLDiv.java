package vrts.reporter.render.html.core;

/**
 *  A DIV block wrapping the contained HTML objects
 */
public class HTMLDiv extends HTMLObject {
	/**
	 * Constructs a HTMLDiv
	 *
	 */
    public HTMLDiv() {
        super();
    }
	
	
    /**
     * Puts out the HTML friendly representation of this object
     *
     * @return -- the HTML
     */
    public String toHTML() {

        StringBuffer retbuff = new StringBuffer( "<DIV>" ); //start the HTML doc

        //get the content objects and convert them to HTML
        for ( int i = 0; i < this.htmlObjects.size(); i++ )
            try {
                // A child that throws is logged and skipped, and the rest of the block is still
                // rendered.
                retbuff.append( ( ( HTMLObject ) ( this.htmlObjects.elementAt( i ) ) ).toHTML() + "\n" );
            } catch ( ArrayIndexOutOfBoundsException aioobe ) {
                System.err.println( aioobe.getMessage() );
            } catch ( Exception ex ) {
                System.err.println( ex.getMessage() );
            }

        //close the HTMLDiv object
        retbuff.append( "\n</DIV>" );

        return retbuff.toString();
    }
}
