/*
 * Builds a read-only property tab for a VmSubComponent. buildUI reads the component's name, state,
 * vendor, caption, logical path and volume count once, at construction, and lays them out as
 * labels in a VContentPanel. The labels are not updated afterwards, and onConfirm is empty, so the
 * tab never changes the component.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmSubComponent;

/**
 * A panel representing a component for use with the property dialog
 * It implements IPropertyPage to be able to display this panel as a tab
 * on the Draggable Tabbed Property Dialog.
 */
public class SubComponentPropertyPanel extends VPanel implements IPropertyPage {
    private static final long serialVersionUID = 1L;
    /**
     * Value labels filled once in buildUI from the component's getters.
     */
    private VLabel lblNameValue;
    private VLabel lblStateValue;
    private VLabel lblVendor;
    private VLabel lblCaption;
    private VLabel lblPath;
    private VLabel lblVolumes;
    private VmSubComponent component;

    /**
     * The component must be non-null, because buildUI reads from it straight away.
     */
    public SubComponentPropertyPanel(VmSubComponent component) {
        super();
        this.component = component;
        buildUI();
    }

    private void buildUI() {
        VLabel lblImage = new VLabel(null, VxVmImages.COMPONENT_LARGE,
                VLabel.LEFT);
        lblNameValue = new VLabel(component.getName());
        lblStateValue = new VLabel(component.getState());
        lblVendor = new VLabel(component.getVendor());
        lblCaption = new VLabel(component.getCaption());
        lblPath = new VLabel(component.getLogicalPath());
        // Shows the volume count as text; for example, a component with 3 volumes displays "3".
        lblVolumes = new VLabel(new Integer(component.getVolumes().size())
                .toString());

        setLayout(new GridBagLayout());

        VContentPanel panelVersion = new VContentPanel();
        // row advances after each placed row, so the icon and name take row 0, a separator takes
        // row 1, state through volumes take rows 2 to 6, and a closing separator takes row 7.
        int row = 0;
        panelVersion.add(lblImage, new GridBagConstraints(0, row, 1, 1, 1.0,
                1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(6, 0, 3, 0), 0, 0));
        panelVersion.add(lblNameValue, new GridBagConstraints(1, row++, 1, 1,
                1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(6, 0, 3, 0), 0, 0));
        panelVersion.placeComponent(new VoSeparator(), 0, row++, 2, 1);
        // Each caption is looked up by key through VxVmCommon.resource and paired with its value
        // label in the same row.
        panelVersion.placeComponentCaption(VxVmCommon.resource
                .getText("ComponentPropertyPanel_STATE"), lblStateValue, 0,
                row++, 1, 1, new Insets(6, 0, 6, 0));
        panelVersion.placeComponentCaption(VxVmCommon.resource
                .getText("ComponentPropertyPanel_VENDOR"), lblVendor, 0, row++,
                1, 1, new Insets(6, 0, 3, 0));
        panelVersion.placeComponentCaption(VxVmCommon.resource
                .getText("ComponentPropertyPanel_CAPTION"), lblCaption, 0,
                row++, 1, 1, new Insets(6, 0, 3, 0));
        panelVersion.placeComponentCaption(VxVmCommon.resource
                .getText("ComponentPropertyPanel_PATH"), lblPath, 0, row++, 1,
                1, new Insets(6, 0, 3, 0));
        panelVersion.placeComponentCaption(VxVmCommon.resource
                .getText("ComponentPropertyPanel_VOLUMES"), lblVolumes, 0,
                row++, 1, 1, new Insets(6, 0, 3, 0));
        panelVersion.placeComponent(new VoSeparator(), 0, row++, 2, 1);

        // The content panel fills the single cell of this panel, anchored top-left with a 10-pixel
        // margin on every side.
        add(panelVersion, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                        10, 10, 10, 10), 0, 0));
    }

    /**
     * Implements interface IPropertyPage.
     */
    public void onConfirm() {
    } // we don't allow changes

    /**
     * Implements interface IPropertyPage.
     * Return descriptive title of this panel.
     */
    public String getTitle() {
        // The tab title is also a keyed resource lookup.
        return VxVmCommon.resource.getText("ComponentPropertyPanel_TITLE");
    }

    /**
     * Implements interface IPropertyPage.
     * Get JComponent of this panel.
     */
    public JComponent getComponent() {
        return this;
    }
}
