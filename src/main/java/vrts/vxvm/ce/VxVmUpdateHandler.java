package vrts.vxvm.ce;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.extension.UpdateHandlerAdapter;
import vrts.ob.gui.views.table.ObTableView;

/**
 * This class is defined to check if a view is Table View.
 * Then check what kind of change has taken place in the model.
 * If the change could affect the view, the view will be updated.
 * <P>
 */
class VxVmUpdateHandler extends UpdateHandlerAdapter {

	/**
	 * <B>IMPLEMENTORS</B> implement this routine <B>CARFULLY<B>!!!!!!
	 *
	 * @param changeNotification notification of want to add/delete
	 * @param view the view in which this changeNotification is received
	 * @param object the object(IData) which has changed
	 * @return true if the table view should be updated
	 */
	public boolean shouldUpdate(
			final ChangeNotification changeNotification,
			final IView view,
			final Object object) {
		if (changeNotification == null)
			return false;
		// Only table views react; any other view never updates here.
		if (view instanceof ObTableView) {

			final IContainer container =
					changeNotification.getParentContainer();
			final String eventName =
					changeNotification.getNotificationId();

			// Without a parent container the event cannot be matched, so no update.
			if (container == null)
				return false;

			// Adds, deletes and data changes on volume manager objects, plus data changes on basic
			// and NT file systems, refresh the table; any other event is ignored.
			if (EventTreeModel.eventMatch
					(
							container,
							eventName,
							"event.vrts.dom.object.vrts_vxvm.object.delete")

					||
					EventTreeModel.eventMatch
					(
							container,
							eventName,
							"event.vrts.dom.object.vrts_vxvm.object.add")

					||
					EventTreeModel.eventMatch
					(
							container,
							eventName,
							"event.vrts.dom.object.vrts_vxvm.data.change")

					||
					EventTreeModel.eventMatch
					(
							container,
							eventName,
							"event.vrts.dom.object.vrts_fs_basic.data.change")

					||
					EventTreeModel.eventMatch
					(
							container,
							eventName,
							"event.vrts.dom.object.vrts_fs_nt.data.change")

			)
				return true;
		}
		return false;
	}
}
