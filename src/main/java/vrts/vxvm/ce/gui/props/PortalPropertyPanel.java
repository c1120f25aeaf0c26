/*
 * Builds a read-only property page for a portal. The top row holds the icon and the portal's name,
 * then a two-column separator, then captioned rows for status, IP address and port. All values are
 * read once in the constructor through buildUI, so the labels do not refresh if the portal changes
 * later. onConfirm is empty and getComponent returns this panel.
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
import vrts.vxvm.util.objects2.VmPortal;

/**
 * This is the property dialog's Portal property panel.
 */

public class PortalPropertyPanel extends VPanel implements IPropertyPage {
	private static final long serialVersionUID = 1L;
	/**
	 * Portal read by buildUI during construction; it must be non-null before the constructor runs
	 * buildUI.
	 */
	private VmPortal object;

	public PortalPropertyPanel(VmPortal portal) {
		object = portal;
		buildUI();
	}

	private void buildUI() {
		VContentPanel content_panel = new VContentPanel();
		this.setLayout(new GridBagLayout());

		VLabel   lblObject	 = new VLabel(null, VxVmImages.PORTAL_LARGE, SwingConstants.LEFT);
        VLabel   lblValue	 = new VLabel(object.getName());
        VLabel   lblIPValue	 = new VLabel(object.getIPAddress());
        VLabel   lblStatusValue  = new VLabel(object.getStatusStr());
		// The port is a long turned into decimal text; for example, a port of 3260 shows as
		// "3260".
		String	 st_port	 = new Long(object.getPort()).toString();
        VLabel   lblPortValue = new VLabel(st_port);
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
		// Grid rows: 0 holds the icon and name, 1 the separator spanning columns 0 and 1, 2 the
		// status, 3 the IP address and 4 the port.
		content_panel.placeComponent(sepSep1, 0, 1, 2, 1);
		// Unlike the Path page, each of the three caption rows here uses a 6-pixel top and bottom
		// inset, so they are spaced evenly.
		content_panel.placeComponentCaption(VxVmCommon.resource.getText("PortalPropertyPanel_STATUS"), lblStatusValue, 0, 2, 1, 1, new Insets(6, 0, 6, 0));
		content_panel.placeComponentCaption(VxVmCommon.resource.getText("PortalPropertyPanel_IPADDDRESS"), lblIPValue, 0, 3, 1, 1, new Insets(6, 0, 6, 0));
		content_panel.placeComponentCaption(VxVmCommon.resource.getText("PortalPropertyPanel_PORT"), lblPortValue, 0, 4, 1, 1, new Insets(6, 0, 6, 0));
		
		// The content panel is the single child of this panel's GridBagLayout and is inset 10
		// pixels on every side from the dialog edge.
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
		return VxVmCommon.resource.getText("PortalPropertyPanel_TITLE");
	}

	/** IPropertyPage interface **/

	public JComponent getComponent ()
	{
		return this;
	}
}
