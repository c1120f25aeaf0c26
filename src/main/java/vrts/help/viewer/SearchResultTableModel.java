package vrts.help.viewer;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The table of the topics found by a search: one row for each KeyWordHit, with the topic title
 * and the help set (product) it comes from.
 */
public class SearchResultTableModel extends AbstractTableModel
{
    private Vector m_result = new Vector();

    /**
     * Shows the given hits; null empties the table.
     */
    public void setResult(Vector result)
    {
	// The given vector is used as it is, not copied, so callers should leave it unchanged
	// afterwards.
	m_result = (result == null) ? new Vector() : result;
	fireTableDataChanged();
    }

    public KeyWordHit getKeyWordHit(int row)
    {
	// A row out of range gives null, which getValueAt relies on.
	if (row < 0 || row >= m_result.size())
	    return null;
	return (KeyWordHit)m_result.elementAt(row);
    }

    /**
     * Called when the view is shown again, so that the column headings follow the resources.
     */
    public void updateModel()
    {
	// A structure change makes the table ask getColumnName again, which picks up the current
	// resources.
	fireTableStructureChanged();
    }

    public int getRowCount()
    {
	return m_result.size();
    }

    public int getColumnCount()
    {
	return 2;
    }

    public String getColumnName(int column)
    {
	// Column 0 is the topic title and any other column the help set name, matching getValueAt.
	return VxHelpUISettings.RESOURCE.getString(column == 0 ? "sv_table_topic" : "tf_table_product");
    }

    public Object getValueAt(int row, int column)
    {
	KeyWordHit hit = getKeyWordHit(row);
	if (hit == null)
	    return null;
	return (column == 0) ? hit.getTitle() : hit.getHelpSetName();
    }

    public boolean isCellEditable(int row, int column)
    {
	return false;
    }
}
