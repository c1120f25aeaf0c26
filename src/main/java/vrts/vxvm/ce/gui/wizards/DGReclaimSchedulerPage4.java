/*
 * Final page of the disk group reclaim wizard: it shows the specification lines in a read-only
 * text area and, on Finish, builds a reclaim request and runs the wizard's action. The wizard's
 * isShedule flag picks between an immediate reclaim and a scheduled task, and also picks the page
 * that Back returns to. reclaimOperation hands its request to the wizard through setReclaimOp, and
 * sheduleOperation through setVSSOp, before the object from getAction is run. Schedule dates are
 * sent as TimeTicks holding whole seconds shifted into the upper 32 bits, and day selections are
 * sent as bit masks.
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
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VSSSnapshotScheduler;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscReclaim;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * This last page of the disk group reclaim scheduler wizard shows the
 * specification and runs the reclaim, either now or as a scheduled task.
 */
public class DGReclaimSchedulerPage4 extends DefaultSFWizardPage
{

    private static final long serialVersionUID = 1L;

    /**
     * Unique String ID of the page.
     */

    public static final String PAGE_ID = "DGReclaimSchedulerPage4";

    /**
     * The parent wizard.
     */

    private DGReclaimSchedulerWizard mParenthandle;

    private String   m_prevPage = null;

    /**
     * Holds one specification line per row and is filled by setSpecifications.
     */
    private VTextArea specText;
    
    /**
     * Constructor.
     * 
     * @param wizard
     *            : Wizard - the parenthood.
     * @param pageID
     *            : String - page id.
     */

    public DGReclaimSchedulerPage4(final DGReclaimSchedulerWizard wizard,
            final String pageID)
    {
        super(wizard, pageID, 2);
        Bug.enableRmitchell(true);
        mParenthandle = wizard;
        setSkipButtonFlags(1);
        setWelcomeMsg(VxVmCommon.resource.getText("DGReclaimSchedulerWizard_DESCRIPTION_4"));

        // The panel is built in the constructor, so specText exists before setSpecifications can
        // be called.
        setUIPanel(buildUI());
        setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
        setWatermarkOverlayImage (VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);
    }

    /**
     * Builds the specification panel.
     * 
     * @return - VPanel.
     */

    public final VPanel buildUI()
    {
        VPanel main = new VPanel();
        main.setLayout(new BorderLayout());

        VLabel label = new VLabel(VxVmCommon.resource.getText("DGReclaimSchedulerWizard_SPECIFICATION_TITLE"));
        specText = new VTextArea("");

        VScrollPane jsp = new VScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        jsp.getViewport().add(specText);
        jsp.getViewport().setBackground(UIManager.getColor("Table.background"));
        jsp.setPreferredSize(new Dimension(300, 250));
        jsp.setBorder(new VThinBevelBorder());

        VPanel jpTemp = new VPanel();
        jpTemp.setPreferredSize(new Dimension(300, 300));
        jpTemp.setBackground(UIManager.getColor("Table.background"));
        jpTemp.add(label);
        jpTemp.add(jsp);

        label.setLabelFor(specText);

        label.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("DGReclaimSchedulerWizard_SPECIFICATION_TITLE"));

        main.setBackground(UIManager.getColor("Table.background"));
        main.setPreferredSize(new Dimension(300, 400));
        main.add(jpTemp, BorderLayout.CENTER);

        return main;

    }
    
    /**
     * Appends a newline after each element, so ["a","b"] gives "a\nb\n". The same text becomes the
     * accessible name and description, and the area is made read-only. Every element must be a
     * String, or the cast throws ClassCastException.
     */
    public final void setSpecifications(Vector specs)
    {
        StringBuffer buf = new StringBuffer();
        
        for (int i=0; i<specs.size(); i++)
        {
            buf.append((String)specs.elementAt(i));
            buf.append("\n");
        }
        
        specText.setText(buf.toString());
        specText.getAccessibleContext().setAccessibleName(buf.toString());
        specText.getAccessibleContext().setAccessibleDescription(buf.toString());
        specText.setEditable(false);
    }

    /**
     * Executed when the user has pressed the Finish button: prepares the
     * immediate or scheduled reclaim operation, runs it and closes the wizard.
     */

    public final void actOnFinish()
    {
        // Builds the request for the chosen mode and then runs the wizard's action. XError and
        // RuntimeException are shown in a message box, including the XError that reclaimOperation
        // wraps.
        try 
        {        
            if (!mParenthandle.isShedule())
            {
                reclaimOperation();
            } else
            {
                sheduleOperation();
            }
            // Errors from building or running the operation are reported and the wizard closes in either case.
            mParenthandle.getAction().doOperation();
        } catch (XError exObj)
        {
            showError(exObj);
        } catch (RuntimeException exObj)
        {
            showError(exObj);
        }
        actOnCancel();
    }
    
    /**
     * Builds an immediate reclaim of the whole selected disk group: type RECLAIM_DG, the wizard's
     * region value, and a one-element list holding the group ID, sent through the group's misc
     * object. An XError during setup is rethrown unchecked, so the RuntimeException handler in
     * actOnFinish reports it.
     */
    private void reclaimOperation()
    {
        Vector inputs = new Vector();
        String reclaimObjType = VxVmLibCommon.RECLAIM_DG;
        int region = mParenthandle.getRegion();
        VmDiskGroup dg = mParenthandle.getSelectedDG();
        inputs.add(dg.getId());
        VmMisc miscObj = VmObjectFactory.getMiscObject(dg.getIData());

        try
        {
            VmMiscReclaim rOp = new VmMiscReclaim(miscObj);
            rOp.ReclaimType(reclaimObjType);
            rOp.setReclaimRegion(region);
            rOp.setReclaimObject(inputs);       
            mParenthandle.setReclaimOp(rOp);
            
        } catch (final XError exObj)
        {
            throw new RuntimeException(exObj);
            
        }
    }
    
    /**
     * Builds a scheduled task for the same reclaim request by copying the fields of the wizard's
     * JPSchedule. Any exception is printed and rethrown as a RuntimeException, including one from
     * a null name or date.
     */
    private void sheduleOperation()
    {
        Vector inputs = new Vector();
        String reclaimObjType = VxVmLibCommon.RECLAIM_DG;
        int region = mParenthandle.getRegion();
        VmDiskGroup dg = mParenthandle.getSelectedDG();
        inputs.add(dg.getId());     
        VSSSnapshotScheduler top;
        JPSchedule s = mParenthandle.getSchedule();
        String cConfigFile = mParenthandle.getConfigFileName();
        
        try
        {
            top = new VSSSnapshotScheduler(dg);

            top.setOpCode(4);
            String sTemp = s.getName();
            // An empty name is replaced by a localized default.
            if (sTemp.equals(""))
               {sTemp = VxVmCommon.resource.getText("VmReclaimSchedulerWizard_NO_NAME");}
            top.setTaskName(sTemp);
            top.setApplicationName("ThinReclaim");
            String sDesc = s.getDescription();
            top.setTaskDesc(sDesc);
            // Config file name that page 3 read from the server.
            top.setConfigFile(cConfigFile);
            top.setCliParams("no param");

            // Milliseconds become whole seconds placed in the upper 32 bits: getTime() of 5500
            // gives 5, and 5 << 32 gives 21474836480.
            top.setStartTime(new TimeTicks((s.getStartTime().getTime() / 1000) << 32));
            top.setEndTime(new TimeTicks((s.getEndTime().getTime() / 1000) << 32));
            // The long is cast to int first and then divided by 1000, so 90000 gives 90.
            top.setTimeDuration((int) s.getTimeDuration() / 1000);
            top.setUseEffectiveDate(s.getUseEffectiveDate());
            top.setEffectiveDate(new TimeTicks ((s.getEffectiveDate().getTime() / 1000) << 32));
            top.setUseRestartInterval(s.getUseRestartInterval());
            top.setRestartInterval(s.getRestartInterval());
            top.setUseRepeatInterval(s.getUseRepeatInterval());
            top.setRepeatInterval(s.getRepeatInterval());
            top.setAnchorDate(new TimeTicks((s.getAnchorDate().getTime() / 1000) << 32));
            
            // Bit i of the long is set when the schedule marks day index i, for i from 0 to 32;
            // marking 1 and 15 gives 0x8002.
            long dom = 0;
            for (int i=0; i < 33; i++)
            {
                if (s.getDateOfMonth((short) i))
                {
                    dom = setlongBit(dom,i);
                }
            }
            top.setDaysOfMonth(dom);

            // Five masks are built, one for each second getDayOfWeek index from 0 to 4, each with
            // bit i set for day index i; days 0 and 2 give binary 101, which is 5.
            int m = 0;
            for (int i=0; i < 7; i++)
            {
                if (s.getDayOfWeek((byte) i, (byte) 0))
                {
                    m = setBit(m,i);
                }
            }
            top.setDaysOfWeek0(m);

            // The mask is reset before the next index is collected.
            m = 0;
            for (int i=0; i < 7; i++)
            {
                if (s.getDayOfWeek((byte) i, (byte) 1))
                {
                    m = setBit(m,i);
                }
            }

            top.setDaysOfWeek1(m);

            m = 0;
            for (int i=0; i < 7; i++)
            {
                if (s.getDayOfWeek((byte) i, (byte) 2))
                {
                    m = setBit(m,i);
                }
            }
            top.setDaysOfWeek2(m);

            m = 0;
            for (int i=0; i < 7; i++)
            {
                if (s.getDayOfWeek((byte) i, (byte) 3))
                {
                    m = setBit(m,i);
                }
            }
            top.setDaysOfWeek3(m);

            m = 0;
            for (int i=0; i < 7; i++)
            {
                if (s.getDayOfWeek((byte) i, (byte) 4))
                {
                    m = setBit(m,i);
                }
            }
            top.setDaysOfWeek4(m);

            Vector specTimes = new Vector();
            Uint64 uinj;

            // Category 1 dates become the include list and category 2 dates the exclude list, each
            // converted the same way as the start time.
            for (long i=0; i < s.getSpecificDatesCount((short) 1); i++)
            {
                Date d = s.getSpecificDate((short) 1, i);
                uinj = new Uint64((d.getTime() / 1000) << 32);
                specTimes.add(new TimeTicks(uinj));
            }
            
            top.setSpecificDateInclude(specTimes);

            specTimes = new Vector();
            for (long i=0; i < s.getSpecificDatesCount((short) 2); i++)
            {
                Date d = s.getSpecificDate((short) 2, i);
                uinj = new Uint64((d.getTime() / 1000) << 32);
                specTimes.add(new TimeTicks(uinj));
            }
            
            top.setSpecificDateExclude(specTimes);
                
            // The commands are copied whether or not their use flags are set; page 3 validated
            // them only when the flags were on.
            top.setPreScript(s.getPreCommand());
            top.setPostScript(s.getPostCommand());
            
            top.ReclaimType(reclaimObjType);
            top.setReclaimRegion(region);
            top.setReclaimObject(inputs);
                
            mParenthandle.setVSSOp(top);    
            
        } catch (final Exception exObj)
        {
            exObj.printStackTrace();
            throw new RuntimeException(exObj);
        }
    }
    
    private void performOperation () throws Exception
    {
        if (!mParenthandle.isShedule())
        {
            reclaimOperation();
        } else
        {
            sheduleOperation();
        }
        
        try 
        {        
            mParenthandle.getAction().doOperation();
        } catch (XError exObj)
        {
        }
        actOnCancel();
    }
    
    /**
     * Sets bit pos, so setBit(0, 2) gives 4.
     */
    private int setBit(int data, int pos)
    {
       return data | (1 << pos);
    } 

    /**
     * The shift is done on a long, so position 32 gives 4294967296 instead of wrapping around as
     * an int shift would.
     */
    private long setlongBit(long data, int pos)
    {
       return data | (1L << pos);
    } 

    
    /**
     * When the user presses the help button on the page, this method is called.
     */

    private void showError(final Throwable exObj)
    {
        // Shows the exception's toString in a plain message box with no parent component.
        JOptionPane.showMessageDialog(null, exObj.toString());
    }

    public final void actOnHelp()
    {
        VxVmCommon.showDocument("DGReclaimSchedulerWizard", mParenthandle);
    }

    public String actOnPrevious()
    {
        // Back goes to page 2 for an immediate reclaim and to page 3 for a scheduled one.
        if (!mParenthandle.isShedule())
            return "DGReclaimSchedulerPage2";
        else
            return DGReclaimSchedulerPage3.PAGE_ID;
     }
}
