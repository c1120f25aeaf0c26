package vrts.onegui.vm.widgets;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.ImageIcon;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.util.VIcons;

/**
 * This class is a special VContentPanel which allow for custom insets to 
 * be used with the textArea.
 * 
 */
public class VGeneralInfoPanel extends VContentPanel {
    private static final long serialVersionUID = 1L;
    /**
     * A label for the icon is built and updated, but only the text area is added to the panel.
     */
    private VLabel icon; 
    private VoTextArea text;
    
     /**
      * An instance field, so each panel builds its own VIcons to get the default icon.
      */
     public final VImageIcon VERITAS_IMG = new VIcons().INFO_VERITAS_LARGE_IMG;

    private static Insets labelinsets = new Insets(6, 10, 0, 0);
    private static Insets iconinsets = new Insets(6, 4, 0, 0);
    
    /**
     * Constructor which includes an initial text string 
     * 
     * @param t The initial string.
     */
    public VGeneralInfoPanel(String t) {
        // layout...
        GridBagConstraints gbc = new GridBagConstraints();

        // make icons and text
        icon = new VLabel(VERITAS_IMG);
        // Not focusable, so tab traversal skips this read-only text.
        text = new VoTextArea(t, 2, 30) {
            private static final long serialVersionUID = 1L;

            public boolean isFocusable() {
                return false;
            }
        };
        // Word wrap within the 30-column width keeps long messages inside the panel.
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        text.setRequestFocusEnabled(false);
        text.setEditable(false);

        // layout...
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        // Shared static Insets object; changing it would affect every panel.
        gbc.insets = labelinsets;
        this.add(text, gbc);

        // separator below the text
        placeSeparator(8, 0);
        validate();
    }

    /**
     * Constructor which includes no initial text string.  
     */
    public VGeneralInfoPanel() {
        // Starts with empty text rather than null.
        this("");
    }
    
    /**
     * Populates the VGeneralInfoPanel using the contents of the text string provided
     * @param t text string 
     * @param icon image icon
     */
    public void setInformation(String t, ImageIcon icon) {
        text.setText(t);
	// A null icon falls back to the default image rather than clearing the label.
	if (icon == null)
		this.icon.setIcon(VERITAS_IMG);
        else
        	this.icon.setIcon(icon);
    }
    
    /**
     * Populates the InformationText using the contents of the text string provided
     * @param t text string
     */
    public void setInformationText(String t) {
    	text.setText(t);
    }
    
    /**
     * Sets the information icon, or the default icon if none is given
     * @param icon image icon
     */
    public void setInformationIcon(ImageIcon icon) {
    	if (icon == null)
    		this.icon.setIcon(VERITAS_IMG);
	else
		this.icon.setIcon(icon);
    }
    
    /**
     * Clears the contents of the VGeneralInfoPanel
     */
    public void clearInformation() {
        if (text != null) {
            text.setText("");
        }
        // Clearing restores the default icon and empties the text.
        icon.setIcon(VERITAS_IMG);
    }
    
    /**
     * Returns the string contained within the text area
     * @return text String from the text area
     */
    public String getInformation() {
        return text.getText();
    }
    /**
     * Returns the textArea 
     */
    public VoTextArea getTextArea(){
    	return text;
    }
}
