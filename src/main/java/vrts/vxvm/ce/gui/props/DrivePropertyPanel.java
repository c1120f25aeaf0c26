/*
 * Shows a drive's properties as a display-only page. The constructor stores the VmDrive and calls
 * buildUI, which reads the drive's name, size, status, slot and bus into labels. An icon and the
 * name form a header row above a separator. Captioned rows for size, status, slot and bus follow,
 * all in one content panel placed in this panel. getTitle gives the localized page title and
 * getComponent hands the host this panel. onConfirm does nothing, so no value is written back.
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
import vrts.onegui.vm.util.VNumUtil;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmDrive;

/**
 * This is the panel which makes up the Lun property sheet.
 */

public class DrivePropertyPanel extends VPanel implements IPropertyPage {

    // Drive object
    private VmDrive object;
    private static final long serialVersionUID = 1L;

    /**
	 * Constructor for DrivePropertyPanel
	 */
    public DrivePropertyPanel(VmDrive object) {
        super();
        // Must be assigned before buildUI, which reads every displayed value from it; a null drive
        // fails there with a NullPointerException.
        this.object = object;
        buildUI();
    }

    /**
	 * build the user interface
	 */
    private void buildUI() {
        VContentPanel panel = new VContentPanel();
        setLayout(new GridBagLayout());
        final int BYTES_PER_KB = 512;
        // Block size of this drive's data, passed to the size formatter so the raw size is
        // converted using the drive's own block size.
        int blockSize = VxVmCommon.getBlockSize(object.getIData());
        VLabel Icon = new VLabel(null, VxVmImages.LUN_LARGE, SwingConstants.LEFT);
        VLabel data = new VLabel(object.getName());
        String SizeinKB = VNumUtil.sizeToGridDisplayUnits(object.getSize(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blockSize);
        VLabel size = new VLabel(SizeinKB);
        VLabel status = new VLabel(object.getStatusStr());
        // The slot is boxed as a Long and shown as plain decimal text, so a slot of 3 shows as
        // "3".
        String slotNumber = new Long(object.getSlot()).toString();
        VLabel slot = new VLabel(slotNumber);
        // Holds the drive's bus value as decimal text for the bus row, in the same way as the
        // slot.
        String enclosure = new Long(object.getBus()).toString();
        VLabel bus = new VLabel(enclosure);
        VoSeparator separator = new VoSeparator();
        panel.add(Icon, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(6, 0, 3, 0), 0, 0));
        panel.add(data, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(6, 0, 3, 0), 0, 0));
        // The separator spans both columns on row 1, and caption rows 2 to 5 follow in the order
        // size, status, slot, bus.
        panel.placeComponent(separator, 0, 1, 2, 1);
        panel.placeComponentCaption(VxVmCommon.resource.getText("DrivePropertyPanel_SIZE"), size, 0, 2, 1, 1, new Insets(6, 0, 6, 0));
        panel.placeComponentCaption(VxVmCommon.resource.getText("DrivePropertyPanel_STATUS"), status, 0, 3, 1, 1, new Insets(6, 0, 6, 0));
        panel.placeComponentCaption(VxVmCommon.resource.getText("DrivePropertyPanel_SLOT"), slot, 0, 4, 1, 1, new Insets(6, 0, 6, 0));
        panel.placeComponentCaption(VxVmCommon.resource.getText("DrivePropertyPanel_BUS"), bus, 0, 5, 1, 1, new Insets(6, 0, 6, 0));
        // The content panel fills row 0 of this panel, stretched horizontally with a 10-pixel
        // margin on every side.
        add(panel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
    }

    /**
	 * 
	 * Method onConfirm.
	 */
    public void onConfirm() {
    }

    /**
	 * 
	 * Method getTitle.
	 * @return String
	 */
    public String getTitle() {
        return VxVmCommon.resource.getText("DrivePropertyPanel_TITLE");
    }

    /**
	 * 
	 * Method getComponent.
	 * @return JComponent
	 */
    public JComponent getComponent() {
        return this;
    }
}
