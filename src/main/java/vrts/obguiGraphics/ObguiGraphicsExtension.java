package vrts.obguiGraphics;

import vrts.ob.gui.extension.ClientExtensionAdapter;

/**
 * Extension point for the ObguiGraphics plugin
 * 
 */
public class ObguiGraphicsExtension extends ClientExtensionAdapter
{
    /**
     * The identifier reported for this extension is this fixed string.
     */
    @Override
    public String getId()
    {
        return "ObguiGraphics Extension";
    }
}
