/*
 * Hosts a scrollable disk panel that draws a set of disks, taken either from a disk group or from
 * a plain vector of disks. buildView fetches the disks' relations, sizes the scroll pane from the
 * user preferences, puts the panel inside it and registers for preference changes; cleanup must be
 * called to unregister and release the panel. Most public methods forward to the inner panel and
 * then either re-lay out the viewport or run validation. Preference events for expansion, volume
 * detail, full volume info and subdisk-to-volume mapping are routed to the matching panel call.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;

class InternalDiskView extends JPanel implements PreferenceListener {

    private static final long serialVersionUID = 1L;

    private VmDiskViewPanel diskpanel;

    private VScrollPane disksp;

    /**
     * Disk group whose disks are shown; null when the view was built from, or switched to, a plain
     * disk vector.
     */
    private VmDiskGroup dgprops;

    /**
     * Disks currently shown; setDiskGroup and setDisks replace it.
     */
    private Vector disktable = null;

    private VmObjectSelection selection;

    /**
     * Initial scroll pane size, read from the diskViewSize preference.
     */
    private Dimension diskviewSize;

    public InternalDiskView(JFrame frame, VmObjectSelection sel,
            VmDiskGroup diskgroup) {
        selection = sel;
        dgprops = diskgroup;
        disktable = diskgroup.getAllDisks();
        buildView();
    }

    public InternalDiskView(JFrame frame, VmObjectSelection sel,
            Vector disktable) {
        selection = sel;
        this.disktable = disktable;
        buildView();
    }

    private void buildView() {
        // Relations for the disks are fetched first, before the panel that draws them is created.
        VxVmLibCommon.getAllRelationsToDisks(disktable);
        diskviewSize = (Dimension) VxVmCommon.vup.get("diskViewSize");
        Color bg = (Color) VxVmCommon.vup.get("background");
        this.setBackground(bg);

        disksp = new VScrollPane(
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        if (System.getProperty("os.name").indexOf("Windows") > -1)
            disksp.setViewportBorder(new VThinBevelBorder());

        disksp.setSize(diskviewSize.width, diskviewSize.height);
        diskpanel = new VmDiskViewPanel(selection, disksp, disktable, dgprops);

        disksp.add(diskpanel);
        disksp.getViewport().add(diskpanel);
        // Scrolling moves 25 pixels per unit step in both directions.
        disksp.setHUnitIncrement(25);
        disksp.setVUnitIncrement(25);
        disksp.setBackground(bg);

        setLayout(new BorderLayout());
        add(disksp, BorderLayout.CENTER);

        // Each built view keeps listening to preferences until cleanup removes it.
        VxVmCommon.vup.addPreferenceListener(this);
        validate();
    }

    /**
     * Re-lays out the inner panel first, then this panel and the viewport, and finally refreshes
     * the UI, so size changes from new disks or mapping reach the scroll pane.
     */
    public void validation() {
        diskpanel.validation();
        this.validate();
        this.doLayout();
        disksp.getViewport().doLayout();
        this.updateUI();
    }

    /**
     * Switches to a disk group's disks; the panel is handed the group itself rather than the disk
     * list.
     */
    public void setDiskGroup(VmDiskGroup dgprops) {
        this.dgprops = dgprops;
        disktable = dgprops.getAllDisks();
        diskpanel.setDiskGroup(dgprops);
        validation();
    }

    public void setObserveObject(IData obj) {
        diskpanel.setObserveObject(obj);
    }

    /**
     * Clearing the group means getOSType can only use the given disks.
     */
    public void setDisks(Vector disktable) {
        dgprops = null;
        this.disktable = disktable;
        diskpanel.setDisks(disktable);
        validation();
    }

    public boolean isOpaque() {
        return true;
    }

    /**
     * Takes the OS type from the first disk when any are shown, otherwise from the disk group.
     * Returns -1 when there are neither, for example an empty vector with no group.
     */
    public int getOSType() {
        if (disktable != null && disktable.size() > 0)
            return VxVmCommon
                    .getOSType((VmObject) disktable.elementAt(0));
        else if (dgprops != null)
            return VxVmCommon.getOSType(dgprops);
        return -1;
    }

    public void setIndependent() {
        if (diskpanel != null) diskpanel.setIndependent();
    }

    /**
     * Only the viewport is re-laid out here, not the full validation pass that mapping changes
     * use.
     */
    public void setDiskExpanded(boolean newExpand) {
        if (newExpand) diskpanel.expandAll();
        else diskpanel.collapseAll();
        disksp.getViewport().doLayout();
    }

    public void showVolumeDetailsInSubdisks() {
        diskpanel.showVolumeDetailsInSubdisks();
        disksp.getViewport().doLayout();
    }

    public void showFullVolumeInfo() {
        diskpanel.showFullVolumeInfo();
        disksp.getViewport().doLayout();
    }

    public void projectSubdiskToVolume() {
        diskpanel.projectSubdiskToVolume();
        validation();
    }

    public int print(Graphics g, PageFormat pf, int pi) {
        return diskpanel.print(g, pf, pi);
    }

    /**
     * Unlike the public methods of the same names, these calls do not re-lay out the viewport
     * afterwards. For diskViewExpand the new value is read back from the preference store as a
     * Boolean, not taken from the event.
     */
    public void preferenceChanged(PreferenceEvent e) {
        if ("diskViewSdVolumeMap".equals(e.getPreferenceName())) {
            diskpanel.projectSubdiskToVolume();
        } else if ("diskViewVolumeDetail".equals(e.getPreferenceName())) {
            diskpanel.showVolumeDetailsInSubdisks();
        } else if ("diskViewShowFullVolumeInfo".equals(e.getPreferenceName())) {
            diskpanel.showFullVolumeInfo();
        } else if ("diskViewExpand".equals(e.getPreferenceName())) {
            if (((Boolean) VxVmCommon.vup.get("diskViewExpand")).booleanValue()) {
                diskpanel.expandAll();
            } else {
                diskpanel.collapseAll();
            }
        }
    }

    public void refreshView() {
        if (diskpanel != null) diskpanel.refreshView();
    }

    /**
     * Unregisters from the preference store first so no event reaches the panel once it is cleaned
     * up and nulled. Methods that use diskpanel or disksp without a null check must not be called
     * after this.
     */
    public void cleanup() {
        VxVmCommon.vup.removePreferenceListener(this);
        selection = null;
        if (diskpanel != null) diskpanel.cleanup();
        diskpanel = null;
        remove(disksp);
        disksp = null;
    }

    /**
     * Walks up the parent chain starting at comp itself and returns the first VmDiskView found, or
     * null at the top of the hierarchy. comp must not be null.
     */
    public static VmDiskView getVmDiskViewParent(Component comp) {
        if (comp instanceof VmDiskView) {
            return (VmDiskView) comp;
        } else {
            for (;;) {
                comp = comp.getParent();
                if (comp == null) return null;
                if (comp instanceof VmDiskView) return (VmDiskView) comp;
            }
        }
    }

    /**
     * Text dump of the panel's contents, preceded by a Disk heading line.
     */
    public String dumpRepository() {
        StringBuffer sb = new StringBuffer();
        sb.append("Disk:\n");
        sb.append(diskpanel.dumpRepository());
        return sb.toString();
    }

}
