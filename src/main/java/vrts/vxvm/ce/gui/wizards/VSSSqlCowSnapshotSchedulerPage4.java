/*
 * This page shows the specification text and, on Finish, turns the parent wizard's JPSchedule and
 * selections into a VSSSnapshotScheduler operation. That operation is stored on the parent and run
 * through the parent's action. Each date is converted to TimeTicks as whole seconds shifted into
 * the upper 32 bits. Day-of-month and day-of-week choices are packed into bit masks, and specific
 * include and exclude dates become vectors of TimeTicks. performOperation logs any exception and
 * rethrows it; actOnFinish shows it in an error dialog. actOnCancel runs after Finish in either
 * case.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.lang.dom.TimeTicks;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.schedule.JPSchedule;
import vrts.vxvm.util.objects2.VSSSnapshotScheduler;
import vrts.vxvm.util.objects2.VmComponent;
import vrts.vxvm.util.objects2.VmWriter;

public class VSSSqlCowSnapshotSchedulerPage4 extends DefaultSFWizardPage {
    private static final long serialVersionUID = 1L;
    /**
     * Unique page ID.
     */
    public static final String PAGE_ID = "VSSSqlCowSnapshotSchedulerPage4";
    private String mPrevPage = null;
    /**
     * Handle to the parent.
     */
    private VSSSqlCowSnapshotSchedulerWizard mParentHandle;

    private VTextArea specText;

    /**
     * Constructor.
     * 
     * @param parent
     *            ui parent.
     * @param pageID
     *            previous page in the tree.
     */
    public VSSSqlCowSnapshotSchedulerPage4(
            VSSSqlCowSnapshotSchedulerWizard parent, String pageID) {
        super(parent, pageID, 2);
        mParentHandle = parent;
        mPrevPage = pageID;
        setSkipButtonFlags(1);
	    setWelcomeMsg(VxVmCommon.resource.getText("VSSSqlCowSnapshotSchedulerWizard_DESCRIPTION4"));
        // buildUI runs in the constructor, so specText exists before setSpecifications can be
        // called.
        setUIPanel(buildUI());
        setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);
    }

    /**
     * This function builds the ui pane of this page.
     * 
     * @return the ui pane.
     */
    public final VPanel buildUI() {
        VPanel uiPane;
        uiPane = new VPanel();

        uiPane.setLayout(new BorderLayout());
        VLabel specTitleLabel = new VLabel(
                VxVmCommon.resource
                        .getText("VSSSqlCowSnapshotWizard_SPECIFICATION_TITLE"));

        specText = new VTextArea("");

        VScrollPane scrollPane = new VScrollPane(
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.getViewport().add(specText);
        scrollPane.getViewport().setBackground(
                UIManager.getColor("Table.background"));
        scrollPane.setPreferredSize(new Dimension(300, 250));
        scrollPane.setBorder(new VThinBevelBorder());

        VPanel textPanel = new VPanel();
        textPanel.setBackground(UIManager.getColor("Table.background"));
        textPanel.add(specTitleLabel);
        textPanel.add(scrollPane);
        specTitleLabel.setLabelFor(specText);
        specTitleLabel.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource
                        .getText("VSSSqlSnapshotSchedulerWizard_SPECIFICATION_TITLE"));
        uiPane.setBackground(UIManager.getColor("Table.background"));
        uiPane.setPreferredSize(new Dimension(300, 300));
        uiPane.add(textPanel, BorderLayout.CENTER);
        return uiPane;
    }

    /**
     * Joins the elements, each followed by a newline; for example ["A","B"] gives "A\nB\n", and an
     * empty vector gives empty text. Every element must be a String, or the cast throws
     * ClassCastException. The same text becomes the accessible name and description, and the area
     * is made read-only.
     */
    public final void setSpecifications(Vector vec) {
        StringBuffer specifications = new StringBuffer();
        for (int i = 0; i < vec.size(); i++) {
            specifications.append((String) vec.elementAt(i));
            specifications.append("\n");
        }
        specText.setText(specifications.toString());
        specText.getAccessibleContext().setAccessibleName(
                specifications.toString());
        specText.getAccessibleContext().setAccessibleDescription(
                specifications.toString());
        specText.setEditable(false);
    }

    /**
     * Action performed when the finish button is clicked.
     * 
     */
    public final void actOnFinish() {
        setPreviousButtonFlags(2);
        setFinishButtonFlags(2);
        try {
            // Any exception from the submit has already been logged in performOperation. Here it
            // is shown to the user by its toString.
            performOperation();
        } catch(Exception e){
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString(),
                    UIManager.getString("OptionPane.messageDialogTitle"),
                    JOptionPane.ERROR_MESSAGE);
        }
        // Runs after both a successful and a failed submit.
        actOnCancel();
    }

    /**
     * Exceptions are caught and logged inside this method, then rethrown so the caller can
     * report a failed submit.
     */
    private void performOperation() throws Exception
    {
    	Vector             volumeids;
        VmComponent            comp;
        OperationResponse        or;
        int                 bkupType;
        String  imageNameWithPath;
        
        // These reads happen outside the try below. An exception from them is not logged there,
        // but it still reaches the dialog in actOnFinish.
        volumeids = mParentHandle.getSelectedVolumes();
        comp = mParentHandle.getSelectedComponent();
        bkupType = mParentHandle.getBackupType();
        // The directory and file name are concatenated with no separator inserted between them.
        imageNameWithPath = mParentHandle.getXMLDirectory() + mParentHandle.getXMLfilename();
        JPSchedule schedule = mParentHandle.getSchedule();
        VmWriter writer = mParentHandle.getWriter();
        try {
        	
        	 VSSSnapshotScheduler vssSnapshotScheduler = new VSSSnapshotScheduler(writer);
             vssSnapshotScheduler.setOpCode(1);
             vssSnapshotScheduler.setSnapshotOPType(1);
             vssSnapshotScheduler.setWriterName(writer.getName());

             String schName = schedule.getName();
             
             // An empty name falls back to a resource text. A null name would throw here, and the
             // catch below would log and rethrow it.
             if (schName.equals(""))
             {
                 schName = VxVmCommon.resource.getText( "VSSSnapshotSchedulerWizard_NO_NAME");
             }
             
             vssSnapshotScheduler.setTaskName(schName );
             vssSnapshotScheduler.setTaskDesc(schedule.getDescription());
             // The component is fetched from the parent again here, instead of using comp.
             vssSnapshotScheduler.setObjectId(mParentHandle.getSelectedComponent().getComponentNameGuid());
             
             vssSnapshotScheduler.setConfigFile(imageNameWithPath);
             vssSnapshotScheduler.setCliFlags(0);
             vssSnapshotScheduler.setCliParams("no param");
             
             vssSnapshotScheduler.setApplicationName("MSSQL"); 
             vssSnapshotScheduler.setComponentName(comp.toString());
             vssSnapshotScheduler.setVolumeids(volumeids);
             vssSnapshotScheduler.setComponentBased(true);
             
             vssSnapshotScheduler.setBackupType(bkupType);
             
             Bug.rmitchell(this, "Start time = " + schedule.getStartTime());
 
             
             // Milliseconds are divided by 1000, truncating to whole seconds, and then shifted
             // into the upper 32 bits. For example, 1000 ms becomes 1 second, which becomes 1<<32
             // = 4294967296.
             vssSnapshotScheduler.setStartTime(new TimeTicks((schedule.getStartTime().getTime()/1000) <<32));
             Bug.rmitchell(this, "End time = " + schedule.getEndTime());
             vssSnapshotScheduler.setEndTime(new TimeTicks((schedule.getEndTime().getTime()/1000) <<32));
             // The int cast binds before the division, so the millisecond duration is narrowed
             // first. For example, 90000 ms becomes 90.
             vssSnapshotScheduler.setTimeDuration((int)schedule.getTimeDuration()/1000);
             vssSnapshotScheduler.setUseEffectiveDate(schedule.getUseEffectiveDate());
             Bug.rmitchell(this, "Effective date = " + schedule.getEffectiveDate());
             // The effective date is converted whatever getUseEffectiveDate returns, so it must
             // not be null.
             vssSnapshotScheduler.setEffectiveDate(new TimeTicks((schedule.getEffectiveDate().getTime()/1000) <<32));

             vssSnapshotScheduler.setUseRestartInterval(schedule.getUseRestartInterval());
             vssSnapshotScheduler.setRestartInterval(schedule.getRestartInterval());
             vssSnapshotScheduler.setUseRepeatInterval(schedule.getUseRepeatInterval());
             vssSnapshotScheduler.setRepeatInterval(schedule.getRepeatInterval());
             
             Bug.rmitchell(this, "Anchor date = " + schedule.getAnchorDate());
             vssSnapshotScheduler.setAnchorDate(new TimeTicks((schedule.getAnchorDate().getTime()/1000) <<32));
            
             //---------------------------------------------------------------------------------------------------
             // Do all of the date based scheduling.
             
             //----------------------------------------------------------------------------------
             // set up the days of the month...
             long days = 0;
             
             // Each selected index i from 0 to 32 sets bit i of a long. A long is needed because
             // bit 32 does not fit in an int. For example, days 1 and 15 give bits 1 and 15, which
             // is 0x8002.
             for(int i = 0; i < 33; i++)
             {
            	if(schedule.getDateOfMonth((short)i) == true)
            	{
            		days = setlongBit(days, i);
            	}
             }
             
             vssSnapshotScheduler.setDaysOfMonth( days );
              
             
             //---------------------------------------------------------------------------------------------------
             // set up day of the week for weekly...
             
             int day0 = 0;
             
             // The first argument of getDayOfWeek, 0 to 6, picks the bit. The second argument, 0
             // to 4, picks which of the five masks is being built. For example, days 0 and 2 give
             // 0b101, which is 5.
             for(int i = 0; i < 7; i++)
             {
            	if(schedule.getDayOfWeek((byte)i, (byte)0) == true)
            	{
            		day0 = setBit(day0, i);
            	}
             }
             
             vssSnapshotScheduler.setDaysOfWeek0(day0 );
             
             
             int day1 = 0;
             
             for(int i = 0; i < 7; i++)
             {
            	if(schedule.getDayOfWeek((byte)i, (byte)1) == true)
            	{
            		day1 = setBit(day1, i);
            	}
             }
             
             vssSnapshotScheduler.setDaysOfWeek1(day1 );
             
             int day2 = 0;
             
             for(int i = 0; i < 7; i++)
             {
            	if(schedule.getDayOfWeek((byte)i, (byte)2) == true)
            	{
            		day2 = setBit(day2, i);
            	}
             }
             
             vssSnapshotScheduler.setDaysOfWeek2(day2 );
             
             
             int day3 = 0;
             
             for(int i = 0; i < 7; i++)
             {
            	if(schedule.getDayOfWeek((byte)i, (byte)3) == true)
            	{
            		day3 = setBit(day3, i);
            	}
             }
             
             vssSnapshotScheduler.setDaysOfWeek3(day3 );
             
             int day4 = 0;
             
             for(int i = 0; i < 7; i++)
             {
            	if(schedule.getDayOfWeek((byte)i, (byte)4) == true)
            	{
            		day4 = setBit(day4, i);
            	}
             }
             
             vssSnapshotScheduler.setDaysOfWeek4(day4 );
             
             //------------------------------------------------------
             
             Vector spec = new Vector();
             
             Bug.rmitchell(this, "Specific dates count = " + schedule.getSpecificDatesCount((short)1));
             
             // Date kind 1 is the include list and kind 2 is the exclude list. The count is read
             // again on each pass of the loop.
             for(long i = 0; i < schedule.getSpecificDatesCount((short)1); i++)
             {
            	Date d = schedule.getSpecificDate((short)1, i);
            	
            	// This uses the same conversion as the start time, with whole seconds in the upper
            	// 32 bits, but wrapped in a Uint64 before the TimeTicks.
            	Uint64 ui = new Uint64( (d.getTime()/1000) <<32 );
            	
            	Bug.rmitchell(this, "specin, i = " + i + ", ui = " + ui);
            	
            	TimeTicks tt = new TimeTicks(ui);
            	
            	
            	spec.add(tt);
             }
             
             
             vssSnapshotScheduler.setSpecificDateInclude(spec);
             
             Bug.rmitchell(this, "Specific ex dates count = " + schedule.getSpecificDatesCount((short)2));
             
             // A fresh vector is used so the include list already handed to the scheduler is left
             // unchanged.
             spec = new Vector();
             
             for(long i = 0; i < schedule.getSpecificDatesCount((short)2); i++)
             {
            	Date d = schedule.getSpecificDate((short)2, i);
            	
            	Uint64 ui = new Uint64( (d.getTime()/1000) <<32 );
            	
            	Bug.rmitchell(this, "specex, i = " + i + ", ui = " + ui);
            	
            	TimeTicks tt = new TimeTicks(ui);
            	
            	
            	spec.add(tt);
             }
             
             vssSnapshotScheduler.setSpecificDateExclude(spec);
             vssSnapshotScheduler.setPreScript(schedule.getPreCommand());
             vssSnapshotScheduler.setPostScript(schedule.getPostCommand());
             
             Bug.rmitchell(this, "vssSnapshotScheduler = " + vssSnapshotScheduler + "  " + vssSnapshotScheduler.getInputPropertySet());
             
             // The scheduler is stored on the parent first, and the operation is then run through
             // the parent's getAction.
             mParentHandle.setVSSOp(vssSnapshotScheduler);
             
             or = mParentHandle.getAction().doOperation();
             Bug.log("+++ or = " + or);
            
        }catch (Exception ex){
        	ex.printStackTrace();
        	Bug.log("+++ Exception = " + ex);
        	// Rethrowing lets actOnFinish show the failure in a dialog.
        	throw ex;
        }

    }

    /**
     * Returns inNum with the given bit set; for example, setBit(1, 2) gives 5. An int shift only
     * uses the low five bits of the shift count, and the callers pass 0 to 6.
     */
    private int setBit(int inNum, int bit)
    {
    	int n = 1 << bit;
    	
    	return inNum | n;
    }
    
    /**
     * The 1L literal makes this a long shift, so bit 32 sets the 33rd bit. An int 1<<32 would give
     * 1.
     */
    private long setlongBit(long inNum, int bit)
    {
    	long n = 1L << bit;
    	
    	return inNum | n;
    }
    
    /**
     * Action performed when the help button is clicked.
     */
    public final void actOnHelp() {
        VxVmCommon.showDocument("VSSSqlCowSnapshotSchedulerWizard",
                mParentHandle);
    }
}
