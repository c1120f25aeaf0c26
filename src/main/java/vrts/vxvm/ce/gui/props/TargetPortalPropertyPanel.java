/*
 * Builds a read-only property tab for a VmTargetPortal. buildUI reads the portal's name, address,
 * initiator, initiator port, socket, CHAP setting, IPsec flag and state once, converts the numeric
 * and boolean values into display text, and places them as captioned rows in a VContentPanel.
 * Nothing is written back to the portal: onConfirm is empty, and the final IPropertyPage methods
 * cannot be overridden.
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
import vrts.vxvm.util.objects2.VmTargetPortal;

/**
 * A panel representing a target portal for use
 * with the property dialog. It implements IPropertyPage to be able to display
 * this panel as a tab on the Tabbed Property Dialog.
 */
public class TargetPortalPropertyPanel extends VPanel implements IPropertyPage {

    private static final long serialVersionUID = 1L;
    /**
     * The portal shown by this tab; it is read only in buildUI.
     */
    private VmTargetPortal targetPortal;

    public TargetPortalPropertyPanel(VmTargetPortal targetPortal) {
        // Must be assigned before buildUI runs, because every displayed value is read from this
        // field; a null portal would fail at the first getter.
        this.targetPortal = targetPortal;
        buildUI();
    }

    private void buildUI() {
        VContentPanel panel = new VContentPanel();
        setLayout(new GridBagLayout());

        VLabel image = new VLabel(null, VxVmImages.TARGETPORTAL_LARGE,
                VLabel.LEFT);
        VLabel name = new VLabel(targetPortal.getName());
        VLabel address = new VLabel(targetPortal.getAddress());
        VLabel initiator = new VLabel(targetPortal.getInitiatorName());
        // Long values are shown as decimal text; for example, a port number of 5 displays "5".
        VLabel initiatorPort = new VLabel(new Long(targetPortal
                .getInitiatorPortNumber()).toString());
        VLabel socket = new VLabel(new Long(targetPortal.getSocket())
                .toString());
        // Starts empty, so any CHAP code other than 0, 1 or 2 shows as a blank value.
        String CHAPType = "";
        long CHAP = targetPortal.getChap();
        // 0 = none, 1 = enabled, 2 = mutual
        if (CHAP == 0L)
            CHAPType = VxVmCommon.resource.getText("NO_ID");
        else if (CHAP == 1L)
            CHAPType = VxVmCommon.resource.getText("YES_ID");
        else if (CHAP == 2L)
            CHAPType = VxVmCommon.resource.getText("TargetPortalPropertyPanel_MUTUAL");
        VLabel chap = new VLabel(CHAPType);
        String ipsecType = "";
        // The IPsec flag maps to the same shared yes/no resource texts that CHAP codes 0 and 1
        // use.
        if (targetPortal.getIpsec())
            ipsecType = VxVmCommon.resource.getText("YES_ID");
        else
            ipsecType = VxVmCommon.resource.getText("NO_ID");
        VLabel ipsec = new VLabel(ipsecType);

        VLabel state = new VLabel(targetPortal.getState());

        VoSeparator separator = new VoSeparator();

        // The icon and name share row 0 and the separator fills row 1. Rows 2 to 8 hold address,
        // initiator, CHAP, initiator port, IPsec, socket and state, in that order.
        panel.add(image, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6,
                        0, 3, 0), 0, 0));
        panel.add(name, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6,
                        0, 3, 0), 0, 0));
        panel.placeComponent(separator, 0, 1, 2, 1);
        panel.placeComponentCaption(VxVmCommon.resource
                .getText("TargetPortalPropertyPanel_ADDRESS"), address, 0, 2,
                1, 1, new Insets(6, 0, 6, 0));
        panel.placeComponentCaption(VxVmCommon.resource
                .getText("TargetPortalPropertyPanel_INITIATOR"), initiator, 0,
                3, 1, 1, new Insets(6, 0, 6, 0));
        panel.placeComponentCaption(VxVmCommon.resource
                .getText("TargetPortalPropertyPanel_CHAP"), chap, 0, 4, 1, 1,
                new Insets(6, 0, 6, 0));
        panel.placeComponentCaption(VxVmCommon.resource
                .getText("TargetPortalPropertyPanel_INITIATORPORT"),
                initiatorPort, 0, 5, 1, 1, new Insets(6, 0, 6, 0));
        panel.placeComponentCaption(VxVmCommon.resource
                .getText("TargetPortalPropertyPanel_IPSEC"), ipsec, 0, 6, 1,
                1, new Insets(6, 0, 6, 0));
        panel.placeComponentCaption(VxVmCommon.resource
                .getText("TargetPortalPropertyPanel_SOCKET"), socket, 0, 7, 1,
                1, new Insets(6, 0, 6, 0));
        panel.placeComponentCaption(VxVmCommon.resource
                .getText("TargetPortalPropertyPanel_STATE"), state, 0, 8, 1, 1,
                new Insets(6, 0, 6, 0));

        // The content panel fills the single cell of this panel, anchored top-left with a 10-pixel
        // margin on every side.
        add(panel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
                        10, 10, 10, 10), 0, 0));
    }

    /**
     * Implements interface <code>IPropertyPage</code>.
     */
    public final void onConfirm() {
    } // we don't allow changes

    /**
     * Implements interface <code>IPropertyPage</code>.
     * Returns descriptive title of this panel.
     */
    public final String getTitle() {
        // The tab title is looked up by key through VxVmCommon.resource.
        return VxVmCommon.resource.getText("TargetPortalPropertyPanel_TITLE");
    }

    /**
     * Implements interface <code>IPropertyPage</code>.
     * Returns <code>this</code>.
     */
    public final JComponent getComponent() {
        return this;
    }

}
