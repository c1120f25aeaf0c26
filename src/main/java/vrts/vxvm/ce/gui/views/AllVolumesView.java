/*
 * Lists the non-system volumes of a volume group node in a table tab, lets the Delete key remove
 * the selected volumes after confirmation, and refreshes the table when file system objects
 * change. The IData constructor takes the parent container of the selected object, builds the
 * refresher and then registers for two file system event types on that container, so the container
 * must be set before registration. Row building caches the first object and loads rows on later
 * calls, and the first row is kept for client extension customization. Deletion splits the
 * selection into basic and other volumes, and each group gets its own confirmation dialog.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.SwingUtilities;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.IDatabaseListener;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventNotification;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.views.table.ObTable;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.VolDeleteAction;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

public class AllVolumesView extends BaseTableView
    implements KeyListener, IDatabaseListener
{
    protected IData object;
    protected IData selectedObject = null;
    ObTable m_Table = null;
    IContainer container = null;
    /**
     * Event type strings handed to the container's registerForEvent: one for child relations of
     * file system types, one for file system data changes.
     */
    private final String FS_EVT = 
        "event.vrts.dom.object.vrts_fs_type.relation.child";
    private final String FS_CHANGE_EVT = 
        "event.vrts.dom.object.vrts_fs_basic.data.change";
    /**
     * Runnable queued by onChange; only the IData constructor creates it.
     */
    private TableViewRefresher refresher;

    /**
     * Attaches the key listener so Delete can start deletion, but registers for no events and
     * leaves container to be filled in by makeRowVector.
     */
    public AllVolumesView() 
    {
        m_Table = getTable();
        if ( m_Table != null )
            m_Table.addKeyListener(this);
    }

    public AllVolumesView( IData iObject ) {
        m_currentSelectedObject = iObject;
        m_Table = getTable();
        if ( m_Table != null  )
            m_Table.addKeyListener(this);
        container = m_currentSelectedObject.getParentContainer();
        refresher = new TableViewRefresher(this);
        registerForEvents();
    }

    private void registerForEvents() {
        registerForEvent( FS_EVT );
        registerForEvent( FS_CHANGE_EVT );
    }

    public String getTitle()
    {
        return VxVmCommon.resource.getText("Tab_VOLUMES");
    }
    
    public Image getIcon()
    {
        return VxVmImages.VOLUME.getImage();
    }
    
    public void fillData()
    {
        makeRowVector(selectedObject);
    }
    
    /**
     * A clone reads rows from the original object instead of the argument. If the constructor did
     * not set the container, it is taken from the first non-null object seen. The first call with
     * a non-null object only caches it and returns an empty vector. Later calls return null for
     * anything but a volume group node, or when no volumes exist.
     */
    protected Vector makeRowVector( IData iData )
    {
        if ( getClone() ) {
           iData = getOriginalObject();
        }

        if ( iData == null ) return null;
        if ( container == null ) {
            container = iData.getParentContainer();
        }
        if (selectedObject == null) {
            selectedObject = iData;
            return new Vector();
        }
        int typeOfGroup = VxVmCommon.getTypeOfGenericGroup(iData);
        if (typeOfGroup != VxVmCommon.VOLUME_GROUP_NODE) {
            return null;
        }
        Vector oData     = VmObjectFactory.getObjects( iData, "vrts_vxvm_volume" );
        if( oData == null || oData.size() == 0 ) {
        	return null;
        }

        /* Skip objects flagged as system objects */
        Vector oDataFiltered = new Vector();
        // Only the bit with value 2 is tested, so a volume with flags 3 is dropped and one with
        // flags 1 is kept.
        for(int i = 0; i < oData.size(); i++){
        	IData data = (IData)oData.elementAt(i);
        	if((data.getFlags()&2L) == 0L  )
        		oDataFiltered.add(data);
        }
        if ( oDataFiltered.size() > 0 ) {
            object = (IData) oDataFiltered.elementAt(0);
        }
        
      return oDataFiltered;
    }

    /**
     * Clears VxVmCommon.isShowHost only while the base customization runs on the first volume row,
     * then sets it back to true.
     */
    protected void applyClientExtensionCustomization(IData iData) {
        if ( object != null) {
            VxVmCommon.isShowHost = false;
            iData = object;
            super.applyClientExtensionCustomization( iData );
            VxVmCommon.isShowHost = true;
        }
    }


    public String getID()
    {
      return "VxVmAllVolumesView";
    }

    /**
     * Reacts only to changes whose object type starts with vrts_fs. The refresh is queued on the
     * Swing event thread rather than run on the notifying thread.
     */
    public void onChange( ChangeNotification iChange ) {
        if ( iChange.getObjectType().startsWith( "vrts_fs") ) {
            SwingUtilities.invokeLater( refresher );
        }
    }

    /**
     * Maps each selected row index to its IData through the model's row header, wraps it as a
     * VmVolume and sorts it into basic or other volumes; rows that are not volumes are skipped.
     * Other volumes are removed together through VolDeleteAction, and basic volumes one by one
     * through deleteWinVolumes. Each group is deleted only after its own QueryConfirmation returns
     * a non-null list.
     */
    private void deleteSelectedVolumes() {
        Vector vObjects  = 
	    ((ObTableModel)m_Table.getModel()).getRowHeader();
	int noOfRows     = m_Table.getSelectedRowCount();
	int selectedRows[] = m_Table.getSelectedRows();
        if ( selectedRows.length == 0 )
            return;
        Vector vseldvols = new Vector();
        Vector vseldsflesys = new Vector();
             
        /* Prepare the selected volumes */
	for( int i = 0; i < noOfRows; i++ ) {
	    IData iData      = (IData) vObjects.elementAt(selectedRows[i]);
	    try {
		VmVolume volume  = new VmVolume( iData );
                if ( volume.isBasicVolume() )
                    vseldsflesys.add( volume );
                else
                    vseldvols.add( volume );
		
	    } catch( InvalidTypeException ite ) {
	    }
	}
        if ( vseldvols.size() > 0 ) {
            VolDeleteAction vDelAction = new VolDeleteAction( vseldvols );
            VmVolume vol = (VmVolume)vseldvols.elementAt(0);
            String title = VxVmCommon.getLocalizedDialogTitle(
                                      "VOL_DELETE_ID", vol.getIData() );
            String notifyMessage = VxVmCommon.resource.getText(
                                     "DELETE_MSG_ID");
            String multiNotifyMessage = VxVmCommon.resource.getText(
                                     "MULTI_DELETE_MSG_ID");

            Vector vVolumes = new Vector();
            QueryConfirmation confirmPopup = new QueryConfirmation(
                            title, notifyMessage, multiNotifyMessage,
                                            vseldvols);
            vVolumes = confirmPopup.makeQuery();
            // Nothing is deleted when makeQuery returns null; otherwise only the volumes it
            // returns are passed on.
            if ( vVolumes != null ) {
                vDelAction.deleteVolumes( vVolumes );
            }
        }
        if ( vseldsflesys.size() > 0 ) {
            String title = VxVmCommon.getLocalizedDialogTitle(
                                      "VOL_DELETE_ID", ((VmVolume)vseldsflesys.elementAt(0)).getIData());
            String notifyMessage = VxVmCommon.resource.getText(
                                     "DELETE_MSG_ID");
            String multiNotifyMessage = VxVmCommon.resource.getText(
                                     "MULTI_DELETE_MSG_ID");

            Vector vVolumes = new Vector();
            QueryConfirmation confirmPopup = new QueryConfirmation(
                            title, notifyMessage, multiNotifyMessage,
                                            vseldsflesys);
            vVolumes = confirmPopup.makeQuery();
            if ( vVolumes != null ) {
                int size = vVolumes.size();
                for( int i = 0; i < size; i++ ) 
                    deleteWinVolumes( (VmVolume)vVolumes.elementAt(i) );
            }
        }
    }

    /**
     * Looks for the first interface of the volume whose GUID text matches the fixed GUID, ignoring
     * case. It then dispatches an operation carrying the object id, that interface id and an empty
     * input property set. A dispatch error is logged rather than thrown, the loop stops after the
     * first match, and a volume without that interface is left untouched.
     */
    private void deleteWinVolumes( VmVolume vol ) {
        Vector v = vol.getIData().queryInterfaces();
        String guid = "{914440ac-cb6c-49fb-8998-00afb9b6f73c}";
        IData id = vol.getIData();
        for( int i = 0; i < v.size(); i++ ) {
            GUID guidObj = (GUID)v.elementAt(i);
            if ( guidObj.toString().equalsIgnoreCase( guid) ) {
                try { 
                    ISISOperation op = new ISISOperation(0, 10002);
                    PropertySet input = new PropertySet();
                    op.setOperationValue( "ObjectId", id.getId() );
                    op.setOperationValue( "InterfaceId", guidObj );
                    op.setOperationValue( "InputPropertySet", input );
                    id.callDispatch( op );
                } catch ( XError xe ) {
                    Bug.log( xe );
                }
                break;
            }
        }
    }
    
    public void keyPressed(  KeyEvent iKeyEvent ) {
        if( iKeyEvent.getKeyCode() == KeyEvent.VK_DELETE ) {
            deleteSelectedVolumes();
        }  
    }

    public void keyReleased( KeyEvent iKeyEvent ){}
    public void keyTyped( KeyEvent iKeyEvent ){}

    /**
     * Needs container to be non-null. An XError from the container is logged, and registration for
     * that type is skipped.
     */
    public void registerForEvent( String iEvtType ) {
        try {
            container.registerForEvent( this, iEvtType );
        } catch( XError xe ) {
            Bug.log( "Cannot Register", xe );
        }
    }

    public void onEvent( EventNotification iEvt ){}

    public void onConnectionBreak( IContainer iContainer ){}

    /**
     * Fixed id of 0 reported to the container as a database listener.
     */
    public long getId(){ return 0; }
}
