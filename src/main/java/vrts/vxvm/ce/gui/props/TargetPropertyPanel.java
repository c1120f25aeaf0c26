/*
 * Builds a read-only property page for a VmTarget: a header row with the large target icon and the
 * target name, a separator, then captioned rows for the target's alias, its status text and a
 * localized yes/no for its CHAP flag. All values are read once, when the constructor calls
 * buildUI, so the page shows a snapshot and does not follow later changes to the target. The panel
 * is its own IPropertyPage component, and confirming it does nothing.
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
import vrts.vxvm.util.objects2.VmTarget;

public class TargetPropertyPanel extends VPanel implements IPropertyPage
{
    private static final long serialVersionUID = 1L;
  
    /**
     * Set before buildUI runs, and buildUI reads its name, alias, status and CHAP flag at once, so
     * the constructor needs a non-null target.
     */
    private VmTarget target;
    
    public TargetPropertyPanel(VmTarget target)
    {
                this.target = target;
	        buildUI(); 
    }     

   
    private void buildUI()
     {
              final int LEFT  = 2;
        
              VLabel lblNameValue = null;
              VLabel lblTargetStatus = null;
              VLabel lblTargetAlias = null;
              VLabel lblTargetChap = null;

              VoSeparator separatorImage = null;
              VContentPanel   grouping = null;

	      VLabel lblImage = new VLabel(null, VxVmImages.TARGET_LARGE, LEFT);
	      
              lblNameValue = new VLabel(target.getName());
	      grouping = new VContentPanel();
	      

              lblTargetAlias = new VLabel(target.getAlias());

             lblTargetStatus = new VLabel(target.getStatusString());


            // The boolean from getChap() is shown as the localized YES_ID or NO_ID text, and the
            // empty initial value is replaced in both branches.
            String chapstatus = "";
            if(target.getChap()) chapstatus = vrts.vxvm.ce.VxVmCommon.resource.getText("YES_ID");
            else chapstatus = vrts.vxvm.ce.VxVmCommon.resource.getText("NO_ID");
            lblTargetChap = new VLabel(chapstatus);
          
	      separatorImage = new VoSeparator();
	    
	      // The outer GridBagLayout holds only the grouping panel, anchored top-left with a
	      // 10-pixel margin; inside it the icon and name share row 0, the separator spans both
	      // columns of row 1, and alias, status and CHAP take rows 2 to 4.
	      setLayout(new GridBagLayout());
	      grouping.add(  lblImage, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6,0,3,0), 0, 0));
	      grouping.add(  lblNameValue, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,  new Insets(6,0,3,0), 0, 0));
	      grouping.placeComponent( separatorImage,  0, 1, 2, 1);
	      grouping.placeComponentCaption(vrts.vxvm.ce.VxVmCommon.resource.getText("TargetPropertyPanel_ALIAS"), lblTargetAlias, 0, 2, 1, 1,  new Insets(6, 0, 6, 0));

       
              grouping.placeComponentCaption(vrts.vxvm.ce.VxVmCommon.resource.getText("TargetPropertyPanel_STATUS"), lblTargetStatus, 0, 3, 1, 1,  new Insets(6, 0, 6, 0));
              grouping.placeComponentCaption(vrts.vxvm.ce.VxVmCommon.resource.getText("TargetPropertyPanel_CHAP"), lblTargetChap, 0, 4, 1, 1,  new Insets(6, 0, 6, 0));

              add( grouping, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,10,10,10), 0, 0 )); 
	      }	

	
	public void onConfirm() { }

	public String getTitle() { return vrts.vxvm.ce.VxVmCommon.resource.getText("InitiatorPropertyPanel_TITLE"); }

	public JComponent getComponent() { return this; }

}
