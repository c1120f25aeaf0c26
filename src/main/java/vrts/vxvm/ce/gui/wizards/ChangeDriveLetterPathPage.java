package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;

import vrts.common.ui.VPanel;
import vrts.fs.ce.gui.widgets.ChangeDriveLetterPathPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class ChangeDriveLetterPathPage extends DefaultWizardPage {

    private static final long serialVersionUID = 1L;

    // Identifies this page so we can use only one handler object
    // for all pages.

    public static final String PAGE_ID = "ChangeDriveLetterPathPage";

    // The parent handle is used to pass information between pages
    // and is usually the wizard.

    private CreateVolumeWizard m_parentHandle;

    private IData object;

    public ChangeDriveLetterPathPanel panelAssignDriveLetterPath;

    //------------------------------------------------------------------------
    // Constructor

    // Construct the page and define it's key properties.

    public ChangeDriveLetterPathPage(CreateVolumeWizard parent,
    String title, String name, IData diskObject) {

        super(parent, title, name);

        object = diskObject;

        m_parentHandle = parent;

	// The final 1 is passed as-is to the panel; its meaning depends on ChangeDriveLetterPathPanel.
	panelAssignDriveLetterPath =
	    new ChangeDriveLetterPathPanel(parent, object, 1);

	setTitle(VxVmCommon.resource.getText("CreateVolumeWizard_PATH"));
	setDescription(VxVmCommon.resource.getText("CreateVolumeWizard_DESC"));
        setUIPanel(layoutUIPanel());
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
	setWaterMark(VxVmImages.CREATE_VOLUME_BANNER);
    }

    public VPanel layoutUIPanel() {
	VPanel up = new VPanel(new BorderLayout());
	// Placing the panel at WEST keeps it at its preferred width instead of stretching it across
	// the page.
	up.add(panelAssignDriveLetterPath, BorderLayout.WEST);
        return up;
    }

    // Called to retrieve the next page for processing.

    public String actOnNext() {
	// The option is stored whatever its value, but only option 1 copies a drive letter and only
	// option 2 copies a mount point. Any other value leaves both fields in the wizard unchanged.
	int opt = panelAssignDriveLetterPath.getAssignOption();
	m_parentHandle.setAssignOption(opt);

        // Store data from the fields we have developed.
	if (opt == 1) {
        m_parentHandle.setDriveLetter(panelAssignDriveLetterPath.getDriveLetter());
	} else if (opt == 2) {
	    m_parentHandle.setMountPoint(panelAssignDriveLetterPath.getMountPoint());
	}

        // By default the parent handle determines what page
        // to display next but we could over-ride it here.

        return m_nextPage;
    }

    // Call for help.

    public void actOnHelp() {
        VxVmCommon.showDocument("NewVolumeAddDriveLetterScreen",m_parentHandle);
    }

}
