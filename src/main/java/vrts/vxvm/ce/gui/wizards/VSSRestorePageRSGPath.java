/*
 * Wizard page that collects the recovery storage group path for an Exchange restore. The label and
 * text field are built as fields and laid out once by buildUI; actOnNext keeps the user on this
 * page until the field holds non-blank text, then stores the path in the wizard and has it rebuild
 * the summary shown on the final page before moving on.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextField;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VInfoArea;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

/**
 * Wizard page asking for the recovery storage group path.
 */
public class VSSRestorePageRSGPath extends DefaultWizardPage {
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "VSSRestorePageRSGPath"; //$NON-NLS-1$

	private VSSRestoreWizard mParentHandle;

	private VPanel uiPane; // the basic panel

	/**
	 * Field initialisers run before the constructor body, so these components exist when the
	 * constructor calls buildUI.
	 */
	private VLabel lblRSGPath = new VLabel(VxVmCommon.resource.getText("VSSRestoreWizard_RSGPATH"), VLabel.LEFT);
    VTextField txtField = new VTextField(40);
	private VInfoArea infoArea = new VInfoArea(""); //$NON-NLS-1$
	public VSSRestorePageRSGPath(VSSRestoreWizard parent, String previous, String next) {
		super(parent, previous, next);
		mParentHandle = parent;

		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		// the logo at the top left corner of the wizard
		setWaterMark(VxVmImages.VSS_RESTORE_BANNER);
		setTitle(VxVmCommon.resource.getText("VSSRestoreWizard_TITLE_RSG_PATH")); //$NON-NLS-1$
		setDescription(VxVmCommon.resource.getText(
				"VSSRestoreWizard_DESCRIPTION_RSG_PATH")); //$NON-NLS-1$

		setUIPanel(buildUI());
	}

	protected final VPanel buildUI() {
		// Built only once; later calls return the cached panel, so the field keeps whatever the
		// user has typed.
		if (uiPane != null) {
			return uiPane;
		}

		uiPane = new VPanel();
		uiPane.setLayout(new BorderLayout());

		VContentPanel mainPanel = new VContentPanel();
		GridBagConstraints gbc= new GridBagConstraints();
		mainPanel.placeComponentCaption(lblRSGPath, txtField, 0, 0, 1, 1);
		
		uiPane.add(mainPanel, "Center"); //$NON-NLS-1$

		// info message below the path field
		infoArea.setInfoMessage(VxVmCommon.resource.getText("VSSRestoreWizard_RSG_PATH_INFO"));
		uiPane.add(infoArea, BorderLayout.SOUTH);

		return uiPane;
	}

		@Override
		public final String actOnNext() {

        //get the content of RSGPath
		String RSGPath = txtField.getText();
		
		//check the blank RSGPath
		if( RSGPath.trim().length() == 0){   
			// Whitespace-only input such as "   " counts as blank; after the warning, returning
			// this page's own ID keeps the wizard on this page.
			String errMsg = VxVmCommon.resource.getText("VSSRestoreWizard_INVALID_RSG_PATH");
			VOptionPane.showMessageDialog(this,VxVmCommon.resource.getUMIMessage("VSSRestoreWizard_INVALID_RSG_PATH", errMsg, VLocalizedResource.WARNING),
										VxVmCommon.resource.getText("PRODUCT_NAME"),
										JOptionPane.WARNING_MESSAGE);
			return VSSRestorePageRSGPath.PAGE_ID;
		}
		
		//store the RSGPath
		mParentHandle.setE12RSGPath(RSGPath);
		// The path is stored untrimmed, and setSpecification must follow the store so that the
		// final page's summary includes the new path.
		mParentHandle.setSpecification();
		return m_nextPage;
	}

	public final void actOnHelp() {
		VxVmCommon.showDocument("VSSRestoreWizard", mParentHandle); //$NON-NLS-1$
	}

}
