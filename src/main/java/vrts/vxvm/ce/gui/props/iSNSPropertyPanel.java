/*
 * Shows a read-only property page for a VmiSNS object. The heading row has a large iSNS icon
 * beside the object's name, with a separator under both, and sits at the top-left of the panel
 * with a 10-pixel margin. The constructor stores the object before laying out the widgets, because
 * the layout reads the object's name. The property framework gets the page title from a resource
 * key and uses the panel itself as the page's component.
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
import vrts.vxvm.util.objects2.VmiSNS;

public class iSNSPropertyPanel extends VPanel implements IPropertyPage {

    private static final long serialVersionUID = 1L;

    private VmiSNS iSNS;

    public iSNSPropertyPanel(VmiSNS iSNS) {
        this.iSNS = iSNS;
        buildUI();
    }

    private void buildUI() {
        VContentPanel contentPanel = new VContentPanel();
        setLayout(new GridBagLayout());

        VLabel iconLabel = new VLabel(null, VxVmImages.ISNS_LARGE, SwingConstants.LEFT);
        VLabel nameLabel = new VLabel(iSNS.getName());
        VoSeparator headingSeparator = new VoSeparator();

        contentPanel.add(iconLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));
        contentPanel.add(nameLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));
        // The separator starts at column 0 of row 1 and spans two columns, so it runs under both
        // the icon and the name.
        contentPanel.placeComponent(headingSeparator, 0, 1, 2, 1);

        // The inner panel is stretched horizontally and anchored north-west, so the heading stays
        // at the top however tall the page is.
        add(contentPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
    }

    /**
     * The page holds only labels, so confirming has nothing to apply.
     */
    @Override
    public void onConfirm() {}

    @Override
    public String getTitle() {
        return VxVmCommon.resource.getText("iSNSPropertyPanel_TITLE");
    }

    @Override
    public JComponent getComponent() {
        return this;
    }

}
