/*
 * A page of the volume-creation wizard that hosts a file system panel and, when formatting is
 * chosen, copies that panel's settings back into the wizard. The constructor and actOnNext build
 * the panel's disk list the same way. If the wizard has selected disks, they are used. Otherwise,
 * when getTP() is true, the list holds the disk group's disks that have at least one gap.
 * actOnNext returns PAGE_ID to keep the user on this page while the panel's checks fail, and only
 * then records the specification and advances.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.fs.ce.gui.widgets.CreateFileSystemPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmDisk;

public class CreateFSysPage extends DefaultWizardPage 
{

	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "CreateFSYSPage";
	private CreateVolumeWizard m_parentHandle;
	private IData object;
	public CreateFileSystemPanel panelCreateFS;
	
	public CreateFSysPage(CreateVolumeWizard parenthandle,String prevPage,String nextPage,IData obj)
	{
		super(parenthandle,prevPage,nextPage);
	        object = obj;
	        m_parentHandle = parenthandle;
	        
		Vector vecDiskList = new Vector();
		// When no disks are selected and getTP() is false, the list stays empty and is handed to
		// the panel that way.
		if (m_parentHandle.getDisks().size() > 0)
		{ 
	            vecDiskList = m_parentHandle.getDisks();
		}
		else if (m_parentHandle.getTP())
		{
		 	Vector theDisks = m_parentHandle.getDiskGroup().getDisks();
	            Vector curDiskGaps = new Vector();
	        
	            for (int idx=0;idx<theDisks.size();idx++)
	            {
	            	VmDisk v = (VmDisk)theDisks.elementAt(idx);
	            	curDiskGaps = v.getGaps();
	            	// A disk whose gap list is null or empty is left out; for example, of three
	            	// group disks where only one reports gaps, the list holds just that one disk.
	            	if (curDiskGaps != null && curDiskGaps.size() > 0)
	            	{
		            	vecDiskList.addElement(v);
			}

		    }

                }
                
		 panelCreateFS= new CreateFileSystemPanel(object,1,0,vecDiskList);	
		
			
		 //For filling Label with the volume name  
		 panelCreateFS.setFSLabel(m_parentHandle.getVolumeName());
		
		 setTitle(VxVmCommon.resource.getText("CreateVolumeWizard_FS_TITLE"));
		 setDescription(VxVmCommon.resource.getText("CreateVolumeWizard_FS_WELCOME")); 
		 setUIPanel(panelCreateFS);
                 setSkipButtonFlags(1);
		 setFinishButtonFlags(1);
                 setWaterMark(VxVmImages.CREATE_VOLUME_BANNER);
	}

	/**
	 * Lets the wizard refresh the label when the volume name changes after this page was built.
	 */
	public void updateFSLabel(String volName)
	{
	  panelCreateFS.setFSLabel(volName);
	}
	
		public String actOnNext()
		{
			// The format flag is stored in the wizard before anything else, so the wizard sees it
			// even when formatting is off and no other panel data is copied.
			boolean bFormat = panelCreateFS.getFormatEnable();
			m_parentHandle.setFormatEnable(bFormat);
			long volSize = m_parentHandle.getVolumeSizeInByte();
			// The panel gets the current volume size in bytes before its own actOnNext runs, so
			// its input checks use the size chosen on earlier pages.
			panelCreateFS.setInfoForValidateInput(0,volSize);
			//Take over panel data only if Format Option is chosen 			
			if (bFormat){
		
			panelCreateFS.actOnNext();

			// The disk list is rebuilt rather than reused from the constructor, so it reflects the
			// wizard's disks at the moment Next is pressed.
			Vector vecDiskList = new Vector();
            	    	if (m_parentHandle.getDisks().size() > 0)
			{ 
		            vecDiskList = m_parentHandle.getDisks();
			}
			else if (m_parentHandle.getTP())
			{
		 	        Vector theDisks = m_parentHandle.getDiskGroup().getDisks();
	                    	Vector curDiskGaps = new Vector();
	        
	                    	for (int idx=0;idx<theDisks.size();idx++)
	              	    	{
	            		    VmDisk v = (VmDisk)theDisks.elementAt(idx);
	            		    curDiskGaps = v.getGaps();
	            		    if (curDiskGaps != null && curDiskGaps.size() > 0)
	            			vecDiskList.addElement(v);
                   
		    			}
 		     		 }

			// Returning PAGE_ID keeps the wizard on this page until the panel's confirmation no
			// longer applies.
			if (panelCreateFS.isTPConfirmation(vecDiskList))
			{
				return PAGE_ID;
			}
			else
			{
				// An invalid label also keeps the user here, and none of the panel's settings
				// reach the wizard.
				if (!panelCreateFS.getFSLabelValidate())
					return PAGE_ID;

				// Set CreateFileSystemPanel data into the CreateVolumeWizard class
				m_parentHandle.setFileSystemType(panelCreateFS.getFSType());
				m_parentHandle.setVolumeLabel(panelCreateFS.getFSLabel());
				m_parentHandle.setCompression(panelCreateFS.getCompression());
				m_parentHandle.setQuickFormat(panelCreateFS.getQuickFormat());
				m_parentHandle.setAllocationUnitSize(panelCreateFS.getAllocUnitSize());
                                m_parentHandle.setFormatEnable(bFormat);
			}
		 }
                 // The specification is recorded on every path that advances, including when
                 // formatting was not chosen.
                 m_parentHandle.setSpecification(PAGE_ID);
			return  m_nextPage;
		}

		public void actOnFinish()
		{
			panelCreateFS.actOnFinish();
		}

        public void actOnHelp()
        {
                        VxVmCommon.showDocument("NewVolumeCreateFileSystemScreen",m_parentHandle);
        }
}
