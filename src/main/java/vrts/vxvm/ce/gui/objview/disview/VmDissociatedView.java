package vrts.vxvm.ce.gui.objview.disview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.VxBoxRepository;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.event.VmDiskGroupListener;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * The panel for displaying all of the dissociated objects.
 * This contains a scroll pane holding a group of VmPlexBox objects.
 * @see vrts.vxvm.ce.gui.objview.disview.VmDissociatedViewPanel
 * @see vrts.vxvm.ce.gui.objview.volview.VmPlexBox
 */
public class VmDissociatedView extends JPanel 
			    implements ComponentListener, VmDiskGroupListener,  
				       Printable
{
    private static final long serialVersionUID = 1L;
    private VmDissociatedViewPanel	dispanel;
    private VScrollPane			dissp;
    private VmDiskGroup			dgprops;
    private VmObjectSelection		selection;
    private Dimension			disviewSize;
    private VxBoxRepository		repository;
    private static StringBuffer 	sb = new StringBuffer();
    

    /** Constructor.
     * @param frame The VmDissociatedFrame that contains the VmDissociatedView
     * @param selection VmObjectSelection that has info about currently selected object
     * @param repository VxBoxRepository that contains boxes that represent objets.
     * @param dgprops VmDiskGroup that contains dissociated objects.
     */
    public VmDissociatedView(VmDissociatedFrame frame,
			     VmObjectSelection selection,
			     VxBoxRepository repository,
			     VmDiskGroup dgprops){
	this.repository = repository;
	this.selection = selection;
	this.dgprops = dgprops;
	buildView();
    }

    /*
     * Method that actually builds the view of this object.
     */
    private void buildView(){
	// Reads the configured viewport size before the null check, so disviewSize is set even when
	// there is no disk group to show.
	disviewSize = (Dimension)VxVmCommon.vup.get("dissociatedViewSize");
	// With no disk group the view is left empty: dispanel and dissp stay null, so validation,
	// setPlexExpanded, print and dumpRepository would throw on such a view.
	if (dgprops == null)
	    return;
	Vector vpl = VmObjectFactory.getDissociatedPlexes(dgprops);
	// Registers for disk group events so that a plex dissociated later reaches dissociatePlex and
	// gets its own box.
	dgprops.addDiskGroupListener(this);
	
	Color color = (Color)VxVmCommon.vup.get("background");
	setBackground(color);
	dissp = new VScrollPane(22, 32);
	// The thin bevel around the viewport is used only on Windows.
	if (System.getProperty("os.name").indexOf("Windows") > -1)
        {
          dissp.setViewportBorder( new VThinBevelBorder() );
	}

	// The starting size comes from the "dissociatedViewSize" preference, which defaults to 400 by
	// 250.
	dissp.setSize( disviewSize.width,disviewSize.height);
	dispanel = new VmDissociatedViewPanel(selection, repository, dissp, vpl);    

	dissp.add(dispanel);
	// The panel has to be in the viewport to scroll; adding it to the scroll pane alone would not
	// put it there.
	dissp.getViewport().add(dispanel);

 	dissp.setHUnitIncrement(25);
	dissp.setVUnitIncrement(25);
	dissp.setBackground(color);
	setLayout( new BorderLayout());
	add(dissp, BorderLayout.CENTER);
	updateUI();
    }

    /**
     * Validates all of the subviews of this panel.
     */
    public void validation(){
	dispanel.validation();
	validate();
	doLayout();
	dissp.getViewport().doLayout();
	updateUI();
    }
    
    /**
     * Sets expanded view of Plexes to true or false.
     * @param flag If the plexes should be expanded or collapsed.
     */
     public void setPlexExpanded(boolean flag){
     	 if(flag){
     	 	dispanel.expandAll();
    	 } else {
     	 	dispanel.collapseAll();
     	 }
     	 dissp.getViewport().doLayout();
    }
    
    
    /**
     * Walks the tree of components until it finds a
     * VmDissociatedView.
     * @param c Component to find the parent of
     * @return VmDissociatedView that is the parent.
     */
    public static VmDissociatedView getVmDissociatedViewParent(Component c){
	// The component passed in is checked first, so a VmDissociatedView passed in is returned as
	// itself; null is returned when no ancestor is a VmDissociatedView.
	Component a = c;
	if( a instanceof VmDissociatedView){
	    return (VmDissociatedView)a;
	}
	while((a =a.getParent()) != null){
	    if(a instanceof VmDissociatedView){
		return (VmDissociatedView)a;
	    }
	}
	return null;
    }
    
     /** Implements the Printable interface */
    public int print(Graphics g, PageFormat pf, int page_index) {
	return dispanel.print(g, pf, page_index);
    }

    /* ComponentListener method. */
    public void componentResized(ComponentEvent e){
    }

    /* ComponentListener method. */
    public void componentHidden(ComponentEvent e){
    }

    /* ComponentListener method. */
    public void componentMoved(ComponentEvent e){
    }

    /* ComponentListener method. */
    public void componentShown(ComponentEvent e){
    }

    /* VmDiskGroupListener method. */
    public void addDisk(VmDiskGroup vmdg, VmDisk vmd){
    }

    /* VmDiskGroupListener method. */
    public void removeDisk(VmDiskGroup vmdg, VxObjID id){
    }

    /* VmDiskGroupListener method. */
    public void addVolume(VmDiskGroup vmdg, VmVolume vmv){
    }

    /* VmDiskGroupListener method. */
    public void removeVolume(VmDiskGroup vmdg, VxObjID id){
    }

   /* VmDiskGroupListener method. */
    public void change(VISISObject vmdg){
    }
    
    public void remove(VISISObject vmdg){
    }

    /* VmDiskGroupListener method. */
    public void addTask(VmObject vmdg, VmProgress p){
    }

    /* VmDiskGroupListener method. */
    public void removeTask(VmObject vmdg, VxObjID id){
    }

    /* VmDiskGroupListener method. */
    public void dissociatePlex(VmPlex plex){
	// processAdded takes a Vector, so the single plex is wrapped in a vector of one.
	Vector v = new Vector();
	v.addElement(plex);
	dispanel.processAdded(v);
    }

    public String dumpRepository(){
        // sb is static and shared by every view, so it is cleared before each dump and the result
        // is copied out with toString.
        sb.setLength(0);
	sb.append("Dissociated:\n");
	sb.append(dispanel.dumpRepository());
	return sb.toString();
    }
}
