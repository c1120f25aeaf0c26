/*
 * Builds a dialog of four configuration areas: capacity monitoring, historical statistics, hot
 * relocation and task throttling. Each area is a button next to a small panel holding a title, a
 * separator and a read-only wrapped description, and the areas sit in two columns of two rows. The
 * constructor attaches this dialog as the action listener of every button, ties each title label
 * to its button for mnemonics and accessibility, and shows the dialog before returning.
 * actionPerformed finds which button fired and opens the matching settings dialog over the
 * application's parent frame, passing on the data object given at construction.
 */
package vrts.vxvm.ce.gui.configtasks;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.gui.dialogs.SMTPDialog;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextArea;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObject;

public class VmChangeCfgDialog extends VDialog implements ActionListener {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Kept as fields so the mnemonic and accessibility wiring at the end of the constructor can
	 * reach the labels.
	 */
	VLabel						lblCapasityMonitoring,
			lblHistStatistic, lblHotRelocation, lblTaskThrottling;
	/**
	 * Fields because actionPerformed tells the buttons apart by comparing the event source against
	 * these exact instances.
	 */
	JButton						btnCapasityMonitoring, btnHistStatistic,
			btnHotRelocation, btnTaskThrottling;
	/**
	 * Data object received at construction and handed to every sub-dialog opened from this one.
	 */
	IData						obj;

	public VmChangeCfgDialog(VBaseFrame fr, IData o) {

		// The title is resolved from the resource key together with the data object, so it can
		// reflect the object being configured.
		super(fr, VxVmCommon.getLocalizedDialogTitle("EditConfigDialog_TITLE",
				o), false, false);
		obj = o;
		VContentPanel contentPane = new VContentPanel();

		VPanel panelLeft = new VPanel(new GridBagLayout());
		VPanel panelRight = new VPanel(new GridBagLayout());
		VPanel panel = new VPanel(new BorderLayout());

		// left, 1st row : capacity monitoring
		VoTextArea txtL = new VoTextArea(VxVmCommon.resource
				.getText("CAP_MONITORING_INFO"), 2, 20) {

			private static final long	serialVersionUID	= 1L;

			// Returning false keeps the description out of keyboard focus traversal, so Tab moves
			// only among the buttons and the action panel.
			public boolean isFocusable() {
				return false; // can't focus any component
			}

		};
		txtL.setLineWrap(true);
		txtL.setWrapStyleWord(true);
		// Also stops a mouse click from pulling focus into the description text.
		txtL.setRequestFocusEnabled(false);
		txtL.setEditable(false);

		lblCapasityMonitoring = new VLabel(VxVmCommon.resource
				.getText("CAP_MONITORING_TITLE"));
		// This font's name and size are reused for all four bold titles, so the other three labels
		// take their bold font from this first label rather than from their own.
		Font f = lblCapasityMonitoring.getFont();
		if (VxVmCommon.bBold) {
			lblCapasityMonitoring.setFont(new Font(f.getName(), Font.BOLD, f
					.getSize()));
		}
		VContentPanel pnlL = new VContentPanel();
		pnlL.setLayout(new GridBagLayout());
		// Inner panel rows: title at gridy 0 and description at gridy 2, with row 1 left between
		// them for the separator.
		pnlL.add(lblCapasityMonitoring, new GridBagConstraints(0, 0, 1, 1, 1.0,
				1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 2, 2, 0), 0, 0));
		pnlL.placeSeparator(1, 0);
		pnlL.add(txtL, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 2, 2, 0), 0, 0));
		btnCapasityMonitoring = new JButton(VxVmImages.SMTP);
		btnCapasityMonitoring.addActionListener(this);
		// Button in column 0 and its titled text panel in column 1 of the same row.
		panelLeft.add(btnCapasityMonitoring, new GridBagConstraints(0, 0, 1, 1,
				1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 2, 2, 2), 0, 0));
		panelLeft.add(pnlL, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 2, 2, 2), 0, 0));

		// right, 1st row : historical level statistic
		VoTextArea txtR = new VoTextArea(VxVmCommon.resource
				.getText("HISTORYCAL_STATISTIC_INFO"), 2, 20) {

			private static final long	serialVersionUID	= 1L;

			public boolean isFocusable() {
				return false; // can't focus any component
			}

		};
		txtR.setLineWrap(true);
		txtR.setWrapStyleWord(true);
		txtR.setRequestFocusEnabled(false);
		txtR.setEditable(false);

		lblHistStatistic = new VLabel(VxVmCommon.resource
				.getText("HISTORYCAL_STATISTIC_TITLE"));
		if (VxVmCommon.bBold) {
			lblHistStatistic.setFont(new Font(f.getName(), Font.BOLD, f
					.getSize()));
		}
		VContentPanel pnlR = new VContentPanel();
		pnlR.setLayout(new GridBagLayout());
		pnlR.add(lblHistStatistic, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 2, 2, 0), 0, 0));
		pnlR.placeSeparator(1, 0);
		pnlR.add(txtR, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 2, 2, 0), 0, 0));
		btnHistStatistic = new JButton(VxVmImages.STAT_MONITOR);
		btnHistStatistic.addActionListener(this);
		// A left inset of 10 instead of 2 puts a gap between the left and right columns.
		panelRight.add(btnHistStatistic, new GridBagConstraints(0, 0, 1, 1, 1.0,
				1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 10, 2, 2), 0, 0));
		panelRight.add(pnlR, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 2, 2, 2), 0, 0));

		// left, 2nd row : hot relocation
		txtL = new VoTextArea(VxVmCommon.resource.getText("HOT_RELOCATION_INFO"), 2, 20) {
			private static final long	serialVersionUID	= 1L;
			public boolean isFocusable() {
				return false; // can't focus any component
			}
		};
		// The local txtL now points at a new area; the first one stays displayed because it was
		// already added to the earlier pnlL.
		txtL.setLineWrap(true);
		txtL.setWrapStyleWord(true);
		txtL.setRequestFocusEnabled(false);
		txtL.setEditable(false);

		lblHotRelocation = new VLabel(VxVmCommon.resource
				.getText("HOT_RELOCATION_TITLE"));
		if (VxVmCommon.bBold) {
			lblHotRelocation.setFont(new Font(f.getName(), Font.BOLD, f
					.getSize()));
		}
		// A fresh panel is needed because the previous pnlL already sits in row 0 of panelLeft.
		pnlL = new VContentPanel();
		pnlL.setLayout(new GridBagLayout());
		pnlL.add(lblHotRelocation, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 2, 2, 0), 0, 0));
		pnlL.placeSeparator(1, 0);
		pnlL.add(txtL, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 2, 2, 0), 0, 0));
		btnHotRelocation = new JButton(VxVmImages.HOT_RELOCATION);
		btnHotRelocation.addActionListener(this);
		// Row 1 uses a top inset of 5 to separate it from row 0.
		panelLeft.add(btnHotRelocation, new GridBagConstraints(0, 1, 1, 1, 1.0,
				1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(5, 2, 2, 2), 0, 0));
		panelLeft.add(pnlL, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(5, 2, 2, 2), 0, 0));

		// right, 2nd row : task throttling
		txtR = new VoTextArea(VxVmCommon.resource.getText("TASK_THROTTLING_INFO"), 2, 20) {
			private static final long	serialVersionUID	= 1L;
			public boolean isFocusable() {
				return false; // can't focus any component
			}
		};
		txtR.setLineWrap(true);
		txtR.setWrapStyleWord(true);
		txtR.setRequestFocusEnabled(false);
		txtR.setEditable(false);

		lblTaskThrottling = new VLabel(VxVmCommon.resource
				.getText("TASK_THROTTLING_TITLE"));
		if (VxVmCommon.bBold) {
			lblTaskThrottling.setFont(new Font(f.getName(), Font.BOLD, f
					.getSize()));
		}
		pnlR = new VContentPanel();
		pnlR.setLayout(new GridBagLayout());
		pnlR.add(lblTaskThrottling, new GridBagConstraints(0, 0, 1, 1, 1.0,
				1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 2, 2, 0), 0, 0));
		pnlR.placeSeparator(1, 0);
		pnlR.add(txtR, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 2, 2, 0), 0, 0));
		btnTaskThrottling = new JButton(VxVmImages.TASK_THROTTLE);
		btnTaskThrottling.addActionListener(this);
		panelRight.add(btnTaskThrottling, new GridBagConstraints(0, 1, 1, 1,
				1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(5, 10, 2, 2), 0, 0));
		panelRight.add(pnlR, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(5, 2, 2, 2), 0, 0));

		// WEST and EAST keep the two columns at their preferred widths on either side of the
		// border panel.
		panel.add(panelLeft, BorderLayout.WEST);
		panel.add(panelRight, BorderLayout.EAST);

		contentPane.add(panel);
		setVContentPanel(contentPane);
		VActionPanel actionPanel = new VActionPanel(false, false, false, true,
				false, true);
		// The cancel button is relabelled with the Close text, because the dialog itself edits
		// nothing and only launches the sub-dialogs.
		actionPanel.setCancelLabel(VxVmCommon.resource.getText("CLOSE_BTN_ID"));
		setVActionPanel(actionPanel);

		// Setting mnemonics to the Labels
		lblCapasityMonitoring.setLabelFor(btnCapasityMonitoring);
		// The mnemonic comes from the same resource key as the title text, so the key letter
		// matches the visible label.
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("CAP_MONITORING_TITLE"), lblCapasityMonitoring);
		lblCapasityMonitoring
				.getAccessibleContext()
				.setAccessibleDescription(
						VxVmCommon.resource.getText("CAP_MONITORING_DESCR"));
		lblHistStatistic.setLabelFor(btnHistStatistic);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("HISTORYCAL_STATISTIC_TITLE"), lblHistStatistic);
		lblHistStatistic
				.getAccessibleContext()
				.setAccessibleDescription(
						VxVmCommon.resource
								.getText("HISTORYCAL_STATISTIC_DESCR"));
		lblHotRelocation.setLabelFor(btnHotRelocation);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("HOT_RELOCATION_TITLE"), lblHotRelocation);
		lblHotRelocation.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("HOT_RELOCATION_DESCR"));
		lblTaskThrottling.setLabelFor(btnTaskThrottling);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
				.getMnemonic("TASK_THROTTLING_TITLE"), lblTaskThrottling);
		lblTaskThrottling.getAccessibleContext().setAccessibleDescription(
				VxVmCommon.resource.getText("TASK_THROTTLING_DESCR"));

		// Showing the dialog here means creating it is enough to display it; this call has to stay
		// after all components and panels are built.
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnCapasityMonitoring) {

			// Every sub-dialog is parented to the frame returned by Environment rather than the
			// frame passed to the constructor; the cast requires that frame to be a VBaseFrame.
			VBaseFrame parent = (VBaseFrame) Environment.getParentFrame();

			// Only this dialog receives the raw IData; the other three get it wrapped in a
			// VmObject.
			SMTPDialog smtp = new SMTPDialog(parent, obj);
			smtp.setVisible(true);

		} else if (e.getSource() == btnHistStatistic) {

			VBaseFrame parent = (VBaseFrame) Environment.getParentFrame();

			// A new wrapper is created on every click, so each opened dialog has its own VmObject.
			VmObject vobj = new VmObject(obj);
			VmHistStatisticsDialog histstat = new VmHistStatisticsDialog(
					parent, vobj);

			histstat.setVisible(true);

		} else if (e.getSource() == btnHotRelocation) {

			VBaseFrame parent = (VBaseFrame) Environment.getParentFrame();
			VmObject vobj = new VmObject(obj);
			VmHotRelocationSettingDialog hotRel = new VmHotRelocationSettingDialog(
					parent, vobj);
			hotRel.setVisible(true);

		} else if (e.getSource() == btnTaskThrottling) {

			VBaseFrame parent = (VBaseFrame) Environment.getParentFrame();
			VmObject vobj = new VmObject(obj);
			VmTaskThrottlingDialog taskThr = new VmTaskThrottlingDialog(parent,
					vobj);
			taskThr.setVisible(true);

		}

	}

	protected void cancelAction(ActionEvent e) {
		super.cancelAction(e);
	}

	public void windowClosing(WindowEvent e) {
		super.windowClosing(e);
	}

	public void helpAction(java.awt.event.ActionEvent e) {
		// Opens the help document under the same key as this dialog's title.
		VxVmCommon.showDocument("EditConfigDialog");
	}

}
