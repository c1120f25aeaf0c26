package vrts.search;

import javax.swing.JDialog;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;

/**
 *
 * Search Dialog Panel is used by the actions to create a new search from the menu
 *
 */
public class SearchDialog extends JDialog
{
	public SearchDialog(VBaseFrame frame, IData iData)
	{
		// The title carries the host name of iData, as in "host1 - " followed by the title text.
		super(frame, SearchCommon.getLocalizedDialogTitle("SearchDialog_TITLE", iData));
		SearchPanel panel = new SearchPanel(this, iData);
		getContentPane().add(panel);

		// Fixed size of 600x450 in place of packing to the panel's preferred size.
		setSize(600, 450);
	}
}
