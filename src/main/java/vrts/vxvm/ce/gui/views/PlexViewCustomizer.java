/*
 * Fills a plex table with name, type, state, column count, stripe size, an optional device list
 * and a yes/no aligned flag. update first reads the OS type and block size from the shape data. It
 * then rebuilds the column list, adding the device column only when the OS type is 0. Next it
 * turns each row of the view into a VmPlex and stores text for type, state, column count, stripe
 * size, devices and alignment against that row. Finally it adds the columns and attaches the name
 * renderer. The OS type is tested once when choosing columns and again per row, and both tests use
 * the value read at the start.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.util.VmCompareSize;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.ce.gui.widgets.renderers.VmCapacityBarRenderer;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;

public class PlexViewCustomizer implements ICustomize{

	Vector						vColumns = null;
	/**
	 * This is read from the shape data on each update. Only the value 0 adds the device column and
	 * fills device names.
	 */
	int							OSType = 1;	
	NameCellRenderer			nameCellRenderer = new NameCellRenderer();
	VmCapacityBarRenderer		volumeRenderer = new VmCapacityBarRenderer();
	VmCompareNumberInString		nameComparator = new VmCompareNumberInString();
	VmCompareSize				sizeComparator = new VmCompareSize();
	int							blockSize = 512;
	

	ObTableColumn	plexNameCol			= new ObTableColumn(VxVmCommon.resource.getText("PLEX_NAME_ID"));
	ObTableColumn	plexTypeCol			= new ObTableColumn(VxVmCommon.resource.getText("PLEX_TYPE_ID"));
	ObTableColumn	plexStateCol		= new ObTableColumn(VxVmCommon.resource.getText("PLEX_STATE_ID"));
	ObTableColumn	plexColumnCol		= new ObTableColumn(VxVmCommon.resource.getText("PLEX_COLUMN_ID"));
	ObTableColumn	plexStripSizeCol	= new ObTableColumn(VxVmCommon.resource.getText("PLEX_STRIPE_SIZE_ID"));
	ObTableColumn	plexDeviceCol		= new ObTableColumn(VxVmCommon.resource.getText("PLEX_DEVICE_ID"));
	ObTableColumn	plexAlignedCol		= new ObTableColumn(VxVmCommon.resource.getText("SD_ALIGNED_ID"));

	int	nNameCol		=0;
	int	nTypeCol		=0;
	int	nStateCol		=0;
	int	nColumnCol		=0;
	int	nStripSizeCol	=0;
	int	nDeviceCol		=0;

	public void update(IData shapeData, Object tableView) {

		// Both values are read before any row is handled, so the column choice and the row filling
		// agree on the OS type.
		OSType = VxVmCommon.getOSType(shapeData);
		blockSize = VxVmCommon.getBlockSize(shapeData);
		
		ObTableViewCustomizer	view = (ObTableViewCustomizer)tableView;
		view.setViewCustomizerId(this.getClass().getName());
		
		Vector							rowVector = view.getRowHeader();
		if (rowVector == null || rowVector.size()<=0) return ;	//if nothing selected
		IData							rowData = (IData)rowVector.elementAt(0);
		IData							rowShapeData = null;
		
		if (VxVmCommon.isGenericGroup(shapeData)) 	
			rowShapeData = rowData ;
		
		if (vColumns == null) {
			vColumns = new Vector();
		} else {
			vColumns.removeAllElements();
		}
		
		vColumns.addElement(plexNameCol);				// add in the first column
		vColumns.addElement(plexTypeCol);
		vColumns.addElement(plexStateCol);
		vColumns.addElement(plexColumnCol);
		vColumns.addElement(plexStripSizeCol);
		// the device column is only shown for OS type 0
		if(OSType == 0){
			// A fresh device column replaces the field on every update with OS type 0. The per-row
			// setValue calls below use this same object, so the values land in the column that is
			// actually added.
			plexDeviceCol			= new ObTableColumn(VxVmCommon.resource.getText("PLEX_DEVICE_ID"));
			vColumns.addElement(plexDeviceCol);
		}
		// Aligned is always the last column, so its position shifts by one depending on whether
		// the device column is present.
		vColumns.addElement(plexAlignedCol);
		
for (int j = 0; j < view.getRowCount(); j++)
		{
			rowData = (IData)rowVector.elementAt(j);
			if (rowData == null)
				continue;
			VmPlex plex = null;
			// A row that is not a plex is logged and skipped. The remaining rows and the column
			// setup still run.
			try { plex = VmObjectFactory.createPlex(rowData);}
			catch (InvalidTypeException e)
			{	Bug.log(e);
				continue;}
			
			String plexType = null;
				plexType = plex.getTypeString();
				//check if this one is empty 
				plexType = checkForEmpty(plexType);
				if (plexTypeCol!= null)
					plexTypeCol.setValue(rowData,plexType );
			
			String plexState = null;
				plexState = plex.getVxvmstateString();
				//check if this one is empty 
				plexState = checkForEmpty(plexState);
				if (plexStateCol!= null)
					plexStateCol.setValue(rowData,plexState);
				
			String plexColumn = null;
				// Column count and stripe size are numbers turned into text by string
				// concatenation; for example, 4 becomes "4".
				plexColumn = "" + plex.getNcol();
				//check if this one is empty 
				plexColumn = checkForEmpty(plexColumn);	
				if (plexColumnCol!= null)
					plexColumnCol.setValue(rowData,plexColumn );
				
			String stripeSize = null;
				stripeSize = "" + plex.getStripe_size();
				//check if this one is empty 
				stripeSize = checkForEmpty(stripeSize);
				if (plexStripSizeCol!= null)
					plexStripSizeCol.setValue(rowData,stripeSize );
				
			if(OSType == 0){
				String deviceName = "";
				// Disk names are joined, each followed by a space: disks d1 and d2 give "d1 d2 ".
				// A null or empty disk list leaves the text empty, which checkForEmpty then turns
				// into "-".
				Vector disks = plex.getDisks();
				if(disks != null){				
					for(int k=0;k<disks.size();k++){
						 VmDisk disk = (VmDisk)disks.elementAt(k);
						 deviceName = deviceName + disk.getName()+" ";
					}
					
				}
				deviceName = checkForEmpty(deviceName);
				if (plexDeviceCol!= null)
					plexDeviceCol.setValue(rowData,deviceName);
			}
				// The value starts as NO_ID text and switches to YES_ID only when the plex reports
				// that it is aligned.
				String alignedState = VxVmCommon.resource.getText("NO_ID");
				if(plex.getAligned())
					alignedState = VxVmCommon.resource.getText("YES_ID");
					
				if(plexAlignedCol != null)
					plexAlignedCol.setValue(rowData, alignedState);				
				
			
		}		
		
		// All columns, including the optional device column, are added to the view only after the
		// rows are filled.
		for (int i = 0; i < vColumns.size(); i++) {
			view.addColumn((ObTableColumn) vColumns.elementAt(i));
		}

		//***************************************************	PLEX NAME COLUMN
		//	
		if (plexNameCol != null) { view.setColumnRenderer(VxVmCommon.resource.getText("PLEX_NAME_ID"), nameCellRenderer); }
	}	
	
	/**
	 * Maps the empty string to "-" and returns any other text unchanged. For example, "" gives "-"
	 * and "RAID" gives "RAID".
	 */
	private String checkForEmpty(String emptyString){
		
		if(emptyString.length()<1) return "-";
		else
			return emptyString;
		
	}
}
