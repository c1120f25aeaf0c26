/*
 * Builds the plex property page and, when conditions allow, lets the user edit the plex's comment.
 * The constructor stores the plex and its OS type before calling buildUI, because buildUI reads
 * both to decide whether to create the comment field. Rows are placed with a running line counter,
 * so optional rows take the next free row. The comment editor appears only when the OS type is 0
 * and the disk group of the plex's volume has version 40 or higher. onConfirm then sends a
 * set-comment command if the text differs from the value loaded.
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
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmPlexSetcomment;

/**
 * This is the property dialog's Plex property panel.
 */

public class PlexPropertyPanel extends VPanel implements IPropertyPage {
	private static final long serialVersionUID = 1L;
	private VLabel				lblNameValue;
	private VLabel				lblTypeValue;
	private VLabel				lblColumnValue;
	private VLabel				lblStripeSizeValue;
	private VLabel				lblStateValue;
	private VLabel				lblAlignedValue;
	private VoTextField			txtCommentValue;
	private VmPlex				plex;
	/**
	 * Defaults to 1, which keeps the comment row hidden until the constructor replaces it with the
	 * value from getOSType.
	 */
	private int					OSType	= 1;
	/**
	 * Comment as loaded into the text field. onConfirm compares against it to skip unchanged text,
	 * and it stays empty when no field is built.
	 */
	private String				comment	= "";

	public PlexPropertyPanel(VmPlex p)	{
		plex = p;

	    // OS type 0 enables the comment field
	    OSType	=  VxVmCommon.getOSType(plex.getIData());
		buildUI();
	} 
  
	private void buildUI() {
		
        // pick the icon from the plex type, then create the labels
        VLabel   lblObject;
        // Plex types above 1 get the mirror icon; any type of 1 or less gets the log icon.
        if (plex.getType() > 1)
            lblObject	 = new VLabel(null, VxVmImages.PLEX_MIRROR_LARGE, SwingConstants.LEFT);
        else
            lblObject = new VLabel(null, VxVmImages.PLEX_LOG_LARGE, SwingConstants.LEFT);
        lblNameValue	 = new VLabel(plex.getName());
        lblTypeValue	 = new VLabel(plex.getTypeString());
        lblColumnValue	 = new VLabel(new Integer(plex.getNcol()).toString());
        lblStripeSizeValue= new VLabel(new Integer(plex.getStripe_size()).toString());
		lblStateValue    = new VLabel(plex.getVxvmstateString());
		// Defaults to NO_ID and switches to YES_ID only for an aligned plex.
		String aligned	 = VxVmCommon.resource.getText("NO_ID");
		if (plex.getAligned()) {
			aligned		 = VxVmCommon.resource.getText("YES_ID");
		}
		lblAlignedValue	 = new VLabel(aligned);
		// Follows plex to volume to disk group. The layout below repeats this exact check, so the
		// field is created exactly when its row is placed.
		if ((OSType == 0) && (plex.getVolume().getDiskGroup().getVersion() >= 40)) {
			comment = plex.getComment();
			txtCommentValue	   = new VoTextField(20);
			txtCommentValue.setText(comment);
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
		// The post-increment here moves the counter past row 0 only after both the icon and the
		// name have used it.
		content_panel.add(lblNameValue,		  
			new GridBagConstraints(1, line++,
									1, 1,
									1.0, 1.0, // weights
									GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
									new Insets(6, 0, 3, 0), 0, 0));
		// row 1
		content_panel.placeComponent(new VoSeparator(), 0, line++, 2, 1);		
		
		// row 2
		content_panel.placeComponentCaption(VxVmCommon.resource.getText("PlexPropertyPanel_PLEX_TYPE"), lblTypeValue, 0, line++, 1, 1, new Insets(6, 0, 6, 0));

		// row 3
		content_panel.placeComponentCaption(VxVmCommon.resource.getText("PlexPropertyPanel_PLEX_STATE"), lblStateValue, 0, line++, 1, 1, new Insets(0, 0, 6, 0));
				
		// row 4
		content_panel.placeComponentCaption(VxVmCommon.resource.getText("PlexPropertyPanel_ALIGNED"), lblAlignedValue, 0, line++, 1, 1, new Insets(0, 0, 6, 0));
				
		// row 5
		content_panel.placeComponent(new VoSeparator(), 0, line++, 2, 1);		

		// row 6
		content_panel.placeComponentCaption(VxVmCommon.resource.getText("PlexPropertyPanel_PLEX_COLUMN"), lblColumnValue, 0, line++, 1, 1, new Insets(6, 0, 6, 0));
		
		// row 7
		content_panel.placeComponentCaption(VxVmCommon.resource.getText("PlexPropertyPanel_PLEX_STRIPE_SIZE"), lblStripeSizeValue, 0, line++, 1, 1, new Insets(0, 0, 6, 0));
		// Without these rows the counter stops at 8 (rows 0 to 7). With them, the separator takes
		// row 8, the comment takes row 9, and the counter ends at 10.
		if ((OSType == 0) && (plex.getVolume().getDiskGroup().getVersion() >= 40)) {
			// rows 8 and 9
			VLabel	lblComment		= new VLabel(VxVmCommon.resource.getText("PlexPropertyPanel_COMMENT"));
			content_panel.placeComponent(new VoSeparator(), 0, line++, 2, 1);		
			content_panel.placeComponentCaption(lblComment, txtCommentValue, 0, line++, 1, 1, new Insets(0, 0, 6, 0));
			// Ties the caption to the text field, so the caption's mnemonic targets the comment
			// field.
			lblComment.setLabelFor(txtCommentValue);
			MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("PlexPropertyPanel_COMMENT"), lblComment);
		}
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
			// A command is built for this plex, given the field's text as is (an empty string
			// included), and run at once.
			try {
				VmPlexSetcomment cmd = new VmPlexSetcomment(plex);
				cmd.setValue(txtCommentValue.getText());
				cmd.doOperation();
			}
			catch (XError err) {
				// An XError is shown in an error dialog titled with this page's title. The loaded
				// comment is never updated afterwards, so confirming again with the same text
				// sends it again.
				JOptionPane.showMessageDialog(this, err.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	/**
	 * IPropertyPage inteface
	 */
	public String getTitle ()
	{
		return VxVmCommon.resource.getText("PlexPropertyPanel_TITLE");
	}

	/**
	 * IPropertyPage inteface
	 */
	public JComponent getComponent ()
	{
		return this;
	}
}
