/*
 * Wraps an InternalDiskView in a panel, with the diagram in the centre and a LegendPanel in the
 * south while the "diskViewShowLegend" preference is on. Most public methods pass straight through
 * to the inner view, which does the drawing, printing and disk handling. The panel registers
 * itself for preference changes when it is built, so toggling the legend preference adds or
 * removes the legend at once. cleanup unregisters it and cleans up the inner view.
 */
package vrts.vxvm.ce.gui.objview;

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
import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.dnd.VmDndImplementer;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.objects2.VmDiskGroup;

public class VmDiskView 
extends JPanel 
implements PreferenceListener, Printable, VmDndImplementer
{
    private static final long serialVersionUID = 1L;
    InternalDiskView dv;
    LegendPanel legend; 
    public VmDiskView(JFrame parent, VmObjectSelection selection,VmDiskGroup dgprops)
    {
	// The inner view is created first because buildDiskView reads its OS type to build the legend.
	dv = new InternalDiskView(parent, selection, dgprops);
        buildDiskView();
    }

   public VmDiskView(JFrame parent, VmObjectSelection selection,Vector disktable)
    {
	 dv = new InternalDiskView(parent, selection, disktable);
         buildDiskView();
    }

    public void buildDiskView()
    {

	// Picks the legend variant that matches the disks shown in the inner view.
	int type = dv.getOSType();

	legend = new LegendPanel(type);
	setLayout(new BorderLayout());
	add(dv, BorderLayout.CENTER);

        // Each call registers this panel again, and cleanup removes it once.
        VxVmCommon.vup.addPreferenceListener(this);
        boolean disk_legend = ((Boolean)VxVmCommon.vup.get("diskViewShowLegend")).booleanValue();
        showLegend( disk_legend );

	dv.updateUI();
    }

    public void setIndependent()
    {
	dv.setIndependent();
    }

    public void setObserveObject(IData observe_object)
    {
        dv.setObserveObject(observe_object);
    }

    public void setDiskGroup(VmDiskGroup dg)
    {
	dv.setDiskGroup(dg);
    }

    public void setDisks(Vector disks)
    {
	dv.setDisks(disks);
    }

    /**
     * Adding the legend in the south slot replaces any component already there, while removing it
     * when absent changes nothing; the panel is laid out and repainted afterwards either way.
     */
    public void showLegend( boolean show )
    {
        if ( show ) 
        {
            add( legend, java.awt.BorderLayout.SOUTH );
        }
        else 
        {
            remove( legend );
        }
        doLayout();
        this.updateUI();
    }

    public void setDiskExpanded(boolean v)
    {
	dv.setDiskExpanded(v);
    }

    public void refreshView()
    {
	dv.refreshView();
    }
    
    /**
     * Finds the VmDiskView that contains the given component, using the inner view's lookup.
     */
    public static VmDiskView getVmDiskViewParent(Component comp)
    {
	return InternalDiskView.getVmDiskViewParent(comp);
    }

    public void cleanup()
    {
        // Detaches from the preferences before the legend and inner view are released, so a later
        // legend change no longer reaches this panel.
        VxVmCommon.vup.removePreferenceListener(this);
	legend = null;
	dv.cleanup();
    }


     public void validation()
     {
	 dv.validation();
     }

     public String dumpRepository()
     {
         return dv.dumpRepository();
     }

     public void clearMessage(){;}

     /**
      * Always true, so keyboard focus traversal cycles within this panel.
      */
     public boolean isFocusCycleRoot()
     {
       return true;
     }

     public int print(Graphics g, PageFormat pf, int pagecount)
     {
        return dv.print(g, pf, pagecount);	
     }

     public void preferenceChanged(PreferenceEvent evt) {
         String pref_name = evt.getPreferenceName();
         // Only the legend preference is handled; it is read again from the store rather than
         // taken from the event.
         if ("diskViewShowLegend".equals( pref_name )) {
            boolean show = ((Boolean)VxVmCommon.vup.get("diskViewShowLegend")).booleanValue();
            showLegend( show );
         }
     }

}
