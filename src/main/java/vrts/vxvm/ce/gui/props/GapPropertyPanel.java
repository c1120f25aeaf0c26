/*
 * Shows a gap's size and disk offset as a display-only page. The constructor stores the VmGap and
 * calls buildUI. buildUI builds a fixed name header with an icon, a separator, and two
 * non-editable numeric combos for size and offset set to the gap's block size. getTitle gives the
 * localized title and getComponent returns this panel. onConfirm does nothing.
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
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmGap;

/**
 * This is the panel which makes up the Gap property sheet.
 */

public class GapPropertyPanel extends VPanel implements IPropertyPage {

    // Private fields
    private static final long serialVersionUID = 1L;

    /**
     * Header text taken from a fixed resource, not from the gap.
     */
    private VLabel lblNameValue;

    /**
     * Gap size shown from its decimal string, with edit off and conversion on.
     */
    private VDecIntTextCombo cmbSize;

    /**
     * Gap's offset on the disk, configured the same way as the size combo.
     */
    private VDecIntTextCombo cmbDiskOffset;

    private VmGap gap;

    /**
	 * Constructor for GapPropertyPanel
	 */
    public GapPropertyPanel(VmGap gap) {
        super();
        this.gap = gap;
        buildUI();
    }

    /**
	 * build the user interface
	 */
    private void buildUI() {
        VLabel lblIcon = new VLabel(null, VxVmImages.GAP_LARGE, SwingConstants.LEFT);
        lblNameValue = new VLabel(VxVmCommon.resource.getText("GAP_ID"));
        cmbSize = new VDecIntTextCombo(new Long(gap.getSize()).toString(), 12, 0, 0);
        // Block size of the gap's data, given to both combos so their conversion uses the same
        // block size.
        int blocksize = VxVmCommon.getBlockSize(gap.getIData());
        cmbSize.setBlockSize(blocksize);
        // Edit and conversion settings are applied identically to both combos, each after its
        // block size is set.
        cmbSize.enableEdit(false);
        cmbSize.enableConversion(true);
        cmbDiskOffset = new VDecIntTextCombo(new Long(gap.getOffset()).toString(), 12, 0, 0);
        cmbDiskOffset.setBlockSize(blocksize);
        cmbDiskOffset.enableEdit(false);
        cmbDiskOffset.enableConversion(true);
        setLayout(new GridBagLayout());
        VContentPanel contentPanel = new VContentPanel();
        int row = 0;
        contentPanel.add(lblIcon, new GridBagConstraints(0, row, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new java.awt.Insets(6, 0, 3, 0), 0, 0));
        // Post-increment puts the name beside the icon on row 0 and moves row to 1 for the
        // separator; size and offset then take rows 2 and 3.
        contentPanel.add(lblNameValue, new GridBagConstraints(1, row++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new java.awt.Insets(6, 0, 3, 0), 0, 0));
        contentPanel.placeComponent(new VoSeparator(), 0, row++, 2, 1);
        contentPanel.placeComponentCaption(VxVmCommon.resource.getText("GapPropertyPanel_SIZE"), cmbSize, 0, row++, 1, 1, new Insets(6, 0, 6, 0));
        contentPanel.placeComponentCaption(VxVmCommon.resource.getText("GapPropertyPanel_OFFSET"), cmbDiskOffset, 0, row++, 1, 1, new Insets(0, 0, 6, 0));
        add(contentPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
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
        return VxVmCommon.resource.getText("GapPropertyPanel_TITLE");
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
