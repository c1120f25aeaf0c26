package vrts.reporter.render.html.core;

/**
 * This class represents the HTML FRAME element
 *
 * Example of a FRAME
 * <FRAME
 *		NAME="..."	: This is the name of the frame
 *	   SRC="..."	: This is the url to the source
 *	   MARGINWIDTH="..."	: This is the margin width in pixels
 *	   MARGINHEIGHT="..."	: This is the margin height in pixels
 *	   SCROLLING="..."		: This is the scrolling [auto | yes | no]
 *	   BORDERCOLOR="..."	: Border color (browser specific)
 *	   RESIZABLE=FALSE
 *	   FRAMEBORDER="..."	; Border around the frame [TRUE | FALSE ]
 *	>
 */
public class HTMLFrame extends HTMLObject {
	private String name			= null;
	private String source		= null;
	/**
	 * Zero is accepted by the setters, yet only values above zero are written out.
	 */
	private int marginWidth		= -1;	// values of 0 or less are not written
	private int marginHeight	= -1;	// values of 0 or less are not written
	private HTMLFrameConstants scrolling	= HTMLFrameConstants.SCROLL_AUTO;
	private boolean resizable	= true;	// yes is default (must opt to say no)
	private String borderColor	= null;
	private boolean frameBorder	= true;	// default is to show border

	
	/**
	 * Default constructor (this is empty)
	 */
	public HTMLFrame() {
		super();
	}
	
	public void setName(String name) {
		if ( name != null ) {
			this.name = name;
		}
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setSource(String source) {
		if ( source != null ) {
			this.source = source;
		}
	}
	
	public String getSource() {
		return this.source;
	}
	
	public void setMarginHeight(int marginHeight) {
		if ( marginHeight >= 0 ) {
			this.marginHeight = marginHeight;
		}
	}
	
	public int getMarginHeight() {
		return this.marginHeight;
	}
	
	public void setMarginWidth(int marginWidth) {
		if ( marginWidth >= 0 ) {
			this.marginWidth = marginWidth;
		}
	}
	
	public int getMarginWidth() {
		return marginWidth;
	}
	
	public void setBorderColor(String borderColor) {
		if ( borderColor != null ) {
			this.borderColor = borderColor;
		}
	}
	
	public String getBorderColor() {
		return this.borderColor;
	}
	
	public void setScrolling(HTMLFrameConstants scrolling) {
		if ( scrolling != null ) {
			this.scrolling = scrolling;
		}
	}
	
	public HTMLFrameConstants getScrolling() {
		return this.scrolling;
	}
	
	public void setResizable(boolean resizable) {
		this.resizable = resizable;
	}
	
	public boolean getResizable() {
		return this.resizable;
	}
	
	public void setFrameBorder(boolean frameBorder) {
		this.frameBorder = frameBorder;
	}
	
	public boolean getFrameBorder() {
		return this.frameBorder;
	}
	
	/**
	 * Puts out the HTML friendly representation of this object
	 *
	 * @return -- the HTML
	 */
	public String toHTML() {
		StringBuffer buffer = new StringBuffer("<FRAME ");
	
		if ( name != null ) {
			buffer.append(" NAME=\"" + name + "\"");
		}
	
		if ( source != null ) {
			buffer.append(" SRC=\"" + source + "\"");
		}
	
		if ( this.marginWidth > 0 ) {
			buffer.append(" MARGINWIDTH=" + marginWidth + " ");
		}
	
		if ( this.marginHeight > 0 ) {
			buffer.append(" MARGINHEIGHT=" + marginHeight + " ");
		}
	
		// SCROLLING is always written, with "auto" as the default.
		buffer.append(" SCROLLING=\"" + scrolling + "\"");
		
		if ( borderColor != null ) {
			buffer.append(" BORDERCOLOR=\"" + borderColor + "\"");
		}
	
		if ( resizable == false ) {
			buffer.append(" RESIZABLE=FALSE");
		}
	
		if ( frameBorder == false ) {
			buffer.append(" FRAMEBORDER=FALSE");
		}
	
		// No closing tag is written; any children follow the FRAME tag directly.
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
		
		return buffer.toString();	
	}
}
