/*
 * Stand-in for the host console framework's VComboBox (vrts.common.ui): a thin subclass of
 * JComboBox, so that the project's widgets built on it are plain Swing components.
 */
package vrts.common.ui;

import java.util.Vector;

import javax.swing.JComboBox;

public class VComboBox extends JComboBox
{
    private static final long serialVersionUID = 1L;

    public VComboBox()
    {
    }

    public VComboBox(Object[] items)
    {
        super(items);
    }

    public VComboBox(Vector items)
    {
        super(items);
    }
}
