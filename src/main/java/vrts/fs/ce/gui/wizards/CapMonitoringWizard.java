/*
 * Holds the state of a four-page capacity monitoring wizard opened on one volume: the selected
 * volumes, intervals, thresholds, enable flag, email flags and recipients, which
 * CapMonitoringPage4 reads back through the getters when finishing. getVolumesList offers
 * candidate volumes from each disk group found under the starting volume, filtered by
 * isCapacityEnable. setSelectedVolumes must run before setSpecification, which formats the
 * settings into the summary on the last page. The wizard registers for shutdown events when built
 * and unregisters in dispose.
 */
package vrts.fs.ce.gui.wizards;

import java.util.Vector;

import vrts.fs.ce.CapMonCommon;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.dialogs.capmon.objects.VxPolicyManagerSmtpUser;
import vrts.fs.ce.gui.dialogs.capmon.objects.VxPolicyManagerVolumeCapacityPolicy;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.VolState;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

public class CapMonitoringWizard extends Wizard 
										implements VShutdownListener {
	private static final long serialVersionUID = 1L;
	/**
	 * Registry that holds this wizard as a shutdown listener; dispose sets it to null so the
	 * removal happens once.
	 */
	private VDialogRegistry registry = null;
	public CapMonitoringPage1 page1;
	public CapMonitoringPage2 page2;
	public CapMonitoringPage3 page3;
	public CapMonitoringPage4 page4;
	/**
	 * Volume the wizard was opened on; the starting point for the disk group lookup and for the
	 * SMTP settings.
	 */
	private IData volIData;
	private Vector vSelectedVolumes;
	
	/**
	 * Settings read by CapMonitoringPage4 on Finish and by setSpecification for the summary;
	 * nothing here checks their ranges.
	 */
	private int nPoll;
	private int nTrigger;
	private int nError;
	private int nWarning;
	private boolean bEnbl;
	private boolean bWarningEmail;
	private boolean bCriticalEmail;
	private String  sRecipients;
	/**
	 * Both are derived in setSelectedVolumes, which also covers the empty case.
	 */
	private boolean bIsAllBasicVolumes;
	private boolean bIsBasicVolume;
	
	private  CapMonCommon common_obj = CapMonCommon.getCapMonCommon();
	/**
	 * Policy wrapper for the starting volume's capacity monitoring object, or null when
	 * CapMonCommon returns none.
	 */
	private  VxPolicyManagerVolumeCapacityPolicy capObj;


	public CapMonitoringWizard(IData iData) {
		super(FSCommon.getLocalizedDialogTitle("Capacity_TITLE", iData), true);
		
		registry = VDialogRegistry.getDialogRegistry();

        /*
		 * Register for the shutdown event so that the wizard gets disposed
		 * of on shutdown.
		 */			
		registry.addShutdownListener(this);
        
		volIData = iData;
		IData capObj_ = common_obj.getCapMonObj(volIData);
		
		if(capObj_ == null) 
			capObj = null;
		else
			capObj = new VxPolicyManagerVolumeCapacityPolicy(capObj_);
        
		 setResizable(false);
		// addPages runs inside the constructor, so page4 exists before setSpecification can be
		// called.
		addPages();
	}

	protected String getWizardContext() {
		return "";
	}
	
	public IData getVolumeData() {
		return volIData;
	}
	
	/**
	 * True only when the volume has at least one vrts_fs_nt child. An XError from the lookup, a
	 * null result or an empty list all give false.
	 */
	public boolean  isFSOjectExist(IData voldata)
	{
		Vector vIChildren =null;
		try
		{
			vIChildren = voldata.getChildren("vrts_fs_nt"); //NO I18N
		}catch (XError e) {
			return false;
		}    
		if( vIChildren == null || vIChildren.size() == 0 )
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Collects each volume that passes isCapacityEnable, in disk group order, from each disk group
	 * object found under the starting volume. A disk group that cannot be wrapped is logged and
	 * skipped, and no disk groups gives an empty vector.
	 */
	public Vector getVolumesList()
	{
		 Vector vDGs = new Vector();
		 Vector vReturnVolumes = new Vector();;
		 VmDiskGroup vDG ;
		 
		 vDGs = VxVmCommon.getObjects(volIData, "vrts_vxvm_diskgroup");
		 if( vDGs != null && vDGs.size() > 0 )
		 {	for ( int i=0; i<vDGs.size(); i++ )
		 	{
				
				try 
				{
					vDG = VmObjectFactory.createDiskGroup((IData) vDGs.elementAt(i));
				}catch (InvalidTypeException e)
				{
					Bug.log(e);
					continue;
				}
				Vector vLocalVolumes = vDG.getVolumes();
				
				if(vLocalVolumes != null && vLocalVolumes.size() > 0 )
				{
					for ( int j=0; j<vLocalVolumes.size(); j++ )
					{
						VmVolume vv = (VmVolume) vLocalVolumes.elementAt(j);
						if( !isCapacityEnable(vv))
						{
							continue;
						}
						vReturnVolumes.add(vv);
					}
				}
		 	}
		 }
		return vReturnVolumes;
	}
	
	/**
	 * Checks run in order and the first match rejects the volume: an OEM partition type property,
	 * a true isdco flag, a stopped, unusable or missing bit in vxvmstate, a null file system child
	 * list, a file system type equal to the RAW_ID text, a formatting bit in State, or any
	 * VssSnapshotVolum property. Example: a vxvmstate with the stopped bit set returns false
	 * before the file system is looked at.
	 */
	private boolean isCapacityEnable( VmVolume vol )
	{
		
		
		IData data = vol.getIData();
		 
		if( data.getProperty("OEM PARTITION TYPE" ) != null )
		{
			return false;
		}

		Property isDcoProp = data.getProperty("isdco");
		if( isDcoProp != null ) 
		{
			boolean isDco = ( ( Bool )isDcoProp.getValue()).booleanValue();
			if( isDco )
			{
				return false;
			}
		}
		
		Property state = data.getProperty("vxvmstate"); //NO I18N
		if( state != null)
		{
			int st = ((Int32)state.getValue()).intValue();    	
			if( (st & VolState.stopped) != 0 ||(st & VolState.unusable) != 0 ||(st & VolState.missing)!= 0)
			{
				return false;
			}
		}
		Vector vIFSObj = null;
		try
		{
			// An XError here is swallowed and the checks go on; only a null result rejects the
			// volume.
			vIFSObj = data.getChildren("vrts_fs_nt");
			if(vIFSObj == null )
			{
				return false;
			}
		}catch(XError ex){};
		
		if ( getFileSystemType(data).equalsIgnoreCase(FSCommon.resource.getText("RAW_ID"))) //NO I18N
		{
			return false;
		}
		
		
		
		Property property = data.getProperty("State"); //NO I18N
		if( property != null)
		{
			
			// State is read as a Uint32 here, while vxvmstate above is read as an Int32; a value
			// of any other class fails the cast.
			int fs_state = ((Uint32)property.getValue()).intValue();    	
			if( (fs_state & VolState.formatting)!= 0 )
			{
				return false;
			}
		}
		
		
		Property prop_obj_type = data.getProperty("VssSnapshotVolum"); //NO I18N
    	if (prop_obj_type != null )
    	{
    		return false;
    	}
		
		return true;
	}
	/**
	 * Returns, as a string, the type of file system property of the first object that the volume's
	 * container returns for its vrts_fs_nt children. "-" comes back when the child list is null,
	 * no objects are returned, the property is missing, or an XError is thrown.
	 */
	public String getFileSystemType(IData voldata)
    {
    	
    	String fsType = "-"; //NO I18N
    	IContainer volContainer = null;
    	IData fsData = null;
    	Vector vIFSObj = null;
    	
    	try
		{
    		volContainer = voldata.getParentContainer();
    		vIFSObj = voldata.getChildren("vrts_fs_nt");
        if( vIFSObj == null )
        {
        	return fsType;
        }
        
        Vector vecObjs = volContainer.getObjects( vIFSObj );
        if( vecObjs != null && vecObjs.size() > 0 )
        {
        	fsData = (IData)vecObjs.elementAt(0);
                
        }
        else
        {
            return fsType;
        }
        
        if( fsData != null )
        {
        	Property property = fsData.getProperty("type of file system"); //NO I18N
        	if( property == null )
        	{
        		return fsType;
        	}
        	
        	fsType = property.getValue().toString();
        	
        	return fsType;
        }
		}catch (XError e) 
		{
		}    
		
		return fsType;
    }

		
	//Getter Functions----------------------
	public Vector getSelectedVolumes()
	{
		return vSelectedVolumes;
	}
	
	public CapMonCommon getCommonObj()
	{
		return common_obj;
	}
	public VxPolicyManagerVolumeCapacityPolicy getCapPolicy(){
		return capObj;
		}
	
	
	/**
	 * True only when the SMTP server, port, sender and sender address from CapMonCommon are all
	 * non-empty; the first empty one returns false.
	 */
	public boolean isSMTP()
	{
		VxPolicyManagerSmtpUser smtpObj;
		IData smtpObj_ = null;
	
		smtpObj_ = common_obj.getSMTPObj(volIData);
			
		if(smtpObj_ == null)
			smtpObj = null;
		else
			smtpObj = new VxPolicyManagerSmtpUser(smtpObj_);
		
		if( common_obj.getSmtpServer(smtpObj).length() == 0)
			return false;
		
		if(common_obj.getServerPort(smtpObj).length() == 0)
			return false;
		
		if(common_obj.getSender(smtpObj).length() == 0)
			return false;
		
		if(common_obj.getSenderAddress(smtpObj).length() == 0)
			return false;
		
		return true;
	}
	
	public int getPollingInterval()
	{
		return nPoll;
	}
	public int getTriggerInterval()
	{
		return nTrigger;
	}
	public int getErrThreshold()
	{
		return nError;
	}
	public int getWarnThreshold()
	{
		return nWarning;
	}
	public boolean getCapacityEnabled()
	{
		return bEnbl;
	}
	public boolean getWarningEmail()
	{
		return bWarningEmail;
	}
	public boolean getCriticalEmail()
	{
		return bCriticalEmail;
	}
	public String getRecipients()
	{
		return sRecipients;
	}
	public boolean IsAllBasicVolumes()
	{
		return bIsAllBasicVolumes;
	}
	public boolean IsBasicVolume()
	{
		return bIsBasicVolume;
	}
	
	//Setter Functions----------------------
	public void setSelectedVolumes(Vector vSelected)
	{
		vSelectedVolumes = vSelected;
		int nCaunter = 0;
		// Both flags are reset so that a new selection does not keep the previous selection's
		// values.
		bIsAllBasicVolumes = bIsBasicVolume = false;
		
		for ( int i=0; i<vSelectedVolumes.size(); i++ )
		{
			VmVolume vol = (VmVolume) vSelectedVolumes.elementAt(i);
			
			Bug.log("++ volume = "+ vol);
			if(vol.isBasicVolume())
			{
				nCaunter++;
				bIsBasicVolume = true;
			}	
		}
		 Bug.log("++ nCaunter = "+nCaunter);
		 if(nCaunter == vSelectedVolumes.size())
				bIsAllBasicVolumes = true;
	}
	public void setPollingInterval(int npoll)
	{
		nPoll = npoll;
	}
	public void setTriggerInterval(int ntrigger)
	{
		nTrigger = ntrigger;
	}
	public void setErrThreshold(int nerror)
	{
		nError = nerror;
	}
	public void setWarnThreshold(int nWarn)
	{
		nWarning =nWarn;
	}
	public void setCapacityEnabled(boolean bCapEnbl)
	{
		bEnbl = bCapEnbl;
	}
	public void setWarningEmail(boolean bWarnEmail)
	{
		bWarningEmail = bWarnEmail;
	}
	public void setCriticalEmail(boolean bCritEmail)
	{
		Bug.log("--- setCriticalEmail: "+ bCritEmail);
		bCriticalEmail = bCritEmail;
	}
	public void setRecipients(String sRecipients_)
	{
		sRecipients = sRecipients_;
	}
	
	/**
	 * Each page is registered under the name the other pages pass as their previous or next id, so
	 * these strings must match.
	 */
	public void addPages() 
	{
		page1 = new CapMonitoringPage1(this, "CapMonitoringPage2");
		page2 = new CapMonitoringPage2(this, "CapMonitoringPage1","CapMonitoringPage3" );
		page3 = new CapMonitoringPage3(this, "CapMonitoringPage2","CapMonitoringPage4");
		page4 = new CapMonitoringPage4(this, "CapMonitoringPage3");

		addWizardPage(page1, "CapMonitoringPage1");
		addWizardPage(page2, "CapMonitoringPage2");
		addWizardPage(page3, "CapMonitoringPage3");
		addWizardPage(page4, "CapMonitoringPage4");
	}
	
	/**
	 * Builds the summary lines in order: the volumes header, each volume name indented by two
	 * spaces, then, when monitoring is on, the four numbers and two Yes/No email flags, with the
	 * recipients added only if either email flag is on, or a single disabled line when it is off.
	 * Example: one volume V1, enabled, with both email flags off, gives eight lines.
	 */
	public void setSpecification() {
		
		Vector specs = new Vector();
		String attrValue = "";
		String attrName = "";
		
		
		specs.addElement(FSCommon.resource.getText("CapMonitoringWizard_VOLUMES"));
		for (int i = 0; i < vSelectedVolumes.size(); i++)
			 {
			 	specs.addElement("  "+((VmVolume) vSelectedVolumes.elementAt(i)).getName());
			 }
	    
		if(bEnbl)// if volume is enable for monitoring
    	{
	    	attrName = FSCommon.resource.getText("Capacity_POLLING_INTERVAL_ID");
	    	specs.addElement(attrName+" "+nPoll);
	    	
	    	attrName = FSCommon.resource.getText("Capacity_TRIGGER_INTERVAL_ID");
	    	specs.addElement(attrName+" "+nTrigger);
	    	
	    	attrName = FSCommon.resource.getText("Capacity_TRESHOLD_ERROR_ID");
	    	specs.addElement(attrName+" "+nError);
	    	
	    	attrName = FSCommon.resource.getText("Capacity_TRESHOLD_WARN_ID");
	    	specs.addElement(attrName+" "+nWarning);
	    	
	    	attrName = FSCommon.resource.getText("Capacity_WARNING_MAIL");
	    	attrValue = booleanToYesNo(bWarningEmail);
	    	specs.addElement(attrName+" "+attrValue);
	    	
	    	attrName = FSCommon.resource.getText("Capacity_CRITICAL_MAIL");
	    	attrValue = booleanToYesNo(bCriticalEmail);
	    	specs.addElement(attrName+" "+attrValue);
	    	
	    	if(bWarningEmail || bCriticalEmail)
	    	{
		    	attrName = FSCommon.resource.getText("Capacity_RECIPIENTS");
		    	specs.addElement(attrName+" "+sRecipients);
	    	}
    	}else
    	{
    		attrValue = FSCommon.resource.getText("NO");
    		attrName =  FSCommon.resource.getText("CapMonitoringWizard_ENABLE");
	    	specs.addElement(attrName+" "+attrValue);
    	}
		
	   
		page4.setSpecifications(specs);
	}
	
	/**
	 * Both answers come from the resource bundle, so the summary shows them in the user's
	 * language.
	 */
	private String booleanToYesNo(boolean inStat){
		if(inStat){
			return FSCommon.resource.getText("YES");
		} else 
			return FSCommon.resource.getText("NO");
	}

	/**
	 * Unregisters the shutdown listener once, then lets the base class dispose; a second call
	 * skips the removal because registry is already null.
	 */
	public void dispose() {

		if( registry != null ) {
			registry.removeShutdownListener( this );
			registry = null;
		}

		super.dispose( );
	}
	
	/**
	 * Disposes of the wizard on shutdown.
	 */
	public void shutdown( VShutdownEvent event ) {
		dispose( );
	}
}
