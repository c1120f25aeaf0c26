/*
 * Supplies the icon, name, tooltip and description shown for control panel objects; each getter
 * ignores its IData argument and returns the same values, with text read through
 * ControlPanelResource. One icon handler is created per instance and shared by every object.
 */
package vrts.controlPanel.extension;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.IIcon;

public class ControlPanelCommon implements ICommon
{
    IIcon m_iconHandler = new ControlPanelIcon();

    public ControlPanelCommon()
    {
    }

    public IIcon getIconHandler(IData obj)
    {
        return m_iconHandler;
    }

    public String getName(IData obj)
    {
        return ControlPanelResource.getString("TITLE.CONTROL_PANEL");
    }

    public String getToolTip(IData obj)
    {
        return ControlPanelResource.getString("TOOLTIP.CONTROL_PANEL");
    }

    /**
     * The description reuses the tooltip key, so both strings are the same.
     */
    public String getDescription(IData obj)
    {
        return ControlPanelResource.getString("TOOLTIP.CONTROL_PANEL");
    }

    /**
     * True only when the object is a generic group that also holds configlets.
     */
    static boolean isControlPanel(IData obj)
    {
        if(obj.isA("VRTS_GenericGroup") && obj.getContainedTypes().contains("VRTS_Configlet"))
            return true;
        else
            return false;
    }
}
