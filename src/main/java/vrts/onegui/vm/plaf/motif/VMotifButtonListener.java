package vrts.onegui.vm.plaf.motif;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonListener;

/**
 * The button listener of VMotifButtonUI. That UI fills the button's content
 * area itself, so the button stays non-opaque whatever its contentAreaFilled
 * property is set to.
 */
public class VMotifButtonListener extends BasicButtonListener {

    public VMotifButtonListener(AbstractButton button) {
	super(button);
    }

    protected void checkOpacity(AbstractButton button) {
	button.setOpaque(false);
    }
}
