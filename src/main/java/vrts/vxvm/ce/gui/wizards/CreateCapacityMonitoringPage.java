package vrts.vxvm.ce.gui.wizards;

import vrts.fs.ce.gui.widgets.CapacityMonitoringPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class CreateCapacityMonitoringPage extends DefaultWizardPage {

    private static final long serialVersionUID = 1L;

    // Identifies this page so we can use only one handler object
    // for all pages.

    public static final String PAGE_ID = "CreateCapacityMonitoringPage";

    // The parent handle is used to pass information between pages
    // and is usually the wizard.

    private CreateVolumeWizard m_parentHandle;

    private IData object;

    public CapacityMonitoringPanel panelCapacityMonitoring;

    //------------------------------------------------------------------------
    // Constructor

    // Construct the page and define it's key properties.

    public CreateCapacityMonitoringPage(CreateVolumeWizard parent,
    String title, String name, IData diskObject) {

        super(parent, title, name);

        object = diskObject;

        m_parentHandle = parent;

	// The 1 is passed as-is to the panel.
	panelCapacityMonitoring =
	    new CapacityMonitoringPanel(object, 1);

	setTitle(VxVmCommon.resource.getText("CreateVolumeWizard_CAPACITY_TITLE"));
	setDescription(VxVmCommon.resource.getText("CreateVolumeWizard_CAPACITY_WELCOME"));
        setUIPanel(panelCapacityMonitoring);
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
	setWaterMark(VxVmImages.CREATE_VOLUME_BANNER);
    }

    // Called to retrieve the next page for processing.

    public String actOnNext() {
	// The enable flag is stored before validation, so the wizard keeps it even when the page
	// refuses to advance.
	boolean enable = panelCapacityMonitoring.getCapacityMonEnable();
	m_parentHandle.setCapacityMonEnable(enable);
	// validate interval values; stay on this page if they are invalid.
	panelCapacityMonitoring.actOnNext();
	if(enable) {
	    if (!panelCapacityMonitoring.getValidated()) {
		// Returning this page's own ID keeps the wizard on this page; the intervals and thresholds
		// are copied only after validation passes.
		return   CreateCapacityMonitoringPage.PAGE_ID;
	    }
	    m_parentHandle.setPollingInterval(panelCapacityMonitoring.getPollingInterval());
	    m_parentHandle.setTriggerInterval(panelCapacityMonitoring.getTriggerInterval());
	    m_parentHandle.setErrThreshold(panelCapacityMonitoring.getErrThreshold());
	    m_parentHandle.setWarnThreshold(panelCapacityMonitoring.getWarnThreshold());
	}
	// The specification is recorded whether monitoring is on or off.
	m_parentHandle.setSpecification(PAGE_ID);

        return m_nextPage;
    }

    public void actOnFinish() {
	// Finish is passed on to the panel, which handles its own finish step.
	panelCapacityMonitoring.actOnFinish();
    }
}
