/*
 * Collects the auto-grow settings for one volume across five wizard pages, which store each choice
 * through the setters and read it back through the getters. The constructor registers the wizard
 * as a shutdown listener and wraps the volume's capacity-monitoring data in a policy object, or
 * leaves it null when there is none. It builds the pages last, so they can already reach the
 * volume and the policy. setSpecification turns the stored fields into localized summary lines for
 * page6, and dispose undoes the shutdown registration.
 */
package vrts.fs.ce.gui.wizards;

import java.util.Vector;

import vrts.fs.ce.CapMonCommon;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.dialogs.capmon.objects.VxPolicyManagerSmtpUser;
import vrts.fs.ce.gui.dialogs.capmon.objects.VxPolicyManagerVolumeCapacityPolicy;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.Codes;

public class AutoGrowWizard extends Wizard implements VShutdownListener {

	private static final long serialVersionUID = 1L;

	private VDialogRegistry registry = null;

	private IData volIData;
	private CapMonCommon common_obj = CapMonCommon.getCapMonCommon();
	/**
	 * Null when the volume has no capacity-monitoring object, so callers of getCapPolicy must
	 * handle null.
	 */
	private VxPolicyManagerVolumeCapacityPolicy capObj;

	public AutoGrowPage1 page1;
	public AutoGrowPage2 page2;
	public AutoGrowPage3 page3;
	public AutoGrowPage6 page6;
	public AutoGrowSelDiskPage pageSD;
	@SuppressWarnings("unchecked")
	Vector vSelectedVolumes;
	@SuppressWarnings("unchecked")
	Vector vSelectedDisks;
	boolean bAGEnable;
	boolean bAGEmail;
	int nAGThreshold;
	int nCMThreshold;
	long lAGVolSize;
	long lAGMaxSize;
	boolean bAGMaxEnable;

        /**
         * Number text with its unit appended, set only by the two ...ForSertification setters and
         * used only as display text in the summary.
         */
        String sVolGrow;      
        String sMaxGrow;      

	/**
	 * Both start at the "nothing" code, so the summary leaves out the stripe and mirror lines
	 * unless a page sets another code.
	 */
	int nMirrorAcross		= Codes.MIRROR_ACROSS_NOTHING;
	int nStripeAcross		= Codes.STRIPE_ACROSS_NOTHING;
	boolean bIgnoreTrackAlignment	= false;
	boolean bTP                     =false;
	
	int nClusterState = 0;
	String sRecipients;

	/**
	 * Constructs the wizard for the given volume.
	 */

	public AutoGrowWizard(IData volIData) {
		super(FSCommon.getLocalizedDialogTitle("AutoGrowWizard_TITLE", volIData), true); 

		registry=VDialogRegistry.getDialogRegistry();
        	// Registered before the pages are built; dispose removes this listener again.
        	registry.addShutdownListener(this);
                this.volIData=volIData;
		
        	IData capMonObj=common_obj.getCapMonObj(this.volIData);
            if (capMonObj == null) {
                this.capObj = null;
            } else {
                this.capObj = new VxPolicyManagerVolumeCapacityPolicy(capMonObj);
		}

            setResizable(false);
		// Runs last, so every page is handed a wizard whose volume data and capacity policy are
		// already set.
		addPages();
	}


	protected String getWizardContext() {
		return "";
	}
        public IData getVolumeData() {
                return volIData;
        }

        public CapMonCommon getCommonObj() {
                return common_obj;
        }

        public VxPolicyManagerVolumeCapacityPolicy getCapPolicy() {
            return this.capObj;
        }

        /**
         * Builds an SMTP user wrapper, or passes null when the volume has no SMTP object, and
         * checks server, port, sender and sender address in that order. It returns false at the
         * first empty value, so true means all four are non-empty.
         */
        public boolean isSMTP() {
		VxPolicyManagerSmtpUser vSmtp = null;
		IData SMTPObj = common_obj.getSMTPObj(volIData);
		if (SMTPObj == null) {
		    vSmtp=null;
		} else {
		    vSmtp = new VxPolicyManagerSmtpUser(SMTPObj);
		}
		String smtpServer=common_obj.getSmtpServer(vSmtp);
		if(smtpServer.length() == 0){
		    return false;
		}
		String port=common_obj.getServerPort(vSmtp);
		if(port.length() == 0){
		    return false;
		}
		String sender=common_obj.getSender(vSmtp);
		if(sender.length() == 0){
		    return false;
		}
		String senderAddr=common_obj.getSenderAddress(vSmtp);
		if(senderAddr.length() == 0){
		    return false;
		}
		return true;
	    }
	


	/**
	 * Stores the caller's Vector reference as given; setSpecification later iterates it and needs
	 * it to be non-null.
	 */
	public void setSelectedVolumes(Vector l) {
		vSelectedVolumes=l;
	}
	@SuppressWarnings("unchecked")
	public Vector getSelectedVolumes() {
		return vSelectedVolumes;
	}
	
	public boolean getAutogrowEnable() {
		return bAGEnable;
	}

        public int getAutogrowGrowThreshold() {
                return nAGThreshold;
        }

        public boolean getAutogrowEmail() {
                return bAGEmail;
        }
        public long getVolGrowSize() {
                return lAGVolSize;
        }

        public long getMaxGrowSize() {
                return lAGMaxSize;
        }

        public boolean getMaxGrowEnable() {
                return bAGMaxEnable;
        }  
	public int getClusterState() { 
		return nClusterState;
	}

	public void setSelectedDisks(Vector l) { 
		vSelectedDisks=l;
	} 
	@SuppressWarnings("unchecked")
	public Vector getSelectedDisks() {
		return vSelectedDisks;
	}
	
	public String getRecipients() { 
		return sRecipients;
	} 

	public int getMirrorAcross() { 
     		return nMirrorAcross;
	}

	public int getStripeAcross() { 
		return nStripeAcross;
	}

	public boolean getTP(){
		return bTP; 
	}    
	public boolean getIgnoreTrackAlignment() { 
		return bIgnoreTrackAlignment;
	}

	public void setAutogrowEnable(boolean b) {
		bAGEnable=b;
	}

        public void setAutogrowGrowThreshold(int b) {
                nAGThreshold=b;
        }

        public void setAutogrowEmail(boolean l) {
                bAGEmail=l;
        }

        public void setVolGrowSize(long l) {
                lAGVolSize=l;
        }

        public void setMaxGrowSize(long l) {
                lAGMaxSize=l;
        }

        public void setMaxGrowEnable(boolean b) {
                bAGMaxEnable=b;
        }

	public void setClusterState(int i) { 
		nClusterState=i;
	}
	public void setRecipients(String sRec) { 
		sRecipients = sRec;
	}


	/**
	 * Joins the two strings with no separator, so "10" and "GB" become "10GB" in the summary.
	 */
	public void setMaxGrowForSertification(String sMax,String sUnit) {
	    sMaxGrow=sMax+sUnit;
	}

	public void setVolGrowForSertification(String sVolGr,String sUnit) {
	    sVolGrow=sVolGr+sUnit;
	}
	   

	public void setMirrorAcross(int val) {
		nMirrorAcross=val;
	}

	public void setStripeAcross(int val) {
		nStripeAcross=val;
	}

	public void setIgnoreTrackAlignment(boolean val) {
		bIgnoreTrackAlignment=val;
	}
	public void setTP(boolean val) {
		bTP=val;
	}

	/**
	 * Each page gets the IDs of its neighbours, and these must match the IDs registered below. The
	 * order is 1 to 2 to 3 to 6. The disk page also points back to 3 and on to 6, so it is reached
	 * only when page 3 routes to it.
	 */
	public void addPages() {
		page1 = new AutoGrowPage1(this, "AutoGrowPage2");
		page2 = new AutoGrowPage2(this, 
                                          "AutoGrowPage1", 
                                          "AutoGrowPage3");
		page3 = new AutoGrowPage3(this,
                                          "AutoGrowPage2", 
                                          "AutoGrowPage6");
		page6 = new AutoGrowPage6(this, "AutoGrowPage3");
                pageSD = new AutoGrowSelDiskPage(this,
                                          "AutoGrowPage3",
                                          "AutoGrowPage6");
		addWizardPage(page1, "AutoGrowPage1");
		addWizardPage(page2, "AutoGrowPage2");
		addWizardPage(page3, "AutoGrowPage3");
		addWizardPage(page6, "AutoGrowPage6");
		addWizardPage(pageSD,"AutoGrowSelDiskPage");
	} // addPages


	/**
	 * Expects vSelectedVolumes to be set, since its size is read directly, and page6 to exist.
	 * Volumes "v1" and "v2" give the line label + " v1 v2 ", with a trailing space after each
	 * name.
	 */
	public void setSpecification() {
	        @SuppressWarnings("unchecked")
	        Vector buf=new Vector();
		int i;
		String volsList="";
		int nVolsL=vSelectedVolumes.size();
                
		for (i = 0; i < nVolsL; ++i) {
		    volsList=volsList+vSelectedVolumes.elementAt(i)+" ";                 
		}
		buf.addElement(FSCommon.resource.getText("AutoGrowWizard_VOLUMES")+" "+volsList);                         
		// When enabled, the summary lists the mail choice and the grow size. It adds the maximum
		// size only when the limit is enabled, and the recipients only when mail is on. When
		// disabled, it shows only "No".
		if (bAGEnable) {
                    String sYes = FSCommon.resource.getText("YES");
		    buf.addElement(FSCommon.resource.getText("AutoGrowWizard_ENABLE_AUTOGROWTH")+" "+sYes);
		    buf.addElement(FSCommon.resource.getText("AutoGrowWizard_AUTOGROWTH_MAIL")+" "
				    +booleanToYesNo(bAGEmail)); 
		    buf.addElement(FSCommon.resource.getText("AutoGrowWizard_VOLUME_GROWTH")+" "+sVolGrow);
		    if (bAGMaxEnable) 
		    	buf.addElement(FSCommon.resource.getText("AutoGrowWizard_RESTRICTED_GROWTH")+" "+sMaxGrow);
		    
		    if (bAGEmail) 
		        buf.addElement(FSCommon.resource.getText("AutoGrowWizard_RECIPIENTS")+" "+sRecipients);
		} else  {
                    String sNo  = FSCommon.resource.getText("NO");
	            buf.addElement(FSCommon.resource.getText("AutoGrowWizard_ENABLE_AUTOGROWTH")+" "+sNo);
		}
		// The disks line is added only for a non-null, non-empty disk list.
		if (vSelectedDisks != null)
		if (vSelectedDisks.size() != 0) {
		        String strBuf = ""; 
			for (int i1 = 0; i1 < vSelectedDisks.size(); ++i1) {
				strBuf = strBuf + vSelectedDisks.elementAt(i1)+" ";
			}   
			 buf.addElement(FSCommon.resource.getText("AutoGrowWizard_DISKS")+" "+strBuf);
		}
		boolean bNotZero = false;
                if (nStripeAcross != Codes.STRIPE_ACROSS_NOTHING){
                    buf.addElement(VxVmCommon.resource.getText("CreateVolumeWizard_STRIPE_ACROSS_ID")+" "+getStripeAcrossText());
                    bNotZero = true;
                }
		if (nMirrorAcross != Codes.MIRROR_ACROSS_NOTHING){
		    buf.addElement(VxVmCommon.resource.getText("CreateVolumeWizard_MIRROR_ACROSS_ID")+" "+getMirrorAcrossText());
		    bNotZero = true;
		}
		if(bIgnoreTrackAlignment)
		    buf.addElement(VxVmCommon.resource.getText("TASKALIGNMENT_PARAM"));
               // Hands the finished list to the summary page to display.
               page6.setSpecifications(buf);
	}

      /**
       * Maps the mirror-across code to its localized label; the "nothing" code and any unknown
       * code both give an empty string.
       */
      public String getMirrorAcrossText(){
	switch(nMirrorAcross){
	case Codes.MIRROR_ACROSS_NOTHING:
		break;
	case Codes.MIRROR_ACROSS_PORT:
		return VxVmCommon.resource.getText("CreateVolumeWizard_PORT");
	case Codes.MIRROR_ACROSS_TRAY:
		return VxVmCommon.resource.getText("CreateVolumeWizard_TRAY");
	case Codes.MIRROR_ACROSS_TARGET:
		return VxVmCommon.resource.getText("CreateVolumeWizard_TARGET");
	case Codes.MIRROR_ACROSS_ENCLOSURE:
		return VxVmCommon.resource.getText("CreateVolumeWizard_ENCLOSURE");
	case Codes.MIRROR_ACROSS_CHANEL:
		return VxVmCommon.resource.getText("CreateVolumeWizard_CHANEL");
	default:
		break;
	}
	return ""; 	
    }

   /**
    * Same mapping as getMirrorAcrossText, but for the stripe-across code.
    */
   public String getStripeAcrossText(){
	   switch(nStripeAcross){
	   case Codes.STRIPE_ACROSS_NOTHING:
		   break;
	   case Codes.STRIPE_ACROSS_PORT:
		   return VxVmCommon.resource.getText("CreateVolumeWizard_PORT");
	   case Codes.STRIPE_ACROSS_TRAY:
		   return VxVmCommon.resource.getText("CreateVolumeWizard_TRAY");
	   case Codes.STRIPE_ACROSS_TARGET:
		   return VxVmCommon.resource.getText("CreateVolumeWizard_TARGET");
	   case Codes.STRIPE_ACROSS_ENCLOSURE:
		   return VxVmCommon.resource.getText("CreateVolumeWizard_ENCLOSURE");
	   case Codes.STRIPE_ACROSS_CHANEL:
		   return VxVmCommon.resource.getText("CreateVolumeWizard_CHANEL");
	   default:
		   break;
	   }
	   return "";
    }


	private String booleanToYesNo(boolean b) {
		if (b)  return FSCommon.resource.getText("YES"); 
		return FSCommon.resource.getText("NO");
	}

	/**
	 * Nulling the registry after removal makes a second call, for example shutdown after dispose,
	 * skip the removal.
	 */
	public void dispose() {
           if (registry !=null) {
              registry.removeShutdownListener(this);
              registry=null;
            }    
       	   super.dispose();
    	}

  	/**
  	 * A shutdown event closes the wizard through the same path as dispose, so the listener is also
  	 * removed.
  	 */
  	public void shutdown(VShutdownEvent e) {
        	dispose();    
    	}

}
