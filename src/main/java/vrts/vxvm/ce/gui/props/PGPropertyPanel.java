/*
 * Builds a read-only property page for a portal group. The top row holds the icon and the group's
 * name, a separator spanning both columns follows, and then a captioned tag row. The constructor
 * stores the group and lays out the panel once, so the labels keep the values read at
 * construction. getComponent returns the panel itself, and onConfirm writes nothing back.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmPortalGroup;

/**
 * This is the property dialog's PG property panel.
 */

public class PGPropertyPanel extends VPanel implements IPropertyPage {
	private static final long serialVersionUID = 1L;
	/**
	 * Portal group read by buildUI. It is used from inside the constructor, so it must be non-null
	 * when the panel is created.
	 */
	private VmPortalGroup object;

	public PGPropertyPanel(VmPortalGroup portalGroup) {
		object = portalGroup;
		buildUI();
	}

	private void buildUI() {
		VContentPanel content_panel = new VContentPanel();
		this.setLayout(new GridBagLayout());

		VLabel   lblObject	 = new VLabel(null, VxVmImages.PORTALGROUP_LARGE, SwingConstants.LEFT);
        VLabel   lblValue	 = new VLabel(object.getName());
		// The tag is a long turned into text for the label; for example, a tag of 42 shows as
		// "42".
		String	 st_tag		 = new Long(object.getTag()).toString();
        VLabel   lblTagValue = new VLabel(st_tag);
		VoSeparator sepSep1	 = new VoSeparator();
		
		/*
		 * labels need to have some border/inset in order to 
		 * keep them off the border of the dialog
		 */  
	   
		content_panel.add(lblObject,
			new GridBagConstraints(0, 0,
									1, 1,
									1.0, 1.0, // weights
									GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
									new Insets(6, 0, 3, 0), 0, 0));
		content_panel.add(lblValue,		  
			new GridBagConstraints(1, 0,
									1, 1,
									1.0, 1.0, // weights
									GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
									new Insets(6, 0, 3, 0), 0, 0));
		// Row 1: the separator starts at column 0 and spans 2 columns, so it runs under both the
		// icon and the name.
		content_panel.placeComponent(sepSep1, 0, 1, 2, 1);
		content_panel.placeComponentCaption(VxVmCommon.resource.getText("PGPropertyPanel_TAG"), lblTagValue, 0, 2, 1, 1, new Insets(6, 0, 6, 0));
		
		// The content panel is the only child of this panel's GridBagLayout. The 10-pixel inset on
		// every side keeps it off the dialog edge.
		add ( 
			content_panel,
			new GridBagConstraints(0, 0,
									1, 1,
									1.0, 1.0, // weights
									GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
									new Insets(10, 10, 10, 10), 0, 0));
	} 

	/** IPropertyPage interface **/

	public void  onConfirm ()
	{
		
	}
	
	/** IPropertyPage interface **/

	public String getTitle ()
	{
		return VxVmCommon.resource.getText("PGPropertyPanel_TITLE");
	}

	/** IPropertyPage interface **/

	public JComponent getComponent ()
	{
		return this;
	}
}
