package vrts.reporter.render.html.core;

/**
 *
 * This class represents the HTML FRAMESET element
 *
 * Example of a FRAMESET
 * <FRAMESET
 * 		COLS="..."			: This is string of either percentages/pixels/and/or * for each
 *								column to be created
 *		   ROWS="..."		: This is string of either percentages/pixels/and/or * for each
 *								row to be created
 * 	>
 *
 */
public class HTMLFrameSet extends HTMLObject {

	private String rows;
	private String cols;

	public void setRows(String rows) {
		if ( rows != null ) {
			this.rows = rows;
		}
	}

	public String getRows() {
		return this.rows;
	}

	public void setCols(String cols) {
		if ( cols != null ) {
			this.cols = cols;
		}
	}

	public String getCols() {
		return cols;
	}

	/**
	 * Puts out the HTML friendly representation of this object
	 *
	 * @return -- the HTML
	 */
	public String toHTML() {
		StringBuffer buffer = new StringBuffer("<FRAMESET");

		// Either attribute is written only when set, so a frameset may end up with neither one.
		if ( rows != null ) {
			buffer.append(" ROWS=\"" + rows + "\"");
		}

		if ( cols != null ) {
			buffer.append(" COLS=\"" + cols + "\"");
		}

		buffer.append(">\n");

		//get the content objects
		for ( int x = 0; x < this.htmlObjects.size(); x++ )
			try {
				buffer.append( ((HTMLObject)(this.htmlObjects.elementAt( x ))).toHTML() + "\n" );
			} catch ( ArrayIndexOutOfBoundsException aioobe ) {
				System.err.println( aioobe.getMessage() );
			} catch ( Exception ex ) {
				System.err.println( ex.getMessage() );
			}

		// Unlike FRAME, FRAMESET closes its children with an end tag.
		buffer.append("\n</FRAMESET>");

		return buffer.toString();
	}
}
