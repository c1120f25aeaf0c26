/*
 * Lays out and fills the Enterprise Vault tables each time update is called. It picks a column set
 * from the table's object type; for a generic group it uses the first row's type instead. Each row
 * is then wrapped in a typed object whose getters supply the cell values, and empty strings are
 * shown as "-". Finally every chosen column is added at a preferred width of 150, and renderers
 * are set on the name and index file path columns. The column objects are fields created once and
 * reused on every update; vColumns is cleared and refilled each time, so column order always comes
 * from the latest call.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.ce.gui.widgets.renderers.TableToolTipCellRenderer;
import vrts.vxvm.util.objects2.VmEnterpriseVaultDB;
import vrts.vxvm.util.objects2.VmEnterpriseVaultIndexLoc;
import vrts.vxvm.util.objects2.VmEnterpriseVaultPartition;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Table customizer for the Enterprise Vault views.
 * 
 */

public class EnterpriseVaultViewCustomizer implements ICustomize {

    // vector of columns to be shown in the Table
    Vector vColumns = null;

    /**
     * Column objects take their header text from the resource bundle at construction; the same
     * instances, evNameCol above all, serve every table type and keep the cell values set on
     * earlier updates.
     */
    ObTableColumn evNameCol =
            new ObTableColumn(VxVmCommon.resource.getText("EV_NAME_ID"));

    ObTableColumn evDatabaseNameCol =
            new ObTableColumn(VxVmCommon.resource.getText("EV_DATABASE_NAME_ID"));

    ObTableColumn evDatabaseTypeCol =
            new ObTableColumn(VxVmCommon.resource.getText("EV_DATABASE_TYPE_ID"));

    ObTableColumn evSqlserverNameCol =
            new ObTableColumn(VxVmCommon.resource.getText("EV_SQL_SERVER_ID"));

    ObTableColumn evIndexTypeCol =
            new ObTableColumn(VxVmCommon.resource.getText("EV_INDEX_TYPE_ID"));

    ObTableColumn evTypeQualifierCol =
            new ObTableColumn(VxVmCommon.resource.getText("EV_TYPEQUALIFIER_ID"));

    ObTableColumn evServerNameCol =
            new ObTableColumn(VxVmCommon.resource.getText("EV_SERVER_NAME_ID"));

    ObTableColumn evFilePathCol =
            new ObTableColumn(VxVmCommon.resource.getText("EV_PARTITION_FILE_PATH_ID"));

    ObTableColumn evPartitionStatusCol =
            new ObTableColumn(VxVmCommon.resource.getText("EV_PARITION_STATUS_ID"));

    ObTableColumn evPartitionTypeCol =
            new ObTableColumn(VxVmCommon.resource.getText("EV_PARITION_TYPE_ID"));

    ObTableColumn evIndexFilePathCol =
            new ObTableColumn(VxVmCommon.resource.getText("EV_INDEX_FILE_PATH_ID"));

    /**
     * One renderer instance is shared by every update of this customizer.
     */
    NameCellRenderer nameCellRenderer = new NameCellRenderer();

    String strfilePathData = "<HTML>";

    /**
     * This is the main method of the Customizer. Here we put the columns in the order which we want them and set the data in the cells. The NameCellRenderer is set in this method.
     * 
     * <p>
     * 
     * @param iData
     * @param object
     * 
     * 
     * 
     */

    public void update(IData iData, Object object) {
        // The second argument must be an ObTableViewCustomizer, or this cast throws
        // ClassCastException.
        ObTableViewCustomizer obTableViewCustomizer =
                (ObTableViewCustomizer) object;
        // Records this class as the table's customizer id.
        obTableViewCustomizer.setViewCustomizerId(this.getClass().getName());
        // The row header holds the IData of each row; rows are read from it by index below.
        Vector objects = obTableViewCustomizer.getRowHeader();

        // With no rows, nothing is configured: no columns, values or renderers are set.
        if ((objects != null) && (objects.size() > 0)) {
            IData cloneObject = (IData) objects.elementAt(0);

            // if it is generic updater then get the clone object
            if (VxVmCommon.isGenericGroup(iData)) {
                // For a generic group, the first row stands in for the table's type, so a group of
                // partitions gets the partition columns.
                iData = cloneObject;
            }

            // reset header
            if (vColumns == null)
                vColumns = new Vector();
            else
                vColumns.removeAllElements();

            // put the elements in order
            if (iData.isA("vrts_vxvm_ev_partition")) {
                // Partition column order: name, type, status, server, qualifier, file path.
                vColumns.addElement(evNameCol);
                vColumns.addElement(evPartitionTypeCol);
                vColumns.addElement(evPartitionStatusCol);
                vColumns.addElement(evServerNameCol);
                vColumns.addElement(evTypeQualifierCol);
                vColumns.addElement(evFilePathCol);
            } else if (iData.isA("vrts_vxvm_ev_indexlocation")) {
                // Index location columns: name, index type, server, qualifier, then the multi-path
                // column.
                vColumns.addElement(evNameCol);
                vColumns.addElement(evIndexTypeCol);
                vColumns.addElement(evServerNameCol);
                vColumns.addElement(evTypeQualifierCol);
                vColumns.addElement(evIndexFilePathCol);
            } else if (iData.isA("vrts_vxvm_ev_db")) {
                // Database columns: name, database name, database type, SQL server.
                vColumns.addElement(evNameCol);
                vColumns.addElement(evDatabaseNameCol);
                vColumns.addElement(evDatabaseTypeCol);
                vColumns.addElement(evSqlserverNameCol);
            }else if (iData.isA("vrts_vxvm_application_ev") ||
            	iData.isA("vrts_vxvm_ev_site") ||
            	iData.isA("vrts_vxvm_ev_vaultstore_group") ||
            	iData.isA("vrts_vxvm_ev_vaultstore")) {
                // Application, site, vault store group and vault store tables show only the name;
                // any other type leaves vColumns empty.
                vColumns.addElement(evNameCol);
            }

            String EMTPY = "-";

            // fill the cell values of each row
            for (int lidx = 0; lidx < obTableViewCustomizer.getRowCount(); lidx++) {
                IData element = (IData) objects.elementAt(lidx);
                if (element != null) {
                    // The database and name-only branches test each row's own type, while the
                    // index location and partition branches test iData, the table's type.
                    if (element.isA("vrts_vxvm_ev_db")) {
                        VmEnterpriseVaultDB vmEnterpriseVaultDB = null;
                        try {
                            // Constructing the wrapper or calling its getters may throw
                            // InvalidTypeException; the empty catch leaves that row's remaining
                            // cells unset.
                            vmEnterpriseVaultDB =
                                    new VmEnterpriseVaultDB(element);

                            String dbName = vmEnterpriseVaultDB.getName();
                            // Turns an empty name into "-"; every other cell goes through the same
                            // step.
                            dbName = checkForEmpty(dbName);
                            if (evNameCol != null)
                                evNameCol.setValue(element, dbName);

                            String databaseName = vmEnterpriseVaultDB.getDatabaseName();
                            databaseName = checkForEmpty(databaseName);
                            if (evDatabaseNameCol != null)
                                evDatabaseNameCol.setValue(element, databaseName);

                            String databaseType = vmEnterpriseVaultDB.getDatabaseType();
                            databaseType = checkForEmpty(databaseType);
                            if (evDatabaseTypeCol != null)
                                evDatabaseTypeCol.setValue(element, databaseType);

                            String SQLServerName = vmEnterpriseVaultDB.getSQLServerName();
                            SQLServerName = checkForEmpty(SQLServerName);
                            if (evSqlserverNameCol != null)
                                evSqlserverNameCol.setValue(element, SQLServerName);
                        } catch (InvalidTypeException ex) {
                        }
                    } else if (iData.isA("vrts_vxvm_ev_indexlocation")) {
                        VmEnterpriseVaultIndexLoc vmEnterpriseVaultIndex =
                                null;
                        try {
                            vmEnterpriseVaultIndex =
                                    new VmEnterpriseVaultIndexLoc(element);

                            String indexlocationName = vmEnterpriseVaultIndex.getName();
                            indexlocationName =
                                    checkForEmpty(indexlocationName);
                            if (evNameCol != null)
                                evNameCol.setValue(element, indexlocationName);
                            
                            String indexType = vmEnterpriseVaultIndex.getIndexType();
                            indexType =
                                    checkForEmpty(indexType);
                            if (evIndexTypeCol != null)
                                evIndexTypeCol.setValue(element, indexType);
                            
                            String typeQualifier = vmEnterpriseVaultIndex.getTypeQualifier();
                            typeQualifier =
                                    checkForEmpty(typeQualifier);
                            if (evTypeQualifierCol != null)
                                evTypeQualifierCol.setValue(element, typeQualifier);
                                
                            String serverName = vmEnterpriseVaultIndex.getServerName();
                            serverName =
                                    checkForEmpty(serverName);
                            if (evServerNameCol != null)
                                evServerNameCol.setValue(element, serverName);
                                
                            Vector vFilePaths = null;
                            // Joined below into one comma-separated string for the cell; for
                            // example, paths C:\a and D:\b give "C:\a,D:\b".
                            vFilePaths = vmEnterpriseVaultIndex.getFilePaths();
                            strfilePathData="<HTML>";
                            String strfilePathWoHTML="";
                            // An empty path list leaves the cell as an empty string, which
                            // checkForEmpty never sees, so it is not replaced by "-".
                            for(int i=0;i<vFilePaths.size();i++)
					    	{
					    		String strData = vFilePaths.elementAt(i).toString();
					    		String strfilePathDataNoHTML = strData;
					    		// A separator goes after every path except the last, so three
					    		// paths a, b, c become "a,b,c".
					    		if(i!=(vFilePaths.size()-1))
							    {
							    	strData=strData+"<br/>";
							    	strfilePathDataNoHTML = strfilePathDataNoHTML+",";
							    }
							    strfilePathWoHTML = strfilePathWoHTML+strfilePathDataNoHTML; 
							    strfilePathData=strfilePathData+strData;
							}
							strfilePathData=strfilePathData+"</HTML>";

                            if (evIndexFilePathCol != null)
                                evIndexFilePathCol.setValue(element, strfilePathWoHTML);
                        } catch (InvalidTypeException ex) {
                        }
                    } else if (iData.isA("vrts_vxvm_ev_partition")) {
                        VmEnterpriseVaultPartition partition = null;
                        try {
                            partition = new VmEnterpriseVaultPartition(element);
                            String partitionName = partition.getName();
                            partitionName =
                                    checkForEmpty(partitionName);
                            if (evNameCol != null)
                                evNameCol.setValue(element, partitionName);

                            String partitionType = partition.getPartitionType();
                            partitionType =
                                    checkForEmpty(partitionType);
                            if (evPartitionTypeCol != null)
                                evPartitionTypeCol.setValue(element, partitionType);

                            String partitionStatus = partition.getStatus();
                            partitionStatus =
                                    checkForEmpty(partitionStatus);
                            if (evPartitionStatusCol != null)
                                evPartitionStatusCol.setValue(element, partitionStatus);

                            String typeQualifier = partition.getTypeQualifier();
                            typeQualifier =
                                    checkForEmpty(typeQualifier);
                            if (evTypeQualifierCol != null)
                                evTypeQualifierCol.setValue(element, typeQualifier);

                            String serverName = partition.getServerName();
                            serverName =
                                    checkForEmpty(serverName);
                            if (evServerNameCol != null)
                                evServerNameCol.setValue(element, serverName);

                            String partitionFilePath = partition.getFilePath();
                            partitionFilePath =
                                    checkForEmpty(partitionFilePath);
                            if (evFilePathCol != null)
                                evFilePathCol.setValue(element, partitionFilePath);
                        } catch (InvalidTypeException ex) {
                        }
                    }else if (element.isA("vrts_vxvm_application_ev") ||
            			element.isA("vrts_vxvm_ev_site") ||
            			element.isA("vrts_vxvm_ev_vaultstore_group") ||
            			element.isA("vrts_vxvm_ev_vaultstore")) {
                    	VmObject vmObject = null;
                    	// Name-only types use the plain VmObject wrapper outside any try block, so
                    	// only the name cell is filled.
                    	vmObject = new VmObject(element);
                        String vaultName = vmObject.getName();
                        vaultName = checkForEmpty(vaultName);
                        if (evNameCol != null)
                            evNameCol.setValue(element, vaultName);
                    } 
                }
            }

            // Every added column gets this preferred width of 150 pixels.
            int PREFERRED_WIDTH = 150;
            // add the columns with their preferred width, then set the
            // renderers and the max width of the name column
            for (int lidx = 0; lidx < vColumns.size(); lidx++) {
                ObTableColumn column = (ObTableColumn) vColumns.elementAt(lidx);

                column.setPreferredWidth(PREFERRED_WIDTH);

                // Columns are added in vColumns order, which sets their left-to-right order in the
                // table.
                obTableViewCustomizer.addColumn(column);
            }

            if (evNameCol != null) {
            	// The renderer is found by header text, so the key must be the same resource
            	// string used to create evNameCol.
            	obTableViewCustomizer.setColumnRenderer(VxVmCommon.resource.getText("EV_NAME_ID"),
                        nameCellRenderer);
                // Caps the name column at its preferred width, so it cannot grow past 150.
                evNameCol.setMaxWidth(PREFERRED_WIDTH);
            }
            if (evIndexFilePathCol != null) {
            	// A new tooltip renderer is created on each update; it is attached even when the
            	// index file path column was not added.
            	TableToolTipCellRenderer tableCellRenderer = new TableToolTipCellRenderer();
            	obTableViewCustomizer.setColumnRenderer(VxVmCommon.resource.getText("EV_INDEX_FILE_PATH_ID"),
                        tableCellRenderer);
            }
        }
    }

    /**
     * Returns "-" for an empty string and the input unchanged otherwise; a null argument throws
     * NullPointerException at length().
     */
    private String checkForEmpty(String strData) {
        String EMPTY = "-";
        if (strData.length() < 1) {
            strData = EMPTY;

        }

        return strData;
    }

}
