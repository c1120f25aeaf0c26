/*
 * Stand-in for the host console framework's IVxHelp (vrts.help.api): the help viewer as the
 * console's components see it.
 */
package vrts.help.api;

import java.awt.Dialog;

public interface IVxHelp
{
    /** Makes the viewer's window belong to the given modal dialog, so that it can be used. */
    void setParentWindow(Dialog parent);

    /** Shows the help topic that has the given help ID. */
    void displayHelpTopic(String helpID);
}
