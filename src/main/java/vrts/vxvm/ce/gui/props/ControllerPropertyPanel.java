/*
 * Builds a read-only property page for a controller, repeating a block of fields once for each
 * enclosure the controller reports. Each block shows the controller's icon, name, physical name
 * and enabled flag, plus that enclosure's text. The controller values are therefore the same in
 * every block. The constructor stores the controller and lays out the page once, and onConfirm
 * writes nothing back.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.Controller;

public class ControllerPropertyPanel  extends VPanel
                                      implements IPropertyPage
{
    /**
     * Must be non-null and must return a non-null enclosure vector, because both are dereferenced
     * without checks.
     */
    private Controller controller;
    private final static long serialVersionUID = 1;

    // Constructor
    public ControllerPropertyPanel( Controller controller)
    {
        this.controller = controller;
        buildUI();
    }

    // Builds Panel to display various fields of Controller Object
    private void buildUI()
    {
        VContentPanel contentPane = new VContentPanel();
        this.setLayout(new GridBagLayout());

        // Labels are built once per enclosure, and each pass places them into its own rows
        // of one content panel. With an empty enclosure list nothing is added and the page stays
        // blank.
        Vector vEnclosurelist=controller.getEnclosures();
        for ( int i = 0; i < vEnclosurelist.size(); i++ )
        {
            Object enclosureObj=vEnclosurelist.elementAt(i);
            // Each enclosure takes five grid rows. For the third enclosure (i = 2), row is 10:
            // header on row 10, separator on 11, and the captioned fields on rows 12 to 14.
            int row = i * 5;

            VLabel  vlIcon = new VLabel((String)null, VxVmImages.CONTROLLER_LARGE, SwingConstants.LEFT);
            VLabel  vlName = new VLabel(controller.getName());
            // The enclosure element is shown through its toString text, whatever its actual type.
            VLabel vlEnclosureName = new VLabel(enclosureObj.toString());
            VLabel vlPhysicalName = new VLabel(controller.getPhysname());
            // The controller's boolean enabled flag becomes the localized yes or no text.
            VLabel vlEnabled = new VLabel();
            if(controller.getEnabled())
                vlEnabled.setText(VxVmCommon.resource.getText("YES_ID"));
            else
                vlEnabled.setText(VxVmCommon.resource.getText("NO_ID"));

            VoSeparator vSeparator = new VoSeparator();

            // Header row: the icon goes in column 0 and the controller name in column 1.
            contentPane.add(vlIcon, new GridBagConstraints(0, row, 1, 1, 1.0, 1.0,
                                                        GridBagConstraints.NORTHWEST,
                                                        GridBagConstraints.HORIZONTAL,
                                                        new Insets(6, 0, 3, 0),
                                                        0, 0));
            contentPane.add(vlName, new GridBagConstraints(1, row, 1, 1, 1.0, 1.0,
                                                        GridBagConstraints.NORTHWEST,
                                                        GridBagConstraints.HORIZONTAL,
                                                        new Insets(6, 0, 3, 0),
                                                        0, 0));
            // The separator on row 1 of each pass spans both columns, and the captioned fields start at row 2.
            contentPane.placeComponent(vSeparator, 0, row + 1, 2, 1);

            // The captioned fields in each block are, in order, enclosure name, physical name and
            // enabled. They are keyed by resource text and placed at offsets 2, 3 and 4 from the
            // block's first row.
            contentPane.placeComponentCaption(
                    VxVmCommon.resource.getText("ControllerPropertyPanel_ENCLOSURE_NAME"),
                    vlEnclosureName, 0, row + 2, 1, 1,
                    new Insets(6, 0, 6, 0));

            contentPane.placeComponentCaption(
                    VxVmCommon.resource.getText("ControllerPropertyPanel_PHYSICAL_NAME"),
                    vlPhysicalName, 0, row + 3, 1, 1,
                    new Insets(6, 0, 6, 0));

            contentPane.placeComponentCaption(
                    VxVmCommon.resource.getText("ControllerPropertyPanel_ENABLED"),
                    vlEnabled, 0, row + 4, 1, 1,
                    new Insets(0, 0, 6, 0));


            // Puts the content panel into cell 0,0 of this panel with a 10-pixel margin on every
            // side. The same constraints are used on every pass.
            this.add(contentPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                        GridBagConstraints.NORTHWEST,
                                                        GridBagConstraints.HORIZONTAL,
                                                        new Insets(10, 10, 10, 10),
                                                         0, 0));
        }
    }

    /**
     * Every field is a label, so there is nothing to apply.
     */
    public void onConfirm() {
        //No use of this for Controller
    }

    //Returns title for this panel
    public String getTitle() {
        // The title is resolved from the resource bundle on each call.
        return VxVmCommon.resource.getText("ControllerPropertyPanel_TITLE");
    }

    public JComponent getComponent() {
        // Returns the panel itself, already built by the constructor.
        return this;
    }

}
