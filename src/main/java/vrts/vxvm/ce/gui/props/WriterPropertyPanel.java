/*
 * Displays a VmWriter's properties: an icon with the writer's name, then its state, vendor and
 * number of components, framed by two separators. The constructor stores the writer and calls
 * buildUI once, so the values are a snapshot taken at construction. The panel is its own
 * IPropertyPage component and has no confirm action.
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
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmWriter;

public class WriterPropertyPanel extends VPanel implements IPropertyPage
{
    private static final long serialVersionUID = 1L;
  
    private VLabel lblNameValue;
    private VLabel lblStateValue;
    private VLabel lblVendor;
    private VLabel lblComponents;
   
    private VmWriter writer;
    
    /**
     * The writer must be non-null, because buildUI reads its name, state, vendor and component
     * list straight away.
     */
    public WriterPropertyPanel(VmWriter writer)
    {
                this.writer = writer;
	        buildUI(); 
    }     

   
    private void buildUI()
     {
        	final int LEFT  = 2;
        
        	VLabel lblImage = new VLabel(null, VxVmImages.WRITER_LARGE, LEFT);
 
              	lblNameValue = new VLabel(writer.getName());
	      	VContentPanel grouping = new VContentPanel();

              	lblStateValue = new VLabel(writer.getState());
              	lblVendor = new VLabel(writer.getVendor());
	        // Only the count of components is shown, taken from the size of getComponents(), which
	        // must return a non-null collection; with three components the label reads 3.
	        String comp = new Integer(writer.getComponents().size()).toString();
	       	lblComponents = new VLabel(comp);
	       
	      	// Row counter: row 0 holds icon and name, 1 a separator, 2 state, 3 vendor, 4
	      	// components, and 5 a closing separator spanning both columns.
	      	int row =0;

	      	setLayout(new GridBagLayout());
	      	grouping.add(lblImage, new GridBagConstraints(0, row, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6,0,3,0), 0, 0));
	      	grouping.add( lblNameValue, new GridBagConstraints(1, row++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,  new Insets(6,0,3,0), 0, 0));


	      	grouping.placeComponent( new VoSeparator(),  0, row++, 2, 1);

		grouping.placeComponentCaption(vrts.vxvm.ce.VxVmCommon.resource.getText("WriterPropertyPanel_STATE"), lblStateValue, 0, row++, 1, 1,  new Insets(6, 0, 6, 0));

              	// Vendor and components use a 3-pixel bottom inset instead of the 6 used for
              	// state, so they sit closer to the row below.
              	grouping.placeComponentCaption(vrts.vxvm.ce.VxVmCommon.resource.getText("WriterPropertyPanel_VENDOR"), lblVendor, 0, row++, 1, 1,  new Insets(6, 0, 3, 0));

              	grouping.placeComponentCaption(vrts.vxvm.ce.VxVmCommon.resource.getText("WriterPropertyPanel_COMPONENTS"), lblComponents, 0, row++, 1, 1,  new Insets(6, 0, 3, 0));

	      	grouping.placeComponent( new VoSeparator(),  0, row++, 2, 1);


              	add( grouping, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,10,10,10), 0, 0 )); 
	      
      }

	
	public void onConfirm() { }

	public String getTitle() { return vrts.vxvm.ce.VxVmCommon.resource.getText("WriterPropertyPanel_TITLE"); }

	public JComponent getComponent() { return this; }

}
