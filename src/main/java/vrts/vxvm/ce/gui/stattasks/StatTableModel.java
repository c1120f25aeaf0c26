package vrts.vxvm.ce.gui.stattasks;


import javax.swing.table.DefaultTableModel;

/**
 *	StatTableModel for the JTable object in Online Statistics dialog.
 *  It sets the cellEditable == false.
 */
class StatTableModel extends DefaultTableModel {
    
	private static final long serialVersionUID = 1L;

	/**
	 * Every column reports Object, so renderers are not chosen by the value's type.
	 */
	public Class getColumnClass(int colIndex) {
    	return java.lang.Object.class;
    }
	
	/**
	 * The statistics table is read only.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
	    return(false);
	}
	
	/**
	 * Removes the cell from each row before removing the identifier, then fires a structure change
	 * so the table rebuilds its columns. Every row vector must have more than columnIndex
	 * elements.
	 */
	public void removeColumn(int columnIndex) {
	    for(int rowIndex = 0; rowIndex < getRowCount(); rowIndex++) {
	        dataVector.elementAt(rowIndex).removeElementAt(columnIndex);
	    }
	    columnIdentifiers.removeElementAt(columnIndex);
	    fireTableStructureChanged();
	}
}
