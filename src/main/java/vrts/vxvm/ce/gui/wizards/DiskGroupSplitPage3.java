package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSplit;

/**
 * Closing page of the split wizard; Finish builds and runs the split from the values stored by
 * DiskGroupSplitPage2.
 */
public class
DiskGroupSplitPage3 extends DefaultSFWizardPage
{
    private static final long serialVersionUID = 1L;
    public static final String PAGE_ID = "DiskGroupSplitPage3";

    DiskGroupSplitWizard		m_parentHandle;

    Vector			disks; //selected disks by user
    String 			dgName; //name of diskgroup by user
    boolean 			manual; //if user selected manual mode
    IData 			object; //selected object

    public DiskGroupSplitPage3(DiskGroupSplitWizard pparent, String pname, IData pobject)
    {
	super(pparent,pname,2);
	object = pobject;
	setWelcomeMsg(VxVmCommon.resource.getText("DiskGroupSplitWizard_CLOSING"));
	setWaterMark(VxVmImages.SPLIT_DG_WATERMARK);
	setWatermarkOverlayImage(VxVmImages.SPLIT_DG_WATERMARK_OVERLAY);
	m_parentHandle = pparent;
    }

    /**
     *builds the split operation from the values collected by the wizard and runs it
     */
    private void
    performOperation()
	throws Exception
    {
	//perform the operation in this method
	disks = m_parentHandle.getDisks();
	dgName = m_parentHandle.getDGName();
	manual = m_parentHandle.getManual();
	Vector allDisks = m_parentHandle.getDisks();

	try
	{
	    int op;
	    // A failure to build the objects is logged, and the page is still hidden below.
	    VmDiskGroup vmd = new VmDiskGroup(object);
	    VmDiskGroupSplit vmds = new VmDiskGroupSplit(vmd);
	    vmds.setDGname( vmd.getName() );
	    vmds.setNewname(dgName);
	    vmds.setDaids(allDisks);
	    vmds.setExpand(manual);

	    // check the flag value to perform FORCE
	    op = m_parentHandle.getFlag();
	    // Flag 32 is set only when DiskGroupSplitPage2 recorded a forced split.
	    if ( op == 32 )
		vmds.setFlags( 32 );

	    // if split operation is on shared dg then set KERNEL flag
	    if ( vmd.getShared() )
		vmds.setFlags( op | 2 );

	    // set the split object in the wizard for later Operation
	    m_parentHandle.setDiskGroupSplitOp( vmds );

	    // now perform the operation.
	    m_parentHandle.getAction().doOperation();
	}
	catch (XError e)
	{
	    Bug.log(e);
	    JOptionPane.showMessageDialog(null, e.getMessage(), null, JOptionPane.ERROR_MESSAGE);
	}
	catch (InvalidTypeException e)
	{
	    Bug.log(e);
	}
	setVisible(false);

    }


    /**
     * Used by DiskGroupSplitPage2 when the EMC check is true. It runs the split without the force
     * or shared flags. On XError, the return value of isProceedOKwithEMCErrors decides whether
     * that page stays; otherwise it returns 0.
     */
    public int 
    performOperation(boolean emcRunning, JFrame pray)
    {
        /**
         * disks: All the disks selected by the user to be split into the new disk group.
         * dgName: Name of the new disk group to be created.
         * manual : Manual mode selected/not.
         */
            disks = m_parentHandle.getDisks();
            dgName = m_parentHandle.getDGName();
            manual = m_parentHandle.getManual();
            Vector allDisks = m_parentHandle.getDisks();

            /**
             * Create the split object for the selected disk group.
             */
            try
            {
                VmDiskGroup vmd = new VmDiskGroup(object);
                VmDiskGroupSplit vmds = new VmDiskGroupSplit(vmd);
                vmds.setDGname( vmd.getName() );
                vmds.setNewname(dgName);
                vmds.setDaids(allDisks);
                vmds.setExpand(manual);

                /**
                 * set the split object in the wizard for later Operation
                 */
            m_parentHandle.setDiskGroupSplitOp( vmds );

                /**
                 * now perform the operation.
                 */
                m_parentHandle.getAction().doOperation();

            }
            catch (XError e)
            {
                return VxVmCommon.isProceedOKwithEMCErrors(e, pray);
            }
            catch (InvalidTypeException e)
            {
                Bug.log(e);
            }
            return 0;
    }

        
    public void
    actOnFinish()
    {
	// Disables Previous and Finish before the operation runs, so the user cannot trigger it twice.
	setPreviousButtonFlags(2);
	setFinishButtonFlags(2);

        try{
	    performOperation ();
        }
        catch(Exception e){
            e.printStackTrace();
        }

	// The wizard is closed whether or not the operation succeeded.
	actOnCancel ();
    }


    public void
    actOnHelp()
    {
	VxVmCommon.showDocument("DGSplitEndScreen", m_parentHandle);
    }
}
