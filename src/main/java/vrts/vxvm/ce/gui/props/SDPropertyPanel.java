/*
 * Shows a subdisk's properties and, when conditions allow, lets the user edit its comment. The
 * constructor records the subdisk and its OS type, then buildUI creates the widgets and places
 * them with a running row counter. Size, disk offset and plex offset are non-editable
 * VDecIntTextCombo fields that share the subdisk's block size. The aligned row appears only for OS
 * type 0, and the comment row only when the disk group version is also 40 or higher. onConfirm
 * issues a set-comment command when the edited text differs from the loaded one.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmSubdiskSetcomment;

/**
 * This is the property dialog's Subdisk property panel.
 */

public class SDPropertyPanel extends VPanel implements IPropertyPage {
	private static final long serialVersionUID = 1L;
	private VLabel				lblColumnValue;
	private VLabel				lblNameValue;
	private VDecIntTextCombo	cmbSize;
	private VDecIntTextCombo	cmbDiskOffset;
	private VDecIntTextCombo	cmbPlexOffset;
	private VLabel				lblAlignedValue;
	private VoTextField			txtCommentValue;
	private VmSubdisk			subdisk;
	/**
	 * Starts at 1 so no optional widget is built until the constructor stores the real value.
	 */
	private int					OSType	= 1;
	/**
	 * Loaded comment that onConfirm compares against. It stays empty when the comment field is not
	 * created.
	 */
	private String				comment	= "";

	public SDPropertyPanel(VmSubdisk s)	{
		subdisk = s;
	    // OS type 0 enables the alignment and comment fields
	    OSType	=  VxVmCommon.getOSType(subdisk.getIData());
		buildUI();
	} 
  
	private void buildUI() {
		// initialized values, which would be placed later
        VLabel   lblObject	 = new VLabel(null, VxVmImages.SUBDISK_LARGE, SwingConstants.LEFT);
        lblNameValue= new VLabel(subdisk.getName());
        lblColumnValue= new VLabel(new Integer(subdisk.getColumn()).toString());
        // Size and both offsets are longs passed to their combos as decimal strings; for example,
        // a size of 2048 becomes "2048".
        String st_SizeValue	 = new Long(subdisk.getSize()).toString();
        cmbSize      = new VDecIntTextCombo(st_SizeValue, 12, 0, 0);
		// One block size is read once and given to all three combos, so the three fields are set
		// up alike.
		int blockSize	=  VxVmCommon.getBlockSize(subdisk.getIData());

		cmbSize.setBlockSize(blockSize);
		// Editing is off and conversion is on. The offset combos below repeat the same three
		// calls, and keeping them in step keeps all three fields consistent.
		cmbSize.enableEdit(false);
		cmbSize.enableConversion(true);

		String st_DOValue	 = new Long(subdisk.getOffset()).toString();
        cmbDiskOffset	 = new VDecIntTextCombo(st_DOValue, 12, 0, 0);
		cmbDiskOffset.setBlockSize(blockSize);
		cmbDiskOffset.enableEdit(false);
		cmbDiskOffset.enableConversion(true);

		String st_POValue	 = new Long(subdisk.getPl_offset()).toString();
        cmbPlexOffset	 = new VDecIntTextCombo(st_POValue, 12, 0, 0);
		cmbPlexOffset.setBlockSize(blockSize);
		cmbPlexOffset.enableEdit(false);
		cmbPlexOffset.enableConversion(true);
				
		// lblAlignedValue and txtCommentValue are created only here. The layout below repeats
		// these exact checks so that it only places widgets that were built.
		if (OSType == 0) {
			String aligned	 = VxVmCommon.resource.getText("NO_ID");
			if (subdisk.getAligned()) {
				aligned		 = VxVmCommon.resource.getText("YES_ID");
			}
			lblAlignedValue	 = new VLabel(aligned);
			if (subdisk.getDiskGroup().getVersion() >= 40) {
				comment = subdisk.getComment();
				txtCommentValue	   = new VoTextField(20);
				txtCommentValue.setText(comment);
			}
		}
		
		// Now paste all this stuff - create the panel
		this.setLayout(new GridBagLayout());		
		VContentPanel content_panel = new VContentPanel();
		
		/*
		 * labels need to have some border/inset in order to 
		 * keep them off the border of the dialog
		 */  
		int line = 0; // to lay out all the components
		// row 0
		content_panel.add(lblObject,
			new GridBagConstraints(0, line,
									1, 1,
									1.0, 1.0, // weights
									GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
									new Insets(6, 0, 3, 0), 0, 0));
		content_panel.add(lblNameValue,		  
			new GridBagConstraints(1, line++,
									1, 1,
									1.0, 1.0, // weights
									GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
									new Insets(6, 0, 3, 0), 0, 0));
		// row 1
		content_panel.placeComponent(new VoSeparator(), 0, line++, 2, 1);		

		// row 2
		content_panel.placeComponentCaption(VxVmCommon.resource.getText("SDPropertyPanel_SD_COLUMN"), lblColumnValue, 0, line++, 1, 1, new Insets(6, 0, 6, 0));

		// row 3
		content_panel.placeComponent(new VoSeparator(), 0, line++, 2, 1);		

		// row 4
		content_panel.placeComponentCaption(VxVmCommon.resource.getText("SDPropertyPanel_SD_SIZE"), cmbSize, 0, line++, 1, 1, new Insets(6, 0, 6, 0));
		
		// row 5
		content_panel.placeComponentCaption(VxVmCommon.resource.getText("SDPropertyPanel_SD_DO"), cmbDiskOffset, 0, line++, 1, 1, new Insets(0, 0, 6, 0));
				
		// row 6
		content_panel.placeComponentCaption(VxVmCommon.resource.getText("SDPropertyPanel_SD_PO"), cmbPlexOffset, 0, line++, 1, 1, new Insets(0, 0, 6, 0));
		
		// Rows 0 to 6 are fixed, and the counter reaches 7 here. The aligned row takes 7, and the
		// separator and comment take rows 8 and 9, leaving the counter at 10. With OS type 0 and a
		// lower version, it ends at 8.
		if (OSType == 0){
			// row 7
			content_panel.placeComponentCaption(VxVmCommon.resource.getText("SDPropertyPanel_ALIGNED"), lblAlignedValue, 0, line++, 1, 1, new Insets(0, 0, 6, 0));
			
			if (subdisk.getDiskGroup().getVersion() >= 40) {
				// rows 8 and 9
				VLabel	lblComment		= new VLabel(VxVmCommon.resource.getText("SDPropertyPanel_COMMENT"));
				content_panel.placeComponent(new VoSeparator(), 0, line++, 2, 1);		
				content_panel.placeComponentCaption(lblComment, txtCommentValue, 0, line++, 1, 1, new Insets(0, 0, 6, 0));
				// Ties the caption to the text field, so the caption's mnemonic targets the
				// comment field.
				lblComment.setLabelFor(txtCommentValue);
				MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SDPropertyPanel_COMMENT"), lblComment);
			}
		}
		// The content panel is the only child of this panel's GridBagLayout, inset 10 pixels on
		// every side.
		this.add (
			 	content_panel,
			 	new GridBagConstraints(0, 0,
									1, 1,
									1.0, 1.0, // weights
									GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
									new Insets(10, 10, 10, 10), 0, 0));
	} 

	/**
	 * IPropertyPage inteface
	 */
	public void  onConfirm ()
	{
		// the comment field only exists when it was shown
		if ((txtCommentValue != null) && !(txtCommentValue.getText().equals(comment))) {
			// A command is built for this subdisk, given the field's text unchanged (an empty
			// string included), and run immediately.
			try {
				VmSubdiskSetcomment cmd = new VmSubdiskSetcomment(subdisk);
				cmd.setValue(txtCommentValue.getText());
				cmd.doOperation();
			}
			catch (XError err) {
				// An XError shows up as an error dialog titled with this page's title. The loaded
				// comment is never refreshed, so confirming the same text again resends it.
				JOptionPane.showMessageDialog(this, err.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	/**
	 * IPropertyPage inteface
	 */
	public String getTitle ()
	{
		return VxVmCommon.resource.getText("SDPropertyPanel_TITLE");
	}
	
	/**
	 * IPropertyPage inteface
	 */
	public JComponent getComponent ()
	{
		return this;
	}
}
