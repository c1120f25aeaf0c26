/*
 * Builds a read-only property page for a VmSession: the constructor stores the session and buildUI
 * lays out a session icon and name on the first row, a separator, then captioned rows for the
 * adapter-specific ID, adapter-unique ID, connection count and state, in that order. The rows live
 * in a VContentPanel, which fills this panel's single GridBagLayout cell. The title and component
 * accessors are final, and onConfirm does nothing.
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
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmSession;

public class SessionPropertyPanel extends VPanel implements IPropertyPage {

	private static final long serialVersionUID = 1L;
	private VmSession session;

    public SessionPropertyPanel(VmSession session) {
        this.session = session;
        buildUI();
    }

    private void buildUI() {
    	VContentPanel vcp = new VContentPanel();
    	this.setLayout(new GridBagLayout());
    	VLabel lblIcon = new VLabel(null, VxVmImages.SESSION_LARGE, SwingConstants.LEFT);

        // layout frame
    	VLabel lblNameValue = new VLabel(session.getName());
    	// The numeric count is turned into its decimal text for the label, so a count of 3 shows
    	// as "3".
    	VLabel lblCountValue = new VLabel(new Long(session.getConnectionCount()).toString());
    	VLabel lblSpecValue = new VLabel(session.getAdapterSpecificID());
    	VLabel lblUniqueValue = new VLabel(session.getAdapterUniqueID());
 	    VLabel lblStateValue = new VLabel(session.getState());
 	    VoSeparator sep1 = new VoSeparator();

 	    // row is incremented only on the name, so icon and name share row 0, the separator takes
 	    // row 1 and the four captioned rows take rows 2 to 5.
 	    int row = 0;
		vcp.add(lblIcon, new GridBagConstraints(0, row, 1, 1, 1.0 , 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6,0,3,0), 0, 0 ));
		vcp.add(lblNameValue, new GridBagConstraints(1, row++, 1, 1, 1.0 , 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6,0,3,0), 0, 0 ));

		vcp.placeComponent(sep1, 0, row++, 2, 1);
		vcp.placeComponentCaption(VxVmCommon.resource.getText("SessionPropertyPanel_SPECIFIC") , lblSpecValue, 0, row++, 1, 1, new Insets(6,0,6,0));
		vcp.placeComponentCaption(VxVmCommon.resource.getText("SessionPropertyPanel_UNIQUE") , lblUniqueValue, 0, row++, 1, 1, new Insets(6,0,6,0));
	  	vcp.placeComponentCaption(VxVmCommon.resource.getText("SessionPropertyPanel_CONNECTION_COUNT") , lblCountValue, 0, row++, 1, 1, new Insets(6,0,6,0));
		vcp.placeComponentCaption(VxVmCommon.resource.getText("SessionPropertyPanel_STATE")  , lblStateValue, 0, row++, 1, 1 , new Insets(6,0,6,0));

	  	// The content panel sits in this panel's only cell with a 10-pixel margin on every side.
	  	this.add(vcp, new GridBagConstraints(0, 0, 1, 1, 1.0 , 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,10,10,10), 0, 0 ));
    }

    /**
     * Every value is a label, so confirming has nothing to save.
     */
    public final void onConfirm() {
	}

  	public final String getTitle() {
    	return VxVmCommon.resource.getText("SessionPropertyPanel_TITLE");
  	}

    public final JComponent getComponent() {
    	return (JComponent)this;
  	}

}
