/*
 * Shows a table of secondary volumes and plexes for each host, using the host-to-volume-plex map
 * held by the parent scheduler wizard. When the user presses Next, the selected plexes are read
 * back from the table and turned into one "host:plex" string per host. Both the raw selection map
 * and these strings are handed to the parent wizard. The page then asks the parent to set up its
 * specification and rebuilds page4 so it reflects the choices.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import vrts.common.ui.VPanel;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class VSSSqlSecondaryPlexSchedulerPage extends DefaultWizardPage {

	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "VSSSqlSecondaryPlexSchedulerPage";

	private VSSSqlSnapshotSchedulerWizard m_parentHandle;
	private VPanel uiPane;
	
	private VSSSecondaryVolTable table;

	

	public VSSSqlSecondaryPlexSchedulerPage(VSSSqlSnapshotSchedulerWizard parent,
			String pageName, String panelName) {
		super(parent, pageName, panelName);
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);
		m_parentHandle = parent;
		setTitle(VxVmCommon.resource.getText("VSSSnapshotWizard_TITLE_SYNC_SNAPSHOT"));
		setDescription(VxVmCommon.resource
				.getText("VSSSnapshotWizard_DESCRIPTION_SELECT_SECONDARY_PLEX"));
	}
	
	
	
	
	
	/**
	 * Build the UI. Care has been given so that this function can be called multiple
	 * times.
	 */
	protected VPanel buildUI() {

		// When the panel already exists, it and its table are reused and only refreshed with the
		// parent's current map, so returning to this page shows up-to-date data.
		if(uiPane!=null){
			
			table.setHostToVolPlexMap(m_parentHandle.getHostToVolPlexMap());
			
			return uiPane;
		}
	
		uiPane = new VPanel();

		uiPane.setLayout(new BorderLayout());
		
		table =new VSSSecondaryVolTable();
		
		uiPane.add(table);
		
		table.buildUI();
		
		table.setHostToVolPlexMap(m_parentHandle.getHostToVolPlexMap());
		
		return uiPane;
	}
	
	
	
	/**
	 * Depends on buildUI having run first, since the table is only created there.
	 */
	public String actOnNext() {
		
		Map hostToSelVolPlexMap=table.getHostToSelVolPlexMap();
		
		Vector hostsWithPlex=new Vector();
		Iterator iter=hostToSelVolPlexMap.keySet().iterator();
		
		while( iter.hasNext() ){
			
			String host=(String)iter.next();
			
			Map volPlexMap=(Map)hostToSelVolPlexMap.get(host);
			
			Iterator iter2=volPlexMap.values().iterator();
			
			// Each entry begins with the host name and gets ":" plus each non-empty plex. For
			// example, host "h1" with plexes "p1", "" and "p2" gives "h1:p1:p2", and a host with
			// no chosen plex stays "h1".
			StringBuffer buff=new StringBuffer(host);
			
			while( iter2.hasNext() ){
				
				String plex=(String) iter2.next();
				
				if( (plex!=null)&&(plex.length()>0) ){
				
					buff.append(":");
					buff.append(plex);
				}
			}
			
			
			hostsWithPlex.add(buff.toString());
		}
		
		// Both values are stored on the parent before setSpecification and the page4 rebuild are
		// called below.
		m_parentHandle.setHostToSelVolPlexMap(hostToSelVolPlexMap);
	
		m_parentHandle.setSecHostsWithPlex(hostsWithPlex);
		
		
		/**
		 * setting up the specs for specifically this snapshot instance
		 */
		m_parentHandle.setSpecification();
		
		
		/**
		 * Update the UI of panel 4 so that it takes into account 
		 * the selected volumes by the user.
		 */
		
		m_parentHandle.page4.setUIPanel(m_parentHandle.page4.buildUI());

		return m_nextPage;
	}




	public void actOnHelp() {
		VxVmCommon.showDocument("VSSSnapshotSchedulerWizard", m_parentHandle);
	}

	

}
