/*
 * Shows the results of a disk check for a set of disks and lets the user choose how to add them:
 * encapsulate with or without a reboot, or initialize. The constructor takes parallel vectors of
 * disk names and check flags. It builds the message texts, lays out the widgets on a GridBagLayout
 * grid and shows the dialog. A button press or a cancel reports the outcome back to the
 * NewDGAddDiskImplementer, through setParams and setAction, before the dialog closes.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Int32;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VBox;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.onegui.vm.widgets.VoTextArea;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.NewDGAddDiskImplementer;
import vrts.vxvm.util.Codes;

public class AddDiskChecks extends VDialog implements ActionListener {

    private static final long serialVersionUID = 1L;

    VBaseFrame parent;

    private NewDGAddDiskImplementer dialog;

    private boolean bSystemuse;

    private boolean bQueryEncap;

    /**
     * helpAction uses this flag to pick which showDocument overload to call; it starts true here.
     */
    private boolean modal = true;

    private String dialogtitle;

    /**
     * actionPerformed sets at most one of these flags per press and passes all three to the
     * implementer through setParams.
     */
    private boolean encaponly = false, encapreboot = false, init = false;

    /**
     * encapBtn and encaprebootBtn are created only when bQueryEncap is true and stay null
     * otherwise; initBtn is always created.
     */
    VButton initBtn;

    VButton encapBtn;

    VButton encaprebootBtn;

    private static Insets buttoninsets = VGuiGlobals.insets_5_5_5_5;

    /**
     * Every place_ helper reuses this one constraints object, and each clears it first so fields
     * such as insets or gridwidth from the previous placement do not carry over.
     */
    private GridBagConstraints gbc = new GridBagConstraints();

    /**
     * flags must hold an Int32 for each entry, and dmnames must have at least as many entries as
     * flags, since both are read by the same index.
     */
    public AddDiskChecks(VBaseFrame parent, NewDGAddDiskImplementer dialog,
                         IData value, String dialogtitle, Vector dmnames,
                         Vector flags, boolean bQueryEncap, boolean bSystemuse) {
        super(parent,
                VxVmCommon.getLocalizedDialogTitle(dialogtitle, value),
                true, false);
        setVContentPanel(new VContentPanel());
        setVActionPanel(new VActionPanel(false, false, false, true, false,
                true));
        this.parent = parent;
        this.dialog = dialog;
        this.dialogtitle = dialogtitle;
        this.bQueryEncap = bQueryEncap;
        this.bSystemuse = bSystemuse;
        StringBuffer sbuf = new StringBuffer();
        int inusecount = 0;
        sbuf.append(VxVmCommon.resource.getText("VmAddDiskDialog_INUSE"));
        // A disk is listed under the in-use heading at most once, with mounted taking precedence
        // over file system and file system over swap. For example, a flag with both the MOUNTED
        // and FS bits set yields only the mounted text.
        for (int idx = 0; idx < flags.size(); idx++) {
            int val = ((Int32) flags.elementAt(idx)).intValue();
            if ((val & Codes.DISKCHECK_MOUNTED) != 0) {
                sbuf.append("  ");
                sbuf.append(dmnames.elementAt(idx).toString());
                sbuf.append(" ");
                sbuf.append(VxVmCommon.resource.getText
                        ("VmAddDiskDialog_MOUNTED"));
                inusecount++;
            } else if ((val & Codes.DISKCHECK_FS) != 0) {
                sbuf.append("  ");
                sbuf.append(dmnames.elementAt(idx).toString());
                sbuf.append(" ");
                sbuf.append(VxVmCommon.resource.getText
                        ("VmAddDiskDialog_FS"));
                inusecount++;
            } else if ((val & Codes.DISKCHECK_SWAP) != 0) {
                sbuf.append("  ");
                sbuf.append(dmnames.elementAt(idx).toString());
                sbuf.append(" ");
                sbuf.append(VxVmCommon.resource.getText
                        ("VmAddDiskDialog_SWAP"));
                inusecount++;
            }
        }
        sbuf.append("\n");
        // The ready section is added only when some disks were not counted as in use. For example,
        // with three disks of which one is mounted, 1 != 3, so the section appears. A disk whose
        // flag is nonzero but has neither an in-use bit nor the IMPORTED bit appears in neither
        // list.
        if (inusecount != dmnames.size()) {
            sbuf.append(VxVmCommon.resource.getText("VmAddDiskDialog_READY"));
            for (int idx = 0; idx < flags.size(); idx++) {
                int val = ((Int32) flags.elementAt(idx)).intValue();
                if (val == 0) {
                    sbuf.append("  ");
                    sbuf.append(dmnames.elementAt(idx).toString());
                    sbuf.append("\n");
                } else if ((val & Codes.DISKCHECK_IMPORTED) != 0) {
                    sbuf.append("  ");
                    sbuf.append(dmnames.elementAt(idx).toString());
                    sbuf.append("\n");
                }
            }
        }
        // When no encapsulation is offered, sbuf2 stays empty but is still placed below, so row 0
        // of column 1 holds an empty text area.
        StringBuffer sbuf2 = new StringBuffer();
        if (this.bQueryEncap) {
            sbuf2.append(VxVmCommon.resource.
                    getText("VmAddDiskDialog_ENCAP_INFO"));
            this.encapBtn = new VButton(VxVmCommon.resource.
                    getText("VmAddDiskDialog_ENCAP_NOREBOOT"));
            this.encapBtn.addActionListener(this);
            this.encaprebootBtn = new VButton(VxVmCommon.resource.
                    getText("VmAddDiskDialog_ENCAP_REBOOT"));
            this.encaprebootBtn.addActionListener(this);
        }

        StringBuffer sbuf3 = new StringBuffer();
        // A disk in system use gets the no-initialize text, and the Initialize button is disabled
        // further down.
        if (this.bSystemuse) {
            sbuf3.append(VxVmCommon.resource.
                    getText("VmAddDiskDialog_NOINIT"));
        } else {
            sbuf3.append(VxVmCommon.resource.
                    getText("VmAddDiskDialog_INIT"));
        }
        this.initBtn = new VButton(VxVmCommon.resource.
                getText("VmAddDiskDialog_INITIALIZE"));
        this.initBtn.addActionListener(this);

        // Column 0 holds the report, spanning rows 0 to 5. Column 1 stacks the encapsulation info,
        // the two encapsulation buttons, a separator, the initialize info and the Initialize
        // button in rows 0 to 5.
        this.place_textbox(sbuf.toString(), 15, 20, 0, 0, 6);

        this.place_words(sbuf2.toString(), 4, 30, 1, 0, 1);
        if (this.bQueryEncap) {
            this.place_button(encapBtn, 1, 1);
            this.place_button(encaprebootBtn, 1, 2);
        }
        this.place_sep(1, 3, 1, 1);
        this.place_words(sbuf3.toString(), 3, 30, 1, 4, 1);
        this.place_button(initBtn, 1, 5);
        if (this.bSystemuse) {
            this.initBtn.setEnabled(false);
        }

        MnemonicUtil.setMnemonicToControl(
                VxVmCommon.resource.getMnemonic
                        ("VmAddDiskDialog_INITIALIZE"), this.initBtn);
        this.initBtn.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("VmAddDiskDialog_INITIALIZE_DESCR"));
        // The mnemonics and accessible descriptions for the encapsulation buttons are set only
        // when those buttons exist, which avoids dereferencing null.
        if (this.bQueryEncap) {
            MnemonicUtil.setMnemonicToControl(
                    VxVmCommon.resource.getMnemonic
                            ("VmAddDiskDialog_ENCAP_NOREBOOT"), this.encapBtn);
            this.encapBtn.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource.getText(
                            "VmAddDiskDialog_ENCAP_NOREBOOT_DESCR"));
            MnemonicUtil.setMnemonicToControl(
                    VxVmCommon.resource.getMnemonic
                            ("VmAddDiskDialog_ENCAP_REBOOT"), this.encaprebootBtn);
            this.encaprebootBtn.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource.getText(
                            "VmAddDiskDialog_ENCAP_REBOOT_DESCR"));
        }
        // The dialog is made visible only after every component is placed. From then on, the
        // caller learns the choice only through the implementer callbacks.
        this.setVisible(true);
    }

    public void helpAction(ActionEvent e) {
        if (modal)
            VxVmCommon.showDocument("AddDiskCheckDialog", this);
        else
            VxVmCommon.showDocument("AddDiskCheckDialog");
    }

    /**
     * The implementer is told that no action was chosen before the inherited cancel handling runs.
     */
    protected void cancelAction(ActionEvent e) {
        dialog.setAction(false);
        super.cancelAction(e);
    }

    /**
     * The report is a read-only text area painted in the panel background, wrapped in a VBox.
     * expand sets how many grid rows it spans.
     */
    private void place_textbox(String s, int cols, int rows, int col_pos, int row_pos,
                               int expand) {
        VoTextArea vnta = new VoTextArea(s, cols, rows);
        vnta.setEditable(false);
        vnta.setBackground(contentPanel.getBackground());
        VBox tbox = new VBox(vnta);

        VGuiUtil.clearGridBagConstraints(gbc);
        gbc.gridx = col_pos;
        gbc.gridy = row_pos;
        gbc.gridheight = expand;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.BOTH;
        contentPanel.add(tbox, gbc);
    }

    /**
     * This works like place_textbox but adds the text area directly, without a VBox, and with a
     * 10-pixel left inset.
     */
    private void place_words(String label, int cols, int rows, int col_pos,
                             int row_pos, int expand) {
        VoTextArea lbl = new VoTextArea(label, cols, rows);
        lbl.setEditable(false);
        lbl.setBackground(contentPanel.getBackground());

        VGuiUtil.clearGridBagConstraints(gbc);
        gbc.gridx = col_pos;
        gbc.gridy = row_pos;
        gbc.gridheight = expand;
        gbc.insets = new Insets(0, 10, 0, 0);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.BOTH;
        contentPanel.add(lbl, gbc);
    }

    /**
     * Buttons keep their preferred size, because no fill is set, and are centred in their cell
     * with the shared 5-pixel insets.
     */
    private void place_button(VButton btn, int col_pos, int row_pos) {
        VGuiUtil.clearGridBagConstraints(gbc);
        gbc.gridx = col_pos;
        gbc.gridy = row_pos;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = buttoninsets;
        contentPanel.placeComponent(btn, gbc);
    }

    /**
     * A separator spanning one row is stretched horizontally; one spanning several rows is
     * stretched vertically.
     */
    private void place_sep(int col_pos, int row_pos, int col_span, int row_span) {
        VoSeparator lbl = new VoSeparator();
        VGuiUtil.clearGridBagConstraints(gbc);
        gbc.gridx = col_pos;
        gbc.gridy = row_pos;
        gbc.gridwidth = col_span;
        gbc.gridheight = row_span;
        gbc.insets = new Insets(0, 10, 0, 0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = (row_span == 1 ? GridBagConstraints.HORIZONTAL :
                GridBagConstraints.VERTICAL);
        contentPanel.add(lbl, gbc);
    }

    public void actionPerformed(ActionEvent e) {
        boolean action = false; //cancel
        // Events from any source that is not a VButton are ignored, leaving the dialog open.
        if (!(e.getSource() instanceof VButton))
            return;
        if (e.getSource() == encapBtn) {
            encaponly = true;
            action = true;
        } else if (e.getSource() == encaprebootBtn) {
            if (VOptionPane.showConfirmationDialog(parent,
                    VxVmCommon.resource.getText(dialogtitle),
                    VxVmCommon.resource.getText("AddDiskChecks_REBOOT"),
                    false, false) ==
                    VOptionPane.YES_ANSWER) {
                encapreboot = true;
                action = true;
            }
        } else if (e.getSource() == initBtn) {
            if (VOptionPane.showConfirmationDialog(parent,
                    VxVmCommon.resource.getText(dialogtitle),
                    VxVmCommon.resource.getText("AddDiskChecks_INITIALIZE"),
                    false, false) ==
                    VOptionPane.YES_ANSWER) {
                init = true;
                action = true;
            }
        }
        // These calls run for every handled button press, so the implementer always receives all
        // three flags and an action result, even when nothing was confirmed.
        dialog.setParams(encaponly, encapreboot, init);
        dialog.setAction(action);
        this.dispose();
    }


}
