/*
 * Shows a dialog for one volume that displays the memory given to the cache and lets the user turn
 * caching on or off for that volume. Values come from the shared VxCacheCommon singleton. setValue
 * reads the volume's cache policy, the total cache size and the system-wide enabled flag, and
 * writes them into the label and checkbox. The dialog registers itself as an observer of that
 * singleton, so every notification re-runs setValue and the controls follow changes made
 * elsewhere. Apply and OK send the checkbox state back through setVolumePolicy, and OK then closes
 * the dialog.
 */
package vrts.vxvm.ce.gui.vxcache;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.HelpFinder;
import vrts.common.ui.VLabel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.help.VRTSHelp;
import vrts.vxvm.ce.VxCacheCommon;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.vxcache.objects.VxPolicyManagerVolumeCachePolicy;

public class VxCacheIOConfigDialog extends JDialog implements ActionListener, Observer {
    private static final long serialVersionUID = 1L;
    private IData volIData;
    /**
     * Cached volume policy, replaced on every setValue and handed to setVolumePolicy; it is null
     * whenever getVolumePolicyObj returned no policy.
     */
    VxPolicyManagerVolumeCachePolicy volumePolicyObj;
    VxCacheCommon common_obj = VxCacheCommon.getVxCacheCommon();
    private String ok_btn_str = VxVmCommon.resource.getText("ACTION_OK");
    private String apply_btn_str = VxVmCommon.resource.getText("ACTION_APPLY");
    private String close_btn_str = VxVmCommon.resource.getText("ACTION_CANCEL");
    private String help_btn_str = VxVmCommon.resource.getText("ACTION_HELP");
    private String memory_str = VxVmCommon.resource.getText("VXCACHE_MEMORY");
    private String enableOrNot_str = VxVmCommon.resource.getText("ENABLE_VXCACHE_IO");
    private VLabel memory_lbl = new VLabel(memory_str);
    private JCheckBox enable_box = new JCheckBox(enableOrNot_str);
    private JButton ok_btn = new JButton(ok_btn_str);
    private JButton apply_btn = new JButton(apply_btn_str);
    private JButton help_btn = new JButton(help_btn_str);
    private JButton close_btn = new JButton(close_btn_str);

    public VxCacheIOConfigDialog(JFrame frame, IData data) {
        super(frame);
        setLocation(frame.getLocation());
        volIData = data;
        volumePolicyObj = common_obj.getVolumePolicyObj(volIData);
        setTitle(VxVmCommon.resource.getText("VXCACHE_TITLE_IO_CONFIG"));
        JPanel contentPane = (JPanel)getContentPane();
        contentPane.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.add(javax.swing.Box.createRigidArea(new Dimension(30, 30)));
        contentPane.add(mainPanel, "Center");
        JPanel optionsPanel = new JPanel();
        optionsPanel.setLayout(new GridLayout(4, 1, 10, 10));
        mainPanel.add(optionsPanel);
        optionsPanel.add(memory_lbl);
        optionsPanel.add(enable_box);
        enable_box.setMnemonic('e');
        enable_box.addActionListener(this);
        mainPanel.add(javax.swing.Box.createRigidArea(new Dimension(30, 30)));
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridLayout(1, 5, 20, 10));
        buttonPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(""), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        buttonPanel.add(ok_btn);
        buttonPanel.add(apply_btn);
        buttonPanel.add(close_btn);
        buttonPanel.add(help_btn);
        ok_btn.addActionListener(this);
        ok_btn.setMnemonic('o');
        apply_btn.addActionListener(this);
        apply_btn.setMnemonic('a');
        close_btn.addActionListener(this);
        close_btn.setMnemonic('c');
        help_btn.addActionListener(this);
        help_btn.setMnemonic('h');
        contentPane.add(buttonPanel, "South");
        // Registered before the first setValue so that every later notification from the shared
        // cache object reaches update() and refreshes the controls.
        common_obj.addObserver(this);
        setValue();
        pack();
    }

    public void setValue() {
        // Re-fetched on every call rather than kept from the constructor, so each observer
        // notification picks up a replaced policy object.
        volumePolicyObj = common_obj.getVolumePolicyObj(volIData);
        String totalCache = common_obj.getTotalCache(volIData);
        boolean cacheEnabled = common_obj.isSystemCacheEnabled(volIData);
        memory_lbl.setText(memory_str + totalCache + " MB");
        // The volume checkbox can be toggled only while caching is enabled system-wide; when it is
        // off, the box is greyed out but keeps its last selection.
        enable_box.setEnabled(cacheEnabled);
        // Without a volume policy the selection is left untouched, so the box keeps whatever state
        // it had before.
        if(volumePolicyObj == null)
            return;
        boolean volumeEnabled = volumePolicyObj.getIsEnabled().booleanValue();
        enable_box.setSelected(volumeEnabled);
    }

    public void update(Observable observable, Object arg) {
        setValue();
    }

    public void doOperation() {
        // Always zero in this dialog; it is passed as the last argument to setVolumePolicy.
        int option = 0;
        boolean enabled = enable_box.isSelected();
        try {
            common_obj.setVolumePolicy(volumePolicyObj, volIData, enabled, option);
        } catch(Exception e) {
            // A failure is only reported to the user; the checkbox is not reset to the stored
            // state.
            JOptionPane.showMessageDialog(null, "Set volume cache failed. ", "Error", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Checkbox clicks also arrive here but match no branch, so toggling the box changes nothing
     * until Apply or OK is pressed.
     */
    public void actionPerformed(ActionEvent event) {
        if(event.getSource() == apply_btn)
            doOperation();
        else if(event.getSource() == close_btn)
            dispose();
        else
        if(event.getSource() == ok_btn) {
            // dispose runs after doOperation whether or not the update failed, because the error
            // path only shows a message.
            doOperation();
            dispose();
        } else
        if(event.getSource() == help_btn)
            VRTSHelp.showDocument(HelpFinder.getHelpID() + "VxCacheEnableDialog");
    }
}
