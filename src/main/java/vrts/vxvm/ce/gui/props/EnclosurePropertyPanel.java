/*
 * Shows an enclosure's properties as a display-only page. The constructor stores the Enclosure and
 * calls buildUI, which puts an icon and the enclosure name in a header row above a separator.
 * Captioned rows for alias, vendor, product and cabinet ID follow. getTitle gives the localized
 * title and getComponent returns this panel. onConfirm does nothing, so nothing is written back.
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
import vrts.vxvm.util.objects2.Enclosure;

/**
 * This is the panel which makes up the enclosure property sheet.
 */

public class EnclosurePropertyPanel extends VPanel implements IPropertyPage {

    //  Enclosure Object
    private Enclosure enclosure;
    private static final long serialVersionUID = 1L;

    /**
	 * Constructor for EnclosurePropertyPanel.
	 */
    public EnclosurePropertyPanel(Enclosure enclosure) {
        super();
        // Assigned before buildUI, which reads every shown value from it; a null enclosure fails
        // there with a NullPointerException.
        this.enclosure = enclosure;
        buildUI();
    }

    /**
	 * build the user interface
	 */
    private void buildUI() {
        VContentPanel panel = new VContentPanel();
        setLayout(new GridBagLayout());
        VLabel encIcon = new VLabel(null, VxVmImages.ENCLOSURE_LARGE, SwingConstants.LEFT);
        VLabel name = new VLabel(enclosure.getName());
        VLabel alias = new VLabel(enclosure.getAlias());
        VLabel vendor = new VLabel(enclosure.getVendor());
        VLabel product = new VLabel(enclosure.getProduct());
        VLabel cabinid = new VLabel(enclosure.getCabinet());
        VoSeparator separator = new VoSeparator();
        panel.add(encIcon, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(6, 0, 3, 0), 0, 0));
        panel.add(name, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(6, 0, 3, 0), 0, 0));
        // The separator spans both columns on row 1, and caption rows 2 to 5 follow for alias,
        // vendor, product and cabinet ID.
        panel.placeComponent(separator, 0, 1, 2, 1);
        // Only the first caption row has a top inset of 6. The rows after it use 0 and sit 6
        // pixels below the previous row through its bottom inset.
        panel.placeComponentCaption(VxVmCommon.resource.getText("EnclosurePropertyPanel_ALIAS"), alias, 0, 2, 1, 1, new Insets(6, 0, 6, 0));
        panel.placeComponentCaption(VxVmCommon.resource.getText("EnclosurePropertyPanel_VENDOR"), vendor, 0, 3, 1, 1, new Insets(0, 0, 6, 0));
        panel.placeComponentCaption(VxVmCommon.resource.getText("EnclosurePropertyPanel_PRODUCT"), product, 0, 4, 1, 1, new Insets(0, 0, 6, 0));
        // The caption text comes from the disk property panel's resource key.
        panel.placeComponentCaption(VxVmCommon.resource.getText("DiskPropertyPanel_Cabinet_ID"), cabinid, 0, 5, 1, 1, new Insets(0, 0, 6, 0));
        // The content panel fills row 0 of this panel with a 10-pixel margin on each side.
        add(panel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
    }

    /**
	 * 
	 * Method onConfirm.
	 */
    public void onConfirm() {
    }

    /**
	 * 
	 * Method getTitle.
	 * @return String
	 */
    public String getTitle() {
        return VxVmCommon.resource.getText("EnclosurePropertyPanel_TITLE");
    }

    /**
	 * 
	 * Method getComponent.
	 * @return JComponent
	 */
    public JComponent getComponent() {
        return this;
    }
}
