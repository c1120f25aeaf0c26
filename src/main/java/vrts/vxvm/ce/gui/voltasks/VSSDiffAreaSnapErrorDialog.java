/*
 * Builds a dialog that reports an error through a message from the resource bundle and lists the
 * affected volumes given by the caller, closed by a single Close button. Everything is assembled
 * in the constructor. The top panel holds an info icon and a wrapped, read-only message, and the
 * second panel holds a title over a scrolling, sorted list. A BorderLayout content panel stacks
 * the two, and the result is installed with the action panel as the last steps.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextArea;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.ImageList;

public class VSSDiffAreaSnapErrorDialog extends VDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Loaded once from the constructor's vector and left untouched by this class afterwards.
	 */
	private ImageList volumeList = new ImageList(3);

    /**
     * Its text comes from the resource bundle at field initialisation, before the constructor
     * positions it.
     */
    private VLabel lblListTitle = new VLabel(VxVmCommon.resource.getText("VSSSnapShot_VOLUMES"), VLabel.LEFT);
    
    VoTextArea text;
    VLabel icon;

    public VSSDiffAreaSnapErrorDialog(VBaseFrame frame, Vector volList) {
        super(frame, VxVmCommon.resource.getText("PRODUCT_NAME"), true, false);
        
        int gridx, gridy;
        VContentPanel content = new VContentPanel();
        content.setLayout(new BorderLayout());
        
        VContentPanel panel1 = new VContentPanel();
        /* Create the components of the dialog box */
        ImageIcon defaultIcon = VxVmImages.INFO_SMALL;
        GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        icon = new VLabel(defaultIcon);
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        // RELATIVE width makes the icon the next-to-last cell in row 0, so the message can take
        // the rest of that row.
        gridBagConstraints1.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.fill = GridBagConstraints.NONE;
        gridBagConstraints1.insets = new java.awt.Insets(6, 4, 0, 0);
        panel1.add(icon, gridBagConstraints1);
        
        // Overriding isFocusable to return false, together with setEditable(false) below, turns
        // the area into plain read-only text. The 2 by 30 size is only a preferred size; word
        // wrapping breaks longer messages onto more lines.
        text = new VoTextArea(VxVmCommon.resource.getText("VSSSnapShot_DIFFAREA_ERROR"), 2, 30) {
			private static final long serialVersionUID = 1L;

			public boolean isFocusable() {
                return false;
            }
        };
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        text.setRequestFocusEnabled(false);
        text.setEditable(false);
        // These constraints are reused, so gridy 0 and the WEST anchor carry over. RELATIVE x
        // places the message after the icon, REMAINDER closes the row, and weightx 1 with
        // horizontal fill hands it the spare width.
        gridBagConstraints1.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1;
        gridBagConstraints1.weighty = 0;
        
        gridBagConstraints1.insets = new java.awt.Insets(6, 10, 0, 0);
        panel1.add(text, gridBagConstraints1);
        VContentPanel panelList = new VContentPanel();
        gridx = 0;
        gridy = 0;
        // Now let's set up the volume list title
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridy = gridy;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 0.0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.NONE;
        gridBagConstraints1.insets = VGuiGlobals.insets_10_0_0_0;
        panelList.add(lblListTitle, gridBagConstraints1);
        // And now for the volume list itself
        volumeList.setSortEnabled(true);
        volumeList.setBorder(new EmptyBorder(0, 4, 0, 0));
        // Without focus and with single selection, the list serves only to show the volumes.
        volumeList.setFocusable(false);
        volumeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        volumeList.updateList(volList);
        VScrollPane volListPane = new VScrollPane(volumeList);
        lblListTitle.setLabelFor(volListPane);
        // The accessible description uses a different resource key from the visible title, so
        // screen readers can announce different text from what is shown.
        lblListTitle.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VSSSnapShot_DIFFAREA_VOLUMES"));
        gridx = 0;
        gridy++;
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = gridx;
        gridBagConstraints1.gridy = gridy;
        // Both weights at 1 with fill BOTH give the list on row 1 all of the extra space on
        // resize, while the title row stays at its natural height.
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.insets = VGuiGlobals.emptyInsets;
        panelList.add(volListPane, gridBagConstraints1);
        // NORTH keeps the message panel at its preferred height; CENTER lets the list panel fill
        // whatever remains.
        content.add(panel1, BorderLayout.NORTH);

        content.add(panelList, BorderLayout.CENTER);

        // Only the fourth flag is true; the cancel button then shows the Close text.
        VActionPanel apanel = new VActionPanel(false, false, false, true, false, false);
        apanel.setCancelLabel(VxVmCommon.resource.getText("CLOSE_BTN_ID"));
        setVActionPanel(apanel);
        setVContentPanel(content);
    }

    /**
     * Adds nothing and hands the event unchanged to the inherited VDialog cancel handling.
     */
    protected void cancelAction(ActionEvent e) {
        super.cancelAction(e);
    }

}
