/*
 * A Swing panel that shows volumes in a VmVolumeViewPanel inside a scroll pane, either for a disk
 * group or for a given vector of volumes. Both constructors set that state and then call
 * buildView. Later, setDiskGroup or setVolumes swaps the content and calls validation to refresh
 * the layout. Printing, expanding and collapsing, and the repository dump are all handed to the
 * inner panel. The view registers itself as a preference listener, but its handler does nothing.
 */
package vrts.vxvm.ce.gui.objview.volview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;

class InternalVolumeView extends javax.swing.JPanel implements vrts.common.preferences.event.PreferenceListener
{
  private static final long serialVersionUID = 1L;
  private VmVolumeViewPanel volpanel;
  private VScrollPane volsp;
  private VxObjID dgid;
  private VmDiskGroup dgprops;
  private Vector voltable = null;
  
  private VmObjectSelection selection;
  
  private Dimension volumeviewSize;
  
  public InternalVolumeView(javax.swing.JFrame volframe, VmObjectSelection selection, VmDiskGroup dgprops)
  {
    this.selection = selection;
    dgid = dgprops.getId();
    this.dgprops = dgprops;
    voltable = dgprops.getVolumes();
    
    buildView();
  }
  




  public InternalVolumeView(javax.swing.JFrame volframe, VmObjectSelection selection, Vector voltable)
  {
    this.selection = selection;
    this.voltable = voltable;
    
    buildView();
  }
  





  private void buildView()
  {
    // The size of the scroll pane comes from the diskViewSize preference, which the volume view
    // shares with the disk view.
    volumeviewSize = ((Dimension)VxVmCommon.vup.get("diskViewSize"));
    
    // When there is neither a disk group nor a volume list, nothing is built, and volsp and
    // volpanel stay null for the methods that use them.
    if ((dgid == null) && (voltable == null)) {
      return;
    }
    




    Color color = (Color)VxVmCommon.vup.get("background");
    setBackground(color);
    volsp = new VScrollPane(22, 32);
    

    String osname = System.getProperty("os.name");
    // The thin bevel border on the viewport is only added when the os.name property contains
    // "Windows".
    if (osname.indexOf("Windows") > -1) {
      volsp.setViewportBorder(new VThinBevelBorder());
    }
    volsp.setSize(volumeviewSize.width, volumeviewSize.height);
    volpanel = new VmVolumeViewPanel(selection, volsp, voltable, dgprops);
    volsp.add(volpanel);
    volsp.getViewport().add(volpanel);
    volsp.setHUnitIncrement(25);
    volsp.setVUnitIncrement(25);
    volsp.setBackground(color);
    
    setLayout(new java.awt.BorderLayout());
    
    add(volsp, "Center");
    VxVmCommon.vup.addPreferenceListener(this);
    
    validate();
  }
  
  /**
   * Validates and then forces a layout of this panel and of the viewport, so that new or resized
   * volume content is laid out right away.
   */
  public void validation()
  {
    validate();
    doLayout();
    
    volsp.getViewport().doLayout();
  }
  
  public int print(java.awt.Graphics g, java.awt.print.PageFormat pf, int pageindex)
  {
    return volpanel.print(g, pf, pageindex);
  }
  
  /**
   * The new group is stored and passed to volpanel, which shows its volumes.
   */
  public void setDiskGroup(VmDiskGroup dgprops) {
    // dgprops must not be null, since its id is read first; all three fields are replaced before
    // volpanel is updated.
    dgid = dgprops.getId();
    this.dgprops = dgprops;
    voltable = dgprops.getVolumes();
    volpanel.setDiskGroup(dgprops);
    validation();
  }
  



  public void setVolumes(Vector vols)
  {
    // Clearing the disk group fields marks the view as showing a plain volume list rather than a
    // group.
    dgid = null;
    dgprops = null;
    voltable = vols;
    volpanel.setVolumes(voltable);
    
    validation();
  }
  
  /**
   * Reporting opaque means Swing does not paint the components beneath this panel.
   */
  public boolean isOpaque()
  {
    return true;
  }
  



  /**
   * Takes the OS type from the first volume, so voltable must not be empty; elementAt(0) throws on
   * an empty vector.
   */
  int getOSType()
  {
    return VxVmCommon.getOSType((VmObject)voltable.elementAt(0));
  }
  
  public void setVolumeExpanded(boolean expanded)
  {
    if (expanded) {
      volpanel.expandAll();
    } else {
      volpanel.collapseAll();
    }
    volsp.getViewport().doLayout();
  }
  
  public void preferenceChanged(PreferenceEvent pe) {}
  
  public void cleanup() {
    if (volpanel != null) {
      volpanel.cleanup();
    }
  }
  



  /**
   * Checks c itself and then each ancestor in turn, returning the first VmVolumeView it meets, or
   * null when the chain ends without one.
   */
  public static VmVolumeView getVmVolumeViewParent(Component c)
  {
    Component mycomp = c;
    
    if ((mycomp instanceof VmVolumeView)) {
      return (VmVolumeView)mycomp;
    }
    while ((mycomp = mycomp.getParent()) != null) {
      if ((mycomp instanceof VmVolumeView)) {
        return (VmVolumeView)mycomp;
      }
    }
    return null;
  }
  
  public String dumpRepository()
  {
    // The text is a "Volume:" header followed by the inner panel's own dump.
    StringBuffer sb = new StringBuffer();
    
    sb.append("Volume:\n");
    sb.append(volpanel.dumpRepository());
    
    return sb.toString();
  }
}
