/*
 * Stand-in for the host console framework's VPanel (vrts.common.ui): a thin subclass of
 * JPanel, so that the project's widgets built on it are plain Swing components.
 */
package vrts.common.ui;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class VPanel extends JPanel
{
    private static final long serialVersionUID = 1L;

    public VPanel()
    {
    }

    public VPanel(LayoutManager layout)
    {
        super(layout);
    }
}
