/*
 * Builds and runs the SharePoint snapshot chosen in the parent SPSnapshotWizard, and shows its
 * summary lines. The wizard calls setSpecifications to fill a read-only text area. When Finish is
 * pressed, actOnFinish calls performOperation. That method builds one of two objects from the
 * wizard's shared state (selected components, backup type, XML directory and filename, schedule):
 * a VSSSqlSnapshot for an immediate snapshot, or a VSSSnapshotScheduler for a scheduled one. It
 * stores that object back on the wizard and then calls the wizard's action, which carries it out.
 * Previous returns to a different page depending on the same schedule mode.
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
import vrts.ob.ci.lang.dom.TimeTicks;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.schedule.JPSchedule;
import vrts.vxvm.ce.util.treetable.PersonItem;
import vrts.vxvm.util.objects2.VSSSnapshotScheduler;
import vrts.vxvm.util.objects2.VSSSqlSnapshot;
import vrts.vxvm.util.objects2.VmObject;

/**
 * laststep and summary page of snashot wizard
 */
public class SPSnapshotFinishPage extends DefaultSFWizardPage { 

	private static final long serialVersionUID = 1L;

	/**
     * Represents the ID of this panel.
     */
    public static final String PAGE_ID = "SPSnapshotFinishPage";
    
    /**
     * Text area to display the specifications.
     */
    private VTextArea specText;
    
    /**
     * Handle to the parent wizard.
     */
    private SPSnapshotWizard m_parentHandle;
    
    String m_prevPage = null;
    
    /**
     * The same fixed writer name is given to both the immediate and the scheduled operation, while
     * the component names come from the user's selection.
     */
    private String sWriterName = "SharePoint Services Writer";
    
    /**
     * Class Constructor.
     */
    public SPSnapshotFinishPage( final SPSnapshotWizard parentHandle,
            final String prevPanel)
    {
        super( parentHandle, prevPanel, 2 );
        
        // Save the handle
        this.m_parentHandle = parentHandle;
        
        this.setSkipButtonFlags( 1 );
        
        // set text
        setWelcomeMsg( VxVmCommon.resource.getText("SPSnapshotWizard_DESCRIPTION_FINISH") );
        
        // Build the UI for this panel
        VPanel ui = buildUI();
        this.setUIPanel( ui );
        
        this.setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
        this.setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);
    }
    
    /**
     * Build the UI for this panel.
     */
    public VPanel buildUI()
    {
        VPanel mainPanel = new VPanel();
        mainPanel.setLayout(new BorderLayout());
        
        // Create the specification UI
        VLabel specTitle = new VLabel( 
                VxVmCommon.resource.getText("SPSnapshotWizard_SPECIFICATION_TITLE"));
        // Stays empty until setSpecifications is called, so the summary is blank if the wizard
        // never supplies lines.
        specText = new VTextArea(""); // initialized to empty
        
        // Scroll bars appear only when the specification text outgrows the 300x250 view.
        VScrollPane specScroll = new VScrollPane(
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        specScroll.getViewport().add(specText); 
        specScroll.getViewport().setBackground(
                UIManager.getColor("Table.background"));
        specScroll.setPreferredSize(new Dimension(300, 250));
        specScroll.setBorder(new VThinBevelBorder());
        
        VPanel specPanel = new VPanel();
        specPanel.setBackground(UIManager.getColor("Table.background"));
        specPanel.add(specTitle);
        specPanel.add(specScroll);
        
        // establish mutual focus between the text box and the label
        specTitle.setLabelFor(specText);
        specTitle.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText(
                        "SPSnapshotWizard_SPECIFICATION_TITLE"));
        
        // Setup the panel
        mainPanel.setBackground(UIManager.getColor("Table.background"));
        mainPanel.setPreferredSize(new Dimension(300, 300));
        mainPanel.add(specPanel, BorderLayout.CENTER);
        
        return mainPanel;        
    }
    
    /**
     * Set the specifications on the summary page - specText is the text area
     * that displays the actual specification lines of the wizard.
     */
    public void setSpecifications( Vector specifications ){   
        // Each entry becomes one line ending in a newline, so ["A", "B"] gives "A\nB\n" and an
        // empty vector gives empty text. Every element is cast to String, so any other type throws
        // ClassCastException.
        StringBuffer sb = new StringBuffer();
        
        for(int i = 0 ; i < specifications.size(); i++){
            sb.append((String)specifications.elementAt(i));
            sb.append("\n");
        }
        specText.setText( sb.toString() );
        // The full summary is also set as the accessible name and description, so screen readers
        // announce what the text area shows.
        specText.getAccessibleContext().setAccessibleName(sb.toString());
        specText.getAccessibleContext().setAccessibleDescription(sb.toString());
        specText.setEditable(false);
        
    }
  
    /**
     * Perform the operations necessary when the user presses "Finish".
     */
    public final void actOnFinish() {
        
	setPreviousButtonFlags(2);
        setFinishButtonFlags(2);
	// Any exception from performOperation is shown to the user before the wizard closes.
	try{
	    performOperation();
	}catch(Exception e){
	    JOptionPane.showMessageDialog(null, e.toString(),
	            UIManager.getString("OptionPane.messageDialogTitle"), JOptionPane.ERROR_MESSAGE);
	}
        // The wizard is closed through the cancel path whether the operation succeeded or an error
        // dialog was shown.
        actOnCancel();
    }
    
    /**
     * Get the parameters from the wizard object and do the operation.
     */    
    private void performOperation() throws Exception{

        // Exactly one builder runs. Each one stores its result on the wizard, through
        // setSchedulerOp or setVSSOp, for doOperation to pick up.
        if(!m_parentHandle.isShedule()){
            snapOperation();
        }else{
            sheduleOperation();
        }

        try {
           
              // The action reads whichever operation was just stored on the wizard, so the build
              // step must come first. An XError from it is passed on to the caller.
              m_parentHandle.getAction().doOperation();
        } catch (XError xe) {
              throw xe;
           }
        actOnCancel();
        
    }

    /**
     * Schedule an VSS snapshot operation.
     */
    private void sheduleOperation() {
        // Collects the name of every selected PersonItem for the component list. The first item's
        // object is the target of the operation. An empty selection makes elementAt(0) throw
        // outside the try, so the exception reaches actOnFinish and is shown in a dialog.
        Vector selComps = m_parentHandle.getSelectedComponents();
	Vector writerName = new Vector();
	for(int k = 0; k < selComps.size(); k++){
	    writerName.add(((PersonItem)selComps.elementAt(k)).getName());   
	}
        
        VmObject object = ((PersonItem)selComps.elementAt(0)).getObject();
  
	int backType = m_parentHandle.getBackupType();
        // Directory and filename are joined with no separator added, so the directory must already
        // end with one, e.g. "C:\snap\" + "set.xml".
        String xmlFile = m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename();
	m_parentHandle.getFarm();
        JPSchedule schedule = m_parentHandle.getSchedule();

        // Any exception in here is printed and swallowed, so no scheduler op is stored and
        // performOperation still goes on to call doOperation.
        try{
            VSSSnapshotScheduler op = new VSSSnapshotScheduler(object);          
            op.setOpCode(1);
	    op.setSnapshotOPType(0);
            op.setWriterName(sWriterName);
	    String name = schedule.getName();
	    // A blank schedule name is replaced by a default text from the resources, so the task
	    // always gets a non-empty name.
	    if(name.equals("")) name = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_NO_NAME");
            op.setTaskName(name);
            op.setTaskDesc(schedule.getDescription());
            op.setConfigFile(xmlFile); 
            op.setCliFlags(0);
            op.setApplicationName("MSSharePoint");
	    op.setCliParams("no param");
	    
	    // Times are passed as whole seconds since the epoch moved into the upper 32 bits. For
	    // example, 1,500 ms gives 1 s, and 1<<32 gives 4294967296; the sub-second part is dropped.
	    long ul_tt = (schedule.getStartTime().getTime()/1000)<<32;
            op.setStartTime(new TimeTicks(ul_tt));
	    
	    ul_tt = (schedule.getEndTime().getTime()/1000)<<32;
            op.setEndTime(new TimeTicks(ul_tt));
            
            int duration = (int)schedule.getTimeDuration()/1000;
            op.setTimeDuration(duration);
            

            op.setUseEffectiveDate(schedule.getUseEffectiveDate());
	    ul_tt = (schedule.getEffectiveDate().getTime()/1000)<<32;
            op.setEffectiveDate(new TimeTicks(ul_tt));

            op.setUseRestartInterval(schedule.getUseRestartInterval());
            op.setRestartInterval(schedule.getRestartInterval());

            op.setUseRepeatInterval(schedule.getUseRepeatInterval());
            op.setRepeatInterval(schedule.getRepeatInterval());

            ul_tt = (schedule.getAnchorDate().getTime()/1000)<<32;
            op.setAnchorDate(new TimeTicks(ul_tt));

            // Bit i is set for each day index i, from 0 to 32, that the schedule marks. Marking
            // days 1 and 15 gives (1<<1)|(1<<15) = 32770. A long is needed because index 32 does
            // not fit in an int mask.
            long days = 0;
            for(int i = 0; i < 33; i++){
                if (schedule.getDateOfMonth((short)i)){
                    days = setlongBit(days, i);
                }
            }
            op.setDaysOfMonth(days);

            // Each of the five loops builds a 7-bit weekday mask for one value (0 to 4) of
            // getDayOfWeek's second argument, passed to the matching setDaysOfWeekN. Days 0 and 6
            // give 1|64 = 65.
            int rule = 0;
            for(int j = 0; j < 7; j++){
                if (schedule.getDayOfWeek((byte)j,(byte) 0)){
                    rule = setBit(rule, j);
                }
            }
            op.setDaysOfWeek0(rule);

            rule = 0;
            for(int j = 0; j < 7; j++){
                if (schedule.getDayOfWeek((byte)j,(byte) 1)){
                    rule = setBit(rule, j);
                }
            }
            op.setDaysOfWeek1(rule);

            rule = 0;
            for(int j = 0; j < 7; j++){
                if (schedule.getDayOfWeek((byte)j,(byte) 2)){
                    rule = setBit(rule, j);
                }
            }
            op.setDaysOfWeek2(rule);

            rule = 0;
            for(int j = 0; j < 7; j++){
                if (schedule.getDayOfWeek((byte)j,(byte) 3)){
                    rule = setBit(rule, j);
                }
            }
            op.setDaysOfWeek3(rule);

            rule = 0;
            for(int j = 0; j < 7; j++){
                if (schedule.getDayOfWeek((byte)j,(byte) 4)){
                    rule = setBit(rule, j);
                }
            }
            op.setDaysOfWeek4(rule);
	    
            // Dates in list 1 become the include list and dates in list 2 (below) the exclude
            // list. Both use the same seconds<<32 encoding as the other times.
            Vector specifInc = new Vector();
            for(long i = 0; i < schedule.getSpecificDatesCount((short)1);){
                Date thedate = schedule.getSpecificDate((short)1, i);
                long ui = (thedate.getTime()/1000)<<32;
                specifInc.add(new TimeTicks(new Uint64(ui)));
                i++;}
            op.setSpecificDateInclude(specifInc);

            Vector specifEx = new Vector();
            for(long i = 0; i < schedule.getSpecificDatesCount((short)2);){
                Date thedate = schedule.getSpecificDate((short)2, i);
                Uint64 ui = new Uint64((thedate.getTime()/1000)<<32);
		Bug.rmitchell(this,"specex, i = " + i  + ", ui = " + ui);
                specifEx.add(new TimeTicks(ui));
                i++;}
            op.setSpecificDateExclude(specifEx);

            op.setPreScript(schedule.getPreCommand());
            op.setPostScript(schedule.getPostCommand());
            op.setComponentNamez(writerName);
            op.setBackupType(backType);
            // Hands the finished scheduler op to the wizard; the action's doOperation reads it
            // afterwards.
            m_parentHandle.setSchedulerOp(op);
        }catch(Exception e){
            e.printStackTrace();
        }
        
   }
   private void snapOperation() {
        m_parentHandle.getRvgObj();
        m_parentHandle.getVxIbcCommand();
	boolean syncSnapshot = m_parentHandle.getSyncSnapshot();
	Vector selComps = m_parentHandle.getSelectedComponents();
        Vector writerName = new Vector();
	for(int k = 0; k < selComps.size(); k++){
	    writerName.add(((PersonItem)selComps.elementAt(k)).getName());   
	}
        VmObject object = ((PersonItem)selComps.elementAt(0)).getObject();
  
	int backType = m_parentHandle.getBackupType();
        String xmlFile = m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename();
	m_parentHandle.getFarm();
	try{
	    // Builds a component-based snapshot. The first selection's object is both the target and
	    // the component id, the selected names form the component list, and the sync flag comes
	    // from the wizard. Exceptions are printed and swallowed, leaving no op stored.
	    VSSSqlSnapshot vo =  new VSSSqlSnapshot(object);
	    vo.setInterface("{f427391c-2e53-4fb1-a7dc-3929277cb617}");
            vo.setWriterName(sWriterName);
	    vo.setComponentid(object);
	    vo.setComponentNamez(writerName);
	    vo.setComponentBased(true);
	    vo.setBackupType(backType);
	    vo.setXMLfilename(xmlFile);
	    vo.setFlag(2);
	    vo.setSyncSnapshot(syncSnapshot);
	    m_parentHandle.setVSSOp(vo);
	}catch(Exception e){
	    e.printStackTrace();
        }	
   }
    
    /**
     * Return the previous panel ID.
     */    
    public String actOnPrevious() {
            // The previous page ID depends on the mode: SPSnapshotPage3 for an immediate snapshot
            // and SPSnapshotPage4 for a scheduled one.
            if(!m_parentHandle.isShedule())
		return "SPSnapshotPage3";
	     else
		 return "SPSnapshotPage4";
    }
    
      /**
       * ORs in a single bit, so rule 5 with bitIndex 1 gives 7. Because the mask is an int, only
       * indices 0 to 31 are meaningful.
       */
      private int setBit(int rule, int bitIndex) {
        rule = rule | (1<<bitIndex);
        return rule;
    }
    
    /* 
     * Sets the bit at bitIndex in rule and returns the result.
     */
    private long setlongBit(long rule, int bitIndex) {
        // The 1l literal keeps the shift 64-bit, so index 32 sets bit 32. With an int 1, a shift
        // by 32 would wrap to 1 and set bit 0.
        rule = rule | (1l<<bitIndex);
        return rule;
    }
    
    /** 
     * Show help.
     */
    public void actOnHelp() {
       // Opens the help topic for this wizard, using the parent wizard as the owner window.
       VxVmCommon.showDocument("SPSnapshotSnapshotWizard", 
                this.m_parentHandle);
    }    
    
}
