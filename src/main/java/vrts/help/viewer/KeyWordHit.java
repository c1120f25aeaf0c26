package vrts.help.viewer;

/**
 * One topic found by a full text search: the topic's help id and title, the help set it belongs
 * to, and how many times the searched words occur in it (the search results are ranked on it).
 */
public class KeyWordHit
{
    private String m_id;
    private String m_title;
    private String m_helpSetName;
    private int m_count;

    /**
     * The count is the total number of occurrences of all the searched words, not the number of
     * words matched.
     */
    public KeyWordHit(String id, String title, String helpSetName, int count)
    {
	m_id = id;
	m_title = title;
	m_helpSetName = helpSetName;
	m_count = count;
    }

    public String getId()
    {
	return m_id;
    }

    public String getTitle()
    {
	return m_title;
    }

    public String getHelpSetName()
    {
	return m_helpSetName;
    }

    public int getCount()
    {
	return m_count;
    }

    /**
     * Lists that hold hits show the title, since they render an item by its toString.
     */
    public String toString()
    {
	return m_title;
    }
}
