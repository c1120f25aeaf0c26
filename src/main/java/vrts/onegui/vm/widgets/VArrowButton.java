/*
 * Arrow button whose preferred size is a square whose side is the look-and-feel default
 * "VScrollPane.width". It falls back to 16 by 16 when that default is unset.
 */
package vrts.onegui.vm.widgets;

import java.awt.Dimension;

import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Class based on BasicArrowButton with overriden getPreferredSize()
 *
 */
class VArrowButton
	extends BasicArrowButton
{
	private static final long serialVersionUID = 1L;

	public VArrowButton(int direction)
	{
		super(direction);
	}
	
	public Dimension getPreferredSize()
	{
		// If the default is set, it is cast to Integer; a value of 20 gives a 20 by 20 button.
		Integer iwidth=(Integer)UIManager.getDefaults().get("VScrollPane.width");
		if(iwidth != null)
		{
			return new Dimension(iwidth.intValue(),iwidth.intValue());
		}
		return new Dimension(16,16);
	}
}
