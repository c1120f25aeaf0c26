/*
 * Fills the single name column of the adapter table: each row-header object is wrapped as an
 * initiator adapter, and its name, or "-" when the name is empty, is set as that row's cell value.
 * The column vector is rebuilt on every update. The column is then added, given the name renderer
 * and made the default sort key, with the renderer and sort key looked up by its localized title.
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
import vrts.vxvm.util.objects2.VmInitiatorAdapter;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class AdapterViewCustomizer implements ICustomize {	


	Vector vColumns = null;		

	NameCellRenderer nameCellRenderer; 
	ObTableColumn adapterNameCol;


	public AdapterViewCustomizer() {
		super();
		vColumns = null;
		nameCellRenderer = new NameCellRenderer();
		adapterNameCol = new ObTableColumn(VxVmCommon.resource.getText("TARGET_NAME_ID")); 
	}


	/**
	 * vce must be an ObTableViewCustomizer or the cast throws. Rows are read by index from the row
	 * header up to getRowCount, so the header must hold at least that many entries; null entries
	 * are skipped.
	 */
	public void update(IData data, Object vce) {
		ObTableViewCustomizer customizer = (ObTableViewCustomizer)vce;

		customizer.setViewCustomizerId(this.getClass().getName());

		Vector rowHeader = customizer.getRowHeader();
		if (rowHeader == null || rowHeader.size() <= 0) {
			return;
		}

		IData obj = (IData) rowHeader.elementAt(0);
		if (VxVmCommon.isGenericGroup(data)) {
			obj = obj;
		}

		if (vColumns == null) {
  			vColumns = new Vector();
        } else {
  			vColumns.removeAllElements();
        }

		vColumns.addElement(adapterNameCol);

		String text;

		for (int i=0; i < customizer.getRowCount(); i++) { 
			obj = (IData)rowHeader.elementAt(i);
			if (obj == null) {
				continue;
        	}

			VmInitiatorAdapter initiatoradapter = null;
			try {
				initiatoradapter = VmObjectFactory.createInitiatoradapter(obj);
			} catch (InvalidTypeException itex) {
				// A row that is not an adapter ends the update before any column is added to the
				// customizer.
				return;
			}

			text = initiatoradapter.getName();
			text = checkForEmpty(text);
			if (adapterNameCol != null)
				adapterNameCol.setValue(obj, text);

		}//for


		for (int i=0; i < vColumns.size(); i++) { 
			customizer.addColumn((ObTableColumn)vColumns.elementAt(i));
		}

		if (adapterNameCol != null) {
			customizer.setColumnRenderer(VxVmCommon.resource.getText("TARGET_NAME_ID"), nameCellRenderer);
			customizer.setDefaultSortColumn(VxVmCommon.resource.getText("TARGET_NAME_ID"));
		}


	} 




	private String checkForEmpty (String s) {

		if ( s.length() < 1) { 
			return "-";
		} else {
			return s;
	   	}
	}


}
