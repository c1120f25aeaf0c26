/*
 * Fills and configures the columns of a volume table. update receives the table's data object and
 * an ObTableViewCustomizer, then reads the OS type and the block size. It writes one display
 * string per column for every row that can be wrapped as a VmVolume, then adds the chosen columns
 * and sets renderers, comparators and the default sort. Before a row is read, each of its cells
 * except the host cell is set to "-", so rows that fail to wrap or lack a disk group still show a
 * placeholder. The shared VxVmCommon.isShowHost flag adds a leading host column, and an OS type of
 * 0 adds the VM name column.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.common.preferences.VPreferences;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.onegui.vm.util.VNumUtil;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.util.VmCompareSize;
import vrts.vxvm.ce.gui.util.VmCompareVolumeName;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.ce.gui.widgets.renderers.VmCapacityBarRenderer;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

public class VolumeViewCustomizer implements ICustomize {
    /**
     * Columns to add in the current update call; created once and emptied at the start of each
     * later call, so entries from an earlier call do not pile up.
     */
    Vector vColumns = null;
    /**
     * Reread from the data object at the start of every update; only the value 0 adds the VM name
     * column.
     */
    int OSType = 1;
    NameCellRenderer nameCellRenderer = new NameCellRenderer();
    VmCapacityBarRenderer volumeRenderer = new VmCapacityBarRenderer();
    VmCompareNumberInString nameComparator = new VmCompareNumberInString();
    VmCompareVolumeName volumeNameComparator = new VmCompareVolumeName();
    VmCompareSize sizeComparator = new VmCompareSize();
    /**
     * Block size used for size formatting; update refreshes it from the data object before any
     * use, so the starting 512 is always replaced.
     */
    int blockSize = 512;
    public boolean bFromVxVm = false;

    /**
     * Each column title comes from a resource key, and the same keys are looked up again at the
     * end of update to attach renderers and comparators by title, so a column and its later lookup
     * must use the same key.
     */
    ObTableColumn volNameCol = new ObTableColumn( VxVmCommon.resource.getText( "VOL_NAME_ID" ) );
    ObTableColumn volVMNameCol = new ObTableColumn( VxVmCommon.resource.getText( "VOL_VMNAME_ID" ) );
    ObTableColumn volSizeCol = new ObTableColumn( VxVmCommon.resource.getText( "VOL_SIZE_ID" ) );
    ObTableColumn volLayoutCol = new ObTableColumn( VxVmCommon.resource.getText( "VOL_LAYOUT_ID" ) );
    ObTableColumn volStatusCol = new ObTableColumn( VxVmCommon.resource.getText( "VOL_STATUS_ID" ) );
    ObTableColumn volMirrorCol = new ObTableColumn( VxVmCommon.resource.getText( "VOL_#_COPIES_ID" ) );
    ObTableColumn volLogCol = new ObTableColumn( VxVmCommon.resource.getText( "VOL_HAS_LOG_ID" ) );
    ObTableColumn volDgCol = new ObTableColumn( VxVmCommon.resource.getText( "VOL_GROUP_NAME_ID" ) );
    ObTableColumn volSharedCol = new ObTableColumn( VxVmCommon.resource.getText( "VOL_SHARED_ID" ) );
    ObTableColumn volFsCol = new ObTableColumn( VxVmCommon.resource.getText( "VOL_FILE_SYSTEM_ID" ) );
    ObTableColumn volMountPointCol = new ObTableColumn( VxVmCommon.resource.getText( "VOL_FS_MOUNT_POINT_ID" ) );
    ObTableColumn volCapacityCol = new ObTableColumn( VxVmCommon.resource.getText( "VOL_FS_CAPACITY_ID" ) );
    ObTableColumn volFreeSpaceCol = new ObTableColumn( VxVmCommon.resource.getText( "VOL_FS_FREE_SPACE_ID" ) );
    ObTableColumn volUsageCol = new ObTableColumn( VxVmCommon.resource.getText( "VOL_CAPACITY_ID" ) );
    ObTableColumn volAlignedCol = new ObTableColumn( VxVmCommon.resource.getText( "SD_ALIGNED_ID" ) );
    ObTableColumn volHostCol = new ObTableColumn( VxVmCommon.resource.getText( "HOST_ID" ) );
    ObTableColumn volSiteCol = new ObTableColumn( VxVmCommon.resource.getText( "VOL_SITE_ID" ) );

    int nNameCol = 0;
    int nVMNameCol = 0;
    int nSizeCol = 0;
    int nLayoutCol = 0;
    int nStatusCol = 0;
    int nMirrorCol = 0;
    int nLogCol = 0;
    int nDgCol = 0;
    int nSharedCol = 0;
    int nFsCol = 0;
    int nMountPointCol = 0;
    int nCapacityCol = 0;
    int nFreeSpaceCol = 0;
    int nUsageCol = 0;
    int nHostCol = 0;

    public void update( IData data, Object obj ) {
        // User preferences are loaded into the shared VxVmCommon.vup only when it is still null,
        // and later calls reuse them.
        if ( VxVmCommon.vup == null ) {
            VxVmCommon.vup = VPreferences.getUserPreferences( VxVmCommon.appname );
        }

        // OS type and block size come from the original data object, before it may be replaced by
        // the first row below.
        OSType = VxVmCommon.getOSType( data );
        blockSize = VxVmCommon.getBlockSize( data );

        ObTableViewCustomizer customizer = ( ObTableViewCustomizer )obj;
        customizer.setViewCustomizerId( this.getClass().getName() );

        Vector vObjects = customizer.getRowHeader();
        // With no rows, update returns here: the customizer id is already set, but no values,
        // columns or renderers are added.
        if ( vObjects == null || vObjects.size() <= 0 ) {
            return;
        }

        IData firstObj = ( IData )vObjects.elementAt( 0 );
        // For a generic group, the first row replaces data before the file system objects are
        // fetched.
        if ( VxVmCommon.isGenericGroup( data ) ) {
            data = firstObj;
        }

        if ( vColumns == null ) {
            vColumns = new Vector();
        } else {
            vColumns.removeAllElements();
        }

        // When present, the host column is the first entry, ahead of the fixed sequence below.
        if ( VxVmCommon.isShowHost ) {
            vColumns.addElement( volHostCol );
        }

        // The order of these additions is the order in which the columns are later passed to
        // addColumn.
        vColumns.addElement( volNameCol );
        vColumns.addElement( volDgCol );
        vColumns.addElement( volStatusCol );
        vColumns.addElement( volSizeCol );
        vColumns.addElement( volFreeSpaceCol );
        vColumns.addElement( volLayoutCol );
        vColumns.addElement( volFsCol );
        vColumns.addElement( volVMNameCol );
        vColumns.addElement( volMirrorCol );
        vColumns.addElement( volLogCol );
        vColumns.addElement( volUsageCol );
        vColumns.addElement( volAlignedCol );
        vColumns.addElement( volSiteCol );

        if ( OSType == 0 ) {
            VmObjectFactory.getObjects( data, "vrts_fs_nt" );
        } else {
            VmObjectFactory.getObjects( data, "vrts_fs_basic" );
        }

        // Rows are counted by the customizer but fetched from the row header vector, so the loop
        // relies on that vector holding at least getRowCount() elements.
        for ( int i = 0; i < customizer.getRowCount(); i++ ) {
            IData rowObj = ( IData )vObjects.elementAt( i );
            if ( rowObj == null ) {
                continue;
            }

            String notAvailable = "-";

            // in case of site based box we will get all columns which
            // will be not proper for site type few of them are: free space, capacity,...etc.
            // So, default value is set. Most probably will be changed when a valid object is retrieved.
            if ( volVMNameCol != null )
                volVMNameCol.setValue( rowObj, notAvailable );
            if ( volLayoutCol != null )
                volLayoutCol.setValue( rowObj, notAvailable );
            if ( volSizeCol != null )
                volSizeCol.setValue( rowObj, notAvailable );
            if ( volStatusCol != null )
                volStatusCol.setValue( rowObj, notAvailable );
            if ( volMirrorCol != null )
                volMirrorCol.setValue( rowObj, notAvailable );
            if ( volLogCol != null )
                volLogCol.setValue( rowObj, notAvailable );
            if ( volSharedCol != null )
                volSharedCol.setValue( rowObj, notAvailable );
            if ( volDgCol != null )
                volDgCol.setValue( rowObj, notAvailable );
            if ( volFsCol != null )
                volFsCol.setValue( rowObj, notAvailable );
            if ( volMountPointCol != null )
                volMountPointCol.setValue( rowObj, notAvailable );
            if ( volCapacityCol != null )
                volCapacityCol.setValue( rowObj, notAvailable );
            if ( volFreeSpaceCol != null )
                volFreeSpaceCol.setValue( rowObj, notAvailable );
            if ( volNameCol != null )
                volNameCol.setValue( rowObj, notAvailable );
            if ( volSiteCol != null )
                volSiteCol.setValue( rowObj, notAvailable );

            // If createVolume throws, the row keeps the "-" placeholders set above and gets no
            // host value, because the host column is not given a default.
            try {
                VmVolume vol = VmObjectFactory.createVolume( rowObj );
                String tmp;
                String hostName = VxVmCommon.getHostName( rowObj );

                if ( volHostCol != null )
                    volHostCol.setValue( rowObj, hostName );

                tmp = vol.getName();
                tmp = checkForEmpty( tmp );
                if ( volNameCol != null )
                    volNameCol.setValue( rowObj, tmp );

                tmp = vol.getVMName();
                tmp = checkForEmpty( tmp );
                if ( volVMNameCol != null )
                    volVMNameCol.setValue( rowObj, tmp );

                tmp = vol.getVolumeType();
                tmp = checkForEmpty( tmp );
                if ( volLayoutCol != null )
                    volLayoutCol.setValue( rowObj, tmp );

                // vol.getSize() is formatted without any division; the arguments 5, SHORT_DISPLAY
                // and 3 are the same for all three size values.
                tmp = VNumUtil.sizeToGridDisplayUnits( vol.getSize(),
                    ( byte )5, VNumUtil.SHORT_DISPLAY, 3, blockSize );
                tmp = checkForEmpty( tmp );
                if ( volSizeCol != null )
                    volSizeCol.setValue( rowObj, tmp );

                tmp = vol.getVolumeStatus();
                tmp = checkForEmpty( tmp );
                if ( volStatusCol != null )
                    volStatusCol.setValue( rowObj, tmp );

                // Concatenating with an empty string turns the mirror count into a decimal string
                // that is never empty, e.g. 2 becomes "2".
                tmp = vol.getNummirrors() + "";
                tmp = checkForEmpty( tmp );
                if ( volMirrorCol != null )
                    volMirrorCol.setValue( rowObj, tmp );

                tmp = vol.getLogType();
                tmp = checkForEmpty( tmp );
                if ( volLogCol != null )
                    volLogCol.setValue( rowObj, tmp );

                // Unlike the other text columns, the file system type skips checkForEmpty, so an
                // empty type is shown as an empty cell.
                tmp = vol.getFileSystemType();
                if ( volFsCol != null )
                    volFsCol.setValue( rowObj, tmp );

                long capacity = vol.getFileSystemCapacity();
                // File system capacity is divided by blockSize before formatting, unlike
                // vol.getSize(). With blockSize 512, 1048576 becomes 2048, and integer division
                // drops any remainder, so 1000 becomes 1.
                capacity = capacity / ( blockSize );
                tmp = VNumUtil.sizeToGridDisplayUnits( capacity, ( byte )5, VNumUtil.SHORT_DISPLAY, 3, blockSize );
                if ( volCapacityCol != null )
                    volCapacityCol.setValue( rowObj, tmp );

                long freespace = vol.getFileSystemFreeSpace();
                // Free space is divided in the same way, e.g. 1536 / 512 = 3.
                freespace = freespace / ( blockSize );
                tmp = VNumUtil.sizeToGridDisplayUnits( freespace, ( byte )5, VNumUtil.SHORT_DISPLAY, 3, blockSize );
                if ( volFreeSpaceCol != null )
                    volFreeSpaceCol.setValue( rowObj, tmp );


                // Site types 0, 1 and 2 map to their resource texts, and any other value keeps
                // "-"; getVolumeSiteType may be called up to three times here.
                if ( vol.getVolumeSiteType() == 0 )
                    tmp = VxVmCommon.resource.getText( "ChangeSiteVolumeType_SiteLess" );
                else if ( vol.getVolumeSiteType() == 1 )
                    tmp = VxVmCommon.resource.getText( "ChangeSiteVolumeType_SiteSeparated" );
                else if ( vol.getVolumeSiteType() == 2 )
                    tmp = VxVmCommon.resource.getText( "ChangeSiteVolumeType_SiteConfined" );
                else
                    tmp = notAvailable;

                if ( volSiteCol != null )
                    volSiteCol.setValue( rowObj, tmp );

                VmDiskGroup dg = vol.getDiskGroup();
                // Without a disk group, the group and shared columns keep their "-" placeholders.
                if ( dg != null ) {
                    tmp = dg.getName();
                    tmp = checkForEmpty( tmp );

                    if ( volDgCol != null )
                        volDgCol.setValue( rowObj, tmp );

                    if ( dg.getShared() ) {
                        tmp = VxVmCommon.resource.getText( "YES_ID" );
                    } else {
                        tmp = VxVmCommon.resource.getText( "NO_ID" );
                    }
                    if ( volSharedCol != null )
                        volSharedCol.setValue( rowObj, tmp );
                }

                // Aligned defaults to the NO text and switches to YES only when getAligned()
                // returns true.
                tmp = VxVmCommon.resource.getText( "NO_ID" );
                if ( vol.getAligned() ) {
                    tmp = VxVmCommon.resource.getText( "YES_ID" );
                }
                if ( volAlignedCol != null )
                    volAlignedCol.setValue( rowObj, tmp );
            } catch ( InvalidTypeException excep ) {
                // ignore this obj, the customizer may be bound to other views
                // which contains other winobjs in the vector
            }
        }

        for ( int i = 0; i < vColumns.size(); i++ ) {
            ObTableColumn column = ( ObTableColumn )vColumns.elementAt( i );
            if ( column != null ) {
                // Every column in vColumns except the VM name column is added; the VM name column
                // is added only when OSType is 0.
                if ( column.equals( volVMNameCol ) ) {
                    if ( OSType == 0 ) {
                        customizer.addColumn( column );
                    }
                } else {
                    customizer.addColumn( column );
                }
            }
        }
        if ( volNameCol != null ) {
            // The name column is fixed at 120 wide, sorted with the volume name comparator and
            // made the default sort column.
            volNameCol.setPreferredWidth( 120 );
            volNameCol.setWidth( 120 );
            customizer.setColumnRenderer( VxVmCommon.resource.getText( "VOL_NAME_ID" ), nameCellRenderer );
            customizer.setComparator( VxVmCommon.resource.getText( "VOL_NAME_ID" ), volumeNameComparator );
            customizer.setDefaultSortColumn( VxVmCommon.resource.getText( "VOL_NAME_ID" ) );
        }

        if ( volUsageCol != null ) {
            // The title looked up by VOL_CAPACITY_ID belongs to volUsageCol, not to
            // volCapacityCol, which uses VOL_FS_CAPACITY_ID.
            customizer.setColumnRenderer(
                VxVmCommon.resource.getText( "VOL_CAPACITY_ID" ),
                volumeRenderer );
        }

        if ( volSizeCol != null ) {
            // Size, capacity and free space all share the same size comparator instance.
            customizer.setComparator(
                VxVmCommon.resource.getText( "VOL_SIZE_ID" ),
                sizeComparator );
        }

        if ( volCapacityCol != null ) {
            customizer.setComparator(
                VxVmCommon.resource.getText( "VOL_FS_CAPACITY_ID" ),
                sizeComparator );
        }

        if ( volFreeSpaceCol != null ) {
            customizer.setComparator(
                VxVmCommon.resource.getText( "VOL_FS_FREE_SPACE_ID" ),
                sizeComparator );
        }
    }

    private String checkForEmpty( String tmp ) {
        // Only an empty string is replaced; any non-empty text, including whitespace, is returned
        // unchanged.
        if ( tmp.length() < 1 ) {
            tmp = "-";
        }
        return tmp;
    }
}
