/*
 * Stand-in for the host console framework's VBorderFactory (vrts.common.ui.border): makes the
 * borders that the console's panels use, from Swing's own borders.
 */
package vrts.common.ui.border;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class VBorderFactory
{
    private VBorderFactory()
    {
    }

    public static Border createEmptyBorder(Insets insets)
    {
        return new VEmptyBorder(insets.top, insets.left, insets.bottom, insets.right);
    }

    public static Border createEtchedBorder()
    {
        return BorderFactory.createEtchedBorder();
    }

    public static TitledBorder createTitledEtchedBorder(String title)
    {
        return BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title);
    }
}
