/*
 * Dialog that shrinks a volume. The user enters either an amount to shrink by or a new size, and
 * each field recomputes the other as the volume's size minus its value. The maximize button
 * instead runs a max-shrink operation and fills both fields from its result. On OK or Apply the
 * input is validated, and OK may also ask one or two confirmation questions. performOperation then
 * picks the final new size from the fields and from state left by the maximize path, and builds a
 * VmVolumeShrink before calling the action.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.XErrorHelper;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeMaxShrink;
import vrts.vxvm.util.objects2.VmVolumeShrink;
import vrts.util.resource.VLocalizedResource;

public class VmShrinkVolumeDialog extends VmTaskDialog implements ActionListener, KeyListener, ItemListener {
    private static final long serialVersionUID = 1L;
    private VmIAction action;
    private VmVolume volume;
    private VDecIntTextCombo cmbCurrentSize;
    private VDecIntTextCombo cmbSize = new VDecIntTextCombo(13);
    private VDecIntTextCombo cmbShrinkBy = new VDecIntTextCombo(13);
    private VButton maximizeButton = new VButton(VxVmCommon.resource.getText("ShrinkVolume_MAXSHRINK"));
    private VmVolumeShrink volShrinkOp;
    /**
     * Largest shrink returned by the max-shrink query. It stays 0 until the maximize button is
     * used, or when the query gave no value, and 0 makes performOperation ignore the maximize
     * state.
     */
    private long maxSize = 0;
    /**
     * True when the last field update came from the maximize path. performOperation reads it to
     * choose between matching the saved snapshot and raising the size to the maximize floor.
     */
    private boolean bMaxSize = false;
    /**
     * Unit index saved on a maximize update, compared with the new-size combo's selected index in
     * performOperation.
     */
    private int nMaxUnit = 1;
    /**
     * New-size text saved on a maximize update. If the field still shows exactly this text,
     * performOperation sends the exact computed size instead of the displayed one.
     */
    private String sMaxNewSize = "";
    /**
     * Volume size minus the shrink-by value, set on each shrink-by edit and reset to 0 by each
     * new-size edit. performOperation therefore uses it only when the shrink-by field was edited
     * last.
     */
    private long lShrinkSize = 0;

    public VmShrinkVolumeDialog(VBaseFrame baseFrame, VmVolume volume, VmIAction action) {
        super(baseFrame, false, "ShrinkVolume_TITLE", volume);
        this.action = action;
        this.volume = volume;
        VContentPanel panel = new VContentPanel();

        // Both editable combos and the current-size display get the volume's block size, so their
        // sector values agree.
        int bsize = VxVmCommon.getBlockSize(this.volume.getIData());
        cmbSize.setBlockSize(bsize);
        cmbSize.addKeyListener(this);
        cmbSize.addItemListener(this);

        cmbShrinkBy.setBlockSize(bsize);
        cmbShrinkBy.addKeyListener(this);
        cmbShrinkBy.addItemListener(this);

        ((AbstractDocument) cmbShrinkBy.getTextFieldObject().getDocument()).setDocumentFilter(new IntFilter());
        ((AbstractDocument) cmbSize.getTextFieldObject().getDocument()).setDocumentFilter(new IntFilter());

        // initialize GUI components
        VLabel labelVolumeName = new VLabel(VxVmCommon.resource.getText("ShrinkVolume_VOLNAME"));
        VLabel labelValueVolumeName = new VLabel(this.volume.getName());
        VLabel labelCurrentSize = new VLabel(VxVmCommon.resource.getText("ShrinkVolume_CURSIZE"));
        VLabel labelNewSize = new VLabel(VxVmCommon.resource.getText("ShrinkVolume_NEWSIZE"));
        VLabel labelShrinkBy = new VLabel(VxVmCommon.resource.getText("ShrinkVolume_SHRINKBY"));

        // read-only display of the current volume size
        cmbCurrentSize = new VDecIntTextCombo(new Long(this.volume.getSize()).toString(), 13, 0, 5);
        cmbCurrentSize.setBlockSize(bsize);
        // The current size is display-only, but it still converts between units, which gives
        // validateData its MB and sector values.
        cmbCurrentSize.enableEdit(false);
        cmbCurrentSize.enableConversion(true);

        // place GUI components
        VContentPanel panelContent = new VContentPanel();
        int currPosNorth = 0;
        panelContent.placeComponentCaption(labelVolumeName, labelValueVolumeName, 0, currPosNorth++, 1, 1,
                VGuiGlobals.insets_0_0_10_0);

        panelContent.placeComponentCaption(labelCurrentSize, cmbCurrentSize, 0, currPosNorth++, 1, 1,
                VGuiGlobals.insets_5_0_5_0);

        // currPosNorth is not advanced here, so the maximize button placed next lands in column 2
        // of the same row as the shrink-by field.
        panelContent.placeComponentCaption(labelShrinkBy, cmbShrinkBy, 0, currPosNorth, 1, 1, VGuiGlobals.insets_5_0_5_0);
        panelContent.setConstraints(2, currPosNorth++, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                VGuiGlobals.insets_0_2_0_0, 0, 0);
        panelContent.add(maximizeButton);
        maximizeButton.addActionListener(this);

        panelContent.placeComponentCaption(labelNewSize, cmbSize, 0, currPosNorth++, 1, 1, VGuiGlobals.insets_5_0_5_0);

        int currPosScreen = 0;
        panel.setConstraints(0, currPosScreen++, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 10, 0, 10), 0, 0);
        panel.add(panelContent);

        maximizeButton.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("ShrinkVolume_MAXSHRINK"));
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ShrinkVolume_MAXSHRINK"), maximizeButton);

        labelCurrentSize.setLabelFor(this.cmbCurrentSize.getTextfield());
        labelCurrentSize.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("ShrinkVolume_CURSIZE"));

        labelNewSize.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("ShrinkVolume_NEWSIZE"));
        labelNewSize.setLabelFor(this.cmbSize.getTextfield());
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ShrinkVolume_NEWSIZE"), labelNewSize);

        labelShrinkBy.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("ShrinkVolume_SHRINKBY"));
        labelShrinkBy.setLabelFor(this.cmbShrinkBy.getTextfield());
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ShrinkVolume_SHRINKBY"), labelShrinkBy);

        // Raw volumes get no maximize button, so the shrink amount must be typed.
        if (VxVmLibCommon.getFileSysType(this.volume.getIData()) == vrts.vxvm.util.VxVmLibCommon.FSYS_RAW) {
            maximizeButton.setEnabled(false);
        }

        showGeneralInformation(true);
        setGeneralInformationText(VxVmCommon.resource.getText("ShrinkVolume_GENINFO"));
        setVContentPanel(panel);

    }

    /**
     * Each keystroke in one editable field rewrites the other, so both describe the same target
     * size. The false argument clears the maximize flag, because the user edited by hand.
     */
    public void keyReleased(KeyEvent e) {
        if (e.getSource().equals(cmbShrinkBy.getTextFieldObject())) {
            updateShrinkBy(false);
        } else if (e.getSource().equals(cmbSize.getTextFieldObject())) {
            updateNewVolumeSize(false);
        }
    }

    /**
     * A unit change installs a fresh IntFilter and recomputes the partner field. A shrink-by unit
     * change recomputes only when the field holds a positive sector value, so an empty shrink-by
     * does not clear the new size.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbShrinkBy.getComboBoxObject())) {
            ((AbstractDocument) cmbShrinkBy.getTextFieldObject().getDocument()).setDocumentFilter(new IntFilter());
            if (cmbShrinkBy.getSectorValue() > 0) {
                updateShrinkBy(false);
            }
        } else if (e.getSource().equals(cmbSize.getComboBoxObject())) {
            ((AbstractDocument) cmbSize.getTextFieldObject().getDocument()).setDocumentFilter(new IntFilter());
            updateNewVolumeSize(false);
        }
    }

    /**
     * Empties the field while keeping its selected unit.
     */
    private void resetField(VDecIntTextCombo element) {
        element.setText("", 0, element.getSelectedUnit());
    }

    /**
     * Derives the new size from the shrink-by field. For a volume size of 2000 and a shrink-by of
     * 500 sectors, the new-size field gets 1500, written with its own selected unit. A negative
     * result, as for a shrink-by of 2500, leaves it empty, and an empty shrink-by also empties it.
     * On the maximize path it snapshots the unit and resulting text.
     */
    private void updateShrinkBy(boolean flgMaxShrink) {
        this.bMaxSize = flgMaxShrink;
        int iUnit = cmbSize.getSelectedUnit();
        long lShrink = volume.getSize() - cmbShrinkBy.getSectorValue();
        lShrinkSize = lShrink;
        String sNewSize = Long.toString(lShrink);
        if (lShrink < 0) {
            sNewSize = "";
        }
        if ("".equals(cmbShrinkBy.getText())) {
            cmbSize.setText("", 0, iUnit);
        } else {
            cmbSize.setText(sNewSize, 0, iUnit);
        }
        if (this.bMaxSize) {
            nMaxUnit = iUnit;
            sMaxNewSize = cmbSize.getText();
        }
    }

    /**
     * Mirror of updateShrinkBy: the shrink-by field becomes the volume size minus the new size,
     * written with the shrink-by field's unit. lShrinkSize is zeroed so performOperation falls
     * back to the new-size field.
     */
    private void updateNewVolumeSize(boolean flgMaxShrink) {
        this.bMaxSize = flgMaxShrink;
        int iUnit = cmbShrinkBy.getSelectedUnit();
        long size = volume.getSize() - cmbSize.getSectorValue();
        lShrinkSize = 0;
        String sSize = Long.toString(size);
        if (size < 0) {
            sSize = "";
        }
        if ("".equals(cmbSize.getText())) {
            cmbShrinkBy.setText("", 0, iUnit);
        } else {
            cmbShrinkBy.setText(sSize, 0, iUnit);
        }
        if (this.bMaxSize) {
            nMaxUnit = iUnit;
            sMaxNewSize = cmbSize.getText();
        }
    }

    /**
     * Runs the max-shrink operation with its own error display turned off. It returns the
     * maxshrink property as a long, or 0 when the operation failed or the property is absent.
     */
    private long getMaxSize() {
        OperationResponse response = null;
        ResourceBundle catBundle = null;
        try {
            VmVolumeMaxShrink MaxShrinkOp = new VmVolumeMaxShrink(volume);

            action.configureOperation(MaxShrinkOp);
            MaxShrinkOp.setShowErrors(false);
            response = MaxShrinkOp.doOperation();
        } catch (XError e) {
            // On failure the first error parameter is read as the operation's response. Its result
            // code selects the message catalog used to report the error, and any exception while
            // doing so is dropped, which leaves the result at 0.
            Vector errorParms = e.getErrorParameters();
            if (errorParms.size() > 0) {
                OperationResponse op = (OperationResponse) errorParms.elementAt(0);
                if (null != op) {
                    try {
                        long ninfoCode = op.getResult();
                        catBundle = VxVmLibCommon.getCatalogFile(this.volume.getIData(), ninfoCode);
                        XErrorHelper umihelper = new XErrorHelper();
                        umihelper.processXError("", e, catBundle);
                    } catch (Exception exception) {
                    }
                }
            }
        }
        // This local shadows the lShrinkSize field, which is left untouched here.
        long lShrinkSize = 0;
        if (null != response) {
            PropertySet vpset = new PropertySet();
            vpset = response.getPropertySet();
            String sPropName = "maxshrink";
            Property vp = vpset.getProperty(sPropName);
            if (null != vp) {
                // The property value arrives as a Uint64 and is unwrapped to a long.
                Long shrinksize = (Long) ((Uint64) vp.getValue()).longValue();
                lShrinkSize = shrinksize.longValue();
            }
        }
        return lShrinkSize;
    }

    /**
     * Writes the maximum shrink into the shrink-by field and derives the new size with the
     * maximize flag set. If the query returns 0, the shrink-by field shows 0 and maxSize stays 0.
     */
    public void setMaxSize() {
        maxSize = getMaxSize();
        int iUnit = cmbShrinkBy.getSelectedUnit();
        String sSize = Long.toString(maxSize);
        cmbShrinkBy.setText(sSize, 0, iUnit);
        updateShrinkBy(true);
    }

    /**
     * The new-size field is emptied first and then filled from the maximum. If the shrink-by text
     * holds a decimal point, the digits after it are dropped, so 12.75 becomes 12. The new size is
     * then derived again, so the saved snapshot matches the truncated value.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(maximizeButton)) {
            resetField(cmbSize);
            setMaxSize();
            String strValue = cmbShrinkBy.getText().toString();
            // extract integer value from string
            if (strValue.indexOf(".") >= 0) {
                strValue = strValue.substring(0, strValue.indexOf("."));
                int iUnit = cmbShrinkBy.getSelectedUnit();
                cmbShrinkBy.setText(strValue, iUnit, iUnit);
                updateShrinkBy(true);
            }
        }
    }

    /**
     * A refused primary RVG warning cancels the shrink; once it is accepted, a raw or
     * thin-provisioned-disk warning is asked too and its answer decides. The generic warning is
     * shown only if no RVG warning was given. Only option 30000 goes ahead; any other answer
     * cancels the dialog.
     */
    protected void okAction(ActionEvent ae) {

        // validate input before dispatching the task to the server

        if (!validateData()) {
            return;
        }

        // Every path below shows at least one confirmation question, so option never stays
        // NO_ANSWER. A refused RVG question keeps its own answer.
        int option = VOptionPane.NO_ANSWER;
        int SkipRvgWarning = 0;

        /* Warn when shrinking a volume that belongs to a primary RVG */
        int OSType = VxVmCommon.getOSType(this.volume.getIData());
        // The RVG question is asked only for OS type 0, and only for a volume of a primary RVG
        // that is not a replicator log. SkipRvgWarning records that it was asked.
        if (OSType == 0) {
            if (volume.belongsToPrimaryRVG() && (!volume.isReplicatorLog())) {
                String msg = VxVmCommon.resource.getUMIMessage("ShrinkVolume_VOL_BELONGS_TO_PRIRVG_WARNING", VLocalizedResource.WARNING);
                String title = VxVmCommon.resource.getText("CONFIRM_ID");

                option = VOptionPane.showConfirmationDialog(this, title, msg, false, false, true);
                SkipRvgWarning = 1;
            }
        }

        if (SkipRvgWarning == 1 && option != VOptionPane.YES_ANSWER) {
            // the refused RVG warning stands: no other warning is asked
        } else if (VxVmLibCommon.getFileSysType(this.volume.getIData()) == VxVmLibCommon.FSYS_RAW) {
            String text = VxVmCommon.resource.getText("ShrinkVolume_RAW_WARNING");
            String title = VxVmCommon.resource.getText("CONFIRM_ID");

            option = VOptionPane.showConfirmationDialog(this, title, text, false, false, true);
        } else if (volume.isVolumeHasTPDisk()) {
            String title = VxVmCommon.resource.getText("CONFIRM_ID");
            String msg = VxVmCommon.resource.getText("ShrinkVolume_TP_WARNING");
            msg = MessageFormat.format(msg, volume.getName());

            option = VOptionPane.showConfirmationDialog(this, title, msg, false, false, true);
        } else {
            if (SkipRvgWarning == 0) {
                String title = VxVmCommon.resource.getText("CONFIRM_ID");
                String msg = VxVmCommon.resource.getText("ShrinkVolume_WARNING");
                msg = MessageFormat.format(msg, volume.getName());
                option = VOptionPane.showConfirmationDialog(this, title, msg, false, false, true);
            }
        }
        // Only a yes runs the shrink. The dialog closes through super.okAction only when
        // performOperation reports success; otherwise it stays open. Exceptions are logged, and
        // the wait cursor is restored in either case.
        if (option == VOptionPane.YES_ANSWER) {
            setWaitCursor(true);
            try {
                if (performOperation()) {
                    super.okAction(ae);
                }
            } catch (Exception e) {
                Bug.log(this, e);
            }
            setWaitCursor(false);
        } else {
            super.cancelAction(ae);
        }
    }

    /**
     * Uses the same validation and operation as OK, but asks no confirmation question.
     */
    protected void applyAction(ActionEvent ae) {

        // validate input before dispatching the task to the server

        if (!validateData()) {
            return;
        }

        setWaitCursor(true);
        try {
            if (performOperation()) {
                super.applyAction(ae);
            }
        } catch (Exception e) {
            Bug.log(this, e);
        }
        setWaitCursor(false);
    }

    protected void cancelAction(ActionEvent ae) {
        super.cancelAction(ae);
    }

    public void helpAction(ActionEvent e) {
        showHelpDocument("VmShrinkVolumeDialog");
    }

    /**
     * Checks run in order and stop at the first failure, and each failure shows a warning dialog.
     */
    protected boolean validateData() {

        /*
         * shrinkby textfield should only accept integer
         */

        /* Retrieve new specified size information */
        String sSize = cmbSize.getText();
        String sShrinkBy = cmbShrinkBy.getText();

        // The shrink-by amount must be whole, so any decimal point rejects it.
        if (sShrinkBy.indexOf(".") >= 0) {
            String title = VxVmCommon.resource.getText("PRODUCT_NAME");
            String text = VxVmCommon.resource.getUMIMessage("ShrinkVolume_SHRINK_SIZE_DECIMAL_INPUT", VLocalizedResource.WARNING);
            VOptionPane.showMessageDialog(this, text, title, JOptionPane.WARNING_MESSAGE);
            return false;
        }

        /*
         * shrink size must leave at least 1 MB of the current volume size
         */
        if (((long) (cmbCurrentSize.getMBValue() - cmbShrinkBy.getMBValue())) < 1) {
            // Reached when the current size minus the shrink-by, both in MB, truncates below 1.
            // With 10.5 MB current and a 10 MB shrink-by, the 0.5 is cast to 0 and rejected.
            String title = VxVmCommon.resource.getText("PRODUCT_NAME");
            String text = VxVmCommon.resource.getUMIMessage("ShrinkVolume_SHRINK_SIZE_EXCEED_MAX_LIMIT", VLocalizedResource.WARNING);
            VOptionPane.showMessageDialog(this, text, title, JOptionPane.WARNING_MESSAGE);
            return false;
        }

        /* Verify that volume size supplied is in correct format. */
        if (sSize.indexOf(".") != sSize.lastIndexOf(".")) {
            // Reached when the new size has more than one decimal point, as in 1.2.3, where the
            // first and last point positions differ. No point, or a single one, passes.
            String title = VxVmCommon.resource.getText("PRODUCT_NAME");
            String text = VxVmCommon.resource.getUMIMessage("ShrinkVolume_INCORRECTSIZE_ERROR", VLocalizedResource.WARNING);
            VOptionPane.showMessageDialog(this, text, title, JOptionPane.WARNING_MESSAGE);
            return false;
        }

        /* Check that user has entered a size for the volume */
        long newSize = cmbSize.getSectorValue();
        // The new size must be at least one sector.
        if (newSize < 1) {
            String title = VxVmCommon.resource.getText("PRODUCT_NAME");
            String text = VxVmCommon.resource.getUMIMessage("ShrinkVolume_NOVOLSIZE_ERROR", VLocalizedResource.WARNING);
            VOptionPane.showMessageDialog(this, text, title, JOptionPane.WARNING_MESSAGE);
            return false;
        }

        sShrinkBy = cmbShrinkBy.getText();
        // With no shrink-by amount, either empty or 0, only the new size is checked. It must be
        // below the current size and, except for raw volumes, leave a truncated MB difference of
        // at least 1.
        if (sShrinkBy.length() == 0 || sShrinkBy.compareTo("0") == 0) {
            if (cmbCurrentSize.getSectorValue() <= newSize) {
                String title = VxVmCommon.resource.getText("PRODUCT_NAME");
                String text = VxVmCommon.resource.getUMIMessage("ShrinkVolume_LARGESIZE_ERROR", VLocalizedResource.WARNING);
                VOptionPane.showMessageDialog(this, text, title, JOptionPane.WARNING_MESSAGE);
                return false;
            }
            String fSysType = volume.getFileSystemType();
            if (((long) (cmbCurrentSize.getMBValue() - cmbSize.getMBValue())) < 1
                    && !fSysType.equalsIgnoreCase(VxVmCommon.resource.getText("RAW_ID"))) {
                String title = VxVmCommon.resource.getText("PRODUCT_NAME");
                String text = VxVmCommon.resource.getUMIMessage("ShrinkVolume_MINSIZE_ERROR", VLocalizedResource.WARNING);
                VOptionPane.showMessageDialog(this, text, title, JOptionPane.WARNING_MESSAGE);
                return false;
            }
        } else {
            // With a shrink-by amount, it must reach 1 MB unless the file system type text equals
            // RAW_ID.
            if (cmbShrinkBy.getMBValue() < 1) {
                /*
                 * If volume type is RAW then we can allow specifying ShrinkBy value less than 1.
                 */
                String fSysType = volume.getFileSystemType();
                if (!fSysType.equalsIgnoreCase(VxVmCommon.resource.getText("RAW_ID"))) {
                    String title = VxVmCommon.resource.getText("PRODUCT_NAME");
                    String text = VxVmCommon.resource.getUMIMessage("ShrinkVolume_MINSIZE_ERROR", VLocalizedResource.WARNING);
                    VOptionPane.showMessageDialog(this, text, title, JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Returns the shrink operation built by the last performOperation call, or null before one has
     * run.
     */
    public VmVolumeShrink getVolumeShrinkOp() {
        return volShrinkOp;
    }

    /**
     * Picks the new size to send, starting from the new-size field's sector value. When maxSize is
     * set, a field still showing the maximize snapshot is replaced by the exact volume size minus
     * maxSize. If maximize made the last update and shrink-by is filled, the value is raised to
     * that floor instead: for size 2000 and maxSize 500, a field value of 1400 is sent as 1500.
     * Without maxSize, lShrinkSize from a shrink-by edit wins.
     */
    private boolean performOperation() throws Exception {

        // *****************************************************************
        // Construct an VmVolumeShrink dataobject
        // *****************************************************************
        long lSizeToShrink = cmbSize.getSectorValue();
        if (maxSize != 0) {
            if ((cmbShrinkBy.getText().length() == 0) || !bMaxSize) {
                if ((cmbSize.getCombobox().getSelectedIndex() == nMaxUnit)
                        && (cmbSize.getText().compareTo(sMaxNewSize) == 0)) {
                    lSizeToShrink = volume.getSize() - maxSize;
                    lSizeToShrink = new Long(lSizeToShrink);
                }
            } else {
                long lMaxShrinkSize = volume.getSize() - maxSize;
                if (cmbSize.getSectorValue() < lMaxShrinkSize) {
                    lSizeToShrink = new Long(lMaxShrinkSize);
                }
            }
        } else {
            if (cmbShrinkBy.getText().length() != 0 && lShrinkSize != 0) { // User has intentionally specified ShrinkBy field
                lSizeToShrink = lShrinkSize;
            }
        }

        // The chosen size is passed to the operation as a decimal string.
        String strSize = new Long(lSizeToShrink).toString();

        // The new VmVolumeShrink is stored in volShrinkOp, where getVolumeShrinkOp can reach it,
        // before action.doOperation() runs. An XError is logged and reported as failure, so OK
        // leaves the dialog open.
        try {
            volShrinkOp = new VmVolumeShrink(volume);
            volShrinkOp.setNewsize(strSize);
            action.doOperation();
        } catch (XError e) {
            Bug.log(this, e);
            return false;
        }

        return true;
    }

    /**
     * Keeps the editable size fields integral. Inserted text loses every character that is neither
     * a digit nor a point, and text that still holds a point is parsed as a double and truncated.
     * Pasting 12.9 MB, for example, yields 12.
     */
    private class IntFilter extends DocumentFilter {

        public void insertString(DocumentFilter.FilterBypass fb, int offset, String string, AttributeSet attr)
                throws BadLocationException {

            StringBuffer buffer = new StringBuffer(string);
            // Walking from the end lets deleteCharAt remove a character without shifting the ones
            // still to be checked.
            for (int i = buffer.length() - 1; i >= 0; i--) {
                char ch = buffer.charAt(i);
                if (!Character.isDigit(ch) && (('.' != ch))) {
                    buffer.deleteCharAt(i);
                }
            }
            string = buffer.toString();
            if (string.contains(".")) {
                Long l = Double.valueOf(string).longValue();
                string = "" + l;
            }
            super.insertString(fb, offset, string, attr);
        }

        /**
         * A replacement removes the selected range first and then inserts through the same
         * filtering as typing.
         */
        public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text, AttributeSet attr)
                throws BadLocationException {
            if (length > 0)
                fb.remove(offset, length);
            insertString(fb, offset, text, attr);
        }
    }

}
