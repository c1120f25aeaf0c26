package vrts.onegui.vm.widgets;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.onegui.util.VoBug;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VIcons;
import vrts.onegui.vm.util.VInfoAreaPopulater;
import vrts.onegui.vm.util.VUpdatePreferences;

/**
 * This class is a special VPanel used to display messages to the user with a
 * nice icon and text. The text is automatically wrapped at the maximum allowed
 * width of the panel in which it is displayed.
 * 
 */
public class VInfoArea extends JPanel implements VInfoAreaPopulater, VUpdatePreferences {

    private static final long serialVersionUID = 1L;

    private VLabel icon;

    private VoTextArea text;

    /**
     * The image for the info symbol(s).
     */
    public final VImageIcon INFO_IMG;
    public final VImageIcon ERROR_IMG;
    public final VImageIcon WARNING_IMG;

    VPanel infoPanel;

    VoSeparator sep = new VoSeparator();

    /**
     * Constructor which includes an initial text string
     * 
     * @param t
     *            text string
     */
    public VInfoArea(String t) {
        // Icons are taken from a fresh VIcons each time, so the three final fields are set once
        // per instance.
        VIcons icons = new VIcons();
        INFO_IMG = icons.INFO_INFO_IMG;
        ERROR_IMG = icons.INFO_ERROR_IMG;
        WARNING_IMG = icons.INFO_WARNING_IMG;

        // layout...
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        // A 4 pixel vertical gap separates the separator from the message row.
        this.setLayout(new BorderLayout(0, 4));
        add(BorderLayout.NORTH, sep);
        infoPanel = new VPanel();
        infoPanel.setLayout(gbl);
        // make icons and text
        icon = new VLabel(INFO_IMG);
        gbc.gridx = 0;
        gbc.gridy = 0;
        // RELATIVE puts the icon next to the last cell of its row, with the text filling the rest.
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.anchor = GridBagConstraints.WEST;

        gbc.insets = VGuiGlobals.insets_0_4_0_0;
        infoPanel.add(icon, gbc);

        // Three rows at 30 columns set the starting preferred size before wrapping.
        text = new VoTextArea(t, 3, 30) {
            private static final long serialVersionUID = 1L;

            public boolean isFocusable() {
                return false;
            }
        };
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        text.setRequestFocusEnabled(false);
        text.setEditable(false);
        // Matches the panel background so the text reads as a label, not an input field.
        text.setBackground(getBackground());

        // layout...
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.insets = VGuiGlobals.insets_0_8_0_0;
        infoPanel.add(text, gbc);
        add(BorderLayout.CENTER, infoPanel);
        validate();
    }

    /**
     * Populates the VInfoArea using the contents of the text string provided
     * 
     * @param t
     *            text string
     */
    public void setWarningMessage(String t) {
        text.setText(t);
        icon.setIcon(WARNING_IMG);
    }

    /**
     * Populates the VInfoArea using the contents of the text string provided
     * 
     * @param t
     *            text string
     */
    public void setInfoMessage(String t) {
        text.setText(t);
        icon.setIcon(INFO_IMG);
    }

    /**
     * Populates the VInfoArea using the contents of the text string provided
     * 
     * @param t
     *            text string
     */

    public void setErrorMessage(String t) {
        text.setText(t);
        icon.setIcon(ERROR_IMG);
    }

    /**
     * clears the panel
     */
    public void clearMessage() {
        if (text != null) {
            text.setText("");
        }
        // Clearing also resets the icon to the info image.
        icon.setIcon(INFO_IMG);
    }

    /**
     * Returns the message in the VInfoArea
     * 
     * @return String Message
     */
    public String getMessage() {
        return text.getText();
    }

    /**
     * Hides the separator above the message
     */
    public void hideSeparator() {
        sep.setVisible(false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.Component#getInsets()
     */
    public Insets getInsets() {
        // Fixed insets; border insets are ignored because this override replaces them.
        return VGuiGlobals.insets_0_5_0_0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see vrts.onegui.vm.util.VUpdatePreferences#updatePreferences(vrts.common.preferences.event.PreferenceEvent)
     */
    public void updatePreferences(PreferenceEvent avp) {
    }

    public void finalize() {
        if (VoBug.DEBUGFINALIZE) {
            VoBug.finalize("Finalize: " + getClass().getName() + "[" + getName() + "]");
        }
    }
}
