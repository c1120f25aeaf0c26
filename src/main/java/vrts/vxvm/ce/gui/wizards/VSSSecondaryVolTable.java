/*
 * Panel that keeps a chosen plex for each volume on each secondary host. setHostToVolPlexMap takes
 * a map of host to (volume to list of plexes) and builds a parallel map of host to (volume to
 * selected plex), defaulting each volume to its first plex. It then fills the host combo and
 * refreshes the table. Choosing a host points the table model at that host's selection map, and
 * edits are written into that map in place, so getHostToSelVolPlexMap returns the user's choices.
 * secCombo and model exist only after buildUI has run.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

import vrts.common.ui.VLabel;
import vrts.vxvm.ce.VxVmCommon;

/**
 * Panel with a secondary host selector and a table for choosing
 * the plex of each volume on the selected host.
 * Call buildUI before use.
 */
public class VSSSecondaryVolTable extends JPanel {

    public VSSSecondaryVolTable() {
	super(new BorderLayout());
    }
    
    public void buildUI() {
	JPanel comboPanel = new JPanel();
	VLabel comboLabel;
	secCombo = new JComboBox();


	comboLabel = new VLabel(VxVmCommon.resource.getText(
			  "VSSSnapshotWizard_SEC_PLEX_TABLE_SELECT_SEC"));
	comboPanel.add(comboLabel);
	comboPanel.add(secCombo);
	comboLabel.setLabelFor(secCombo);
	 // Also fires when the combo's contents change the selection: removeAllItems leaves a null
	 // selection, which gives the model a null map and zero rows, and adding the first host
	 // selects it.
	 secCombo.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		hostSelectionChanged();
	    }
	 });

	add(comboPanel, BorderLayout.NORTH);

	table = new JTable() {
	    public Component prepareEditor(TableCellEditor t,
					   int row, int col) {
		// The row's volume is found by its position in the model map's key order, and that
		// volume's plex list for the selected host becomes the choices of the shared plexCombo.
		// For keys [v1, v2], row 1 is v2; a volume with no list gets an empty combo.
		if(col == 1) {
		    Set volset = model.getMap().keySet();
		    Object[] volnamearray = new Object[volset.size()];
		    volset.toArray(volnamearray);

		    // A row past the end of the key set is edited without reloading the choices.
		    if(row >= volnamearray.length)
			return super.prepareEditor(t, row, col);

		    String volname = (String) volnamearray[row];

		    Map map =
 (Map)hostToVolPlexMap.get(secCombo.getSelectedItem());
		    List valList = (List) map.get(volname);
		    Vector plexnames = valList != null ? new Vector(valList) : new Vector();

		    plexCombo.setModel(new DefaultComboBoxModel(plexnames));
		    return super.prepareEditor(t, row, col);
		} else {
		    return super.prepareEditor(t, row, col);
		}
	    }
	};

	 model = new SecTableModel();
	 table.setModel(model);
	 // One combo-box editor serves the whole plex column; prepareEditor swaps its model for each
	 // row.
	 table.getColumnModel().getColumn(1).setCellEditor(
	                   new DefaultCellEditor(plexCombo));
	 table.setSurrendersFocusOnKeystroke(true);
	 add(new JScrollPane(table));
    }

    public Map getHostToSelVolPlexMap() {
	return hostToSelVolPlexMap;
    }

    /**
     * The selection map must be rebuilt before the combo is filled, because filling the combo
     * selects a host and looks up that host's selection map. An existing map is cleared and reused
     * rather than replaced, so callers holding it from getHostToSelVolPlexMap see the reset.
     */
    public void setHostToVolPlexMap(Map mp) {
	hostToVolPlexMap = mp;

	if(hostToSelVolPlexMap != null)
	    hostToSelVolPlexMap.clear();
	else
	    hostToSelVolPlexMap = new LinkedHashMap();

	initHostToSelVolPlexMap();
	initSecCombo();
	initTable();
    }

    private void initSecCombo() {
	secCombo.removeAllItems();

	Iterator secs = hostToVolPlexMap.keySet().iterator();
	while(secs.hasNext()) {
	    secCombo.addItem((String)secs.next());
	}
    }

    private void initTable() {
	model.fireTableChanged(new TableModelEvent(model));
    }

    /**
     * Each volume starts with the first plex in its list, or null if the list is null or empty.
     * LinkedHashMap keeps the volumes in their input order, and table rows follow that order.
     */
    private void initHostToSelVolPlexMap() {
	Iterator secs = hostToVolPlexMap.keySet().iterator();
	while(secs.hasNext()) {
	    String sec = (String) secs.next();
	    Map volPlexMap = (Map) hostToVolPlexMap.get(sec);

	    LinkedHashMap plex_map = new LinkedHashMap();
	    Iterator vols = volPlexMap.keySet().iterator();
	    while(vols.hasNext()) {
		String vol = ((String)vols.next());
		List plexes = (List) volPlexMap.get(vol);

		if(plexes != null && plexes.size() > 0)
		    plex_map.put(vol,(String)plexes.get(0));
		else
		    plex_map.put(vol,null);
	    }
	    hostToSelVolPlexMap.put(sec, plex_map);
	}
    }

    /**
     * Stopping the editor first writes any pending plex choice into the previous host's map, while
     * the model still points at it.
     */
    private void hostSelectionChanged() {
	TableCellEditor tce =
	table.getColumnModel().getColumn(1).getCellEditor();

	if(tce != null)
	    tce.stopCellEditing();

	String selectedItem = (String)secCombo.getSelectedItem();
	Map volname_plex_map =
	(Map) hostToSelVolPlexMap.get(selectedItem);

	model.setMap(volname_plex_map);
    }

    private JComboBox secCombo = null;
    private JTable table = null;
    private SecTableModel model = null;
    private JComboBox plexCombo = new JComboBox();
    private Map hostToVolPlexMap = null;

    // host -> <volname->selectedplex> map
    private Map hostToSelVolPlexMap = null;

    class SecTableModel extends DefaultTableModel {

	private Map volToPlexMap;

	private String colLabel1 = VxVmCommon.resource.getText(
				  "VSSSnapshotWizard_SEC_PLEX_TABLE_COL1");

	private String colLabel2 = VxVmCommon.resource.getText(
				  "VSSSnapshotWizard_SEC_PLEX_TABLE_COL2");

	public SecTableModel() {
	    super();
	}

	/**
	 * The model keeps a reference, not a copy, so setValueAt changes the caller's selection map
	 * directly.
	 */
	public void setMap(Map vp) {
	    volToPlexMap = vp;
	    this.fireTableChanged(new TableModelEvent(this));
	    
	}

	public Map getMap() {
	    return volToPlexMap;
	}

	public int getRowCount() {
	    if(volToPlexMap != null) {
		return volToPlexMap.size();
	    } else {
		return 0;
	    }
	}

	public int getColumnCount() {
	    return 2;
	}

	public String getColumnName(int col) {
	     switch (col) {
	     case 0:
		 return colLabel1;
	     case 1:
		 return colLabel2;
	     }
	     return "";
	}

	public boolean isCellEditable(int row, int col) {
	    if(col == 1) return true;
	    return false;
	}

	/**
	 * The row is mapped to a volume by key position; put on an existing key replaces the plex
	 * without changing the row order.
	 */
	public void setValueAt(Object value, int row, int col) {
	    if(col != 1)
		return;

	    Set volnameSet = volToPlexMap.keySet();
	    Object[] volnameArrray = new Object[volnameSet.size()];
	    volnameSet.toArray(volnameArrray);

	    String volName = (String) volnameArrray[row];
	    volToPlexMap.put(volName, value);
	}

	public Object getValueAt(int row, int col) {

	    if(volToPlexMap == null)
		return null;

	    // Columns beyond 1 and rows past the map's size show as empty.
	    if (col >= 2 || row >= volToPlexMap.size()) {
		return null;
	    }

	    Set volset = volToPlexMap.keySet();
	    Object[] volsetarray = new Object[volset.size()];
	    volset.toArray(volsetarray);

            switch (col) {
	    case 0:
		return volsetarray[row];
	    case 1:
		return volToPlexMap.get(volsetarray[row]);
	    default:
		return "";
	    }
	}
    }

}
