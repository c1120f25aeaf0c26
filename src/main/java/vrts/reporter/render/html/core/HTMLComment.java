package vrts.reporter.render.html.core;

/**
 *  Adds HTML commentary to the document (Just pass in the string that you want as layout guide
 *  in the HTML, it'll throw it into a <!-- comment -->
 */
public class HTMLComment extends HTMLObject {

   /**
    * The text remains null when the empty constructor is used, and toHTML then writes "<!-- null
    * -->".
    */
   String text;

    /**
     * Creates an empty HTML layout comment
     */
    public HTMLComment() {
        super();
    }

   /**
     * Create a simple comment (Just pass in the string that you want as layout guide
     * in the HTML, it'll throw it into a <!-- comment -->
     *
     * @param text -- the text to peg the content of the comment
     */
    public HTMLComment( String text ) {
        this();
        this.text = text;
    }

  /**
     * Sets the comment text to be stored here (Just pass in the string that you
     * want as layout guide. This will be thrown into a <!-- comment -->)
     *
     * @param  text -- the text to set as a comment
     */
    public void setComment( String text ) {
        // A null argument is ignored and the previous text is kept.
        if ( text != null )
        this.text = text;
    }

    /**
     * Retrieves the comment stored in this object
     *
     * @return String -- comment stored here
     */
    public String getComment() {
        return this.text;
    }

    /**
     * NOOP
     */
    public void addObject( HTMLObject htmlObj ) {
		//do nothing (can't have child objects)
    }

    /**
     * Puts out the HTML friendly representation of this object
     *
     * @return -- the HTML
     */
    public String toHTML() {
        StringBuffer buffer = new StringBuffer( "<!-- " );
        // The text is not escaped, so a "-->" inside it ends the comment early.
        buffer.append( this.text );
        buffer.append( " -->" );
        return buffer.toString();
    }
}
