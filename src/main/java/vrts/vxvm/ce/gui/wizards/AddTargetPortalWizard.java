/*
 * Wizard dialog that collects the settings for adding an iSCSI target portal and keeps them as
 * shared state for its four pages. The constructor resolves the initiator from the given object,
 * registers for application shutdown and creates the pages. Earlier pages store values through the
 * setters. setSpecification turns them into summary lines on the last page, and that page reads
 * the getters when Finish is pressed. getSecurityflags and getMultipath turn the IPsec and
 * multipath choices into the numbers sent with the request.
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
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.util.objects2.VmInitiator;
import vrts.vxvm.util.objects2.VmObjectFactory;

    /*
     * This is the main Wizard class for the
     * add target portal wizard functionality.
     */

public class AddTargetPortalWizard extends Wizard implements VShutdownListener {
	
	
	private static final long serialVersionUID = 1L;

	// GUI related variables
    private VDialogRegistry registry = null;

    /**
     * Bit values for the IPsec security flags. getSecurityflags adds VALID and PFS directly, and
     * setSpecification compares the IKE choice against MAINMODE.
     */
    final public long ISCSI_IPSECFLAG_NOVALID = 0;
    final public long ISCSI_IPSECFLAG_VALID = 1;
    final public long ISCSI_IPSECFLAG_MAINMODE = 4;
    final public long ISCSI_IPSECFLAG_AGGRESSIVEMODE = 8;
    final public long ISCSI_IPSECFLAG_PFS = 16;
    final public long ISCSI_IPSECFLAG_TRANSPORTMODE = 32;
    final public long ISCSI_IPSECFLAG_TUNNELMODE = 64;
    
    /**
     * Digest choices; only CRC32C shows as Yes in the summary.
     */
    public int ISCSI_DIGEST_TYPE_NONE = 0;
    public int ISCSI_DIGEST_TYPE_CRC32C = 1;
    
    /**
     * Object supplied by the caller; it sets the dialog title and is the source for creating the
     * initiator.
     */
    private IData obj;

    /**
     * Stays null if createInitiator throws InvalidTypeException; the final page still passes this
     * value to the operation.
     */
    private VmInitiator initiator;
    
    private String sTargetaddres = ""; //$NON-NLS-1$
    private int nTargetport = 0;
    private boolean bAdvenced = false;
    private int nHeaderdigest = ISCSI_DIGEST_TYPE_NONE;
    private int nDatadigest = ISCSI_DIGEST_TYPE_NONE;
    private String sInitiatorname = ""; //$NON-NLS-1$
    private String sUserName = ""; //$NON-NLS-1$
	private String sPassword = ""; //$NON-NLS-1$
    private int nAuthtype = 0;
    private boolean bIPsec = false;
    private long nIKE = 0L;
    private long nESP = 0L;
    private boolean bPFS = false;
    /**
     * Holds 2 or 0 as set by setMultipath and goes into the login flags unchanged.
     */
    private int nMultipath = 0;
    private String sKey = ""; //$NON-NLS-1$
    public AddTargetPortalPage1 p1;
    public AddTargetPortalPage2 p2;
    public AddTargetPortalPage3 p3;
    public AddTargetPortalPage4 p4;

    /**
     * Id of the page the final page's Previous returns to; null until savePrevPage is called.
     */
    private String prevPage;

    public AddTargetPortalWizard(IData obj, VmIAction action) {
		// Create the wizard with a default title
    	super(VxVmCommon.getLocalizedDialogTitle("AddTargetPortalWizard_TITLE", obj), true);
        this.registry = VDialogRegistry.getDialogRegistry();
        // dispose undoes this registration, and shutdown calls dispose, so the listener is also
        // removed when the application exits.
        this.registry.addShutdownListener(this);
        this.obj = obj;
        try {
			this.initiator =  VmObjectFactory.createInitiator(this.obj);
		} catch (InvalidTypeException e) {
			Bug.log(e);
		}
    
        // Pages are created here in the constructor because setSpecification writes to p4.
        addPages();
    }

   
    protected String getWizardContext()
    {
        return "";
    }

    public VmInitiator getInitiator(){
    	return this.initiator;
    }
    
    //functions for targetaddres
    public void setTargetaddres(String Targetaddres) {
		this.sTargetaddres = Targetaddres;
	}

	public String getTargetaddres() {
		return sTargetaddres;
	}
	
    //functions for Targetport
    public void setTargetport(int Targetport) {
		this.nTargetport = Targetport;
	}

	public int getTargetport() {
		return nTargetport;
	}
	
	 //functions for Advenced
    public void setAdvenced(boolean Advenced) {
		this.bAdvenced = Advenced;
	}

	public boolean getAdvenced() {
		return bAdvenced;
	}
	
    //functions for Initiatorname
    public void setInitiatorname(String Initiatorname) {
		this.sInitiatorname = Initiatorname;
	}

	public String getInitiatorname() {
		return sInitiatorname;
	}
	
	 //functions for sUserName
    public void setUserName(String UserName) {
		this.sUserName = UserName;
	}

	public String getUserName() {
		return sUserName;
	}
	
	 //functions for sPassword
    public void setPassword(String Password) {
		this.sPassword = Password;
	}

	public String getPassword() {
		return sPassword;
	}
	
    //functions for Headerdigest
    public void setHeaderdigest(int Headerdigest) {
		this.nHeaderdigest = Headerdigest;
	}

	public int getHeaderdigest() {
		return nHeaderdigest;
	}	
	
    //functions for Datadigest
    public void setDatadigest(int Datadigest) {
		this.nDatadigest = Datadigest;
	}

	public int getDatadigest() {
		return nDatadigest;
	}	
	
    //functions for Authtype
    public void setAuthtype(int Authtype) {
		this.nAuthtype = Authtype;
	}

	public int getAuthtype() {
		return nAuthtype;
	}
	
    //functions for IPsec
    public void setIPsec(boolean IPsec) {
		this.bIPsec = IPsec;
	}
	
    //functions for IKE algorithm
    public void setIKE(long IKE) {
		this.nIKE = IKE;
	}
	
    //functions for ESP algorithm
    public void setESP(long ESP) {
		this.nESP = ESP;
	}
	
    //functions for PFS
    public void setPFS(boolean PFS) {
		this.bPFS = PFS;
	}

	public void setMultipath(boolean multipath) {
		// true maps to 2 and false to 0, so the value can be sent as a login flag without further
		// conversion.
		if(multipath)
			this.nMultipath = 2;
		else
		   this.nMultipath = 0;
	}

	public int getMultipath() {
		return this.nMultipath;
	}
    
    // if use IPsec, return securityflags, don't, return 0
    public long getSecurityflags(){
    	// With IPsec on, the result is VALID plus the IKE and ESP values, plus PFS when chosen.
    	// For example, IKE 4, ESP 32 and PFS on give 1 + 4 + 32 + 16 = 53. The parts are added
    	// rather than ORed, so they combine as bits only when they share no set bits.
    	long value = 0;
    	if(!bIPsec) return value;
    	value = value + ISCSI_IPSECFLAG_VALID + nIKE + nESP;
		if(bPFS){
			value = value + ISCSI_IPSECFLAG_PFS;
		}
		return value;

    }
    
	 //functions for Key
    public void setKey(String Key) {
		this.sKey = Key;
	}

	public String getKey() {
		return sKey;
	}
	
    /**
     * Sets up the target portal specifications for the last page of the wizard.
     */
    public void setSpecification() {
        // Builds one summary line per setting. Address and port are always included. In advanced
        // mode the summary also gets data and header digest, authentication type, and then the PFS
        // line when IPsec is on or the IPsec line when it is off.
        Vector vSpecs = new Vector();

        String targetaddres = sTargetaddres;
        vSpecs.addElement(VxVmCommon.resource.getText("AddTargetPortalWizard_ADDRESS") + ' '+targetaddres);
        
        String targetport = new Integer(nTargetport).toString(); 
        vSpecs.addElement(VxVmCommon.resource.getText("AddTargetPortalWizard_PORT")+ ' '+targetport);
        
        if(bAdvenced){
        	vSpecs.addElement(VxVmCommon.resource.getText("AddTargetPortalWizard_DATA")+": "+
        			intToYesNo(nDatadigest));
            vSpecs.addElement(VxVmCommon.resource.getText("AddTargetPortalWizard_HEADER")+": "+
            		intToYesNo(nHeaderdigest));
            
            String auth_type;   
           
            auth_type = VxVmCommon.resource.getText("AddTargetPortalWizard_NO_AUTH_TYPE"); //$NON-NLS-1$
            // Auth type 1 shows the CHAP label, 2 the mutual label, and any other value the
            // no-authentication label.
            if(nAuthtype == 1){
            	auth_type =  VxVmCommon.resource.getText("AddTargetPortalWizard_CHAP_AUTH_TYPE");  //$NON-NLS-1$
            }
            else if(nAuthtype == 2){
            	auth_type = 	VxVmCommon.resource.getText("AddTargetPortalWizard_MUTUAL_AUTH_TYPE");  //$NON-NLS-1$
            }
            else{
            	auth_type = VxVmCommon.resource.getText("AddTargetPortalWizard_NO_AUTH_TYPE");  //$NON-NLS-1$
            }
            
            vSpecs.addElement(VxVmCommon.resource.getText("AddTargetPortalWizard_AUTH_TYPE") + ' '+auth_type);
            if(bIPsec){            	
            	String siKE; 
            	// Only a value exactly equal to MAINMODE shows the main-mode label; any other
            	// value shows aggressive.
            	if(nIKE == this.ISCSI_IPSECFLAG_MAINMODE)
            		siKE = VxVmCommon.resource.getText("AddTargetPortalWizard_IKE_MAIN"); //$NON-NLS-1$
            	else
            		siKE = VxVmCommon.resource.getText("AddTargetPortalWizard_IKE_AGGRESSIVE"); //$NON-NLS-1$
            	siKE = VxVmCommon.resource.getText("AddTargetPortalWizard_IKE")+": "+ siKE; 
            	
            	String siESP; 
            	// Only the exact value 324 shows the transport label; any other value shows
            	// tunnel.
            	if(nESP == 324L)
            		siESP = VxVmCommon.resource.getText("AddTargetPortalWizard_ESP_TRANSPORT"); //$NON-NLS-1$
            	else
            		siESP = VxVmCommon.resource.getText("AddTargetPortalWizard_ESP_TUNNEL"); //$NON-NLS-1$
            	siESP = VxVmCommon.resource.getText("AddTargetPortalWizard_ESP")+": "+ siESP; 
            	vSpecs.addElement(VxVmCommon.resource.getText("AddTargetPortalWizard_PFS") + ": "+
            			booleanToYesNo(bPFS));
            }
            else
            	vSpecs.addElement(VxVmCommon.resource.getText("AddTargetPortalWizard_IPSEC") + ": "+
            			booleanToYesNo(bIPsec));
            

        }              

        // Hands the lines to the final page, which writes them into its read-only text area.
        p4.setSpecifications(vSpecs);
        
    }

    public void savePrevPage(String prev_page){
        // Read by the final page's actOnPrevious to choose where Previous goes.
        prevPage = prev_page;
    }

    public String getPrevPage(){
        return prevPage;
    }
    private String booleanToYesNo(boolean ifyes){
    	String  yesno;
    	if(ifyes)
    		yesno = VxVmCommon.resource.getText("YES_ID"); //$NON-NLS-1$
    	else
    		yesno = VxVmCommon.resource.getText("NO_ID"); //$NON-NLS-1$
    	return yesno;
    }
    
    /**
     * Only CRC32C (1) maps to Yes; 0 or any other value maps to No.
     */
    private String intToYesNo(int ifyes){
    	String  yesno;
    	if(ifyes == ISCSI_DIGEST_TYPE_CRC32C)
    		yesno = VxVmCommon.resource.getText("YES_ID"); //$NON-NLS-1$
    	else
    		yesno = VxVmCommon.resource.getText("NO_ID"); //$NON-NLS-1$
    	return yesno;
    }
    
    
    /**
     * Add the pages for this wizard.
     */
    public void addPages() {
        // Each page receives the ids of its neighbours, and those ids are the same strings
        // registered with addWizardPage below.
        p1 = new AddTargetPortalPage1(this,"AddTargetPortalPage2");
        p2 = new AddTargetPortalPage2(this,"AddTargetPortalPage1","AddTargetPortalPage3");
        p3 = new AddTargetPortalPage3(this,"AddTargetPortalPage2","AddTargetPortalPage4");
        p4 = new AddTargetPortalPage4(this,"AddTargetPortalPage3");

        addWizardPage(p1, "AddTargetPortalPage1");
        addWizardPage(p2, "AddTargetPortalPage2");
        addWizardPage(p3, "AddTargetPortalPage3");
        addWizardPage(p4, "AddTargetPortalPage4");
        
    }

    @Override
    public void dispose() {
        // Nulling the registry after removing the listener means a repeated dispose, for example
        // one that comes through shutdown, skips the removal.
        if (this.registry != null) {
            this.registry.removeShutdownListener(this);
            this.registry = null;
        }
        super.dispose();
    }

	@Override
	public void shutdown(VShutdownEvent e) {
		// Application shutdown closes the wizard through the same path as normal disposal.
		dispose();
	}
}
