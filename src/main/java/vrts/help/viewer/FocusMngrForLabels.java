package vrts.help.viewer;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;

/**
 * This class is used for manage the focus in accessibility mode
 * Focus is set to associate component when the focus is snatched
 * by the Label through mnemonic
 */

public class FocusMngrForLabels extends FocusAdapter
{

    public FocusMngrForLabels()
    {
    }

    /**
     * 'Focus Gained' event
     */
    public void focusGained(FocusEvent evt)
    {
        // Meant to be added as a focus listener on labels; moving focus on to the labelled
        // component makes a mnemonic land in the field rather than on the label.
        Object comp = evt.getSource();

        if (comp instanceof JLabel) {
	    Component label = ((JLabel)comp).getLabelFor();
	    if (label != null) {
		label.requestFocus();
	    }
	}
    }
}
