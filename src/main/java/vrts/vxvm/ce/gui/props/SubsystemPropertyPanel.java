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
import vrts.vxvm.util.objects2.VmSubsystem;

/**
 * A panel representing a subsystem for use with the property dialog
 * It implements IPropertyPage to be able to display this panel as a tab
 * on the Draggable Tabbed Property Dialog.
 */
public class SubsystemPropertyPanel extends VPanel implements IPropertyPage {
    private static final long serialVersionUID = 1L;
    private VmSubsystem object;

    /**
     * Name and type are read once in buildUI, so the labels do not update later.
     */
    public SubsystemPropertyPanel(VmSubsystem object) {
        super();
        this.object = object;
        buildUI();
    }

    private void buildUI() {
        VContentPanel panel = new VContentPanel();
        setLayout(new GridBagLayout());
        VLabel image = new VLabel(null, VxVmImages.SUBSYSTEM_LARGE,
                VLabel.LEFT);
        VLabel name = new VLabel(object.getName());
        VLabel type = new VLabel(object.getTypeStr());
        VoSeparator separator = new VoSeparator();
        // Image and name share row 0; the separator fills row 1 across both columns.
        panel.add(image, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6,
                        0, 3, 0), 0, 0));
        panel.add(name, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6,
                        0, 3, 0), 0, 0));
        panel.placeComponent(separator, 0, 1, 2, 1);
        // Type is placed at row 2, directly under the separator.
        panel.placeComponentCaption(VxVmCommon.resource
                .getText("SubsystemPropertyPanel_TYPE"), type, 0, 2, 1, 1,
                new Insets(6, 0, 6, 0));
        add(panel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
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
        return VxVmCommon.resource.getText("SubsystemPropertyPanel_TITLE");
    }

    /**
     * Implements interface IPropertyPage.
     * Get JComponent of this panel.
     */
    public JComponent getComponent() {
        return this;
    }
}
