/*
 * Builds a panel where the user picks disks either automatically or by hand from a tree-to-list
 * chooser. The constructor wraps the given object as a VmVolume and narrows the disk group's disks
 * by the volume's site type through enableSiteFilter. It keeps only disks that report free gaps
 * and loads them into the chooser, which starts disabled because automatic selection is the
 * default. The two radio buttons drive actionPerformed, and setSelDisks, doAutoSelect and
 * cleanSelectedDisksList all act by clicking those buttons. getSelectedDisks reads the chooser's
 * right list only in manual mode.
 */
package vrts.fs.ce.gui.widgets;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;

import vrts.fs.ce.FSCommon;
import vrts.ob.ci.dom.IData;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.event.Tree2ListListener;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;

public class AssignDiskPanel extends VContentPanel 
implements ActionListener {

    private static final long serialVersionUID = 1;
    
    private VoRadioButton rbAutoDisk = new VoRadioButton(FSCommon.resource.getText("AutoGrowWizard_AUTO_DISK_SELECTION"));
    private VoRadioButton rbManualDisk = new VoRadioButton(FSCommon.resource.getText("AutoGrowWizard_MANUAL_DISK_SELECTION"));
    private ButtonGroup bgDiskSelection = new ButtonGroup();
    
    /**
     * Mirrors which radio button was last acted on; while true, the chooser's contents are ignored
     * by getSelectedDisks.
     */
    private boolean bAutoSelect = true;
    
    private VxVmDiskTreeTable2ListPanel tree2list = null;
    
    private VContentPanel tablePane = new VContentPanel();
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    IData object = null;
    VmVolume volume = null;
    VmDiskGroup dg = null;
    /**
     * Disks to preload into the chooser's right list whenever manual mode is chosen; replaced by
     * setSelDisks.
     */
    Vector selDisks = new Vector();
    /**
     * Filled only during construction; changeTree does not touch it, so getDisplayedDisks keeps
     * returning the disks found at build time.
     */
    Vector disksForDisplay = new Vector();


    /** Creates a new instance of AssignDiskPanel */
    public AssignDiskPanel(IData object) {
       
        this.object = object;
        buildPanel();
    }

    /**
     * Only replaces the stored object; the volume and the disk lists already built from the
     * earlier object stay as they were.
     */
    public void resetSelectionObject(IData object) {
    	 this.object = object;
    }
    
    
    private VContentPanel buildPanel() {


        Vector allDisks = new Vector();

        try {
            // If the object is not a volume, the exception is logged and the site filter is
            // skipped, leaving disksForDisplay empty.
            volume = new VmVolume(object);
            
            Vector siteDisks = enableSiteFilter();
               	
                for(int i = 0; i < siteDisks.size(); i++) {
                   VmDisk disk = (VmDisk) siteDisks.elementAt(i);
                   Vector gaps = disk.getGaps();
                   // A disk is offered only if getGaps returns a non-empty vector; for example
                   // three site disks of which one has two gaps yield one displayed disk.
                   if (gaps != null && gaps.size() > 0) {
                      disksForDisplay.addElement(disk);
                   }
                }
            

        } catch(InvalidTypeException e) {
            Bug.log(e);
        }
        // Created after the try so the panel still builds, with an empty chooser if the volume
        // could not be read.
        tree2list = new VxVmDiskTreeTable2ListPanel(disksForDisplay, true, true, false);

        VContentPanel panel = new VContentPanel();
        bgDiskSelection.add(rbAutoDisk);
        rbAutoDisk.setSelected(true);
        rbAutoDisk.addActionListener(this);
        panel.setConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        panel.add(rbAutoDisk);

        bgDiskSelection.add(rbManualDisk);
        rbManualDisk.addActionListener(this);
        panel.setConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        tree2list.setLeftPaneName(FSCommon.resource.getText("AVAILABLE_DISK_LIST"));
        tree2list.setRightPaneName(FSCommon.resource.getText("SELECTED_DISK_LIST"));
        panel.add(rbManualDisk);

        int i=0;

        // i counts grid rows: row 0 holds the radio buttons, row 1 the chooser, which takes all
        // spare space through weights 1,1 and BOTH fill.
        setConstraints(0, i++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        add(panel);

        setConstraints(0, i++, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, VGuiGlobals.emptyInsets, 0, 0);
        add(tree2list);
        // Disabled to match the auto button selected above.
        tree2list.enableAll(false);

        MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("AutoGrowWizard_AUTO_DISK_SELECTION"), rbAutoDisk);
        MnemonicUtil.setMnemonicToControl(FSCommon.resource.getMnemonic("AutoGrowWizard_MANUAL_DISK_SELECTION"), rbManualDisk);



        return this;
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if(source.equals(rbAutoDisk)) {
            bAutoSelect = true;
            // The right pane selection is cleared before disabling, so a later switch back to
            // manual starts without a stale selection.
            tree2list.rightPaneClearSelection();
            tree2list.enableAll(false);
            tablePane.updateUI();

        } else if(source.equals(rbManualDisk)) {
            bAutoSelect = false;
            tree2list.enableAll(true);
            // Names of the preset disks are handed to the chooser, which maps them back to its own
            // objects before loading the right list; with no preset disks the list keeps what it
            // already held.
            if(selDisks != null && selDisks.size() > 0) {
                Vector selDisksString = new Vector();
                for(int i = 0; i < selDisks.size(); i++) {
                    selDisksString.addElement(((VmDisk)selDisks.elementAt(i)).getName());
                }
                Vector selDisksObjects = tree2list.getSelDisksObjects(selDisksString);
                tree2list.setListObjects(selDisksObjects);
            }
            tablePane.updateUI();
        }
    }
      
    /**
     * change the tree to support TP disks or not
     */
     public void changeTree(boolean tpOnly) {
      	
    	 Vector allDisks = new Vector();    	 
    	 Vector availDisks = new Vector();
    	 // Repeats the construction-time gap filter against the disks the site filter returns now.
    	 Vector filteredDisks = enableSiteFilter();
    	
    	   for(int i = 0; i < filteredDisks.size(); i++) {
               VmDisk disk = (VmDisk) filteredDisks.elementAt(i);
               Vector gaps = disk.getGaps();
               if (gaps != null && gaps.size() > 0) {
                   availDisks.addElement(disk);
               }
            } 
    	   
         // With tpOnly, the gap-filtered disks are narrowed further to those whose isTPDisk is
         // true, so an empty vector reaches the chooser when none qualify.
         if (tpOnly) {
              Vector tpdisks = new Vector();

	    	 if (availDisks != null && availDisks.size() > 0) {
	           for(int i = 0; i < availDisks.size(); i++) {
	              VmDisk disk = (VmDisk) availDisks.elementAt(i);
	              if (disk.isTPDisk()) {
	                  tpdisks.add(disk);
	              }
	           }
	         }
	        
	          tree2list.changeTreeTable(tpdisks, true, true, false);
    	 } else {
    		  tree2list.changeTreeTable(availDisks, true, true, false);
    	 }
     }
      
     public void setEnabledAutoSelect(boolean bVal) {
      	bAutoSelect = bVal;
      	// Passing false disables the auto button but clicks nothing, so the chooser's enabled
      	// state is left unchanged.
      	rbAutoDisk.setEnabled(bAutoSelect);
     }
      
     public boolean getAutoSelect() {
      	return bAutoSelect;
     }
      
     public void cleanSelectedDisksList() {
      	// doClick fires actionPerformed, which clears the right pane selection and disables the
      	// chooser.
      	rbAutoDisk.doClick();
     }
      
     public void doAutoSelect(boolean bAuto) {
      	if(bAuto) {
      		rbAutoDisk.doClick();
      	} else {
      		rbManualDisk.doClick();
      	}
     }
    
     public Vector getSelectedDisks() {
    	
    	Vector selDiskVec = new Vector();
     	// In auto mode an empty vector is returned, not null.
     	if(!bAutoSelect) { //manual
      		Vector selectedDisks = new Vector();
      		selectedDisks = tree2list.getAllListObjects();
      		for (int i=0; i < selectedDisks.size(); i++) {
      			VISISObject disk = (VISISObject) selectedDisks.elementAt(i);
      			try {
      				// Each list object is rewrapped as a new VmDisk from its IData; one failing
      				// the type check is warned and skipped, so the result can be shorter than the
      				// list.
      				VmDisk sdisk = new VmDisk(disk.getIData());
      				selDiskVec.addElement(sdisk);
      			} catch(InvalidTypeException ite) {
      				Bug.warn(ite);
      			}
      		}
      	}
     	return selDiskVec;
    }
     
    public void setSelDisks(Vector disks) {
    	selDisks = disks;
    	
     	// Clicking manual makes actionPerformed load these disks into the right list at once.
     	rbManualDisk.doClick();
     }
     
     
     /**
      * add tree2listener to the internal panel
      */
     public void addTree2ListListener(Tree2ListListener l) {
    	tree2list.addTree2ListListener(l);
     }
     
     public boolean isAutoSelect() {
      	return bAutoSelect;
     }
     
     public Vector getDisplayedDisks() {
      	return disksForDisplay;
     }

    /**
     * Returns the disks usable for the volume, limited to its sites when the
     * volume is site separated (1) or site confined (2).
     */
    public Vector enableSiteFilter() {
    	Vector disks = null;
        if(volume.getVolumeSiteType() == 1) {
      
        	disks = EnumerateSiteListBySeparatedVolume(volume);
        	
        } else if(volume.getVolumeSiteType() == 2) {
        	
        	disks = EnumerateSiteListByConfinedVolume(volume);
        	
        } else {
        	// Any site type other than 1 or 2 falls through to every disk of the disk group.
        	disks = volume.getDiskGroup().getDisks();
        }
        
        return disks;
    }

    public Vector EnumerateSiteListBySeparatedVolume(VmVolume volume) {
      // A null or empty volume disk list yields an empty vector.
      Vector volumeDisks = volume.getDisksForVolume();
      VmDiskGroup dg = volume.getDiskGroup();
      String preSiteName = "";
      Vector sites = new Vector();
      if (volumeDisks != null && volumeDisks.size() > 0) {
         Vector allDisks = dg.getAllDisks();
          
         // Every group disk sharing a site name with any volume disk is added once, so a volume
         // spanning sites A and B yields all group disks on A or B; contains stops repeats when
         // several volume disks share a site.
         for (int i = 0; i < volumeDisks.size(); i++) {
            VmDisk volumeDisk = (VmDisk) volumeDisks.elementAt(i);
            String siteName = volumeDisk.getSiteName();
               for (int j = 0; j < allDisks.size(); j++) {
                  VmDisk gdisk = (VmDisk) allDisks.elementAt(j);
                  if ( gdisk.getSiteName().equals(siteName) 
                        && !sites.contains(gdisk) ) {
                     sites.add(gdisk);
                     
                  }
               }
            preSiteName = siteName; 
         } 
      }
      return sites;
    }

    public Vector EnumerateSiteListByConfinedVolume(VmVolume volume) {
      Vector volumeDisks = volume.getDisksForVolume();
      Vector sites = new Vector();
      if (volumeDisks != null && volumeDisks.size() > 0) {
         // Only the first volume disk's site is used, and a blank site name leaves the result
         // empty.
         VmDisk firstDisk = (VmDisk) volumeDisks.elementAt(0);
         String siteName  = firstDisk.getSiteName();
         VmDiskGroup dg = volume.getDiskGroup();
         if (!siteName.equals("")) {
            Vector allDisks = dg.getAllDisks();
            for (int i = 0; i < allDisks.size(); i++) {
               VmDisk gdisk = (VmDisk) allDisks.elementAt(i);
               if ( gdisk.getSiteName().equals(siteName) 
                     && !sites.contains(gdisk) ) {
                  sites.add(gdisk);     
               }
            }
         }    
      }
        
      return sites;
    }
}
