/*
 * Keeps console views current when they are shown, reacting to view-shown events. A shown
 * GraphView is simply redrawn. A shown ContentPanel has its table view published in
 * VxVmCommon.mView, then reloaded by calling fillData followed by refresh on whichever known view
 * type it is. After that, the panel's info panel is refreshed and the panel is laid out and
 * repainted. Views of any other type get only the base adapter's handling.
 */
package vrts.vxvm.ce;

import vrts.ob.gui.core.IView;
import vrts.ob.gui.core.event.VIPViewAdapter;
import vrts.ob.gui.core.event.VIPViewEvent;
import vrts.vxvm.ce.gui.views.AdapterView;
import vrts.vxvm.ce.gui.views.AllCdromsView;
import vrts.vxvm.ce.gui.views.AllClusterNodesView;
import vrts.vxvm.ce.gui.views.AllControllersView;
import vrts.vxvm.ce.gui.views.AllDGsView;
import vrts.vxvm.ce.gui.views.AllDisksView;
import vrts.vxvm.ce.gui.views.AllEnclosuresView;
import vrts.vxvm.ce.gui.views.AllInitiatorsView;
import vrts.vxvm.ce.gui.views.AllScheduledTasksView;
import vrts.vxvm.ce.gui.views.AllSubsystemsView;
import vrts.vxvm.ce.gui.views.AllVolumesView;
import vrts.vxvm.ce.gui.views.AllWritersView;
import vrts.vxvm.ce.gui.views.AlliSNSView;
import vrts.vxvm.ce.gui.views.ApplicationView;
import vrts.vxvm.ce.gui.views.CdromView;
import vrts.vxvm.ce.gui.views.ConnectionView;
import vrts.vxvm.ce.gui.views.ContentPanel;
import vrts.vxvm.ce.gui.views.ControllerView;
import vrts.vxvm.ce.gui.views.DCLVolumeView;
import vrts.vxvm.ce.gui.views.DDSView;
import vrts.vxvm.ce.gui.views.DDView;
import vrts.vxvm.ce.gui.views.DMPView;
import vrts.vxvm.ce.gui.views.DiskView;
import vrts.vxvm.ce.gui.views.DriveView;
import vrts.vxvm.ce.gui.views.EnclosureView;
import vrts.vxvm.ce.gui.views.EnterpriseIndexView;
import vrts.vxvm.ce.gui.views.EnterpriseSiteView;
import vrts.vxvm.ce.gui.views.EnterpriseVSGView;
import vrts.vxvm.ce.gui.views.EnterpriseVSView;
import vrts.vxvm.ce.gui.views.EnterpriseView;
import vrts.vxvm.ce.gui.views.GraphView;
import vrts.vxvm.ce.gui.views.InfoPanel;
import vrts.vxvm.ce.gui.views.LogView;
import vrts.vxvm.ce.gui.views.LunView;
import vrts.vxvm.ce.gui.views.MPIOView;
import vrts.vxvm.ce.gui.views.MirrorView;
import vrts.vxvm.ce.gui.views.NodeView;
import vrts.vxvm.ce.gui.views.PGView;
import vrts.vxvm.ce.gui.views.PathView;
import vrts.vxvm.ce.gui.views.PortalView;
import vrts.vxvm.ce.gui.views.ScheduledTaskView;
import vrts.vxvm.ce.gui.views.SessionView;
import vrts.vxvm.ce.gui.views.ShadowStorageView;
import vrts.vxvm.ce.gui.views.SharePointView;
import vrts.vxvm.ce.gui.views.SnapView;
import vrts.vxvm.ce.gui.views.SnapVolumeView;
import vrts.vxvm.ce.gui.views.SubDiskView;
import vrts.vxvm.ce.gui.views.TargetPortalView;
import vrts.vxvm.ce.gui.views.TargetView;
import vrts.vxvm.ce.gui.views.VailDGView;
import vrts.vxvm.ce.gui.views.VailDiskView;
import vrts.vxvm.ce.gui.views.VmAlertView;
import vrts.vxvm.ce.gui.views.VolumeView;
import vrts.vxvm.ce.gui.views.WriterView;
import vrts.vxvm.ce.gui.views.iSCSIPathView;

/**
 * Extending VIPViewAdapter lets this listener override just viewShown and leave every other view
 * callback to the adapter.
 */
public class VxVmViewEvent extends VIPViewAdapter {
    /**
     * Chooses what to do by the runtime type of the shown view, testing GraphView before
     * ContentPanel. A view that matched both would only be redrawn and would never get the panel
     * refresh.
     */
    public void viewShown(VIPViewEvent event) {
        // The adapter's own handling runs first, so everything below happens after it.
        super.viewShown(event);
        // Graph views are redrawn and nothing else; none of the table, info panel or layout steps
        // below apply to them.
        if (event.getView() instanceof GraphView) {
            ((GraphView) event.getView()).drawViews();
        } else if (event.getView() instanceof ContentPanel) {
            // A ContentPanel holds both a table view and an info panel. Both are fetched before
            // any type test so that the info panel can be refreshed whatever the table turns out
            // to be.
            ContentPanel view = (ContentPanel) event.getView();
            IView tableView = view.getTableView();
            InfoPanel infoPanel = view.getInfoPanel();
            // The table view becomes the shared current view before any data is loaded, so
            // anything reading VxVmCommon.mView while the table fills already sees the view being
            // shown. This assignment happens even when the table matches none of the types below.
            VxVmCommon.mView = tableView;
            // Each branch calls fillData and only then refresh on the matched type, so the redraw
            // is requested after the data is in place. Branches are tested top to bottom and the
            // first match wins. If one listed type extends another, the earlier test claims it. A
            // table of an unlisted type gets no reload at all, though the info panel and layout
            // steps below still run. A new kind of table view is reloaded on show only once a
            // branch for it is added to this chain.
            if (tableView instanceof AllDGsView) {
                ((AllDGsView) tableView).fillData();
                ((AllDGsView) tableView).refresh();
            } else if (tableView instanceof DiskView) {
                ((DiskView) tableView).fillData();
                ((DiskView) tableView).refresh();
            } else if (tableView instanceof VolumeView) {
                ((VolumeView) tableView).fillData();
                ((VolumeView) tableView).refresh();
            } else if (tableView instanceof CdromView) {
                ((CdromView) tableView).fillData();
                ((CdromView) tableView).refresh();
            } else if (tableView instanceof WriterView) {
                ((WriterView) tableView).fillData();
                ((WriterView) tableView).refresh();
            } else if (tableView instanceof LogView) {
                ((LogView) tableView).fillData();
                ((LogView) tableView).refresh();
            } else if (tableView instanceof MirrorView) {
                ((MirrorView) tableView).fillData();
                ((MirrorView) tableView).refresh();
            } else if (tableView instanceof SnapView) {
                ((SnapView) tableView).fillData();
                ((SnapView) tableView).refresh();
            } else if (tableView instanceof SubDiskView) {
                ((SubDiskView) tableView).fillData();
                ((SubDiskView) tableView).refresh();
            } else if (tableView instanceof DMPView) {
                ((DMPView) tableView).fillData();
                ((DMPView) tableView).refresh();
            } else if (tableView instanceof VailDGView) {
                ((VailDGView) tableView).fillData();
                ((VailDGView) tableView).refresh();
            } else if (tableView instanceof VailDiskView) {
                ((VailDiskView) tableView).fillData();
                ((VailDiskView) tableView).refresh();
            } else if (tableView instanceof AllVolumesView) {
                ((AllVolumesView) tableView).fillData();
                ((AllVolumesView) tableView).refresh();
            } else if (tableView instanceof AllDisksView) {
                ((AllDisksView) tableView).fillData();
                ((AllDisksView) tableView).refresh();
            } else if (tableView instanceof AllCdromsView) {
                ((AllCdromsView) tableView).fillData();
                ((AllCdromsView) tableView).refresh();
            } else if (tableView instanceof AllWritersView) {
                ((AllWritersView) tableView).fillData();
                ((AllWritersView) tableView).refresh();
            } else if (tableView instanceof ControllerView) {
                ((ControllerView) tableView).fillData();
                ((ControllerView) tableView).refresh();
            } else if (tableView instanceof PathView) {
                ((PathView) tableView).fillData();
                ((PathView) tableView).refresh();
            } else if (tableView instanceof EnclosureView) {
                ((EnclosureView) tableView).fillData();
                ((EnclosureView) tableView).refresh();
            } else if (tableView instanceof AllControllersView) {
                ((AllControllersView) tableView).fillData();
                ((AllControllersView) tableView).refresh();
            } else if (tableView instanceof AllClusterNodesView) {
                ((AllClusterNodesView) tableView).fillData();
                ((AllClusterNodesView) tableView).refresh();
            } else if (tableView instanceof AllEnclosuresView) {
                ((AllEnclosuresView) tableView).fillData();
                ((AllEnclosuresView) tableView).refresh();
            } else if (tableView instanceof SnapVolumeView) {
                ((SnapVolumeView) tableView).fillData();
                ((SnapVolumeView) tableView).refresh();
            } else if (tableView instanceof DCLVolumeView) {
                ((DCLVolumeView) tableView).fillData();
                ((DCLVolumeView) tableView).refresh();
            } else if (tableView instanceof VmAlertView) {
                ((VmAlertView) tableView).fillData();
                ((VmAlertView) tableView).refresh();
            } else if (tableView instanceof AllInitiatorsView) {
                ((AllInitiatorsView) tableView).fillData();
                ((AllInitiatorsView) tableView).refresh();
            } else if (tableView instanceof AdapterView) {
                ((AdapterView) tableView).fillData();
                ((AdapterView) tableView).refresh();
            } else if (tableView instanceof TargetView) {
                ((TargetView) tableView).fillData();
                ((TargetView) tableView).refresh();
            } else if (tableView instanceof TargetPortalView) {
                ((TargetPortalView) tableView).fillData();
                ((TargetPortalView) tableView).refresh();
            } else if (tableView instanceof ConnectionView) {
                ((ConnectionView) tableView).fillData();
                ((ConnectionView) tableView).refresh();
            } else if (tableView instanceof SessionView) {
                ((SessionView) tableView).fillData();
                ((SessionView) tableView).refresh();
            } else if (tableView instanceof LunView) {
                ((LunView) tableView).fillData();
                ((LunView) tableView).refresh();
            } else if (tableView instanceof PGView) {
                ((PGView) tableView).fillData();
                ((PGView) tableView).refresh();
            } else if (tableView instanceof PortalView) {
                ((PortalView) tableView).fillData();
                ((PortalView) tableView).refresh();
            } else if (tableView instanceof AlliSNSView) {
                ((AlliSNSView) tableView).fillData();
                ((AlliSNSView) tableView).refresh();
            } else if (tableView instanceof DDSView) {
                ((DDSView) tableView).fillData();
                ((DDSView) tableView).refresh();
            } else if (tableView instanceof DDView) {
                ((DDView) tableView).fillData();
                ((DDView) tableView).refresh();
            } else if (tableView instanceof NodeView) {
                ((NodeView) tableView).fillData();
                ((NodeView) tableView).refresh();
            } else if (tableView instanceof AllSubsystemsView) {
                ((AllSubsystemsView) tableView).fillData();
                ((AllSubsystemsView) tableView).refresh();
            } else if (tableView instanceof DriveView) {
                ((DriveView) tableView).fillData();
                ((DriveView) tableView).refresh();
            } else if (tableView instanceof iSCSIPathView) {
                ((iSCSIPathView) tableView).fillData();
                ((iSCSIPathView) tableView).refresh();
            } else if (tableView instanceof MPIOView) {
                ((MPIOView) tableView).fillData();
                ((MPIOView) tableView).refresh();
            } else if (tableView instanceof AllScheduledTasksView) {
                ((AllScheduledTasksView) tableView).fillData();
                ((AllScheduledTasksView) tableView).refresh();
            } else if (tableView instanceof ScheduledTaskView) {
                ((ScheduledTaskView) tableView).fillData();
                ((ScheduledTaskView) tableView).refresh();
            } else if (tableView instanceof SharePointView) {
                ((SharePointView) tableView).fillData();
                ((SharePointView) tableView).refresh();
            } else if (tableView instanceof EnterpriseView) {
                ((EnterpriseView) tableView).fillData();
                ((EnterpriseView) tableView).refresh();
            } else if (tableView instanceof EnterpriseSiteView) {
                ((EnterpriseSiteView) tableView).fillData();
                ((EnterpriseSiteView) tableView).refresh();
            } else if (tableView instanceof EnterpriseVSGView) {
                ((EnterpriseVSGView) tableView).fillData();
                ((EnterpriseVSGView) tableView).refresh();
            } else if (tableView instanceof EnterpriseVSView) {
                ((EnterpriseVSView) tableView).fillData();
                ((EnterpriseVSView) tableView).refresh();
            } else if (tableView instanceof EnterpriseIndexView) {
                ((EnterpriseIndexView) tableView).fillData();
                ((EnterpriseIndexView) tableView).refresh();
            } else if (tableView instanceof ApplicationView) {
                ((ApplicationView) tableView).fillData();
                ((ApplicationView) tableView).refresh();
            } else if (tableView instanceof ShadowStorageView) {
                ((ShadowStorageView) tableView).fillData();
                ((ShadowStorageView) tableView).refresh();
            }
            // Runs for every ContentPanel, matched or not, so the info panel is brought up to date
            // alongside the table. getInfoPanel must return a panel here, since a null would throw
            // at this call.
            infoPanel.refresh();
            // revalidate lays the panel out again because the reloaded contents may change its
            // size, and repaint then schedules a redraw so the new data appears on screen.
            view.revalidate();
            view.repaint();
        }
    }
}
