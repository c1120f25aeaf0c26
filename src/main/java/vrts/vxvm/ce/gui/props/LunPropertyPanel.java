/*
 * Builds a read-only property page for a LUN: a status icon and name header, a separator, then
 * captioned size, status and type rows inside a VContentPanel. The icon depends on the LUN's first
 * target. The size text is formatted using the LUN's block size.
 */
package vrts.vxvm.ce.gui.props;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.onegui.vm.util.VNumUtil;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmLun;
import vrts.vxvm.util.objects2.VmTarget;

public class LunPropertyPanel extends VPanel  implements IPropertyPage {

    private static final long serialVersionUID = 1L;

    /**
     * Read only by buildUI, which runs in the constructor, so it must be set before buildUI is
     * called.
     */
    private VmLun lun = null;

    public LunPropertyPanel(VmLun l){

	lun = l;
	buildUI();
    }

    private void buildUI(){

	VContentPanel contentPanel = new VContentPanel();

	this.setLayout(new GridBagLayout());

	int	blockSize =512;	
	// The block size is read from the LUN's data and passed to the size formatter below.
	blockSize = VxVmCommon.getBlockSize(lun.getIData());


    	ImageIcon icon = VxVmImages.LUN_LARGE;
	Vector targets = lun.getTargets();
	// Only the first target counts. A null or empty list gives the idle icon, status 0 on that
	// target gives the foreign icon, and any other status gives the normal LUN icon.
	ImageIcon tStatus;
	// the icon reflects the status of the first target
	if (targets == null || targets.size() == 0) {
	    tStatus = VxVmImages.LUN_IDLE_LARGE;
	} else if (((VmTarget)targets.elementAt(0)).getStatus() == 0L) {
	    tStatus = VxVmImages.LUN_FOREIGN_LARGE;
	} else {
	    tStatus = VxVmImages.LUN_LARGE;
	}

	
	
	VLabel 	iconLbl         = new VLabel(null, tStatus, VLabel.LEFT);
	VLabel		nameLbl          = new VLabel(lun.getName());	
	// Turns the raw size into display units using the block size read above.
	String tmp = VNumUtil.sizeToGridDisplayUnits(lun.getSize(), (byte)5, VNumUtil.SHORT_DISPLAY,
	    3, blockSize);
	

	VLabel		sizeLbl          = new VLabel(tmp);

	
	VLabel		statusLbl       = new VLabel(lun.getStatusStr());
	VLabel		typeLbl       = new VLabel(lun.getTypesStr());
	VoSeparator     sep             = new VoSeparator();

	contentPanel.add(iconLbl,      	new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));
	contentPanel.add(nameLbl,      	new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 3, 0), 0, 0));
	contentPanel.placeComponent(sep, 0, 1, 2, 1);
	Insets  insets = new Insets(6, 0,  6, 0);
	// Rows 2 to 4 hold size, status and type. Each row has 6 pixels above and below and takes its
	// caption from the resource bundle.
	contentPanel.placeComponentCaption(VxVmCommon.resource.getText("LunPropertyPanel_SIZE"),	    	sizeLbl,   	0, 2, 1, 1, insets);
	contentPanel.placeComponentCaption(VxVmCommon.resource.getText("LunPropertyPanel_STATUS"),	statusLbl,   	0, 3, 1, 1, insets);
	contentPanel.placeComponentCaption(VxVmCommon.resource.getText("LunPropertyPanel_TYPE"),		typeLbl,   	0, 4, 1, 1, insets);
	// Wraps the content in a 10-pixel margin inside the page's single grid cell.
	this.add(contentPanel,         new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));

    }

    @Override
    public void onConfirm() {
    }

    @Override
    public String getTitle() {
	return VxVmCommon.resource.getText("LunPropertyPanel_TITLE");
    }

    @Override
    public JComponent getComponent() {
	return this;
    }

}
