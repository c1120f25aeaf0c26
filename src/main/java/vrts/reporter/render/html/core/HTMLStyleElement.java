package vrts.reporter.render.html.core;

import java.util.Enumeration;
import java.util.Hashtable;

/**
* The class represents a piece of style code.
*
* The name is optional. You may not use it.
* 
* The data is kept in a hashtable. The key is the style property. The object is a string which holds its value.		
*/
public class HTMLStyleElement extends HTMLObject
{
	protected String m_Name;
	
	/**
	 * Hashtable rejects null keys and values, so addProperty with null throws
	 * NullPointerException.
	 */
	protected Hashtable m_Values = new Hashtable();

	public 	HTMLStyleElement()
	{
		super();
	}

	public 		HTMLStyleElement(String name)
	{
		super();
		if(name != null)
			m_Name = name;
	}

	public void 	setName(String name)
	{
		if(name != null)
			m_Name = name;
	}

	public String 	getName()
	{
		return m_Name;
	}

	public void 	addProperty(String key, String value)
	{
		// Adding an existing key replaces its value, so each property appears once.
		m_Values.put(key, value);
	}

	/**
	 * Overridden to discard children, so toHTML renders only the properties.
	 */
	public void 	addObject(HTMLObject object)
	{
		// style elements hold no child objects
	}

	/**
	 * generates the style code. With a name it is a class rule,
	 * otherwise only the properties, e.g. for the style attribute of another Tag
	 * 
	 *  <TAG STYLE="this is the style-block">
	 */
	public String toHTML()
	{
		StringBuffer buffer = new StringBuffer();
		String key, value;
		if(m_Name != null)
			buffer.append("." + m_Name);

		// Hashtable order is unspecified, so the properties may come out in any order.
		Enumeration enumeration = m_Values.keys();

		// With a name, each property is on its own line: name "x" with color=red gives ".x {\n
		// color: red;\n }".
		if(m_Name != null)
			buffer.append(" {\n");

		while(enumeration.hasMoreElements())
		{
			key = (String)enumeration.nextElement();
			value = (String)m_Values.get(key);
			if(key != null && value != null)
			{
				buffer.append("  " + key + ": " + value + ";");
				if(m_Name != null)
					buffer.append("\n");
			}
		}
		if(m_Name != null)
			buffer.append(" }");

		return buffer.toString();
	}
}
