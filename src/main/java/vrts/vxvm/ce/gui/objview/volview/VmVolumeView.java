/*
 * Wraps an InternalVolumeView, built from a disk group or a vector of volumes, in a BorderLayout
 * panel, with an optional legend panel along the bottom. Most public methods pass straight to the
 * inner view after a null check, printing included. At construction the panel registers itself
 * with the shared preference store VxVmCommon.vup. After that it shows or hides the legend
 * whenever the volumeViewShowLegend preference changes.
 */
package vrts.vxvm.ce.gui.objview.volview;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.objects2.VmDiskGroup;

public class VmVolumeView extends JPanel implements PreferenceListener, Printable {

    InternalVolumeView ivv;
    /**
     * Built once in buildVolumeView; toggling the legend then only adds or removes this same
     * panel.
     */
    VolLegendPanel     legend;
    private static final long serialVersionUID = 1L;

    public VmVolumeView(JFrame p_frame, VmObjectSelection selection, VmDiskGroup dg) {
        ivv = new InternalVolumeView(p_frame, selection, dg);
        buildVolumeView();
    }

    public VmVolumeView(JFrame p_frame, VmObjectSelection selection, Vector vols) {
        ivv = new InternalVolumeView(p_frame, selection, vols);
        buildVolumeView();
    }

    /**
     * Both constructors call this after creating the inner view, because the legend needs its OS
     * type and the layout places it in the center.
     */
    public void buildVolumeView() {

        int ostype;

        try {
            ostype = ivv.getOSType();
        } catch (Exception e) {
                // If the OS type lookup throws, the legend is built with the fixed value 10 and
                // the constructor still completes.
                ostype = 10;
        }

        legend = new VolLegendPanel(ostype);

        setLayout(new BorderLayout());
        add(ivv, BorderLayout.CENTER);
        VxVmCommon.vup.addPreferenceListener(this);
        // The cast assumes the stored preference value is a Boolean.
        showLegend(((Boolean) VxVmCommon.vup.get("diskViewShowLegend")).booleanValue());
    }

    public int print(Graphics g, PageFormat pf, int pageIndex) {
        return ivv.print(g, pf, pageIndex);
    }

    public void setDiskGroup(VmDiskGroup dg) {
        if (ivv != null) {
            ivv.setDiskGroup(dg);
        }
    }

    public void setVolumes(Vector vols) {
        if (ivv != null) {
            ivv.setVolumes(vols);
        }
    }

    /**
     * Layout and UI are refreshed right away so the legend appears or disappears without waiting
     * for another resize.
     */
    public void showLegend(boolean val) {
        if (val) {
            add(legend, BorderLayout.SOUTH);
        } else {
            remove(legend);
        }
        doLayout();
        updateUI();
    }

    public void setVolumeExpanded(boolean val) {
         if(ivv != null ) {
             ivv.setVolumeExpanded(val);
         }
    }

    public static VmVolumeView getVmVolumeViewParent(Component p_comp) {
	return InternalVolumeView.getVmVolumeViewParent(p_comp);
    }

    public void cleanup() {
         if(ivv != null) {
                ivv.cleanup();
        }
    }

    public void validation() {
                if(ivv != null) {
            ivv.validation();
        }
    }

    public String dumpRepository() {
                if(ivv != null) {
                    return ivv.dumpRepository();
        }
                return null;
    }

         public void clearMessage() {
                if(ivv != null) {

                }
        }

    // ----------------------------------------------------------------------
    // PreferenceListener implementation
    // -----------------------------------------------------------------------
    public void preferenceChanged(PreferenceEvent p_ev) {
        // Any other preference name is ignored.
        if ("volumeViewShowLegend".equals(p_ev.getPreferenceName())) {
            showLegend(((Boolean) VxVmCommon.vup.get("volumeViewShowLegend")).booleanValue());
        }
    }

} // VmVolumeView
