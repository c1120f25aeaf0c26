/*
 * Menu action that opens the auto-grow wizard for the data object given at construction. Each
 * invocation creates a new wizard and keeps the latest one in the wizard field, and the label and
 * mnemonic both come from the AUTO_GROW resource key.
 */
package vrts.fs.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.wizards.AutoGrowWizard;
import vrts.ob.ci.dom.IData;

public class CapMonAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private IData iData = null;
	AutoGrowWizard wizard;

	public CapMonAction(IData idata) {
		iData = idata;
		putValue(AbstractAction.NAME, FSCommon.resource.getText("AUTO_GROW"));
		setEnabled(true);
	}

	/**
	 * Read from the same resource key as the label, so both follow the same localization.
	 */
	public char getShortCut() {
		return FSCommon.resource.getMnemonic("AUTO_GROW");
	}

	public void actionPerformed(ActionEvent ae) {

		wizard = new AutoGrowWizard(iData);
		wizard.setVisible(true);

	}

}
