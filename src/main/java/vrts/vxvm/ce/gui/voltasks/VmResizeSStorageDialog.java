/*
 * Builds a dialog for setting the maximum size of a volume's snapshot storage (diff) area, either
 * with no limit or with a limit typed in a numeric spinner. The constructor reads the volume's
 * first diff area and finds its target volume by name. It then takes the current maximum size and
 * queries the minimum allowed size, and uses both to lay out and preset the controls. The radio
 * buttons switch the spinner on and off. On a confirmed OK, performOperation fills a
 * VmVolumeResizeSStorage with source, target and limit (-1 for no limit) and runs the action.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Int64;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.sig.pv.jfcx.JPVNumeric;
import vrts.sig.pv.jfcx.JPVSpinPlus;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VSSGetMinDiffAreaSize;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeResizeSStorage;
import vrts.vxvm.util.objects2.VolDiffArea;

/**
 * Brings up a Volume Resize snapshot storage dialog
 */
public class VmResizeSStorageDialog extends VmTaskDialog implements ActionListener {

	private static final long serialVersionUID = 1L;

	// Action that initiated this dialog
	private VmIAction action;
	private VmVolume volume;
	private VmVolume volTarget;

	private VLabel lblType = new VLabel(
			VxVmCommon.resource.getText("VmResizeSStorageDialog_MAX_SIZE"));
	private VoRadioButton rbtnNoLimit = new VoRadioButton(
			VxVmCommon.resource
					.getText("VmResizeSStorageDialog_NO_LIMIT"));
	private VoRadioButton rbtnUseLimit = new VoRadioButton(
			VxVmCommon.resource
					.getText("VmResizeSStorageDialog_USE_LIMIT"));
	private ButtonGroup rbGroup = new ButtonGroup();
	private JPVSpinPlus diffAreaSpin = null;
	private JPVNumeric diffArea = null;
	/**
	 * Created only in performOperation, so getVolumeResizeSStorageOp returns null until OK has
	 * been confirmed.
	 */
	private VmVolumeResizeSStorage volResizeSStorageOp;
	/**
	 * Current maximum taken from the diff area; a negative value is treated throughout as "no
	 * limit", and any other value is divided by 1024*1024 for display.
	 */
	private long diffAreaSize = 0;
	/**
	 * Fallback minimum, replaced by getMinDiffAreaSize when the query returns a value; it is the
	 * spinner's lower bound and the value shown whenever no limit is set.
	 */
	private long minSize = 300;
	private VolDiffArea volDiffarea;

	/**
	 * Create an instance of VmResizeSStorageDialog
	 */
	public VmResizeSStorageDialog(VBaseFrame frame, VmVolume volume,
			VmIAction action) {
		super(frame, false, "VmResizeSStorageDialog_TITLE", volume);
		this.action = action;
		this.volume = volume;
		
		// The volume must have at least one diff area; only the first element is used.
		Vector diffVector = this.volume.getDiffArea();
		String diffSRC = null;
		try {  
		    volDiffarea = VmObjectFactory.createDiffArea((IData) diffVector.elementAt(0));
		    diffSRC = volDiffarea.getTargetVolume();
		    // drop the trailing character of the target volume name
		    diffSRC = diffSRC.substring(0, diffSRC.length()-1);
		    // Looks the target volume up by the shortened name so its name can be shown in the
		    // shadow row.
		    volTarget = VmObjectFactory.getVolumeWithVolumeName(this.volume.getIData(), diffSRC);
	    } catch (InvalidTypeException e) {
	    }
	    
	    // Example: a stored maximum of 524288000 is later shown as 524288000/(1024*1024) = 500 in
	    // the spinner.
	    diffAreaSize = volDiffarea.getMaxSize();
	    // Must run before the spinner is built, because setMinValue below reads minSize.
	    getMinDiffAreaSize(); 

	    // ------ The content panel which will hold the content for this panel
		VContentPanel vPanel = new VContentPanel();

		// Create the constraints for the panel
		GridBagConstraints gbc = new GridBagConstraints();
		int y = 0;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = VGuiGlobals.emptyInsets;
		gbc.ipadx = 0;
		gbc.ipady = 0;

	    // Add the volume name at the top of the dialog.
		VLabel lbNameCap = new VLabel(
		VxVmCommon.resource
						.getText("VmResizeSStorageDialog_SOURCE"));
		
		VLabel lbName = new VLabel(volume.getName());
		// Source and shadow captions fill caption rows 0 and 1.
		vPanel.placeComponentCaption(lbNameCap, lbName, 0, 0, 1, 1);
		lbName.getAccessibleContext().setAccessibleDescription
		    (VxVmCommon.resource.getText
			      ("VmResizeSStorageDialog_SOURCE"));
		
		VLabel lbTargetName = new VLabel(volTarget.getName());
		vPanel.placeComponentCaption(new VLabel(
		VxVmCommon.resource
			       .getText("VmResizeSStorageDialog_SHADOW")),
		   lbTargetName, 0, 1, 1, 1);
		lbTargetName.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText(
			      "VmResizeSStorageDialog_SHADOW"));

	    // -----------
		vPanel.placeSeparator(8, 2);
		// Three increments move gbc.gridy from 0 to 3, below the two caption rows and the
		// separator.
		gbc.gridy++;
		gbc.gridy++;
		gbc.gridy++;

		// label1
		vPanel.add(lblType, gbc);

		gbc.gridy++;
		// radio b1
		vPanel.add(rbtnNoLimit, gbc);

		gbc.gridy++;
		// radio b2
		vPanel.add(rbtnUseLimit, gbc);
		
		diffAreaSpin = new JPVSpinPlus(9, 1, true);
		diffArea = (JPVNumeric) diffAreaSpin.getObject();
		// Steps of 1, whole numbers only, checked against minSize at the bottom and unbounded at
		// the top.
		diffArea.setDelta(1d);
		diffArea.setUpperValidation(false);
		diffArea.setLowerValidation(true);
		diffArea.setMinValue(minSize);
		diffArea.setToLimit(true);
		diffArea.setEnableFloatPoint(false);
		diffAreaSpin.setMaximumSize(new Dimension(40, 20));
		diffAreaSpin.setEnabled(true);

		JPanel diffAreaPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		diffAreaPanel.add(diffAreaSpin);
		diffAreaPanel.add(new JLabel(" "
			+ VxVmCommon.resource.getText("UNIT_MB_ID")));
		gbc.gridy++;
		gbc.gridx = 0;
		gbc.weightx = 0.0;
		vPanel.add(diffAreaPanel, gbc);
		
		MnemonicUtil.setMnemonicToControl(
			VxVmCommon.resource.getMnemonic("VmResizeSStorageDialog_NO_LIMIT"), 
			rbtnNoLimit);
		MnemonicUtil.setMnemonicToControl(
			VxVmCommon.resource.getMnemonic("VmResizeSStorageDialog_USE_LIMIT"), 
			rbtnUseLimit);

		rbGroup.add(rbtnNoLimit);
		rbGroup.add(rbtnUseLimit);
		rbtnNoLimit.addActionListener(this);
		rbtnUseLimit.addActionListener(this);
		// Example: a stored size of -1 selects No limit, disables the spinner and preloads
		// minSize, so switching to Use limit starts at a value the lower bound accepts.
		if (diffAreaSize < 0) {
			rbtnNoLimit.setSelected(true);
			diffArea.setEnabled(false);
			diffAreaSpin.setEnabled(false);
			diffArea.setLong(minSize);
		} else {
			rbtnUseLimit.setSelected(true);
			diffArea.setEnabled(true);
			diffAreaSpin.setEnabled(true);
			diffArea.setLong(diffAreaSize/(1024 * 1024));
		}	

		setVContentPanel(vPanel);
	}

	/**
	 * Each radio button reloads the spinner from the stored diffAreaSize rather than keeping what
	 * was typed, so toggling discards an edit; only the enabled state differs between the two
	 * branches.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(rbtnNoLimit)) {
			diffArea.setEnabled(false);
			diffAreaSpin.setEnabled(false);
			if (diffAreaSize < 0) {
				diffArea.setLong(minSize);
			} else {
				diffArea.setLong(diffAreaSize/(1024 * 1024));
			}
		}		
		if (e.getSource().equals(rbtnUseLimit)) {
			diffArea.setEnabled(true);
			diffAreaSpin.setEnabled(true);
			if (diffAreaSize < 0) {
				diffArea.setLong(minSize);
			} else {
				diffArea.setLong(diffAreaSize/(1024 * 1024));
			}
		}			
	}

	/**
	 * Handle pressing of the OK button.
	 * 
	 * @param evt
	 *            The action event.
	 */
	protected void okAction(ActionEvent evt) {

		// validateData always returns true, so this check never stops the OK path.
		if (!validateData()) {
			return;
		}

		int yesno = VOptionPane.NO_ANSWER;
		String message = MessageFormat.format(
				VxVmCommon.resource.getText("ResizeSStorage_WARNING"),
				new Object[] { volume.getName() });
		// Any answer other than YES is handled as a cancel and closes the dialog without changing
		// anything.
		yesno = VOptionPane.showConfirmationDialog(this,
				VxVmCommon.resource.getText("CONFIRM_ID"),
				message, false, false);

		if (yesno == VOptionPane.YES_ANSWER) {
			// The wait cursor is cleared afterwards in every case, because both exception types
			// are caught before that line.
			this.setWaitCursor(true);

			try {
				// The parent's OK handling runs only on success; when performOperation returns
				// false the dialog stays open.
				if (performOperation()) {

					// Let the parent handle the rest.
					super.okAction(evt);
				}
			} catch (XError e) {
				// Should not be here.
				Bug.log(this, e);
			} catch (Exception ex) {
				// Should not be here.
				Bug.log(this, ex);
			}

			this.setWaitCursor(false);
		} else {
			super.cancelAction(evt);
		}
	}

	/**
	 * Handle pressing of the Cancel button.
	 * 
	 * @param evt
	 *            The action event.
	 */
	protected void cancelAction(ActionEvent evt) {
		super.cancelAction(evt);
	}

	public void helpAction(ActionEvent evt) {
		showHelpDocument("ResizeSStorageHeader");
	}

	protected boolean validateData() {
		return true;
	}

	public VmVolumeResizeSStorage getVolumeResizeSStorageOp() {
		return volResizeSStorageOp;
	}

	private boolean performOperation() throws Exception {
		try {
			volResizeSStorageOp = new VmVolumeResizeSStorage(volume);
		    // -1 is the no-limit value, the same negative convention the constructor reads from
		    // getMaxSize.
		    long diffAreaLimit = -1;
		    Vector compSource = new Vector();
		    Vector targetTrg = new Vector();
		    // This local Vector hides the diffAreaSize field; it carries the single Int64 limit.
		    Vector diffAreaSize = new Vector();

		    // The source, target and size vectors each hold one entry, all at the same index.
		    compSource.add(volDiffarea.getSourceVolume());
		    targetTrg.add(volDiffarea.getTargetVolume());

		    if (rbtnNoLimit.isSelected()) {
		    	diffAreaLimit = -1;
		    } else {
		    	// Takes the whole number currently shown in the spinner.
		    	diffAreaLimit = diffArea.getLong();
		    }

		    diffAreaSize.addElement(new Int64(diffAreaLimit));

		    volResizeSStorageOp.setDiffAreaSize(diffAreaSize);
		    volResizeSStorageOp.setTargetVolume(targetTrg);
		    volResizeSStorageOp.setSourceVolume(compSource);

		    // volResizeSStorageOp is fully filled before this call, so it can be read through
		    // getVolumeResizeSStorageOp while the action runs.
		    action.doOperation();
		    return true;
		}
		catch (XError e) {
			Bug.log(this, e);
			return false;
		} catch (Exception e) {
			// Any failure is logged and reported as false instead of being thrown.
			Bug.log(this, "Exception: " + e);
			return false;
		}
	}
	
	/**
	 * Leaves minSize at its default when the query throws XError, returns no response or lacks a
	 * MinDiffAreaSize property; otherwise it takes that property's Int64 value.
	 */
	private void getMinDiffAreaSize() {		
		OperationResponse resp = null;
		
		try {
			resp = new VSSGetMinDiffAreaSize(volume).doOperation();
		} catch (XError ex) {
			Bug.log("exp " +  ex);
		}
		
		if (resp != null) {
			PropertySet respset =  new PropertySet();
			Property prop = null;
			
			respset = resp.getPropertySet();			
			prop = respset.getProperty("MinDiffAreaSize"); 			
			if (prop != null) {			
			minSize = ((Int64)(prop.getValue())).longValue();
			minSize = minSize;
			} 
		} 
	}
}
