package vrts.reporter.render.html.core;

import java.awt.Font;

/**
 *  Lets you define the color, face, and size of the text inside it
 */
public class HTMLFont extends HTMLObject
{
	/**
	 * HTML font sizes range from 1 to 7, and zero here means "no size attribute".
	 */
	private static final int MAX_FONT_SIZE = 7;
	
	private String face                     = "";
    private int htmlSize                    = 0;
	private int pointSize                   = 0;
    private String color					= "#000000";
	private HTMLStyleElement m_StyleElement	= null;
	
	 /* Default mapping between the size in points to the size in html points.
	  *
	  * This just setups arbitrary breaks in sizes and the html point to use
	  * for that region. A table with seven break points means that HTML tops
	  * out at 7. 
	  */
	private int[] m_SizeMapTable = 	{6,
									10,
									12,
									16,
									22,
									30,
									38};
	
	/** 
	 * Constructs an empty HTMLFont
	 */
	public HTMLFont() {
		super();
	}
	
	/** 
	 * Constructs an HTMLFont based on the font properties
	 * of the passed in font.
	 *
	 * @param font -- the font we are basing this HTMLFont on
	 */
	public HTMLFont(Font font) {
		super();
		setFont(font);
	}
	/**
	 * Constructs a font object with a specific size (size max is 7 -- see
	 * html for more details)
	 *
	 * @param face -- the name of the font face
	 * @param size -- the size of the face
	 * @param color -- the color of the face
	 */
	public HTMLFont(String face, int size, String color) {
		this();
		this.setFace(face);
		this.setSize(size);
		this.setColor(color);
	}
	
	/**
	 * Adds a style property in the HTML style format to the font properties
	 *
	 * @param name
	 * @param value
	 */
	private void setStyleProperty(String name, String value) {
		if ( m_StyleElement == null ) {
			m_StyleElement = new HTMLStyleElement();
		}
		m_StyleElement.addProperty(name, value);
	}
	/**
	 * Main setting method for this object, sets the attributes of this
	 * object to be that of the font
	 *
	 * @param font  -- to take properties from
	 */
	public void setFont(Font font) {
		if ( font != null ) {
			this.setFace(font.getFamily() );
			this.setSizeAsPoints(font.getSize());
			// The style element is rebuilt from the font, which replaces the family and size
			// properties that the setters just added.
			m_StyleElement = new HTMLStyleElement();
			CSSAssist.addFontProperties(m_StyleElement, font, 0);
		}
	}
	
	/**
	 * Sets the name of the font face
	 *
	 * @param face -- the new name of the font face
	 */
	public void setFace( String face ) {
		if ( face != null ) {
			this.face = face;
			this.setStyleProperty("font-family",this.face);
		}
	}
	
	/**
	 * Retrieves the name of the font
	 *
	 * @return String -- the name of the font
	 */
	public String getFace() {
		return this.face;
	}
	

	/**
	 * Sets the size of the font face in point (size)
	 * The point size is mapped to an HTML size between 1 and 7
	 *
	 * Also sets the style element for this font
	 *
	 * @param point -- the new size of the font face
	 */
    public void setSizeAsPoints( int point ) {
        if ( point >= 0 ) {
			this.pointSize = point;
			this.setStyleProperty("font-size", this.pointSize + "pt");
            // A zero point size maps to 0, which leaves the size attribute out.
            this.setSize(mapPointToHTMLSize(this.pointSize));
        }
    }
	
	
	/**
	 * Sets the size of the font face (size)
	 * Note that in HTML, this needs to be a integer number between
	 * 1 and 7
	 *
	 * @param htmlSize -- the new size of the font face
	 */
    public void setSize( int htmlSize ) {
        if ( htmlSize >= 0 && htmlSize <= this.MAX_FONT_SIZE ) {
			this.htmlSize = htmlSize;
        }
    }
	
	
	/**
	 * Retrieves the size of the font face (size)
	 *
	 * @return int -- the size of the font face
	 */
	public int getSize() {
		return this.htmlSize;
	}
	
	
	/**
	 * Sets the color of the font face
	 *
	 * @param color -- the new color of the font face
	 */
    public void setColor( String color ) {
        if ( color != null ) {
			this.color = color;
			this.setStyleProperty("color", this.color);
        }
    }
	
	/**
	 * Sets the size map table for this object. This table will allow you
	 * to customize the transition of point sizes into HTML point equivalents.
	 *
	 * Note, since the HTML point size range is between 1 and 7 (and anything else
	 * is ignored) the default (and minimum) SizeMapTable is a array of size 7
	 * (see members of this class for more details on the format).
	 *
	 * @param sizeMapTable
	 */
	public void setSizeMapTable(int[] sizeMapTable) {
		// Tables shorter than seven entries are ignored; extra entries beyond seven are never
		// read.
		if ( sizeMapTable != null && sizeMapTable.length>=this.MAX_FONT_SIZE) {
			this.m_SizeMapTable = sizeMapTable;
		}
	}
	
	/**
	 * Retrieves the size map table for point to HTML conversion for this HTMLFont
	 *
	 * @return int[] -- the size map table
	 */
	public int[] getSizeMapTable() {
		return this.m_SizeMapTable;
	}

	/** 
	 * Maps the font size in points to a font size in HTML (note
	 * html points max out on 7.
	 *
	 * @param point -- point to be mapped to a HTML point
	 *
	 * @return int -- HTML point
	 */
	public int mapPointToHTMLSize(int point) {
		int ret = MAX_FONT_SIZE;
		
		// Can't have negative or zero font size
		if ( point < 1 ) {
			return 0;
		}
	
		for ( int z = 0; z < MAX_FONT_SIZE && z < this.m_SizeMapTable.length; z++ ) {
			if ( point < this.m_SizeMapTable[z] ) {
				ret = z + 1;
				break;
			}
		}
		return ret;
	}

	
	/**
	 * Retrieves the color of the font face.
	 *
	 * @return String -- the color of the font face
	 */
	public String getColor() {
		return this.color;
	}
	
	
    /**
     * Puts out the HTML friendly representation of this object
     *
     * @return -- the HTML
     */
    public String toHTML() {
        StringBuffer retbuff = new StringBuffer( "<font " );  //start the tag
        retbuff.append( "color=\"" + this.color + "\"" ); //set font color
		
        if ( this.face.length() != 0 ) {
            retbuff.append( " face=\"" + this.face + "\"" ); //set the font face
		}

        if ( this.htmlSize > 0 ){
            retbuff.append( " size=\"" + this.htmlSize + "\"" ); //and font size
		}
		if ( m_StyleElement != null ) {
			// The element is added again on each call to toHTML.
			addStyleElement(m_StyleElement);
			retbuff.append( getStyles().toTagHTML() );
		}
    
        retbuff.append( ">" ); //end the font tag
        
        //get the content objects
        for ( int i = 0; i < this.htmlObjects.size(); i++ )
            try {
                retbuff.append( ( ( HTMLObject ) ( this.htmlObjects.elementAt( i ) ) ).toHTML() + "\n" );
            } catch ( ArrayIndexOutOfBoundsException aioobe ) {
                System.err.println( aioobe.getMessage() );
            } catch ( Exception ex ) {
                System.err.println( ex.getMessage() );
            }

        retbuff.append( "</font>" ); //end the font object

        return retbuff.toString();
    }
}
