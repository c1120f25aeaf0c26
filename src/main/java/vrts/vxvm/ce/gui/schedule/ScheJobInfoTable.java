/*
 * Shows scheduled jobs in a read-only Swing table: each PropertySet in the given vector becomes
 * one row of strings, read through a fixed list of keys, with time-tick values turned into
 * readable time and the status code turned into a character. The inner model keeps these rows in
 * an array of vectors. setInfo rebuilds that array and fires a change event so the table redraws.
 * Six columns are shown, but each row stores seven values; the last, the command output, can be
 * read only through getRowData.
 */
package vrts.vxvm.ce.gui.schedule;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.TimeTicks;
import vrts.vxvm.ce.VxVmCommon;

public class ScheJobInfoTable  extends JTable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Model that owns the row data; setInfo acts through it.
	 */
	JobInfoModel tm;
	
	public ScheJobInfoTable (Vector vJobList)
	{
		tm = new JobInfoModel (vJobList);
		this.setModel (tm);
		// Single-interval mode lets the user select one contiguous block of rows.
		this.setSelectionMode (ListSelectionModel.SINGLE_INTERVAL_SELECTION);
	}

	/**
	 * Replaces every row with the new job list; firing the change event makes the table query the
	 * row count and cells again.
	 */
	public void setInfo (Vector vJobList)
	{
		tm.setInfoVector (vJobList);
		tm.fireTableDataChanged ();
	}
	class JobInfoModel extends AbstractTableModel 
	{
		private static final long serialVersionUID = 1L;
        protected Vector vProps;
        protected Vector vPropNames;
        protected int iPropNum;
		PropertySet psJobList = new PropertySet ();
		Vector vJobList = new Vector ();
		Property propOutputStr = new Property ();
		Property propJobList = new Property ();
		/**
		 * Column headers come from resource texts; their count of six sets getColumnCount, so the
		 * seventh key never appears as a column.
		 */
		String[] colNames = {                              
								VxVmCommon.resource.getText("LABEL.lbJobID"),
								VxVmCommon.resource.getText("LABEL.lbJobStatus"),
								VxVmCommon.resource.getText("LABEL.lbAssignTime"),
								VxVmCommon.resource.getText("LABEL.lbJobStartTM"),
								VxVmCommon.resource.getText("LABEL.lbJobEndTM"),
								VxVmCommon.resource.getText("LABEL.lbRtnCode")
							};
		/**
		 * A key's position is its index in each row vector, so the first six keys must follow the
		 * order of colNames.
		 */
		protected String[] jobInfoKey = {                              
		                                     "JOB_ID",
		                                     "STATUS",
		                                     "ASSIGNED_TIME",
		                                     "STARTED_TIME",
		                                     "ENDED_TIME",
		                                     "RETURN_CODE",
		                                     "CLI_OUTPUT"
							};
		protected String[] value = new String [ colNames.length];
		/**
		 * One vector of strings per job, in list order; the array length is the row count.
		 */
		protected Vector jobInfo [];
		
		JobInfoModel (Vector v)
		{
			// The array is sized to the list before filling, so row indices match list positions.
			jobInfo = new Vector [v.size()];
			propsetToDataVector (v);
		}
		protected void setInfoVector (Vector v)
		{
			vJobList = v;
			jobInfo = new Vector [v.size()];
			propsetToDataVector (v);
		}
		/**
		 * Each job gets one string per key in jobInfoKey, so every row holds seven entries; an
		 * empty list leaves zero rows.
		 */
		private void propsetToDataVector (Vector vJobList)
		{
			Object value;
			if (vJobList.size() != 0 )
			{
				for (int i = 0; i < vJobList.size(); i++)
				{
					PropertySet psJob = (PropertySet) vJobList.get(i);
					jobInfo [i] = new Vector ();
					value = new Object ();
					for (int j = 0; j < jobInfoKey.length; j++)
					{
						Property prop = psJob.getProperty (jobInfoKey [j]);
						value = prop.getValue();
					    // A null value leaves its cell empty, so later values stay in their columns.
					    if (value != null)
					    {
							// time tick values are shown as readable time
							if (prop.getPropertyType() == 65541)
							{
								// The raw value is parsed into TimeTicks, and the string form of
								// getTime is what gets stored.
								TimeTicks t = new TimeTicks (value.toString ());
								value = t.getTime();
							}
							// status is stored as a character code
							if (jobInfoKey [j].compareTo("STATUS") == 0)
								value = new Character ((char)(new Integer (value.toString ())).intValue());
							// Cells are always stored as strings, whatever the property's type.
							jobInfo [i].addElement (value.toString());
						}
						else
							jobInfo [i].addElement ("");
					}
				}
			}
		}
	    /**
	     * Reads every jobInfoKey, including the hidden output entry.
	     */
	    public Hashtable getRowData (int row)
	    {
           // Each key maps to the cell at the same index of the row.
           Hashtable htRow = new Hashtable (); 
	       int nCol = jobInfoKey.length;
	       for (int col = 0; col < nCol; ++col)
	           htRow.put (jobInfoKey[col], getValueAt (row, col));
	       return htRow;
	    }

	    public String getColumnName(int column) {
	    	return colNames[column];
	    }
	    
	    /**
	     * No cell can be edited.
	     */
	    public boolean isCellEditable(int row, int col) { return false; }
	    
	   	public int getColumnCount() { return colNames.length; }

		public int getRowCount() { return jobInfo.length; }

		/**
		 * Index 6 holds the command output, which no visible column reaches.
		 */
		public Object getValueAt(int row, int col) { return jobInfo [row].get(col); }
	}
}
