/*
 * Collects the target address and port, plus an advanced-options checkbox, and hands them to the
 * parent wizard when the user moves on. buildUI lays out the controls once, from the constructor.
 * actOnNext first runs checkValidation, which warns and holds the user on this page if either
 * field is blank, then copies the values to the wizard. With the checkbox cleared, the wizard
 * builds its summary here and navigation jumps to AddTargetPortalPage4; with it set, the next page
 * from the constructor follows.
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
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class AddTargetPortalPage2 extends DefaultWizardPage {
    
	private static final long serialVersionUID = 1L;

	public static final String PAGE_ID = "AddTargetPortalPage2";
    
    AddTargetPortalWizard m_parentHandle;
    
    private VoCheckBox   chkAdvenced = new VoCheckBox(VxVmCommon.resource.getText("AddTargetPortalWizard_ADVANCED"));
    private VLabel    lblTargetAddress = new VLabel(VxVmCommon.resource.getText("AddTargetPortalWizard_ADDRESS"));
    private VLabel    lblTargetPort = new VLabel(VxVmCommon.resource.getText("AddTargetPortalWizard_PORT"));
    private VoTextField txtTargetAddress = new VoTextField(25);
    private VIntegerTextField txtTargetPort = new VIntegerTextField(15);
    
    public AddTargetPortalPage2(AddTargetPortalWizard parentHandle, String prevPage, String nextPage) {
        super(parentHandle, prevPage, nextPage);
        setWaterMark(VxVmImages.ADD_DISK_BANNER);
        m_parentHandle = parentHandle;
        setUIPanel(buildUI());
        setTitle(VxVmCommon.resource.getText("AddTargetPortalWizard_2TITLE"));
        setDescription(VxVmCommon.resource.getText("AddTargetPortalWizard_2DESCRIPTION"));
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
    }
    
    /**
     * Uses a two-column grid: labels go in column 0 and fields in column 1, with the address on
     * row 0 and the port on row 1. The checkbox sits in its own nested panel on row 2, so its
     * extra 20-pixel top inset only pushes it down. setLabelFor links each label to its field, so
     * the label's mnemonic moves focus to that field.
     */
    public final JPanel buildUI(){
        JPanel panelContent = new JPanel();
        panelContent.setLayout(new BorderLayout());
        
        JPanel panelTargetPortal = new JPanel();
        panelTargetPortal.setLayout(new GridBagLayout());
        
        panelTargetPortal.add(lblTargetAddress,new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(5,0,0,0),0,0));
        panelTargetPortal.add(txtTargetAddress,new GridBagConstraints(1,0,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(5,0,0,0),0,0));
        panelTargetPortal.add(lblTargetPort,new GridBagConstraints(0,1,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(10,0,0,0),0,0));
        panelTargetPortal.add(txtTargetPort,new GridBagConstraints(1,1,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(10,0,0,0),0,0));
        JPanel panelAdvencied = new JPanel();
        panelAdvencied.setLayout(new GridBagLayout());
        panelAdvencied.add(chkAdvenced,new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(20,0,0,0),0,0));
        panelTargetPortal.add(panelAdvencied,new GridBagConstraints(0,2,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(10,0,0,0),0,0));
        panelContent.add(panelTargetPortal,BorderLayout.CENTER);
        
        // Prefills the port, so the port check fails only if the user clears the field.
        txtTargetPort.setText((new Integer(3260)).toString());
        lblTargetAddress.setLabelFor(txtTargetAddress);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_ADDRESS"),lblTargetAddress);
        lblTargetAddress.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("AddTargetPortalWizard_ADDRESS"));
        lblTargetPort.setLabelFor(txtTargetPort);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_PORT"),lblTargetPort);
        lblTargetPort.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("AddTargetPortalWizard_PORT"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("AddTargetPortalWizard_ADVANCED"),chkAdvenced);
   
        return panelContent;
    }
    
    /**
     * Checks only that each field is non-empty after trimming, address first. The first blank
     * field raises a warning dialog and returns false, so at most one warning shows per attempt.
     */
    public boolean checkValidation(){
        String strHost = txtTargetAddress.getText().trim();
        String strPort = txtTargetPort.getText().trim();
        String strHelp = "";
        if (strHost.length() == 0) {
            strHelp = VxVmCommon.resource.getText("AddTargetPortalWizard_SPECIFY_ADDRESS");
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("AddTargetPortalWizard_SPECIFY_ADDRESS", strHelp,VLocalizedResource.WARNING),VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        
        if(strPort.length() == 0)
        {
            strHelp = VxVmCommon.resource.getText("AddTargetPortalWizard_SPECIFY_PORT");
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("AddTargetPortalWizard_SPECIFY_PORT", strHelp,VLocalizedResource.WARNING),VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }
    
    @Override
    public String actOnNext(){
        // Returning this page's own id keeps the wizard here after a failed check, and nothing is
        // copied to the wizard.
        if(checkValidation() == false) {
            return PAGE_ID;
        }
        String strHost = txtTargetAddress.getText().trim();
        String strPort = txtTargetPort.getText().trim();
        m_parentHandle.setTargetaddres(strHost);
        m_parentHandle.setTargetport(new Integer(strPort));
        m_parentHandle.setAdvenced(chkAdvenced.isSelected());
        // Recorded on both branches, before the next page is chosen.
        m_parentHandle.savePrevPage(PAGE_ID);
        // Without advanced options, page 3 is skipped, so the summary has to be built here rather
        // than in page 3's actOnNext.
        if(chkAdvenced.isSelected() == false){
            m_parentHandle.setSpecification();
            return "AddTargetPortalPage4";
        }
        return m_nextPage;
    }
    
    public void actOnHelp() {
        VxVmCommon.showDocument("AddTargetPortalWizard", m_parentHandle);
    }

}
