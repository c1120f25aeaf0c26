/*
 * Stand-in for the host console framework's VBaseFrame (vrts.common.ui.frame): the base of the
 * console's frames, a plain JFrame that keeps the container it was opened from, shows a wait
 * cursor on request and finds the frames opened from it.
 */
package vrts.common.ui.frame;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JFrame;

public class VBaseFrame extends JFrame
{
    private static final long serialVersionUID = 1L;

    /** The container this frame was opened from, or null. */
    protected Container m_parent;

    public VBaseFrame()
    {
    }

    /**
     * @param useMenuShortcuts the console's choice of menu accelerators; the stand-in leaves
     *        the menus as the caller builds them.
     */
    public VBaseFrame(Container parent, boolean useMenuShortcuts)
    {
        m_parent = parent;
    }

    public VBaseFrame(String title, Container parent, boolean useMenuShortcuts)
    {
        super(title);
        m_parent = parent;
    }

    /** Shows the wait cursor over the whole frame while true. */
    public void setWaitCursor(boolean wait)
    {
        Cursor cursor = Cursor.getPredefinedCursor(wait ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR);
        getGlassPane().setCursor(cursor);
        getGlassPane().setVisible(wait);
        setCursor(cursor);
    }

    /**
     * Returns this frame and every open VBaseFrame that was opened from it, directly or through
     * another such frame.
     */
    public Vector getRelatedFrames()
    {
        Vector related = new Vector();
        related.addElement(this);
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < related.size(); i++) {
            Object owner = related.elementAt(i);
            for (int j = 0; j < frames.length; j++) {
                if (frames[j] instanceof VBaseFrame && !related.contains(frames[j])
                        && ((VBaseFrame) frames[j]).m_parent == owner) {
                    related.addElement(frames[j]);
                }
            }
        }
        return related;
    }
}
