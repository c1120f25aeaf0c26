/*
 * Builds a minimal property page for a VmObject shown as a group node: a category icon beside the
 * object's name and nothing else. The icon defaults to the disk category image and is replaced
 * only when VxVmCommon reports the object as a generic group whose type matches one of six node
 * kinds. The page is built once in the constructor, is its own IPropertyPage component, and
 * confirming it does nothing.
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
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObject;

public class VmGroupPropertyPanel  extends VPanel implements IPropertyPage
{
    private static final long serialVersionUID = 1L;

    private VLabel         lblNameValue;

    private VmObject vmObject;

    public VmGroupPropertyPanel(VmObject vmObject)
    {
	this.vmObject = vmObject;
	buildUI();
    }

    private void buildUI()
    {
        final int LEFT  = 2;

        // Default icon, kept for objects that are not generic groups and for generic group types
        // that match none of the branches below.
        ImageIcon icon = VxVmImages.DISK_CATEGORY_LARGE;
    
        if( vrts.vxvm.ce.VxVmCommon.isGenericGroup(this.vmObject.getIData()))
         {
		// Example: a generic group whose type equals VOLUME_GROUP_NODE gets VOLUME_CATEGORY_LARGE,
		// while DISK_GROUP_NODE maps to the same image as the default.
		int nodetype = vrts.vxvm.ce.VxVmCommon.getTypeOfGenericGroup(this.vmObject.getIData());
                if(nodetype ==  vrts.vxvm.ce.VxVmCommon.DG_GROUP_NODE)
                    icon = VxVmImages.DISK_GROUP_CATEGORY_LARGE;
                else if(nodetype ==  vrts.vxvm.ce.VxVmCommon.VOLUME_GROUP_NODE)
                    icon = VxVmImages.VOLUME_CATEGORY_LARGE;
                else if(nodetype ==  vrts.vxvm.ce.VxVmCommon.DISK_GROUP_NODE)
                    icon = VxVmImages.DISK_CATEGORY_LARGE;
                else if(nodetype ==  vrts.vxvm.ce.VxVmCommon.CDROM_GROUP_NODE)
                    icon = VxVmImages.CDROM_CATEGORY_LARGE;
                else if(nodetype ==  vrts.vxvm.ce.VxVmCommon.CONTROLLER_GROUP_NODE)
                    icon = VxVmImages.CONTROLLER_CATEGORY_LARGE;
                else if(nodetype ==  vrts.vxvm.ce.VxVmCommon.ENCLOSURE_GROUP_NODE)
                    icon = VxVmImages.ENCLOSURE_CATEGORY_LARGE;

       }

	 VLabel lblImage = new VLabel(null,icon, LEFT);

	lblNameValue = new VLabel(this.vmObject.getName());

	setLayout(new GridBagLayout());
      	VContentPanel grouping = new VContentPanel();

	// The page has a single row, columns 0 and 1 of row 0; the outer panel adds a 10-pixel margin
	// around it.
	grouping.add(lblImage, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6,0,3,0), 0, 0));
	grouping.add( lblNameValue, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,  new Insets(6,0,3,0), 0, 0));


	add( grouping, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
					  GridBagConstraints.HORIZONTAL, new Insets(10,10,10,10), 0, 0 ));

    }

    public void onConfirm() { }

    public String getTitle() { return vrts.vxvm.ce.VxVmCommon.resource.getText("GroupPropertyPanel_TITLE"); }

    public JComponent getComponent() { return this; }
}
