/*
 * Shows a read-only information dialog about the connected server. It lists the product name,
 * chosen by whether the server's misc object reports DMPSA, then the server's product version,
 * then the client extension build read from the vxvm_build resource bundle. The misc object is
 * resolved once in the constructor, while each actionPerformed call builds a fresh text area and a
 * new dialog on the console's parent frame.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.VTextArea;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;
import javax.swing.JOptionPane;

//Action to display about server dialog

public class AboutServerAction extends AbstractAction {
   private static final long serialVersionUID = 1L;
    /**
     * The object this dialog describes; it is also used to localize the dialog title.
     */
    private IData mobj = null;
    private VmMisc misc = null;
    
    public AboutServerAction(IData obj,  ImageIcon ii) {
	super(VxVmCommon.resource.getText("ABOUT_SERVER"),  ii);
	mobj = obj;
	// Looked up once here and reused by every actionPerformed call for both the DMPSA check and
	// the version string.
	misc = VmObjectFactory.getMiscObject(mobj);
    }
     /** 
      * Invoked when an action occurs.
      * @param ae action event
      */ 

    public final void actionPerformed(ActionEvent ae) {
	
	VBaseFrame parent = (VBaseFrame) Environment.getParentFrame();
	String label = VxVmCommon.getLocalizedDialogTitle("ABOUT_SERVER_TITLE",
							  mobj);
	String productName;
	VTextArea servertext = new VTextArea(3,40);
	servertext.setEditable(false);
	// The DMPSA flag only selects which product-name resource key is shown; the rest of the text
	// is the same either way.
	if (misc.isDMPSA()) {
	    productName = VxVmCommon.resource.getString("PRODUCT_NAME_DMPSA");
	}
	else {
	    productName = VxVmCommon.resource.getString("PRODUCT_NAME");
	}
	String productID = VxVmCommon.resource.getString("PRODUCT_ID");
	servertext.append(productID + " " + productName + "\n");
	String versionText = VxVmCommon.resource.getString("VERSION_ID");
	servertext.append(versionText + " " + misc.getProductVersion() + "\n");
	ResourceBundle _nlsResource = null;
	String resourceName =  "vxvm_build";
	// getBundle throws MissingResourceException when no vxvm_build bundle can be found, and
	// getString does the same when the bundle has no build key. Neither exception is caught here.
	_nlsResource = ResourceBundle.getBundle(resourceName);
        String clientVersion =  _nlsResource.getString("build");
	String clientVersionID = VxVmCommon.resource.getString("CLIENT_EXTENSION_ID");
	clientVersionID = clientVersionID + " " + clientVersion;
	servertext.append(clientVersionID + "\n");
	// Gives the text area the look-and-feel's ControlBackgroundColor; UIManager.getColor returns
	// null when that key is undefined.
	Color bColor = UIManager.getColor("ControlBackgroundColor");
	servertext.setBackground(bColor);
	// 1: information message
	VOptionPane.showMessageDialog(parent, servertext, label,
				      JOptionPane.INFORMATION_MESSAGE);
    }
}
