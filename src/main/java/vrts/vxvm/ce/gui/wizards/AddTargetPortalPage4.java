/*
 * Final wizard page that shows a read-only summary of the target portal settings and, on Finish,
 * submits them to the initiator as an add-target-portal operation. The wizard calls
 * setSpecifications to fill the text area that buildUI created, so the constructor has to build
 * the UI before anything else touches specText. actOnFinish picks between two requests. The basic
 * one carries only address and port. The advanced one adds initiator, security, CHAP and nested
 * login options, all read from the parent wizard's fields. Either path ends by hiding the page and
 * calling actOnCancel.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.SimpleString;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.IscsiTpAddTargetPortal;
import vrts.vxvm.util.objects2.VmInitiator;

/*
 * Final page of the add target portal wizard
 */
public class AddTargetPortalPage4 extends DefaultSFWizardPage {
    private static final long serialVersionUID = 1L;
    public static final String PAGE_ID = "AddTargetPortalPage4";
    String m_prevPage = null;
    /**
     * Parent wizard that holds every value this page reads when it builds the request, and that
     * records which page Previous returns to.
     */
    private AddTargetPortalWizard m_parentHandle;
    /**
     * Created by buildUI and filled by setSpecifications, so it is null until buildUI has run.
     */
    private VTextArea specText;

    /**
     * Constructor
     * 
     * @param parent The parent wizard for this page
     * @param m_prevPage The page name passed to the base page
     */
    public AddTargetPortalPage4(AddTargetPortalWizard parent, String m_prevPage) {
    	super(parent, m_prevPage, 2);
        m_parentHandle = parent;

        setSkipButtonFlags(1);
        setWelcomeMsg(VxVmCommon.resource.getText("AddTargetPortalWizard_FINISH"));
        // Building the UI here is what makes specText non-null before the wizard can call
        // setSpecifications.
        setUIPanel(buildUI());
        setWaterMark(VxVmImages.ADD_DISK_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.ADD_DISK_WATERMARK_OVERLAY);
    }

    /**
     * This routine builds the UI for the page
     * 
     * @return The panel containing the UI
     */
    public VPanel buildUI() {
        VPanel myPanel = new VPanel();
        myPanel.setLayout(new BorderLayout());

        VLabel specLabel = new VLabel(VxVmCommon.resource.getText("AddTargetPortalWizard_SPECIFICATION_TITLE"));
        specText = new VTextArea(""); //$NON-NLS-1$

        VScrollPane scroller = new VScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
                                                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        
        // The text area sits in a scroll viewport, so a long summary scrolls in either direction
        // instead of stretching the page.
        scroller.getViewport().add(specText);
        scroller.getViewport().setBackground(UIManager.getColor("Table.background")); //$NON-NLS-1$
        scroller.setPreferredSize(new Dimension(300, 250));
        scroller.setBorder(new VThinBevelBorder());

        VPanel specPanel = new VPanel();
        specPanel.setPreferredSize(new Dimension(300, 300));
        specPanel.setBackground(UIManager.getColor("Table.background")); //$NON-NLS-1$
        specPanel.add(specLabel);
        specPanel.add(scroller);
        // Linking the label to the text area lets assistive tools announce the title when the
        // summary gets focus.
        specLabel.setLabelFor(specText);
        specLabel.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("AddTargetPortalWizard_SPECIFICATION_TITLE"));

        myPanel.setBackground(UIManager.getColor("Table.background")); //$NON-NLS-1$
        myPanel.setPreferredSize(new Dimension(350, 350));
        myPanel.add(specPanel, "Center"); //$NON-NLS-1$

        return myPanel;
    }

    /**
     * Put the target portal specifications in the text area.
     */
    public void setSpecifications(Vector volSpecs) {
        StringBuffer output = new StringBuffer();
        // Each entry becomes one line with a trailing newline, so entries "a" and "b" give a,
        // newline, b, newline; an empty vector leaves the area blank. Entries are cast to String,
        // so an element of any other type throws ClassCastException.
        for (int i = 0; i < volSpecs.size(); i++) {
            output.append((String) volSpecs.elementAt(i));
            output.append("\n"); //$NON-NLS-1$
        }

        specText.setText(output.toString());
        // The whole summary is also used as the accessible name and description, so screen readers
        // read exactly the text shown.
        specText.getAccessibleContext().setAccessibleName(output.toString());
        specText.getAccessibleContext().setAccessibleDescription(output.toString());
        // Set read-only on every call because the area only reports what earlier pages chose.
        specText.setEditable(false);
    }
    
    /**
     * Basic request: builds a property set holding only the target address and port, hands it to a
     * new add-target-portal operation on the wizard's initiator and runs it. An XError is logged
     * and the page is still hidden; any other exception propagates to actOnFinish.
     */
    private void performOperation() throws Exception{
		VmInitiator initiator = m_parentHandle.getInitiator();		
		
			try {
				IscsiTpAddTargetPortal child= new IscsiTpAddTargetPortal(initiator);
				PropertySet targetportal = new PropertySet();
		        Property  pTargetaddress = new Property();
		        pTargetaddress.setKey("Targetaddress");            //$NON-NLS-1$
		        pTargetaddress.setPropertyType(7);
		        pTargetaddress.setValue(new UnicodeString(m_parentHandle.getTargetaddres()));
		        // If insert throws XError, that property is left out of the set and building
		        // continues with the next one.
		        try {
		            targetportal.insert(pTargetaddress);
		        } catch (XError err) {
		        }
		        Property  pTargetport = new Property();
		        pTargetport.setKey("Targetport");             //$NON-NLS-1$
		        pTargetport.setPropertyType(3);
		        pTargetport.setValue(new Uint32(m_parentHandle.getTargetport()));
		        try {
		            targetportal.insert(pTargetport);
		        } catch (XError err) {
		        }
		        // The advanced flag comes from the wizard, so it matches the branch actOnFinish
		        // took, which is false on this path.
		        child.setAdvanced(m_parentHandle.getAdvenced());
				child.setTargetportal(targetportal);
				child.doOperation();				
			} catch (XError err) {
				Bug.log(err);
			}
			setVisible(false);
	
	}
    /**
     * Advanced request: the same address and port entries plus initiator name, an initiator port
     * fixed at 0, the combined security flags, CHAP secret and user name, and a nested
     * login-options set. Error handling is the same as in performOperation.
     */
    private void performAdvencedOperation() throws Exception{
		VmInitiator initiator = m_parentHandle.getInitiator();		
		
			try {
				IscsiTpAddTargetPortal child= new IscsiTpAddTargetPortal(initiator);
				PropertySet targetportal = new PropertySet();
		        Property  pTargetaddress = new Property();
		        pTargetaddress.setKey("Targetaddress");            //$NON-NLS-1$
		        pTargetaddress.setPropertyType(7);
		        pTargetaddress.setValue(new UnicodeString(m_parentHandle.getTargetaddres()));
		        try {
		            targetportal.insert(pTargetaddress);
		        } catch (XError err) {
		        }
		        Property  pTargetport = new Property();
		        pTargetport.setKey("Targetport");             //$NON-NLS-1$
		        pTargetport.setPropertyType(3);
		        pTargetport.setValue(new Uint32(m_parentHandle.getTargetport()));
		        try {
		            targetportal.insert(pTargetport);
		        } catch (XError err) {
		        }		        
		        Property  pInitiatorname = new Property();
		        pInitiatorname.setKey("Initiatorname");            //$NON-NLS-1$
		        pInitiatorname.setPropertyType(7);
		        pInitiatorname.setValue(new UnicodeString(m_parentHandle.getInitiatorname()));
		        try {
		            targetportal.insert(pInitiatorname);
		        } catch (XError err) {
		        }
		        Property  pInitiatorport = new Property();
		        pInitiatorport.setKey("Initiatorport");             //$NON-NLS-1$
		        pInitiatorport.setPropertyType(3);
		        pInitiatorport.setValue(new Uint32(0));
		        try {
		            targetportal.insert(pInitiatorport);
		        } catch (XError err) {
		        }
				Property pSecurityflags = new Property();
		        pSecurityflags.setKey("Securityflags"); //$NON-NLS-1$
		        pSecurityflags.setPropertyType(5);
		        // getSecurityflags returns 0 unless IPsec was chosen, so this entry is inserted
		        // even when IPsec is off.
		        pSecurityflags.setValue( new Uint64(  m_parentHandle.getSecurityflags() ) );
		        try {
		            targetportal.insert(pSecurityflags);
		        } catch (XError err) {
		        }
		        Property pSharedsecret = new Property();
		        pSharedsecret.setKey("Sharedsecret");       //$NON-NLS-1$
		        pSharedsecret.setPropertyType(6);
		        pSharedsecret.setValue(new SimpleString(m_parentHandle.getPassword()));
		        try {
		            targetportal.insert(pSharedsecret);
		        } catch (XError err) {
		        }
		        Property pUserName = new Property();
		        pUserName.setKey("Chapusername");       //$NON-NLS-1$
		        pUserName.setPropertyType(6);
		        pUserName.setValue(new SimpleString(m_parentHandle.getUserName()));
		        try {
		            targetportal.insert(pUserName);
		        } catch (XError err) {
		        }
		        // Login settings go into a separate set that later becomes the value of the
		        // Loginoptions property, so the operation receives them one level below the target
		        // portal entries.
		        PropertySet loginpropset = new PropertySet();		 
		        
		        Property pLoginflags = new Property();
		        pLoginflags.setKey("Loginflags"); //$NON-NLS-1$
		        pLoginflags.setPropertyType(3);
		        // getMultipath yields 2 when multipath was selected and 0 otherwise.
		        pLoginflags.setValue(new Uint32( m_parentHandle.getMultipath() ));
		        try {
		            loginpropset.insert(pLoginflags);
		        } catch (XError err) {
		        }		        		        		        
		       		        		 
		        Property pHeaderdigest = new Property();
		        pHeaderdigest.setKey("Headerdigest"); //$NON-NLS-1$
		        pHeaderdigest.setPropertyType(3);
		        pHeaderdigest.setValue(new Uint32(m_parentHandle.getHeaderdigest()));
		        try {
		            loginpropset.insert(pHeaderdigest);
		        } catch (XError err) {
		        }		        
                Property pDatadigest = new Property();
		        pDatadigest.setKey("Datadigest"); //$NON-NLS-1$
		        pDatadigest.setPropertyType(3);
		        pDatadigest.setValue( new Uint32(m_parentHandle.getDatadigest()));
		        try {
		            loginpropset.insert(pDatadigest);
		        } catch (XError err) {
		        }		        
		        Property pAuthtype = new Property();
		        pAuthtype.setKey("Authtype"); //$NON-NLS-1$
		        pAuthtype.setPropertyType(3);
		        pAuthtype.setValue(new Uint32( m_parentHandle.getAuthtype()));
		        try {
		            loginpropset.insert(pAuthtype);
		        } catch (XError err) {
		        }
		        
		        				
				Property pLoginoptions = new Property();
		        pLoginoptions.setKey("Loginoptions"); //$NON-NLS-1$
		        pLoginoptions.setPropertyType(10);
		        // All four login entries have already been inserted by the time the set is
		        // attached here.
		        pLoginoptions.setValue(loginpropset);
		        try {
		            targetportal.insert(pLoginoptions);
		        } catch (XError err) {
		        }		        		        
		        child.setAdvanced(m_parentHandle.getAdvenced());
				child.setTargetportal(targetportal);
				child.doOperation();				
			} catch (XError err) {
				Bug.log(err);
			}
			setVisible(false);
	
	}
    
    /**
     * Takes care of action when "Previous" button is pressed
     * 
     * @return the name of the previous page to display, null implies use default
     */
    public String actOnPrevious() {
        // Returns the page id most recently passed to the wizard's savePrevPage, or null if none
        // was saved.
        return m_parentHandle.getPrevPage();
    }

    /**
     * Do stuff to finish/cleanup this page.
     */
    public void actOnFinish() {
        // disable the buttons while the operation runs
        setPreviousButtonFlags(2);
        setFinishButtonFlags(2);
        try{
		// Branches on the wizard's advanced flag. Any exception other than a logged XError is
		// printed, and actOnCancel runs afterwards whether or not the operation succeeded.
		if(!m_parentHandle.getAdvenced())
            performOperation();
        else
        	performAdvencedOperation();
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
        actOnCancel();
    }

	/**
	 * Do Stuff to handle help for this page
	 */
	public void actOnHelp() {
		// Opens the help document for this wizard, with the wizard as the parent window.
		VxVmCommon.showDocument("AddTargetPortalWizard", m_parentHandle); //$NON-NLS-1$ 
	}
}
