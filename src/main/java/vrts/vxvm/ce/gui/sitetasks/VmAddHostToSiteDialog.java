/*
 * Shows a dialog that asks for a site name and adds the host behind the given data object to that
 * site. The constructor builds the widgets and wires a key filter onto the name field. When OK is
 * pressed, okAction runs validateNames and then doTask; the dialog closes through the parent's
 * okAction only when both return true. The siteName field is the state they share: validateNames
 * writes it from the text field and doTask reads it, so validation must run first.
 */
package vrts.vxvm.ce.gui.sitetasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmAddHostToSite;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
* This class implements Add Host to site 
*/
public class VmAddHostToSiteDialog extends VmTaskDialog {
    private static final long serialVersionUID = 1L;
    private boolean keyENTER = false;
    private String siteName;

    /**
     * @serial Object for which this add host to site is invoked is
     * stored.
     */
    private IData object;
    
    // MAINPANEL
    private JPanel mainPanel;
    // MAIN PANEL/PANEL1
    private JPanel panel1;
    private JLabel lblSiteName;
    private JSeparator separator1;  
    // MAIN PANEL/PANEL2
    private JPanel panel2;
    private JLabel lblSite;
    private JTextField txtSiteName;
    private JSeparator separator2;
    
    
    public VmAddHostToSiteDialog(VBaseFrame parent,
            IData iData, VmIAction vrts_var_actionCaller) {

        // call parent's constructor.
        super(parent, false,
                "Add_Host_To_Site_Dialog",
                new VISISObject(iData));

        // Kept for doTask, which builds both the add-host operation and the misc target object
        // from this same data object.
        object = iData;

        // creating widgets.
        mainPanel = new JPanel();
        panel1 = new JPanel();
        lblSiteName = new JLabel();         
        separator1 = new JSeparator();
        panel2 = new JPanel();
        lblSite = new JLabel();
        // The 25 columns only set the field's preferred width and do not cap input; the
        // 31-character limit is checked later in validateNames.
        txtSiteName = new JTextField(25);
        separator2 = new JSeparator();  

        // creating content panel.
        VContentPanel cp = new VContentPanel();

        // Only used at the end to place mainPanel in the content panel; every other component gets
        // its own inline constraints.
        GridBagConstraints gbc = new GridBagConstraints();
        //prohibit typing of unacceptable characters
        txtSiteName.addKeyListener(new KeyAdapter(){
            public void keyTyped(KeyEvent keyEvent){
                char keyChar = keyEvent.getKeyChar();
                // Only ASCII letters, the digits 0 to 9, backspace, delete, underscore, hyphen and
                // period get through; any other typed character is consumed here and never reaches
                // the field. Pasted text
                // does not go through keyTyped, so the field can still end up holding other
                // characters.
                if (!(keyChar >= 'A' && keyChar <= 'Z')
                        && !(keyChar >= 'a' && keyChar <= 'z')
                        && !(keyChar >= '0' && keyChar <= '9')
                        && keyChar != KeyEvent.VK_BACK_SPACE
                        && keyChar != KeyEvent.VK_DELETE
                        && keyChar != '_'
                        && keyChar != '-'
                        && keyChar != '.')
                {
                    keyEvent.consume();
                }
            };
        });

        // ////////////////////////////mainPanel/////////////////////////////
        // initializing layout.
        mainPanel.setLayout(new GridBagLayout());
        ((GridBagLayout) mainPanel.getLayout()).columnWidths =
            new int[] { 0, 0 };
        ((GridBagLayout) mainPanel.getLayout()).rowHeights =
            new int[] { 0, 0, 0, 0 };
        ((GridBagLayout) mainPanel.getLayout()).columnWeights =
            new double[] { 0.0, 0.0001 };
        ((GridBagLayout) mainPanel.getLayout()).rowWeights =
            new double[] { 0.0, 0.0, 0.0, 0.0001 };

        // //////////////////////mainPanel/Panel 1///////////////////////////
        panel1.setLayout(new GridBagLayout());
        ((GridBagLayout) panel1.getLayout()).columnWidths = new int[] { 0, 0, 0 };
        ((GridBagLayout) panel1.getLayout()).rowHeights = new int[] { 0, 0, 0 };
        ((GridBagLayout) panel1.getLayout()).columnWeights =
            new double[] { 0.0, 0.0, 0.0001 };
        ((GridBagLayout) panel1.getLayout()).rowWeights =
            new double[] { 0.0, 0.0, 0.0001 };

        lblSiteName.setText(VxVmCommon.resource.getText("Add_Host_To_Site_Message"));
        lblSiteName.setAutoscrolls(true);
        // The message label sits in column 1 of row 0 with an 18-pixel left inset, and the
        // separator below spans columns 0 and 1.
        panel1.add(lblSiteName, new GridBagConstraints(1, 0, 1, 1, 0.7, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 18, 10, 0), 0, 0));
        
        panel1.add(
                separator1, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                0, 0, 10, 0), 0, 0));
        mainPanel.add(panel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                0, 0, 5, 0), 0, 0));
        
       
       
        //////////////////// mainPanel/Panel2 ///////////////////////////////
        panel2.setLayout(new GridBagLayout());
        ((GridBagLayout) panel2.getLayout()).columnWidths =
            new int[] { 0, 0, 0, 0 };
        ((GridBagLayout) panel2.getLayout()).rowHeights =
            new int[] { 0, 0, 0 };
        ((GridBagLayout) panel2.getLayout()).columnWeights =
            new double[] { 0.0, 0.0, 0.0, 0.0001 };
        ((GridBagLayout) panel2.getLayout()).rowWeights =
            new double[] { 0.0, 0.0, 0.0001 };

        lblSite.setText(VxVmCommon.resource.getText("Add_Host_To_Site_Name"));
        // The mnemonic on the label works together with setLabelFor further down, so the mnemonic
        // key moves focus into the text field.
        MnemonicUtil.setMnemonicToControl(
                VxVmCommon.resource.getMnemonic("Add_Host_To_Site_Name"),
                lblSite);
        lblSite.setHorizontalAlignment(SwingConstants.RIGHT);
        lblSite.getAccessibleContext()
            .setAccessibleDescription(VxVmCommon.resource.getText("Add_Host_To_Site_Name"));
        // The label spans grid columns 0 and 1 and the field sits in column 2. Their x-weights of
        // 0.4 and 0.9 decide how extra width is shared between them.
        panel2.add(lblSite, new GridBagConstraints(0, 0, 2, 1, 0.4, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                10, 15, 0, 5), 2, 0));
        panel2.add(txtSiteName, new GridBagConstraints(2, 0, 1, 1, 0.9, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                10, 0, 0, 0), 0, 0));
        lblSite.setLabelFor(txtSiteName);
        
        
        mainPanel.add(
                panel2, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                0, 0, 5, 0), 0, 0));
        
        // With fill NONE and a WEST anchor, mainPanel keeps its preferred size and stays at the
        // left of the content panel instead of stretching.
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = VGuiGlobals.emptyInsets;
        cp.add(mainPanel, gbc);

        setVContentPanel(cp);

            // Sizes the dialog to the preferred sizes of its contents, so it has to come after the
            // content panel is set.
            pack();
    }

    
    /* *
     * OK Button Action Listener. Runs the task if the names are valid
     * and calls OK Action of the parent class when the task succeeds.
     */
    protected void okAction(ActionEvent e) {
        // Validations
        if (validateNames() && doTask()) {
            // Because of the short-circuit &&, doTask runs only if validation passed. The parent's
            // OK handling runs only when the operation also reports success, so on any failure the
            // dialog stays open.
            super.okAction(e);
        }
    }
    
    /* *
     * Validate names
     */
    private boolean validateNames() {
        // site name
        siteName = txtSiteName.getText();
        // check site name length
        if (siteName.length() > 31) {
            // This is shown with a null parent, so it is not tied to this dialog's window.
            JOptionPane.showMessageDialog(null, VxVmCommon.resource
                    .getText("Add_Host_To_SiteName_LONG_ERROR"));
            // The limit is strict: a 32-character name is rejected and a 31-character one passes.
            // An empty field has length 0 and also passes this check.
            return false;
        }
        return true;
    }
    
    /**
     * Needs siteName already set by validateNames, since the name is lowercased here without a
     * null check. Returns true only when the operation result is 0 and no XError was raised.
     */
    public boolean doTask() {
        try {
            // create add host to site object.
            VmAddHostToSite add_host_to_site = new VmAddHostToSite(object);
            // The misc object is built from the same data object as the operation and is handed to
            // it as the target through setObject.
            VmMisc hostName_ = VmObjectFactory.getMiscObject(object);
            // The name is sent in lower case, so typing "SiteA" adds the host to "sitea".
            // String.toLowerCase uses the default locale.
            add_host_to_site.setName(siteName.toLowerCase());
            add_host_to_site.setObject(hostName_);
            // A nonzero result counts as failure. No message is shown here, and the false return
            // keeps the dialog open.
            if (add_host_to_site.doOperation().getResult() != 0) {
                return false;
            }
        } catch (XError error) {
            // Only XError is caught, logged and turned into a false return; any other exception
            // passes up to the caller.
            Bug.log(error);
            return false;
        }

        return true;
    }
    
    // ********* called when help button is pressed
    public void helpAction(ActionEvent e) {
        // Opens the help topic stored under this key when the Help button is pressed.
        showHelpDocument("AddHostToSiteDialog");
    }
    
    
    
}
