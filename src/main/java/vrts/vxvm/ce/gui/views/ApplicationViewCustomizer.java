/*
 * Fills an application table model with a name column and a state column whose per-row values come
 * from VmApplicationObject, and renders names with NameCellRenderer. update records its class name
 * as the model's customizer id, then rebuilds its reusable column list. It sets each row's values
 * and finally adds the columns to the model.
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
import vrts.vxvm.util.objects2.VmApplicationObject;

public class ApplicationViewCustomizer implements ICustomize
{
    NameCellRenderer nameCellRenderer = new NameCellRenderer();
    Vector vColumns                   = null;

    ObTableColumn    spNameCol        = 
                  new ObTableColumn( VxVmCommon.resource.getText(
                                          "SP_NAME_ID" ) );
    ObTableColumn    spStateCol        = 
              new ObTableColumn( VxVmCommon.resource.getText(
                                        "SP_STATE_ID" ) );

    /**
     * When the model has no rows, returns right after setting the customizer id. On later calls
     * vColumns is cleared rather than recreated, so the same two column objects are reused and
     * their values overwritten.
     */
    public void update( IData iData, Object iTableModel)
	{ 
	    ObTableViewCustomizer tmodel = (ObTableViewCustomizer)iTableModel;
            tmodel.setViewCustomizerId( this.getClass().getName() );
	    Vector rowHeader = tmodel.getRowHeader();
	    if( rowHeader == null || rowHeader.size() <= 0 )
		return;
	    IData  firstRowData  = (IData) rowHeader.elementAt(0);
	    if ( VxVmCommon.isGenericGroup( iData ) )
	        firstRowData = iData;
	    
	    if ( vColumns == null )
		vColumns  = new Vector();
	    else
		vColumns.removeAllElements();

            vColumns.addElement( spNameCol );
            vColumns.addElement( spStateCol );
			
	    final String dash = "-";
	    for(int j = 0; j<tmodel.getRowCount(); j++)
    	    {
	        IData rowData  = (IData) rowHeader.elementAt(j);
				
	        if( rowData != null )
	        {
		    String spName = null;	
		    String spState= null;
		    VmApplicationObject appOb;
                    // Rows that cannot be wrapped as application objects are skipped and get no
                    // name or state value.
                    try {
		        appOb = new VmApplicationObject( rowData );
                    } catch ( InvalidTypeException ite ) {
                        continue;
                    }
		    spName = appOb.getName();
		    spName = checkForEmpty( spName );
		    if( spNameCol != null )
		        spNameCol.setValue(rowData, spName );
                    spState = appOb.getState();
		    spState = checkForEmpty( spState );
		    if( spStateCol != null )
		        spStateCol.setValue(rowData, spState );
	        }
	    }	
                
	    for( int i = 0; i < vColumns.size(); i++ )
		tmodel.addColumn((ObTableColumn)vColumns.elementAt(i));
	    // The renderer is bound by the localized name column title, which must match the title
	    // spNameCol was built with.
	    if( spNameCol != null )
		tmodel.setColumnRenderer( VxVmCommon.resource.getText( "SP_NAME_ID" ), nameCellRenderer );
	}
	/**
	 * Turns an empty string into a dash, so "" shows as "-" while "Online" is returned unchanged.
	 * The argument must be non-null because its length is read.
	 */
	private String checkForEmpty( String iStr ) {
	    String res = iStr;
	    if( iStr.length() < 1 ) {
		final String dash = "-";
		res = dash;
	    }
	    return res;
	}
}
