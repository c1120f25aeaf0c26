/*
 * Builds a read-only property page for a domain, showing its icon, name and numeric identifier.
 * The constructor stores the domain and lays out the page once, so the page shows the values
 * present at construction. onConfirm applies nothing; getTitle and getComponent let the hosting
 * container show the panel.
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
import vrts.vxvm.util.objects2.VmDomain;

public class DDPropertyPanel extends VPanel
                                            implements IPropertyPage
{
    /**
     * Read only during buildUI. It must be non-null, because getName and getDDId are called on it
     * directly.
     */
    private VmDomain dd;
    private final static long serialVersionUID = 1;

    // Constructor
    public DDPropertyPanel(VmDomain dd)
    {
        this.dd = dd;
        buildUI();
    }

    // Builds Panel to display various fields of Domain Object
    private void buildUI()
    {
        // A content panel collects the fields; it is then placed as the only child of this
        // grid-bag panel.
        VContentPanel contentPane = new VContentPanel();
        this.setLayout(new GridBagLayout());

        // Displays Data of Domain Object in Panel
        VLabel  vlIcon = new VLabel((String)null, VxVmImages.DOMAIN_LARGE, SwingConstants.LEFT);
        VLabel  vlName = new VLabel(dd.getName());

        VoSeparator vSeparator = new VoSeparator();
        // Row 0 pairs the icon in column 0 with the name in column 1. Row 1 is a separator across
        // both columns, and row 2 holds the captioned identifier.
        contentPane.add(vlIcon, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                    GridBagConstraints.NORTHWEST,
                                                    GridBagConstraints.HORIZONTAL,
                                                    new Insets(6, 0, 3, 0),
                                                    0, 0));
        contentPane.add(vlName, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                                                    GridBagConstraints.NORTHWEST,
                                                    GridBagConstraints.HORIZONTAL,
                                                    new Insets(6, 0, 3, 0),
                                                    0, 0));
        contentPane.placeComponent(vSeparator, 0, 1, 2, 1);

        // The identifier is boxed and converted to decimal text, so an id of 42 shows as "42".
        String strDDId = (new Long(dd.getDDId())).toString();
        VLabel vlDDId = new VLabel(strDDId);
        contentPane.placeComponentCaption(
                    VxVmCommon.resource.getText("DD_ID"),
                    vlDDId, 0, 2, 1, 1,
                    new Insets(6, 0, 6, 0));
        // The content panel fills cell 0,0 of this panel, inset 10 pixels on every side.
        this.add(contentPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                    GridBagConstraints.NORTHWEST,
                                                    GridBagConstraints.HORIZONTAL,
                                                    new Insets(10, 10, 10, 10),
                                                     0, 0));
    }

    //Action on Confirm; by default, no action is taken
    public void onConfirm() {

    }

    //Returns title for this panel
    public String getTitle() {
        return VxVmCommon.resource.getText("DDPropertyPanel_TITLE");
    }

    //Returns the component to be displayed
    public JComponent getComponent() {
        return this;
    }
}
