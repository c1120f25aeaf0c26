package vrts.ob.gui.core.frame.subsidary;

/**
 * Stand-in for the host console framework's SecondaryFrame.
 */
public class SecondaryFrame extends vrts.common.ui.frame.VBaseFrame implements vrts.ob.gui.core.frame.IFrame {
}
