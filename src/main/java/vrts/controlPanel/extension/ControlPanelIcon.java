/*
 * Holds the control panel image, loaded once from the resource images in the constructor, and
 * reports it as not overrideable with overlay 0.
 */
package vrts.controlPanel.extension;

import javax.swing.ImageIcon;

import vrts.ob.gui.extension.IconAdapter;

public class ControlPanelIcon extends IconAdapter
{

    ImageIcon m_icon;

    public ControlPanelIcon()
    {
        m_icon = null;
        m_icon = ControlPanelResource.getImage("controlPanel.gif");
    }

    public ImageIcon getIcon()
    {
        return m_icon;
    }

    public boolean isOverrideable()
    {
        return false;
    }

    public int getOverlay()
    {
        return 0;
    }
}
