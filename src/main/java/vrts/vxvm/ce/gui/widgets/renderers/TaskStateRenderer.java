/*
 * Turns a task cell into a localized state label. The cell's data is wrapped as a progress object,
 * and its numeric state picks a started, in progress, suspended or finished label. A finished task
 * is shown as successful only when none of its exit codes is nonzero.
 */
package vrts.vxvm.ce.gui.widgets.renderers;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.gui.isis.task.TreeTableModelAdapter;
import vrts.ob.gui.views.table.ObTableCellRenderer;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmProgress;

public class TaskStateRenderer extends ObTableCellRenderer
{

	private static final long serialVersionUID = 1L;

	/**
	 * Shows the state of the task in the cell.
	 */
	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int col)
	{
		super.getTableCellRendererComponent(
			table,
			value,
			isSelected,
			hasFocus,
			row,
			col);

		// The value is re-read from the model, which must be a TreeTableModelAdapter, rather than
		// taken from the value argument.
		IData idata =
			(IData) ((TreeTableModelAdapter) table.getModel()).getValueAt(row, col);
		if (idata == null)
			return null;

		try
		{
			VmProgress vmProgress =
				VmObjectFactory.createTask(idata);
			// By the labels chosen: 1 started, 2 finished, 3 in progress, 4 suspended.
			if (vmProgress.getState() == 1)
			{
				this.setText(
					VxVmCommon.resource.getText("TaskStateRenderer_STARTED"));
				return this;
			}
			else if (vmProgress.getState() == 2)
			{
				// A finished task is split into successful or failed by its exit codes.
				if (isSuccessful(vmProgress))
				{
					this.setText(
						VxVmCommon.resource.getText("TaskStateRenderer_SUCCESSFUL"));
					return this;
				}
				else
				{
					this.setText(VxVmCommon.resource.getText("TaskStateRenderer_FAILED"));
					return this;
				}
			}
			else if (vmProgress.getState() == 3)
			{
				this.setText(
					VxVmCommon.resource.getText("TaskStateRenderer_IN_PROGRESS"));
				return this;
			}
			else if (vmProgress.getState() == 4)
			{
				this.setText(VxVmCommon.resource.getText("TaskStateRenderer_SUSPENDED"));
				return this;
			}
			else
				return null;
		}
		catch (InvalidTypeException e)
		{
			// A conversion failure is logged and yields no component.
			Bug.log(e);
			return null;
		}
	}

	/**
	 * A null or empty exit code list counts as success. For example, codes 0,0 succeed, while 0,3
	 * fail at the second entry. Each entry must be an Int32.
	 */
	private boolean isSuccessful(VmProgress vmProgress)
	{
		Vector exitCodes = vmProgress.getExitCodes();
		if (exitCodes != null)
		{
			for (int i = 0; i < exitCodes.size(); i++)
			{
				Int32 code =
					(Int32) exitCodes.elementAt(i);
				if (code.intValue() != 0)
					return false;
			}
		}
		return true;
	}
}
