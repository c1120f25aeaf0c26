package vrts.reporter.render.html.core;

import java.util.Vector;

/**
* The class represents a <STYLE> tag.
*/
public class HTMLStyle
{
	protected Vector htmlObjects = null;

	public 	HTMLStyle()
	{
		htmlObjects = new Vector();
	}

	public void clearStyles()
	{
		htmlObjects.clear();
	}

	public void addObject(HTMLStyleElement object)
	{
		if(object != null)
			htmlObjects.addElement(object);
	}

	/**
	 * generates the outer style-block
	 * 
	 * 	<style type="text/css">
	 *  		<stylecode>
	 *  </style>
	 */
	public String toHTML()
	{
		StringBuffer buffer = new StringBuffer("<style type=\"text/css\">\n");
		for(int i = 0; i < htmlObjects.size(); i++)
		{
			try
			{
				// Elements are rendered through the HTMLObject cast; one that throws is logged and
				// skipped, and the rest still render.
				buffer.append(((HTMLObject)htmlObjects.elementAt(i)).toHTML() + "\n");
			}
			catch(ArrayIndexOutOfBoundsException aioobe)
			{ System.err.println(aioobe.getMessage()); }
			catch(Exception e)
			{ System.err.println(e.getMessage()); }
		}
		// The block is closed even when there are no elements, giving an empty style block.
		buffer.append("</style>\n");

		return buffer.toString();
	}
	
	/**
	 * generates the inner style-block. The style-block is a attribut of another Tag
	 * 
	 *  <TAG STYLE="this is the style-block">
	 */
	public String toTagHTML()
	{
		// Returning nothing keeps an empty style="" off the tag.
		if(htmlObjects.size() == 0) return "";
		
		StringBuffer buffer = new StringBuffer(" style=\"");
		for(int i = 0; i < htmlObjects.size(); i++)
		{
			try
			{
				// Elements are separated by a space so that their declarations stay apart.
				buffer.append(((HTMLObject)htmlObjects.elementAt(i)).toHTML() + " ");
			}
			catch(ArrayIndexOutOfBoundsException aioobe)
			{ System.err.println(aioobe.getMessage()); }
			catch(Exception e)
			{ System.err.println(e.getMessage()); }
		}
		buffer.append("\"");

		return buffer.toString();
	}	
}
