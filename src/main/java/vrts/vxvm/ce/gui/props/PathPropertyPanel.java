/*
 * Shows a read-only property page for a path. The first row holds an icon and the path name, then
 * a separator, then three captioned rows telling whether the path is enabled, primary and
 * secondary. Each boolean becomes the localized YES_ID or NO_ID text once, at construction, so the
 * page does not follow later changes to the path. onConfirm does nothing, so confirming the dialog
 * leaves the path unchanged.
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
import vrts.vxvm.util.objects2.Path;

/**
 * This is the property dialog's Path property panel.
 */

public class PathPropertyPanel extends VPanel implements IPropertyPage {
	private static final long serialVersionUID = 1L;
	/**
	 * Set before buildUI runs, because buildUI reads the name and all three flags from it.
	 */
	private Path path;

	public PathPropertyPanel(Path p)	{
		path = p;
		buildUI();
	} 

	private void buildUI() {
		VContentPanel content_panel = new VContentPanel();
		this.setLayout(new GridBagLayout());

		VLabel   lblObject	 = new VLabel(null, VxVmImages.PATH_LARGE, SwingConstants.LEFT);
        VLabel   lblValue	 = new VLabel(path.getName());
		// Each flag label starts empty and gets its text from the branch after it: true maps to
		// YES_ID, false to NO_ID.
		VLabel   lblEnabled  = new VLabel();
		if (path.getEnabled())
			lblEnabled.setText(VxVmCommon.resource.getText("YES_ID"));
		 else
			lblEnabled.setText(VxVmCommon.resource.getText("NO_ID"));
		
		VLabel   lblPrimary  = new VLabel();
		if (path.getPrimary())
			lblPrimary.setText(VxVmCommon.resource.getText("YES_ID"));
		 else
			lblPrimary.setText(VxVmCommon.resource.getText("NO_ID"));
		
		VLabel   lblSecondary  = new VLabel();
		if (path.getSecondary())
			lblSecondary.setText(VxVmCommon.resource.getText("YES_ID"));
		 else
			lblSecondary.setText(VxVmCommon.resource.getText("NO_ID"));
		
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
		// Grid rows: 0 holds the icon and name, 1 the two-column separator, and 2 to 4 the three
		// flag rows.
		content_panel.placeComponent(sepSep1, 0, 1, 2, 1);
		// Only this first flag row has a 6-pixel top inset, which spaces it from the separator.
		// Rows 3 and 4 use a 0 top inset, so the three flags sit close together.
		content_panel.placeComponentCaption(VxVmCommon.resource.getText("PathPropertyPanel_ENABLED"), lblEnabled, 0, 2, 1, 1, new Insets(6, 0, 6, 0));
		content_panel.placeComponentCaption(VxVmCommon.resource.getText("PathPropertyPanel_PRIMARY"), lblPrimary, 0, 3, 1, 1, new Insets(0, 0, 6, 0));
		content_panel.placeComponentCaption(VxVmCommon.resource.getText("PathPropertyPanel_SECONDARY"), lblSecondary, 0, 4, 1, 1, new Insets(0, 0, 6, 0));
		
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
		return VxVmCommon.resource.getText("PathPropertyPanel_TITLE");
	}

	/** IPropertyPage interface **/

	public JComponent getComponent ()
	{
		return this;
	}
}
