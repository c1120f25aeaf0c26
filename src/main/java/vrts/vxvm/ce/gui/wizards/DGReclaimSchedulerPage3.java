/*
 * Third page of the disk group reclaim wizard, where the user sets when the reclaim runs through
 * four schedule tabs that all edit the wizard's shared JPSchedule. buildUI first asks the server
 * for the ThinReclaim application's config file and XML directory. It then writes a generated task
 * name and description into the schedule, builds the tabs and loads their values from it.
 * actOnNext saves the tabs back, checks the pre and post command paths on the server, and retries
 * the XML file request if it failed. It then hands the config file, directory and specification to
 * the wizard. The tab fields are only assigned once buildUI has run, so actOnNext depends on it
 * having been called.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.schedule.JPSchedule;
import vrts.vxvm.ce.gui.schedule.SchTabGeneral;
import vrts.vxvm.ce.gui.schedule.SchTabMonth;
import vrts.vxvm.ce.gui.schedule.SchTabSpec;
import vrts.vxvm.ce.gui.schedule.SchTabWeek;
import vrts.vxvm.util.objects2.VSSScheduleGetSerialNum;
import vrts.vxvm.util.objects2.VSSScheduleValidatePath;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmSchedOpXMLFilesGet;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

/**
 * This page of the disk group reclaim scheduler wizard enables the user to
 * set the schedule details of the reclaim task.
 */
public class DGReclaimSchedulerPage3 extends DefaultWizardPage
{

    private static final long serialVersionUID = 1L;

    /**
     * Unique String ID of the page.
     */

    public static final String PAGE_ID = "DGReclaimSchedulerPage3";

    /**
     * The parent wizard.
     */

    private DGReclaimSchedulerWizard     mParenthandle;

    /**
     * The ui pane.
     */

    private VPanel      uiPane;

    /**
     * Editor for the general settings. Like the other three tabs, it wraps the wizard's one
     * schedule object and is replaced each time its get...Panel method runs.
     */
    private SchTabGeneral          tab1;

    private SchTabWeek             tab2;

    private SchTabMonth            tab3;
    
    private SchTabSpec             tab4;

    /**
     * Disk group chosen earlier in the wizard and read once in the constructor; every server
     * request on this page targets it.
     */
    private VmDiskGroup              dg;

    /**
     * Config file name reported by the server. It stays empty if the request fails or omits
     * CONFIG_FILE, and is passed to the wizard in actOnNext.
     */
    private String             sCfgFile = "";

    /**
     * XML directory reported by the server; it stays empty if XML_DIR is missing and is passed to
     * the wizard in actOnNext.
     */
    private String             sDir = "";

    /**
     * Application name sent with the serial-number and XML-file requests, and used as the prefix
     * of the generated task name.
     */
    private String             sApp = "ThinReclaim";

    /**
     * True after the last getXMLFiles request threw, so actOnNext knows to try it again.
     */
    private boolean            bXMLFilesError = false;
    
    /**
     * Constructor.
     * 
     * @param wizard
     *            : Wizard - the parenthood.
     * @param pageID
     *            : String - page id.
     * @param title
     *            : String - page title.
     */

    public DGReclaimSchedulerPage3(final DGReclaimSchedulerWizard wizard, 
            final String pageID, final String title)
    {
        super(wizard, pageID, title);
        mParenthandle = wizard;
        // The selection is read only here, so the page must be created after the wizard knows
        // which disk group was chosen.
        dg = mParenthandle.getSelectedDG();
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);
        this.setTitle(VxVmCommon.resource.getText("VmReclaimSchedulerWizard_TITLE3"));
        this.setDescription(VxVmCommon.resource.getText("VmReclaimSchedulerWizard_DESCRIPTION3"));
    }

    /**
     * Builds the schedule tabs panel.
     * 
     * @return - VPanel.
     */

    public final VPanel buildUI()
    {
        // Later calls return the cached panel, so the tabs are not rebuilt and the task name is
        // not regenerated when the user comes back to this page.
        if (uiPane != null)
            return uiPane;

        JPSchedule s = mParenthandle.getSchedule();

        // Runs before the tabs exist; a failure here only shows a dialog and sets bXMLFilesError.
        this.getXMLFiles();

        // Name and description go into the schedule before the tabs are built and loaded from it.
        s.putName(generateName());
        s.putDescription(VxVmCommon.resource.getText("DGReclaimSchedulerWizard_SHEDULE_DESCRIPTION"));
        uiPane = getComponentsPanel();

        // The tab fields are assigned inside getComponentsPanel, so loading has to come after it.
        tab1.loadData();
        tab2.loadData();
        tab3.loadData();
        tab4.loadData();
        
        return uiPane;

    }
    
    /**
     * Asks the server whether fName exists, and returns false after an error dialog naming the
     * path when it is reported missing. If the request throws, oResp stays null and the path is
     * accepted. If the response lacks FileExists, n stays false and the path is rejected.
     */
    private boolean validatePath (String fName)
    {
        OperationResponse oResp = null;
        VSSScheduleValidatePath vop;
        boolean n = false;
        try
        {
            vop = new VSSScheduleValidatePath(dg);
            vop.setPath(fName);
            oResp = vop.doOperation();
        }
        catch (final XError exObj)
        {
            Bug.log("exp " + exObj);
            
        } 
        
        if (oResp != null)
        {
            PropertySet rResp = new PropertySet();
            rResp = oResp.getPropertySet();
            Property prop = rResp.getProperty("FileExists");
            if (prop != null)
            {
                n = ((Bool) prop.getValue()).booleanValue();
                Bug.log("++++ n = " + n);
            }
            if (!n)
            {   
                String s = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_BAD_PATH");
                s = s + fName;
                String umiErrorStr = VxVmCommon.resource.getUMIMessage("VSSSnapshotSchedulerWizard_BAD_PATH", s, VLocalizedResource.ERROR);
                VOptionPane.showMessageDialog(this, umiErrorStr, VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        return true;
    }
    
    /**
     * generateName.
     * 
     * @return String
     */
    private String generateName()
    {
        String name = "";
        String serinal = "";
        serinal = getSerial();
        // Joins the application name and the serial, so serial 7 gives "ThinReclaim.7" and an
        // empty serial gives "ThinReclaim.".
        name = this.sApp + "." + serinal;
        return name;
    }
    
    /**
     * Requests the next serial number for the ThinReclaim application on the disk group; an error
     * or a missing SERIAL_NUM property yields an empty string.
     */
    private String getSerial()
    {
        OperationResponse oResp = null;
        String serial = "";
        VSSScheduleGetSerialNum rop;

        try
        {
            rop = new VSSScheduleGetSerialNum(dg);
            rop.setApplication(this.sApp);
            oResp = rop.doOperation();
        } 
        catch (final XError exObj)
        {
        }
        
        if (oResp != null)
        {
            PropertySet rResp = new PropertySet();
            rResp = oResp.getPropertySet();
            Property prop = rResp.getProperty("SERIAL_NUM");
            if (prop != null)
            {
                serial = prop.getValue().toString();
            }
        }
        
        return serial;
    }
    
    /**
     * Clears the error flag and then asks for the application's config file and XML directory. On
     * XError it shows the message and sets the flag, leaving the earlier sCfgFile and sDir values
     * in place.
     */
    public final void getXMLFiles()
    {
        OperationResponse oResp = null;
        VmSchedOpXMLFilesGet rop;
        this.bXMLFilesError = false;
        try
        {
            rop = new VmSchedOpXMLFilesGet(dg);
            rop.setAppName(this.sApp);
            oResp = rop.doOperation();
        } catch (final XError exObj)
        {
            this.bXMLFilesError = true;
            Bug.log("exp " + exObj);
            VOptionPane.showMessageDialog(this, exObj.getMessage(), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
        }

        if (oResp != null)
        {
            PropertySet propSet = new PropertySet();
            propSet = oResp.getPropertySet();

            Property prop = propSet.getProperty("CONFIG_FILE");
            if (prop != null)
                this.sCfgFile = prop.getValue().toString();

            prop = propSet.getProperty("XML_DIR");
            if (prop != null)
                this.sDir = prop.getValue().toString();
        }

    }

    /**
     * Tabs are added in the order general, week, month, specific. Each get...Panel call creates a
     * new tab object and overwrites its field, so calling this again leaves the fields pointing at
     * the newest tabs.
     */
    public final VPanel getComponentsPanel()
    {
        VPanel componentsPanel = new VPanel(new BorderLayout());

        JTabbedPane mainTbPane = new JTabbedPane();

        mainTbPane.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_GENERAL"), getBasicPanel());
        mainTbPane.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_WEEK"), getWeekPanel());
        mainTbPane.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_MONTH"), getMonthPanel());
        mainTbPane.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_SPEC"), getSpecPanel());

        componentsPanel.add(mainTbPane, BorderLayout.CENTER);

        return componentsPanel;
    }

    /**
     * Returns the String ID that uniquely identifies this page.
     * 
     * @return ID of the page.
     */
    public final String getPageID()
    {
        return PAGE_ID;
    }
    
    /**
     * setPrePage.
     * @param previous
     */
   
    public final void setPrePage(final String previous)
    {
        this.setPreviousPage(previous);
    }

    public final JPanel getBasicPanel()
    {
        tab1 = new SchTabGeneral(mParenthandle.getSchedule());
        return tab1.getBasicPanel();
    }

    public final JPanel getWeekPanel()
    {
        tab2 = new SchTabWeek(mParenthandle.getSchedule());
        return tab2.getWeekPanel();
    } 
        
    public final JPanel getMonthPanel()
    {
        tab3 = new SchTabMonth(mParenthandle.getSchedule());
        return tab3.getMonthPanel();
    }
    
    public final JPanel getSpecPanel()
    {
        tab4 = new SchTabSpec(mParenthandle.getSchedule());
        return tab4.getSpecPanel();
    }
    
    /**
     * Executed when the user has pressed the next button. Saves the tabs,
     * validates the pre and post command paths and passes the schedule
     * settings to the wizard.
     * 
     * @return String the id of the next page to open, or this page's id if
     *         a command path is invalid or the XML file locations could not be read
     */
    public final String actOnNext()
    {
        // All four tabs write into the one shared schedule before it is read below.
        tab1.saveData();
        tab2.saveData();
        tab3.saveData();
        tab4.saveData();
        
        JPSchedule sh = mParenthandle.getSchedule();
        // A command path is checked only when its option is on and the path is non-empty; the
        // first invalid path keeps the wizard on this page.
        if (sh.getUsePreCommand())
        {
            String fName = sh.getPreCommand();
            if ((fName != null) && (fName.length() > 0))
            {
                if (!validatePath(fName))
                {
                    return PAGE_ID;
                }
            }   
        }
        
        if (sh.getUsePostCommand())
        {
            String fName = sh.getPostCommand();
            if ((fName != null) && (fName.length() > 0))
            {
                if (!validatePath(fName))
                {
                    return PAGE_ID;
                }
            }   
        }
        
        // These values come from getXMLFiles in buildUI; if that request failed it is tried again
        // and the wizard stays on this page while it still fails.
        if (this.bXMLFilesError)
        {
            this.getXMLFiles();
            if (this.bXMLFilesError)
            {
                return PAGE_ID;
            }
        }
        // The file locations are handed over before setSpecification is called.
        mParenthandle.setConfigFileName(this.sCfgFile);
        mParenthandle.setConfigDir(this.sDir);
        mParenthandle.setSpecification();
        
        return m_nextPage;
        
    }

    public String actOnPrevious()
    {
        // Always goes back to page 2, whichever mode the wizard is in.
        return "DGReclaimSchedulerPage2";
    }

    /**
     * When the user presses the help button on the page, this method is called.
     */

    public final void actOnHelp()
    {
        VxVmCommon.showDocument("DGReclaimSchedulerWizard", mParenthandle);
    }
}
