/*
 * Stand-in for the host console framework's OperationResultAdapter (vrts.ob.common.wizard): the
 * result of an operation that a wizard ran, as the wizard's last page shows it.
 */
package vrts.ob.common.wizard;

import javax.swing.ImageIcon;

public abstract class OperationResultAdapter
{
    /** The text that tells the outcome. */
    public abstract String getResult();

    /** The icon that shows success or failure. */
    public abstract ImageIcon getIcon();
}
