/*
 * Stand-in for the host console framework's VEmptyBorder (vrts.common.ui.border): a plain
 * Swing empty border.
 */
package vrts.common.ui.border;

import javax.swing.border.EmptyBorder;

public class VEmptyBorder extends EmptyBorder
{
    private static final long serialVersionUID = 1L;

    public VEmptyBorder(int top, int left, int bottom, int right)
    {
        super(top, left, bottom, right);
    }
}
