/*
 * Builds the restore-options page of the EV restore wizard, where the user picks recovery or no
 * recovery and sets the parents and force options. The widgets mirror state held in the parent
 * wizard: updateView copies the wizard's restore type and flags into the widgets, and
 * actionPerformed writes each change back and refreshes the info text. buildUI creates the panel
 * once; on later visits it reuses the panel and reloads its state from the wizard. actOnNext has
 * the wizard build the summary for the finish page before moving on.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.border.Border;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VInfoArea;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * This class is the restore option page for the
 * VSSEVRestoreWizard.
 */

    public class VSSEVRestorePage4 extends DefaultWizardPage implements ActionListener {

    	private static final long serialVersionUID = 1L;
        public static final String PAGE_ID = "VSSEVRestorePage4";
        
        /**
         * Parent wizard that owns the restore type, force flag, parents flag and backup-set name;
         * this page keeps no copy of these values and always reads them from, or writes them to,
         * this handle.
         */
        private VSSEVRestoreWizard mParentHandle;
        /**
         * Stays null until the first buildUI call, so buildUI uses it to tell a first build from a
         * revisit.
         */
        private VPanel uiPane = null;

        private VLabel lblBackupSet = new VLabel(VxVmCommon.resource.getText("VSSSqlRestoreWizard_BACKUP_SET"));
        private VLabel txtBackupSet;
        private VLabel lblComponent =  new VLabel(VxVmCommon.resource.getText("VSSSqlRestoreWizard_COMPONENT"));
        private VLabel txtComponent;
        private IData mObject;
        private int snapshotType;

        // Information Components
        private VInfoArea infoArea = new VInfoArea("");

        // Restore type
        private VoRadioButton rbtnREC = new VoRadioButton (VxVmCommon.resource.getText("VSSSqlRestoreWizard_REC"));
        private VoRadioButton rbtnNOREC = new VoRadioButton (VxVmCommon.resource.getText("VSSSqlRestoreWizard_NOREC"));
        private VoCheckBox checkParents = new VoCheckBox (VxVmCommon.resource.getText("VSSSqlRestoreWizard_PARENTS"));
        private VoCheckBox forceFlag = new VoCheckBox (VxVmCommon.resource.getText("VSSEVRestoreWizard_FORCE"));
        private ButtonGroup rbGroup = new ButtonGroup();
        private DefaultListModel lModel;

        private static final String NEWLINE = "\n";

        /**
         * Creates a new wizard page.
         */
        public VSSEVRestorePage4 (VSSEVRestoreWizard m_parentHandle, String prevPage, String nextPage, IData m_object) {
            // The previous and next page IDs given here drive the wizard's Back/Next navigation.
            super ( m_parentHandle, prevPage, nextPage ) ;
            mParentHandle = m_parentHandle;
            mObject = m_object;
            setSkipButtonFlags(1);
            setFinishButtonFlags(1);
            setWaterMark(VxVmImages.VSS_RESTORE_BANNER);
            setTitle( VxVmCommon.resource.getText("VSSEVRestoreWizard_TITLE4"));
            setDescription(VxVmCommon.resource.getText("VSSEVRestoreWizard_DESCRIPTION4"));
        }


        /**
         * Initializes the wizard page.
         * Specifies the UI panel for the wizard page.
         */
        protected final VPanel buildUI () {
            // On a revisit the existing panel is returned, but the backup-set name is reloaded
            // because an earlier page may have picked another XML file. updateView must run before
            // updateInfoMessage, because the message is built from the widgets' selection state,
            // not from the wizard fields.
            if ( uiPane != null ) {
                txtBackupSet.setText(mParentHandle.getXMLfilename());
                updateView();
                updateInfoMessage();
                return uiPane;
            }

            uiPane = new VPanel();

            uiPane.setLayout(new BorderLayout());

            VContentPanel ui_panel = new VContentPanel();

            // Set constraints and add elements
            GridBagConstraints constraints = new GridBagConstraints();
            int rowno = 0;

            // Created only here; the revisit branch above can use it because uiPane is assigned in
            // this same first call.
            txtBackupSet = new VLabel(mParentHandle.getXMLfilename());
            ui_panel.placeComponentCaption(lblBackupSet, txtBackupSet, 0, rowno++, 1, 1);
            txtBackupSet.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VSSSqlRestoreWizard_BACKUP_SET"));
            
            // Skips a row, so after the backup-set caption at row 0 the options panel goes at
            // gridy 2 (rowno goes 0, then 1, then 2).
            rowno++;

            VContentPanel restoreTypePanel = new VContentPanel();
            

            // Inner grid: recovery at column 0 and no-recovery at column 2 on row 0, with the
            // parents and force check boxes on rows 1 and 2, each spanning three columns.
            restoreTypePanel.setConstraints(0, 0,  1, 1, 0.1, 0.0,  GridBagConstraints.WEST, GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
            restoreTypePanel.add(rbtnREC);
            restoreTypePanel.setConstraints(2, 0, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, VGuiGlobals.insets_0_10_0_0, 0, 0);
            restoreTypePanel.add(rbtnNOREC);
            restoreTypePanel.setConstraints(0, 1,  3, 1, 0.0, 0.0,  GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, VGuiGlobals.insets_0_10_0_0, 0, 0);
            restoreTypePanel.add(checkParents);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSSqlRestoreWizard_PARENTS"), checkParents);
            checkParents.addActionListener(this);
            
            restoreTypePanel.setConstraints(0, 2,  3, 1, 0.0, 0.0,  GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, VGuiGlobals.insets_0_10_0_0, 0, 0);
            restoreTypePanel.add(forceFlag);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSEVRestoreWizard_FORCE"), forceFlag);
            forceFlag.addActionListener(this);
            constraints.gridy = rowno;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.weighty = 0.0;
            constraints.gridwidth = 2;
            constraints.fill = GridBagConstraints.NONE;
            constraints.insets = VGuiGlobals.insets_10_0_0_0;
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSSqlRestoreWizard_REC"), rbtnREC);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VSSSqlRestoreWizard_NOREC"), rbtnNOREC);
            // The button group makes the two radio buttons mutually exclusive, so selecting one
            // clears the other without further code.
            rbGroup.add(rbtnREC);
            rbGroup.add(rbtnNOREC);
            rbtnREC.addActionListener(this);
            rbtnNOREC.addActionListener(this);
            ui_panel.add(restoreTypePanel, constraints);
            
            uiPane.add(ui_panel, BorderLayout.CENTER);
            uiPane.add(infoArea, BorderLayout.SOUTH);
            // First-build order matters. updateView selects a radio button from the wizard's
            // restore type, and the doClick then fires actionPerformed for recovery, which sets
            // type 32 and copies the check-box states into the wizard. For example, an unset type
            // of 0 first selects no-recovery, and the click then switches to recovery. So a
            // freshly built page always starts in recovery mode.
            updateView();
            updateInfoMessage();
            rbtnREC.doClick();
            return uiPane;
        }

        /**
         * Update rbuttons based on the current state.
         */
        private void updateView() {
            // Copies the wizard flags into the check boxes so the page matches state that may have
            // changed since the last visit.
            if ( mParentHandle.getParentsFlag() ) {
                checkParents.setSelected(true);
            }
            else {
                checkParents.setSelected(false);
            }

            if ( mParentHandle.getForceFlag() ) {
                forceFlag.setSelected(true);
            }
            else {
                forceFlag.setSelected(false);
            }

            // 32 = recovery, 16 = no recovery
            if ( mParentHandle.getRestoreType() == 32 ) {
                rbtnREC.setSelected(true);
                checkParents.setEnabled(true);
            } else {
                rbtnNOREC.setSelected(true);
                checkParents.setEnabled(false);
            }
        }


        /**
          * Invoked when any of the radio buttons or check boxes have been "actioned" - i.e.,clicked.
          */
        public final void actionPerformed ( ActionEvent ae ) {
            // Each source has its own check, not else-if. Since an event has one source, only one
            // branch runs per event.
            if ( ae.getSource().equals(rbtnREC) ) {
                checkParents.setEnabled(true);
                // Both flags are pushed because a radio click is the point at which the wizard's
                // state gets aligned with every widget. Re-enabling parents keeps its previous
                // check mark.
                mParentHandle.setForceFlag(forceFlag.isSelected());
                mParentHandle.setParentsFlag(checkParents.isSelected());
                mParentHandle.setRestoreType(32);
                updateInfoMessage();
            }

            if ( ae.getSource().equals(rbtnNOREC) ) {
                // No recovery disables the parents box and clears it, both on screen and in the
                // wizard, so a hidden parents choice can't reach the summary.
                checkParents.setEnabled(false);
                checkParents.setSelected(false);
                mParentHandle.setParentsFlag(false);
                mParentHandle.setForceFlag(forceFlag.isSelected());
                mParentHandle.setRestoreType(16);
                updateInfoMessage();
            }

            if ( ae.getSource().equals(checkParents) ) {
                mParentHandle.setParentsFlag(checkParents.isSelected());
                updateInfoMessage();
            }
            if ( ae.getSource().equals(forceFlag) ) {
                mParentHandle.setForceFlag(forceFlag.isSelected());
                updateInfoMessage();
            }
        }

        /**
         * update Infomation message
         */
        private void updateInfoMessage() {
            // Built from widget state. Recovery shows its info text plus the parent text when
            // parents is checked, and no recovery replaces the text outright. The force text is
            // appended to either. For example, recovery with parents and force gives three texts
            // joined by single spaces.
            String inf = "";
            if ( rbtnREC.isSelected() ) {
                inf =  VxVmCommon.resource.getText("VSSSqlRestoreWizard_REC_INFO");
                if ( checkParents.isSelected() ) {
                 inf = inf + " " + VxVmCommon.resource.getText("VSSEVRestoreWizard_PARENT_INFO");
                }
            }

            if ( rbtnNOREC.isSelected() ) {
               inf = VxVmCommon.resource.getText("VSSSqlRestoreWizard_NOREC_INFO");
            }    
            if (forceFlag.isSelected()) {
            	inf = inf + " " + VxVmCommon.resource.getText("VSSEVRestoreWizard_FORCE_INFO");
            }
            infoArea.setInfoMessage(inf);
        }


        /**
         * Called before getting the next page object.
         * Used to do any special processing that needs to be done before
         * display the next page is displayed.
         * Returns the ID of the next page to be displayed
         */
        public final String actOnNext() {
           // setSpecification builds the finish page's summary from the wizard fields that
           // actionPerformed keeps current. The returned ID must match the name the finish page
           // was registered under.
           mParentHandle.setSpecification();
           return "VSSEVRestoreFinishPage";
        }


        /**
         * Renders context-sensitive help for keywords.
         */
        public final void actOnHelp() {
        	VxVmCommon.showDocument("VSSEVRestoreWizard", mParentHandle);
        }

        /**
         * List renderer that takes its colours, font, enabled state and orientation from the list.
         * The cell text is the value's toString, or empty for null. The last argument is the slot
         * where Swing passes the cell-has-focus flag, and it picks the focus border.
         */
        public final class MyListCellRenderer extends DefaultListCellRenderer {

    	    
    		private static final long serialVersionUID = 1L;

    		private MyListCellRenderer() {}

    		public Component getListCellRendererComponent(JList list,
                    Object value, int index, boolean selected,
                    boolean expanded) {

                this.setComponentOrientation(list.getComponentOrientation());

                Color bg = null;
                Color fg = null;

                if (selected) {
                    bg = list.getSelectionBackground();
                    fg = list.getSelectionForeground();
                }
                else {
                    bg = list.getBackground();
                    fg = list.getForeground();
                }

                setBackground(bg);
        	    setForeground(fg);
                
                Object text_obj = value;
                // A null value is shown as an empty cell, so toString is never called on null.
                setText((text_obj == null) ? "" : text_obj.toString());
                setEnabled(list.isEnabled());
                setFont(list.getFont());

                
                Border border = null;
                if (expanded) {
                	border = UIManager.getBorder(
                        "List.focusCellHighlightBorder");
                } else {
                    border = noFocusBorder;
                }
                this.setBorder(border);
                
                // The same component is returned for every cell, so each property above must be
                // set on every call, or a cell would keep values from the one drawn before it.
                return this;
            }
        }

    }
