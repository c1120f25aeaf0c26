/*
 * Final page of the iSCSI login wizard: it shows a read-only summary of the chosen settings and,
 * on Finish, logs in to the wizard's target. The wizard fills the summary through
 * setSpecifications. Every login setting is read back from the LoginToTargetWizard passed in, so
 * earlier pages must have stored their choices there before Finish is pressed. actOnFinish picks
 * the basic or the advanced login from the wizard's advanced flag. Both paths build an
 * IscsiIaLoginToTarget, attach the same four-entry option set, run doOperation and hide the page,
 * after which actOnCancel runs.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.IscsiIaLoginToTarget;
import vrts.vxvm.util.objects2.VmTarget;

public class LoginToTargetPage4 extends DefaultSFWizardPage {

	private static final long serialVersionUID = 1L;

	public static final String PAGE_ID = "LoginToTargetPage4";

	String m_prevPage = null;

	/**
	 * Shared state holder for the whole wizard; every getter used here returns whatever the
	 * earlier pages stored, or the wizard's defaults.
	 */
	private LoginToTargetWizard m_parentHandle;	

	/**
	 * Summary area filled by setSpecifications; buildUI creates it during construction, so it
	 * exists before the wizard can write to it.
	 */
	private VTextArea specText;


	public LoginToTargetPage4(LoginToTargetWizard parent, String wizardId) {

		super(parent, wizardId, 2);

		m_parentHandle = parent;

		setSkipButtonFlags(1);

		// Set the welcome message for the page

		setWelcomeMsg(VxVmCommon.resource.getText("LoginToTargetWizard_FINISH"));

		// Set the UI panel for the page

		setUIPanel(buildUI());

		// Set the wizard image

		setWaterMark(VxVmImages.ADD_DISK_WATERMARK);

		setWatermarkOverlayImage(VxVmImages.ADD_DISK_WATERMARK_OVERLAY);

	}

	/**
	 * Places the title label and a scrolling summary area, made read-only later, on one panel
	 * centred in a BorderLayout; the constructor installs the result with setUIPanel.
	 */
	public VPanel buildUI() {

		VPanel mainPanel = new VPanel();

		mainPanel.setLayout(new BorderLayout());

		VLabel spec = new VLabel(
				VxVmCommon.resource.getText("LoginToTargetWizard_SPECIFICATION_TITLE"));

		specText = new VTextArea("");

		VScrollPane specPane = new VScrollPane(VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED); 
		specPane.getViewport().add(specText); 

		specPane.getViewport().setBackground(UIManager.getColor("Table.background"));

		specPane.setPreferredSize(new Dimension(300, 250)); 

		specPane.setBorder(new VThinBevelBorder());

		VPanel disksTempPanel = new VPanel();

		disksTempPanel.setPreferredSize(new Dimension(300, 300));

		disksTempPanel.setBackground(UIManager.getColor("Table.background"));

		disksTempPanel.add(spec);		

		disksTempPanel.add(specPane);	

		// Ties the label to the text area so assistive tools announce the title together with the
		// summary.
		spec.setLabelFor(specText);  

		spec.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource
				.getText("LoginToTargetWizard_SPECIFICATION_TITLE"));

		// Put the whole ui in the main panel

		mainPanel.setBackground(UIManager.getColor("Table.background"));

		mainPanel.setPreferredSize(new Dimension(350, 350));

		mainPanel.add(disksTempPanel, BorderLayout.CENTER);

		return mainPanel;

	}

	/**
	 * Adds a newline after each element, so ["A: Yes", "B: No"] becomes "A: Yes\nB: No\n", and an
	 * empty vector clears the area. Each element is cast to String, so any other type throws
	 * ClassCastException. The same text also becomes the accessible name and description, and the
	 * area is set non-editable on each call.
	 */
	public void setSpecifications(Vector specs) {

		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < specs.size(); i++) {

			sb.append((String) specs.elementAt(i));

			sb.append("\n");

		}

		specText.setText(sb.toString());

		specText.getAccessibleContext().setAccessibleName(sb.toString());

		specText.getAccessibleContext().setAccessibleDescription(sb.toString());

		specText.setEditable(false);

	}




	/**

	 * Logs in to the target using only the basic login options.

	 */

	private void performOperation() throws Exception {

		// The target is null when the wizard could not build it from its data object; it is passed
		// to IscsiIaLoginToTarget unchecked.
		VmTarget target = m_parentHandle.getTarget();

		IscsiIaLoginToTarget t;

		try
		{
			t = new IscsiIaLoginToTarget(target);
			t.setLoginType(m_parentHandle.getLoginType());
			PropertySet propertySet=new PropertySet();

			// Loginflags carries the multipath value, which the wizard stores as 2 when multipath
			// is on and 0 when it is off.
			Property Loginflags=new Property();
			Loginflags.setKey("Loginflags");
			Loginflags.setPropertyType(3);
			Uint32 value1=new Uint32(m_parentHandle.getMultipath());
			Loginflags.setValue(value1);
			// An XError from insert is swallowed, so the login goes ahead without that option.
			try {
				propertySet.insert(Loginflags);
			} catch (XError e) {
			}

			// Digest values default to the wizard's ISCSI_DIGEST_TYPE_NONE (0) unless a page set
			// them.
			Property Headerdigest=new Property();
			Headerdigest.setKey("Headerdigest");
			Headerdigest.setPropertyType(3);
			Uint32 value2=new Uint32(m_parentHandle.getHeaderdigest());
			Headerdigest.setValue(value2);
			try {
				propertySet.insert(Headerdigest);
			} catch (XError e) {
			}

			Property Datadigest=new Property();
			Datadigest.setKey("Datadigest");
			Datadigest.setPropertyType(3);
			Uint32 value3=new Uint32(m_parentHandle.getDatadigest());
			Datadigest.setValue(value3);
			try {
				propertySet.insert(Datadigest);
			} catch (XError e) {
			}

			// The wizard's summary treats 1 as CHAP, 2 as mutual, and any other value as no
			// authentication.
			Property Authtype=new Property();
			Authtype.setKey("Authtype");
			Authtype.setPropertyType(3);
			Uint32 value4=new Uint32(m_parentHandle.getAuthtype());
			Authtype.setValue(value4);
			try {
				propertySet.insert(Authtype);
			} catch (XError e) {
			}

			t.setLoginoptions(propertySet);


			t.setAdvanced(m_parentHandle.getAdvenced());

			// Only an XError from building or running the login is caught and logged here. Any
			// other exception propagates to actOnFinish and skips the setVisible(false) below.
			t.doOperation();
		}
		catch (XError e) {

			Bug.log(e);

		}	


		setVisible( false );


	}

	/**
	 * Runs the same login as performOperation, plus the advanced fields: portals, adapter, IPsec
	 * security flags, secrets and the CHAP user name. Unlike the basic path, setAdvanced is called
	 * before the option set is built.
	 */
	private void performAdvencedOperation() throws Exception {

		VmTarget target = m_parentHandle.getTarget();

		IscsiIaLoginToTarget t;

		try
		{
			t = new IscsiIaLoginToTarget(target);
			t.setLoginType(m_parentHandle.getLoginType());
			t.setAdvanced(m_parentHandle.getAdvenced());
			// Each portal or adapter left unselected is sent as a freshly constructed GUID through
			// the matching GUD setter instead of the object setter.
			if(m_parentHandle.getTargetPortal() != null)
			{		
				t.setTargetportalid(m_parentHandle.getTargetPortal());
			}
			else
			{
				t.setTargetportalidGUD(new GUID());
			}
			if(m_parentHandle.getSourcePortal() != null)
			{		
				t.setInitiatorportalid(m_parentHandle.getSourcePortal());		
			}
			else
			{
				t.setInitiatorportalidGUD(new GUID());
			}
			if(m_parentHandle.getInitiatorAdapter() != null)
			{
				t.setInitiatoradapterid(m_parentHandle.getInitiatorAdapter());
			}
			else
			{
				t.setInitiatoradapterGUD(new GUID());
			}			
			// The flags are 0 unless IPsec was enabled; LoginToTargetWizard.getSecurityflags shows
			// how they are summed.
			t.setSecurityflags(m_parentHandle.getSecurityflags());

			// The secrets and user name start as empty strings in the wizard, so these receive
			// null only if a page explicitly stored null.
			t.setSharedsecret(m_parentHandle.getPassword());
			t.setPresharedkey(m_parentHandle.getKey());
			t.setChapusername(m_parentHandle.getUserName());

			PropertySet propertySet=new PropertySet();

			Property Loginflags=new Property();
			Loginflags.setKey("Loginflags");
			Loginflags.setPropertyType(3);
			Uint32 value1=new Uint32(m_parentHandle.getMultipath());
			Loginflags.setValue(value1);
			try {
				propertySet.insert(Loginflags);
			} catch (XError e) {
			}

			Property Headerdigest=new Property();
			Headerdigest.setKey("Headerdigest");
			Headerdigest.setPropertyType(3);
			Uint32 value2=new Uint32(m_parentHandle.getHeaderdigest());
			Headerdigest.setValue(value2);
			try {
				propertySet.insert(Headerdigest);
			} catch (XError e) {
			}

			Property Datadigest=new Property();
			Datadigest.setKey("Datadigest");
			Datadigest.setPropertyType(3);
			Uint32 value3=new Uint32(m_parentHandle.getDatadigest());
			Datadigest.setValue(value3);
			try {
				propertySet.insert(Datadigest);
			} catch (XError e) {
			}

			Property Authtype=new Property();
			Authtype.setKey("Authtype");
			Authtype.setPropertyType(3);
			Uint32 value4=new Uint32(m_parentHandle.getAuthtype());
			Authtype.setValue(value4);
			try {
				propertySet.insert(Authtype);
			} catch (XError e) {
			}	

			t.setLoginoptions(propertySet);
			
			t.doOperation();
		}
		catch (XError e) {

			Bug.log(e);

		}	
		setVisible( false );
	}	
	/**
	 * Back returns to the page id last saved through savePrevPage, or null if none was saved.
	 */
	public String actOnPrevious() {

		return m_parentHandle.getPrevPage();

	}

	// handle the basic or the advanced mode
	public void actOnFinish() {

		// Finish sets the Previous and Finish button flags, runs the login chosen by getAdvenced
		// and prints any exception it throws. actOnCancel then runs whether or not the login
		// succeeded.
		setPreviousButtonFlags(2);

		setFinishButtonFlags(2);

		try {

            if(!m_parentHandle.getAdvenced())
            {
			performOperation();
            }
            else
            {
            performAdvencedOperation();
            }

		} catch (Exception e) {

			e.printStackTrace();

		}

		actOnCancel();

	}

	// handle help
	public void actOnHelp() {
		// Opens the help topic for this wizard, with the wizard as the owner.
		VxVmCommon.showDocument("LoginToTargetWizard",
				m_parentHandle);
	}

}
