package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VSSSnapback;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Finish page for EV Snapback Wizard
 */
public class EVSnapbackFinishPage extends DefaultSFWizardPage {

	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "EVSnapbackFinishPage"; //NOI18N
	private IData m_object;
	// Panel that is built
	private VPanel uiPane;

	// GUI components
	private VTextArea specText;

	private EVSnapbackWizard m_parentHandle;

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            Handle to the parent wizard
	 * @param backPage
	 *            ID of page that comes before
	 * @param obj
	 *            object the snapback is performed on
	 */
	public EVSnapbackFinishPage(EVSnapbackWizard parent, String backPage,
			IData obj) {
		// buildUI is called in the constructor, so specText exists before setSpecifications can be
		// called.
		super(parent, backPage, 2);
		m_parentHandle = parent;
		m_object = obj;
		this.setSkipButtonFlags(1);
		this.setDescription(VxVmCommon.resource
				.getText("EVSnapbackWizard_DESCRIPTION4")); //NOI18N
		this.setUIPanel(buildUI());
		setWaterMark(VxVmImages.VSS_SNAPBACK_WATERMARK);
		setWatermarkOverlayImage(VxVmImages.VSS_SNAPBACK_WATERMARK_OVERLAY);
	}

	/**
	 * Builds the UI (VPanel) the first time this method is invoked. Subsequent
	 * invocations just return the pre-built UI instead of rebuilding it.
	 */
	public VPanel buildUI() {
		if (uiPane != null) {
			return uiPane;
		} else {
			uiPane = new VPanel();
		}
		uiPane.setLayout(new BorderLayout());

		VLabel label = new VLabel(VxVmCommon.resource
				.getText("EVSnapbackWizard_SPECIFICATION_TITLE")); //NOI18N

		specText = new VTextArea(""); //NOI18N
		VScrollPane scrollPane = new VScrollPane(
				VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		scrollPane.getViewport().add(specText);
		scrollPane.getViewport().setBackground(
				UIManager.getColor("Table.background")); //NOI18N
		scrollPane.setPreferredSize(new Dimension(300, 250));
		scrollPane.setBorder(new VThinBevelBorder());

		VPanel textpan = new VPanel();
		textpan.setBackground(UIManager.getColor("Table.background")); //NOI18N
		textpan.add(label);
		textpan.add(scrollPane);

		label.setLabelFor(specText);
		label.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource
						.getText("EVSnapbackWizard_SPECIFICATION_TITLE")); //NOI18N

		uiPane.setBackground(UIManager.getColor("Table.background")); //NOI18N
		uiPane.setPreferredSize(new Dimension(300, 300));
		uiPane.add(textpan, BorderLayout.CENTER);

		return uiPane;
	}

	/**
	 * Pass in a Vector of String objects to display in the specText area in the
	 * wizard
	 */
	public void setSpecifications(Vector specifications) {
		// Each element is written on its own line through toString. Any failure is logged and
		// leaves the text area unchanged.
		StringBuffer specs = new StringBuffer();
		try {
			// Convert input Vector
			for (int i = 0; i < specifications.size(); i++) {
				specs.append(specifications.elementAt(i).toString());
				specs.append("\n");
			}
			specText.setText(specs.toString());
			specText.getAccessibleContext().setAccessibleName(specs.toString());
			specText.getAccessibleContext().setAccessibleDescription(
					specs.toString());
			specText.setEditable(false);

		} catch (Exception e) {
			e.printStackTrace();
			Bug.log("+++ Exception in EVSnapbackFinishPage:setSpecification = "
					+ e);
		}

	}

	/**
	 * Disables the buttons, performs the snapback and closes the wizard.
	 */
	public void actOnFinish() {
		// Previous and Finish are disabled first so the operation cannot be started twice while it
		// runs.
		setPreviousButtonFlags(2);
		setFinishButtonFlags(2);

		try {
			// Perform operation
			performOperation();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The wizard closes even when the operation fails, because errors are only printed and
		// logged.
		actOnCancel();
	}

	/**
	 * Perform the snapback operation
	 */
	private void performOperation() throws Exception {
		String xmlFileName;

		// The directory and file name are joined without a separator, so the directory is expected
		// to end with one.
		xmlFileName = m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename();

		// create VmObject from IData
		VmObject vObject = new VmObject(m_object);
		VSSSnapback snapbackOp;

		try {
			snapbackOp = new VSSSnapback(vObject);
			snapbackOp.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");

			snapbackOp.setXMLFileName(xmlFileName);
			snapbackOp.setWriterName(m_parentHandle.getWriterName());
			snapbackOp.setComponentIDz(m_parentHandle.getComponentIDz());
			snapbackOp.setComponentTypez(m_parentHandle.getComponentTypez());
			snapbackOp.setForceFlag(m_parentHandle.getForceFlag());

			Bug.log("+++ VSSSnapback = " + snapbackOp + "  "
					+ snapbackOp.getInputPropertySet());
			// The configured operation is handed to the wizard before doOperation, which is
			// expected to pick it up from there.
			m_parentHandle.setVSSOp(snapbackOp);

			// Call VM engine
			OperationResponse or = m_parentHandle.getAction().doOperation();
			Bug.log("+++ or = " + or);
		} catch (Exception e) {
			e.printStackTrace();
			Bug
					.log("+++ Exception in EVSnapbackFinishPage:performOperation= "
							+ e);
		}

	}

	/**
	 * Display the relevant Help page
	 */
	public void actOnHelp() {
		VxVmCommon.showDocument("EVSnapbackWizard", m_parentHandle);
	}

	/**
	 * Always goes back to "EVSnapbackPage3", whatever back page was passed to the constructor.
	 */
	public String actOnPrevious() {
		return "EVSnapbackPage3";
	}

}
