/*
 * Drives a four-page iSCSI login wizard and holds every setting its pages choose, from login type
 * and digests to portals, CHAP and IPsec values. The constructor turns the given data object into
 * a VmTarget, registers for shutdown and builds the pages. Pages store their choices through the
 * setters, and setSpecification writes a text summary onto the last page, which reads the getters
 * back when Finish is pressed. The wizard removes itself from the dialog registry on dispose or on
 * application shutdown.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmInitiatorAdapter;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPortal;
import vrts.vxvm.util.objects2.VmTarget;

public class LoginToTargetWizard extends Wizard implements VShutdownListener{

	private static final long serialVersionUID = 1L;

	private VDialogRegistry	registry		= null;

	/**
	 * IPsec bit values: getSecurityflags adds VALID and PFS, and setSpecification compares the
	 * stored IKE value against MAINMODE.
	 */
	public final long ISCSI_IPSECFLAG_NOVALID = 0;
	public final long ISCSI_IPSECFLAG_VALID = 0x00000001;
	public final long ISCSI_IPSECFLAG_MAINMODE = 0x00000004;
	public final long ISCSI_IPSECFLAG_AGGRESSIVEMODE = 0x00000008;
	public final long ISCSI_IPSECFLAG_PFS = 0x00000010;
	public final long ISCSI_IPSECFLAG_TRANSPORTMODE = 0x00000020;
	public final long ISCSI_IPSECFLAG_TUNNELMODE = 0x00000040;
	
	/**
	 * Digest types; intToYesNo shows CRC32C (1) as Yes and NONE (0) as No in the summary.
	 */
	public int ISCSI_DIGEST_TYPE_NONE = 0x00000000;
	public int ISCSI_DIGEST_TYPE_CRC32C = 0x00000001;	

	private IData obj;

	private VmTarget target;
	
	/**
	 * Selects the basic or the advanced login on the last page, and decides whether the summary
	 * lists the digest, authentication and IPsec lines.
	 */
	private boolean bAdvenced = false;
	
	private int nLoginType = 0;
	
	private int nHeaderdigest = ISCSI_DIGEST_TYPE_NONE;
	
	private int nDatadigest = ISCSI_DIGEST_TYPE_NONE;
	
	private VmInitiatorAdapter initiatorAdapter; 
	
	private VmPortal portal; 
	
	private VmPortal source_portal;
	
	private String sPassword = "";
	
	private String sUserName = "";
	
	private int nAuthtype = 0;
	
	private boolean bIPsec = false;
	
	private long nIKE= 0L ;
	
	private long nESP = 0L;
	
	private boolean bPFS = false;
	
	/**
	 * Holds only 0 or 2, set through setMultipath, and is sent as the Loginflags login option.
	 */
	private int nMultipath = 0;
	
	private String sKey = "";

	public LoginToTargetWizard(IData obj)
	{

		super(VxVmCommon.getLocalizedDialogTitle("LoginToTargetWizard_TITLE", obj), true);

		registry = VDialogRegistry.getDialogRegistry();

		registry.addShutdownListener(this);

		this.obj = obj;
		// If the object cannot become a target, the error is logged and target stays null; the
		// pages are still built, and the login later receives null.
		try {
			target = VmObjectFactory.createTarget(this.obj);
		} catch (InvalidTypeException e) {
			Bug.log(e);
		}
		// setSpecification writes to p4, so it relies on addPages having run; building the pages
		// in the constructor ensures that.
		addPages();

	}

	protected String getWizardContext()
	{
		return "";
	}
	
	public VmTarget getTarget()
	{
		return target;
	}
	
	public void setLoginType(int type)
	{
		this.nLoginType = type;
	}
	
	public int getLoginType()
	{
		return this.nLoginType;
	}
	
	public void setAdvenced(boolean advenced)
	{
		this.bAdvenced = advenced;
	}
	
	public boolean getAdvenced()
	{
		return this.bAdvenced;
	}	

	public void setInitiatorAdapter(VmInitiatorAdapter initiatorAdapter)
	{
		this.initiatorAdapter = initiatorAdapter;
	}
	
	public VmInitiatorAdapter getInitiatorAdapter()
	{
		return this.initiatorAdapter;
	}
	
	public void setTargetPortal(VmPortal portal)
	{
		this.portal = portal;
	}
	
	public VmPortal getSourcePortal()
	{
		return this.source_portal;
	}
	
	public void setSourcePortal(VmPortal portal)
	{
		this.source_portal = portal;
	}	
	
	public VmPortal getTargetPortal()
	{
		return this.portal;
	}
	
	public void setPassword(String s)
	{
		this.sPassword = s;
	}
	
	public String getPassword()
	{
		return this.sPassword;
	}	
	
	public void setUserName(String s)
	{
		this.sUserName = s;
	}
	
	public String getUserName()
	{
		return this.sUserName;
	}
	
	public void setHeaderdigest(int type)
	{
		this.nHeaderdigest = type;
	}

	public int getHeaderdigest()
	{
		return this.nHeaderdigest;
	}		
	
	public void setDatadigest(int type)
	{
		this.nDatadigest = type;
	}

	public int getDatadigest()
	{
		return this.nDatadigest;
	}	
	
	public void setAuthtype(int type)
	{
		this.nAuthtype = type;
	}

	public int getAuthtype()
	{
		return this.nAuthtype;
	}
	
	public void setIPsec(boolean IPsec)
	{
		this.bIPsec = IPsec;
	}
	
	public void setIKE(long type)
	{
		this.nIKE = type;
	}
	
	public void setESP(long type)
	{
		this.nESP = type;
	}	
	
	public void setPFS(boolean PFS)
	{
		this.bPFS = PFS;
	}	

	/**
	 * Stores 2 for true and 0 for false rather than 1. This is why setSpecification tests for 2
	 * and uses booleanToYesNo, because intToYesNo would print No for 2.
	 */
	public void setMultipath(boolean state)
	{
		if(state){
			this.nMultipath = 2;
		}
		else
		{
			this.nMultipath = 0;
		}		
	}

	public int getMultipath()
	{
		return this.nMultipath;
	}
	
	/**
	 * Returns 0 when IPsec is off; otherwise it adds VALID, the IKE value, the ESP value and PFS
	 * if chosen. For example, with IKE = MAINMODE (4), ESP = TUNNELMODE (0x40) and PFS on, the
	 * result is 1 + 4 + 64 + 16 = 85 (0x55). The sum matches a bitwise OR only while these parts
	 * share no bits.
	 */
	public long getSecurityflags() 
	{
		long nSecurityflags = 0;
		
		if(!bIPsec){
			return nSecurityflags;
		}
		else
		{
			nSecurityflags += ISCSI_IPSECFLAG_VALID;
			nSecurityflags += this.nIKE;
			nSecurityflags += this.nESP;
			if(bPFS){
				nSecurityflags += ISCSI_IPSECFLAG_PFS;
			}	
		}
		return nSecurityflags;
	}

	public void setKey(String s)
	{
		this.sKey = s;
	}
	
	public String getKey() 
	{
		return this.sKey;
	}
	
	/**
	 * Builds the summary lines shown on p4. The login-type line (Yes only for 1) and the multipath
	 * line are always present. Advanced mode adds data digest, header digest, authentication type
	 * and one IPsec-related line.
	 */
	public void setSpecification()
	{		
		Vector specs = new Vector();

		specs.addElement(VxVmCommon.resource
				.getText("LoginToTargetWizard_AR") + intToYesNo(this.nLoginType));
		
		boolean multiFlag = false;
		if(this.nMultipath == 2)
		  multiFlag = true;

		specs.addElement(VxVmCommon.resource
				.getText("LoginToTargetWizard_MP") + booleanToYesNo(multiFlag));		
		
		if(this.bAdvenced)
		{
			specs.addElement(VxVmCommon.resource
					.getText("AddTargetPortalWizard_DATA") + ": " + intToYesNo(this.nDatadigest));
			
			specs.addElement(VxVmCommon.resource
					.getText("AddTargetPortalWizard_HEADER") + ": " + intToYesNo(this.nHeaderdigest));

			String sAuth = "";
			sAuth = VxVmCommon.resource.getText("AddTargetPortalWizard_NO_AUTH_TYPE");
			// Authentication 1 maps to the CHAP text, 2 to the mutual text, and any other value to
			// the no-authentication text.
			if(this.nAuthtype == 1)
			{
				sAuth = VxVmCommon.resource.getText("AddTargetPortalWizard_CHAP_AUTH_TYPE");
			}
			else if(this.nAuthtype == 2)
			{
				sAuth = VxVmCommon.resource.getText("AddTargetPortalWizard_MUTUAL_AUTH_TYPE");
			}
			else
			{
				sAuth = VxVmCommon.resource.getText("AddTargetPortalWizard_NO_AUTH_TYPE");
			}
			
			specs.addElement(VxVmCommon.resource.getText("AddTargetPortalWizard_AUTH_TYPE") + " " + sAuth);

			// With IPsec enabled only the PFS line is added to the list; with it off, a single
			// IPsec line reading No is added.
			if(this.bIPsec)
			{
				String str_ike = "";
				if(this.nIKE == this.ISCSI_IPSECFLAG_MAINMODE)
				{
					str_ike = VxVmCommon.resource.getText("AddTargetPortalWizard_IKE_MAIN");						
				}
				else
				{
					str_ike = VxVmCommon.resource.getText("AddTargetPortalWizard_IKE_AGGRESSIVE");	
				}
				str_ike = VxVmCommon.resource.getText("AddTargetPortalWizard_IKE") + ": " + str_ike;
				
				String str_esp = "";
				if(this.nESP == 324L)
				{
					str_esp = VxVmCommon.resource.getText("AddTargetPortalWizard_ESP_TRANSPORT");						
				}
				else
				{
					str_esp = VxVmCommon.resource.getText("AddTargetPortalWizard_ESP_TUNNEL");	
				}				
				str_esp = VxVmCommon.resource.getText("AddTargetPortalWizard_ESP") + ": " + str_esp;
				
				specs.addElement(VxVmCommon.resource.getText("AddTargetPortalWizard_PFS") + ": " + booleanToYesNo(this.bPFS));				
			}
			else
			{
				specs.addElement(VxVmCommon.resource.getText("AddTargetPortalWizard_IPSEC") + ": " + booleanToYesNo(this.bIPsec));
			}
		}
		// Each call replaces the whole summary on p4.
		p4.setSpecifications(specs);
	}

	/**
	 * Stores the page id that the last page's Back button returns; it stays null until saved.
	 */
	public void savePrevPage(String s) {

		this.prevPage = s;

	}

	public String getPrevPage() {

		return this.prevPage;

	}

	private String booleanToYesNo(boolean value) {

		String allow = null;

		if (value == true) {

			allow = VxVmCommon.resource.getText("YES_ID");

		} else {

			allow = VxVmCommon.resource.getText("NO_ID");

		}

		return allow;

	}
	
	/**
	 * Only exactly 1 maps to Yes; 0, 2 and negative values all map to No.
	 */
	private String intToYesNo(int value) {

		String allow = null;

		if (value == 1) {

			allow = VxVmCommon.resource.getText("YES_ID");

		} else {

			allow = VxVmCommon.resource.getText("NO_ID");

		}

		return allow;

	}	

	/**
	 * Pages 1 to 3 receive the ids of the pages next to them, the same strings registered below;
	 * page 4's id comes from its PAGE_ID constant.
	 */
	public void addPages()
	{
		
		p1 = new LoginToTargetPage1(this,"LoginToTargetPage2");

		p2 = new LoginToTargetPage2(this,"LoginToTargetPage1","LoginToTargetPage3");

		p3 = new LoginToTargetPage3(this,"LoginToTargetPage2",LoginToTargetPage4.PAGE_ID);
		
		p4 = new LoginToTargetPage4(this,"LoginToTargetPage3");		
		
		addWizardPage(p1, "LoginToTargetPage1");

		addWizardPage(p2, "LoginToTargetPage2");

		addWizardPage(p3, "LoginToTargetPage3");

		addWizardPage(p4, LoginToTargetPage4.PAGE_ID)	;

	}

	public LoginToTargetPage1 p1;

	public LoginToTargetPage2 p2;
	
	public LoginToTargetPage3 p3;
	
	public LoginToTargetPage4 p4;

	private String prevPage;


	/**
	 * Unregisters the shutdown listener once, then delegates to Wizard.dispose. Nulling registry
	 * makes any repeated dispose, such as one after shutdown, skip the removal.
	 */
	public void dispose() {

		if (registry != null) {

			registry.removeShutdownListener(this);

			registry = null;

		}

		super.dispose();

	}

	/**
	 * Registered in the constructor, so an application shutdown disposes the wizard, which also
	 * removes this listener.
	 */
	public void shutdown(VShutdownEvent lse) {

		dispose();

	}

}
