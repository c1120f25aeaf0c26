package vrts.onegui.vm.widgets;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
*
* Bottom Panel for a View
*
*/

class BottomPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	JLabel information = new JLabel();

	public BottomPanel()
	{
		setBorder(new EtchedBorder());
		setLayout(new FlowLayout(FlowLayout.LEFT));
		add(information);
		// Fixed preferred size of 510 by 25 pixels holds one left-aligned label.
		setPreferredSize(new Dimension(510, 25));
	}

	/**
    * Set message in bottom panel.
    * 
    * @param text
    *           the message that needs to be shown
    */

	public void setInformation(String text)
	{
		information.setText(text);
	}

	/**
    * Set message in bottom panel.
    * 
    * @param icon
    *           the icon that needs to be shown
    * @param text
    *           the message that needs to be shown
    */

	public void setInformation(Icon icon, String text)
	{
		information.setIcon(icon);
		information.setText(text);
	}

	/**
    * Set message to null in bottom panel.
    */

	public void clearInformation()
	{
		// Both icon and text are reset, because the text-only setInformation leaves any earlier
		// icon in place.
		information.setIcon(null);
		information.setText(null);
	}
}
