/*
 * Builds a read-only property page for a VmSharePointObject: the constructor stores the object and
 * immediately lays out an icon, the name, state and type, then only those optional attribute and
 * dependency values whose strings are non-empty. The icon is picked by testing the object's IData
 * type, with a "Remote" boolean property switching some database types to a remote image. getTitle
 * and getComponent expose the page to the property-page host, and onConfirm does nothing since
 * every value is shown in a label.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmSharePointObject;

/**
* Class to define the property page for SharePoint object
*/

public class SPPropertyPanel extends VPanel implements IPropertyPage {

	private static final long serialVersionUID = 1L;

	private VLabel lblNameValue;
	private VLabel lblStateValue;
	private VLabel lblTypeValue;
	private VLabel lblAttrValue;
	private VLabel lblDepCompValue;
	private VLabel lblDepHostValue;
	private VLabel lblDepAppValue;
	private VLabel lblDepPathValue;


	private VmSharePointObject sp;

	/**
	 * buildUI runs from here and calls sp's getters and then length() on the optional strings, so
	 * sp and those strings must be non-null or construction fails.
	 */
	public SPPropertyPanel(VmSharePointObject sp) {
		this.sp = sp;
		buildUI();
	}

	private void buildUI() {
		// getIcon returns null when the type matches no branch, so the icon label can end up
		// without an image.
		ImageIcon icon = getIcon(sp.getIData() );
		VLabel lblIcon = new VLabel(null, icon, SwingConstants.LEFT);

		lblNameValue = new VLabel(sp.getName());
		lblStateValue = new VLabel(sp.getState());
		lblTypeValue = new VLabel(sp.getSPType());
		lblAttrValue = new VLabel(sp.getSPAttr());
		lblDepCompValue = new VLabel(sp.getDependentComponentName());
		lblDepHostValue = new VLabel(sp.getDependentHost());
		lblDepAppValue = new VLabel(sp.getDependentApplication());
		lblDepPathValue = new VLabel(sp.getDependentPath());

		this.setLayout(new GridBagLayout());
		VContentPanel vcp = new VContentPanel();
		// row advances only when a row is actually placed, so skipped optional rows leave no gaps;
		// for example, with attribute and dependent host empty, the dependent application lands on
		// row 5 instead of row 7.
		int row = 0;
		// row is not incremented here, so the icon (column 0) and the name (column 1) share row 0.
		vcp.add(lblIcon, new GridBagConstraints(0, row, 1, 1, 1.0 , 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6,0,3,0), 0, 0 ));
		vcp.add(lblNameValue, new GridBagConstraints(1, row++, 1, 1, 1.0 , 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6,0,3,0), 0, 0 ));

		vcp.placeComponent(new VoSeparator(), 0, row++, 2, 1);

		vcp.placeComponentCaption(VxVmCommon.resource.getText("SPPropertyPanel_STATE")  , lblStateValue, 0, row++, 1, 1 , new Insets(6,0,6,0));

		vcp.placeComponent(new VoSeparator(), 0, row++, 2, 1);

		vcp.placeComponentCaption(VxVmCommon.resource.getText("SPPropertyPanel_TYPE") , lblTypeValue, 0, row++, 1, 1, new Insets(6,0,6,0));

		// All eight value labels are created above, but the optional ones are added only when
		// their text is non-empty; these rows use a top inset of 0 instead of 6.
		if(sp.getSPAttr().length() > 0)
	  	vcp.placeComponentCaption(VxVmCommon.resource.getText("SPPropertyPanel_ATTR") , lblAttrValue, 0, row++, 1, 1, new Insets(0,0,6,0));


	  	// Optional rows appear in the order host, application, component, path, not the order the
	  	// fields are declared.
	  	if(sp.getDependentHost().length() > 0)
	  	vcp.placeComponentCaption(VxVmCommon.resource.getText("SPPropertyPanel_DEP_HOST") , lblDepHostValue, 0, row++, 1, 1, new Insets(0,0,6,0));


	  	if(sp.getDependentApplication().length() > 0)
	  	vcp.placeComponentCaption(VxVmCommon.resource.getText("SPPropertyPanel_DEP_APP") , lblDepAppValue, 0, row++, 1, 1, new Insets(0,0,6,0));


	  	if(sp.getDependentComponentName().length() > 0)
	  		vcp.placeComponentCaption(VxVmCommon.resource.getText("SPPropertyPanel_DEP_COMP") , lblDepCompValue, 0, row++, 1, 1, new Insets(0,0,6,0));


	  	if(sp.getDependentPath().length() > 0)
	  	vcp.placeComponentCaption(VxVmCommon.resource.getText("SPPropertyPanel_DEP_PATH") , lblDepPathValue, 0, row++, 1, 1, new Insets(0,0,6,0));

	  	// The whole content panel fills the single cell of this panel with a 10-pixel margin on
	  	// every side.
	  	this.add(vcp, new GridBagConstraints(0, 0, 1, 1, 1.0 , 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,10,10,10), 0, 0 ));
	}

	/**
	 * Nothing is editable, so confirming the dialog has nothing to save.
	 */
	public void onConfirm() {
	}

	/**
	 * Checks run in order and the first match wins; the isA tests match by type, while the
	 * database cases compare getType() exactly.
	 */
	private ImageIcon getIcon(IData data) {
		 if(data.isA("vrts_vxvm_sp_farm")) {
		 		return VxVmImages.FARM_LARGE;
		 }

		 else if(data.isA("vrts_vxvm_sp_webapp") ||
				 	data.isA("vrts_vxvm_sp_ssp") ||
				 	data.isA("vrts_vxvm_sp_osearch") ||
				 	data.isA("vrts_vxvm_sp_spsearch") ) {
		 		return VxVmImages.WEBAPP_LARGE;
		 }

		 else if(data.isA("vrts_vxvm_sp_admin_webapp")) {
		 		return VxVmImages.WSSADMIN_WEB_LARGE;
		 }

		 else if(data.getType().equals("vrts_vxvm_sp_configuration_db")) {
			    boolean isRemote = false;
		        // An absent "Remote" property means local; when present its value is cast to Bool,
		        // so it must hold one.
		        Property p = data.getProperty("Remote");

		        if (p != null)
		        	isRemote = ((Bool)p.getValue()).booleanValue();

		        if (isRemote)
		        	return VxVmImages.CONTENT_DB_REMOTE_LARGE;
		        else
		        	return VxVmImages.CONFIG_DB_LARGE;
		 	}

		 else if (data.isA("vrts_vxvm_vss_writer_component")) {

			 // Inside the VSS writer component branch, exact type names choose search-index,
			 // content-database or configuration-database images, and any other component gets the
			 // generic image.
			 if (data.getType().equals("vrts_vxvm_sp_osearch_index") ||
					 data.getType().equals("vrts_vxvm_sp_spsearch_index") ||
					 data.getType().equals("vrts_vxvm_sp_osearch_db") ||
					 data.getType().equals("vrts_vxvm_sp_spsearch_db") ) {


				    boolean isRemote = false;
			        Property p = data.getProperty("Remote");

			        if (p != null)
			        	isRemote = ((Bool)p.getValue()).booleanValue();

			        if (isRemote)
			        	return VxVmImages.SEARCH_INDEX_REMOTE_LARGE;

			         else
			        	return VxVmImages.SEARCH_INDEX_LARGE;
			 }

			 else if (data.getType().equals("vrts_vxvm_sp_webapp_db") ||
					 	data.getType().equals("vrts_vxvm_sp_ssp_db") ||
					 	data.getType().equals("vrts_vxvm_sp_admin_webapp_db")  ) {

					    boolean isRemote = false;
				        Property p = data.getProperty("Remote");

				        if (p != null)
				        	isRemote = ((Bool)p.getValue()).booleanValue();

				        if (isRemote)
				        	return VxVmImages.CONTENT_DB_REMOTE_LARGE;

				         else
				        	return VxVmImages.CONTENT_DB_LARGE;
			 }

			 else if(data.getType().equals("vrts_vxvm_sp_configuration_db")) {
				 return VxVmImages.CONFIG_DB_LARGE;
			 }

			 else
				 return VxVmImages.COMPONENT;
		 }

		 // Reached only when the type matches none of the branches above.
		 return null;
	  }

	/**
	 * Title text comes from the resource bundle under the key shown.
	 */
	public String getTitle() {
		return VxVmCommon.resource.getText("SPPropertyPanel_TITLE");
	}

	/**
	 * The host embeds this panel itself as the page's component.
	 */
	public JComponent getComponent() {
		return (JComponent) this;
	}

}
