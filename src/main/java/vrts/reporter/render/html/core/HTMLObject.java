/*
 * Serves as the abstract base for tag objects and holds state that subclasses can read when
 * rendering: a child list, alignment codes, a CSS class name, a background colour and a style
 * block created on first use. Setters ignore null or out-of-range input, so a field keeps its
 * earlier or default value. Comments are added as HTMLComment children.
 */
package vrts.reporter.render.html.core;

import java.util.Vector;

/**
* This class is an abstract class which defines all necessary methods that should be available by all objects or tags.
*/
public abstract class HTMLObject
{
	protected Vector 	htmlObjects  = null;
	protected String 	clazz = null;

	/**
	 * Horizontal codes 0 to 2 and vertical codes 3 to 5 do not overlap, so
	 * setVerticalAlign(CENTER), which passes 1, is ignored.
	 */
	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;

	public static final int TOP = 3;
	public static final int MIDDLE = 4;
	public static final int BOTTOM = 5;

    private int 		horizontal = LEFT;
    private int 		vertical = MIDDLE;

	private HTMLStyle	styles = null;

	/**
	 * Starts as an empty string, and the setter refuses null, so getBackgroundColor never returns
	 * null.
	 */
	private String 		backgroundColor = new String("");

	public 			HTMLObject()
	{
		htmlObjects = new Vector(5);
	}

	public abstract String 	toHTML();

	public void 	addObject(HTMLObject object)
	{
		if(object != null)
			htmlObjects.addElement(object);
	}

	public void 	setHorizontalAlign(int horizontal)
	{
		if(horizontal < LEFT || horizontal > RIGHT)
			return;

		this.horizontal = horizontal;
	}

	public int 		getHorizontalAlign()
	{
		return horizontal;
	}

	public void 	setHTMLClass(String clazz)
	{
		if(clazz != null)
			this.clazz = clazz;
	}

	public String 	getHTMLClass()
	{
		return clazz;
	}

	public void 	setVerticalAlign(int vertical)
	{
		if(vertical < TOP || vertical > BOTTOM)
			return;

		this.vertical = vertical;
	}

	public int 		getVerticalAlign()
	{
		return vertical;
	}

	/**
	 * Returns false when the object is null or not present; otherwise the first match found by
	 * equals is removed.
	 */
	public boolean 	removeObject(HTMLObject object)
	{
		boolean result = false;
		if(object != null)
			result = htmlObjects.removeElement(object);
		return result;
	}

	public void 	setBackgroundColor(String backgroundColor)
	{
		if(backgroundColor != null)
			this.backgroundColor = backgroundColor;
	}

	public String 	getBackgroundColor()
	{ return backgroundColor; }

	public void 	setAlignment(int horizontal)
	{
		setHorizontalAlign(horizontal);
	}

	public int 		getAlignment()
	{
		return getHorizontalAlign();
	}

	public boolean 	hasStyles()
	{
		return getStyles() != null;
	}

	public HTMLStyle 	getStyles()
	{
		return styles; 
	}

	public void 		addStyleElement(HTMLStyleElement element)
	{
		// Even a null element creates the style block, so hasStyles becomes true while the block
		// stays empty.
		if(styles == null)
			styles = new HTMLStyle();

		styles.addObject(element);
	}

	public void 	addComment(String comment)
	{
		if(comment == null)
			return;

		addObject(new HTMLComment(comment));  
	}

	/**
	 * The newline is appended before the text is wrapped into the comment.
	 */
	public void 	addCommentln(String comment)
	{
		if(comment != null)
			addComment(comment + "\n");  
	}
}
