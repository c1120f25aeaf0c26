/*
 * Lets the user split one subdisk in one of two ways: cut it at a chosen new size, or divide it
 * into a number of pieces. The constructor stores the subdisk and action and then builds the form.
 * OK and Apply both run validateData, then performOperation. performOperation builds a
 * VmSubdiskSplit or a VmSubdiskDivide in splitSubdiskOp and calls action.doOperation();
 * getSplitSubdiskOp returns that operation. actionPerformed keeps the two input modes' fields
 * enabled or disabled to match the selected radio button, and steps the piece count with the
 * spinner. When the OS type is 0, only the new-size path is shown.
 */
package vrts.vxvm.ce.gui.sdtasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.border.TitledBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VButtonGroup;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.Spinner;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmSubdiskDivide;
import vrts.vxvm.util.objects2.VmSubdiskSplit;
import vrts.util.resource.VLocalizedResource;

public class VmSplitSubdiskDialog extends VmTaskDialog
	implements ActionListener
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Read-only display of the subdisk's current size; conversion is enabled so the value can be
     * viewed in other units.
     */
    private VDecIntTextCombo	cmbCurrentSize;
    private VDecIntTextCombo	cmbNewSize;
    private VIntegerTextField		txtDivideNumber;
    private Spinner		spnDivideNumber;
    private VoRadioButton	radNewSize;
    private VoRadioButton	radDivideNumber;
    /**
     * minDivide and maxDivide bound only the spinner buttons in actionPerformed; a count typed
     * into txtDivideNumber is checked only by validateData, which rejects values below 2.
     */
    private int			minDivide = 2;
    private int			maxDivide = 100;
	private int			defDivide = 2;
	
	/**
	 * Null until performOperation first runs; each OK or Apply replaces it with a newly built
	 * operation of the type matching the selected mode.
	 */
	private VmOperation		splitSubdiskOp;

	private VmIAction			action;
    private VmSubdisk		subdisk;
	
    /**
     * Constructor
     */
    public VmSplitSubdiskDialog(VBaseFrame parent, VmSubdisk subdisk, VmIAction action) {
		super(parent, false, "SplitSubdisk_TITLE", subdisk);

		this.action = action;
		this.subdisk = subdisk;
		buildUI();
    }

	 /**
     * Builds dialog's interface
     */
    private void buildUI() {
		VLabel			lblCurrentSize = new VLabel(VxVmCommon.resource.getText("VmSplitSubdiskDialog_SD_SIZE"));
		VLabel			lblNewSize = new VLabel(VxVmCommon.resource.getText("VmSplitSubdiskDialog_SD_NEWSIZE"));
		VLabel			lblName = new VLabel(subdisk.getName());
		long			size = subdisk.getSize();
		// The same block size is given to both size combos, so the current size and the entered
		// new size are converted to sectors on the same basis.
		int				blockSize = VxVmCommon.getBlockSize(subdisk.getIData());
		VContentPanel	conPanel = new VContentPanel();		
		VContentPanel	panSplitBy = new VContentPanel();
		VButtonGroup	group;
		
		cmbCurrentSize = new VDecIntTextCombo(Long.toString(size), 8, 0, 0);
		cmbCurrentSize.setBlockSize(blockSize);
		cmbCurrentSize.enableEdit(false);
		cmbCurrentSize.enableConversion(true);

		panSplitBy.setBorder(new TitledBorder(VxVmCommon.resource.getText("VmSplitSubdiskDialog_SD_SPLITBY")));

		group = new VButtonGroup();
		
		radNewSize = new VoRadioButton(VxVmCommon.resource.getText("VmSplitSubdiskDialog_SD_NEWSIZE"));
		radNewSize.addActionListener(this);
		radNewSize.setSelected(true);
		radNewSize.getAccessibleContext().setAccessibleDescription
		(VxVmCommon.resource.getText("VmSplitSubdiskDialog_SD_NEWSIZE_DESCR"));
		
		group.add(radNewSize);

		cmbNewSize = new VDecIntTextCombo("", 8, 0, 0);
		cmbNewSize.setBlockSize(blockSize);
		
		lblNewSize.setLabelFor(cmbNewSize.getTextfield());

		// Stays 0 when the subdisk has no IData; in that case the divide option is hidden below,
		// as for OS type 0.
		int				ITOsType = 0;
		
		if (subdisk != null && subdisk.getIData() != null) {
		    ITOsType = VxVmCommon.getOSType(subdisk.getIData());
		}

		radDivideNumber = new VoRadioButton(VxVmCommon.resource.getText("VmSplitSubdiskDialog_SD_DIVIDENUMBER"));
		radDivideNumber.addActionListener(this);
		radDivideNumber.getAccessibleContext().setAccessibleDescription
		(VxVmCommon.resource.getText("VmSplitSubdiskDialog_SD_DIVIDENUMBER_DESCR"));
		group.add(radDivideNumber);

		spnDivideNumber	= new Spinner();
		spnDivideNumber.getIncrementButton().addActionListener(this);
		spnDivideNumber.getDecrementButton().addActionListener(this);

		txtDivideNumber = new VIntegerTextField(3);
		txtDivideNumber.setText(Integer.toString(defDivide));
		
		VContentPanel	conPanDivideFields = new VContentPanel();

		conPanDivideFields.add(txtDivideNumber, new GridBagConstraints(
									0, 0, 1, 1, 1.0, 1.0,
									GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
									new Insets(0, 0, 0, 0), 0, 0));
		conPanDivideFields.add(spnDivideNumber, new GridBagConstraints(
									1, 0, 1, 1, 1.0, 1.0,
									GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
									new Insets(0, 0, 0, 0), 0, 0));

		// OS type 0 only offers splitting by new size
		if (ITOsType == 0) {
			// With OS type 0, a plain label takes the radio button's cell at (0,0), so there is no
			// mode choice and the new-size field stands alone.
			panSplitBy.add(lblNewSize, new GridBagConstraints(
												0, 0, 1, 1, 1.0, 1.0,
												GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
												new Insets(0, 5, 0, 0), 0, 0));
		} else {
			panSplitBy.add(radNewSize, new GridBagConstraints(
											0, 0, 1, 1, 1.0, 1.0,
											GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
											new Insets(0, 5, 0, 0), 0, 0));
		}

		panSplitBy.add(cmbNewSize, new GridBagConstraints(
										1, 0, 1, 1, 1.0, 1.0,
										GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
										new Insets(0, 0, 0, 0), 0, 0));

		panSplitBy.add(radDivideNumber, new GridBagConstraints(
											0, 1, 1, 1, 1.0, 1.0,
											GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
											new Insets(10, 5, 0, 0), 0, 0));

		panSplitBy.add(conPanDivideFields, new GridBagConstraints(
												1, 1, 1, 1, 1.0, 1.0,
												GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
												new Insets(10, 0, 0, 0), 0, 0));

		conPanel.placeComponentCaption(VxVmCommon.resource.getText("VmSplitSubdiskDialog_SD_NAME"),
									lblName, 0, 0, 1, 1,
									new Insets(4, 0, 2, 0));

		conPanel.placeComponentCaption(VxVmCommon.resource.getText("VmSplitSubdiskDialog_SD_SIZE"),
									cmbCurrentSize, 0, 1, 1, 1,
									new Insets(4, 0, 2, 0));
		
		conPanel.add(panSplitBy, new GridBagConstraints(
										0, 2, 2, 1, 1.0, 1.0,
										GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
										new Insets(0, 0, 0, 0), 0, 0));
			
		setVContentPanel(conPanel);

		// Initial enablement follows the default selection (radNewSize), so the divide count and
		// spinner stay disabled until the divide mode is picked.
		cmbNewSize.setEnabled(radNewSize.isSelected());
		spnDivideNumber.setEnabled(radDivideNumber.isSelected());
		txtDivideNumber.setEnabled(radDivideNumber.isSelected());

		// radNewSize is hidden but stays selected, so validateData and performOperation still take
		// the new-size branch on this OS type.
		if(ITOsType == 0) {
			spnDivideNumber.setVisible(false);
			txtDivideNumber.setVisible(false);
			radDivideNumber.setVisible(false);
			radNewSize.setVisible(false);
		}

		lblCurrentSize.setLabelFor(cmbCurrentSize.getTextfield());
		lblCurrentSize.getAccessibleContext().setAccessibleDescription
			(VxVmCommon.resource.getText("VmSplitSubdiskDialog_SD_SIZE_DESCR"));
		lblNewSize.getAccessibleContext().setAccessibleDescription
			(VxVmCommon.resource.getText("VmSplitSubdiskDialog_SD_SIZE_DESCR"));

		// The new-size mnemonic goes to whichever control sits in the first cell: the label on OS
		// type 0, the radio button otherwise.
		if(ITOsType == 0) {
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmSplitSubdiskDialog_SD_NEWSIZE"), lblNewSize);
		} else {
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmSplitSubdiskDialog_SD_NEWSIZE"), radNewSize);
		}
		
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmSplitSubdiskDialog_SD_SIZE"), lblCurrentSize);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmSplitSubdiskDialog_SD_DIVIDENUMBER"), radDivideNumber);
    }
	
    /**
     * OK processing: validates the input and performs operation
     */
    protected void okAction(ActionEvent event)
    {
		// A failed validation returns with the dialog open and nothing run. The dialog closes
		// through super.okAction only when performOperation returns true. Exceptions are logged,
		// and the wait cursor is cleared after the attempt whatever its outcome.
		if (!validateData()) {
			return;
		}
		
		setWaitCursor(true);
		try {
			if (performOperation()) {
				super.okAction(event);
			}
		} catch (Exception e) {
			Bug.log(e);
		}
		setWaitCursor(false);
    }

	 /**
     * Apply processing: validates the input and performs operation
     */
    protected void applyAction(ActionEvent event)
    {
		// Same flow as okAction, but success goes to super.applyAction instead of closing.
		if (!validateData()) {
			return;
		}

        setWaitCursor(true);
		try {
			if (performOperation()) {
				super.applyAction(event);
			}
		} catch (Exception e) {
			Bug.log(e);
		}
		setWaitCursor(false);
    }

	/**
	 * Validate data
	 */
	protected boolean validateData() {
		// The check follows the selected mode. For example, a new size of 0 sectors, or a divide
		// count of 1, shows a warning and returns false.
		if (radNewSize.isSelected()) {
			if (cmbNewSize.getSectorValue() < 1) {
				VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("SplitSubdisk_INCORRECTSDSIZE_ERROR", VLocalizedResource.WARNING),
											VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
				return false;
			}
		} else {
			if (txtDivideNumber.getValue() < 2) {
				VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage("SplitSubdisk_INCORRECTSDNUMBER_ERROR", VLocalizedResource.WARNING),
											VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}
		return true;
	}
	
    /**
     * Close dialog
     */
    protected void cancelAction(ActionEvent event)
    {
        super.cancelAction(event);
    }
	
    /**
     * Process Help action - shows the split subdisk help
     */
    public void helpAction(ActionEvent event)
    {
		showHelpDocument("SubdiskSplitHeader");
    }

	 /**
     * Returns subdisk split operation
     */
    public VmOperation getSplitSubdiskOp() {
		// Returns the operation built by the most recent performOperation call, or null if none
		// has run yet.
		return splitSubdiskOp;
    }

	 /**
     * Performs split subdisk operation
     */
    private boolean performOperation() throws Exception {
		try {
			// The operation is built and configured in splitSubdiskOp before action.doOperation(),
			// which takes no arguments, is called.
			if (radNewSize.isSelected()) {
				splitSubdiskOp = new VmSubdiskSplit(subdisk);
				long newSize = cmbNewSize.getSectorValue();
				((VmSubdiskSplit)splitSubdiskOp).setLength(newSize);

				action.doOperation();
			} else {
				splitSubdiskOp = new VmSubdiskDivide(subdisk);
				int divideNumber = (int)txtDivideNumber.getValue();
				((VmSubdiskDivide)splitSubdiskOp).setNumber(divideNumber);

				action.doOperation();
			}
			return true;
		} catch (XError error) {
			Bug.log(error);
		}
		return false;
    }

	 /**
     * Action listener interface implementation
     */
    public void actionPerformed(ActionEvent e) {
		// Processing spinner actions
		if (e.getSource().equals(spnDivideNumber.getDecrementButton())) {
			int currentValue, newValue;

			currentValue = (int)txtDivideNumber.getValue();
			if (currentValue > minDivide) {
				newValue = currentValue - 1;
			} else {
				newValue = minDivide;
			}
			txtDivideNumber.setText(Integer.toString(newValue));
		} else if (e.getSource().equals(spnDivideNumber.getIncrementButton())) {
			int currentValue, newValue;

			currentValue = (int)txtDivideNumber.getValue();
			// Increment raises the count by one up to maxDivide: 99 becomes 100, and 100 or a
			// typed 150 becomes 100.
			if (currentValue < maxDivide) {
				newValue = currentValue + 1;
			} else {
				newValue = maxDivide;
			}
			txtDivideNumber.setText(Integer.toString(newValue));
		}

		// Only radio-button events change enablement; spinner clicks fall through this check
		// without effect.
		if (e.getSource().equals(radNewSize) || e.getSource().equals(radDivideNumber)) {
			cmbNewSize.setEnabled(radNewSize.isSelected());
			spnDivideNumber.setEnabled(radDivideNumber.isSelected());
			txtDivideNumber.setEnabled(radDivideNumber.isSelected());
		}
		
    }
}
