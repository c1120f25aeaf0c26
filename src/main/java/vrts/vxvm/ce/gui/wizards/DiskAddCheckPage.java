package vrts.vxvm.ce.gui.wizards;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.widgets.VBox;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.onegui.vm.widgets.VoTextArea;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.DiskCheckImplementer;
import vrts.vxvm.util.Codes;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

/**
 * This is the disk check confirm page for add disk wizard.
 */
public class DiskAddCheckPage extends DefaultWizardPage implements ActionListener {
	private static final long serialVersionUID = 1L;
	public static final String PAGE_ID = "DiskAddCheckPage";
	private DiskCheckImplementer m_parentHandle;
	VPanel uiPane;
	VoCheckBox cbInit;
	VoCheckBox cbEncap;
	VoCheckBox cbEncapreboot;
	private GridBagLayout gl = new GridBagLayout();
	private GridBagConstraints gbc = new GridBagConstraints();
	private boolean encaponly;
	private boolean encapreboot;
	private boolean init;
	private boolean bSystemuse;
	private boolean bQueryEncap;

	/**
	 * Constructor, Sets default views
	 * 
	 * @param parent
	 *            Disk check implementer object, also the wizard
	 * @param nIntance
	 *            page name passed to the wizard page
	 * @param myTitle
	 *            page title passed to the wizard page
	 */
	public DiskAddCheckPage(DiskCheckImplementer parent, String nIntance, String myTitle) {
		super((Wizard) parent, nIntance, myTitle);
		m_parentHandle = parent;
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.ADD_DISK_BANNER);
		setTitle(VxVmCommon.resource.getText("AddDiskWizard_TITLE"));
		setDescription(VxVmCommon.resource.getText("DiskAddCheckPage_DESCRIPTION"));
		uiPane = new VPanel(gl);
		setUIPanel(uiPane);
	}

	/**
	 * Updates info in the UI but add disk specific jazz
	 * 
	 * @param underlying_disks
	 *            disks to list
	 * @param flags
	 *            Int32 usage flags, one per disk
	 * @param queryEncap
	 *            whether to offer the encapsulation options
	 * @param system
	 *            whether initialization is to be disabled
	 */
	public void updateInfo(Vector underlying_disks, Vector flags, boolean queryEncap, boolean system) {
		// The panel is rebuilt from scratch on every call, so the old widgets and results must be
		// removed first or they would stack up in the grid.
		cleanup();
		bQueryEncap = queryEncap;
		bSystemuse = system;
		StringBuffer text = new StringBuffer();
		int cnt = 0;
		int num = 0;
		int flg;
		// first place ones already used
		text.append(VxVmCommon.resource.getText("VmAddDiskDialog_INUSE"));
		// A disk with several usage bits set is listed once, under the first match in the order
		// mounted (2), file system (1), swap (4). flags and underlying_disks are indexed together,
		// so flags must not be longer than underlying_disks.
		for (num = 0; num < flags.size(); num++) {
			flg = ((Int32) flags.elementAt(num)).intValue();
			if ((flg & Codes.DISKCHECK_MOUNTED) != 0) {
				text.append("  ");
				text.append(underlying_disks.elementAt(num).toString());
				text.append(" ");
				text.append(VxVmCommon.resource.getText("VmAddDiskDialog_MOUNTED"));
				cnt++;
			} else if ((flg & Codes.DISKCHECK_FS) != 0) {
				text.append("  ");
				text.append(underlying_disks.elementAt(num).toString());
				text.append(" ");
				text.append(VxVmCommon.resource.getText("VmAddDiskDialog_FS"));
				cnt++;
			} else if ((flg & Codes.DISKCHECK_SWAP) != 0) {
				text.append("  ");
				text.append(underlying_disks.elementAt(num).toString());
				text.append(" ");
				text.append(VxVmCommon.resource.getText("VmAddDiskDialog_SWAP"));
				cnt++;
			}
		}
		text.append("\n");
		// if all disks are in use- don't
		// print out ready ones
		if (cnt != underlying_disks.size()) {
			text.append(VxVmCommon.resource.getText("VmAddDiskDialog_READY"));
			for (num = 0; num < flags.size(); num++) {
				flg = ((Int32) flags.elementAt(num)).intValue();
				// A disk with flag 0x10 together with an in-use bit appears in both lists.
				if (flg == 0) { // no flags set- disk ready
					// print it
					text.append("  ");
					text.append(underlying_disks.elementAt(num).toString());
					text.append("\n");
				} else if ((flg & Codes.DISKCHECK_IMPORTED) != 0) { // listed as ready too
					text.append("  ");
					text.append(underlying_disks.elementAt(num).toString());
					text.append("\n");
				}
			}
		}
		StringBuffer ecn = new StringBuffer();
		// encapsulation options are only offered when asked for
		if (bQueryEncap == true) {
			ecn.append(VxVmCommon.resource.getText("VmAddDiskDialog_ENCAP_INFO"));
			cbEncap = new VoCheckBox(VxVmCommon.resource.getText("VmAddDiskDialog_ENCAP_NOREBOOT"));
			cbEncap.addActionListener(this);
			cbEncapreboot = new VoCheckBox(VxVmCommon.resource.getText("VmAddDiskDialog_ENCAP_REBOOT"));
			cbEncapreboot.addActionListener(this);
		}
		// system disks can not be initialized
		StringBuffer init = new StringBuffer();
		if (bSystemuse == true)
			init.append(VxVmCommon.resource.getText("VmAddDiskDialog_NOINIT"));
		else
			init.append(VxVmCommon.resource.getText("VmAddDiskDialog_INIT"));
		cbInit = new VoCheckBox(VxVmCommon.resource.getText("VmAddDiskDialog_INITIALIZE"));
		cbInit.addActionListener(this);
		// create panels....
		place_textbox(text.toString(), 15, 20, 0, 0, 6);
		// The encapsulation text area is added even when empty so the column 1 layout keeps its
		// shape.
		place_words(ecn.toString(), 4, 30, 1, 0, 1);
		if (bQueryEncap) {
			place_checkbox(cbEncap, 1, 1);
			place_checkbox(cbEncapreboot, 1, 2);
		}
		place_sep(1, 3, 1, 1);
		place_words(init.toString(), 3, 30, 1, 4, 1);
		place_checkbox(cbInit, 1, 5);
		// The initialize box is still created and placed for system disks but disabled, so it
		// cannot become selected through the UI and actOnNext can rely on it being non-null.
		if (bSystemuse == true)
			cbInit.setEnabled(false);
	}

	/**
	 * place textbox
	 * 
	 * @param t
	 *            Text to go into box
	 * @param row
	 *            rows for textbox
	 * @param col
	 *            cols for textbox
	 * @param x
	 *            location x
	 * @param y
	 *            locaiton y
	 * @param gh
	 *            Height of component expressed in gridbag constraints
	 */

	private void place_textbox(String t, int row, int col, int x, int y, int gh) {
		VoTextArea words = new VoTextArea(t, row, col);
		words.setEditable(false);
		words.setBackground(uiPane.getBackground());
		// The text area is wrapped in a box before it goes into the grid.
		VBox mybox = new VBox(words);
		// had to make it a box else it does not
		// seem to behave nicley in the panel
		VGuiUtil.clearGridBagConstraints(gbc);
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridheight = gh;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.BOTH;
		uiPane.add(mybox, gbc);
	}

	/**
	 * place long text to go on gridbag
	 * 
	 * @param t
	 *            text fot the description
	 * @param row
	 *            number of rows
	 * @param col
	 *            number of cols
	 * @param x
	 *            where to place on grid x
	 * @param y
	 *            where to place on grid y
	 * @param w
	 *            height of area in gridbag constraints
	 */
	private void place_words(String t, int row, int col, int x, int y, int w) {
		VoTextArea words = new VoTextArea(t, row, col);
		words.setEditable(false);
		words.setBackground(uiPane.getBackground());
		VGuiUtil.clearGridBagConstraints(gbc);
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridheight = w;
		gbc.insets = new Insets(0, 10, 0, 0);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.BOTH;
		uiPane.add(words, gbc);
	}

	/**
	 * place a checkbox on the gridbag
	 */
	private void place_checkbox(VoCheckBox vb, int x, int y) {
		VGuiUtil.clearGridBagConstraints(gbc);
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(5, 5, 5, 5);
		uiPane.add(vb, gbc);
	}

	/**
	 * place separator- can be horizontal or vertical- depending on the
	 * height specified
	 */
	private void place_sep(int x, int y, int w, int h) {
		VoSeparator sp = new VoSeparator();
		VGuiUtil.clearGridBagConstraints(gbc);
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		gbc.insets = new Insets(0, 10, 0, 0);
		gbc.anchor = gbc.CENTER;
		// A height of 1 gives a horizontal line, and any other height a vertical one.
		gbc.fill = h == 1 ? gbc.HORIZONTAL : gbc.VERTICAL;
		uiPane.add(sp, gbc);
	}

	/**
	 * actionlistener in the selected disk page- as radial buttons sort of-
	 * deselect the other options
	 * 
	 */
	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource().equals(cbEncap)) {
			// dese lect all others
			if (cbEncap.isSelected()) {
				// The encapsulation boxes exist only when updateInfo was called with queryEncap
				// true, so they may be null. cbInit is always created.
				if (cbEncapreboot != null)
					cbEncapreboot.setSelected(false);
				cbInit.setSelected(false);
			}
		} else {
			if (ae.getSource().equals(cbEncapreboot)) {
				// dese lect all others
				if (cbEncapreboot.isSelected()) {
					if (cbEncap != null)
						cbEncap.setSelected(false);
					cbInit.setSelected(false);
				}
			} else {
				if (ae.getSource().equals(cbInit)) {
					// dese lect all others
					if (cbInit.isSelected()) {
						if (cbEncap != null) {
							cbEncap.setSelected(false);
                            // cbEncapreboot is not null-checked here because updateInfo always
                            // creates both encapsulation boxes together when bQueryEncap is set.
                            cbEncapreboot.setSelected(false);
                        }
					}
				}
			}
		}
	}

	/**
	 * onnext take info
	 */
	public String actOnNext() {
		encaponly = false;
		encapreboot = false;
		init = false;
		VBaseFrame pa = (VBaseFrame) Environment.getParentFrame();
		// The two encapsulation boxes are tested in this order, so if both were somehow selected
		// only the no-reboot choice is taken and no reboot confirmation is shown.
		if (cbEncap != null && cbEncap.isSelected()) {
			encaponly = true;
		} else {
			if (cbEncapreboot != null && cbEncapreboot.isSelected()) {
				// Any answer other than YES_ANSWER cancels the move: the page id is returned so the
				// wizard stays here, and encapreboot stays false.
				if (VOptionPane.showConfirmationDialog(pa, VxVmCommon.resource.getText("CONFIRM_ID"),
						VxVmCommon.resource.getText("AddDiskChecks_REBOOT"), false,
						false) != VOptionPane.YES_ANSWER) {
					return PAGE_ID;
				}
				encapreboot = true;
			}
		}
		// Initialization is checked separately from encapsulation, so both flags can be set if the
		// boxes were not kept exclusive. Declining the confirmation again keeps the wizard on this
		// page.
		if (cbInit.isSelected()) {
			if (VOptionPane.showConfirmationDialog(pa, VxVmCommon.resource.getText("CONFIRM_ID"),
					VxVmCommon.resource.getText("AddDiskChecks_INITIALIZE"), false,
					false) != VOptionPane.YES_ANSWER) {
				return PAGE_ID;
			}
			init = true;
		}
		// Reached only when no option ended up chosen, either because none was ticked or because
		// an encapsulation box was ticked without completing. The user stays on this page with an
		// error instead of moving on with nothing to do.
		if ((encaponly || encapreboot || init) == false) {
			VOptionPane.showMessageDialog(this,
					VxVmCommon.resource.getUMIMessage("DiskAddCheckPage_NOOPTION_MESSAGE_ERROR", VLocalizedResource.WARNING),
					VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
			return PAGE_ID;
		}
		// The parent is updated only after every confirmation has passed, so a cancelled step
		// leaves the wizard's earlier settings untouched.
		m_parentHandle.setEncap(encaponly);
		m_parentHandle.setEncapReboot(encapreboot);
		m_parentHandle.setInit(init);
		m_parentHandle.setSpecification();
		return m_nextPage;
	}

	public void actOnHelp() {
		VxVmCommon.showDocument("AddDiskConfirmScreen");
	}

	/**
	 * cleanup all variables used in thsi page
	 */
	public void cleanup() {
		// The fields are reset only once the panel exists. The checkbox references are nulled so
		// that actOnNext and actionPerformed see no encapsulation boxes until updateInfo creates
		// them again.
		if (uiPane != null) {
			uiPane.removeAll();
			cbInit = null;
			cbEncap = null;
			cbEncapreboot = null;
			encaponly = false;
			encapreboot = false;
			init = false;
		}
	}
}
