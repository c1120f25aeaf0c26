/*
 * Groups several IndexItem entries that share one name under a single item whose id is "Dup".
 * Callers add entries in order, then read them back by position, either whole or as each entry's
 * helpset name.
 */
package vrts.help.viewer;

import java.util.Vector;

/**
 * DupIndexItem represents the index item which will be common to many helpset.
 *
 * */
public class DupIndexItem extends IndexItem {


	private Vector m_dupEntries = new Vector(2);

	public DupIndexItem(char[] name, int pos) {
		m_name 			= name;
		m_depth			= pos;
		m_id			= "Dup".toCharArray();
	}

    public void addEntry(IndexItem item)
    {
		m_dupEntries.add(item);
	}

    public String getProductAt( int index )
    {
        // An index outside 0 to size()-1 makes Vector.get throw ArrayIndexOutOfBoundsException.
        IndexItem indexItem = ( IndexItem )m_dupEntries.get( index );

        return indexItem.getHelpsetName();

    }
    
	public IndexItem getIndexItemAt(int index) {
		return (IndexItem) m_dupEntries.get(index);
	}

	public int size() {
		return m_dupEntries.size();
	}

	protected void finalize() {
		m_dupEntries.removeAllElements();
		m_dupEntries = null;
		
	}

}
