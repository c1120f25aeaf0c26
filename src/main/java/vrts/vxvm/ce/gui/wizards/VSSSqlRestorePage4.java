/*
 * Shows, read-only, the backup set file, the component name and the volumes of that component for
 * a SQL restore. buildUI always calls queryVolumes first. queryVolumes sends a volume query built
 * from the wizard's writer name, XML path and component name, through a VmVSSProvService made from
 * the selected object. It turns the returned Volumeids into VmVolume objects and stores them both
 * in vVolumes and on the wizard. The panel is created once; later builds only refresh its labels
 * and list. On Next the wizard builds the summary shown on the specification page.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.util.objects2.VmMiscQueryVolumes;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVSSProvService;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Wizard page that shows the volumes of the selected backup set component.
 */

public class VSSSqlRestorePage4 extends DefaultWizardPage 
    implements ListSelectionListener 
{
    private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "VSSSqlRestorePage4";

    /**
     * Wizard whose shared state this page reads (writer, component, XML directory and file) and to
     * which it writes the queried volumes.
     */
    private VSSSqlRestoreWizard mParentHandle;
    /**
     * Selected object given at construction; each query turns it into the VmVSSProvService that
     * runs the query and resolves the volume IDs.
     */
    private IData mObject;

    /**
     * Null until the first buildUI, which builds the whole panel; while it is non-null, buildUI
     * only refreshes the labels and the list.
     */
    private VPanel uiPane ;
    private VLabel lblListTitle =  new VLabel(VxVmCommon.resource.getText(
        "VSSSqlRestoreWizard_VOLUMES"), SwingConstants.LEFT);
    private ImageList volumeList = new ImageList(true);

    /**
     * Created only by the first buildUI, so the refresh branch relies on uiPane being non-null to
     * know these labels exist.
     */
    private VLabel txtBackupSet, txtComponent;
        private VLabel lblBackupSet = new VLabel(VxVmCommon.resource.getText(
        "VSSSqlRestoreWizard_BACKUP_SET"));
    private VLabel lblComponent = new VLabel(VxVmCommon.resource.getText(
        "VSSSqlRestoreWizard_COMPONENT"));

    private String sComponent;
    /**
     * Latest VmVolume list, stays null until a query sets it. A successful query or an XError
     * replaces it with a new Vector. A response without a Volumeids property leaves it and the
     * wizard's list as they were.
     */
    private Vector vVolumes; 

    /*
     * Constructor
     */

    public VSSSqlRestorePage4(
        VSSSqlRestoreWizard wizard, String backPageId, String nextPageId, IData object)
    {
        super(wizard, backPageId, nextPageId);
        
        mParentHandle = wizard;
        mObject = object;

        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.VSS_RESTORE_BANNER);

        // Set title and header
        setTitle(VxVmCommon.resource.getText("VSSSqlRestoreWizard_TITLE4"));
        setDescription(VxVmCommon.resource.getText(
            "VSSSqlRestoreWizard_DESCRIPTION4"));
    }

    /**
     * Runs the query on every call, so both the first build and each later visit show the volumes
     * of the component chosen now.
     */
    protected final VPanel buildUI()
    {
        queryVolumes();

        // The panel already exists, so only the backup set and component labels and the list are
        // refreshed.
        if (uiPane != null) {
             // update volume list
            txtBackupSet.setText(mParentHandle.getXMLfilename());
            sComponent = mParentHandle.getComponentName();
            txtComponent.setText(sComponent);
            updatevolumeList();
	        return uiPane;	
        }

        uiPane = new VPanel();
        uiPane.setLayout(new BorderLayout());

	    VContentPanel vInputPanel = new VContentPanel();
	    GridBagConstraints gridbagConstraints = new GridBagConstraints();

	    // Rows go up by two between captions, leaving empty grid rows: the backup set is at y 0,
	    // the component at 2, the list title at 4 and the list at 5.
	    int x = 0;
	    int y = 0;

        // BackupSet

        txtBackupSet = new VLabel(mParentHandle.getXMLfilename()); 

        vInputPanel.placeComponentCaption(
            lblBackupSet, txtBackupSet, x, y, 1, 1);
        txtBackupSet.getAccessibleContext().setAccessibleDescription(
		    VxVmCommon.resource.getText("VSSSqlRestoreWizard_BACKUP_SET"));

        y++;
        y++;

        // Component

        sComponent = mParentHandle.getComponentName();

        txtComponent = new VLabel(sComponent); 

        vInputPanel.placeComponentCaption(
            lblComponent, txtComponent, x, y, 1, 1);
        txtComponent.getAccessibleContext().setAccessibleDescription(
		    VxVmCommon.resource.getText("VSSSqlRestoreWizard_COMPONENT"));

        y++;
        y++;

	    // Create volume list

	    gridbagConstraints.gridy = y;
	    gridbagConstraints.anchor = GridBagConstraints.WEST;
	    // With no vertical weight and fill NONE, the title takes no extra space and keeps its
	    // natural size.
	    gridbagConstraints.weighty = 0.0;
	    gridbagConstraints.gridwidth = 2;
	    gridbagConstraints.fill = GridBagConstraints.NONE;
	    gridbagConstraints.insets = VGuiGlobals.insets_10_0_0_0;

	    vInputPanel.add(lblListTitle, gridbagConstraints);

	    volumeList.setSortEnabled(true);
	    volumeList.setBorder(new EmptyBorder(0,4,0,0));

        // Kept out of keyboard focus; with valueChanged undoing every selection, the list only
        // displays volumes.
        volumeList.setFocusable(false);

	    volumeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    // The page listens to its own list so that valueChanged can clear any selection.
	    volumeList.addListSelectionListener(this);

        // Filled before it is wrapped in the scroll pane, with the volumes queryVolumes has just
        // stored.
        updatevolumeList();

	    VScrollPane scrollpane = new VScrollPane(volumeList);

	    lblListTitle.setLabelFor(scrollpane);
	    lblListTitle.getAccessibleContext().setAccessibleDescription(
		    VxVmCommon.resource.getText("VSSSqlRestoreWizard_VOLUMES"));

        y++;

	    gridbagConstraints.gridx = x;
	    gridbagConstraints.gridy = y;
	    // This is the only constraint with weights of 1.0 and fill BOTH, so the volume list takes
	    // all extra space while the captions stay fixed.
	    gridbagConstraints.fill = GridBagConstraints.BOTH;
	    gridbagConstraints.weightx = 1.0;
	    gridbagConstraints.weighty = 1.0;
	    gridbagConstraints.gridwidth = 2;
	    gridbagConstraints.insets = VGuiGlobals.emptyInsets ;

	    vInputPanel.add(scrollpane, gridbagConstraints);

        uiPane.add(vInputPanel, BorderLayout.CENTER);

        Bug.log("+++ Page 4: " + getPreferredSize());

        return uiPane;
    }

 
    /**
     * Hands the current vVolumes to the ImageList. Both the first build and the refresh branch
     * call it, so the list matches the last query.
     */
    private void updatevolumeList()
    {
        volumeList.updateList(vVolumes);
    }

    private void queryVolumes()
    {
        Bug.log("+++ queryVolumes ");

        OperationResponse or = null;

        VmVSSProvService vsspObject = VmObjectFactory.
            getVSSProvServiceObject(mObject);

        // Directory and file name are joined with nothing in between.
        String xmlFilePath = mParentHandle.getXMLDirectory() + 
            mParentHandle.getXMLfilename();

        // Volumeids

	    try {
            VmMiscQueryVolumes obj = new VmMiscQueryVolumes(vsspObject);

            // Set Properties
            obj.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            // The query targets one writer, one XML file and one component, all as stored on the
            // wizard when the page is built.
            obj.setWriterName(mParentHandle.getWriterName());
            obj.setXMLFileName(xmlFilePath);
            obj.setComponentName(mParentHandle.getComponentName());

            Bug.log("+++ VmMiscQueryVolumes = " + obj + "  " +
                obj.getInputPropertySet()); 

            // An XError is logged and leaves the response null; vVolumes and the wizard's volume
            // list are then cleared so that no earlier volumes remain.
            or = obj.doOperation();
            Bug.log("+++ or = " + or); 

 	    } 
	    catch (XError error) {
            Bug.log("exp " + error);
            vVolumes = new Vector();
            mParentHandle.setVolumes(vVolumes);
        }

        if (or != null) {

            PropertySet props = new PropertySet();

            props = or.getPropertySet();

            // Volumeids

	        Property prop = props.getProperty("Volumeids");

	        if (prop != null) {

                vVolumes = new Vector();

                // The value is cast to a Vector, and each element is later cast to VxObjID; any
                // other type throws ClassCastException.
                Vector tmpVector = (Vector) prop.getValue();

                for (int i = 0 ; i < tmpVector.size(); i++) {

                    // Each ID is resolved against the provider object's IData to the object it
                    // names.
                    final IData disk = VmObjectFactory.getIDataFromId(
                        vsspObject.getIData(), (VxObjID) tmpVector.elementAt(i));

                    // An object the VmVolume constructor rejects with InvalidTypeException is left
                    // out, so vVolumes can be shorter than the ID list.
                    try {
                        vVolumes.add(new VmVolume(disk));
                    }
                    catch (InvalidTypeException  e) {
                    }
                }

                // The wizard keeps this same Vector; setSpecification later reads it to list the
                // unique volume names.
                mParentHandle.setVolumes(vVolumes);

                Bug.log("++++ Volumes = " + vVolumes); 

	        }
        }
    
    }

    /**
     * Undoes a selection as soon as it is made. The empty check stops the event fired by
     * clearSelection from clearing again.
     */
    public final void valueChanged(ListSelectionEvent e) 
    {
	if (!volumeList.isSelectionEmpty())
	    volumeList.clearSelection();
	}

    public final String actOnNext()
    {
        // Fills the specification page's text from the wizard's current state before moving on.
        mParentHandle.setSpecification();

        return m_nextPage;
    }

    public final void actOnHelp()
    {
        VxVmCommon.showDocument("VSSSqlRestoreWizard", mParentHandle);
    }
}
