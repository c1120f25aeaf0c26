/*
 * Builds a read-only property page for a node: an icon chosen by the node's type and the node's
 * name, a separator, then captioned type and alias rows. These sit in a VContentPanel inside a
 * one-cell GridBagLayout with a 10-pixel margin. Values are read once, during construction.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmNode;

public class NodePropertyPanel extends VPanel  implements IPropertyPage {

    private static final long	serialVersionUID = 1L;

    /**
     * Read by buildUI during construction, so it must be non-null when the constructor runs.
     */
    private VmNode	object           = null;

    public NodePropertyPanel(VmNode o){

	object = o;

	buildUI();
    }

    private void buildUI(){

	VContentPanel contentPanel = new VContentPanel();

	this.setLayout(new GridBagLayout());

	// Types 1 and 2 both show the large target icon. Any other type keeps the folder icon; for
	// example, type 3 shows a folder.
	ImageIcon icon = VxVmImages.FOLDER;
	if(object.getType() == 1L) {
	    icon = VxVmImages.TARGET_LARGE;
	}
	else if(object.getType() == 2L) {
	    icon = VxVmImages.TARGET_LARGE;
	}
	
	VLabel 	iconLbl         = new VLabel(null, icon, VLabel.LEFT);
	VLabel		nameLbl          = new VLabel(object.getName());
	VLabel		aliasLbl       = new VLabel(object.getAlias());
	VLabel		typeLbl       = new VLabel(object.getTypeStr());
	VoSeparator     sep             = new VoSeparator();

	// Row 0 puts the icon in column 0 and the name in column 1, and the separator below spans both
	// columns.
	contentPanel.add(iconLbl,      	new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));
	contentPanel.add(nameLbl,      	new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));
	contentPanel.placeComponent(sep, 0, 1, 2, 1);
	Insets  insets = new Insets(6, 0,  6, 0);
	// Type sits in row 2 and alias in row 3. Each row has 6 pixels above and below and takes its
	// caption from the resource bundle.
	contentPanel.placeComponentCaption(VxVmCommon.resource.getText("NodePropertyPanel_TYPE"),       typeLbl,        0, 2, 1, 1, insets);
	contentPanel.placeComponentCaption(VxVmCommon.resource.getText("NodePropertyPanel_ALIAS"),	    	aliasLbl,   	0, 3, 1, 1, insets);
	this.add(contentPanel,         new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public String getTitle() {
	return VxVmCommon.resource.getText("NodePropertyPanel_TITLE");
    }

    @Override
    public JComponent getComponent() {
	return this;
    }
}
