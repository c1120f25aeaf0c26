/*
 * Second page of the target login wizard. It shows the wizard's target name with three check
 * boxes, and on Next writes their states into the wizard and records itself as the previous page.
 * If Advanced is unchecked, it builds the summary at once and jumps to LoginToTargetPage4, passing
 * over the advanced settings page. If Advanced is checked, it moves to the next page ID given to
 * its constructor.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.ui.VLabel;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmTarget;

@SuppressWarnings("serial")
public class LoginToTargetPage2 extends DefaultWizardPage
{
	private static final long serialVersionUID = 1;
   public final static String 	PAGE_ID = "LoginToTargetPage2";
    /**
     * Parent handle.
     */
    LoginToTargetWizard m_parentHandle;
    /**
     * Its state decides which page Next leads to, as well as being stored in the wizard.
     */
    private VoCheckBox chkAdvenced = new VoCheckBox(
    		VxVmCommon.resource.getText("LoginToTargetWizard_ADVANCED"));
    /**
     * When checked, this box sets login type 1 instead of the default 0.
     */
    private VoCheckBox chkPR = new VoCheckBox(
    		VxVmCommon.resource.getText("LoginToTargetWizard_RESTORE"));
    private VoCheckBox chkMP= new VoCheckBox(
    		VxVmCommon.resource.getText("LoginToTargetWizard_MULTIPATH"));


    /**
     * Constructor.
     * @param wizard The parent.
     * @param pageID The page ID.
     * @param nextPageID The ID for the next page.
     *
     */
    public LoginToTargetPage2(LoginToTargetWizard wizard,
                                 String pageID,
				 String nextPageID)
    {
	super(wizard, pageID, nextPageID);
    	setWaterMark(VxVmImages.ADD_DISK_BANNER);
        m_parentHandle= wizard;

	// buildUI reads the target through m_parentHandle, so the handle must be assigned before this
	// call. The wizard must already hold a target when the page is constructed.
	setUIPanel( buildUI());
	setTitle( VxVmCommon.resource.getText("LoginToTargetWizard_2TITLE"));
	setDescription(VxVmCommon.resource.getText("LoginToTargetWizard_2DESCRIPTION"));
	setSkipButtonFlags(1);
	setFinishButtonFlags(1);

    }

    /**
     * Builds the user interface in the panel.
     * @return The containing panel.
     */
    public final JPanel buildUI()
    {
        JPanel panel= new JPanel();
        panel.setLayout( new BorderLayout());

       
        JPanel northPanel = new JPanel();
        northPanel.setLayout(new GridBagLayout());
        VmTarget p = m_parentHandle.getTarget();
        String ttt = VxVmCommon.resource.getText( "LoginToTargetWizard_TARGET" ) + " "+p.getName();
        VLabel createLoginAtLb= new VLabel( ttt) ;
        // Rows 0 to 3 form a single west-aligned column. The Advanced box sits in a nested panel
        // at row 3, so its 20-pixel top inset adds to that row's 10-pixel inset.
        northPanel.add(createLoginAtLb, 
        		new GridBagConstraints(0, 0,1, 1, 0.0 ,0.0 ,
        				GridBagConstraints.WEST ,GridBagConstraints.NONE ,
        					 new Insets(5,0,0,0),0,0));
        northPanel.add(chkPR, 
        		new GridBagConstraints(0, 1,1, 1, 0.0 ,0.0 ,
        				GridBagConstraints.WEST ,GridBagConstraints.NONE ,
        					 new Insets(8,0,0,0),0,0));
        northPanel.add(chkMP, 
        		new GridBagConstraints(0, 2,1, 1, 0.0 ,0.0 ,
        				GridBagConstraints.WEST ,GridBagConstraints.NONE ,
        					 new Insets(0,0,0,0),0,0));

        JPanel centPanel = new JPanel();
        centPanel.setLayout(new GridBagLayout());

        centPanel.add(chkAdvenced, 
        		new GridBagConstraints(0, 0,1, 1, 0.0 ,0.0 ,
        				GridBagConstraints.WEST ,GridBagConstraints.NONE ,
        					 new Insets(20,0,0,0),0,0));

        northPanel.add(centPanel, 
        		new GridBagConstraints(0, 3,1, 1, 0.0 ,0.0 ,
        				GridBagConstraints.WEST ,GridBagConstraints.NONE , 
        					 new Insets(10,0,0,0),0,0));
        

        
        // Add panel to content panel
        panel.add( northPanel, BorderLayout.CENTER); 


        // Mnemonics use the same resource keys as the check box labels, so each shortcut follows
        // its translated text.
        MnemonicUtil.setMnemonicToControl(
            VxVmCommon.resource.getMnemonic( "LoginToTargetWizard_RESTORE" ),
            chkPR );
        MnemonicUtil.setMnemonicToControl(
            VxVmCommon.resource.getMnemonic( "LoginToTargetWizard_MULTIPATH" ),
            chkMP );
        MnemonicUtil.setMnemonicToControl(
            VxVmCommon.resource.getMnemonic( "LoginToTargetWizard_ADVANCED" ),
            chkAdvenced );


        return panel;
    }
   
    /**
     * Action to be performed to validate next page and return to the next page ID/to stay on the current page.
     * @return The ID of the next page.
     */
    public String actOnNext()
    {
	    // Login type is 0 unless the restore box is checked, in which case it becomes 1.
	    int loginType = 0;
    	if (chkPR.isSelected())
			loginType = 1;
		m_parentHandle.setLoginType(loginType);
		m_parentHandle.setMultipath(chkMP.isSelected());
		m_parentHandle.setAdvenced(chkAdvenced.isSelected());
        // Records this page as the previous one before the route is chosen, so the following page
        // can step back to it.
        m_parentHandle.savePrevPage("LoginToTargetPage2");
        // On the short route the summary is built here, because LoginToTargetPage3, which
        // otherwise builds it, is skipped.
        if (!chkAdvenced.isSelected()){
        	m_parentHandle.setSpecification();
        	return "LoginToTargetPage4";
        }
        return m_nextPage;
    }

    /**
     * Action to be performed for providing help on the wizard page.
     *
     */
    public void actOnHelp()
    {
        VxVmCommon.showDocument( "LoginToTargetWizard", m_parentHandle );
    }
}
