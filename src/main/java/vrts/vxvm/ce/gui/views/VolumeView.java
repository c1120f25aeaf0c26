/*
 * Shows the volumes related to a selected storage object as table rows and lets the user delete
 * the selected volumes with the Delete key. makeRowVector finds the volumes in a different way for
 * each of five object types. It drops rows whose flags have the 2 bit set. It keeps the first
 * remaining row in the object field, which applyClientExtensionCustomization then uses in place of
 * its argument. Both constructors add the key listener to the table. deleteSelectedVolumes splits
 * the selection into basic and other volumes, confirms each group on its own and deletes each
 * group by a different route.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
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

public class VolumeView extends BaseTableView implements KeyListener {
    /**
     * First row left after filtering in the latest makeRowVector call that produced rows; a call
     * that yields no rows leaves the old value in place. applyClientExtensionCustomization
     * customizes from this object.
     */
    private IData object;
    /**
     * Set by the first makeRowVector call that finds it null; fillData passes it back in, and once
     * it is non-null makeRowVector builds rows instead of capturing.
     */
    private IData selectedObject = null;
    /**
     * Stays null when getTable() returns null, in which case no key listener is added and the
     * Delete key has no effect.
     */
    private ObTable mTable = null;

    public VolumeView() {
        super();
        mTable = getTable();
        if ( mTable != null ) {
            mTable.addKeyListener( this );
        }
    }

    public VolumeView( IData currentSelectedObject ) {
        // super() runs implicitly before the given object is stored in the inherited
        // m_currentSelectedObject.
        m_currentSelectedObject = currentSelectedObject;
        mTable = getTable();
        if ( mTable != null ) {
            mTable.addKeyListener( this );
        }
    }

    public final long getId() {
        return 0;
    }

    public final String getTitle() {
        return VxVmCommon.resource.getText( "Tab_VOLUMES" );
    }

    public final Image getIcon() {
        return VxVmImages.VOLUME.getImage();
    }

    public final void fillData() {
        makeRowVector( selectedObject );
    }

    protected final Vector makeRowVector( IData obj ) {
        // during bootstrap, console framework sees onegui clients incorrectly.
        // it first creates view with selected obj as null.
        // if that is the case, ignore that call as the final
        // correct id will be set in second iteration.
        if ( selectedObject == null ) {
            selectedObject = obj;
            return new Vector();
        } else if ( getClone() ) {
            // A cloned view builds its rows from the original object rather than from the
            // argument.
            obj = getOriginalObject();
        }
        if ( obj == null ) {
            return null;
        }
        IContainer parent = obj.getParentContainer();
        Vector objects = new Vector();
        Vector volIds = new Vector();
        if ( obj.isA( "vrts_vxvm_diskgroup" ) ) {
            try {
                // Disk groups list their child volume IDs, and the parent container turns those
                // IDs into objects; an XError is logged and leaves the row list empty.
                volIds = obj.getChildren( "vrts_vxvm_volume" );
                if ( volIds == null ) {
                    return objects;
                }
                objects = parent.getObjects( volIds );
            } catch ( XError e ) {
                Bug.log( getID(), e );
            }
        } else if ( obj.isA( "vrts_vxvm_disk" ) ) {
            volIds = new Vector();
            VmVolume vol;
            try {
                // For a disk, every volume it reports becomes a row; if the disk wrapper can't be
                // created, the failure is logged and no rows are added.
                volIds = VmObjectFactory.createDisk( obj ).getVolumesOnDisk();
                for ( int i = 0; i < volIds.size(); i++ ) {
                    vol = ( VmVolume )volIds.elementAt( i );
                    objects.addElement( vol.getIData() );
                }
            } catch ( InvalidTypeException e ) {
                Bug.log( getID(), "Create VmDisk failed" );
            }
        } else if ( obj.isA( "vrts_vxvm_vss_writer_subcomponent" ) ) {
            try {
                // Only the first volume is shown, even when several are returned.
                volIds = VmObjectFactory.createSubComponent( obj ).getVolumes();
                if ( volIds != null && volIds.size() > 0 ) {
                    VmVolume vol = ( VmVolume )volIds.firstElement();
                    objects.addElement( vol.getIData() );
                }
            } catch ( InvalidTypeException ex ) {
                Bug.log( this, ex );
            }
        } else if ( obj.isA( "vrts_vxvm_cdrom" ) ) {
            try {
                // As for a subcomponent, only the first returned volume is used.
                volIds = VmObjectFactory.createCdrom( obj ).getVolumesOnDisk();
                if ( volIds != null && volIds.size() > 0 ) {
                    objects.addElement( ( ( VmVolume )volIds.firstElement() ).getIData() );
                }
            } catch ( InvalidTypeException ex ) {
                Bug.log( this, ex );
            }
        } else if ( obj.isA( "vrts_vxvm_containervolume" ) ) {
            Vector partIds = VxVmCommon.getChildren( obj, "vrts_vxvm_partition" );
            if ( partIds != null && partIds.size() > 0 ) {
                VmVolume vol;
                // Each partition is handled on its own: a failure is logged and the loop moves on,
                // and a partition without a volume adds nothing.
                for ( int i = 0; i < partIds.size(); i++ ) {
                    try {
                        vol = VmObjectFactory.createPartition( ( IData )partIds.elementAt( i ) ).getVolume();
                        if ( vol != null ) {
                            objects.addElement( vol.getIData() );
                        }
                    } catch ( InvalidTypeException e ) {
                        Bug.log( getID(), "Unable to create VmWinPartition" );
                    }
                }
            }
        }

        obj.getType();
        // Objects matching none of the branches above also end here, with an empty vector.
        if ( objects.size() == 0 ) {
            return objects;
        }

        // view specific objects filter
        Vector viewDisplayObjs = new Vector();
        IData tmpObj;
        long flags = 0;
        for ( int i = 0; i < objects.size(); i++ ) {
            tmpObj = ( IData )objects.elementAt( i );
            flags = tmpObj.getFlags();
            // Rows whose flags have the 2 bit set are left out: flags 3 gives 3 & 2 = 2 and is
            // dropped, while flags 5 gives 0 and is kept.
            if ( ( flags & 2L ) == 0 ) {
                viewDisplayObjs.add( tmpObj );
            }
        }

        if ( viewDisplayObjs.size() > 0 ) {
            object = ( IData )viewDisplayObjs.elementAt( 0 );
        }
        return viewDisplayObjs;
    }


    /**
     * Parse the given object's extension for customizing the view.
     */
    protected final void applyClientExtensionCustomization( IData obj ) {

        // The argument is ignored, and customization uses the first displayed row instead. The
        // shared VxVmCommon.isShowHost flag is false only while the super call runs, and
        // afterwards it is set to true whatever it held before. VolumeViewCustomizer.update reads
        // this flag to decide whether to add a host column.
        if ( object != null ) {
            VxVmCommon.isShowHost = false;
            super.applyClientExtensionCustomization( object );
            VxVmCommon.isShowHost = true;
        }
    }

    public final String getID() {
        return "VxVmVolumeView";
    }

    // Deletes the volumes selected in the table after confirmation.
    private void deleteSelectedVolumes() {
        // The selected row indices are used directly as positions in the model's row header to
        // find the IData behind each row.
        Vector objs = ( ( ObTableModel )mTable.getModel() ).getRowHeader();

        int rowSelected = mTable.getSelectedRowCount();
        int[] selectedrows = mTable.getSelectedRows();

        if ( selectedrows.length == 0 ) {
            return;
        }

        Vector vRegularVols = new Vector();
        Vector vWinVols = new Vector();

        for ( int i = 0; i < rowSelected; i++ ) {
            IData obj = ( IData )objs.elementAt( selectedrows[ i ] );
            try {
                // Rows that can't be wrapped as a VmVolume are skipped silently. Basic volumes and
                // the rest go to separate lists because they are deleted by different routes.
                VmVolume volume = new VmVolume( obj );
                if ( volume.isBasicVolume() ) {
                    vWinVols.add( volume );
                } else {
                    vRegularVols.add( volume );
                }
            } catch ( InvalidTypeException ex ) {
            }
        }

        if ( vRegularVols.size() > 0 ) {
            VolDeleteAction volDeleteAction = new VolDeleteAction( vRegularVols );
            // The dialog title is derived from the first volume of the group.
            String dialogTitle = VxVmCommon.getLocalizedDialogTitle( "VOL_DELETE_ID", ( ( VmVolume )vRegularVols.elementAt( 0 ) ).getIData() );
            String msg = VxVmCommon.resource.getText( "DELETE_MSG_ID" );
            String multimsg = VxVmCommon.resource.getText( "MULTI_DELETE_MSG_ID" );

            Vector vVolumes = new Vector();
            // A null result deletes nothing; otherwise the returned Vector holds the volumes that
            // are passed to VolDeleteAction as one batch.
            Object retval = new QueryConfirmation( dialogTitle, msg, multimsg, vRegularVols ).makeQuery();
            if ( retval != null ) {
                vVolumes = ( Vector )retval;
                volDeleteAction.deleteVolumes( vVolumes );
            }
        }

        // Basic volumes get their own confirmation after the other group, and each confirmed
        // volume is deleted separately through deleteWinVolumes.
        if ( vWinVols.size() > 0 ) {
            String dialogTitle = VxVmCommon.getLocalizedDialogTitle( "VOL_DELETE_ID", ( ( VmVolume )vWinVols.elementAt( 0 ) ).getIData() );
            String msg = VxVmCommon.resource.getText( "DELETE_MSG_ID" );
            String multimsg = VxVmCommon.resource.getText( "MULTI_DELETE_MSG_ID" );

            Vector vVolumes = new Vector();
            Object retval = new QueryConfirmation( dialogTitle, msg, multimsg, vWinVols ).makeQuery();
            if ( retval != null ) {
                vVolumes = ( Vector )retval;
                for ( int i = 0; i < vVolumes.size(); i++ ) {
                    deleteWinVolumes( ( VmVolume )vVolumes.elementAt( i ) );
                }
            }
        }
    }

    /**
     * Searches the volume's interface GUIDs for one equal, ignoring case, to the fixed ID below.
     * Through that interface it sends a single dispatch operation that carries the object ID, that
     * interface ID and an empty property set. The loop stops after the first match even when the
     * dispatch throws, which is only logged. If no interface matches, nothing is sent.
     */
    private void deleteWinVolumes( VmVolume volume ) {
        Vector vInterfaceIds = volume.getIData().queryInterfaces();
        String stInterfaceID = "{914440ac-cb6c-49fb-8998-00afb9b6f73c}";
        IData data = volume.getIData();

        for ( int j = 0; j < vInterfaceIds.size(); j++ ) {
            GUID guid = ( GUID )vInterfaceIds.elementAt( j );
            if ( !guid.toString().equalsIgnoreCase( stInterfaceID ) ) {
                continue;
            }
            try {
                ISISOperation op = new ISISOperation( 0, 10002 );
                PropertySet ps = new PropertySet();

                op.setOperationValue( "ObjectId", data.getId() );
                op.setOperationValue( "InterfaceId", guid );
                op.setOperationValue( "InputPropertySet", ps );
                data.callDispatch( op );

            } catch ( XError err ) {
                Bug.log( err );
            }
            break;
        }
    }

    public final void keyPressed( KeyEvent e ) {
        // Only the Delete key acts here; other keys, and all released and typed events, are
        // ignored.
        if ( ( e.getKeyCode() == KeyEvent.VK_DELETE ) ) {
            deleteSelectedVolumes();
        }
    }

    public void keyReleased( KeyEvent e ) {
    }

    public void keyTyped( KeyEvent e ) {
    }
}
