/*
 * Fills the shadow storage table. Each row object is wrapped as a diff area, and its target
 * volume, maximum size, allocated size and snapshot count go into four reused columns. Sizes are
 * turned into block counts using the prototype's block size and formatted for the grid, while a
 * negative maximum shows a no-limit label instead. Once all values are set, the columns are
 * registered. The target volume column gets a fixed width and becomes the default sort, and both
 * size columns share one size comparator.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.onegui.vm.util.VNumUtil;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.util.VmCompareSize;
import vrts.vxvm.ce.gui.widgets.renderers.NameCellRenderer;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VolDiffArea;

public  class ShadowStorageViewCustomizer implements ICustomize
{
	Vector vColumns = null;
    NameCellRenderer nameCellRenderer = new NameCellRenderer();
	VmCompareNumberInString nameComparator = new VmCompareNumberInString();
	VmCompareSize sizeComparator = new VmCompareSize();
	int blockSize = 512;
	
	ObTableColumn targetVolumeCol     = new ObTableColumn(VxVmCommon.resource.getText("SHADOW_TARGET_VOLUME"));
	ObTableColumn maxSizeCol          = new ObTableColumn(VxVmCommon.resource.getText("SHADOW_MAX_SIZE"));
	ObTableColumn allocatedSizeCol    = new ObTableColumn(VxVmCommon.resource.getText("SHADOW_ALLOCATED_SIZE"));
	ObTableColumn numSnapshotsCol     = new ObTableColumn(VxVmCommon.resource.getText("SHADOW_NO_SNAPSHOTS"));
	
	public void update(IData prototype, Object context)
	{
		ObTableViewCustomizer tableContext = (ObTableViewCustomizer)context;
		tableContext.setViewCustomizerId(getClass().getName());
		Vector rowVector = tableContext.getRowHeader();
        // An empty or missing row header returns before any column is registered.
        if (rowVector == null || rowVector.size() <= 0) return;
        
		IData obj = (IData) rowVector.elementAt(0);
				
		// vColumns is cleared and refilled so repeated updates keep exactly these four columns in
		// this order.
		if (vColumns == null) {
			vColumns = new Vector();
		} else {
			vColumns.removeAllElements();
		}
		
		vColumns.addElement(targetVolumeCol);
		vColumns.addElement(maxSizeCol);
		vColumns.addElement(allocatedSizeCol);
		vColumns.addElement(numSnapshotsCol);
		
		String noname = "-";
		
		// Every size below is divided by this value, so it must not be zero. For example, 1048576
		// with a block size of 512 gives 2048 blocks before formatting.
		int blockSize = VxVmCommon.getBlockSize(prototype);
		long size = 0;
			
		for (int idx = 0; idx < tableContext.getRowCount(); idx++) {
			obj = (IData) rowVector.elementAt(idx);
			if (obj != null) {
				try
				{
					// A row that is not a diff area throws InvalidTypeException, which the catch
					// below swallows, so that row stays blank and the loop moves on.
					VolDiffArea diffArea = VmObjectFactory.createDiffArea(obj);

					String name = diffArea.getTargetVolume();
					// drop the trailing character to get the volume name
					name = name.substring(0, name.length() - 1);
					// The trimmed text is only a fallback: when a matching volume is found, its
					// own name is shown instead.
					VmVolume volume = VmObjectFactory.getVolumeWithVolumeName(obj, name);
					if (volume != null) name = volume.getName();
					if (targetVolumeCol != null) targetVolumeCol.setValue(obj, name);
					
					size = diffArea.getMaxSize();
					// A negative maximum stands for no limit and shows a resource label rather
					// than a size.
					if (size < 0) {
						if (maxSizeCol != null) maxSizeCol.setValue(obj, VxVmCommon.resource.getText("SHADOW_NO_LIMIT"));
					} else {
						// The size is passed as a block count together with the block size; the
						// remaining arguments fix the display style.
						name = VNumUtil.sizeToGridDisplayUnits(size / blockSize, (byte)5, VNumUtil.SHORT_DISPLAY, 3, blockSize);
						if (maxSizeCol != null) maxSizeCol.setValue(obj, name);
					}
					
					size = diffArea.getAllocatedSize();
					name = VNumUtil.sizeToGridDisplayUnits(size / blockSize, (byte)5, VNumUtil.SHORT_DISPLAY, 3, blockSize);
					if (allocatedSizeCol != null) allocatedSizeCol.setValue(obj, name);
					
					// Concatenating an int never yields an empty string, so checkForEmpty leaves
					// the count as is.
					name = diffArea.getNumCowSnapshots() + "";					
					name = checkForEmpty(name);	
					if (numSnapshotsCol != null) numSnapshotsCol.setValue(obj, name);
					
				}
				catch(InvalidTypeException invalidTypeException){}
			} 
		} 
					
		// Columns are registered in vColumns order only after every row's values are set.
		for (int i = 0; i < vColumns.size(); i++) {
			tableContext.addColumn((ObTableColumn)vColumns.elementAt(i));
		}
		
		if (targetVolumeCol != null) 
		{
			targetVolumeCol.setPreferredWidth(100);  // default size in pixels we want to see
			targetVolumeCol.setWidth(100);
			// Comparator and default sort are keyed by the column's display title, the same
			// resource text the column was built with.
			tableContext.setComparator(VxVmCommon.resource.getText("SHADOW_TARGET_VOLUME"), nameComparator);
			tableContext.setDefaultSortColumn(VxVmCommon.resource.getText("SHADOW_TARGET_VOLUME"));
		}
		
		if (maxSizeCol != null) 
		{
			// The maximum and allocated size columns share a single comparator instance.
			tableContext.setComparator(VxVmCommon.resource.getText("SHADOW_MAX_SIZE"), sizeComparator);
		}
		
		if (allocatedSizeCol != null) 
		{
			tableContext.setComparator(VxVmCommon.resource.getText("SHADOW_ALLOCATED_SIZE"), sizeComparator);
		}
		
	}
				
	
	/**
	 * Returns "-" for a string of length zero and the string itself otherwise.
	 */
	private String checkForEmpty(String str) 
	{
		if (str.length() < 1) return "-";
		else return str;
	}
}
