/*
 * Shows a dialog that names the first of the given volumes and offers a read or read-write usage
 * policy as two radio buttons in one group. Choosing either button calls updateInfoMessage, which
 * sets the dialog's info text to match the selection. OK runs performOperation under a wait cursor
 * and then closes through the base class. Help opens the usage help page.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmVolume;

public class VmShadowVolumeUsageDialog
    extends VmTaskDialog
{

    private static final long serialVersionUID = 1L;
    private VmVolume volume = null;
    private GridBagConstraints gbc;	
    private VoRadioButton readOption = 
	new VoRadioButton(VxVmCommon.resource
	    .getText("VmShadowVolumeUsageDialog_READ"));

    private VoRadioButton readwriteOption =     
    	new VoRadioButton(VxVmCommon.resource
	    .getText("VmShadowVolumeUsageDialog_READ_WRITE"), true);

    private ButtonGroup bgRead = new ButtonGroup();

    /**
     * Only element 0 of volumes is read, both for the base class and for the name caption. The
     * vector must hold at least one volume, since Vector.elementAt throws on an empty one.
     */
    public VmShadowVolumeUsageDialog(VBaseFrame parent, Vector volumes, VmIAction act) {

        super(parent, true, "VmShadowVolumeUsageDialog_TITLE", (VmObject) volumes.elementAt(0));

        this.volume = (VmVolume) volumes.elementAt(0);

	gbc = new GridBagConstraints();
	// Row counts grid rows in policyCont: the name caption is on row 0, the separator step moves
	// to row 1, and the options panel lands on row 2.
	int column = 0, row = 0;

	VContentPanel policyCont = new VContentPanel();
	VLabel lbl;

	lbl = new VLabel(VxVmCommon.resource
		.getText("VOLUME_NAME_ID"));
	policyCont.placeComponentCaption(lbl, 
		new VLabel(volume.getName()), column, row, 1, 1);	

	// add the separator
	policyCont.placeSeparator(8, 2);
	row++;
	
	// Policy control
	VContentPanel readOpPanel = new VContentPanel();
	readOpPanel.setGridConstraints(0, 0); 
	readOpPanel.setWeightConstraints(0, 0);
	readOpPanel.setAnchorConstraints(GridBagConstraints.WEST);
	readOpPanel.setFillConstraints(GridBagConstraints.NONE);
	readOpPanel.setGridwidth(1);
	// Grouping the buttons makes them exclusive, so selecting readOption next clears the true
	// passed when readwriteOption was built; the dialog opens with read selected.
	bgRead.add(readOption);
	readOption.setSelected(true);
	readOpPanel.add(readOption);

	bgRead.add(readwriteOption);
	readOpPanel.setGridy(1);
	readOpPanel.add(readwriteOption);

	// The policy label sits on row 0 and the button panel on row 1, both anchored west and not
	// stretched.
	VPanel readPanel = new VPanel(new GridBagLayout());
	readPanel.add(new VLabel(VxVmCommon.resource.getText(
		"VmShadowVolumeUsageDialog_READ_POLICY")), new GridBagConstraints(
		0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
		new Insets(0, 0, 0, 0), 0, 0));

	readPanel.add(readOpPanel, new GridBagConstraints(
		0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, 
		new Insets(0, 0, 0, 0), 0, 0));

        // Both listeners refresh the info text, so it follows whichever button the user picks.
        readOption.addActionListener(new ActionListener(){
             public void actionPerformed(ActionEvent e)
             {
		VmShadowVolumeUsageDialog.this.updateInfoMessage();
             }    
        });

        readwriteOption.addActionListener(new ActionListener(){
             public void actionPerformed(ActionEvent e)
             {
		VmShadowVolumeUsageDialog.this.updateInfoMessage();
             }    
        });

	// add the options panel to the dialog
	row++;
	gbc.gridx = column;
	gbc.gridy = row;
	gbc.fill = GridBagConstraints.BOTH;
	// Weights of 1 and a gridwidth of 2 let the options panel span both caption columns and take
	// any extra space.
	gbc.weightx = 1;
	gbc.weighty = 1;
	gbc.gridwidth = 2;
	gbc.insets = VGuiGlobals.emptyInsets;
	policyCont.add(readPanel, gbc);

	// Set the message
	updateInfoMessage();

	// set the content panel
	setVContentPanel(policyCont);

	// Set mnemonics and accessible descriptions for controls
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
		.getMnemonic("VmShadowVolumeUsageDialog_READ"), readOption);
	readOption.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmShadowVolumeUsageDialog_READ_DESC"));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
		.getMnemonic("VmShadowVolumeUsageDialog_READ_WRITE"), readwriteOption);
	readwriteOption.getAccessibleContext().setAccessibleDescription(
		VxVmCommon.resource.getText("VmShadowVolumeUsageDialog_READ_WRITE_DESC"));
    }

    private void updateInfoMessage()
    {
	String infoMsg = "";

	// The two checks are independent; the group allows at most one selected button, and if neither
	// is selected the message stays empty.
	if (readOption.isSelected()) 
	    infoMsg = VxVmCommon.resource.getText(
		    "VmShadowVolumeUsageDialog_READ_INFO");

	if (readwriteOption.isSelected()) 
	    infoMsg = VxVmCommon.resource.getText(
		    "VmShadowVolumeUsageDialog_READ_WRITE_INFO");

	setInfoMessage(infoMsg);
    }

    protected void okAction(ActionEvent e) 
    {
	setWaitCursor(true);
	// Any exception from performOperation is printed and swallowed, so super.okAction still runs
	// and the wait cursor is still cleared afterwards.
	try {
	    performOperation();
	} catch (Exception ex) {
            ex.printStackTrace();
	}
	super.okAction(e);

	setWaitCursor(false);
    }

    protected void cancelAction(ActionEvent e) 
    {
	super.cancelAction(e);
    }

    public void helpAction(ActionEvent e) 
    {
	showHelpDocument("SetVolumeUsageDialog");
    }

    private void performOperation() throws Exception
    {
    }
}
