/*
 * Wizard page where the user picks the layout for the new mirror in a VmLayoutPanel built for the
 * given volume. On Next it copies the chosen layout into the owning wizard, along with the column
 * count and stripe unit size for layout 3. When either of those values is out of range, it shows
 * an error dialog and stays on the page. Otherwise it points the summary page's Back target here
 * and calls the wizard's setSpecification.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.ui.VPanel;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.voltasks.VmLayoutPanel;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.util.resource.VLocalizedResource;

public class AddMirrorPage3 extends DefaultWizardPage {

	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "AddMirrorPage3"; 
	
	private AddMirrorWizard m_parentHandle = null;
	private VmLayoutPanel pnlLayout;
	private VmVolume volume;
	private JLabel label = new JLabel("A");
	
	public AddMirrorPage3(AddMirrorWizard parent, String name, String desc, VmVolume volume) {
		super(parent, name, desc);
		m_parentHandle = parent;
		this.volume = volume;
		
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.ADD_DISK_BANNER);
		setTitle( VxVmCommon.resource.getText("AddMirrorWizard_PAGE3_TITLE") );
		setDescription( VxVmCommon.resource.getText("AddMirrorWizard_PAGE3_DESCRIPTION") );
		setUIPanel(layoutUIPanel());
	}

	public JPanel layoutUIPanel() {

		VPanel uiPanel = new VPanel(new BorderLayout());

		// Kept in a field because updateLayoutPanelInfo and actOnNext use it after construction.
		pnlLayout = new VmLayoutPanel(volume);
	
		uiPanel.add(pnlLayout, BorderLayout.CENTER);
		return uiPanel;
	}

		
	/**
	 * Applies mirror settings to the panel and passes the disk count only when the wizard holds at
	 * least one disk; with an empty list the panel keeps its own count.
	 */
	public void updateLayoutPanelInfo() {
		pnlLayout.mirrorSettings();
		Vector v = m_parentHandle.getDisks();
		if( v.size() > 0 )
			pnlLayout.setDisksNum(v.size());
	}
	
	/**
	 * Returns the WizardPage to be shown when the next button is pressed.
	 * Stays on this page if the striping settings are invalid.
	 * 
	 * @return the page to show next
	 */
	public String actOnNext() {
		if( pnlLayout != null ) {
			int layout = pnlLayout.getSelectedLayout();
			// Stored before validation, so a rejected page still leaves the new layout in the
			// wizard.
			m_parentHandle.setSelectedLayout(layout);
			if (layout == 3) {
				int columns = pnlLayout.getNumberColumns();
				// Layout 3 needs at least two columns and a stripe unit size of at least 1;
				// returning PAGE_ID keeps the wizard on this page.
				if( columns <= 1 ) {
					String msg=VxVmCommon.resource.getUMIMessage("CreateVolumeWizard_NCOLUMN_MESSAGE_ERROR"
                                                     ,VLocalizedResource.ERROR);
					VOptionPane.showErrorDialog(
						this,
						VxVmCommon.resource.getText("PRODUCT_NAME"),
						msg);

					return PAGE_ID;
				}
				m_parentHandle.setColumns( columns );		
				
				int size = pnlLayout.getStripedSize();				
				if( size < 1) {
					String msg=VxVmCommon.resource.getUMIMessage("CreateVolumeWizard_SUS_MESSAGE_ERROR"
                                                     ,VLocalizedResource.ERROR);
					VOptionPane.showErrorDialog(
						this,
						VxVmCommon.resource.getText("PRODUCT_NAME"),
						msg);

					return PAGE_ID;
				}
				m_parentHandle.setUnitsize(size);
			}

			int   mirrorAcross = pnlLayout.getMirroredAcross();
			int   stripeAcross = pnlLayout.getStripedAcross();
			
			m_parentHandle.setStripeAcross(stripeAcross);
			m_parentHandle.setMirrorAcross(mirrorAcross);
		}
		m_parentHandle.page4.setPrevPage(PAGE_ID);
		m_parentHandle.setSpecification();
		return m_nextPage;
	}

	public void actOnHelp() {
		VxVmCommon.showDocument("AddMirrorWizard", m_parentHandle);
	}
}
