/*
 * Builds a read-only property page for a connection object. The constructor stores the connection
 * and lays out the page at once. The page shows the name, the initiator address and socket, the
 * target address and socket, and the state. Values are read only at construction, so the page is a
 * snapshot and nothing is written back on confirm. The hosting container reaches the panel through
 * the page interface, which gives it the title from the resource bundle and the panel itself as
 * the component.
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
import vrts.vxvm.util.objects2.VmConnection;

public class ConnectionPropertyPanel extends VPanel
                                     implements IPropertyPage
{
    /**
     * Read only by buildUI during construction. It must be non-null, because each accessor is
     * called on it directly.
     */
    private VmConnection connection;
    private final static long serialVersionUID = 1;

    // Constructor
    public ConnectionPropertyPanel( VmConnection connection)
    {
        this.connection = connection;
        buildUI();
    }

    // Builds Panel to display various fields of Connection Object
    private void buildUI()
    {
        // Fields are gathered in a content panel, which becomes the only child of this panel, with
        // a 10-pixel margin on every side.
        VContentPanel contentPane = new VContentPanel();
        this.setLayout(new GridBagLayout());

        VLabel  vlIcon = new VLabel((String)null, VxVmImages.CONNECTION_LARGE, SwingConstants.LEFT);
        VLabel  vlName = new VLabel(connection.getName());
        VLabel vlInitAddress = new VLabel(connection.getInitatorAddress());
        // The numeric socket is boxed and turned into its decimal text, so a socket of 0 shows as
        // "0".
        VLabel vlInitSocket = new VLabel((new Long(connection.getInitiatorSocket()).toString()));
        VLabel vlTargetAddress = new VLabel(connection.getTargetAddress());
        VLabel vlTargetSocket = new VLabel((new Long(connection.getTargetSocket()).toString()));
        VLabel vlState = new VLabel(connection.getState());

        VoSeparator vSeparator = new VoSeparator();

        // Row 0 holds the icon in column 0 and the name in column 1. Row 1 is a separator spanning
        // both columns. The captioned fields fill rows 2 through 6: initiator address, initiator
        // socket, target address, target socket, then state.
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

        // Each caption is fetched by its resource key. Row arguments must stay distinct, or two
        // fields would be placed in the same grid cell.
        contentPane.placeComponentCaption(
                VxVmCommon.resource.getText("ConnectionPropertyPanel_INITIATOR_ADDRESS"),
                vlInitAddress, 0, 2, 1, 1,
                new Insets(6, 0, 6, 0));

        contentPane.placeComponentCaption(
                VxVmCommon.resource.getText("ConnectionPropertyPanel_INITIATOR_SOCKET"),
                vlInitSocket, 0, 3, 1, 1,
                new Insets(6, 0, 6, 0));

        contentPane.placeComponentCaption(
                VxVmCommon.resource.getText("ConnectionPropertyPanel_TARGET_ADDRESS"),
                vlTargetAddress, 0, 4, 1, 1,
                new Insets(6, 0, 6, 0));

        contentPane.placeComponentCaption(
                VxVmCommon.resource.getText("ConnectionPropertyPanel_TARGET_SOCKET"),
                vlTargetSocket, 0, 5, 1, 1,
                new Insets(6, 0, 6, 0));


        contentPane.placeComponentCaption(
                VxVmCommon.resource.getText("ConnectionPropertyPanel_STATE"),
                vlState, 0, 6, 1, 1,
                new Insets(6, 0, 6, 0));


        this.add(contentPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                    GridBagConstraints.NORTHWEST,
                                                    GridBagConstraints.HORIZONTAL,
                                                    new Insets(10, 10, 10, 10),
                                                     0, 0));
    }

    /**
     * Every field is a plain label, so there is nothing to apply. Like the other page methods,
     * this one is final, so subclasses cannot change it.
     */
    public final void onConfirm() {
        //No use of this for Connection
    }

    //Returns title for this panel
    public final String getTitle() {
        // The title is resolved from the resource bundle on each call.
        return VxVmCommon.resource.getText("ConnectionPropertyPanel_TITLE");
    }

    /**
     * Returns the panel itself, already fully built by the constructor.
     */
    public final JComponent getComponent() {
        return this;
    }

}
