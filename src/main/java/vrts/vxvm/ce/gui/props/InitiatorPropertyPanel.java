/*
 * Builds a read-only property page for an initiator: a header row with a large initiator icon and
 * the initiator's name, a separator, then a captioned alias row. All of it sits in a VContentPanel
 * that fills a one-cell GridBagLayout with a 10-pixel margin. The panel reads the initiator only
 * while it is built, so later changes to the initiator are not shown.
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
import vrts.vxvm.util.objects2.VmInitiator;

public class InitiatorPropertyPanel extends VPanel  implements IPropertyPage {

    private static final long	serialVersionUID = 1L;

    /**
     * Must be non-null before buildUI runs, since the name and alias labels read from it.
     */
    private VmInitiator		initiator      = null;

    public InitiatorPropertyPanel(VmInitiator initiator){

	this.initiator = initiator;

	buildUI();
    }
    
    private void buildUI(){
	VContentPanel contentPanel = new VContentPanel();
	this.setLayout(new GridBagLayout());
	VLabel 	iconLbl         = new VLabel(null,VxVmImages.INITIATOR_LARGE, VLabel.LEFT);
	VLabel		nameLbl          = new VLabel(initiator.getName());
	VLabel		aliasLbl       = new VLabel(initiator.getAlias());
	VoSeparator     sep             = new VoSeparator();

	// Row 0 puts the icon in column 0 and the name in column 1. Both anchor north-west and stretch
	// horizontally.
	contentPanel.add(iconLbl,      	new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));
	contentPanel.add(nameLbl,      	new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));
	// The separator spans both columns of row 1, under the header.
	contentPanel.placeComponent(sep, 0, 1, 2, 1);
	Insets  insets = new Insets(6, 0,  6, 0);
	// The caption text comes from a resource bundle key. The alias sits in row 2 with 6 pixels
	// above and below.
	contentPanel.placeComponentCaption(VxVmCommon.resource.getText("InitiatorPropertyPanel_ALIAS"),	    	aliasLbl,   	0, 2, 1, 1, insets);

	this.add(contentPanel,         new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public String getTitle() {
	return VxVmCommon.resource.getText("InitiatorPropertyPanel_TITLE");
    }

    @Override
    public JComponent getComponent() {
	return this;
    }

}
