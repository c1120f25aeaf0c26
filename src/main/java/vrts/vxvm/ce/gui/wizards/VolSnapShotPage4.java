/*
 * Final page of the snapshot wizard: on Finish it turns the selections gathered by the earlier
 * pages into one multi-volume snapshot request and runs it. performOperation reads the selected
 * volumes, plexes, drive letters and snapshot names from the wizard. It builds a
 * VSSMultiVolumeSnapShot when the snapshot policy is 1 and a VmMultiVolumeSnapShot otherwise,
 * stores it on the wizard and calls the wizard's action. actOnFinish then calls actOnCancel
 * whether or not the operation threw.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VSSMultiVolumeSnapShot;
import vrts.vxvm.util.objects2.VmMultiVolumeSnapShot;
import vrts.vxvm.util.objects2.VmVolume;

public class VolSnapShotPage4 extends DefaultSFWizardPage
{

	private static final long serialVersionUID = 1L; 
	public static final String PAGE_ID = "VolSnapShotPage4";
	
	private VolSnapShotWizard m_parentHandle;
	
    String  m_prevPage = null;
	
	public VolSnapShotPage4(VolSnapShotWizard m_parentHandle, String prePage) 
	{
		super(m_parentHandle, prePage, 2);
		
		this.m_parentHandle = m_parentHandle;
		setSkipButtonFlags(1);
		setWelcomeMsg(VxVmCommon.resource.getText("VolSnapShotWizard_DESCRIPTION4"));
		
		setWaterMark(VxVmImages.ADD_DISK_WATERMARK);
		setWatermarkOverlayImage(VxVmImages.ADD_DISK_WATERMARK_OVERLAY);
	}

	public void actOnFinish()
	{
		setPreviousButtonFlags(2);
		setFinishButtonFlags(2);
		
		try {
			// Any exception is printed rather than passed on, so the page always reaches
			// actOnCancel below.
			performOperation();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		actOnCancel();
	}
	
	private void performOperation() throws Exception 
	{
		Vector selVolumes = m_parentHandle.getSelectedVolumes();
		Vector selPlexes = m_parentHandle.getSelectedPlexes();
		Vector selDriveLetters = m_parentHandle.getSelectedDriveLetters();
		Vector selNewVolumes = m_parentHandle.getSelectedSnapNames();
		// The first selected volume seeds either operation; the full selection is passed
		// separately through setVolumes.
		VmVolume oVolume = (VmVolume)m_parentHandle.getSelectedVolumes().elementAt(0);
		
		try 
		{
            // Policy 1 selects the VSS request; any other policy, including 0, which is always
            // returned on Win32, selects the VM request.
            if (m_parentHandle.getVSSmode()==1L) 
            {
            	Bug.log("++++performOperation VSS" );
                VSSMultiVolumeSnapShot vssmvss = new VSSMultiVolumeSnapShot(oVolume);
                vssmvss.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
                vssmvss.setVolumes(selVolumes);
                vssmvss.setPlexes(selPlexes);
                vssmvss.setDrives(selDriveLetters);
                vssmvss.setLabels(selNewVolumes);  
                Bug.log("++++VSS: " +vssmvss.getInputPropertySet() );
                m_parentHandle.setVSSOp(vssmvss);
            } 
            else 
            {
            	boolean bReadOnly = m_parentHandle.getReadOnly();
            	Bug.log("++++performOperation VM" ); 
                VmMultiVolumeSnapShot vmmvss = new VmMultiVolumeSnapShot(oVolume);
                vmmvss.setVolumes(selVolumes);
                vmmvss.setPlexes(selPlexes);
                vmmvss.setDrives(selDriveLetters);
                vmmvss.setLabels(selNewVolumes); 
                // Only the VM request carries the wizard's read-only flag.
                vmmvss.setReadOnly(bReadOnly);              
                Bug.log("++++VM: " +vmmvss.getInputPropertySet() );
                m_parentHandle.setVmOp(vmmvss);
            }

			// Runs after the request has been stored on the wizard, where getVSSOp or getVmOp
			// exposes it.
			m_parentHandle.getAction().doOperation(); 
		} 
        catch(Exception e) 
		{
            e.printStackTrace();
        }
	}
	
    public void actOnHelp()
    {
       VxVmCommon.showDocument("SnapshotWizard", m_parentHandle);
    }
}
