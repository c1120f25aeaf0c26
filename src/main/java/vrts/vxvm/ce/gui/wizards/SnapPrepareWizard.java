/*
 * Holds the snapshot-prepare settings that the wizard pages fill in through setters, and
 * SnapPreparePage4 reads them back through the getters to build and schedule a VmVolumeSnapstart.
 * The constructor wraps the data object as a VmVolume, registers the dialog for shutdown events
 * and then builds the page chain, and isSnapForMirror decides whether the extra mirror page goes
 * into that chain. setSpecification turns the current settings into summary lines on page4, so it
 * needs addPages to have run first. dispose removes the shutdown listener before the dialog itself
 * is disposed.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSnapstart;

public class SnapPrepareWizard extends Wizard implements VShutdownListener {

    private static final long serialVersionUID = 1L;
    /**
     * Kept so that dispose can unregister this listener; it is set to null afterwards so a later
     * dispose skips the removal.
     */
    private VDialogRegistry registry = null;
    VmVolume volume;
    VmVolumeSnapstart snapstartVolume;
    private VmIAction action;
        // Volumesnapstart related parameters
    int nColumns = 0;
    Vector vDisks = new Vector();
    /**
     * setSpecification reports layout 2 as concatenated, and only layout 3 adds column and
     * stripe-unit lines.
     */
    int nLayout = 2;
    int nMirrors = 0;
    int nUnitsize = 0;
    int nStripe_priority = Codes.STRIPE_ACROSS_NOTHING;
    int nWant_stripe = 100;
    int nMirror_priority = Codes.MIRROR_ACROSS_NOTHING;
    int nWant_mirror = 200;
    boolean bLayout = true;
    /**
     * When true and the disk list is not empty, the summary lists the chosen disks, and page4 also
     * passes them to the operation for volumes of site type 0.
     */
    boolean bManualDiskSelection = false;
    boolean bIgnoreTrackAlignment = false;
    boolean bTP = false;
    
    

    public SnapPreparePage1 page1;
    public SnapPrepareMirrorPage2 Mpage2;
    public SnapPreparePage2 page2;
    public SnapPreparePage3 page3;
    public SnapPreparePage4 page4;
    /**
     * If this is set and bAttributes is false, the summary names this plex; in mirror mode page4
     * sends it as the "plexid" parameter instead of the layout settings.
     */
    VmPlex plex = null;
    /**
     * True makes setSpecification describe disks, layout and priorities; false makes it show only
     * the plex or volume line.
     */
    boolean bAttributes = true;

    public SnapPrepareWizard(IData ds, VmIAction act)
    {
        super(VxVmCommon.getLocalizedDialogTitle("SnapPrepareWizard_TITLE", ds), true);
        this.registry = VDialogRegistry.getDialogRegistry();
        registry.addShutdownListener(this);
        try{
            volume = new VmVolume(ds);
        }
        catch(InvalidTypeException ex) {
        }

        action = act;
        
	setResizable(false);

        // Must follow the assignment of volume, because isSnapForMirror and the page constructors
        // all read it.
        addPages();
    }   

    protected String getWizardContext() {
	    return "";
	}

    // Define all the public methods that are needed by the wizard to be 
    // passed by the non-wizard page
	
    public void setColumns(int columns) {
        nColumns = columns;
    }

    public void setDisks(Vector disks) {
        vDisks = disks;
    }

    public void setSelectedLayout(int layout) {
        nLayout = layout;
    }

    public void setNmirrors(int mirrors) {
        nMirrors = mirrors;
    }

    public void setUnitsize(int unitsize) {
        nUnitsize = unitsize;
    }

    public void setStripeAcross(int priority) {
        nStripe_priority = priority;
    }

    public void setWantStripe(int wantstripe) {
        nWant_stripe = wantstripe;
    }

    public void setMirrorAcross(int priority) {
        nMirror_priority = priority;
    }

    public void setWantMirror(int wantmirror) {
        nWant_mirror = wantmirror;
    }
    
        public void setTP(boolean tp) {
        bTP = tp;
    }
        
        public void setIgnoreTrackAlignment(boolean val) {
        bIgnoreTrackAlignment = val;
    }       

    public void setPlexid(VmPlex id) {
        plex = id;
    }
    
    public void setAttributes(boolean ok) {
        bAttributes = ok;
    }
    
    public int getColumns() {
        return nColumns;
    }

    public Vector getDisks() {
        return vDisks;
    }

    public int getSelectedLayout() {
        return nLayout;
    }

    public int getNmirrors() {
        return nMirrors;
    }

    public int getUnitsize() {
        return nUnitsize;
    }

    public int getStripeAcross() {
        return nStripe_priority;
    }

    public int getWantStripe() {
        return nWant_stripe;
    }

    public int getMirrorAcross() {
        return nMirror_priority;
    }

    public int getWantMirror() {
        return nWant_mirror;
    }
    
    public boolean getTP() {
        return bTP;
    }
    
    public boolean getIgnoreTrackAlignment() {
        return bIgnoreTrackAlignment;
    }
        
    public VmPlex getPlexid() {
        return plex;
    }
    
    public boolean getAttributes() {
        return bAttributes;
    }
   
    public VmIAction getAction() {
        return action;
    }
    
    public void setLayoutParams(boolean val) {
        bLayout = val;
    }
    
    public boolean isLayoutParams() {
        return bLayout;
    }

    public void setManualDiskSelection(boolean val) {
        bManualDiskSelection = val;
    }
    
    public boolean isManualDiskSelection() {
        return bManualDiskSelection;
    }
    
    /**
     * Builds the lines shown on page4 from the fields. For example, with bAttributes true, manual
     * selection of disks d1 and d2, layout 3, 4 columns and unit size 64, the lines are the disks
     * line "d1 d2 ", the striped layout line, "4" columns and "64" unit size, plus mirror and
     * stripe lines only if those priorities were changed from NOTHING.
     */
    public void setSpecification() {

        Vector specs = new Vector();
        String plexName = "";

        if (!bAttributes) {

            if (plex != null) {

                plexName = plex.getName();
                specs.addElement(VxVmCommon.resource.getText("VolumeSnapstartDialog_PLEX_ID") + " " + plexName);
            } else {

                specs.addElement(VxVmCommon.resource.getText("VolumeSnapstartDialog_Volume_ID"));
            }

            page4.setSpecifications(specs);

        } else {

            int size = vDisks.size();
            String printDisks = "";
            String temp1;

            // With manual selection but an empty list, the automatic-selection text is shown, the
            // thin-provisioned variant when bTP is set.
            if (bManualDiskSelection && (size != 0)) {

                for (int i = 0; i < size; i++) {
                    // Every disk is followed by one space, so the line ends with a trailing space.
                    printDisks = printDisks + vDisks.elementAt(i) + " ";
                }

                temp1 = VxVmCommon.resource.getText("DISKS_ID") + " " + printDisks;
            } else {
                if (bTP) {
                    temp1 = VxVmCommon.resource.getText("TP_VM_DISK_SELECT");
                } else {
                    temp1 = VxVmCommon.resource.getText("VM_DISK_SELECT");
                }
            }

            specs.addElement(temp1);



            String layout = "";
            String temp2;

            // layout 2 is concatenated
            if (getSelectedLayout() == 2) {
                // Any layout value other than 2 is labelled as striped here.
                temp2 = VxVmCommon.resource.getText("VmAddMirrorDialog_VOLUME_CONCAT");
            } else {
                temp2 = VxVmCommon.resource.getText("VmAddMirrorDialog_VOLUME_STRIPE");
            }

            specs.addElement(VxVmCommon.resource.getText("VolumePropertyPanel_LAYOUT") + " " + temp2);

        // layout 3 is striped
        if (getSelectedLayout() == 3) {

            specs.addElement(VxVmCommon.resource.getText("COL_NUM_ID") + " " + nColumns);
            specs.addElement(VxVmCommon.resource.getText("STRIPE_UNIT_WIN_ID") + " " + nUnitsize);
        }

         // The readable mirror-across and stripe-across text comes from VxVmLibCommon for the
         // stored priority code.
         if (nMirror_priority != Codes.MIRROR_ACROSS_NOTHING) {

            String temp3 = "";
            temp3 = VxVmLibCommon.getMirrorCommand(nMirror_priority);
            specs.addElement(VxVmCommon.resource.getText("MIRROR_ACROSS_ID") + " " + temp3);
        }

        if (nStripe_priority != Codes.STRIPE_ACROSS_NOTHING) {

            String temp4 = "";
            temp4 = VxVmLibCommon.getStripeCommand(nStripe_priority);
            specs.addElement(VxVmCommon.resource.getText("STRIPE_ACROSS_ID") + " " + temp4);
        }

            page4.setSpecifications(specs);
        }
    }

    public void addPages()
    {
	// In mirror mode SnapPrepareMirrorPage2 sits between page1 and page2. The previous and next
	// page names passed to each constructor must match the IDs given to addWizardPage, or
	// navigation will not find the page.
	if (isSnapForMirror())
	    {
		page1 = new SnapPreparePage1(this, "SnapPrepareMirrorPage2");
		Mpage2 = new SnapPrepareMirrorPage2(this, "SnapPreparePage1", "SnapPreparePage2", volume);
		page2 = new SnapPreparePage2(this, "SnapPrepareMirrorPage2", "SnapPreparePage3", volume);
		page3 = new SnapPreparePage3(this, "SnapPreparePage2", "SnapPreparePage4", volume);
		page4 = new SnapPreparePage4(this, "SnapPreparePage3", volume);
	    
		/* add all the pages to the wizard */
		addWizardPage(page1, "SnapPreparePage1");
		addWizardPage(Mpage2, "SnapPrepareMirrorPage2");
		addWizardPage(page2, "SnapPreparePage2");
		addWizardPage(page3, "SnapPreparePage3");
		addWizardPage(page4, SnapPreparePage4.PAGE_ID);
	    }
	else
	    { 
		page1 = new SnapPreparePage1(this, "SnapPreparePage2");
		page2 = new SnapPreparePage2(this, "SnapPreparePage1", "SnapPreparePage3", volume);
		page3 = new SnapPreparePage3(this, "SnapPreparePage2", "SnapPreparePage4", volume);
		page4 = new SnapPreparePage4(this, "SnapPreparePage3", volume);
    
		/* add all the pages to the wizard */
		addWizardPage(page1, "SnapPreparePage1");
		addWizardPage(page2, "SnapPreparePage2");
		addWizardPage(page3, "SnapPreparePage3");
		addWizardPage(page4, SnapPreparePage4.PAGE_ID);
	    }
        

    }

    public boolean isSnapForMirror() {
        boolean result = true;
        Vector plexes = volume.getNonSnapPlexes();      
        int volType = volume.getVolumeTypeInt();          
        // Returns false when fewer than two non-snapshot plexes exist, or when the volume type is
        // 2 and it has no mirrors; otherwise true, including when getNonSnapPlexes returns null.
        // For example, one plex gives false, while three plexes on a type 1 volume give true.
        if((plexes != null && plexes.size() < 2) || (volType == 2 && volume.getNummirrors() < 1)) {
            result =  false;
        }   
        return result;
    }

    public VmVolumeSnapstart getVolumeSnapstartOp() {
        return this.snapstartVolume;
    }
    /**
         * Unregister listener from the registry.
         */
        public void dispose(){
            // The null check makes a second call, such as dispose after shutdown, skip the
            // removal.
            if(this.registry != null){
                this.registry.removeShutdownListener(this);
                this.registry = null;
            }
            super.dispose();
        }
        /**
         * Method invoked on a shutdown event. This is intended
         * to cause the dialog to dispose itself.
         */
        public void shutdown(VShutdownEvent event){
            // A shutdown event simply closes the wizard through dispose, which also unregisters
            // this listener.
            this.dispose();
            
        }

}
