/*
 * Builds a read-only property page for a domain set, showing its icon, name, status text and
 * numeric identifier. The constructor stores the set and lays out the page once, so the page shows
 * the values read at construction time. onConfirm writes nothing back; the title comes from the
 * resource bundle and the component is the panel itself.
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
import vrts.vxvm.util.objects2.VmDomainSet;

public class DDSPropertyPanel extends VPanel
                                            implements IPropertyPage
{
    /**
     * Read only by buildUI. It must be non-null, because its accessors are called without checks.
     */
    private VmDomainSet dds;
    private final static long serialVersionUID = 1;

    // Constructor
    public DDSPropertyPanel(VmDomainSet dds)
    {
        this.dds = dds;
        buildUI();
    }

    // Builds Panel to display various fields of DomainSet Object
    private void buildUI()
    {
        // A content panel collects the rows, then becomes this panel's only child.
        VContentPanel contentPane = new VContentPanel();
        this.setLayout(new GridBagLayout());

        // Displays Data of DomainSet Object in Panel
        VLabel  vlIcon = new VLabel((String)null, VxVmImages.DOMAIN_SET_LARGE, SwingConstants.LEFT);
        VLabel  vlName = new VLabel(dds.getName());
        // Status is shown as the string the set itself returns; it is not looked up in the
        // resource bundle.
        VLabel vlStatus = new VLabel(dds.getStatusStr());
        VoSeparator vSeparator = new VoSeparator();

        // Row 0 pairs the icon with the name, row 1 is a separator across both columns, row 2
        // shows status and row 3 shows the identifier.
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
        contentPane.placeComponentCaption(
                    VxVmCommon.resource.getText("DDS_STATUS"),
                    vlStatus, 0, 2, 1, 1,
                    new Insets(6, 0, 6, 0));

        // The identifier is boxed and turned into decimal text, so an id of 7 shows as "7".
        String strDDSId = (new Long(dds.getDDSId())).toString();
        VLabel vlDDSId = new VLabel(strDDSId);
        contentPane.placeComponentCaption(
                    VxVmCommon.resource.getText("DDS_ID"),
                    vlDDSId, 0, 3, 1, 1,
                    new Insets(6, 0, 6, 0));

        // The content panel fills cell 0,0 of this panel, inset 10 pixels on each side.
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
        return VxVmCommon.resource.getText("DDSPropertyPanel_TITLE");
    }

    //Returns the component to be displayed
    public JComponent getComponent() {
        return this;
    }
}
