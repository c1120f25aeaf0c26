/*
 * Wraps a VoldiskGrid in a scroll pane, building the grid from the constructor's selection,
 * subdisk status vector, menu bar and selection arguments. Configuration, expand and collapse
 * calls, and table start-up are passed straight through to the grid, and cleanup releases it.
 */
package vrts.vxvm.ce.gui.voldisk;

import java.util.Vector;

import javax.swing.JScrollPane;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.onegui.vm.menus.VoMenu;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VUpdatePreferences;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.objects2.VmObject;

public class VoldiskScrollableTable extends JScrollPane implements VCleanup, VUpdatePreferences
{
	private static final long 	serialVersionUID = 1L;
    VoldiskGrid table;

    public 
	VoldiskScrollableTable(VmObject selVolume,
							Vector sdStatomid,
							VoMenu menuBar, 
							VmObjectSelection sel)
    {
    	// The grid becomes the viewport's view, so it scrolls inside this pane.
    	table = new VoldiskGrid(selVolume,sdStatomid, menuBar, sel);
		setViewportView(table);
    }
    
	public void
		configureMatrix()
	{
		table.configureMatrix();
	}	
	public void 
		collapseAllDisks()
	{
		table.collapseAllDisks();
	}
	public void 
		expandAllDisks()
	{
		table.expandAllDisks();
	}
	public VoldiskTables
		startTables(VmObject selObj, Vector primaryObjectList,  boolean initialRedraw)
	{
		return table.startTables(selObj, primaryObjectList, initialRedraw);
	}
	
	public void cleanup()
	{
		// The null check makes a second cleanup call do nothing.
		if (table!=null) {
			table.cleanup();
			table = null;
		}
	}
	
	/**
	 * Nothing here reacts to preference changes.
	 */
	public void 	
		updatePreferences(PreferenceEvent pe)
	{
	}
}
