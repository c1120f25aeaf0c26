/*
 * Decides how tables, toolbars and menus look for storage objects, and passes each object to a
 * helper for its kind. update() is the table entry point. It checks the object's type against the
 * view in VxVmCommon.mView and the VxVmCommon.bSearchView flag. It then clears columns, hands the
 * table to one of the customizers held here, and registers a shared update handler. updateToolbar
 * adds New Volume and New Disk Group buttons based on the first selected object. Both
 * updateMenubar methods and updatePopupMenu add per-type menu items only when all selected objects
 * share one type. The instance updateMenubar stores the menu bar in a static field, and the static
 * updateMenubar(IData) later reads it to add host items, so the instance method must run first.
 */
package vrts.vxvm.ce;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JToolBar;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.IToolBarArea;
import vrts.ob.gui.extension.MultiSelectCustomizerAdapter;
import vrts.ob.gui.utils.I18NUtility;
import vrts.ob.gui.utils.MenuUtility;
import vrts.ob.gui.views.table.ITableColumn;
import vrts.ob.gui.views.table.ObTableCellRenderer;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.vxvm.ce.gui.actions.CreateDiskGroupAction;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.ce.gui.menus.ClusterNodeMenuFactory;
import vrts.vxvm.ce.gui.menus.ControllerMenuFactory;
import vrts.vxvm.ce.gui.menus.DiskGroupMenuFactory;
import vrts.vxvm.ce.gui.menus.DiskMenuFactory;
import vrts.vxvm.ce.gui.menus.HostMenuFactory;
import vrts.vxvm.ce.gui.menus.PlexMenuFactory;
import vrts.vxvm.ce.gui.menus.ScheduleMenuFactory;
import vrts.vxvm.ce.gui.menus.SubdiskMenuFactory;
import vrts.vxvm.ce.gui.menus.VolumeMenuFactory;
import vrts.vxvm.ce.gui.views.AdapterViewCustomizer;
import vrts.vxvm.ce.gui.views.AllCdromsView;
import vrts.vxvm.ce.gui.views.AllControllersView;
import vrts.vxvm.ce.gui.views.AllDGsView;
import vrts.vxvm.ce.gui.views.AllDisksView;
import vrts.vxvm.ce.gui.views.AllEnclosuresView;
import vrts.vxvm.ce.gui.views.AllScheduledTasksView;
import vrts.vxvm.ce.gui.views.AllVolumesView;
import vrts.vxvm.ce.gui.views.AllWritersView;
import vrts.vxvm.ce.gui.views.ApplicationView;
import vrts.vxvm.ce.gui.views.ApplicationViewCustomizer;
import vrts.vxvm.ce.gui.views.CDROMViewCustomizer;
import vrts.vxvm.ce.gui.views.CdromView;
import vrts.vxvm.ce.gui.views.ClusterNodeViewCustomizer;
import vrts.vxvm.ce.gui.views.ConnectionViewCustomizer;
import vrts.vxvm.ce.gui.views.ControllerView;
import vrts.vxvm.ce.gui.views.ControllerViewCustomizer;
import vrts.vxvm.ce.gui.views.DCLVolumeView;
import vrts.vxvm.ce.gui.views.DDSViewCustomizer;
import vrts.vxvm.ce.gui.views.DDViewCustomizer;
import vrts.vxvm.ce.gui.views.DiskRegionView;
import vrts.vxvm.ce.gui.views.DiskView;
import vrts.vxvm.ce.gui.views.DiskViewCustomizer;
import vrts.vxvm.ce.gui.views.DiskgroupViewCustomizer;
import vrts.vxvm.ce.gui.views.DriveViewCustomizer;
import vrts.vxvm.ce.gui.views.EnclosureView;
import vrts.vxvm.ce.gui.views.EnclosureViewCustomizer;
import vrts.vxvm.ce.gui.views.EnterpriseVaultViewCustomizer;
import vrts.vxvm.ce.gui.views.InitiatorViewCustomizer;
import vrts.vxvm.ce.gui.views.LogView;
import vrts.vxvm.ce.gui.views.LunViewCustomizer;
import vrts.vxvm.ce.gui.views.MirrorView;
import vrts.vxvm.ce.gui.views.NodeViewCustomizer;
import vrts.vxvm.ce.gui.views.PGViewCustomizer;
import vrts.vxvm.ce.gui.views.PathViewCustomizer;
import vrts.vxvm.ce.gui.views.PlexViewCustomizer;
import vrts.vxvm.ce.gui.views.PortalViewCustomizer;
import vrts.vxvm.ce.gui.views.ScheduledTaskView;
import vrts.vxvm.ce.gui.views.ScheduledTaskViewCustomizer;
import vrts.vxvm.ce.gui.views.SessionViewCustomizer;
import vrts.vxvm.ce.gui.views.ShadowStorageView;
import vrts.vxvm.ce.gui.views.ShadowStorageViewCustomizer;
import vrts.vxvm.ce.gui.views.SharePointView;
import vrts.vxvm.ce.gui.views.SharePointViewCustomizer;
import vrts.vxvm.ce.gui.views.SnapVolumeView;
import vrts.vxvm.ce.gui.views.SubDiskView;
import vrts.vxvm.ce.gui.views.SubdiskViewCustomizer;
import vrts.vxvm.ce.gui.views.SubsystemViewCustomizer;
import vrts.vxvm.ce.gui.views.TargetPortalViewCustomizer;
import vrts.vxvm.ce.gui.views.TargetViewCustomizer;
import vrts.vxvm.ce.gui.views.VmAlertViewCustomizer;
import vrts.vxvm.ce.gui.views.VolumeView;
import vrts.vxvm.ce.gui.views.VolumeViewCustomizer;
import vrts.vxvm.ce.gui.views.WriterView;
import vrts.vxvm.ce.gui.views.WriterViewCustomizer;
import vrts.vxvm.ce.gui.views.iSCSIPathViewCustomizer;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.validators.DiskOpValidator;

/**
 * Each per-kind customizer is created once with this instance and reused on every update() call,
 * so any state one of them keeps carries over from table to table.
 */
public class  VxVmViewCustomizer extends MultiSelectCustomizerAdapter implements ActionListener {
    private DiskViewCustomizer diskCustomizer = new DiskViewCustomizer();
    private CDROMViewCustomizer cdViewCustomizer = new CDROMViewCustomizer();
    private WriterViewCustomizer writerViewCustomizer = new WriterViewCustomizer();
    private VolumeViewCustomizer volumeViewCustomizer = new VolumeViewCustomizer();
    private DiskgroupViewCustomizer diskGroupViewCustomizer = new DiskgroupViewCustomizer();
    private PlexViewCustomizer plexViewCustomizer = new PlexViewCustomizer();
    private SubdiskViewCustomizer subDiskViewCustomizer = new SubdiskViewCustomizer();
    private EnclosureViewCustomizer enclosureViewCustomizer = new EnclosureViewCustomizer();
    private ControllerViewCustomizer controllerViewCustomizer = new ControllerViewCustomizer();
    private ClusterNodeViewCustomizer clusterNodeViewCustomizer = new ClusterNodeViewCustomizer();
    private PathViewCustomizer pathViewCustomizer = new PathViewCustomizer();
    private VmAlertViewCustomizer alertCustomizer = new VmAlertViewCustomizer();
    private InitiatorViewCustomizer initiatorViewCustomizer = new InitiatorViewCustomizer();
    private AdapterViewCustomizer adapterViewCustomizer = new AdapterViewCustomizer();
    private TargetViewCustomizer targetViewCustomizer = new TargetViewCustomizer();
    private TargetPortalViewCustomizer targetPortalViewCustomizer = new TargetPortalViewCustomizer();
    private ConnectionViewCustomizer connectionViewCustomizer = new ConnectionViewCustomizer();
    private SessionViewCustomizer sessionViewCustomizer = new SessionViewCustomizer();
    private PGViewCustomizer pgViewCustomizer = new PGViewCustomizer();
    private LunViewCustomizer lunViewCustomizer = new LunViewCustomizer();
    private PortalViewCustomizer portalViewCustomizer = new PortalViewCustomizer();
    private DDSViewCustomizer ddsViewCustomizer = new DDSViewCustomizer();
    private DDViewCustomizer ddViewCustomizer = new DDViewCustomizer();
    private NodeViewCustomizer nodeViewCustomizer = new NodeViewCustomizer();
    private SubsystemViewCustomizer ssystemViewCustomizer = new SubsystemViewCustomizer();
    private DriveViewCustomizer driveViewCustomizer = new DriveViewCustomizer();
    private iSCSIPathViewCustomizer iscsipathViewCustomizer = new iSCSIPathViewCustomizer();
    private ScheduledTaskViewCustomizer scheduleViewCustomizer = new ScheduledTaskViewCustomizer();
    // SharePoint view customizer.
    private SharePointViewCustomizer spViewCustomizer = new SharePointViewCustomizer();
    private EnterpriseVaultViewCustomizer evViewCustomizer = new EnterpriseVaultViewCustomizer();
    private ApplicationViewCustomizer apViewCustomizer = new ApplicationViewCustomizer();
    private ShadowStorageViewCustomizer ssViewCustomizer = new ShadowStorageViewCustomizer();

    /**
     * The same handler instance is passed to addUpdateHandler on every update() call that gets
     * past the system-group check.
     */
    private VxVmUpdateHandler updateHandler = new VxVmUpdateHandler();
    /**
     * Static, so it is shared by every instance and holds whichever menu bar the most recent
     * instance updateMenubar call received; it stays null until that method has run once.
     */
    private static JMenuBar menubarforhost; 

    /**
     * Starts at 0, so update() does nothing until a caller assigns a nonzero value to this public
     * field.
     */
    public int vmUpdate = 0;
    public Object ob;

    /**
     * This function acts as a jump-table between update() calls for VxVM 
     * objects and functions the specifically cater for particular types of 
     * objects.
     */
    @Override
    public final void update( IData id, Object ob ) {
        // Nothing is customized while vmUpdate is 0.
        if(vmUpdate == 0)
        return;
        
        // The cast below depends on this check; any other kind of target is left alone, and no
        // update handler is registered for it.
        if ( !( ob instanceof ObTableViewCustomizer) )
            return;        

	// Stays -1 unless id is a generic group node. The branches below compare it with the
	// group-node constants, so a group of disks, for example, gets the same columns as a disk.
	int genericGroupType = -1;
	if (VxVmCommon.isGenericGroup(id))
	{
	    genericGroupType = VxVmCommon.getTypeOfGenericGroup(id);
	}
	
        // Handled before multi-select is switched on; returning here also skips clearing
        // bSearchView and registering the update handler.
        if ( id.isA( "VRTS_SystemGroup" ) ) {
            systemCustomizer( id, ob );
            return;
        } 
          	
	
        final ObTableViewCustomizer customizer = ( ObTableViewCustomizer ) 
                                                                        ob;
        customizer.setMultiSelect(true);
                                                
        // The branches form one else-if chain, so the first isA test that matches wins and later
        // branches are never tried. If the type matches but the view does not, the table keeps its
        // current columns, but the search flag is still cleared and the handler still registered.
        if( id.isA( "vrts_vxvm_disk" ) ||
				( genericGroupType == VxVmCommon.DISK_GROUP_NODE ) ) {
            if ( VxVmCommon.mView instanceof DiskView 
				||  VxVmCommon.mView instanceof AllDisksView ||
				VxVmCommon.bSearchView) {
                // Every column is dropped first, so columns left by the previous type do not pile
                // up before the disk customizer adds its own.
                removeAllAddedColumns( 0, id, ob );
                diskCustomizer.update( id, ob );
            }
        } else if( id.isA( "vrts_vxvm_cdrom" ) || 
				( genericGroupType == VxVmCommon.CDROM_GROUP_NODE ) ) {
            if ( VxVmCommon.mView instanceof CdromView
				|| VxVmCommon.mView instanceof AllCdromsView ||
				VxVmCommon.bSearchView) {
                removeAllAddedColumns( 0, id, ob );
                cdViewCustomizer.update( id, ob );
            }
        } else if( id.isA( "vrts_vxvm_vss_writer" ) || 
				( genericGroupType == VxVmCommon.WRITER_GROUP_NODE ) ) {
            if ( VxVmCommon.mView instanceof WriterView
				|| VxVmCommon.mView instanceof AllWritersView ||
				VxVmCommon.bSearchView) {
                removeAllAddedColumns( 0, id, ob );
                writerViewCustomizer.update( id, ob );
            }
        } else if( id.isA( "vrts_vxvm_base_volume" ) ||
				( genericGroupType == VxVmCommon.VOLUME_GROUP_NODE ) ) {
            if ( VxVmCommon.mView instanceof VolumeView
		|| VxVmCommon.mView instanceof AllVolumesView
		|| VxVmCommon.mView instanceof SnapVolumeView
		|| VxVmCommon.mView instanceof DCLVolumeView
		|| VxVmCommon.bSearchView) {
                removeAllAddedColumns( 0, id, ob );
                volumeViewCustomizer.update( id, ob );
            }
        } else if( id.isA( "vrts_vxvm_diskgroup" ) 
			|| ( genericGroupType == VxVmCommon.DG_GROUP_NODE ) ) {
            // Unlike disks, disk groups are customized only in the all-disk-groups view or a
            // search, not in a single-object view.
            if ( VxVmCommon.mView instanceof AllDGsView ||
				VxVmCommon.bSearchView) {
                removeAllAddedColumns( 0, id, ob );
                diskGroupViewCustomizer.update( id, ob );
            }
        } else if ( id.isA( "vrts_vxvm_plex" ) ) {
            if( VxVmCommon.mView instanceof MirrorView ||
				VxVmCommon.mView instanceof LogView ||
				VxVmCommon.bSearchView) {
                removeAllAddedColumns( 0, id, ob );
                plexViewCustomizer.update( id, ob );
            }
        } else if( id.isA( "vrts_vxvm_subdisk" ) ||
					id.isA( "vrts_vxvm_gap" )) {

            if( VxVmCommon.mView instanceof SubDiskView ||
		VxVmCommon.mView instanceof DiskRegionView ||
		VxVmCommon.bSearchView) {
                removeAllAddedColumns( 0, id, ob );
                subDiskViewCustomizer.update( id, ob );
            }
        } else if( id.isA( "vrts_vxvm_schedule" ) ||
        												id.isA( "vrts_vxvm_scheduledtasks" ) ) {
            // Both schedule objects and scheduled-task objects share one customizer and are
            // accepted in either schedule view or a search.
            if( VxVmCommon.mView 
            			!= null &&
            		(VxVmCommon.mView instanceof AllScheduledTasksView ||
						VxVmCommon.mView instanceof ScheduledTaskView ||
						VxVmCommon.bSearchView) ) {
                removeAllAddedColumns( 0, id, ob );
                scheduleViewCustomizer.update( id, ob );
            }
        } else if( id.isA( "vrts_ddl_enclosure" ) ||
					( genericGroupType == VxVmCommon.ENCLOSURE_GROUP_NODE )) {
            if ( VxVmCommon.mView instanceof EnclosureView
				|| VxVmCommon.mView instanceof AllEnclosuresView ||
				VxVmCommon.bSearchView) {
                removeAllAddedColumns( 0, id, ob );
                enclosureViewCustomizer.update( id, ob );
            }
        } else if( id.isA( "vrts_dmp_controller" ) ||
				( genericGroupType == VxVmCommon.CONTROLLER_GROUP_NODE ) ) {
            if ( VxVmCommon.mView instanceof ControllerView 
				|| VxVmCommon.mView instanceof AllControllersView ||
				VxVmCommon.bSearchView) {
                removeAllAddedColumns( 0, id, ob );
                controllerViewCustomizer.update( id, ob );
            }
        } else if( id.isA( "vrts_vxvm_cluster_node" ) ||
				( genericGroupType == VxVmCommon.CLUSTER_NODE_GROUP_NODE ) ) {
                // Unlike the other branches, the view is not checked here.
                removeAllAddedColumns( 0, id, ob );
                clusterNodeViewCustomizer.update( id, ob );
        } else if( id.isA( "vrts_dmp_path" ) ) {
                // From here through the iSCSI types, columns are rebuilt for every matching
                // object, whatever the current view is; alerts keep the table's columns, which
                // their customizer trims and names.
                removeAllAddedColumns( 0, id, ob );
                pathViewCustomizer.update( id, ob );
        } else if( id.isA( "vrts_vxvm_alert" ) ) {
                alertCustomizer.update( id, ob );
       // iSCSI objects
        } else if( id.isA( "vrts_iscsi_initiator" ) ) {
                removeAllAddedColumns( 0, id, ob );
                initiatorViewCustomizer.update( id, ob );
        } else if( id.isA( "vrts_iscsi_initiatoradapter" ) ) {
                removeAllAddedColumns( 0, id, ob );
                adapterViewCustomizer.update( id, ob );
        } else if( id.isA( "vrts_iscsi_target" ) ) {
                removeAllAddedColumns( 0, id, ob );
                targetViewCustomizer.update( id, ob );
        } else if( id.isA( "vrts_iscsi_targetportal" ) ) {
                removeAllAddedColumns( 0, id, ob );
                targetPortalViewCustomizer.update( id, ob );
        } else if( id.isA( "vrts_iscsi_connection" ) ) {
                removeAllAddedColumns( 0, id, ob );
                connectionViewCustomizer.update( id, ob );
        } else if( id.isA( "vrts_iscsi_session" ) ) {
                removeAllAddedColumns( 0, id, ob );
                sessionViewCustomizer.update( id, ob );
        } else if( id.isA( "vrts_iscsi_portalgroup" ) ) {
                removeAllAddedColumns( 0, id, ob );
                pgViewCustomizer.update( id, ob );
        } else if( id.isA( "vrts_iscsi_lun" ) ) {
                removeAllAddedColumns( 0, id, ob );
                lunViewCustomizer.update( id, ob );
        } else if( id.isA( "vrts_iscsi_portal" ) ) {
                removeAllAddedColumns( 0, id, ob );
                portalViewCustomizer.update( id, ob );
        } else if( id.isA( "vrts_iscsi_dds" ) ) {
                removeAllAddedColumns( 0, id, ob );
                ddsViewCustomizer.update( id, ob );
        } else if( id.isA( "vrts_iscsi_dd" ) ) {
                removeAllAddedColumns( 0, id, ob );
                ddViewCustomizer.update( id, ob );
        } else if( id.isA( "vrts_iscsi_node" ) ) {
                removeAllAddedColumns( 0, id, ob );
                nodeViewCustomizer.update( id, ob );
        } else if( id.isA( "vrts_iscsi_subsystem" ) ) {
                removeAllAddedColumns( 0, id, ob );
                ssystemViewCustomizer.update( id, ob );
        } else if( id.isA( "vrts_iscsi_drive" ) ) {
                removeAllAddedColumns( 0, id, ob );
                driveViewCustomizer.update( id, ob );
        } else if( id.isA( "vrts_iscsi_path" ) ) {
                removeAllAddedColumns( 0, id, ob );
                iscsipathViewCustomizer.update( id, ob );
        // Application objects
        } else if(VxVmCommon.isApplicationObject(id) ||
				( genericGroupType == VxVmCommon.APPLICATION_GROUP_NODE )) {
            // Application, SharePoint and shadow-storage objects are customized only in their own
            // views; a search view alone does not qualify them, unlike the core volume-manager
            // types above.
            if ( VxVmCommon.mView instanceof ApplicationView) {
                removeAllAddedColumns( 0, id, ob );
                apViewCustomizer.update( id, ob );
            }
        // SharePoint
        } else if(VxVmCommon.isSharePointObject(id)) {
            if(VxVmCommon.mView instanceof SharePointView) {
                removeAllAddedColumns(0, id, ob);
                spViewCustomizer.update(id, ob);
            }
        // EnterpriseVault
        } else if(VxVmCommon.isEVObject(id)) {
            // Enterprise Vault objects get their columns rebuilt in any view.
            removeAllAddedColumns(0, id, ob);
            evViewCustomizer.update(id, ob);
        // Shadow Storage
        } else if(id.isA("vrts_vxvm_cow_diff_area")) {
            if(VxVmCommon.mView instanceof ShadowStorageView) {
                removeAllAddedColumns(0, id, ob);
                ssViewCustomizer.update(id, ob);
            }
        } else if( id.isA( "vrts_vxvm" ) ) {
                // This comes last among the volume-manager branches, so it only receives
                // "vrts_vxvm" objects that no specific branch above matched, and genericCustomizer
                // leaves their columns as they are.
                genericCustomizer( id, ob );
        } else {
            // Objects outside every type above fall back to the adapter's default customization.
            super.update( id, ob );
        }
		
		// The search view flag only applies to a single update.
		if(VxVmCommon.bSearchView)
		{
			VxVmCommon.bSearchView = false;
		}

        // Reached by every branch except the system-group one, including branches whose view check
        // failed and changed nothing.
        customizer.addUpdateHandler(updateHandler);
    
    }  // update()
    
    /**
     * Drops the single column whose header is columnName. An index of -1 means no such column
     * exists, and a null column at a valid index is skipped, so either way nothing is removed.
     */
    final void removeColumnInTable( String columnName, Object ob ) {

            ObTableViewCustomizer customizer = ( ObTableViewCustomizer ) ob;

            int index = customizer.getColumnIndex( columnName );

            if ( index  != -1 ) {
                ITableColumn col = customizer.getTableColumn( index );

                if ( col != null ) {
                    customizer.removeColumn( col );
                }
            }
    }
    
    // Removes all columns after the first numToRetain ones.
    private void removeAllAddedColumns( int numToRetain, IData id, 
                                                            Object ob ) {

            ObTableViewCustomizer customizer = ( ObTableViewCustomizer ) ob;

            // Counts down from the last column so that removing one does not shift the indexes
            // still to be visited. For example, with 5 columns and numToRetain 1, i runs 5, 4, 3,
            // 2 and removes indexes 4, 3, 2, 1, leaving column 0. If there are numToRetain columns
            // or fewer, the loop does not run.
            for(int i = customizer.getColumnCount();
                                i > numToRetain; --i)
            {
               ITableColumn col = customizer.getTableColumn( i - 1 );
               // A null column is skipped, and the loop still moves on to the next lower index.
               if ( col != null ) {
                   customizer.removeColumn( col );
               }    

            }
    }
    
    // We only allow one column, the name.
    private void systemCustomizer( IData id, Object ob ) {
        ObTableViewCustomizer customizer = ( ObTableViewCustomizer ) ob;
        // Tags the table as the system view. Then all columns but the first are trimmed, and the
        // localized Name column is sized with the width stored for host names.
        customizer.setViewCustomizerId("VxVM_System_View");
        removeAllAddedColumns( 1, id, customizer );
        customizer.setColumnWidth( 
                I18NUtility.getLocalString("COLUMN.NAME"),
                VxVmCommon.resource.getColumnWidth("HOST_NAME_ID") );
    }

    // No generic customizations are done
    private void genericCustomizer( IData id, Object ob )
    {
        final ObTableViewCustomizer customizer = 
        ( ObTableViewCustomizer ) ob;
    }

    /**
     * Renders each cell exactly as ObTableCellRenderer does and returns this renderer itself as
     * the component.
     */
    private class genericCellRenderer
        extends ObTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent( 
                                                    JTable table, 
                                                    Object value, 
                                                    boolean isSelected, 
                                                    boolean isFocused,
                                                      int row, 
                                                      int column ) {

            ObTableModel tblModel = ( ObTableModel ) table.getModel();

            super.getTableCellRendererComponent(table, value, isSelected, isFocused, row, column);

            return this;
        }
    }

    // Update the toolbar.
    public void updateToolbar( Vector objects, IToolBarArea oto ) {
        // The first selected object decides which buttons are built, so objects must hold at least
        // one element; elementAt(0) throws on an empty Vector.
        IData obj = (IData) objects.elementAt( 0 );

        if (obj == null)
            return;

        Vector dgObjs;
        // Nothing is added unless the area has toolbars, and the buttons always go on its first
        // toolbar.
        if (oto != null && oto.getToolBars() != null) {
            JToolBar toolBar = (JToolBar)oto.getToolBars().elementAt( 0 );

            VmDiskGroup dg = null;
            dgObjs = new Vector();
            // Finds the disk groups related to obj and takes the first as dg; dg stays null when
            // none is found. The volume button falls back to dg whenever the selection itself
            // cannot take a new volume.
            dgObjs = VxVmCommon.getObjects( obj, "vrts_vxvm_diskgroup" );
            Vector vmDGObjs = VmObjectFactory.createDiskGroups( dgObjs );
            if (vmDGObjs.size() > 0) {
                dg = ( VmDiskGroup )vmDGObjs.elementAt(0);
            }
          
            // For a disk selection, the validators decide whether each action works on the
            // selected disks or on a fallback. If canCreateVolume passes, the action gets the
            // selected disks and the button gets an icon. Otherwise the action is built on dg, the
            // icon goes to the action, and no button icon is set.
            if (obj.isA("vrts_vxvm_disk")) {
                Vector disks = VmObjectFactory.createDisks(objects);
                if (DiskOpValidator.canCreateVolume(disks)) {
                    DGCreateVolAction gca = new DGCreateVolAction(disks);
                    gca.setObject(obj);
                    JButton createDGBtn = new JButton( gca );
                    createDGBtn.setText( VxVmCommon.resource.getText( "TOOLBAR_NEW_VOLUME_ID" ) );
                    createDGBtn.setIcon( VxVmImages.CREATE_VOLUME );
                    toolBar.add( createDGBtn );
                } else {
                    DGCreateVolAction gca = new DGCreateVolAction(dg, VxVmImages.CREATE_VOLUME);
                    gca.setObject(obj);
                    JButton createDGBtn = new JButton( gca );
                
                    createDGBtn.setText( VxVmCommon.resource.getText( "TOOLBAR_NEW_VOLUME_ID" ) );
                    toolBar.add( createDGBtn );
                }
                // If the selected disks qualify, the action uses them. Otherwise the candidates
                // are the uninitialized disks plus the free disks found from obj. For example, 0
                // uninitialized and 2 free disks give 2 candidates and an enabled button; 0 and 0
                // give a disabled one.
                if (DiskOpValidator.canCreateDiskGroup(disks)) {
                    CreateDiskGroupAction cga = new CreateDiskGroupAction(disks);
                    JButton createDGBtn = new JButton( cga );
                
                    createDGBtn.setText( VxVmCommon.resource.getText( "TOOLBAR_NEW_DISKGROUP_ID" ) );
                    createDGBtn.setIcon( VxVmImages.CREATE_DISKGROUP );
                    toolBar.add( createDGBtn );
                } else {
                    Vector diskObjs = VxVmCommon.getObjects(obj, "vrts_vxvm_disk");
                    Vector diskDG = VmObjectFactory.getUninitializedDisks( obj );
                    diskDG.addAll(VmObjectFactory.getFreeDisks(obj));
                    CreateDiskGroupAction cga = new CreateDiskGroupAction( diskDG, 
                                            VxVmImages.CREATE_DISKGROUP, false);
                    JButton createDGBtn = new JButton( cga );
                    createDGBtn.setText( VxVmCommon.resource.getText( "TOOLBAR_NEW_DISKGROUP_ID" ) );
                    if( diskDG.size() == 0 ) {
                        createDGBtn.setEnabled( false );
                    }
                    toolBar.add( createDGBtn );
                }
            } else {
                // Any selection that is not a disk gets both buttons: a volume action on dg, and a
                // disk-group action over the uninitialized and free disks, disabled when there are
                // none.
                DGCreateVolAction gca = new DGCreateVolAction(dg, VxVmImages.CREATE_VOLUME);
                gca.setObject(obj);
                JButton createDGBtn = new JButton( gca );
                
                createDGBtn.setText( VxVmCommon.resource.getText( "TOOLBAR_NEW_VOLUME_ID" ) );
                toolBar.add( createDGBtn );
                        
                Vector diskObjs = VxVmCommon.getObjects(obj, "vrts_vxvm_disk");
                Vector diskDG = VmObjectFactory.getUninitializedDisks( obj );
                diskDG.addAll(VmObjectFactory.getFreeDisks(obj));
                CreateDiskGroupAction cga = new CreateDiskGroupAction( diskDG, 
                                        VxVmImages.CREATE_DISKGROUP, false);
                JButton createDGBtn1 = new JButton( cga );
                createDGBtn1.setText( VxVmCommon.resource.getText( "TOOLBAR_NEW_DISKGROUP_ID" ) );
                if( diskDG.size() == 0 ) {
                    createDGBtn1.setEnabled( false );
                }
                toolBar.add( createDGBtn1 );
            }
        } 
    }

    @Override
    public void updateMenubar(Vector objects, JMenuBar mb) {
        // As with the toolbar, objects must not be empty; only the first element's type picks the
        // menu factories.
        IData obj = (IData) objects.elementAt( 0 );        

        JMenuItem mi = null;
        JMenu actionMenu = null;
	// Stored on every call, even when the selection mixes types, so the static
	// updateMenubar(IData) always uses the latest menu bar.
	menubarforhost = mb;


        // Mixed-type selections get no per-type items, because no single factory could act on all
        // the objects.
        if ( sameType( objects ) ) {
            mi = MenuUtility.getMenuItem(mb, "ACTION_MENU");
			if(mi instanceof JMenu) {
				// actionMenu stays null when the bar has no ACTION_MENU item or that item is not a
				// JMenu, and the factories below then receive null.
				actionMenu = (JMenu) mi;
			}

            // These are separate if statements, not an else-if chain, so an object that matches
            // several types gets items from each matching factory, in the order written.
            if ( obj.isA( "vrts_vxvm_disk" ) ) {
                Vector disks = VmObjectFactory.createDisks( objects );
                DiskMenuFactory.addMenuItems(actionMenu, disks);
            }

            if ( obj.isA( "vrts_vxvm_base_volume" ) ) {
                Vector volumes = VmObjectFactory.createVolumes( objects );
                VolumeMenuFactory.addMenuItems(actionMenu, volumes);
            }

            if ( obj.isA( "vrts_vxvm_plex" ) ) {
                Vector plexes = VmObjectFactory.createPlexes( objects );
                PlexMenuFactory.addMenuItems(actionMenu, plexes);
            }

            if ( obj.isA( "vrts_vxvm_diskgroup" ) ) {
                Vector disks = VmObjectFactory.createDiskGroups( objects );
                DiskGroupMenuFactory.addMenuItems(actionMenu, disks);
            }

            if ( obj.isA( "vrts_dmp_controller" ) ) {
                Vector controllers =
                VmObjectFactory.createControllers( objects );

                ControllerMenuFactory.addMenuItems(actionMenu, controllers);
            }

            if ( obj.isA( "vrts_vxvm_cluster_node" ) ) {
                Vector nodes = VmObjectFactory.createClusterNodes(objects);

                ClusterNodeMenuFactory.addMenuItems(actionMenu, nodes);
            }
            if ( obj.isA( "vrts_vxvm_subdisk" ) ) {
                Vector subdisks = VmObjectFactory.createSubdisks(objects);

                SubdiskMenuFactory.addMenuItems(actionMenu, subdisks);
            }
            if ( obj.isA( "vrts_vxvm_schedule" ) ) {
                Vector sched = VmObjectFactory.createSchedule(objects);

                ScheduleMenuFactory.addMenuItems(actionMenu, sched);
            }            
        }
    }
    
    /**
     * Required by ActionListener; events delivered here have no effect.
     */
    @Override
    public void actionPerformed( ActionEvent ae) {
    }

    /**
     * Uses the same type checks and factories as updateMenubar, but adds the items straight to the
     * given popup and does not touch the stored menu bar.
     */
    public void updatePopupMenu(Vector objects, JPopupMenu menu) {
        IData obj = (IData) objects.elementAt( 0 );        

        if ( sameType( objects ) ) {

            if ( obj.isA( "vrts_vxvm_disk" ) ) {
                Vector disks = VmObjectFactory.createDisks( objects );
                DiskMenuFactory.addMenuItems(menu, disks);
            }

            if ( obj.isA( "vrts_vxvm_base_volume" ) ) {
                Vector volumes = VmObjectFactory.createVolumes( objects );
                VolumeMenuFactory.addMenuItems(menu, volumes);
            }

            if ( obj.isA( "vrts_vxvm_plex" ) ) {
                Vector plexes = VmObjectFactory.createPlexes( objects );
                PlexMenuFactory.addMenuItems(menu, plexes);
            }

            if ( obj.isA( "vrts_vxvm_diskgroup" ) ) {
                Vector disks = VmObjectFactory.createDiskGroups( objects );
                DiskGroupMenuFactory.addMenuItems(menu, disks);
            }

            if ( obj.isA( "vrts_dmp_controller" ) ) {
                Vector controllers =
                VmObjectFactory.createControllers( objects );

                ControllerMenuFactory.addMenuItems(menu, controllers);
            }

            if ( obj.isA( "vrts_vxvm_cluster_node" ) ) {
                Vector nodes = VmObjectFactory.createClusterNodes(objects);

                ClusterNodeMenuFactory.addMenuItems(menu, nodes);
            }
            if ( obj.isA( "vrts_vxvm_subdisk" ) ) {
                Vector subdisks = VmObjectFactory.createSubdisks(objects);

                SubdiskMenuFactory.addMenuItems(menu, subdisks);
            }
            if ( obj.isA( "vrts_vxvm_schedule" ) ) {
                Vector sched = VmObjectFactory.createSchedule(objects);

                ScheduleMenuFactory.addMenuItems(menu, sched);
            }            
        }
    }
     /**
      * Compares each element's type with the first one's, ignoring case. A single object counts as
      * one type, and an empty Vector throws at elementAt(0).
      */
     private boolean sameType(Vector objects) {

        String type = ((IData)objects.elementAt(0)).getType();

        for (int i = 1; i < objects.size(); i++) {
            if (!type.equalsIgnoreCase(((IData)objects.elementAt(i)).getType())) {
                return false;
            }
        }

        return true;
    }
    /** This function is added for host Object to be added under the Action Menu Icon
    *  in the Menu Bar.
    */
    public static void updateMenubar(IData inputObject){
        // Reads the bar saved by the instance updateMenubar; only a system group object gets host
        // items, and actionMenu stays null when the bar has no ACTION_MENU JMenu.
        JMenuItem  actionItem = MenuUtility.getMenuItem(menubarforhost,
            "ACTION_MENU");
        JMenu actionMenu = null;
        if(actionItem instanceof JMenu){
            actionMenu = (JMenu) actionItem;
        }
        if(inputObject.isA("VRTS_SystemGroup"))
        HostMenuFactory.addMenuItems(actionMenu, inputObject);
    }
    
}
