/*
 * Holds one index entry: its display name, optional target id, nesting depth and owning helpset
 * name. The name and id are kept as char arrays and turned back into new Strings on each read.
 */
package vrts.help.viewer;

import java.text.Collator;

/**
 * Index Item class to storing index items
 */

public class IndexItem
{

    /**
     * Index item Name, ID and depth
     */
    protected char[] m_name = null;
    protected char[] m_id = null;
    protected int m_depth;
    protected String m_helpsetName = null;

    protected static Collator co = null;

	public IndexItem()
    {
    }

	public IndexItem(String name, int depth, String helpsetName)
    {
	m_name = name.toCharArray();
	m_id = null;
	m_depth = depth;
	m_helpsetName = helpsetName;
    }

	public IndexItem(String name, String id, int depth, String helpsetName)
    {
	m_name = name.toCharArray();
	m_depth = depth;
	m_id = id.toCharArray();
	m_helpsetName = helpsetName;
    }

    public String getName()
    {
	return new String(m_name);
    }

    public String getHelpsetName()
    {
	return m_helpsetName;
	}

	public String toString()
    {
	return new String(m_name);
    }

	public void setDepth(int depth)
	{
	m_depth = depth;
    }

	public int getDepth()
	{
	return m_depth;
    }

	public void setId(String id)
	{
	m_id = id.toCharArray();
    }

	public String getId()
	{
	// A null id marks a heading entry that has no target.
	if(m_id == null)
	    return null;
	return new String(m_id);
    }

    /**
	*Compares the item names irrespective of case.
	*/
	public int compareTo(IndexItem item)
	{
	// Case is ignored, so "apple" and "Apple" compare as 0.
	return new String(m_name).compareToIgnoreCase(item.getName());
    }
}
