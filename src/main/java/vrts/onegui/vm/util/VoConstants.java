package vrts.onegui.vm.util;

import vrts.onegui.util.I18NUtil;
import vrts.util.resource.VLocalizedResource;

/**
 * Constants shared at the Volume Operations level.
 */

public class VoConstants
{
	/**
	 * The locale is read once, when the class loads.
	 */
	public static VLocalizedResource guiLocalizedResource = new VLocalizedResource(I18NUtil.getLocale(), "OneguiResourceBundle");
}
